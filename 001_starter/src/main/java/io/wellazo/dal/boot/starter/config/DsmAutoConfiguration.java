package io.wellazo.dal.boot.starter.config;

import io.wellazo.dal.dsm.DsmProcessor;
import io.wellazo.dal.dsm.support.DbConfig;
import io.wellazo.dal.dsm.support.DsmConfigBuilder;

import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class DsmAutoConfiguration {

    /**
     * Bound from the same dal.datasource settings as the data source.
     */
    @Bean
    @ConfigurationProperties(prefix = "dal.datasource")
    public DbConfig dbConfig(){
        return new DbConfig();
    }

    /**
     * Applies at start the versions the application declared through DsmConfigBuilder before it.
     */
    @Bean
    public DsmProcessor dsmProcessor(DbConfig dbConfig){
        DsmProcessor dsmProcessor = new DsmProcessor(dbConfig, DsmConfigBuilder.instance());
        dsmProcessor.process();
        return dsmProcessor;
    }


}
