/*
 * Holds an is null test on one entity property; it carries no value.
 */
package io.wellazo.dal.jpa.criterial.condition;

/**
 * property is null
 */
public class NullQueryCondition extends BaseQueryCondition {

    private String propertyName;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
