/*
 * Builds a FindOneEntity by copying the class's registered metadata onto a new object with Spring
 * BeanUtils, which matches properties by name. It then copies the id property's metadata into a
 * new FieldEntity and sets the requested id as that field's value.
 */
package io.wellazo.dal.jpa.builder.find;

import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.metadata.EntityMetaRegister;
import io.wellazo.dal.jpa.model.FieldEntity;

import org.springframework.beans.BeanUtils;

public class FindOneEntityParser {

    public FindOneEntity parse(Class entityClass,Object id){
        FindOneEntity findOneEntity = new FindOneEntity();
        EntityMeta entityMeta = EntityMetaRegister.getEntityMeta(entityClass);
        BeanUtils.copyProperties(entityMeta,findOneEntity);

        FieldEntity idEntity = new FieldEntity();
        BeanUtils.copyProperties(entityMeta.getIdProperty(),idEntity);
        idEntity.setValue(id);

        findOneEntity.setIdEntity(idEntity);
        return findOneEntity;
    }
}
