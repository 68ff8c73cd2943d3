/*
 * Data access for outbound telesales: it reads an agent's task list and per-task counters, draws
 * clients for calling through a stored procedure, records each contact result in the call log and
 * client tables, searches call history, prices a call from billing rules, and builds dashboard
 * counters for a chosen period. Queries run through the injected SimpleJdbcTemplate, JdbcTemplate
 * and IUtilsDao helper. Several methods read parameters and session attributes from the
 * HttpServletRequest and write their results back as request attributes such as tclid, conMap and
 * sourceName. saveTypeRecord is the transactional write path, and it also hands messages to the
 * touch-channel DAO and writes to the log DAO.
 */
package com.tordazo.cdao.callout;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.callout.CallOutStateBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.callout.HistoryCallRecordBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.dailysales.AgentAssignBean;
import com.tordazo.bean.dailysales.AgentOWStitcsBean;
import com.tordazo.bean.entity.PBillingBan;
import com.tordazo.bean.statistics.StatisticsBean;
import com.tordazo.bean.telesales.saletask.CallModelBean;
import com.tordazo.bean.touchchannel.TouchChannelBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.touchchannel.TouchChannelDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.sql.CallableStatement;
import java.sql.SQLException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.CallableStatementCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * 电销呼出DAO层
 * 
 */
@Service
public class CalloutDaoImpl implements ICalloutDao {

	/**
	 * Helper used for single-bean lookups from raw SQL (getBeanBySql), scalar queries, and for
	 * reading the logged-in user from the request.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Runs the parameterised queries and updates; most reads map rows onto beans by matching
	 * column aliases to bean properties.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * The JdbcTemplate bound to the "jt" qualifier; here it runs only the stored procedure call in
	 * takeClientNumber.
	 */
	@Autowired
	@Qualifier("jt")
	private JdbcTemplate jt;
	/**
	 * Receives a log entry when saveTypeRecord creates a client's first appointment reminder.
	 */
	@Autowired
	private ZLogDao zLogImpl;
	/**
	 * Stores the email, SMS or QQ message that saveTypeRecord sends when the contact mode astate
	 * is 3, 2 or 4.
	 */
	@Autowired
	private TouchChannelDao touchChannelDao;

	/**
	 * 任务列表
	 */
	@Override
	public Map<String, Object> getTaskList(String userid,
			HttpServletRequest request) {
		// The result map carries two keys: noConnSum, a counter from a database function, and
		// listTask, the agent's active tasks.
		Map<String, Object> clientStateMap = new HashMap<String, Object>();
		String iframeId = request.getParameter("iframeId");
		// The database function returns one comma-separated string of counters for the agent; only
		// its first element is used below.
		String queryClientCountSql = "SELECT mif_getclientcountbyuserid(?) FROM DUAL";
		String clientStateCount = sjt.queryForObject(queryClientCountSql,
				String.class, Integer.parseInt(userid));
		// Four "0" defaults keep the index read below working when the function returns null or an
		// empty string; a result such as "12,3,0,5" is split instead and noConnSum becomes "12".
		String[] clientStateCountArr = new String[] { "0", "0", "0", "0" };
		if (clientStateCount != null && !"".equals(clientStateCount)) {
			clientStateCountArr = clientStateCount.split(",");
		}
		clientStateMap.put("noConnSum", clientStateCountArr[0]);
		// Selects tasks in state 6 whose project status is 3 or 5 and that have a counter row for
		// this agent in mit_task_statenumstat, started on or before today, and either not yet
		// ended or still holding uncontacted (notcontactsum) or communicated (commsum) clients.
		// num2 sums commAgentSum across all agents of the task.
		String queryTaskSql = "select a.st_tid taskID,a.st_name taskName,b.notContactSum noConnSum,(select sum(t.commAgentSum) from mit_task_statenumstat t where t.tid=b.tid) num2,m.st_takenumber takenumber,m.st_secrecy secrecy  from mit_sale_task a,mit_task_statenumstat b,mit_task_callmode m,pjt_project p  where a.st_tid = b.tid and m.st_tid=a.st_tid and p.project_id=a.st_project  and (p.project_status='3' or p.project_status='5') and a.st_state = 6 and b.aid = ?  and a.st_sdatetime <= to_date(to_char(sysdate,'yyyy-mm-dd'),'yyyy-mm-dd')  and (a.st_edatetime >= to_date(to_char(sysdate,'yyyy-mm-dd'),'yyyy-mm-dd')  or notcontactsum>0 or commsum>0) ";
		// iframeId narrows the list: "1" keeps tasks with st_marketing 0, "2" keeps tasks with
		// st_project 0 and st_marketing 1, and any other value or no parameter adds no filter.
		if (iframeId != null) {
			if ("1".equals(iframeId)) {
				queryTaskSql += " and a.st_marketing = 0";
			} else if ("2".equals(iframeId)) {
				queryTaskSql += " and a.st_project=0 and a.st_marketing = 1";
			}
		}
		// userid must be a numeric string; Integer.parseInt throws NumberFormatException
		// otherwise, before any query for tasks runs.
		Object[] condtionObject = new Object[] { Integer.parseInt(userid) };
		List<CalloutRecordBean> taskList = sjt.query(queryTaskSql,
				ParameterizedBeanPropertyRowMapper
						.newInstance(CalloutRecordBean.class),
				new Object[] { condtionObject });
		// An empty result is stored as null, so callers test listTask for null rather than for an
		// empty list.
		if (taskList.size() > 0) {
			clientStateMap.put("listTask", taskList);
		} else {
			clientStateMap.put("listTask", null);
		}

		return clientStateMap;
	}

	/**
	 * 获取当前项目的单个坐席的【数量】统计
	 * 
	 * @param userid
	 *            坐席ID值
	 * @param taskid
	 *            任务ID值
	 * @return
	 */
	@Override
	public CalloutRecordBean getCalloutStatList(String userid, String taskid) {
		// connSum is derived as tasksum minus notContactSum, e.g. 50 assigned and 20 uncontacted
		// gives 30. The share-pool remainder and the shared uncontacted count come from correlated
		// subqueries wrapped in nvl, so they read 0 when no matching row exists. taskid and userid
		// are placed into the SQL text as given.
		String sql = "select tasksum,(tasksum-notContactSum) connSum,notContactSum noConnSum,commAgentSum agentTakeSum,nvl((select a.gxcrest from mit_task_gxc a where a.TASK_ID=t.tid),0) sharePoolLeaveSum,nvl((select notcontactsum from mit_task_commstat b where b.tid=t.tid and b.aid=t.aid),0) shareConnSum from mit_task_statenumstat t where t.tid="
				+ taskid + " and t.aid=" + userid;
		return (CalloutRecordBean) udao
				.getBeanBySql(sql, CalloutRecordBean.class);
	}

