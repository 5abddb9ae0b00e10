/*
 * Checks DynamicDataSource routing against two real PostgreSQL databases: the one named in
 * DAL_DATASOURCE_URL and a second database created beside it. Each test registers both targets by
 * key, then picks one through DynamicDataSourceKeyHolder. It asks the server for
 * current_database() to see which target served the connection. The key is reset after each test
 * so that one test's key does not route the next.
 */
package io.wellazo.dal.datasource;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.wellazo.dal.datasource.holder.DynamicDataSourceKeyHolder;
import io.wellazo.dal.datasource.support.DatasourceBuilder;
import io.wellazo.dal.datasource.support.DatasourceConfig;

import javax.sql.DataSource;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.jdbc.core.JdbcTemplate;

public class DynamicDataSourceTest {

    private static DataSource defaultDataSource;

    private static DataSource secondDataSource;

    @BeforeAll
    static void createDataSources() {
        String url = System.getenv("DAL_DATASOURCE_URL");
        defaultDataSource = DatasourceBuilder.build(config(url));
        JdbcTemplate jdbcTemplate = new JdbcTemplate(defaultDataSource);
        // Dropping first lets the setup run again on the same server, and the second database
        // starts empty each run.
        jdbcTemplate.execute("drop database if exists dal_second");
        jdbcTemplate.execute("create database dal_second");
        secondDataSource = DatasourceBuilder.build(config(url.substring(0, url.lastIndexOf('/') + 1) + "dal_second"));
    }

    static DatasourceConfig config(String url) {
        DatasourceConfig config = new DatasourceConfig();
        config.setDriverClassName("org.postgresql.Driver");
        config.setUrl(url);
        config.setUsername(System.getenv("DAL_DATASOURCE_USERNAME"));
        config.setPassword(System.getenv("DAL_DATASOURCE_PASSWORD"));
        config.setMaxActive(2);
        config.setTestOnBorrow(true);
        config.setValidationQuery("select 1");
        return config;
    }

    @AfterEach
    void clearKey() {
        DynamicDataSourceKeyHolder.setDataSourceKey(null);
    }

    static String currentDatabase(DynamicDataSource dynamicDataSource) {
        // A fresh JdbcTemplate takes a connection from the routing source on each query, so every
        // call sees the key set at that moment.
        return new JdbcTemplate(dynamicDataSource).queryForObject("select current_database()", String.class);
    }

    @Test
    void routesToTheKeySetForTheThreadAndBack() {
        DynamicDataSource dynamicDataSource = new DynamicDataSource();
        dynamicDataSource.put("default", defaultDataSource);
        dynamicDataSource.put("second", secondDataSource);

        // With no key set the default target answers; this assertion requires the URL's database
        // to be named dal.
        assertEquals("dal", currentDatabase(dynamicDataSource));
        DynamicDataSourceKeyHolder.setDataSourceKey("second");
        assertEquals("dal_second", currentDatabase(dynamicDataSource));
        DynamicDataSourceKeyHolder.setDataSourceKey(null);
        assertEquals("dal", currentDatabase(dynamicDataSource));

        dynamicDataSource.remove("second");
        assertFalse(dynamicDataSource.containsKey("second"));
    }

    @Test
    void emptyKeyRoutesToDefaultAndRemovedKeyFails() {
        DynamicDataSource dynamicDataSource = new DynamicDataSource();
        dynamicDataSource.put("default", defaultDataSource);
        dynamicDataSource.put("second", secondDataSource);
        // An empty key is treated like no key and falls back to default.
        DynamicDataSourceKeyHolder.setDataSourceKey("");
        assertEquals("dal", currentDatabase(dynamicDataSource));

        dynamicDataSource.remove("second");
        DynamicDataSourceKeyHolder.setDataSourceKey("second");
        // A key whose target was removed does not fall back to default: getConnection throws
        // IllegalStateException, and the other targets stay registered.
        assertThrows(IllegalStateException.class, dynamicDataSource::getConnection);
        assertTrue(dynamicDataSource.containsKey("default"));
    }
}
