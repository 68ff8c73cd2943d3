/*
 * Plain JDBC helpers sharing one static connection built from db.url, db.username and db.password.
 * The connection is reopened when it fails a validity check. Every public method is synchronized
 * on the class, so callers take turns on it.
 */
package com.tordazo.service;

import com.tordazo.util.FileUtil;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

/**
 * 不经 Spring 的直接 JDBC 访问，连接参数取自 WEB-INF/config/DBConfig.properties
 */
public class SqldbDao {
	private static Connection conn;

	private static synchronized Connection getConnection() throws SQLException {
		// isValid waits up to 2 seconds; a closed or dead connection rereads the properties file
		// and opens a new one.
		if (conn == null || !conn.isValid(2)) {
			Properties prop = new Properties();
			try (FileInputStream fis = new FileInputStream(FileUtil.getWEB_INFPath() + "config/DBConfig.properties")) {
				prop.load(fis);
			} catch (IOException e) {
				throw new SQLException("DBConfig.properties: " + e.getMessage(), e);
			}
			conn = DriverManager.getConnection(prop.getProperty("db.url"), prop.getProperty("db.username"), prop.getProperty("db.password"));
		}
		return conn;
	}

	/**
	 * 查询；调用方关闭结果集时语句随之关闭
	 */
	public static synchronized ResultSet executeSQL(String sql) throws SQLException {
		Statement st = getConnection().createStatement();
		// The method returns before the rows are read, so closing the caller's ResultSet is what
		// releases the statement.
		st.closeOnCompletion();
		return st.executeQuery(sql);
	}

	public static synchronized int insertSQL(String sql) throws SQLException {
		try (Statement st = getConnection().createStatement()) {
			return st.executeUpdate(sql);
		}
	}
}
