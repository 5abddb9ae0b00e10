/*
 * Opens a new DriverManager connection on each call, with no pool; the caller owns it and must
 * close it. A missing driver class and a failed connect both surface as an unchecked
 * SystemException.
 */
package io.wellazo.dal.dsm.support;

import io.wellazo.core.exception.SystemException;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 根据DbConfig创建数据库连接
 */
public class DbConnectionBuilder {

    public static Connection buildConnection(DbConfig dbConfig) {
        try {
            Class.forName(dbConfig.getDriverClassName());
            return DriverManager.getConnection(dbConfig.getUrl(), dbConfig.getUsername(), dbConfig.getPassword());
        } catch (ClassNotFoundException e) {
            throw new SystemException(e);
        } catch (SQLException e) {
            throw new SystemException(e);
        }
    }
}
