/*
 * A where-condition that holds child conditions in a list that starts empty; OrQueryBuilders
 * appends the children and stamps the or query type.
 */
package io.wellazo.dal.jpa.criterial.condition;

import java.util.ArrayList;
import java.util.List;

public class OrQueryCondition extends BaseQueryCondition {
    private List<BaseQueryCondition>  queryConditions = new ArrayList<>();

    public List<BaseQueryCondition> getQueryConditions() {
        return queryConditions;
    }

    public void setQueryConditions(List<BaseQueryCondition> queryConditions) {
        this.queryConditions = queryConditions;
    }
}
