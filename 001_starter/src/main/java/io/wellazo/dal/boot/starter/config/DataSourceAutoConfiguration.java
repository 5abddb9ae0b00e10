/*
 * Binds the dal.datasource properties into a DatasourceConfig bean and registers a
 * DynamicDataSource whose only target, under the key "default", is built from that config by
 * DatasourceBuilder. Spring hands the bound config bean to dynamicDataSource as a parameter, so
 * the properties are bound before the target is built.
 */
package io.wellazo.dal.boot.starter.config;

import io.wellazo.dal.datasource.DynamicDataSource;
import io.wellazo.dal.datasource.support.DatasourceBuilder;
import io.wellazo.dal.datasource.support.DatasourceConfig;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties
public class DataSourceAutoConfiguration {

    /**
     * Returns an empty config that Spring Boot fills from dal.datasource.* after creation, mapping
     * kebab-case keys such as max-active onto maxActive.
     */
    @Bean
    @ConfigurationProperties(prefix = "dal.datasource")
    public DatasourceConfig datasourceConfig(){
        return new DatasourceConfig();
    }

    /**
     * The data source the other configurations share, with the dal.datasource settings as its
     * "default" target.
     */
    @Bean
    public DynamicDataSource dynamicDataSource(DatasourceConfig datasourceConfig){
        DynamicDataSource dynamicDataSource = new DynamicDataSource();
        dynamicDataSource.put("default", DatasourceBuilder.build(datasourceConfig));
        return dynamicDataSource;
    }


}
