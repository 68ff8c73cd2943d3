/*
 * Static helpers for a generated admin UI: code-to-label maps for column and form control types, a
 * builder that writes dTree JavaScript from beans read by property name, scripts that reload a
 * parent frame, and date offset arithmetic. The maps are public mutable statics filled once at
 * class load.
 */
package com.tordazo.util;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

public class SysUtil {

	public static Map<String,String> mapTab = new HashMap<String, String>();
	
	public static Map<String,String> mapType = new HashMap<String, String>();
	
	static{
		//1:VARCHAR2 2:Number 3:Date 4:NVARCHAR 5:CHAR
		mapTab.put("1", "varchar");
		mapTab.put("2", "number");
		mapTab.put("3", "date");
		mapTab.put("4", "nvarchar");
		mapTab.put("5", "char");
		
		//1:文本域 2：文本框 3：单选 4：复选  5：选择 6：密码7：附件 8：隐藏域 9：显示框
		mapType.put("1", "文本域");
		mapType.put("2", "文本框");
		mapType.put("3", "单选");
		mapType.put("4", "复选");
		mapType.put("5", "选择");
		mapType.put("6", "密码");
		mapType.put("7", "附件");
		mapType.put("8", "隐藏域");
		mapType.put("9", "显示框");
	}
	
	
	
	/**
	 * id, pid, name and islast are bean property names read through BeanUtils. For example, a bean
	 * with id 5, pid value 0, name A, islast value 1 and action list.do yields
	 * d.add('5','0','A','list.do?id=5&islast=1&rootid=0','','target','path/commons/dtree/img/page.gif','','').
	 */
	@SuppressWarnings("unchecked")
	public static String getHtmlScriptByTree(String titelName, List list, String action, String id, String name, String pid, String islast, String target,String path){
		StringBuffer htmlStr = new StringBuffer("<div class='dtree'>\n<script type='text/javascript'>\n");
		htmlStr.append("var d = new dTree('d');\nd.add('0','-1','"+titelName+"');\n");
		try{
			if(list!=null && list.size()>0){
				for(int i=0;i<list.size();i++){
					Object bean = list.get(i);
					String filename = "folder.gif";
					htmlStr.append("d.add('").append(BeanUtils.getProperty(bean, id)).append("','");
					String pidVal = BeanUtils.getProperty(bean, pid);
					// This tests the property name, not its value: passing "0" as pid writes the
					// literal 0 as every node's parent.
					if(!"0".equals(pid)){
						htmlStr.append(pidVal);
					}else{
						htmlStr.append(pid);
					}
					htmlStr.append("','").append(BeanUtils.getProperty(bean, name)).append("','").append(action).append("?id=").append(BeanUtils.getProperty(bean, id)).append("&islast=");
					// Passing "NO" writes NO into the URL and keeps the folder icon; otherwise a
					// value of "1" marks a leaf with the page icon.
					if(!"NO".equals(islast)){
						htmlStr.append(BeanUtils.getProperty(bean, islast));
						if("1".equals(BeanUtils.getProperty(bean, islast))){
							filename = "page.gif";
						}
					}else{
						htmlStr.append(islast);
					}
					if("0".equals(pidVal))
						htmlStr.append("&rootid=0");
					htmlStr.append("','','"+target+"','"+path+"/commons/dtree/img/"+filename+"','','');\n");
				}
			}
			htmlStr.append("document.write(d);\n</script>\n</div>");
		}catch(Exception ex){
			ex.printStackTrace();
			htmlStr = new StringBuffer("");
		}
		return htmlStr.toString();
	}
	
	/**
	 * 刷新树形节点的方法
	 * @param doStr
	 * @return
	 */
	public static String flushTreeStr(String doStr){
		 // Reloads frame left_1 of the parent window with the given URL.
		 return "<script type=\"text/javascript\">\n parent.left_1.location.href='"+doStr+"';\n</script>";
	}
	public static String flushTreeStr(String doStr,String left){
		 // Goes two windows up and reloads the named frame.
		 return "<script type=\"text/javascript\">\n parent.parent."+left+".location.href='"+doStr+"';\n</script>";
	}
	
	/**
	 * Unknown codes give null.
	 */
	public static String getTableFieldType(String key){
		return mapTab.get(key);
	}
	
	public static String getFormType(String key){
		return mapType.get(key);
	}
	
	/**
	 * 获取数据日期
	 * 
	 * @param d
	 *            date
	 * @param type
	 *            年、月、日、小时
	 * @param number
	 *            增量
	 * @return 数据日期
	 */

	public static Date reportGetDate(Date d, String type, int number) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		// type must match YEAR, MONTH, DAY or HOUR exactly; any other string leaves the time
		// unchanged. Adding months clamps the day, so day 31 plus one month lands on the last day
		// of a shorter month.
		if (type.equals("YEAR")) {
			calendar.add(Calendar.YEAR, number);
		}
		if (type.equals("MONTH")) {
			calendar.add(Calendar.MONTH, number);
		}
		if (type.equals("DAY")) {
			calendar.add(Calendar.DATE, number);
		}
		if (type.equals("HOUR")) {
			calendar.add(Calendar.HOUR_OF_DAY, number);
		}

		Date date = calendar.getTime();

		// The round trip through text drops milliseconds: 10:15:30.789 comes back as 10:15:30.000.
		date = DateTs.parseDate(DateTs.dateToString(date, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd HH:mm:ss");

		return date;
	}
}
