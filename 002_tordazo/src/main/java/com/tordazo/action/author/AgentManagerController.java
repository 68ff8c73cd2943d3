/*
 * Lets the logged-in agent change their own password and phone number, and lists the log of phone
 * changes. The edit pages read the user from the session attribute "userinfo". Each save handler
 * counts matching pmt_user rows to check the old value, then runs an update guarded by the same
 * old value. It writes back a JSON array holding one object whose "flag" is -1 (old value not
 * matched), -2 (no row updated) or 2 (saved). A saved phone change also adds a row to
 * log_editphone, which findLogPhone pages through, newest first.
 */
package com.tordazo.action.author;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.sms.SMSBean;
import com.tordazo.bean.system.LogEditPhoneBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AgentManagerController {

	/**
	 * Shared prefix for both the request mappings and the returned view names.
	 */
	private static final String baseurl = "/module/author/agent/";

	@Autowired
	private IUtilsDao udao;

	// 引入jdbcTemplate
	@Autowired
	@Qualifier("sjt")
	private SimpleJdbcTemplate sjt;

	/**
	 * 软电话修改密码
	 * 
	 * @param request
	 * @param response
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(baseurl + "editAgent.ehtm")
	public String editAgent(HttpServletRequest request,
			HttpServletResponse response, ModelMap modelMap) {
		UserCTIBean userCTIBean = new UserCTIBean();
		// Replaces the bean created on the previous line with the session object, which is null
		// when no one is logged in; the view gets whatever is stored.
		userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		modelMap.addAttribute("agentBean", userCTIBean);
		return baseurl + "editAgent";
	}

	/**
	 * 保存修改密码
	 * 
	 * @param userCTIBean
	 * @param request
	 * @param response
	 */
	@RequestMapping(baseurl + "saveAgent.ehtm")
	public void saveAgent(@ModelAttribute("agentBean") UserCTIBean userCTIBean,
			HttpServletRequest request, HttpServletResponse response) {
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();

			// Only -1, -2 and 2 reach the response: 1 is always overwritten, and 0 is never
			// printed because an exception skips the output.
			int flagEdit = 0;// 错误 1原密码正确
			String new_pass = request.getParameter("pass1");
			String old_pass = request.getParameter("pass_word");//原密码
			// The row checked and updated is chosen by this form parameter; the bound agentBean
			// argument is not read.
			String user_name = request.getParameter("user_name");

			String querySqlString = "select count(1) from pmt_user where user_name = ? and pass_word = ?";
			int flagCount = sjt.queryForInt(querySqlString, new Object[] {user_name, old_pass});
			if (flagCount > 0) {
				flagEdit = 1;
				// Repeating the old-password condition means that if the password changed after
				// the count, zero rows update and the response is -2.
				String inssql = "update pmt_user set pass_word = ? where user_name = ? and pass_word = ?";
				int flag = sjt.update(inssql, new Object[] { new_pass,
						user_name, old_pass });
				if (flag > 0) {
					flagEdit = 2;// 密码修改成功
				} else {
					flagEdit = -2;// 密码修改失败
				}
			} else {
				flagEdit = -1;// 密码错误
			}
			jsonObject.put("flag", flagEdit);
			jsonArray.put(jsonObject);
			// A typical body is [{"flag":2}]; on IOException or JSONException nothing is written
			// and the trace is only printed.
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 修改电话号码
	 * @param request
	 * @param response
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(baseurl+"editPhone.ehtm")
	public String editPhone(HttpServletRequest request,HttpServletResponse response,ModelMap modelMap) {
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo"); 
		String respUrl = "";
		if (userCTIBean != null) {
			String user_name = userCTIBean.getUser_name();
			List<UserCTIBean> agentList = sjt.query("select * from pmt_user where user_name = ?",
					ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), user_name);
			// With no matching row the view still renders, with a null agentBean.
			UserCTIBean agentBean = agentList.isEmpty() ? null : agentList.get(0);
			request.setAttribute("agentBean", agentBean);
			return baseurl+"editPhone";
		} else {   
			// With no session user the request goes to /index/fail, with the message in the
			// "errors" attribute.
			respUrl = "/index/fail"; 
			request.setAttribute("errors", "登陆出错,请重新登陆!");
		}
		return respUrl;
	}
	
	
	/**
	 * 保存修改电话
	 * @param request
	 * @param response
	 */
	@RequestMapping(baseurl + "savePhone.ehtm")
	public void savePhone(HttpServletRequest request, HttpServletResponse response) {
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			
			String new_phone = request.getParameter("strWgpsNum1"); //新电话
			String old_phone = request.getParameter("strWgpsNum");//原电话
			UserCTIBean sessionUser = (UserCTIBean) request.getSession().getAttribute("userinfo");
			// Without a session user, user_name is null; in SQL "user_name = ?" never matches
			// NULL, so the count is 0 and the flag is -1.
			String user_name = sessionUser == null ? null : sessionUser.getUser_name();

			String querySqlString = "select count(1) from pmt_user where user_name = ? and strWgpsNum = ?";
			int flagCount = sjt.queryForInt(querySqlString, new Object[] {user_name, old_phone});
			int flagEdit=0;
			if (flagCount > 0) {//用户名与原电话号码匹配
				flagEdit = 1;
				String inssql = "update pmt_user set strWgpsNum = ? where user_name = ? and strWgpsNum = ?";
				int flag = sjt.update(inssql, new Object[] { new_phone, user_name, old_phone });
				String edittime = DateTs.currDateTime();
				if (flag > 0) {
					flagEdit = 2;// 电话号码修改成功
					LogEditPhoneBean bean = new LogEditPhoneBean();
					bean.setEditperson(user_name);
					bean.setBe_phone(old_phone);
					bean.setNow_phone(new_phone);
					bean.setEdittime(edittime);
					// Only a successful update is logged, recording the editor, the old and new
					// numbers and the edit time; findLogPhone lists these rows.
					udao.save("log_editphone",bean, "id");
				} else {
					flagEdit = -2;// 电话号码修改失败
				}
			} else {
				flagEdit = -1;// 电话号码错误
			}
			jsonObject.put("flag", flagEdit);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	
	/**********************************************日志查询********************************************************************/
	
	@RequestMapping(baseurl+ "findLogPhone.ehtm")
	public String findLogPhone(
			@ModelAttribute("dform") LogEditPhoneBean bean, ModelMap model,
			HttpServletRequest request) {

		// "where 1=1" lets each optional filter be appended as " and ...".
		StringBuffer sql = new StringBuffer("select * from log_editphone t where 1=1  ");
		PageBean page = new PageBean();
		List<SMSBean> clist = null;
		if (bean != null) {
			// getObj maps null and "" to "", so the editor filter applies only when a non-empty
			// name was submitted.
			if ( ! "".equals(getObj(bean.getEditperson()))) {
				// The name goes in as a quoted literal after escaping, e.g. O'Neil becomes
				// 'O''Neil'.
				sql.append(" and t.editperson = '" + escapeLiteral(bean.getEditperson()) + "' ");
			}
			sql.append(" order by t.edittime desc ");

			page.setRequest(request);

			try {
				// On any exception clist stays null, and the view still gets a null "clist".
				clist = udao.addListToPage(page, sql.toString(),
						LogEditPhoneBean.class, "id", false);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			model.addAttribute("clist", clist);
		}
		return baseurl + "findphone";
	}

	
	/**
	 * Doubles each backslash and each single quote, e.g. a\b'c becomes a\\b''c.
	 */
	private static String escapeLiteral(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Returns "" for null or an empty string; otherwise returns the value's toString().
	 */
	public String getObj(Object obj) {
		if (obj == null || "".equals(obj)) {
			return "";
		} else {
			return obj.toString();
		}
	}

}
