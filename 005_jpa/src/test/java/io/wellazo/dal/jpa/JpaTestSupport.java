/*
 * Shared fixture for the JPA tests: one static DataSource and both templates over it, a one-time
 * metadata scan plus table rebuild, and a truncate before every test so each starts on empty
 * tables. The nested classes map those tables; User and Counter test id generators, Dept and Tag
 * do not use one, NoTable lacks @Table, and UserQuery carries criteria annotations. The user
 * helper inserts at once, while dept only builds an object for the caller to insert.
 */
package io.wellazo.dal.jpa;

import io.wellazo.core.order.Order;
import io.wellazo.core.page.Page;
import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jpa.annotation.Column;
import io.wellazo.dal.jpa.annotation.Entity;
import io.wellazo.dal.jpa.annotation.GeneratorType;
import io.wellazo.dal.jpa.annotation.GeneratorValue;
import io.wellazo.dal.jpa.annotation.Id;
import io.wellazo.dal.jpa.annotation.Table;
import io.wellazo.dal.jpa.annotation.criteria.InQueryField;
import io.wellazo.dal.jpa.annotation.criteria.NullQueryField;
import io.wellazo.dal.jpa.annotation.criteria.OrderField;
import io.wellazo.dal.jpa.annotation.criteria.PageField;
import io.wellazo.dal.jpa.annotation.criteria.QueryField;
import io.wellazo.dal.jpa.annotation.criteria.QueryTypeEnum;
import io.wellazo.dal.jpa.annotation.criteria.SqlQueryField;
import io.wellazo.dal.jpa.metadata.EntityMetaRegisterConfiguration;

import java.util.Date;
import java.util.List;

import javax.sql.DataSource;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.springframework.jdbc.datasource.DriverManagerDataSource;

/**
 * Test entities under io.wellazo, their tables on the local PostgreSQL, and a JpaTemplate over it.
 */
public class JpaTestSupport {

	static DataSource dataSource = new DriverManagerDataSource(System.getenv("DAL_DATASOURCE_URL"),
			System.getenv("DAL_DATASOURCE_USERNAME"), System.getenv("DAL_DATASOURCE_PASSWORD"));

	static JdbcTemplate jdbcTemplate = new JdbcTemplate(dataSource);

	static JpaTemplate jpaTemplate = new JpaTemplate(dataSource);

	@BeforeAll
	static void scanAndCreateTables() {
		// The instance is discarded; it is built for its side effect of scanning io.wellazo, which
		// the tests rely on when they read metadata through EntityMetaRegister.
		new EntityMetaRegisterConfiguration("io.wellazo");
		// Dropping first lets a run start from exactly the shapes below, whatever an earlier run
		// left behind.
		jdbcTemplate.execute("drop table if exists jpa_user, jpa_dept, jpa_counter, jpa_tag");
		// varchar(20) matches the uuid generator length of 20 on User.id.
		jdbcTemplate.execute("create table jpa_user (id varchar(20) primary key, user_name varchar(32), age int, email varchar(32), dept_id varchar(8))");
		jdbcTemplate.execute("create table jpa_dept (id varchar(8) primary key, dept_name varchar(32))");
		// A plain int key: Counter ids come from the increment strategy, not from the database.
		jdbcTemplate.execute("create table jpa_counter (id int primary key, label varchar(32), stamp timestamp)");
		// serial makes the database assign Tag ids, since Tag declares no generator.
		jdbcTemplate.execute("create table jpa_tag (id serial primary key, label varchar(32))");
	}

	@BeforeEach
	void emptyTables() {
		// Emptying all four tables keeps increment ids starting at 1 and keeps findAll counts down
		// to this test's own rows.
		jdbcTemplate.execute("truncate jpa_user, jpa_dept, jpa_counter, jpa_tag");
	}

	static User user(String userName, Integer age, String email, String deptId) {
		User user = new User();
		user.setUserName(userName);
		user.setAge(age);
		user.setEmail(email);
		user.setDeptId(deptId);
		// The returned generated id is stored on the object so callers can use getId(); the cast
		// holds because User uses the uuid strategy.
		user.setId((String) jpaTemplate.insert(user));
		return user;
	}

