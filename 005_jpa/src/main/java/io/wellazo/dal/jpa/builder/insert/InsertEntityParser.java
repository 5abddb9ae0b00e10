/*
 * Reads an entity object into an InsertEntity for InsertBuilder. The class's registered metadata
 * is copied onto the result, and then each property is read, either from its generator annotation
 * or from the object's getter. Null values are skipped, and the remaining values are wrapped as
 * FieldEntity items, with the id item also stored on its own. The JdbcTemplate is used only by the
 * increment strategy, which reads the column's current maximum.
 */
package io.wellazo.dal.jpa.builder.insert;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.utils.UuidGenerator;
import io.wellazo.dal.jpa.annotation.GeneratorType;
import io.wellazo.dal.jpa.annotation.GeneratorValue;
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
import org.springframework.jdbc.core.JdbcTemplate;

/**
 * 将对象的数据转换为InsertEntity实例
 */
public class InsertEntityParser {
    private JdbcTemplate jdbcTemplate;

    public InsertEntityParser(JdbcTemplate jdbcTemplate) {
        this.jdbcTemplate = jdbcTemplate;
    }

    /**
     * The entity must be non-null, since its runtime class selects the metadata.
     */
    public InsertEntity parse(Object entity){
        InsertEntity insertEntity = new InsertEntity();

        Class entityClass = entity.getClass();
        EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(entityClass);
        BeanUtils.copyProperties(entityMeta,insertEntity);

        for(FieldMeta fieldMeta: entityMeta.getPropertyList()){
            Object value = getPropertyValue(entity,entityMeta, fieldMeta);

            // Skipped properties get no FieldEntity, so they are left out of the insert.
            if(value == null){
                continue;
            }
            FieldEntity fieldItem = new FieldEntity();
            BeanUtils.copyProperties(fieldMeta,fieldItem);
            fieldItem.setValue(value);

            // The id flag is copied from the FieldMeta; if several fields carry it, the last one
            // with a value wins.
            if(fieldItem.getId() != null){
                insertEntity.setIdEntity(fieldItem);
            }

            // The list is created only when the first value is found, so it remains null when
            // every value was null.
            if(insertEntity.getEntityList() == null){
                insertEntity.setEntityList(new ArrayList<>());
            }
            insertEntity.getEntityList().add(fieldItem);
        }

        IndexElementFormatter.format(insertEntity.getEntityList());
        return insertEntity;
    }


    Object getPropertyValue(Object entity,EntityMeta entityMeta, FieldMeta fieldMeta){
        GeneratorValue generatorValue = fieldMeta.getGeneratorValue();
        // A generator annotation takes precedence: the generated value is used and the object's
        // own property is never read.
        if(generatorValue == null){
            return getPropertyValueFromEntity(entity, entityMeta, fieldMeta);
        }
        return getPropertyValueFromGenerator(entity, entityMeta,fieldMeta);
    }

    /**
     * 目前支持uuid和自增值进行计算
     * @param entityMeta
     * @param fieldMeta
     * @return
     */
    Object getPropertyValueFromGenerator(Object entity,EntityMeta entityMeta, FieldMeta fieldMeta){
        GeneratorValue generatorValue = fieldMeta.getGeneratorValue();
        GeneratorType generatorType = generatorValue.strategy();
        // auto is handled exactly like uuid, with the length taken from the annotation.
        if(generatorType == GeneratorType.auto || generatorType == GeneratorType.uuid){
            return UuidGenerator.getRandomIdByUUID(generatorValue.length());
        }

        if(generatorType == GeneratorType.increment){
            // Example: a current maximum of 41 yields 42 for the new row.
            Integer max = max(entity,entityMeta,fieldMeta);
            // 空表时max为null，从1开始
            return max == null ? 1 : max.intValue() + 1;
        }

        // Any strategy other than auto, uuid or increment ends here with a SystemException.
        throw new SystemException("unsupport generator type:" + generatorType.toString());
    }

    /**
     * 找到该列的最大值
     * @param entityMeta
     * @param fieldMeta
     * @return
     */
    Integer max(Object entity,EntityMeta entityMeta, FieldMeta fieldMeta){
        // Column and table names are formatted into the text, so the query binds no parameters; an
        // aggregate without grouping returns one row, and it holds null when the table is empty.
        String sql = String.format("select max(%s) from %s",fieldMeta.getColumnName() ,entityMeta.getTableName());
        return jdbcTemplate.queryForObject(sql, Integer.class);
    }

    Object getPropertyValueFromEntity(Object entity,EntityMeta entityMeta, FieldMeta fieldMeta){
        // The class must have a readable property named by fieldName, as the read method is used
        // without a null check.
        PropertyDescriptor propertyDescriptor = BeanUtils.getPropertyDescriptor(entity.getClass(), fieldMeta.getFieldName());
        Method readMethod = propertyDescriptor.getReadMethod();
        // Calling a public getter declared in a non-public class from another package fails with
        // IllegalAccessException unless access is opened first.
        if (!Modifier.isPublic(readMethod.getDeclaringClass().getModifiers())) {
            readMethod.setAccessible(true);
        }

        // Both reflection failures are rethrown as SystemException; for InvocationTargetException
        // the getter's own exception becomes part of the wrapped cause chain.
        try {
            return readMethod.invoke(entity);
        } catch (IllegalAccessException e) {
            throw new SystemException(e);
        } catch (InvocationTargetException e) {
            throw new SystemException(e);
        }
    }
}
