package io.wellazo.dal.jpa.criterial.condition;

/**
 * A property selected as it is.
 */
public class FieldFilterCondition extends BaseFilterCondition {

    public FieldFilterCondition(String name) {
        setFilterType(FilterTypeEnum.field.toString());
        setPropertyName(name);
    }
}
