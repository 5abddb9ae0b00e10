/*
 * Creates a commons-dbcp BasicDataSource from a DatasourceConfig. The driver class, URL, username
 * and password are always copied. Each pool-sizing and validation setting is copied only when the
 * config holds a non-null value, and dbcp's own default stays in place otherwise. The new pool is
 * returned as a plain DataSource.
 */
package io.wellazo.dal.datasource.support;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * 数据源构建器
 */
public class DatasourceBuilder {

    /**
     * 通过参数构造一个BasicDataSource对象
     * @param datasourceConfig 数据库相关参数
     * @return 构建好的一个数据源对象
     */
    public static DataSource build(DatasourceConfig datasourceConfig) {
        // Each call makes a new pool, so two calls with the same config give two independent
        // pools.
        BasicDataSource dataSource = new BasicDataSource();

        /* 数据库路径相关配置 */
        String driverClassName = datasourceConfig.getDriverClassName();
        String url = datasourceConfig.getUrl();
        String username = datasourceConfig.getUsername();
        String password = datasourceConfig.getPassword();
        // These four are set without checks, so a null in the config is passed straight through to
        // dbcp.
        dataSource.setDriverClassName(driverClassName);
        dataSource.setUrl(url);
        dataSource.setUsername(username);
        dataSource.setPassword(password);

        /* 以下属性并非必须配置,使用默认值即可 */
        Integer maxActive = datasourceConfig.getMaxActive();
        // Unboxing a null Integer would throw NullPointerException, so each optional value is
        // checked first; for example, a null maxActive keeps dbcp's default, while 20 caps active
        // connections at 20.
        if (maxActive != null) {
            dataSource.setMaxActive(maxActive);
        }
        Integer maxIdle = datasourceConfig.getMaxIdle();
        if (maxIdle != null) {
            dataSource.setMaxIdle(maxIdle);
        }

        Integer minIdle = datasourceConfig.getMinIdle();
        if (minIdle != null) {
            dataSource.setMinIdle(minIdle);
        }

        Integer maxWait = datasourceConfig.getMaxWait();
        if (maxWait != null) {
            // maxWait is in milliseconds: how long a borrower waits for a free connection.
            dataSource.setMaxWait(maxWait);
        }

        Integer initialSize = datasourceConfig.getInitialSize();

        if (initialSize != null) {
            dataSource.setInitialSize(initialSize);
        }

        Boolean testWhileIdle = datasourceConfig.getTestWhileIdle();

        if (testWhileIdle != null) {
            dataSource.setTestWhileIdle(testWhileIdle);
        }

        Boolean testOnBorrow=datasourceConfig.getTestOnBorrow();
        if(testOnBorrow!=null){
            dataSource.setTestOnBorrow(testOnBorrow);
        }

        Boolean testOnReturn=datasourceConfig.getTestOnReturn();
        if(testOnReturn!=null){
            dataSource.setTestOnReturn(testOnReturn);
        }

        String validationQuery=datasourceConfig.getValidationQuery();
        // testOnBorrow, testOnReturn and testWhileIdle only check connections when a validation
        // query is set.
        if(validationQuery!=null){
            dataSource.setValidationQuery(validationQuery);
        }

        Integer validationQueryTimeout=datasourceConfig.getValidationQueryTimeout();
        if(validationQueryTimeout!=null){
            dataSource.setValidationQueryTimeout(validationQueryTimeout);
        }

        Integer timeBetweenEvictionRunsMillis=datasourceConfig.getTimeBetweenEvictionRunsMillis();
        if(timeBetweenEvictionRunsMillis!=null){
            // The idle eviction run happens only when this value is positive, and testWhileIdle
            // checks take place during those runs.
            dataSource.setTimeBetweenEvictionRunsMillis(timeBetweenEvictionRunsMillis);
        }

        // 返回构建好的数据源
        return dataSource;
    }
}
