/*
 * Marks a resolved where-condition as not in, such as age not in (1,'x''y').
 */
package io.wellazo.dal.jpa.criterial.entity;

public class NotInQueryEntity extends BaseQueryEntity {

}