	/**
	 * Builds a Dept with its given id but does not insert it; tests pass it to jpaTemplate.insert
	 * themselves.
	 */
	static Dept dept(String id, String deptName) {
		Dept dept = new Dept();
		dept.setId(id);
		dept.setDeptName(deptName);
		return dept;
	}

	@Entity
	@Table(name = "jpa_user")
	public static class User {
		@Id
		@GeneratorValue(strategy = GeneratorType.uuid, length = 20)
		@Column(name = "id")
		private String id;
		@Column(name = "user_name")
		private String userName;
		@Column(name = "age")
		private Integer age;
		@Column(name = "email")
		private String email;
		@Column(name = "dept_id")
		private String deptId;
		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getUserName() { return userName; }
		public void setUserName(String userName) { this.userName = userName; }
		public Integer getAge() { return age; }
		public void setAge(Integer age) { this.age = age; }
		public String getEmail() { return email; }
		public void setEmail(String email) { this.email = email; }
		public String getDeptId() { return deptId; }
		public void setDeptId(String deptId) { this.deptId = deptId; }
	}

	@Entity
	@Table(name = "jpa_dept")
	public static class Dept {
		@Id
		@Column(name = "id")
		private String id;
		@Column(name = "dept_name")
		private String deptName;
		public String getId() { return id; }
		public void setId(String id) { this.id = id; }
		public String getDeptName() { return deptName; }
		public void setDeptName(String deptName) { this.deptName = deptName; }
	}

	/**
	 * Counter gets its id from the increment strategy, and its Date maps to a timestamp column.
	 */
	@Entity
	@Table(name = "jpa_counter")
	public static class Counter {
		@Id
		@GeneratorValue(strategy = GeneratorType.increment)
		@Column(name = "id")
		private Integer id;
		@Column(name = "label")
		private String label;
		@Column(name = "stamp")
		private Date stamp;
		public Integer getId() { return id; }
		public void setId(Integer id) { this.id = id; }
		public String getLabel() { return label; }
		public void setLabel(String label) { this.label = label; }
		public Date getStamp() { return stamp; }
		public void setStamp(Date stamp) { this.stamp = stamp; }
	}

	/**
	 * Its id is given by the database.
	 */
	@Entity
	@Table(name = "jpa_tag")
	public static class Tag {
		@Id
		@Column(name = "id")
		private Integer id;
		@Column(name = "label")
		private String label;
		public Integer getId() { return id; }
		public void setId(Integer id) { this.id = id; }
		public String getLabel() { return label; }
		public void setLabel(String label) { this.label = label; }
	}

	@Entity
	public static class NoTable {
		@Column(name = "id")
		private String id;
	}

	/**
	 * A query object: its own class is the table's entity.
	 */
	@Entity
	@Table(name = "jpa_user")
	public static class UserQuery {
		@Column(name = "user_name")
		@QueryField(type = QueryTypeEnum.like)
		String userName;
		@Column(name = "dept_id")
		@QueryField
		String deptId;
		@Column(name = "email")
		String email;
		@Column(name = "age")
		Integer age;
		@NullQueryField(name = "email")
		Boolean noEmail;
		@InQueryField(name = "age")
		Integer[] ages;
		@SqlQueryField(sql = "age >= ${@minAge}")
		Integer minAge;
		@SqlQueryField(sql = "user_name <> ${@notName}")
		String notName;
		@OrderField
		List<Order> orders;
		@PageField
		Page page;
		public String getUserName() { return userName; }
		public String getDeptId() { return deptId; }
		public Boolean getNoEmail() { return noEmail; }
		public Integer[] getAges() { return ages; }
		public Integer getMinAge() { return minAge; }
		public String getNotName() { return notName; }
		public List<Order> getOrders() { return orders; }
		public Page getPage() { return page; }
	}
}
