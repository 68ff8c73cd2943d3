/*
 * Serves the department screens under one base path, and every handler returns a view name built
 * from that path. addDept and editDept fill the same "dform" model entry for the edit view:
 * addDept builds a blank bean parented to the session department, and editDept loads the row from
 * pmt_dept. The department id comes from the "dept_id" session attribute rather than from request
 * parameters. saveDept and deleteDept set the request attribute "sign" to "0".
 */
package com.tordazo.action.author;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.DeptBean;
import com.tordazo.dao.IUtilsDao;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class DeptTestController {

	private Class c = SelectCodeBean.class;

	/**
	 * Prefix shared by each request mapping and each returned view, so "list.ehtm" maps to the
	 * view "/module/author/dept/list".
	 */
	private final String baseurl = "/module/author/dept/";
	@Autowired
	private IUtilsDao udao;

	private final Log logger = LogFactory.getLog(getClass());


	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		return baseurl + "list";
	}

	@RequestMapping(value = baseurl + "addDept.ehtm")
	public String addDept(HttpServletRequest request, ModelMap model) {
		DeptBean cf = new DeptBean();
		// The new department is placed under the department the session currently holds.
		cf.setParent_id(getDept_id(request));
		model.addAttribute("dform", cf);
		return baseurl + "editDept";
	}

	@RequestMapping(value = baseurl + "editDept.ehtm")
	public String editDept(HttpServletRequest request, ModelMap model) {
		DeptBean cf = null;
		try {
			StringBuilder requestMappingURL = new StringBuilder();
			requestMappingURL.append("SELECT * FROM pmt_dept where dept_id=").append(getDept_id(request));
			cf = (DeptBean) udao.getBeanBySql(requestMappingURL.toString(), DeptBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", cf);
		return baseurl + "editDept";
	}

	@RequestMapping(value = baseurl + "saveDept.ehtm")
	public String saveDept(@ModelAttribute("dform") DeptBean dform, HttpServletRequest request) {

		// Writes the bound form into pmt_dept, with dept_id named as the key column; the returned
		// value is not used here.
		udao.save("pmt_dept", dform, "dept_id");
		request.setAttribute("sign", "0");

		// Delegates to list, so the caller gets the list view with "sign" already set on the
		// request.
		return list(request);
	}

	/**
	 * Same steps as saveDept but without a request mapping, so it runs only when called directly.
	 */
	public String saveDept1(@ModelAttribute("dform") DeptBean dform, HttpServletRequest request) {

		udao.save("pmt_dept", dform, "dept_id");
		request.setAttribute("sign", "0");

		return list(request);
	}

	@RequestMapping(value = baseurl + "deleteDept.ehtm")
	public String deleteDept(HttpServletRequest request) {
		String dept_id = getDept_id(request);
		// 判断要删除的部门信息的父亲部门及类型
		DeptBean cf = null;
		try {
			StringBuilder requestMappingURL = new StringBuilder();
			requestMappingURL.append("SELECT * FROM pmt_dept where dept_id=").append(dept_id);
			cf = (DeptBean) udao.getBeanBySql(requestMappingURL.toString(), DeptBean.class);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		String p_id = cf == null ? null : cf.getParent_id();

		// parseInt throws NumberFormatException when the session id is null or not numeric, and
		// then no row is deleted.
		udao.delByID("pmt_dept", "dept_id", Integer.parseInt(dept_id));
		request.setAttribute("sign", "0");
		// Ends on the success view instead of reloading the list.
		return baseurl + "success";
	}

	/**
	 * Unmapped variant of deleteDept that prints only unchecked lookup failures and carries on to
	 * the delete.
	 */
	public String deleteDept1(HttpServletRequest request) {
		String dept_id = getDept_id(request);
		// 判断要删除的部门信息的父亲部门及类型
		DeptBean cf = null;
		try {
			StringBuilder requestMappingURL = new StringBuilder();
			requestMappingURL.append("select * from pmt_dept where dept_id=").append(dept_id);
			cf = (DeptBean) udao.getBeanBySql(requestMappingURL.toString(), DeptBean.class);
		} catch (RuntimeException e) {
			e.printStackTrace();
		}
		String p_id = cf.getParent_id();
		udao.delByID("pmt_dept", "dept_id", Integer.parseInt(dept_id));
		request.setAttribute("sign", "0");
		return baseurl + "success";
	}

	/**
	 * Returns the session's "dept_id" attribute, or null when none was stored; a non-String value
	 * makes the cast throw ClassCastException.
	 */
	public String getDept_id(HttpServletRequest request) {
		
		String userCode = (String)request.getSession().getAttribute("dept_id");
		
		return userCode;
	}
	
}
