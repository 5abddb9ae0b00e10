/*
 * Builds the SQL and arguments for loading one row of an entity by its id. FindOneEntityParser
 * produces a FindOneEntity holding the class's metadata and the id field with the requested value.
 * That object is the Freemarker model for the findOne template, and its id field supplies the
 * single named argument, keyed by the id column name.
 */
package io.wellazo.dal.jpa.builder.find;

import io.wellazo.dal.jdbc.template.FreemarkerTemplateParser;
import io.wellazo.dal.jpa.config.ActionSQL;
import io.wellazo.dal.jpa.model.Args;
import io.wellazo.dal.jpa.model.FieldEntity;
import io.wellazo.dal.jpa.model.SqlAndArgs;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FindOneBuilder<T> {
    private static Logger logger = LoggerFactory.getLogger(FindOneBuilder.class);

    public SqlAndArgs build(Class<T> entityClass,Object id){
        FindOneEntity findOneEntity = new FindOneEntityParser().parse(entityClass,id);
        String sql = parseSQL(findOneEntity);
        Args args = parseArgs(findOneEntity);
        return new SqlAndArgs(sql,args);
    }

    String parseSQL(FindOneEntity findOneEntity){
        String sql = ActionSQL.findOneSQL;
        // Passing the FindOneEntity as the model lets the template read both the copied metadata
        // properties and idEntity.
        sql = FreemarkerTemplateParser.parse(sql,findOneEntity);
        return sql;
    }

    Args parseArgs(FindOneEntity findOneEntity){
        Args args = new Args();
        //查询的参数
        Map<String, Object> argMap = new HashMap<>();
        FieldEntity idEntity = findOneEntity.getIdEntity();
        argMap.put(idEntity.getColumnName(), idEntity.getValue());
        args.setArgMap(argMap);
        return  args;
    }
}
