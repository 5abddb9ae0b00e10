/*
 * Marks a resolved where-condition as is not null, such as email is not null.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class NotNullQueryEntity extends BaseQueryEntity {

}
