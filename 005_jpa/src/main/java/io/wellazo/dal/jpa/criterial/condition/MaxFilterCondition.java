package io.wellazo.dal.jpa.criterial.condition;

/**
 * max(property) as a selected column.
 */
public class MaxFilterCondition extends BaseFilterCondition {

}
