/*
 * Works out the web application's root and WEB-INF directories from where the FileUtil class is
 * loaded, then reads the database type from a properties file below WEB-INF. getMainPath feeds
 * getWEB_INFPath, which in turn gives getDBTypeStr its file path.
 */
package com.tordazo.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 文件操作相关工具方法
 */
public class FileUtil {
	/**获得WEB-INF文件夹路径*/
	public static String getWEB_INFPath(){
		return getMainPath()+"WEB-INF/";
	}
	
	/**
	 * 获得项目根目录（WEB-INF所在的目录），以FileUtil类文件所在位置为准
	 */
	public static String getMainPath() {
		String absolutepath = FileUtil.class.getResource("").getPath();
		String sub_absolutepath=absolutepath;
		//windows系统特殊处理
		String os=getOsName();
		if(os.startsWith("Windows")){
			// On Windows the resource path starts with a slash before the drive letter, which is
			// stripped.
			sub_absolutepath=absolutepath.substring(1, absolutepath.length());
		}
		// Everything before the first WEB-INF is kept; with no WEB-INF in the path the whole path
		// is returned.
		String path[]=sub_absolutepath.split("WEB-INF");
		
		path[0]=StringUtil.replace(path[0],"%20", " ");
		return path[0];
	}
	
	/**
	 * 获取数据库类型
	 */
	public static String getDBTypeStr(){
		String path=FileUtil.getWEB_INFPath()+"/config/DBConfig.properties";   
		Properties prop = new Properties();
		// Stays oracle only when the file cannot be read; if the file loads but lacks db.type,
		// getProperty gives null.
		String dbConfig="oracle";
		try (FileInputStream fis=new FileInputStream(path)) {
			prop.load(fis);   
			dbConfig=prop.getProperty("db.type");
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}catch (IOException e) {
			e.printStackTrace();
		}
		return dbConfig;
	}
	/**
	 * 获取操作系统名称
	 */
	public static String getOsName(){
		String os="";
		os=System.getProperty("os.name");
		return os;
	}
	
	public static void main(String[] args) {
		System.out.println(getWEB_INFPath());
	}
}
