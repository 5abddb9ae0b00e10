/*
 * Holds a substring match: like("userName", "n") matches ann, anton and nina. QueryBuilders adds
 * none when the value is null.
 */
package io.wellazo.dal.jpa.criterial.condition;

/**
 * property like %value%
 */
public class LikeQueryCondition extends BaseQueryCondition {

    private String propertyName;

    private Object value;

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }
}
