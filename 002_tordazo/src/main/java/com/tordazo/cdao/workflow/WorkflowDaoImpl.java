/*
 * Stores workflow definitions (flows, their steps, and the actions that link steps) in three
 * tables, and builds the same beans from a JDOM document. Inserts and updates bind bean values as
 * JDBC parameters through the SimpleJdbcTemplate. Deletes, copies and lookups build SQL text with
 * optional id filters, quoting each value through escapeSql, and the lookups read results through
 * the utility DAO. changeDocumentToWorkflowBean reads the flow, step and action sections at fixed
 * child positions and passes each element to the matching changeElementTo... method. Each copy
 * method suffixes the flow id with the current yyyymmdd, so a flow copied together with its steps
 * and actions on one day keeps them linked under the new id.
 */
package com.tordazo.cdao.workflow;

import com.tordazo.bean.workflow.ActionBean;
import com.tordazo.bean.workflow.StepBean;
import com.tordazo.bean.workflow.WorkflowBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class WorkflowDaoImpl implements WorkflowDao
{
	/**
	 * Runs every insert, update, delete and copy; each result is the affected row count.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Runs the read queries and maps their rows onto StepBean or ActionBean, or returns a single
	 * string.
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * 转义SQL字符串字面量中的单引号
	 */
	private static String escapeSql(String value)
	{
		// Doubles each single quote so the value can sit inside a quoted SQL literal, e.g. a'b
		// becomes a''b. A null passes through, and string concatenation then writes it as the text
		// null.
		return value == null ? null : value.replace("'", "''");
	}

	/**
	 * 增加流程
	 */
	@Override
	public boolean addFlow(WorkflowBean workflowBean)
	{
			// The technical id comes from SEQ_WORKFLOW and the state is fixed at "2". The array
			// below must follow the column order exactly, because state sits between start and end
			// time.
			String insertSqlString = "INSERT INTO WFT_FLOW_CONFIG (WF_FLOW_TID, WF_FLOW_ID,  WF_FLOW_TEXT,WF_FLOW_MODE,WF_FLOW_STARTTIME,WF_FLOW_STATE,WF_FLOW_ENDTIME, WF_FLOW_IFMONITOR, WF_FLOW_RUNMODE, WF_FLOW_NOTEMODE,WF_FLOW_CREATETIME) " +
									 " VALUES (SEQ_WORKFLOW.NEXTVAL,?,?,?,?,?,?,?,?,?,?) ";
			int insFlag = this.sjt.update(insertSqlString, new Object[]
								{
								workflowBean.getWf_flow_id() ,
								workflowBean.getWf_flow_text(),
								workflowBean.getWf_flow_mode(),
								workflowBean.getWf_flow_startTime(),
								"2", 
								workflowBean.getWf_flow_endTime(), 
								workflowBean.getWf_flow_ifMonitor(), 
								workflowBean.getWf_flow_runMode(), 
								workflowBean.getWf_flow_noteMode(), 
								DateTs.currDateTime() 
								});
			// True when at least one row was inserted; database errors surface as Spring
			// DataAccessException instead of false.
			if (insFlag > 0)
				return true;
			else
				return false;
	}
	/**
	 * 更新流程
	 */
	@Override
	public boolean updateFlow(WorkflowBean workflowBean)
	{
		// Matches on WF_FLOW_ID only, so the id goes last in the parameters; state and creation
		// time are left unchanged.
		String updSql = "UPDATE WFT_FLOW_CONFIG SET WF_FLOW_TEXT = ?, WF_FLOW_MODE = ?, WF_FLOW_STARTTIME = ?, WF_FLOW_ENDTIME = ?, WF_FLOW_IFMONITOR = ?, WF_FLOW_RUNMODE = ?, WF_FLOW_NOTEMODE = ? WHERE WF_FLOW_ID = ?";
		int updFlag = sjt.update(updSql, new Object[]
				{
					workflowBean.getWf_flow_text(),   
					workflowBean.getWf_flow_mode(),  
					workflowBean.getWf_flow_startTime(),   
					workflowBean.getWf_flow_endTime(),    
					workflowBean.getWf_flow_ifMonitor(),   
					workflowBean.getWf_flow_runMode(),   
					workflowBean.getWf_flow_noteMode(),   
					workflowBean.getWf_flow_id()
				});
		// False when no flow has the given id.
		if (updFlag > 0)
			return true;
		else
			return false;
	}
	/**
	 * 获取流程
	 */
	@Override
	public WorkflowBean getFlow(WorkflowBean workflowBean)
	{
		
		return null;
	}
	/**
	 * 获取流程列表
	 */
	@Override
	public List<WorkflowBean> getFlowList(WorkflowBean workflowBean)
	{
		return null;
	}
	/**
	 * 复制流程
	 */
	@Override
	public boolean copyFlow(WorkflowBean workflowBean)
	{
		// Copies the matching flow in a single INSERT ... SELECT. The new row gets a fresh
		// sequence id, and its id and text both get "_" plus today's yyyymmdd, so F1 becomes F1_
		// followed by the date. Its creation time is the database clock formatted as text, and its
		// state is copied from the source.
		StringBuffer copyFlowSql = new StringBuffer();
		//复制流程：修改流程标识和名称，加年月日
		copyFlowSql.append("insert into wft_flow_config ");
		copyFlowSql.append("(wf_flow_tid, wf_flow_id, wf_flow_text, wf_flow_mode, ");
		copyFlowSql.append("wf_flow_starttime,  wf_flow_endtime, wf_flow_state,");
		copyFlowSql.append("wf_flow_ifmonitor, wf_flow_runmode, wf_flow_notemode,");
		copyFlowSql.append("wf_flow_activeform, wf_flow_autoexe, wf_flow_remark,");
		copyFlowSql.append("wf_flow_createtime)  ");
		copyFlowSql.append("select seq_workflow.nextval, wf_flow_id||'_'||to_char(sysdate,'yyyymmdd'), wf_flow_text||'_'||to_char(sysdate,'yyyymmdd'), wf_flow_mode,");
		copyFlowSql.append("wf_flow_starttime, wf_flow_endtime, wf_flow_state, ");
		copyFlowSql.append("wf_flow_ifmonitor, wf_flow_runmode, wf_flow_notemode,");
		copyFlowSql.append(" wf_flow_activeform, wf_flow_autoexe, wf_flow_remark,");
		copyFlowSql.append("to_char(sysdate,'yyyy-mm-dd hh24:mi:ss')  ");
		copyFlowSql.append("from wft_flow_config where 1=1 ");
		
		String wf_flow_id = workflowBean.getWf_flow_id();
		
		// With a null or empty id the filter stays at 1=1, and every flow row is copied.
		if(wf_flow_id != null && !"".equals(wf_flow_id)){
			copyFlowSql.append(" and wf_flow_id = '").append(escapeSql(wf_flow_id)).append("'");
		}
		// No bind values are passed because the id is already inlined in the SQL.
		int copyFlag = this.sjt.update(copyFlowSql.toString(),new Object[] {});
		 if(copyFlag > 0)
			 return true;
		 else
			 return false;
	}
	
	/**
	 * 将Document转换成workflowbean
	 */
	@Override
	public WorkflowBean changeDocumentToWorkflowBean(Document document)
	{
		WorkflowBean workflowBean = new WorkflowBean();
		// Expects the root's children in order: flow section, steps section, actions section. A
		// missing child makes List.get throw IndexOutOfBoundsException.
		Element elementRoot = document.getRootElement();
		List list = elementRoot.getChildren();
		// 流程数据
		Element fchildElement = (Element)list.get(0) ;
		List felementList = fchildElement.getChildren();
		// Flow identity comes from the flow section's first child and its settings from the third;
		// the second child is not read.
		Element fElement = (Element) felementList.get(0);
		Element ftElement = (Element) felementList.get(2);
		workflowBean = changeElementToWorkflowBean(fElement,ftElement);
		// 步骤
		Element schildElement = (Element)list.get(1) ;
		List selementList = schildElement.getChildren();
		// 动作
		Element tchildElement = (Element)list.get(2) ;
		List telementList = tchildElement.getChildren();
		// The counts are the numbers of child elements in the steps and actions sections.
		workflowBean.setWf_flow_stepcount(selementList.size());
		workflowBean.setWf_flow_actioncount(telementList.size());
		StepBean[] stepBeans = new StepBean[selementList.size()];
		for(int i = 0 ; i < selementList.size() ; i++)
		{
			StepBean stepBean = new StepBean();
			Element sElement = (Element)selementList.get(i);
			List schildElementList = sElement.getChildren();
			// Only the first child of each step element is read; it carries the step attributes.
			Element stepAttrElement = (Element)schildElementList.get(0);
			stepBean = changeElementToStepBean(stepAttrElement);
			// Each step takes the flow id from the flow element, not from its own XML.
			stepBean.setWf_flow_id(workflowBean.getWf_flow_id());
			stepBeans[i] = stepBean;
		}
		workflowBean.setStepBeans(stepBeans);
		
		ActionBean[] actionBeans = new ActionBean[telementList.size()];
		for(int j = 0 ; j < telementList.size() ; j ++)
		{
			ActionBean actionBean = new ActionBean();
			Element tElement = (Element)telementList.get(j);
			List tchildElementList = tElement.getChildren();
			// As with steps, each action's attributes come from the first child of its element.
			Element actionAttrElement = (Element)tchildElementList.get(0);
			actionBean = changeElementToActionBean(actionAttrElement);
			actionBean.setWf_flow_id(workflowBean.getWf_flow_id());
			actionBeans[j] = actionBean;
		}
		workflowBean.setActionBeans(actionBeans);
		return workflowBean;
	}
	/**
	 * 增加流程步骤
	 */
	@Override
	public boolean addFlowStep(StepBean stepBean) 
	{
		// Model and time limit are parsed to int while the arguments are built. A null or
		// non-numeric value throws NumberFormatException before any insert runs.
		String insSql = "INSERT INTO WFT_FLOW_STEPS (WF_STEP_TID, WF_STEP_ID, WF_STEP_TEXT, WF_STEP_TYPE, WF_STEP_ROLE, WF_FLOW_ID,WF_STEP_MODEL,WF_STEP_TIMELIMIT) VALUES (SEQ_WORKFLOW_STEP.NEXTVAL,?,?,?,?,?,?,?)";
		int insFlag = this.sjt.update(insSql, new Object[]
						{
							stepBean.getWf_step_id(), 
							stepBean.getWf_step_text(),
							stepBean.getWf_step_type(),
							stepBean.getWf_step_role(), 
							stepBean.getWf_flow_id(),
							Integer.parseInt(stepBean.getWf_step_model()),
							Integer.parseInt(stepBean.getWf_step_timelimit())
						});
		// True when the step row was written.
		if (insFlag > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 修改流程步骤
	 */
	@Override
	public boolean updateFlowStep(StepBean stepBean) 
	{
		// Keyed on step id plus flow id, so the same step id can exist in several flows. Only the
		// time limit is parsed here; the model is bound as the bean's string.
		String insSql = "UPDATE WFT_FLOW_STEPS SET WF_STEP_TEXT = ?, WF_STEP_TYPE = ?, WF_STEP_ROLE = ?,WF_STEP_MODEL = ?,WF_STEP_TIMELIMIT=?" +
						"WHERE WF_STEP_ID = ? AND WF_FLOW_ID = ?";
		int updFlag = this.sjt.update(insSql, new Object[]
						{
							stepBean.getWf_step_text(),
							stepBean.getWf_step_type(), 
							stepBean.getWf_step_role(),
							stepBean.getWf_step_model(), 
							Integer.parseInt(stepBean.getWf_step_timelimit()),
							stepBean.getWf_step_id(), 
							stepBean.getWf_flow_id()
						});	
		// False when no step matches that step and flow pair.
		if (updFlag > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 删除流程步骤
	 */
	@Override
	public boolean deleteFlowStep(StepBean stepBean) 
	{
		// Each filter is added only when its value is non-empty. With only the flow id set, all
		// steps of that flow are deleted; with neither set, the statement deletes every step row.
		StringBuffer delSqlBuffer = new StringBuffer();
		delSqlBuffer.append("delete from wft_flow_steps where 1=1 ");
		
		String wf_flow_id = stepBean.getWf_flow_id();
		if(wf_flow_id != null && !"".equals(wf_flow_id)){
			delSqlBuffer.append(" and wf_flow_id = '").append(escapeSql(wf_flow_id)).append("'");
		}
		
		String wf_step_id = stepBean.getWf_step_id();
		if(wf_step_id != null && !"".equals(wf_step_id)){
			delSqlBuffer.append(" and wf_step_id = '").append(escapeSql(wf_step_id)).append("'");
		}
		
		int delFlag = this.sjt.update(delSqlBuffer.toString(), new Object[] {});
		
		// True when at least one step row was deleted.
		if (delFlag > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}
	
	/**
	 * 获取流程步骤
	 */
	@Override
	public StepBean getFlowStep(StepBean stepBean) 
	{
		// The passed bean supplies only the filters, and the method returns whatever bean the
		// utility DAO maps from the query. With no ids set, the filter is just 1=1.
		StringBuffer querySql = new StringBuffer();
		querySql.append("select wf_step_tid, wf_step_id, wf_step_text,");
		querySql.append("wf_step_bgnstate,  wf_step_endstate, wf_step_type, wf_step_model,");
		querySql.append("wf_step_runmodel,  wf_step_noticemodel, wf_step_autoexe, wf_step_timelimit,");
		querySql.append("wf_step_role,  wf_step_funid, wf_step_funname, wf_step_funurl,");
		querySql.append("wf_step_paramter, wf_flow_id ");
		querySql.append("from wft_flow_steps ");
		querySql.append("where 1 = 1 ");
		
		String wf_step_id = stepBean.getWf_step_id();
		if(wf_step_id != null && !"".equals(wf_step_id)){
			querySql.append(" and wf_step_id = '").append(escapeSql(wf_step_id)).append("'");
		}
		
		String wf_flow_id = stepBean.getWf_flow_id();
		if (wf_flow_id != null && !"".equals(wf_flow_id)) {
			querySql.append(" and wf_flow_id = '").append(escapeSql(wf_flow_id)).append("'");
		}
		
		// Replaces the argument reference with the mapped result; the caller's object is not
		// filled in.
		stepBean = (StepBean) udao.getBeanBySql(querySql.toString(), StepBean.class);
		
		return stepBean;
	}
	
	@Override
	public String getFlowStartStep(String flowId){
		// The start step is the step of this flow whose type is exactly 'BeginStep'; the result is
		// whatever queryFoString returns for that row.
		String sqlString = "select wf_step_id from wft_flow_steps  where wf_flow_id = '"+ escapeSql(flowId) + "' and wf_step_type = 'BeginStep'";
		return this.udao.queryFoString(sqlString);
	}
	/**
	 * 通过执行动作，获取下一步骤列表
	 */
	@Override
	public List getNextStepList(ActionBean actionBean) {
		// Joins each action to the step it leads to, matching on flow id and to-step id. Each row
		// is an action leaving the given step, together with its target step's id and text.
		try {
			String querySql = "select wf_action_id,wf_action_text,wf_action_fromstepid, wf_action_tostepid,wf_step_id,wf_step_text,act.wf_flow_id " +
			" from wft_flow_actions act,wft_flow_steps stp "+
			" where act.wf_flow_id=stp.wf_flow_id " +
			" and act.wf_action_tostepid=stp.wf_step_id "+
			" and act.wf_flow_id = '"+escapeSql(actionBean.getWf_flow_id())+"'" +
			" and wf_action_fromstepid = '"+escapeSql(actionBean.getWf_action_fromstepid())+"'";
		
			// Rows map onto ActionBean, so the target step columns fill only fields ActionBean
			// has.
			return udao.getListBySql(querySql, ActionBean.class);
			
		} catch (Exception e) {
			// Any exception is printed and swallowed, so the caller gets null rather than an
			// exception.
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * 复制流程步骤
	 */
	@Override
	public boolean copyFlowStep(StepBean stepBean)
	{
		// Copies steps with their step ids unchanged and the flow id suffixed with today's
		// yyyymmdd. The copies then attach to the flow row copyFlow creates on the same day.
		StringBuffer copyStep = new StringBuffer();
		copyStep.append("insert into wft_flow_steps ");
		copyStep.append(" (wf_step_tid, wf_step_id, wf_step_text, wf_step_bgnstate, ");
		copyStep.append("wf_step_endstate, wf_step_type, wf_step_model, wf_step_runmodel, ");
		copyStep.append("wf_step_noticemodel, wf_step_autoexe, wf_step_timelimit, wf_step_role, ");
		copyStep.append("wf_step_funid, wf_step_funname, wf_step_funurl, wf_step_paramter, ");
		copyStep.append("wf_flow_id) ");
		copyStep.append("select seq_workflow_step.nextval, wf_step_id, wf_step_text, wf_step_bgnstate, wf_step_endstate, ");
		copyStep.append("wf_step_type, wf_step_model, wf_step_runmodel, wf_step_noticemodel, wf_step_autoexe, wf_step_timelimit, ");
		copyStep.append("wf_step_role, wf_step_funid, wf_step_funname, wf_step_funurl, wf_step_paramter, ");
		copyStep.append("wf_flow_id||'_'||to_char(sysdate,'yyyymmdd') ");
		copyStep.append("from wft_flow_steps where 1=1 ");
		
		// With no flow id or step id, the filter is 1=1 and every step row is copied.
		String wf_flow_id = stepBean.getWf_flow_id();
		if(wf_flow_id !=null && !"".equals(wf_flow_id)){
			copyStep.append(" and wf_flow_id = '").append(escapeSql(wf_flow_id)).append("'");
		}
		
		String wf_step_id = stepBean.getWf_step_id();
		if(wf_step_id != null && !"".equals(wf_step_id)){
			copyStep.append(" and wf_step_id = '").append(escapeSql(wf_step_id)).append("'");
		}
		
		int copyFlag = sjt.update(copyStep.toString(),new Object[]{});
		// True when at least one step row was copied.
		if(copyFlag > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * 将element转换成workflowBean
	 */
	public WorkflowBean changeElementToWorkflowBean(Element fElement, Element sElement)
	{
		// Id and text come from the first element; mode, times, monitor flag, run mode and note
		// mode come from the second. JDOM returns null for any missing attribute, and that null is
		// stored as is.
		WorkflowBean workflowBean = new WorkflowBean();
		String flowId = fElement.getAttributeValue("flowId");
		workflowBean.setWf_flow_id(flowId);
		String flowName = fElement.getAttributeValue("flowText");
		workflowBean.setWf_flow_text(flowName);
		
		String flowMode = sElement.getAttributeValue("flowMode");
		workflowBean.setWf_flow_mode(flowMode);
		String flowStTime = sElement.getAttributeValue("startTime");
		workflowBean.setWf_flow_startTime(flowStTime);
		String flowEndTime = sElement.getAttributeValue("endTime");
		workflowBean.setWf_flow_endTime(flowEndTime);
		String flowMonitor = sElement.getAttributeValue("ifMonitor");
		workflowBean.setWf_flow_ifMonitor(flowMonitor);
		String flowRunMode = sElement.getAttributeValue("runMode");
		workflowBean.setWf_flow_runMode(flowRunMode);
		String flowNoteMode = sElement.getAttributeValue("noteMode");
		workflowBean.setWf_flow_noteMode(flowNoteMode);
		
		return workflowBean;
		
	}
	/**
	 * 将element转换成stepBean
	 */
	@Override
	public StepBean changeElementToStepBean(Element element)
	{
		// Reads the step attributes id, stepType, text, stepRole, stepModel and stepTimeLimit. The
		// flow id is not set here; changeDocumentToWorkflowBean sets it afterwards.
		StepBean stepBean = new StepBean();
		String stepid = element.getAttributeValue("id");
		stepBean.setWf_step_id(stepid);
		String steptype = element.getAttributeValue("stepType");
		stepBean.setWf_step_type(steptype);
		String steptext = element.getAttributeValue("text");
		stepBean.setWf_step_text(steptext);
		String stepRole = element.getAttributeValue("stepRole");
		stepBean.setWf_step_role(stepRole);
		String stepModel = element.getAttributeValue("stepModel");
		stepBean.setWf_step_model(stepModel);
		// A missing stepTimeLimit or stepModel leaves null, which later makes addFlowStep fail
		// when it parses the value.
		String stepTimeLimit = element.getAttributeValue("stepTimeLimit");
		stepBean.setWf_step_timelimit(stepTimeLimit);
		
		return stepBean;
	}
	
	/**
	 * 增加流程动作
	 */
	@Override
	public boolean addFlowAction(ActionBean actionBean) 
	{
		// The action id comes from SEQ_WORKFLOW_ACTION. The from and to step ids are stored as
		// given, with nothing checking that those steps exist.
		String insSql = "INSERT INTO WFT_FLOW_ACTIONS " +
						" (WF_ACTION_TID, WF_ACTION_ID, WF_ACTION_TEXT, WF_ACTION_TYPE, WF_ACTION_FROMSTEPID, WF_ACTION_TOSTEPID, WF_FLOW_ID)" +
						" VALUES " +
						"(SEQ_WORKFLOW_ACTION.NEXTVAL,?,?,?,?,?,?)";
		int insFlag = this.sjt.update(insSql, new Object[]
						{
							actionBean.getWf_action_id(),
							actionBean.getWf_action_text(),
							actionBean.getWf_action_type(),
							actionBean.getWf_action_fromstepid(), 
							actionBean.getWf_action_tostepid(), 
							actionBean.getWf_flow_id()
						});
		// True when the action row was written.
		if (insFlag > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
		
	}

	/**
	 * 修改流程动作
	 */
	@Override
	public boolean updateFlowAction(ActionBean actionBean) 
	{
		// Keyed on action id plus flow id, so an update can move an action between steps but
		// cannot change its id or flow.
		String updSql = "UPDATE WFT_FLOW_ACTIONS " +
						"SET WF_ACTION_TEXT = ?, WF_ACTION_TYPE = ?, WF_ACTION_FROMSTEPID = ?, WF_ACTION_TOSTEPID = ? " +
						"WHERE WF_ACTION_ID = ? AND WF_FLOW_ID = ?";
		int updFalg = this.sjt.update(updSql, new Object[]
						{
							actionBean.getWf_action_text(),
							actionBean.getWf_action_type(),
							actionBean.getWf_action_fromstepid(),
							actionBean.getWf_action_tostepid(), 
							actionBean.getWf_action_id(),
							actionBean.getWf_flow_id()
						});
		// False when no action matches that action and flow pair.
		if (updFalg > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 删除流程动作
	 */
	@Override
	public boolean deleteFlowAction(ActionBean actionBean) 
	{
		// Each filter is optional. With only the flow id set, all actions of that flow are
		// deleted; with neither set, every action row is deleted.
		StringBuffer delSql = new StringBuffer();
		delSql.append("delete from wft_flow_actions where 1=1 ");
		
		String wf_flow_id = actionBean.getWf_flow_id();
		if(wf_flow_id != null && !"".equals(wf_flow_id)){
			delSql.append(" and wf_flow_id = '").append(escapeSql(wf_flow_id)).append("'");
		}
		String wf_action_id = actionBean.getWf_action_id();
		if(wf_action_id != null && !"".equals(wf_action_id)){
			delSql.append(" and wf_action_id = '").append(escapeSql(wf_action_id)).append("'");
		}
		int delFlag = this.sjt.update(delSql.toString(), new Object[] {});
		
		// True when at least one action row was deleted.
		if (delFlag > 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * 查询流程动作
	 */
	@Override
	public ActionBean getFlowAction(ActionBean actionBean) 
	{
		// Up to four filters are added: from-step, action id, to-step and flow id, each only when
		// non-empty. The method returns the bean that the utility DAO maps from the query.
		StringBuffer querySql = new StringBuffer();
		querySql.append("select wf_action_tid, wf_action_id, wf_action_text, wf_action_type, ");
		querySql.append("wf_action_fromstepid, wf_action_tostepid, wf_flow_id ");
		querySql.append(" from wft_flow_actions where 1=1 ");
		
		String fromstepid = actionBean.getWf_action_fromstepid();
			if(fromstepid != null && !"".equals(fromstepid)){
				querySql.append(" and wf_action_fromstepid = '").append(escapeSql(fromstepid)).append("'");
			}
		String actionid = actionBean.getWf_action_id();
			if(actionid != null && !"".equals(actionid)){
				querySql.append(" and wf_action_id = '").append(escapeSql(actionid)).append("'");
			}
		String tostepid = actionBean.getWf_action_tostepid();
			if(tostepid != null && !"".equals(tostepid)){
				querySql.append(" and wf_action_tostepid = '").append(escapeSql(tostepid)).append("'");
			}
		String flowId = actionBean.getWf_flow_id();
			if(flowId != null && !"".equals(flowId)){
			querySql.append(" and wf_flow_id = '").append(escapeSql(flowId)).append("'");
		}
		
		actionBean = (ActionBean) udao.getBeanBySql(querySql.toString(), ActionBean.class);
		
		return actionBean;
	}
	@Override
	public boolean copyFlowAction(ActionBean actionBean)
	{
		// Copies actions with their ids and step links unchanged and the flow id suffixed with
		// today's yyyymmdd, matching the ids that copyFlow and copyFlowStep produce.
		StringBuffer copyAction = new StringBuffer();		
		copyAction.append("insert into wft_flow_actions ");
		copyAction.append(" (wf_action_tid, wf_action_id, wf_action_text, wf_action_type, ");
		copyAction.append("wf_action_fromstepid, wf_action_tostepid, wf_flow_id) ");
		copyAction.append(" select seq_workflow_action.nextval, wf_action_id, wf_action_text, wf_action_type, ");
		copyAction.append(" wf_action_fromstepid, wf_action_tostepid, wf_flow_id||'_'||to_char(sysdate,'yyyymmdd') from wft_flow_actions where 1=1 ");
		
		// With no flow id or action id, the filter is 1=1 and every action row is copied.
		String wf_flow_id = actionBean.getWf_flow_id();
		if(wf_flow_id != null && !"".equals(wf_flow_id)){
			copyAction.append(" and wf_flow_id = '").append(escapeSql(wf_flow_id)).append("'");
		}
		
		String wf_action_id = actionBean.getWf_action_id();
		if(wf_action_id != null && !"".equals(wf_action_id)){
			copyAction.append(" and wf_action_id = '").append(escapeSql(wf_action_id)).append("'");
		}
		
		int copyFlag = this.sjt.update(copyAction.toString(), new Object[]{});
		// True when at least one action row was copied.
		if(copyFlag > 0)
			return true;
		else
			return false;
	}
	
	/**
	 * 将element转换成ActionBean
	 */
	@Override
	public ActionBean changeElementToActionBean(Element element)
	{
		// Maps the id, actionType, text, from and to attributes; from and to hold step ids. The
		// flow id is set by the caller.
		ActionBean actionBean = new ActionBean();
		String actionid = element.getAttributeValue("id");
		actionBean.setWf_action_id(actionid);
		String actiontype = element.getAttributeValue("actionType");
		actionBean.setWf_action_type(actiontype);
		String actiontext = element.getAttributeValue("text");
		actionBean.setWf_action_text(actiontext);
		String actionfrom = element.getAttributeValue("from");
		actionBean.setWf_action_fromstepid(actionfrom);
		String actionto = element.getAttributeValue("to");
		actionBean.setWf_action_tostepid(actionto);
		return actionBean;
	}
}
