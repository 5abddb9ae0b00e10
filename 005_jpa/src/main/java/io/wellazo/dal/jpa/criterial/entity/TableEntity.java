/*
 * Names the root table of a statement. Class, table name and alias are fixed at construction; only
 * exp is set later. The alias can be absent, as with createQuery(User.class) and no alias.
 */
package io.wellazo.dal.jpa.criterial.entity;

/**
 * The statement's root table; exp is its from fragment.
 */
public class TableEntity {

	private Class entityClass;

	private String tableName;

	private String tableAlias;

	private String exp;

	public TableEntity(Class entityClass, String tableName, String tableAlias) {
		this.entityClass = entityClass;
		this.tableName = tableName;
		this.tableAlias = tableAlias;
	}

	public Class getEntityClass() {
		return entityClass;
	}

	public String getTableName() {
		return tableName;
	}

	public String getTableAlias() {
		return tableAlias;
	}

	public String getExp() {
		return exp;
	}

	public void setExp(String exp) {
		this.exp = exp;
	}
}
