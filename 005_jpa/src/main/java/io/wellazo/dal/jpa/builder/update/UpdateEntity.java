/*
 * Carries the model for ActionSQL templates: the entity's metadata, plus its id field and the
 * other fields that had non-null values.
 */
package io.wellazo.dal.jpa.builder.update;

import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.model.FieldEntity;

import java.util.List;

/**
 * Extends EntityMeta so that tableName, copied from the registered metadata, sits on the same
 * model object as the fields.
 */
public class UpdateEntity extends EntityMeta {
    // 主键字段
    private FieldEntity idEntity;
    // 多个非id字段
    private List<FieldEntity> notIdEntityList;

    public FieldEntity getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(FieldEntity idEntity) {
        this.idEntity = idEntity;
    }

    public List<FieldEntity> getNotIdEntityList() {
        return notIdEntityList;
    }

    public void setNotIdEntityList(List<FieldEntity> notIdEntityList) {
        this.notIdEntityList = notIdEntityList;
    }
}
