/*
 * Carries an SQL string together with its named arguments and an optional id; the two-argument
 * constructor leaves id null.
 */
package io.wellazo.dal.jpa.model;

public class SqlAndArgs {

	private String sql;

	private Args args;

	private Object id;

	public SqlAndArgs(String sql, Args args){
		this.sql = sql;
		this.args = args;
	}

	public SqlAndArgs(String sql, Args args, Object id){
		this.sql = sql;
		this.args = args;
		this.id = id;
	}

	public String getSql() {
		return sql;
	}

	public void setSql(String sql) {
		this.sql = sql;
	}

	public Args getArgs() {
		return args;
	}

	public void setArgs(Args args) {
		this.args = args;
	}

	public Object getId() {
		return id;
	}

	public void setId(Object id) {
		this.id = id;
	}
}
