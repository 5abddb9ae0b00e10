/*
 * Pairs an application version string with its modules; only the modules have a getter, and it
 * returns the stored array itself.
 */
package io.wellazo.dal.dsm.config.model;

/**
 * 应用版本
 */
public class DsmVersion {

    private String version;

    private DsmModule[] modules;

    public DsmVersion(String version, DsmModule[] modules) {
        this.version = version;
        this.modules = modules;
    }

    public DsmModule[] getModules() {
        return modules;
    }
}
