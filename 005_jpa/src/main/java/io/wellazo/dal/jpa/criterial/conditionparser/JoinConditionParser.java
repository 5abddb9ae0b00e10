/*
 * Walks the query object's declared fields and collects one JoinCondition for each field that
 * parseJoinParam turns into a non-null result. Fields inherited from superclasses are not visited.
 */
package io.wellazo.dal.jpa.criterial.conditionparser;

import io.wellazo.dal.jpa.criterial.condition.JoinCondition;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class JoinConditionParser {

    public List<JoinCondition> parse(Object queryObject){
        List<JoinCondition> joinParamList = new ArrayList<>();

        Field[] fields = queryObject.getClass().getDeclaredFields();
        if(fields == null || fields.length == 0){
            return joinParamList;
        }

        for(Field field : fields){
            JoinCondition joinParam = parseJoinParam(queryObject, field);
            if(joinParam != null){
                joinParamList.add(joinParam);
            }
        }

        return joinParamList;
    }

    /**
     * A null result means the field adds no join and is left out of the list.
     */
    JoinCondition parseJoinParam(Object queryObject, Field field){
        return null;
    }
}
