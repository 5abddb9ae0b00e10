package io.wellazo.dal.jpa.builder.update;

import io.wellazo.dal.jpa.criterial.entity.BaseQueryEntity;
import io.wellazo.dal.jpa.criterial.entity.TableEntity;

import java.util.List;

/**
 * Template model for criteria statements. queryEntityList stays null when there are no conditions,
 * so the template's ?? test drops the whole where clause.
 */
public class CriteriaUpdateEntity {
    private TableEntity tableEntity;
    private List<BaseQueryEntity> queryEntityList;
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
}
