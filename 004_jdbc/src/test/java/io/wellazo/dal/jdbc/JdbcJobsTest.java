/*
 * Exercises the JDBC helpers on PostgreSQL through a plain DriverManagerDataSource, which opens a
 * new auto-commit connection per statement. The tables are rebuilt once before all tests: jdbc_row
 * holds ids 1 to 25 named user1 to user25, and jdbc_sort holds a, b and c with seq 1, 2 and 3.
 * Only the sort test writes, so the paging and mapping tests read fixed data.
 */
package io.wellazo.dal.jdbc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jdbc.mapper.EntityRowMapper;
import io.wellazo.dal.jdbc.support.sort.model.Sort;
import io.wellazo.dal.jdbc.support.sort.model.SortItem;
import io.wellazo.dal.jdbc.support.sort.processor.SortProcessor;
import io.wellazo.dal.jdbc.template.FreemarkerTemplateParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

public class JdbcJobsTest {

	private static DataSource dataSource = new DriverManagerDataSource(System.getenv("DAL_DATASOURCE_URL"),
			System.getenv("DAL_DATASOURCE_USERNAME"), System.getenv("DAL_DATASOURCE_PASSWORD"));

	private static JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);

	/**
	 * Target bean for EntityRowMapper; the user_name column fills userName, so the mapper matches
	 * snake_case columns to camelCase properties.
	 */
	public static class Row {
		private Integer id;
		private String userName;
		public Integer getId() { return id; }
		public void setId(Integer id) { this.id = id; }
		public String getUserName() { return userName; }
		public void setUserName(String userName) { this.userName = userName; }
	}

	@BeforeAll
	static void createTables() {
		jdbcTemplate.execute("drop table if exists jdbc_row, jdbc_sort");
		jdbcTemplate.execute("create table jdbc_row (id int primary key, user_name varchar(32))");
		// generate_series(1, 25) inserts the 25 rows the paging tests count on.
		jdbcTemplate.execute("insert into jdbc_row select i, 'user' || i from generate_series(1, 25) i");
		jdbcTemplate.execute("create table jdbc_sort (id varchar(8) primary key, seq int)");
		jdbcTemplate.execute("insert into jdbc_sort values ('a', 1), ('b', 2), ('c', 3)");
	}

	List<Integer> ids(Pagination<Row> pagination) {
		List<Integer> ids = new ArrayList<>();
		for (Row row : pagination.getDataList()) {
			ids.add(row.getId());
		}
		return ids;
	}

	@Test
	void findPageCountsAndReadsOnePage() {
		// Page 2 of size 10 over 25 rows gives a page count of ceil(25/10) = 3, and the page holds
		// the 11th to 20th rows, ids 11 to 20.
		Pagination<Row> pagination = jdbcTemplate.findPage("select * from jdbc_row where id > ? order by id",
				new Object[]{0}, new Page(2, 10), new EntityRowMapper<>(Row.class));
		assertEquals(25, pagination.getTotalCount());
		assertEquals(3, pagination.getPageCount());
		assertEquals(Arrays.asList(11, 12, 13, 14, 15, 16, 17, 18, 19, 20), ids(pagination));
	}

	@Test
	void pagePastTheLastReadsTheLast() {
		// Page 9 of 3 is clamped to the last page, which holds the 5 leftover rows, ids 21 to 25,
		// and reports pageNo 3.
		Pagination<Row> pagination = jdbcTemplate.findPage("select * from jdbc_row order by id", new Object[0],
				new Page(9, 10), new EntityRowMapper<>(Row.class));
		assertEquals(3, pagination.getPageNo());
		assertEquals(Arrays.asList(21, 22, 23, 24, 25), ids(pagination));
	}

	@Test
	void entityRowMapperFillsPropertiesFromColumns() {
		Row row = jdbcTemplate.queryForObject("select id, user_name from jdbc_row where id = 7", new EntityRowMapper<>(Row.class));
		assertEquals("user7", row.getUserName());
		// A SQL null maps to a null property rather than an error or an empty string.
		Row empty = jdbcTemplate.queryForObject("select 1 as id, null as user_name", new EntityRowMapper<>(Row.class));
		assertNull(empty.getUserName());
	}

	@Test
	void sortSwapsTheValuesOfEachPair() {
		SortItem item = new SortItem();
		item.setSourceId("a");
		item.setTargetId("c");
		Sort sort = new Sort();
		sort.setItems(Collections.singletonList(item));
		// Swapping a (seq 1) with c (seq 3) leaves b untouched, which gives 3, 2, 1 in id order.
		new SortProcessor(new NamedParameterJdbcTemplate(dataSource)).sort("jdbc_sort", "id", "seq", sort);

		List<Integer> seqs = jdbcTemplate.queryForList("select seq from jdbc_sort order by id", Integer.class);
		assertEquals(Arrays.asList(3, 2, 1), seqs);
	}

	@Test
	void templatesRenderWithPlainNumbers() {
		Map<String, Object> model = new HashMap<>();
		model.put("table", "jdbc_row");
		model.put("ids", Arrays.asList(1, 2));
		model.put("start", 1000);
		// Values in @{...} are written into the SQL text itself, not bound as parameters. Numbers
		// come out without grouping, so 1000 renders as 1000 and the list renders as 1,2.
		String sql = FreemarkerTemplateParser.parse(
				"select * from @{table} where id in (<#list ids as id>@{id}<#sep>,</#list>) offset @{start}", model);
		assertEquals("select * from jdbc_row where id in (1,2) offset 1000", sql);
	}
}
