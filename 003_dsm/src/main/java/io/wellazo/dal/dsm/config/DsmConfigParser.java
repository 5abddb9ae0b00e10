/*
 * Fills each module of a DsmConfig with its matching classpath script and splits that script into
 * single SQL commands. The list of scripts is held in a static set shared by all instances. It is
 * loaded on first construction, or again whenever it is still empty. parse looks each module up by
 * exact module and version, then hands the script's resource to parseCommands, which reads it line
 * by line into DsmCommand objects.
 */
package io.wellazo.dal.dsm.config;

import io.wellazo.core.exception.ApplicationException;
import io.wellazo.core.exception.SystemException;
import io.wellazo.dal.dsm.config.model.DsmCommand;
import io.wellazo.dal.dsm.config.model.DsmConfig;
import io.wellazo.dal.dsm.config.model.DsmModule;
import io.wellazo.dal.dsm.config.model.DsmVersion;
import io.wellazo.dal.dsm.config.model.SQLFile;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.springframework.core.io.Resource;

/**
 * dsm配置解析器
 */
public class DsmConfigParser {
    // 模块版本对应的sql文件列表
    private static Set<SQLFile> sqlFiles = null;

    private static String SQL_DELIMITER = ";";


    public DsmConfigParser() {
        // The classpath scan is done once per class unless it found no script, in which case every
        // new parser scans again.
        if (sqlFiles == null || sqlFiles.size() == 0) {
            sqlFiles = SQLFileParser.loadAllSQLFiles();
        }
    }

    /**
     * 解析dsm配置
     */
    public DsmConfig parse(DsmConfig dsmConfig) {
        //查找配置中所有模块版本对应的sql文件
        for (DsmVersion dsmVersion : dsmConfig.getVersionList()) {
            for (DsmModule dsmFile : dsmVersion.getModules()) {
                String moduleName = dsmFile.getModule();
                String moduleVersion = dsmFile.getModuleVersion();

                SQLFile sqlFile = findSQLFile(moduleName, moduleVersion);
                if (sqlFile == null) {
                    String errorMsg = String.format("script file not found,module:%s,version:%s", moduleName, moduleVersion);
                    throw new ApplicationException(errorMsg);
                }

                dsmFile.setFilePath(sqlFile.getFilePath());
                dsmFile.setResource(sqlFile.getResource());

                // 对于找到的sql文件进一步解析为单独的sql语句
                List<DsmCommand> commandList = parseCommands(sqlFile.getResource());
                dsmFile.setCommandList(commandList);
            }
        }

        // The module objects are changed in place; the returned config is the same instance that
        // was passed in.
        return dsmConfig;
    }

    /**
     * Returns the first script in set iteration order whose module and version equal the arguments
     * exactly, or null when none does. Versions compare as strings, so 1.0 and 1.0.0 differ.
     */
    SQLFile findSQLFile(String moduleName, String moduleVersion) {
        for (SQLFile sqlFile : sqlFiles) {
            if (moduleName.equals(sqlFile.getModule()) && moduleVersion.equals(sqlFile.getModuleVersion()))
                return sqlFile;
        }
        return null;
    }

    /**
     * Statements are built by joining trimmed lines with single spaces until a line ending in ';'
     * closes one. For example, the lines 'CREATE TABLE t (' and 'id INT);' give the command
     * 'CREATE TABLE t ( id INT) '. Text after the last ';' of the file is never turned into a
     * command.
     */
    List<DsmCommand> parseCommands(Resource resource) {
        List<DsmCommand> commandList = new ArrayList<DsmCommand>();

        try (InputStream stream = resource.getInputStream()) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            LineNumberReader lineReader = new LineNumberReader(bufferedReader);
            String line = null;
            StringBuffer commandBuf = null;
            String commandId = null;
            while ((line = lineReader.readLine()) != null) {
                if (commandBuf == null) {
                    commandBuf = new StringBuffer();
                }

                line = line.trim();
                if (line.length() < 1)
                    continue;

                if (isCommentLine(line))
                    continue;


                if (isScriptEndLine(line)) {
                    // Keeps only the text before the final ';'. A line that is just ';' adds
                    // nothing but still closes the buffered command.
                    commandBuf.append(line.substring(0, line.lastIndexOf(SQL_DELIMITER)));
                    commandBuf.append(" ");

                    DsmCommand dc = new DsmCommand();
                    dc.setCmd(commandBuf.toString());

                    commandList.add(dc);

                    // Resetting to null makes the next line read start a fresh buffer.
                    commandBuf = null;
                } else {
                    commandBuf.append(line);
                    commandBuf.append(" ");
                }

            }//end of while

        } catch (IOException e) {
            throw new SystemException(e);
        }


        return commandList;
    }

    /**
     * 注释行跳过
     */
    boolean isCommentLine(String line) {
        // Only whole lines starting with '//' or '--' are dropped; a '--' comment after SQL on the
        // same line stays in the command.
        if (line.startsWith("//"))
            return true;
        if (line.startsWith("--"))
            return true;

        return false;
    }

    /**
     * 是否是sql脚本结束行
     */
    boolean isScriptEndLine(String line) {
        if (line.endsWith(SQL_DELIMITER) || line.equals(SQL_DELIMITER))
            return true;
        else
            return false;
    }

}
