package io.wellazo.dal.jpa.criterial.condition;

/**
 * A condition written as sql, in which :propertyName stands for the field's value, bound as a
 * named parameter.
 */
public class SqlQueryCondition extends BaseQueryCondition {

    private String sql;

    private String propertyName;

    private Object value;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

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
