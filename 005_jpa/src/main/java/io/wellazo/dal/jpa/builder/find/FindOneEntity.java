/*
 * Entity metadata plus the id field entity holding the requested id, used by FindOneBuilder as its
 * template model and argument source.
 */
package io.wellazo.dal.jpa.builder.find;

import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.model.FieldEntity;

public class FindOneEntity extends EntityMeta {

    FieldEntity idEntity;

    public FieldEntity getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(FieldEntity idEntity) {
        this.idEntity = idEntity;
    }
}
