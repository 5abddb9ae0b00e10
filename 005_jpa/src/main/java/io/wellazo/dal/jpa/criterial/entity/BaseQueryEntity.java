/*
 * Holds a where-condition after its property has been resolved to a column; subclasses only mark
 * the kind. exp is the rendered SQL with values inlined and quotes doubled, for example
 * user_name='O''Brien'. value is bound as a parameter only for SqlQueryEntity, through
 * JpaTemplate.argMap.
 */
package io.wellazo.dal.jpa.criterial.entity;

import io.wellazo.dal.jpa.model.IndexElement;

/**
 * A where-condition resolved to its column; exp is the SQL the templates join with and.
 */
public class BaseQueryEntity extends IndexElement {

	/**
	 * A QueryTypeEnum constant's name, such as "notIn".
	 */
	private String queryType;

	private String propertyName;

	private String columnName;

	private Object value;

	private String exp;

	public String getQueryType() {
		return queryType;
	}

	public void setQueryType(String queryType) {
		this.queryType = queryType;
	}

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

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}
}
