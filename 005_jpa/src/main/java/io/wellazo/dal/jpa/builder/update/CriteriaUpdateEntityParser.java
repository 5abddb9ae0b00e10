package io.wellazo.dal.jpa.builder.update;

import io.wellazo.dal.jpa.criterial.condition.TableCondition;
import io.wellazo.dal.jpa.criterial.condition.UpdateCondition;
import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.TableEntity;
import io.wellazo.dal.jpa.criterial.entityparser.QueryEntityParser;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;

import java.util.ArrayList;
import java.util.List;

public class CriteriaUpdateEntityParser {
    QueryEntityParser queryEntityParser = new QueryEntityParser();

    /**
     * The table condition must name a registered entity class. Its alias is set on the EntityMeta
     * returned by the registry before query conditions are parsed against that EntityMeta.
     */
    public CriteriaUpdateEntity parse(UpdateCondition updateCondition) {
        CriteriaUpdateEntity updateEntity = new CriteriaUpdateEntity();
        TableCondition tableParam = updateCondition.getTableCondition();
        EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(tableParam.getEntityClass());
        entityMeta.setTableAlias(tableParam.getTableAlias());
        List<EntityMeta> allEntityMetas = new ArrayList<>();
        allEntityMetas.add(entityMeta);

        TableEntity tableItem = parseTableItem(entityMeta, tableParam);
        updateEntity.setTableEntity(tableItem);

        List<BaseQueryEntity>  queryItemList = queryEntityParser.parseQueryEntities(allEntityMetas, updateCondition.getQueryConditionList());
        // An empty list is left as null. The template tests with ??, so a non-null empty list
        // would emit a bare where.
        if(queryItemList != null && queryItemList.size() > 0) {
            updateEntity.setQueryEntityList(queryItemList);
        }

        return updateEntity;
    }

    TableEntity parseTableItem(EntityMeta entityMeta, TableCondition tableParam){
        TableEntity tableItem = new TableEntity(tableParam.getEntityClass(), entityMeta.getTableName(),
                tableParam.getTableAlias());
        // exp is the table name, followed by the alias when there is one. For example, user u, or
        // just user with no alias.
        StringBuilder sb = new StringBuilder();
        sb.append(tableItem.getTableName());
        if (tableItem.getTableAlias() != null) {
            sb.append(" ").append(tableItem.getTableAlias());
        }
        tableItem.setExp(sb.toString());
        return tableItem;
    }
}
