/*
 * Holds one left join resolved to its table. A test joins Dept twice, under d and e, so
 * tableAlias, not entityClass, tells two joins of one entity apart. It extends IndexElement so the
 * templates can lay joins out in order.
 */
package io.wellazo.dal.jpa.criterial.entity;

import io.wellazo.dal.jpa.model.IndexElement;

/**
 * A left join; exp carries its own join keyword.
 */
public class JoinEntity extends IndexElement {

	private Class entityClass;

	private String tableName;

	private String tableAlias;

	/**
	 * The on expression, given in the test as u.deptId=d.id with property names.
	 */
	private String joinExp;

	/**
	 * Rendered fragment that already carries its join keyword.
	 */
	private String exp;

	public Class getEntityClass() {
		return entityClass;
	}

	public void setEntityClass(Class entityClass) {
		this.entityClass = entityClass;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public void setTableAlias(String tableAlias) {
		this.tableAlias = tableAlias;
	}

	public String getJoinExp() {
		return joinExp;
	}

	public void setJoinExp(String joinExp) {
		this.joinExp = joinExp;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}
}
