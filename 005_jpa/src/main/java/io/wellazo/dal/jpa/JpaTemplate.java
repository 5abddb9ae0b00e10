/*
 * Runs entity CRUD and criteria statements over one NamedParameterJdbcTemplate made from the
 * DataSource. Entity calls give the object or class to a builder that returns SqlAndArgs, then run
 * it through execute or query. Criteria calls parse a condition into a template model, render SQL
 * from ActionSQL or CriteriaActionSQL with FreemarkerTemplateParser, and bind only the values
 * argMap collects. findPage needs two statements in order: the count first, then a page query
 * whose model is parsed again with that count. Criteria delete reuses the update parser by copying
 * the delete condition's table and where-conditions into an UpdateCondition.
 */
package io.wellazo.dal.jpa;

import io.wellazo.core.page.PageEntity;
import io.wellazo.core.page.Pagination;
import io.wellazo.core.page.PaginationBuilder;
import io.wellazo.dal.jdbc.NamedParameterJdbcTemplate;
import io.wellazo.dal.jdbc.template.FreemarkerTemplateParser;
import io.wellazo.dal.jpa.builder.find.CriteriaQueryPageEntity;
import io.wellazo.dal.jpa.builder.find.CriteriaQueryPageEntityParser;
import io.wellazo.dal.jpa.builder.find.FindAllBuilder;
import io.wellazo.dal.jpa.builder.find.FindListBuilder;
import io.wellazo.dal.jpa.builder.find.FindOneBuilder;
import io.wellazo.dal.jpa.builder.find.FindOneEntity;
import io.wellazo.dal.jpa.builder.find.FindOneEntityParser;
import io.wellazo.dal.jpa.builder.insert.InsertBuilder;
import io.wellazo.dal.jpa.builder.update.CriteriaUpdateAction;
import io.wellazo.dal.jpa.builder.update.CriteriaUpdateEntity;
import io.wellazo.dal.jpa.builder.update.CriteriaUpdateEntityParser;
import io.wellazo.dal.jpa.builder.update.UpdateAction;
import io.wellazo.dal.jpa.config.ActionSQL;
import io.wellazo.dal.jpa.config.CriteriaActionSQL;
import io.wellazo.dal.jpa.criterial.condition.DeleteCondition;
import io.wellazo.dal.jpa.criterial.condition.QueryCondition;
import io.wellazo.dal.jpa.criterial.condition.UpdateCondition;
import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.SqlQueryEntity;
import io.wellazo.dal.jpa.model.SqlAndArgs;
import io.wellazo.dal.jpa.support.EntityRowMapper;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.core.RowMapper;

/**
 * Runs what the builders and the ActionSQL / CriteriaActionSQL templates make, with named
 * arguments.
 */
public class JpaTemplate {

	/**
	 * Set once in the constructor and shared by every method; insert and criteria delete use the
	 * plain JdbcTemplate inside it.
	 */
	private NamedParameterJdbcTemplate namedParameterJdbcTemplate;

	public JpaTemplate(DataSource dataSource) {
		this.namedParameterJdbcTemplate = new NamedParameterJdbcTemplate(dataSource);
	}

	/**
	 * Returns the id, given or generated.
	 */
	public <T> Object insert(T entity) {
		// Unlike the other builders, InsertBuilder is handed the underlying JdbcTemplate.
		SqlAndArgs sqlAndArgs = new InsertBuilder<T>(namedParameterJdbcTemplate.getJdbcTemplate()).build(entity);
		execute(sqlAndArgs);
		// The id is read from sqlAndArgs, where the builder put it, only after the statement has
		// run, so a failing insert throws before any id is returned.
		return sqlAndArgs.getId();
	}

	/**
	 * Sets the entity's non-null properties on the row with its id.
	 */
	public <T> int update(T entity) {
		// Returns the row count the statement reports, so 0 means no row has the entity's id.
		return execute(new UpdateAction<T>().build(entity));
	}

	public <T> int delete(Class<T> entityClass, Object id) {
		FindOneEntity findOneEntity = new FindOneEntityParser().parse(entityClass, id);
		String sql = FreemarkerTemplateParser.parse(ActionSQL.deleteSQL, findOneEntity);
		// The map's only key is the id column's name, so the deleteSQL placeholder must carry the
		// column name, not the property name.
		return namedParameterJdbcTemplate.update(sql, Collections.singletonMap(findOneEntity.getIdEntity().getColumnName(), id));
	}

	/**
	 * Null when no row has the id.
	 */
	public <T> T findOne(Class<T> entityClass, Object id) {
		List<T> list = query(new FindOneBuilder<T>().build(entityClass, id), new EntityRowMapper<T>(entityClass));
		// Any rows after the first are ignored.
		return list.isEmpty() ? null : list.get(0);
	}

