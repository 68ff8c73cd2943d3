/*
 * Spring MVC controller for the agent "my work" statistics pages and the manager's work dashboard.
 * agentIndex stores the agent id in the session under "SessionAgentId". agentWorkStat and
 * agentTaskWorkStat read that id back, so they depend on agentIndex having run earlier in the
 * session. Most list handlers parse a required "day" parameter, take the id, name or department of
 * the logged-in user from udao.getUserInfo, and hand the request itself to an IMyWorkDao method
 * whose return value is ignored; any failure is logged and rethrown unchecked. manageWork runs
 * fixed SQL aggregates through udao and exposes the results as request attributes.
 */
package com.tordazo.action.mywork.agent;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.dailysales.ApplicationBean;
import com.tordazo.bean.mywork.ClientDayWorkStatBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.TaskDayWorkStatBean;
import com.tordazo.bean.mywork.WorkStatByDayBean;
import com.tordazo.bean.service.worksingle.WorksingleState;
import com.tordazo.cdao.mywork.IMyWorkDao;
import com.tordazo.dao.IUtilsDao;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class AgentWorkStatController {

	/**
	 * Used only by the list handlers' catch blocks, to log a failed DAO call before wrapping it in
	 * a RuntimeException.
	 */
	private final Log logger = LogFactory.getLog(getClass());

	/**
	 * Prefix shared by the agent request mappings and the view names they return.
	 */
	private static final String baseurl = "/module/mywork/agent/";

	/**
	 * Prefix for the "working" views; workingXml maps under it, and manageWork's literal mapping
	 * uses the same path.
	 */
	private static final String workingurl = "/module/mywork/working/";

	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private IMyWorkDao iMyWorkDaoImpl;
	@RequestMapping(baseurl + "agentIndex.ehtm")
	public String agentIndex(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// An explicit agentid parameter wins; without it the page shows the logged-in user's own
		// statistics.
		String agentid = request.getParameter("agentid");
		// user info
		if(agentid == null){
			UserBean userBean = udao.getUserInfo(request);
			agentid = userBean.getUser_id();
			
		}
		// Overwritten on each visit, so opening the index with another agentid switches which
		// agent the later stat pages query.
		request.getSession().setAttribute("SessionAgentId", agentid);
		// Set for later requests in the session; nothing in this controller reads it back.
		request.getSession().setAttribute("AgentType","agent");
		return baseurl + "agentindex";
	}

	

	@RequestMapping(baseurl + "agentWorkStat.ehtm")
	public String agentWorkStat(HttpServletRequest request, HttpServletResponse response, ModelMap model) {

		// Null if agentIndex was never visited in this session, and that null is passed straight
		// to the DAO.
		String agentid = (String)request.getSession().getAttribute("SessionAgentId");
		// Integer.parseInt throws NumberFormatException when "day" is missing or not numeric, so
		// the parameter is required.
		int type = Integer.parseInt(request.getParameter("day"));
		WorkStatByDayBean workStatBean = iMyWorkDaoImpl.getAgentWorkStat(agentid, null, type, "agent");
		// Each null DAO result is replaced by an empty bean, so the view always finds all three
		// attributes and can render zeros.
		if (workStatBean != null) {
			model.addAttribute("workStatBean", workStatBean);
		} else {
			model.addAttribute("workStatBean", new WorkStatByDayBean());
		}
		
		TaskDayWorkStatBean taskWorkBean = iMyWorkDaoImpl.getTaskWorkStat(agentid, null, type, "agent");
		if (taskWorkBean != null) {
			model.addAttribute("taskWorkBean", taskWorkBean);
		} else {
			model.addAttribute("taskWorkBean", new TaskDayWorkStatBean());
		}
		SalesDayWorkStatBean salesWorkBean = iMyWorkDaoImpl.getSalesWorkStat(agentid, null, type, "agent");
		if (salesWorkBean != null) {
			model.addAttribute("salesWorkBean", salesWorkBean);
		} else {
			model.addAttribute("salesWorkBean", new SalesDayWorkStatBean());
		}
		
		return baseurl + "agentWorkStatByTask";
	}
	

	@RequestMapping(baseurl + "agentTaskWorkStat.ehtm")
	public String agentTaskWorkStat(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		String agentid = (String)request.getSession().getAttribute("SessionAgentId");
		int type = Integer.parseInt(request.getParameter("day"));
		// Same agent id, day value and "agent" role as agentWorkStat, with a null group id.
		TaskDayWorkStatBean taskWorkBean = iMyWorkDaoImpl.getTaskWorkStat(
				agentid, null, type, "agent");
		if (taskWorkBean != null) {
			model.addAttribute("taskWorkBean", taskWorkBean);
		} else {
			model.addAttribute("taskWorkBean", new TaskDayWorkStatBean());
		}
		// The model key is spelled "clentWorkBean", and the view must read it under exactly that
		// name.
		ClientDayWorkStatBean clentWorkBean = iMyWorkDaoImpl.getClientBySalesWork(
				agentid, null, type, "agent");
		if (clentWorkBean != null) {
			model.addAttribute("clentWorkBean", clentWorkBean);
		} else {
			model.addAttribute("clentWorkBean", new ClientDayWorkStatBean());
		}
		ClientDayWorkStatBean callWorkBean = iMyWorkDaoImpl.getCallBySalesWork(
				agentid, null, type, "agent");
		if (callWorkBean != null) {
			model.addAttribute("callWorkBean", callWorkBean);
		} else {
			model.addAttribute("callWorkBean", new ClientDayWorkStatBean());
		}
		return baseurl + "agentTaskWorkByTask";
	}
	
	@RequestMapping(baseurl + "agentWorkingTask.ehtm")
	public String agentWorkingTask(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// Defaults to "1" when absent; "1" maps to "agent", "2" to "group", and any other value to
		// "all".
		String type = request.getParameter("type");
		type = type == null ? "1" : type;
		String agentType = "all";

		if ("1".equals(type)) {
			agentType = "agent";
		} else if ("2".equals(type)) {
			agentType = "group";
		}
		model.addAttribute("agentType", agentType);
		
		UserBean userBean = udao.getUserInfo(request);
		
		// The raw type goes to the view as well, e.g. type=3 gives agentType "all" and taskType
		// "3".
		model.addAttribute("taskType", type);
		// A non-numeric type such as "x" passes the string checks as "all" but then fails in
		// parseInt here.
		model.addAttribute("workingTaskList", iMyWorkDaoImpl.workingTaskStatList(Integer.parseInt(type),userBean.getUser_id(),userBean.getUser_name(),userBean.getDept_id()));
		return workingurl + "workingTaskList";
	}
	
	@RequestMapping(baseurl + "agentWorkingPro.ehtm")
	public String agentWorkingPro(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		
		// Lists working projects without any user filter.
		model.addAttribute("workingProList", iMyWorkDaoImpl.workingProjectStatList());
		return workingurl + "workingProList";
	}
	
	@RequestMapping(workingurl + "workingXml.ehtm")
	public String workingXml(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		
		// The session "userinfo" object is cast to UserCTIBean; if it is absent, getUser_type
		// throws NullPointerException.
		UserCTIBean bean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		String userType=bean.getUser_type();
		model.addAttribute("userType", userType);
		return workingurl + "workxml";
	}
	/**
	 * 外呼查询
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "calloutNumList.ehtm")
	public String calloutNumList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// Without a usable "day" value this parse fails before any query runs.
		int type = Integer.parseInt(request.getParameter("day"));
		UserBean userBean = udao.getUserInfo(request);
		String usertype = request.getParameter("usertype");
		String agentid = userBean.getUser_id();
		 
		String gid = userBean.getDept_id();
		try {
			// The DAO receives the request and the return value is discarded, so any result can
			// reach the view only through the request.
			iMyWorkDaoImpl.getCalloutNumList(request,agentid, gid, type, usertype);
		} catch (Exception e) {
			logger.error("calloutNumList query failed", e);
			throw new RuntimeException(e);
		}
		// The title tells the shared calloutNumList view which list it is showing;
		// callTaskSalesList renders the same view with a different title.
		model.addAttribute("title", "外呼查询列表");
		return baseurl + "calloutNumList";
	}
	/**
	 * 获得任务下销售的外呼列表
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "callTaskSalesList.ehtm")
	public String callTaskSalesList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		int type = Integer.parseInt(request.getParameter("day"));
		UserBean userBean = udao.getUserInfo(request);
		String usertype = request.getParameter("usertype");
		String agentid = userBean.getUser_id();
		 
		String gid = userBean.getDept_id();
		String state =  request.getParameter("state");
		try {
			// Same arguments as calloutNumList plus the optional "state" filter.
			iMyWorkDaoImpl.getTaskSalesNumList(request,agentid, gid, type, usertype,	state);
		} catch (Exception e) {
			logger.error("callTaskSalesList query failed", e);
			throw new RuntimeException(e);
		}
		model.addAttribute("title", "任务销售外呼列表");
		return baseurl + "calloutNumList";
	}
	/**
	 * 获得任务下的客户数（销售的任务客户）
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "taskClientList.ehtm")
	public String taskClientList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		
		int type = Integer.parseInt(request.getParameter("day"));
		UserBean userBean = udao.getUserInfo(request);
		String usertype = request.getParameter("usertype");
		String agentid = userBean.getUser_id();
		String aname = userBean.getUser_name();
		String gid = userBean.getDept_id();
		String state =  request.getParameter("state");
		try {
			// Unlike the call lists, the user's name is passed along with id and department.
			iMyWorkDaoImpl.getTaskClientList(request,agentid,aname, gid, type, usertype,	state);
		} catch (Exception e) {
			logger.error("taskClientList query failed", e);
			throw new RuntimeException(e);
		}
		 
		return baseurl + "taskClientNumList";
	}
	@RequestMapping(baseurl + "taskAssignList.ehtm")
	public String taskAssignList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		
		int type = Integer.parseInt(request.getParameter("day"));
		UserBean userBean = udao.getUserInfo(request);
		String usertype = request.getParameter("usertype");
		String agentid = userBean.getUser_id();
		String aname = userBean.getUser_name();
		String gid = userBean.getDept_id();
		String state =  request.getParameter("state");
		// The agent id and usertype are put in the model so the view can build follow-up links or
		// filters from them.
		model.addAttribute("aid", agentid);
		model.addAttribute("usertype", usertype);
		try {
			iMyWorkDaoImpl.getTaskAssignList(request,agentid,aname, gid, type, usertype,	state);
		} catch (Exception e) {
			logger.error("taskAssignList query failed", e);
			throw new RuntimeException(e);
		}
		 
		return baseurl + "taskAssignList";
	}
	
	/**
	 * 获得项目下的客户
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "proClientList.ehtm")
	public String proClientList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		
		int type = Integer.parseInt(request.getParameter("day"));
		UserBean userBean = udao.getUserInfo(request);
		String usertype = request.getParameter("usertype");
		String agentid = userBean.getUser_id();
		
		String state =  request.getParameter("state");
		try {
			// Scoped by agent only; no department id is passed.
			iMyWorkDaoImpl.getProjectClientList(request,agentid, type, usertype,	state);
		} catch (Exception e) {
			logger.error("proClientList query failed", e);
			throw new RuntimeException(e);
		} 
		return baseurl + "proClientNumList";
	}
	/**
	 * 新增客户列表
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "workNewClientList.ehtm")
	public String workNewClientList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		
		int type = Integer.parseInt(request.getParameter("day"));
		UserBean userBean = udao.getUserInfo(request);
		String agentid = userBean.getUser_id();
		String aname = userBean.getUser_name();
		String gid = userBean.getDept_id();
		String usertype = request.getParameter("usertype");
		try {
			// Takes the user's id, name and department plus day and usertype, but no state filter.
			iMyWorkDaoImpl.getNewClientList(request,agentid, aname,gid,type,usertype);
		} catch (Exception e) {
			logger.error("workNewClientList query failed", e);
			throw new RuntimeException(e);
		} 
		 
		return baseurl + "newClientList";
	}	
	/**
	 * 新增业务列表
	 * @param request
	 * @param response
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "workNewBusinessList.ehtm")
	public String workNewBusinessList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		
		int type = Integer.parseInt(request.getParameter("day"));
		UserBean userBean = udao.getUserInfo(request);
		String agentid = userBean.getUser_id();
		userBean.getUser_name();
		String gid = userBean.getDept_id();
		String usertype = request.getParameter("usertype");
		try {
			// Scoped by agent id and department; no state filter.
			iMyWorkDaoImpl.getBusinessList(request,agentid,gid,type,usertype);
		} catch (Exception e) {
			logger.error("workNewBusinessList query failed", e);
			throw new RuntimeException(e);
		} 
		 
		return baseurl + "newBusinessList";
	}	
	
	@RequestMapping(baseurl + "getCallStateByTaskList.ehtm")
	public String getCallStateByTaskList(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		
		String  tid= request.getParameter("tid");
		String  aid= request.getParameter("aid");
		UserBean userBean = udao.getUserInfo(request);
		// Without an aid parameter the current user's calls are counted; tid is passed through
		// unchecked and may be null.
		if(aid==null){
			aid = userBean.getUser_id();
		}
	
		try {
			iMyWorkDaoImpl.getCallStateNumByTaskList(request, tid, aid);
		} catch (Exception e) {
			logger.error("getCallStateByTaskList query failed", e);
			throw new RuntimeException(e);
		} 
		 
		return baseurl + "callStateByTaskList";
	}
	
	
	@RequestMapping("/module/mywork/working/manageWork.ehtm")
	public String manageWork(HttpServletRequest request, HttpServletResponse response) {
		UserCTIBean userBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		//查询未分配任务数
		int undistributed = udao.queryFoInt("select count(-1) from mit_sale_chance m where  m.cstate = 0 ");
		request.setAttribute("undistributed", undistributed);
		//未分配客户数
		int undistributed1 = udao.queryFoInt("select count(-1) from cmt_crawlerlog m where wstaet=0");
		request.setAttribute("undistributed1", undistributed1);
		//申请数查询
		String appTotal = "select sum(anum) batchApp,count(agent_id) singleApp from dst_application where astate=0";
		ApplicationBean applicationBean = (ApplicationBean)udao.getBeanBySql(appTotal, ApplicationBean.class);
		request.setAttribute("appTotal", applicationBean);
		//客户量达到上限的坐席数
		String querySat = "select count(*) from (select  (sts.follow_count+sts.noconn_count)/agent_cnum bahelv,sts.cmin,sts.cmax from ( select (select count(*) from cmt_client sc where sc.assign_agent = c.assign_agent  and contect_state = 0) noconn_count, (select count(*)  from cmt_client sc where sc.assign_agent = c.assign_agent  and contect_state = 1) follow_count, cmin, cmax, agent_cnum  from pmt_user pu left join cmt_client c on pu.user_id = c.assign_agent  left join dst_clientset cs on pu.user_id = cs.AGENT_ID where 1 = 1  group by pu.user_id, assign_agent, pu.user_name) sts) stat   where stat.bahelv >=stat.cmax";
		int satAgent =  udao.queryFoInt(querySat);
		request.setAttribute("satAgent", satAgent);
		//客户量低于下限的坐席数
		String queryNoSat = "select count(*) from (select (sts.follow_count+sts.noconn_count)/agent_cnum bahelv,sts.cmin,sts.cmax from (select (select count(*) from cmt_client sc where sc.assign_agent = c.assign_agent and contect_state = 0) noconn_count, (select count(*) from cmt_client sc where sc.assign_agent = c.assign_agent and contect_state = 1) follow_count, cmin, cmax, agent_cnum from pmt_user pu left join cmt_client c on pu.user_id = c.assign_agent left join dst_clientset cs on pu.user_id = cs.AGENT_ID where 1 = 1 group by pu.user_id, assign_agent, pu.user_name) sts) stat  where stat.bahelv <stat.cmin or stat.bahelv is null";
		int noSatAgent =  udao.queryFoInt(queryNoSat);
		request.setAttribute("noSatAgent", noSatAgent);
		//工单状态统计
		String queryWorkSingle= "select sum(if(wcstate=1,1,0)) noAudit,sum(if(wcstate=24,1,0)) noSecondAudit,sum(if(wcstate=5,1,0)) noReplay,sum(if(wcstate=7,1,0)) noTalkback,sum(if(wcid=2,1,0)) asksingleCount,sum(if(wcid=4,1,0)) complaintCount from wst_stateoperate";
		WorksingleState worksingleState = (WorksingleState)udao.getBeanBySql(queryWorkSingle, WorksingleState.class);
		// A missing bean is replaced by an empty one so the view never gets null.
		if(worksingleState==null){
			worksingleState=new WorksingleState();
		}
		// On an empty table SUM yields null, so an all-null row is swapped for a fresh bean.
		if(worksingleState!=null && worksingleState.getNoAudit()==null){
			worksingleState=new WorksingleState();
		}
		request.setAttribute("worksingleState", worksingleState);
		
		return  workingurl + "manageWork";
	}
	
}
