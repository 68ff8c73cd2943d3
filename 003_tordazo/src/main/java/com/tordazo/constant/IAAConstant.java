/*
 * Shared constants: the platform file separator, a config file path built from it, groups of SQL
 * type names under numeric codes, and database product names.
 */
package com.tordazo.constant;

public class IAAConstant {
    public static final String separator = System.getProperty("file.separator");// 当前操作系统文件分隔符
    /**
     * On a system whose separator is /, this yields /config/iaamanage.iaades.
     */
    public static final String MANAGE_FILENAME = separator + "config" + separator + "iaamanage.iaades";
    // 定义数字与数据类型的对应关系
    public static final String[][] DATA_TYPE = {{"1", "NUMBER,INT,FLOAT,INT IDENTITY,BIGINT,SMALLINT,TINYINT,BIT,MONEY,SMALLMONEY"},
            {"2", "CLOB,BLOB,VARCHAR2,NVARCHAR,VARCHAR,TEXT,CHAR,NCHAR"}, {"3", "DATE,DATETIME,SMALLDATETIME"}};
    public static final String ORACLE_DB = "ORACLE";
    public static final String SYBASE_DB = "SYBASE";
    public static final String SQLSERVER_DB = "SQLSERVER";
    public static final String DB2_DB = "DB2";
    public static final String MYSQL_DB = "MYSQL";
}
