/*
 * Runs the parsed commands of one module script on a fresh connection and records the run in the
 * history table. The commands and the history insert share a single transaction. On failure the
 * transaction is rolled back and no history row is committed, so a later run finds the module
 * unrecorded. Each command is executed as its own Statement through executeCommand.
 */
package io.wellazo.dal.dsm.executer;

import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.dsm.config.model.DsmCommand;
import io.wellazo.dal.dsm.config.model.DsmModule;
import io.wellazo.dal.dsm.repository.DsmSchemaHistoryRepository;
import io.wellazo.dal.dsm.repository.model.DsmSchemaHistory;
import io.wellazo.dal.dsm.support.DbConfig;
import io.wellazo.dal.dsm.support.DbConnectionBuilder;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * sql脚本文件执行器
 */
public class SQLFileExecuter {
    private static Logger logger = LoggerFactory.getLogger(SQLFileExecuter.class);
    private DbConfig dbConfig;
    private DsmModule dsmModule;
    private DsmSchemaHistoryRepository schemaHistoryRepository;

    private SQLFileExecuter() {
    }

    public SQLFileExecuter(DbConfig dbConfig, DsmModule dsmModule) {
        this.dbConfig = dbConfig;
        this.dsmModule = dsmModule;
        schemaHistoryRepository  = new DsmSchemaHistoryRepository(dbConfig) ;
    }



    /**
     * 执行sql模块版本脚本
     */
    public void executeFile() {
        Connection connection = null;

        try {

            connection = DbConnectionBuilder.buildConnection(dbConfig);
            //执行sql文件，需要在一个事务中完成执行，避免出现sql执行到一半失败了
            connection.setAutoCommit(false);

            for (DsmCommand command : dsmModule.getCommandList()) {
                executeCommand(connection, command);
            }

            DsmSchemaHistory schemaHistory = new DsmSchemaHistory(dsmModule.getModule(), dsmModule.getModuleVersion());

            String uuid = UUID.randomUUID().toString();
            // The id is the first 16 characters of a random UUID, hyphens included: eight hex
            // digits, a hyphen, four hex digits, a hyphen and two more.
            uuid = uuid.substring(0, 16);
            schemaHistory.setId(uuid);
            schemaHistory.setAppVersion(dsmModule.getVersion());
            // Status 1 is written for every successful run; a failed run commits no row.
            schemaHistory.setStatus(1);
            schemaHistory.setCreateTime(new Timestamp(System.currentTimeMillis()));

            //记录模块版本执行记录
            schemaHistoryRepository.insertSchemaHistory(connection,schemaHistory);

            // The history row is inserted on the same connection, so this commit makes the
            // script's changes and its record visible together.
            connection.commit();


        } catch (Exception e) {
            try {
                if (connection != null) {
                    connection.rollback();
                }
            } catch (SQLException e1) {
                // If rollback itself fails, that error is thrown instead of the original failure.
                throw new SystemException(e1);
            }
            throw new SystemException("execute sql file failed,file:" + dsmModule.getResource().getFilename(), e);

        } finally {
            try {
                if (connection != null) {
                    connection.close();
                }
            } catch (SQLException e) {
                // An exception thrown here replaces any exception already leaving the try or catch
                // block.
                throw new SystemException(e);
            }
        }
    }

    void executeCommand(Connection connection, DsmCommand cmd) {
        Statement statement = null;
        String command = null;
        try {
            statement = connection.createStatement();
            command = cmd.getCmd();

            logger.info("execute sql command:{}", command);


            statement.executeUpdate(command);
            statement.close();

        } catch (SQLException e) {
            // Logs the failing command text before wrapping, so the log shows which statement of
            // the script broke; executeFile then rolls back.
            logger.info("execute sql command failed,command:{}", command, e);
            throw new SystemException(e);
        }

    }

}
