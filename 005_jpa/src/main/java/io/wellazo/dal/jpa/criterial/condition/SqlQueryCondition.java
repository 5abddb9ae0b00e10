package io.wellazo.dal.jpa.criterial.condition;

/**
 * A condition written as sql, with the field's value already in place.
 */
public class SqlQueryCondition extends BaseQueryCondition {

    private String sql;

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }
}
