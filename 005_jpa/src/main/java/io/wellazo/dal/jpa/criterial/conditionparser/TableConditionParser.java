package io.wellazo.dal.jpa.criterial.conditionparser;

import io.wellazo.dal.jpa.criterial.condition.TableCondition;

public class TableConditionParser {

    /**
     * The query object's own class is the entity of the table.
     */
    public TableCondition parse(Object queryObject){
        return new TableCondition(queryObject.getClass());
    }
}
