/*
 * Turns a property name used in a query into a column name by searching the metadata of the
 * query's tables. A bare name is looked up across every table and gives the plain column. An
 * alias.field path is looked up only in tables with that alias and gives the column qualified by
 * the alias. Names that resolve to nothing, or that have more than one dot, throw.
 */
package io.wellazo.dal.jpa.support;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.FieldMeta;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ColumnNameFinder {

	public String getColumnName(List<EntityMeta> entityMetaList, String propertyName){
		String columnName = null;
		String[]arr = propertyName.split("\\.");
		if(arr.length == 1){
			columnName = getColumnNameForName(entityMetaList, propertyName);
		}else if(arr.length == 2){
			String tableAlias = arr[0];
			String fieldName = arr[1];
			columnName = getColumnNameForPath(entityMetaList, tableAlias, fieldName);
		}else{
			throw new SystemException("invalid propertyName:" + propertyName);
		}
		if(columnName == null){
			throw new SystemException("cannot found invalid column name for property name:" + propertyName);
		}

		return columnName;
	}

	/**
	 * When several tables have the same field name, the table later in the list wins, because its
	 * entry overwrites the earlier one.
	 */
	protected String getColumnNameForName(List<EntityMeta> entityMetaList, String propertyName){
		Map<String, FieldMeta> fieldMetaMap = new HashMap<String, FieldMeta>();
		for(EntityMeta entityMeta : entityMetaList){
			for(FieldMeta fieldMeta : entityMeta.getPropertyList()){
				fieldMetaMap.put(fieldMeta.getFieldName(), fieldMeta);
			}
		}

		FieldMeta fieldMeta = fieldMetaMap.get(propertyName);
		if(fieldMeta == null){
			return null;
		}

		return fieldMeta.getColumnName();
	}

	protected String getColumnNameForPath(List<EntityMeta> entityMetaList,String tableAlias,  String propertyName){
		Map<String, FieldMeta> fieldMetaMap = new HashMap<String, FieldMeta>();
		for(EntityMeta entityMeta : entityMetaList){
			String alias = entityMeta.getTableAlias();
			// Metadata without an alias never matches, since equals with a null argument is false.
			if(!tableAlias.equals(alias)){
				continue;
			}

			for(FieldMeta fieldMeta : entityMeta.getPropertyList()){
				fieldMetaMap.put(fieldMeta.getFieldName(), fieldMeta);
			}
		}

		FieldMeta fieldMeta = fieldMetaMap.get(propertyName);
		if(fieldMeta == null){
			return null;
		}

		String columnName = fieldMeta.getColumnName();
		if(columnName == null){
			return null;
		}

		// For example, alias "u", field "userName" and column user_name give "u.user_name".
		columnName = tableAlias +"."+columnName;
		return columnName;
	}

}
