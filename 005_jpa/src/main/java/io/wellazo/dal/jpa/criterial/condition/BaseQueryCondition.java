package io.wellazo.dal.jpa.criterial.condition;

/**
 * One where-condition; queryType is a QueryTypeEnum name.
 */
public class BaseQueryCondition {

    private String queryType;

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }
}
