/*
 * Builds a paged, filtered query over system_logs from request parameters and runs it through
 * udao.addListToPage with a PageBean tied to the request; filter values are copied back as request
 * attributes. saveSystemLog fills a log bean from the session user and the given type values.
 */
package com.tordazo.cdao.system;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.system.SystemLogsBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SystemLogsDaoImpl implements ISystemLogsDao {
	@Autowired
	private IUtilsDao udao;

	
	public List<SystemLogsBean> getSystemLogs(
			HttpServletRequest request,
			SystemLogsBean systemLogsBean
	) throws Exception{
		PageBean page = new PageBean();
		page.setRequest(request);
		StringBuffer querySql = new StringBuffer();
		// The subquery replaces the stored stype value with its name from tot_e_code, and "where
		// 1=1" lets every filter begin with " and".
		querySql.append("select id,cuser,ctime,(select name from tot_e_code e where e.p_id=1954 and e.value=stype) stype,typeid from system_logs where 1=1");
		String isFlag = request.getParameter("isFlag");
		// Any non-empty isFlag adds 1=2, so the page comes back empty.
		if (isFlag != null && !"".equals(isFlag)) {//不返回任何记录
			querySql.append(" and 1=2");
		}
		String isType = request.getParameter("isType");
		// isType limits rows to the session user; if user_name is also given, both cuser
		// conditions must hold.
		if (isType != null && !"".equals(isType)) {
			UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
			querySql.append(" and cuser='" + userCTIBean.getUser_name() + "'");
			request.setAttribute("isType", isType);
		}
		String user_name = request.getParameter("user_name");
		if (user_name != null && !"".equals(user_name)) {
			querySql.append(" and cuser='" + escapeSql(user_name) + "'");
			request.setAttribute("user_name", user_name);
		}
		
		String stime = request.getParameter("stime");
		if (stime != null && !"".equals(stime)) {
			// The date bounds compare strings and include both ends.
			querySql.append(" and substr(ctime,0,10)>='" + escapeSql(stime) + "'");
			request.setAttribute("stime", stime);
		}
		String etime = request.getParameter("etime");
		if (etime != null && !"".equals(etime)) {
			querySql.append(" and substr(ctime,0,10)<='" + escapeSql(etime) + "'");
			request.setAttribute("etime", etime);
		}
		String stype = request.getParameter("stype");
		if (stype != null && !"".equals(stype)) {
			// The type filter matches on part of the code name and keeps rows whose stype is the
			// value of any matching code.
			querySql.append(" and stype in (select p.value from tot_e_code p where p_id=1954 and p.name like '%"+escapeSql(stype)+"%') ");
			request.setAttribute("stype", stype);
		}
		List<SystemLogsBean> systemLogs = udao.addListToPage(page,querySql.toString(), SystemLogsBean.class, "id", true);
		
		return systemLogs;
	}


	public int saveSystemLog(
			HttpServletRequest request, 
			String typeId,String typeCodeValue){
		int result = 0;
		try{
			SystemLogsBean systemLogsBean = new SystemLogsBean();
			UserCTIBean  userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
			systemLogsBean.setCtime(DateTs.currDateTime());//记录时间
			systemLogsBean.setCuser(userCTIBean.getUser_name());//用户名
			systemLogsBean.setTypeid(typeId);//关联id
			systemLogsBean.setStype(typeCodeValue);//类型
		}catch(Exception e){
			e.printStackTrace();
			// Returns -1 when building the bean throws, e.g. when the session has no userinfo;
			// otherwise returns 0.
			return -1;
		}
		return result;
	}

	/**
	 * Doubles backslashes and single quotes before a value goes into a quoted literal.
	 */
	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
