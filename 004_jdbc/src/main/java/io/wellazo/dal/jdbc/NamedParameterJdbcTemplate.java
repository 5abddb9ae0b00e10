/*
 * Exposes Spring's named-parameter template under this package's type, adding only the DataSource
 * constructor.
 */
package io.wellazo.dal.jdbc;

import javax.sql.DataSource;

public class NamedParameterJdbcTemplate extends org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate {

	public NamedParameterJdbcTemplate(DataSource dataSource) {
		super(dataSource);
	}
}
