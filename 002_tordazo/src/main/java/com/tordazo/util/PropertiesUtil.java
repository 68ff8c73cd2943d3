package com.tordazo.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

public class PropertiesUtil {

	//存放配置文件参数的属性文件类
	private static Properties pro = null;
	//配置文件的名字
	private static String propname = "DBConfig";
	
	/**
	 * 通过该方法获得properties对象，该对象是映射有属性文件中的参数。
	 * @return 存放属性文件参数映射的properties对象
	 */
	public static Properties getProperties(){
		pro = new Properties();
		try {
			//通过判断系统的架构来确定路径名的组成
			String path = FileUtil.getWEB_INFPath()+"/config/"+propname+".properties";
			//加载文件 
			FileInputStream fis = new FileInputStream("/"+path);
			pro.load(fis);
			fis.close();
		//尝试进行文件路径是否正确进行验证
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// If the file is missing or unreadable, this returns an empty Properties.
		return pro;
	}
	/**
	 * 通过该方法获得properties对象，该对象是映射有属性文件中的参数。
	 * @return 存放属性文件参数映射的properties对象
	 */
	public static Properties getProperties(String propname){
		String path = FileUtil.getWEB_INFPath()+"classes/config/"+propname+".properties";
		Properties prop = new Properties();
		try {
			//加载文件 
			FileInputStream fis = new FileInputStream("/"+path);
			prop.load(fis);
			fis.close();
		//尝试进行文件路径是否正确进行验证
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return prop;
	}
	/**
	 * 通过对于属性文件设置key，获得存在属性文件中参数内容
	 * @param key 设置获得的内容值的key
	 * @return 属性文件中key所对应的值
	 */
	public static String getValue(Properties properties, String key){
		
		String value = "";
		try {
			// A missing key makes getProperty return null, so toString throws and "" is returned.
			value = properties.getProperty(key).toString();
		} catch (Exception e) {
			return "";
		}
		return value;	 
	}

	/**
	 * 通过对于属性文件设置key，获得存在属性文件中参数内容
	 * @param key 设置获得的内容值的key
	 * @return 属性文件中key所对应的值
	 */
	public static String getValue(String key){
		
		// Loads on first use, and again while nothing has been loaded. Unlike the two-argument version, a missing key throws here.
		if(pro==null || pro.isEmpty()){
			pro = getProperties();
		}
		String valueStr = pro.getProperty(key).toString();	 
		
		return valueStr;	 
	}
	public static void main(String[] args) {
		
		System.out.println(PropertiesUtil.getValue("db.name"));
		
	}
}
