package io.wellazo.dal.jpa.criterial.condition;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Same shape as DeleteCondition: table, joins and where-conditions, plus valueMap, the new value
 * of each property to set. The lists start empty so callers can append directly. The setters
 * replace them, and a null list breaks that.
 */
public class UpdateCondition {
    TableCondition tableCondition;

    List<JoinCondition> joinConditionList = new ArrayList<>();


    List<BaseQueryCondition> queryConditionList = new ArrayList<>();

    Map<String, Object> valueMap = new LinkedHashMap<>();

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

    public Map<String, Object> getValueMap() {
        return valueMap;
    }

    public void setValueMap(Map<String, Object> valueMap) {
        this.valueMap = valueMap;
    }
}
