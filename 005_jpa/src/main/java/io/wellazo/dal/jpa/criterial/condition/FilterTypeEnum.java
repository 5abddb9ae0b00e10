/*
 * Kinds of select item; ConditionBuilders stores a constant's name as a string filter type.
 */
package io.wellazo.dal.jpa.criterial.condition;

public enum FilterTypeEnum {
    field,
    max,
    min,
    count
}
