/*
 * Adds a paged query to Spring's JdbcTemplate: findPage counts the rows of the given query, lets
 * PaginationBuilder turn that total and the requested page into a start and size, then reruns the
 * query with that window appended.
 */
package io.wellazo.dal.jdbc;

import io.wellazo.core.page.LimitEntity;
import io.wellazo.core.page.Page;
import io.wellazo.core.page.PageEntity;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;

import java.util.List;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowMapper;

public class JdbcTemplate extends org.springframework.jdbc.core.JdbcTemplate {
	
	private static Logger logger = LoggerFactory.getLogger(JdbcTemplate.class);

	public JdbcTemplate(DataSource dataSource) {
		super(dataSource);
	}

	public JdbcTemplate(DataSource dataSource, boolean lazyInit) {
		super(dataSource, lazyInit);
	}

	public <T> Pagination<T> findPage(String sql, Object[] args, Page page, RowMapper<T> rowMapper) 
			throws DataAccessException {
		// The query becomes a derived table aliased t. The same args are bound again, so they
		// match the placeholders in sql in both statements.
		String queryCountSql = "select count(1) from (" +sql+ ") t";
		Integer totalCount = queryForObject(queryCountSql, args, Integer.class);
		PageEntity pageItem = PageEntity.from(page);
		LimitEntity limitItem = PaginationBuilder.getLimitItem(totalCount,pageItem);
		String limitSQL = String.format(" offset %d limit %d", limitItem.getStart(), limitItem.getSize());
		String queryDataSql = sql + limitSQL;
		List<T> dataList = query(queryDataSql, args, rowMapper);
		return PaginationBuilder.build(dataList, totalCount, pageItem);
	}
}
