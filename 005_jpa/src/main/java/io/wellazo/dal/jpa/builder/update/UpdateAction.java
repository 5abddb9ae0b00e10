/*
 * Renders an id-based update for one entity. UpdateEntityParser collects its non-null properties,
 * ActionSQL.updateSQL turns them into SQL text, and parseArgs binds each value under the column
 * name that its :name placeholder uses.
 */
package io.wellazo.dal.jpa.builder.update;

import io.wellazo.dal.jdbc.template.FreemarkerTemplateParser;
import io.wellazo.dal.jpa.config.ActionSQL;
import io.wellazo.dal.jpa.model.Args;
import io.wellazo.dal.jpa.model.FieldEntity;
import io.wellazo.dal.jpa.model.SqlAndArgs;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateAction<T> {
    private static Logger logger = LoggerFactory.getLogger(UpdateAction.class);

    public SqlAndArgs build(T entity) {
        UpdateEntity updateEntity = new UpdateEntityParser().parse(entity);
        String sql = parseSQL(updateEntity);
        Args args = parseArgs(updateEntity);
        return new SqlAndArgs(sql, args);
    }

    String parseSQL(UpdateEntity updateEntity) {
        String sql = ActionSQL.updateSQL;
        sql = FreemarkerTemplateParser.parse(sql, updateEntity);
        return sql;
    }

    Args parseArgs(UpdateEntity updateEntity) {
        Args args = new Args();
        Map<String, Object> argMap = new HashMap<>();
        // 把Id添加进去
        FieldEntity idEntity = updateEntity.getIdEntity();
        // idEntity is set only when the id property reads non-null, so the entity passed to build
        // must carry its id.
        argMap.put(idEntity.getColumnName(), idEntity.getValue());
        if (updateEntity.getNotIdEntityList() != null) {
            for (FieldEntity item : updateEntity.getNotIdEntityList()) {
                Object value = null;
                String fieldType = item.getFieldType();
                // A String field whose value equals nullstring in any letter case is bound as
                // null. Because the parser drops null properties, this is how a string column can
                // be set to null. For example, NullString binds null and abc binds abc.
                if(String.class.getName().equals(fieldType)) {
                    String stringValue = (String)item.getValue();
                    if("nullstring".equalsIgnoreCase(stringValue)) {
                        value = null;
                    }else {
                        value = stringValue;
                    }
                }else {
                    value = item.getValue();
                }

                argMap.put(item.getColumnName(), value);
            }
        }
        args.setArgMap(argMap);

        return args;
    }


}
