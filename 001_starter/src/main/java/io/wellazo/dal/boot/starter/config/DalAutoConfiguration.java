/*
 * Gathers five configuration classes behind one import, so bringing this class in registers every
 * bean they declare.
 */
package io.wellazo.dal.boot.starter.config;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({DataSourceAutoConfiguration.class, JdbcAutoConfiguration.class, JpaAutoConfiguration.class, TransactionAutoConfiguration.class, DsmAutoConfiguration.class})
public class DalAutoConfiguration {

}
