/*
 * Marks a resolved where-condition as a like, such as user_name like '%O''B%'.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class LikeQueryEntity extends BaseQueryEntity {

}
