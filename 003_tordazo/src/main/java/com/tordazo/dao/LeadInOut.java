/*
 * Interface for importing Excel data into a database table. Callers set the table, map Excel
 * columns to table columns, manage files and read sheets into a result map that carries a job
 * number.
 */
package com.tordazo.dao;

import java.util.Map;

/**
 * 从excel中导入、到excel中导出数据的操作接口
 */
public interface LeadInOut {
    public void setTableName(String tableName);

    public void mappingExcelToColumn(Integer excelcol, String dbcol);

    public boolean copyOrUploadFile(String oldfilepath, String newfilepath);

    public void removeFile(String filepath);

    public Map leadInFile(String filepath, boolean isAll, int sheet);

    public String getFilepath();

    public void setFilepath(String filepath);

    public int getJob();

    public void setJob(int job);
}
