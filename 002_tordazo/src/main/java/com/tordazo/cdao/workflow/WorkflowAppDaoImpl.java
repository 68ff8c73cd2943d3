/*
 * Reads workflow definitions (the steps and actions tables) and records how each customer moves
 * through a flow, in the application, log and stat tables. Inserts and updates go through the
 * injected SimpleJdbcTemplate with bound parameters. Most reads instead build SQL text, with every
 * quoted value passed through escapeQuotes, and run it through IUtilsDao for single values, mapped
 * beans or request-paged lists. The class keeps no per-call state, only two injected collaborators
 * and two bean-class constants. ifFlowStart and ifFlowEnd are reused by the two-argument
 * getActionId and by getWorkflowAppList to classify steps by their wf_step_type.
 */
package com.tordazo.cdao.workflow;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.workflow.ActionBean;
import com.tordazo.bean.workflow.StepBean;
import com.tordazo.bean.workflow.WorkflowAppStatBean;
import com.tordazo.bean.workflow.WorkflowApplicationBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class WorkflowAppDaoImpl  implements WorkflowAppDao {
	
	/**
	 * Bean classes handed to IUtilsDao so that result rows of the actions and application tables
	 * are mapped into ActionBean or WorkflowApplicationBean.
	 */
	private Class<ActionBean> actionClass = ActionBean.class;
	private Class<WorkflowApplicationBean> workflowapplicationClass =  WorkflowApplicationBean.class;
	/**
	 * Used for the parameterised writes and for the bound-parameter lookup in ifFlowEnd.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Runs the string-built queries, bean mapping, paging and the generic save used by
	 * saveFlowAppStat.
	 */
	@Autowired
	private IUtilsDao udao;
	/***
	 * 将用户保存后的信息写入工作流应用表中
	 */
	@Override
	public boolean addWorkflowApplication(WorkflowApplicationBean workflowApplicationBean) {
		// The key comes from SQL_WFT_FLOW_APPLICATION.NEXTVAL inside the insert, so the caller
		// never supplies WF_APP_TID and cannot learn the generated value from this method.
		String insAppSql = "INSERT INTO WFT_FLOW_APPLICATION "
				+ " (WF_APP_TID, WF_APP_FLOWID, WF_APP_FROMSTEPID, WF_APP_ACTIONID, "
				+ " WF_APP_TOSTEPID, WF_APP_CUSTOMERTYPEID, WF_APP_CUSTOMERID, "
				+ " WF_APP_DONESTATE, WF_APP_FLOWSTATE, WF_APP_FLOWMODEL, WF_APP_LOGID) "
				+ " VALUES (SQL_WFT_FLOW_APPLICATION.NEXTVAL,?,?,?,?,?,?,?,?,?,?)";
		// Arguments bind by position, so their order must follow the column list exactly: flowid
		// first through flowmodel ninth and logid tenth.
		int insFlag = sjt.update(insAppSql, new Object[]{workflowApplicationBean.getWf_app_flowid(),workflowApplicationBean.getWf_app_fromstepid(),
				workflowApplicationBean.getWf_app_actionid(),workflowApplicationBean.getWf_app_tostepid(),
				workflowApplicationBean.getWf_app_customertypeid(),workflowApplicationBean.getWf_app_customerid(),workflowApplicationBean.getWf_app_donestate(),
				workflowApplicationBean.getWf_app_flowstate(),workflowApplicationBean.getWf_app_flowmodel(),workflowApplicationBean.getWf_app_logid()});
		// Reports whether at least one row was written; a zero count gives false rather than an
		// exception.
		if(insFlag >0){
			return true;
		}else{
			return false;
		}
		
	}
	/***
	 * 将用户操作日志保存记录
	 */
	@Override
	public String addWorkflowAppLog(
			WorkflowApplicationBean workflowApplicationBean) {
		// The id is drawn from the sequence before the insert so that the same value can be both
		// written as WF_APP_TID and returned. It uses the application-table sequence, so log ids
		// and application ids come from one number series.
		String appLogId = udao.queryFoString("select SQL_WFT_FLOW_APPLICATION.NEXTVAL from dual");
		// The sixth placeholder is a number of hours. sysdate+?/24 adds it as a fraction of a day,
		// so a validity of 48 stores the moment two days from now, formatted as 'YYYY-MM-DD
		// HH24:MI:SS'.
		String insSql = "INSERT INTO WFT_FLOW_APP_LOG "
				+ " (WF_APP_TID, WF_APP_FLOWID, WF_APP_FROMSTEPID,"
				+ "WF_APP_ACTIONID, WF_APP_TOSTEPID, WF_APP_TOSTEPVALIDITY,"
				+ "WF_APP_CUSTOMERTYPEID, WF_APP_CUSTOMERID, WF_APP_CONTENT,"
				+ "WF_APP_USER,WF_APP_DATETIME, WF_APP_IFOVERDUE, WF_APP_RECORDFILE,"
				+ "WF_APP_USERROLE,WF_APP_USERDEPT, WF_APP_STATE, WF_APP_FLOWSTATE,"
				+ "WF_APP_FLOWMODEL) VALUES "
				+ "(?,?,?,?,?,to_char(sysdate+?/24,'YYYY-MM-DD HH24:MI:SS'),?,?,?,?,?,?,?,?,?,?,?,?)";
		// Eighteen values for eighteen placeholders, in column order, beginning with the
		// pre-fetched appLogId. tostepvalidity sits in sixth place to feed the to_char expression.
		int insFlag = sjt.update(insSql, new Object[]{appLogId,workflowApplicationBean.getWf_app_flowid(),workflowApplicationBean.getWf_app_fromstepid(),
				workflowApplicationBean.getWf_app_actionid(),workflowApplicationBean.getWf_app_tostepid(),workflowApplicationBean.getWf_app_tostepvalidity(),
				workflowApplicationBean.getWf_app_customertypeid(),workflowApplicationBean.getWf_app_customerid(),workflowApplicationBean.getWf_app_content(),
				workflowApplicationBean.getWf_app_user(),workflowApplicationBean.getWf_app_datetime(),workflowApplicationBean.getWf_app_ifoverdue(),
				workflowApplicationBean.getWf_app_recordfile(),workflowApplicationBean.getWf_app_userrole(),workflowApplicationBean.getWf_app_userdept(),
				workflowApplicationBean.getWf_app_state(),workflowApplicationBean.getWf_app_flowstate(),workflowApplicationBean.getWf_app_flowmodel()});
		// Gives the caller the key of the row just written; null signals that nothing was
		// inserted.
		if(insFlag>0){
			return appLogId;
		}else{
			return null;
		}
		
	}
	/**
	 * @uses 表单应用记录
	 */
	@Override
	public boolean addWorkflowApp(String wf_app_flowid,String wf_app_fromstepid,String wf_app_tostepid,
			String wf_app_customertypeid,String wf_app_customerid,String wf_app_actionid,
			String wf_app_content,String wf_app_user,String wf_app_ifoverdue,String wf_app_recordfile,
			String wf_app_userrole,String wf_app_userdept,String wf_app_state,String wf_app_ifstepdone,
			String wf_app_flowmodel,String wf_app_tostepvalidity){
		boolean resFlag = false;

		// Seventeen bound values follow the sequence key, and the last one, TOSTEPVALIDITY, is
		// again hours added to sysdate and stored as formatted text.
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("INSERT INTO WFT_FLOW_APP_LOG (WF_APP_TID,WF_APP_FLOWID,WF_APP_FROMSTEPID,")
		.append("WF_APP_TOSTEPID,WF_APP_CUSTOMERTYPEID,WF_APP_CUSTOMERID,WF_APP_ACTIONID,WF_APP_CONTENT,")
		.append("WF_APP_USER,WF_APP_DATETIME,WF_APP_IFOVERDUE,WF_APP_RECORDFILE,WF_APP_USERROLE,WF_APP_USERDEPT,")
		.append("WF_APP_STATE,WF_APP_IFSTEPDONE,WF_APP_FLOWMODEL,WF_APP_TOSTEPVALIDITY) ")
		.append(" VALUES (SQL_WFT_FLOW_APPLICATION.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,")
		.append("to_char(sysdate+?/24,'YYYY-MM-DD HH24:MI:SS'))");
		// WF_APP_DATETIME takes DateTs.currDateTime(), the application server's clock, while the
		// validity deadline is computed from the database's sysdate.
		int affectCount = sjt.update(sqlString.toString(), new Object[]{wf_app_flowid,wf_app_fromstepid,
				wf_app_tostepid,wf_app_customertypeid,wf_app_customerid,wf_app_actionid,
				wf_app_content,wf_app_user,DateTs.currDateTime(),wf_app_ifoverdue,
				wf_app_recordfile,wf_app_userrole,wf_app_userdept,wf_app_state,
				wf_app_ifstepdone,wf_app_flowmodel,wf_app_tostepvalidity});
		// Prints only the statement template; the bound values do not appear in the output.
		System.out.println(sqlString);
		if(affectCount >0){
			resFlag = true;
		}
		return resFlag;
	}
	
	@Override
	public boolean updateWorkflowApp(String wf_app_flowid,String wf_app_fromstepid,String wf_app_tostepid,
			String wf_app_customertypeid,String wf_app_customerid,String wf_app_actionid,
			String wf_app_content,String wf_app_user){
		boolean resFlag = false;
		// Rewrites content, user and timestamp on every application row matching flow, from step,
		// action and customer. The to-step is not part of the filter, so several rows can change
		// at once, and when none match nothing is inserted and false is returned.
		String sqlString = "update wft_flow_application set wf_app_content=?,wf_app_user=?,wf_app_datetime=? "
					+ "where wf_app_flowid = ? and wf_app_fromstepid=? and wf_app_actionid=? and "
					+ "wf_app_customertypeid=? and wf_app_customerid=?";
		int affectCount = sjt.update(sqlString, new Object[]{wf_app_content,
					wf_app_user,DateTs.currDateTime(),wf_app_flowid,wf_app_fromstepid,wf_app_actionid,wf_app_customertypeid,wf_app_customerid});
		if(affectCount > 0){
			resFlag = true;
		}
		System.out.println(sqlString);
		return resFlag;
	}
	
	@Override
	public String getActionId(String wf_flow_tid,String actionFromId,String actionToId){
		String actionIdString = "";
		
		StringBuilder sqlString = new StringBuilder();
		// Finds the action that connects a given from step to a given to step within one flow.
		sqlString.append("select wf_action_id from wft_flow_actions where wf_flow_id = '").append(escapeQuotes(wf_flow_tid)).append("' ")
				.append("and wf_action_fromstepid = '").append(escapeQuotes(actionFromId)).append("' and wf_action_tostepid = '")
				.append(escapeQuotes(actionToId)).append("'");
		actionIdString = udao.queryFoString(sqlString.toString());		
		return actionIdString;
	}
	
	/***
	 * @功 能：根据顾客信息获得操作 
	 * @参 数：wf_flow_id：流程ID
	 * @参 数：stepid：目前步骤ID
	 * @参 数：wf_app_customertypeid:顾客类型
	 * @参 数：wf_app_customerid:顾客编号
	 * @返 回 值：String 操作编号 
	 */
	@Override
	public String getActionByCustomerId(String wf_flow_id,String stepid,String wf_app_customertypeid,String wf_app_customerid){
		String actionString = "";
		// Matches on wf_app_tostepid, so the result is the action recorded on the application row
		// that brought the customer into stepid.
		String sqlString = "select wf_app_actionid from wft_flow_application where wf_app_flowid = '" + escapeQuotes(wf_flow_id)
									+"' and wf_app_customertypeid = '" + escapeQuotes(wf_app_customertypeid) + "' and wf_app_customerid = '" + escapeQuotes(wf_app_customerid) + "' and wf_app_tostepid = '" + escapeQuotes(stepid) + "'";
		actionString = udao.queryFoString(sqlString);
		return actionString;
	}
	
	/***
	 * @功能：根据顾客状态值来决定步骤
	 * @参 数：String wf_flow_id:工作流编号
	 * @参 数：String wf_app_customertypeid:顾客类别
	 * @参 数：String wf_app_customerid:顾客编号
	 */
	@Override
	@SuppressWarnings("unchecked")
	public WorkflowApplicationBean getStepByCustomerId(String wf_flow_id,String wf_app_customertypeid,String wf_app_customerid,String dept_id, String role_id){
		
		// Counting first lets the method return null when the customer has no application rows in
		// this flow, as distinct from an empty bean on a mapping failure.
		int i = udao.queryFoInt("select count(1) sts from wft_flow_application where wf_app_flowid='" + escapeQuotes(wf_flow_id) +"' and wf_app_customertypeid = '"
							+ escapeQuotes(wf_app_customertypeid) + "' and wf_app_customerid='" + escapeQuotes(wf_app_customerid) + "'");
		if(i>0){
			// The subquery picks the largest wf_app_tid among the customer's rows in this flow,
			// which the outer query then loads as a single row.
			String subSqlString = "select max(wf_app_tid) wf_app_tid from wft_flow_application where wf_app_flowid='" + escapeQuotes(wf_flow_id) + "' and wf_app_customertypeid ='" + escapeQuotes(wf_app_customertypeid) +"' and wf_app_customerid='"
					+ escapeQuotes(wf_app_customerid) + "' ";
			if(dept_id != null && "".equals(dept_id)){
				
			}
			// With a role given, only rows recorded under that role are considered. If the role
			// has none, max() yields null and the outer query matches no row.
			if(role_id != null && !"".equals(role_id)){
				subSqlString += " and wf_app_userrole = '" + escapeQuotes(role_id) + "'";
			}
			// Besides the row's own fields, a correlated subquery fetches wf_step_timelimit of the
			// row's target step from the steps table.
			String sql = "select wf_app_fromstepid,wf_app_userdept,wf_app_actionid,wf_app_tostepid,wf_app_tostepvalidity,(select st.wf_step_timelimit from wft_flow_steps st where st.wf_flow_id=t.wf_app_flowid and st.wf_step_id=t.wf_app_tostepid) wf_step_timelimit from wft_flow_application t where wf_app_flowid='"
							+ escapeQuotes(wf_flow_id) +"' and wf_app_customerid='" + escapeQuotes(wf_app_customerid) +"' and wf_app_tid = (" +subSqlString + ")";
			
			WorkflowApplicationBean workflowApplicationBean = new WorkflowApplicationBean();
			// If mapping throws, the trace is printed and the freshly created empty bean is
			// returned instead of null.
			try {
				workflowApplicationBean = (WorkflowApplicationBean)udao.getBeanBySql(sql, WorkflowApplicationBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			
			return workflowApplicationBean;
		}
		return null;
	}

	/*****
	 * @功 能：用来获取操作ID
	 * @参 数：String wf_flow_id:流程编号
	 * @参 数：String actionId：操作ID
	 * @参 数：String byType：根据什么类型来获取（主要有From类型 和 Id类型）
	 * @返 回：ActionBean
	 **/
	@Override
	@SuppressWarnings("unchecked")
	public ActionBean getActionToStepId(String wf_flow_id,String actionId,String byType){
		// The result starts as an empty bean, so a null or empty actionId, or a failing query,
		// yields an ActionBean with no values set.
		ActionBean actionBean = new ActionBean();
		
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("select wf_action_fromstepid,wf_action_id, wf_action_tostepid  ")
		.append("from wft_flow_actions where wf_flow_id = '").append(escapeQuotes(wf_flow_id)).append("'");
		// byType must not be null because equals is called on it. "from" filters on the from step
		// and "id" on the action id; any other value adds no filter, so the query then covers
		// every action of the flow.
		if (byType.equals("from")) {
			sqlString.append(" and wf_action_fromstepid = '").append(escapeQuotes(actionId)).append("' ");
		}else if(byType.equals("id")){
			sqlString.append(" and wf_action_id = '").append(escapeQuotes(actionId)).append("' ");
		}
		System.out.println(sqlString);
		try {
			if (actionId != null && !"".equals(actionId)) {
				actionBean = (ActionBean)udao.getBeanBySql(sqlString.toString(), actionClass);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return actionBean;
	}
	
	/*****
	 * @功 能：用来获取操作ID
	 * @参 数：String wf_flow_id:流程编号
	 * @参 数：String toid：步骤ID(to_wf_action_fromstepid 或 to_wf_action_tostepid)
	 * @返 回：String  
	 **/
	@Override
	@SuppressWarnings("unchecked")
	public String getActionId(String wf_flow_id, String toid) {
		// Stays empty when toid is null or empty, because the lookup below is skipped in that
		// case.
		String wf_action_idString = "";
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("select wf_action_id from wft_flow_actions where wf_flow_id = '")
				.append(escapeQuotes(wf_flow_id)).append("'");
		System.out.println(sqlString);
		// The start check queries the database even when toid is empty; the end check runs only
		// for a non-empty toid. A start step matches actions leaving it, an end step matches
		// actions entering it, and any other step matches only an action whose from and to are
		// both toid.
		if (ifFlowStart(wf_flow_id, toid)) {
			sqlString.append(" and wf_action_fromstepid = '").append(escapeQuotes(toid)).append("'");
		}else if (toid != null && !"".equals(toid) && ifFlowEnd(wf_flow_id, toid)) {
			sqlString.append(" and wf_action_tostepid = '").append(escapeQuotes(toid)).append("'");
		}else {
			sqlString.append(" and wf_action_fromstepid = '").append(escapeQuotes(toid)).append("' and wf_action_tostepid = '")
					.append(escapeQuotes(toid)).append("'");
		}
		// The guard only protects the lookup itself; the start check in the condition above has
		// already queried the database by this point.
		if (toid != null && !"".equals(toid)) {
			System.out.println(sqlString);
			wf_action_idString = udao.queryFoString(sqlString.toString());
		}
		
		return wf_action_idString;
	}
	
	/*****
	 * @功 能：用来获取操作名
	 * @参 数：String wf_flow_id:流程编号
	 * @参 数：String actionId:步骤编号
	 * @返 回：String  操作名
	 */	
	@Override
	public String getActionNameByActionId(String wf_flow_id, String actionId){
		
		
		// A null or empty actionId returns "" without touching the database.
		String actionName = "";
		
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("select wf_action_text from wft_flow_actions where wf_flow_id = '")
		.append(escapeQuotes(wf_flow_id)).append("' and wf_action_id = '")
		.append(escapeQuotes(actionId)).append("'");
		
		System.out.println(sqlString);
		
		if(actionId != null && !"".equals(actionId)){
			actionName = udao.queryFoString(sqlString.toString());
		}
		
		return actionName;
	}
	
	/*****
	 * @功 能：用来获取操作列表
	 * @参 数：String wf_flow_tid:流程编号
	 * @参 数：String wf_action_to：步骤ID(to_wf_action_fromstepid 或 to_wf_action_tostepid)
	 * @参 数：String wf_app_customertypeid:顾客类型
	 * @返 回：List ActionBean 所有跟随步骤的操作列表
	 **/	
	@Override
	@SuppressWarnings("unchecked")
	public List getNextStepList(HttpServletRequest request,String wf_flow_tid, String wf_action_to, String wf_app_customertypeid,
			String wf_app_customerid) {
		// Returned unchanged as an empty list when the paged query throws.
		List fromList = new ArrayList();
		
		StringBuilder sqlString = new StringBuilder();
		// The join to the steps table on the action's to-step adds the target step's id and text
		// to each outgoing action of wf_action_to. The rows are mapped into ActionBean.
		sqlString.append("select wf_action_id,wf_action_text,wf_action_fromstepid, wf_action_tostepid,wf_step_id,wf_step_text,act.wf_flow_id  ")
				.append("from wft_flow_actions act,wft_flow_steps stp  where act.wf_flow_id=stp.wf_flow_id and act.wf_action_tostepid=stp.wf_step_id  and act.wf_flow_id = '")
				.append(escapeQuotes(wf_flow_tid)).append("' and wf_action_fromstepid = '").append(escapeQuotes(wf_action_to)).append("'");
		
		System.out.println(sqlString);
		try {
			// The PageBean takes its paging values from the current request, so the list holds one
			// page rather than every row.
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			fromList = udao.addListToPage(pageBean, sqlString.toString(),actionClass, "pc", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fromList;

	}

	/****
	 * @功能：用来获取所有前面步骤的列表
	 * @参数：HttpServletRequest request
	 * @参数：String wf_flow_tid:流程ID
	 * @参数：String wf_app_tostepid:目标步骤ID
	 * @参数：String wf_app_customertypeid:用户类型
	 * @参数：String wf_app_customerid:用户编号
	 * @返回：List 所有历史步骤
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List getAboveStepList(HttpServletRequest request,String wf_flow_tid, String wf_app_tostepid,
			String wf_app_customertypeid, String wf_app_customerid) {
		List fromList = new ArrayList();
		
		StringBuilder sqlString = new StringBuilder();
		// Lists every application row for this customer whose target step is wf_app_tostepid, one
		// page at a time through the request.
		sqlString.append("select t.* from wft_flow_application t where t.wf_app_flowid ='")
				.append(escapeQuotes(wf_flow_tid)).append("' and wf_app_customertypeid = '")
				.append(escapeQuotes(wf_app_customertypeid)).append("' and wf_app_customerid='").append(escapeQuotes(wf_app_customerid)).append("' ")
				.append("and wf_app_tostepid = '").append(escapeQuotes(wf_app_tostepid)).append("'");
		
		System.out.println(sqlString);
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			fromList = udao.addListToPage(pageBean, sqlString.toString(),workflowapplicationClass, "pc", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return fromList;
	}
	
	/****
	 * @功能：获得开始步骤
	 * @参数：String wf_flow_id:流程ID
	 * @返回：String 开始步骤的ID
	 */
	@Override
	@SuppressWarnings("unchecked")
	public String getStartStepId(String wf_flow_id) {
		StringBuilder sqlString = new StringBuilder();
		// The start step is the one whose wf_step_type is 'BeginStep'.
		sqlString.append("select wf_step_id from wft_flow_steps  where wf_flow_id = '")
				.append(escapeQuotes(wf_flow_id)).append("' and wf_step_type = 'BeginStep'");
		
		return udao.queryFoString(sqlString.toString());
	}
	
	/*****
	 * @功 能：用来获取步骤名
	 * @参 数：String wf_flow_tid:流程编号
	 * @参 数：String stepId：步骤编号
	 * @返 回：String  步骤名
	 **/	
	@Override
	public String getStepNameByStepId(String wf_flow_id, String stepId){
		
		String stepName = "";
		
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("select wf_step_text from wft_flow_steps where wf_flow_id = '")
		.append(escapeQuotes(wf_flow_id)).append("' and wf_step_id = '")
		.append(escapeQuotes(stepId)).append("'");
		
		System.out.println(sqlString);
		
		// An empty or null step id returns "" without a query.
		if(stepId != null && !"".equals(stepId)){
			stepName = udao.queryFoString(sqlString.toString());
		}
		
		return stepName;
	}
	
	/***
	 * @功 能：获得顾客的工作流应用记录列表
	 * @参 数：HttpServletRequest request
	 * @参 数：String wf_flow_id:工作流编号
	 * @参 数：String wf_app_customerid:顾客编号
	 * @返 回：List  历史应用记录列表
	 */
	@Override
	@SuppressWarnings("unchecked")
	public List getWorkflowAppList(HttpServletRequest request,String wf_flow_id, String wf_app_customerid, String wf_app_customertypeid) {
		List hisList = new ArrayList();
		String wfFlowId = "";
		// The flow filter is added only for a non-null flow id. With null, the customer's history
		// spans all flows, although the end-step check below still receives that null.
		if (wf_flow_id != null) {
			wfFlowId = "and wfapp.wf_app_flowid = '" + escapeQuotes(wf_flow_id) + "'";
		}
		StringBuilder sqlString = new StringBuilder();
		// Correlated subqueries turn ids into display text: the user name, the from-step text, the
		// action text and the department name. The alias wf_app_userdept therefore carries the
		// department name rather than its id. Rows whose from step is 'begin' are dropped, and the
		// rest are ordered by wf_app_tid.
		sqlString.append("select wf_app_flowid,wf_app_tostepid,wf_app_customerid,wf_app_actionid,wf_app_content,wf_app_user,")
		.append("(select user_name from pmt_user u where u.user_id=wfapp.wf_app_user)  wf_app_username,wf_app_datetime,")
		.append("(select wf_step_text from wft_flow_steps stp where stp.wf_flow_id=wfapp.wf_app_flowid and stp.wf_step_id=wfapp.wf_app_fromstepid) as wf_step_text, ")
		.append(" (select wf_action_text from wft_flow_actions act where act.wf_flow_id=wfapp.wf_app_flowid and act.wf_action_id=wfapp.wf_app_actionid) as wf_action_text,")
		.append("(select dept_name from pmt_dept d where d.dept_id = wfapp.wf_app_userdept)  wf_app_userdept, wf_app_tostepvalidity  ")
		.append("from wft_flow_application wfapp where 1=1 ").append(wfFlowId).append(" and wfapp.wf_app_customerid = '")
		.append(escapeQuotes(wf_app_customerid)).append("' and wfapp.wf_app_customertypeid = '")
		.append(escapeQuotes(wf_app_customertypeid)).append("'")
		.append(" and wf_app_fromstepid != 'begin' order by wfapp.wf_app_tid");
		System.out.println("获得历史应用：" + sqlString.toString());
		try {
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			hisList = udao.addListToPage(pageBean, sqlString.toString(),workflowapplicationClass, "pc", false );
			//如果到达最后一个流程则在request中将ifFlowEnd设为true
			for(int i=0; (i < hisList.size()); i++){
				// The first row whose target step is an EndStep sets the request attribute
				// ifFlowEnd to true and stops the scan. If no row reaches an end step, the
				// attribute is not set at all.
				WorkflowApplicationBean wfApplicationBean = new WorkflowApplicationBean();
				wfApplicationBean = (WorkflowApplicationBean)hisList.get(i);
				boolean flag = false;
				flag = ifFlowEnd(wf_flow_id, wfApplicationBean.getWf_app_tostepid());
				if (flag) {
					request.setAttribute("ifFlowEnd", flag);
					break;
				}
			}
			// An exception from ifFlowEnd during the scan reaches the catch below, and the page
			// already loaded is still returned.
			return hisList;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return hisList;
	}
	
	/*****
	 * @功 能：用来获取流程处理者ID
	 * @参 数：String flowid:流程ID
	 * @参 数：String stepid：步骤ID 
	 * @参 数：String custtypeid：处理者类型
	 * @参 数：String custid：处理者ID
	 * @返 回：String 处理者 的ID 
	 **/	
	@Override
	public String getWorkflowAppUser(String flowid,String stepid,String custtypeid,String custid) {
		StringBuilder sqlString = new StringBuilder();
		// Returns wf_app_user from the application row that moved this customer into stepid within
		// the flow.
		sqlString.append("select wf_app_user from wft_flow_application where wf_app_flowid = '")
				.append(escapeQuotes(flowid)).append("' and wf_app_tostepid = '").append(escapeQuotes(stepid)).append("' ")
				.append("and wf_app_customertypeid = '").append(escapeQuotes(custtypeid)).append("' and wf_app_customerid = '")
				.append(escapeQuotes(custid)).append("'");
		return udao.queryFoString(sqlString.toString());
	}

	/*****
	 * @功 能：用来获取类别名称
	 * @参 数：String wcId:类别ID
	 * @返 回：WorkSingleOperateBean
	 **/	
	@Override
	public WorkSingleOperateBean getWcNameById(String wcId) {
		// On a failing query the empty WorkSingleOperateBean is returned, so callers get a bean
		// with no wcName rather than null.
		WorkSingleOperateBean workSingleOperateBean = new WorkSingleOperateBean();
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("select wcName from wst_workcategory where wcId = '")
				.append(escapeQuotes(wcId)).append("'");
		try {
			workSingleOperateBean = (WorkSingleOperateBean)udao.getBeanBySql(
					sqlString.toString(), WorkSingleOperateBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return workSingleOperateBean;
	}

	/***
	 *@功 能：用来根据用户ID获得用户名称
	 *@参 数：String id
	 *@返 回：UserBean
	 */
	@Override
	public UserBean getUserInfoById(String id) {
		// Only user_name and real_name are selected, so other UserBean fields stay unset. A
		// failing query returns the empty bean.
		UserBean userBean = new UserBean();
		StringBuilder sql = new StringBuilder();
		sql.append("select user_name,real_name from pmt_user where user_id = '")
		   .append(escapeQuotes(id)).append("'");
		
		try {
			userBean = (UserBean)udao.getBeanBySql(sql.toString(), UserBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return userBean;
	}

	/***
	 * @功 能：判断是否是流程的开始流程
	 * @参 数：String wf_flow_tid
	 * @参 数：String wf_step_id
	 * @返 回：boolean
	 */
	@Override
	public boolean ifFlowStart(String wf_flow_tid, String wf_step_id) {
		boolean flag = false;
		
		StringBuilder sqlString = new StringBuilder();
		sqlString.append("select wf_step_type from wft_flow_steps where 1=1 ");
		// Without a step id, no filter is added at all, so the query reads wf_step_type across
		// every step of every flow.
		if (wf_step_id != null && !"".equals(wf_step_id)) {
			sqlString.append(" and wf_step_id = '").append(escapeQuotes(wf_step_id)).append("' and wf_flow_id = '")
					.append(escapeQuotes(wf_flow_tid)).append("'");
		}
		System.out.println(sqlString);
		String wf_step_typeString = udao.queryFoString(sqlString.toString());
		// Trimming tolerates padded column values. This relies on queryFoString returning a
		// non-null string, since trim is called on it directly.
		if (wf_step_typeString.trim().equals("BeginStep")) {
			flag = true;
		}
		return flag;
	}
	
	/***
	 * @功 能：判断是否是流程的结束流程
	 * @参 数：String wf_flow_tid
	 * @参 数：String wf_step_id
	 * @返 回：boolean
	 **/
	@Override
	@SuppressWarnings("unchecked")
	public boolean ifFlowEnd(String wf_flow_tid, String wf_step_id) {
		boolean flag = false;
		
		StringBuilder sqlString = new StringBuilder();
		// Unlike ifFlowStart, this check binds its values, and with an empty step id the argument
		// array stays empty to match the unfiltered query.
		Object[] args = new Object[0];
		sqlString.append("select wf_step_type from wft_flow_steps where 1=1 ");
		if (wf_step_id != null && !"".equals(wf_step_id)) {
			sqlString.append(" and wf_step_id = ? and wf_flow_id = ?");
			args = new Object[]{wf_step_id, wf_flow_tid};
		}
		System.out.println(sqlString);
		// Spring's queryForObject requires exactly one row. An unknown step, or an unfiltered
		// query over several steps, throws a data-access exception instead of returning false.
		String wf_step_typeString = sjt.queryForObject(sqlString.toString(), String.class, args);
		if (wf_step_typeString.trim().equals("EndStep")) {
			flag = true;
		}
		return flag;
	}

	/****
	 * @功 能：根据 工作流流程ID,步骤ID,顾客类型,顾客ID、获得工作流应用表中 属性名的属性值
	 * @参 数：String flow_id 工作流流程ID
	 * @参 数：String stepid 步骤ID
	 * @参 数：String customertypeid 顾客类型
	 * @参 数：String customerid 顾客ID
	 * @参 数：String attName 属性名
	 */
	@Override
	@SuppressWarnings("unchecked")
	public WorkflowApplicationBean getAttributeValueByID(String flow_id, String stepid,
			String customertypeid, String customerid, String attName) {
		WorkflowApplicationBean workflowApplicationBean = new WorkflowApplicationBean();
		StringBuilder querysqlString = new StringBuilder();
		// attName is a comma-separated column list, for example "wf_app_user,wf_app_content". It
		// is checked by columnList and placed into the select list as written, and the mapped bean
		// carries only those columns.
		querysqlString.append("select ").append(columnList(attName)).append(" from wft_flow_application where wf_app_flowid = '")
		.append(escapeQuotes(flow_id)).append("' and wf_app_tostepid = '").append(escapeQuotes(stepid))
		.append("' and wf_app_customertypeid = '").append(escapeQuotes(customertypeid))
		.append("' and wf_app_customerid = '").append(escapeQuotes(customerid)).append("'");
		
		workflowApplicationBean = (WorkflowApplicationBean)udao.getBeanBySql(querysqlString.toString(), WorkflowApplicationBean.class);
		
		return workflowApplicationBean;
	}
	
	/***
	 * @功 能：根据工作流流程ID 步骤ID  步骤属性名 来获得步骤表中步骤ID属性ID的属性值
	 * @参 数：String flow_id 工作流流程ID
	 * @参 数：String stepId 步骤ID
	 * @参 数：String attName 属性名
	 */
	@Override
	@SuppressWarnings("unchecked")
	public StepBean getAttributeValueById(String flow_id, String stepId,String attName) {
		// The step filter is optional; without stepId the query selects the named columns for all
		// steps of the flow.
		StringBuilder querySqlString = new StringBuilder();
		querySqlString.append("select ").append(columnList(attName)).append(" from wft_flow_steps where 1=1 and wf_flow_id = '")
		.append(escapeQuotes(flow_id)).append("'");
		if (stepId != null && !"".equals(stepId)) {
			querySqlString.append(" and wf_step_id = '").append(escapeQuotes(stepId)).append("'");
		}
		StepBean stepBean = new StepBean();
		stepBean = (StepBean) udao.getBeanBySql(querySqlString.toString(), StepBean.class);
		return stepBean;
	}
	
	
	/***
	 * @功 能：根据工作流流程ID、步骤、顾客类型、顾客ID 来获得当前步骤的状态情况和步骤模式
	 * @参 数：String flow_id 工作流流程ID
	 * @参 数：String stepId 步骤ID
	 * @参 数： String toStepId 下一个步骤ID
	 * @参 数：String wf_app_customertypeid 顾客类型
	 * @参 数：String wf_app_customerid 顾客编号
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int getStepModel(String flow_id, String stepId, String toStepId,String wf_app_customertypeid, String wf_app_customerid) {
		// Returns 1 when either the current step or the next step has wf_step_model equal to "1",
		// and otherwise 0.
		int flag = 0;
		try {
			StringBuilder queryStepString = new StringBuilder();
			queryStepString.append("select wf_step_type,wf_step_model  from wft_flow_steps where wf_flow_id = '")
			.append(escapeQuotes(flow_id)).append("' and (wf_step_id='").append(escapeQuotes(stepId)).append("' or wf_step_id = '")
			.append(escapeQuotes(toStepId)).append("')");
			// The OR condition loads at most the two steps stepId and toStepId, in no set order.
			// The loop does not stop early, but once flag is 1 it stays 1.
			List stepBeanList = udao.getListBySql(queryStepString.toString(), StepBean.class);
			
			for(int i =0; i < stepBeanList.size(); i++){
				StepBean stepBean = (StepBean)stepBeanList.get(i);
				stepBean.getWf_step_type();
				String step_model = stepBean.getWf_step_model();
				if (step_model.equals("1")) {
					flag =1;
				}
			}
			return flag;
		} catch (Exception e) {
			// An exception, such as a null wf_step_model, is printed, and whatever flag held at
			// that point is returned.
			e.printStackTrace();
		}
		return flag;
	}

	/***
	 * @功 能：根据工作流流程ID、步骤、顾客类型、顾客ID来获得相应的步骤及步骤状态
	 * @参 数：String flow_id 工作流流程ID
	 * @参 数：String stepId 步骤ID
	 * @参 数：String toStepId 步骤 ID
	 * @参 数：String wf_app_customertypeid 顾客类型
	 * @参 数：String wf_app_customerid 顾客ID
	 * @返回值：int step_status
	 */
	@Override
	@SuppressWarnings("unchecked")
	public int getStepStatus(String flow_id, String stepId ,String toStepId,String wf_app_customertypeid, String wf_app_customerid){
		// Counts this customer's application rows whose from step is of a given type, by joining
		// each row's from step to the steps table.
		String queryBranch = "select count(*)  from wft_flow_application ap,wft_flow_steps st  where ap.wf_app_flowid = st.wf_flow_id "
			 +"and ap.wf_app_fromstepid = st.wf_step_id  and ap.wf_app_flowid = '"+ escapeQuotes(flow_id)+ "' and wf_app_customertypeid = '"+ escapeQuotes(wf_app_customertypeid) + "' "
			 +"and wf_app_customerid = '"+ escapeQuotes(wf_app_customerid) +"'";
		int startCount = udao.queryFoInt(queryBranch + " and wf_step_type = 'BranchStartStep'");
		int endCount = udao.queryFoInt(queryBranch + " and wf_step_type = 'BranchEndStep'");
		// Returns 1 when branch ends do not exceed branch starts. For example, 2 starts and 1 end
		// give 1, 1 start and 2 ends give 0, and no branch rows give 1.
		if (endCount <= startCount) {
			return 1;
		}else {
			return 0;
		}
	}
	/***
	 * @功  能：判断工作流被操作的状态
	 * @参  数：String flowid 工作流ID
	 * @返回值：boolean true 代表已经操作过 ,false 则未操作
	 */
	@Override
	public boolean getFlowUseState(String flowid) {
		StringBuilder queryCountSqlString = new StringBuilder();
		// Any application row for the flow, from any customer, counts as use.
		queryCountSqlString.append("SELECT COUNT(*) FROM WFT_FLOW_APPLICATION WHERE WF_APP_FLOWID = '")
		.append(escapeQuotes(flowid)).append("'");
		int flagCount = udao.queryFoInt(queryCountSqlString.toString());
		if (flagCount > 0) {
			return true;
		}
		return false;
	}
	
	/***
	 * @功  能：将工作流当前流程ID状态等情况保存到工作流统计表中
	 * @参  数：WorkflowAppStatBean workflowAppStatBean
	 * @返回值：boolean 是否保存成功
	 */
	@Override
	public boolean saveFlowAppStat(
			WorkflowAppStatBean workflowAppStatBean) {
		// IUtilsDao.save receives the table name, the bean and the key column. A positive returned
		// value is taken as success.
		int statId = udao.save("wft_flow_app_stat", workflowAppStatBean, "wf_flow_statid");
		if (statId>0) {
			return true;
		}
		return false;
	}

	/***
	 * @功  能：判断当前流程是否还有实例
	 * @参  数：String wf_flow_id，当前流程ID
	 * @返回值：boolean 结果
	 */
	@Override
	@SuppressWarnings("unchecked")
	public boolean getFlowAppingSum(String wf_flow_id) {
		boolean flag = true;
		
		StringBuilder appingSum = new StringBuilder();
		appingSum.append("select wf_flow_appingsum,wf_flow_appedsum from wft_flow_app_stat  where wf_flow_id = '")
		.append(escapeQuotes(wf_flow_id)).append("'");
		
		// Both counts are read as strings. A flow with no stat row, or a non-numeric or null
		// count, fails rather than returning false, for example through NumberFormatException from
		// parseInt.
		WorkflowAppStatBean workflowAppStatBean = (WorkflowAppStatBean)udao.getBeanBySql(appingSum.toString(), WorkflowAppStatBean.class);
		String wf_flow_appingsum = workflowAppStatBean.getWf_flow_appingsum();
		String wf_flow_appedsum = workflowAppStatBean.getWf_flow_appedsum();
		// True when either count is above zero. For example, "0" and "3" give true, and only "0"
		// and "0" give false.
		if((Integer.parseInt(wf_flow_appingsum)>0) || (Integer.parseInt(wf_flow_appedsum)>0)){
			return flag;
		}else {
			flag = false;
			
		}
		return flag;
	}

	/**
	 * Doubles every single quote so that a value placed between quotes in SQL text stays one
	 * literal; for example a'b becomes a''b. A null passes through and is then appended as the
	 * text null.
	 */
	private static String escapeQuotes(String value) {
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * Each comma-separated part, trimmed, must start with a letter or underscore and continue with
	 * letters, digits, _, $ or #. "wf_app_user, wf_app_content" passes, while "count(*)" throws
	 * IllegalArgumentException. The string is returned untrimmed, and null is returned as null.
	 */
	private static String columnList(String names) {
		if (names == null) {
			return names;
		}
		for (String name : names.split(",")) {
			if (!name.trim().matches("[A-Za-z_][A-Za-z0-9_$#]*")) {
				throw new IllegalArgumentException("Invalid column name: " + name);
			}
		}
		return names;
	}
}
