/*
 * Serves the daily-sales statistics pages as a Spring MVC controller. Each handler reads its
 * filters from request parameters or a bound form bean, builds SQL text over call-log, user,
 * department, order, work-order, shopping and client tables, and runs it through the injected
 * IUtilsDao or SimpleJdbcTemplate. It places lists and chart data on the request and returns a
 * view name. Chart data travels as strings: category names joined by commas, several series joined
 * by "%", and a ceiling from getNumByMax. The tree-driven list pages instead use makeChart, which
 * fills a ChartParamBean, and addStatRow, which appends a totals row. Many handlers read the
 * "userinfo" session attribute as a UserCTIBean and narrow results to the caller when its
 * user_type is "0". Where filter values enter the SQL, salejob, cPeriodList and incomeList bind
 * them to "?" placeholders, while most other handlers place them in quoted literals after one of
 * four identical quoting helpers.
 */
package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.statistics.StatisticsBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.callout.CalledClientBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.dailysales.AgentOWStitcsBean;
import com.tordazo.bean.dailysales.SettingBean;
import com.tordazo.bean.financial.ReceiptsBean;
import com.tordazo.bean.operations.ImportMonitoringBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.zshare.ChartParamBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.bean.zshopping.ZShoppingBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.util.DateTs;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Holds no per-request state. The fields are the injected DAO and JDBC helpers, two constant
 * prefixes and two bean classes, so every handler builds its filters and queries in local
 * variables and hands results to the view through request attributes.
 */
@Controller
public class StatisticsController {
	/**
	 * Shared prefix for both request mappings and returned view names: baseurl + "statistics.ehtm"
	 * maps the URL and baseurl + "allstatistics" names the view. The trailing slash must stay,
	 * because the suffixes start without one.
	 */
	private final String baseurl = "/module/dailysales/statistics/";
	/**
	 * Prefix used by contactRecord and consulting, whose URLs and views sit under the plain
	 * statistics module rather than the daily-sales one.
	 */
	private final String baseurl_s = "/module/statistics/";


	private Class c = DailysalesAssignBean.class;
	/**
	 * Row class that contactRecord passes to ParameterizedBeanPropertyRowMapper, so result columns
	 * such as c1 or username must match StatisticsBean properties.
	 */
	private Class cs = StatisticsBean.class;

	/**
	 * Provides paged queries (addListToPage), list and single-bean queries by SQL text, integer
	 * counts (queryFoInt) and code lists (getTypeByECode) used throughout the controller.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Used where rows are mapped straight onto beans. In salejob, cPeriodList and incomeList it
	 * also binds filter values to "?" placeholders instead of having them quoted into the text.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Supplies the department map for the statistics forms and the organisation tree shown beside
	 * the tree-driven list pages.
	 */
	@Autowired
	private AuthorDao authorDaoImpl;

