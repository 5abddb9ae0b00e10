/*
 * Holds an is not null test on one entity property; it carries no value.
 */
package io.wellazo.dal.jpa.criterial.condition;

/**
 * property is not null
 */
public class NotNullQueryCondition extends BaseQueryCondition {

    private String propertyName;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
