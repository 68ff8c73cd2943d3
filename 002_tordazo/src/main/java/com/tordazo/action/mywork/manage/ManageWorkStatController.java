/*
 * Serves the company-wide workload statistics pages, which work like the group pages but with no
 * user or department filter. mIndex puts every department into the model and sets the session's
 * AgentType to "all". The three statistics handlers each read a day count and query the work DAO
 * with null agent and group ids and the scope "all". Any DAO result that comes back null is
 * replaced with an empty bean of the same type, so each view always receives an object under the
 * expected name.
 */
package com.tordazo.action.mywork.manage;

import com.tordazo.bean.mywork.ClientDayWorkStatBean;
import com.tordazo.bean.mywork.ProjectWorkStatBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.TaskDayWorkStatBean;
import com.tordazo.bean.mywork.WorkStatByDayBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.mywork.IMyWorkDao;
import com.tordazo.dao.IUtilsDao;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 全部工作量统计;
 * 
 * 
 */
@Controller
public class ManageWorkStatController {

	private static final String baseurl = "/module/mywork/manage/";

	private final Log logger = LogFactory.getLog(getClass());

	@Autowired
	private IUtilsDao udao;

	@Autowired
	private IMyWorkDao iMyWorkDaoImpl;

	@Autowired
	private AuthorDao authordao;

	/**
	 * 全部局部页面框架;
	 * 
	 * @mapping /module/mywork/manage/mIndex.ehtm
	 */
	@RequestMapping(value = baseurl + "mIndex.ehtm")
	public String mIndex(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		// 部门Map
		Map<String, String> deptMap = authordao.getAllDepartments();
		model.addAttribute("deptMap", deptMap);

		// 全部类型；
		request.getSession().setAttribute("AgentType", "all");

		return baseurl + "mindex";
	}

	/**
	 * 按全部考核工作量;
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/mywork/manage/manageWorkStat.ehtm")
	public String manageWorkStat(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		// day must be present and numeric, or parseInt throws NumberFormatException before any
		// query runs; the value is passed unchanged to every DAO call below.
		int day = Integer.parseInt(request.getParameter("day"));

		// 成交工作量
		WorkStatByDayBean workStatBean = iMyWorkDaoImpl.getAgentWorkStat(null,
				null, day, "all");
		// Both ids are null here because the scope is "all", whereas the group controller passes
		// the user id, session group id and "group".
		if (workStatBean != null) {
			model.addAttribute("workStatBean", workStatBean);
		} else {
			model.addAttribute("workStatBean", new WorkStatByDayBean());
		}

		// 投资工作量
		TaskDayWorkStatBean taskWorkBean = iMyWorkDaoImpl.getTaskWorkStat(null,
				null, day, "all");
		if (taskWorkBean != null) {
			model.addAttribute("taskWorkBean", taskWorkBean);
		} else {
			model.addAttribute("taskWorkBean", new TaskDayWorkStatBean());
		}

		// 销售工作量
		SalesDayWorkStatBean salesWorkBean = iMyWorkDaoImpl.getSalesWorkStat(
				null, null, day, "all");
		if (salesWorkBean != null) {
			model.addAttribute("salesWorkBean", salesWorkBean);
		} else {
			model.addAttribute("salesWorkBean", new SalesDayWorkStatBean());
		}

		// The view name agentWorkStatByTask matches the group controller's view, but it resolves
		// under this controller's manage prefix.
		return baseurl + "agentWorkStatByTask";
	}

	/**
	 * 按全部考核登记投资工作量;
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/mywork/manage/manageTaskWorkStat.ehtm")
	public String manageTaskWorkStat(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		int day = Integer.parseInt(request.getParameter("day"));

		TaskDayWorkStatBean taskWorkBean = iMyWorkDaoImpl.getTaskWorkStat(null,
				null, day, "all");
		if (taskWorkBean != null) {
			model.addAttribute("taskWorkBean", taskWorkBean);
		} else {
			model.addAttribute("taskWorkBean", new TaskDayWorkStatBean());
		}

		// The task figures are paired with client figures from getClientBySalesWork, using the
		// same null-to-empty fallback.
		ClientDayWorkStatBean clentWorkBean = iMyWorkDaoImpl
				.getClientBySalesWork(null, null, day, "all");
		if (clentWorkBean != null) {
			model.addAttribute("clentWorkBean", clentWorkBean);
		} else {
			model.addAttribute("clentWorkBean", new ClientDayWorkStatBean());
		}

		return baseurl + "agentTaskWorkByTask";
	}

	/**
	 * 按全部考核拓展项目工作量;
	 * 
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping("/module/mywork/manage/manageProWorkStat.ehtm")
	public String manageProWorkStat(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		int day = Integer.parseInt(request.getParameter("day"));

		// Project figures come from getProjectByWorkStat, and the client figures below come from
		// getClientByProWork rather than getClientBySalesWork.
		ProjectWorkStatBean proWorkBean = iMyWorkDaoImpl
				.getProjectByWorkStat(null, null, day, "all");
		if (proWorkBean != null) {
			model.addAttribute("proWorkBean", proWorkBean);
		} else {
			model.addAttribute("proWorkBean", new ProjectWorkStatBean());
		}

		ClientDayWorkStatBean clentProBean = iMyWorkDaoImpl.getClientByProWork(
				null, null, day, "all");
		if (clentProBean != null) {
			model.addAttribute("clentProBean", clentProBean);
		} else {
			model.addAttribute("clentProBean", new ClientDayWorkStatBean());
		}

		return baseurl + "agentProjectWorkByPro";
	}

}
