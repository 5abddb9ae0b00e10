/*
 * Turns a QueryCondition and a total row count into a CriteriaQueryPageEntity that holds the
 * table, join, query, order, filter and limit parts of a paged query. The main table's metadata,
 * fetched with the caller's alias, and the join tables' metadata are gathered into one list. That
 * list is handed to each of the four entity parsers, so each can resolve its items against any
 * table in the query. Each parser's result is stored only when it holds at least one item, while
 * the limit part is always set.
 */
package io.wellazo.dal.jpa.builder.find;

import io.wellazo.core.page.LimitEntity;
import io.wellazo.core.page.PageEntity;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.condition.TableCondition;
import io.wellazo.dal.jpa.criterial.entity.BaseFilterEntity;
import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.JoinEntity;
import io.wellazo.dal.jpa.criterial.entity.OrderEntity;
import io.wellazo.dal.jpa.criterial.entity.TableEntity;
import io.wellazo.dal.jpa.criterial.entityparser.FilterEntityParser;
import io.wellazo.dal.jpa.criterial.entityparser.JoinEntityParser;
import io.wellazo.dal.jpa.criterial.entityparser.OrderEntityParser;
import io.wellazo.dal.jpa.criterial.entityparser.QueryEntityParser;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.support.CriteriaQueryParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页结构解析
 */
public class CriteriaQueryPageEntityParser extends CriteriaQueryParser{

    /**
     * One parser of each kind is created with this object and reused on every parse call; parse
     * itself keeps all per-call data in local variables.
     */
    QueryEntityParser queryEntityParser = new QueryEntityParser();

    JoinEntityParser joinEntityParser = new JoinEntityParser();

    FilterEntityParser filterEntityParser = new FilterEntityParser();

    OrderEntityParser orderEntityParser = new OrderEntityParser();

    public CriteriaQueryPageEntity parse(QueryCondition queryCondition , Integer totalCount){
        CriteriaQueryPageEntity queryPageEntity = new CriteriaQueryPageEntity();

        TableCondition tableParam = queryCondition.getTableCondition();
        // The copy carries the caller's alias into every parser that receives the list below.
        EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(tableParam.getEntityClass(), tableParam.getTableAlias());
        List<EntityMeta> joinEntityMetaList  = parseJoinEntityMetaList(queryCondition.getJoinConditionList());

        // The main table's metadata is added first, followed by the join tables' metadata in the
        // order parseJoinEntityMetaList returns them.
        List<EntityMeta> allEntityMetas = new ArrayList<>();
        allEntityMetas.add(entityMeta);
        allEntityMetas.addAll(joinEntityMetaList);
        //Table
        TableEntity tableItem = parseTableEntity( entityMeta,tableParam);
        queryPageEntity.setTableEntity(tableItem);

        //JoinItem
        List<JoinEntity> joinItemList = joinEntityParser.parseJoinItems(allEntityMetas,queryCondition.getJoinConditionList());
        // A null or empty join result leaves the setter uncalled, so the page entity keeps its
        // default for that list; the query, order and filter lists below follow the same rule.
        if(joinItemList != null && joinItemList.size() >0){
            queryPageEntity.setJoinEntityList(joinItemList);
        }

        //QueryItemList
        List<BaseQueryEntity> queryItemList = queryEntityParser.parseQueryEntities(allEntityMetas,queryCondition.getQueryConditionList());
        if(queryItemList != null && queryItemList.size() > 0){
            queryPageEntity.setQueryEntityList(queryItemList);
        }

        //orderItemList
        List<OrderEntity> orderItemList = orderEntityParser.parseOrderEntities(allEntityMetas,queryCondition.getOrderList());
        if(orderItemList != null && orderItemList.size() > 0){
            queryPageEntity.setOrderEntityList(orderItemList);
        }

        //selectItemList
        List<BaseFilterEntity> selectItemList = filterEntityParser.parseFilterEntities(allEntityMetas,queryCondition.getFilterConditionList());
        if(selectItemList != null && selectItemList.size() > 0){
            queryPageEntity.setFilterEntityList(selectItemList);
        }

        //limitItem
        LimitEntity limitItem = PaginationBuilder.getLimitItem(totalCount,PageEntity.from(queryCondition.getPage()));
        queryPageEntity.setLimitEntity(limitItem);
        return queryPageEntity;
    }


}