	public <T> List<T> findList(Class<T> entityClass, List idList) {
		return query(new FindListBuilder<T>().build(entityClass, idList), new EntityRowMapper<T>(entityClass));
	}

	public <T> List<T> findAll(Class<T> entityClass) {
		return query(new FindAllBuilder<T>().build(entityClass), new EntityRowMapper<T>(entityClass));
	}

	/**
	 * Every row the condition matches, in its order, without paging.
	 */
	public <T> List<T> findList(QueryCondition queryCondition, RowMapper<T> rowMapper) {
		// Parsed with a total count of 0, as for findPage's count statement.
		CriteriaQueryPageEntity model = new CriteriaQueryPageEntityParser().parse(queryCondition, 0);
		// Only sql-type conditions bind parameters; equal, like, in and the other kinds carry
		// their values inside exp as quoted literals, as conditionTypesRenderTheirSql shows.
		return namedParameterJdbcTemplate.query(FreemarkerTemplateParser.parse(CriteriaActionSQL.queryListSQL, model), argMap(model), rowMapper);
	}

	/**
	 * The count first, then the page of the condition, as JdbcTemplate.findPage does for plain SQL.
	 */
	public <T> Pagination<T> findPage(QueryCondition queryCondition, RowMapper<T> rowMapper) {
		CriteriaQueryPageEntityParser parser = new CriteriaQueryPageEntityParser();
		CriteriaQueryPageEntity model = parser.parse(queryCondition, 0);
		// Both statements share one where clause, so one argument map serves both.
		Map<String, Object> args = argMap(model);
		String queryCountSql = FreemarkerTemplateParser.parse(CriteriaActionSQL.queryCountSQL, model);
		Integer totalCount = namedParameterJdbcTemplate.queryForObject(queryCountSql, args, Integer.class);
		// Parsed again, now with the total count. With Page(2, 1) and two matches, the page
		// statement returns only the second row.
		String queryPageSql = FreemarkerTemplateParser.parse(CriteriaActionSQL.queryPageSQL, parser.parse(queryCondition, totalCount));
		List<T> dataList = namedParameterJdbcTemplate.query(queryPageSql, args, rowMapper);
		return PaginationBuilder.build(dataList, totalCount, PageEntity.from(queryCondition.getPage()));
	}

	/**
	 * The values of the query object's sql conditions, each under its field's name.
	 */
	Map<String, Object> argMap(CriteriaQueryPageEntity model) {
		// Keys are property names. If two sql conditions share a property, HashMap.put keeps the
		// later value.
		Map<String, Object> argMap = new HashMap<>();
		// A null condition list gives an empty map, so a query with no conditions binds nothing.
		if (model.getQueryEntityList() != null) {
			for (BaseQueryEntity queryEntity : model.getQueryEntityList()) {
				// Only these values are bound; a ${@minAge} placeholder in a SqlQueryField is
				// filled from here.
				if (queryEntity instanceof SqlQueryEntity) {
					argMap.put(queryEntity.getPropertyName(), queryEntity.getValue());
				}
			}
		}
		return argMap;
	}

	/**
	 * Sets the condition's values on the rows of its table that its conditions match.
	 */
	public int update(UpdateCondition updateCondition) {
		return execute(new CriteriaUpdateAction<>().build(updateCondition));
	}

	/**
	 * Renders CriteriaActionSQL.deleteSQL for the table and its conditions.
	 */
	public int delete(DeleteCondition deleteCondition) {
		// Delete has no parser of its own: only the table and where-conditions are copied, and no
		// set values.
		UpdateCondition updateCondition = new UpdateCondition();
		updateCondition.setTableCondition(deleteCondition.getTableCondition());
		updateCondition.setQueryConditionList(deleteCondition.getQueryConditionList());
		CriteriaUpdateEntity deleteEntity = new CriteriaUpdateEntityParser().parse(updateCondition);
		// Runs through the plain JdbcTemplate with no argument map, so the rendered SQL has to
		// hold every value itself.
		return namedParameterJdbcTemplate.getJdbcTemplate().update(FreemarkerTemplateParser.parse(CriteriaActionSQL.deleteSQL, deleteEntity));
	}

	/**
	 * Shared by insert, the entity update and the criteria update; returns the affected row count.
	 */
	int execute(SqlAndArgs sqlAndArgs) {
		return namedParameterJdbcTemplate.update(sqlAndArgs.getSql(), sqlAndArgs.getArgs().getArgMap());
	}

	<T> List<T> query(SqlAndArgs sqlAndArgs, RowMapper<T> rowMapper) {
		// Shared by findOne, both findList overloads that take an entity class, and findAll.
		return namedParameterJdbcTemplate.query(sqlAndArgs.getSql(), sqlAndArgs.getArgs().getArgMap(), rowMapper);
	}
}
