/*
 * Holds one order by item resolved to its column, with the direction such as desc. Its first and
 * last flags let the templates separate items with commas.
 */
package io.wellazo.dal.jpa.criterial.entity;

import io.wellazo.dal.jpa.model.IndexElement;

/**
 * An order by item.
 */
public class OrderEntity extends IndexElement {

	private String orderType;

	private String columnName;

	private String exp;

	public String getOrderType() {
		return orderType;
	}

	public void setOrderType(String orderType) {
		this.orderType = orderType;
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
