/*
 * Turns query conditions into query entities whose exp is a where-clause fragment.
 * parseQueryEntity compares each condition's query-type string with QueryTypeEnum names and routes
 * it to a builder. The builder casts the condition to the matching class, resolves the property's
 * column through parseColumnName and writes the fragment; unknown types throw SystemException.
 * Or-conditions recurse back through parseQueryEntity for each child, so nesting works to any
 * depth. parseQueryEntities runs this over a list, keeps input order and passes the result to
 * IndexElementFormatter.
 */
package io.wellazo.dal.jpa.criterial.entityparser;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.jpa.annotation.criteria.QueryTypeEnum;
import io.wellazo.dal.jpa.criterial.condition.BaseQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.EqualQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.InQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.LikeQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotInQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NotNullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.NullQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.OrQueryCondition;
import io.wellazo.dal.jpa.criterial.condition.SqlQueryCondition;
import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.EqualQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.InQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.LikeQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.NotInQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.NotNullQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.NullQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.OrQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.SqlQueryEntity;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.support.ColumnNameFinder;
import io.wellazo.dal.jpa.support.IndexElementFormatter;
import io.wellazo.dal.jpa.support.ValueFormatter;

import java.util.ArrayList;
import java.util.List;

public class QueryEntityParser {

	/**
	 * Shared by all builders through parseColumnName.
	 */
	private ColumnNameFinder columnNameFinder = new ColumnNameFinder();

	public List<BaseQueryEntity> parseQueryEntities(List<EntityMeta> entityMetaList,
			List<BaseQueryCondition> queryConditions) {
		List<BaseQueryEntity> queryEntities = new ArrayList<>();
		// queryConditions must be non-null; only top-level entities are collected and formatted,
		// since or-children are folded into their parent's exp.
		for(BaseQueryCondition queryCondition:queryConditions){
			BaseQueryEntity queryEntity= parseQueryEntity(entityMetaList,queryCondition);
			if(queryEntity != null){
				queryEntities.add(queryEntity);
			}
		}

		IndexElementFormatter.format(queryEntities);
		return queryEntities;
	}

	/**
	 * Public so callers can parse a single condition; it is also the recursion point used by
	 * parseForOrQuery.
	 */
	public BaseQueryEntity parseQueryEntity(List<EntityMeta> entityMetaList,
											BaseQueryCondition queryCondition) {
		// A null query type fails here with NullPointerException; a type string that matches no
		// branch falls through to the exception below.
		String queryType = queryCondition.getQueryType();
		if(queryType.equals(QueryTypeEnum.equal.toString())){
			return parseForEqualQuery(entityMetaList,queryCondition);
		} else if (queryType.equals(QueryTypeEnum.like.toString())) {
			return parseForLikeQuery(entityMetaList,queryCondition);
		} else if (queryType.equals(QueryTypeEnum.isNull.toString())) {
			return parseForNullQuery(entityMetaList,queryCondition);
		} else if (queryType.equals(QueryTypeEnum.isNotNull.toString())) {
			return parseForNotNullQuery(entityMetaList,queryCondition);
		} else if (queryType.equals(QueryTypeEnum.in.toString())) {
			return parseForInQuery(entityMetaList,queryCondition);
		} else if (queryType.equals(QueryTypeEnum.notIn.toString())) {
			return parseForNotInQuery(entityMetaList,queryCondition);
		} else if (queryType.equals(QueryTypeEnum.or.toString())) {
			return parseForOrQuery(entityMetaList,queryCondition);
		} else if (queryType.equals(QueryTypeEnum.sql.toString())) {
			// Sql conditions need no metadata, as their text is copied verbatim.
			return parseForSqlQuery(queryCondition);
		}

		throw new SystemException("unsupport query type:"+queryType);
	}

	/**
	 * Builds column=value, with the value text produced by ValueFormatter; the raw value is also
	 * kept on the entity.
	 */
	BaseQueryEntity parseForEqualQuery(List<EntityMeta> entityMetaList, BaseQueryCondition queryCondition) {
		EqualQueryCondition equalQueryCondition = (EqualQueryCondition) queryCondition;
		EqualQueryEntity queryItem = new EqualQueryEntity();
		queryItem.setQueryType(queryCondition.getQueryType());
		queryItem.setPropertyName(equalQueryCondition.getPropertyName());
		queryItem.setValue(equalQueryCondition.getValue());

		String columnName = parseColumnName(entityMetaList,equalQueryCondition.getPropertyName());
		queryItem.setColumnName(columnName);

		StringBuilder sb = new StringBuilder();
		sb.append(columnName);
		sb.append("=");

		sb.append(ValueFormatter.format(queryItem.getValue()));

		queryItem.setExp(sb.toString());
		return queryItem;
	}

