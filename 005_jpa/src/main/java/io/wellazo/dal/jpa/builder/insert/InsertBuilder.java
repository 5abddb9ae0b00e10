/*
 * Produces the insert SQL, named arguments and id value for one entity object. InsertEntityParser
 * reads the object into an InsertEntity of non-null column values and uses the JdbcTemplate for
 * any increment-generated id. The insert template is rendered with that InsertEntity as the
 * Freemarker model. The argument map sends each column's value under its column name, and a string
 * value equal to "nullstring" in any letter case is sent as null.
 */
package io.wellazo.dal.jpa.builder.insert;

import io.wellazo.dal.jdbc.template.FreemarkerTemplateParser;
import io.wellazo.dal.jpa.config.ActionSQL;
import io.wellazo.dal.jpa.model.Args;
import io.wellazo.dal.jpa.model.FieldEntity;
import io.wellazo.dal.jpa.model.SqlAndArgs;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jdbc.core.JdbcTemplate;

public class InsertBuilder<T> {
    private static Logger logger = LoggerFactory.getLogger(InsertBuilder.class);
    /**
     * Not used here directly; a new InsertEntityParser receives it on each build call.
     */
    private JdbcTemplate jdbcTemplate;

    public InsertBuilder(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    public SqlAndArgs build(T entity){
        InsertEntity insertEntity = new InsertEntityParser(jdbcTemplate).parse(entity);
        String sql = parseSql(insertEntity);
        Args args = parseArgs(insertEntity);
        // The id value is returned alongside the SQL, so a generated id reaches the caller. A null id
        // left to the database is returned as null.
        Object id = insertEntity.getIdEntity() == null ? null : insertEntity.getIdEntity().getValue();
        return new SqlAndArgs(sql,args,id);
    }

    String parseSql(InsertEntity insertEntity){
        String sql = ActionSQL.insertSQL;
        sql = FreemarkerTemplateParser.parse(sql,insertEntity);

        return sql;
    }

    Args parseArgs(InsertEntity insertEntity){
        Args args = new Args();
        //保存的参数
        Map<String, Object> argMap = new HashMap<>();
        // The entity list is null when every property value was null, and the map then stays
        // empty.
        if(insertEntity.getEntityList() != null){
            for(FieldEntity item : insertEntity.getEntityList()){
                Object value = null;
                String fieldType = item.getFieldType();
                // fieldType holds a class name, so only fields typed java.lang.String take this
                // branch; for example "NULLSTRING" becomes null, while "abc" is passed through
                // unchanged.
                if(String.class.getName().equals(fieldType)){
                    //"nullstring"标记的字符串按null保存
                    String stringValue = (String)item.getValue();
                    if("nullstring".equalsIgnoreCase(stringValue)){
                        value = null;
                    }else {
                        value = stringValue;
                    }
                }else {
                    value = item.getValue();
                }

                // If two field entities share a column name, the later one overwrites the earlier
                // value.
                argMap.put(item.getColumnName(),value );
            }
        }
        args.setArgMap(argMap);

        return  args;
    }
}
