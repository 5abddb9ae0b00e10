/*
 * Maps one JDBC row onto a new instance of an entity class, using the registered metadata to pair
 * each @Column field with its column. mapRow creates the instance, then for every mapped field
 * reads the column through getValue according to the field's type and passes the value to the
 * field's setter. Reflection and SQL failures are rethrown as SystemException.
 */
package io.wellazo.dal.jpa.support;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.metadata.FieldMeta;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

import org.springframework.beans.BeanUtils;
import org.springframework.jdbc.core.RowMapper;

public class EntityRowMapper<T> implements RowMapper<T> {

	private Class<T> entityClass;

	public EntityRowMapper(Class<T> entityClass){
		this.entityClass = entityClass;
	}

	@Override
	public T mapRow(ResultSet rs, int rowNum) throws SQLException {
		try {
			// newInstance needs an accessible no-argument constructor on the entity class.
			T entity = entityClass.newInstance();
			EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(entityClass);
			for(FieldMeta fieldMeta : entityMeta.getPropertyList()){
				Field field = fieldMeta.getField();
				// Values go through the property's setter, found by field name, not into the field
				// directly.
				PropertyDescriptor modelPd = BeanUtils.getPropertyDescriptor(entityClass,field.getName());
				Method writeMethod = modelPd.getWriteMethod();
				// A setter declared in a non-public class cannot be invoked by reflection from
				// outside its package unless made accessible.
				if (!Modifier.isPublic(writeMethod.getDeclaringClass().getModifiers())) {
					writeMethod.setAccessible(true);
				}

				// The column is read by its bare name, without any table alias.
				Object columnValue = getValue(field, rs, fieldMeta.getColumnName());
				writeMethod.invoke(entity, columnValue);
			}
			return entity;
		} catch (InstantiationException e) {
			throw new SystemException(e);
		} catch (IllegalAccessException e) {
			throw new SystemException(e);
		} catch (InvocationTargetException e) {
			throw new SystemException(e);
		}
	}

	/**
	 * Reads the column with the getter for the field's type; any type not listed throws. A NULL
	 * column gives null, or 0 for a primitive numeric field.
	 */
	Object getValue(Field field, ResultSet rs, String columnName){
		try {
			Class<?> fieldType = field.getType();
			Object value = null;
			if (fieldType == String.class) {
				value = rs.getString(columnName);
			} else if (fieldType == int.class || fieldType == Integer.class) {
				value = rs.getInt(columnName);
			} else if (fieldType == float.class || fieldType == Float.class) {
				value = rs.getFloat(columnName);
			} else if (fieldType == double.class || fieldType == Double.class) {
				value = rs.getDouble(columnName);
			}else if (fieldType == Date.class || fieldType == java.sql.Date.class) {
				// A java.util.Date field gets a Timestamp, which keeps the time of day.
				value = fieldType == Date.class ? rs.getTimestamp(columnName) : rs.getDate(columnName);
			}else if (fieldType == Timestamp.class) {
				value = rs.getTimestamp(columnName);
			}else{
				throw new SystemException("unsupport data type:" + fieldType);
			}
			// wasNull reports on the last get call, so this check must come after the read. A
			// primitive field keeps 0 because invoking a setter that takes a primitive with null
			// would throw.
			if (rs.wasNull() && !fieldType.isPrimitive()) {
				value = null;
			}
			return value;
		} catch (SQLException e) {
			throw new SystemException(e);
		}
	}
}
