/*
 * Entity metadata extended with one id field entity, whose value FindListBuilder binds as the
 * query's id parameter.
 */
package io.wellazo.dal.jpa.builder.find;

import io.wellazo.dal.jpa.metadata.EntityMeta;
import io.wellazo.dal.jpa.model.FieldEntity;

public class FindListEntity extends EntityMeta {

    /**
     * 但其中的列表数据，传递一个list进行查询
     */
    FieldEntity idEntity;

    public FieldEntity getIdEntity() {
        return idEntity;
    }

    public void setIdEntity(FieldEntity idEntity) {
        this.idEntity = idEntity;
    }
}
