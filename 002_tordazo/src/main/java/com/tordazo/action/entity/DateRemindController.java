/*
 * Manages date reminders in tot_date_remind, each owned by the user whose name is stored in
 * create_user. The user name always comes from udao.getUserInfo(request), and every query, status
 * change and delete here filters on it; save checks it before writing. The list page pages the
 * rows built by getSql. The add and edit handlers fill "dform" for the edit view, which posts back
 * to save. The detail and update handlers set status to 1, which removes a reminder from what
 * getInfo reports, and getInfo returns the earliest matching unread reminder as a short text
 * reply.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.entity.DateRemindBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.io.IOException;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 日期提醒
 * 
 */
@Controller
public class DateRemindController {

	private final Log logger = LogFactory.getLog(getClass());

	private final String baseurl = "/module/entity/remind/";
	
	/**
	 * Row type used by getBeanBySql and addListToPage to map reminder rows.
	 */
	private Class c = DateRemindBean.class;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;

	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			// The PageBean takes its paging input from the request, and addListToPage fills it
			// from the getSql query, with id as the key column.
			udao.addListToPage(pageBean, getSql(request), c,"id", false);
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return baseurl + "list";
	}

	@RequestMapping(value = baseurl + "add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {
		
		DateRemindBean bean = new DateRemindBean();
		// A new reminder starts with the current time, cut to the minute in the yyyy-MM-dd HH:mm
		// format that getInfo also uses.
		bean.setCreate_time(DateTs.dateToString(new Date(),"yyyy-MM-dd HH:mm"));
		model.addAttribute("dform", bean);
		return baseurl + "edit";

	}

	@RequestMapping(value = baseurl + "edit.ehtm")
	public String edit(@RequestParam("id") int id, ModelMap model, HttpServletRequest request) {

		try {
			// Because of the create_user filter, an id owned by another user finds no row of the
			// caller's. If the lookup throws, the trace is printed and the edit view renders
			// without dform.
			model.addAttribute("dform", udao.getBeanBySql("select * from tot_date_remind where id="+id
					+" and create_user="+sqlString(udao.getUserInfo(request).getUser_name()), c));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "edit";

	}
	
	@RequestMapping(value = baseurl + "detail.ehtm")
	public String detail(@RequestParam("id") int id, ModelMap model, HttpServletRequest request) {

		String user_name = udao.getUserInfo(request).getUser_name();
		DateRemindBean drbean =(DateRemindBean) udao.getBeanBySql("select * from tot_date_remind where id="+id
				+" and create_user="+sqlString(user_name), c);
		// Opening the detail marks the reminder read (status 1) under the same owner filter as the
		// select, so getInfo no longer returns it.
		sjt.update("update tot_date_remind set status=1 where  id=? and create_user=?", id, user_name);
		model.addAttribute("drbean", drbean);
		return baseurl + "detail";

	}
	

	@RequestMapping(value = baseurl + "update.ehtm")
	public String update(HttpServletRequest request) {
		// The id stays a string and is bound as a parameter. A missing id binds null, and id=null
		// matches no row.
		String id =  request.getParameter("id");
		sjt.update("update tot_date_remind set status=1 where  id=? and create_user=?", id,
				udao.getUserInfo(request).getUser_name());
		return baseurl + "update";

	}
	

	@RequestMapping(value = baseurl + "save.ehtm")
	public String save(@ModelAttribute("dform") DateRemindBean dform, HttpServletRequest request) {

		String user_name = udao.getUserInfo(request).getUser_name();
		// If an existing id belongs to a different user, the save is skipped and the call only
		// redirects to the list. A blank or absent id bypasses the check and goes on to save.
		if (dform.getId() != null && dform.getId().trim().length() > 0 && sjt.queryForInt(
				"select count(1) from tot_date_remind where id=? and create_user<>?", dform.getId().trim(), user_name) > 0) {
			return "redirect:" + baseurl + "list.ehtm";
		}
		// The owner is always reset to the session user, so any posted create_user value is
		// discarded.
		dform.setCreate_user(user_name);

		udao.save("tot_date_remind", dform);
		request.setAttribute("refresh", "1");

		return "redirect:" + baseurl + "list.ehtm";
	}

	@RequestMapping(value = baseurl + "delete.ehtm")
	public String delete(HttpServletRequest request) {
		// id may carry several comma-separated ids. For example, "3,,7" deletes 3 and 7 and skips
		// the blank entry, and each delete is limited to the caller's rows.
		String ids = request.getParameter("id");
		if (ids != null) {
			String user_name = udao.getUserInfo(request).getUser_name();
			for (String id : ids.split(",")) {
				if (id.trim().length() > 0) {
					sjt.update("delete from tot_date_remind where id=? and create_user=?", id.trim(), user_name);
				}
			}
		}
		request.setAttribute("refresh", "1");
		// The list is rendered directly rather than by redirect, so the refresh attribute set
		// above reaches that view.
		return list(request);
	}

	/**
	 * status is computed rather than read from the stored column. It is 1 while receive_time is
	 * still ahead of the database's sysdate and 0 once that time has passed.
	 */
	public String getSql(HttpServletRequest request) {
		return  "select id,title,content,create_user,create_time,receive_time, "
				+"(case when receive_time-sysdate>0 then 1 else 0 end) status from tot_date_remind where create_user="+sqlString(udao.getUserInfo(request).getUser_name());
	}

	/**
	 * Wraps the value in single quotes after doubling every backslash and every single quote; for
	 * example, it's becomes 'it''s'. A null value becomes 'null' through String.valueOf.
	 */
	private String sqlString(String s) {
		return "'" + String.valueOf(s).replace("\\", "\\\\").replace("'", "''") + "'";
	}
	
	@RequestMapping(value = baseurl + "save11.ehtm")
	public String save11(HttpServletRequest request) {
	
		System.out.println("sssssss");

		return "redirect:http://www.baidu.com";
	}
	
	@RequestMapping(value = baseurl + "getInfo.ehtm")
	public String getInfo(HttpServletRequest request) throws IOException {

		String user_name = udao.getUserInfo(request).getUser_name();
		String str = "";
		// The current minute serves both as the due-time cutoff in the query and as the last field
		// of the reply.
		String mString = DateTs.dateToString(new Date(),"yyyy-MM-dd HH:mm");
		
		DateRemindBean bean =null;
		try {
			// The rownum condition limits the result to at most one row. queryForObject throws
			// when nothing matches, and the catch turns that into null.
			bean = sjt
					.queryForObject("select * from tot_date_remind where receive_time<=?"
							+ " and create_user=? and status=0 "
							+" and rownum between 0 and 1 ",
							ParameterizedBeanPropertyRowMapper
									.newInstance(DateRemindBean.class), mString, user_name);

		} catch (Exception e) {
			bean = null;
		}

		// The reply is "1" when nothing is due. Otherwise it has the form info@id@title@time, for
		// example info@42@Meeting@ followed by the current minute.
		if (bean == null) {
			str = "1";
		} else {
			 new String(bean.getTitle().trim().getBytes("ISO-8859-1"),"GBK");
			
			str = "info@"
					+ bean.getId().trim()
					+ "@"
					+ bean.getTitle().trim()
					+"@"+mString;

		}

		request.setAttribute("str", str);
		return baseurl + "getInfo";
	}

	

}
