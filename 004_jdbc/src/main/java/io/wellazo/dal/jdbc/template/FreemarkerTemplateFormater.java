/*
 * Turns each '@' in SQL text into '$', so '@{name}' becomes FreeMarker's '${name}' interpolation.
 */
package io.wellazo.dal.jdbc.template;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FreemarkerTemplateFormater {
	
	private static Logger logger = LoggerFactory.getLogger(FreemarkerTemplateFormater.class);
	
	public static String format(String sql) {
		sql = sql.replaceAll("@", "\\$");
		return sql;
	}

}
