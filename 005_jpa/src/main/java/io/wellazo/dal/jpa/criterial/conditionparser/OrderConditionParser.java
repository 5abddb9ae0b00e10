/*
 * Finds the sort order in a query object. The value of the first declared field marked OrderField
 * that is non-null is returned as the order list, and an empty list is returned when no field
 * qualifies.
 */
package io.wellazo.dal.jpa.criterial.conditionparser;

import io.wellazo.core.order.Order;
import io.wellazo.dal.jpa.annotation.criteria.OrderField;
import io.wellazo.dal.jpa.support.BeanPropertyReader;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * 排序条件解析
 * */
public class OrderConditionParser {

    public List<Order> parse(Object queryObject){
        List<Order> orderParamList = new ArrayList<>();

        Field[] fields = queryObject.getClass().getDeclaredFields();
        if(fields == null || fields.length <= 0){
            return orderParamList;
        }

        for(Field field : fields){
            OrderField sortField = field.getAnnotation(OrderField.class);
            if (sortField != null){
                Object propertyValue = BeanPropertyReader.getPropertyValue(queryObject, field);
                if(propertyValue != null){
                    // Unchecked cast: the field must hold a List of Order. getDeclaredFields gives
                    // no fixed field order, so only one such field should be set.
                    return (List<Order>)propertyValue;
                }
            }
        }

        return orderParamList;
    }
}
