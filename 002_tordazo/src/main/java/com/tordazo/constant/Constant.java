/*
 * Holds application-wide static settings: charset, session key names, user type codes, database
 * type codes and authorization status messages. Non-final fields such as ROOTPATH and KEY_STATE
 * can be reassigned at run time and are shared by every user of the class.
 */
package com.tordazo.constant;

import java.util.HashMap;
import java.util.Map;

public class Constant {
    public static String VERSION = "1.0";
    public static final String CHARSET = "GBK";
    public static String  ROOTPATH ="";
    public static String INDEXFILE = "index.html";
    
    /**
     * 定义session key前缀
     */
    public static final String USER_SESSION="user_session";//登陆信息
    public static final String AGENT_SESSION="agent_session";//分承包商
    public static final String DEPT_SESSION="dept_session";
    
    /**
	 * 定义用户类型常量
	 */
	public static final String USERTYPE_PUB="1";//运营部
	public static final String USERTYPE_DEPT="2";//部门
	public static final String USERTYPE_LISTENER="3";//专业审听人员
	public static final String USERTYPE_MONITOR="4";//监听人员
	public static final String USER_LOGIN_ERROR="非法用户！该用户资料不存在。";
	
	/*数据库类型*/
	public static final int DEFAULT_DB=1;
	/**
	 * DEFAULT_DB and ORACLE_DB share the value 1, so a comparison with the default also matches
	 * Oracle.
	 */
	public static final int ORACLE_DB=1;
	public static final int SYBASE_DB=2;
	public static final int SQLSERVER_DB=3;
	public static final int DB2_DB=4;
	public static final String DEFAULT_CITYID="3700";
	/*系统管理员ID*/
	public static final int ADMIN_ID=10;
	
	public static final int DAILY_PROJECT=10;
	
	public static int KEY_STATE=0;
	public static Map<String, String> KEY_ERRORMAP= new HashMap<String, String>();
	
	static{
		// The map is filled once when the class loads. Its keys are status codes held as strings,
		// so an int KEY_STATE of 0 is looked up as "0".
		KEY_ERRORMAP.put("0", "未授权");
	       KEY_ERRORMAP.put("1", "授权已通过，有期限限制");
	       KEY_ERRORMAP.put("2", "授权已过期");
	       KEY_ERRORMAP.put("3", "未到授权的开始使用日期");
	       KEY_ERRORMAP.put("9", "授权已通过");
	       KEY_ERRORMAP.put("20", "无授权文件");
	       KEY_ERRORMAP.put("21", "授权文件为空");
	       KEY_ERRORMAP.put("22", "读取加密锁数据错误");
	       KEY_ERRORMAP.put("23", "读取加密锁数据为空");
	 }
}
