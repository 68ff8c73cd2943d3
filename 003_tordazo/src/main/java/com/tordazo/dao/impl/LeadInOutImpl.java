/*
 * Imports rows from an .xls workbook into a database table, and copies or deletes files. Before
 * leadInFile, callers set the table name, register column pairs with mappingExcelToColumn, and set
 * job. leadInFile opens the workbook with JXL and hands each requested sheet to parseXlsWithJob.
 * That method builds one insert per data row, runs it through SimpleJdbcTemplate, and tallies
 * outcomes in instance counters, which it copies into the mapResult field.
 */
package com.tordazo.dao.impl;

import com.tordazo.dao.LeadInOut;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.apache.commons.io.FileDeleteStrategy;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.util.FileCopyUtils;

/**
 * excel读取类
 *
 */
public class LeadInOutImpl implements LeadInOut {
    @Autowired
    private SimpleJdbcTemplate sjt;
    /**
     * Keys are zero-based spreadsheet column indexes and values are table column names;
     * spreadsheet columns with no entry are skipped on import.
     */
    private Map<Integer, String> mapExcelTable = new HashMap<Integer, String>();
    private Map<String, Integer> mapResult = new HashMap();
    private String tableName;
    // 文件上传、下载的路径值
    private String filepath;

    private int job;// 标识导入文件的版本号

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    /*
     * 指定excel中的列对应数据库中的列
     */
    public void mappingExcelToColumn(Integer excelCol, String tableCol) {
        // Callers pass one-based columns, so column 1 is stored under key 0, the index JXL uses. A
        // second mapping for the same column replaces the first, and a null excelCol fails on
        // unboxing.
        this.mapExcelTable.put((excelCol - 1), tableCol);
    }

    // 复制文件
    @Override
    public boolean copyOrUploadFile(String oldPath, String newPath) {
        boolean flag = false;
        File oldFile = new File(oldPath);
        File newFile = new File(newPath);
        try {
            // FileCopyUtils returns the number of bytes copied, so an empty source file yields
            // false even when the copy succeeds.
            int count = FileCopyUtils.copy(oldFile, newFile);
            if (count > 0) {
                flag = true;
            }
        } catch (IOException e) {
            System.out.println("请确认该文件是否存在！");
        }

        return flag;
    }

