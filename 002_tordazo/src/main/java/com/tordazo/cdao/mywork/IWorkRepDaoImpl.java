/*
 * Reads telesales work-report data from the database and either returns it as beans or puts it on
 * a servlet request for a view to render. Single-record lookups go through queryForBean, which
 * maps columns onto bean properties and keeps only the first row. Each workRepBy method takes the
 * task branch when tid is non-empty, and otherwise the project branch when pid is non-empty. Each
 * branch runs a detail query and a sum query, then stores the results under request attributes
 * such as itemlist and sumBean. The only shared state is the injected template, so the methods can
 * be called in any order.
 */
package com.tordazo.cdao.mywork;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.mywork.AgentWorkRepBean;
import com.tordazo.bean.mywork.ProjectTaskStatNumBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.TaskCalloutStatDay;
import com.tordazo.bean.mywork.TaskSalesStatDay;
import com.tordazo.bean.mywork.TaskStateNumStatBean;
import com.tordazo.bean.telesales.saletask.SaletaskBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class IWorkRepDaoImpl implements IWorkRepDao {
	private final Log logger = LogFactory.getLog(getClass());
    /**
     * Every query in this class runs through this template with positional ? arguments, bound in
     * the order they are passed. Rows are turned into beans by matching each column label to a
     * bean property, which is why the SQL relies on column aliases.
     */
    @Autowired
    private SimpleJdbcTemplate sjt;

    @Autowired
    private IUtilsDao udao;
    
	/**
	 * Maps each row onto a new beanClass instance and returns the first one, or null when no row
	 * matches, so every caller may hand back null. When several rows match, the database decides
	 * which comes first, because no caller here adds an order by.
	 */
	private <T> T queryForBean(String sql, Class<T> beanClass, Object... args) {
		List<T> list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(beanClass), args);
		return (null == list || list.isEmpty()) ? null : list.get(0);
	}
    
    public UserBean getGroupByDeptId(String dept_id) {
    	StringBuffer sql = new StringBuffer();
		// rownum=1 is an Oracle row limit, so at most one user of type 2 in the department is read
		// even when several exist, and which one is not fixed.
		sql.append("select * from pmt_user u where u.user_type=2 and u.dept_id=? and rownum=1");
		return queryForBean(sql.toString(),UserBean.class, dept_id);
    }
    
    /**
	 * 根据用户ID、日期查询坐席工作情况
	 */
	public SalesDayWorkStatBean getAgentWorkState(String tdate,String aid){
		StringBuffer sql = new StringBuffer();
		// Inner joins the three per-agent daily tables on date and agent, so a row comes back only
		// when all three hold an entry for that date and agent; if any of them is missing, the
		// method returns null. The aliases let the mapper fill the bean: outnum is read as
		// calllognum, innum as newbusnum and chnum as newclientnum.
		sql.append("select t.outnum calllognum,t.innum newbusnum,t1.newordernum,t1.salemoney,t2.chnum newclientnum from ")
		   .append("MWT_AgentDay_CallWorkStat t,MWT_AgentDay_SalesWorkStat t1,MWT_AgentDay_TaskWorkStat t2 ")
		   .append("where t.tdate=t1.tdate and t.tdate=t2.tdate and t.aid = t1.aid and t.aid=t2.aid ")
		   .append("and t.tdate=? and t.aid=?");
		return queryForBean(sql.toString(), SalesDayWorkStatBean.class, tdate, aid);
	}
	
	/**
	 * 根据ID查询坐席工作情况
	 */
	public AgentWorkRepBean getAgentWorkRepByID(String id){
		StringBuffer sql = new StringBuffer();
		// Department and group names come from scalar subqueries, so a report whose dept_id or
		// group_id has no match is still returned, with a null name. group_id is compared with
		// pmt_user.user_name, not with user_id.
		sql.append("select id, user_name, user_id, real_name, dept_id,")
		   .append("(select p.dept_name from pmt_dept p where p.dept_id=t.dept_id) dept_name,")
		   .append("group_id,(select u.real_name from pmt_user u where u.user_name=t.group_id) group_name,tdate, ")
		   .append("mypjtype, mypjmark, mycontent, jytype, jycontent, examineid, ")
		   .append("examinetime, expjtype, expjmark, excontent, newclientnum, ordernum, ")
		   .append("salemoney, state ")
		   .append("from mit_agentworkrep t where id=?");
		return queryForBean(sql.toString(), AgentWorkRepBean.class, id);
	}
	/**
	 * 查询销售任务
	 */
	public SaletaskBean getSaleTaskBeanByID(String tid){
		StringBuffer sql = new StringBuffer();
		sql.append("select st_tid,st_name,st_sdatetime,st_edatetime,st_principal,st_state,st_project from mit_sale_task t where t.st_tid=?");
		return queryForBean(sql.toString(), SaletaskBean.class, tid);
	}
	
	/**
	 * 根据ID查询销售任务工作工作情况
	 */
	public AgentWorkRepBean getTaskWorkRepByID(String id){
		StringBuffer sql = new StringBuffer();
		// Task and project reports share AgentWorkRepBean. This query selects tid where
		// getProWorkRepByID selects pid. Properties not named in the select keep the bean's
		// defaults.
		sql.append("select id, user_name, real_name, tdate, ")
		.append("mypjtype, mypjmark, mycontent, jytype, jycontent, examineid, ")
		.append("examinetime, expjtype, expjmark, excontent, tid, ")
		.append("state ")
		.append("from mit_taskworkrep t where id=?");
		return queryForBean(sql.toString(), AgentWorkRepBean.class, id);
	}
	/**
	 *  根据ID查询项目工作情况
	 */
	public AgentWorkRepBean getProWorkRepByID(String id){
		StringBuffer sql = new StringBuffer();
		sql.append("select id, user_name, real_name, tdate, ")
		.append("mypjtype, mypjmark, mycontent, jytype, jycontent, examineid, ")
		.append("examinetime, expjtype, expjmark, excontent, pid, ")
		.append("state ")
		.append("from mit_projectworkrep t where id=?");
		return queryForBean(sql.toString(), AgentWorkRepBean.class, id);
	}
	
	/**
	 * 根据项目/任务及坐席查询工作情况
	 */
	@SuppressWarnings("unchecked")
	public boolean workRepByAgent(HttpServletRequest request,String tid,String pid){
		StringBuffer sql = new StringBuffer();
		List<TaskStateNumStatBean> itemslist = new ArrayList<TaskStateNumStatBean>(); 
		List<TaskStateNumStatBean> sumList = new ArrayList<TaskStateNumStatBean>(); 
		// A non-empty tid takes precedence, and pid is read only when tid is null or empty. When
		// both are null or empty, no query runs and the view gets an empty itemlist and a newly
		// constructed sumBean.
		if(null!=tid&&!"".equals(tid)){
			//根据任务ID统计
			sql.append("select tid, ")
			.append("(select u.user_name from pmt_user u where u.user_id=t.aid) aid, ")
			.append("tasksum,notcontactsum, notonsum, commsum, followsum, rejectsum, ordersum, ")
			.append("othersum, commagentsum ")
			.append("from mit_task_statenumstat t where t.tid=?");
				// Returns one row per stored agent entry for the task, in no set order. The aid
				// property receives the agent's user_name from the subquery, not the stored id.
				itemslist = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskStateNumStatBean.class), tid);				
				// A new buffer is needed because the sum is a separate statement. It filters on
				// one tid and groups by tid, so it yields at most one row, and that row becomes
				// sumBean.
				sql = new StringBuffer();
				sql.append("select tid,sum(tasksum) tasksum,sum(notcontactsum) notcontactsum,sum(notonsum)"+
						   " notonsum, sum(commsum)commsum,sum(followsum) followsum,sum(rejectsum) rejectsum,"+
						   "sum(ordersum) ordersum,sum(othersum) othersum, "+
						   "sum(commagentsum) commagentsum ")
				.append("from mit_task_statenumstat t where t.tid=? group by t.tid");
				sumList = sjt.query(sql.toString(), 
						ParameterizedBeanPropertyRowMapper.newInstance(TaskStateNumStatBean.class), tid);	
		}else if(null!=pid&&!"".equals(pid)){
			// For a project, counters are combined across every task of the project. The inner
			// select sums each counter per aid, and the outer select only swaps that id for the
			// user name.
			sql.append("select (select u.user_name from pmt_user u where u.user_id=t1.aid) aid,t1.tasksum,")
				.append("t1.notcontactsum,t1.notonsum,")
				.append("t1.commsum,t1.followsum,t1.rejectsum,t1.ordersum,t1.othersum,t1.commagentsum")
				.append(" from (select aid, sum(tasksum) tasksum,sum(notcontactsum) notcontactsum,sum(notonsum)"+
						   " notonsum, sum(commsum)commsum,sum(followsum) followsum,sum(rejectsum) rejectsum,"+
						   "sum(ordersum) ordersum,sum(othersum) othersum, "+
						   "sum(commagentsum) commagentsum ")
			.append("from mit_task_statenumstat t where ");
			// The exists test ties a statistics row to the project through mit_task, whose st_tid
			// must equal the row's tid. A tid with no matching mit_task row for this project drops
			// out of the figures.
			sql.append(" exists (select 'X' from mit_task s where s.st_tid=t.tid and s.st_project=?)");
			sql.append(" group by t.aid) t1 ");
			itemslist =  sjt.query(sql.toString(), 
					ParameterizedBeanPropertyRowMapper.newInstance(TaskStateNumStatBean.class), pid);
			sql = new StringBuffer();
			// Joins the same two tables directly and groups by the single project id. The result
			// is one row when any task of the project has statistics, and no rows otherwise.
			sql.append("select s.st_project pid,sum(tasksum) tasksum,sum(notcontactsum) notcontactsum,sum(notonsum)"+
			   " notonsum, sum(commsum)commsum,sum(followsum) followsum,sum(rejectsum) rejectsum,"+
			   "sum(ordersum) ordersum,sum(othersum) othersum, "+
			   "sum(commagentsum) commagentsum ")
			   .append("from mit_task_statenumstat t,mit_task s where t.tid=s.st_tid and s.st_project=? group by s.st_project");
			sumList = sjt.query(sql.toString(), 
					ParameterizedBeanPropertyRowMapper.newInstance(TaskStateNumStatBean.class), pid);	
		}
		// The view reads these attribute names. sumBean is never null on the request, because an
		// empty sum result falls back to a blank bean.
		request.setAttribute("itemlist", itemslist);
		if (null!=sumList&&sumList.size()>0)
		request.setAttribute("sumBean", sumList.get(0));
		else request.setAttribute("sumBean", new TaskStateNumStatBean());
		// The result is true whenever the method returns; a database failure surfaces as a Spring
		// data-access exception instead of a false result.
		return true;
	}
	
	@SuppressWarnings("unchecked")
	public boolean workRepByClient(HttpServletRequest request,String tid,String pid){
		StringBuffer sql = new StringBuffer();
		List<TaskStateNumStatBean> itemslist = new ArrayList<TaskStateNumStatBean>(); 
		List<TaskStateNumStatBean> sumList = new ArrayList<TaskStateNumStatBean>(); 
		// Follows the same tid-over-pid precedence as workRepByAgent, but reads per-day client
		// counts. The task detail query has no order by, while the project detail query sorts by
		// tdate ascending.
		if(null!=tid&&!"".equals(tid)){
			//根据任务ID统计
			sql.append("select tdate,chnum,")
			.append("notcontactsum, notonsum, followsum, rejectsum, ordersum, ")
			.append("othersum, contactsum,bnum ")
			.append("from mit_taskclient_statday t where t.tid=?");
				itemslist = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskStateNumStatBean.class), tid);				
				
				sql = new StringBuffer();
				// Sums every daily counter for the task into one row. tdate is not selected, so it
				// stays unset on sumBean.
				sql.append("select tid,sum(notcontactsum) notcontactsum,sum(notonsum)"+
						   " notonsum, sum(followsum) followsum,sum(rejectsum) rejectsum,"+
						   "sum(ordersum) ordersum,sum(othersum) othersum,"+
						   "sum(chnum) chnum,sum(contactsum) contactsum,sum(bnum) bnum ")
				.append("from mit_taskclient_statday t where t.tid=? group by t.tid");
				sumList = sjt.query(sql.toString(), 
						ParameterizedBeanPropertyRowMapper.newInstance(TaskStateNumStatBean.class), tid);	
		}else if(null!=pid&&!"".equals(pid)){		
			 // Everything from here to the project sum query sits inside this else-if branch,
			 // whatever the indentation suggests. The order by is appended to the project detail
			 // query only.
			 sql.append("select tdate,chnum,")
				.append("notcontactsum, notonsum, followsum, rejectsum,")
				.append(" ordersum, othersum, contactsum,bnum ")
			 .append("from mit_proclient_statday t where t.pid=?");
		sql.append(" order by tdate asc ");
		itemslist = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskStateNumStatBean.class), pid);
		sql = new StringBuffer();
		// One sum row per project id. Because the filter names a single pid, the list holds at
		// most one element.
		sql.append("select pid,sum(notcontactsum) notcontactsum,sum(notonsum)"+
				   " notonsum, sum(followsum) followsum,sum(rejectsum) rejectsum,"+
				   "sum(ordersum) ordersum,sum(othersum) othersum,"+
				   "sum(chnum) chnum,sum(contactsum) contactsum,sum(bnum) bnum ")
		.append("from mit_proclient_statday t where t.pid=? group by t.pid");
		sumList = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskStateNumStatBean.class), pid);	
		}
		request.setAttribute("itemlist", itemslist);
		if (null!=sumList&&sumList.size()>0)
		request.setAttribute("sumBean", sumList.get(0));
		else request.setAttribute("sumBean", new TaskStateNumStatBean());
		return true;
	}
	
	@SuppressWarnings("unchecked")
	public boolean workRepByCallout(HttpServletRequest request,String tid,String pid){
		StringBuffer sql = new StringBuffer();
		List<TaskCalloutStatDay> itemslist = new ArrayList<TaskCalloutStatDay>(); 
		List<TaskCalloutStatDay> sumList = new ArrayList<TaskCalloutStatDay>(); 
		// Reads daily call counts, from mit_taskcallout_statday for a task or
		// mit_procallout_statday for a project. Both branches run a detail query and then a sum
		// query, with the same empty-list and blank-bean fallback.
		if(null!=tid&&!"".equals(tid)){ //根据任务ID统计
			sql.append("select tdate,callallnum,nocallnum,callnum,")
			.append("outnum,innum ")
			.append("from mit_taskcallout_statday t where t.tid=?");
				itemslist = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskCalloutStatDay.class), tid);				
				sql = new StringBuffer();
				// Example: three daily rows with outnum 10, 12 and 8 give a single sum row whose
				// outnum is 30; the other counters add up the same way.
				sql.append("select tid,sum(callallnum) callallnum,sum(nocallnum) nocallnum,"+
						   " sum(callnum) callnum,sum(outnum) outnum,"+
						   "sum(innum) innum ")
				.append("from mit_taskcallout_statday t where t.tid=? group by t.tid");
				sumList = sjt.query(sql.toString(), 
						ParameterizedBeanPropertyRowMapper.newInstance(TaskCalloutStatDay.class), tid);	
		}else if(null!=pid&&!"".equals(pid)){
			 sql.append("select tdate,callallnum,nocallnum,callnum,")
				.append("outnum,innum")
			 .append(" from mit_procallout_statday t where t.pid=?");
			 sql.append(" order by tdate asc ");
		itemslist = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskCalloutStatDay.class), pid);
		sql = new StringBuffer();
		sql.append("select pid,sum(callallnum) callallnum,sum(nocallnum) nocallnum,"+
				   " sum(callnum) callnum,sum(outnum) outnum,"+
				   "sum(innum) innum ")
		.append("from mit_procallout_statday t where t.pid=? group by t.pid");
		sumList = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskCalloutStatDay.class), pid);	
		}
		request.setAttribute("itemlist", itemslist);
		if (null!=sumList&&sumList.size()>0)
		request.setAttribute("sumBean", sumList.get(0));
		else request.setAttribute("sumBean", new TaskCalloutStatDay());
		return true;
	}
	
	@SuppressWarnings("unchecked")
	public boolean workRepBySales(HttpServletRequest request,String tid,String pid){
		StringBuffer sql = new StringBuffer();
		List<TaskSalesStatDay> itemslist = new ArrayList<TaskSalesStatDay>(); 
		List<TaskSalesStatDay> sumList = new ArrayList<TaskSalesStatDay>(); 
		// Reads daily sales figures through the same two-branch pattern. The task branch uses
		// mit_tasksales_statday and the project branch mit_prosales_statday, and only the project
		// detail rows are sorted by date.
		if(null!=tid&&!"".equals(tid)){
			//根据任务ID统计
			sql.append("select tdate,cnum,ordernum,salemoney,")
			.append("salenum,busnum ")
			.append("from mit_tasksales_statday t where t.tid=?");
				itemslist = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskSalesStatDay.class), tid);				
				sql = new StringBuffer();
				// salemoney is summed like the counts, so sumBean.salemoney holds the total over
				// all days of the task.
				sql.append("select tid,sum(cnum) cnum,sum(ordernum) ordernum,"+
						   " sum(salemoney) salemoney,sum(salenum) salenum,"+
						   "sum(busnum) busnum ")
				.append("from mit_tasksales_statday t where t.tid=? group by t.tid");
				sumList = sjt.query(sql.toString(), 
						ParameterizedBeanPropertyRowMapper.newInstance(TaskSalesStatDay.class), tid);	
		}else if(null!=pid&&!"".equals(pid)){
			 sql.append("select tdate,cnum,ordernum,salemoney,")
				.append("salenum,busnum ")
			 .append("from mit_prosales_statday t where t.pid=?");
			 sql.append(" order by tdate asc ");
		itemslist = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskSalesStatDay.class), pid);
		sql = new StringBuffer();
		sql.append("select pid,sum(cnum) cnum,sum(ordernum) ordernum,"+
				   " sum(salemoney) salemoney,sum(salenum) salenum,"+
				   "sum(busnum) busnum ")
		.append("from mit_prosales_statday t where t.pid=? group by t.pid");
		sumList = sjt.query(sql.toString(), 
				ParameterizedBeanPropertyRowMapper.newInstance(TaskSalesStatDay.class), pid);	
		}
		// itemlist may be an empty list, and sumBean falls back to a blank TaskSalesStatDay when
		// the sum query returns nothing.
		request.setAttribute("itemlist", itemslist);
		if (null!=sumList&&sumList.size()>0)
		request.setAttribute("sumBean", sumList.get(0));
		else request.setAttribute("sumBean", new TaskSalesStatDay());
		return true;
	}
	
	/**
	 * 按任务/项目统计汇总值、按天平均值及按坐席平均值
	 */
	public boolean workRepByNum(HttpServletRequest request,String tid,String pid){
		StringBuffer sql = new StringBuffer();
		
		// strWh is one where clause reused in every derived table of a query. Each reuse adds a ?
		// placeholder, and the bound arguments must match that count and order.
		String strWh="";
		TaskStateNumStatBean sumBean = new TaskStateNumStatBean();
		TaskStateNumStatBean sumDateBean = new TaskStateNumStatBean();
		TaskStateNumStatBean sumAgentBean = new TaskStateNumStatBean();
		// Builds three single-row figures: plain totals, totals divided by the day count, and
		// totals divided by the agent count. Each bean stays blank if no branch runs, but becomes
		// null when its query returns no row.
		if(null!=tid&&!"".equals(tid)){
			strWh=" where t.tid=?"  ;
			// t4 supplies the id, day span and assigned-agent count, and the three summed tables
			// are left joined to it. A task with no client, call or sales statistics therefore
			// still yields a row, with null counters. Several figures go into other property
			// names: bnum to chnum, outnum to commsum, innum to commagentsum and salemoney to
			// othersum.
			sql.append("select t4.tid,t4.datenum,t4.agentcount,")
				.append("t1.notcontactsum,t1.contactsum,t1.bnum chnum,")
				.append("t1.followsum,")
				.append("t2.outnum commsum,t2.innum commagentsum,")
				.append("t3.ordernum,t3.salemoney othersum ")
				.append("from (select t.st_tid tid,(t.st_edatetime-t.st_sdatetime)+1 datenum,(select count(1) from mit_saletask_user t where t.rwid=t.st_tid) agentcount from mit_sale_task t ")
				.append(strWh+") t4 left join ")
				.append("(select tid,sum(notcontactsum) notcontactsum,sum(contactsum) contactsum,")
				.append("sum(bnum) bnum,sum(followsum) followsum ")
				.append("from mit_taskclient_statday t ")
				.append(strWh+" group by t.tid) t1 on t4.tid=t1.tid ")
				.append("left join ")
				.append("(select tid,sum(outnum) outnum,sum(innum) innum from mit_taskcallout_statday t ")
				.append(strWh+"group by t.tid ) t2 on t4.tid=t2.tid left join ")
				.append("(select tid,sum(ordernum) ordernum,sum(salemoney) salemoney ")
				.append("from mit_tasksales_statday t ")
				.append(strWh+" group by t.tid) t3 on t4.tid=t3.tid");
				// Four arguments, one for each strWh occurrence, in the order t4, t1, t2, t3.
				sumBean = queryForBean(sql.toString(), TaskStateNumStatBean.class, tid, tid, tid, tid);
				sql = new StringBuffer();
				// This is the same query with every counter divided by datenum, which is the end
				// date minus the start date plus one. Example: a task ending two days after it
				// starts has datenum 3, so 90 outbound calls give commsum 30.
				sql.append("select t4.tid,t4.datenum,t4.agentcount,")
				.append("t1.notcontactsum/t4.datenum notcontactsum,t1.contactsum/t4.datenum contactsum,t1.bnum/t4.datenum chnum,")
				.append("t1.followsum/t4.datenum followsum,")
				.append("t2.outnum/t4.datenum commsum,t2.innum/t4.datenum commagentsum,")
				.append("t3.ordernum/t4.datenum ordernum,t3.salemoney/t4.datenum othersum ")
				.append("from (select t.st_tid tid,(t.st_edatetime-t.st_sdatetime)+1 datenum,(select count(1) from mit_saletask_user t where t.rwid=t.st_tid) agentcount from mit_sale_task t ")
				.append(strWh+") t4 left join ")
				.append("(select tid,sum(notcontactsum) notcontactsum,sum(contactsum) contactsum,")
				.append("sum(bnum) bnum,sum(followsum) followsum ")
				.append("from mit_taskclient_statday t ")
				.append(strWh+" group by t.tid) t1 on t4.tid=t1.tid ")
				.append("left join ")
				.append("(select tid,sum(outnum) outnum,sum(innum) innum from mit_taskcallout_statday t ")
				.append(strWh+"group by t.tid ) t2 on t4.tid=t2.tid left join ")
				.append("(select tid,sum(ordernum) ordernum,sum(salemoney) salemoney ")
				.append("from mit_tasksales_statday t ")
				.append(strWh+" group by t.tid) t3 on t4.tid=t3.tid");
				sumDateBean = queryForBean(sql.toString(), TaskStateNumStatBean.class, tid, tid, tid, tid);
				sql = new StringBuffer();
				// Per-agent averages divide each counter by agentcount, the number of
				// mit_saletask_user rows counted for the task. Example: 3 agents and a contactsum
				// of 120 give 40.
				sql.append("select t4.tid,t4.datenum,t4.agentcount,")
				.append("t1.notcontactsum/t4.agentcount notcontactsum,t1.contactsum/t4.agentcount contactsum,t1.bnum/t4.agentcount chnum,")
				.append("t1.followsum/t4.agentcount followsum,")
				.append("t2.outnum/t4.agentcount commsum,t2.innum/t4.agentcount commagentsum,")
				.append("t3.ordernum/t4.agentcount ordernum,t3.salemoney/t4.agentcount othersum ")
				.append("from (select t.st_tid tid,(t.st_edatetime-t.st_sdatetime)+1 datenum,(select count(1) from mit_saletask_user t where t.rwid=t.st_tid) agentcount from mit_sale_task t ")
				.append(strWh+") t4 left join ")
				.append("(select tid,sum(notcontactsum) notcontactsum,sum(contactsum) contactsum,")
				.append("sum(bnum) bnum,sum(followsum) followsum ")
				.append("from mit_taskclient_statday t ")
				.append(strWh+" group by t.tid) t1 on t4.tid=t1.tid ")
				.append("left join ")
				.append("(select tid,sum(outnum) outnum,sum(innum) innum from mit_taskcallout_statday t ")
				.append(strWh+"group by t.tid ) t2 on t4.tid=t2.tid left join ")
				.append("(select tid,sum(ordernum) ordernum,sum(salemoney) salemoney ")
				.append("from mit_tasksales_statday t ")
				.append(strWh+" group by t.tid) t3 on t4.tid=t3.tid");
				sumAgentBean = queryForBean(sql.toString(), TaskStateNumStatBean.class, tid, tid, tid, tid);
		}else if(null!=pid&&!"".equals(pid)){
			// For projects, strWh also requires t.pid to be positive in each table it filters, as
			// well as equal to the argument.
			strWh=" where t.pid>0 and t.pid=?";
			// Here datenum comes from the text start_date and end_date parsed as yyyy-MM-dd.
			// agentcount counts distinct users across all tasks of the project, because the inner
			// query groups by userid before counting, so a user assigned to two tasks counts once.
			sql.append("select t4.pid,t4.datenum,t4.agentcount,")
			.append("t1.notcontactsum,t1.contactsum,t1.bnum chnum,")
			.append("t1.followsum,")
			.append("t2.outnum commsum,t2.innum commagentsum,")
			.append("t3.ordernum,t3.salemoney othersum ")
			.append("from (select t.project_id pid,(to_date(t.end_date,'yyyy-MM-dd')-to_date(t.start_date,'yyyy-MM-dd'))+1 datenum," +
					"(select count(1) from (" +
					"select u.userid from mit_task a,mit_saletask_user u " +
					"where a.st_tid=u.rwid and a.st_project=? " +
					"group by u.userid) pt) agentcount ")
			.append("from pjt_projectextend t ")
			.append(strWh+") t4 left join ")
			.append("(select pid,sum(notcontactsum) notcontactsum,sum(contactsum) contactsum,")
			.append("sum(bnum) bnum,sum(followsum) followsum ")
			.append("from mit_proclient_statday t ")
			.append(strWh+" group by t.pid) t1 on t4.pid=t1.pid ")
			.append("left join ")
			.append("(select pid,sum(outnum) outnum,sum(innum) innum from mit_procallout_statday t ")
			.append(strWh+"group by t.pid ) t2 on t4.pid=t2.pid left join ")
			.append("(select pid,sum(ordernum) ordernum,sum(salemoney) salemoney ")
			.append("from mit_prosales_statday t ")
			.append(strWh+" group by t.pid) t3 on t4.pid=t3.pid");
			// Five arguments. The first binds the st_project placeholder in the agentcount
			// subquery, which comes before strWh in the SQL text; the other four bind the strWh
			// clauses of t4, t1, t2 and t3.
			sumBean = queryForBean(sql.toString(), TaskStateNumStatBean.class, pid, pid, pid, pid, pid);
			sql = new StringBuffer();
			sql.append("select t4.pid,t4.datenum,t4.agentcount,")
			.append("t1.notcontactsum/t4.datenum notcontactsum,t1.contactsum/t4.datenum contactsum,t1.bnum/t4.datenum chnum,")
			.append("t1.followsum/t4.datenum followsum,")
			.append("t2.outnum/t4.datenum commsum,t2.innum/t4.datenum commagentsum,")
			.append("t3.ordernum/t4.datenum ordernum,t3.salemoney/t4.datenum othersum ")
			.append("from (select t.project_id pid,(to_date(t.end_date,'yyyy-MM-dd')-to_date(t.start_date,'yyyy-MM-dd'))+1 datenum," +
					"(select count(1) from (" +
					"select u.userid from mit_task a,mit_saletask_user u " +
					"where a.st_tid=u.rwid and a.st_project=? " +
					"group by u.userid) pt) agentcount ")
			.append("from pjt_projectextend t ")
			.append(strWh+") t4 left join ")
			.append("(select pid,sum(notcontactsum) notcontactsum,sum(contactsum) contactsum,")
			.append("sum(bnum) bnum,sum(followsum) followsum ")
			.append("from mit_proclient_statday t ")
			.append(strWh+" group by t.pid) t1 on t4.pid=t1.pid ")
			.append("left join ")
			.append("(select pid,sum(outnum) outnum,sum(innum) innum from mit_procallout_statday t ")
			.append(strWh+"group by t.pid ) t2 on t4.pid=t2.pid left join ")
			.append("(select pid,sum(ordernum) ordernum,sum(salemoney) salemoney ")
			.append("from mit_prosales_statday t ")
			.append(strWh+" group by t.pid) t3 on t4.pid=t3.pid");
			// Per-day project averages, bound exactly like the totals query, with five copies of
			// pid.
			sumDateBean = queryForBean(sql.toString(), TaskStateNumStatBean.class, pid, pid, pid, pid, pid);
			sql = new StringBuffer();
			sql.append("select t4.pid,t4.datenum,t4.agentcount,")
			.append("t1.notcontactsum/t4.agentcount notcontactsum,t1.contactsum/t4.agentcount contactsum,t1.bnum/t4.agentcount chnum,")
			.append("t1.followsum/t4.agentcount followsum,")
			.append("t2.outnum/t4.agentcount commsum,t2.innum/t4.agentcount commagentsum,")
			.append("t3.ordernum/t4.agentcount ordernum,t3.salemoney/t4.agentcount othersum ")
			.append("from (select t.project_id pid,(to_date(t.end_date,'yyyy-MM-dd')-to_date(t.start_date,'yyyy-MM-dd'))+1 datenum," +
					"(select count(1) from (" +
					"select u.userid from mit_task a,mit_saletask_user u " +
					"where a.st_tid=u.rwid and a.st_project=? " +
					"group by u.userid) pt) agentcount ")
			.append("from pjt_projectextend t ")
			.append(strWh+") t4 left join ")
			.append("(select pid,sum(notcontactsum) notcontactsum,sum(contactsum) contactsum,")
			.append("sum(bnum) bnum,sum(followsum) followsum ")
			.append("from mit_proclient_statday t ")
			.append(strWh+" group by t.pid) t1 on t4.pid=t1.pid ")
			.append("left join ")
			.append("(select pid,sum(outnum) outnum,sum(innum) innum from mit_procallout_statday t ")
			.append(strWh+"group by t.pid ) t2 on t4.pid=t2.pid left join ")
			.append("(select pid,sum(ordernum) ordernum,sum(salemoney) salemoney ")
			.append("from mit_prosales_statday t ")
			.append(strWh+" group by t.pid) t3 on t4.pid=t3.pid");
			// Per-agent project averages use the distinct-user agentcount as divisor and take the
			// same five arguments.
			sumAgentBean = queryForBean(sql.toString(), TaskStateNumStatBean.class, pid, pid, pid, pid, pid);
		}
		
		// Unlike the list methods, these beans get no fallback here. Any of them is null on the
		// request when its query found no row.
		request.setAttribute("sumBean", sumBean);
		request.setAttribute("sumDateBean", sumDateBean);
		request.setAttribute("sumAgentBean", sumAgentBean);
		
		return true;
	}
	
	@SuppressWarnings("unchecked")
	public List<ProjectTaskStatNumBean> projectWorkRepByTask(String pid){
		// Lists each task of the project that has statistics. The inner select sums
		// mit_task_statenumstat per task, restricted to the project through mit_task. The outer
		// join to mit_sale_task adds the task name, the dates as yyyy-MM-dd text and the
		// principal, so a task missing from mit_sale_task is dropped.
		StringBuffer sql = new StringBuffer();
			//根据项目ID按任务统计
			sql.append("select t1.tid,st.st_name tname,to_char(st.st_sdatetime,'yyyy-MM-dd') st_sdatetime,to_char(st.st_edatetime,'yyyy-MM-dd') st_edatetime,st.st_principal,")
			.append("(select d.dept_name from pmt_dept d where d.dept_id=st.st_tdid) st_tdid,")
			.append("t1.tasksum,")
			.append("t1.notcontactsum,t1.notonsum,t1.followsum,t1.rejectsum,t1.ordersum,t1.othersum,")
			.append("to_char(round((t1.tasksum-t1.notcontactsum)/t1.tasksum,4)*100,'99,990.99') contactsumrate,")
			.append("to_char(round((t1.tasksum-t1.notcontactsum-t1.notonsum)/t1.tasksum,4)*100,'99,990.99') tonsumrate,")
			.append("to_char(round((t1.tasksum-t1.notcontactsum-t1.followsum)/t1.tasksum,4)*100,'99,990.99') bnumrate,")
			.append("to_char(round((ordersum)/t1.tasksum,4)*100,'99,990.99') ordersumrate ")
			.append("from mit_sale_task st,(select tid,sum(tasksum) tasksum,sum(notcontactsum) notcontactsum,sum(notonsum)"+
						   " notonsum, sum(followsum) followsum,sum(rejectsum) rejectsum,"+
						   "sum(ordersum) ordersum,sum(othersum) othersum,sum(commagentsum) commagentsum "+
			"from mit_task_statenumstat t,mit_task s where t.tid=s.st_tid and s.st_project= ? group by t.tid) t1 ")
				.append("where st.st_tid=t1.tid");
				// Returns one bean per task in no set order, or an empty list when the project has
				// no statistics.
				List<ProjectTaskStatNumBean> stSumList = sjt.query(sql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(ProjectTaskStatNumBean.class), pid);				
			
		return stSumList;
	}
}
