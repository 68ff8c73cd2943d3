/*
 * Builds SQL text and runs queries for daily-sales client assignment. It covers pending
 * applications for an agent, assignment task lists, client lists chosen by a list-type flag,
 * per-agent workload summaries, per-agent client caps and client-sharing rows. Some methods return
 * a SQL string for the caller to run; others run their query through udao and map rows onto beans.
 * Only the share insert and delete bind parameters, and they use the template. Request text that
 * ends up inside quoted literals is mostly passed through esc first, which doubles backslashes and
 * single quotes.
 */
package com.tordazo.cdao.dailysales;

import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.dailysales.AgentAssignBean;
import com.tordazo.bean.dailysales.ApplicationBean;
import com.tordazo.bean.dailysales.AssignLogBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.FormatUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

@Service
public class DailysalesDaoImpl implements DailysalesDao {

	/**
	 * Helper DAO used for bean-mapped list queries, single-bean queries, integer queries, inserts
	 * that name a key column, and reading the logged-in user from the request.
	 */
	@Autowired
	private IUtilsDao udao;
    /**
     * Used only by saveShare and delShare, for the parameter-bound batch insert and the delete.
     */
    @Autowired
    private SimpleJdbcTemplate sjt;

	/**
	 * 获取坐席待处理的申请列表
	 */
	@Override
	public List getAgentAppClientCount(String agentId) {
		// Picks applications still in state 0 for one agent, and turns atype into a label: 1
		// becomes 'singleApp' and every other value becomes 'batchApp'.
		StringBuilder querySqlString = new StringBuilder(
				"select aid, if(atype=1,'singleApp','batchApp') atype,  anum, astate, agent_id, atime  from dst_application where astate = 0 and agent_id = '");
		querySqlString.append(agentId).append("'");
		// Starts as an empty list, so a failing query leaves the caller with an empty list rather
		// than an exception; the stack trace is only printed.
		List agentAppList = new ArrayList();
		try {
			agentAppList = udao.getListBySql(querySqlString.toString(),
					ApplicationBean.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return agentAppList;
	}

	/**
	 * 获取总分配任务列表
	 */
	@Override
	public List getAssignList(DailysalesAssignBean dailysalesAssignBean) {
		// The trailing 1=1 lets later conditions start with "and"; as written, every row of
		// dst_sale_assign is returned.
		String query = "select assign_id, assign_name, assign_remark, assign_time, assign_clientsum, assign_agentsum,assigner, assign_usefullifes, assign_usefullifee, assign_rule from dst_sale_assign where 1=1 ";
		List assignList = new ArrayList();
		try {
			assignList = udao.getListBySql(query, DailysalesAssignBean.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return assignList;
	}

	@Override
	public String getAssignListSql(DailysalesAssignBean dailysalesAssignBean) {
		// Only builds the SQL; the caller runs it. The user_name subselect resolves the assigner
		// id to that user's real name.
		StringBuffer query = new StringBuffer("select assign_id, assign_name, assign_remark, assign_time, assign_clientsum, assign_agentsum,assigner,");
		query.append(" (select real_name from pmt_user where user_id=assigner) user_name,");
		query.append(" assign_usefullifes, assign_usefullifee, assign_rule from dst_sale_assign where 1=1 ");
		String assigner = dailysalesAssignBean.getAssigner();
		if (null != assigner && !"".equals(assigner)) {
			// The assigner filter is a substring match on the login name (pmt_user.user_name), not
			// on real_name, and it matches any user whose name contains the text.
			query.append(" and assigner in (select user_id from pmt_user where user_name like '%").append(esc(assigner)).append("%')");
		}

		// 分配时间区间
		String assign_time = dailysalesAssignBean.getAssign_time();
		String assign_timeend = dailysalesAssignBean.getAssign_timeend();
		// Each bound is widened to a whole day: a start value D becomes assign_time >= 'D
		// 00:00:00' and an end value D becomes <= 'D 23:59:59'. Giving the same day for both
		// therefore selects that whole day.
		if (null != assign_time && !"".equals(assign_time)) {
			query.append(" and assign_time >= '").append(esc(assign_time)).append(" 00:00:00'");
		}
		if (null != assign_timeend && !"".equals(assign_timeend)) {
			query.append(" and assign_time <= '").append(esc(assign_timeend)).append(" 23:59:59' ");
		}
		// Newest assignments come first.
		query.append(" order by assign_time desc");
		return query.toString();
	}

	/**
	 * 保存日志_获取主键ID
	 */
	@Override
	public int saveLog(AssignLogBean assignLogBean) {
		// Inserts the log bean into dst_sale_log with log_id named as the key column, and returns
		// whatever int udao.save gives back.
		return this.udao.save("dst_sale_log", assignLogBean, "log_id");
	}

	/**
	 * 按列表类型拼接客户查询SQL
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public String getAssignAgentListSqlByFlag(String sign, String flag,
			String agent_id, String client_id, HttpServletRequest request) {

		// query collects the final select text; clientFilter collects extra "and ..." conditions
		// that are placed after the base where clause.
		StringBuffer query = new StringBuffer();
		StringBuffer clientFilter = new StringBuffer();
		// The session user under "userinfo" supplies the user id, department id and user type.
		// Branches that read it need a logged-in session, or those calls throw
		// NullPointerException.
		UserCTIBean bean = (UserCTIBean) request.getSession().getAttribute(
				"userinfo");
		String dept_type = request.getParameter("dept_type");
		String dept_id = request.getParameter("dept_id");
		String dept_level = request.getParameter("dept_level");
		// The department values are echoed back as request attributes so the view can show the
		// same selection again.
		request.setAttribute("dept_type", dept_type);
		request.setAttribute("dept_id", dept_id);
		request.setAttribute("dept_level", dept_level);
		// The base state filter compares c.contect_state with the flag. If flag is null this first
		// produces the text "null", but the check below clears it.
		String whereSql = " and c.contect_state=" + flag + "";
		// For flags 2 and 3 the work-state condition wstate=9 is added as well.
		if ("2".equals(flag) || "3".equals(flag)) {
			whereSql = " and c.contect_state =" + flag
					+ " and c.wstate=9 ";// 成功或待定时附加工作状态条件
		}
		// With no flag there is no state condition at all.
		if (flag == null || "".equals(flag)) {
			whereSql = "";
		}
		// where carries extra SQL from the request. It is used only for flags 0 to 3, after "|" is
		// turned into a single quote and "^" into "%", and only when FormatUtil.isPlainFilter
		// accepts the converted text. For example, "and c.x=|a^|" becomes "and c.x='a%'".
		String where = request.getParameter("where");
		// Measures the gap between today and the birthday while ignoring the year, by formatting
		// both into year 00. If that gap is over 180 days, today is moved into year 01 so that
		// dates across the year end come out close: a late-December birthday seen in early January
		// yields about a week, not almost a year. The result replaces the birthdate column name,
		// and the raw birthdate is selected as businesshall.
		String bdateFormatStr=" (case when  abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d')))>180 then abs(datediff(date_format(curdate(),'01-%m-%d'),date_format(birthdate,'00-%m-%d'))) else abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d'))) end) birthdate ";
		// Flag 21 lists the clients assigned to agent_id. It joins each client to that agent's
		// latest outbound call-log row (calltype 2, highest tclid per cid) to read three coded
		// states.
		if ("21".equals(flag)) {
			// 对接坐席列表查询
			query
					.append("select county,website,longitude,latitude, birthdate businesshall,datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
							+ "c.isshare,c.assign_agent,c.assign_date,c.cid,ce.cname,ce.telephone,c.check_date, ");
			query
					.append("c.state,c.contect_state,ce.homephone,ce.qq,ce.investment investment,ce.cremark, ");
			query
					.append(
							" (select name from tot_e_code where p_id = 1109 and value=coe.cstate1 ) temp5, ")
					.append(
							" (select name from tot_e_code where p_id = 1110 and value = coe.cstate2 ) temp6, ")
					.append(
							" (select name from tot_e_code where p_id = 1108 and value = coe.astate ) temp4 ");
			// The left join keeps clients that have no call-log row from this agent; their temp4
			// to temp6 values are then null.
			query
					.append(" from cmt_client c inner join cmt_client_expend ce on c.cid=ce.cid ")
					.append(" and c.assign_agent='" + agent_id + "' ")
					.append(
							" left join (select t1.cid,t1.aid,t1.cstate1,t1.cstate2,t1.astate from ")
							.append(
									"(select max(t.tclid) tclid2 from mit_task_calloutlogextend t where t.calltype = 2 and t.aid="
											+ agent_id
											+ " group by t.cid) t2,mit_task_calloutlogextend t1 ")
							.append(
									"where t1.tclid=t2.tclid2) coe on ce.cid = coe.cid and coe.aid="
											+ agent_id);
		} else {
			String ushare = request.getParameter("ushare");
			String formSql = "";
			// Flag 22 with ushare=1 reads through cmt_share for the given agent. whereSql is
			// replaced here, so the contect_state condition built above is dropped for this list.
			if ("22".equals(flag) && ushare != null && "1".equals(ushare)) {// 共享表
				formSql = ",cmt_share ush ";
				whereSql = " and ush.agentid=u.user_id and ush.cid=c.cid and ush.agentid="
						+ agent_id + "";
				query
						.append("select county,website,longitude,latitude, birthdate businesshall,datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
								+ " c.isshare,c.assign_agent,")
						.append(
								"(select u.user_name from cmt_share sh where sh.cid=c.cid and sh.id=(select max(sss.id) from cmt_share sss where sss.cid=c.cid )) shagentname,")
						.append("c.cid,ce.cname,ce.telephone,c.state,c.contect_state,")
						.append("ce.investment investment,ce.cremark ")
						.append("from cmt_client_expend ce,cmt_client c")
						.append(formSql)
						.append(",pmt_user u where c.cid=ce.cid " + whereSql + "");
			} else {
				// Unassigned list: a dept_level of "0" matches the class dept_id and its direct
				// children (id or pid equal to it). Any other level except "-1" matches that class
				// only. An empty or "-1" level adds no class filter.
				if ("4".equals(flag)) {// 未分配
					if (dept_level != null && !"".equals(dept_level)
							&& !"-1".equals(dept_level)) {
						if ("0".equals(dept_level)) {// 当前分类及其子分类
							clientFilter
									.append(
											" and c.classid in (select id from  cmt_client_class a where id='")
											.append(esc(dept_id)).append("' or pid='")
											.append(esc(dept_id)).append("' )");
						} else { // 指定分类
							clientFilter.append(" and c.classid='" + esc(dept_id) + "' ");
						}
					}					
				} else if ("0".equals(flag) || "1".equals(flag)//--0潜在列表 1跟进列表 2成功列表 3待定列表 4未分配列表
						|| "2".equals(flag)	|| "3".equals(flag)) {
					if (dept_type != null && !"".equals(dept_type)
							&& dept_level != null && !"0".equals(dept_level)) {// 收藏数据
						clientFilter
								.append(
										" and c.assign_agent='")
								.append(agent_id)
								.append("' and c.cid in (select clientid from cmt_collect_client a where userid=")
								.append(bean.getUser_id())
								.append(" and treeid='")
								.append(dept_id)
								.append("') ");
					} else {
						clientFilter.append(" and c.assign_agent='"+agent_id + "' ");
					}
				} else if ("5".equals(flag)) {// 坐席部门分配查询
					if (dept_type != null && !"".equals(dept_type)
							&& dept_level != null) {
						if ("1".equals(dept_type)) {// 当前坐席
							clientFilter.append("  and c.assign_agent='" + esc(dept_id)
									+ "'");
						} else {
							if ("0".equals(dept_level) || "1".equals(dept_level)) {
							} else if ("2".equals(dept_level)) { 
								// 科室
								clientFilter
										.append(
												"  and c.assign_agent in (select user_id from pmt_user where dept_id in (select dept_id from pmt_dept where dept_id=")
										.append("'").append(esc(dept_id)).append("' or parent_id='")
										.append(esc(dept_id)).append("'))  ");
							} else if ("3".equals(dept_level)) {
								// 坐席组
								clientFilter
										.append(
												" and c.assign_agent in (select user_id from pmt_user where dept_id=")
										.append("'").append(esc(dept_id)).append("') ");
							}
						}
					} else {
						// Without a department choice, the list falls back to the agents in the
						// session user's own department.
						clientFilter
								.append(
										" and c.assign_agent in (select user_id from pmt_user where dept_id=")
										.append(bean.getDept_id())
										.append(") ");
					}
				} else if ("6".equals(flag)) {// 客户共享查询
				}
				// Every statement from here to the end of the branch runs for all flags except 21
				// and the shared 22 list.
				request.setAttribute("user_type", bean.getUser_type());
				String astate = request.getParameter("astate");
				// Each of the filters that follow is added only when its parameter is non-empty.
				if (null != astate && !"".equals(astate)) {
					clientFilter.append(" and c.astatename= '" + esc(astate) + "'");
				}
				String cstate1 = request.getParameter("cstate1");
				// The prompt option of the select box counts as no choice.
				if (cstate1 != null && !"".equals(cstate1)
						&& !"请选择".equals(cstate1)) {
					clientFilter.append(" and c.cstatename1= '" + esc(cstate1) + "'");
				}
				String client_name = request.getParameter("client_name");
				if (client_name != null && !"".equals(client_name)) {
					clientFilter.append(" and ce.cname  like '%" + esc(client_name) + "%'");
				}
				String client_phone = request.getParameter("client_phone");
				if (client_phone != null && !"".equals(client_phone)) {
					clientFilter.append(" and ce.telephone like '%" + esc(client_phone)
							+ "%'");
				}
				String call_date1 = request.getParameter("call_date1");
				String call_date2 = request.getParameter("call_date2");
				String callrecord = request.getParameter("callrecord");
				// Call-date and reserve-date bounds are compared exactly as given. Assign, order
				// and import dates are instead widened to 00:00:00 and 23:59:59, as in
				// getAssignListSql.
				if (call_date1 != null && !"".equals(call_date1)) {
					clientFilter.append(" and c.call_date >='" + esc(call_date1) + "'");
				}
				if (null != call_date2 && !"".equals(call_date2)) {
					clientFilter.append(" and c.call_date <='" + esc(call_date2) + "'");
				}
				if (callrecord != null && !"".equals(callrecord)) {
					clientFilter.append(" and c.callrecord like '%" + esc(callrecord)
							+ "%'");
				}
				String cimpbatch = request.getParameter("cimpbatch");
				if (cimpbatch != null && !"".equals(cimpbatch)) {
					clientFilter
							.append(" and c.cimpbatch = '" + esc(cimpbatch)
									+ "'");
				}
				String assign_date1 = request.getParameter("assign_date1");
				String assign_date2 = request.getParameter("assign_date2");
				if (assign_date1 != null && !"".equals(assign_date1)) {
					clientFilter.append(" and c.assign_date >= '" + esc(assign_date1)
							+ " 00:00:00'");
				}
				if (assign_date2 != null && !"".equals(assign_date2)) {
					clientFilter.append(" and c.assign_date <= '" + esc(assign_date2)
							+ " 23:59:59'");
				}
				String yuyue_date1 = request.getParameter("yuyue_date1");
				String yuyue_date2 = request.getParameter("yuyue_date2");
				if (yuyue_date1 != null && !"".equals(yuyue_date1)) {
					clientFilter.append(" and c.reservedate >= '" + esc(yuyue_date1) + "'");
				}
				if (yuyue_date2 != null && !"".equals(yuyue_date2)) {
					clientFilter.append(" and c.reservedate <= '" + esc(yuyue_date2) + "'");
				}
				String order_date1 = request.getParameter("order_date1");
				String order_date2 = request.getParameter("order_date2");
				if (order_date1 != null && !"".equals(order_date1)) {
					clientFilter.append(" and c.orderdate >= '" + esc(order_date1)
							+ " 00:00:00'");
				}
				if (order_date2 != null && !"".equals(order_date2)) {
					clientFilter.append(" and c.orderdate <= '" + esc(order_date2)
							+ " 23:59:59'");
				}
				String cremark = request.getParameter("cremark");
				if (cremark != null && !"".equals(cremark)) {
					clientFilter.append("  and c.cid in (select cid from cmt_remark "
							+ "where remark like '%" + esc(cremark) + "%')");
				}
				// The filter values are echoed back as request attributes so the search form keeps
				// them.
				request.setAttribute("call_date1", call_date1);
				request.setAttribute("call_date2", call_date2);
				request.setAttribute("callrecord", callrecord);
				request.setAttribute("cimpbatch", cimpbatch);
				request.setAttribute("assign_date1", assign_date1);
				request.setAttribute("assign_date2", assign_date2);
				request.setAttribute("client_name", client_name);
				request.setAttribute("client_phone", client_phone);
				request.setAttribute("cremark", cremark);
				String datetime = "";
				String orderStr = "";
				// Potential list. Signs 1 to 5 keep clients assigned within 1, 7, 30, 90 or 365
				// days; for example, sign 2 adds datediff(now(),c.assign_date)<=7. Sign 6 needs a
				// callback time, 8 a wxid and 9 the star flag. Any other sign adds nothing.
				if ("0".equals(flag)) {// 潜在列表
					datetime = "datediff(now(),c.assign_date)";
					if ("1".equals(sign)) {// 一天
						clientFilter.append(" and " + datetime + "<=1 ");
					} else if ("2".equals(sign)) {// 一周
						clientFilter.append(" and  " + datetime + "<=7 ");
					} else if ("3".equals(sign)) { // 一个月
						clientFilter.append(" and  " + datetime + "<=30 ");
					} else if ("4".equals(sign)) { // 三个月
						clientFilter.append(" and  " + datetime + "<=90 ");
					} else if ("5".equals(sign)) { // 一年
						clientFilter.append(" and  " + datetime + "<=365 ");
					} else if ("6".equals(sign)) {//已回电
						clientFilter.append(" and  length(c.retime)>0 ");
					}else if ("8".equals(sign)) {//已到访
						clientFilter.append(" and  length(c.wxid)>0 ");
					}else if ("9".equals(sign)) {//星标客户
						clientFilter.append(" and  starflag=1 ");
					}
					orderStr = " order by c.assign_date desc ";
				} else if ("1".equals(flag) || "3".equals(flag) || "6".equals(flag)) {// 跟进列表，待定列表，共享列表
					datetime = "datediff(now(),c.check_date)";
					if ("1".equals(sign)) {// 一天
						clientFilter.append(" and " + datetime + ">1 ");
					} else if ("2".equals(sign)) {// 一周
						clientFilter.append(" and  " + datetime + ">7 ");
					} else if ("3".equals(sign)) { // 一个月
						clientFilter.append(" and  " + datetime + ">30 ");
					} else if ("4".equals(sign)) { // 三个月
						clientFilter.append(" and  " + datetime + ">90 ");
					} else if ("5".equals(sign)) { // 一年
						clientFilter.append(" and  " + datetime + ">365 ");
					} else if ("6".equals(sign)) {//已回电
						clientFilter.append(" and  length(c.retime)>0 ");
					}else if ("8".equals(sign)) {//已到访
						clientFilter.append(" and  length(c.wxid)>0 ");
					}else if ("9".equals(sign)) {//星标客户
						clientFilter.append(" and  starflag=1 ");
					}
					// Share list: sharetype "1" shows clients the session user shared out
					// (fromid), and any other value shows clients shared to that user (toid). Both
					// also require isshare=1.
					if("6".equals(flag)){
						String sharetype = request.getParameter("sharetype");
						System.out.println("sharetype:"+sharetype);
						if(sharetype != null && "1".equals(sharetype)){
							clientFilter.append(" and c.cid in (select cid from z_client_share where fromid='"+bean.getUser_id()+"')");
						}else{
							clientFilter.append(" and c.cid in (select cid from z_client_share where toid='"+bean.getUser_id()+"')");
						}
						request.setAttribute("sharetype", sharetype);
						clientFilter.append(" and  isshare=1 ");
					}  
					orderStr = "order by c.check_date desc";
				} else if ("2".equals(flag)) {// 成功列表
					datetime = "datediff(now(),c.orderdate)";
					if ("1".equals(sign)) {// 一天
						clientFilter.append(" and " + datetime + "<=1 ");
					} else if ("2".equals(sign)) {// 一周
						clientFilter.append(" and  " + datetime + "<=7 ");
					} else if ("3".equals(sign)) { // 一个月
						clientFilter.append(" and  " + datetime + "<=30 ");
					} else if ("4".equals(sign)) { // 三个月
						clientFilter.append(" and  " + datetime + "<=90 ");
					} else if ("5".equals(sign)) { // 一年
						clientFilter.append(" and  " + datetime + "<=365 ");
					} else if ("6".equals(sign)) {//已回电
						clientFilter.append(" and  length(c.retime)>0 ");
					}else if ("8".equals(sign)) {//已到访
						clientFilter.append(" and  length(c.wxid)>0 ");
					}else if ("9".equals(sign)) {//星标客户
						clientFilter.append(" and  starflag=1 ");
					}
					orderStr = "order by c.orderdate desc";
				} else if ("4".equals(flag)) {
					datetime = "datediff(now(),ce.impdate)";
					if ("1".equals(sign)) {// 一天
						clientFilter.append(" and " + datetime + "<=1 ");
					} else if ("2".equals(sign)) {// 一周
						clientFilter.append(" and  " + datetime + "<=7 ");
					} else if ("3".equals(sign)) { // 一个月
						clientFilter.append(" and  " + datetime + "<=30 ");
					} else if ("4".equals(sign)) { // 三个月
						clientFilter.append(" and  " + datetime + "<=90 ");
					} else if ("5".equals(sign)) { // 一年
						clientFilter.append(" and  " + datetime + "<=365 ");
					} else if ("6".equals(sign)) {//已回电
						clientFilter.append(" and  length(c.retime)>0 ");
					}else if ("7".equals(sign)) {
						clientFilter.append(" and  isapp=1 and c.cid in (select cid from cmt_client_apply where user_id='"
								+ bean.getUser_id() + "' )");
					}else if ("8".equals(sign)) {//已到访
						clientFilter.append(" and  length(c.wxid)>0 ");
					}else if ("9".equals(sign)) {//星标客户
						clientFilter.append(" and  starflag=1 ");
					}
				}
				String queryparam = request.getParameter("queryparam");
				if (queryparam != null && !"".equals(queryparam)) {
					// Escaped once and reused, so a single search term is matched as a substring
					// against eight contact columns joined with "or" inside one bracket.
					String escapedQuery = esc(queryparam);
					clientFilter.append(" and (ce.cname  like '%" + escapedQuery + "%' "
							+ "or ce.telephone like '%" + escapedQuery + "%' "
							+ "or ce.theircompany like '%" + escapedQuery + "%' "
							+ "or ce.homephone like '%" + escapedQuery + "%' "
							+ "or ce.phone like '%" + escapedQuery + "%' "
							+ "or ce.email like '%" + escapedQuery + "%' "
							+ "or ce.qq like '%" + escapedQuery + "%' "
							+ "or ce.msn like '%" + escapedQuery + "%')");
				}
				request.setAttribute("queryparam", queryparam);
				String starimptime = request.getParameter("starimptime");
				String endimptime = request.getParameter("endimptime");
				if (null != starimptime && !"".equals(starimptime)) {
					clientFilter.append(" and ce.impdate >= '" + esc(starimptime)
							+ " 00:00:00'");
				}
				if (null != endimptime && !"".equals(endimptime)) {
					clientFilter.append(" and ce.impdate <= '" + esc(endimptime)
							+ " 23:59:59'");
				}
				request.setAttribute("starimptime", starimptime);
				request.setAttribute("endimptime", endimptime);
				// With an accepted where text, the inner join to cmt_client_fieldtemp limits
				// results to clients that have a row there. The converted text goes after the
				// filters and before the order clause.
				if ("0".equals(flag)) {// 潜在
					if (null != where && !"".equals(where) && FormatUtil.isPlainFilter(where.replace("|", "'").replace("^", "%"))) {
						query
								.append("select county,website,longitude,latitude, wxid,left(cname,1) hidecname,right(telephone,4) hidetel,cstatename1, birthdate businesshall,datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
										+ "c.isshare,c.assign_agent,date_format(c.assign_date,'%m月%d日') assign_date,'' shagentname,ce.homephone,ce.qq,")
								.append("'' temp5,")
								.append("'' temp4, ")
								.append("c.cid,ce.cname,ce.telephone,c.state,c.contect_state,c.website_cid,date_format(ce.impdate,'%m月%d日') impdate,")
								.append("ce.investment investment,ce.cremark,c.call_date,ce.beizhu,ce.starflag,ce.csex,date_format(c.check_date,'%m月%d日 %H:%i') check_date,c.readcount,")
								.append("ce.theircompany,c.retime,(select real_name from pmt_user pm where pm.user_id= assign_agent) assign_agent_name ")
								.append("from cmt_client_expend ce,cmt_client c,cmt_client_fieldtemp cm ")
								.append("where c.cid=ce.cid and  c.cid=cm.cid ")
								.append(whereSql)
								.append(clientFilter)
								.append(
										where.replace("|", "'").replace("^", "%"))
								.append(orderStr);
					} else {
						query
								.append("select county,website,longitude,latitude, wxid, left(cname,1) hidecname,right(telephone,4) hidetel,cstatename1, birthdate businesshall,datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
										+ "c.isshare,c.assign_agent,date_format(c.assign_date,'%m月%d日') assign_date,'' shagentname,ce.homephone,ce.qq,")
								.append("'' temp5,")
								.append("'' temp4, ")
								.append("c.cid,ce.cname,ce.telephone,c.state,c.contect_state,c.website_cid,date_format(ce.impdate,'%m月%d日') impdate,")
								.append("ce.investment investment,ce.cremark,c.call_date,ce.beizhu,ce.starflag,ce.csex,date_format(c.check_date,'%m月%d日 %H:%i') check_date")
								.append(",c.readcount,ce.theircompany,c.retime,(select real_name from pmt_user pm where pm.user_id= assign_agent) assign_agent_name  ")
								.append("from cmt_client_expend ce,cmt_client c where c.cid=ce.cid ")
								.append(whereSql).append(clientFilter).append(orderStr);
					}
				} else if ("1".equals(flag) || "2".equals(flag) || "3".equals(flag)) {// 跟进列表，成功列表，待定列表
					// These lists use contect_state = flag directly instead of whereSql, so the
					// wstate=9 condition from above is not applied to flags 2 and 3 here. ddsum
					// counts the client's orders.
					if (null != where && !"".equals(where) && FormatUtil.isPlainFilter(where.replace("|", "'").replace("^", "%"))) {
						query
								.append("select county,website,longitude,latitude, wxid,left(cname,1) hidecname,right(telephone,4) hidetel,cstatename1, birthdate businesshall, datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
										+ " c.isshare,ce.csex,date_format(c.check_date,'%m月%d日 %H:%i') check_date,ce.starflag,ce.beizhu,cstatename1 temp5,"
										+ "astatename temp4,  c.assign_agent,date_format(c.assign_date,'%m月%d日') assign_date,'' shagentname,ce.homephone,ce.qq,c.call_date,")
								.append(
										" c.cid,ce.cname,ce.telephone,c.state,c.contect_state,ce.investment investment,c.website_cid,ce.cremark,c.reservedate,date_format(ce.impdate,'%m月%d日') impdate,")
								.append(
										" c.reservetime,'1' sign1,'0' sign2,'0' sign3,c.readcount,ce.theircompany,c.retime,")
								.append(
										" (select count(1) from prt_order pr where pr.cid=c.CID) ddsum,date_format(c.orderdate,'%m月%d日') orderdate,(select real_name from pmt_user pm where pm.user_id= assign_agent) assign_agent_name  ")
								.append(
										"  from cmt_client_expend ce,cmt_client c,cmt_client_fieldtemp cm ")
								.append(
										" where c.cid=ce.cid and  c.cid=cm.cid  and c.contect_state =")
								.append(flag).append(clientFilter).append(
										where.replace("|", "'").replace("^", "%"))
								.append(orderStr);
					} else {
						// Without a where text, readcount is counted from the call-log table
						// instead of being read from c.readcount.
						query
								.append("SELECT county,website,longitude,latitude, wxid,  left(cname,1) hidecname,right(telephone,4) hidetel,cstatename1,birthdate businesshall, datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
										+ "c.isshare,ce.csex,date_format(c.check_date,'%m月%d日 %H:%i') check_date,ce.starflag,ce.beizhu,cstatename1 temp5,"
										+ "astatename temp4,  c.assign_agent,date_format(c.assign_date,'%m月%d日') assign_date,'' shagentname,ce.homephone,ce.qq,c.call_date,")
								.append(
										" c.cid,ce.cname,ce.telephone,c.state,c.contect_state,ce.investment investment,c.website_cid,ce.cremark,c.reservedate,c.reservetime,'1' sign1,")
								.append(
										"'0' sign2,'0' sign3,date_format(ce.impdate,'%m月%d日') impdate,")
								.append(
										" (select count(1) from mit_task_calloutlogextend cle where cle.cid = c.cid) readcount,")
								.append(
										" ce.theircompany,c.retime,(select count(1) from prt_order pr where pr.cid=c.CID) ddsum,date_format(c.orderdate,'%m月%d日') orderdate,(select real_name from pmt_user pm where pm.user_id= assign_agent) assign_agent_name ")
								.append(
										"  FROM cmt_client_expend ce,cmt_client c ")
								.append(
										" WHERE c.cid=ce.cid   and c.contect_state =")
								.append(flag).append(clientFilter).append(orderStr);
					}
				} else if ("4".equals(flag)) {// 未分配
					// assign_agent=0 marks unassigned clients. No order clause is appended, so row
					// order is left to the database.
					query
							.append("select county,website,longitude,latitude, wxid, left(cname,1) hidecname,right(telephone,4) hidetel,isapp, cstatename1,birthdate businesshall, datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
									+ "c.isshare,c.assign_agent,date_format(c.assign_date,'%m月%d日') assign_date,'' shagentname,ce.homephone,ce.qq,")
							.append("'' temp5,")
							.append("'' temp4, ")
							.append("c.cid,ce.cname,ce.telephone,c.state,c.contect_state,c.website_cid,date_format(ce.impdate,'%m月%d日') impdate,")
							.append("ce.investment investment,ce.cremark,c.call_date,ce.beizhu,ce.starflag,ce.csex,date_format(c.check_date,'%m月%d日 %H:%i') check_date,c.readcount,ce.theircompany,")
							.append(
									"c.retime ,(select real_name from pmt_user pm where pm.user_id= assign_agent) assign_agent_name ")
							.append(
									"from cmt_client_expend ce,cmt_client c where c.cid=ce.cid   and assign_agent=0  ");
					query.append(clientFilter);
				} else if ("5".equals(flag)) {// 已分配
					// assign_agent>0 marks assigned clients, again with no order clause.
					query
							.append("select county,website,longitude,latitude, wxid, left(cname,1) hidecname,right(telephone,4) hidetel,cstatename1, birthdate businesshall, datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
									+ "c.isshare,c.assign_agent,date_format(c.assign_date,'%m月%d日') assign_date,'' shagentname,ce.homephone,ce.qq,")
							.append("'' temp5,")
							.append("'' temp4, ")
							.append("c.cid,ce.cname,ce.telephone,c.state,c.contect_state,c.website_cid,date_format(ce.impdate,'%m月%d日') impdate,")
							.append("ce.investment investment,ce.cremark,c.call_date,ce.beizhu,ce.starflag,ce.csex,date_format(c.check_date,'%m月%d日 %H:%i') check_date,c.readcount,")
							.append(
									"ce.theircompany,c.retime,(select real_name from pmt_user pm where pm.user_id= assign_agent) assign_agent_name  ")
							.append(
									"from cmt_client_expend ce,cmt_client c where c.cid=ce.cid   and assign_agent>0  ");
					query.append(clientFilter);
				} else if ("6".equals(flag)) {// 共享
					query
							.append("select county,website,longitude,latitude, wxid, left(cname,1) hidecname,right(telephone,4) hidetel,cstatename1,  birthdate businesshall, datediff(retime,now()) disease_time ,"+bdateFormatStr+", "
									+ "c.isshare,c.assign_agent,date_format(c.assign_date,'%m月%d日') assign_date,'' shagentname,ce.homephone,ce.qq,")
							.append("'' temp5,")
							.append("'' temp4, ")
							.append("c.cid,ce.cname,ce.telephone,c.state,c.contect_state,c.website_cid,date_format(ce.impdate,'%m月%d日') impdate,")
							.append("ce.investment investment,ce.cremark,c.call_date,ce.beizhu,ce.starflag,ce.csex,date_format(c.check_date,'%m月%d日 %H:%i') check_date,c.readcount,")
							.append(
									"ce.theircompany,c.retime,(select real_name from pmt_user pm where pm.user_id= assign_agent) assign_agent_name  ")
							.append(
									"from cmt_client_expend ce,cmt_client c  where c.cid=ce.cid   ");
					// The share conditions were already placed in clientFilter above, so this
					// branch only adds them and the check_date ordering.
					query.append(clientFilter + " " + orderStr);
				}
			}
		}
		// A flag matching none of the branches, or flag 22 without ushare=1, leaves query empty
		// and returns an empty string.
		return query.toString();
	}

	/*
	 * 新增分配任务
	 */
	@Override
	public int saveAssign(DailysalesAssignBean dailysalesAssignBean) {
		// Inserts the task bean into dst_sale_assign with assign_id named as the key column, and
		// returns the int from udao.save.
		return this.udao.save("dst_sale_assign", dailysalesAssignBean,
				"assign_id");
	}

	/**
	 * 获取坐席情况
	 */
	@Override
	public String getAgentCase(AgentAssignBean agentAssignBean, String did) {

		StringBuffer queryAgentCase = new StringBuffer("");
		// One row per user and assigned agent. Because the join is a left join and count skips
		// nulls, a user with no clients gets assign_count 0.
		queryAgentCase
				.append("select pu.user_id agent_id,count(assign_agent) assign_count,user_name agent_name,(select real_name from pmt_user uu where uu.user_id=pu.user_id) real_name, ");
		
		// The four subqueries count the agent's clients by contact state 0 to 3, independent of
		// the other filters.
		queryAgentCase
				.append("(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=0) noconn_count,");
		queryAgentCase
				.append("(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=1 ) follow_count,");
		queryAgentCase
				.append("(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=2) success_count,");
		queryAgentCase
				.append("(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=3) failure_count,");
		
		// cmin, cmax, agent_cmaxnum and agent_cnum come from the agent's dst_clientset row, and
		// are null when the agent has none.
		queryAgentCase
				.append("cmin,cmax,agent_cmaxnum,agent_cnum from pmt_user pu left join cmt_client c on pu.user_id=c.assign_agent  left join dst_clientset cs on pu.user_id = cs.agent_id ");
		queryAgentCase.append("where pu.user_id>=0 ");

		String deptId = agentAssignBean.getDept_id();
		// The bean's department wins; did is the fallback, so one of the two always limits the
		// users.
		if (deptId != null && !"".equals(deptId)) {
			queryAgentCase.append(" and pu.user_id in (select user_id from pmt_user where dept_id = "
											+ deptId + ")");
		} else {
			queryAgentCase.append(" and pu.user_id in (select user_id from pmt_user where dept_id = "
							+ did + ")");
		}
		String assignAgent = agentAssignBean.getAgent_id();
		if (assignAgent != null && !"".equals(assignAgent)) {
			queryAgentCase
					.append(" and pu.user_id = '" + assignAgent + "'");
		}
		// Only the name filter is escaped; it matches any user whose real_name contains the text.
		String assignAgentName = agentAssignBean.getAgent_name();
		if (assignAgentName != null && !"".equals(assignAgentName)) {
			queryAgentCase.append(" and pu.real_name like '%"
					+ esc(assignAgentName) + "%'");
		}
		queryAgentCase.append(" group by pu.user_id,assign_agent,pu.user_name ");
		return queryAgentCase.toString();
	}
	/**
	 * 分配中的数据监控
	 * 获取坐席情况
	 */
	@Override
	public String getAgentCaseMonitor(AgentAssignBean agentAssignBean) {

		StringBuffer queryAgentCase = new StringBuffer("");
		queryAgentCase
				.append("select pu.user_id agent_id,count(assign_agent) assign_count,user_name agent_name,(select real_name from pmt_user uu where uu.user_id=pu.user_id) real_name, ");
		
		queryAgentCase
				.append("(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=0) noconn_count,");
		// Unlike getAgentCase, follow_count needs wstate=8 and failure_count needs wstate=9.
		queryAgentCase
				.append("(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=1 and wstate=8) follow_count,");
		queryAgentCase
				.append("(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state=2) success_count,");
		queryAgentCase
				.append("(select count(1) from cmt_client sc where sc.assign_agent=c.assign_agent and contect_state =3 and wstate=9) failure_count,");
		
		// gqsum counts the agent's state-0 clients whose assignment is older, in days, than the
		// ctime set for that agent in dst_clientset.
		queryAgentCase
				.append("cmin,cmax,agent_cmaxnum,agent_cnum,   "
						+ "(select  count(1)   from cmt_client sc   where sc.assign_agent = c.assign_agent and contect_state = 0 and datediff(sysdate(),sc.assign_date)>(select ctime from dst_clientset where agent_id=pu.user_id))  gqsum"
						+ " from pmt_user pu left join cmt_client c on pu.user_id=c.assign_agent  left join dst_clientset cs on pu.user_id = cs.agent_id ");


		queryAgentCase.append("where pu.user_id>=0 ");

		String deptId = agentAssignBean.getDept_id();
		// There is no fallback department here: with no dept_id, every user with id >= 0 is
		// included.
		if (deptId != null && !"".equals(deptId)) {
			queryAgentCase.append(" and pu.user_id in (select user_id from pmt_user where dept_id = "
											+ deptId + ")");
		}
		String assignAgent = agentAssignBean.getAgent_id();
		if (assignAgent != null && !"".equals(assignAgent)) {
			queryAgentCase
					.append(" and pu.user_id = '" + assignAgent + "'");
		}
		String assignAgentName = agentAssignBean.getAgent_name();
		if (assignAgentName != null && !"".equals(assignAgentName)) {
			queryAgentCase.append(" and pu.real_name like '%"
					+ esc(assignAgentName) + "%'");
		}
		queryAgentCase.append(" group by pu.user_id,assign_agent,pu.user_name ");
		return queryAgentCase.toString();
	}

	@Override
	public DailysalesAssignBean getDailysalesAssignBean(
			DailysalesAssignBean dailysalesAssignBean) {
		// The assigner column is returned as the assigner's real name rather than the id.
		StringBuffer query = new StringBuffer(
				"select assign_id, assign_name, assign_remark, assign_time, assign_clientsum,"
				+ "assign_agentsum,(select real_name from pmt_user where user_id=assigner) assigner, assign_usefullifes, assign_usefullifee,"
				+ " assign_rule, assgin_type from dst_sale_assign where 1=1 ");
		String assign_id = dailysalesAssignBean.getAssign_id();
		if (assign_id != null && !"".equals(assign_id)) {
			query.append(" and assign_id=" + assign_id);
		}
		return (DailysalesAssignBean) udao
				.getBeanBySql(query.toString(), DailysalesAssignBean.class);
	}

	@Override
	public List getClientByAssignId(String assignId) {
		List clientList = new ArrayList();
		try {
			// Runs the SQL from getClientByAssignIdSql; any failure is printed and an empty list
			// is returned.
			String queryClient = getClientByAssignIdSql(assignId);
			clientList = udao.getListBySql(queryClient, ClientBean.class);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return clientList;
	}

	/**
	 * 根据分配ID获取客户列表SQL
	 */
	@Override
	public String getClientByAssignIdSql(String assignId) {
		// The result has the shape "select dst_agentid, t.* from (clients) t, (log details for
		// dst_logid) t1 where t.cid=t1.dst_clientid", so it lists only clients recorded in that
		// assignment log. dst_agentid carries the agent's user_name.
		StringBuffer retSql = new StringBuffer("select dst_agentid,t.* from (");
		StringBuffer queryClientIds = new StringBuffer(
				"select dst_clientid,(select user_name from pmt_user where user_id=dst_agentid) dst_agentid from dst_salelog_details where dst_logid="
						+ assignId);

		// ctype turns contact states 0 to 3 into list names, and any other state gives null.
		StringBuffer queryClient = new StringBuffer(
				"select c.cstatename1,c.cid,(case contect_state when 0 then '潜在' when 1 then '跟进' when 2 then '成功' when 3 then '待定' end) ctype,ce.cname,assign_id,ce.telephone,ce.impdate,c.contect_state,(select real_name from pmt_user where user_id=c.assign_agent) assign_agent  from cmt_client c,cmt_client_expend ce where c.cid=ce.cid ");
		if (null != assignId && !"".equals(assignId)) {
			queryClient.append(") t,(").append(queryClientIds).append(") t1");
		}
		retSql.append(queryClient).append(" where t.cid=t1.dst_clientid");
		return retSql.toString();
	}

	/**
	 * 根据坐席ID获取坐席客户上限
	 */
	@Override
	public int getMaxOwnerCount(String agentId) {
		// The cap is agent_cnum from the agent's dst_clientset row.
		String queryMaxOwnerCount = "select agent_cnum from dst_clientset where agent_id = '"
				+ agentId + "'";
		return udao.queryFoInt(queryMaxOwnerCount);
	}

	/**
	 * 根据坐席ID获取当前坐席客户数
	 */
	@Override
	public int getOwnerCount(String agentId) {
		// Only states 0, 1 and 3 count toward the cap, so successful clients (state 2) do not use
		// up an agent's capacity.
		String queryOwnerCount = "select count(*) from cmt_client where assign_agent = '"
				+ agentId + "' and contect_state in (0,1,3)";
		return udao.queryFoInt(queryOwnerCount);
	}

	/**
	 * 判断该坐席是否超过所设置的上限
	 */
	@Override
	public boolean ifAssign(String agentId) {
		int maxOwner = getMaxOwnerCount(agentId);
		int owner = getOwnerCount(agentId);
		// With a cap of 50, an agent holding 50 clients gets false and one holding 49 gets true.
		if (owner >= maxOwner) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * 自动分配
	 */
	public List autoAssign(List clientList, List agentList) {
		return null;
	}
	/**
	 * 自动分配
	 */
	@Override
	public List autoAssign(List clientList,List agentList,String assignType,boolean isAppFirst) {
		return null;
	}
	
	/**
	 * 执行保存客户共享操作
	 */
	@Override
	public boolean saveShare(HttpServletRequest request) throws Exception{
		boolean bflag = false;
		String cid = request.getParameter("cid");
		String agent = request.getParameter("agents");
		String user_id = udao.getUserInfo(request).getUser_id();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
		if(null != cid && !"".equals(cid) && null != agent && !"".equals(agent)){
			// Both parameters are comma lists, and each row gets cid, agentid, sharing user id and
			// the current time formatted to seconds.
			String[] cids = cid.split(",");
			String[] agents = agent.split(",");
			List<Object[]> listArray = new ArrayList<Object[]>();
			//处理客户ID
			if(cids.length>1){
				for (String value : cids) {
					for (String agentId : agents) {
						if(agents.length==1 || agentId.indexOf("d_") == -1){
							Object[] array = { value,agentId,user_id,sdf.format(new Date())};
							listArray.add(array);
						}
					}
				}
			}
			//处理坐席ID、部门
			if(cids.length==1 && agents.length>1){
				for (String value : agents) {
					if(value.indexOf("d_") == -1){
						Object[] array = { cids[0],value,user_id,sdf.format(new Date())};
						listArray.add(array);
					}
				}
			}
			//客户 坐席，一对一
			if(cids.length==1 && agents.length==1){
				Object[] array = { cids[0],agents[0],user_id,sdf.format(new Date()) };
				listArray.add(array);
			}
			// The three cases do not overlap, so each pair is added once. The method returns false
			// when no rows were built, such as when every agent entry was skipped.
			if(null != listArray && listArray.size()>0){
				String insertSql = "insert into cmt_share (cid,agentid,userid,ctime) values (?,?,?,?)";
				int[] results = this.sjt.batchUpdate(insertSql, listArray);
				// batchUpdate returns one count per row, so any non-empty batch reports true.
				if(results.length>0){
					bflag = true;
				}
			}
		}
		return bflag;
	}

	/**
	 * 执行删除客户共享操作
	 */
	@Override
	public boolean delShare(HttpServletRequest request) throws Exception{
		boolean bflag = false;
		String shCid = request.getParameter("shCid");
		String flag = request.getParameter("flag");//非空时只删除当前用户的共享
		if(null != shCid && !"".equals(shCid)){
			// Without flag, every share row for the client is deleted; with flag, only the row
			// whose agentid is the current user.
			String delSql = "delete from cmt_share where cid=?";
			Object[] params = new Object[]{shCid};
			if(null != flag && !"".equals(flag)){
				delSql += " and agentid=?";
				params = new Object[]{shCid, this.udao.getUserInfo(request).getUser_id()};
			}
			int result = this.sjt.update(delSql, params);
			// Returns false when no row matched, as well as when shCid is missing.
			if(result>0){
				bflag = true;
			}
		}
		return bflag;
	}
	@Override
	public String getUserIdByType(String userType) throws Exception{
		String sql = " select * from pmt_user where user_type = '" + userType + "'";
		List<UserCTIBean> listbean = this.udao.getListBySql(sql, UserCTIBean.class);
		int length = listbean.size();
		String strUserId = "";
		// Builds a list for an SQL "in" clause: users 3 and 7 give "'3' ,'7' ". Users with a null
		// id are skipped, and no users gives an empty string.
		for(int index=0; index<length; index++) {
			if(listbean.get(index).getUser_id()!=null) {
				if(!strUserId.equals("")) {
					strUserId +=",";
				}
				strUserId += "'"+listbean.get(index).getUser_id() + "' ";
			}
		}
		return strUserId;
	}

	private static String esc(String s) {
		// Doubles backslashes and single quotes so the value stays inside a single-quoted literal;
		// for example, ab'c\d becomes ab''c\\d. Null stays null, which string concatenation then
		// writes as the text "null".
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}
}