    @Override
    public void removeFile(String filePath) {
        FileDeleteStrategy fileDelete = FileDeleteStrategy.NORMAL;
        File file = new File(filePath);
        try {
            // A missing file is ignored; a failure to delete is printed and not passed to the
            // caller.
            fileDelete.delete(file);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 读取Excel文件中的内容并且将其插入到数据库中
     */
    public Map leadInFile(String filepath, boolean isAll, int sheet) {
        Workbook workBook = null;
        int bookCount = 0;// 工作薄总数
        try {
            File files = new File(filepath);
            // Only a substring test is made, so any path containing .xls reaches JXL and every
            // other path returns null.
            if (filepath.indexOf(".xls") != -1) {
                workBook = Workbook.getWorkbook(files);
                bookCount = workBook.getNumberOfSheets();
            } else {
                return null;
            }
            // 判断是否读取所有的sheet，如果所有读取就返回Map
            if (isAll) {// 是读取所有的
                // 定义一个Map返回所有执行结果
                Map<String, Object> mapList = new HashMap<String, Object>();
                // Sheets are numbered from 1 here, matching the one-based argument of
                // parseXlsWithJob, and results are keyed map1, map2 and so on.
                for (int bc = 1; bc <= bookCount; bc++) {
                    // A fresh map per sheet is needed because parseXlsWithJob fills and returns
                    // the mapResult field; otherwise every mapList entry would be the same map.
                    mapResult = new HashMap<String, Integer>();
                    mapResult = this.parseXlsWithJob(workBook, bc);
                    mapList.put("map" + bc, mapResult);
                }
                return mapList;
            } else {
                mapResult = this.parseXlsWithJob(workBook, sheet);
                return mapResult;
            }
        } catch (BiffException e) {
            e.printStackTrace();
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached only after a caught exception; returns null, as for a non-.xls path.
        return null;
    }

    /**
     * Works like parseXlsWithJob, except that the insert has no job column and the counters are
     * not reset afterwards.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Integer> parseXls(Workbook workBook, int sheet) {
        String tempxls = "";
        Sheet dbSheet = workBook.getSheet(sheet - 1);// 工作表中的行、列索引是从0开始的，
        // An empty sheet gives -1 here, so the row loop below does not run.
        rowCount = dbSheet.getRows() - 1;// 总行数，由于excel的表头占用了一行所以要减一才是实际的记录数
        System.out.println("总行数" + rowCount);
        mapResult.put("rowCount", rowCount);
        // 获取总列数
        int colCount = dbSheet.getColumns();
        // 由于0为标题所以这里从1开始
        for (int i = 1; i <= rowCount; i++) {// 获取总行
            String sql = "insert into " + this.tableName + " (";// 设置插入sql语句
            String cols = "";
            String xls = ""; //导入文件的内容值
            List<Object> values = new ArrayList<Object>();
            for (int j = 0; j < colCount; j++) {// 获取总列
                String col = this.mapExcelTable.get(j);//表名称的字段
                if (col != null && !"".equals(col)) {
                    //判断此行是否为空行，如果不是才插入
                    tempxls = dbSheet.getCell(j, i).getContents().replace(" ", "").trim();
                    // The cell text arrives with every space removed, not only leading and
                    // trailing ones, so a cell holding only spaces counts as empty.
                    if (tempxls != null && !"".equals(tempxls)) {
                    	cols += col + ",";
                    	//由于excel表中导入的数据都是以String类型处理，所以以字符串参数绑定到SQL中
                    	xls += "?,";
                    	values.add(tempxls);
                    	
                    } else {
                    	// This counts empty mapped cells, not rows: a row with two empty mapped
                    	// columns adds 2.
                    	blanklineRowCount++;//空行总数
                    }
                }
            }
            // A row whose mapped cells are all empty produces no insert and is counted neither as
            // imported nor as failed.
            if (xls!=null && !"".equals(xls)) {
            	cols = cols.substring(0, cols.length() - 1) + ") values (";
            	xls = xls.substring(0, xls.length() - 1) + ")";
                sql += cols + xls;
                System.out.println(sql);
                int resCount = this.sjt.update(sql, values.toArray());
                if (resCount > 0) {
                    factRowCount += resCount;
                } else {
                    failureRowCount++;
                }
			}
        }

        System.out.println("导入成功的行数：" + factRowCount);
        mapResult.put("factRowCount", factRowCount);
        System.out.println("空行总数：" + blanklineRowCount);
        mapResult.put("blanklineRowCount", blanklineRowCount);
        System.out.println("导入失败的行数：" + failureRowCount);
        mapResult.put("failureRowCount", failureRowCount);
        // 总行数，由于excel的表头占用了一行所以要减一才是实际的记录数
        System.out.println("实际总行数：" + rowCount);
        mapResult.put("rowCount", rowCount);
        return mapResult;
    }

    /**
     * sheet is one-based. Row 0 is the header, so data rows run from 1 to getRows() minus 1.
     */
    @SuppressWarnings("unchecked")
    public Map<String, Integer> parseXlsWithJob(Workbook workBook, int sheet) {
        String tempxls = "";
        Sheet dbSheet = workBook.getSheet(sheet - 1);// 工作表中的行、列索引是从0开始的，
        rowCount = dbSheet.getRows() - 1;// 总行数，由于excel的表头占用了一行所以要减一才是实际的记录数
        System.out.println("总行数" + rowCount);
        mapResult.put("rowCount", rowCount);
        // 获取总列数
        int colCount = dbSheet.getColumns();
        // 由于0为标题所以这里从1开始
        for (int i = 1; i <= rowCount; i++) {// 获取总行
            String sql = "insert into " + this.tableName + " (";// 设置插入sql语句
            String cols = "";
            String xls = ""; //导入文件的内容值
            List<Object> values = new ArrayList<Object>();
            for (int j = 0; j < colCount; j++) {// 获取总列
                String col = this.mapExcelTable.get(j);//表名称的字段
                if (col != null && !"".equals(col)) {
                    //判断此行是否为空行，如果不是才插入
                    //因为Excel是以字符串格式读
                    tempxls = dbSheet.getCell(j, i).getContents().replace(" ", "").trim();//将空格全部去掉
                    if (tempxls != null && !"".equals(tempxls)) {
                    	cols += col + ",";
                    	//由于excel表中导入的数据都是以String类型处理，所以以字符串参数绑定到SQL中
                    	xls += "?,";
                    	values.add(tempxls);
                    	
                    } else {
                    	blanklineRowCount++;//空行总数
                    }
                }
            }
            if (xls!=null && !"".equals(xls)) {
            	// Example: with column 1 mapped to name, column 3 to age, table t and job 5, a
            	// full row gives insert into t (name,age,job) values (?,?,5). A row with age empty
            	// gives insert into t (name,job) values (?,5).
            	cols = cols.substring(0, cols.length() - 1) + ",job) values (";
            	// job is an int, so it is written into the SQL text while the cell values stay
            	// bound parameters.
            	xls = xls.substring(0, xls.length() - 1) + "," + this.getJob() + ")";
                sql += cols + xls;
                System.out.println(sql);
                // update returns the affected row count, and zero counts as a failure. A database
                // error is thrown as Spring's runtime DataAccessException, which leadInFile does
                // not catch.
                int resCount = this.sjt.update(sql, values.toArray());
                if (resCount > 0) {
                    factRowCount += resCount;
                } else {
                    failureRowCount++;
                }
			}
        }

        System.out.println("导入成功的行数：" + factRowCount);
        mapResult.put("factRowCount", factRowCount);
        // Resetting after each copy into the map makes each sheet in the all-sheets loop start its
        // counts at zero.
        factRowCount = 0;
        System.out.println("空行总数：" + blanklineRowCount);
        mapResult.put("blanklineRowCount", blanklineRowCount);
        blanklineRowCount = 0;
        System.out.println("导入失败的行数：" + failureRowCount);
        mapResult.put("failureRowCount", failureRowCount);
        failureRowCount = 0;
        // 总行数，由于excel的表头占用了一行所以要减一才是实际的记录数
        System.out.println("实际总行数：" + rowCount);
        mapResult.put("rowCount", rowCount);
        return mapResult;
    }

    private int rowCount = 0;// 保存总行数
    private int factRowCount = 0;// 保存实际导入数据库的行数
    private int failureRowCount = 0;// 导入数据库失败的行数；
    private int blanklineRowCount = 0;//保存空行的行数

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }
}
