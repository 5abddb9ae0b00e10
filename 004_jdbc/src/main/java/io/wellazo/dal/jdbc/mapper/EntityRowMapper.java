/*
 * Maps each result row onto a new instance of the given class through a BeanPropertyRowMapper
 * built once in the constructor, which matches columns to bean properties by name.
 */
package io.wellazo.dal.jdbc.mapper;

import java.sql.ResultSet;
import java.sql.SQLException;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.RowMapper;

public class EntityRowMapper<T> implements RowMapper<T> {

	
	private Class<T> modelClass;
	
	private BeanPropertyRowMapper<T> beanPropertyRowMapper;
	
	public EntityRowMapper(Class<T> modelClass) {
		this.modelClass = modelClass;
		this.beanPropertyRowMapper = BeanPropertyRowMapper.newInstance(modelClass);
	}

	@Override
	public T mapRow(ResultSet rs, int rowNum) throws SQLException {
		return beanPropertyRowMapper.mapRow(rs, rowNum);
	}

}
