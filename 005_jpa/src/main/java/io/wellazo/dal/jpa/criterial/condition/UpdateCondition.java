package io.wellazo.dal.jpa.criterial.condition;

import java.util.ArrayList;
import java.util.List;

/**
 * Same shape as DeleteCondition: table, joins and where-conditions. The lists start empty so
 * callers can append directly. The setters replace them, and a null list breaks that.
 */
public class UpdateCondition {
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
