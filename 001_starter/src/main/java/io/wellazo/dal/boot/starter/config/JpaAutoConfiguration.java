/*
 * Registers an EntityMetaRegisterConfiguration bean built from a fixed package name and a
 * JpaTemplate over the dynamicDataSource bean.
 */
package io.wellazo.dal.boot.starter.config;

import io.wellazo.dal.jpa.JpaTemplate;
import io.wellazo.dal.jpa.metadata.EntityMetaRegisterConfiguration;

import javax.sql.DataSource;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class JpaAutoConfiguration {

    /**
     * Fixed value handed to EntityMetaRegisterConfiguration; nothing in this class reads it from
     * properties.
     */
    private String basePackage = "io.wellazo";

    @Bean
    public EntityMetaRegisterConfiguration entityMetaRegisterConfiguration(){
         return new EntityMetaRegisterConfiguration(basePackage);
    }

    /**
     * Uses the same qualified data source as the JDBC template beans.
     */
    @Bean
    public JpaTemplate jpaTemplate(@Qualifier("dynamicDataSource") DataSource dynamicDataSource){
        return new JpaTemplate(dynamicDataSource);
    }


}
