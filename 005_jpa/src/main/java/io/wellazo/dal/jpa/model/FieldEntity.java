/*
 * Pairs one object's value for one field with the metadata copied from that field's FieldMeta, for
 * a builder to turn into SQL.
 */
package io.wellazo.dal.jpa.model;

import io.wellazo.dal.jpa.annotation.Id;

/**
 * One field of one object: the field's metadata, copied from its FieldMeta, plus its value.
 */
public class FieldEntity extends IndexElement {

	private String fieldName;

	private String fieldType;

	private String columnName;

	/**
	 * Non-null only when the field is the entity's id, the same rule FieldMeta uses.
	 */
	private Id id;

	/**
	 * The value read from one object, which may be null.
	 */
	private Object value;

	public String getFieldName() {
		return fieldName;
	}

	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

	public String getFieldType() {
		return fieldType;
	}

	public void setFieldType(String fieldType) {
		this.fieldType = fieldType;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public Id getId() {
		return id;
	}

	public void setId(Id id) {
		this.id = id;
	}

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
