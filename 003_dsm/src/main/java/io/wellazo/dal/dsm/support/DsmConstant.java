package io.wellazo.dal.dsm.support;

/**
 * Lowercase codes for the two schema kinds, DDL and DML.
 */
public class DsmConstant {

    // schema type ,data definition language
    public static String SCHEMA_TYPE_DDL = "ddl";
    // schema type ,data manipulation language
    public static String SCHEMA_TYPE_DML = "dml";
}
