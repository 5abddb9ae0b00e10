/*
 * Collects everything a select needs: the root table, joins, where-conditions, alias entries,
 * select items, ordering and paging. QueryBuilders creates one and appends to its lists through
 * the getters. Each list starts empty and the page starts as a new Page, so a builder that never
 * calls pagination still hands over a non-null page. Setters replace the whole list or page rather
 * than merging, and passing null to them makes later appends through the getters fail.
 */
package io.wellazo.dal.jpa.criterial.condition;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;

import java.util.ArrayList;
import java.util.List;

public class QueryCondition  {
    /**
     * Root entity and alias; both createQuery factories set it, but an instance made directly
     * leaves it null because it has no default.
     */
    TableCondition tableCondition;
    /**
     * join拼接
     */
    List<JoinCondition> joinConditionList = new ArrayList<>();

    /**
     * 查询条件
     */
    List<BaseQueryCondition> queryConditionList = new ArrayList<>();

    /**
     * 别名
     */
    List<AliasCondition> aliasConditionList = new ArrayList<>();

    /**
     * 过滤查询条件
     */
    List<BaseFilterCondition> filterConditionList = new ArrayList<>();

    /**
     * 排序设置
     */
    List<Order> orderList = new ArrayList<>();

    /**
     *
     * 分页设置
     */
    Page page = new Page();

    public List<JoinCondition> getJoinConditionList() {
        return joinConditionList;
    }

    public void setJoinConditionList(List<JoinCondition> joinConditionList) {
        this.joinConditionList = joinConditionList;
    }

    public List<BaseQueryCondition> getQueryConditionList() {
        return queryConditionList;
    }

    public void setQueryConditionList(List<BaseQueryCondition> queryConditionList) {
        this.queryConditionList = queryConditionList;
    }

    public List<Order> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<Order> orderList) {
        this.orderList = orderList;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public List<AliasCondition> getAliasConditionList() {
        return aliasConditionList;
    }

    public void setAliasConditionList(List<AliasCondition> aliasConditionList) {
        this.aliasConditionList = aliasConditionList;
    }

    public List<BaseFilterCondition> getFilterConditionList() {
        return filterConditionList;
    }

    public void setFilterConditionList(List<BaseFilterCondition> filterConditionList) {
        this.filterConditionList = filterConditionList;
    }

    public TableCondition getTableCondition() {
        return tableCondition;
    }

    public void setTableCondition(TableCondition tableCondition) {
        this.tableCondition = tableCondition;
    }
}