	/**
	 * 营业统计分析
	 */
	@RequestMapping(baseurl + "allstatistics.ehtm")
	private String allstatistics(HttpServletRequest request) {
		// Landing page for the totals report. It prepares the same attributes that statistics
		// sets, apart from chart data, so the form renders with no results.
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try {
			// 空结果查询，只用于初始化分页
			udao.addListToPage(pageBean, "select * from mit_task_calloutlogextend where tclid=0",DailysalesAssignBean.class, "tclid", true);
		} catch (Exception e) {
			// A failed paging query is only logged; the department map and form bean are still set
			// and the view still renders.
			e.printStackTrace();
		}

		DailysalesAssignBean dBean = new DailysalesAssignBean();
		// Only type is copied from the request. It is the switch that later makes getSql and
		// flashchart group by user ("0") or by department (any other value).
		dBean.setType(request.getParameter("type"));
		Map deptMap = new HashMap();
		// The HashMap created on the previous line is replaced; the view receives whatever
		// getDeptMap returns for the arguments "3" and true.
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);
		request.setAttribute("formBean", dBean);
		return baseurl + "allstatistics";
	}

	/**
	 * 营业统计分析
	 */
	@RequestMapping(baseurl + "statistics.ehtm")
	String statistics(@ModelAttribute("formBean") DailysalesAssignBean dBean,
			HttpServletRequest request) {
		// Starting with an empty list means a thrown query leaves size 0, so the chart step is
		// skipped and count becomes 0.
		List<DailysalesAssignBean> clist = new ArrayList<DailysalesAssignBean>();

		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		try {
			// getSql(dBean) chooses per-user or per-department totals, and the rows go through the
			// paging helper bound to this request.
			clist = udao.addListToPage(pageBean, getSql(dBean),DailysalesAssignBean.class, "id", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// flashchart runs only when rows came back, so on an empty result the itemstr, username
		// and maxnum attributes are absent rather than blank.
		if (clist.size() > 0) {
			flashchart(clist, request, dBean.getType());
		}
		Map deptMap = new HashMap();
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);

		// The raw userid parameter is echoed back to the form.
		request.setAttribute("userid", request.getParameter("userid"));
		// count is the size of the list addListToPage returned, which is also the number of chart
		// categories flashchart produced.
		request.setAttribute("count", clist.size());
		return baseurl + "allstatistics";

	}

	/**
	 * 日统计分析
	 */
	@RequestMapping(baseurl + "daystatistics.ehtm")
	private String daystatistics(HttpServletRequest request) {
		// Landing page for the per-day report. It mirrors allstatistics but returns the
		// daystatistics view.
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		try {
			// 空结果查询，只用于初始化分页
			udao.addListToPage(pageBean, "select * from mit_task_calloutlogextend where tclid=0",DailysalesAssignBean.class, "tclid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		DailysalesAssignBean dBean = new DailysalesAssignBean();
		dBean.setType(request.getParameter("type"));
		Map deptMap = new HashMap();
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);
		request.setAttribute("formBean", dBean);

		return baseurl + "daystatistics";
	}

	/**
	 * 日统计分析
	 */
	@RequestMapping(baseurl + "statisticsday.ehtm")
	String statisticsday(@ModelAttribute("formBean") DailysalesAssignBean dBean,
			HttpServletRequest request) {
		List<DailysalesAssignBean> clist = new ArrayList<DailysalesAssignBean>();
		// getSqlday is called first because it reads the logged-in user from the session and may
		// set dbean.user_name, which the bound form bean then carries back to the view.
		String sql = getSqlday(dBean, request);

		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		try {
			// The union query built by getSqlday is paged here, with "calltime" handed to the
			// paging helper as the key column name.
			clist = udao.addListToPage(pageBean, sql,DailysalesAssignBean.class, "calltime", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		System.out.println(sql);
		// flashchartday reruns the same SQL wrapped in a second grouping, so the chart sums every
		// day per user or per department instead of showing one point per day.
		if (clist.size() > 0) {
			flashchartday(sql, request, dBean.getType());
		}
		Map deptMap = new HashMap();
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);

		request.setAttribute("userid", request.getParameter("userid"));
		request.setAttribute("count", clist.size());

		return baseurl + "daystatistics";

	}

	/**
	 * 获取查询日统计sql
	 */
	public String getSqlday(DailysalesAssignBean dbean, HttpServletRequest request) {

		// field decides whether the call-log branch carries user columns. The same text is
		// appended to that branch's group by, so the grouping matches the selected columns.
		String field = "";
		if ("0".equals(dbean.getType())) {
			field = "user_id,user_name,";

		}
		// These collect the same date and user restrictions as querysql, written for
		// pdt_client_atten (createtime, createperson) and z_shopping (create_time, pay_uname),
		// because each union branch filters its own table.
		String attenFilter = "";
		String shoppingFilter = "";
		// The inner query yields one row per outbound call (calltype 2) with its day text, agent,
		// department, client id and a 0/1 success flag. The outer count gives contact_client_num
		// and the sum gives succ_num. Example: three calls by one agent on one day, one with
		// cstate1=1, produce contact_client_num 3 and succ_num 1. contact_num and fail_num are
		// fixed at 0 so the branch lines up with the other two.
		String querysql = "select '0' id,calltime,"
				+ ("".equals(field) ? "null user_id,null user_name," : field)
				+ "dept_name,count(contact_client_num) contact_client_num,sum(succ_num) succ_num, 0 contact_num,0 fail_num from ("
				+ "select date_format(mtc.calltime,'%Y-%m-%d') calltime,"
				+ "u.user_name user_id,u.real_name user_name,"
				+ "d.dept_name,mtc.cid contact_client_num,"
				+ "if(mtc.cstate1=1, 1, 0) succ_num"
				+ " from mit_task_calloutlogextend mtc, pmt_user u, pmt_dept d"
				+ " where mtc.calltype = 2 and mtc.aid = u.user_id"
				+ " and u.dept_id = d.dept_id";

		// user_id from the form is compared with mtc.aid, the agent's user id, not with
		// pmt_user.user_name.
		if (dbean.getUser_id() != null && !"".equals(dbean.getUser_id())) {
			querysql += " and mtc.aid='" + escapeSql(dbean.getUser_id()) + "'";
		}

		if (dbean.getDept_id() != null && !"".equals(dbean.getDept_id())) {
			querysql += " and d.dept_id='" + escapeSql(dbean.getDept_id()) + "'";
		}

		// Both sides are reduced to year-month-day text, so the time of day in calltime plays no
		// part in the range test.
		if (dbean.getStime() != null && !"".equals(dbean.getStime())) {
			querysql += " and date_format(mtc.calltime,'%Y-%m-%d ')>=date_format('"
					+ escapeSql(dbean.getStime()) + "','%Y-%m-%d')";
			attenFilter += " and date_format(createtime,'%Y-%m-%d ')>=date_format('"
					+ escapeSql(dbean.getStime()) + "','%Y-%m-%d')";
			shoppingFilter += " and date_format(create_time,'%Y-%m-%d ')>=date_format('"
					+ escapeSql(dbean.getStime()) + "','%Y-%m-%d')";
		}
		if (dbean.getEtime() != null && !"".equals(dbean.getEtime())) {
			querysql += " and date_format(mtc.calltime,'%Y-%m-%d ')<=date_format('"
					+ escapeSql(dbean.getEtime()) + "','%Y-%m-%d')";
			attenFilter += " and date_format(createtime,'%Y-%m-%d ')<=date_format('"
					+ escapeSql(dbean.getEtime()) + "','%Y-%m-%d')";
			shoppingFilter += " and date_format(create_time,'%Y-%m-%d ')<=date_format('"
					+ escapeSql(dbean.getEtime()) + "','%Y-%m-%d')";
		}
		// A UserCTIBean must be in the "userinfo" session attribute. If it is missing, the next
		// call throws NullPointerException and no SQL is returned.
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("userinfo"); // 登录者使用对象
		if (userCTIBean.getUser_type() != null) {
			// 坐席
			if ("0".equals(userCTIBean.getUser_type())) {
				querysql += " and mtc.aid=(select user_id from pmt_user where user_name='"
						+ escapeSql(userCTIBean.getUser_name()) + "')";
				attenFilter += " and createperson='" + escapeSql(userCTIBean.getUser_id()) + "'";
				shoppingFilter += " and pay_uname='" + escapeSql(userCTIBean.getUser_name()) + "'";
				// The forced user name is written back into the form bean so the view shows whose
				// figures these are.
				dbean.setUser_name(userCTIBean.getUser_name());
			}
			// 业务员
			if ("1".equals(userCTIBean.getUser_type())) {

				// For user_type "1", an optional uname parameter holds a real name. Subqueries on
				// pmt_user turn it into a user id or user name, so every branch is narrowed to the
				// same person.
				String uname = request.getParameter("uname"); // 选择坐席
				if (uname != null && !"".equals(uname)) {
					querysql += " and mtc.aid=(select user_id from pmt_user where real_name='"
							+ escapeSql(uname) + "')";
					attenFilter += " and createperson=(select user_id from pmt_user where real_name='"
							+ escapeSql(uname) + "')";
					shoppingFilter += " and pay_uname=(select user_name from pmt_user where real_name='"
							+ escapeSql(uname) + "')";
					dbean.setUser_name(uname);
				}
			}

		}
		// Closes derived table aa. With type "0" the user columns join the grouping, so each agent
		// gets one row per department and day.
		querysql += ") aa group by " + field + "dept_name,calltime";

		// The inner grouping keeps one row per day, person and client, so the outer count(1) is
		// the number of distinct clients attended that day. Example: client X attended twice and
		// client Y once on the same day give contact_num 2. The user and department columns come
		// from per-row subqueries on createperson.
		String attenSql = "select '0' id,createtime calltime, (select user_name from pmt_user where user_id=createperson) user_id,(select real_name from pmt_user where user_id=createperson) user_name,(select dept_name from pmt_dept where dept_id=(select dept_id from pmt_user where user_id=createperson)) dept_name,0 contact_client_num,0 succ_num,count(1) contact_num,0 fail_num from (select substr(createtime,1,10) createtime ,createperson,cid ,count(1) from pdt_client_atten where 1=1 "
				+ attenFilter
				+ " group by substr(createtime,1,10),createperson,cid)  a group by createtime,createperson ";

		// Counts distinct clients over z_shopping in the same way, reported as fail_num per day
		// and payer. Here the filters sit after the inner grouping, so they test the derived
		// create_time day text and pay_uname.
		String shoppingSql = "select '0' id,create_time calltime,pay_uname user_id,(select real_name from pmt_user where user_name=pay_uname) user_name,(select dept_name from pmt_dept where dept_id=(select dept_id from pmt_user where user_name=pay_uname)) dept_name,0 contact_client_num,0 succ_num,0 contact_num,count(1) fail_num from ( select substr(create_time,1,10) create_time,pay_uname,cid,count(1) from z_shopping group by substr(create_time,1,10),pay_uname,cid) a where 1=1 "
				+ shoppingFilter + " group by create_time,pay_uname";

		// union all matches columns by position, which is why all three branches list calltime,
		// the user columns, dept_name and the four counts in one order. The outer sum merges rows
		// that share day, user and department into a single row.
		return "select calltime,user_id,user_name,dept_name,sum(contact_client_num) contact_client_num,sum(succ_num) succ_num,sum(contact_num) contact_num,sum(fail_num) fail_num from ("
				+ querysql
				+ " union all "
				+ attenSql
				+ " union all "
				+ shoppingSql
				+ ") a " + " group by calltime,user_id,user_name,dept_name ";
	}

	/**
	 * 获取查询统计sql
	 */
	public String getSql(DailysalesAssignBean dbean) {

		// field and groupFields must stay in step: every non-aggregated user column that field
		// adds needs its counterpart in the group by.
		String field = "";
		String groupFields = "";
		if ("0".equals(dbean.getType())) {
			field = "u.user_name user_id,u.real_name user_name,";
			groupFields = "u.user_name,u.real_name,";
		}
		// Counts per group: contact_client_num is the number of call rows with a cid, contact_num
		// those with astate=1, succ_num those with cstate1=1, and fail_num those with cstate2=3.
		// Example: rows with astate 1, 1, 2 and cstate1 1, 0, 0 give contact_num 2 and succ_num 1.
		// The constant '0' id supplies the id column that statistics names as the paging key.
		String querysql = "select '0' id,"
				+ field
				+ "d.dept_name,"
				+ "count(cid) contact_client_num,"
				+ "sum(if(mtc.astate=1,1,0)) contact_num,"
				+ "sum(if(mtc.cstate1=1,1,0)) succ_num,"
				+ "sum(if(mtc.cstate2=3,1,0)) fail_num "
				+ " from mit_task_calloutlogextend mtc,pmt_user u,pmt_dept d"
				+ " where mtc.calltype=2 and mtc.aid=u.user_id and u.dept_id=d.dept_id";
		if (dbean.getUser_id() != null && !"".equals(dbean.getUser_id())) {
			querysql += " and mtc.aid='" + escapeSql(dbean.getUser_id()) + "'";
		}

		if (dbean.getDept_id() != null && !"".equals(dbean.getDept_id())) {
			querysql += " and d.dept_id='" + escapeSql(dbean.getDept_id()) + "'";
		}

		if (dbean.getStime() != null && !"".equals(dbean.getStime())) {
			querysql += " and date_format(mtc.calltime,'%Y-%m-%d')>=date_format('"
					+ escapeSql(dbean.getStime()) + "','%Y-%m-%d')";
		}
		if (dbean.getEtime() != null && !"".equals(dbean.getEtime())) {
			querysql += " and date_format(mtc.calltime,'%Y-%m-%d')<=date_format('"
					+ escapeSql(dbean.getEtime()) + "','%Y-%m-%d')";
		}

		// With type other than "0" the grouping is by department alone, which collapses every
		// agent of a department into one row.
		querysql += " group by " + groupFields + "d.dept_name";
		return querysql;
	}

	/**
	 * Doubles every backslash and every single quote so the value stays inside the single-quoted
	 * SQL literal it is placed in. For example, it's becomes it''s and a\b becomes a\\b. null
	 * comes back as null, so callers check for null or empty before using the result.
	 */
	private static String escapeSql(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Runs getSqlByorder through the paging helper. The list that comes back is not assigned to a
	 * variable or request attribute here.
	 */
	@RequestMapping(baseurl + "orderStatistice.ehtm")
	public String orderStatistice(
			@ModelAttribute("formBean") StatisticsBean sBean,
			HttpServletRequest request, HttpServletResponse response) {
		try {

			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);

			udao.addListToPage(pageBean, getSqlByorder(sBean),
					StatisticsBean.class, "", false);
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "orderstatistics";
	}

	/**
	 * 个人话单分析
	 */
	@RequestMapping(baseurl_s + "contactRecord.ehtm")
	public String contactRecord(
			@ModelAttribute("formBean") StatisticsBean sBean,
			HttpServletRequest request, ModelMap model) {

		// The StatisticsBean overload of getSql is chosen here. It gives one table row per agent
		// per day, with counts of each cstate1 and astate value.
		List<StatisticsBean> list = sjt.query(getSql(sBean),ParameterizedBeanPropertyRowMapper.newInstance(cs));
		request.setAttribute("list", list);

		/**
         * 图表数据
         */
        List<StatisticsBean> clist = sjt.query(getSqlex(sBean), ParameterizedBeanPropertyRowMapper.newInstance(cs));
    
        // The chart query comes from getSqlex, which groups by uid so each agent gets one row
        // summed over the whole range. The loop joins each of eight series (c1 to c4 and a2 to a5)
        // with commas; a6 to a10 are fetched but not charted. Example: two agents with c1 values 3
        // and 5 give c1 "3,5".
        if (clist.size() > 0) {
            String username = "";
            String itemstr = "";
            String maxstr = "";
            String max = "";
            String c1 = "";
            String c2 = "";
            String c3 = "";
            String c4 = "";
            String a2 = "";
            String a3 = "";
            String a4 = "";
            String a5 = "";
            for (int i = 0; i < clist.size(); i++) {
                StatisticsBean cbean = clist.get(i);
                // The last row is appended without a trailing comma, so every series has exactly
                // one value per agent.
                if (i == clist.size() - 1) {
                    username += cbean.getUsername();
                    c1 += cbean.getC1();
                    c2 += cbean.getC2();
                    c3 += cbean.getC3();
                    c4 += cbean.getC4();
                    a2 += cbean.getA2();
                    a3 += cbean.getA3();
                    a4 += cbean.getA4();
                    a5 += cbean.getA5();
                    // maxstr gathers all eight counts of every agent, so getNumByMax can scale the
                    // chart to the single largest value.
                    maxstr += cbean.getC1() + "," + cbean.getC2() + "," + cbean.getC3() + "," + cbean.getC4() + ","
                            + cbean.getA2() + "," + cbean.getA3() + "," + cbean.getA4() + "," + cbean.getA5();

                } else {
                    username += cbean.getUsername()+",";
                    c1 += cbean.getC1()+",";
                    c2 += cbean.getC2()+",";
                    c3 += cbean.getC3()+",";
                    c4 += cbean.getC4()+",";
                    a2 += cbean.getA2()+",";
                    a3 += cbean.getA3()+",";
                    a4 += cbean.getA4()+",";
                    a5 += cbean.getA5()+",";
                    maxstr += cbean.getC1() + "," + cbean.getC2() + "," + cbean.getC3() + "," + cbean.getC4() + ","
                            + cbean.getA2() + "," + cbean.getA3() + "," + cbean.getA4() + "," + cbean.getA5() + ",";

                }
            }
            // The view splits itemstr on "%" into eight series, in the order c1, c2, c3, c4, a2,
            // a3, a4, a5.
            itemstr = c1+"%"+c2+"%"+c3+"%"+c4+"%"+a2+"%"+a3+"%"+a4+"%"+a5;
            max = getNumByMax(maxstr);
    		
    		request.setAttribute("username", username);
    		request.setAttribute("itemstr", itemstr);
    		request.setAttribute("maxnum", max);
        }
        
		// Sets list again with the same value as before. count below refers to chart rows, not
		// table rows.
		request.setAttribute("list", list);
		request.setAttribute("count", clist.size());
		
		return baseurl_s + "contactRecord";
	}

	@RequestMapping(baseurl_s + "consulting.ehtm")
	public String consulting(
			@ModelAttribute("formBean") StatisticsBean sBean,
			HttpServletRequest request, ModelMap model) {

		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		try {
			// The ask-order detail query is paged for the table. The same query text is reused
			// below as a derived table for the chart, so both see the same filters.
			udao.addListToPage(pageBean, getSqlByaskorder(sBean),
					StatisticsBean.class, "", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Pivots the per-type counts into one row per agent: a2, a3 and a4 sum c1 for wttype '0',
		// '1' and '2'. Example: an agent with wttype '0' c1 2 and wttype '2' c1 5 gets a2 2, a3 0
		// and a4 5. Rows of other wttype values add to none of the three.
		String sql = "select  "

				+ "ke.username,"
				+ "sum(case when ke.wttype='0' then ke.c1 else 0 end ) a2 ,"
				+ "sum(case when ke.wttype='1' then ke.c1  else 0 end )  a3,"
				+ "sum(case when ke.wttype='2' then ke.c1  else 0 end ) a4 "
				+ "from (" + getSqlByaskorder(sBean) + ")ke group by" + " ke.aid";

		List<StatisticsBean> clist = sjt.query(sql,ParameterizedBeanPropertyRowMapper.newInstance(StatisticsBean.class));
		if (clist.size() > 0) {
			String a2 = "";
			String a3 = "";
			String a4 = "";
			String username = "";
			String itemstr = "";
			String maxstr = "";
			for (int i = 0; i < clist.size(); i++) {
				StatisticsBean cbean = clist.get(i);
				if (i == clist.size() - 1) {
					username += cbean.getUsername();
					a2 += cbean.getA2();
					a3 += cbean.getA3();
					a4 += cbean.getA4();
					maxstr += cbean.getA2() + "," + cbean.getA3() + ","
							+ cbean.getA4();

				} else {
					username += cbean.getUsername() + ",";
					a2 += cbean.getA2() + ",";
					a3 += cbean.getA3() + ",";
					a4 += cbean.getA4() + ",";
					maxstr += cbean.getA2() + "," + cbean.getA3() + ","
							+ cbean.getA4() + ",";

				}

			}
			// Three series in the order a2, a3, a4. maxnum scales the chart to their largest
			// value.
			itemstr = a2 + "%" + a3 + "%" + a4;
			request.setAttribute("itemstr", itemstr);
			request.setAttribute("username", username);
			request.setAttribute("maxnum", getNumByMax(maxstr));
		}
		request.setAttribute("count", clist.size());
		
		return baseurl_s + "consulting";
	}

	
	
	
	@RequestMapping(value = "/module/statistics/complaints.ehtm")
 	public String complaints(@ModelAttribute("formBean") StatisticsBean sBean,HttpServletRequest request,ModelMap model) {
		PageBean pageBean=new PageBean();
		pageBean.setRequest(request);
		try {
			// getSqlBycomplaints is built twice, once for the paged table and once as the derived
			// table of the pivot, so both use identical filters.
			udao.addListToPage(pageBean,this.getSqlBycomplaints(sBean), StatisticsBean.class,"",false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Per agent, a1 sums complaint counts with ywtype '1' and a2 those with ywtype '2'. Other
		// ywtype values are left out of both.
		String sql="select ke.username,sum(case when ke.ywtype = '1' then ke.c1 else 0 end) a1,sum(case when ke.ywtype = '2'  then ke.c1 else 0 end) a2  from("+this.getSqlBycomplaints(sBean)+")ke group by ke.aid";
		List<StatisticsBean>clist=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(StatisticsBean.class), new Object[]{});
		if(clist.size()>0){
			String username="";
			// al holds the a1 series.
			String al="";
			String a2="";
			String maxstr="";
			String itemstr="";
			for(int i=0;i<clist.size();i++){
				StatisticsBean cbean=clist.get(i);
				if(i==clist.size()-1){
					username= username +cbean.getUsername();
					al= al +cbean.getA1();
					a2= a2 +cbean.getA2();
					maxstr=maxstr+cbean.getA1()+","+cbean.getA2();
				}else{
					username= username +cbean.getUsername()+",";
					al= al +cbean.getA1()+",";
					a2= a2 +cbean.getA2()+",";
					maxstr=maxstr+cbean.getA1()+","+cbean.getA2()+",";
				}
			}
			//处理值
			itemstr = al+"%"+a2;
			request.setAttribute("itemstr", itemstr);
			request.setAttribute("maxnum", getNumByMax(maxstr));
			
			//处理名称
			request.setAttribute("username", username);
			
		}
		// count is set even when no rows came back, so the view can test it before reading the
		// chart attributes.
		request.setAttribute("count", clist.size());
		return "/module/statistics/complaints";
	}
	
	/**
	 * Builds the per-agent, per-day call tallies that contactRecord shows as its table. The
	 * optional filters from the form bean are applied to the derived columns.
	 */
	public String getSql(StatisticsBean sBean){
		 // The inner query groups calls by agent and full calltime and tallies cstate1 values 1 to
		 // 4 as c1 to c4 and astate values 2 to 10 as a2 to a10. The outer query regroups by the
		 // day text, so calls at different times on one day end up in one row.
		 String sql=" select aid,userid,username,calltime, sum(c1) c1,sum(c2) c2,sum(c3) c3,sum(c4) c4, sum(a2) a2,sum(a3) a3,sum(a4) a4,sum(a5) a5,sum(a6) a6, sum(a7) a7,sum(a8) a8,sum(a9) a9,sum(a10) a10 from ( select a.aid,b.user_name userid,b.real_name username, date_format(a.calltime,'%Y-%m-%d') calltime, sum(case when a.cstate1=1 then 1 else 0 end) c1, sum(case when a.cstate1=2 then 1 else 0 end) c2, sum(case when a.cstate1=3 then 1 else 0 end) c3, sum(case when a.cstate1=4 then 1 else 0 end) c4, sum(case when a.astate=2 then 1 else 0 end) a2, sum(case when a.astate=3 then 1 else 0 end) a3, sum(case when a.astate=4 then 1 else 0 end) a4, sum(case when a.astate=5 then 1 else 0 end) a5, sum(case when a.astate=6 then 1 else 0 end) a6, sum(case when a.astate=7 then 1 else 0 end) a7, sum(case when a.astate=8 then 1 else 0 end) a8, sum(case when a.astate=9 then 1 else 0 end) a9, sum(case when a.astate=10 then 1 else 0 end) a10 from mit_task_calloutlogextend a,pmt_user b where a.aid=b.user_id group by a.aid,b.user_name,b.real_name,a.calltime ) aa where 1=1";
		
		// A null bean adds 1=2, which keeps the SQL valid while matching nothing.
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				// The bounds are compared with the outer calltime, which is year-month-day text,
				// so this is a comparison between strings.
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			// getUserid is matched against aid, the numeric user id. The userid column itself
			// holds the login name and is not filtered.
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			// getUsername filters on the username alias, which holds pmt_user.real_name.
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		
		// Grouping by calltime keeps one row per agent per day.
		String group=" group by aid,userid,username,calltime";
		
		return sql+group;
	}
	
	/**
	 * Chart variant of getSql(StatisticsBean). It has the same inner tallies and filters plus a
	 * uid column, but the final grouping by uid alone sums every day in the range into one row per
	 * user.
	 */
	public String getSqlex(StatisticsBean sBean){
		 String sql=" select aid,userid,username,calltime,uid, sum(c1) c1,sum(c2) c2,sum(c3) c3,sum(c4) c4, sum(a2) a2,sum(a3) a3,sum(a4) a4,sum(a5) a5,sum(a6) a6, sum(a7) a7,sum(a8) a8,sum(a9) a9,sum(a10) a10 from ( select a.aid,b.user_name userid,b.real_name username,b.user_id uid, date_format(a.calltime,'%Y-%m-%d') calltime, sum(case when a.cstate1=1 then 1 else 0 end) c1, sum(case when a.cstate1=2 then 1 else 0 end) c2, sum(case when a.cstate1=3 then 1 else 0 end) c3, sum(case when a.cstate1=4 then 1 else 0 end) c4, sum(case when a.astate=2 then 1 else 0 end) a2, sum(case when a.astate=3 then 1 else 0 end) a3, sum(case when a.astate=4 then 1 else 0 end) a4, sum(case when a.astate=5 then 1 else 0 end) a5, sum(case when a.astate=6 then 1 else 0 end) a6, sum(case when a.astate=7 then 1 else 0 end) a7, sum(case when a.astate=8 then 1 else 0 end) a8, sum(case when a.astate=9 then 1 else 0 end) a9, sum(case when a.astate=10 then 1 else 0 end) a10 from mit_task_calloutlogextend a,pmt_user b where a.aid=b.user_id group by a.aid,b.user_name,b.real_name,a.calltime ) aa where 1=1";
		
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		
		String group=" group by uid";
		
		return sql+group;
	}

	/**
	 * Counts handled complaint operations. State operations with wcid '4' are joined to
	 * complaints, the acting user, and the code row of set '1233' whose value equals ywtype.
	 * Results are grouped per ywtype, day and employee into c1, and d.name carries the code's
	 * label.
	 */
	public String getSqlBycomplaints(StatisticsBean sBean){
		 String sql=" select * from ( select date_format(a.ctime,'%Y-%m-%d') calltime,a.empid aid,d.name,c.user_name userid,c.real_name username,b.ywtype, count(*) c1 from wst_stateoperate a,wst_complaint b ,pmt_user c,tot_e_code d  where a.wjid=b.id and a.wcid='4' and c.user_id=a.empid and d.p_id='1233' and b.ywtype=d.value group by b.ywtype,calltime,aid  ) aa where 1=1";
		
		// A null bean matches nothing. Otherwise each filter applies to the derived columns: aid
		// is the employee id and username the real name.
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		
		System.out.println(sql);
		return sql;
	}

	/**
	 * Same shape as getSqlBycomplaints but for ask orders: wcid '2', wst_askorder rows, code set
	 * '1514' matched on wttype, and an extra uid column.
	 */
	public String getSqlByaskorder(StatisticsBean sBean){
		 String sql=" select * from ( select date_format(a.ctime,'%Y-%m-%d') calltime,a.empid aid,d.name,c.user_name userid,c.real_name username,c.user_id uid,b.wttype, count(*) c1 from wst_stateoperate a,wst_askorder b ,pmt_user c,tot_e_code d where a.wjid=b.id and a.wcid='2' and c.user_id=a.empid and d.p_id='1514' and b.wttype=d.value group by b.wttype,calltime,aid ) aa where 1=1";
		
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		
		System.out.println(sql);
		return sql;
	}
	
	
	
	
	/**
	 * 
	 * @Description: 根据条件统计订单信息
	 * @param sBean
	 * @return
	 */
	public String getSqlByorder(StatisticsBean sBean){
		 // Counts orders per creator and day: c1, c2 and c3 count ddzt values '01', '02' and '12'.
		 // Orders reach users through creatperson = user_name, and aid in the result is the user
		 // id.
		 String sql=" select * from ( select b.user_id aid,a.creatperson userid,b.real_name username,date_format(a.rq,'%Y-%m-%d') calltime, sum(case when a.ddzt='01' then 1 else 0 end) c1, sum(case when a.ddzt='02' then 1 else 0 end) c2, sum(case when a.ddzt='12' then 1 else 0 end) c3 from prt_order a,pmt_user b where a.creatperson=b.user_name group by creatperson,date_format(a.rq,'%Y-%m-%d') ) aa where 1=1";
	
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		return sql;
	}
	
	
	
	/**
	 * 
	 * @param request
	 * @param response
	 * @return String
	 */
	@RequestMapping(value="/module/dailysales/statistics/owstatics.ehtm")
	public String owstatics(HttpServletRequest request,HttpServletResponse response){
		// All five parameters are read raw. Those placed in SQL pass through escapeSql, and every
		// one is echoed back as an attribute.
		String isFlag = request.getParameter("isFlag");
		String user_id = request.getParameter("user_id");
		String user_name = request.getParameter("user_name");
		String start_time = request.getParameter("start_time");
		String end_time = request.getParameter("end_time");
		String whereSql = "";
		String querySql = "";
		// user_id is tested against puserid of the joined user table, so it narrows the final
		// result rather than each branch.
		if(user_id != null && !"".equals(user_id)){
			whereSql = " and p.puserid='"+escapeSql(user_id)+"'";
		}
		// Each union branch needs its own copy of the date bounds because the columns differ:
		// c.ctime for the two state-operation branches and po.rq for orders. orderTimeFilter opens
		// with where 1=1 because the order branch has no other where clause.
		String askorderTimeFilter="";
		String complaintTimeFilter="";
		String orderTimeFilter=" where 1=1 ";
		if(start_time != null && !"".equals(start_time)){
			askorderTimeFilter+=" and date_format(c.ctime,'%Y-%m-%d') >=date_format('"+escapeSql(start_time)+"','%Y-%m-%d')";
			complaintTimeFilter+=" and date_format(c.ctime,'%Y-%m-%d') >=date_format('"+escapeSql(start_time)+"','%Y-%m-%d')";
			orderTimeFilter+=" and date_format(po.rq,'%Y-%m-%d') >=date_format('"+escapeSql(start_time)+"','%Y-%m-%d')";
		}
		if(end_time != null && !"".equals(end_time)){
			askorderTimeFilter+=" and date_format(c.ctime,'%Y-%m-%d')<=date_format('"+escapeSql(end_time)+"','%Y-%m-%d')";
			complaintTimeFilter+=" and date_format(c.ctime,'%Y-%m-%d') <=date_format('"+escapeSql(end_time)+"','%Y-%m-%d')";
			orderTimeFilter+=" and date_format(po.rq,'%Y-%m-%d') <=date_format('"+escapeSql(end_time)+"','%Y-%m-%d')";
		}
		//0,按日查询；1，直接查询；
		if(isFlag != null && "0".equals(isFlag)){
			// Each branch puts its count in a different one of the three columns and zeros in the
			// rest. Plain union removes identical rows, but a row from one branch never equals a
			// row from another; the outer sums then merge them per employee, and per day when
			// ctime is kept. The order branch maps creatperson to a user id through a subquery so
			// it can join on empid.
			querySql = "select sum(askordercount) askordercount, sum(complaintcount) complaintcount,sum(rodercount) rodercount,ctime,empid,p.pusername,p.real_name,p.pddeptname from (select count(-1) askordercount,0 complaintcount,   0  rodercount ,c.empid,date_format(c.ctime,'%Y-%m-%d') ctime from wst_stateoperate c,wst_askorder w where  c.wcid=2  and w.id = c.wjid  " +askorderTimeFilter+" group by date_format(c.ctime,'%Y-%m-%d') ,c.empid union select 0 askordercount, count(-1) complaintcount  ,0  rodercount,c.empid,date_format(c.ctime,'%Y-%m-%d') ctime from wst_stateoperate c,wst_complaint w where  c.wcid=4 and w.id = c.wjid "+complaintTimeFilter +" group by date_format(c.ctime,'%Y-%m-%d') ," +
					"c.empid union select 0 askordercount, 0 complaintcount,  count(-1) rodercount,(select  user_id from pmt_user p where p.user_name=po.creatperson ) empid ,date_format(po.rq,'%Y-%m-%d') ctime from prt_order po "+orderTimeFilter+" group by date_format(po.rq,'%Y-%m-%d') , po.creatperson)  a,(select  p.user_id puserid,p.user_name pusername,p.real_name real_name," +
							"pd.dept_id pddeptid,pd.dept_name pddeptname  from pmt_user p ,pmt_dept pd where p.dept_id = pd.dept_id ) p where p.puserid = a.empid "+whereSql+" group by ctime,empid,p.pusername,p.real_name ,p.pddeptname";
			
		}else{
			querySql = "select sum(askordercount) askordercount, sum(complaintcount) complaintcount,sum(rodercount) rodercount,empid,p.pusername,p.real_name,p.pddeptname from (select count(-1) askordercount,0 complaintcount,   0  rodercount ,c.empid from wst_stateoperate c,wst_askorder w where  c.wcid=2  and w.id = c.wjid  " +askorderTimeFilter+" group by c.empid union select 0 askordercount, count(-1) complaintcount  ,0  rodercount,c.empid from wst_stateoperate c,wst_complaint w where  c.wcid=4 and w.id = c.wjid "+complaintTimeFilter +" group by " +
					"c.empid union select 0 askordercount, 0 complaintcount,  count(-1) rodercount,(select  user_id from pmt_user p where p.user_name=po.creatperson ) empid  from prt_order po "+orderTimeFilter+" group by  po.creatperson)  a,(select  p.user_id puserid,p.user_name pusername,p.real_name real_name," +
							"pd.dept_id pddeptid,pd.dept_name pddeptname  from pmt_user p ,pmt_dept pd where p.dept_id = pd.dept_id ) p where p.puserid = a.empid "+whereSql+" group by a.empid,p.pusername,p.real_name ,p.pddeptname";
		}
		System.out.println(querySql);
		// No arguments are bound, so every filter must already be in the SQL text.
		List<AgentOWStitcsBean> owstitcs = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance(AgentOWStitcsBean.class),new Object[]{});
		request.setAttribute("owstitcs", owstitcs);
		// The filters are echoed back so the form keeps its values after submit.
		request.setAttribute("isFlag", isFlag);
		request.setAttribute("user_id", user_id);
		request.setAttribute("user_name", user_name);
		request.setAttribute("start_time", start_time);
		request.setAttribute("end_time", end_time);
		//生成统计图
		try{
			// Chart generation runs the query again. A RuntimeException there is logged, so the
			// table rows set above still reach the view.
			owstaticsbychart(request, isFlag, querySql);
		} catch(RuntimeException e){
			e.printStackTrace();
		}
		
		return "/module/dailysales/statistics/owstatics";
	}
	
	/*
功能：客服统计     
	* */
	
	/*
    * 根据绘图标签获取数据
    */
	public void owstaticsbychart(HttpServletRequest request,String isFlag,String querySql){
		
		// Called from owstatics with the query that owstatics has just run. It sets only the chart
		// attributes and count on the request.
		String sql="";
		// With isFlag "0" the rows are regrouped by department and labelled with pddeptname.
		// Otherwise querySql runs as given and rows are labelled with real_name.
		if(isFlag!=null&&"0".equals(isFlag)){
			// The daily rows are summed per department across all days and employees, so each
			// chart category is a department.
			sql=new StringBuilder("select sum(ke.askordercount)  askordercount,sum(ke.complaintcount) complaintcount ,sum(ke.rodercount) rodercount,ke. pddeptname  from (")
			.append(querySql).append(") ke  group by ke.pddeptname").toString();
		}else{
			sql=querySql;
		}
		
		// No arguments are bound, so querySql must carry no placeholders.
		List<AgentOWStitcsBean> clist=sjt.query(sql,(ParameterizedRowMapper<AgentOWStitcsBean>)ParameterizedBeanPropertyRowMapper.newInstance(AgentOWStitcsBean.class),new Object[0]);
		if(clist.size() >0){	
			String username="";
			String askordercount="";
			String complaintcount="";
			String rodercount="";
			String maxstr="";
			String itemstr="";
			for(int i=0;i<clist.size();i++){
				AgentOWStitcsBean cbean=clist.get(i);
				// The last row gets no trailing comma. Two rows A(3,1,2) and B(5,0,4) give
				// username "A,B", itemstr "3,5%1,0%2,4" and maxstr "3,1,2,5,0,4".
				if(i==clist.size()-1){							
					if(isFlag!=null&&"0".equals(isFlag)){
						username+=cbean.getPddeptname();
					}else{
						username+=cbean.getReal_name();
					}
					askordercount+=cbean.getAskordercount();
					complaintcount+=cbean.getComplaintcount();
					rodercount+=cbean.getRodercount();	
					maxstr+=cbean.getAskordercount()+","+cbean.getComplaintcount()+","+cbean.getRodercount();
				}else{
					if(isFlag!=null&&"0".equals(isFlag)){
						username+=cbean.getPddeptname()+",";
					}else{
						username+=cbean.getReal_name()+",";
					}
					askordercount+=cbean.getAskordercount()+",";
					complaintcount+=cbean.getComplaintcount()+",";
					rodercount+=cbean.getRodercount()+",";	
					maxstr+=cbean.getAskordercount()+","+cbean.getComplaintcount()+","+cbean.getRodercount()+",";	
				}				
			}
			// "%" separates the three series inside itemstr, and "," separates the values within
			// each series.
			itemstr+=askordercount+"%"+complaintcount+"%"+rodercount;
			
			request.setAttribute("itemstr", itemstr);
			request.setAttribute("username", username);
			// maxnum is the largest of all three counts over all categories.
			request.setAttribute("maxnum", getNumByMax(maxstr));
		}
		// count is always set. The chart attributes are set only when rows exist.
		request.setAttribute("count", clist.size());
		
	}
	
	/*
	 * 作业监控
	 * ***/
	@RequestMapping(value = "/module/dailysales/statistics/salejob.ehtm")
	public String salejob(@ModelAttribute("formBean") ImportMonitoringBean sBean,HttpServletRequest request,ModelMap model) {
		
		// sum(sucNum) over the import batches in the range gives clienttotal.
		String sql="select sum(sucNum)  from cmt_batch where 1=1 ";
		// usetotal counts wstate 0 or 1, answer_sum counts wstate 1 only, and ordersum counts
		// contect_state 2.
		String clientStatSql="select sum(if(wstate='0' or wstate='1' ,1,0)) AS  usetotal, sum(if(wstate='1' ,1,0)) AS answer_sum,sum(if(contect_state='2' ,1,0)) AS ordersum from cmt_client  where 1=1 ";
		
		// Counts distinct agents that have call-log rows in the range.
		String agentCountSql="select count(aid) from (select distinct aid as aid from mit_task_calloutlogextend where 1=1 ";
		
		// One argument list is shared by all three queries.
		List<Object> args=new ArrayList<Object>();
		if(sBean==null){
			// Only the batch query is shut off here. clientStatSql and agentCountSql run with no filter and no
			// arguments.
			sql=new StringBuilder(sql).append(" and 1=2").toString();
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql=new StringBuilder(sql).append(" and  left(imptime,10)>=?").toString();	
				clientStatSql=new StringBuilder(clientStatSql).append(" and  left(call_date ,10)>=?").toString();
				agentCountSql=new StringBuilder(agentCountSql).append(" and  left(calltime,10)>=?").toString();
				// One value serves all three queries, because each query gets its placeholders in
				// the same order and in equal numbers.
				args.add(sBean.getStattime());
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql=new StringBuilder(sql).append(" and  left(imptime,10)<=?").toString();	
				clientStatSql=new StringBuilder(clientStatSql).append(" and  left(call_date ,10)<=?").toString();
				agentCountSql=new StringBuilder(agentCountSql).append(" and  left(calltime ,10)<=?").toString();
				args.add(sBean.getEndtime());
				
			}
		}
		
		// This closes the derived table opened in agentCountSql. It must come after the date filters so
		// they land inside it.
		agentCountSql=new StringBuilder(agentCountSql).append("  ) a").toString();
		System.out.println(sql);
		System.out.println(clientStatSql);
		System.out.println(agentCountSql);
		
		
		// An aggregate with no group by returns exactly one row, so queryForObject always has a
		// single row to map, even when nothing matches.
		ImportMonitoringBean aBean=sjt.queryForObject(clientStatSql, (ParameterizedRowMapper<ImportMonitoringBean>)ParameterizedBeanPropertyRowMapper.newInstance(ImportMonitoringBean.class), args.toArray());
		int clienttotal=sjt.queryForInt(sql, args.toArray());
		int sumuser=sjt.queryForInt(agentCountSql, args.toArray());
		// The two integer results are stored as strings on the bean mapped from clientStatSql,
		// which the view receives as formBean1.
		aBean.setClienttotal(String.valueOf(clienttotal));
		aBean.setSumuser(String.valueOf(sumuser));
		
		DecimalFormat df = new DecimalFormat("#.00");
		float ordersumrate=0;
		// This skips a blank or "0" usetotal, which would break the parse or the division.
		if(aBean.getUsetotal()!=null&&!"".equals(aBean.getUsetotal())&& !"0".equals(aBean.getUsetotal())&& aBean.getOrdersum()!=null){
			// Example: ordersum 3 and usetotal 8 give 37.5, which is formatted as "37.50". With
			// the "#.00" pattern a rate of 0 prints as ".00".
			ordersumrate=Float.parseFloat(aBean.getOrdersum())*100/Integer.parseInt(aBean.getUsetotal());
		}
		aBean.setOrdersumrate(df.format(ordersumrate));
		
		request.setAttribute("formBean1", aBean);
		
		return "/module/dailysales/statistics/salejob";
    }
	
	/*
	 * 客户账龄
	 * ***/
	@RequestMapping(value = "/module/dailysales/statistics/cPeriodIndex.ehtm")
	public String cPeriodIndex(HttpServletRequest request,ModelMap model) {
		return "/module/dailysales/statistics/cPeriodIndex";
    }
	
	@RequestMapping(value = "/module/dailysales/statistics/cPeriodTree.ehtm")
	public String cPeriodTree(HttpServletRequest request) {
		
		// The tree is requested with the arguments "", "11", "" and passed to the view as items.
		List<TreeBean> xmlTree=null;
		List<SettingBean> clientset = null;
		try {
			// If the tree lookup throws, the view gets a null items list.
			xmlTree=authorDaoImpl.getXmlTree(request,"","11","");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/cPeriodTree";
    }
	
	@RequestMapping(value = "/module/dailysales/statistics/cPeriodList.ehtm")
	public String cPeriodList(HttpServletRequest request) {
		// type "0" means id names a department, whose scope dept_level sets; type "1" means id
		// names a single user. uid is an extra user that the level 2, level 3 and other-level
		// filters always include.
		String type=request.getParameter("type");
		String id=request.getParameter("id");
		String uid=request.getParameter("uid");
		String dept_level=request.getParameter("dept_level");
		String state=request.getParameter("state");
		
		String c_time=request.getParameter("c_time");
		String c_time_end=request.getParameter("c_time1");
		System.out.println(dept_level+":"+id);
		String str="";
		// strArgs holds one value per "?" in str, in the order the placeholders appear.
		List<Object> strArgs=new ArrayList<Object>();
		if("0".equals(type)){
			// Department levels 0 and 1 add no user filter, so every user is listed.
			if(!("0".equals(dept_level)||"1".equals(dept_level))){
				if("2".equals(dept_level)){
					// Level 2 covers users of department id and of its direct children (parent_id
					// = id), plus uid. Example: if departments 7 and 8 have parent 5, id 5
					// includes users of 5, 7 and 8, but not of departments below 7.
					str+=" and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id=? or parent_id=?)) or user_id=?) ";
					strArgs.add(id);
					strArgs.add(id);
					strArgs.add(uid);
				}else if("3".equals(dept_level)){
					// Level 3 covers users of department id only, plus uid.
					str+=" and (b.user_id in (select user_id from pmt_user where dept_id=?)  or user_id=?)";
					strArgs.add(id);
					strArgs.add(uid);
				}else{
					// str is still empty here, so assigning has the same effect as appending. The
					// 1=0 leaves only the uid match.
					str=" and ( 1=0  or user_id=?)";
					strArgs.add(uid);
				}
			}
		}else if("1".equals(type)){
			// type "1" selects the one user whose id is given.
			str+=" and b.user_id=?";
			strArgs.add(id);
		}else{
			// An unknown or missing type matches no users.
			str=" and 1=0";
		}
		
		//控制客服坐席查看条件
		UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		// An agent whose user_type is "0" sees only their own row. This condition is added after
		// the tree filter, so its argument follows strArgs.
		if(userCTIBean.getUser_type()!=null&&"0".equals(userCTIBean.getUser_type())){
			str+=" and  b.user_id=?";
			strArgs.add(userCTIBean.getUser_id());
		}

		DateTs.currDate();
		DateTs.currDate();
		
		String paramDate="";
		String shareDateFilter="";
		List<Object> dateArgs=new ArrayList<Object>();
		// The bounds compare the first ten characters of check_date and sharetime, the day part,
		// as text.
		if(c_time!=null&&!"".equals(c_time)){
			paramDate+=" and substr(a.check_date,1,10)>=? ";
			shareDateFilter+=" and substr(a.sharetime,1,10)>=? ";
			dateArgs.add(c_time);
		}
		if(c_time_end!=null&&!"".equals(c_time_end)){
			paramDate+=" and substr(a.check_date,1,10)<=?";
			shareDateFilter+=" and substr(a.sharetime,1,10)<=?";
			dateArgs.add(c_time_end);
			
		}
		// n2 to n5 count clients by contect_state 0 to 3. Shared clients come in through the union
		// tagged -1 and land in n6, counted once per client and sharer pair.
		String sql = new StringBuilder()
						.append("select b.user_id taskID,b.user_name,b.real_name, ")
						.append("sum(case when a.contect_state=0 then 1 else 0 end) n2, ")
						.append("sum(case when a.contect_state=1 then 1 else 0 end) n3, ")
						.append("sum(case when a.contect_state=2 then 1 else 0 end) n4, ")
						.append("sum(case when a.contect_state=3 then 1 else 0 end) n5, ")
						.append("sum(case when a.contect_state=-1 then 1 else 0 end) n6 ")
						.append("from (select *  from pmt_user b WHERE 1=1 ")
						.append(str)
						.append(") ")				
						.append(" b")
						.append(" left join (select contect_state,assign_agent from cmt_client a")
						.append(" where  assign_agent>0 ")
						.append(paramDate)
						.append(" union all")			
						.append(" select -1 contect_state,fromid assign_agent from cmt_client b, z_client_share a WHERE a.cid=b.cid ")
						.append(shareDateFilter)			
						.append(" group by a.cid,fromid  ) a") 
						.append(" on a.assign_agent=b.user_id")
						.append(" group by assign_agent,b.real_name")
						.append(" order by b.dept_id,b.user_name")
						.toString();
		
		// The user set is left-joined to the client rows, so a user with no clients still gets a
		// row whose counts are all 0. Rows are ordered by department, then by user name.
		try {
			System.out.println(sql);
			List<Object> args=new ArrayList<Object>(strArgs);
			args.addAll(dateArgs);
			// The date bounds are added twice because paramDate and shareDateFilter each hold the same
			// number of placeholders, filled in the order they appear in the SQL: the user filter,
			// then check_date, then sharetime.
			args.addAll(dateArgs);
			// The charts are built before addStatRow changes the list, so the totals row never
			// appears as a chart category.
			List<CalloutRecordBean> list = sjt.query(sql, (ParameterizedRowMapper<CalloutRecordBean>)ParameterizedBeanPropertyRowMapper.newInstance(CalloutRecordBean.class), args.toArray());
			//取折线图
			request.setAttribute("cpb2", makeChart(list,"real_name","n2"));
			request.setAttribute("cpb3", makeChart(list,"real_name","n3"));
			request.setAttribute("cpb4", makeChart(list,"real_name","n4"));
			request.setAttribute("cpb5", makeChart(list,"real_name","n5"));
			request.setAttribute("cpb6", makeChart(list,"real_name","n6"));
			//取合计
			list = addStatRow(list);
			// The list now ends with the totals row, so listcount is one more than the number of
			// users.
			request.setAttribute("itemlist", list);			
			request.setAttribute("listcount", list.size());
			//取饼图
			if(list.size()>0){
				// The last element is the totals row that addStatRow appended.
				CalloutRecordBean crb = list.get(list.size()-1);
				request.setAttribute("nameList", "已分配客户,已联系客户,已成功客户");	
				// The three pie values are assigned (n2+n3+n4+n5), contacted (n3+n4+n5) and
				// successful (n4). The shared count n6 is left out. They are read from the last
				// row of the list that addStatRow returns.
				String numList =toInt(crb.getN2())+toInt(crb.getN3())+toInt(crb.getN4())+toInt(crb.getN5())+","
				+(toInt(crb.getN3())+toInt(crb.getN4())+toInt(crb.getN5()))+","+crb.getN4();
				request.setAttribute("numList", numList);
			}
		} catch (Exception e) {
		e.printStackTrace();
		}	
		// Only c_time and c_time1 filter this report; state is echoed back to the form.
		request.setAttribute("state", state);	
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time_end);
		return "/module/dailysales/statistics/cPeriodList";
    }
	
	/*
	 * 收入统计
	 * ***/
	@RequestMapping(value = "/module/dailysales/statistics/incomeIndex.ehtm")
	public String incomeIndex(HttpServletRequest request,ModelMap model) {
		return "/module/dailysales/statistics/incomeIndex";
    }
	
	@RequestMapping(value = "/module/dailysales/statistics/incomeTree.ehtm")
	public String incomeTree(HttpServletRequest request) {
		
		List<TreeBean> xmlTree=null;
		List<SettingBean> clientset = null;
		try {
			// If the tree lookup throws, the view gets a null items list.
			xmlTree=authorDaoImpl.getXmlTree(request,"","11","");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/incomeTree";
    }
	
	@RequestMapping(value = "/module/dailysales/statistics/incomeList.ehtm")
	public String incomeList(HttpServletRequest request) {
		// Uses the same scope rules as cPeriodList: the tree node type, the department level and
		// uid decide which users appear, and their values are bound as placeholders.
		String type=request.getParameter("type");
		String id=request.getParameter("id");
		String uid=request.getParameter("uid");
		String dept_level=request.getParameter("dept_level");
		String state=request.getParameter("state");
		
		String c_time=request.getParameter("c_time");
		String c_time_end=request.getParameter("c_time1");
		System.out.println(dept_level+":"+id);
		String str="";
		List<Object> strArgs=new ArrayList<Object>();
		if("0".equals(type)){
			if(!("0".equals(dept_level)||"1".equals(dept_level))){
				if("2".equals(dept_level)){
					str+=" and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id=? or parent_id=?)) or user_id=?) ";
					strArgs.add(id);
					strArgs.add(id);
					strArgs.add(uid);
				}else if("3".equals(dept_level)){
					str+=" and (b.user_id in (select user_id from pmt_user where dept_id=?)  or user_id=?)";
					strArgs.add(id);
					strArgs.add(uid);
				}else{
					str=" and ( 1=0  or user_id=?)";
					strArgs.add(uid);
				}
			}
		}else if("1".equals(type)){
			str+=" and b.user_id=?";
			strArgs.add(id);
		}else{
			// An unknown or missing type matches no users.
			str=" and 1=0";
		}
		
		//控制客服坐席查看条件
		UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		// A user_type "0" login is further limited to its own id. Its placeholder follows those of
		// the tree filter in str.
		if(userCTIBean.getUser_type()!=null&&"0".equals(userCTIBean.getUser_type())){
			str+=" and  b.user_id=?";
			strArgs.add(userCTIBean.getUser_id());
		}

		DateTs.currDate();
		DateTs.currDate();
		
		String paramDate="";
		// dateArgs holds the create_time bounds, in the order they appear in paramDate.
		List<Object> dateArgs=new ArrayList<Object>();
		if(c_time!=null&&!"".equals(c_time)){
			paramDate+=" and substr(a.create_time,1,10)>=? ";
			dateArgs.add(c_time);
		}
		if(c_time_end!=null&&!"".equals(c_time_end)){
			paramDate+=" and substr(a.create_time,1,10)<=?";
			dateArgs.add(c_time_end);
			
		}
		
		// Per user, the order subquery gives n2 the order count, n3 the total amount and n4 the
		// actual income, counting null amounts as 0. n5 is the paid share as a whole percent:
		// moneysum 2000 and factincome 500 give 25. Orders link to users by creatperson =
		// user_name.
		String sql = new StringBuilder()
						.append("select b.user_id taskID,b.user_name,b.real_name, ")
						.append("ct n2, ")
						.append("moneysum n3,")
						.append("factincome n4,")
						.append("round(factincome/moneysum*100,0) n5,")
						.append("0 n6,")
						.append("0 n7,")
						.append("0 n8,")
						.append("0 n9 ")
						
						.append("from (select *  from pmt_user b WHERE 1=1 ")
						.append(str)
						.append(") ")				
						.append(" b")
						.append(" left join (select count(1) ct,creatperson, ")
						.append("sum(case when totalmoney is not null then totalmoney else 0 end) moneysum,")
						.append("sum(case when factincome is not null then factincome else 0 end) factincome ")
						.append("from prt_order a where 1=1 ")			
						.append(paramDate)			
						.append(" group by creatperson) a") 
						.append(" on a.creatperson=b.user_name")
						.append(" group by user_name,b.real_name")
						.toString();
		
		// Only work orders with ffstat=1 count. n9 is the settled share of ffmonery as a whole
		// percent; for example, ffmonery 400 and ssmonery 100 give 25.
		String workOrderSql = new StringBuilder()
						.append("select b.user_id taskID,b.user_name,b.real_name, ")
						.append("0 n2, ")
						.append("0 n3,")
						.append("0 n4,")
						.append("0 n5,")
						.append("ct n6,")
						.append("ffmonery n7,")
						.append("ssmonery n8,")
						.append("ROUND(ssmonery/ffmonery*100,0) n9 ")
						
						.append("from (select * from pmt_user b WHERE 1=1 ")
						.append(str)
						.append(") ")				
						.append(" b")
						.append(" left join (select count(1) ct,create_use, ")
						.append("sum(case when ffmonery is not null then ffmonery else 0 end) ffmonery," )
						.append(" sum(case when ssmonery is not null then ssmonery else 0 end) ssmonery from z_workorder a where 1=1 and ffstat=1  ")
						.append(paramDate)			
						.append(" group by create_use) a") 
						.append(" on a.create_use=b.user_name")
						.append(" group by user_name,b.real_name")
						.toString();
		
		// The order query fills n2 to n5 and the work order query fills n6 to n9, each leaving the
		// other's columns at 0. Summing per user after union all folds both into one row per user.
		sql=new StringBuilder("select  taskID,b.user_name,b.real_name,sum(n2) n2,sum(n3) n3,sum(n4) n4,sum(n5) n5,sum(n6) n6,sum(n7) n7,sum(n8) n8,sum(n9) n9 from (")
		.append(sql).append(" union all ").append(workOrderSql).append(") b group by taskID,user_name,b.real_name ").toString();
		
		try {
			System.out.println(sql);
			// Placeholders run through sql first and then workOrderSql, and each holds the user filter
			// followed by the create_time bounds, so the list is strArgs, dateArgs, strArgs,
			// dateArgs.
			List<Object> args=new ArrayList<Object>(strArgs);
			args.addAll(dateArgs);
			args.addAll(strArgs);
			args.addAll(dateArgs);
			// Only the order columns n2 to n5 are charted below. The work-order columns n6 to n9
			// reach the view through the table rows and the totals row.
			List<CalloutRecordBean> list = sjt.query(sql, (ParameterizedRowMapper<CalloutRecordBean>)ParameterizedBeanPropertyRowMapper.newInstance(CalloutRecordBean.class), args.toArray());
			//取折线图
			request.setAttribute("cpb2", makeChart(list,"real_name","n2"));
			request.setAttribute("cpb3", makeChart(list,"real_name","n3"));
			request.setAttribute("cpb4", makeChart(list,"real_name","n4"));
			request.setAttribute("cpb5", makeChart(list,"real_name","n5"));
			
			//取合计
			list = addStatRow(list);
			// The list now ends with the totals row from addStatRow.
			request.setAttribute("itemlist", list);			
			request.setAttribute("listcount", list.size());
			//取合计行
			if(list.size()>0){
				CalloutRecordBean crb = list.get(list.size()-1);				
				// The totals row is also exposed on its own as crb.
				request.setAttribute("crb", crb);
			}
		} catch (Exception e) {
		e.printStackTrace();
		}	
		request.setAttribute("state", state);	
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time_end);
		return "/module/dailysales/statistics/incomeList";
    }
	
	
	
	/**
	 * 指定用户负责的客户列表
	 */
	@RequestMapping("/module/dailysales/statistics/cPeriodClientList.ehtm")
	public String cPeriodClientList(HttpServletRequest request){
		// userid is a user id compared with assign_agent, and statetext is a contect_state value.
		// Both go through sqlLiteral because they are placed inside quotes.
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String statetext = sqlLiteral(request.getParameter("statetext"));//状态 contect_state
		// state is compared only with fixed strings and is never written into the SQL.
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束日期
		// The current date text is placed in quotes and, for state 1, compared with the first ten
		// characters of check_date.
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		// States 1 to 4 select today, or the current week, month or quarter relative to today. The
		// added year test keeps, for example, week 3 of another year from matching. Any other
		// non-empty state value adds no date filter.
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(a.check_date,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(a.check_date)=week('" + date + "') and year(a.check_date)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(a.check_date)=month('" + date + "') and year(a.check_date)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(a.check_date)=quarter('" + date + "') and year(a.check_date)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				// State 5 needs both ends. When either is missing, 1=0 is added and nothing is
				// listed, even if the other bound was given.
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(a.check_date,1,10)>='" + c_time + "' ";
				}
				if(c_time_end != null && !"".equals(c_time_end)){
					condition += " and substr(a.check_date,1,10)<='" + c_time_end + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time_end == null || "".equals(c_time_end)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			// Here either bound may be given alone, unlike under state 5.
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(a.check_date,1,10)>='" + c_time + "' ";
			}
			if(c_time_end != null && !"".equals(c_time_end)){
				condition += " and substr(a.check_date,1,10)<='" + c_time_end + "'";
			}
		}
		// Clients are joined with cmt_client_expend on cid and restricted to one assigned agent
		// and one contact_state value, the two keys by which cPeriodList counts.
		String sql = "select * from cmt_client a,cmt_client_expend e where a.cid=e.cid and assign_agent='" + userid + "' and contect_state='"+statetext+"' " + condition;
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			// A failed query leaves the empty list, so the view shows no rows.
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/cClientList";
	}
	
	/**
	 * 指定用户共享给别人的客户列表
	 */
	@RequestMapping("/module/dailysales/statistics/shareClientList.ehtm")
	public String shareClientList(HttpServletRequest request){
		// userid is compared with fromid, the sharing user, in the share records.
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		request.getParameter("statetext");//状态 contect_state
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				// Inside the subquery the alias a names z_client_share, not the outer cmt_client,
				// so every a.sharetime condition tests the share record's time.
				condition += " and substr(a.sharetime,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(a.sharetime)=week('" + date + "') and year(a.sharetime)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(a.sharetime)=month('" + date + "') and year(a.sharetime)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(a.sharetime)=quarter('" + date + "') and year(a.sharetime)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(a.sharetime,1,10)>='" + c_time + "' ";
				}
				if(c_time_end != null && !"".equals(c_time_end)){
					condition += " and substr(a.sharetime,1,10)<='" + c_time_end + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time_end == null || "".equals(c_time_end)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(a.sharetime,1,10)>='" + c_time + "' ";
			}
			if(c_time_end != null && !"".equals(c_time_end)){
				condition += " and substr(a.sharetime,1,10)<='" + c_time_end + "'";
			}
		}
		// Lists each client the user shared in the period, drawn from the same share records that
		// cPeriodList counts in n6. A client shared several times is listed once, because the
		// share records are used only in an in-subquery.
		String sql = "select * from cmt_client a,cmt_client_expend e where a.cid=e.cid and a.cid in (select cid from z_client_share a where fromid='" + userid + "' " +condition+" )";
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/shareClientList";
	}

	/**
	 * 指定用户关注的客户列表
	 */
	@RequestMapping("/module/dailysales/statistics/attenClientList.ehtm")
	public String attenClientList(HttpServletRequest request){
		// userid here is a login name, which a subquery turns into the user id stored in
		// createperson.
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(a.createtime,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(a.createtime)=week('" + date + "') and year(a.createtime)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(a.createtime)=month('" + date + "') and year(a.createtime)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(a.createtime)=quarter('" + date + "') and year(a.createtime)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(a.createtime,1,10)>='" + c_time + "' ";
				}
				if(c_time_end != null && !"".equals(c_time_end)){
					condition += " and substr(a.createtime,1,10)<='" + c_time_end + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time_end == null || "".equals(c_time_end)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(a.createtime,1,10)>='" + c_time + "' ";
			}
			if(c_time_end != null && !"".equals(c_time_end)){
				condition += " and substr(a.createtime,1,10)<='" + c_time_end + "'";
			}
		}
		// pdt_client_atten is aliased a inside the subquery, so the createtime conditions test the
		// attention record, not the client.
		String sql = "select * from cmt_client a,cmt_client_expend e where a.cid=e.cid and a.cid in (select cid from pdt_client_atten a where createperson=(select user_id from pmt_user where user_name='" + userid + "')" +condition+" )";
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/attenClientList";
	}
	
	/**
	 * 指定用户付款的购物记录列表
	 */
	@RequestMapping("/module/dailysales/statistics/bjClientList.ehtm")
	public String bjClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(s.create_time,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(s.create_time)=week('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(s.create_time)=month('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(s.create_time)=quarter('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
				}
				if(c_time_end != null && !"".equals(c_time_end)){
					condition += " and substr(s.create_time,1,10)<='" + c_time_end + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time_end == null || "".equals(c_time_end)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
			}
			if(c_time_end != null && !"".equals(c_time_end)){
				condition += " and substr(s.create_time,1,10)<='" + c_time_end + "'";
			}
		}
		// Lists shopping rows with a non-zero cid paid by the given login name. Per-row subqueries
		// add the client name and the payer's real name.
		String sql = "select *,(select cname from cmt_client_expend where cid=s.cid) cname,(select real_name from pmt_user p where p.user_name=s.pay_uname)  pay_rname  from z_shopping s where 1=1 and cid<>0 and pay_uname='" + userid + "' " + condition;
		List<ZShoppingBean> lcb = new ArrayList<ZShoppingBean>();
		try {
			lcb = udao.getListBySql(sql, ZShoppingBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/bjClientList";
	}
	
	/**
	 * 指定用户创建的订单列表
	 */
	@RequestMapping("/module/dailysales/statistics/orderClientList.ehtm")
	public String orderClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(s.create_time,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(s.create_time)=week('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(s.create_time)=month('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(s.create_time)=quarter('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
				}
				if(c_time_end != null && !"".equals(c_time_end)){
					condition += " and substr(s.create_time,1,10)<='" + c_time_end + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time_end == null || "".equals(c_time_end)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
			}
			if(c_time_end != null && !"".equals(c_time_end)){
				condition += " and substr(s.create_time,1,10)<='" + c_time_end + "'";
			}
		}
		// Lists orders created by the given login name. The date filter tests the order's
		// create_time.
		String sql = "select s.* from prt_order s where 1=1  and creatperson='" + userid + "' " + condition;
		// The code list fetched with "1895" goes to the view under crm_deal_type.
		request.setAttribute("crm_deal_type", udao.getTypeByECode("1895",true));
		List<OrderTyBean> lcb = new ArrayList<OrderTyBean>();
		try {
			lcb = udao.getListBySql(sql, OrderTyBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/orderClientList";
	}
	
	/**
	 * 指定用户创建的财务收款列表
	 */
	@RequestMapping("/module/dailysales/statistics/financialClientList.ehtm")
	public String financialClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束日期
		// service_type is optional and, when present, added as an exact match.
		String service_type = sqlLiteral(request.getParameter("service_type"));//业务类型
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(s.create_time,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(s.create_time)=week('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(s.create_time)=month('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(s.create_time)=quarter('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
				}
				if(c_time_end != null && !"".equals(c_time_end)){
					condition += " and substr(s.create_time,1,10)<='" + c_time_end + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time_end == null || "".equals(c_time_end)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
			}
			if(c_time_end != null && !"".equals(c_time_end)){
				condition += " and substr(s.create_time,1,10)<='" + c_time_end + "'";
			}
		}
		if(service_type != null && !"".equals(service_type)){//业务类型
			condition += " and service_type='"+service_type+"'";
		}
		// The filter uses the stored create_user login name, while the returned create_user column
		// is replaced by that user's real name.
		String sql = "select id,customer_id,service_type,service_id,customer_name,money_num,document_number,bill_is,rec_time,explain_e,bank_name,bank_number,create_time, (select real_name from pmt_user where user_name =create_user ) create_user  from tot_financial s where  create_user='" + userid + "'  " + condition;
		List<ReceiptsBean> lcb = new ArrayList<ReceiptsBean>();
		try {
			lcb = udao.getListBySql(sql, ReceiptsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/financialClientList";
	}
	
	/**
	 * Applies the same quoting as escapeSql: backslashes and single quotes are doubled, and null
	 * passes through. Example: it's becomes it''s.
	 */
	private static String sqlLiteral(String value){
		if(value == null){
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	
	

	/**
	 * 工单列表
	 */
	@RequestMapping("/module/dailysales/statistics/zworkClientList.ehtm")
	public String zworkClientList(HttpServletRequest request) {
		// userid is compared with create_use, the work order's creator login name.
		String userid = sqlLiteral(request.getParameter("userid"));//创建人
		String state = request.getParameter("state");//状态：1 天;2 周;3 月;4 季;5 日期段
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始时间
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束时间

        String date=DateTs.currDate();
		String workOrderFilter = "";
		//按不同的时间段 查询怎样的数据
		if (state != null && !"".equals(state)) {
			if ("1".equals(state)) {
				workOrderFilter += " and substr(s.create_time,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				workOrderFilter += " and week(s.create_time)=week('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("3".equals(state)) {
				workOrderFilter += " and month(s.create_time)=month('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("4".equals(state)) {
				workOrderFilter += " and quarter(s.create_time)=quarter('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time))
					workOrderFilter += " and substr(s.create_time,1,10)>='" + c_time
							+ "' ";
				if (c_time_end != null && !"".equals(c_time_end))
					workOrderFilter += " and substr(s.create_time,1,10)<='" + c_time_end
							+ "'";
				if (c_time==null || "".equals(c_time) || c_time_end==null || "".equals(c_time_end))
					workOrderFilter += " and 1=0";
			}
		}else{
			if (c_time != null && !"".equals(c_time))
				workOrderFilter += " and substr(s.create_time,1,10)>='" + c_time
						+ "' ";
			if (c_time_end != null && !"".equals(c_time_end))
				workOrderFilter += " and substr(s.create_time,1,10)<='" + c_time_end
						+ "'";
		}
		// An optional ffstat narrows the list to one state value.
		String ffstat = sqlLiteral(request.getParameter("ffstat"));
		if(ffstat != null && !"".equals(ffstat)){
			workOrderFilter += " and ffstat='"+ffstat+"'";
		}
		// Besides the work-order row, the query adds the creator's real name, three department
		// names and five code labels. Each comes from its own subquery keyed by the listed code
		// set.
		String sql = "select *,(select real_name from pmt_user where user_name=create_use) real_name,(select dept_name from pmt_dept where dept_id=post_dept) post_deptname," +
				"(select dept_name from pmt_dept where dept_id=create_dept) create_deptname,(select dept_name from pmt_dept where dept_id=zbdeptid) zbdeptidname," +
				"(select name from tot_e_code where p_id=1304 and value=ywtype) ywtypename," +
				"(select name from tot_e_code where p_id=1514 and value=wttype) wttypename," +
				"(select name from tot_e_code where p_id=101 and value=qdtype) qdtypename," +
				"(select name from tot_e_code where p_id=1309 and value=hftype) hftypename," +
				"(select name from tot_e_code where p_id=1594 and value=gdstatus) gdstatusname " +
				"from z_workorder s where 1=1 and create_use='"+userid+"' "+" "+workOrderFilter;
		
		List<ZWorkorderBean> lcb=new ArrayList<ZWorkorderBean>();
		try {
			lcb = udao.getListBySql(sql, ZWorkorderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		request.setAttribute("itemlist", lcb);
		
		return "/module/dailysales/statistics/zworkClientList";
	}	
	/**
	 * 我的客户
	 */
	@RequestMapping("/module/dailysales/statistics/recordClientList.ehtm")
	public String recordClientList(HttpServletRequest request) {
		// userid is a login name. The final where clause turns it into the agent id through
		// pmt_user.
		String userid = sqlLiteral(request.getParameter("userid"));//电销员用户名
		String state = request.getParameter("state");//状态：1 天;2 周;3 月;4 季;5 日期段
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始时间
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束时间

        String date=DateTs.currDate();
		String callFilter = "";
		//按不同的时间段 查询怎样的数据
		if (state != null && !"".equals(state)) {
			if ("1".equals(state)) {
				callFilter += " and substr(cle.calltime,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				callFilter += " and week(cle.calltime)=week('"+ date + "') and year(cle.calltime)=year('"+date+"')";
			} else if ("3".equals(state)) {
				callFilter += " and month(cle.calltime)=month('"+ date + "') and year(cle.calltime)=year('"+date+"')";
			} else if ("4".equals(state)) {
				callFilter += " and quarter(cle.calltime)=quarter('"+ date + "') and year(cle.calltime)=year('"+date+"')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time))
					callFilter += " and substr(cle.calltime,1,10)>='" + c_time
							+ "' ";
				if (c_time_end != null && !"".equals(c_time_end))
					callFilter += " and substr(cle.calltime,1,10)<='" + c_time_end
							+ "'";
				if (c_time==null || "".equals(c_time) || c_time_end==null || "".equals(c_time_end))
					callFilter += " and 1=0";
			}
		}else{
			if (c_time != null && !"".equals(c_time))
				callFilter += " and substr(cle.calltime,1,10)>='" + c_time
						+ "' ";
			if (c_time_end != null && !"".equals(c_time_end))
				callFilter += " and substr(cle.calltime,1,10)<='" + c_time_end
						+ "'";
		}
		// cstate2 arrives as a label and is turned back into its code through tot_e_code set
		// '1902'.
		String cstate2 = sqlLiteral(request.getParameter("cstate2"));
		if(cstate2 != null && !"".equals(cstate2)){
			callFilter += " and cstate2=(select value from tot_e_code where p_id = 1902 and name='"+cstate2+"')";			
		}
		String astate = request.getParameter("astate");
		// Maps the column number K of conTypeList's "nK" columns to the astate code that column
		// counts. Example: "n2" loses its "n", becomes key 2 and selects astate '10'; "n9" selects
		// '111'. The same mapping appears in conTypeList, so an "nK" name from there selects the
		// same astate code here.
		TreeMap<Integer,String> cstateoneMap=new TreeMap<Integer,String>();
		cstateoneMap.put(1, "1");
		cstateoneMap.put(10, "9");
		cstateoneMap.put(11, "2");
		cstateoneMap.put(2, "10");
		cstateoneMap.put(3, "3");
		cstateoneMap.put(4, "11");
		cstateoneMap.put(5, "4");
		cstateoneMap.put(6, "12");
		cstateoneMap.put(7, "5");
		cstateoneMap.put(8, "13");
		cstateoneMap.put(9, "111");
		if(astate != null && !"".equals(astate)){			
			// If what remains after removing the "n" characters is not an integer, parseInt throws
			// NumberFormatException, which is not caught here. An integer with no key in the map
			// yields astate='null'.
			callFilter += " and astate='"+cstateoneMap.get(Integer.parseInt(astate.replaceAll("n", "")))+"'";
		}
		// Returns one row per call-log entry of the agent. Subqueries add the client name, the
		// agent's real name, the client state, the cstate2 label, and the counts of e-mails and
		// SMS sent for that call's tclid.
		String sql = "select cle.callid,cle.calloutlogflag,cle.tclid,cle.tid,(select cname from cmt_client_expend ce where ce.cid=cle.cid) cname, cle.cid,  (select real_name " +
				"from pmt_user where user_id = cle.aid) aname,  cle.aid, (select STATE from cmt_client where cid=cle.cid) wstate,  cle.calltime calldate,cle.cstate1,cle.telephone," +
				" cle.astate astate,"+
				" (select name from tot_e_code where p_id = 1902 and value = cle.cstate2 ) cstate2, (select count(1) from email_send where tclid=cle.tclid) emailcount, (select count(1) from tot_smslog where tclid=cle.tclid) smscount, " +
				"cle.crecordlog ,cle.reservedate,cle.reservetime,cstate1type,bussinessone,bussinesstwo,businesschanceid,orderid,questionpaperid,complaintid " +
				" from  mit_task_calloutlogextend cle " +
				" where  1=1 and aid=(select user_id from pmt_user where user_name='"+userid+"') "+callFilter;
		
		System.out.println(sql);
		List<CalledClientBean> lcb=new ArrayList<CalledClientBean>();
		try {
			lcb = udao.getListBySql(sql, CalledClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		request.setAttribute("itemlist", lcb);
		
		return "/module/dailysales/statistics/recordClientList";
	}	
	/**
	 * 我的联系记录
	 */
	@RequestMapping("/module/dailysales/statistics/calloutList.ehtm")
	public String calloutList(HttpServletRequest request) {
		//页面上根据输入条件值进行判定要数据
		String type = request.getParameter("type");//0 部门 or 1 电销员
		// id and uid are quoted with sqlLiteral and placed in literals. uid already carries its
		// quotes, so a missing uid parameter becomes the literal 'null'.
		String id = sqlLiteral(request.getParameter("id"));//部门 or 电销员 id
		String uid = "'" + sqlLiteral(request.getParameter("uid")) + "'";

		String dept_level=request.getParameter("dept_level");
		String state = request.getParameter("state");//状态：1 天;2 周;3 月;4 季;5 日期段
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始时间
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));//结束时间
		System.out.println(dept_level+":"+id);
		String str="";
		if("0".equals(type)){
			if("0".equals(dept_level)||"1".equals(dept_level)){//级别 0、1：不加限制
				str="";
			}else if("2".equals(dept_level)){//级别 2：本部门及下级部门
				str=" and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"+id+"' or parent_id='"+id+"')) or user_id="+uid+") ";		
			}else if("3".equals(dept_level)){//级别 3：本部门
				str=" and (b.user_id in (select user_id from pmt_user where dept_id='"+id+"')  or user_id="+uid+")";
			}else {
				str=" and ( 1=0  or user_id="+uid+")";//其他级别：仅本人
			}
		}else if("1".equals(type)){
			//电销员
			str=" and b.user_id='"+id+"'";
		}else{
			//默认：
			str=" and 1=0";
		}
		//user_type 为 0 的员工只查看自己
		UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		if(userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())){
			str+=" and  b.user_id='"+userCTIBean.getUser_id()+"'";
		}
		
		//日期段
		String date=DateTs.currDate();
		date=DateTs.currDate();
		String checkDateFilter = "";
		//按不同的时间段 查询怎样的数据
		if (state != null) {
			if ("1".equals(state)) {
				checkDateFilter += " and substr(a.check_date,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				checkDateFilter += " and week(a.check_date)=week('"+ date + "') and year(a.check_date)=year('"+date+"')";
			} else if ("3".equals(state)) {
				checkDateFilter += " and month(a.check_date)=month('"+ date + "') and year(a.check_date)=year('"+date+"')";
			} else if ("4".equals(state)) {
				checkDateFilter += " and quarter(a.check_date)=quarter('"+ date + "') and year(a.check_date)=year('"+date+"')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time))
					checkDateFilter += " and substr(a.check_date,1,10)>='" + c_time
							+ "' ";
				if (c_time_end != null && !"".equals(c_time_end))
					checkDateFilter += " and substr(a.check_date,1,10)<='" + c_time_end
							+ "'";
				if (c_time==null || "".equals(c_time) || c_time_end==null || "".equals(c_time_end))
					checkDateFilter += " and 1=0";
			}
		}
		
		// Counts the same assigned-client states n2 to n5 as cPeriodList, without the share
		// column, grouped by all three user columns.
		String sql = "select b.user_id taskID,b.user_name,b.real_name, sum(case when a.contect_state=0 then 1 else 0 end) n2, "
				+ "sum(case when a.contect_state=1 then 1 else 0 end) n3, sum(case when a.contect_state=2 then 1 else 0 end) n4, "
				+ "sum(case when a.contect_state=3 then 1 else 0 end) n5 from (select * from pmt_user b where 1=1 " + str + ") b "
				+ "left join (select contect_state,assign_agent from cmt_client a where assign_agent>0 " + checkDateFilter + ") a "
				+ "on a.assign_agent=b.user_id group by b.user_id,b.user_name,b.real_name";
		
		try {
			System.out.println(sql);
			List<CalloutRecordBean> list=udao.getListBySql(sql, CalloutRecordBean.class);
			// The chart labels here come from user_name rather than real_name.
			request.setAttribute("cpb2", makeChart(list,"user_name","n2"));
			request.setAttribute("cpb3", makeChart(list,"user_name","n3"));
			request.setAttribute("cpb4", makeChart(list,"user_name","n4"));
			request.setAttribute("cpb5", makeChart(list,"user_name","n5"));
			
			list=addStatRow(list);
			request.setAttribute("itemlist", list);
			if(list.size()>0){
				CalloutRecordBean crb=list.get(list.size()-1);
				request.setAttribute("nameList", "已分配客户,已联系客户,已成功客户");
				// The pie values are built from the totals row in the same way as in cPeriodList.
				String numList=(toInt(crb.getN2())+toInt(crb.getN3())+toInt(crb.getN4())+toInt(crb.getN5()))+","+(toInt(crb.getN3())+toInt(crb.getN4())+toInt(crb.getN5()))+","+crb.getN4();
				request.setAttribute("numList", numList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time_end);
		return "/module/dailysales/statistics/calloutList";
	}
	
	/**
	 * 电销员
	 */
	@RequestMapping("/module/dailysales/statistics/callrecordTree.ehtm")
	public String callrecordTree(HttpServletRequest request) {
		List<TreeBean> items = null;	
		List<SettingBean> tlist = null;
		try {			
			items=this.authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}		
		request.setAttribute("items", items);		
		return "/module/dailysales/statistics/callrecordTree";
	}
	/**
	 * 电销员
	 */
	@RequestMapping("/module/dailysales/statistics/callrecordList.ehtm")
	public String callrecordList(HttpServletRequest request) {
		//页面上根据输入条件值进行判定要数据
		String type = request.getParameter("type");//0 部门 or 1 电销员
		// id and uid are quoted here. c_time and c_time1 stay raw until just before the date
		// filter is built.
		String id = sqlLiteral(request.getParameter("id"));//部门 or 电销员 id
		String uid = "'" + sqlLiteral(request.getParameter("uid")) + "'";

		String dept_level=request.getParameter("dept_level");
		String state = request.getParameter("state");//状态：1 天;2 周;3 月;4 季;5 日期段
		String c_time = request.getParameter("c_time");//开始时间
		String c_time_end = request.getParameter("c_time1");//结束时间
	
		String str="";
		if("0".equals(type)){
			if("0".equals(dept_level)||"1".equals(dept_level)){//级别 0、1：不加限制
				str="";
			}else if("2".equals(dept_level)){//级别 2：本部门及下级部门
				str=" and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"+id+"' or parent_id='"+id+"')) or user_id="+uid+") ";		
			}else if("3".equals(dept_level)){//级别 3：本部门
				str=" and (b.user_id in (select user_id from pmt_user where dept_id='"+id+"')  or user_id="+uid+")";
			}else {
				str=" and ( 1=0  or user_id="+uid+")";//其他级别：仅本人
			}
		}else if("1".equals(type)){
			//电销员
			str=" and b.user_id='"+id+"'";
		}else{
			//默认：
			str=" and 1=0";
		}
		//user_type 为 0 的员工只查看自己
		UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		if(userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())){
			str+=" and  b.user_id='"+userCTIBean.getUser_id()+"'";
		}
		
		//日期段
		String date=DateTs.currDate();
		// From here on c_time and c_time1 hold the quoted forms, and these are also what the form
		// gets back.
		c_time = sqlLiteral(c_time);
		c_time_end = sqlLiteral(c_time_end);
		String callTimeFilter = "";
		//按不同的时间段 查询怎样的数据
		if (state != null && !"".equals(state)) {
			if ("1".equals(state)) {
				callTimeFilter += " and substr(a.calltime,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				callTimeFilter += " and week(a.calltime)=week('"+ date + "') and year(a.calltime)=year('"+date+"')";
			} else if ("3".equals(state)) {
				callTimeFilter += " and month(a.calltime)=month('"+ date + "') and year(a.calltime)=year('"+date+"')";
			} else if ("4".equals(state)) {
				callTimeFilter += " and quarter(a.calltime)=quarter('"+ date + "') and year(a.calltime)=year('"+date+"')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time))
					callTimeFilter += " and substr(a.calltime,1,10)>='" + c_time
							+ "' ";
				if (c_time_end != null && !"".equals(c_time_end))
					callTimeFilter += " and substr(a.calltime,1,10)<='" + c_time_end
							+ "'";
				if (c_time==null || "".equals(c_time) || c_time_end==null || "".equals(c_time_end))
					callTimeFilter += " and 1=0";
			}
		}else{
			if (c_time != null && !"".equals(c_time))
				callTimeFilter += " and substr(a.calltime,1,10)>='" + c_time
						+ "' ";
			if (c_time_end != null && !"".equals(c_time_end))
				callTimeFilter += " and substr(a.calltime,1,10)<='" + c_time_end
						+ "'";
		}
		//跟踪意向
		TreeMap<String,String> cstateoneMap=udao.getTypeByECode("1902", true);
		cstateoneMap.remove("");
		String selectCol="";
		// Adds one output column per code: n1 for the first key in the map's order, n2 for the
		// next, and so on. A user with no matching calls gets 0 instead of null.
		for(int i=0;i<cstateoneMap.size();i++){
			selectCol+=",(case when a"+i+".n"+(i+1)+" is null then 0 else a"+i+".n"+(i+1)+" end) n"+(i+1);
		}
		String sql="select b.user_id taskID,b.user_name,b.real_name"+selectCol+" from (select * "
				+" from pmt_user b WHERE 1=1 "+str+") b";
		// 每个跟踪意向一个子查询，按电销员统计条数
		for(int i=0;i<cstateoneMap.size();i++){
			// Each code gets its own left-joined count subquery, aliased a0, a1 and so on. The
			// date filter written for alias a is rewritten for that alias; for the third code,
			// "a.calltime" becomes "a2.calltime". The key is placed unquoted after cstate2=.
			sql+=" left join (select  aid,count(cstate2) n"+(i+1)+" from mit_task_calloutlogextend a"+i+" where cstate2="+cstateoneMap.keySet().toArray()[i]+" "+callTimeFilter.replace("a.","a"+i+".")+" group by aid) a"+i+" on a"+i+".aid=b.user_id";
		}
		// The view receives nK mapped to the label and nK mapped to the code. Both maps sort their
		// keys as text, so with eleven codes the iteration runs n1, n10, n11, n2.
		TreeMap<String,String> columnNames=new TreeMap<String,String>();
		TreeMap<String,String> columnCodes=new TreeMap<String,String>();
		for(int i=0;i<cstateoneMap.size();i++){
			columnNames.put("n"+(i+1),cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
			columnCodes.put("n"+(i+1),cstateoneMap.keySet().toArray()[i].toString());
		}
		request.setAttribute("cstateoneMap", columnNames);
		request.setAttribute("cstateoneMap2", columnCodes);
		try {
			System.out.println(sql);
			List<CalloutRecordBean> list=udao.getListBySql(sql, CalloutRecordBean.class);
			// Builds one chart per code column, cpb1 onwards. addStatRow totals only n1 to n14, so
			// any column after n14 gets no total.
			for(int i=0;i<cstateoneMap.size();i++){
				request.setAttribute("cpb"+(i+1), makeChart(list,"real_name","n"+(i+1)));
			}
			
			list=addStatRow(list);
			request.setAttribute("itemlist", list);
			request.setAttribute("listcount",list.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time_end);
		return "/module/dailysales/statistics/callrecordList";
	}
	
	/**
	 * 电销员
	 */
	@RequestMapping("/module/dailysales/statistics/conTypeTree.ehtm")
	public String conTypeTree(HttpServletRequest request) {
		List<TreeBean> items = null;	
		List<SettingBean> tlist = null;
		try {			
			items=this.authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}		
		request.setAttribute("items", items);		
		return "/module/dailysales/statistics/conTypeTree";
	}
	/**
	* Daily sales statistics pages: builds the SQL for the contact-type and
	* customer-state reports, turns the results into chart data and a totals row,
	* and returns the view names for those pages.
	*/


	@RequestMapping("/module/dailysales/statistics/conTypeList.ehtm")
	public String conTypeList(HttpServletRequest request) {
		// Scope and date rules follow callrecordList; the difference is that the columns count
		// astate values instead of cstate2 codes.
		String type = request.getParameter("type"); // 1座席 0()
		String id = sqlLiteral(request.getParameter("id"));
		String uid = "'" + sqlLiteral(request.getParameter("uid")) + "'";
		String dept_level = request.getParameter("dept_level"); // 1总公司2分公司3部门4团队
		String state = request.getParameter("state");
		String c_time = sqlLiteral(request.getParameter("c_time"));
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));
		String str = "";

		if ("0".equals(type)) {
			if ("0".equals(dept_level) || "1".equals(dept_level)) {
			} else if ("2".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"
						+ id + "' or parent_id='" + id + "')) or user_id=" + uid + ") ";
			} else if ("3".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id='" + id + "')  or user_id=" + uid
						+ ")";
			} else {
				str += " and ( 1=0  or user_id=" + uid + ")";
			}
		} else if ("1".equals(type)) {
			str += " and b.user_id='" + id + "'";
		} else {
			str = " and 1=0";
		}
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		if (userCTIBean.getUser_type() != null && "0".equals(userCTIBean.getUser_type())) {
			str += " and  b.user_id='" + userCTIBean.getUser_id() + "'";
		}

		String date = DateTs.currDate();
		String callTimeFilter = "";
		// With no state, each bound applies on its own. States 1 to 5 follow the rules of the
		// per-client list handlers.
		if (state == null || "".equals(state)) {
			if (c_time != null && !"".equals(c_time)) {
				callTimeFilter += " and substr(a.calltime,1,10)>='" + c_time + "' ";
			}

			if (c_time_end != null && !"".equals(c_time_end)) {
				callTimeFilter += " and substr(a.calltime,1,10)<='" + c_time_end + "'";
			}

		} else {
			if ("1".equals(state)) {
				callTimeFilter += " and substr(a.calltime,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				callTimeFilter += " and week(a.calltime)=week('" + date + "') and year(a.calltime)=year('" + date + "')";
			} else if ("3".equals(state)) {
				callTimeFilter += " and month(a.calltime)=month('" + date + "') and year(a.calltime)=year('" + date + "')";
			} else if ("4".equals(state)) {
				callTimeFilter += " and quarter(a.calltime)=quarter('" + date + "') and year(a.calltime)=year('" + date + "')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time)) {
					callTimeFilter += " and substr(a.calltime,1,10)>='" + c_time + "' ";
				}
				if (c_time_end != null && !"".equals(c_time_end)) {
					callTimeFilter += " and substr(a.calltime,1,10)<='" + c_time_end + "'";
				}
				if (c_time == null || "".equals(c_time) || c_time_end == null || "".equals(c_time_end)) {
					callTimeFilter += " and 1=0";
				}
			}
		}

		// Fixed labels keyed 1 to 11. An Integer TreeMap iterates in numeric order, so column nK
		// always matches key K.
		TreeMap<Integer, String> cstateoneMap = new TreeMap<Integer, String>();

		cstateoneMap.put(1, "电话呼出");
		cstateoneMap.put(10, "电话呼入");
		cstateoneMap.put(11, "短信发送");
		cstateoneMap.put(2, "短信接收");
		cstateoneMap.put(3, "邮件发送");
		cstateoneMap.put(4, "邮件接收");
		cstateoneMap.put(5, "QQ发起");
		cstateoneMap.put(6, "QQ接收");
		cstateoneMap.put(7, "微信接收");
		cstateoneMap.put(8, "IM接收");
		cstateoneMap.put(9, "其他");

		String selectCol = "";
		for (int i = 0; i < cstateoneMap.size(); i++) {
			selectCol += ",(case when a" + i + ".n" + (i + 1) + " is null then 0 else a" + i + ".n" + (i + 1)
					+ " end) n" + (i + 1);
		}

		String sql = "select b.user_id taskID,b.user_name,b.real_name" + selectCol
				+ " from (select *  from pmt_user b WHERE 1=1 " + str + ") b";
		for (int i = 0; i < cstateoneMap.size(); i++) {

			// Turns key K into the astate code the column counts. Keys 1 and 3 stay the same, 2
			// becomes 10, 4 becomes 11, 5 becomes 4, 6 becomes 12, 7 becomes 5, 8 becomes 13, 9
			// becomes 111, 10 becomes 9 and 11 becomes 2. recordClientList holds the same mapping.
			int count = Integer.parseInt(cstateoneMap.keySet().toArray()[i].toString());
			if (count == 1) {
				count = 1;
			} else if (count == 2) {
				count = 10;
			} else if (count == 3) {
				count = 3;
			} else if (count == 4) {
				count = 11;
			} else if (count == 5) {
				count = 4;
			} else if (count == 6) {
				count = 12;
			} else if (count == 7) {
				count = 5;
			} else if (count == 8) {
				count = 13;
			} else if (count == 9) {
				count = 111;
			} else if (count == 10) {
				count = 9;
			} else if (count == 11) {
				count = 2;
			}

			// As in callrecordList, the alias in the date filter is renamed for each subquery.
			sql += " left join (select  aid,count(astate) n" + (i + 1) + " from mit_task_calloutlogextend a" + i
					+ " where astate=" + count + " " + callTimeFilter.replace("a.", "a" + i + ".") + " group by aid) a" + i
					+ " on a" + i + ".aid=b.user_id";
		}

		TreeMap<String, String> columnNames = new TreeMap<String, String>();
		TreeMap<String, String> columnCodes = new TreeMap<String, String>();
		for (int i = 0; i < cstateoneMap.size(); i++) {
			columnNames.put("n" + (i + 1), cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
			// columnCodes maps nK to K, not to the astate code, and K is the number that
			// recordClientList remaps.
			columnCodes.put("n" + (i + 1),cstateoneMap.keySet().toArray()[i].toString());
		}
		request.setAttribute("cstateoneMap", columnNames);
		request.setAttribute("cstateoneMap2", columnCodes);
		
		try {
			System.out.println(sql);
			List<CalloutRecordBean> list = udao.getListBySql(sql, CalloutRecordBean.class);

			// 动态创建chart
			for (int i = 0; i < cstateoneMap.size(); i++) {
				request.setAttribute("cpb" + (i + 1), this.makeChart(list, "real_name", "n" + (i + 1)));
			}
			list = this.addStatRow(list);
			request.setAttribute("itemlist", list);
			request.setAttribute("listcount", list.size());
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time_end);

		return "/module/dailysales/statistics/conTypeList";
	}

	/**
	 * Appends a totals row to the list it receives and returns that same list, with the label in
	 * user_name. Each of n1 to n14 is summed through toInt, so null or non-integer cells add 0.
	 * Example: two rows with n2 "3" and "4" give "7". An empty list gets a totals row whose fields
	 * other than user_name keep the bean's defaults.
	 */
	private List<CalloutRecordBean> addStatRow(List<CalloutRecordBean> list) {
		CalloutRecordBean crb = new CalloutRecordBean();
		crb.setUser_name("合计");
		for (int i = 0; i < list.size(); i++) {
			crb.setN1(this.toInt(crb.getN1()) + this.toInt(list.get(i).getN1()) +"");
			crb.setN2(this.toInt(crb.getN2()) + this.toInt(list.get(i).getN2()) +"");
			crb.setN3(this.toInt(crb.getN3()) + this.toInt(list.get(i).getN3()) +"");
			crb.setN4(this.toInt(crb.getN4()) + this.toInt(list.get(i).getN4()) +"");
			crb.setN5(this.toInt(crb.getN5()) + this.toInt(list.get(i).getN5()) +"");
			crb.setN6(this.toInt(crb.getN6()) + this.toInt(list.get(i).getN6()) +"");
			crb.setN7(this.toInt(crb.getN7()) + this.toInt(list.get(i).getN7()) +"");
			crb.setN8(this.toInt(crb.getN8()) + this.toInt(list.get(i).getN8()) +"");
			crb.setN9(this.toInt(crb.getN9()) + this.toInt(list.get(i).getN9()) +"");
			crb.setN10(this.toInt(crb.getN10()) + this.toInt(list.get(i).getN10()) +"");
			crb.setN11(this.toInt(crb.getN11()) + this.toInt(list.get(i).getN11()) +"");
			crb.setN12(this.toInt(crb.getN12()) + this.toInt(list.get(i).getN12()) +"");
			crb.setN13(this.toInt(crb.getN13()) + this.toInt(list.get(i).getN13()) +"");
			crb.setN14(this.toInt(crb.getN14()) + this.toInt(list.get(i).getN14()) +"");
		}
		// The caller's list itself is changed, which is why callers build their charts before
		// calling this.
		list.add(crb);
		return list;
	}
	
	/**
	 * Returns the parsed value, or 0 for null, empty or any text parseInt rejects: "7" gives 7,
	 * while "2.5" and "abc" give 0.
	 */
	private int toInt(String str){
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Joins the name and value of each row whose value is greater than 0 into comma-separated
	 * strings on a new ChartParamBean, appending to whatever those properties start with. Rows
	 * with 0 or blank values are left out. Example: rows A 3, B 0, C 5 append "A,C" and "3,5", set
	 * max to 5 and count to 3.
	 */
	private ChartParamBean makeChart(List<CalloutRecordBean> list, String nameField, String numField) {
		ChartParamBean cpb = new ChartParamBean();
		// isFirst becomes true after the first kept row; from then on a comma precedes each
		// further entry.
		boolean isFirst = false;
		for (int i = 0; list != null && i < list.size(); i++) {
			String name = getFieldValue(list.get(i), nameField).toString();
			String num = getFieldValue(list.get(i), numField).toString();

			// A value that is not a number makes parseFloat throw NumberFormatException, which
			// reaches the caller's try block.
			if (num != null && !"".equals(num) && Float.parseFloat(num) > 0) {

				if (isFirst) {
					cpb.setName(cpb.getName() + ",");
					cpb.setNum(cpb.getNum() + ",");
				}

				cpb.setName(cpb.getName() + name);
				cpb.setNum(cpb.getNum() + num);

				// Values that parse as floats but not as ints, such as "2.5", are still appended
				// but leave max unchanged.
				int a = 0;
				try {
					a = Integer.parseInt(num);
				} catch (Exception e) {

				}
				if (cpb.getMax() < a) {
					cpb.setMax(a);
				}
				// count is the size of the whole list, skipped rows included, and is not set when
				// no row is kept.
				cpb.setCount(list.size());
				isFirst = true;
			}
		}
		return cpb;
	}

	/**
	 * Reads a property by name through its getter. The field must be declared on the bean's own
	 * class, and the getter name capitalises only the first letter, so "real_name" calls
	 * getReal_name. A null value, or the "" literal instance (tested with ==), gives "0"; any
	 * reflection failure gives "".
	 */
	private Object getFieldValue(CalloutRecordBean cb, String fieldname) {
		try {
			Field f = cb.getClass().getDeclaredField(fieldname);
			f.getGenericType();
			String attName = f.getName();
			String attGet = "get" + attName.substring(0, 1).toUpperCase() + attName.substring(1);

			Object value = null;

			Method method = cb.getClass().getMethod(attGet);

			value = method.invoke(cb);
			if (value == null || value == "") {
				return "0";
			}

			return value;
		} catch (Exception e) {
			return "";
		}

	}

	@RequestMapping("/module/dailysales/statistics/cStateTree.ehtm")
	public String cStateTree(HttpServletRequest request) {
		List<TreeBean> xmlTree = null;
		List<SettingBean> clientset = null;
		try {
			xmlTree = authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/cStateTree";
	}

	@RequestMapping("/module/dailysales/statistics/cStateList.ehtm")
	public String cStateList(HttpServletRequest request) {
		// Uses the same scope filter as conTypeList. Only c_time and c_time1 limit the clients,
		// and state is only echoed back.
		String type = request.getParameter("type"); // 1座席 0()
		String id = sqlLiteral(request.getParameter("id"));
		String uid = "'" + sqlLiteral(request.getParameter("uid")) + "'";
		String dept_level = request.getParameter("dept_level"); // 1总公司2分公司3部门4团队
		String state = request.getParameter("state");
		String c_time = sqlLiteral(request.getParameter("c_time"));
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));
		String str = "";

		if ("0".equals(type)) {
			if ("0".equals(dept_level) || "1".equals(dept_level)) {
			} else if ("2".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"
						+ id + "' or parent_id='" + id + "')) or user_id=" + uid + ") ";
			} else if ("3".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id='" + id + "')  or user_id=" + uid
						+ ")";
			} else {
				str += " and ( 1=0  or user_id=" + uid + ")";
			}
		} else if ("1".equals(type)) {
			str += " and b.user_id='" + id + "'";
		} else {
			str = " and 1=0";
		}
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		if (userCTIBean.getUser_type() != null && "0".equals(userCTIBean.getUser_type())) {
			str += " and  b.user_id='" + userCTIBean.getUser_id() + "'";
		}

		String date = DateTs.currDate();
		String checkDateFilter = "";
		if (c_time != null && !"".equals(c_time)) {
			checkDateFilter += " and substr(a.check_date,1,10)>='" + c_time + "' ";
		}

		if (c_time_end != null && !"".equals(c_time_end)) {
			checkDateFilter += " and substr(a.check_date,1,10)<='" + c_time_end + "'";
		}

		// Code list "1109", keyed by code with labels as values. Clients are matched on the label,
		// because cstatename1 holds label text.
		TreeMap<String, String> cstateoneMap = udao.getTypeByECode("1109", true);
		cstateoneMap.remove("");
		String selectCol = "";
		String strsql = "";
		for (int i = 0; i < cstateoneMap.size(); i++) {
			// strsql grows to "+n1+n2+…" with one term per code, and substring(1) below drops the
			// leading "+". Example: three codes give "n1+n2+n3".
			strsql += "+n" + (i + 1);
			selectCol += ",(case when a" + i + ".n" + (i + 1) + " is null then 0 else a" + i + ".n" + (i + 1)
					+ " end) n" + (i + 1);
		}

		String sql = "select b.user_id taskID,b.user_name,b.real_name" + selectCol
				+ " from (select *  from pmt_user b WHERE 1=1 " + str + ") b";
		for (int i = 0; i < cstateoneMap.size(); i++) {

			// checkDateFilter uses alias a, which inside each subquery names cmt_client, so no
			// renaming is needed here.
			sql += " left join (select a.assign_agent aid,count(cstatename1) n" + (i + 1)
					+ " from  cmt_client a,cmt_client_expend e where a.cid=e.cid and cstatename1='"
					+ cstateoneMap.get(cstateoneMap.keySet().toArray()[i]) + "' " + checkDateFilter + " group by a.assign_agent) "
					+ " a" + i + " on a" + i + ".aid=b.user_id";
		}

		TreeMap<String, String> columnNames = new TreeMap<String, String>();
		TreeMap<String, String> columnCodes = new TreeMap<String, String>();
		for (int i = 0; i < cstateoneMap.size(); i++) {
			columnNames.put("n" + (i + 1), cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
			columnCodes.put("n" + (i + 1),cstateoneMap.keySet().toArray()[i].toString());
		}
		request.setAttribute("cstateoneMap", columnNames);
		request.setAttribute("cstateoneMap2", columnCodes);
		
		try {
			// The outer select adds n14 as the sum of all code columns per user. With an empty
			// code list, strsql is empty, substring(1) throws StringIndexOutOfBoundsException, and
			// the catch leaves itemlist unset.
			sql = "select a.*,(" + strsql.substring(1) + ") n14 from (" + sql + ") a ";

			System.out.println(sql);
			List<CalloutRecordBean> list = udao.getListBySql(sql, CalloutRecordBean.class);

			// 动态创建chart
			for (int i = 0; i < cstateoneMap.size(); i++) {
				request.setAttribute("cpb" + (i + 1), this.makeChart(list, "real_name", "n" + (i + 1)));
			}
			list = this.addStatRow(list);
			request.setAttribute("itemlist", list);
			request.setAttribute("listcount", list.size());
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time_end);
		return "/module/dailysales/statistics/cStateList";
	}

	@RequestMapping("/module/dailysales/statistics/cStateClientList.ehtm")
	public String cStateClientList(HttpServletRequest request) {
		// statetext is compared as a code value, such as the codes cStateList passes in
		// cstateoneMap2. The query turns it into its label through set '1109', because clients
		// store the label in cstatename1.
		String userid = sqlLiteral(request.getParameter("userid"));
		String statetext = sqlLiteral(request.getParameter("statetext"));
		String state = request.getParameter("state");
		String c_time = sqlLiteral(request.getParameter("c_time"));
		String c_time_end = sqlLiteral(request.getParameter("c_time1"));

		String date = DateTs.currDate();
		String checkDateFilter = "";
		if (state == null || "".equals(state)) {
			if (c_time != null && !"".equals(c_time)) {
				checkDateFilter += " and substr(a.check_date,1,10)>='" + c_time + "' ";
			}

			if (c_time_end != null && !"".equals(c_time_end)) {
				checkDateFilter += " and substr(a.check_date,1,10)<='" + c_time_end + "'";
			}

		} else {
			if ("1".equals(state)) {
				checkDateFilter += " and substr(a.check_date,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				checkDateFilter += " and week(a.check_date)=week('" + date + "') and year(a.check_date)=year('" + date + "')";
			} else if ("3".equals(state)) {
				checkDateFilter += " and month(a.check_date)=month('" + date + "') and year(a.check_date)=year('" + date + "')";
			} else if ("4".equals(state)) {
				checkDateFilter += " and quarter(a.check_date)=quarter('" + date + "') and year(a.check_date)=year('" + date + "')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time)) {
					checkDateFilter += " and substr(a.check_date,1,10)>='" + c_time + "' ";
				}
				if (c_time_end != null && !"".equals(c_time_end)) {
					checkDateFilter += " and substr(a.check_date,1,10)<='" + c_time_end + "'";
				}
				if (c_time == null || "".equals(c_time) || c_time_end == null || "".equals(c_time_end)) {
					checkDateFilter += " and 1=0";
				}
			}
		}
		String sql = "select * from cmt_client a,cmt_client_expend e where a.cid=e.cid and cstatename1=(select name from tot_e_code where p_id=1109 and value='"
				+ statetext + "' ) and a.assign_agent='" + userid + "'" + " " + checkDateFilter;
		System.out.println(sql);
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("itemlist", lcb);
		// Shares the cClientList view with cPeriodClientList.
		return "/module/dailysales/statistics/cClientList";
	}
	
	@RequestMapping("/module/dailysales/statistics/cAskorderTree.ehtm")
	public String cAskorderTree(HttpServletRequest request) {
		List<TreeBean> xmlTree = null;
		List<SettingBean> clientset = null;
		try {
			xmlTree = authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/cAskorderTree";
	}



    @RequestMapping("/module/dailysales/statistics/cAskorderList.ehtm")
    public String cAskorderList(HttpServletRequest request) {
        // Every parameter is echoed as an attribute before use, so the form keeps its values even
        // when a query fails.
        String type = request.getParameter("type");
        request.setAttribute("type", type);
        String id = request.getParameter("id");
        request.setAttribute("id", id);
        String uid = request.getParameter("uid");
        request.setAttribute("uid", uid);
        String dept_level = request.getParameter("dept_level");
        request.setAttribute("dept_level", dept_level);
        String state = request.getParameter("state");
        request.setAttribute("state", state);
        // 起始日期
        String c_time = request.getParameter("c_time");
        request.setAttribute("c_time", c_time);
        // 截止日期
        String c_time_end = request.getParameter("c_time1");
        request.setAttribute("c_time1", c_time_end);
        // appds narrows the user set pmt_user b. The order queries use it through create_user
        // being among the chosen users' real names.
        String appds = "";
        if ("0".equals(type)) { //公司
            if ("0".equals(dept_level) || "1".equals(dept_level)) {
                // 公司级不加限制
            } else if ("2".equals(dept_level)) { //部门
                appds += " and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='" + escapeSqlLiteral(id) + "' or parent_id='" + escapeSqlLiteral(id) + "')) or user_id='" + escapeSqlLiteral(uid) + "') ";
            } else if ("3".equals(dept_level)) { //小组
                appds += " and (b.user_id in (select user_id from pmt_user where dept_id='" + escapeSqlLiteral(id) + "')  or user_id='" + escapeSqlLiteral(uid) + "')";
            } else {
                appds += " and ( 1=0  or user_id='" + escapeSqlLiteral(uid) + "')";
            }
        } else if ("1".equals(type)) { //员工
            appds += " and b.user_id='" + escapeSqlLiteral(id) + "'";
        } else {
            appds += " and 1=0";
        }

        // 员工显示自己的数据
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        if (userCTIBean.getUser_type() != null && "0".equals(userCTIBean.getUser_type())) {
            appds += " and  b.user_id='" + userCTIBean.getUser_id() + "'";
        }
        DateTs.currDate();
        String s = "";
        String sship = "";
        // Three copies of the date bounds: s for prt_order create_time through alias a, sship for
        // z_shopping create_time, and sshopping for pdt_client_atten createtime.
        String sshopping = "";
        if (c_time != null && !"".equals(c_time)) {
            s += " and substr(a.create_time,1,10)>='" + escapeSqlLiteral(c_time) + "' ";
            sship += " and substr(create_time,1,10)>='" + escapeSqlLiteral(c_time) + "' ";
            sshopping += " and substr(createtime,1,10)>='" + escapeSqlLiteral(c_time) + "' ";
        }
        if (c_time_end != null && !"".equals(c_time_end)) {
            s += " and substr(a.create_time,1,10)<='" + escapeSqlLiteral(c_time_end) + "'";
            sship += " and substr(create_time,1,10)<='" + escapeSqlLiteral(c_time_end) + "'";
            sshopping += " and substr(createtime,1,10)<='" + escapeSqlLiteral(c_time_end) + "'";
        }

        // These codes serve only as column labels below.
        TreeMap<String, String> cstateoneMap = udao.getTypeByECode("1109", true);
        cstateoneMap.remove("");

        // Cross-joins four scalar subqueries into one summary row: n1 order count, n2 total
        // amount, n3 amount of orders whose crm_deal_type is not '01', and n4 actual income. A
        // null sum shows as 0. s is re-aliased for each subquery (a., b., c., d.), and the first
        // replace leaves it unchanged.
        String sumsql = "select (case when aa.col is null then 0 else aa.col end) n1" +
                " ,(case when bb.col is null then 0 else bb.col end) n2" +
                ",(case when cc.col is null then 0 else cc.col end) n3" +
                ",(case when dd.col is null then 0 else dd.col end) n4" +
                " from " +
                "(select count(1) col from prt_order a where 1=1 " + s.replace("a.", "a.") + " and create_user in (select real_name from pmt_user b WHERE 1=1 " + appds + ")) aa" +
                ",(select sum(totalmoney) col from prt_order b where 1=1 " + s.replace("a.", "b.") + " and create_user in (select real_name from pmt_user b WHERE 1=1 " + appds + ")) bb" +
                ",(select sum(totalmoney) col from prt_order c where crm_deal_type<>'01' " + s.replace("a.", "c.") + " and create_user in (select real_name from pmt_user b WHERE 1=1 " + appds + ")) cc" +
                ",(select sum(factincome) col from prt_order d where 1=1 " + s.replace("a.", "d.") + " and create_user in (select real_name from pmt_user b WHERE 1=1 " + appds + ")) dd";
        System.out.println(sumsql);
        // Per user: n1 order count, n2 total amount, n4 actual income and n5 the outstanding
        // amount (total minus income). Orders link to users by create_user = real_name, and a user
        // without orders gets 0 in each.
        String sql = "select b.user_name,b.real_name  ,(case when a.n1 is null then 0 else a.n1 end) n1 ,(case when a.n2 is null then 0 else a.n2 end) n2 " +
                ",(case when a.n4 is null then 0 else a.n4 end) n4 ,(case when a.n5 is null then 0 else a.n5 end) n5 from (select * from pmt_user b where 1=1 " + appds + ") b" +
                " left join " +
                "(select create_user,count(1) n1,sum(totalmoney) n2,sum(factincome) n4,sum(totalmoney)-sum(factincome) n5 from prt_order a where 1=1 " + s + " group by create_user) a" +
                " on a.create_user=b.real_name";
        // n3 is the number of distinct clients per creator, because the inner query keeps one row
        // per client and creator. Example: three orders for two clients give 2.
        String orderClientSql = "select create_user user_name ,count(1) n3 from (select create_user,cid,count(1) ct from prt_order a where 1=1 " + s + "  group by cid,create_user) a group by create_user";
        // n6 sums bj_je and n7 counts shopping rows, both per payer login name.
        String shoppingAmountSql = "select sum(bj_je) n6,pay_uname user_name  from z_shopping where 1=1 " + sship + "  group by pay_uname";
        String shoppingCountSql = "select count(1) n7,pay_uname user_name from z_shopping where 1=1 " + sship + "  group by pay_uname";
        // n8 counts the distinct clients each user attended; the inner grouping removes repeats
        // for the same client.
        String attenClientSql = "select count(1) n8,user_name from (select count(1) n8,cid,(select user_name from pmt_user where user_id=createperson) user_name from pdt_client_atten where 1=1 " + sshopping + " group by createperson,cid) a group by user_name";
        // n9 counts the distinct clients with shopping rows per payer.
        String shoppingClientSql = "select count(1) n9,user_name from (select count(1) n7,cid,pay_uname user_name from z_shopping where 1=1 " + sship + "  group by cid,pay_uname)a  group by  user_name";
        List<CalloutRecordBean> list = null;
        List<CalloutRecordBean> orderClientCounts = null;
        List<CalloutRecordBean> shoppingAmounts = null;
        List<CalloutRecordBean> shoppingCounts = null;
        List<CalloutRecordBean> attenClientCounts = null;
        List<CalloutRecordBean> shoppingClientCounts = null;
        TreeMap<String, String> columnNames = new TreeMap<String, String>();
        for (int i = 0; i < cstateoneMap.size(); i++) {
            columnNames.put("n" + (i + 1), cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
        }
        request.setAttribute("cstateoneMap", columnNames);
        try {
            CalloutRecordBean sum = (CalloutRecordBean) udao.getBeanBySql(sumsql,
                    CalloutRecordBean.class);
            list = udao.getListBySql(sql, CalloutRecordBean.class);
            orderClientCounts = udao.getListBySql(orderClientSql, CalloutRecordBean.class);
            shoppingAmounts = udao.getListBySql(shoppingAmountSql, CalloutRecordBean.class);
            shoppingCounts = udao.getListBySql(shoppingCountSql, CalloutRecordBean.class);
            attenClientCounts = udao.getListBySql(attenClientSql, CalloutRecordBean.class);
            shoppingClientCounts = udao.getListBySql(shoppingClientSql, CalloutRecordBean.class);

            // Each extra result is merged by comparing its user_name with the main row's
            // user_name. A match copies the value, and a blank value becomes "0". A main row
            // without a match keeps whatever the mapper left in that field. Each extra list is
            // scanned in full for every user.
            for (CalloutRecordBean cbean : list) {
                for (CalloutRecordBean extraRow : orderClientCounts) {
                    if (extraRow.getUser_name() != null && !"".equals(extraRow.getUser_name()) && extraRow.getUser_name().equals(cbean.getUser_name())) {
                        if (extraRow.getN3() != null && !"".equals(extraRow.getN3())) {
                            cbean.setN3(extraRow.getN3());
                        } else {
                            cbean.setN3("0");
                        }
                    }
                }
                for (CalloutRecordBean extraRow : shoppingAmounts) {
                    if (extraRow.getUser_name() != null && !"".equals(extraRow.getUser_name()) && extraRow.getUser_name().equals(cbean.getUser_name())) {
                        if (extraRow.getN6() != null && !"".equals(extraRow.getN6())) {
                            cbean.setN6(extraRow.getN6());
                        } else {
                            cbean.setN6("0");
                        }
                    }
                }
                for (CalloutRecordBean extraRow : shoppingCounts) {
                    if (extraRow.getUser_name() != null && !"".equals(extraRow.getUser_name()) && extraRow.getUser_name().equals(cbean.getUser_name())) {
                        if (extraRow.getN7() != null && !"".equals(extraRow.getN7())) {
                            cbean.setN7(extraRow.getN7());
                        } else {
                            cbean.setN7("0");
                        }
                    }
                }
                for (CalloutRecordBean extraRow : attenClientCounts) {
                    if (extraRow.getUser_name() != null && !"".equals(extraRow.getUser_name()) && extraRow.getUser_name().equals(cbean.getUser_name())) {
                        if (extraRow.getN8() != null && !"".equals(extraRow.getN8())) {
                            cbean.setN8(extraRow.getN8());
                        } else {
                            cbean.setN8("0");
                        }
                    }
                }
                for (CalloutRecordBean extraRow : shoppingClientCounts) {
                    if (extraRow.getUser_name() != null && !"".equals(extraRow.getUser_name()) && extraRow.getUser_name().equals(cbean.getUser_name())) {
                        if (extraRow.getN9() != null && !"".equals(extraRow.getN9())) {
                            cbean.setN9(extraRow.getN9());
                        } else {
                            cbean.setN9("0");
                        }
                    }
                }
            }
            // The charts cover n1 to n8; n9 appears only in the table.
            request.setAttribute("cpb1", makeChart(list, "real_name", "n1"));
            request.setAttribute("cpb2", makeChart(list, "real_name", "n2"));
            request.setAttribute("cpb3", makeChart(list, "real_name", "n3"));
            request.setAttribute("cpb4", makeChart(list, "real_name", "n4"));
            request.setAttribute("cpb5", makeChart(list, "real_name", "n5"));
            request.setAttribute("cpb6", makeChart(list, "real_name", "n6"));
            request.setAttribute("cpb7", makeChart(list, "real_name", "n7"));
            request.setAttribute("cpb8", makeChart(list, "real_name", "n8"));
            list = addStatRow(list);
            if (list != null && list.size() > 0) {
                // After the totals row is added, its n6 and n7 are copied into the summary bean,
                // because sumsql yields only n1 to n4.
                CalloutRecordBean cbean = list.get(list.size() - 1);
                if (cbean.getN6() != null && !"".equals(cbean.getN6())) {
                    sum.setN6(cbean.getN6());
                }
                if (cbean.getN7() != null && !"".equals(cbean.getN7())) {
                    sum.setN7(cbean.getN7());
                }
            }
            request.setAttribute("sums", sum);
            request.setAttribute("itemlist", list);
            request.setAttribute("listcount", list.size());
            // The four funnel counts reuse ClientBean and map count(1) into its isshare property.
            // This local cs hides the field of the same name.
            String cs = "select count(1) isshare from cmt_client where assign_agent in  (select user_id from pmt_user b WHERE 1=1 " + appds + ")";
            ClientBean cb = (ClientBean) udao.getBeanBySql(cs, ClientBean.class);
            int clientCount = cb.getIsshare();
            cs = "select count(1) isshare from shoppingcart where client_id in (select cid from cmt_client where assign_agent in (select user_id from pmt_user b WHERE 1=1 " + appds + "))";
            cb = (ClientBean) udao.getBeanBySql(cs, ClientBean.class);
            int cartCount = cb.getIsshare();
            cs = "select count(1) isshare from prt_order where cid in (select cid from cmt_client where assign_agent in (select user_id from pmt_user b WHERE 1=1" + appds + "))";
            cb = (ClientBean) udao.getBeanBySql(cs, ClientBean.class);
            int orderCount = cb.getIsshare();
            cs = "select count(1) isshare from prt_order where cid in (select cid from cmt_client where assign_agent in (select user_id from pmt_user b WHERE 1=1" + appds + ")) and crm_deal_type='12'";
            cb = (ClientBean) udao.getBeanBySql(cs, ClientBean.class);
            int incomeOrderCount = cb.getIsshare();
            request.setAttribute("nameList", "客户,报价,订单,收入");
            // The pie values are clients, quotes (cart rows plus orders), orders, and orders with
            // crm_deal_type '12'. Example: 10 clients, 4 cart rows and 3 orders, one of type '12',
            // give "10,7,3,1".
            request.setAttribute("numList", clientCount + "," + (cartCount + orderCount) + "," + orderCount + "," + incomeOrderCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "/module/dailysales/statistics/cAskorderList";
    }

    /**
     * 跳转到销售收入统计指标项选择
     */
    @RequestMapping("/module/dailysales/statistics/salesIncomeIndex.ehtm")
    public String salesIncomeIndex(HttpServletRequest request) {
        String defaultCname = request.getParameter("defaultCname");//是否默认选择客户
        if (defaultCname != null) {
            "1".equals(defaultCname);
        }
        return "/module/dailysales/statistics/salesIncomeIndex";
    }

    /**
     * 销售收入统计
     */
    @RequestMapping("/module/dailysales/statistics/salesIncomeList.ehtm")
    public String salesIncomeList(HttpServletRequest request) {
        String type = request.getParameter("type");
        request.setAttribute("type", type);
        String id = request.getParameter("id");
        request.setAttribute("id", id);
        String uid = request.getParameter("uid");
        request.setAttribute("uid", uid);
        String dept_level = request.getParameter("dept_level");
        request.setAttribute("dept_level", dept_level);
        String state = request.getParameter("state");
        request.setAttribute("state", state);
        // 起始日期
        String c_time = request.getParameter("c_time");
        request.setAttribute("c_time", c_time);
        // 截止日期
        String c_time_end = request.getParameter("c_time1");
        request.setAttribute("c_time1", c_time_end);
        String cname = request.getParameter("cname");
        request.setAttribute("cname", cname);
        String orderid = request.getParameter("orderid");
        request.setAttribute("orderid", orderid);
        String fkrate = request.getParameter("fkrate");
        request.setAttribute("fkrate", fkrate);
        String cid = request.getParameter("cid");
        request.setAttribute("cid", cid);
        // Here the scope filter tests prt_order.creatperson, a login name, so pmt_user subqueries
        // turn the tree ids into login names.
        String appds = "";
        if ("0".equals(type)) { //公司
            if ("0".equals(dept_level) || "1".equals(dept_level)) {
                // 公司级不加限制
            } else if ("2".equals(dept_level)) { //部门
                appds += " and (a.creatperson in (select user_name from pmt_user where dept_id in (select dept_id from pmt_dept where dept_id='" + escapeSqlLiteral(id) + "' or parent_id='" + escapeSqlLiteral(id) + "')) "
                        + " or a.creatperson=(select user_name from pmt_user where user_id='" + escapeSqlLiteral(uid) + "')) ";
            } else if ("3".equals(dept_level)) { //小组
                appds += " and (a.creatperson in (select user_name from pmt_user where dept_id='" + escapeSqlLiteral(id) + "') "
                        + " or a.creatperson=(select user_name from pmt_user where user_id='" + escapeSqlLiteral(uid) + "')) ";
            } else {
                appds += " and ( 1=0  or a.creatperson=(select user_name from pmt_user where user_id='" + escapeSqlLiteral(uid) + "'))";
            }
        } else if ("1".equals(type)) { //员工
            appds += " and a.creatperson=(select user_name from pmt_user where user_id='" + escapeSqlLiteral(id) + "')";
        } else {
            appds += " and 1=0";
        }

        // 员工显示自己的数据
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        if (userCTIBean.getUser_type() != null && "0".equals(userCTIBean.getUser_type())) {
            appds += " and  a.creatperson='" + userCTIBean.getUser_name() + "'";
        }
        DateTs.currDate();
        String s = "";
        if (c_time != null && !"".equals(c_time)) {
            s += " and substr(a.create_time,1,10)>='" + escapeSqlLiteral(c_time) + "' ";
        }
        if (c_time_end != null && !"".equals(c_time_end)) {
            s += " and substr(a.create_time,1,10)<='" + escapeSqlLiteral(c_time_end) + "'";
        }
        // cname is matched with like '%…%'. Quoting keeps quotes literal, while % and _ typed by
        // the user still act as wildcards.
        if (cname != null && !"".equals(cname)) {
            appds += " and cname like '%" + escapeSqlLiteral(cname) + "%'";
        }
        if (orderid != null && !"".equals(orderid)) {
            appds += " and djbh ='" + escapeSqlLiteral(orderid) + "'";
        }

        if (cid != null && !"".equals(cid)) {
            appds += " and cid ='" + escapeSqlLiteral(cid) + "'";
        }

        // fkrate picks a band of the paid share round(factincome/totalmoney*100): "0" is exactly
        // 0, "1" above 0 up to 30, "2" above 30 up to 50, "3" above 50 up to 80, "4" above 80 up
        // to 100, and "5" exactly 100. Example: 45 paid of 100 rounds to 45 and falls in band "2".
        if (fkrate != null && !"".equals(fkrate)) {
            if ("0".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) =0";
            } else if ("1".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) >0 and round(factincome/totalmoney*100)<=30 ";
            } else if ("2".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) >30 and round(factincome/totalmoney*100)<=50 ";
            } else if ("3".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) >50 and round(factincome/totalmoney*100)<=80 ";
            } else if ("4".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) >80 and round(factincome/totalmoney*100)<=100 ";
            } else if ("5".equals(fkrate)) {
                appds += " and round(factincome/totalmoney*100) =100";
            }
        }

        // Each order also carries rate, its paid percentage. Orders are listed with the highest
        // order number first.
        String sql = "select a.*,round(factincome/totalmoney*100) rate from prt_order a where 1=1 " + s + appds + " order by djbh desc ";
        System.out.println(sql);

        int clientsum = 0;//总客户数
        int ordersum = 0;//总订单数
        int prosum = 0;//总产品数
        double moneysum = 0.0;//订单总金额
        double factsum = 0.0;//实收总额
        String djbhArray = "";
        String factincomeArray = "";
        String moneysumArray = "";
        int max = 0;
        double maxMoneny = 0.0;

        try {
            PageBean page = new PageBean();
            page.setRequest(request);

            List<OrderTyBean> list = udao.getListBySql(sql, OrderTyBean.class);

            request.setAttribute("itemlist", list);

            if (list != null && list.size() > 0) {

                // ordersum counts the rows of the same query through a wrapping count.
                ordersum = udao.queryFoInt("select count(1) from (" + sql + ") a");
                for (OrderTyBean obean : list) {
                    // product_sum is parsed as an integer. Text that is not an integer throws, the
                    // catch ends the loop, and the totals keep what they had reached.
                    if (obean.getProduct_sum() != null && !"".equals(obean.getProduct_sum())) {
                        prosum += Integer.parseInt(obean.getProduct_sum());
                    }
                    // The literal text "null" is skipped as well as null and blank. maxMoneny
                    // tracks the largest single total or income for the chart scale.
                    if (obean.getTotalmoney() != null && !"".equals(obean.getTotalmoney()) && !"null".equals(obean.getTotalmoney())) {
                        moneysum += Double.parseDouble(obean.getTotalmoney());
                        if (Double.parseDouble(obean.getTotalmoney()) > maxMoneny) {
                            maxMoneny = Double.parseDouble(obean.getTotalmoney());
                        }
                    }
                    if (obean.getFactincome() != null && !"".equals(obean.getFactincome())) {
                        factsum += Double.parseDouble(obean.getFactincome());
                        if (Double.parseDouble(obean.getFactincome()) > maxMoneny) {
                            maxMoneny = Double.parseDouble(obean.getFactincome());
                        }
                    }
                    // Each array ends with a comma after its last value, and a null field appears
                    // as the word null.
                    djbhArray += obean.getDjbh() + ",";
                    factincomeArray += obean.getFactincome() + ",";
                    moneysumArray += obean.getTotalmoney() + ",";
                }
                // clientsum counts the distinct cid values among the same filtered orders.
                clientsum = udao.queryFoInt("select count(1) from (select count(1) ct,cid from prt_order a where 1=1 " + s + appds + " group by cid) a");
                max = list.size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The chart maximum is the largest amount truncated to an int and raised to the next
        // multiple of 4, always by at least 1 and at most 4. Example: 1234.5 gives 1234, remainder
        // 2, so 1236; exactly 1236 gives 1240; no orders give 4.
        max = (int) maxMoneny;
        int a = max % 4;
        max += (4 - a);
        TreeMap<String, String> cstateoneMap = udao.getTypeByECode("1895", false);
        request.setAttribute("crm_deal_type", cstateoneMap);
        request.setAttribute("clientsum", clientsum);
        request.setAttribute("ordersum", ordersum);
        request.setAttribute("prosum", prosum);
        // "#,##0.0" groups thousands and keeps one decimal, so 12345.67 becomes "12,345.7".
        DecimalFormat decimalFormat = new DecimalFormat("#,##0.0");
        request.setAttribute("moneysum", decimalFormat.format(moneysum));
        request.setAttribute("factsum", decimalFormat.format(factsum));
        request.setAttribute("djbhArray", djbhArray);
        request.setAttribute("factincomeArray", factincomeArray);
        request.setAttribute("moneysumArray", moneysumArray);
        request.setAttribute("max", max);
        request.setAttribute("cid", cid);
        return "/module/dailysales/statistics/salesIncomeList";
    }

    // 转义SQL字符串字面量中的单引号，null原样返回
    private static String escapeSqlLiteral(String value) {
        // Applies the same transformation as escapeSql and sqlLiteral: backslashes are doubled
        // too, so a\b becomes a\\b.
        return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
    }
	
	@RequestMapping("/module/dailysales/statistics/salesIncomeTree.ehtm")
	public String salesIncomeTree(HttpServletRequest request){
		List<TreeBean> xmlTree =null;
		List<SettingBean> clientset =null;
		try{
			xmlTree=authorDaoImpl.getXmlTree(request, "", "11", "");
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/salesIncomeTree";
	}
	@RequestMapping("/module/dailysales/statistics/serviceIncomeTree.ehtm")
	public String serviceIncomeTree(HttpServletRequest request){
		/*
		 * 服务收入
		 */
		List<TreeBean> xmlTree =null;
		List<SettingBean> clientset =null;
		try{
			xmlTree=authorDaoImpl.getXmlTree(request, "", "11", "");
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/serviceIncomeTree";
	}
	@RequestMapping("/module/dailysales/statistics/serviceIncomeList.ehtm")
	public String serviceIncomeList(HttpServletRequest request){
		/*
		 * 服务收入
		 */
		
		String type=request.getParameter("type");
		request.setAttribute("type", type);
		
		String id=request.getParameter("id");
		request.setAttribute("id", id);
		
		String uid=request.getParameter("uid");
		request.setAttribute("uid", uid);
		
		String dept_level=request.getParameter("dept_level");
		request.setAttribute("dept_level", dept_level);
		//1.今天 2.本周 3.本月 4.本季度 5.某段时间
		String state=request.getParameter("state");
		request.setAttribute("state", state);
		//某段时间-开始
		String c_time=request.getParameter("c_time");
		request.setAttribute("c_time", c_time);
		//某段时间-结束
		String c_time_end=request.getParameter("c_time1");
		request.setAttribute("c_time1", c_time_end);
		
		System.out.println(dept_level+":"+id);
		
		// Scope is tested on c.empid of the state-operation table, the employee id.
		String str="";
		if("0".equals(type)){//部门
			if("0".equals(dept_level) || "1".equals(dept_level)){//在总经理或副总经理下，看到所有部门媒体的
				
			}else if("2".equals(dept_level)){//部门负责人下的对应媒体的
				str=str+" and (c.empid in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"+escapeSqlValue(id)+"' or parent_id='"+escapeSqlValue(id)+"')) or c.empid='"+escapeSqlValue(uid)+"') ";
			}else if("3".equals(dept_level)){//媒体负责人,看到本媒体的数据
				str=str+" and (c.empid in (select user_id from pmt_user where dept_id='"+escapeSqlValue(id)+"')  or c.empid='"+escapeSqlValue(uid)+"')" ;
			}else{//普通用户，只能看到自己的
				str=" and ( 1=0  or c.empid='"+escapeSqlValue(uid)+"')";
			}
		}else if("1".equals(type)){//用户
			str=str+" and c.empid='"+escapeSqlValue(id)+"'";
		}else{//不显示数据
			str=" and 1=0";
		}
	    UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		if(userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())){
				str=str+" and  c.empid='"+userCTIBean.getUser_id()+"'";
		}
		String date=DateTs.currDate();
	
		String ctimeFilter="";
		// Only a non-null state adds a date condition. c_time and c_time1 count only under state
		// 5, where both are required.
		if(state!=null){
			if("1".equals(state)){//1.今天 2.本周 3.本月 4.本季度 5.某段时间
				ctimeFilter=ctimeFilter+" and substr(c.ctime,1,10)='"+date+"' ";
			}else if("2".equals(state)){
				ctimeFilter=ctimeFilter+" and week(c.ctime)=week('"+date+"') and year(c.ctime)=year('"+date+"')";
			}else if("3".equals(state)){
				ctimeFilter=ctimeFilter+" and month(c.ctime)=month('"+date+"') and year(c.ctime)=year('"+date+"')";
			}else if("4".equals(state)){
				ctimeFilter=ctimeFilter+" and quarter(c.ctime)=quarter('"+date+"') and year(c.ctime)=year('"+date+"')";
				
			}else if("5".equals(state)){//某段时间
				if(c_time!=null && !"".equals(c_time)){
					ctimeFilter=ctimeFilter+" and substr(c.ctime,1,10)>='"+escapeSqlValue(c_time)+"' ";
				}
				if(c_time_end!=null && !"".equals(c_time_end)){
					ctimeFilter=ctimeFilter+" and substr(c.ctime,1,10)<='"+escapeSqlValue(c_time_end)+"'";
				}
				if(c_time==null || "".equals(c_time) || c_time_end==null || "".equals(c_time_end)){
					ctimeFilter=ctimeFilter+" and 1=0";
				}
			}
		}
		
		// Starts from the latest operation per (wcid, wjid), found with max(id), and joins its
		// ask-order details, category and state operations. It keeps rows with wstate of at least
		// 1 and removes duplicates. The outer select adds labels from departments, users and code
		// tables and turns zbstat, isendzb and hfstat into text.
		String sql="select id,wcid,wjid,wdate,wcname,isendzb,hfstat,zxcontext,(select dept_name from pmt_dept where dept_id=zbdeptid) zbdeptid, " +
				" (case when zbstat = 1 then if(isendzb='0','未完成','已完成') else '不转办' end) isendzbn, (select name from tot_e_code" +
				" where p_id = 1594 and wstate=value) wstatename, " +
				" wstate, zbstat,hflimtime," +
				" (case when hfstat='0' then '不回复' when hfstat='1' then '未回复' when hfstat='2' then '已回复' end)" +
				" hfstatename,wcstate, (select real_name from pmt_user where user_name=empid) realname,empid,(select name from tot_e_code" +
				" where p_id=1233 and value=ywtype) ywtype, (select name from tot_e_code where p_id=1514 and value=wttype) wttype,(select dept_name from pmt_dept" +
				" where dept_id=deptid) deptid," +
						" date_format(zblimtime,'%m-%d %H:%i') zblimtime,ffmonery,ffstat,clientid" +
						",factincome " +
				" from " +
				" (select distinct a.id,a.wcid,a.wjid, date_format(c.ctime,'%m-%d %H:%i') wdate,b.wcname,a.wstate,c.zbstat, c.hfstat,c.wcstate,hflimtime,isendzb," +
				" (select user_name from pmt_user pu where pu.user_id in" +
				" (select empid from wst_worksingleoperate wso  where wso.wcid= c.wcid and wso.wjid=c.wjid and wso.wstate in (0,1)))" +
				" empid" +                  
				" ,a.ywtype,a.wttype,a.deptid,a.zblimtime,a.zxcontext, a.zbdeptid,a.ffmonery,ffstat,a.clientid,a.factincome "+
				" from " +
				" (select ws.*,za.ywtype,za.wttype,za.zxcontext,za.ffmonery,za.ffstat,za.clientid,za.factincome from wst_worksingleoperate ws," +
				" (select max(id) tid from wst_worksingleoperate group by wcid,wjid) t , wst_askorder za" +
				" where t.tid=ws.id and za.id=ws.wjid" +
				" ) a,wst_workcategory b," +
				"wst_stateoperate c " +
				" where a.wcid=b.wcid and c.wjid=a.wjid and c.wcid=a.wcid  and a.wstate >=1 " +
				" "+ctimeFilter+str+
				" order by c.ctime desc ) t1";
		System.out.println(sql);
		int clientsum=0;//客户数量
		int ordersum=0;//订单数量
		int prosum=0;//产品数量
		double moneysum=0;//订单金额总合
		double factsum=0;//成交金额
		
		String djbhArray="";//订单编号
		String factincomeArray="";//成交金额值
		String moneysumArray="";//根据订单编号存储订单金额数据
		int max=0;//最大值
		double maxMoneny=0;//成交金额和订单金额的最大值
		try{
			PageBean page=new PageBean();
		    page.setRequest(request);
		    // Rows come through the paging helper, and the sums below run over the returned list.
		    List<WorkSingleOperateBean> list=udao.addListToPage(page, sql, WorkSingleOperateBean.class, "", true);
		    if(list!=null && list.size() > 0){
		    	//统计订单数量
		    	ordersum=udao.queryFoInt("select count(1) from ("+sql+") a");
		    	//统计订单金额
		    	for(WorkSingleOperateBean obean:list){
		    		if(obean.getFfmonery()!=null && !"".equals(obean.getFfmonery())){
			    		// ffmonery takes the order-amount role here and factincome the income;
			    		// maxMoneny tracks the larger of the two. The djbhArray series holds wjid
			    		// values.
			    		moneysum+=Double.parseDouble(obean.getFfmonery());
			    		if(Double.parseDouble(obean.getFfmonery())>maxMoneny){
			    			maxMoneny=Double.parseDouble(obean.getFfmonery());
			    		}
		    		}
		    		//成交金额
		    		if(obean.getFactincome()!=null && !"".equals(obean.getFactincome())){
			    		factsum+=Double.parseDouble(obean.getFactincome());
			    		if(Double.parseDouble(obean.getFactincome())>maxMoneny){
			    			maxMoneny=Double.parseDouble(obean.getFactincome());
			    		}
		    		}
		    		//订单编号  表格横坐标
		    		djbhArray+=obean.getWjid()+",";
		    		//成交金额 表格竖坐标 已分割
		    		factincomeArray+=obean.getFactincome()+",";
		    		//订单金额
		    		moneysumArray+=obean.getFfmonery()+",";
		    	}
		    	//统计客户数量
		    	clientsum=udao.queryFoInt("select count(1) from (select count(1),clientid from ("+sql+") a group by clientid) a");
		    	max=list.size();
		    }
		    
		}catch(Exception e){
			e.printStackTrace();
		}
		// Applies the same chart-scale rule as salesIncomeList: truncate, then raise to the next
		// multiple of 4.
		max=(int)maxMoneny;
		//统计折线图最大值
		int a=max%4;	
		max=max+(4-a);
		
		request.setAttribute("clientsum", clientsum);
		request.setAttribute("ordersum", ordersum);
		request.setAttribute("prosum", prosum);
		// moneysum and factsum are passed as raw doubles here, not as formatted text.
		request.setAttribute("moneysum", moneysum);
		request.setAttribute("factsum", factsum);
		request.setAttribute("djbhArray", djbhArray);
		System.out.println(djbhArray);
		request.setAttribute("factincomeArray", factincomeArray);
		request.setAttribute("moneysumArray", moneysumArray);
		request.setAttribute("max", max);
		return "/module/dailysales/statistics/serviceIncomeList";
	}

	/**
	 * Builds chart strings from rows already fetched: one category per row, labelled with
	 * user_name for type "0" and dept_name otherwise. Example: rows with contact clients,
	 * connected, success and fail of (5, 2, 1, 0) and (3, 1, 0, 1) give itemstr "5,3%1,0%2,1%0,1"
	 * and maxnum "5".
	 */
	public void flashchart(List<DailysalesAssignBean> clist,HttpServletRequest request,String type){
		String username="";
		String lxnum="";
		String hjnum="";
		String jtnum="";
		String cjnum="";
		String sbnum="";
		String item="";
		String max="";
		String maxnum="";

		for(int i=0;i<clist.size();i++){
			DailysalesAssignBean cbean=clist.get(i);
			if(i==(clist.size()-1)){
				if("0".equals(type)){
					username=username+cbean.getUser_name();
				}else{
					username=username+cbean.getDept_name();
				}
				//联系客户数量
				lxnum=lxnum+cbean.getContact_client_num();
				//呼叫客户数量
				hjnum=hjnum+cbean.getContact_client_num();
				//接通数量
				jtnum=jtnum+cbean.getContact_num();
				//成交数量
				cjnum=cjnum+cbean.getSucc_num();
				//失败数量
				sbnum=sbnum+cbean.getFail_num();
				
				// max lists the four counts of every row, so getNumByMax finds the chart ceiling.
				max  =max+cbean.getContact_client_num()+","+cbean.getContact_num()+","+cbean.getSucc_num()+","+cbean.getFail_num();
			}else{
				if("0".equals(type)){
					username=username+cbean.getUser_name()+",";
				}else{
					username=username+cbean.getDept_name()+",";
				}
				lxnum=lxnum+cbean.getContact_client_num()+",";
				hjnum=hjnum+cbean.getContact_client_num()+",";
				jtnum=jtnum+cbean.getContact_num()+",";
				cjnum=cjnum+cbean.getSucc_num()+",";
				sbnum=sbnum+cbean.getFail_num()+",";
				
				max=max+cbean.getContact_client_num()+","+cbean.getContact_num()+","+cbean.getSucc_num()+","+cbean.getFail_num()+",";
			}
		}
		
		// getstr orders the series as contact clients, success, connected, fail.
		item= getstr(lxnum, hjnum, jtnum, cjnum, sbnum);
		maxnum=getNumByMax(max);
		request.setAttribute("itemstr", item);
		request.setAttribute("username", username);
		request.setAttribute("maxnum", maxnum);

	
	
	}
	
	
	
	/**
	 * Wraps the daily union query from getSqlday and sums it across days. For type "0" it groups
	 * per user (by user_id and dept_name); otherwise it groups per department. No arguments are
	 * bound.
	 */
	public void flashchartday(String sql,HttpServletRequest request,String type){
		if("0".equals(type)){
			sql="select  ke.user_name, sum(ke.contact_client_num) contact_client_num,sum(ke.contact_num) contact_num,sum(ke.succ_num) succ_num, sum(ke.fail_num) fail_num from ("+sql+")ke group by ke.user_id,ke.dept_name";
		}else{
			sql="select  ke.dept_name, sum(ke.contact_client_num) contact_client_num,sum(ke.contact_num) contact_num,sum(ke.succ_num) succ_num, sum(ke.fail_num) fail_num from ("+sql+")ke group by ke.dept_name";
		}


		List<DailysalesAssignBean> clist=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(DailysalesAssignBean.class));
		// Builds the strings as flashchart does, but over the regrouped rows; with no rows no
		// attribute is set.
		if(clist.size() > 0){
			String username="";
			String lxnum="";
			String hjnum="";
			String jtnum="";
			String cjnum="";
			String sbnum="";
			String item="";
			String max="";
			String maxnum="";
			for(int i=0;i<clist.size();i++){
				DailysalesAssignBean cbean=clist.get(i);
				if(i==(clist.size()-1)){
					if("0".equals(type)){
						username=username+cbean.getUser_name();
					}else{
						username=username+cbean.getDept_name();
					}
					//联系客户数量
					lxnum=lxnum+cbean.getContact_client_num();
					//呼叫客户数量
					hjnum=hjnum+cbean.getContact_client_num();
					//接通数量
					jtnum=jtnum+cbean.getContact_num();
					//成交数量
					cjnum=cjnum+cbean.getSucc_num();
					//失败数量
					sbnum=sbnum+cbean.getFail_num();
					
					max  =max+cbean.getContact_client_num()+","+cbean.getContact_num()+","+cbean.getSucc_num()+","+cbean.getFail_num();
				}else{
					if("0".equals(type)){
						username=username+cbean.getUser_name()+",";
					}else{
						username=username+cbean.getDept_name()+",";
					}
					lxnum=lxnum+cbean.getContact_client_num()+",";
					hjnum=hjnum+cbean.getContact_client_num()+",";
					jtnum=jtnum+cbean.getContact_num()+",";
					cjnum=cjnum+cbean.getSucc_num()+",";
					sbnum=sbnum+cbean.getFail_num()+",";
					
					max=max+cbean.getContact_client_num()+","+cbean.getContact_num()+","+cbean.getSucc_num()+","+cbean.getFail_num()+",";
				}
			}
			
			item= getstr(lxnum, hjnum, jtnum, cjnum, sbnum);
			maxnum=getNumByMax(max);
			request.setAttribute("itemstr", item);
			request.setAttribute("username", username);
			request.setAttribute("maxnum", maxnum);
		}
	}
	
	
	/**
	 * Returns the largest integer in a comma-separated list as text, compared numerically, so
	 * "3,12,7" gives "12", not "7". An empty string gives "0", and because big starts at "0" a
	 * list of only negative numbers also gives "0". split drops trailing empty strings, so "3,5,"
	 * behaves like "3,5". Any element that is not an integer throws NumberFormatException to the
	 * caller.
	 */
	public String getNumByMax(String max){
		String[] arr=new String[1];
		String big="0";
		if(max.length()>0){
			
			if(max.indexOf(",")<0){
				
				arr[0]=max;
			}else{
				arr=max.split(",");
			}
			
			for(int i=0;i<arr.length;i++){
				if(Integer.parseInt(big)<Integer.parseInt(arr[i])){
					big=arr[i]+"";
				}
			}
		
			return big;
		}else{
			return big;
		}
	
	}
	
 /**
  * Returns "" when lxnum is empty, which happens when there were no rows. Otherwise it joins the
  * four series with "%".
  */
 String getstr(String lxnum,String hjnum,String jtnum,String cjnum,String sbnum){
String item="";
	if(!"".equals(lxnum)){
		//联系客户数量
		item=lxnum+"%"+
		//成交数量
		cjnum+"%"+	
		//接通数量
		jtnum
		+"%"+
		//失败数量
        sbnum;
	}
	return item;
	
	
	}

	@RequestMapping("/module/dailysales/statistics/indextab.ehtm")
	public String indextab(HttpServletRequest request,HttpServletResponse response) {
		// The tab parameter is echoed so the view can select that tab.
		request.setAttribute("tab", request.getParameter("tab"));
		return "/module/dailysales/statistics/indextab";
	}
	@RequestMapping("/module/dailysales/statistics/clientloglist.ehtm")
	public String clientloglist(HttpServletRequest request){
		// cid is quoted into the query; cname is only echoed back.
		String cid=request.getParameter("cid");
		String cname=request.getParameter("cname");
		
		List<ZLogBean> list=new ArrayList<ZLogBean>();
		try{

			// Has two parts. The detail rows strip line feeds and carriage returns (char(10),
			// char(13)) from content and give the writer's real name, name as ltime from its sixth
			// character on, and pid as ltime's first seven characters. The group rows come one per
			// seven-character ltime prefix, with pid 0 and that prefix as name. Each detail row
			// therefore carries in pid the prefix its group row carries in name.
			String sql="select * from (select replace(replace(content, char(10),''), char(13),'') content,"+
					"(select real_name from pmt_user where user_id=uid )uname,substr(ltime,6,11)   name,"+
					"substr(ltime,1,7) pid  "+
					" from z_log where cid='"+escapeSqlValue(cid)+"'  order by ltime desc) a "+
					" union all select * from (select '' content,'' uname,substr(ltime,1,7) name,0 pid  "+
		    		"from z_log where cid='"+escapeSqlValue(cid)+"' group by "+
		    		"substr(ltime,1,7) order by substr(ltime,1,7)  desc) b ";


			list=udao.getListBySql(sql, ZLogBean.class);	
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("cname", cname);
		request.setAttribute("list", list);
		return "/module/dailysales/statistics/clientloglist";
	}

	//转义拼入SQL单引号字符串中的请求参数，null原样返回
	private static String escapeSqlValue(String value){
		// Doubles backslashes as well as single quotes, so a\b becomes a\\b, the same as the other
		// three helpers.
		return value==null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
}
