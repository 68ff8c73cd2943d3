/*
 * Serves the group-level workload statistics pages. Two entry handlers decide which department to
 * show, and two statistics handlers fill the model with per-day workload beans for that
 * department. The department comes from the groupid parameter, or from the logged-in user's
 * department when that parameter is absent. groupIndex stores the department in the session as
 * SessionGroupId, and the statistics handlers read it back from there, so groupIndex must run
 * earlier in the same session or they pass a null group id. Each statistics call sends the user
 * id, group id, day count and scope "group" to the work DAO.
 */
package com.tordazo.action.mywork.group;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.mywork.ClientDayWorkStatBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.TaskDayWorkStatBean;
import com.tordazo.bean.mywork.WorkStatByDayBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.mywork.IMyWorkDao;
import com.tordazo.dao.IUtilsDao;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 分组工作量统计;
 * 
 * 
 */
@Controller
public class GroupWorkStatController {

	/**
	 * Request mappings and view names both build on this prefix; for example, mIndex maps to
	 * /module/mywork/group/mIndex.ehtm and returns the view /module/mywork/group/mindex.
	 */
	private static final String baseurl = "/module/mywork/group/";

	private final Log logger = LogFactory.getLog(getClass());

	@Autowired
	private IUtilsDao udao;

	@Autowired
	private IMyWorkDao iMyWorkDaoImpl;

	@Autowired
	private AuthorDao authordao;

	/**
	 * 按分组局部页面框架;
	 * 
	 * @mapping /module/mywork/group/mIndex.ehtm
	 */
	@RequestMapping(value = baseurl + "mIndex.ehtm")
	public String mIndex(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// 部门id
		String groupid = request.getParameter("groupid");
		// The user is loaded even when groupid is sent, because its user id is also passed to the
		// user-list lookup below.
		UserBean userBean = udao.getUserInfo(request);
		// Only a missing parameter falls back to the user's own department; an empty groupid is
		// kept as is.
		if (groupid == null) {
			groupid = userBean.getDept_id();
		}
		request.setAttribute("groupid", groupid);

		List<UserBean> userList = authordao.getUserListByDeptId(groupid,
				userBean.getUser_id());
		model.addAttribute("userList", userList);

		return baseurl + "mindex";
	}

	/**
	 * 按分组框架;
	 * 
	 * @mapping /module/mywork/group/groupIndex.ehtm
	 */
	@RequestMapping(value = baseurl + "groupIndex.ehtm")
	public String groupIndex(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		String groupid = request.getParameter("groupid");
		// Here the user is looked up only when groupid is missing, since only the department id is
		// needed.
		if (groupid == null) {
			UserBean userBean = udao.getUserInfo(request);
			groupid = userBean.getDept_id();
		}
		// 部门id
		request.getSession().setAttribute("SessionGroupId", groupid);
		// 按组；
		request.getSession().setAttribute("AgentType", "group");

		return baseurl + "agentindex";
	}

	/**
	 * 专员按建立日期考核工作量;
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/mywork/group/groupWorkStat.ehtm")
	public String groupWorkStat(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		UserBean userBean = udao.getUserInfo(request);
		String agentid = userBean.getUser_id();
		// This is read from the session, not the request, and is null unless groupIndex stored it
		// earlier in this session.
		String groupid = (String) request.getSession().getAttribute(
				"SessionGroupId");
		// A missing or non-numeric day makes parseInt throw NumberFormatException, so the request
		// fails before any DAO call.
		int day = Integer.parseInt(request.getParameter("day"));

		// 成交工作量
		WorkStatByDayBean workStatBean = iMyWorkDaoImpl.getAgentWorkStat(
				agentid, groupid, day, "group");
		// A null result is replaced by a new empty bean so the view always finds workStatBean; the
		// task and sales blocks below follow the same rule.
		if (workStatBean != null) {
			model.addAttribute("workStatBean", workStatBean);
		} else {
			model.addAttribute("workStatBean", new WorkStatByDayBean());
		}

		// 投资工作量
		TaskDayWorkStatBean taskWorkBean = iMyWorkDaoImpl.getTaskWorkStat(
				agentid, groupid, day, "group");
		if (taskWorkBean != null) {
			model.addAttribute("taskWorkBean", taskWorkBean);
		} else {
			model.addAttribute("taskWorkBean", new TaskDayWorkStatBean());
		}

		// 销售工作量
		SalesDayWorkStatBean salesWorkBean = iMyWorkDaoImpl.getSalesWorkStat(
				agentid, groupid, day, "group");
		if (salesWorkBean != null) {
			model.addAttribute("salesWorkBean", salesWorkBean);
		} else {
			model.addAttribute("salesWorkBean", new SalesDayWorkStatBean());
		}

		return baseurl + "agentWorkStatByTask";
	}

	/**
	 * 专员按建立日期考核投资工作量;
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/mywork/group/groupTaskWorkStat.ehtm")
	public String groupTaskWorkStat(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		UserBean userBean = udao.getUserInfo(request);
		String agentid = userBean.getUser_id();// 登录专员的id
		String groupid = (String) request.getSession().getAttribute(
				"SessionGroupId");
		int day = Integer.parseInt(request.getParameter("day"));

		TaskDayWorkStatBean taskWorkBean = iMyWorkDaoImpl.getTaskWorkStat(
				agentid, groupid, day, "group");
		if (taskWorkBean != null) {
			model.addAttribute("taskWorkBean", taskWorkBean);
		} else {
			model.addAttribute("taskWorkBean", new TaskDayWorkStatBean());
		}

		// Unlike groupWorkStat, this page pairs the task figures with client figures from
		// getClientBySalesWork instead of sales figures.
		ClientDayWorkStatBean clentWorkBean = iMyWorkDaoImpl
				.getClientBySalesWork(agentid, groupid, day, "group");
		if (clentWorkBean != null) {
			model.addAttribute("clentWorkBean", clentWorkBean);
		} else {
			model.addAttribute("clentWorkBean", new ClientDayWorkStatBean());
		}

		return baseurl + "agentTaskWorkByTask";
	}
}
