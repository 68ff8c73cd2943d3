/*
 * Loads the classpath resource /config/serviceIp.properties into one shared static Properties
 * table and returns single values from it by key, loading the table on the first lookup.
 */
package com.tordazo.service;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class PropertiesUtil {
	
	private static Properties pro = null;
	
	public static Properties getProject() {
		// Each call builds and loads a fresh table and replaces the shared one.
		pro = new Properties();
		try (InputStream inputStream = PropertiesUtil.class.getResourceAsStream("/config/serviceIp.properties")) {
			pro.load(inputStream);
		} catch (IOException ex) {
			System.out.println("Load properties file failed!");
		}
		return pro;
	}
	
	public static String getKey(String key){
		if(pro==null)
			pro=getProject();
		return pro.getProperty(key).toString(); 
		
	}

}
