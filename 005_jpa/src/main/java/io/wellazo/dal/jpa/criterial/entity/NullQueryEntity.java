/*
 * Marks a resolved where-condition as an is null test on its column.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class NullQueryEntity extends BaseQueryEntity {

}