	BaseQueryEntity parseForLikeQuery(List<EntityMeta> entityMetaList,BaseQueryCondition queryCondition) {
		LikeQueryCondition likeQueryCondition = (LikeQueryCondition) queryCondition;
		LikeQueryEntity likeQueryEntity = new LikeQueryEntity();

		// The raw value stays on the entity, while exp holds the escaped, wildcarded form.
		likeQueryEntity.setQueryType(queryCondition.getQueryType());
		likeQueryEntity.setPropertyName(likeQueryCondition.getPropertyName());
		likeQueryEntity.setValue(likeQueryCondition.getValue());

		String columnName = parseColumnName(entityMetaList,likeQueryCondition.getPropertyName());
		likeQueryEntity.setColumnName(columnName);

		StringBuilder sb = new StringBuilder();
		sb.append(columnName);
		sb.append(" like");

		//拼装表达式、值（单引号转义）
		sb.append(" '%"+String.valueOf(likeQueryEntity.getValue()).replace("'", "''")+"%'");

		likeQueryEntity.setExp(sb.toString());
		return likeQueryEntity;
	}

	BaseQueryEntity parseForNullQuery(List<EntityMeta> entityMetaList,BaseQueryCondition queryCondition){
		NullQueryCondition nullQueryCondition = (NullQueryCondition) queryCondition;
		NullQueryEntity nullQueryEntity = new NullQueryEntity();

		nullQueryEntity.setQueryType(queryCondition.getQueryType());
		nullQueryEntity.setPropertyName(nullQueryCondition.getPropertyName());

		String columnName = parseColumnName(entityMetaList,nullQueryCondition.getPropertyName());
		nullQueryEntity.setColumnName(columnName);

		//拼装表达式、值
		StringBuilder sb = new StringBuilder();
		sb.append(columnName);
		// Null checks ignore any value and need only the column, e.g. email is null;
		// parseForNotNullQuery writes email is not null.
		sb.append(" is null");

		nullQueryEntity.setExp(sb.toString());
		return nullQueryEntity;
	}

	BaseQueryEntity parseForNotNullQuery(List<EntityMeta> entityMetaList,BaseQueryCondition queryCondition){
		NotNullQueryCondition notNullQueryCondition = (NotNullQueryCondition) queryCondition;
		NotNullQueryEntity queryEntity = new NotNullQueryEntity();

		queryEntity.setQueryType(queryCondition.getQueryType());
		queryEntity.setPropertyName(notNullQueryCondition.getPropertyName());

		String columnName = parseColumnName(entityMetaList,notNullQueryCondition.getPropertyName());
		queryEntity.setColumnName(columnName);

		//拼装表达式、值
		StringBuilder sb = new StringBuilder();
		sb.append(columnName);
		sb.append(" is not null");

		queryEntity.setExp(sb.toString());
		return queryEntity;
	}

	BaseQueryEntity parseForInQuery(List<EntityMeta> entityMetaList,BaseQueryCondition queryCondition){
		InQueryCondition inQueryCondition = (InQueryCondition) queryCondition;
		InQueryEntity inQueryEntity = new InQueryEntity();

		inQueryEntity.setQueryType(queryCondition.getQueryType());
		inQueryEntity.setPropertyName(inQueryCondition.getPropertyName());

		String columnName= parseColumnName(entityMetaList,inQueryCondition.getPropertyName());
		inQueryEntity.setColumnName(columnName);

		StringBuilder sb = new StringBuilder();
		Object[] values = inQueryCondition.getValues();
		// Each element must be non-null and an Integer or String; anything else, such as a Long,
		// throws. Strings are quoted with inner single quotes doubled, and items are joined by
		// commas without spaces, so [1, "a'b"] gives 1,'a''b'.
		for(int i=0;i<values.length;i++){
			Object value = values[i];
			Class valueType = value.getClass();
			if(valueType == int.class || valueType == Integer.class){
				sb.append(value);
			}
			else if(valueType == String.class ){
				sb.append("'").append(((String) value).replace("'", "''")).append("'");
			}
			else{
				throw new SystemException("unsupport data type:"+valueType);
			}

			if(i< values.length-1){
				sb.append(",");
			}
		}

		// The list is built first and then wrapped, giving e.g. id in (1,'a''b'); an empty array
		// gives id in ().
		String inSQL = sb.toString();

		sb = new StringBuilder();
		sb.append(columnName);
		sb.append(" in ("+inSQL+")");

		inQueryEntity.setExp(sb.toString());

		return inQueryEntity;
	}

