/*
 * Marks a resolved select item as a count over its column.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class CountFilterEntity extends BaseFilterEntity {

}
