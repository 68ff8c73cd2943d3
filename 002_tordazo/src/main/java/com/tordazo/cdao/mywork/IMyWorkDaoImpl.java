/*
 * Builds Oracle SQL text for a personal and team work dashboard and runs it either through the
 * Spring SimpleJdbcTemplate or through a paging helper. The stat methods choose a summary table by
 * scope flag ("agent", "group" or "all") and add a date window by type: 0 today, 1 yesterday, 2
 * current ISO week number, 3 current month, 4 current year. They then append a GROUP BY and return
 * the first mapped row, or null. The list methods add filters from their arguments and from
 * request parameters, and pass the SQL with a request-bound PageBean to udao.addListToPage, which
 * returns one page of beans. Ids are concatenated straight into the SQL text; quoted principal
 * names in the task queries pass through escapeSql first.
 */
package com.tordazo.cdao.mywork;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.mywork.CallStateNumTaskBean;
import com.tordazo.bean.mywork.CalloutMyWorkBean;
import com.tordazo.bean.mywork.ClientDayWorkStatBean;
import com.tordazo.bean.mywork.ProjectWorkStatBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.TaskDayWorkStatBean;
import com.tordazo.bean.mywork.WorkStatByDayBean;
import com.tordazo.bean.mywork.WorkingTaskStatBean;
import com.tordazo.bean.telesales.saletask.BusinessBean;
import com.tordazo.bean.telesales.saletask.SaletaskBean;
import com.tordazo.dao.IUtilsDao;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class IMyWorkDaoImpl implements IMyWorkDao{
	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * Runs the single-row stat queries and the two working lists.
	 * ParameterizedBeanPropertyRowMapper matches column aliases to bean properties, with
	 * underscored names such as st_tid matched to camel-case properties, so a renamed alias
	 * silently leaves its property unset.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Paging helper. It receives the complete SELECT, the bean class, a key column name and a
	 * boolean flag, and the methods here return its list unchanged.
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * Sums call-work counters (outbound, inbound, voicemail, fax, email, note, web) for one agent,
	 * one group or everyone over a date window. The result comes back as a single
	 * WorkStatByDayBean, or null when nothing matches or anything fails.
	 */
	@Override
	public WorkStatByDayBean getAgentWorkStat(String aid, String gid, int type, String flag) {
		// The head (SELECT ... WHERE) and the GROUP BY are kept in separate buffers so the date
		// condition can be appended between them. Final order: head, date filter, group clause.
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlGroup = new StringBuffer();
		try {
			// Agent scope sums that agent's rows per (gid, aid). If an agent's rows carry two gid
			// values, two rows come back and only the first is returned below.
			if("agent".equals(flag)){
				sql.append("select gid, aid, sum(outnum) outnum, sum(innum) innum, sum(leavenum) leavenum,sum(faxnum) faxnum,sum(emailnum) emailnum, sum(notenum) notenum, sum(webnum) webnum from mwt_agentday_callworkstat t where aid= "+aid);
				sqlGroup.append(" group by gid,aid ");
			}else if("group".equals(flag)){
				sql.append("select gid, sum(outnum) outnum, sum(innum) innum, sum(leavenum) leavenum, sum(faxnum) faxnum,sum(emailnum) emailnum, sum(notenum) notenum, sum(webnum) webnum from mwt_groupday_callworkstat t where gid= " +gid);
				sqlGroup.append(" group by gid ");
			}else if("all".equals(flag)){
				switch(type){
				case 0:
					sql.append("select to_char(sysdate,'YYYY-MM-DD') tdate, sum(outnum) outnum, sum(innum) innum, sum(leavenum) leavenum,sum(faxnum) faxnum,sum(emailnum) emailnum, sum(notenum) notenum, sum(webnum) webnum from mwt_allday_callworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY-MM-DD') ");
					break;
				case 1:
					sql.append("select to_char(sysdate-1,'YYYY-MM-DD') tdate, sum(outnum) outnum, sum(innum) innum, sum(leavenum) leavenum,sum(faxnum) faxnum,sum(emailnum) emailnum, sum(notenum) notenum, sum(webnum) webnum from mwt_allday_callworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate-1,'YYYY-MM-DD') ");
					break;
				case 2:
					sql.append("select to_char(sysdate,'IW') tdate, sum(outnum) outnum, sum(innum) innum, sum(leavenum) leavenum,sum(faxnum) faxnum,sum(emailnum) emailnum, sum(notenum) notenum, sum(webnum) webnum from mwt_allday_callworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'IW') ");
					break;
				case 3:
					sql.append("select to_char(sysdate,'MM') tdate, sum(outnum) outnum, sum(innum) innum, sum(leavenum) leavenum,sum(faxnum) faxnum,sum(emailnum) emailnum, sum(notenum) notenum, sum(webnum) webnum from mwt_allday_callworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'MM') ");
					break;
				case 4:
					sql.append("select to_char(sysdate,'YYYY') tdate, sum(outnum) outnum, sum(innum) innum, sum(leavenum) leavenum,sum(faxnum) faxnum,sum(emailnum) emailnum, sum(notenum) notenum, sum(webnum) webnum from mwt_allday_callworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY') ");
					break;
				// Where 1=2 matches no row. For a type outside 0–4 the second switch adds nothing,
				// so the list is empty and the method returns null.
				default:
					sql.append("select tdate, sum(outnum) outnum, sum(innum) innum, sum(leavenum) leavenum,sum(faxnum) faxnum,sum(emailnum) emailnum, sum(notenum) notenum, sum(webnum) webnum from mwt_allday_callworkstat t where 1=2 ");
					sqlGroup.append(" group by tdate ");
					break;
				}
			}
			// This applies the same window to every scope and relies on tdate being stored as
			// 'YYYY-MM-DD' text. For agent or group scope, a type outside 0–4 adds no date filter
			// at all, so the sums cover every stored day.
			switch(type){
			case 0:
				sql.append(" and tdate= to_char(sysdate,'YYYY-MM-DD') ");
				break;
			case 1:
				sql.append(" and tdate= to_char(sysdate-1,'YYYY-MM-DD') ");
				break;
			case 2:
				// The text date is parsed back to a date and only its ISO week number is compared.
				// A row from week 07 matches whenever the current week is 07.
				sql.append(" and to_char(to_date(tdate,'YYYY-MM-DD'),'IW') = to_char(sysdate,'IW') ");
				break;
			case 3:
				// substr(tdate,1,7) takes the 'YYYY-MM' prefix of the stored text, which is then
				// compared with the current year and month.
				sql.append(" and substr(tdate,1,7) = to_char(sysdate,'YYYY-MM') ");
				break;
			case 4:
				// Oracle treats a start position of 0 as 1, so this takes the first four
				// characters, the year.
				sql.append(" and substr(tdate,0,4) = to_char(sysdate,'YYYY') ");
				break;
			}
			// GROUP BY has to come after every WHERE condition, which is why it is appended only
			// once the date filter is in place.
			sql.append(sqlGroup);
			// Writes the finished statement to standard output on every call.
			System.out.println(sql.toString());
			List<WorkStatByDayBean> list = sjt.query(sql.toString(),
												ParameterizedBeanPropertyRowMapper.newInstance(WorkStatByDayBean.class));
			// Only the first row is used. An empty result falls through to the final return null.
			if(list!=null && list.size()>0){
				return list.get(0);
			}
		} catch (Exception e) {
			// Any exception, from bad SQL or from row mapping, is printed and turned into null.
			// Callers therefore see the same null for a failure as for no data. An unrecognised
			// flag leaves the head empty, so the text starting with " and" cannot run and ends
			// here.
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Same two-buffer flow as getAgentWorkStat, over the task-work tables. It returns summed task
	 * counters (not started, running, finished, and others) as a TaskDayWorkStatBean, or null.
	 */
	@Override
	public TaskDayWorkStatBean getTaskWorkStat(String aid, String gid, int type, String flag) {
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlGroup = new StringBuffer();
		try {
			if("agent".equals(flag)){
				sql.append("select gid, aid, sum(chnum) chnum, sum(fllownum) fllownum, sum(onum) onum,sum(tasknum) tasknum,sum(notrunnum) notrunnum, sum(runnum) runnum, sum(finishnum) finishnum from mwt_agentday_taskworkstat t where aid= "+aid);
				sqlGroup.append(" group by gid,aid ");
			}else if("group".equals(flag)){
				// Only the group query sums notassignnum. For agent and all scope that property of
				// the returned bean is left unset by the mapper.
				sql.append("select gid, sum(chnum) chnum, sum(fllownum) fllownum, sum(onum) onum,sum(tasknum) tasknum,sum(notrunnum) notrunnum, sum(runnum) runnum, sum(finishnum) finishnum,sum(notassignnum) notassignnum from mwt_groupday_taskworkstat t where gid= " + gid);
				sqlGroup.append(" group by gid ");
			}else if("all".equals(flag)){
				switch(type){
				case 0:
					sql.append("select to_char(sysdate,'YYYY-MM-DD') tdate, sum(chnum) chnum, sum(fllownum) fllownum, sum(onum) onum,sum(tasknum) tasknum,sum(notrunnum) notrunnum, sum(runnum) runnum, sum(finishnum) finishnum from mwt_allday_taskworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY-MM-DD') ");
					break;
				case 1:
					sql.append("select to_char(sysdate-1,'YYYY-MM-DD') tdate, sum(chnum) chnum, sum(fllownum) fllownum, sum(onum) onum,sum(tasknum) tasknum,sum(notrunnum) notrunnum, sum(runnum) runnum, sum(finishnum) finishnum from mwt_allday_taskworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate-1,'YYYY-MM-DD') ");
					break;
				case 2:
					sql.append("select to_char(sysdate,'IW') tdate, sum(chnum) chnum, sum(fllownum) fllownum, sum(onum) onum,sum(tasknum) tasknum,sum(notrunnum) notrunnum, sum(runnum) runnum, sum(finishnum) finishnum from mwt_allday_taskworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'IW') ");
					break;
				case 3:
					sql.append("select to_char(sysdate,'MM') tdate, sum(chnum) chnum, sum(fllownum) fllownum, sum(onum) onum,sum(tasknum) tasknum,sum(notrunnum) notrunnum, sum(runnum) runnum, sum(finishnum) finishnum from mwt_allday_taskworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'MM') ");
					break;
				case 4:
					sql.append("select to_char(sysdate,'YYYY') tdate, sum(chnum) chnum, sum(fllownum) fllownum, sum(onum) onum,sum(tasknum) tasknum,sum(notrunnum) notrunnum, sum(runnum) runnum, sum(finishnum) finishnum from mwt_allday_taskworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY') ");
					break;
				// As in the call stats, where 1=2 makes an unsupported type return null for the
				// all scope.
				default:
					sql.append("select tdate, sum(chnum) chnum, sum(fllownum) fllownum, sum(onum) onum,sum(tasknum) tasknum,sum(notrunnum) notrunnum, sum(runnum) runnum, sum(finishnum) finishnum from mwt_allday_taskworkstat t where 1=2 ");
					sqlGroup.append(" group by tdate ");
					break;
				}
			}
			switch(type){
			case 0:
				sql.append(" and tdate= to_char(sysdate,'YYYY-MM-DD') ");
				break;
			case 1:
				sql.append(" and tdate= to_char(sysdate-1,'YYYY-MM-DD') ");
				break;
			case 2:
				sql.append(" and to_char(to_date(tdate,'YYYY-MM-DD'),'IW') = to_char(sysdate,'IW') ");
				break;
			case 3:
				sql.append(" and substr(tdate,1,7) = to_char(sysdate,'YYYY-MM') ");
				break;
			case 4:
				sql.append(" and substr(tdate,0,4) = to_char(sysdate,'YYYY') ");
				break;
			}
			sql.append(sqlGroup);
			System.out.println(sql.toString());
			List<TaskDayWorkStatBean> list = sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(TaskDayWorkStatBean.class));
			if(list!=null && list.size()>0){
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
	
	/**
	 * Same flow over the sales-work tables. It sums call-log, order, product-sale, money,
	 * new-business and new-client counters into a SalesDayWorkStatBean, or returns null.
	 */
	@Override
	public SalesDayWorkStatBean getSalesWorkStat(String aid, String gid, int type, String flag) {
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlGroup = new StringBuffer();
		try {
			if("agent".equals(flag)){
				// salemoney is summed like the counters. Its precision in the result depends on
				// the property type in SalesDayWorkStatBean.
				sql.append("select gid, aid, sum(calllognum) calllognum, sum(newordernum) newordernum, sum(productsalenum) productsalenum,sum(salemoney) salemoney,sum(newbusnum) newbusnum, sum(newclientnum) newclientnum from mwt_agentday_salesworkstat t where aid= "+aid);
				sqlGroup.append(" group by gid,aid ");
			}else if("group".equals(flag)){
				sql.append("select gid, sum(calllognum) calllognum, sum(newordernum) newordernum, sum(productsalenum) productsalenum,sum(salemoney) salemoney,sum(newbusnum) newbusnum, sum(newclientnum) newclientnum from mwt_groupday_salesworkstat t where gid= " +gid);
				sqlGroup.append(" group by gid ");
			}else if("all".equals(flag)){
				switch(type){
				case 0:
					sql.append("select to_char(sysdate,'YYYY-MM-DD') tdate, sum(calllognum) calllognum, sum(newordernum) newordernum, sum(productsalenum) productsalenum,sum(salemoney) salemoney,sum(newbusnum) newbusnum, sum(newclientnum) newclientnum from mwt_allday_salesworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY-MM-DD') ");
					break;
				case 1:
					sql.append("select to_char(sysdate-1,'YYYY-MM-DD') tdate, sum(calllognum) calllognum, sum(newordernum) newordernum, sum(productsalenum) productsalenum,sum(salemoney) salemoney,sum(newbusnum) newbusnum, sum(newclientnum) newclientnum from mwt_allday_salesworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate-1,'YYYY-MM-DD') ");
					break;
				case 2:
					sql.append("select to_char(sysdate,'IW') tdate, sum(calllognum) calllognum, sum(newordernum) newordernum, sum(productsalenum) productsalenum,sum(salemoney) salemoney,sum(newbusnum) newbusnum, sum(newclientnum) newclientnum from mwt_allday_salesworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'IW') ");
					break;
				case 3:
					sql.append("select to_char(sysdate,'MM') tdate, sum(calllognum) calllognum, sum(newordernum) newordernum, sum(productsalenum) productsalenum,sum(salemoney) salemoney,sum(newbusnum) newbusnum, sum(newclientnum) newclientnum from mwt_allday_salesworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'MM') ");
					break;
				case 4:
					sql.append("select to_char(sysdate,'YYYY') tdate, sum(calllognum) calllognum, sum(newordernum) newordernum, sum(productsalenum) productsalenum,sum(salemoney) salemoney,sum(newbusnum) newbusnum, sum(newclientnum) newclientnum from mwt_allday_salesworkstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY') ");
					break;
				default:
					sql.append("select tdate, sum(calllognum) calllognum, sum(newordernum) newordernum, sum(productsalenum) productsalenum,sum(salemoney) salemoney,sum(newbusnum) newbusnum, sum(newclientnum) newclientnum from mwt_allday_salesworkstat t where 1=2 ");
					sqlGroup.append(" group by tdate ");
					break;
				}
			}
			switch(type){
			case 0:
				sql.append(" and tdate= to_char(sysdate,'YYYY-MM-DD') ");
				break;
			case 1:
				sql.append(" and tdate= to_char(sysdate-1,'YYYY-MM-DD') ");
				break;
			case 2:
				sql.append(" and to_char(to_date(tdate,'YYYY-MM-DD'),'IW') = to_char(sysdate,'IW') ");
				break;
			case 3:
				sql.append(" and substr(tdate,1,7) = to_char(sysdate,'YYYY-MM') ");
				break;
			case 4:
				sql.append(" and substr(tdate,0,4) = to_char(sysdate,'YYYY') ");
				break;
			}
			sql.append(sqlGroup);
			System.out.println(sql.toString());
			List<SalesDayWorkStatBean> list = sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(SalesDayWorkStatBean.class));
			if(list!=null && list.size()>0){
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Same flow over the client-task tables. It sums client counts by contact outcome (not
	 * contacted, follow-up, refused, and others) into a ClientDayWorkStatBean.
	 */
	@Override
	public ClientDayWorkStatBean getClientBySalesWork(String aid, String gid, int type, String flag) {
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlGroup = new StringBuffer();
		try {
			if("agent".equals(flag)){
				sql.append("select gid, aid, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_agentday_clienttaskstat t where aid= "+aid);
				sqlGroup.append(" group by gid,aid ");
			}else if("group".equals(flag)){
				// As with the task stats, only the group scope adds the notassignnum total.
				sql.append("select gid, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum,sum(notassignnum) notassignnum from mwt_groupday_clienttaskstat t where gid= " +gid);
				sqlGroup.append(" group by gid ");
			}else if("all".equals(flag)){
				switch(type){
				case 0:
					sql.append("select to_char(sysdate,'YYYY-MM-DD') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clienttaskstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY-MM-DD') ");
					break;
				case 1:
					sql.append("select to_char(sysdate-1,'YYYY-MM-DD') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clienttaskstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate-1,'YYYY-MM-DD') ");
					break;
				case 2:
					sql.append("select to_char(sysdate,'IW') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clienttaskstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'IW') ");
					break;
				case 3:
					sql.append("select to_char(sysdate,'MM') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clienttaskstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'MM') ");
					break;
				case 4:
					sql.append("select to_char(sysdate,'YYYY') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clienttaskstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY') ");
					break;
				default:
					sql.append("select tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clienttaskstat t where 1=2 ");
					sqlGroup.append(" group by tdate ");
					break;
				}
			}
			switch(type){
			case 0:
				sql.append(" and tdate= to_char(sysdate,'YYYY-MM-DD') ");
				break;
			case 1:
				sql.append(" and tdate= to_char(sysdate-1,'YYYY-MM-DD') ");
				break;
			case 2:
				sql.append(" and to_char(to_date(tdate,'YYYY-MM-DD'),'IW') = to_char(sysdate,'IW') ");
				break;
			case 3:
				sql.append(" and substr(tdate,1,7) = to_char(sysdate,'YYYY-MM') ");
				break;
			case 4:
				sql.append(" and substr(tdate,0,4) = to_char(sysdate,'YYYY') ");
				break;
			}
			sql.append(sqlGroup);
			System.out.println(sql.toString());
			List<ClientDayWorkStatBean> list = sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(ClientDayWorkStatBean.class));
			if(list!=null && list.size()>0){
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
	
	/**
	 * Sums call-task counters (total, not called, called) and maps them into
	 * ClientDayWorkStatBean. The bean must therefore carry callallnum, nocallnum and callnum
	 * properties for them to be filled.
	 */
	@Override
	public ClientDayWorkStatBean getCallBySalesWork(String aid, String gid, int type, String flag) {
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlGroup = new StringBuffer();
		try {
			if("agent".equals(flag)){
				// Agent scope groups by (gid, aid) and returns only the first group's sums.
				sql.append("select gid, aid, sum(callallnum) callallnum, sum(nocallnum) nocallnum, sum(callnum) callnum from mwt_agentday_calltaskstat t where aid= "+aid);
				sqlGroup.append(" group by gid,aid ");
			}else if("group".equals(flag)){
			}else if("all".equals(flag)){
				
			}
			switch(type){
			case 0:
				sql.append(" and tdate= to_char(sysdate,'YYYY-MM-DD') ");
				break;
			case 1:
				sql.append(" and tdate= to_char(sysdate-1,'YYYY-MM-DD') ");
				break;
			case 2:
				sql.append(" and to_char(to_date(tdate,'YYYY-MM-DD'),'IW') = to_char(sysdate,'IW') ");
				break;
			case 3:
				sql.append(" and substr(tdate,1,7) = to_char(sysdate,'YYYY-MM') ");
				break;
			case 4:
				sql.append(" and substr(tdate,0,4) = to_char(sysdate,'YYYY') ");
				break;
			}
			sql.append(sqlGroup);
			System.out.println(sql.toString());
			// Any failure in building or running the query reaches the catch below and yields
			// null.
			List<ClientDayWorkStatBean> list = sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(ClientDayWorkStatBean.class));
			if(list!=null && list.size()>0){
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Returns project and task totals for everyone over the chosen window as a
	 * ProjectWorkStatBean, using the same head, date filter and group order as the other stat
	 * methods.
	 */
	@Override
	public ProjectWorkStatBean getProjectByWorkStat(String aid, String gid,int type, String flag) {
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlGroup = new StringBuffer();
		try {
			// Only the "all" scope builds a head. Other flags leave it empty, the query cannot
			// run, and the catch returns null.
			if("all".equals(flag)){
				switch(type){
				case 0:
					sql.append("select to_char(sysdate,'YYYY-MM-DD') tdate, sum(pronum) pronum, sum(tasknum) tasknum, sum(notassignnum) notassignnum,sum(notrunnum) notrunnum,sum(runnum) runnum,sum(finishnum) finishnum from mwt_allday_projectstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY-MM-DD') ");
					break;
				case 1:
					sql.append("select to_char(sysdate-1,'YYYY-MM-DD') tdate, sum(pronum) pronum, sum(tasknum) tasknum, sum(notassignnum) notassignnum,sum(notrunnum) notrunnum,sum(runnum) runnum,sum(finishnum) finishnum from mwt_allday_projectstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate-1,'YYYY-MM-DD') ");
					break;
				case 2:
					sql.append("select to_char(sysdate,'IW') tdate, sum(pronum) pronum, sum(tasknum) tasknum, sum(notassignnum) notassignnum,sum(notrunnum) notrunnum,sum(runnum) runnum,sum(finishnum) finishnum from mwt_allday_projectstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'IW') ");
					break;
				case 3:
					sql.append("select to_char(sysdate,'MM') tdate, sum(pronum) pronum, sum(tasknum) tasknum, sum(notassignnum) notassignnum,sum(notrunnum) notrunnum,sum(runnum) runnum,sum(finishnum) finishnum from mwt_allday_projectstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'MM') ");
					break;
				case 4:
					sql.append("select to_char(sysdate,'YYYY') tdate, sum(pronum) pronum, sum(tasknum) tasknum, sum(notassignnum) notassignnum,sum(notrunnum) notrunnum,sum(runnum) runnum,sum(finishnum) finishnum from mwt_allday_projectstat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY') ");
					break;
				default:
					// For an unsupported type, where 1=2 gives an empty result and a null return
					// even though the column list differs.
					sql.append("select tdate, sum(cnum) cnum, sum(pronum) pronum, sum(tasknum) tasknum, sum(notassignnum) notassignnum,sum(notrunnum) notrunnum,sum(runnum) runnum,sum(finishnum) finishnum from mwt_allday_projectstat t where 1=2 ");
					sqlGroup.append(" group by tdate ");
					break;
				}
			}
			switch(type){
			case 0:
				sql.append(" and tdate= to_char(sysdate,'YYYY-MM-DD') ");
				break;
			case 1:
				sql.append(" and tdate= to_char(sysdate-1,'YYYY-MM-DD') ");
				break;
			case 2:
				sql.append(" and to_char(to_date(tdate,'YYYY-MM-DD'),'IW') = to_char(sysdate,'IW') ");
				break;
			case 3:
				sql.append(" and substr(tdate,1,7) = to_char(sysdate,'YYYY-MM') ");
				break;
			case 4:
				sql.append(" and substr(tdate,0,4) = to_char(sysdate,'YYYY') ");
				break;
			}
			sql.append(sqlGroup);
			System.out.println(sql.toString());
			List<ProjectWorkStatBean> list = sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(ProjectWorkStatBean.class));
			if(list!=null && list.size()>0){
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}
	
	/**
	 * Sums client counts by contact outcome from the per-project client table for the all scope,
	 * returned as a ClientDayWorkStatBean or null.
	 */
	@Override
	public ClientDayWorkStatBean getClientByProWork(String aid, String gid,int type, String flag) {
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlGroup = new StringBuffer();
		try {
			if("agent".equals(flag)){
			}else if("group".equals(flag)){
			}else if("all".equals(flag)){
				// The label column and GROUP BY use the same sysdate expression, so all matching
				// rows become one row.
				switch(type){
				case 0:
					sql.append("select to_char(sysdate,'YYYY-MM-DD') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clientprostat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY-MM-DD') ");
					break;
				case 1:
					sql.append("select to_char(sysdate-1,'YYYY-MM-DD') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clientprostat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate-1,'YYYY-MM-DD') ");
					break;
				case 2:
					sql.append("select to_char(sysdate,'IW') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clientprostat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'IW') ");
					break;
				case 3:
					sql.append("select to_char(sysdate,'MM') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clientprostat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'MM') ");
					break;
				case 4:
					sql.append("select to_char(sysdate,'YYYY') tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clientprostat t where 1=1 ");
					sqlGroup.append(" group by to_char(sysdate,'YYYY') ");
					break;
				default:
					sql.append("select tdate, sum(cnum) cnum, sum(nocontnum) nocontnum, sum(fllownum) fllownum,sum(bnum) bnum,sum(onum) onum, sum(refusenum) refusenum from mwt_allday_clientprostat t where 1=2 ");
					sqlGroup.append(" group by tdate ");
					break;
				}
			}
			switch(type){
			case 0:
				sql.append(" and tdate= to_char(sysdate,'YYYY-MM-DD') ");
				break;
			case 1:
				sql.append(" and tdate= to_char(sysdate-1,'YYYY-MM-DD') ");
				break;
			case 2:
				sql.append(" and to_char(to_date(tdate,'YYYY-MM-DD'),'IW') = to_char(sysdate,'IW') ");
				break;
			case 3:
				sql.append(" and substr(tdate,1,7) = to_char(sysdate,'YYYY-MM') ");
				break;
			case 4:
				sql.append(" and substr(tdate,0,4) = to_char(sysdate,'YYYY') ");
				break;
			}
			sql.append(sqlGroup);
			System.out.println(sql.toString());
			List<ClientDayWorkStatBean> list = sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(ClientDayWorkStatBean.class));
			if(list!=null && list.size()>0){
				return list.get(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return null;
	}

	/**
	 * Lists tasks that are in state 6 and whose start and end datetimes enclose the current
	 * moment, with per-task contact counters. type picks the scope: 1 for one agent, 2 for tasks
	 * whose principal is aname, anything else for all tasks.
	 */
	@Override
	public List<WorkingTaskStatBean> workingTaskStatList(int type, String aid, String aname, String gid) {
		StringBuffer sql = new StringBuffer();
		switch(type){
			case 1:
				// Type 1 reads the agent's own row in mit_task_statenumstat for each task.
				// distinct removes repeated identical rows, and no aggregation is done.
				sql.append("select distinct t.st_tid,t.st_name,to_char(t.st_sdatetime,'yyyy-MM-dd') st_sdatetime," +
						"to_char(t.st_edatetime,'yyyy-MM-dd') st_edatetime,s.notcontactsum nocontnum,s.followsum fllownum " +
						"from mit_task_statenumstat s,mit_sale_task t where t.st_tid=s.tid and t.st_state=6 and t.st_edatetime>=sysdate " +
						"and sysdate>=t.st_sdatetime and s.aid = "+aid);
				break;
			case 2:
				// Type 2 aggregates per task in the inner query, then joins mit_sale_task again to
				// fetch the start and end dates, which are not in the GROUP BY. bnum is tasksum
				// minus the not-contacted and follow-up sums: with tasksum 50, notcontactsum 20
				// and followsum 10, bnum is 20.
				sql.append("select t1.st_tid,t1.st_name,t1.nocontnum,t1.fllownum,t1.notassignnum,t1.bnum,to_char(t2.st_sdatetime,'yyyy-MM-dd') st_sdatetime," +
						"to_char(t2.st_edatetime,'yyyy-MM-dd') st_edatetime from (select t.st_tid,t.st_name,sum(s.notcontactsum) nocontnum,sum(s.followsum) fllownum," +
						"sum(a.noassigntotal) notassignnum,(sum(s.tasksum)-sum(s.notcontactsum)-sum(s.followsum)) bnum " +
						"from mit_task_statenumstat s,mit_task_assignstat a,mit_sale_task t where t.st_tid=s.tid and a.tid = t.st_tid and t.st_state=6 " +
						"and t.st_edatetime>=sysdate and sysdate>=t.st_sdatetime and t.st_principal = '"+escapeSql(aname)+"' group by t.st_tid,t.st_name) t1,mit_sale_task t2 " +
						"where t1.st_tid = t2.st_tid");
				break;
			default:
				// Same aggregation as type 2 without the principal condition, so every running
				// task in its date range is listed.
				sql.append("select t1.st_tid,t1.st_name,t1.nocontnum,t1.fllownum,t1.notassignnum,t1.bnum,to_char(t2.st_sdatetime,'yyyy-MM-dd') st_sdatetime," +
						"to_char(t2.st_edatetime,'yyyy-MM-dd') st_edatetime from (select t.st_tid,t.st_name,sum(s.notcontactsum) nocontnum,sum(s.followsum) fllownum," +
						"sum(a.noassigntotal) notassignnum,(sum(s.tasksum)-sum(s.notcontactsum)-sum(s.followsum)) bnum " +
						"from mit_task_statenumstat s,mit_task_assignstat a,mit_sale_task t where t.st_tid=s.tid and a.tid = t.st_tid and t.st_state=6 " +
						"and t.st_edatetime>=sysdate and sysdate>=t.st_sdatetime group by t.st_tid,t.st_name) t1,mit_sale_task t2 where t1.st_tid = t2.st_tid");
				break;
		}
		// There is no try/catch here, so database and mapping exceptions reach the caller instead
		// of becoming null.
		return sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(WorkingTaskStatBean.class));
	}
	
	/**
	 * Lists projects whose status is 5 and whose text start and end dates, parsed as yyyy-MM-dd,
	 * enclose sysdate, each paired with its tasks' contact counters.
	 */
	@Override
	public List<WorkingTaskStatBean> workingProjectStatList() {
		StringBuffer sql = new StringBuffer();
		// The left join keeps a project that has no tasks as one row with null task columns. A
		// project with three tasks produces three rows, each repeating the project columns and
		// noagedclienttotal.
		sql.append("select t1.project_id,t1.project_name,t1.start_date,t1.end_date,t1.noagedclienttotal," +
				"t2.st_tid,t2.st_name,t2.nocontnum,t2.fllownum,t2.bnum from " +
				"(select p.project_id,p.project_name,p.start_date,p.end_date,a.noagedclienttotal " +
				"from pjt_project_assignstat a,pjt_projectextend p,pjt_project pj where p.project_id = a.pid and pj.project_id=p.project_id " +
				"and pj.project_status = 5 and to_date(p.end_date,'yyyy-MM-dd')>=sysdate and sysdate>=to_date(p.start_date,'yyyy-MM-dd') " +
				"and pj.project_id>0) t1 left join " +
				"(select t.st_tid,t.st_name,t.st_project,sum(s.notcontactsum) nocontnum,sum(s.followsum) fllownum," +
				"(sum(s.tasksum)-sum(s.notcontactsum)-sum(s.followsum)) bnum from mit_task_statenumstat s,mit_sale_task t where t.st_tid=s.tid " +
				"group by t.st_tid,t.st_name,t.st_project) t2 " +
				"on t1.project_id = t2.st_project");
		return sjt.query(sql.toString(),ParameterizedBeanPropertyRowMapper.newInstance(WorkingTaskStatBean.class));
	}
	
	/**
	 * Pages through outbound call-log rows for an agent, a department or everyone. The optional
	 * request parameters "state" and "cid" narrow the rows, and type chooses the calltime window.
	 */
	@Override
	public List<CalloutMyWorkBean> getCalloutNumList(HttpServletRequest request, String aid, String gid, int type, String flag) throws Exception{
		StringBuffer sql = new StringBuffer();
		String state = request.getParameter("state");
		String cid = request.getParameter("cid");
		// Scalar subqueries turn ids into the task name, client name, user name and code labels
		// for astate and cstate2. The base condition astate>0 applies to every scope and state.
		sql.append("select t.tclid, t.tid,(select s.st_name from mit_sale_task s where s.st_tid=t.tid) tname," +
				"t.cid,(select c.cname from cmt_client_expend c where c.cid=t.cid) cname,t.aid," +
				"(select u.user_name from pmt_user u where u.user_id=t.aid) aname, to_char(t.calltime,'yyyy-MM-dd HH24:MI:ss') calltime," +
				"(select name from tot_e_code e where e.p_id=1108 and e.value=t.astate) astate, t.cstate1," +
				"(select name from tot_e_code e where e.p_id=1110 and e.value=t.cstate2) cstate2, t.crecordlog, t.reservedate, t.reservetime," +
				"t.callid, t.telephone,t.calltype, t.calltypeid from mit_task_calloutlogextend t where t.astate>0 ");
		if("agent".equals(flag)){
			sql.append(" and t.aid= "+aid);
		}else if("group".equals(flag)){
			// Group scope keeps calls whose agent is a user in department gid. The EXISTS avoids
			// the duplicate rows a join could give.
			sql.append(" and EXISTS (select 'X' from pmt_user us where us.dept_id="+gid+" and us.user_id=t.aid) ");
		}else if("all".equals(flag)){
			// The client filter applies only to the all scope. A cid that is not a number makes
			// Long.parseLong throw NumberFormatException out of the method.
			if(cid!=null && !"".equals(cid)){
				sql.append(" and t.cid= "+Long.parseLong(cid.trim()));
			}
		}
		// Each recognised state also requires tid>0. A missing or other state value adds no
		// condition, so calls without a task are included as well.
		if("1".equals(state)){//有效电话
			sql.append(" and t.tid>0 and t.astate>1 ");
		}else if("2".equals(state)){//无效电话
			sql.append(" and t.tid>0 and t.astate=1 ");
		}else if("0".equals(state)){//所有电话
			sql.append(" and t.tid>0 ");
		}
		// calltime is converted to text before comparing. Type 2 compares only the ISO week
		// number, and a type outside 0–4 leaves the window open.
		switch(type){
		case 0:
			sql.append(" and to_char(t.calltime,'YYYY-MM-DD')= to_char(sysdate,'YYYY-MM-DD') ");
			break;
		case 1:
			sql.append(" and to_char(t.calltime,'YYYY-MM-DD')= to_char(sysdate-1,'YYYY-MM-DD') ");
			break;
		case 2:
			sql.append(" and to_char(t.calltime,'IW') = to_char(sysdate,'IW') ");
			break;
		case 3:
			sql.append(" and to_char(t.calltime,'YYYY-MM') = to_char(sysdate,'YYYY-MM') ");
			break;
		case 4:
			sql.append(" and substr(to_char(t.calltime,'YYYY-MM-DD'),0,4) = to_char(sysdate,'YYYY') ");
			break;
		}
		// The PageBean takes the request so the helper can read the paging parameters from it.
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		// tclid is given as the key column for paging and ordering, with the flag set to true.
		return udao.addListToPage(pageBean, sql.toString(), CalloutMyWorkBean.class,"tclid",true);
	}
	
	/**
	 * Pages through call-log rows joined to the project-client rows that share the same tclid. The
	 * state argument selects rows by the sale outcome recorded on the project-client row.
	 */
	@Override
	public List<CalloutMyWorkBean> getTaskSalesNumList(HttpServletRequest request, String aid, String gid, int type, String flag,String state) throws Exception{
		StringBuffer sql = new StringBuffer();
		// The join on tclid keeps only calls linked to a project-client row, so calls without one
		// never appear.
		sql.append("select t.tclid, t.tid,(select s.st_name from mit_sale_task s where s.st_tid=t.tid) tname," +
				"t.cid,(select c.cname from cmt_client_expend c where c.cid=t.cid) cname,t.aid," +
				"(select u.user_name from pmt_user u where u.user_id=t.aid) aname, to_char(t.calltime,'yyyy-MM-dd HH24:MI:ss') calltime," +
				"(select name from tot_e_code e where e.p_id=1108 and e.value=t.astate) astate, t.cstate1," +
				"(select name from tot_e_code e where e.p_id=1110 and e.value=t.cstate2) cstate2, t.crecordlog, t.reservedate, t.reservetime," +
				"t.callid, t.telephone,t.calltype, t.calltypeid from mit_task_calloutlogextend t,pjt_project_client p where t.tclid=p.tclid and t.astate>0 ");
		if("agent".equals(flag)){
			sql.append(" and t.aid= "+aid);
		}else if("group".equals(flag)){
			sql.append(" and EXISTS (select 'X' from pmt_user us where us.dept_id="+gid+" and us.user_id=t.aid) ");
		}else if("all".equals(flag)){
		}
		// Any state other than "1" or "2" adds no outcome condition.
		if("2".equals(state)){//未销售
			sql.append(" and p.wstate=8 ");
		}else if("1".equals(state)){//已销售
			sql.append(" and p.wstate=9 and p.cstate1=1 ");
		}
		switch(type){
		case 0:
			sql.append(" and to_char(t.calltime,'YYYY-MM-DD')= to_char(sysdate,'YYYY-MM-DD') ");
			break;
		case 1:
			sql.append(" and to_char(t.calltime,'YYYY-MM-DD')= to_char(sysdate-1,'YYYY-MM-DD') ");
			break;
		case 2:
			sql.append(" and to_char(t.calltime,'IW') = to_char(sysdate,'IW') ");
			break;
		case 3:
			sql.append(" and to_char(t.calltime,'YYYY-MM') = to_char(sysdate,'YYYY-MM') ");
			break;
		case 4:
			sql.append(" and substr(to_char(t.calltime,'YYYY-MM-DD'),0,4) = to_char(sysdate,'YYYY') ");
			break;
		}
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		return udao.addListToPage(pageBean, sql.toString(), CalloutMyWorkBean.class,"tclid",true);
	}
	
	/**
	 * Pages through distinct clients linked to sales tasks, with sex shown as 男 for '1', 女 for '2'
	 * and empty otherwise. Request parameter "isCall" switches between client assignment rows and
	 * called clients, "tid" picks one task, and state filters by assignment and work state.
	 */
	@Override
	public List<ClientBean> getTaskClientList(HttpServletRequest request, String aid, String aname, String gid, int type, String flag, String state) throws Exception{
		String isCall = request.getParameter("isCall");
		// The date column used for the type window. It becomes m.calltime when calls are counted.
		String colDate = "s.st_sdatetime";
		String tid = request.getParameter("tid");
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlSel = new StringBuffer();
		// The outer head opens an inline view. The inner query built in sql is appended to it, and
		// the closing text at the end joins the view to cmt_client_expend by cid.
		sqlSel.append("select c.cid,c.cname,decode(c.csex,'1','男','2','女','') csex," +
				"c.chomeaddress,c.birthdate,c.phone,c.telephone from cmt_client_expend c,(");
		// Only the exact string "false" selects assignment rows. A missing isCall takes the
		// call-log branch, which also needs astate>0.
		if("false".equals(isCall)){
			sql.append("select distinct t.cid from pjt_project_client t,mit_sale_task s " +
					"where t.tid=s.st_tid and t.tid>0 ");
		}else{
			sql.append("select distinct t.cid from mit_task_calloutlogextend m,pjt_project_client t,mit_sale_task s " +
				"where m.tclid=t.tclid and t.tid=s.st_tid and t.astate>0 ");
			colDate = "m.calltime";
		}
		if("agent".equals(flag)){
			// Agent scope keeps tasks assigned to the agent through mit_saletask_user.
			sql.append(" and exists (select 'X' from mit_saletask_user tu where tu.rwid=s.st_tid and tu.userid="+aid+") ");
			// When a task is named, agent scope further narrows to client rows assigned to this
			// agent.
			if(tid!=null && !"".equals(tid)){
				sql.append(" and t.aid = "+aid);
			}
		}else if("group".equals(flag)){
			sql.append(" and s.st_principal = '"+escapeSql(aname)+"'");
		}else{}
		if(tid!=null && !"".equals(tid)){
			// A non-numeric tid throws NumberFormatException before any query runs.
			sql.append(" and t.tid= "+Long.parseLong(tid.trim()));
		}
		// The numeric state codes choose conditions on aid, astate, wstate, cstate1 and cstate2 of
		// the project-client row. "0" and unknown codes add nothing.
		if("0".equals(state)){
			sql.append(" ");
		}else if("1".equals(state)){
			sql.append(" and t.aid>0 and t.astate is null ");
		}else if("2".equals(state)){
			sql.append(" and t.wstate=5 and t.aid is null ");
		}else if("3".equals(state)){
			sql.append(" and t.wstate=8 ");
		}else if("4".equals(state)){
			sql.append(" and t.wstate=9 ");
		}else if("5".equals(state)){
			sql.append(" and t.wstate=9 and t.cstate1=1 ");
		}else if("6".equals(state)){
			sql.append(" and t.cstate2=36 ");
		}
		// colDate is spliced in, so the same window compares the task start in one branch and the
		// call time in the other.
		switch(type){
		case 0:
			sql.append(" and to_char("+colDate+",'YYYY-MM-DD')= to_char(sysdate,'YYYY-MM-DD') ");
			break;
		case 1:
			sql.append(" and to_char("+colDate+",'YYYY-MM-DD')= to_char(sysdate-1,'YYYY-MM-DD') ");
			break;
		case 2:
			sql.append(" and to_char("+colDate+",'IW') = to_char(sysdate,'IW') ");
			break;
		case 3:
			sql.append(" and to_char("+colDate+",'YYYY-MM') = to_char(sysdate,'YYYY-MM') ");
			break;
		case 4:
			sql.append(" and substr(to_char("+colDate+",'YYYY-MM-DD'),0,4) = to_char(sysdate,'YYYY') ");
			break;
		}
		// Closes the inline view. The join on cid gives one row per client because the inner query
		// is distinct.
		sql.append(" ) t1 where t1.cid=c.cid ");
		sqlSel.append(sql);
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		return udao.addListToPage(pageBean, sqlSel.toString(), ClientBean.class,"cid",true);
	}
	
	/**
	 * Pages through sales tasks with their state label, scoped by assignment, principal or
	 * project. State filters on st_state, and type filters on the creation date.
	 */
	@Override
	public List<SaletaskBean> getTaskAssignList(HttpServletRequest request, String aid, String aname, String gid, int type, String flag, String state) throws Exception{
		StringBuffer sql = new StringBuffer();
		String pid = request.getParameter("pid");
		sql.append("select s.st_tid,s.st_name,s.st_sdatetime,s.st_edatetime,s.st_principal," +
				"(select t.name from tot_e_code t where t.p_id=102 and t.value=s.st_state) st_state,s.st_address from mit_sale_task s where s.st_tid>0 ");
		if("agent".equals(flag)){
			sql.append(" and exists (select 'X' from mit_saletask_user tu where tu.rwid=s.st_tid and tu.userid="+aid+") ");
		}else if("group".equals(flag)){
			sql.append(" and s.st_principal = '"+escapeSql(aname)+"'");
		}else if("all".equals(flag)){
			// All scope keeps only tasks attached to a project (st_project>0). pid, when present,
			// narrows to one project and must be numeric.
			sql.append(" and s.st_project >0 ");
			if(pid!=null && !"".equals(pid)){
				sql.append(" and s.st_project = "+Long.parseLong(pid.trim()));
			}
		}
		// "0" means no state filter. Unknown codes add nothing either.
		if(!"0".equals(state)){
			if("6".equals(state)){//进行中
				sql.append(" and s.st_state = 6 ");
			}else if("2".equals(state)){//已完成
				sql.append(" and s.st_state = 5 ");
			}else if("1".equals(state)){//未完成
				// The sets overlap: state "1" covers st_state 0 to 4, so it includes every task
				// that "3" (3, 4) or "4" (1, 2) would select.
				sql.append(" and s.st_state in (0,1,2,3,4) ");
			}else if("3".equals(state)){//暂停
				sql.append(" and s.st_state in (3,4) ");
			}else if("4".equals(state)){//未执行
				sql.append(" and s.st_state in (1,2) ");
			}
		}
		// The window is on st_createdate, not on the task's run dates.
		switch(type){
		case 0:
			sql.append(" and to_char(s.st_createdate,'YYYY-MM-DD')= to_char(sysdate,'YYYY-MM-DD') ");
			break;
		case 1:
			sql.append(" and to_char(s.st_createdate,'YYYY-MM-DD')= to_char(sysdate-1,'YYYY-MM-DD') ");
			break;
		case 2:
			sql.append(" and to_char(s.st_createdate,'IW') = to_char(sysdate,'IW') ");
			break;
		case 3:
			sql.append(" and to_char(s.st_createdate,'YYYY-MM') = to_char(sysdate,'YYYY-MM') ");
			break;
		case 4:
			sql.append(" and substr(to_char(s.st_createdate,'YYYY-MM-DD'),0,4) = to_char(sysdate,'YYYY') ");
			break;
		}
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		return udao.addListToPage(pageBean, sql.toString(), SaletaskBean.class,"st_tid",true);
	}
	
	/**
	 * Pages through distinct clients linked to projects, built like getTaskClientList but keyed on
	 * project. "isCall" chooses assignment rows or called clients, and "pid" picks one project.
	 */
	@Override
	public List<ClientBean> getProjectClientList(HttpServletRequest request,String aid, int type, String flag, String state) throws Exception{
		String isCall = request.getParameter("isCall");
		// start_date is stored as text and converted with to_date before the window compares it.
		String colDate = "to_date(pe.start_date,'YYYY-MM-DD')";
		String pid = request.getParameter("pid");
		StringBuffer sql = new StringBuffer();
		StringBuffer sqlSel = new StringBuffer();
		sqlSel.append("select c.cid,c.cname,decode(c.csex,'1','男','2','女','') csex," +
				"c.chomeaddress,c.birthdate,c.phone,c.telephone from cmt_client_expend c,(");
		// As in getTaskClientList, only the exact string "false" reads assignment rows. Otherwise
		// clients are taken from the call log, and the window uses calltime.
		if("false".equals(isCall)){
			sql.append("select distinct t.cid from pjt_project_client t,pjt_project pt,pjt_projectextend pe " +
					"where t.pid=pt.project_id and pt.project_id=pe.project_id and t.pid>0 ");
		}else{
			sql.append("select distinct t.cid from mit_task_calloutlogextend m,pjt_project_client t,pjt_projectextend pe,pjt_project pt " +
					"where m.tclid=t.tclid and t.pid=pt.project_id and pt.project_id=pe.project_id and t.astate>0 ");
			colDate = "m.calltime";
		}
		if("agent".equals(flag)){
		}else if("group".equals(flag)){
		}
		// A non-numeric pid throws NumberFormatException out of the method.
		if(pid!=null && !"".equals(pid)){
			sql.append(" and t.pid= "+Long.parseLong(pid.trim()));
		}
		
		if("0".equals(state)){
			sql.append(" ");
		}else if("1".equals(state)){
			sql.append(" and t.aid>0 and t.astate is null ");
		}else if("2".equals(state)){
			sql.append(" and t.wstate=5 and t.aid is null ");
		}else if("3".equals(state)){
			sql.append(" and t.wstate=8 ");
		}else if("4".equals(state)){
			sql.append(" and t.wstate=9 ");
		}else if("5".equals(state)){
			sql.append(" and t.wstate=9 and t.cstate1=1 ");
		}else if("6".equals(state)){
			sql.append(" and t.cstate2=36 ");
		}
		switch(type){
		case 0:
			sql.append(" and to_char("+colDate+",'YYYY-MM-DD')= to_char(sysdate,'YYYY-MM-DD') ");
			break;
		case 1:
			sql.append(" and to_char("+colDate+",'YYYY-MM-DD')= to_char(sysdate-1,'YYYY-MM-DD') ");
			break;
		case 2:
			sql.append(" and to_char("+colDate+",'IW') = to_char(sysdate,'IW') ");
			break;
		case 3:
			sql.append(" and to_char("+colDate+",'YYYY-MM') = to_char(sysdate,'YYYY-MM') ");
			break;
		case 4:
			sql.append(" and substr(to_char("+colDate+",'YYYY-MM-DD'),0,4) = to_char(sysdate,'YYYY') ");
			break;
		}
		sql.append(" ) t1 where t1.cid=c.cid ");
		sqlSel.append(sql);
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		return udao.addListToPage(pageBean, sqlSel.toString(), ClientBean.class,"cid",true);
	}
	
	/**
	 * Pages through clients that have an import date and an owning user, filtered by scope and by
	 * an import-date window.
	 */
	@Override
	public List<ClientBean> getNewClientList(HttpServletRequest request, String aid, String aname,String gid, int type, String flag) throws Exception{
		StringBuffer sql = new StringBuffer();
		// The join compares the client's user_id with the user's user_name, so user_id holds a
		// user name. Clients whose owner has no matching pmt_user row are left out.
		sql.append("select t.cid,t.cname,decode(t.csex,'1','男','2','女','') csex," +
				"t.chomeaddress,t.birthdate,t.phone,t.telephone from cmt_client_expend t,pmt_user u " +
				"where t.user_id = u.user_name and t.impdate is not null and t.user_id is not null ");
		if("agent".equals(flag)){
			sql.append(" and t.user_id = '"+aname+"'");
		}else if("group".equals(flag)){
			// The EXISTS holds exactly when the owner's department is gid, so it acts as u.dept_id
			// = gid.
			sql.append(" and exists (select 'X' from pmt_user pu where pu.dept_id=u.dept_id and pu.dept_id="+gid+")");
		}else{
		}
		// impdate is stored as text with a time part and parsed with the full timestamp format.
		// Text in any other shape makes the query fail.
		String colDate = "to_date(t.impdate,'yyyy-MM-dd HH24:MI:ss')";
		switch(type){
		case 0:
			sql.append(" and to_char("+colDate+",'YYYY-MM-DD')= to_char(sysdate,'YYYY-MM-DD') ");
			break;
		case 1:
			sql.append(" and to_char("+colDate+",'YYYY-MM-DD')= to_char(sysdate-1,'YYYY-MM-DD') ");
			break;
		case 2:
			sql.append(" and to_char("+colDate+",'IW') = to_char(sysdate,'IW') ");
			break;
		case 3:
			sql.append(" and to_char("+colDate+",'YYYY-MM') = to_char(sysdate,'YYYY-MM') ");
			break;
		case 4:
			sql.append(" and substr(to_char("+colDate+",'YYYY-MM-DD'),0,4) = to_char(sysdate,'YYYY') ");
			break;
		}
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		return udao.addListToPage(pageBean, sql.toString(), ClientBean.class,"cid",true);
	}
	
	/**
	 * Pages through sales chances joined to their extension rows, with the contact person's name
	 * and the state label resolved by subqueries. Rows are filtered by scope and by the creation
	 * date.
	 */
	@Override
	public List<BusinessBean> getBusinessList(HttpServletRequest request,String aid, String gid, int type, String flag) throws Exception{
		StringBuffer sql = new StringBuffer();
		// t.hid links each extension row to its sales chance. Rows without a creation time or a
		// contact person are excluded.
		sql.append("select s.id,s.buname,s.clientname,t.creattim,t.telphone,t.thealltime," +
				"(select pu.user_name from pmt_user pu where pu.user_id=t.conperson) conperson," +
				"t.initialtime,t.lasttime,(select e.name from tot_e_code e where e.p_id= 1436 and e.value=s.cstate) cstate " +
				"from mit_sale_chance_exp t,mit_sale_chance s where t.hid = s.id and t.creattim is not null and t.conperson is not null ");
		if("agent".equals(flag)){
			sql.append(" and t.conperson = '"+aid+"'");
		}else if("group".equals(flag)){
			// conperson holds a user id, matched against pmt_user.user_id to test department
			// membership.
			sql.append(" and exists (select 'X' from pmt_user u where u.user_id=t.conperson and u.dept_id="+gid+")");
		}else{
		}
		// creattim is 'YYYY-MM-DD' text. Types 0 and 1 compare it directly as text, and types 2–4
		// parse it with this expression first.
		String colDate = "to_date(t.creattim,'YYYY-MM-DD')";
		switch(type){
		case 0:
			sql.append(" and t.creattim = to_char(sysdate,'YYYY-MM-DD') ");
			break;
		case 1:
			sql.append(" and t.creattim = to_char(sysdate-1,'YYYY-MM-DD') ");
			break;
		case 2:
			sql.append(" and to_char("+colDate+",'IW') = to_char(sysdate,'IW') ");
			break;
		case 3:
			sql.append(" and to_char("+colDate+",'YYYY-MM') = to_char(sysdate,'YYYY-MM') ");
			break;
		case 4:
			sql.append(" and substr(to_char("+colDate+",'YYYY-MM-DD'),0,4) = to_char(sysdate,'YYYY') ");
			break;
		}
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		return udao.addListToPage(pageBean, sql.toString(), BusinessBean.class,"id",true);
	}
	
	/**
	 * Pages through per-agent contact-state counters for one task. The agent id column is returned
	 * as the user's name.
	 */
	@Override
	public List<CallStateNumTaskBean> getCallStateNumByTaskList(HttpServletRequest request, String tid,String aid) throws Exception{
		String usertype = request.getParameter("usertype");
		StringBuffer sql = new StringBuffer();
		// The subquery replaces the aid value with user_name under the same alias, so the bean's
		// aid property receives a name, not an id.
		sql.append("select tid,(select u.user_name from pmt_user u where u.user_id=t.aid) aid,"+
				"tasksum,notcontactsum,notonsum,commsum,followsum,rejectsum,ordersum,othersum,commagentsum " +
				"from mit_task_statenumstat t where t.tid="+tid);
		// Request parameter "usertype" equal to "agent" limits the list to the caller's own row.
		// Any other value shows every agent on the task.
		if("agent".equals(usertype)){
			sql.append(" and t.aid="+aid);
		}
		
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		// tid is the key column here, passed with the flag set to false, unlike the true used by
		// the other list methods.
		return udao.addListToPage(pageBean, sql.toString(), CallStateNumTaskBean.class,"tid",false);
	}

	/**
	 * Doubles each backslash and then each single quote, so it's becomes it''s and a\b becomes
	 * a\\b inside a quoted SQL literal. A null value throws NullPointerException, so callers must
	 * pass a non-null name.
	 */
	private static String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
