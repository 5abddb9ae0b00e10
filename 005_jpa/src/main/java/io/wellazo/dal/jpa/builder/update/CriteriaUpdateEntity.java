package io.wellazo.dal.jpa.builder.update;

import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.TableEntity;
import io.wellazo.dal.jpa.model.FieldEntity;

import java.util.List;

/**
 * Template model for criteria statements. queryEntityList stays null when there are no conditions,
 * so the template's ?? test drops the whole where clause. valueEntityList holds the columns an
 * update sets.
 */
public class CriteriaUpdateEntity {
    private TableEntity tableEntity;
    private List<BaseQueryEntity> queryEntityList;
    private List<FieldEntity> valueEntityList;
    public TableEntity getTableEntity() {
        return tableEntity;
    }

    public void setTableEntity(TableEntity tableEntity) {
        this.tableEntity = tableEntity;
    }

    public List<BaseQueryEntity> getQueryEntityList() {
        return queryEntityList;
    }

    public void setQueryEntityList(List<BaseQueryEntity> queryEntityList) {
        this.queryEntityList = queryEntityList;
    }

    public List<FieldEntity> getValueEntityList() {
        return valueEntityList;
    }

    public void setValueEntityList(List<FieldEntity> valueEntityList) {
        this.valueEntityList = valueEntityList;
    }
}