	/**
	 * 获取单个坐席的【数量】统计
	 * 
	 * @param userid
	 *            坐席ID值
	 * @param type
	 *            统计类型
	 * @param taskid
	 *            任务ID值
	 * @return
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public List getCalloutRecordList(String userid, String type, String taskid) {
		// Lists the agent's clients whose project-client row has wstate 8 and astate above 0,
		// joined to their call-log row by tclid. The name comes from the first matching expend
		// row, and lxsum counts the client's logged calls with astate above 0 but stops at 9
		// because of rownum<10. Column aliases such as rwid, wstate and cbDate are the property
		// names of CallOutStateBean.
		String sql = "select t.tid rwid,t.cid clentid,t.astate wstate,t.cstate2 cstate,a.reservedate cbDate,a.reservetime cbTime,t.telephone userid,(select c.cname from cmt_client_expend c where c.cid=t.cid and rownum=1) name,"
				+ "(select count(1) from mit_task_calloutlogextend c "
				+ "where c.cid=t.cid " + "and c.aid=t.aid and c.astate >0 "
				+ "and rownum<10) lxsum," + "t.iscomm wpri,a.calltype qxsum "
				+ "from mit_task_calloutlogextend a," + "pjt_project_client t "
				+ "where t.tclid = a.tclid " + "and t.astate >0 "
				+ "and t.wstate=8  and t.aid=? ";
		/*************************************** 提取数量统计类型拼写SQL Start ***************************************/
		if ("1".equals(type)) {// 1.当前小时预约的
			// The first two characters of reservetime are compared with the current hour, so
			// "14:30" matches between 14:00 and 14:59; Oracle treats a substr start of 0 as 1.
			sql += ((" and substr(reservetime,0,2) = to_char(sysdate,'HH24')"));
		} else if ("2".equals(type)) {// 2.当日任务->今天预约
			sql += ((" and reservedate = to_char(sysdate,'YYYY-MM-DD')"));
		} else if ("3".equals(type)) {// 3.当周任务
			// Week filter: the ISO week (IW) of reservedate must equal this week, and its first
			// four characters must equal the current year.
			sql += ((" and to_char(to_date(reservedate,'YYYY-MM-DD'),'IW') = to_char(sysdate,'IW') and substr(reservedate,0,4) = to_char(sysdate,'YYYY')"));
		} else if ("4".equals(type)) {// 4.当月任务
			sql += ((" and substr(reservedate,1,7) = to_char(sysdate,'YYYY-MM')"));
		} else if ("5".equals(type)) {// 5.当年任务
			sql += ((" and substr(reservedate,0,4) = to_char(sysdate,'YYYY')"));
		} else if ("6".equals(type)) {// 6.所有任务
			// Type 6 adds no date filter, and so does any type value not listed above; in both
			// cases all of the agent's reserved clients are returned.
			sql += (" ");
		}
		// Earliest appointment first, by date and then by time, both stored as text.
		sql += " order by reservedate,reservetime asc ";
		/************************************************************************************************************/
		return sjt.query(sql,
				ParameterizedBeanPropertyRowMapper
						.newInstance(CallOutStateBean.class),
				new Object[] { userid });
	}

	/**
	 * 查询坐席所有客户总数
	 * 
	 * @param userid
	 *            坐席ID值
	 * @param type
	 *            统计类型
	 * @param taskid
	 *            任务ID值
	 * @return
	 */
	@Override
	public int getAllCalloutRecordCount(String userid, String type, String taskid) {
		// Counts the same wstate 8 joined rows for the agent as getCalloutRecordList, but accepts
		// any non-null astate rather than only astate above 0, and applies no date filter.
		String sql = "select count(1) from pjt_project_client t,mit_task_calloutlogextend a where t.tclid = a.tclid and t.wstate=8 and t.astate is not null and t.aid=? ";
		return sjt.queryForInt(sql, new Object[] { userid });
	}

	/**
	 * 提取客户，返回NULL表示没有客户提取
	 */
	@Override
	public String[] takeClientNumber(final String userid,
			final String takeType, final String state) {
		// The procedure takes the agent id, the take type and a state string, and returns the
		// drawn client ids through the fourth parameter as one VARCHAR.
		String sql = "{CALL proc_clientidbyuserid(?,?,?,?)}";
		Object obj = jt.execute(sql, new CallableStatementCallback() {
			@Override
			public Object doInCallableStatement(CallableStatement cs)
					throws SQLException, DataAccessException {
				// userid and takeType must parse as integers; otherwise NumberFormatException is
				// thrown inside the callback before the call executes.
				cs.setInt(1, Integer.parseInt(userid));
				cs.setInt(2, Integer.parseInt(takeType));
				cs.setString(3, state);
				cs.registerOutParameter(4, java.sql.Types.VARCHAR);
				cs.execute();
				return cs.getString(4);
			}
		});
		// A null output means no client was drawn, and the method returns null; otherwise the ids
		// are split on commas, e.g. "101,102" becomes ["101","102"].
		String[] ret = null;
		if (obj != null) {
			ret = obj.toString().split(",");
		}
		return ret;
	}

	/**
	 * 更新客户状态
	 * 
	 * @param task_id
	 *            任务ID
	 * @param userid
	 *            坐席ID
	 * @param client_id
	 *            客户ID
	 * @param wstate
	 *            状态值
	 * @return
	 */
	@Override
	public int updateClientState(String task_id, String userid,
			String client_id, String wstate, boolean flag) {
		String sql = "";
		int i = 0;
		// flag true updates the task-client row identified by task, agent and client; flag false
		// sets cstate on the client master row by client id alone, ignoring task_id and userid.
		// The return value is the number of rows changed, 0 when nothing matched.
		if (flag) {
			sql = "update pjt_project_client t set wstate=? where tid=? and aid=? and cid=? ";
			i = sjt.update(sql, new Object[] { wstate, task_id, userid,
					client_id });
		} else {
			sql = "update cmt_client t set cstate=? where cid=? ";
			i = sjt.update(sql, new Object[] { wstate, client_id });
		}
		return i;
	}

	/**
	 * 获取客户信息
	 * 
	 * @param clientid
	 * @return
	 */
	@Override
	public PersonBean getPersonBeanByID(String clientid) {
		StringBuffer sql = new StringBuffer();
		sql.append("select ");
		sql.append("id,unique_id,name,sex,home_tel,com_tel,mobile,email,com_fax, identify_id,home_address,remark,com_name,com_role,birthday,c_time,position,");
		// decode turns ctype 1, 2 and 3 into the labels for potential, closed and lost clients,
		// and any other value into an empty string; only rows with typesign 0 are read, and
		// clientid is placed into the SQL text as given.
		sql.append("typesign,decode(ctype,1,'潜在客户',2,'成交客户',3,'流失客户','') ctype ");
		sql.append(" from cmv_p_query where typesign=0 and unique_id="
				+ clientid);
		return (PersonBean) udao.getBeanBySql(sql.toString(), PersonBean.class);
	}

	/**
	 * 提取的客户列表
	 * 
	 * @param state
	 *            任务ID
	 * @return
	 */
	@Override
	public List<PersonBean> getTakeOutClientList(String userid, String type,
			String state) {
		StringBuffer sql = new StringBuffer();
		sql.append("select id,unique_id,name,sex,home_tel,com_tel,");
		// mobile falls back to home_tel when null, then to com_tel, so the list always shows a
		// number to dial when any of the three exists.
		sql.append("decode(mobile,null,decode(home_tel,null,com_tel,home_tel),mobile) mobile,");
		sql.append("email,com_fax, identify_id,home_address,remark,com_name,com_role,birthday,c_time,position,");
		sql.append("typesign,b.tid rwid");
		// temp1 classifies the client's task: 5 for st_type 0 with marketing 1, 4 for st_type 0
		// with marketing 0, 3 otherwise. The tclid is null condition keeps clients that have no
		// call-log row yet.
		sql.append(" ,(select (case "
				+ "when s.st_type = 0 and s.st_marketing=1 then 5 when s.st_type = 0 and s.st_marketing=0 then 4 "
				+ "else 3 end) from mit_sale_task s where s.st_tid = b.tid) temp1 "
				+ "from cmv_p_query a,pjt_project_client b where a.id=b.cid and typesign=0 and tclid is null ");
		// A blank userid returns null before any query runs.
		if (null == userid || "".equals(userid)) {
			return null;
		}
		/**************************************************************** 根据选择客户类型查询数据 Start*******************************************************/
		if ("1".equals(type)) {
			if (state != null) {
				sql.append(" and b.TID=" + state);
			}
			sql.append(" and b.AID=" + userid);
		} else if ("2".equals(type) || "3".equals(type)) {
		} else if ("4".equals(type)) {

		}
		/******************************************************************** End ********************************************************************/
		return sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper
				.newInstance(PersonBean.class), new Object[] {});
	}

	/**
	 * 获得当前用户当前项目的客户状态个数
	 * 
	 * @return
	 */
	@Override
	public CalloutRecordBean getTaskOutRecodeState(String userid, String taskid) {
		StringBuffer sql = new StringBuffer();
		// queryForObject expects exactly one counter row for the task and agent; Spring throws an
		// IncorrectResultSizeDataAccessException when there is none or more than one. connSum is
		// tasksum minus notcontactsum.
		sql.append("select tasksum taskSum,notcontactsum noConnSum,(tasksum-notcontactsum) connSum from mit_task_statenumstat t where tid=? and aid=?");
		return sjt.queryForObject(sql.toString(),
				ParameterizedBeanPropertyRowMapper
						.newInstance(CalloutRecordBean.class), new Object[] {
						taskid, userid });

	}

	/**
	 * 方法功能描述：获取任务的基本信息
	 * 
	 * @param tid
	 *            任务ID
	 * @return CallModelBean
	 */
	@Override
	public CallModelBean getTaskCallModeBean(String tid) {
		StringBuffer sql = new StringBuffer();
		// Reads the task's call-mode settings, renaming the columns to CallModelBean properties;
		// tid is placed into the SQL text as given.
		sql.append("select "
				+ "st_tid tid,st_assigntype assigntype,st_takenumber takenumber,st_secrecy secrecy,st_rule assignrule "
				+ "from mit_task_callmode t where t.st_tid="
				+ tid);
		return (CallModelBean) udao.getBeanBySql(sql.toString(),
				CallModelBean.class);
	}

	/**
	 * Stores one recording row in cti_record from the call-end callback parameters and returns
	 * true when the insert changes at least one row.
	 */
	@Override
	public boolean saveOnCallEnd(HttpServletRequest request) throws Exception {
		boolean bflag = false;

		request.getParameter("CallID");
		String serialID = request.getParameter("SerialID");
		String bgnTime = request.getParameter("BgnTime");
		String endTime = request.getParameter("EndTime");
		String fileName = request.getParameter("FileName");
		String directory = request.getParameter("Directory");
		String userNo = request.getParameter("UserNo");
		// The logged-in user id is written to calleeid and the UserNo parameter to callerid.
		String user_id = udao.getUserInfo(request).getUser_id();
		// The record time is formatted here as yyyy-MM-dd HH:mm:ss and parsed again by date_format
		// in the SQL, so both patterns must stay in step.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String record_date_time = sdf.format(new Date());
		String recordduration = "";
		// recordduration is written as an empty string and wg as the constant 2; getBilling later
		// reads recordduration from this table by sessionid.
		String insertSql = "insert into cti_record (sessionid, recordduration, recorddatetime, callerid, filepath, filename, calleeid, wg, s_time, e_time) values ("
				+ "?, ?,date_format(?,'%Y-%m-%d %H:%i:%s'), ?, ?, ?, ?, 2, ?, ?)";
		int result = sjt.update(insertSql, serialID, recordduration,
				record_date_time, userNo, directory, fileName, user_id,
				bgnTime, endTime);
		if (result > 0) {
			bflag = true;
		}
		return bflag;
	}

	@Override
	public int getNextTclid() {
		// The next id is the largest tclid plus one, or 1 when the table is empty because coalesce
		// turns a null max into 0.
		String sql = "select coalesce(max(tclid),0)+1 as tclid from mit_task_calloutlogextend";
		int tclid = 0;
		ConnStateBean tclidb = (ConnStateBean) udao.getBeanBySql(sql,
				ConnStateBean.class);
		String temp = (tclidb == null ? "" : tclidb.getTclid());
		// A null bean or a non-numeric value falls through the catch and returns 0.
		try {
			tclid = Integer.parseInt(temp);
		} catch (Exception e) {
		}
		return tclid;
	}

	/**
	 * Saves the result of one client contact. Steps run in order: find or create the call-log row
	 * (tclid), update the client master row according to whether an appointment was set or closed,
	 * remove per-contact ids from the session, then hand an email, SMS or QQ message to the
	 * touch-channel DAO. The returned flag stays false; failures surface as exceptions, and under
	 * Spring's defaults unchecked ones roll the transaction back.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public boolean saveTypeRecord(ConnStateBean connStateBean,
			HttpServletRequest request) throws Exception {
		boolean bflag = false;
		// The user is read once here; later steps call udao.getUserInfo again for the same
		// request.
		UserBean userBean = udao.getUserInfo(request);
		String userid = userBean.getUser_id();
		String cid = request.getParameter("unique_id");

		String cmedia = FormatUtil.isNullString(request.getParameter("cmedia"),
				""); // 号码 电话号码/短信号码/电子邮件/QQ/旺旺号码

		String cstate1type = FormatUtil.isNullString(request
				.getParameter("cstate1type"), "");// 坐席记录状态结果类型（枚举）

		String calloutlogflag = FormatUtil.isNullString(request
				.getParameter("calloutlogflag"), "");// 通话记录标识状态结果类型（枚举）

		String astate = FormatUtil.isNullString(connStateBean.getAstate(), "0"); // 呼叫方式（枚举）
		String cstate2 = FormatUtil.isNullString(connStateBean.getCstate2(),
				"0"); // 结果子类型
		String call_date = FormatUtil.isNullString(connStateBean.getCall_date(),
				"0");// 下次拨打时间
		String astatename = FormatUtil.isNullString(connStateBean
				.getAstatename(), ""); // 呼叫方式（枚举）名称
		String cstatename1 = FormatUtil.isNullString(connStateBean
				.getCstatename1(), ""); // 结果大类型（枚举）名称
		String crecordlog = FormatUtil.isNullString(
				connStateBean.getCrecordlog(), ""); // 坐席备注
		String reservedate = FormatUtil.isNullString(connStateBean
				.getReservedate(), "");// 预约日期
		String reservetime = FormatUtil.isNullString(connStateBean
				.getReservetime(), "");// 预约时间
		// callid is read from the session attribute callidSession, which the off-hook/on-hook
		// event handling stores, and not from the request.
		String callid = FormatUtil.isNullString((String) request.getSession()
				.getAttribute("callidSession"), "");// (摘挂机事件中的参数)呼叫ID
		String bussinesstwo = FormatUtil.isNullString(connStateBean
				.getBussinesstwo(), "0");// 呼叫类型 0:手动 ; 1:自动

		// Log-row resolution: a non-empty tclid request parameter wins; otherwise the first row
		// whose calloutlogflag equals the submitted flag is reused; otherwise tclid stays 0 and a
		// new row is created. For example, no tclid parameter and a flag matching row 57 leads to
		// updating row 57.
		int tclid = 0;
		String temp = request.getParameter("tclid");
		if (null != temp && !"".equals(temp)) {
			tclid = Integer.parseInt(temp);
		} else if (!"".equals(calloutlogflag)) {
			List<ConnStateBean> flagBeans = sjt.query(
					"select tclid from mit_task_calloutlogextend where calloutlogflag=?",
					ParameterizedBeanPropertyRowMapper
							.newInstance(ConnStateBean.class), calloutlogflag);
			ConnStateBean flagBean = (flagBeans == null || flagBeans.isEmpty()) ? null
					: flagBeans.get(0);
			if (flagBean != null && flagBean.getTclid() != null) {
				tclid = Integer.parseInt(flagBean.getTclid());
			}
		}

		// readcount is set only when a new log row is inserted, so the client's readcount grows by
		// one per new contact record and not when an existing record is edited.
		String readcount = "";
		if (tclid == 0) {
			tclid = getNextTclid();
			// New rows take their id from getNextTclid and calltime from now(); cstate2 is written
			// on insert but the update below leaves it unchanged.
			String tpsql = "insert into mit_task_calloutlogextend(tclid,cid,aid,calltime,"
					+ "astate,cstate2,crecordlog,reservedate,reservetime,callid,telephone,bussinesstwo,calloutlogflag,cstate1type)  values "
					+ "(?,?,?,now(),?,?,?,?,?,?,?,?,?,?)";
			sjt.update(tpsql, String.valueOf(tclid), cid, userid, astate,
					cstate2, crecordlog, reservedate, reservetime, callid,
					cmedia, bussinesstwo, calloutlogflag, cstate1type);
			readcount = "readcount=readcount+1,";
		} else {
			String tpsql = "update mit_task_calloutlogextend set aid=?"
					+ ",calltime=now(),astate=?,crecordlog=?,"
					+ "reservedate=?,reservetime=?,callid=?,"
					+ "telephone=?,cid=?,"
					+ "bussinesstwo=?,calloutlogflag=?,cstate1type=?"
					+ " where tclid=?";
			sjt.update(tpsql, userid, astate, crecordlog, reservedate,
					reservetime, callid, cmedia, cid, bussinesstwo,
					calloutlogflag, cstate1type, tclid);
		}

		String yyTag = request.getParameter("yyTag"); // 预约结果结束标示
		String cname = request.getParameter("cname");

		// The resolved tclid is exposed to the view as a request attribute.
		request.setAttribute("tclid", tclid);

		String updateSql = "";
		Object[] updateArgs = null;
		// Three branches update cmt_client: a reservation date stores the appointment fields,
		// copies reservedate into retime and appends the remark to callrecord (a null callrecord
		// counts as empty); yyTag "1" closes the appointment by clearing retime and deleting the
		// reminder; otherwise only check_date and cstatename1 change.
		if (reservedate != null && !"".equals(reservedate)) {
			updateSql = "update cmt_client set " + readcount
					+ " orderdate=sysdate(),check_date=?,astatename=?"
					+ ",reservedate=?,reservetime=?,retime=?"
					+ ",callrecord=concat((case when callrecord is null then '' else callrecord end),?),"
					+ "call_date=? where cid=?";
			updateArgs = new Object[] { DateTs.currDateTime(), astatename,
					reservedate, reservetime, reservedate, crecordlog,
					call_date, cid };

			// Upserts the reminder row: an existing row only gets its time moved, while a missing
			// one is inserted. yuyuetime is reservedate, a space, then reservetime.
			int count = sjt.queryForInt("select count(1) from z_yuyuelog where cid=?", cid);

			if (count > 0) {
				sjt.update("update z_yuyuelog set yuyuetime=?  where cid=?",
						reservedate + " " + reservetime, cid);

			} else {
				sjt.update("insert into z_yuyuelog(cid,cname,uid,uname,"
						+ "ltime,yuyuetime) values(?,?,?,?,now(),?)", cid,
						cname, userBean.getUser_id(), userBean.getReal_name(),
						reservedate + " " + reservetime);
				
			 // A log entry of type20 is written only when the reminder is first created, not when
			 // it is rescheduled.
			 zLogImpl
						.insert(new ZLogBean(cid + "",
								zLogImpl.getCName(cid + ""), udao
										.getUserInfo(request).getUser_id(),
								udao.getUserInfo(request).getUser_name(),
								ZLogBean.typeEnum.type20.getId(), "新增预约提醒"
										+ "[" + "提醒日期:" + reservedate + " "
										+ reservetime + "]" + "。"));

			}

		} else if (yyTag != null && "1".equals(yyTag)) {
			updateSql = "update cmt_client set " + readcount
					+ " orderdate=sysdate(),check_date=?,cstatename1=?,"
					+ "call_date=?,retime='' where cid=?";
			updateArgs = new Object[] { DateTs.currDateTime(), cstatename1,
					call_date, cid };
			sjt.update("delete from  z_yuyuelog where cid=?", cid);

		} else {
			updateSql = "update cmt_client set " + readcount
					+ " check_date=?,cstatename1=? where cid=?";
			updateArgs = new Object[] { DateTs.currDateTime(), cstatename1,
					cid };
		}

		// Runs whichever client update the branches above chose; updateArgs matches its
		// placeholders in order.
		sjt.update(updateSql, updateArgs);

		// Removes the per-contact ids kept in the session (business chance, order, work order,
		// question paper) once the result has been saved.
		if (request.getSession().getAttribute("businessChanceId") != null) {
			request.getSession().removeAttribute("businessChanceId");
		}
		if (request.getSession().getAttribute("orderId") != null) {
			request.getSession().removeAttribute("orderId");
		}
		if (request.getSession().getAttribute("worksingleId") != null) {
			request.getSession().removeAttribute("worksingleId");
		}
		if (request.getSession().getAttribute("questionPaperId") != null) {
			request.getSession().removeAttribute("questionPaperId");
		}
		// astate 3 is email: the sender address field takes cstate1type and the receiver takes
		// cmedia, with subject and body from mail_project and mail_content. astate holds a single
		// value, so at most one of the three channel blocks runs.
		if ("3".equals(astate)) {
			String mail_project = FormatUtil.isNullString(request
					.getParameter("mail_project"), "");
			String mail_content = FormatUtil.isNullString(request
					.getParameter("mail_content"), "");
			TouchChannelBean tbean = new TouchChannelBean();
			tbean.setMail_send_address(cstate1type);
			tbean.setMail_receive_address(cmedia);
			tbean.setMail_title(mail_project);
			tbean.setContent(mail_content);
			tbean.setManager_word_id("");
			tbean.setCreateuser(udao.getUserInfo(request).getUser_id());
			tbean.setCustomer_id(cid);
			tbean.setCreattime(DateTs.currDateTime());

			touchChannelDao.insert_TC_email(tbean);
		}
		// astate 2 is SMS: cmedia is the phone number and msgTxt the text.
		if ("2".equals(astate)) {
			TouchChannelBean tbean = new TouchChannelBean();
			String msgTxt = FormatUtil.isNullString(request
					.getParameter("msgTxt"), "");
			tbean.setPhonenum(cmedia);
			tbean.setContent(msgTxt);
			tbean.setManager_word_id("");
			tbean.setCreateuser(udao.getUserInfo(request).getUser_id());
			tbean.setCustomer_id(cid);
			tbean.setCreattime(DateTs.currDateTime());
			touchChannelDao.insert_TC_msg(tbean);
		}
		// astate 4 is QQ: cmedia is the QQ number and qqmes the message.
		if ("4".equals(astate)) {
			TouchChannelBean tbean = new TouchChannelBean();
			String qqmes = FormatUtil.isNullString(request
					.getParameter("qqmes"), "");
			tbean.setQq(cmedia);
			tbean.setContent(qqmes);
			tbean.setManager_word_id("");
			tbean.setCreateuser(udao.getUserInfo(request).getUser_id());
			tbean.setCustomer_id(cid);
			tbean.setCreattime(DateTs.currDateTime());
			touchChannelDao.insert_TC_QQ(tbean);
		}

		return bflag;
	}

	/**
	 * Searches call-log history in one of two modes: client mode, when a client id is known and
	 * paramsCallType is absent, and source mode, when paramsCallType names a business chance or a
	 * crawled lead. Optional request filters are then appended with matching placeholders, and the
	 * filter values go to the request as conMap. When neither mode applies, no query runs and null
	 * is returned.
	 */
	@Override
	@SuppressWarnings("all")
	public List<HistoryCallRecordBean> getCallHistoryRecordSql(String clientId,HttpServletRequest request) throws Exception {

		List<HistoryCallRecordBean> records = null;
		StringBuffer querySql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		String iframeId = request.getParameter("iframeId");
		String rowsql = "";
		// With an iframeId the client id comes from the session attribute SessionUnique_id plus
		// that id, replacing the argument, and the query is capped at three rows.
		if (iframeId != null && !"".equals(iframeId)) {
			clientId = (String) request.getSession().getAttribute(
					"SessionUnique_id" + iframeId);
			rowsql = " and rownum<=3 ";
		}
		udao.getUserInfo(request);
		String paramsCallType = request.getParameter("paramsCallType");
		String callType = null;
		String callTypeId = null;
		// paramsCallType has the form "id,type", e.g. "15,0" gives callTypeId 15 and callType 0;
		// any other number of parts leaves both null and adds no source join.
		if (paramsCallType != null && !"".equals(paramsCallType)) {
			String[] params = paramsCallType.split(",");
			if (params.length == 2) {
				callTypeId = params[0];
				callType = params[1];
			}
		}
		// 呼叫类型拼接
		String fromSql = "";
		String whereSql = "";
		String selectSql = "";
		if (callType != null && !"".equals(callType) && callTypeId != null
				&& !"".equals(callTypeId)) {
			// callType 0 joins business chances (mit_sale_chance) and labels the source column
			// with the business-chance title; 1 joins crawled leads (cmt_crawlerlog) with the lead
			// title. The label is passed to the view as sourceName.
			if ("0".equals(callType)) {
				selectSql = " m.id numberId,m.buname sourceName,";
				fromSql = ",mit_sale_chance m";
				whereSql = " and m.id = mtc.calltypeid and mtc.calltype = 0 and mtc.calltypeid=? ";
				request.setAttribute("sourceName", "商机名称");
			} else if ("1".equals(callType)) {
				selectSql = " m.linkid numberId,m.title sourceName,";
				fromSql = ",cmt_crawlerlog m";
				whereSql = " and m.linkid = mtc.calltypeid and mtc.calltype = 1 and mtc.calltypeid=?";
				request.setAttribute("sourceName", "线索名称");
			}
		}
		// Client mode requires an empty paramsCallType, so selectSql, fromSql and whereSql are
		// empty here and the only bound argument from this block is the client id.
		if (clientId != null && !"".equals(clientId)
				&& (paramsCallType == null || "".equals(paramsCallType))) {
			querySql
					.append("select " + selectSql + " ccet.cname,ccet.cid, "
							+ "(select user_name from pmt_user p where p.user_id = mtc.aid) user_name,"
							+ "(select name from tot_e_code e where e.p_id = 1108  and value = mtc.astate) astate_name, "
							+ "(select name from tot_e_code e where e.p_id = 1109 and value = mtc.cstate1) cstate1_name,"
							+ "(select name from tot_e_code e where e.p_id = 1110 and value = mtc.cstate2) cstate2_name,"
							+ "mtc.calltype, mtc.calltypeid,"
							+ "date_format(mtc.calltime,'%Y-%m-%d  %H:%i:%s') calltime ,ccet.telephone,mtc.tclid "
							+ " from mit_task_calloutlogextend mtc,"

							+ "cmt_client_expend ccet " + fromSql
							+ " where mtc.cid = ccet.cid and " + whereSql
							+ " ccet.cid=?" + rowsql + " ");
			if (!"".equals(whereSql)) {
				args.add(callTypeId);
			}
			args.add(clientId);
		}
		// Source mode lists calls linked to the chosen source across clients; callTypeId is bound
		// first, ahead of the filter arguments added below.
		if (paramsCallType != null && !"".equals(paramsCallType)) {
			querySql
					.append("select " + selectSql + " ccet.cname,ccet.cid, "
							+ "(select user_name from pmt_user p where p.user_id = mtc.aid) user_name,"
							+ "(select name from tot_e_code e where e.p_id = 1108  and value = mtc.astate) astate_name, "
							+ "(select name from tot_e_code e where e.p_id = 1109 and value = mtc.cstate1) cstate1_name,"
							+ "(select name from tot_e_code e where e.p_id = 1110 and value = mtc.cstate2) cstate2_name,"
							+ "mtc.calltype, mtc.calltypeid,"
							+ "date_format(mtc.calltime,'%Y-%m-%d  %H:%i:%s') calltime ,mtc.crecordlog crecordlog,ccet.telephone,mtc.tclid "
							+ "from mit_task_calloutlogextend mtc,"

							+ "cmt_client_expend ccet " + fromSql
							+ " where mtc.cid = ccet.cid " + whereSql + " ");
			if (!"".equals(whereSql)) {
				args.add(callTypeId);
			}
		}
		String clientid = request.getParameter("clientid");
		String clientnm = request.getParameter("clientnm");
		String wstate = request.getParameter("wstate");
		String cstate = request.getParameter("cstate");
		String rwname = request.getParameter("rwname");
		String recordlog = request.getParameter("recordlog");
		String startdate = request.getParameter("startdate");
		String enddate = request.getParameter("enddate");
		String telephone = request.getParameter("telephone");
		String user_id = request.getParameter("user_id");

		// conMap echoes each filter that was applied so the search form can show it again; the
		// placeholders and args are appended in the same order.
		Map<String, String> conMap = new HashMap<String, String>();

		if (clientid != null && !"".equals(clientid)) {
			querySql.append(" and mtc.cid = ?");
			args.add(clientid);
			conMap.put("clientid", clientid);
		}
		if (clientnm != null && !"".equals(clientnm)) {
			querySql.append(" and ccet.cname like ?");
			args.add("%" + clientnm + "%");
			conMap.put("clientnm", clientnm);
		}
		if (wstate != null && !"".equals(wstate)) {
			querySql.append(" and mtc.astate = ?");
			args.add(wstate);
			conMap.put("wstate", wstate);
		}
		if (cstate != null && !"".equals(cstate)) {
			querySql.append(" and mtc.cstate2 = ?");
			args.add(cstate);
			conMap.put("cstate", cstate);
		}
		if (recordlog != null && !"".equals(recordlog)) {
			querySql.append(" and mtc.crecordlog like ?");
			args.add("%" + recordlog + "%");
			conMap.put("recordlog", recordlog);
		}
		// Dates are compared as date_format strings on both sides, so the parameter must be a date
		// the database can parse.
		if (startdate != null && !"".equals(startdate)) {
			querySql.append(" and date_format(mtc.calltime, '%Y-%c-%d') >= date_format(?,'%Y-%c-%d')");
			args.add(startdate);
			conMap.put("startdate", startdate);
		}
		if (enddate != null && !"".equals(enddate)) {
			querySql.append(" and date_format(mtc.calltime,'%Y-%c-%d') <= date_format(?,'%Y-%c-%d')");
			args.add(enddate);
			conMap.put("enddate", enddate);
		}
		if (telephone != null && !"".equals(telephone)) {
			querySql.append(" and mtc.telephone = ?");
			args.add(telephone);
			conMap.put("telephone", telephone);
		}
		// Filtering by agent also copies the create_person request parameter into conMap, for
		// display only.
		if (user_id != null && !"".equals(user_id)) {
			querySql.append(" and mtc.aid = ?");
			args.add(user_id);
			conMap.put("user_id", user_id);
			conMap.put("create_person", request.getParameter("create_person"));
		}
		// The source-name filter applies only in source mode: callType 0 searches the
		// business-chance name, any other value the lead title.
		if (rwname != null && !"".equals(rwname) && paramsCallType != null
				&& !"".equals(paramsCallType)) {
			if ("0".equals(callType)) {
				querySql.append(" and m.buname like ?");
				args.add("%" + rwname + "%");
				conMap.put("rwname", rwname);
			} else {
				querySql.append(" and m.title like ?");
				args.add("%" + rwname + "%");
				conMap.put("rwname", rwname);
			}
		}

		request.setAttribute("conMap", conMap);

		// Newest calls first; listone "1" keeps only the first three rows.
		querySql.append(" order by mtc.calltime desc");
		String listone = request.getParameter("listone");
		if ("1".equals(listone)) {
			querySql.append(" limit 0,3 ");
		}
		System.out.println(querySql.toString());
		
		// The same built query is executed once for the active mode; the two conditions cannot
		// both hold, because one needs paramsCallType empty and the other needs it set.
		if (clientId != null && !"".equals(clientId)
				&& (paramsCallType == null || "".equals(paramsCallType))) {
			records = sjt.query(querySql.toString(),
					ParameterizedBeanPropertyRowMapper
							.newInstance(HistoryCallRecordBean.class),
					args.toArray());
		}
		if (paramsCallType != null && !"".equals(paramsCallType)) {
			records = sjt.query(querySql.toString(),
					ParameterizedBeanPropertyRowMapper
							.newInstance(HistoryCallRecordBean.class),
					args.toArray());
		}
		return records;
	}

	/**
	 * Lists the logged-in agent's own call history, joined to client names, with optional filters
	 * from the request; the task name is looked up per row from mit_sale_task. With no user id on
	 * the session user, no query runs and null is returned, with panduan still set on the request.
	 */
	@Override
	@SuppressWarnings("all")
	public List<HistoryCallRecordBean> getMoreHistoryRecordList(
			HttpServletRequest request) {
		List<HistoryCallRecordBean> records = null;
		StringBuffer querySql = new StringBuffer();
		List<Object> args = new ArrayList<Object>();
		request.getParameter("iframeId");
		String clientid = request.getParameter("clientid");
		String clientnm = request.getParameter("clientnm");
		String wstate = request.getParameter("wstate");
		String cstate = request.getParameter("cstate");
		String recordlog = request.getParameter("recordlog");
		String startdate = request.getParameter("startdate");
		String enddate = request.getParameter("enddate");
		String telephone = request.getParameter("telephone");
		String aid = request.getParameter("aid");
		String panduan = request.getParameter("panduan");
		if (panduan == null) {
			panduan = "";
		}
		UserBean userBean = udao.getUserInfo(request);
		String userid = userBean.getUser_id();
		Map<String, String> conMap = new HashMap<String, String>();
		if (userid != null && !"".equals(userid)) {
			querySql
					.append("select "
							+ "mtc.qualitytype,mtc.tclid,ccet.cname,ccet.cid, "
							+ "(select user_name from pmt_user p where p.user_id = mtc.aid) user_name,"
							+ "(select name from tot_e_code e where e.p_id = 1108  and value = mtc.astate) astate_name, "
							+ "(select name from tot_e_code e where e.p_id = 1109 and value = mtc.cstate1) cstate1_name,"
							+ "(select name from tot_e_code e where e.p_id = 1110 and value = mtc.cstate2) cstate2_name,"
							+ "mtc.calltype, mtc.calltypeid,"
							+ "date_format(mtc.calltime,'%Y-%m-%d  %H:%i:%s') calltime ,ccet.telephone "
							+ ",(select st_name from mit_sale_task t where t.st_tid=mtc.tid ) tid,"
							+ "mtc.crecordlog,mtc.callid "
							+ "from mit_task_calloutlogextend mtc,"

							+ "cmt_client_expend ccet "
							+ "where mtc.cid = ccet.cid "
							+ "and mtc.aid=" + userid);

			if (clientid != null && !"".equals(clientid)) {
				querySql.append(" and mtc.cid = ?");
				args.add(clientid);
				conMap.put("clientid", clientid);
			}
			if (clientnm != null && !"".equals(clientnm)) {
				querySql.append(" and ccet.cname like ?");
				args.add("%" + clientnm + "%");
				conMap.put("clientnm", clientnm);
			}
			if (wstate != null && !"".equals(wstate)) {
				querySql.append(" and mtc.astate = ?");
				args.add(wstate);
				conMap.put("wstate", wstate);
			}
			if (cstate != null && !"".equals(cstate)) {
				querySql.append(" and mtc.cstate2 = ?");
				args.add(cstate);
				conMap.put("cstate", cstate);
			}
			if (recordlog != null && !"".equals(recordlog)) {
				querySql
						.append(" and mtc.crecordlog like ?");
				args.add("%" + recordlog + "%");
				conMap.put("recordlog", recordlog);
			}
			// A missing startdate or enddate defaults to today, so a request with no date
			// parameters shows only today's calls; an empty string is kept and adds no date
			// filter.
			startdate = startdate == null ? DateTs.currDate() : startdate;
			if (startdate != null && !"".equals(startdate)) {
				querySql
						.append(" and date_format(mtc.calltime,'%Y-%m -%d') >= date_format(?,'%Y-%m -%d')");
				args.add(startdate);
				conMap.put("startdate", startdate);
			}
			enddate = enddate == null ? DateTs.currDate() : enddate;
			if (enddate != null && !"".equals(enddate)) {
				querySql
						.append(" and date_format(mtc.calltime,'%Y-%m -%d') <= date_format(?,'%Y-%m -%d')");
				args.add(enddate);
				conMap.put("enddate", enddate);
			}
			if (telephone != null && !"".equals(telephone)) {
				querySql.append(" and ccet.telephone = ?");
				args.add(telephone);
				conMap.put("telephone", telephone);
			}
			// aid adds a second agent condition on top of the logged-in user's id, so a different
			// aid yields no rows.
			if (aid != null && !"".equals(aid)) {
				querySql.append(" and mtc.aid = ?");
				args.add(aid);
				conMap.put("aid", aid);
			}

			querySql.append(" order by mtc.calltime desc");
			System.out.println(querySql.toString());
			records = sjt
					.query(
							querySql.toString(),
							ParameterizedBeanPropertyRowMapper
									.newInstance(HistoryCallRecordBean.class),
							args.toArray());
			request.setAttribute("conMap", conMap);
		}
		// panduan is echoed back unchanged, or as an empty string when absent.
		request.setAttribute("panduan", panduan);
		return records;
	}

	/**
	 * 方法功能描述：获取资费信息
	 * 
	 * @param request
	 * @param callId
	 *            呼叫ID
	 * @param clientid
	 *            客户ID
	 * @return 话费
	 * @throws Exception
	 */
	@Override
	public String getBilling(HttpServletRequest request, String callId,
			String clientid) throws Exception {
		// Returns "0" unless both the call id and the client id are given. The client's phone_type
		// selects which billing rules apply, and rectime is the recorded call duration in seconds
		// from cti_record.
		String billing = "0";
		if (callId != null && !"".equals(callId) && clientid != null
				&& !"".equals(clientid)) {
			String phone_type = udao
					.queryFoString("select c.phone_type from cmt_client c where c.cid="
							+ clientid);

			// 通话时长，单位：秒
			int rectime = udao
					.queryFoInt("select recordduration from cti_record  where sessionid='"
							+ callId + "'");

			// When mit_telephone_billing holds at most one row, two default rule rows are
			// inserted, with flag 0 and 1, type 0, both values '0' and today's date.
			int billCount = udao
					.queryFoInt("select count(-1) from mit_telephone_billing");

			if (billCount <= 1) { // 初始化表信息
				String sql = "";
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				String create_user = udao.getUserInfo(request).getUser_id();
				for (int i = 0; i < 2; i++) {
					sql = "insert into mit_telephone_billing (id, flag, type, bill_value1, bill_value2, create_user, create_time, update_time)  values (seq_mit_telephone_billing.nextval, "
							+ i
							+ ", "
							+ 0
							+ ", '0', '0', '"
							+ create_user
							+ "', '"
							+ sdf.format(new Date())
							+ "', '"
							+ sdf.format(new Date()) + "')";
					sjt.update(sql);
				}
			}

			List<PBillingBan> pBillings = new ArrayList<PBillingBan>();
			StringBuffer querySql = new StringBuffer();
			// Reads the rule rows whose rownum is below 3 in the inner query, then orders them by
			// id.
			querySql
					.append("select * from (select id,rownum rnum, flag, type, bill_value1, bill_value2, create_user, create_time, update_time from mit_telephone_billing order by id desc) t where t.rnum <3 order by id");
			pBillings = sjt
					.query(
							querySql.toString(),
							ParameterizedBeanPropertyRowMapper
									.newInstance(PBillingBan.class),
							new Object[] {});

			if (pBillings != null && !"".equals(pBillings)) {

				DecimalFormat dfNumber = new java.text.DecimalFormat("###");// 保留0位小数
				int billingMonery = 0;
				int yNumber = 0;

				// A rule applies only when its flag equals the client's phone_type ("0" or "1");
				// when several rows match, the last one processed sets the amount, and with no
				// matching row the amount stays 0.
				for (PBillingBan pBilling : pBillings) {
					int type = Integer.parseInt(pBilling.getType());
					if ("0".equals(phone_type)
							&& "0".equals(pBilling.getFlag())) {
						// type selects the pricing scheme; a call shorter than the unit threshold
						// counts as one unit. DecimalFormat("###") rounds to a whole number using
						// HALF_EVEN.
						switch (type) {
						case 0:
							if (rectime >= 0.6) {
								yNumber = Integer.parseInt(dfNumber
										.format(rectime / 0.6));
								yNumber += (int) (rectime % 0.6);
							} else {
								yNumber = 1;
							}
							billingMonery = yNumber
									* Integer.parseInt(pBilling.getBill_value1());
							break;
						case 1:
							if (rectime >= 60) {
								yNumber = Integer.parseInt(dfNumber
										.format(rectime / 60.0));
								yNumber += rectime % 60;
							} else {
								yNumber = 1;
							}
							billingMonery = yNumber
									* Integer.parseInt(pBilling.getBill_value1());
							break;
						// Type 2 charges the first three units at bill_value1 and the rest at
						// bill_value2, e.g. 5 units with values 2 and 1 cost 3*2 + 2*1 = 8. Fewer
						// than three units are all charged at bill_value1.
						case 2:
							if (rectime >= 60) {
								yNumber = Integer.parseInt(dfNumber
										.format(rectime / 60.0));
								yNumber += rectime % 60;
							} else {
								yNumber = 1;
							}
							if (yNumber >= 3) {
								billingMonery = 3
										* Integer.parseInt(pBilling.getBill_value1());
								yNumber -= 3;
								billingMonery += yNumber
										* Integer.parseInt(pBilling.getBill_value2());
							} else {
								billingMonery = yNumber
										* Integer.parseInt(pBilling.getBill_value1());
							}
							break;
						}
					} else if ("1".equals(phone_type)
							&& "1".equals(pBilling.getFlag())) {
						switch (type) {
						case 0:
							if (rectime >= 0.6) {
								yNumber = Integer.parseInt(dfNumber
										.format(rectime / 0.6));
								yNumber += (int) (rectime % 0.6);
							} else {
								yNumber = 1;
							}
							billingMonery = yNumber
									* Integer.parseInt(pBilling.getBill_value1());
							break;
						case 1:
							if (rectime >= 60) {
								yNumber = Integer.parseInt(dfNumber
										.format(rectime / 60.0));
								yNumber += rectime % 60;
							} else {
								yNumber = 1;
							}
							billingMonery = yNumber
									* Integer.parseInt(pBilling.getBill_value1());
							break;
						case 2:
							if (rectime >= 60) {
								yNumber = Integer.parseInt(dfNumber
										.format(rectime / 60.0));
								yNumber += rectime % 60;
							} else {
								yNumber = 1;
							}
							if (yNumber >= 3) {
								billingMonery = 3
										* Integer.parseInt(pBilling.getBill_value1());
								yNumber -= 3;
								billingMonery += yNumber
										* Integer.parseInt(pBilling.getBill_value2());
							} else {
								billingMonery = yNumber
										* Integer.parseInt(pBilling.getBill_value1());
							}
							break;
						}
					}
				}
				// The amount is returned as a whole-number string.
				billing = String.valueOf(billingMonery);
			}
		}

		return billing;
	}

	/**
	 * Builds assignment and contact counters for the clients of one agent over a period chosen by
	 * staticId: 1 today, 2 this week, 3 this month, 4 this quarter, 5 this year, 6 all time. No
	 * staticId means today; an unlisted value adds no date filter at all.
	 */
	@Override
	public CalloutRecordBean getAgentCallNum(String agentid, String user_type,
			String staticId) {
		StringBuffer sql = new StringBuffer();
		String date = DateTs.currDate();
		// Every counter is restricted to clients assigned to agentid, with the client master row
		// (a) joined to its expend row (b).
		String str = "where 1=1 and a.CID=b.CID";
		String impDateFilter = "";
		String checkDateFilter = "";
		String assignDateFilter = "";
		String orderDateFilter = "";
		str += " and a.assign_agent='" + agentid + "'";
		if (staticId != null && !"".equals(staticId)) {

			// Day filters compare the first ten characters of each date column with
			// DateTs.currDate(), so that string must start with the same date layout as the stored
			// columns.
			if ("1".equals(staticId)) {
				impDateFilter += " and substr(b.impdate,1,10)='" + date + "' ";
				checkDateFilter += " and substr(a.check_date,1,10)='" + date + "' ";
				assignDateFilter += " and substr(a.assign_date,1,10)='" + date + "' ";
				orderDateFilter += " and substr(a.orderdate,1,10)='" + date + "' ";

			} else if ("2".equals(staticId)) {
				impDateFilter += " and  week(b.IMPDATE)=week('" + date
						+ "') and year(b.IMPDATE)=year('" + date + "')";
				checkDateFilter += " and  week(a.check_date)=week('" + date
						+ "') and year(a.check_date)=year('" + date + "')";
				assignDateFilter += " and  week(a.assign_date)=week('" + date
						+ "') and year(a.assign_date)=year('" + date + "')";
				orderDateFilter += " and  week(a.orderdate)=week('" + date
						+ "') and year(a.orderdate)=year('" + date + "')";

			} else if ("3".equals(staticId)) {
				impDateFilter += " and  month(b.IMPDATE)=month('" + date
						+ "') and year(b.IMPDATE)=year('" + date + "')";
				checkDateFilter += " and  month(a.check_date)=month('" + date
						+ "') and year(a.check_date)=year('" + date + "')";
				assignDateFilter += " and  month(a.assign_date)=month('" + date
						+ "') and year(a.assign_date)=year('" + date + "')";
				orderDateFilter += " and  month(a.orderdate)=month('" + date
						+ "') and year(a.orderdate)=year('" + date + "')";

			} else if ("4".equals(staticId)) {
				impDateFilter += " and  quarter(b.IMPDATE)=quarter('" + date
						+ "') and year(b.IMPDATE)=year('" + date + "')";
				checkDateFilter += " and  quarter(a.check_date)=quarter('" + date
						+ "') and year(a.check_date)=year('" + date + "')";
				assignDateFilter += " and  quarter(a.assign_date)=quarter('" + date
						+ "') and year(a.assign_date)=year('" + date + "')";
				orderDateFilter += " and  quarter(a.orderdate)=quarter('" + date
						+ "') and year(a.orderdate)=year('" + date + "')";

			} else if ("5".equals(staticId)) {
				impDateFilter += " and  year(b.IMPDATE)=year('" + date + "')";
				checkDateFilter += " and  year(a.check_date)=year('" + date + "')";
				assignDateFilter += " and  year(a.assign_date)=year('" + date + "')";
				orderDateFilter += " and  year(a.orderdate)=year('" + date + "')";

			} else if ("6".equals(staticId)) {
				impDateFilter += " and 1=1 ";
				checkDateFilter += " and 1=1  ";
				assignDateFilter += " and 1=1 ";
				orderDateFilter += " and 1=1  ";
			}

		} else {
			impDateFilter += " and substr(b.impdate,1,10)='" + date + "' ";
			checkDateFilter += " and substr(a.check_date,1,10)='" + date + "' ";
			assignDateFilter += " and substr(a.assign_date,1,10)='" + date + "' ";
			orderDateFilter += " and substr(a.orderdate,1,10)='" + date + "' ";

		}

		// n1 counts clients imported in the period, n2 those still in contect_state 0, n3 and n4
		// those checked in the period with state 1 and 2, and n5 = n1-n2-n3-n4 (10, 4, 3 and 1
		// give 2). n6 sums ordered money in the period; n7 to n10 always cover today only, and n11
		// = n7-n8-n9. n12 counts assignments in the period, and n13 checks with state 3.
		sql
				.append("select a.*,a.n1-n2-n3-n4 n5,n7-n8-n9 n11 from (select sum(case when 1=1 "
						+ impDateFilter
						+ " then 1 else 0 end) n1,"
						+ "sum(case when a.contect_state=0 "
						+ impDateFilter
						+ "  then 1 else 0 end) n2,"
						+ "sum(case when a.contect_state=1 "
						+ checkDateFilter
						+ " then 1 else 0 end) n3,"
						+ "sum(case when a.contect_state=2 "
						+ checkDateFilter
						+ " then 1 else 0 end) n4"
						+ ",sum(case when 1=1 "
						+ orderDateFilter
						+ " then moneysum else 0 end) n6,"
						+ "sum(case when substr(a.check_date,1,10)='" + date + "'  then 1 else 0 end) n7, "

						+ "sum(case when substr(a.check_date,1,10)='"
						+ date
						+ "' "
						+ "and a.contect_state=1 then 1 else 0 end) n8,"

						+ "sum(case when substr(a.check_date,1,10)='"+ date + "' "
						+ "and a.contect_state=2 then 1 else 0 end) n9, "

						+ "sum(case when substr(a.orderdate,1,10)='"+ date + "' then moneysum else 0 end) n10,"
						+ "sum(case when 1=1  "+ assignDateFilter + " then 1 else 0 end) n12,"
						+ "sum(case when a.contect_state=3 "+ checkDateFilter + " then 1 else 0 end) n13"
						+ " from cmt_client a,cmt_client_expend b" + " "
						+ str + ") a");
		return (CalloutRecordBean) udao.getBeanBySql(sql.toString(),
				CalloutRecordBean.class);
	}

	/**
	 * Counts across all joined clients: n1 all rows, n2 unassigned (assign_agent 0), n3 assigned
	 * (assign_agent above 0), n4 shared (isshare 1).
	 */
	@Override
	public CalloutRecordBean getAgentCallNum1(String agentid, String user_type,
			String staticId) {
		StringBuffer sql = new StringBuffer();
		String str = "where 1=1 and a.cid=b.cid";
		sql
				.append("select count(1) n1,sum(case when assign_agent=0  then 1 else 0 end) n2,sum(case when assign_agent>0 then 1 else 0 end) n3,sum(case when isshare=1 then 1 else 0 end) n4"
						+ " from cmt_client a,cmt_client_expend b " + str);
		return (CalloutRecordBean) udao.getBeanBySql(sql.toString(),
				CalloutRecordBean.class);
	}

	/**
	 * Counts for one agent named by agentid: purchases where pay_uname matches (n2), orders
	 * created by that name (n3), client follows whose creator id is looked up by user_name (n4),
	 * and the whole-number quantity of ordered items (n5). n6 is n4 written in a short form.
	 */
	@Override
	public CalloutRecordBean getAgentCallNum2(String agentid, String user_type,
			String staticId) {
		StringBuffer sql = new StringBuffer();
		StringBuffer orderSql = new StringBuffer();
		StringBuffer attentionSql = new StringBuffer();
		StringBuffer orderQuantitySql = new StringBuffer();
		String date = DateTs.currDate();
		String shoppingFilter = "";
		String orderFilter = "";
		String attentionFilter = "";

		shoppingFilter = " and pay_uname='" + agentid + "'";
		orderFilter = " and creatperson='" + agentid + "'";
		attentionFilter = " and createperson=(select user_id from pmt_user where  user_name='"
				+ agentid + "')";

		// staticId selects the period as in getAgentCallNum, with today as the default when it is
		// absent.
		if (staticId != null && !"".equals(staticId)) {

			if ("1".equals(staticId)) {
				shoppingFilter += " and substr(create_time,1,10)='" + date + "' ";
				orderFilter += " and substr(rq,1,10)='" + date + "' ";
				attentionFilter += " and substr(createtime,1,10)='" + date + "' ";

			} else if ("2".equals(staticId)) {
				shoppingFilter += " and  week(create_time)=week('" + date
						+ "') and year(create_time)=year('" + date + "')";
				orderFilter += " and  week(rq)=week('" + date
						+ "') and year(rq)=year('" + date + "')";
				attentionFilter += " and  week(createtime)=week('" + date
						+ "') and year(createtime)=year('" + date + "')";

			} else if ("3".equals(staticId)) {
				shoppingFilter += " and  month(create_time)=month('" + date
						+ "') and year(create_time)=year('" + date + "')";
				orderFilter += " and  week(rq)=week('" + date
						+ "') and year(rq)=year('" + date + "')";
				attentionFilter += " and  month(createtime)=month('" + date
						+ "') and year(createtime)=year('" + date + "')";

			} else if ("4".equals(staticId)) {
				shoppingFilter += " and  quarter(create_time)=quarter('" + date
						+ "') and year(create_time)=year('" + date + "')";
				orderFilter += " and  week(rq)=week('" + date
						+ "') and year(rq)=year('" + date + "')";
				attentionFilter += " and  quarter(createtime)=quarter('" + date
						+ "') and year(createtime)=year('" + date + "')";

			} else if ("5".equals(staticId)) {
				shoppingFilter += " and  year(create_time)=year('" + date + "')";
				orderFilter += " and  week(rq)=week('" + date
						+ "') and year(rq)=year('" + date + "')";
				attentionFilter += " and  year(createtime)=year('" + date + "')";

			} else if ("6".equals(staticId)) {
				shoppingFilter += " and 1=1 ";
				orderFilter += " and 1=1 ";

			}

		} else {
			shoppingFilter += " and substr(create_time,1,10)='" + date + "' ";
			orderFilter += " and substr(rq,1,10)='" + date + "' ";
			attentionFilter += " and substr(createtime,1,10)='" + date + "' ";

		}

		sql.append("select count(1) n2 from z_shopping where 1=1 " + shoppingFilter);

		// The purchase-count bean becomes the result object; the other counts are copied into it,
		// with "0" when their query gives nothing.
		CalloutRecordBean resultBean = (CalloutRecordBean) udao.getBeanBySql(sql
				.toString(), CalloutRecordBean.class);
		System.out.println(sql.toString());
		orderSql.append("select count(1) n3 from prt_order   where 1=1 " + orderFilter);

		CalloutRecordBean orderBean = (CalloutRecordBean) udao.getBeanBySql(orderSql
				.toString(), CalloutRecordBean.class);

		System.out.println(orderSql.toString());

		attentionSql.append("select count(1) n4  from pdt_client_atten   where 1=1 "
				+ attentionFilter);

		CalloutRecordBean attentionBean = (CalloutRecordBean) udao.getBeanBySql(attentionSql
				.toString(), CalloutRecordBean.class);
		System.out.println(attentionSql.toString());
		if (orderBean != null && orderBean.getN3() != null) {

			resultBean.setN3(orderBean.getN3());

		} else {
			resultBean.setN3("0");
		}

		if (attentionBean != null && attentionBean.getN4() != "") {
			if (attentionBean.getN4() != null && !"".equals(attentionBean.getN4())) {

				resultBean.setN4(attentionBean.getN4());
			} else {
				resultBean.setN4("0");
			}
		} else {
			resultBean.setN4("0");
		}

		// Total ordered quantity is floored and read as 0 when there are no order lines.
		orderQuantitySql
				.append("select case when floor(sum(shl)) is null then 0 else floor(sum(shl)) end  n5,floor(sum(je)) from prt_order_info a,prt_order b where a.djbh=b.djbh and  1=1 "
						+ orderFilter);
		CalloutRecordBean orderQuantityBean = (CalloutRecordBean) udao.getBeanBySql(orderQuantitySql
				.toString(), CalloutRecordBean.class);
		System.out.println(orderQuantitySql.toString());
		if (orderQuantityBean != null && orderQuantityBean.getN5() != null) {
			resultBean.setN5(orderQuantityBean.getN5());
		} else {
			resultBean.setN5("0");
		}
		float psum = 0;
		// Short form of n4: below 10000 it is the whole number; from 10000 to 999999 it is one
		// decimal in units of ten thousand, e.g. 123456 becomes floor(1234560/10000)/10 = 12.3,
		// giving 12.3万; from 1000000 to 99999999 it is whole ten-thousands, e.g. 2500000 gives
		// 250万; from 100000000 it is one decimal of hundred millions (亿).
		if (resultBean.getN4() != null && !"".equals(resultBean.getN4())) {

			if (Float.parseFloat(resultBean.getN4()) < 10000) {
				int wholeSum = (int) Float.parseFloat(resultBean.getN4());
				resultBean.setN6(String.valueOf(wholeSum));
			} else if (Float.parseFloat(resultBean.getN4()) >= 10000
					&& Float.parseFloat(resultBean.getN4()) < 1000000) {
				psum = (float) (Math
						.floor((Float.parseFloat(resultBean.getN4()) * 10) / 10000) / 10.0);
				resultBean.setN6(String.valueOf(psum) + "万");
			} else if (Float.parseFloat(resultBean.getN4()) >= 1000000
					&& Float.parseFloat(resultBean.getN4()) < 100000000) {

				psum = (float) Math.floor((Float.parseFloat(resultBean.getN4()) / 10000));
				int sumInWan = (int) psum;
				resultBean.setN6(String.valueOf(sumInWan) + "万");
			} else if (Float.parseFloat(resultBean.getN4()) >= 100000000) {
				psum = (float) (Math
						.floor((Float.parseFloat(resultBean.getN4()) * 10) / 100000000) / 10.0);
				resultBean.setN6(String.valueOf(psum) + "亿");
			}
		}

		return resultBean;
	}

	/**
	 * Work-order and state-operation counters for a period: n2 orders with all three status flags
	 * 0, n3 orders with ffstat 1, n4 orders with ffstat 0 and hfstat 1, n5 orders with ffstat 0,
	 * hfstat 0 and zbstat 1, and n13 rows in wst_stateoperate.
	 */
	@Override
	public CalloutRecordBean getAgentCallNum5(String agentid, String user_type,
			String staticId) {
		StringBuffer stateOperateSql = new StringBuffer();

		String date = DateTs.currDate();
		String workOrderFilter = "";
		String stateOperateFilter = "";

		// Work orders are limited to the agent's own (create_use) only when user_type is set to
		// something other than "1"; "1" or null counts all users.
		if (user_type != null && !"1".equals(user_type)) {
			workOrderFilter += " and  create_use='" + agentid + "'";
		}

		if (staticId != null && !"".equals(staticId)) {

			if ("1".equals(staticId)) {
				workOrderFilter += " and substr(create_time,1,10)='" + date + "' ";
				stateOperateFilter += " and substr(ctime,1,10)='" + date + "' ";

			} else if ("2".equals(staticId)) {
				workOrderFilter += " and  week(create_time)=week('" + date
						+ "') and year(create_time)=year('" + date + "')";
				stateOperateFilter += " and  week(ctime)=week('" + date
						+ "') and year(ctime)=year('" + date + "')";

			} else if ("3".equals(staticId)) {
				workOrderFilter += " and  month(create_time)=month('" + date
						+ "') and year(create_time)=year('" + date + "')";
				stateOperateFilter += " and  week(ctime)=week('" + date
						+ "') and year(ctime)=year('" + date + "')";

			} else if ("4".equals(staticId)) {
				workOrderFilter += " and  quarter(create_time)=quarter('" + date
						+ "') and year(create_time)=year('" + date + "')";
				stateOperateFilter += " and  week(ctime)=week('" + date
						+ "') and year(ctime)=year('" + date + "')";

			} else if ("5".equals(staticId)) {
				workOrderFilter += " and  year(create_time)=year('" + date + "')";
				stateOperateFilter += " and  week(ctime)=week('" + date
						+ "') and year(ctime)=year('" + date + "')";

			} else if ("6".equals(staticId)) {
				workOrderFilter += " and 1=1 ";
				stateOperateFilter += " and 1=1 ";

			}

		} else {
			workOrderFilter += " and substr(create_time,1,10)='" + date + "' ";
			stateOperateFilter += " and substr(ctime,1,10)='" + date + "' ";

		}

		String sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='0' "
				+ workOrderFilter;
		int count1 = udao.queryFoInt(sql);

		System.out.println(sql);
		sql = "select count(1) from z_workorder where ffstat='1' " + workOrderFilter;
		int count2 = udao.queryFoInt(sql);
		System.out.println(sql);
		sql = "select count(1) from z_workorder where ffstat='0' and hfstat='1' "
				+ workOrderFilter;
		int count3 = udao.queryFoInt(sql);
		System.out.println(sql);
		sql = "select count(1) from z_workorder where ffstat='0' and hfstat='0' and zbstat='1' "
				+ workOrderFilter;
		int count4 = udao.queryFoInt(sql);
		System.out.println(sql);
		// Executes the last count query again only to obtain a bean instance; its counters are
		// then overwritten with the four counts above.
		CalloutRecordBean resultBean = (CalloutRecordBean) udao.getBeanBySql(sql
				.toString(), CalloutRecordBean.class);
		resultBean.setN2(count1 + "");
		resultBean.setN3(count2 + "");
		resultBean.setN4(count3 + "");
		resultBean.setN5(count4 + "");

		stateOperateSql
				.append("select count(1) n13 from wst_stateoperate  where 1=1 "
						+ stateOperateFilter);
		CalloutRecordBean stateOperateBean = null;

		System.out.println(stateOperateSql.toString());
		stateOperateBean = (CalloutRecordBean) udao.getBeanBySql(stateOperateSql.toString(),
				CalloutRecordBean.class);

		// n13 is copied only when its query yields a value; otherwise the field keeps what the
		// bean already held.
		if (stateOperateBean != null && stateOperateBean.getN13() != null) {
			resultBean.setN13(stateOperateBean.getN13());
		}

		return resultBean;
	}

	/**
	 * Order revenue for a period: sums factincome and totalmoney from prt_order, keeps the raw
	 * values in n5 and n6, and returns n2, n3 and their difference n4 as short strings in units of
	 * ten thousand (万) or hundred million (亿).
	 */
	@Override
	public CalloutRecordBean getAgentCallNum6(String agentid, String user_type,
			String staticId) {
		StringBuffer sql = new StringBuffer();

		String date = DateTs.currDate();
		String str = "where 1=1 ";
		String orderFilter = " where 1=1 ";
		// Orders are limited to those the agent created unless user_type is "1"; null also means
		// all creators.
		if (user_type != null && !"1".equals(user_type)) {
			orderFilter += " and creatperson='" + agentid + "'";
		}
		if (staticId != null && !"".equals(staticId)) {

			if ("1".equals(staticId)) {
				orderFilter += " and substr(a.create_time,1,10)='" + date + "' ";

			} else if ("2".equals(staticId)) {
				orderFilter += " and  week(a.create_time)=week('" + date
						+ "') and year(a.create_time)=year('" + date + "')";

			} else if ("3".equals(staticId)) {
				orderFilter += " and  month(a.create_time)=month('" + date
						+ "') and year(a.create_time)=year('" + date + "')";

			} else if ("4".equals(staticId)) {
				orderFilter += " and  quarter(a.create_time)=quarter('" + date
						+ "') and year(a.create_time)=year('" + date + "')";

			} else if ("5".equals(staticId)) {
				orderFilter += " and  year(a.create_time)=year('" + date + "')";

			} else if ("6".equals(staticId)) {
				orderFilter += " and 1=1 ";

			}

		} else {
			orderFilter += " and substr(a.create_time,1,10)='" + date + "' ";

		}

		sql
				.append("select sum(factincome) n2, sum(totalmoney) n3 from prt_order a "
						+ orderFilter);
		CalloutRecordBean resultBean = (CalloutRecordBean) udao.getBeanBySql(sql
				.toString(), CalloutRecordBean.class);
		System.out.println(sql.toString());
		// Missing sums stay "0", so the parsing below works even when no order matches.
		String factIncome = "0";
		String totalMoney = "0";
		String totalMinusIncome = "0";
		if (resultBean != null) {
			if (resultBean.getN2() != null && !"".equals(resultBean.getN2())) {
				factIncome = resultBean.getN2();
				resultBean.setN5(factIncome);
			}
			if (resultBean.getN3() != null && !"".equals(resultBean.getN3())) {
				totalMoney = resultBean.getN3();
				resultBean.setN6(totalMoney);
			}

		}
		// The difference is computed from the raw values and becomes a float string, e.g. 50000 -
		// 30000 gives "20000.0"; values below 10000 keep that unscaled form.
		totalMinusIncome = String.valueOf(Float.parseFloat(totalMoney) - Float.parseFloat(factIncome));

		float psum = 0;
		// Scaling, e.g. 123456 gives floor(1234560/10000)/10 = 12.3, so "12.3万"; from 100000000 to
		// below 10000000000 it is one decimal of 亿, e.g. 250000000 gives "2.5亿".
		if (Float.parseFloat(factIncome) >= 10000 && Float.parseFloat(factIncome) < 1000000) {
			psum = (float) (Math.floor((Float.parseFloat(factIncome) * 10) / 10000) / 10.0);
			factIncome = String.valueOf(psum) + "万";
		} else if (Float.parseFloat(factIncome) >= 100000
				&& Float.parseFloat(factIncome) < 100000000) {

			psum = (float) Math.floor((Float.parseFloat(factIncome) / 10000));
			factIncome = String.valueOf(psum) + "万";
		} else if (Float.parseFloat(factIncome) >= 100000000
				&& Float.parseFloat(factIncome) < 10000000000L) {
			psum = (float) (Math.floor((Float.parseFloat(factIncome) * 10) / 100000000) / 10.0);
			factIncome = String.valueOf(psum) + "亿";
		} else if (Float.parseFloat(factIncome) >= 10000000000L) {
			psum = (float) Math.floor((Float.parseFloat(factIncome)) / 100000000);
			factIncome = String.valueOf(psum) + "亿";

		}

		// psum is reset before each figure is scaled with the same thresholds.
		psum = 0;
		if (Float.parseFloat(totalMoney) >= 10000 && Float.parseFloat(totalMoney) < 1000000) {
			psum = (float) (Math.floor((Float.parseFloat(totalMoney) * 10) / 10000) / 10.0);
			totalMoney = String.valueOf(psum) + "万";
		} else if (Float.parseFloat(totalMoney) >= 100000
				&& Float.parseFloat(totalMoney) < 100000000) {
			psum = (float) Math.floor((Float.parseFloat(totalMoney) / 10000));
			totalMoney = String.valueOf(psum) + "万";
		} else if (Float.parseFloat(totalMoney) >= 100000000
				&& Float.parseFloat(totalMoney) < 10000000000L) {
			psum = (float) (Math.floor((Float.parseFloat(totalMoney) * 10) / 100000000) / 10.0);
			totalMoney = String.valueOf(psum) + "亿";
		} else if (Float.parseFloat(totalMoney) >= 10000000000L) {
			psum = (float) Math.floor(Float.parseFloat(totalMoney) / 100000000);
			totalMoney = String.valueOf(psum) + "亿";

		}

		psum = 0;
		if (Float.parseFloat(totalMinusIncome) >= 10000 && Float.parseFloat(totalMinusIncome) < 1000000) {
			psum = (float) (Math.floor((Float.parseFloat(totalMinusIncome) * 10) / 10000) / 10.0);
			totalMinusIncome = String.valueOf(psum) + "万";
		} else if (Float.parseFloat(totalMinusIncome) >= 100000
				&& Float.parseFloat(totalMinusIncome) < 100000000) {

			psum = (float) Math.floor((Float.parseFloat(totalMinusIncome) / 10000));
			totalMinusIncome = String.valueOf(psum) + "万";
		} else if (Float.parseFloat(totalMinusIncome) >= 100000000
				&& Float.parseFloat(totalMinusIncome) < 10000000000L) {
			psum = (float) (Math.floor((Float.parseFloat(totalMinusIncome) * 10) / 100000000) / 10.0);
			totalMinusIncome = String.valueOf(psum) + "亿";
		} else if (Float.parseFloat(totalMinusIncome) >= 10000000000L) {
			psum = (float) Math.floor((Float.parseFloat(totalMinusIncome)) / 100000000);
			totalMinusIncome = String.valueOf(psum) + "亿";

		}

		// The short strings replace the raw sums in n2 and n3, while n5 and n6 keep the
		// unformatted values set above.
		resultBean.setN2(factIncome);
		resultBean.setN3(totalMoney);
		resultBean.setN4(totalMinusIncome);
		return resultBean;
	}

	/**
	 * Activity counters for a period: clients checked (n2), call-log rows (n3), remarks (n4),
	 * z_log entries (n13), notifications sent by the agent (n5) and notifications whose towho
	 * contains agentname (n6). Any missing count is returned as "0".
	 */
	@Override
	public CalloutRecordBean getAgentCallNum3(String agentid, String agentname,
			String user_type, String staticId) {
		StringBuffer sql = new StringBuffer();
		StringBuffer calloutLogSql = new StringBuffer();
		StringBuffer remarkSql = new StringBuffer();
		StringBuffer logSql = new StringBuffer();
		StringBuffer notifyLogSql = new StringBuffer();
		String date = DateTs.currDate();

		String clientFilter = "";
		String calloutLogFilter = "";
		String remarkFilter = "";
		String logFilter = "";
		String notifyEndFilter = "";
		String agentIdCondition = " 1=1 ";
		String towhoCondition = " 1=1 ";

		// Agent filters are added only when user_type is set and is not "1"; otherwise every count
		// covers all users.
		if (user_type != null && !"1".equals(user_type)) {

			clientFilter += " and assign_agent='" + agentid + "'";
			calloutLogFilter += " and aid='" + agentid + "'";
			remarkFilter += " and userid='" + agentid + "'";
			logFilter += " and uid='" + agentid + "'";
			agentIdCondition += " and agentid='" + agentid + "'";
			towhoCondition += " and towho like '%" + agentname + "%'";
		}

		// staticId picks the period: today when absent or "1", "6" for all time; each table's own
		// date column is filtered.
		if (staticId != null && !"".equals(staticId)) {

			if ("1".equals(staticId)) {
				clientFilter += " and substr(check_date,1,10)='" + date + "' ";
				calloutLogFilter += " and substr(calltime,1,10)='" + date + "' ";
				remarkFilter += " and substr(createtime,1,10)='" + date + "' ";
				logFilter += " and substr(ltime,1,10)='" + date + "' ";
				notifyEndFilter += " and substr(notifyendtime,1,10)='" + date + "' ";
			} else if ("2".equals(staticId)) {
				clientFilter += " and  week(check_date)=week('" + date
						+ "') and year(check_date)=year('" + date + "')";
				calloutLogFilter += " and  week(calltime)=week('" + date
						+ "') and year(calltime)=year('" + date + "')";
				remarkFilter += " and  week(createtime)=week('" + date
						+ "') and year(createtime)=year('" + date + "')";
				logFilter += " and  week(ltime)=week('" + date
						+ "') and year(ltime)=year('" + date + "')";
				notifyEndFilter += " and  week(notifyendtime)=week('" + date
						+ "') and year(notifyendtime)=year('" + date + "')";
			} else if ("3".equals(staticId)) {
				clientFilter += " and  month(check_date)=month('" + date
						+ "') and year(check_date)=year('" + date + "')";
				calloutLogFilter += " and  week(calltime)=week('" + date
						+ "') and year(calltime)=year('" + date + "')";
				remarkFilter += " and  week(createtime)=week('" + date
						+ "') and year(createtime)=year('" + date + "')";
				logFilter += " and  week(ltime)=week('" + date
						+ "') and year(ltime)=year('" + date + "')";
				notifyEndFilter += " and  week(notifyendtime)=week('" + date
						+ "') and year(notifyendtime)=year('" + date + "')";
			} else if ("4".equals(staticId)) {
				clientFilter += " and  quarter(check_date)=quarter('" + date
						+ "') and year(check_date)=year('" + date + "')";
				calloutLogFilter += " and  week(calltime)=week('" + date
						+ "') and year(calltime)=year('" + date + "')";
				remarkFilter += " and  week(createtime)=week('" + date
						+ "') and year(createtime)=year('" + date + "')";
				logFilter += " and  week(ltime)=week('" + date
						+ "') and year(ltime)=year('" + date + "')";
				notifyEndFilter += " and  week(notifyendtime)=week('" + date
						+ "') and year(notifyendtime)=year('" + date + "')";
			} else if ("5".equals(staticId)) {
				clientFilter += " and  year(check_date)=year('" + date + "')";
				calloutLogFilter += " and  week(calltime)=week('" + date
						+ "') and year(calltime)=year('" + date + "')";
				remarkFilter += " and  week(createtime)=week('" + date
						+ "') and year(createtime)=year('" + date + "')";
				logFilter += " and  week(ltime)=week('" + date
						+ "') and year(ltime)=year('" + date + "')";
				notifyEndFilter += " and  week(notifyendtime)=week('" + date
						+ "') and year(notifyendtime)=year('" + date + "')";
			} else if ("6".equals(staticId)) {
				clientFilter += " and 1=1 ";
				calloutLogFilter += " and 1=1 ";
				remarkFilter += " and 1=1 ";
				logFilter += " and 1=1 ";
				notifyEndFilter += " and 1=1 ";
			}

		} else {
			clientFilter += " and substr(check_date,1,10)='" + date + "' ";
			calloutLogFilter += " and substr(calltime,1,10)='" + date + "' ";
			remarkFilter += " and substr(createtime,1,10)='" + date + "' ";
			logFilter += " and substr(ltime,1,10)='" + date + "' ";
			notifyEndFilter += " and substr(notifyendtime,1,10)='" + date + "' ";
		}
		// The notification period filter is added to both CASE conditions, so n5 and n6 count
		// within the same period from one scan of tot_notifylog.
		agentIdCondition += notifyEndFilter;
		towhoCondition += notifyEndFilter;
		// The client-check count bean becomes the result object that the other counts are copied
		// into.
		sql.append("select count(1) n2 from cmt_client  where 1=1 " + clientFilter);
		CalloutRecordBean resultBean = (CalloutRecordBean) udao.getBeanBySql(sql
				.toString(), CalloutRecordBean.class);
		System.out.println(sql.toString());
		calloutLogSql.append("SELECT count(1) n3 FROM mit_task_calloutlogextend  where 1=1 "
				+ calloutLogFilter);
		CalloutRecordBean calloutLogBean = (CalloutRecordBean) udao.getBeanBySql(
				calloutLogSql.toString(), CalloutRecordBean.class);

		System.out.println(calloutLogSql.toString());
		if (calloutLogBean != null && calloutLogBean.getN3() != null) {
			if (calloutLogBean.getN3() != null && !"".equals(calloutLogBean.getN3())) {
				resultBean.setN3(calloutLogBean.getN3());
			} else {
				resultBean.setN3("0");
			}
		} else {
			resultBean.setN3("0");
		}

		remarkSql.append("select count(1) n4 from cmt_remark where 1=1 " + remarkFilter);
		System.out.println(remarkSql.toString());
		CalloutRecordBean remarkBean = (CalloutRecordBean) udao.getBeanBySql(remarkSql
				.toString(), CalloutRecordBean.class);
		if (remarkBean != null && remarkBean.getN4() != null) {
			if (remarkBean.getN4() != null && !"".equals(remarkBean.getN4())) {
				resultBean.setN4(remarkBean.getN4());
			} else {
				resultBean.setN4("0");
			}
		} else {
			resultBean.setN4("0");
		}

		logSql.append("select count(1) n13 from z_log where 1=1  " + logFilter);
		System.out.println(logSql.toString());
		CalloutRecordBean logBean = (CalloutRecordBean) udao.getBeanBySql(logSql
				.toString(), CalloutRecordBean.class);
		if (logBean != null && logBean.getN13() != null) {
			if (logBean.getN13() != null && !"".equals(logBean.getN13())) {
				resultBean.setN13(logBean.getN13());
			} else {
				resultBean.setN13("0");
			}
		} else {
			resultBean.setN13("0");
		}

		notifyLogSql
				.append("select sum(case when "
						+ agentIdCondition
						+ " then 1 else 0 end) n5,sum(case when "
						+ towhoCondition
						+ " then 1 else 0 end) n6 from tot_notifylog ");
		System.out.println(notifyLogSql.toString());
		CalloutRecordBean notifyLogBean = (CalloutRecordBean) udao.getBeanBySql(notifyLogSql
				.toString(), CalloutRecordBean.class);
		if (notifyLogBean != null && notifyLogBean.getN5() != null) {
			if (notifyLogBean.getN5() != null && !"".equals(notifyLogBean.getN5())) {
				resultBean.setN5(notifyLogBean.getN5());
			} else {
				resultBean.setN5("0");
			}
		} else {
			resultBean.setN5("0");
		}
		if (notifyLogBean != null && notifyLogBean.getN6() != null) {
			if (notifyLogBean.getN6() != null && !"".equals(notifyLogBean.getN6())) {
				resultBean.setN6(notifyLogBean.getN6());
			} else {
				resultBean.setN6("0");
			}
		} else {
			resultBean.setN6("0");
		}

		return resultBean;
	}

	/**
	 * n4 counts all clients, n3 those matching the agent and period filter, and n2 = n4 - n3, e.g.
	 * 100 clients with 30 matching gives 70.
	 */
	@Override
	public CalloutRecordBean getAgentCallNum4(String agentid, String user_type,
			String staticId) {
		StringBuffer sql = new StringBuffer();

		String date = DateTs.currDate();
		String str = "where 1=1 ";
		String assignFilter = "";
		// The agent filter applies only when user_type is set and is not "1"; the period filter
		// uses assign_date, today by default.
		if (user_type != null && !"1".equals(user_type)) {
			assignFilter += " and assign_agent='" + agentid + "'";
		}

		if (staticId != null && !"".equals(staticId)) {

			if ("1".equals(staticId)) {
				assignFilter += " and substr(a.assign_date,1,10)='" + date + "' ";
			} else if ("2".equals(staticId)) {
				assignFilter += " and  week(a.assign_date)=week('" + date
						+ "') and year(a.assign_date)=year('" + date + "')";
			} else if ("3".equals(staticId)) {
				assignFilter += " and  month(a.assign_date)=month('" + date
						+ "') and year(a.assign_date)=year('" + date + "')";
			} else if ("4".equals(staticId)) {
				assignFilter += " and  quarter(a.assign_date)=quarter('" + date
						+ "') and year(a.assign_date)=year('" + date + "')";
			} else if ("5".equals(staticId)) {
				assignFilter += " and  year(a.assign_date)=year('" + date + "')";
			} else if ("6".equals(staticId)) {
				assignFilter += " and 1=1 ";
			}

		} else {
			assignFilter += " and substr(a.assign_date,1,10)='" + date + "' ";
		}
		sql
				.append("select a.*,a.n4-n3 n2 from (select count(1) n4,sum(case when 1=1  "
						+ assignFilter
						+ " then 1 else 0 end) n3 "
						+ " from cmt_client a " + str + ") a");
		System.out.println(sql.toString());
		return (CalloutRecordBean) udao.getBeanBySql(sql.toString(),
				CalloutRecordBean.class);
	}

	/**
	 * 业绩指标
	 * 
	 * @return
	 */
	@Override
	public AgentAssignBean chartflasbean(String user_id) {
		// Per-agent assignment summary: assigned count, uncontacted (contect_state 0), following
		// (state 1 with wstate 8), successful (state 2) and failed (state 1 or 3 with wstate 9),
		// plus the client limits from dst_clientset. The left joins keep an agent with no clients,
		// whose assign_count is then 0.
		String sql = "select pu.user_id agent_id,count(assign_agent) assign_count,"
				+ "user_name agent_name,"
				+ "(select real_name from pmt_user uu where uu.user_id=pu.user_id) real_name, "
				+ "(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=0) noconn_count,"
				+ "(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=1 and wstate=8) follow_count,"
				+ "(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=2) success_count,"
				+ "(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state in (1,3) and wstate=9) failure_count,"
				+ "cmin,cmax,agent_cmaxnum,agent_cnum from pmt_user pu "
				+ "left join cmt_client c on pu.user_id=c.assign_agent "
				+ "left join dst_clientset cs on pu.user_id = cs.agent_id "
				+ "where pu.user_id>=0 and pu.user_id = '" + user_id
				+ "' group by pu.user_id,assign_agent,pu.user_name ";
		return (AgentAssignBean) udao.getBeanBySql(
				sql, AgentAssignBean.class);
	}

	/**
	 * 电话回访日报
	 * 
	 * @return
	 */
	@Override
	public StatisticsBean dhwhrbean(String user_id) {
		// The inner query counts each agent's log rows by result type (c1 to c4 for cstate1 values
		// 1 to 4) and by contact mode (a2 to a10 for astate values 2 to 10), grouped by call time;
		// the outer query keeps today's rows and sums them for the given agent.
		String sql = " select aid,userid,username,calltime,uid, "
				+ "sum(c1) c1,sum(c2) c2,sum(c3) c3,sum(c4) c4, "
				+ "sum(a2) a2,sum(a3) a3,sum(a4) a4,sum(a5) a5,sum(a6) a6, "
				+ "sum(a7) a7,sum(a8) a8,sum(a9) a9,sum(a10) a10 from ( "
				+ "select a.aid,b.user_name userid,b.real_name username,b.user_id uid, "
				+ "date_format(a.calltime,'%Y-%m-%d') calltime, "
				+ "sum(case when a.cstate1=1 then 1 else 0 end) c1, "
				+ "sum(case when a.cstate1=2 then 1 else 0 end) c2, "
				+ "sum(case when a.cstate1=3 then 1 else 0 end) c3, "
				+ "sum(case when a.cstate1=4 then 1 else 0 end) c4, "
				+ "sum(case when a.astate=2 then 1 else 0 end) a2, "
				+ "sum(case when a.astate=3 then 1 else 0 end) a3, "
				+ "sum(case when a.astate=4 then 1 else 0 end) a4, "
				+ "sum(case when a.astate=5 then 1 else 0 end) a5, "
				+ "sum(case when a.astate=6 then 1 else 0 end) a6, "
				+ "sum(case when a.astate=7 then 1 else 0 end) a7, "
				+ "sum(case when a.astate=8 then 1 else 0 end) a8, "
				+ "sum(case when a.astate=9 then 1 else 0 end) a9, "
				+ "sum(case when a.astate=10 then 1 else 0 end) a10 "
				+ "from mit_task_calloutlogextend a,pmt_user b "
				+ "where a.aid=b.user_id "
				+ "group by a.aid,b.user_name,b.real_name,a.calltime "
				+ ") aa where DATE_FORMAT(calltime,'%Y-%m-%d')=CURRENT_DATE()";
		sql += " and aid='" + user_id + "' group by uid";

		return (StatisticsBean) udao.getBeanBySql(sql,
				StatisticsBean.class);

	}

	/**
	 * 个人当日的订单，投诉，咨询统计
	 * 
	 * @return
	 */
	@Override
	public AgentOWStitcsBean gdbean(String user_id) {
		// All three sources are restricted to today's date.
		String askOrderDateFilter = " and date_format(c.ctime,'%Y-%m-%d')=CURRENT_DATE()";
		String complaintDateFilter = " and date_format(c.ctime,'%Y-%m-%d')=CURRENT_DATE()";
		String orderDateCondition = "  date_format(po.rq,'%Y-%m-%d')=CURRENT_DATE()";

		// Unions three per-employee counts for today: enquiries (wcid 2 joined to wst_askorder),
		// complaints (wcid 4 joined to wst_complaint) and orders, whose creator name is mapped to
		// a user id through pmt_user. The sums are then joined to the user's name and department
		// for the given user id; with no activity today there is no row to return.
		String sql = "select sum(askordercount) askordercount, sum(complaintcount) complaintcount,"
				+ "sum(rodercount) rodercount,empid,p.pusername,p.real_name,p.pddeptname "
				+ "from (select count(-1) askordercount,0 complaintcount,   0  rodercount ,c.empid "
				+ "from wst_stateoperate c,wst_askorder w where  c.wcid=2  and w.id = c.wjid  "
				+ askOrderDateFilter
				+ " group by c.empid union "

				+ "select 0 askordercount, count(-1) complaintcount  ,0  rodercount,c.empid "
				+ "from wst_stateoperate c,wst_complaint w where  c.wcid=4 and w.id = c.wjid "
				+ complaintDateFilter
				+ " group by "
				+ "c.empid union select 0 askordercount, 0 complaintcount,  count(-1) rodercount,(select  user_id from pmt_user p "
				+ "where p.user_name=po.creatperson ) empid  from prt_order po where "
				+ orderDateCondition
				+ " group by "
				+ " po.creatperson)  a,"
				+ "(select  p.user_id puserid,p.user_name pusername,p.real_name real_name,"
				+ "pd.dept_id pddeptid,pd.dept_name pddeptname  from pmt_user p ,pmt_dept pd "
				+ "where p.dept_id = pd.dept_id ) p "
				+ "where p.puserid = a.empid and p.puserid="
				+ user_id
				+ " "
				+ "group by a.empid,p.pusername,p.real_name ,p.pddeptname";

		return (AgentOWStitcsBean) udao.getBeanBySql(sql,
				AgentOWStitcsBean.class);
	}
}
