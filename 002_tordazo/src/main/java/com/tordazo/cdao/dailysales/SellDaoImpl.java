/*
 * Manages monthly sales targets in mit_sell and the per-agent split of each week's target in
 * mit_sell_exp. Inputs come from servlet request parameters, and results go back both as return
 * values and as request attributes. init seeds a month with four week rows and a totals row,
 * saveSell writes edited rows back by sid, and saveWeek and selectSellById replace and read one
 * week's agent rows. setSellSums and sellWeekSums compare targets with call-log and order figures
 * through generated SQL whose ? markers must line up with the parameter lists built in Java. All
 * database access goes through the injected SimpleJdbcTemplate, and udao is used only to find the
 * current user in saveSell.
 */
package com.tordazo.cdao.dailysales;

import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.dailysales.SellBean;
import com.tordazo.dao.IUtilsDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * Keeps no per-request state in fields; every method works only from its arguments and the two
 * injected collaborators.
 */
@Service
public class SellDaoImpl implements SellDao {

	/**
	 * Supplies the logged-in user whose user_id saveSell stamps into create_user.
	 */
	@Autowired
	private IUtilsDao udao;
	
	/**
	 * Every statement below passes its values as ? bind arguments, in the order the markers appear
	 * in the SQL text.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**
	 * 
	 * <p>Title: init</p>
	 * <p>Description: 页面初始化</p>
	 * @param request
	 * @return
	 * @throws Exception
	 *
	 */
	@Override
	public List<SellBean> init(HttpServletRequest request) throws Exception {
		// Placeholder only; the query below replaces it with the month's stored rows.
		List<SellBean> listSell = new ArrayList<SellBean>();
		String year = request.getParameter("year");
		String month = request.getParameter("month");
		
		// One formatter variable serves both defaults: yyyy for a missing year, then it is
		// reassigned to MM only when month is missing. A request without parameters in the third
		// month therefore gets month "03", because MM pads to two digits.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		//没有年月默认当前年月
		if (year == null || "".equals(year)) {
    		
			year = sdf.format(new Date());
    	}
    	
    	if (month == null || "".equals(month)) {
    		
    		sdf = new SimpleDateFormat("MM");
			month = sdf.format(new Date());
    	}
    	//判断当月是否已有数据
    	String sql = "select count(-1) from mit_sell where SELLYEAR=? and SELLMONTH=?";
    	// Any existing row for the month, even just the totals row, counts here and skips the
    	// seeding below.
    	int count = sjt.queryForInt(sql, year, month);
    	
    	// Seeding happens only when the month has no rows, so a month is initialised once and
    	// later loads reuse what is stored.
    	if(count <= 0) {
    		//没有数据初始化4条 默认值
    		
    		for (int i = 1; i <= 4; i++) {
    			// weeks is bound to i, so the rows carry 1 to 4; setSellSums looks for "1" and "4"
    			// to find the month's first start day and last end day.
    			String insertSqlStr = "insert into mit_sell (weeks, date_start_time, date_end_time, cuscnum, wcallnum, yorders, ysellmonery, craete_time, create_user,SELLYEAR,SELLMONTH) values ( ?, '', '', '', '', '', '', '', '',?,?)";
        		
        		sjt.update(insertSqlStr, i, year, month);
    		}
    		//初始化 一行合计
    		String insertSqlStr = "insert into mit_sell (date_start_time,cuscnumsum,wcallnumsum,yorderssum,ysellmonerysum,SELLYEAR,SELLMONTH) values ('合计','0','0','0','0',?,?)";
    		
    		// The totals row leaves weeks null, which is how setSellSums and sellWeekSums tell it
    		// apart, and it stores its label in date_start_time. It is inserted after the week
    		// rows, and setSellSums, which reads in sid order, needs weeks 1 and 4 to come before
    		// it.
    		sjt.update(insertSqlStr, year, month);
    	}
    	
    	String selectSorlStr = "select * from mit_sell where SELLYEAR=? and SELLMONTH=? order by sid ";
		
    	// The bean mapper fills each SellBean property whose name matches a result column,
    	// ignoring case and underscores.
    	listSell = sjt.query(selectSorlStr, ParameterizedBeanPropertyRowMapper.newInstance( SellBean.class), year, month);
    	
    	// Echoes the effective, possibly defaulted, year and month so the page shows which month
    	// it loaded.
    	request.setAttribute("year", year);
		request.setAttribute("month", month);
		
		return listSell;
	}
	
