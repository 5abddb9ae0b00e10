/*
 * Describes one selected column by filter type name and entity property; subclasses such as
 * FieldFilterCondition set the type in their constructor.
 */
package io.wellazo.dal.jpa.criterial.condition;

/**
 * One selected column; filterType is a FilterTypeEnum name.
 */
public class BaseFilterCondition {

    /**
     * Set from a FilterTypeEnum constant's toString.
     */
    private String filterType;

    private String propertyName;

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }
}
