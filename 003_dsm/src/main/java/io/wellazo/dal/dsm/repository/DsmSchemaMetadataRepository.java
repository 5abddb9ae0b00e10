/*
 * Ensures the pts_dsm_schema_history table exists before any history is written.
 * createSchemaTablesIfNotExist first asks the JDBC metadata whether the table is present in the
 * connection's current catalog and schema and, only when it is not, runs a CREATE TABLE. Each step
 * opens and closes its own connection from the stored DbConfig, and any failure is rethrown as
 * SystemException.
 */
package io.wellazo.dal.dsm.repository;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.dsm.support.DbConfig;
import io.wellazo.dal.dsm.support.DbConnectionBuilder;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 表结构设计数据层
 */
public class DsmSchemaMetadataRepository {

    private static Logger logger = LoggerFactory.getLogger(DsmSchemaMetadataRepository.class);

    DbConfig dbConfig;

    public DsmSchemaMetadataRepository(DbConfig dbConfig){
        this.dbConfig = dbConfig;
    }

    public void createSchemaTablesIfNotExist() {
        // The check and the create use separate connections, so the table is looked up before any
        // DDL is sent.
        boolean isExist = isExistSchemaTable();
        if (!isExist) {
            createSchemaTables();
        }
    }

    boolean isExistSchemaTable() {
        Connection connection = null;
        try {
            connection = DbConnectionBuilder.buildConnection(dbConfig);
            DatabaseMetaData metaData = connection.getMetaData();
            String catalog = connection.getCatalog();
            String schema = connection.getSchema();
            // Restricting to the current catalog and schema keeps a same-named table elsewhere in
            // the database from counting as present.
            ResultSet tables = metaData.getTables(catalog, schema, null, new String[]{"TABLE"});
            String tableName = "pts_dsm_schema_history";
            // Scans the listed tables and returns true at the first name match; reaching the end
            // means the table is absent.
            while (tables.next()) {
                //返回的表名大小写不确定，统一转小写后比较
                String tblName = tables.getString("TABLE_NAME");
                if (tblName.toLowerCase().equals(tableName)) {
                    return true;
                }
            }

        } catch (Exception e) {
            // Catching Exception wraps runtime errors as well as SQLException in SystemException.
            throw new SystemException(e);
        } finally {
            // This close runs on every exit, including the early return true inside the loop.
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                throw new SystemException(e);
            }
        }

        return false;
    }

    void createSchemaTables(){
        Connection connection = null;
        try {
            connection = DbConnectionBuilder.buildConnection(dbConfig);
            Statement stmt = connection.createStatement();

            StringBuilder builder = new StringBuilder();
            // The columns match those written by the history repository's insert, plus
            // update_time, which is set only by its update.
            builder.append("CREATE TABLE pts_dsm_schema_history(");
            builder.append("    id VARCHAR(32) PRIMARY KEY,");
            builder.append("    app_version VARCHAR(32) NOT NULL,");
            builder.append("    module VARCHAR(32) NOT NULL,");
            builder.append("    module_version VARCHAR(32) NOT NULL,");
            builder.append("    schema_type VARCHAR(32) NOT NULL,");
            builder.append("    status int,");
            builder.append("    error_msg VARCHAR(512),");
            builder.append("    create_time timestamp,");
            builder.append("    update_time timestamp");
            builder.append(");");
            String sql = builder.toString();

            // Runs as a single DDL statement on a fresh connection.
            stmt.executeUpdate(sql);
        } catch (Exception e) {
            throw new SystemException(e);
        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                throw new SystemException(e);
            }
        }
    }
}
