/*
 * Routes each connection request to a target pool picked by the key from
 * DynamicDataSourceKeyHolder, and falls back to the key "default" when none is set. Targets can be
 * added or removed at runtime. Each change hands the map back to setTargetDataSources, which
 * reruns afterPropertiesSet so Spring rebuilds its resolved lookup map.
 */
package io.wellazo.dal.datasource;

import io.wellazo.dal.datasource.holder.DynamicDataSourceKeyHolder;

import java.util.HashMap;
import java.util.Map;

import javax.sql.DataSource;

import org.springframework.jdbc.datasource.lookup.AbstractRoutingDataSource;
import org.springframework.util.StringUtils;

/**
 * 动态数据源
 */
public class DynamicDataSource extends AbstractRoutingDataSource {
    /**
     * Static, so every instance shares one map; put and remove change it in place and then pass it
     * back to setTargetDataSources.
     */
    private static Map<Object, Object> targetDataSources = new HashMap<Object, Object>();


    // 默认数据源的key
    private static final String DEFAULT_KEY = "default";


    @Override
    protected DataSource determineTargetDataSource() {
        return super.determineTargetDataSource();
    }

    // 返回当前的数据源的key
    protected Object determineCurrentLookupKey() {
        String dataSourceKey = DynamicDataSourceKeyHolder.getDataSourceKey();

        // A null or empty key, such as "" from the holder, resolves to "default", so requests with
        // no key are served by the target registered under "default".
        if (StringUtils.isEmpty(dataSourceKey)){
            dataSourceKey = DEFAULT_KEY;
        }

        return dataSourceKey;
    }

    @Override
    public void setTargetDataSources(Map<Object, Object> targetDataSources) {
        super.setTargetDataSources(targetDataSources);
        this.targetDataSources = targetDataSources;
        // afterPropertiesSet rebuilds the resolved targets from the map; without it, entries added
        // or removed later would not be seen by routing.
        this.afterPropertiesSet();
    }

    public boolean containsKey(String dataSourceKey) {
        return targetDataSources.containsKey(dataSourceKey);
    }

    public void put(String dataSourceKey, DataSource dataSource) {
        // A duplicate key replaces the earlier pool.
        targetDataSources.put(dataSourceKey, dataSource);
        this.setTargetDataSources(targetDataSources);
    }

    public void remove(String dataSourceKey) {
        // Only a key that is present triggers a rebuild; an unknown key does nothing.
        if (targetDataSources.containsKey(dataSourceKey)) {
            targetDataSources.remove(dataSourceKey);
            this.setTargetDataSources(targetDataSources);
        }
    }
}
