/*
 * Reads every mapped property of an entity through its getter and turns the non-null ones into an
 * UpdateEntity for UpdateAction. Registered metadata is copied onto the result first. Each value
 * is then filed as the id field or appended to the non-id list, and that list is put in order for
 * the template at the end.
 */
package io.wellazo.dal.jpa.builder.update;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.metadata.FieldMeta;
import io.wellazo.dal.jpa.model.FieldEntity;
import io.wellazo.dal.jpa.support.IndexElementFormatter;

import java.beans.PropertyDescriptor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;

import org.springframework.beans.BeanUtils;

public class UpdateEntityParser {
    public UpdateEntity parse(Object entity){
        UpdateEntity updateEntity = new UpdateEntity();
        // 插入EntityMeta所有属性

        Class entityClass = entity.getClass();
        EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(entityClass);
        // Spring's copyProperties copies the matching readable properties, which gives the model
        // its tableName and other metadata.
        BeanUtils.copyProperties(entityMeta, updateEntity);

        for (FieldMeta fieldMeta : entityMeta.getPropertyList()) {
            Object value = getPropertyValue(entity, fieldMeta);
            // Skipping nulls makes this a partial update: only properties that hold a value reach
            // the set clause.
            if(value == null){
                continue;
            }
            // 如果不为null，则添加为更新字段
            FieldEntity fieldItem = new FieldEntity();
            BeanUtils.copyProperties(fieldMeta, fieldItem);
            fieldItem.setValue(value);
            // A non-null id on the field metadata marks the key field. If several fields carry
            // one, the last non-null one wins.
            if(fieldMeta.getId() != null) {
                // 主键字段
                updateEntity.setIdEntity(fieldItem);
            }else{
                // 非主键字段
                if(updateEntity.getNotIdEntityList() == null) {
                    updateEntity.setNotIdEntityList(new ArrayList<>());
                }
                updateEntity.getNotIdEntityList().add(fieldItem);
            }
        }

        // 格式化顺序
        IndexElementFormatter.format(updateEntity.getNotIdEntityList());

        return updateEntity;
    }

    Object getPropertyValue(Object entity, FieldMeta fieldMeta) {
        PropertyDescriptor propertyDescriptor = BeanUtils.getPropertyDescriptor(entity.getClass(), fieldMeta.getFieldName());
        Method readMethod = propertyDescriptor.getReadMethod();
        // A public getter declared in a non-public class cannot be invoked reflectively without
        // setAccessible.
        if(!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
            readMethod.setAccessible(true);
        }
        // Both checked reflection failures are wrapped in SystemException. An exception thrown by
        // the getter itself arrives as InvocationTargetException.
        try{
            return readMethod.invoke(entity);
        }catch (IllegalAccessException e){
            throw new SystemException(e);
        }catch (InvocationTargetException e){
            throw  new SystemException(e);
        }
    }
}
