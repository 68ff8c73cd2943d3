/*
 * Loads cticonfig.properties from WEB-INF/classes/config on first use and caches it in the static
 * prop field; getValue reads single keys from it.
 */
package com.tordazo.util;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Properties;

/**
 * 功能说明 ：cti配置文件的读取
 */
public class CtiUtil {
	private static Properties prop=null;
	public static Properties getCTIConfig() {
	
		// If loading fails, prop stays an empty Properties and the file is never reread.
		if (prop == null) {// 加载到内存中
			// 获取文件路径
			String path = FileUtil.getWEB_INFPath();
			path = path + "classes/config/cticonfig.properties";
			prop = new Properties();
			FileInputStream fis;
			try {
				fis = new FileInputStream("/" + path);
				prop.load(fis);
				fis.close();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}

		}
		return prop;
	}

	public static String getValue(String key) {
		if(prop==null){
			prop=getCTIConfig();
		}
		// The key must exist; a missing key gives null, and toString then throws
		// NullPointerException.
		return prop.getProperty(key).toString();
	}
	public static void main(String[] args) {
		System.out.println(CtiUtil.getValue("cti.ocx_url"));
	}
}
