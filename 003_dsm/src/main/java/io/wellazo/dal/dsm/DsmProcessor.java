/*
 * Brings a database up to the module script versions listed in a DsmConfig. The constructor builds
 * both repositories and creates the metadata tables. process then parses the config into
 * per-module SQL commands and reads the recorded history once. It walks versions and their modules
 * in list order and runs each module that has no history row. Each run goes through
 * SQLFileExecuter, which commits the commands and the history row together.
 */
package io.wellazo.dal.dsm;

import io.wellazo.dal.dsm.config.DsmConfigParser;
import io.wellazo.dal.dsm.config.model.DsmConfig;
import io.wellazo.dal.dsm.config.model.DsmModule;
import io.wellazo.dal.dsm.config.model.DsmVersion;
import io.wellazo.dal.dsm.executer.SQLFileExecuter;
import io.wellazo.dal.dsm.repository.DsmSchemaHistoryRepository;
import io.wellazo.dal.dsm.repository.DsmSchemaMetadataRepository;
import io.wellazo.dal.dsm.repository.model.DsmSchemaHistory;
import io.wellazo.dal.dsm.support.DbConfig;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据dsm配置，更新数据库版本
 */
public class DsmProcessor {
    private static Logger logger = LoggerFactory.getLogger(DsmProcessor.class);
    private DbConfig dbConfig;
    private DsmConfig dsmConfig;

    private DsmSchemaMetadataRepository schemaRepository;
    private DsmSchemaHistoryRepository schemaHistoryRepository;

    //防止模块版本文件被执行多次
    private Map<String,String> loadedSQLFileMap = new HashMap<>();

    /**
     * Leaves every field null, so process returns at once because dsmConfig is null.
     */
    public DsmProcessor() {
    }

    public DsmProcessor(DbConfig dbConfig, DsmConfig dsmConfig) {
        this.dbConfig = dbConfig;
        this.dsmConfig = dsmConfig;
        schemaRepository = new DsmSchemaMetadataRepository(dbConfig);
        schemaHistoryRepository = new DsmSchemaHistoryRepository(dbConfig);
        //schema表不在则创建
        initSchemaTableIfNotExist();
    }

    /**
     * 创建元数据相关的表
     */
    void initSchemaTableIfNotExist() {
        schemaRepository.createSchemaTablesIfNotExist();
    }

    /**
     * dsm处理模块版本脚本入口
     */
    public void process(){
        // An empty version list means nothing to run, so the parser, whose first construction
        // scans the classpath for scripts, is not built.
        if (dsmConfig == null || dsmConfig.getVersionList() == null || dsmConfig.getVersionList().size() == 0)
            return ;
        //解析模块版本相关sql脚本
        DsmConfigParser parser = new DsmConfigParser();
        // Parsing throws ApplicationException for any module without a matching script, before any
        // script has run.
        dsmConfig = parser.parse(dsmConfig);

        //查询已经执行记录
        Map<String,DsmSchemaHistory> schemaHistoryMap = schemaHistoryRepository.findSchemaHistoryMap();

        //执行模块版本文件
        for (DsmVersion dsmVersion : dsmConfig.getVersionList()) {
            for (DsmModule dsmFile : dsmVersion.getModules()) {
                String module = dsmFile.getModule();
                String moduleVersion = dsmFile.getModuleVersion();
                // History is matched by module and module version joined with an underscore, e.g.
                // module order and version 1.0.1 give order_1.0.1. The history map is read once,
                // so rows written during this loop are not seen here.
                String key = module + "_" + moduleVersion;
                DsmSchemaHistory schemaHistory = schemaHistoryMap.get(key);
                if (schemaHistory == null) {
                    executeSQLFile(dsmFile);
                }
            }
        }
    }

    /**
     * 执行模块版本文件
     */
    void executeSQLFile(DsmModule dsmModule) {
        String fileName = dsmModule.getFileName() ;
        // Skips a file name this instance has already run, since the history map does not reflect
        // runs made during this call.
        if(loadedSQLFileMap.containsKey(fileName)){
            return ;
        }

        SQLFileExecuter fileExecuter = new SQLFileExecuter(dbConfig, dsmModule);
        fileExecuter.executeFile();

        loadedSQLFileMap.put(fileName,fileName) ;
    }

}
