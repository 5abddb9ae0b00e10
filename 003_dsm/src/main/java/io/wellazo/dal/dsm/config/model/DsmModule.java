/*
 * Carries one script of an application version: the version it belongs to, the script's name, path
 * and classpath resource, its module and module version, and its parsed statements. In the naming
 * the tests use, user_1.0.1.sql has module user and module version 1.0.1.
 */
package io.wellazo.dal.dsm.config.model;

import java.util.List;
import org.springframework.core.io.Resource;

/**
 * 一个模块版本
 */
public class DsmModule {

    private String version;

    private String fileName;

    private String module;

    private String moduleVersion;

    private String filePath;

    private Resource resource;

    /**
     * One DsmCommand per statement; the parser tested in ScriptRulesTest drops comment lines and
     * leaves out a trailing statement with no semicolon.
     */
    private List<DsmCommand> commandList;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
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

    public Resource getResource() {
        return resource;
    }

    public void setResource(Resource resource) {
        this.resource = resource;
    }

    public List<DsmCommand> getCommandList() {
        return commandList;
    }

    public void setCommandList(List<DsmCommand> commandList) {
        this.commandList = commandList;
    }
}
