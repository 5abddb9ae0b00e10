/*
 * Describes one .sql script found on the classpath, named module_version; user_1.0.1.sql gives
 * module user and module version 1.0.1. Per ScriptRulesTest, a name with no underscore or with a
 * second one, such as user.sql or user_role_1.0.1.sql, yields no SQLFile at all.
 */
package io.wellazo.dal.dsm.config.model;

import org.springframework.core.io.Resource;

/**
 * 类路径下的sql脚本文件
 */
public class SQLFile {

    private String fileName;

    private Resource resource;

    private String module;

    private String moduleVersion;

    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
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

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
