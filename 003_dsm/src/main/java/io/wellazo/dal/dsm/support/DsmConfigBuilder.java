/*
 * Holds one shared DsmConfig, created at class load and returned by every instance() call.
 */
package io.wellazo.dal.dsm.support;

import io.wellazo.dal.dsm.config.model.DsmConfig;

public class DsmConfigBuilder {

    private static DsmConfig dsm = new DsmConfig();

    public static DsmConfig instance(){
        return dsm;
    }

}
