/*
 * The only query entity kind whose value JpaTemplate.argMap binds by name.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class SqlQueryEntity extends BaseQueryEntity {

}
