/*
 * Renders SQL text as a FreeMarker template against a data model. The text first goes through
 * FreemarkerTemplateFormater and is then compiled and processed into a string. I/O and template
 * errors are rethrown as SystemException.
 */
package io.wellazo.dal.jdbc.template;

import freemarker.template.Configuration;
import freemarker.template.DefaultObjectWrapper;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import io.wellazo.core.exception.SystemException;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreemarkerTemplateParser {
	
	private static Logger logger = LoggerFactory.getLogger(FreemarkerTemplateParser.class);
	
	/**
	 * 解析sqlText中模板语法,并将参数变量替换为models中的变量值 
	 * @param sqlText
	 * @param models
	 * @return
	 */
	public static String parse(String sqlText, Object models) {
		
		// A new Configuration is built on each call, so calls share no template settings.
		Configuration configuration = new Configuration();
		configuration.setObjectWrapper(new DefaultObjectWrapper());
		// numbers are rendered as plain digits, 1000 and not 1,000
		configuration.setNumberFormat("computer");
		
		try {		
			sqlText = FreemarkerTemplateFormater.format(sqlText);
			
			Template template = new Template("default", new StringReader(sqlText), configuration);
			StringWriter writer = new StringWriter();
			// Each '${...}' is replaced by the matching value in models, and the rendered SQL
			// collects in the writer.
			template.process(models, writer);
			return writer.toString();
		} catch (IOException e) {
			throw new SystemException(e);
		} catch (TemplateException e) {
			throw new SystemException(e);
		}
	}

}
