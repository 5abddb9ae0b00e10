/*
 * Turns an UpdateCondition into the CriteriaUpdateEntity that CriteriaUpdateAction renders. It
 * resolves the table's metadata, builds the from-text, parses the where conditions and maps each
 * value key to its column. Every column lookup runs against one shared metadata list, so condition
 * columns and set columns both use the aliased table.
 */
package io.wellazo.dal.jpa.builder.update;

import io.wellazo.dal.jpa.criterial.condition.TableCondition;
import io.wellazo.dal.jpa.criterial.condition.UpdateCondition;
import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.TableEntity;
import io.wellazo.dal.jpa.criterial.entityparser.QueryEntityParser;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.model.FieldEntity;
import io.wellazo.dal.jpa.support.ColumnNameFinder;
import io.wellazo.dal.jpa.support.IndexElementFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CriteriaUpdateEntityParser {
    /**
     * Both helpers are held per parser instance, and CriteriaUpdateAction creates a new parser on
     * every build call.
     */
    QueryEntityParser queryEntityParser = new QueryEntityParser();
    ColumnNameFinder columnNameFinder = new ColumnNameFinder();

    /**
     * The table condition must name a registered entity class. Query conditions are parsed against
     * a copy of its EntityMeta that carries the table's alias.
     */
    public CriteriaUpdateEntity parse(UpdateCondition updateCondition) {
        CriteriaUpdateEntity updateEntity = new CriteriaUpdateEntity();
        TableCondition tableParam = updateCondition.getTableCondition();
        EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(tableParam.getEntityClass(), tableParam.getTableAlias());
        // Wrapped in a list because QueryEntityParser and ColumnNameFinder both take a list of
        // metadata objects.
        List<EntityMeta> allEntityMetas = new ArrayList<>();
        allEntityMetas.add(entityMeta);

        TableEntity tableItem = parseTableItem(entityMeta, tableParam);
        updateEntity.setTableEntity(tableItem);

        List<BaseQueryEntity>  queryItemList = queryEntityParser.parseQueryEntities(allEntityMetas, updateCondition.getQueryConditionList());
        // An empty list stored here would still pass the template's ?? test and leave a where
        // keyword with nothing after it.
        if(queryItemList != null && queryItemList.size() > 0) {
            updateEntity.setQueryEntityList(queryItemList);
        }

        // 更新的列和值
        List<FieldEntity> valueItemList = new ArrayList<>();
        for (Map.Entry<String, Object> value : updateCondition.getValueMap().entrySet()) {
            FieldEntity valueItem = new FieldEntity();
            // Keys are resolved to column names. If two keys resolve to one column, the set clause
            // names that column twice, while CriteriaUpdateAction's argMap keeps only the later
            // value.
            valueItem.setColumnName(columnNameFinder.getColumnName(allEntityMetas, value.getKey()));
            valueItem.setValue(value.getValue());
            valueItemList.add(valueItem);
        }
        // Runs on the finished list before it is stored. The template reads each element's last
        // field to decide whether a comma follows it.
        IndexElementFormatter.format(valueItemList);
        updateEntity.setValueEntityList(valueItemList);

        return updateEntity;
    }

    /**
     * Builds the table text for the template. For table orders with alias o the exp is "orders o";
     * with a null alias it is just "orders".
     */
    TableEntity parseTableItem(EntityMeta entityMeta, TableCondition tableParam){
        TableEntity tableItem = new TableEntity(tableParam.getEntityClass(), entityMeta.getTableName(),
                tableParam.getTableAlias());
        StringBuilder sb = new StringBuilder();
        sb.append(tableItem.getTableName());
        if (tableItem.getTableAlias() != null) {
            sb.append(" ").append(tableItem.getTableAlias());
        }
        tableItem.setExp(sb.toString());
        return tableItem;
    }
}
