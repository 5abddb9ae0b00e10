/*
 * Holds the model that the criteria templates render: a root table plus join, where, order and
 * select lists and a paging window. JpaTemplate fills one through CriteriaQueryPageEntityParser,
 * and findPage fills it twice for the same condition, with a different total count each time. Each
 * list element extends IndexElement, so the templates can place separators using its first and
 * last flags.
 */
package io.wellazo.dal.jpa.builder.find;

import io.wellazo.core.page.LimitEntity;
import io.wellazo.dal.jpa.criterial.entity.BaseFilterEntity;
import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.JoinEntity;
import io.wellazo.dal.jpa.criterial.entity.OrderEntity;
import io.wellazo.dal.jpa.criterial.entity.TableEntity;

import java.util.List;

/**
 * Template model of a criteria query: the names queryListSQL, queryCountSQL and queryPageSQL read. A list left null drops its clause.
 */
public class CriteriaQueryPageEntity {

    /**
     * The from table with its optional alias.
     */
    private TableEntity tableEntity;

    /**
     * Left joins in the order they were added. The same entity can appear twice under different
     * aliases.
     */
    private List<JoinEntity> joinEntityList;

    /**
     * JpaTemplate.argMap reads this list to collect the values of sql-type conditions.
     */
    private List<BaseQueryEntity> queryEntityList;

    private List<OrderEntity> orderEntityList;

    /**
     * Selected columns, such as max or count expressions.
     */
    private List<BaseFilterEntity> filterEntityList;

    /**
     * Paging window for queryPageSQL.
     */
    private LimitEntity limitEntity;

    public TableEntity getTableEntity() {
        return tableEntity;
    }

    public void setTableEntity(TableEntity tableEntity) {
        this.tableEntity = tableEntity;
    }

    public List<JoinEntity> getJoinEntityList() {
        return joinEntityList;
    }

    public void setJoinEntityList(List<JoinEntity> joinEntityList) {
        this.joinEntityList = joinEntityList;
    }

    public List<BaseQueryEntity> getQueryEntityList() {
        return queryEntityList;
    }

    public void setQueryEntityList(List<BaseQueryEntity> queryEntityList) {
        this.queryEntityList = queryEntityList;
    }

    public List<OrderEntity> getOrderEntityList() {
        return orderEntityList;
    }

    public void setOrderEntityList(List<OrderEntity> orderEntityList) {
        this.orderEntityList = orderEntityList;
    }

    public List<BaseFilterEntity> getFilterEntityList() {
        return filterEntityList;
    }

    public void setFilterEntityList(List<BaseFilterEntity> filterEntityList) {
        this.filterEntityList = filterEntityList;
    }

    public LimitEntity getLimitEntity() {
        return limitEntity;
    }

    public void setLimitEntity(LimitEntity limitEntity) {
        this.limitEntity = limitEntity;
    }
}
