/*
 * Chained builder for a select. createQuery records the root entity and optional alias in a fresh
 * QueryCondition. Each method appends a where-condition, join, order, alias or select item, or
 * replaces the page, and returns this. Where-conditions come from ConditionBuilders and null
 * results are skipped; joins, aliases and select items are appended without checks. get hands back
 * the live QueryCondition. fromQueryObject is a separate static route that builds one from a plain
 * object through QueryObjectParser.
 */
package io.wellazo.dal.jpa.criterial.conditionbuilder;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;
import io.wellazo.dal.jpa.criterial.condition.AliasCondition;
import io.wellazo.dal.jpa.criterial.condition.CountFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.EqualQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.FieldFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.InQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.JoinCondition;
import io.wellazo.dal.jpa.criterial.condition.LikeQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.MaxFilterCondition;
import io.wellazo.dal.jpa.criterial.condition.NotInQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotNullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.OrQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.condition.TableCondition;
import io.wellazo.dal.jpa.criterial.conditionparser.QueryObjectParser;

import java.util.List;

/**
 * 查询拼接构造器
 * @param <T>
 */
public class QueryBuilders<T> {
    private QueryCondition queryCondition;

    /**
     * Leaves the table unset; neither createQuery factory uses it.
     */
    private QueryBuilders(){
        queryCondition = new QueryCondition();
    }

    private QueryBuilders(Class criteriaClass){
         queryCondition = new QueryCondition();
         queryCondition.setTableCondition(new TableCondition(criteriaClass));
    }

    private QueryBuilders(Class criteriaClass, String alias){
        queryCondition = new QueryCondition();
        queryCondition.setTableCondition(new TableCondition(criteriaClass, alias));
    }

    public static QueryBuilders createQuery(Class criteriaClass){
        return new QueryBuilders(criteriaClass);
    }

    public static QueryBuilders createQuery(Class criteriaClass, String alias){
        return new QueryBuilders(criteriaClass, alias);
    }

    /**
     * Returns the live instance, so later builder calls still change it.
     */
    public QueryCondition get(){
        return queryCondition;
    }

    /**
     * A null value adds nothing, so the query is not narrowed by this property.
     */
    public QueryBuilders eq(String propertyName, Object value){
        EqualQueryCondition condition = ConditionBuilders.eq(propertyName, value);
        if(condition!=null){
            queryCondition.getQueryConditionList().add(condition);
        }
        return this;
    }

    public QueryBuilders like(String propertyName, Object value){
        LikeQueryCondition condition = ConditionBuilders.like(propertyName, value);
        if(condition!=null){
            queryCondition.getQueryConditionList().add(condition);
        }
        return this;
    }

    /**
     * A null name throws ApplicationException from ConditionBuilders instead of being skipped.
     */
    public QueryBuilders isNull(String propertyName){
        NullQueryCondition condition = ConditionBuilders.isNull(propertyName);
        if(condition!=null){
            queryCondition.getQueryConditionList().add(condition);
        }
        return this;
    }

    public QueryBuilders isNotNull(String propertyName){
        NotNullQueryCondition condition = ConditionBuilders.isNotNull(propertyName);
        if(condition!=null){
            queryCondition.getQueryConditionList().add(condition);
        }
        return this;
    }


    /**
     * A null or empty array adds nothing, so the query is not narrowed by this property.
     * DeleteBuilders.in instead turns an empty array into a pair that never matches.
     */
    public QueryBuilders in(String propertyName, Object[] values){
        InQueryCondition condition = ConditionBuilders.in(propertyName, values);
        if(condition!=null){
            queryCondition.getQueryConditionList().add(condition);
        }
        return this;
    }

    /**
     * A null or empty array adds nothing to the where-list.
     */
    public QueryBuilders notIn(String propertyName, Object[] values){
        NotInQueryCondition condition = ConditionBuilders.notIn(propertyName, values);
        if(condition!=null){
            queryCondition.getQueryConditionList().add(condition);
        }
        return this;
    }
    // 添加or条件
    public QueryBuilders or(OrQueryCondition orCondition){
        // Appended as passed, with no null check. OrQueryBuilders.get is what sets the or type, so
        // pass the result of get.
        queryCondition.getQueryConditionList().add(orCondition);
        return this;
    }




    /**
     * Appended in call order with no checks on its arguments.
     */
    public QueryBuilders leftJoin(Class entityClass, String alias, String joinExp){
        JoinCondition condition = ConditionBuilders.leftJoin(entityClass, alias, joinExp);
        queryCondition.getJoinConditionList().add(condition);
        return this;
    }



    /**
     * A null order is skipped.
     */
    public QueryBuilders order(Order order){
        if(order!=null){
            queryCondition.getOrderList().add(order);
        }
        return this;
    }


    /**
     * Appends after any orders already added, so order(a).orders(List.of(b, c)) yields a, b, c. A
     * null or empty list changes nothing.
     */
    public QueryBuilders orders(List<Order> orderList){
        if(orderList!=null && orderList.size()>0){
           queryCondition.getOrderList().addAll(orderList);
        }
        return this;
    }



    /**
     * Replaces the default page that QueryCondition starts with; a null page keeps the previous
     * one.
     */
    public QueryBuilders pagination(Page page){
        if(page!=null){
            queryCondition.setPage(page);
        }
        return this;
    }


    /**
     * Appended unchecked in call order.
     */
    public QueryBuilders alias(String name, String alias){
        AliasCondition condition = ConditionBuilders.alias(name, alias);
        queryCondition.getAliasConditionList().add(condition);
        return this;
    }


    /**
     * Select items accumulate in call order in the same filter list as max and count entries.
     */
    public QueryBuilders select(String name){
        FieldFilterCondition condition = ConditionBuilders.select(name);
        queryCondition.getFilterConditionList().add(condition);
        return this;
    }

    /**
     * Shares the filter list with select and count, so its position follows call order.
     */
    public QueryBuilders max(String name){
        MaxFilterCondition condition = ConditionBuilders.max(name);
        queryCondition.getFilterConditionList().add(condition);
        return this;
    }

    /**
     * Shares the filter list with select and max, so its position follows call order.
     */
    public QueryBuilders count(String name){
        CountFilterCondition condition = ConditionBuilders.count(name);
        queryCondition.getFilterConditionList().add(condition);
        return this;
    }

    /**
     * Uses no builder state; it returns a new QueryCondition built by QueryObjectParser.build from
     * the given object.
     */
    public static QueryCondition fromQueryObject(Object queryObject){
        return new QueryObjectParser().build(queryObject);
    }
}
