/*
 * Marks a resolved select item as the maximum of its column.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class MaxFilterEntity extends BaseFilterEntity {

}
