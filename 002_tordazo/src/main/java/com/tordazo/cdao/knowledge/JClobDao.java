/*
 * Declares JDBC reads and writes of CLOB columns, each addressed by a table name, content and
 * object fields and a condition string, plus a query that returns CLOB content wrapped in a map.
 */
package com.tordazo.cdao.knowledge;

import java.util.List;
import java.util.Map;

/**
 * 使用JDBC读写CLOB字段类
 */
public interface JClobDao
{
    // 读Clob字段
    public String read(String tableames, String contentFields, String objectFields, String commonditions);
    /**
     * Takes the same arguments as read.
     */
    public String read_old(String tableames, String contentFields, String objectFields, String commonditions);
    
    // 写Clob字段
    public void write(String tableames, String contentFields, String objectFields, String commonditions, String content);
    public void write_old(String tableames, String contentFields, String objectFields, String commonditions, String content);
    
    /**
     * 读取sql语句查询出的clob字段内容，并封装为map对象方法
     * @param sql
     * @param args
     * @return
     */
    public Map readClobMap(String sql,List args);
}
