/*
 * Holds the connection and pool settings used by DatasourceBuilder. In the starter, Spring Boot
 * binds it from dal.datasource.*; the datasource test fills it by hand. Every numeric and boolean
 * field is a wrapper type, so a setting that was never given stays null rather than becoming 0 or
 * false.
 */
package io.wellazo.dal.datasource.support;

/**
 * 数据源参数
 */
public class DatasourceConfig {

    /**
     * A fully qualified driver class name; both test suites use org.postgresql.Driver.
     */
    private String driverClassName;

    private String url;

    private String username;

    private String password;

    /**
     * The starter test sets 4 through dal.datasource.max-active, and the datasource test sets 2.
     */
    private Integer maxActive;

    private Integer maxIdle;

    private Integer minIdle;

    private Integer maxWait;

    private Integer initialSize;

    /**
     * Like the other Boolean flags, this reads null when unset, so a caller unboxing it must
     * handle that case.
     */
    private Boolean testWhileIdle;

    private Boolean testOnBorrow;

    private Boolean testOnReturn;

    /**
     * The datasource test pairs "select 1" with testOnBorrow set to true.
     */
    private String validationQuery;

    private Integer validationQueryTimeout;

    /**
     * As an Integer, the largest value it can hold is 2147483647 milliseconds, about 24.8 days.
     */
    private Integer timeBetweenEvictionRunsMillis;

    public String getDriverClassName() {
        return driverClassName;
    }

    public void setDriverClassName(String driverClassName) {
        this.driverClassName = driverClassName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Integer getMaxActive() {
        return maxActive;
    }

    public void setMaxActive(Integer maxActive) {
        this.maxActive = maxActive;
    }

    public Integer getMaxIdle() {
        return maxIdle;
    }

    public void setMaxIdle(Integer maxIdle) {
        this.maxIdle = maxIdle;
    }

    public Integer getMinIdle() {
        return minIdle;
    }

    public void setMinIdle(Integer minIdle) {
        this.minIdle = minIdle;
    }

    public Integer getMaxWait() {
        return maxWait;
    }

    public void setMaxWait(Integer maxWait) {
        this.maxWait = maxWait;
    }

    public Integer getInitialSize() {
        return initialSize;
    }

    public void setInitialSize(Integer initialSize) {
        this.initialSize = initialSize;
    }

    public Boolean getTestWhileIdle() {
        return testWhileIdle;
    }

    public void setTestWhileIdle(Boolean testWhileIdle) {
        this.testWhileIdle = testWhileIdle;
    }

    public Boolean getTestOnBorrow() {
        return testOnBorrow;
    }

    public void setTestOnBorrow(Boolean testOnBorrow) {
        this.testOnBorrow = testOnBorrow;
    }

    public Boolean getTestOnReturn() {
        return testOnReturn;
    }

    public void setTestOnReturn(Boolean testOnReturn) {
        this.testOnReturn = testOnReturn;
    }

    public String getValidationQuery() {
        return validationQuery;
    }

    public void setValidationQuery(String validationQuery) {
        this.validationQuery = validationQuery;
    }

    public Integer getValidationQueryTimeout() {
        return validationQueryTimeout;
    }

    public void setValidationQueryTimeout(Integer validationQueryTimeout) {
        this.validationQueryTimeout = validationQueryTimeout;
    }

    public Integer getTimeBetweenEvictionRunsMillis() {
        return timeBetweenEvictionRunsMillis;
    }

    public void setTimeBetweenEvictionRunsMillis(Integer timeBetweenEvictionRunsMillis) {
        this.timeBetweenEvictionRunsMillis = timeBetweenEvictionRunsMillis;
    }
}
