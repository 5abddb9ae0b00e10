package io.wellazo.dal.jpa.criterial.condition;

/**
 * count(property) as a selected column.
 */
public class CountFilterCondition extends BaseFilterCondition {

}
