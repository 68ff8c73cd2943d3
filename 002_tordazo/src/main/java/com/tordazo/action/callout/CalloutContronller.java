/*
 * Serves the outbound-call workspace of a telesales agent. Spring MVC handlers draw the next
 * client for a task, render the client and call-history panels, save contact records and show
 * per-agent call statistics. Handlers pass state to each other through the HTTP session, mostly
 * under keys suffixed with the caller's iframeId: task id, client unique id, phone, queue type and
 * task type. So takeNumber (or gotoListNumber) has to run before saveConnState, taskInfomation or
 * agentManage can find those keys. Writes go through ICalloutDao, direct SimpleJdbcTemplate SQL
 * and two stored procedures, with audit entries added through ZLogDao, while AJAX endpoints reply
 * with a one-element JSON array carrying a flag.
 */
package com.tordazo.action.callout;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalledClientBean;
import com.tordazo.bean.callout.CalloutHistoryRecordBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.callout.HistoryCallRecordBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.email.EmailModelBean;
import com.tordazo.bean.sms.SMTypeBean;
import com.tordazo.bean.telesales.saletask.CallModelBean;
import com.tordazo.bean.wjdc.PaperBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.callout.ICalloutDao;
import com.tordazo.cdao.service.notify.INotifyDao;
import com.tordazo.cdao.sms.SMDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;
import com.tordazo.util.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.sql.CallableStatement;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.CallableStatementCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedSingleColumnRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Keeps no per-request data in fields; everything that changes between calls lives in the session,
 * the request or the database, so the single controller instance serves all requests.
 */
@Controller
public class CalloutContronller {
	
	private final String requesturl = "/module/callout/";
	/**
	 * Used both as the prefix of returned view names and as the mapping prefix of several
	 * endpoints such as sendqq, saveOnCallEnd and taskInfomation.
	 */
	private final String responseurl = "/index/callout/"; 
	/**
	 * Prefix shared by the contact-record save endpoints and the historyCallRecords view.
	 */
	private final String calloutBaseurl = "/index/callout/callDaily/"; 
	
	/**
	 * 数据接口公用类
	 */
	@Autowired
	private IUtilsDao udao;
	
	/**
	 * 呼叫接口
	 */
	@Autowired
	private ICalloutDao calloutDaoImpl;
		
	/**
	 * Plain template selected by the "jt" qualifier; used here for the stored-procedure calls made
	 * through CallableStatementCallback.
	 */
	@Autowired
	@Qualifier("jt")
	private JdbcTemplate jt;
	
	/**
	 * Used for the parameterised queries and updates, including queryBean and queryString.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**
	 * Writes the audit entries added after QQ messages and contact records are saved.
	 */
	@Autowired
	private ZLogDao zLogImpl;
	
	/**
	 * Supplies the SMS type list shown on the contact form built by connState.
	 */
	@Autowired
	private SMDao SMDaoImpl;
	
	@Autowired
	private INotifyDao NotifyDaoImpl;
	
	/**
	 * 取号模块页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = requesturl + "takeNumberList.ehtm")
	public String takeNumberList(HttpServletRequest request, HttpServletResponse response){
		// The logged-in user is resolved from the request by the shared utility DAO; every handler
		// that needs the agent id starts this way.
		UserBean userBean = udao.getUserInfo(request);
		String userid = userBean.getUser_id();
		// The DAO returns a map whose listTask entry holds the agent's tasks; the whole map is
		// also exposed as callMap so the page can read its other entries.
		Map<String, Object> clientStateMap = calloutDaoImpl.getTaskList(userid, request);	
		
		request.setAttribute("callMap", clientStateMap);
		request.setAttribute("listTask", clientStateMap.get("listTask"));

		// Echoed back unchanged so the page can decide whether to start a call.
		request.setAttribute("isFlagCall", request.getParameter("isFlagCall"));
		
		return responseurl + "takeNumber";
	}
	
	/**
	 * 取号，将取到的客户及任务信息存入会话
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = requesturl + "takeNumber.ehtm")
	public void takeNumber(HttpServletRequest request, HttpServletResponse response) {
		try {
			// type 1 draws a new client from the pool, and type 2 binds the frame to a task named
			// directly in state.
			String type = request.getParameter("type");
			String unique_id = request.getParameter("unique_id");
			String state = "";
			String iframeId =request.getParameter("iframeId");
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			UserBean uBean = udao.getUserInfo(request);
			String userid = uBean.getUser_id();
			if ("1".equals(type)) {
				String quType = request.getParameter("quType");
				// Per-frame session keys let several workspace frames in one session hold
				// different tasks and clients at the same time.
				request.getSession().setAttribute("quType"+iframeId, quType);
				state = request.getParameter("state");
				// state arrives as task ids joined by commas with a leading separator, so ",12,15"
				// becomes "12,15" before splitting.
				if(state.length() > 0)
				{
					state = state.substring(1);
				}
				String[] stateArry = state.split(",");
				String[] taskidStrings = null;
				// Tries each task id in order and stops at the first one for which the DAO hands
				// back a client, so earlier ids take priority.
				for (String string : stateArry) {
					// 取数
					taskidStrings = calloutDaoImpl.takeClientNumber(userid, quType, string);
					if(taskidStrings != null)
					{
						break;
					}
				}
				// The returned array is read by position: [0] client unique id, [1] task id, [2]
				// project state, [4] task type; index 3 is not used here.
				if (taskidStrings != null && taskidStrings.length > 0) {
					
					String taskid = taskidStrings[1].trim();
					String pro_state = taskidStrings[2];
					String taskType = taskidStrings[4];
					// A null, "3" or "4" project state hands out no client: the client id and task
					// keys are cleared, yet the project-state map below is still sent and stored.
					if (pro_state == null || "3".equals(pro_state) || "4".equals(pro_state)) {
						unique_id = null;
						request.getSession().setAttribute("SessionTask_id"+iframeId, null);
						request.getSession().setAttribute("SessionTask_id", null);
						request.getSession().setAttribute("SessionTaskType"+iframeId, null);
						request.getSession().setAttribute("SessionIframeId", null);
					}else{
						// The drawn client's id goes into the request, the per-frame unique_id key
						// and, below, SessionUnique_id, which the later handlers read.
						unique_id = taskidStrings[0];
						request.setAttribute("unique_id", unique_id);
						request.getSession().setAttribute("unique_id"+iframeId, unique_id);
						request.getSession().setAttribute("SessionTask_id"+iframeId, taskid);
						// The shared SessionTask_id is also set because listCallOut,
						// calloutStatisticsList, followupList and calloutRealtimeStat read the key
						// without a frame suffix.
						request.getSession().setAttribute("SessionTask_id", taskid);
						request.getSession().setAttribute("SessionTaskType"+iframeId, taskType);
						// Clearing SessionIframeId makes listCallOut show an empty list until
						// gotoListNumber sets it again.
						request.getSession().setAttribute("SessionIframeId", null);
					}
					// Maps the task id to its project state; it is returned in the JSON and kept
					// per frame in the session.
					Map<String, String> projectState = new HashMap<String, String>();
					projectState.put(taskid, pro_state);
					jsonObject.put("projectState", projectState);
					request.getSession().setAttribute("SessionPro_State"+iframeId, projectState);
				}else{
					unique_id = null;
					request.getSession().setAttribute("SessionTask_id"+iframeId, null);
					request.getSession().setAttribute("SessionTask_id", null);
					request.getSession().setAttribute("SaleModeId"+iframeId, null);
					request.getSession().setAttribute("SessionTaskType"+iframeId, null);
					request.getSession().setAttribute("SessionIframeId", null);
				} 
			}else if(type.equals("2")){
				String quType = request.getParameter("quType");
				request.getSession().setAttribute("quType"+iframeId, quType);
				state = request.getParameter("state");
				request.getSession().setAttribute("SessionTaskType"+iframeId, request.getParameter("calltype"));
				request.setAttribute("unique_id", unique_id);
				request.getSession().setAttribute("SessionTask_id"+iframeId, state);
				request.getSession().setAttribute("SessionTask_id", state);
			}
			// Loads the call mode for state; after type 1 this may still be several comma-joined
			// ids, which are passed as they are.
			if (state != null && !"".equals(state)) {
				CallModelBean modeBean = calloutDaoImpl.getTaskCallModeBean(state);
				request.getSession().setAttribute("taskModeBean"+iframeId, modeBean);
			}

			// The processed state string is kept per frame whether or not a client was found.
			request.getSession().setAttribute("callState"+iframeId, state);
			

			jsonObject.put("flag", true);
			jsonObject.put("unique_id", unique_id);
			// SessionUnique_id is what showClientInfo (with aglag) and saveConnState read later;
			// it is null when no client was drawn.
			request.getSession().setAttribute("SessionUnique_id"+iframeId, unique_id);
			jsonArray.put(jsonObject);
			// The reply is a one-element JSON array, for example
			// [{"flag":true,"unique_id":"123","projectState":{...}}].
			out.print(jsonArray.toString());
		} catch (IOException e) {
			// On failure the stack trace is printed and no JSON body is written, so the caller
			// receives an empty response.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * 取号 根据当前页面来显示不同的左边 基本客户信息展示 0=个人信息 1=基本客户信息
	 */
	@RequestMapping(value = requesturl + "showClientInfo.ehtm")
	public String showClientInfo(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		String type = request.getParameter("type");
		String iframeId =request.getParameter("iframeId");
		String unique_id = request.getParameter("unique_id");
		// When aglag is present, the client id comes from the frame's session slot filled by
		// takeNumber rather than from the request.
		if (request.getParameter("aglag") != null) {
			unique_id = (String) request.getSession().getAttribute("SessionUnique_id"+iframeId);
		}
		if (unique_id != null && !"".equals(unique_id)) {
			String oper = request.getParameter("oper");
			// oper is normalised so the page receives an empty string instead of null.
			if (oper == null || "".equals(oper)) {
				oper = "";
			}
			try {
				PersonBean pBean = calloutDaoImpl.getPersonBeanByID(unique_id);
				if (pBean != null) {
					// The identity number shown is replaced by whatever StringUtil.idByAge derives
					// from it before the form is rendered.
					pBean.setIdentify_id(StringUtil.idByAge(pBean.getIdentify_id()));
					model.addAttribute("dform", pBean);
					// Stores the client's mobile under the per-frame key that saveConnState later
					// uses as the dialled telephone.
					request.getSession().setAttribute("SessionHand_Phone"+iframeId, pBean.getMobile());
				}
			} catch (Exception e) {
				// A lookup failure only skips the dform attribute; the view is still returned.
				e.printStackTrace();
			}

			request.setAttribute("oper", oper);
		}
		// type "0" selects the personal-details view; any other value, including null, selects the
		// basic client view.
		if ("0".equals(type)) {
			return "/index/work/rightTab1/personalDetails";
		}
		return "/index/work/rightTab1/BasicCustomerInformation";
	}
	
