/*
 * Marks a resolved where-condition as an equality, like user_name='O''Brien'.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class EqualQueryEntity extends BaseQueryEntity {

}
