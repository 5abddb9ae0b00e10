/*
 * Checks JpaTemplate against the PostgreSQL tables that JpaTestSupport creates and empties before
 * each test. Each test writes rows through jpaTemplate or the user and dept helpers, then reads
 * them back through jpaTemplate or, to see the stored columns directly, through the plain
 * jdbcTemplate. The cases cover the id strategies, partial update, delete, the lookups and the
 * entity metadata scan.
 */
package io.wellazo.dal.jpa;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.metadata.FieldMeta;

import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class JpaTemplateTest extends JpaTestSupport {

	@Test
	void insertReturnsGivenOrGeneratedIds() {
		User user = new User();
		user.setUserName("ann");
		// User uses the uuid strategy with length 20, so the returned id is a 20-character String
		// that fits the varchar(20) column.
		Object id = jpaTemplate.insert(user);
		assertEquals(20, ((String) id).length());
		assertEquals("ann", jpaTemplate.findOne(User.class, id).getUserName());

		// Dept has no generator, so insert hands back the id the caller set.
		assertEquals("d1", jpaTemplate.insert(dept("d1", "sales")));

		Counter counter = new Counter();
		// The table is truncated before each test, so the increment strategy starts at 1 and the
		// second insert of the same object is expected to get 2.
		assertEquals(1, jpaTemplate.insert(counter));
		assertEquals(2, jpaTemplate.insert(counter));

		Tag tag = new Tag();
		tag.setLabel("database id");
		// Tag's id comes from the serial column, and insert returns null for it, so the row is
		// found through findAll instead.
		assertNull(jpaTemplate.insert(tag));
		assertEquals("database id", jpaTemplate.findAll(Tag.class).get(0).getLabel());
	}

	@Test
	void updateChangesOnlyNonNullPropertiesAndNullstringClears() {
		User user = user("ann", 30, "ann@example.org", "d1");
		User change = new User();
		change.setId(user.getId());
		change.setUserName("anna");
		change.setEmail("nullstring");
		assertEquals(1, jpaTemplate.update(change));

		// The raw row is read with JDBC so the check uses column names and does not depend on the
		// JPA mapping.
		Map<String, Object> row = jdbcTemplate.queryForMap("select * from jpa_user where id = ?", user.getId());
		assertEquals("anna", row.get("user_name"));
		assertEquals(30, row.get("age"));
		assertNull(row.get("email"));
	}

	@Test
	void deleteRemovesTheRowWithTheId() {
		User user = user("ann", 30, null, null);
		assertEquals(1, jpaTemplate.delete(User.class, user.getId()));
		assertNull(jpaTemplate.findOne(User.class, user.getId()));
	}

	@Test
	void findOneMapsTheRowOrGivesNull() {
		User user = user("ann", 30, "ann@example.org", "d1");
		User found = jpaTemplate.findOne(User.class, user.getId());
		assertEquals(Integer.valueOf(30), found.getAge());
		assertEquals("d1", found.getDeptId());
		// An id with no row gives null, not an exception.
		assertNull(jpaTemplate.findOne(User.class, "missing"));
		// A null age comes back as a null Integer, not as 0.
		assertNull(jpaTemplate.findOne(User.class, user("bob", null, null, null).getId()).getAge());

		Counter counter = new Counter();
		// The millisecond part 123 must survive the timestamp column for getTime() to return the
		// same 1700000000123.
		counter.setStamp(new Date(1700000000123L));
		assertEquals(1700000000123L, jpaTemplate.findOne(Counter.class, jpaTemplate.insert(counter)).getStamp().getTime());
	}

	@Test
	void findListAndFindAll() {
		for (String id : Arrays.asList("d1", "d2", "d3")) {
			jpaTemplate.insert(dept(id, "dept " + id));
		}
		// Only d1 and d3 match the id list, so d2 is left out and 2 rows come back.
		List<Dept> depts = jpaTemplate.findList(Dept.class, Arrays.asList("d1", "d3"));
		assertEquals(2, depts.size());
		assertEquals(3, jpaTemplate.findAll(Dept.class).size());
	}

	@Test
	void metadataScanSkipsClassesWithoutTableAndMarksFirstAndLast() {
		// NoTable has @Entity but no @Table, and String carries no annotations; the test expects a
		// lookup for either to throw SystemException.
		assertThrows(SystemException.class, () -> EntityMetaRegister.getEntityMeta(NoTable.class));
		assertThrows(SystemException.class, () -> jpaTemplate.findAll(String.class));

		EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(User.class);
		List<FieldMeta> notIdProperties = entityMeta.getNotIdPropertyList();
		assertEquals("id", entityMeta.getIdProperty().getColumnName());
		// User has five columns, one of them the id, which leaves 4 non-id properties: index 0 is
		// marked "Y" as first, index 3 as last, and unmarked flags stay null.
		assertEquals(4, notIdProperties.size());
		assertEquals("Y", notIdProperties.get(0).getFirst());
		assertEquals("Y", notIdProperties.get(3).getLast());
		assertNull(notIdProperties.get(0).getLast());
	}
}
