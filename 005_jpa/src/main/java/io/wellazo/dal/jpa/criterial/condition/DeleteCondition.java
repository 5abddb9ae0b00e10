/*
 * Holds what a delete needs: the target table, its joins and the where-condition list.
 * DeleteBuilders creates one and appends to its lists through the getters. Both lists start empty,
 * so appending needs no null check. The setters replace the whole list object, so passing null
 * makes later appends through the getters fail.
 */
package io.wellazo.dal.jpa.criterial.condition;

import java.util.ArrayList;
import java.util.List;

public class DeleteCondition {
    TableCondition tableCondition;

    List<JoinCondition> joinConditionList = new ArrayList<>();


    List<BaseQueryCondition> queryConditionList = new ArrayList<>();


    public List<BaseQueryCondition> getQueryConditionList() {
        return queryConditionList;
    }

    public void setQueryConditionList(List<BaseQueryCondition> queryConditionList) {
        this.queryConditionList = queryConditionList;
    }

    public TableCondition getTableCondition() {
        return tableCondition;
    }

    public void setTableCondition(TableCondition tableCondition) {
        this.tableCondition = tableCondition;
    }

    public List<JoinCondition> getJoinConditionList() {
        return joinConditionList;
    }

    public void setJoinConditionList(List<JoinCondition> joinConditionList) {
        this.joinConditionList = joinConditionList;
    }
}
