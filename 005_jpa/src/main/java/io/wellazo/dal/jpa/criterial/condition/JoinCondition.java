/*
 * Describes one join: the entity class joined, the alias it gets and a join expression string kept
 * exactly as given. ConditionBuilders.leftJoin fills it through the no-argument constructor and
 * setters. No field is checked, so any of them may stay null.
 */
package io.wellazo.dal.jpa.criterial.condition;

public class JoinCondition {

    private Class entityClass;

    private String tableAlias;

    private String joinExp;

    public JoinCondition(){

    }

    public JoinCondition(Class entityClass, String tableAlias, String joinExp) {
        this.entityClass = entityClass;
        this.tableAlias = tableAlias;
        this.joinExp = joinExp;
    }

    public Class getEntityClass() {
        return entityClass;
    }

    public void setEntityClass(Class entityClass) {
        this.entityClass = entityClass;
    }

    public String getTableAlias() {
        return tableAlias;
    }

    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    public String getJoinExp() {
        return joinExp;
    }

    public void setJoinExp(String joinExp) {
        this.joinExp = joinExp;
    }
}
