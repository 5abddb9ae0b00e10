/*
 * Builds the table mapping of each @Entity class under a package and keeps it in a static map
 * keyed by class, so every instance and the static getters share one registry. scan finds the
 * classes, parseEntityMeta reads @Table, @Column, @Id and @GeneratorValue from them, and addIndex
 * marks the ends of the non-id list. getEntityMeta throws for any class not registered, so scan
 * must run before any lookup.
 */
package io.wellazo.dal.jpa.metadata;

import io.wellazo.core.exception.SystemException;
import io.wellazo.core.resolver.AnnotationResourceResolver;
import io.wellazo.dal.jpa.annotation.Column;
import io.wellazo.dal.jpa.annotation.Entity;
import io.wellazo.dal.jpa.annotation.GeneratorValue;
import io.wellazo.dal.jpa.annotation.Id;
import io.wellazo.dal.jpa.annotation.Table;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;

public class EntityMetaRegister {

	private static Logger logger = LoggerFactory.getLogger(EntityMetaRegister.class);

	private static Map<Class, EntityMeta> entityMetaMap = new HashMap<Class, EntityMeta>();

	public void scan(String basePackage){
		Set<Class> classSet = AnnotationResourceResolver.resolve(basePackage, Entity.class);
		if (classSet != null && classSet.size() > 0) {
			for (Class cls : classSet) {
				Entity entity = (Entity) cls.getAnnotation(Entity.class);
				EntityMeta entityMeta = parseEntityMeta(cls, entity);
				// Classes without a @Table declared on them come back null and are left out, so a
				// later lookup for them throws.
				if(entityMeta != null){
					entityMetaMap.put(cls, entityMeta);
				}
			}
		}
	}

	private EntityMeta parseEntityMeta(Class entityClass, Entity entity){
		EntityMeta entityMeta = new EntityMeta();
		entityMeta.setEntityClass(entityClass);
		entityMeta.setEntityAlias(entityClass.getSimpleName());

		// Only a @Table declared on the class itself counts, not one inherited from a superclass.
		Table table = (Table)entityClass.getDeclaredAnnotation(Table.class);
		if(table == null){
			return null;
		}

		entityMeta.setTableName(table.name());

		// Only fields declared on this class are seen, so fields of superclasses are not mapped;
		// fields without @Column are skipped.
		Field[] fields = entityClass.getDeclaredFields();
		if(fields != null && fields.length > 0){
			for(Field field : fields){
				Column column = field.getAnnotation(Column.class);
				if(column !=null) {
					FieldMeta fieldMeta = new FieldMeta(field);
					fieldMeta.setFieldName(field.getName());
					fieldMeta.setFieldNameOfFirstUpper(toUpperCaseFirstOne(field.getName()));
					fieldMeta.setFieldType(field.getType().getName());
					fieldMeta.setColumnName(column.name());
					fieldMeta.setNotNull(column.notNull());
					fieldMeta.setLength(column.length());

					Id id = field.getAnnotation(Id.class);
					if(id != null){
						fieldMeta.setId(id);
					}else{
						// Only non-id fields get an example value, and only String or int/Integer
						// types have one; for any other type eg stays unset.
						String eg = getRandomEgValue(field.getType());
						if(eg != null) {
							fieldMeta.setEg(eg);
						}
					}
					GeneratorValue generatorValue = field.getAnnotation(GeneratorValue.class);
					if(generatorValue != null) {
						fieldMeta.setGeneratorValue(generatorValue);
					}

					entityMeta.getPropertyList().add(fieldMeta);
					if(id != null){
						entityMeta.setIdProperty(fieldMeta);
					}else {
						entityMeta.getNotIdPropertyList().add(fieldMeta);
					}
				}
			}
		}

		addIndex(entityMeta.getNotIdPropertyList());

		return entityMeta;
	}

	/**
	 * Sets first on index 0 and last on index size - 1: with three fields the first and third are
	 * marked, a single field gets both flags, and an empty list marks nothing.
	 */
	void addIndex(List<FieldMeta> fieldMetaList){
		int size = fieldMetaList.size();
		for(int i = 0; i < size; i++){
			FieldMeta fieldMeta = fieldMetaList.get(i);
			if(i == 0){
				fieldMeta.setFirst("Y");
			}
			if(i == size - 1){
				fieldMeta.setLast("Y");
			}
		}
	}

	String getRandomEgValue(Class propertyType){
		if(String.class == propertyType){
			return "@text32";
		}else if(Integer.class == propertyType || int.class == propertyType){
			return "@int16";
		}

		return null;
	}

	String toUpperCaseFirstOne(String name) {
		return name.substring(0,1).toUpperCase() + name.substring(1);
	}

	public static EntityMeta getEntityMeta(Class entityClass){
		EntityMeta entityMeta = entityMetaMap.get(entityClass);
		if(entityMeta == null){
			throw new SystemException("not found entity meta,class:" + entityClass.getName());
		}

		return entityMeta;
	}

	/**
	 * A copy of the class's metadata with the alias of one table in one query, so that the shared
	 * metadata never carries an alias.
	 */
	public static EntityMeta getEntityMeta(Class entityClass, String tableAlias){
		EntityMeta entityMeta = new EntityMeta();
		// copyProperties copies references, so the copy shares the field lists and FieldMeta
		// objects with the registered metadata; changing them changes them for every query.
		BeanUtils.copyProperties(getEntityMeta(entityClass), entityMeta);
		entityMeta.setTableAlias(tableAlias);
		return entityMeta;
	}
}
