/*
 * Reads a field's value through its bean getter, not through the field itself, wrapping
 * reflection's checked exceptions in SystemException.
 */
package io.wellazo.dal.jpa.support;

import io.wellazo.core.exception.SystemException;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.springframework.beans.BeanUtils;

public class BeanPropertyReader {

	/**
	 * Reads the field's value through its bean getter.
	 */
	public static Object getPropertyValue(Object bean, Field field){
		// Looked up through Spring BeanUtils by the field's name, so the field needs a bean
		// property with a getter of the same name.
		PropertyDescriptor propertyDescriptor = BeanUtils.getPropertyDescriptor(bean.getClass(), field.getName());
		Method readMethod = propertyDescriptor.getReadMethod();
		// A public getter on a non-public class can't be invoked reflectively from outside its
		// package unless it is made accessible first.
		if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
			readMethod.setAccessible(true);
		}
		// Both checked exceptions become an unchecked SystemException, so callers declare nothing.
		try {
			return readMethod.invoke(bean);
		} catch (IllegalAccessException e) {
			throw new SystemException(e);
		} catch (InvocationTargetException e) {
			throw new SystemException(e);
		}
	}
}