	/**
	 * Mirrors parseForInQuery element by element and differs only in emitting not in (...).
	 */
	BaseQueryEntity parseForNotInQuery(List<EntityMeta> entityMetaList, BaseQueryCondition queryParam) {
		NotInQueryCondition notInQueryParam = (NotInQueryCondition) queryParam;
		NotInQueryEntity queryItem = new NotInQueryEntity();
		queryItem.setQueryType(queryParam.getQueryType());
		queryItem.setPropertyName(notInQueryParam.getPropertyName());

		String columnName = parseColumnName(entityMetaList,notInQueryParam.getPropertyName());
		queryItem.setColumnName(columnName);

		StringBuilder sb = new StringBuilder();
		Object[] values = notInQueryParam.getValues();
		for(int i=0;i<values.length;i++){
			Object value = values[i];
			Class valueType = value.getClass();
			if(valueType == int.class || valueType == Integer.class){
				sb.append(value);
			} else if(valueType == String.class ){
				sb.append("'").append(((String) value).replace("'", "''")).append("'");
			} else{
				throw new SystemException("unsupport data type:"+valueType);
			}

			if(i< values.length-1){
				sb.append(",");
			}
		}

		String inSQL = sb.toString();

		sb = new StringBuilder();
		sb.append(columnName);
		sb.append(" not in ("+inSQL+")");

		queryItem.setExp(sb.toString());
		return queryItem;
	}

	BaseQueryEntity parseForOrQuery(List<EntityMeta> entityMetaList,BaseQueryCondition queryCondition){
		OrQueryCondition orQueryCondition = (OrQueryCondition) queryCondition;
		OrQueryEntity orQueryEntity = new OrQueryEntity();
		orQueryEntity.setQueryType(queryCondition.getQueryType());

		StringBuilder sb = new StringBuilder();
		List<BaseQueryCondition> queryConditions = orQueryCondition.getQueryConditions();
		// With no children exp stays an empty string; otherwise each child is parsed recursively
		// and joined with or inside one pair of parentheses, e.g. children a=1 and b is null give
		// (a=1 or b is null).
		if(queryConditions.size()>0){

			sb.append("(");
			for(int i=0; i<queryConditions.size(); i++){
				BaseQueryCondition condition = queryConditions.get(i);
				// The child entity is used only for its exp: it is neither added to entityList nor
				// indexed, and an unsupported child type throws and aborts the whole or.
				BaseQueryEntity queryEntity = parseQueryEntity(entityMetaList,condition);

				String exp = queryEntity.getExp();
				sb.append(exp);
				if(i< queryConditions.size()-1){
					sb.append(" or ");
				}
			}
			sb.append(")");
		}

		String orSQL =  sb.toString();
		orQueryEntity.setExp(orSQL);

		return orQueryEntity;
	}

	/**
	 * Passes the condition's sql through as exp without column lookup or quoting, keeping
	 * propertyName and value alongside it.
	 */
	BaseQueryEntity parseForSqlQuery(BaseQueryCondition queryCondition){
		SqlQueryCondition sqlQueryCondition = (SqlQueryCondition) queryCondition;
		SqlQueryEntity sqlQueryEntity = new SqlQueryEntity();
		sqlQueryEntity.setQueryType(queryCondition.getQueryType());
		sqlQueryEntity.setPropertyName(sqlQueryCondition.getPropertyName());
		sqlQueryEntity.setValue(sqlQueryCondition.getValue());
		// 表达式即已替换占位符的sql
		sqlQueryEntity.setExp(sqlQueryCondition.getSql());
		return sqlQueryEntity;
	}

	/**
	 * 解析queryParam的columnName
	 * @param entityMetaList
	 * @param propertyName
	 * @return
	 */
	String parseColumnName(List<EntityMeta> entityMetaList, String propertyName){
		String columnName = columnNameFinder.getColumnName(entityMetaList,propertyName);
		if(columnName == null){
			throw new SystemException("cannot find column name,property name:"+propertyName);
		}

		return columnName;
	}
}
