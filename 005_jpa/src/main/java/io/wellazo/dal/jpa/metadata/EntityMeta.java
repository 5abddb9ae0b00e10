/*
 * Holds the mapping of one entity class to its table: the class, its simple name, the table name,
 * every column-mapped field and which of them is the id. EntityMetaRegister fills one instance per
 * class while scanning and shares it. Per-query copies add a table alias, which ColumnNameFinder
 * uses to qualify column names.
 */
package io.wellazo.dal.jpa.metadata;

import java.util.ArrayList;
import java.util.List;

public class EntityMeta {

    Class entityClass;

    String entityAlias;

    String tableName;

    String tableAlias;

    FieldMeta idProperty;

    List<FieldMeta> propertyList = new ArrayList<FieldMeta>();

    List<FieldMeta> notIdPropertyList = new ArrayList<FieldMeta>();

    public FieldMeta getIdProperty() {
        return idProperty;
    }

    public void setIdProperty(FieldMeta idProperty) {
        this.idProperty = idProperty;
    }

    public List<FieldMeta> getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(List<FieldMeta> propertyList) {
        this.propertyList = propertyList;
    }


    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }


    public String getTableAlias() {
        return tableAlias;
    }

    /**
     * Not set during scanning, only on the copies that EntityMetaRegister.getEntityMeta(Class, String)
     * makes for each table of a query.
     */
    public void setTableAlias(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    public List<FieldMeta> getNotIdPropertyList() {
        return notIdPropertyList;
    }

    public void setNotIdPropertyList(List<FieldMeta> notIdPropertyList) {
        this.notIdPropertyList = notIdPropertyList;
    }

    public Class getEntityClass() {
        return entityClass;
    }

    public void setEntityClass(Class entityClass) {
        this.entityClass = entityClass;
    }

    public String getEntityAlias() {
        return entityAlias;
    }

    public void setEntityAlias(String entityAlias) {
        this.entityAlias = entityAlias;
    }
}
