/*
 * Collects the application versions to apply, each with its module scripts, built through chained
 * newVersion calls that return this same config.
 */
package io.wellazo.dal.dsm.config.model;

import io.wellazo.core.exception.ApplicationException;

import java.util.ArrayList;
import java.util.List;

/**
 * 代码中声明的dsm配置
 */
public class DsmConfig {
    //应用版本列表
    private List<DsmVersion> versionList = new ArrayList<>();

    /**
     * 新建应用版本
     */
    public DsmConfig newVersion(String version, DsmModule[] modules) {
        addVersion(new DsmVersion(version, modules));
        return this;
    }

    /**
     * 新建应用版本
     */
    public DsmConfig newVersion(String version, String[] modules) {
        // Each entry names a script as module_version without the '.sql' suffix, since scripts are
        // matched on the part before the extension. For example, order_1.0.1 yields module order
        // and version 1.0.1. An entry that does not split into exactly two parts throws
        // ApplicationException.
        DsmModule[] dsmModules = new DsmModule[modules.length];

        for (int i = 0; i < modules.length; i++) {
            String fileName = modules[i];
            String[] arr = fileName.split("_");
            if (arr == null || arr.length != 2) {
                throw new ApplicationException("script file name invalid:" + fileName);
            }

            DsmModule module = new DsmModule();
            module.setVersion(version);
            module.setFileName(fileName);
            module.setModule(arr[0]);
            module.setModuleVersion(arr[1]);

            dsmModules[i] = module;
        }

        return newVersion(version, dsmModules);
    }

    public List<DsmVersion> getVersionList() {
        return versionList;
    }

    public void setVersionList(List<DsmVersion> versionList) {
        this.versionList = versionList;
    }

    public void addVersion(DsmVersion dsmVersion) {
        getVersionList().add(dsmVersion);
    }
}