	/**
	 * 
	 * <p>Title: saveSell</p>
	 * <p>Description: 销售目标</p>
	 * @param sellForm
	 * @param request
	 * @return
	 * @throws Exception
	 *
	 */
	@Override
	public boolean saveSell(SellBean sellForm, HttpServletRequest request)
			throws Exception {
		
		boolean bflag = false;
		
		// Parallel arrays: index i of each array belongs to the row whose id is sid[i]. Each array
		// needs at least sid.length - 1 entries, or the loop throws
		// ArrayIndexOutOfBoundsException.
		String[] date_start_time = request.getParameterValues("date_start_time");
		String[] date_end_time = request.getParameterValues("date_end_time");
		String[] cuscnum = request.getParameterValues("cuscnum");
		String[] wcallnum = request.getParameterValues("wcallnum");
		String[] yorders = request.getParameterValues("yorders");
		String[] ysellmonery = request.getParameterValues("ysellmonery");
		
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		//创建时间
		String craete_time = sdf.format(new Date());
		//创建人
		String create_user =udao.getUserInfo(request).getUser_id();
		
		String year = request.getParameter("year");
		
		String month = request.getParameter("month");
		
		// The totals come from separate single-valued parameters with a Sum suffix, not from the
		// arrays.
		String cuscnumsum = request.getParameter("cuscnumSum");
		
		String wcallnumsum = request.getParameter("wcallnumSum");
		
		String yorderssum = request.getParameter("yordersSum");
		
		String ysellmonerysum = request.getParameter("ysellmonerySum");
		
		String[] sid = request.getParameterValues("sid");
		
		// A request with no sid values writes nothing.
		if (sid == null || "".equals(sid)) {
			
			return bflag;
		}
		
		//更新每周数据（最后一条为合计行）
		for (int i = 0; i < sid.length - 1; i++) {
			
			// The loop stops one short of sid.length because the last posted sid is the totals
			// row, which is updated separately. With sids 11 to 15, rows 11 to 14 get the week
			// fields and 15 gets the sums. Each week row also has its year and month rewritten
			// from the request.
			String updateSql = "update mit_sell set date_start_time =?,"
									+ "  date_end_time = ?,"
									+"cuscnum = ?,"
									+"wcallnum = ?,"
									+"yorders = ?,"
									+" ysellmonery = ?,"
									+"craete_time = ?,"
									+"create_user = ?,"
									+" SELLYEAR = ?," 
									+"SELLMONTH = ?"+
									" where sid = ?";

			// Bind order follows the markers: six form values, the stamp, the user, year, month,
			// then the sid for the where clause.
			sjt.update(updateSql, date_start_time[i], date_end_time[i], cuscnum[i], wcallnum[i], yorders[i],
					ysellmonery[i], craete_time, create_user, year, month, sid[i]);
		}
		
		// Only year, month and the four Sum columns of the totals row change; its label in
		// date_start_time is kept.
		String updatesum = "update mit_sell set SELLYEAR = ?,"
							+"SELLMONTH = ?,"
							+"cuscnumsum =?,"+
							"wcallnumsum =?,"+
							"yorderssum = ?,"+
							"ysellmonerysum = ? "+
							"where sid = ?";
		
		// A single posted sid means no week rows are updated and that one row receives the totals.
		sjt.update(updatesum, year, month, cuscnumsum, wcallnumsum, yorderssum, ysellmonerysum, sid[sid.length-1]);
		
		return bflag;
	}

   
	/**
	 * 
	 * <p>Title: selectSellById</p>
	 * <p>Description: 周任务分配</p>
	 * @param sid
	 * @param request
	 * @return
	 * @throws Exception
	 *
	 */
	@Override
	public SellBean selectSellById(String sid, HttpServletRequest request)
			throws Exception {
		
		SellBean sellBean = new SellBean();
		
		// A blank sid returns an empty bean and leaves the listSell attribute unset, so the page
		// must cope with its absence.
		if (sid == null || "".equals(sid))  {
			
			return sellBean;
		}
		
		String querySql = "select * from mit_sell t where sid = ?";
		
		// queryForObject expects exactly one row, and Spring throws EmptyResultDataAccessException
		// when the sid matches none.
		sellBean = sjt.queryForObject(querySql, ParameterizedBeanPropertyRowMapper.newInstance( SellBean.class), sid);
		//查询周任务分配
		List<SellBean> listSell = new ArrayList<SellBean>();
		// The correlated subqueries turn the stored department and user ids into names, aliased so
		// the mapper fills agent_dept_name and agent_user_name; they give null when an id has no
		// match.
		querySql = " select t.*, (select dept_name from pmt_dept where dept_id=agent_dept) agent_dept_name,"+
				   "(select user_name from pmt_user where user_id=agent_user) agent_user_name"+
				   " from mit_sell_exp t where t.sid=?";
		
		listSell = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance( SellBean.class), sid);
		// The week's agent rows reach the page through this attribute, while the method returns
		// the week row itself.
		request.setAttribute("listSell", listSell);
		
