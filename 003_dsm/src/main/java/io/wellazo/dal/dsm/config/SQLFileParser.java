/*
 * Finds every .sql file in a directory named scripts under any classpath root. It turns each one
 * into an SQLFile carrying the module and version taken from its file name. Files whose names do
 * not split into exactly two parts are logged and left out.
 */
package io.wellazo.dal.dsm.config;

import io.wellazo.dal.dsm.config.model.SQLFile;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.core.io.Resource;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

/**
 * sql文件解析器
 */
public class SQLFileParser {

    private static Logger logger = LoggerFactory.getLogger(SQLFileParser.class);

    private static final PathMatchingResourcePatternResolver resolver = new PathMatchingResourcePatternResolver();

    /**
     * 查找类路径下所有sql脚本文件
     */
    public static Set<SQLFile> loadAllSQLFiles() {
        try {
            Set<SQLFile> sqlFiles = new HashSet<SQLFile>();
            String resourcePath = "classpath*:/**/scripts/*.sql";
            Resource[] resources = resolver.getResources(resourcePath);
            for (int i = 0; i < resources.length; i++) {
                Resource resource = resources[i];
                SQLFile sqlFile  = parseSQLFile(resource) ;
                if(sqlFile != null)
                    sqlFiles.add(sqlFile)  ;
            }

            return sqlFiles;

        } catch (Exception e) {
            // Any failure of the classpath scan is rethrown unchecked, so no partial set is
            // returned.
            throw new RuntimeException(e) ;
        }

    }

    static SQLFile parseSQLFile(Resource resource){
        SQLFile sqlFile = new SQLFile() ;
        sqlFile.setFileName(resource.getFilename());
        sqlFile.setResource(resource);

        //xxx_1.0.1.sql
        String fileName = sqlFile.getFileName() ;
        // Only the text after the last '.' is removed, so dots inside the version survive.
        // order_1.0.1.sql becomes order_1.0.1 and splits into module order and version 1.0.1,
        // while user_role_1.0.sql gives three parts and is rejected.
        int lastIndexOf = fileName.lastIndexOf(".") ;
        fileName = fileName.substring(0,lastIndexOf) ;
        String[] arr = fileName.split("\\_") ;
        if(arr.length != 2){
            logger.warn("sql script file name invalid,file name:{}",resource.getFilename()) ;
            return null ;
        }
        String module = arr[0] ;
        String version = arr[1] ;
        sqlFile.setModule(module);
        sqlFile.setModuleVersion(version);
        return sqlFile ;
    }

}
