/*
 * Marks a resolved select item as the plain column itself.
 */
package io.wellazo.dal.jpa.criterial.entity;

public class FieldFilterEntity extends BaseFilterEntity {

}
