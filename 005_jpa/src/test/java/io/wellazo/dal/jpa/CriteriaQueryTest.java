/*
 * Tests JpaTemplate's criteria API against four users and two departments inserted before each
 * test. It covers paging with a count, aliased joins, max and count selects, building a condition
 * from a query object, criteria update and delete, rendered where fragments, unknown properties,
 * and null or empty values. Expected counts follow from the fixture rows, as each test traces.
 */
package io.wellazo.dal.jpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;
import io.wellazo.core.page.Pagination;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.conditionbuilder.DeleteBuilders;
import io.wellazo.dal.jpa.criterial.conditionbuilder.OrQueryBuilders;
import io.wellazo.dal.jpa.criterial.conditionbuilder.QueryBuilders;
import io.wellazo.dal.jpa.criterial.conditionbuilder.UpdateBuilders;
import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entityparser.QueryEntityParser;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.support.EntityRowMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.ColumnMapRowMapper;

public class CriteriaQueryTest extends JpaTestSupport {

	@BeforeEach
	void insertRows() {
		// Fixtures: ann 30, anton 40 with no email, nina 50, all in d1; carl 25 in d2. Department
		// d1 is sales and d2 is support.
		user("ann", 30, "ann@example.org", "d1");
		user("anton", 40, null, "d1");
		user("nina", 50, "nina@example.org", "d1");
		user("carl", 25, "carl@example.org", "d2");
		jpaTemplate.insert(dept("d1", "sales"));
		jpaTemplate.insert(dept("d2", "support"));
	}

	static List<String> names(List<User> users) {
		List<String> names = new ArrayList<>();
		for (User user : users) {
			names.add(user.getUserName());
		}
		return names;
	}

	@Test
	void criteriaPage() {
		// Trace: d1 gives ann, anton and nina; all three contain n; every age is in the list; the
		// or keeps anton, who has no email, and nina, who is 50.
		QueryCondition queryCondition = QueryBuilders.createQuery(User.class)
				.eq("deptId", "d1")
				.like("userName", "n")
				.in("age", new Object[]{25, 30, 40, 50})
				.or(OrQueryBuilders.instance().isNull("email").eq("age", 50).get())
				.order(new Order("age", Order.OrderType.desc))
				.pagination(new Page(2, 1))
				.get();
		Pagination<User> pagination = jpaTemplate.findPage(queryCondition, new EntityRowMapper<>(User.class));
		// The count covers every match, not only the requested page.
		assertEquals(2, pagination.getTotalCount());
		// By age descending the order is nina, then anton; page 2 of size 1 is anton.
		assertEquals(Collections.singletonList("anton"), names(pagination.getDataList()));
	}

	@Test
	void leftJoinWithAliasesAndSelectMaxCountFilters() {
		QueryCondition join = QueryBuilders.createQuery(User.class, "u")
				.leftJoin(Dept.class, "d", "u.deptId=d.id")
				.select("u.userName").select("d.deptName")
				.eq("u.userName", "carl")
				.get();
		List<Map<String, Object>> rows = jpaTemplate.findList(join, new ColumnMapRowMapper());
		assertEquals(1, rows.size());
		// ColumnMapRowMapper keys the row by column name, hence dept_name and not deptName.
		assertEquals("support", rows.get(0).get("dept_name"));

		// Dept joined twice; each condition resolves against its own alias.
		QueryCondition twice = QueryBuilders.createQuery(User.class, "u")
				.leftJoin(Dept.class, "d", "u.deptId=d.id").leftJoin(Dept.class, "e", "u.deptId=e.id")
				.select("u.userName").eq("d.deptName", "support").eq("e.deptName", "support")
				.get();
		assertEquals("carl", jpaTemplate.findList(twice, new ColumnMapRowMapper()).get(0).get("user_name"));

		// No group by, so one row over d1's ages 30, 40 and 50.
		QueryCondition figures = QueryBuilders.createQuery(User.class).max("age").count("id").eq("deptId", "d1").get();
		Map<String, Object> row = jpaTemplate.findList(figures, new ColumnMapRowMapper()).get(0);
		assertEquals(50, row.get("max"));
		// The driver returns count as a Long and max as the column's Integer.
		assertEquals(3L, row.get("count"));
	}

