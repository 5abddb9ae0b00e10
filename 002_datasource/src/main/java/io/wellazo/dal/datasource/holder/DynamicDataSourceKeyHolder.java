/*
 * Keeps one data-source key per thread; the tests show that a null or empty key routes to the
 * "default" target.
 */
package io.wellazo.dal.datasource.holder;

/**
 * 当前线程的数据源key
 */
public class DynamicDataSourceKeyHolder {

    private static final ThreadLocal<String> dataSourceKeyHolder = new ThreadLocal<String>();

    public static String getDataSourceKey() {
        return dataSourceKeyHolder.get();
    }

    public static void setDataSourceKey(String dataSourceKey) {
        dataSourceKeyHolder.set(dataSourceKey);
    }
}
