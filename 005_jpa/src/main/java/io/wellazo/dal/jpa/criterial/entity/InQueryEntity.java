/*
 * Marks a resolved where-condition as an in test over values.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class InQueryEntity extends BaseQueryEntity {

}
