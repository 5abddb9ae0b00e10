/*
 * Holds a selected column after its property has been resolved to a column. exp is the rendered
 * select item. The test reads max("age") and count("id") results under the labels max and count.
 */
package io.wellazo.dal.jpa.criterial.entity;

import io.wellazo.dal.jpa.model.IndexElement;

/**
 * A selected column; exp is the SQL the templates join with commas.
 */
public class BaseFilterEntity extends IndexElement {

	private String propertyName;

	private String columnName;

	private String exp;

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}
}