		return sellBean;
	}

	/**
	 * 
	 * <p>Title: selectUser</p>
	 * <p>Description: 查询人员</p>
	 * @return
	 * @throws Exception
	 *
	 */
	@Override
	public List<TreeBean> selectUser() throws Exception {
		
		List<TreeBean> treeBean = new ArrayList<TreeBean>();
		
		//查询树形结构
		String querySql = "select dept_id  id, "+ 
			        "dept_name  name,  "+
			        "parent_id  pid, "+
			        "' ' pname, "+
			        "dept_level dept_level, "+
			        "0  type "+
			        "from pmt_dept "+
			       "where dept_type = 1 "+ 
					 "and dept_level != 4 "+
				"union "+
				"select u.user_id id, "+  
			        "u.user_name name, "+ 
			        " p.dept_id  pid, "+  
			        "p.dept_name pname,  "+
			        "dept_level dept_level,  "+
			        "1  type "+  
			 " from pmt_user u, pmt_dept p "+ 
			 "where u.dept_id = p.dept_id "+ 
			 " and u.user_type in (0, 2) "+
			 " and p.dept_type = 1 "+
			  "and dept_level != 4";
		
		
		// The union yields one flat node list: departments as type 0 with a blank pname, and users
		// as type 1 whose pid is their department's id. Both are limited to dept_type 1 and dept
		// levels other than 4, and users to user_type 0 or 2. The caller can build the tree by
		// linking pid to id, and union drops exact duplicate rows.
		treeBean = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance( TreeBean.class));
		
		return treeBean;
	}

	
	/**
	 * 
	 * <p>Title: saveWeek</p>
	 * <p>Description: 周任务分配页面保存</p>
	 * @param request
	 * @param sellFrom
	 * @return
	 * @throws Exception
	 *
	 */
	@Override
	public boolean saveWeek(HttpServletRequest request, SellBean sellFrom)
			throws Exception {
		
		boolean bflag = false;
		
		//添加周任务分配明细
		
		String[] agent_dept = request.getParameterValues("agent_dept");
		// Parallel arrays: index i of each one describes the same agent row, keyed by the position
		// in agent_dept.
		String[] agent_user = request.getParameterValues("agent_user");
		String[] ag_cuscnum = request.getParameterValues("ag_cuscnum");
		String[] ag_wcallnum = request.getParameterValues("ag_wcallnum");
		String[] ag_yorders = request.getParameterValues("ag_yorders");
		String[] ag_ysellmonery = request.getParameterValues("ag_ysellmonery");
		
		// sid names the mit_sell week row that these agent rows belong to.
		String sid = request.getParameter("sid");
		String createtime = request.getParameter("createtime");
		
		// createtime defaults to today. sellWeekSums counts an agent row only when its createtime
		// falls within the week's dates, so rows saved outside the week will not show there unless
		// the page posts a createtime inside it.
		if (createtime == null || "".equals(createtime)) {
			
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			createtime = sdf.format(new Date());
		}
		
		
		// A blank sid returns before anything is deleted.
		if (sid == null || "".equals(sid)) {
			
			return bflag;
		}
		
		
		//更新添加明细之前先删除之前保存的明细数据，这样不会更新到数据垃圾
		String querySql = "delete from mit_sell_exp where sid=?";
		
		// Delete-then-insert replaces the week's whole set of agent rows, so posting no agent rows
		// clears them.
		sjt.update(querySql, sid);
		
		//保存新的数据
		if (agent_dept == null || "".equals(agent_dept)) {
			
			return bflag;
		}
		
		
		// The other arrays must be at least as long as agent_dept, since they are indexed by the
		// same i.
		for (int i = 0; i < agent_dept.length; i++) {
			
			String saveSql = "insert into mit_sell_exp (sid,agent_user,agent_dept,ag_ysellmonery,ag_cuscnum,ag_wcallnum,ag_yorders,createtime) values (?, ?,?,?, ?,?,?,?)";
			
			// Bind order matches the column list: sid, agent_user, agent_dept, ag_ysellmonery, the
			// three counts, then createtime.
			sjt.update(saveSql, sid, agent_user[i], agent_dept[i], ag_ysellmonery[i], ag_cuscnum[i],
					ag_wcallnum[i], ag_yorders[i], createtime);
		}
		return bflag;
	}

	/**
	 * 
	 * <p>Title: setSellSums</p>
	 * <p>Description: 设定销售目标、周目标完成统计、周目标任务对比</p>
	 * @param request
	 * @return
	 * @throws Exception
	 *
	 */
	@Override
	public List<SellBean> setSellSums(HttpServletRequest request)
			throws Exception {
		
		List<SellBean> listSell = new ArrayList<SellBean>();
			
	
		String year = request.getParameter("year");
		
		String month = request.getParameter("month");
		
		// Defaulting mirrors init, but this method never seeds rows; a month with no rows returns
		// an empty list.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy");
		//没有年月默认当前年月
		if (year == null || "".equals(year)) {
    		
			year = sdf.format(new Date());
    	}
    	
    	if (month == null || "".equals(month)) {
    		
    		sdf = new SimpleDateFormat("MM");
			month = sdf.format(new Date());
    	}
    	//判断当月是否已有数据
    	String sql = "select count(-1) from mit_sell where SELLYEAR=? and SELLMONTH=?"+
    				 " order by sid";
    	int count = sjt.queryForInt(sql, year, month);
    	
    	//没有数据则不执行下面计算
		if(count > 0) {
    		
			// One union branch is built for each row returned here, so the month's row set decides
			// the shape of the final query.
			String querySql = "select weeks, date_start_time, date_end_time from mit_sell where SELLYEAR=? and SELLMONTH=?"+
	 				   " order by sid";
	 		
	 		listSell = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance( SellBean.class), year, month);
	 		
	 		// These collect the start day of week "1" and the end day of week "4" for the totals
	 		// branch. They stay empty strings if those rows are missing or come after the totals
	 		// row in sid order.
	 		String start_time = "";
	 		String end_time = "";
	 		
			// The result reads "select tt.* from (branch union branch ...) tt order by sid". Each
			// week branch ends in "union ", so the statement is only well-formed when the row
			// without weeks, as init creates it, comes last.
			StringBuffer weekSumsSql = new StringBuffer();
			// Values must be added in exactly the order of the ? markers appended to weekSumsSql.
			List<Object> params = new ArrayList<Object>();
			weekSumsSql.append("select tt.* from (");

			for (SellBean sellBean : listSell) {

				// 四周数据
				if (sellBean.getWeeks() != null && !"".equals(sellBean.getWeeks())) {
					if (sellBean.getWeeks().equals("1")) {
						start_time = sellBean.getDate_start_time();
					}

					if (sellBean.getWeeks().equals("4")) {
						end_time = sellBean.getDate_end_time();
					}

					// t1 is the week's target row, labelled tdate "year-month-start
					// year-month-end". t2, t3 and t4 are one-row aggregates over calls of calltype
					// 2 and orders with ddzt 12, carrying the same label so the left joins match.
					// The range runs up to the day after the end, so the whole end day counts.
					// Each scale is actual / target * 100, rounded and suffixed with %: 30
					// customers against a target of 40 gives "75%".
					weekSumsSql.append("select t1.tdate, if(t1.cuscnum is null,0,t1.cuscnum) cuscnum, if(t1.wcallnum is null,0,t1.wcallnum) wcallnum, "
									+ "if(t1.yorders is null,0,t1.yorders) yorders, if(t1.ysellmonery is null,0,t1.ysellmonery) ysellmonery, "
									+ "if(t1.cuscnumSum is null,0,t1.cuscnumSum) cuscnumSum, if(t1.wcallnumSum is null,0,t1.wcallnumSum) wcallnumSum, "
									+ "if(t1.yordersSum is null,0,t1.yordersSum) yordersSum , if(t1.ysellmonerySum is null,0,t1.ysellmonerySum) ysellmonerySum , "
									+ "t1.sid, t1.weeks, t1.SELLYEAR, t1.SELLMONTH,  t1.date_start_time, t1.date_end_time, "
									+ "if(t2.mcuscnum=null,0,t2.mcuscnum) mcuscnum , "
									+ "concat(round(case when t1.cuscnum is null then 0 else if(t2.mcuscnum=null,0,t2.mcuscnum) / t1.cuscnum end * 100, 0),'%') cuscnumScale,"
									+ "if(t2.mwcallnum=null,0,t2.mwcallnum) mwcallnum, "
									+ "concat(round(case when t1.wcallnum is null then 0 else if(t2.mwcallnum=null,0,t2.mwcallnum) / t1.wcallnum end * 100, 0),'%') wcallnumScale, "
									+ "if(t3.myorders=null,0,t3.myorders) myorders ,"
									+ "concat(round(case when t1.yorders is null then 0 else if(t3.myorders=null,0,t3.myorders) / t1.YORDERS end * 100,0),'%') yordersScale,"
									+ "if(t4.ordermoney is null,0,t4.ordermoney) ordermoney,"
									+ "concat(round(case when t1.ysellmonerySum is null then 0 else if(t4.ordermoney is null,0,t4.ordermoney)/ t1.ysellmonerySum end*100,0),'%') ysellmoneryScale "
									+ "from (select concat(t.SELLYEAR,'-',t.SELLMONTH,'-',t.date_start_time,' ',t.SELLYEAR,'-',t.SELLMONTH,'-',t.date_end_time) tdate,"
									+ "t.cuscnum,t.wcallnum,t.yorders,t.ysellmonery,t.cuscnumSum,t.wcallnumSum,t.yordersSum,t.ysellmonerySum ,t.sid,t.weeks,t.SELLYEAR,t.SELLMONTH,t.date_start_time,t.date_end_time "
									+ "from mit_sell t where SELLYEAR=? "
									+ "and SELLMONTH=? "
									+ "and date_start_time=? "
									+ "and date_end_time=? "
									+ "and weeks is not null order by sid ) t1 left "
									+ "join ( select concat(?,' ',?) tdate,"
									+ "count(distinct cid) mcuscnum,count(-1) mwcallnum,"
									+ "count(if(cstate2=11,1,0)) myorders "
									+ "from mit_task_calloutlogextend where calltype='2' "
									+ "and calltime>=date_format(?,'%Y-%m-%d') and calltime < date_add(date_format(?,'%Y-%m-%d'), interval 1 day)) t2 on t1.tdate = t2.tdate "
									+ "left join (select concat(?,' ',?) tdate,count(-1) myorders  from "
									+ "mit_task_calloutlogextend where calltype='2' "
									+ "and calltime >=date_format(?,'%Y-%m-%d') and calltime < date_add(date_format(?,'%Y-%m-%d'), interval 1 day) and cstate2=11 ) t3 on t2.tdate = t3.tdate "
									+ " left join (select concat(?,' ',?) tdate,sum(ordermoney) ordermoney from prt_order where ddzt='12'  "
									+ "and rq >= date_format(?,'%Y-%m-%d') and rq < date_add(date_format(?,'%Y-%m-%d'), interval 1 day)) t4 on t3.tdate = t4.tdate "
									+ "union ");

					// These rebuild the same year-month-day text that t1 concatenates from the
					// row, so t1.tdate equals the "weekStart weekEnd" label of t2 to t4.
					String weekStart = year + "-" + month + "-" + sellBean.getDate_start_time();
					String weekEnd = year + "-" + month + "-" + sellBean.getDate_end_time();
					// The first four values fill t1's SELLYEAR, SELLMONTH, date_start_time and
					// date_end_time filters.
					params.add(year);
					params.add(month);
					params.add(sellBean.getDate_start_time());
					params.add(sellBean.getDate_end_time());
					// Each of t2, t3 and t4 takes start and end for its label, then start and end
					// for its date range, so the block repeats three times; a week branch binds 4
					// + 12 = 16 values.
					for (int j = 0; j < 3; j++) {
						params.add(weekStart);
						params.add(weekEnd);
						params.add(weekStart);
						params.add(weekEnd);
					}
					
				} else {
					
					// 合计行：统计第1周开始到第4周结束的整月数据
					weekSumsSql.append(" select t1.tdate,if(t1.cuscnum is null, 0, t1.cuscnum) cuscnum,if(t1.wcallnum is null, 0, t1.wcallnum) wcallnum,if(t1.yorders is null,0,t1.yorders) yorders,"+
							" if(t1.ysellmonery is null, 0, t1.ysellmonery) ysellmonery,"+
							" if(t1.cuscnumSum is null, 0, t1.cuscnumSum) cuscnumSum,"+ 
							" if(t1.wcallnumSum is null, 0, t1.wcallnumSum) wcallnumSum,"+
							" if(t1.yordersSum is null, 0, t1.yordersSum) yordersSum ,"+
							" if(t1.ysellmonerySum is null, 0, t1.ysellmonerySum) ysellmonerySum,"+
							" t1.sid,"+ 
							"t1.weeks,"+
							"t1.SELLYEAR,"+
							"t1.SELLMONTH,"+
							"t1.date_start_time, "+
							"t1.date_end_time, "+
							"if(t2.mcuscnum=null, 0, t2.mcuscnum) mcuscnum , "+
							"concat(round(case when t1.cuscnum is null then 0 else if(t2.mcuscnum=null, 0, t2.mcuscnum) / t1.cuscnum end * 100, 0), '%') cuscnumScale, "+
							"if(t2.mwcallnum=null, 0, t2.mwcallnum) mwcallnum, "+
							"concat(round(case when t1.wcallnum is null then 0 else if(t2.mwcallnum=null, 0, t2.mwcallnum) / t1.wcallnum end * 100, 0), '%') wcallnumScale, "+
							"if(t3.myorders=null, 0, t3.myorders) myorders , "+
							"concat(round(case when t1.yorders is null then 0 else if(t3.myorders=null, 0, t3.myorders) / t1.yorders end * 100, 0), '%') yordersScale,"+
							"if(t4.ordermoney is null,0,t4.ordermoney) ordermoney,"+
							"concat(round(case when t1.ysellmonerySum is null then 0 else if(t4.ordermoney is null,0,t4.ordermoney)/ t1.ysellmonerySum end*100,0),'%') ysellmoneryScale"+
							" from (select concat(t.SELLYEAR, '-', t.SELLMONTH, '-',"+ 
							"? ,' ', t.SELLYEAR, '-', t.SELLMONTH, '-',?) tdate,"+
							"t.cuscnum,"+
							"t.wcallnum,"+
							"t.yorders,"+
							"t.ysellmonery,"+
							"t.cuscnumSum,"+
							"t.wcallnumSum,"+
							"t.yordersSum,"+
							"t.ysellmonerySum ,"+
							"t.sid,"+
							"t.weeks,"+
							"t.SELLYEAR,"+
							"t.SELLMONTH,"+
							"t.date_start_time,"+ 
							"t.date_end_time"+
							" from mit_sell t"+
							" where SELLYEAR=?"+ 
								 " and SELLMONTH=?"+
								 " and weeks is null "+
                                 " order by sid) t1"+
							" left join (select concat(?, ' ', ?) tdate,"+
							"count(distinct cid) mcuscnum,"+
							"count(-1) mwcallnum,"+
							"count(if(cstate2=11, 1, 0)) myorders "+
							"from mit_task_calloutlogextend where calltype='2' and "+ 
							" calltime >=date_format(?,'%Y-%m-%d') and calltime < date_add(date_format(?,'%Y-%m-%d'), interval 1 day)) t2 on t1.tdate = t2.tdate"+
							" left join(select concat(?,' ', ?) tdate,count(-1) myorders  "+
							"from mit_task_calloutlogextend where calltype='2' and"+ 
							" calltime >=date_format(?,'%Y-%m-%d') and calltime < date_add(date_format(?,'%Y-%m-%d'), interval 1 day) and cstate2=11) t3 on t2.tdate = t3.tdate "+
							" left join (select concat(?,' ',?) tdate,sum(ordermoney) ordermoney from prt_order"+ 
										 " where ddzt = '12'"+ 
										 " and rq >= date_format(?, '%Y-%m-%d') and rq < date_add(date_format(?, '%Y-%m-%d'), interval 1 day)) t4 on t3.tdate = t4.tdate ");

					// The totals branch selects the row with weeks null and measures actual
					// figures over the span from week 1's start to week 4's end. If week 1 starts
					// on day 01 and week 4 ends on day 28, calls and orders from all 28 days are
					// compared with the monthly sums; the order scale uses ysellmonerySum.
					String monthStart = year + "-" + month + "-" + start_time;
					String monthEnd = year + "-" + month + "-" + end_time;
					// Here t1's markers come in a different order from the week branch: start and
					// end day for its tdate label first, then year and month for its filters.
					params.add(start_time);
					params.add(end_time);
					params.add(year);
					params.add(month);
					for (int j = 0; j < 3; j++) {
						params.add(monthStart);
						params.add(monthEnd);
						params.add(monthStart);
						params.add(monthEnd);
					}
				}
			}
			// Closes the derived table; the outer order by sid restores row order, because a union
			// alone does not fix the order of its results.
			weekSumsSql.append(") tt order by sid");
			
			System.out.println(weekSumsSql.toString());
			
			// With four weeks plus the totals row, 5 × 16 = 80 values are bound.
			listSell = sjt.query(weekSumsSql.toString(), ParameterizedBeanPropertyRowMapper.newInstance( SellBean.class), params.toArray());
		}
        
    	// Set whether or not the month has rows, so the page always knows which month it shows.
    	request.setAttribute("year", year);
		request.setAttribute("month", month);
		
		return listSell;
	}

	/**
	 * 
	 * <p>Title: sellWeekSums</p>
	 * <p>Description: 周任务分配明细统计</p>
	 * @param request
	 * @return
	 * @throws Exception
	 *
	 */
	@Override
	public List<SellBean> sellWeekSums(HttpServletRequest request)
			throws Exception {
		
		// The return value is the per-agent breakdown; the week summary goes out separately as the
		// sellBean attribute.
		List<SellBean> listSell = new ArrayList<SellBean>();
		String sid = request.getParameter("sid");
		// A blank sid returns an empty list and sets no attribute.
		if (sid == null || "".equals(sid)) {
			
			return listSell;
		}
		
		SellBean sellBean = new SellBean(); 
		// Only year, month and the two day columns are read, to build the week's date strings; a
		// sid with no row makes queryForObject throw.
		sellBean = sjt.queryForObject("select sellyear,sellmonth,date_start_time, date_end_time from mit_sell where sid=?", 
								ParameterizedBeanPropertyRowMapper.newInstance(SellBean.class), sid);
		//统计整周数据
		String querySql = "select t1.tdate, "+
				"if(t1.cuscnum is null,0,t1.cuscnum) cuscnum, "+

				" if(t1.wcallnum is null,0,t1.wcallnum) wcallnum,"+
				"if(t1.yorders is null,0,t1.yorders) yorders,"+
				"if(t1.ysellmonery is null,0,t1.ysellmonery) ysellmonery,"+
				"if(t1.cuscnumSum is null,0,t1.cuscnumSum) cuscnumSum,"+
				"if(t1.wcallnumSum is null,0,t1.wcallnumSum) wcallnumSum,"+
				"if(t1.yordersSum is null,0,t1.yordersSum) yordersSum,"+
				"if(t1.ysellmonerySum is null,0,t1.ysellmonerySum) ysellmonerySum , "+
				"t1.sid, t1.weeks, t1.SELLYEAR, t1.SELLMONTH, "+ 
				"t1.date_start_time, t1.date_end_time,"+
				"if(t2.mcuscnum is null,0,t2.mcuscnum) mcuscnum , "+
				"concat(round(case when t1.cuscnum is null then 0 else if(t2.mcuscnum is null,0,t2.mcuscnum) / t1.cuscnum end * 100, 0),'%') cuscnumScale,"+
				"if(t2.mwcallnum is null,0,t2.mwcallnum) mwcallnum , "+
				"concat(round(case when t1.wcallnum is null then 0 else if(t2.mwcallnum is null,0,t2.mwcallnum)/t1.wcallnum end * 100, 0),'%') wcallnumScale, "+
				"if(t3.myorders is null,0,t3.myorders) myorders , "+
				"concat(round(case when t1.yorders is null then 0 else if(t3.myorders is null,0,t3.myorders) / t1.YORDERS end * 100,0),'%') yordersScale,"+
				"if(t4.ordermoney is null,0,t4.ordermoney) ordermoney,"+
				"concat(round(case when t1.ysellmonerySum is null then 0 else if(t4.ordermoney is null,0,t4.ordermoney)/ t1.ysellmonerySum end*100,0),'%') ysellmoneryScale "+
				" from (select concat(t.sellyear,'-',t.sellmonth,'-',t.date_start_time,' ',t.sellyear,'-',t.sellmonth,'-',t.date_end_time) tdate,"+
				"t.cuscnum,t.wcallnum,t.yorders,t.ysellmonery,t.cuscnumSum,t.wcallnumSum,t.yordersSum,t.ysellmonerySum "+ 
				",t.sid,t.weeks,t.SELLYEAR,t.SELLMONTH,t.date_start_time,t.date_end_time"+
				" from mit_sell t where SELLYEAR=?"+
				" and SELLMONTH=?"+
				" and date_start_time=? and date_end_time=?"+
				" and weeks is not null and sid=? order by sid ) t1 left "+
				" join ( select concat(?,' ',?) tdate,"+
				"count(distinct cid) mcuscnum,count(-1) mwcallnum,"+ 
				"count(if(cstate2=11,1,0)) myorders "+
				"from mit_task_calloutlogextend where calltype='2' "+
				"and date_format(calltime,'%Y-%m-%d')>=date_format(?,'%Y-%m-%d') and"+ 
				" date_format(calltime,'%Y-%m-%d')<=date_format(?,'%Y-%m-%d')) t2 on t1.tdate = t2.tdate "+
				"left join (select concat(?,' ',?) tdate,count(-1) myorders  from "+
				"mit_task_calloutlogextend where calltype='2' "+
				"and date_format(calltime,'%Y-%m-%d')>=date_format(?,'%Y-%m-%d') and "+ 
				"date_format(calltime,'%Y-%m-%d')<=date_format(?,'%Y-%m-%d') and cstate2=11 ) t3 on t2.tdate = t3.tdate "+
				" left join (select concat(?,' ',?) tdate,sum(ordermoney) ordermoney from prt_order where ddzt='12' "+ 
				"and rq >= date_format(?,'%Y-%m-%d') and rq < date_add(date_format(?,'%Y-%m-%d'), interval 1 day)) t4 on t3.tdate = t4.tdate ";
		
		// The week query has the same shape as a setSellSums week branch, but t1 also filters by
		// sid. Its t2 and t3 compare formatted calltime strings inclusively at both ends, while t4
		// uses the next-day bound.
		String weekStart = sellBean.getSellyear()+"-"+sellBean.getSellmonth()+"-"+sellBean.getDate_start_time();
		String weekEnd = sellBean.getSellyear()+"-"+sellBean.getSellmonth()+"-"+sellBean.getDate_end_time();
		List<Object> params = new ArrayList<Object>();
		// t1 takes five values (year, month, start, end, sid), followed by 12 for t2 to t4, making
		// 17.
		params.add(sellBean.getSellyear());
		params.add(sellBean.getSellmonth());
		params.add(sellBean.getDate_start_time());
		params.add(sellBean.getDate_end_time());
		params.add(sid);
		for (int j = 0; j < 3; j++) {
			params.add(weekStart);
			params.add(weekEnd);
			params.add(weekStart);
			params.add(weekEnd);
		}
		
		System.out.println(querySql);
		// t1 requires weeks to be non-null, so the totals row's sid yields no row and
		// queryForObject throws instead of returning.
		sellBean = sjt.queryForObject(querySql, ParameterizedBeanPropertyRowMapper.newInstance( SellBean.class), params.toArray());
		
		request.setAttribute("sellBean", sellBean);
		// With no agent rows the method returns the empty list, and the page gets only the week
		// summary.
		int count = sjt.queryForInt("select count(-1) from mit_sell_exp where sid=?", sid);
		if (count>0) {
			//查询周任务分配明细的用户
			querySql = "select agent_user,agent_dept from mit_sell_exp where sid=?";
			
			// Temporarily holds the agent_user and agent_dept pairs; the report query below
			// overwrites it.
			listSell = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance( SellBean.class), sid);
			
			StringBuffer agentSumsSql = new StringBuffer();
			List<Object> unionParams = new ArrayList<Object>();
			// i starts at 1 so the separator check can compare it with size: three agents give
			// "branch union branch union branch", with no trailing union.
			for (int i = 1; i <= listSell.size(); i++) {
				
				SellBean fSellBean = listSell.get(i - 1);
				
				// Each branch covers one agent. t1 joins the agent row with department, user and
				// client-order data, limited to that agent and to a createtime inside the week. t2
				// and t3 count that agent's calls by aid. t4 sums orders whose creatperson equals
				// the agent's user_name. An agent with no matching t1 row gives no output row.
				agentSumsSql.append("select t1.agent_dept_name,t1.agent_user_name,t1.agent_user,t1.agent_dept,t1.sales,t1.orderlimit,t1.ordernum,"+
						"if(t1.ag_ysellmonery is null,0,t1.ag_ysellmonery) ag_ysellmonery, "+
						"if(t1.ag_cuscnum is null,0,t1.ag_cuscnum) ag_cuscnum, "+ 
						"if(t1.ag_wcallnum is null,0,t1.ag_wcallnum) ag_wcallnum, "+
						"if(t1.ag_yorders is null,0,t1.ag_yorders) ag_yorders, "+
						"if(t2.mcuscnum is null, 0, t2.mcuscnum) mcuscnum, "+
						"if(t2.mwcallnum is null, 0, t2.mwcallnum) mwcallnum, "+
						"if(t3.myorders is null, 0, t3.myorders) myorders, "+
						"concat(round(case when t1.ag_cuscnum is null then 0 else if(t2.mcuscnum is null, 0, t2.mcuscnum)/t1.ag_cuscnum end * 100, 0), '%') cuscnumScale, "+
						"concat(round(case when t1.ag_wcallnum is null then 0 else if(t2.mwcallnum is null, 0, t2.mwcallnum)/t1.ag_wcallnum end * 100, 0), '%') wcallnumScale, "+
						"concat(round(case when t1.ag_yorders is null then 0 else if(t3.myorders is null, 0, t3.myorders)/t1.ag_yorders end * 100, 0), '%') yordersScale, "+
						"if(t4.ordermoney is null,0,t4.ordermoney) ordermoney,"+
						"concat(round(case when t1.ag_ysellmonery is null then 0 else if(t4.ordermoney is null,0,t4.ordermoney)/ t1.ag_ysellmonery end*100,0),'%') ysellmoneryScale "+
						" from (select p.dept_name agent_dept_name ,u.user_name agent_user_name,agent_user, agent_dept, ag_ysellmonery, ag_cuscnum, ag_wcallnum,co.SALES,co.orderlimit,co.ordernum, "+ 
						"ag_yorders from mit_sell_exp t left join dst_clientorder co on t.agent_user=co.agent_id,pmt_dept p,pmt_user u where u.dept_id = p.dept_id and u.user_id= t.agent_user and "+
						"t.agent_dept = p.dept_id and t.agent_user=? and "+ 
						" date_format(t.createtime, '%Y-%m-%d')>=date_format(?, '%Y-%m-%d')"+
	                    " and date_format(t.createtime, '%Y-%m-%d')<=date_format(?, '%Y-%m-%d')) t1"+
						" left join (select aid agent_user,count(distinct cid) mcuscnum,"+
						"count(-1) mwcallnum from mit_task_calloutlogextend "+ 
						"where calltype='2' and aid=? "+
						"and date_format(calltime, '%Y-%m-%d') >= date_format(?, '%Y-%m-%d') "+
	                    "and date_format(calltime, '%Y-%m-%d') <= date_format(?, '%Y-%m-%d') "+
						"group by aid) t2 on t2.agent_user = t1.agent_user left join(" +
						"select aid agent_user,count(-1) myorders from mit_task_calloutlogextend "+
						"where calltype='2' and date_format(calltime, '%Y-%m-%d') >= date_format(?, '%Y-%m-%d') "+
						"and date_format(calltime, '%Y-%m-%d') <= date_format(?, '%Y-%m-%d') "+ 
						"and aid=? "+
						"and cstate2=11 group by aid) t3 on t3.agent_user = t1.agent_user left join (select user_id agent_user,sum(ordermoney) ordermoney from prt_order,pmt_user s where creatperson = s.user_name and "+
						"ddzt='12' "+
						" and rq >= date_format(?,'%Y-%m-%d') and rq < date_add(date_format(?,'%Y-%m-%d'), interval 1 day) and user_id=? "+
						"group by user_id) t4 on t1.agent_user = t4.agent_user ");
				
				// Twelve values per branch, in marker order: t1 agent, start, end; t2 agent,
				// start, end; t3 start, end, agent, since aid follows the dates there; t4 start,
				// end, agent.
				String agentUser = fSellBean.getAgent_user();
				// The dates come from the week row fetched above and are the same for every agent.
				String startDate = sellBean.getSellyear()+"-"+sellBean.getSellmonth()+"-"+sellBean.getDate_start_time();
				String endDate = sellBean.getSellyear()+"-"+sellBean.getSellmonth()+"-"+sellBean.getDate_end_time();
				unionParams.add(agentUser);
				unionParams.add(startDate);
				unionParams.add(endDate);
				unionParams.add(agentUser);
				unionParams.add(startDate);
				unionParams.add(endDate);
				unionParams.add(startDate);
				unionParams.add(endDate);
				unionParams.add(agentUser);
				unionParams.add(startDate);
				unionParams.add(endDate);
				unionParams.add(agentUser);
				
				if (i != listSell.size()) {
					
					agentSumsSql.append(" union ");
				}
			}
			
			// Runs once all branches are appended; n agents bind 12n values.
			listSell = sjt.query(agentSumsSql.toString(), ParameterizedBeanPropertyRowMapper.newInstance( SellBean.class), unionParams.toArray());
			
			System.out.println(agentSumsSql.toString());
			
		}
		
		
		return listSell;
	}
}
