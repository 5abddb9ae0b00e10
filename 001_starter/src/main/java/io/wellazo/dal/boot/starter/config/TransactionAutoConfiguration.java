/*
 * Turns on annotation-driven transactions backed by a DataSourceTransactionManager over the bean
 * named dynamicDataSource. A @Transactional method therefore holds one connection from that
 * routing source and commits or rolls it back as a unit.
 */
package io.wellazo.dal.boot.starter.config;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.transaction.annotation.EnableTransactionManagement;

@Configuration
@EnableTransactionManagement
public class TransactionAutoConfiguration {

    /**
     * Transactions run on the same dynamic data source as the templates.
     */
    @Bean
    public DataSourceTransactionManager transactionManager(@Qualifier("dynamicDataSource") DataSource dynamicDataSource){
        return new DataSourceTransactionManager(dynamicDataSource);
    }


}
