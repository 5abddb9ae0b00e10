/*
 * Maps one row of the migration history table. The DsmProcessor tests expect one row per applied
 * script: two versions of a module give two rows, a rerun adds none, and a failed script leaves
 * none. The two-argument constructor sets only module and moduleVersion; the other fields stay
 * unset until a caller sets them.
 */
package io.wellazo.dal.dsm.repository.model;

import java.sql.Timestamp;

/**
 * pts_dsm_schema_history表的一行
 */
public class DsmSchemaHistory {

    private String id;

    private String appVersion;

    private String module;

    private String moduleVersion;

    /**
     * A primitive int, so a new instance starts at 0 rather than null.
     */
    private int status;

    private String errorMsg;

    /**
     * java.sql.Timestamp, so the value maps directly to a SQL timestamp column.
     */
    private Timestamp createTime;

    private Timestamp updateTime;

    public DsmSchemaHistory() {
    }

    public DsmSchemaHistory(String module, String moduleVersion) {
        this.module = module;
        this.moduleVersion = moduleVersion;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getModuleVersion() {
        return moduleVersion;
    }

    public void setModuleVersion(String moduleVersion) {
        this.moduleVersion = moduleVersion;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public Timestamp getCreateTime() {
        return createTime;
    }

    public void setCreateTime(Timestamp createTime) {
        this.createTime = createTime;
    }

    public Timestamp getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Timestamp updateTime) {
        this.updateTime = updateTime;
    }
}
