package io.wellazo.dal.jpa.builder.update;

import io.wellazo.dal.jdbc.template.FreemarkerTemplateParser;
import io.wellazo.dal.jpa.config.CriteriaActionSQL;
import io.wellazo.dal.jpa.criterial.condition.UpdateCondition;
import io.wellazo.dal.jpa.model.Args;
import io.wellazo.dal.jpa.model.FieldEntity;
import io.wellazo.dal.jpa.model.SqlAndArgs;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Builds SQL text and bind arguments from an UpdateCondition: each value to set is bound under its
 * column name.
 */
public class CriteriaUpdateAction<T> {
    private static Logger logger = LoggerFactory.getLogger(CriteriaUpdateAction.class);

    public SqlAndArgs build(UpdateCondition updateCondition) {
        CriteriaUpdateEntity updateEntity = new CriteriaUpdateEntityParser().parse(updateCondition);
        String sql = parseSQL(updateEntity);
        Args args = parseArgs(updateEntity);
        return new SqlAndArgs(sql, args);
    }

    /**
     * The entity is the template data model: tableEntity.exp fills the update part,
     * valueEntityList the set part and queryEntityList the where part.
     */
    protected String parseSQL(CriteriaUpdateEntity updateEntity) {
        String sql = CriteriaActionSQL.updateSQL;
        sql = FreemarkerTemplateParser.parse(sql, updateEntity);
        return sql;
    }

    protected Args parseArgs(CriteriaUpdateEntity updateEntity) {
        Args args = new Args();
        Map<String, Object> argMap = new HashMap<>();
        for (FieldEntity valueEntity : updateEntity.getValueEntityList()) {
            argMap.put(valueEntity.getColumnName(), valueEntity.getValue());
        }
        args.setArgMap(argMap);
        return args;
    }
}
