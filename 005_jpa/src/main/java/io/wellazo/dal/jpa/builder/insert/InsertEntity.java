/*
 * Entity metadata plus the field entities that have non-null values to insert, with the id field
 * also kept separately. InsertEntityParser fills it, and InsertBuilder uses it as both template
 * model and argument source.
 */
package io.wellazo.dal.jpa.builder.insert;

import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.model.FieldEntity;

import java.util.List;

public class InsertEntity extends EntityMeta {

    /**
     * The same FieldEntity object is also in entityList; this stays null when the id value was
     * null.
     */
    private FieldEntity idEntity;

    private List<FieldEntity> entityList;

    public List<FieldEntity> getEntityList() {
        return entityList;
    }

    public void setEntityList(List<FieldEntity> entityList) {
        this.entityList = entityList;
    }

    public FieldEntity getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(FieldEntity idEntity) {
        this.idEntity = idEntity;
    }
}
