/*
 * Swaps the ordering values of pairs of rows in one table. For each sort item it reads the integer
 * column of the source row and of the target row, then writes each value into the other row. Table
 * and column names are spliced into the SQL text by withNames, while ids and values are bound as
 * named parameters.
 */
package io.wellazo.dal.jdbc.support.sort.processor;

import io.wellazo.dal.jdbc.NamedParameterJdbcTemplate;
import io.wellazo.dal.jdbc.support.sort.model.Sort;
import io.wellazo.dal.jdbc.support.sort.model.SortItem;

import java.util.HashMap;
import java.util.Map;

/**
 * 排序处理器
 */
public class SortProcessor {
	
	NamedParameterJdbcTemplate namedParameterJdbcTemplate;
	
	/**
	 * 构造函数
	 */
	public SortProcessor() {
		
	}
	
	/**
	 * 构造函数
	 * @param namedParameterJdbcTemplate
	 */
	public SortProcessor(NamedParameterJdbcTemplate namedParameterJdbcTemplate) {
		this.namedParameterJdbcTemplate = namedParameterJdbcTemplate;
	}
	
	/**
	 * 排序接口
	 * @param tableName
	 * @param idName
	 * @param fieldName
	 * @param sort
	 */
	public void sort(String tableName, String idName, String fieldName, Sort sort) {
		// A null sort or a null item list does nothing. Items run in list order, so a later swap
		// reads values already changed by an earlier one.
		if (sort == null || sort.getItems() == null) {
			return;
		}
		for(SortItem item : sort.getItems()) {
			sortItem(tableName, idName, fieldName, item);
		}
	}
	
	public <ID> void sortItem(String tableName, String idName, String fieldName, SortItem sortItem) {

		String sourceId = sortItem.getSourceId();
		String targetId = sortItem.getTargetId();
		
		String sql = "select :fieldName from :tableName where :idName=:sourceId";
		Map<String, Object> paramMap = new HashMap<String, Object>();
		paramMap.put("tableName", tableName);
		paramMap.put("idName", idName);
		paramMap.put("sourceId", sourceId);
		paramMap.put("targetId", targetId);
		paramMap.put("fieldName", fieldName);
		// withNames runs before execution, so only :sourceId or :targetId is left to bind, and the
		// other map entries go unused. Spring's queryForObject requires exactly one row.
		Integer sourceValue = namedParameterJdbcTemplate.queryForObject(withNames(sql, tableName, idName, fieldName), paramMap, Integer.class);
		
		sql = "select :fieldName from :tableName where :idName=:targetId";
		Integer targetValue = namedParameterJdbcTemplate.queryForObject(withNames(sql, tableName, idName, fieldName), paramMap, Integer.class);
		
		// Example: if the source row holds 3 and the target row holds 7, then after both updates
		// the source holds 7 and the target holds 3.
		sql = "update :tableName set :fieldName=:targetValue where :idName=:sourceId";
		paramMap = new HashMap<String, Object>();
		paramMap.put("tableName", tableName);
		paramMap.put("idName", idName);
		paramMap.put("sourceId", sourceId);
		paramMap.put("targetId", targetId);
		paramMap.put("fieldName", fieldName);
		paramMap.put("targetValue", targetValue);
		namedParameterJdbcTemplate.update(withNames(sql, tableName, idName, fieldName), paramMap);
		
		sql = "update :tableName set :fieldName=:sourceValue where :idName=:targetId";
		paramMap = new HashMap<String, Object>();
		paramMap.put("tableName", tableName);
		paramMap.put("idName", idName);
		paramMap.put("sourceId", sourceId);
		paramMap.put("targetId", targetId);
		paramMap.put("fieldName", fieldName);
		paramMap.put("sourceValue", sourceValue);
		namedParameterJdbcTemplate.update(withNames(sql, tableName, idName, fieldName), paramMap);
		
	}
	
	/**
	 * 表名和列名不能作为参数绑定
	 */
	String withNames(String sql, String tableName, String idName, String fieldName) {
		// String.replace substitutes every occurrence literally, so the names go into the SQL text
		// exactly as given.
		return sql.replace(":tableName", tableName).replace(":idName", idName).replace(":fieldName", fieldName);
	}

}
