/*
 * Runs DsmProcessor against the PostgreSQL database named by the DAL_DATASOURCE_* variables. It
 * checks that each declared script runs once and is recorded in pts_dsm_schema_history, and that a
 * rerun changes nothing. It also checks that a missing script aborts before any SQL and that a
 * failing statement leaves no table and no history row. Each check opens its own short-lived
 * connection through DbConnectionBuilder, so it sees only committed state.
 */
package io.wellazo.dal.dsm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.dsm.config.model.DsmConfig;
import io.wellazo.dal.dsm.support.DbConfig;
import io.wellazo.dal.dsm.support.DbConnectionBuilder;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class DsmProcessorTest {

    static DbConfig dbConfig() {
        DbConfig dbConfig = new DbConfig();
        dbConfig.setDriverClassName("org.postgresql.Driver");
        dbConfig.setUrl(System.getenv("DAL_DATASOURCE_URL"));
        dbConfig.setUsername(System.getenv("DAL_DATASOURCE_USERNAME"));
        dbConfig.setPassword(System.getenv("DAL_DATASOURCE_PASSWORD"));
        return dbConfig;
    }

    /**
     * Reads the first column of the first row without checking that a row exists, so callers pass
     * count queries, which always return one row.
     */
    static int count(String sql) throws SQLException {
        try (Connection connection = DbConnectionBuilder.buildConnection(dbConfig());
             Statement statement = connection.createStatement();
             ResultSet rs = statement.executeQuery(sql)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    static int tables(String name) throws SQLException {
        // Counts tables of that name in every schema information_schema shows, so 1 means it
        // exists exactly once.
        return count("select count(1) from information_schema.tables where table_name = '" + name + "'");
    }

    /**
     * Connections to the test database besides the one that counts them. A closed connection's
     * server process may take a moment to leave pg_stat_activity.
     */
    static int otherConnections() throws Exception {
        try (Connection connection = DbConnectionBuilder.buildConnection(dbConfig());
             Statement statement = connection.createStatement()) {
            int open = 0;
            // Polls up to 50 times at 100 ms intervals, about 5 seconds in all. It returns as soon
            // as the count reaches 0 and otherwise returns the last count seen.
            for (int i = 0; i < 50; i++) {
                try (ResultSet rs = statement.executeQuery("select count(1) from pg_stat_activity where datname = current_database() and pid <> pg_backend_pid()")) {
                    rs.next();
                    open = rs.getInt(1);
                }
                if (open == 0) {
                    break;
                }
                Thread.sleep(100);
            }
            return open;
        }
    }

    @BeforeEach
    void dropTestTables() throws SQLException {
        try (Connection connection = DbConnectionBuilder.buildConnection(dbConfig());
             Statement statement = connection.createStatement()) {
            // Dropping the history table too makes every script count as unapplied, so each test
            // applies from scratch.
            statement.execute("drop table if exists dsm_user, dsm_role, dsm_miss, dsm_fail, pts_dsm_schema_history");
        }
    }

    @Test
    void appliesEachDeclaredScriptOnce() throws Exception {
        // The assertions below expect the two dsmtest scripts together to leave one dsm_user row
        // with a null email and to create dsm_role.
        DsmConfig dsmConfig = new DsmConfig()
                .newVersion("1.0.0", new String[]{"dsmtest_1.0.0"})
                .newVersion("1.1.0", new String[]{"dsmtest_1.1.0"});
        new DsmProcessor(dbConfig(), dsmConfig).process();

        assertEquals(1, count("select count(1) from dsm_user where email is null"));
        assertEquals(1, tables("dsm_role"));
        // One history row per applied script: two versions of module dsmtest give 2.
        assertEquals(2, count("select count(1) from pts_dsm_schema_history where module = 'dsmtest'"));

        // A second processor on the same database must find both scripts recorded and add no row.
        // Afterwards no connection from either run may remain open.
        new DsmProcessor(dbConfig(), dsmConfig).process();
        assertEquals(2, count("select count(1) from pts_dsm_schema_history"));
        assertEquals(0, otherConnections());
    }

    @Test
    void missingScriptFailsBeforeAnySqlRuns() throws SQLException {
        // dsm_miss must not exist afterwards even though dsmmiss is listed first, so the
        // unresolved nosuch script has to fail before any script executes.
        DsmConfig dsmConfig = new DsmConfig().newVersion("1.0.0", new String[]{"dsmmiss_1.0.0", "nosuch_1.0.0"});
        assertThrows(ApplicationException.class, () -> new DsmProcessor(dbConfig(), dsmConfig).process());
        assertEquals(0, tables("dsm_miss"));
    }

    @Test
    void failingStatementRollsBackTheWholeFile() throws SQLException {
        DsmConfig dsmConfig = new DsmConfig().newVersion("1.0.0", new String[]{"dsmfail_1.0.0"});
        // The assertions require the whole file to roll back, leaving no dsm_fail table and no
        // history row; this relies on PostgreSQL running DDL inside transactions.
        assertThrows(SystemException.class, () -> new DsmProcessor(dbConfig(), dsmConfig).process());
        assertEquals(0, tables("dsm_fail"));
        assertEquals(0, count("select count(1) from pts_dsm_schema_history"));
    }
}
