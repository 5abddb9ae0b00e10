/*
 * Builds the SQL and arguments for reading every row of an entity's table. build looks up the
 * class's registered metadata, renders the findAll template through Freemarker with that metadata
 * as the model, and pairs the result with an argument map.
 */
package io.wellazo.dal.jpa.builder.find;

import io.wellazo.dal.jdbc.template.FreemarkerTemplateParser;
import io.wellazo.dal.jpa.config.ActionSQL;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.model.Args;
import io.wellazo.dal.jpa.model.SqlAndArgs;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FindAllBuilder<T> {
    private static Logger logger = LoggerFactory.getLogger(FindAllBuilder.class);

    public SqlAndArgs build(Class<T> entityClass){
        EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(entityClass);
        String sql = parseSQL(entityMeta);
        Args args = parseArgs(entityMeta);
        return new SqlAndArgs(sql,args);
    }

    String parseSQL(EntityMeta entityMeta){
        String sql = ActionSQL.findAllSQL;
        sql = FreemarkerTemplateParser.parse(sql,entityMeta);

        return sql;
    }

    Args parseArgs(EntityMeta entityMeta){
        Args args = new Args();
        //查询的参数
        Map<String, Object> argMap = new HashMap<>();
        args.setArgMap(argMap);
        return  args;
    }
}
