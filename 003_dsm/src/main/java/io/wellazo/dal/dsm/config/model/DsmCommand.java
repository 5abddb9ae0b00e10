/*
 * Holds one SQL statement cut from a script by DsmConfigParser, which fills cmd with the statement
 * text that SQLFileExecuter runs.
 */
package io.wellazo.dal.dsm.config.model;

/**
 * sql脚本中的单条命令
 */
public class DsmCommand {

    //原始sql
    private String cmd;

    //schema类型
    private String schemaType;

    public String getCmd() {
        return cmd;
    }

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public String getSchemaType() {
        return schemaType;
    }

    public void setSchemaType(String schemaType) {
        this.schemaType = schemaType;
    }
}
