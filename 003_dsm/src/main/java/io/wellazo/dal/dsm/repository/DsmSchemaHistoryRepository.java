/*
 * Stores and reads rows of the pts_dsm_schema_history table, one row per module and module
 * version. Writes go through a Connection the caller supplies, so they join the caller's
 * transaction, while the lookups open and close their own connection from the stored DbConfig.
 * findSchemaHistoryMap builds on findAllSchemaHistory to index every row by module and version.
 * SQL failures surface as the unchecked SystemException.
 */
package io.wellazo.dal.dsm.repository;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.dsm.repository.model.DsmSchemaHistory;
import io.wellazo.dal.dsm.support.DbConfig;
import io.wellazo.dal.dsm.support.DbConnectionBuilder;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 表结构设计数据层
 */
public class DsmSchemaHistoryRepository {

    private static Logger logger = LoggerFactory.getLogger(DsmSchemaHistoryRepository.class);

    /**
     * Used only by the find methods to open their own connections; insert and update never touch
     * it.
     */
    DbConfig dbConfig;

    public DsmSchemaHistoryRepository(DbConfig dbConfig){
        this.dbConfig = dbConfig;
    }
    /**
     * 插入schema的history
     */
    public void insertSchemaHistory(Connection connection, DsmSchemaHistory schemaHistory) {
        // The connection is neither committed nor closed here, so the caller owns the transaction
        // and must commit it for the row to persist.
        try {
            String sql = "insert into pts_dsm_schema_history(id,app_version,module,module_version,schema_type,status,error_msg,create_time) values(?,?,?,?,?,?,?,?)";
            PreparedStatement ps = connection.prepareStatement(sql);
            ps.setString(1, schemaHistory.getId());
            ps.setString(2, schemaHistory.getAppVersion());
            ps.setString(3, schemaHistory.getModule());
            ps.setString(4, schemaHistory.getModuleVersion());
            // schema_type is filled with an empty string for every inserted row, whatever the
            // model holds.
            ps.setString(5, "");
            ps.setInt(6, schemaHistory.getStatus());
            ps.setString(7, schemaHistory.getErrorMsg());
            ps.setTimestamp(8, schemaHistory.getCreateTime());
            ps.execute();
            ps.close();
        } catch (SQLException e) {
            // Wrapping in SystemException lets callers skip checked SQLException handling; the
            // statement is not closed on this path.
            throw new SystemException(e);
        }
    }

    /**
     * 更新schema的history状态
     */
    public void updateSchemaHistory(Connection connection, DsmSchemaHistory schemaHistory) {
        // Matches by id and changes only status, error_msg and update_time; if no row has that id
        // the update affects nothing and no error is raised.
        try {
            String sql = "update pts_dsm_schema_history t set t.status=?,t.error_msg=?,t.update_time=? where t.id=?";
            PreparedStatement ps = connection.prepareStatement(sql);
            ps.setInt(1, schemaHistory.getStatus());
            ps.setString(2, schemaHistory.getErrorMsg());
            ps.setTimestamp(3, schemaHistory.getUpdateTime());

            ps.setString(4, schemaHistory.getId());
            ps.execute();
            ps.close();
        } catch (SQLException e) {
            throw new SystemException(e);
        }
    }


    public Map<String, DsmSchemaHistory> findSchemaHistoryMap(){
        Map<String, DsmSchemaHistory> schemaHistoryMap = new HashMap<>();
        List<DsmSchemaHistory> schemaHistoryList = findAllSchemaHistory();
        for (DsmSchemaHistory schemaHistory : schemaHistoryList) {
            // For example, module "order" with version "1.2" gives the key "order_1.2".
            String key = schemaHistory.getModule() + "_" + schemaHistory.getModuleVersion();
            // If two rows share a key, the one read later replaces the earlier in the map.
            schemaHistoryMap.put(key, schemaHistory);
        }
        return schemaHistoryMap;
    }

    /**
     * 查询所有schema的history
     */
    public List<DsmSchemaHistory> findAllSchemaHistory() {
        List<DsmSchemaHistory> schemaHistories = new ArrayList<>();
        // The connection is opened from dbConfig and closed by try-with-resources even when an
        // exception is thrown.
        try (Connection connection = DbConnectionBuilder.buildConnection(dbConfig)) {
            connection.setAutoCommit(true);
            String sql = "select t.* from pts_dsm_schema_history t";
            PreparedStatement ps = connection.prepareStatement(sql);


            ResultSet rs = ps.executeQuery();
            // Only id, app_version, module, module_version and status are read; error_msg and the
            // timestamps stay unset on the returned objects.
            while (rs.next()) {
                DsmSchemaHistory schemaHistory = new DsmSchemaHistory();
                String id = rs.getString("id");
                String appVersion = rs.getString("app_version");
                String module = rs.getString("module");
                String moduleVersion = rs.getString("module_version");
                int status = rs.getInt("status");

                schemaHistory.setId(id);
                schemaHistory.setAppVersion(appVersion);
                schemaHistory.setModule(module);
                schemaHistory.setModuleVersion(moduleVersion);
                schemaHistory.setStatus(status);
                schemaHistories.add(schemaHistory);
            }
            return schemaHistories;
        } catch (SQLException e) {
            throw new SystemException(e);
        }
    }


    /**
     * Returns the history row for one module version, or null when none exists.
     */
    public DsmSchemaHistory findSchemaHistory(String module, String moduleVersion) {
        try (Connection connection = DbConnectionBuilder.buildConnection(dbConfig)) {
            String sql = "select t.* from pts_dsm_schema_history t where t.module=? and t.module_version=?";
            PreparedStatement ps = connection.prepareStatement(sql);

            ps.setString(1, module);
            ps.setString(2, moduleVersion);

            ResultSet rs = ps.executeQuery();
            // Only the first matching row is used; any further rows are ignored.
            if (!rs.next()) {
                return null;
            }

            DsmSchemaHistory schemaHistory = new DsmSchemaHistory();
            String id = rs.getString("id");
            String appVersion = rs.getString("app_version");
            schemaHistory.setId(id);
            schemaHistory.setAppVersion(appVersion);
            // Module and version come from the arguments, not the result set, and status is not
            // read from the row.
            schemaHistory.setModule(module);
            schemaHistory.setModuleVersion(moduleVersion);

            return schemaHistory;
        } catch (SQLException e) {
            throw new SystemException(e);
        }
    }



}
