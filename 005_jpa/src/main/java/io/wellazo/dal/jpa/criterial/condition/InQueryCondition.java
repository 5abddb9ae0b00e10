/*
 * Holds an in where-condition over an array of values. QueryBuilders adds none for an empty array,
 * as nullAndEmptyValuesAddNoCondition checks.
 */
package io.wellazo.dal.jpa.criterial.condition;

/**
 * property in (values)
 */
public class InQueryCondition extends BaseQueryCondition {

    private String propertyName;

    private Object[] values;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public Object[] getValues() {
        return values;
    }

    public void setValues(Object[] values) {
        this.values = values;
    }
}
