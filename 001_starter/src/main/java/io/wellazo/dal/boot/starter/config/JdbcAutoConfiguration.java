/*
 * Builds two JDBC template beans over the DataSource bean named dynamicDataSource, then passes the
 * named-parameter template into a SortProcessor bean.
 */
package io.wellazo.dal.boot.starter.config;

import io.wellazo.dal.jdbc.JdbcTemplate;
import io.wellazo.dal.jdbc.NamedParameterJdbcTemplate;
import io.wellazo.dal.jdbc.support.sort.processor.SortProcessor;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class JdbcAutoConfiguration {
    /**
     * Context startup fails if no DataSource bean is registered under the name dynamicDataSource.
     */
    @Bean
    public JdbcTemplate jdbcTemplate(@Qualifier("dynamicDataSource") DataSource dynamicDataSource){
        return new JdbcTemplate(dynamicDataSource);
    }

    @Bean
    public NamedParameterJdbcTemplate namedParameterJdbcTemplate(@Qualifier("dynamicDataSource") DataSource dynamicDataSource){
        return new NamedParameterJdbcTemplate(dynamicDataSource);
    }

    /**
     * Spring injects the template built by the method above, so the SortProcessor works over the
     * same data source.
     */
    @Bean
    public SortProcessor sortProcessor(NamedParameterJdbcTemplate namedParameterJdbcTemplate){
        return new SortProcessor(namedParameterJdbcTemplate);
    }


}
