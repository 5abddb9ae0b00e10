package io.wellazo.dal.jpa.criterial.conditionparser;

import io.wellazo.dal.jpa.criterial.condition.TableCondition;

public class TableConditionParser {

    public TableCondition parse(Object queryObject){
        return null;
    }
}
