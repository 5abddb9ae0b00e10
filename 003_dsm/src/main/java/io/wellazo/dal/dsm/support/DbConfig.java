/*
 * Holds only the four settings DbConnectionBuilder needs. In the starter it is bound from the same
 * dal.datasource properties as DatasourceConfig, and the pool settings under that prefix are
 * ignored.
 */
package io.wellazo.dal.dsm.support;

/**
 * 数据库连接参数
 */
public class DbConfig {

    private String driverClassName;

    private String url;

    private String username;

    private String password;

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
}
