/*
 * Keeps a process-wide cache of dictionary values, here only the logo name read from pjt_logo, and
 * hands out the Spring-managed instance whose injected DAO fills it. Callers must assign
 * _servletContext before getInstance, which fetches the bean named getDictionaryInfo once and
 * reuses it. reloadDictionaryInfoMap clears and refills the static map, which every instance
 * shares.
 */
package com.tordazo.servlet;

import com.tordazo.dao.IUtilsDao;

import java.util.HashMap;

import javax.servlet.ServletContext;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.context.support.WebApplicationContextUtils;

public class GetDictionaryInfo {
   @Autowired
   private IUtilsDao udao;
	private static WebApplicationContext springContext;
	public static ServletContext _servletContext;

	private static GetDictionaryInfo _instance ;
	
	public static GetDictionaryInfo getInstance(){
		springContext = WebApplicationContextUtils.getWebApplicationContext(_servletContext);
		if(_instance == null){
			_instance =(GetDictionaryInfo)springContext.getBean("getDictionaryInfo");
		}
	    return _instance;
	}
	
	//缓存的字典信息
	public static HashMap<String,String> dictionaryInfoMap = new HashMap<String,String>();
	

	//获取logo名称
	 public void getLogoName(){
		int count = 0;
		String logoName = "";
		// The name is queried only when at least one TYPE '1' row exists, and a null name leaves
		// the logoName key absent after a reload.
		count = udao.queryFoInt("select count(1) from pjt_logo WHERE TYPE='1' ");
		if(count>0){
			logoName = udao.queryFoString("select name from pjt_logo WHERE TYPE='1' ");
			if(logoName!=null){
				dictionaryInfoMap.put("logoName", logoName);
			}
		}
	}
	 
	//获得重新加载字典缓存对象
	public void reloadDictionaryInfoMap(){
		dictionaryInfoMap.clear();
		getLogoName();
	}
	//获得保存着的字典对象
	public HashMap<String,String> getDictionaryInfoMap(){
		return dictionaryInfoMap;
	}
	
	//保存字典对象
	public void setDictionaryInfoMap(HashMap<String,String> dictionaryInfoMap){
		GetDictionaryInfo.dictionaryInfoMap = dictionaryInfoMap;
	}
}