	@RequestMapping(value = requesturl + "takeOutQueryList.ehtm")
	public String takeOutQueryList(ModelMap model, HttpServletRequest request){
		UserBean uBean = udao.getUserInfo(request);
		String userid = uBean.getUser_id();
		String quType = request.getParameter("quType");
		String state = request.getParameter("state");
		// Same format as in takeNumber: the leading separator is removed, e.g. ",7" becomes "7".
		if(state.length() > 0)
		{
			state = state.substring(1);
		}
		// Lists the clients already drawn by this agent for the given queue type and task ids.
		List takeOutClientList = calloutDaoImpl.getTakeOutClientList(userid, quType, state);
		
		model.addAttribute("itemlist", takeOutClientList);
		request.setAttribute("state", state);
		request.setAttribute("quType", quType);
		return responseurl + "takeOutQueryList";
	}
	
	@RequestMapping(value = requesturl + "gotoListNumber.ehtm")
	public void gotoListNumber(HttpServletRequest request, HttpServletResponse response){
		try{
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			String quType = request.getParameter("quType");
			String state = request.getParameter("state");
			String iframeId =request.getParameter("iframeId");
			// Records which frame the take-out list belongs to; listCallOut renders rows only
			// while this key is non-empty.
			request.getSession().setAttribute("SessionIframeId", iframeId);
			request.getSession().setAttribute("quType"+iframeId, quType);
			if(state.length() > 0)
			{
				state = state.substring(1);
			}
			// Unlike takeNumber, only the shared task key is set here, not the per-frame one.
			request.getSession().setAttribute("SessionTask_id", state);
			jsonObject.put("flag", true);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
			
		}catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 呼出列表页
	 * @param model
	 * @param request
	 * @return
	 */
	@RequestMapping(value = requesturl + "listCallOut.ehtm")
	public String listCallOut(ModelMap model, HttpServletRequest request){
		UserBean uBean = udao.getUserInfo(request);
		String userid = uBean.getUser_id();
		// Reads the shared task id last written by takeNumber or gotoListNumber.
		String taskid = (String) request.getSession().getAttribute("SessionTask_id");
	    String iframeId =(String) request.getSession().getAttribute("SessionIframeId");
	    // Without a frame marked by gotoListNumber the view is returned with no list and no call
	    // bean.
	    if(iframeId != null && !"".equals(iframeId))
	    {
	    	String quType = request.getParameter("quType");
	    	List list = calloutDaoImpl.getTakeOutClientList(userid, quType, taskid);
		    model.addAttribute("itemlist", list);
		    model.addAttribute("callBean", calloutDaoImpl.getTaskOutRecodeState(userid, taskid));
	    }
		return responseurl + "takeOutList";
	}

	/**
	 * 统计呼叫及呼叫解接结果记录页面
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = requesturl + "calloutStatisticsList.ehtm")
	public String calloutStatisticsList(HttpServletRequest request, HttpServletResponse response){
		UserBean uBean = udao.getUserInfo(request);
		String userid = uBean.getUser_id();
		String taskID = (String) request.getSession().getAttribute("SessionTask_id");
		// Statistics are loaded only when a task is bound to the session; otherwise logBean is
		// absent.
		if(taskID != null && !"".equals(taskID)){
			CalloutRecordBean calloutRecordBean = calloutDaoImpl.getCalloutStatList(userid, taskID);
			request.setAttribute("logBean", calloutRecordBean);
		}
		request.setAttribute("flag", request.getParameter("flag"));
		return responseurl + "calledlist";
	}
	
	/**
	 * 跟进时间列表
	 * @param request
	 * @return
	 */
	@RequestMapping(value = requesturl + "followupList.ehtm")
	public String followupList(HttpServletRequest request, HttpServletResponse response){
		String type = request.getParameter("type");
		String iframeId =request.getParameter("iframeId");
		request.setAttribute("iframeId", iframeId);
		// type defaults to "2" when the page does not send one.
		if(type == null){
			type = "2";
		}
		UserBean uBean = udao.getUserInfo(request);
		String userid = uBean.getUser_id();
		// The follow-up list and its count are limited to the task currently bound in the session.
		String rwid = (String)request.getSession().getAttribute("SessionTask_id");
		
		//要跟进的客户
		List followupList = calloutDaoImpl.getCalloutRecordList(userid, type, rwid);
		//预约提醒总数
		int count = calloutDaoImpl.getAllCalloutRecordCount(userid, type, rwid);
		
		// curCount is the number of rows returned while allCount is the DAO's separate total, so
		// the two may differ, e.g. 20 shown of 35.
		int curCount = 0;
		if(followupList != null && followupList.size() > 0)
		{
			curCount = followupList.size();
		}
		request.setAttribute("allCount", String.valueOf(count));
		request.setAttribute("curtCount", String.valueOf(curCount));
		request.setAttribute("calloutList", followupList);
		request.setAttribute("currTimeHM", DateTs.currTimeHM());
		request.setAttribute("currDate", DateTs.currDate());
		
		//呼叫状态
		TreeMap hjStateMap = udao.getTypeByECode("1108", false);
		request.setAttribute("hjStateMap", hjStateMap);
		
		//客户状态
		TreeMap khStateMap = udao.getTypeByECode("1110", false);
		request.setAttribute("khStateMap", khStateMap);
		
		request.setAttribute("flag", request.getParameter("flag"));
		return "/index/followupList";
	}
	
	/**
	 * 到联系状态登记
	 */
	@SuppressWarnings("rawtypes")
	@RequestMapping(value = requesturl + "connState.ehtm")
	public String connState(@ModelAttribute("dfrom")  ConnStateBean connRecordBean, ModelMap model, HttpServletRequest request, HttpServletResponse response) {
		// The session userinfo must hold a UserCTIBean; its image and extension fields are
		// adjusted below before it goes to the page.
		UserCTIBean uBean = (UserCTIBean) request.getSession().getAttribute("userinfo");	    
		String unique_id = request.getParameter("unique_id");
		String astate = request.getParameter("astate");
		// 业务小类
		String bussinesstwo = request.getParameter("bussinesstwo");
		// 联系记录
		String tclid = request.getParameter("tclid");
		String tel = request.getParameter("tel");
		String email = request.getParameter("email");
		String outtype = request.getParameter("outtype");
		String qq = request.getParameter("qq");
		String telephone = request.getParameter("telephone");
		
		String wj_id = request.getParameter("wj_id");
		String sj_id = request.getParameter("sj_id");
		String call_date = request.getParameter("call_date");
		// calldate_tag becomes "1" only when the submitted call_date equals today's date from
		// DateTs; a missing or different date leaves "0".
		String call_date1 = DateTs.currDate();
		String calldate_tag = "0";
		if(call_date != null && !"".equals(call_date1))
		{
			if(call_date.equals(call_date1))
			{
				calldate_tag = "1";
			}
		}
		// 预约数据标记
		String yyTag = request.getParameter("yyTag");
		request.setAttribute("yyTag", yyTag);
		// 保存标记
		String issave = request.getParameter("issave");
		request.setAttribute("issave", issave);
		String flag = request.getParameter("flag");
		if(flag == null){
			flag = "";
		}
		String userid = uBean.getUser_id();
		// 向日志表中传入日志标记，若传入唯一标记则不使用自动生成
		String calloutlogflag = request.getParameter("calloutlogflag");
		// Without a supplied flag, one is built from the current date-time with colons, spaces and
		// hyphens removed, followed by the user id.
		if (calloutlogflag == null || "".equals(calloutlogflag)) {
			calloutlogflag = DateTs.currDateTime().replaceAll(":| |-", "") + userid;
		}
		request.setAttribute("calloutlogflag", calloutlogflag);
		// 呼叫结果
		request.setAttribute("astate", astate);
		request.setAttribute("tclid", tclid);
		request.setAttribute("tel", tel);
		request.setAttribute("email", email);
		request.setAttribute("qq", qq);
		request.setAttribute("outtype", outtype);
		request.setAttribute("telephone", telephone);
		request.setAttribute("bussinesstwo", bussinesstwo);
		String cmedia = request.getParameter("cmedia");
		String cmedia1 = "";
		// 预约默认复制客户信息
		if (yyTag != null && !"".equals(yyTag) && "1".equals(yyTag)) {
			ClientBean formBean = queryBean(
							"select left(cname,1) hidecname,right(telephone,4) hidetel,cname,telephone,msn,otherphone,csex from cmt_client_expend a where a.cid=?",
							ClientBean.class, unique_id);
			if (formBean != null) {
				if (formBean.getCname() != null)
					cmedia = formBean.getTelephone();
			}
			request.setAttribute("formBean", formBean);
		} else {
			ClientBean formBean = queryBean(
							"select left(cname,1) hidecname,right(telephone,4) hidetel,cname,telephone,msn,otherphone,csex from cmt_client_expend a where a.cid=?",
							ClientBean.class, unique_id);
			if (formBean != null) {
				cmedia1 = "****" + formBean.getHidetel();
			}
		}

		// Falls back to a default avatar when the agent has no image.
		if (uBean.getImageurl() == null || "".equals(uBean.getImageurl())) {
			uBean.setImageurl("../../images/defaultuser.jpg");
		}
		// 判断是否显示手机号
		if (uBean.getIs_not() != null && "1".equals(uBean.getIs_not())) {
			uBean.setStrExtNum(uBean.getTelephone());
			request.setAttribute("fjname", "手机号");
		}else{
			request.setAttribute("fjname", "分机");
		}

		request.setAttribute("ubean", uBean);
		// 外呼号码
		ClientBean cBean = (ClientBean) request.getSession().getAttribute("formBean");
		if (cBean != null) {
			request.setAttribute("call_telephone", cBean.getTelephone());
		}

		TreeMap cstatetwoMap = udao.getTypeByECode("1902", true);
		String callid = request.getParameter("callid");
		// These setters overwrite what was bound into the bean, so the form always opens with
		// astate 1, cstate1 0, an empty log and the current date and time, even right after a
		// save.
		connRecordBean.setCallid(callid == null ? "" : callid);
		connRecordBean.setAstate("1");
		connRecordBean.setCstate1("0");
		connRecordBean.setCrecordlog("");
		connRecordBean.setCall_date(DateTs.currDate() + " " + DateTs.currTimeHM());
		model.addAttribute("dfrom", connRecordBean);
		if (unique_id != null && !"".equals(unique_id)) {
			model.addAttribute("unique_id", unique_id);
		} else {
			model.addAttribute("unique_id", "");
		}

		model.addAttribute("cstatetwoMap", cstatetwoMap);
		// With no paper id given, the first paper with state 1 is used, and its id is passed to
		// the page.
		if (sj_id == null || sj_id.equals("")) {
			PaperBean paper = (PaperBean) udao.getBeanBySql("select * from qut_wj_paper t where t.state = 1 limit 0,1", PaperBean.class);
			if (paper != null) {
				sj_id = paper.getPaper_id();
				request.setAttribute("sj_id", sj_id);
			}
		}
		model.addAttribute("wj_id", wj_id);

		request.setAttribute("calldate_tag", calldate_tag);

		// The client-state options come from the session key clientStateSession; if nothing is
		// stored there the page gets null.
		TreeMap<String, String> cstate1Map = (TreeMap<String, String>) request.getSession().getAttribute("clientStateSession");

		model.addAttribute("cstate1Map", cstate1Map);
		// The history lookup prefers the cid of the session ClientBean and falls back to the
		// request's unique_id.
		String cid = null;
		if(cBean !=null){
			cid = cBean.getCid() != null ? cBean.getCid() : unique_id;
		}else{
			cid = unique_id;
		}
		// Ordered by calltime, so the first row is the earliest call and the last row the latest;
		// the code tables translate state values into names.
		String sql = "select cle.tclid,cle.tid,cle.cid,  (select user_name from pmt_user where user_id = cle.aid) aname,cle.aid, (select state from cmt_client where cid=cle.cid) wstate,  cle.calltime calldate,cle.telephone, (select name from tot_e_code where p_id = 1108 and value = cle.astate ) astate,"
				+ " (select name from tot_e_code where p_id = 1110 and value = cle.cstate2 ) cstate2, cle.reservedate passigndate,cle.reservetime tassigndate, cle.crecordlog from  mit_task_calloutlogextend cle  where cle.cid = ? order by cle.calltime";
		List<CalledClientBean> callOutHistoryList = new ArrayList<CalledClientBean>();
		if(cid != null && !"".equals(cid)){
			try {
				// A query failure leaves the empty list, so the summary below shows zero calls.
				callOutHistoryList = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(CalledClientBean.class), cid);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String callcount = callOutHistoryList.size()+ "";
		String calltime_first = "";
		String callman_first = "";
		String calltime_last = "";
		String callman_last = "";
		String calltime_next = "";
		if(callOutHistoryList.size() > 0){
			// First and last call dates keep only the first ten characters of calldate, the date
			// part; the next-call time comes from the latest record's reservation date and time
			// joined by a space.
			calltime_first = callOutHistoryList.get(0).getCalldate().substring(0, 10);
			callman_first = callOutHistoryList.get(0).getAname();
			calltime_last = callOutHistoryList.get(callOutHistoryList.size() - 1).getCalldate().substring(0, 10);
			callman_last = callOutHistoryList.get(callOutHistoryList.size() - 1).getAname();
			calltime_next = callOutHistoryList.get(callOutHistoryList.size() - 1).getPassigndate() + " " + callOutHistoryList.get(callOutHistoryList.size() - 1).getTassigndate();
		}
		request.setAttribute("callcount", callcount);
		request.setAttribute("calltime_first", calltime_first);
		request.setAttribute("callman_first", callman_first);
		request.setAttribute("calltime_last", calltime_last);
		request.setAttribute("callman_last", callman_last);
		request.setAttribute("calltime_next", calltime_next);
		
		List<SMTypeBean> smtype = SMDaoImpl.getSmTypeList();
		List<EmailModelBean> emodel = new ArrayList<EmailModelBean>();
		try {
			// Email templates are loaded in full; on failure the page gets an empty list.
			emodel = udao.getListBySql("select * from email_models", EmailModelBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("smtype", smtype);
		request.setAttribute("emodel", emodel);
		request.setAttribute("issave", issave);
		request.setAttribute("flag", flag);
		request.setAttribute("cmedia", cmedia);
		request.setAttribute("cmedia1", cmedia1);
		String ifyuyue = request.getParameter("ifyuyue");
		request.setAttribute("ifyuyue", ifyuyue);
		return responseurl + "callstate/connTypeState";
	}
	
	/**
	 * 更新联系及预约记录表【QQ聊天】
	 * 
	 * @param connStateBean
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = responseurl + "callstate/sendqq.ehtm")
	public void sendqq(@ModelAttribute("dfrom")  ConnStateBean  connStateBean, HttpServletRequest request, HttpServletResponse response) {
		String cid = request.getParameter("unique_id");
		String cqq = request.getParameter("qq");
		String qqmes = request.getParameter("qqmes");
		String uid=udao.getUserInfo(request).getUser_id();
		String uname=udao.getUserInfo(request).getUser_name();
		// The relation id from the session is attached to the record, or an empty string when
		// there is none.
		String relationId = (String) request.getSession().getAttribute("relationId");
		connStateBean.setRelationId(relationId == null? "" : relationId);
		connStateBean.setCrecordlog(qqmes);
		try {
			// The QQ message is saved as a contact record first; if that fails, the rethrow stops
			// the QQ log row and the audit entry from being written.
			calloutDaoImpl.saveTypeRecord(connStateBean, request);
		} catch (Exception e1) {
			e1.printStackTrace();
			throw new RuntimeException(e1);
		}
		// The message is also kept in z_qq_log with the sender and the current time.
		String sql="insert into z_qq_log(cid,cqq,uid,uname,sendtime,qqmes) values(?,?,?,?,?,?)";
		 sjt.update(sql,new Object[] { cid, cqq, uid,uname, new Date(), qqmes });
		 
			// Adds an audit entry of type14 naming the client; the count of inserted rows is only
			// printed.
			int count=zLogImpl.insert(new ZLogBean(cid+"", zLogImpl.getCName(cid +""),udao.getUserInfo(request).getUser_id(),udao.getUserInfo(request).getUser_name(),ZLogBean.typeEnum.type14.getId(),"新增QQ聊天记录。"));
			System.out.println("zq记录日志："+count);
		try {
			// The response encoding is set before getWriter, which the servlet API requires for it
			// to apply, so the alert text goes out as GBK.
			request.setCharacterEncoding("gbk");
			response.setCharacterEncoding("gbk");
			PrintWriter out = response.getWriter();
			// alert returns undefined, so the else branch always runs and closes the window after
			// the message.
			out.println("<script>if(alert('保存成功')){}else{window.close();}</script>");
			out.flush();
			out.close();
		} catch (Exception e) {
		}
	}
	
	/**
	 * 更新呼叫挂机状态
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = responseurl + "saveOnCallEnd.ehtm")
	public void saveOnCallEnd(HttpServletRequest request, HttpServletResponse response){
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsObject =  new JSONObject();
			PrintWriter out = response.getWriter();
			// The DAO reads everything it needs from the request, and its boolean result is
			// returned as the flag.
			boolean flag = calloutDaoImpl.saveOnCallEnd(request);
			jsObject.put("flag", flag);
			jsonArray.put(jsObject);
			out.print(jsonArray.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 保存每次记录 更新联系及预约记录表
	 * 
	 * @param connStateBean
	 * @param request
	 * @param response
	 */
	@Transactional
	@RequestMapping(value = calloutBaseurl + "saveTypeRecord.ehtm")
	public String saveTypeRecord(@ModelAttribute("dfrom") ConnStateBean connStateBean, HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		String cid=request.getParameter("unique_id");
		try {
			String relationId = (String) request.getSession().getAttribute("relationId");
			// Same relation-id handling as in sendqq, so the DAO never receives a null relation
			// id.
			connStateBean.setRelationId(relationId == null ? "" : relationId);
			calloutDaoImpl.saveTypeRecord(connStateBean, request);
			// The DAO call is expected to leave the new contact-record id in the request attribute
			// tclid; if it is missing, parsing "null" throws and the handler rethrows.
			Object oTclid=request.getAttribute("tclid");
			int tclid=Integer.parseInt(oTclid+"");
			// Two audit entries share that id: type7 for the contact record and type13 for the
			// outbound call.
			int count=zLogImpl.insert(new ZLogBean(cid+"", zLogImpl.getCName(cid +""),udao.getUserInfo(request).getUser_id(),udao.getUserInfo(request).getUser_name(),ZLogBean.typeEnum.type7.getId(),"新增联系记录[联系记录id:"+tclid+"]。"));
			count=zLogImpl.insert(new ZLogBean(cid+"", zLogImpl.getCName(cid +""),udao.getUserInfo(request).getUser_id(),udao.getUserInfo(request).getUser_name(),ZLogBean.typeEnum.type13.getId(),"新增外呼记录[联系记录id:"+tclid+"]。"));
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		String yyTag = request.getParameter("yyTag");
		String flag = request.getParameter("flag");
		// 有预约日期时标记为预约
		String reservedate = FormatUtil.isNullString(connStateBean.getReservedate(), "");
		String ifyuyue = request.getParameter("ifyuyue");
		if(reservedate != null && !"".equals(reservedate)){
			ifyuyue = "1";
		}
		
		// Redirects to connState with issave=1, so the form reloads in its saved state with the
		// same client, flags and call result.
		return "redirect:/module/callout/connState.ehtm?unique_id=" + cid + "&issave=" + "1&flag=" + flag + "&yyTag=" + yyTag + "&astate=" + connStateBean.getAstate()+"&ifyuyue="+ifyuyue;
	}
	
	/**
	 * 每次保存生成联系记录ID
	 * @param request
	 * @param response
	 * @param model
	 */
	@Transactional
	@RequestMapping(value = calloutBaseurl + "saveTclid.ehtm")
	public void saveTclid(HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		// A missing or non-numeric tclid parses as 0 and takes the creation path.
		int tclid = 0;
		String temp = request.getParameter("tclid");
		try {
			tclid = Integer.parseInt(temp);
		} catch (Exception e) {
		}
		// Only when no id was supplied is an empty contact record saved to obtain one; e.g.
		// tclid=57 is echoed back unchanged.
		if (tclid == 0) {
			try {
				ConnStateBean connStateBean = new ConnStateBean();
				String relationId = (String) request.getSession().getAttribute("relationId");
				connStateBean.setRelationId(relationId==null? "" : relationId);
				calloutDaoImpl.saveTypeRecord(connStateBean, request);
				tclid = 0;
				// A missing attribute makes toString throw; the outer catch prints it and the
				// reply stays 0.
				temp = request.getAttribute("tclid").toString();
				try {
					tclid = Integer.parseInt(temp);
				} catch (Exception e) {
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			PrintWriter out = response.getWriter();
			// The plain-text body is just the id, 0 when none could be created.
			out.print(tclid);
			out.flush();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * 保存信息
	 * 
	 * @param connStateBean
	 * @param request
	 * @param response
	 * @param model
	 */
	@Transactional
	@RequestMapping(value = requesturl + "saveRecord.ehtm")
	public String saveConnState(@ModelAttribute("dfrom") ConnStateBean connStateBean, HttpServletRequest request, HttpServletResponse response, ModelMap model) {
		String iframeId =request.getParameter("iframeId");
		UserBean uBean = udao.getUserInfo(request);
		String userid = uBean.getUser_id();
		// Task, client, phone, queue type and task type all come from the per-frame keys that
		// takeNumber and showClientInfo filled.
		String task_id = (String)request.getSession().getAttribute("SessionTask_id"+iframeId);
		String client_id = (String)request.getSession().getAttribute("SessionUnique_id"+iframeId);
		//手机
		String telephone = (String)request.getSession().getAttribute("SessionHand_Phone"+iframeId);
		String quType = (String) request.getSession().getAttribute("quType"+iframeId);
		String taskType = (String) request.getSession().getAttribute("SessionTaskType"+iframeId);
		String wstate = request.getParameter("wstate");
		String sqlW = "";
		// wstate is "9" only when the request sends 9 and "8" otherwise; the same value goes into
		// the SQL fragment and to the stored procedures.
		if(wstate != null && "9".equals(wstate))
		{
			sqlW = " ,wstate=9 ";	
			wstate = "9";
		}else{
			sqlW = " ,wstate=8 ";
			wstate = "8";
		}
		connStateBean.setTid(task_id);
		connStateBean.setCid(client_id);
		connStateBean.setAid(userid);
		connStateBean.setTelephone(telephone);
		new DateTs();
		connStateBean.setCalltime(DateTs.currDateTime());
		try {
			String callId = connStateBean.getCallid() == null ? "" : connStateBean.getCallid();
			String clientid = connStateBean.getCid();
			// The billing value is computed by the DAO from the call id and the client before the
			// insert.
			String billing = calloutDaoImpl.getBilling(request, callId, clientid);
			
			//插入记录表
			String seq_callout_exp = String.valueOf(calloutDaoImpl.getNextTclid());
			System.out.println("2:" + seq_callout_exp);
			// Null text fields are stored as empty strings, the two business fields default to
			// "0", and qualitytype is fixed at 1.
			String tpsql = "INSERT INTO mit_task_calloutlogextend(TCLID,TID,AID,CID,CALLTIME,ASTATE,CSTATE1,CSTATE2,CRECORDLOG,RESERVEDATE,RESERVETIME,CALLID,TELEPHONE,BUSSINESSONE,BUSSINESSTWO,CALLTYPE,BILLING,qualitytype)" 
						 + " VALUES (?,?,?,?,to_date(?,'yyyy-mm-dd hh24:mi:ss'),?,?,?,?,?,?,?,?,?,?,?,?,1)";
			int tpcid = sjt.update(tpsql,new Object[] { 
					seq_callout_exp, connStateBean.getTid(), connStateBean.getAid(), connStateBean.getCid(), connStateBean.getCalltime(), connStateBean.getAstate(),
					connStateBean.getCstate1() == null ? "" : connStateBean.getCstate1(),
					connStateBean.getCstate2() == null ? "" : connStateBean.getCstate2(),
					connStateBean.getCrecordlog() == null ? "" : connStateBean.getCrecordlog(),
					connStateBean.getReservedate() == null ? "" : connStateBean.getReservedate(),
					connStateBean.getReservetime() == null ? "" : connStateBean.getReservetime(), 
					connStateBean.getCallid() == null ? "" : connStateBean.getCallid(),
					connStateBean.getTelephone() == null ? "" : connStateBean.getTelephone(), 
					connStateBean.getBussinessone() == null ? "0" : connStateBean.getBussinessone(),
					connStateBean.getBussinesstwo() == null ? "0" : connStateBean.getBussinesstwo(), taskType, billing });
			System.out.println("tpcid:" + tpcid);
			
			//更新cti记录的任务id
			sjt.update("update cti_record set st_tid = ? where sessionid = ?", new Object[] { connStateBean.getTid(), connStateBean.getCallid() });
			
			// The follow-up updates run only when the insert reported a changed row.
			if(tpcid > 0){
				// Queue type "2" runs the communication-statistics procedure; any other queue type
				// runs the call-log procedure.
				if(("2").equals(quType)){
					execCommSate(connStateBean, wstate);
				}else{
					execCallOutLog(connStateBean, wstate);
				}
				
				// The client's assignment row gets the latest states, the new tclid and the chosen
				// wstate, matched by agent, task and client.
				int i = sjt.update("UPDATE pjt_project_client SET CSTATE1=?, CSTATE2=?, TCLID=?, ASTATE=?" + sqlW + " WHERE AID=? AND TID=? AND CID=?",
						new Object[]{ connStateBean.getCstate1(), connStateBean.getCstate2(), seq_callout_exp, connStateBean.getAstate(), userid, task_id, client_id });
				if(i > 0){
					String pjt_pcid= "select pcid from pjt_project_client where aid=? and tid=? and cid=?";
					Object[] pcidArgs = new Object[] { userid, task_id, client_id };
					
					// count(tfcalldate) counts only non-null first-call dates, so 0 means this
					// client has no first call recorded yet.
					int count = sjt.queryForInt("select count(tfcalldate) from pjt_project_clientextend where pcid =("+pjt_pcid+")", pcidArgs);
					
				
					// Later calls set the last-call date and add 1 to callcount; e.g. a third save
					// turns callcount 2 into 3.
					if(count > 0)
					{
						sjt.update("update pjt_project_clientextend set tlcalldate='" + DateTs.currDateTime() + "',callcount=callcount+1 where pcid=("+pjt_pcid+")", pcidArgs);
					}else{
						// The first call sets both first and last call dates to now and starts
						// callcount at 1.
						sjt.update("update pjt_project_clientextend set tfcalldate='" + DateTs.currDateTime() + "',tlcalldate='" + DateTs.currDateTime() + "',callcount=1 where pcid=("+pjt_pcid+")", pcidArgs);
					}
					
					// Client state is updated through the DAO with the same wstate after the
					// client row changes.
					calloutDaoImpl.updateClientState(task_id, userid, client_id, wstate, false);
				}
			}
			
			model.addAttribute("calloutid", seq_callout_exp);
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure is rethrown as RuntimeException so the request fails instead of showing
			// the form as saved.
			throw new RuntimeException(e);
		}
		// Renders the contact form by calling connState directly rather than redirecting, so
		// connState's defaults reset the bound bean.
		return connState(connStateBean, model, request, response);
	}
	
	/**
	 * 更新咨询流转模式
	 * @param crbean
	 * @return
	 */
	private String execCommSate(final ConnStateBean crbean, final String wstate){
		// Counts this agent's records for the task and client; called after the insert in
		// saveConnState, so a client's first contact gives 1.
		String sqlQ = "SELECT COUNT(1) FROM mit_task_calloutlogextend A WHERE A.TID = ? AND A.AID = ? AND A.CID = ?";
		final int i = sjt.queryForInt(sqlQ, new Object[] { crbean.getTid(), crbean.getAid(), crbean.getCid() });
		String sql = "{CALL PROC_TASK_COMMSTAT(?,?,?,?,?,?,?,?)}";
		// Runs the procedure on the plain JdbcTemplate and returns its VARCHAR OUT parameter as a
		// string.
		Object obj = jt.execute(sql, new CallableStatementCallback() {
			public Object doInCallableStatement(CallableStatement cs)
					throws SQLException, DataAccessException {
				// astate and cstate1 fall back to "0" when null, empty or the literal text "null",
				// so the integer parse below gets a number.
				String astate = crbean.getAstate() == null ? "0" : crbean.getAstate();
				astate = "".equals(astate) ? "0" : astate;
				astate = "null".equals(astate) ? "0" : astate;
				String cstate1 = crbean.getCstate1() == null ? "0" : crbean.getCstate1();
				cstate1 = "".equals(cstate1) ? "0" : cstate1;
				cstate1 = "null".equals(cstate1) ? "0" : cstate1;
				// Task, client and agent ids must be integer strings; a non-numeric value throws
				// NumberFormatException out of this callback.
				cs.setInt(1, Integer.parseInt(crbean.getTid()));
				cs.setInt(2, Integer.parseInt(crbean.getCid()));
				cs.setInt(3, Integer.parseInt(crbean.getAid()));
				cs.setInt(4, Integer.parseInt(astate));
				cs.setInt(5, Integer.parseInt(cstate1));
				cs.setInt(6, Integer.parseInt(wstate));
				// Parameter 7 is the OUT value; parameter 8 is the record count computed before
				// the call.
				cs.registerOutParameter(7, java.sql.Types.VARCHAR);
				cs.setInt(8, i);
				cs.execute();
				return cs.getString(7);
			}
		});
		return obj.toString();
	}
	
	/**
	 * 更新呼叫流转模式
	 * @param crbean
	 * @return
	 */
	private String execCallOutLog(final ConnStateBean crbean, final String wstate){
		// Mirrors execCommSate parameter for parameter; only the procedure name differs.
		String sqlQ = "SELECT COUNT(1) FROM mit_task_calloutlogextend A WHERE A.TID = ? AND A.AID = ? AND A.CID = ?";
		final int i = sjt.queryForInt(sqlQ, new Object[] { crbean.getTid(), crbean.getAid(), crbean.getCid() });
		String sql = "{CALL PROC_TASK_CALLOUTLOG(?,?,?,?,?,?,?,?)}";
		Object obj = jt.execute(sql, new CallableStatementCallback() {
			public Object doInCallableStatement(CallableStatement cs)
					throws SQLException, DataAccessException {
				// Same "0" fallbacks as in execCommSate for a null, empty or "null" state.
				String astate = crbean.getAstate() == null ? "0" : crbean.getAstate();
				astate = "".equals(astate) ? "0" : astate;
				astate = "null".equals(astate) ? "0" : astate;
				String cstate1 = crbean.getCstate1() == null ? "0" : crbean.getCstate1();
				cstate1 = "".equals(cstate1) ? "0" : cstate1;
				cstate1 = "null".equals(cstate1) ? "0" : cstate1;
				cs.setInt(1, Integer.parseInt(crbean.getTid()));
				cs.setInt(2, Integer.parseInt(crbean.getCid()));
				cs.setInt(3, Integer.parseInt(crbean.getAid()));
				cs.setInt(4, Integer.parseInt(astate));
				cs.setInt(5, Integer.parseInt(cstate1));
				cs.setInt(6, Integer.parseInt(wstate));
				cs.registerOutParameter(7, java.sql.Types.VARCHAR);
				cs.setInt(8, i);
				cs.execute();
				return cs.getString(7);
			}
		});
		return obj.toString();
	}
	
	/**
	 * 个人实时统计
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = requesturl + "calloutRealtimeStat.ehtm")
	public String calloutRealtimeStat(HttpServletRequest request, HttpServletResponse response){
		UserBean bean = udao.getUserInfo(request);
		String sqlWhere = "";
		int count = 0;
		int no_contact = 0;
		int to_process = 0;
		int complete = 0;
		int ord_count = 0;
		int rejectSum = 0;
		int otherSum = 0;
		int notOnSum = 0;
			
		String type = request.getParameter("type");
		if (type == null) {
			type = "2";
		}
		// The statistics are loaded only while a task is bound to the session; otherwise every
		// figure stays 0.
		String tid = (String) request.getSession().getAttribute("SessionTask_id");
		if(tid != null){
			if (type.equals("1")) {
				sqlWhere = " and to_char(whtime,'YYYY-MM-DD') = to_char(sysdate,'YYYY-MM-DD')";
			} else if (type.equals("2")) {
				sqlWhere = " and to_char(whtime,'YYYY-MM-DD') = to_char(sysdate,'YYYY-MM-DD')";
			} else if (type.equals("3")) {
				sqlWhere = " and to_char(to_date(to_char(whtime,'YYYY-MM-DD'),'YYYY-MM-DD'),'WW') = to_char(sysdate,'WW')";
			} else if (type.equals("4")) {
				sqlWhere = " and to_char(whtime,'MM') = to_char(sysdate,'MM')";
			} else if (type.equals("5")) {
				sqlWhere = " and to_char(whtime,'YYYY') = to_char(sysdate,'YYYY')";
			} else if (type.equals("6")) {
				sqlWhere = "";
			}
			//获取任务状态统计
			String sql = "select tasksum,notContactSum noConnSum,followSum followupSum,orderSum,rejectSum failSum,otherSum,notOnSum from mit_task_statenumstat where tid=? and aid=?";
			CalloutRecordBean reBean = queryBean(sql, CalloutRecordBean.class, tid, bean.getUser_id());
			if(reBean != null)
			{
				// The counters come back as strings and are parsed to integers for the page.
				count = Integer.parseInt(reBean.getTaskSum());
				no_contact = Integer.parseInt(reBean.getNoConnSum());
				to_process = Integer.parseInt(reBean.getFollowupSum());
				ord_count = Integer.parseInt(reBean.getOrderSum());
				rejectSum = Integer.parseInt(reBean.getFailSum());
				otherSum = Integer.parseInt(reBean.getOtherSum());
				notOnSum = Integer.parseInt(reBean.getNotOnSum());
			}
			//获取拨号统计
			sql = "select nvl(a.commagentsum,0) agenttakesum,nvl(b.notcontactsum,0) noconnsum,nvl(b.followsum,0) followupsum,nvl(b.ordersum,0) ordersum,nvl(b.rejectsum,0) failsum,nvl(b.othersum,0) othersum,nvl(b.notonsum,0) notonsum from mit_task_statenumstat a,mit_task_commstat b where a.tid=b.tid(+) and a.aid=b.aid(+) and a.tid=? and a.aid=?";
			CalloutRecordBean commBean = queryBean(sql, CalloutRecordBean.class, tid, bean.getUser_id());
			request.setAttribute("commBean", commBean);
		}
		request.setAttribute("count", count);
		request.setAttribute("no_contact", no_contact);
		request.setAttribute("to_process", to_process);
		// complete stays 0 in this method, so the complete figure shown equals ord_count.
		request.setAttribute("complete", complete + ord_count);
		request.setAttribute("ord_count", ord_count);
		request.setAttribute("rejectSum", rejectSum);
		request.setAttribute("otherSum", otherSum);
		request.setAttribute("notOnSum", notOnSum);
		return "/index/realtime/realStat";
	}

	/**
	 * 项目信息
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = responseurl + "taskInfomation.ehtm")
	public String taskInfomation(HttpServletRequest request, HttpServletResponse response) {
		String iframeId = request.getParameter("iframeId");
		request.setAttribute("iframeId", iframeId);
		// Merges two code tables; on equal keys the entries from the second table replace those
		// from the first.
		TreeMap<String, String> map = udao.getTypeByECode("1455", true);
		map.putAll(udao.getTypeByECode("1464", true));
		request.setAttribute("salemodeCode", map);
		String task_id = (String) request.getSession().getAttribute("SessionTask_id"+iframeId);
		request.setAttribute("task_id", task_id);
		if (task_id != null && !"".equals(task_id)) {
			// The group by yields each sale mode once; queryString takes the first row, or null
			// when the task has none.
			String querySql = "select t.st_salemode from mit_sale_task t where t.st_tid=? group by t.st_salemode";
			String st_salemode = queryString(querySql, task_id);
			request.setAttribute("st_salemode", st_salemode);
		}
		String zsk = request.getParameter("zsk");
		// zsk defaults to "0" when absent.
		if (zsk == null) {
			zsk = "0";
		}
		request.setAttribute("zsk", zsk);
		return "/index/callout/taskInfomation";
	}

	/**
	 * 外呼历史记录查询
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = responseurl + "calloutHistoryRecordQuery.ehtm")
	public String calloutHistoryRecordQuery(HttpServletRequest request, ModelMap model) {
		List<CalloutHistoryRecordBean> calloutHistoryRecordBeanlist = null;
		try {
			// Reads the phone key without a frame suffix; chcblist is an empty list when a phone
			// is present and null otherwise, and no rows are loaded here.
			String str = (String) request.getSession().getAttribute("SessionHand_Phone");
			if (str != null && !"".equals(str)) {
				calloutHistoryRecordBeanlist = new ArrayList<CalloutHistoryRecordBean>();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		// 呼叫状态
		TreeMap wstateMap = udao.getTypeByECode("1108", false);
		model.addAttribute("wstateMap", wstateMap);
		// 客户状态
		TreeMap cstateMap = udao.getTypeByECode("1110", false);
		model.addAttribute("cstateMap", cstateMap);
		request.setAttribute("chcblist", calloutHistoryRecordBeanlist);
		return "/index/callout/history/callouthistoryrecord";
	}

	@RequestMapping(value = responseurl + "tocallouthistoryrecord.ehtm")
	public String tocallouthistoryrecord(HttpServletRequest request, ModelMap model) {
		TreeMap<String, String> wstateMap = udao.getTypeByECode("1108", false);
		model.addAttribute("wstateMap", wstateMap);
		TreeMap<String, String> cstateMap = udao.getTypeByECode("1110", false);
		model.addAttribute("cstateMap", cstateMap);
		// The search range opens at today for both start and end dates.
		model.addAttribute("startdate", DateTs.currDate());
		model.addAttribute("enddate", DateTs.currDate());
		// The CTI address shown to the page is read from the code table entry with id 1172.
		String ctiip = udao.queryFoString("SELECT value FROM tot_e_code WHERE id=1172");
		request.setAttribute("ctiip", ctiip);

		request.setAttribute("chcblist1", calloutDaoImpl.getMoreHistoryRecordList(request));
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		// The session userinfo must be a UserCTIBean; its user type goes to the page.
		request.setAttribute("userType", userCTIBean.getUser_type());
		return "/index/callout/history/morecallouthistoryrecord";
	}

	@RequestMapping(value = requesturl + "historyCallRecords.ehtm")
	public String historyCallRecords(HttpServletRequest request, HttpServletResponse response) {
		String clientId = request.getParameter("clientId");
		String callType = request.getParameter("callType");
		String callTypeId = request.getParameter("callTypeId");
		String paramsCallType = request.getParameter("paramsCallType");
		String returnUrl = calloutBaseurl + "historyCallRecords";
		request.setAttribute("clientId", clientId);
		try {
			// On failure only the trace is printed, and the view renders without
			// historyCallRecords.
			List<HistoryCallRecordBean> historyCallRecords = calloutDaoImpl.getCallHistoryRecordSql(clientId, request);
			request.setAttribute("historyCallRecords", historyCallRecords);
			request.setAttribute("callType", callType);
			request.setAttribute("callTypeId", callTypeId);
			request.setAttribute("paramsCallType", paramsCallType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnUrl;
	}

	@RequestMapping(value = requesturl + "lianxijiludetail.ehtm")
	public String lianxijiludetail(HttpServletRequest request, ModelMap model){
		String tclid = request.getParameter("tclid");
		// Joins the call log with the client record on cid, and names the agent, the three states
		// and the task through subqueries.
		String sql = "select ccet.cname,ccet.cid,(select user_name from pmt_user p where p.user_id = mtc.aid) user_name,"
				+ "(select name from tot_e_code e where e.p_id = 1108  and value = mtc.astate) astate_name, (select name from tot_e_code e  where e.p_id = 1109   and value = mtc.cstate1) cstate1_name, "
				+ "(select name from tot_e_code e where e.p_id = 1110 and value = mtc.cstate2) cstate2_name, "
				+ "mtc.calltype, " + " mtc.calltypeid, "
				+ " date_format(mtc.calltime, '%Y-%m-%d  %H:%i:%s') calltime, ccet.telephone, "
				+ " (select st_name from mit_sale_task t where t.st_tid = mtc.tid) tid, mtc.crecordlog, mtc.callid from mit_task_calloutlogextend mtc, cmt_client_expend ccet "
				+ "where mtc.cid = ccet.cid   and mtc.tclid = ?";
		// queryBean returns the first matching row, or null for an unknown tclid.
		HistoryCallRecordBean bean = queryBean(sql, HistoryCallRecordBean.class, tclid);
		model.addAttribute("cbean", bean);
		return responseurl + "history/lianxijiludetail";
	}

	@RequestMapping(value = responseurl + "history/agentManage.ehtm")
	public String agentManage(HttpServletRequest request, HttpServletResponse response) {
		String iframeId = request.getParameter("iframeId");
		UserBean uBean = udao.getUserInfo(request);
		String client_id = (String)request.getSession().getAttribute("SessionUnique_id"+iframeId);
		String task_id = (String)request.getSession().getAttribute("SessionTask_id"+iframeId);
		// All figures are computed only when the frame has a client bound.
		if (client_id != null && !"".equals(client_id)) {
			// decode maps ctype 0 to 3 to its label; any other value gives null.
			String ctype = queryString("select decode(ctype,0,'体验客户',1,'潜在客户',2,'成交客户',3,'流失客户') ctype from cmt_client t where rownum=1  and t.cid =?", client_id);
			Object[] firstArgs = new Object[] { client_id, uBean.getUser_id(), task_id, client_id, uBean.getUser_id(), task_id };
			// 承接过的客户
			int count = sjt.queryForInt("select count(-1) from mit_task_calloutlogextend t where t.cid = ? and t.aid = ? and tid=?  and tclid = (select min(tclid) from mit_task_calloutlogextend where cid="
					+ "? and aid = ? and tid=? )", firstArgs);
			String initTime = null;
			if (count > 0) {
				// 承接时间
				initTime = queryString("select calltime from mit_task_calloutlogextend t where t.cid = ? and t.aid = ? and tid=?  and tclid = (select min(tclid) from mit_task_calloutlogextend where cid="
						+ "? and aid = ? and tid=? )", firstArgs);
			}
			// countOnce is the total number of this agent's records for the client in this task.
			int countOnce = sjt.queryForInt("select count(-1) from mit_task_calloutlogextend t where t.cid = ? and tid=?  and t.aid=?", new Object[] { client_id, task_id, uBean.getUser_id() });
			request.setAttribute("userBean", uBean);
			request.setAttribute("ctype", ctype);
			request.setAttribute("initTime", initTime);
			request.setAttribute("countOnce", countOnce);
		}
		return responseurl + "history/agentManage";
	}
	
	
	@RequestMapping(value = responseurl + "leftIndex.ehtm")
	public String leftIndex(HttpServletRequest request, HttpServletResponse response) {
		@SuppressWarnings("unused")
		String id = udao.getUserInfo(request).getUser_id();
		UserCTIBean userbean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String staticId = request.getParameter("staticId");
		// staticId selects which set of counters the DAO returns for this agent and user type.
		CalloutRecordBean bean = calloutDaoImpl.getAgentCallNum(userbean.getUser_id(), userbean.getUser_type(), staticId);
		if(bean != null)
		{
			//计算待拨打
			String csum = bean.getN4();
			String osum = bean.getN1();
			String fsum = bean.getN3();
			if(osum == null || "".equals(osum))
			{
				osum = "0";
			}
			if(csum == null || "".equals(csum))
			{
				csum = "0";
			}
			if(fsum == null || "".equals(fsum))
			{
				fsum = "0";
			}
			int gsum = Integer.parseInt(osum) - Integer.parseInt(csum) - Integer.parseInt(fsum);
			bean.setNotOnSum(Integer.toString(gsum));
		}
		request.setAttribute("logBean", bean);
		return "/index/include/leftIndexNum";
	}

	/**
	 * 更新左侧个人图表
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = responseurl + "leftIndexNum.ehtm")
	public void leftIndexNum(HttpServletRequest request, HttpServletResponse response) {
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			
			UserCTIBean userbean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			String staticId = request.getParameter("staticId");
			String charttype = request.getParameter("charttype");
			// Counters n1 to n13 are copied as they are; with no bean the reply carries only the
			// flag.
			CalloutRecordBean bean = calloutDaoImpl.getAgentCallNum(userbean.getUser_id(), userbean.getUser_type(), staticId);
			
			jsonObject.put("flag", true);
			if (bean != null) {
				jsonObject.put("n1", bean.getN1());
				jsonObject.put("n2", bean.getN2());
				jsonObject.put("n3", bean.getN3());
				jsonObject.put("n4", bean.getN4());
				jsonObject.put("n5", bean.getN5());
				jsonObject.put("n6", bean.getN6());
				jsonObject.put("n7", bean.getN7());
				jsonObject.put("n8", bean.getN8());
				jsonObject.put("n9", bean.getN9());
				jsonObject.put("n10", bean.getN10());
				jsonObject.put("n11", bean.getN11());
				jsonObject.put("n12", bean.getN12());
				jsonObject.put("n13", bean.getN13());
			}
			jsonArray.put(jsonObject);
			
			out.print(jsonArray.toString());

		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 生成图像
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/module/callout/mychart.ehtm")
	public String mychart(HttpServletRequest request, ModelMap model) {
		// Each missing or empty counter becomes "0" through isNullString, so the chart view
		// receives a value for every counter.
		String n1 = isNullString(request.getParameter("n1"));
		String n2 = isNullString(request.getParameter("n2"));
		String n3 = isNullString(request.getParameter("n3"));
		String n4 = isNullString(request.getParameter("n4"));
		String n5 = isNullString(request.getParameter("n5"));
		String n6 = isNullString(request.getParameter("n6"));
		String n7 = isNullString(request.getParameter("n7"));
		String n8 = isNullString(request.getParameter("n8"));
		String n9 = isNullString(request.getParameter("n9"));
		String n10 = isNullString(request.getParameter("n10"));
		String n11 = isNullString(request.getParameter("n11"));
		String n12 = isNullString(request.getParameter("n12"));
		String n13 = isNullString(request.getParameter("n13"));
		request.setAttribute("n1", n1);
		request.setAttribute("n2", n2);
		request.setAttribute("n3", n3);
		request.setAttribute("n4", n4);
		request.setAttribute("n5", n5);
		request.setAttribute("n6", n6);
		request.setAttribute("n7", n7);
		request.setAttribute("n8", n8);
		request.setAttribute("n9", n9);
		request.setAttribute("n10", n10);
		request.setAttribute("n11", n11);
		request.setAttribute("n12", n12);
		request.setAttribute("n13", n13);
		String charttype=request.getParameter("charttype");
		request.setAttribute("charttype", charttype);
		return "/module/index/mychart";
	}

	@RequestMapping(value = responseurl + "sleepChart.ehtm")
	public void sleepChart(HttpServletRequest request, HttpServletResponse response) {
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			// Waits one second before replying with the flag.
			Thread.sleep(1000);
			jsonObject.put("flag", true);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Returns "0" for null or empty input and the input unchanged otherwise, e.g. "" gives "0" and
	 * "7" gives "7".
	 */
	public String isNullString(String str) {
		if (str == null || "".equals(str))
			str = "0";
		return str;
	}

	/**
	 * Maps rows onto the bean type by property name and returns the first one; no rows and a
	 * DataAccessException both yield null, so callers cannot tell them apart.
	 */
	private <T> T queryBean(String sql, Class<T> type, Object... args) {
		try {
			List<T> list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(type), args);
			return list.isEmpty() ? null : list.get(0);
		} catch (DataAccessException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * Same first-row-or-null rule as queryBean, reading a single column as a String.
	 */
	private String queryString(String sql, Object... args) {
		try {
			List<String> list = sjt.query(sql, ParameterizedSingleColumnRowMapper.newInstance(String.class), args);
			return list.isEmpty() ? null : list.get(0);
		} catch (DataAccessException e) {
			e.printStackTrace();
			return null;
		}
	}
}
