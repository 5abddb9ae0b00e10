/*
 * Names the root entity of a statement and an optional alias. The no-argument constructor is
 * private, so outside code must supply an entity class. The one-argument constructor leaves the
 * alias null.
 */
package io.wellazo.dal.jpa.criterial.condition;

public class TableCondition {

    private Class entityClass;

    private String tableAlias;

    private TableCondition(){

    }

    public TableCondition(Class entityClass){
        this.entityClass=entityClass;
    }

    public TableCondition(Class entityClass, String tableAlias) {
        this.entityClass = entityClass;
        this.tableAlias = tableAlias;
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
}