	@Test
	void queryObjectFields() {
		UserQuery userQuery = new UserQuery();
		userQuery.userName = "n";
		userQuery.deptId = "d1";
		// False adds no email condition. Set to true below, it keeps only anton, the one user
		// without an email.
		userQuery.noEmail = false;
		userQuery.ages = new Integer[]{30, 40, 50};
		userQuery.minAge = 40;
		userQuery.notName = "d'Arcy";
		userQuery.orders = Collections.singletonList(new Order("age", Order.OrderType.desc));
		userQuery.page = new Page(1, 1);
		Pagination<User> pagination = jpaTemplate.findPage(QueryBuilders.fromQueryObject(userQuery), new EntityRowMapper<>(User.class));
		// Of the three d1 users that contain n, only anton and nina pass every condition.
		assertEquals(2, pagination.getTotalCount());
		// Descending by age, page 1 of size 1 is nina.
		assertEquals(Collections.singletonList("nina"), names(pagination.getDataList()));

		userQuery.noEmail = true;
		// findList renders no paging, so every match comes back.
		List<User> users = jpaTemplate.findList(QueryBuilders.fromQueryObject(userQuery), new EntityRowMapper<>(User.class));
		assertEquals(Collections.singletonList("anton"), names(users));
	}

	@Test
	void criteriaUpdate() {
		// One row changes; no row is added or removed, and no null email is left.
		assertEquals(1, jpaTemplate.update(UpdateBuilders.createUpdate(User.class).set("email", "anton@example.org").eq("userName", "anton").get()));
		assertEquals(4, jpaTemplate.findAll(User.class).size());
		assertEquals(0, jpaTemplate.findList(QueryBuilders.createQuery(User.class).isNull("email").get(), new ColumnMapRowMapper()).size());
	}

	@Test
	void criteriaDelete() {
		// An empty in list in a delete removes no row, so all four users remain for the next
		// delete.
		assertEquals(0, jpaTemplate.delete(DeleteBuilders.createDelete(User.class).in("id", new Object[0]).get()));
		// d1 holds ann 30, anton 40 and nina 50; not in (50) leaves ann and anton.
		assertEquals(2, jpaTemplate.delete(DeleteBuilders.createDelete(User.class).eq("deptId", "d1").notIn("age", new Object[]{50}).get()));
		// Left are nina 50 and carl 25, in descending age.
		assertEquals(Arrays.asList("nina", "carl"), names(jpaTemplate.findList(
				QueryBuilders.createQuery(User.class).order(new Order("age", Order.OrderType.desc)).get(), new EntityRowMapper<>(User.class))));
	}

	@Test
	void conditionTypesRenderTheirSql() {
		QueryCondition queryCondition = QueryBuilders.createQuery(User.class)
				.notIn("age", new Object[]{1, "x'y"})
				.isNotNull("email")
				.eq("userName", "O'Brien")
				.like("userName", "O'B")
				.get();
		// Parsed directly, without running SQL, to inspect each exp and the last flag.
		List<BaseQueryEntity> entities = new QueryEntityParser().parseQueryEntities(
				Collections.singletonList(EntityMetaRegister.getEntityMeta(User.class)), queryCondition.getQueryConditionList());
		List<String> exps = new ArrayList<>();
		for (BaseQueryEntity entity : entities) {
			exps.add(entity.getExp() + " " + entity.getLast());
		}
		// Values are inlined with single quotes doubled, and only the final entity is marked last.
		assertEquals(Arrays.asList("age not in (1,'x''y') N", "email is not null N", "user_name='O''Brien' N",
				"user_name like '%O''B%' Y"), exps);
	}

	@Test
	void unknownPropertyFails() {
		// Building the condition succeeds; the unknown property fails only when findList resolves
		// it.
		QueryCondition queryCondition = QueryBuilders.createQuery(User.class).eq("nosuch", 1).get();
		assertThrows(SystemException.class, () -> jpaTemplate.findList(queryCondition, new ColumnMapRowMapper()));
	}

	@Test
	void nullAndEmptyValuesAddNoCondition() {
		QueryCondition queryCondition = QueryBuilders.createQuery(User.class)
				.eq("age", null).like("userName", null).in("age", new Object[0]).notIn("age", null).get();
		// Null values and a null or empty array are all dropped before any SQL is built.
		assertTrue(queryCondition.getQueryConditionList().isEmpty());
		assertEquals(4, jpaTemplate.findList(queryCondition, new ColumnMapRowMapper()).size());
		UserQuery userQuery = new UserQuery();
		// An empty array on a query object adds no condition either, so all four rows return.
		userQuery.ages = new Integer[0];
		assertEquals(4, jpaTemplate.findList(QueryBuilders.fromQueryObject(userQuery), new ColumnMapRowMapper()).size());
	}
}
