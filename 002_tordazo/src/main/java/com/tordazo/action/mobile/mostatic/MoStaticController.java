/*
 * Serves mobile statistics pages and two pickers. Per agent, the pages show client contact states,
 * consultation counts, order income and work-order counts by type; the pickers list staff and
 * departments. Each statistics handler reads the session user "m_userinfo" and the optional
 * department and date parameters, then builds WHERE fragments and runs queries through udao. It
 * fills blank counts with "0", appends a total row through addStatRow, and puts the list, a
 * maximum and a comma-joined chart series on the request before returning a view under baseurl.
 * The work-order page also builds per-type chart beans with makeChart, which reads bean properties
 * through getFieldValue.
 */
package com.tordazo.action.mobile.mostatic;

import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.mobile.MoPageBean;
import com.tordazo.bean.zshare.ChartParamBean;
import com.tordazo.cdao.mobile.MoLoginDao;
import com.tordazo.dao.IUtilsDao;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class MoStaticController {

	/**
	 * Prefix shared by every request mapping and every returned view name, so each handler's URL
	 * and its view sit under the same path.
	 */
	private final String baseurl = "/mobile/mostatic/";

	/**
	 * Runs the statistics queries; the SQL aliases columns to bean property names (taskID, n1 and
	 * up, assignSum, user_name) so each result row fills a CalloutRecordBean.
	 */
	@Autowired
	private IUtilsDao udao;

	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**
	 * Supplies the paging bean used by the two picker pages.
	 */
	@Autowired private MoLoginDao mobileDao;

	/**
	 * 按坐席统计客户联系状态
	 */
	@RequestMapping(baseurl + "mocPeriodList.ehtm")
	public String mocPeriodList(HttpServletRequest request, ModelMap model) {
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute(
				"m_userinfo");
		String userWhere = "";
		String timeWhere = "";
		
		String c_time = request.getParameter("c_time");
		String c_time1 = request.getParameter("c_time1");
		
		String user_id = request.getParameter("user_id");
		String real_name = "";

		// Visibility rule repeated in all four statistics pages: with no session user or no user
		// type, "1=0" makes the user subquery empty; type "0" limits rows to the caller's own
		// user_id; any other type sees every user.
		if (userCTIBean != null && userCTIBean.getUser_type() != null) {

			if ("0".equals(userCTIBean.getUser_type())) {// 坐席
				userWhere += " and  b.user_id='" + userCTIBean.getUser_id()
						+ "'";
			}

		} else {
			userWhere += " and 1=0 ";
		}

		// The user_id parameter is compared with dept_id, so it picks a department: users are
		// narrowed to that department's members, and real_name is set to the department name.
		if (user_id != null && !"".equals(user_id)) {
			userWhere += " and   b.user_id in (select user_id from pmt_user  where dept_id='"
					+ escapeSql(user_id) + "')";
			real_name = udao
					.queryFoString("select dept_name from pmt_dept where dept_id='"
							+ escapeSql(user_id) + "'");
			request.setAttribute("user_id", user_id);
		}
		request.setAttribute("real_name", real_name);
		
		
		// Both date bounds are inclusive and compared as text on the first ten characters, so a
		// bound covers its whole day whatever time follows. The values are echoed back so the form
		// keeps them.
		if(c_time != null && !"".equals(c_time)){
			timeWhere += " and substr(a.check_date,1,10)>='"+escapeSql(c_time)+"' ";
			
			request.setAttribute("c_time", c_time);
		}
		
		if(c_time1 != null && !"".equals(c_time1)){
			timeWhere += " and substr(a.check_date,1,10)<='"+escapeSql(c_time1)+"'";
			
			request.setAttribute("c_time1", c_time1);
		}

		// pmt_user drives the left join, so an agent with no assigned clients still gets a row;
		// for them contect_state is null, every case falls to else and the counts are 0. n2 to n5
		// count states 0 to 3, n6 counts state -1.
		String sql = "select b.user_id taskID,b.user_name,b.real_name, "
				+ "sum(case when a.contect_state=0 then 1 else 0 end) n2, "
				+ "sum(case when a.contect_state=1 then 1 else 0 end) n3, "
				+ "sum(case when a.contect_state=2 then 1 else 0 end) n4, "
				+ "sum(case when a.contect_state=3 then 1 else 0 end) n5, "
				+ "sum(case when a.contect_state=-1 then 1 else 0 end) n6 "
				+ "from (select *  from pmt_user b WHERE 1=1  "+userWhere+" ) "
				+ " b left join (select contect_state,assign_agent from cmt_client a "
				+ "where  assign_agent>0 " + timeWhere + ") a on a.assign_agent=b.user_id "
				+ "group by assign_agent,b.real_name "
				+ "order by b.dept_id,b.user_name";

		  List<CalloutRecordBean> list = new	ArrayList<CalloutRecordBean>();
		// A failed query is only printed, and the page goes on with the empty list, which leaves
		// just the total row.
		try {
			list = udao.getListBySql(sql,
					CalloutRecordBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		  // chartstr is never filled in this handler and reaches the view empty.
		  String chartstr = "";
		  int maxsum = 0;
			if (list != null&&list.size()>0) {
				for (CalloutRecordBean cbean : list) {
					// n13 totals states 0 to 3 and leaves out n6: n2=3, n3=1, n4=0, n5=2 give
					// n13=6. maxsum keeps the largest n13.
					int sum = Integer.parseInt(cbean.getN2())
							+ Integer.parseInt(cbean.getN3())
							+ Integer.parseInt(cbean.getN4())
							+ Integer.parseInt(cbean.getN5());
					if(maxsum<sum){
						maxsum = sum ;
					}
					cbean.setN13(String.valueOf(sum));
				}
			}
			
			
			// addStatRow appends to this same list, so listcount includes the total row.
			list = addStatRow(list);
			
			request.setAttribute("maxsum", maxsum);
			request.setAttribute("itemlist", list);
			request.setAttribute("chartstr", chartstr);

			request.setAttribute("listcount", list.size());

		return baseurl + "mocPeriodList";
	}


	/**
	 * 咨询量统计，按坐席
	 */
	@RequestMapping(baseurl + "mocAskorderList.ehtm")
	public String mocAskorderList(HttpServletRequest request, ModelMap model) {
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute(
				"m_userinfo");
		String userWhere = "";
		String timeWhere = "";
		// Three copies of the date filter exist because prt_order is read under alias a,
		// z_shopping has no alias, and pdt_client_atten names its column createtime.
		String shoppingTimeWhere ="";
		String attenTimeWhere = "";

		String c_time = request.getParameter("c_time");
		String c_time1 = request.getParameter("c_time1");
		
		String user_id = request.getParameter("user_id");
		String real_name = "";
		
		if (userCTIBean != null && userCTIBean.getUser_type() != null) {

			if ("0".equals(userCTIBean.getUser_type())) {// 坐席
				userWhere += " and  b.user_id='" + userCTIBean.getUser_id()
						+ "'";
			}

		} else {
			userWhere += " and 1=0 ";
		}
		
		if (user_id != null && !"".equals(user_id)) {
			userWhere += " and   b.user_id in (select user_id from pmt_user  where dept_id='"
					+ escapeSql(user_id) + "')";
			real_name = udao
					.queryFoString("select dept_name from pmt_dept where dept_id='"
							+ escapeSql(user_id) + "'");
			request.setAttribute("user_id", user_id);
		}
		request.setAttribute("real_name", real_name);
		
		
		if(c_time != null && !"".equals(c_time)){
			timeWhere += " and substr(a.create_time,1,10)>='"+escapeSql(c_time)+"' ";
			shoppingTimeWhere += " and substr(create_time,1,10)>='"+escapeSql(c_time)+"' ";
			attenTimeWhere += " and substr(createtime,1,10)>='"+escapeSql(c_time)+"' ";
			request.setAttribute("c_time", c_time);
		}
		
		if(c_time1 != null && !"".equals(c_time1)){
			timeWhere += " and substr(a.create_time,1,10)<='"+escapeSql(c_time1)+"'";
			shoppingTimeWhere += " and substr(create_time,1,10)<='"+escapeSql(c_time1)+"'";
			attenTimeWhere += " and substr(createtime,1,10)<='"+escapeSql(c_time1)+"'";
			request.setAttribute("c_time1", c_time1);
		}
		
		String sql  = "";
		String orderSql  = "";
		String shoppingSql  = "";
		String attenSql  = "";
		// Base rows are the visible users; n1 to n3 start empty and are filled below from the
		// three count queries, matched on user_name.
		sql = "select * from pmt_user b where 1=1 "+userWhere;
		// The inner group by makes each row one client per creator, so n1 is the number of
		// distinct clients with orders, not the number of orders. shoppingSql and attenSql count distinct
		// clients the same way.
		orderSql = "select creatperson user_name ,count(1) n1 from " +
				"(select creatperson,cid,count(1) ct from prt_order a where 1=1 "+timeWhere+"" +
				"  group by cid,creatperson) a group by creatperson";
		
		shoppingSql = "select count(1) n2,user_name from (select count(1) n7,cid,pay_uname user_name from z_shopping where 1=1 "+shoppingTimeWhere+"" +
				"  group by cid,pay_uname)a  group by  user_name";
		
		// pdt_client_atten stores the creator's user_id, so a subquery turns it into user_name to
		// match the other lists.
		attenSql = "select count(1) n3,user_name from (select count(1) n8,cid,(select user_name from pmt_user where user_id=createperson) user_name from pdt_client_atten where 1=1 "+attenTimeWhere+"" +
				" group by createperson,cid) a group by user_name";

		try {
			List<CalloutRecordBean> list = udao.getListBySql(sql,
					CalloutRecordBean.class);
			List<CalloutRecordBean> orderCounts = udao.getListBySql(orderSql,
					CalloutRecordBean.class);
			List<CalloutRecordBean> shoppingCounts = udao.getListBySql(shoppingSql,
					CalloutRecordBean.class);
			List<CalloutRecordBean> attenCounts = udao.getListBySql(attenSql,
					CalloutRecordBean.class);

			//合并各项统计数据
			for (CalloutRecordBean cbean : list) {
				// Each user scans every count row; a row with a blank user_name never matches. A
				// user missing from a count list keeps an empty value, and the next loop turns it
				// into "0".
				for (CalloutRecordBean orderBean : orderCounts) {
					if (orderBean.getUser_name()!=null&&!"".equals(orderBean.getUser_name())&&orderBean.getUser_name().equals(cbean.getUser_name())) {
						if(orderBean.getN1()!=null&&!"".equals(orderBean.getN1())){
							cbean.setN1(orderBean.getN1());
						}else{
							cbean.setN1("0");
						}
					}
				}
				for (CalloutRecordBean shoppingBean : shoppingCounts) {
					if (shoppingBean.getUser_name()!=null&&!"".equals(shoppingBean.getUser_name())&&shoppingBean.getUser_name().equals(cbean.getUser_name())) {
						if(shoppingBean.getN2()!=null&&!"".equals(shoppingBean.getN2())){
							cbean.setN2(shoppingBean.getN2());
						}else{
							cbean.setN2("0");
						}
					}
				}
				for (CalloutRecordBean attenBean : attenCounts) {
					if (attenBean.getUser_name()!=null&&!"".equals(attenBean.getUser_name())&&attenBean.getUser_name().equals(cbean.getUser_name())) {
						if(attenBean.getN3()!=null&&!"".equals(attenBean.getN3())){
							cbean.setN3(attenBean.getN3());
						}else{
							cbean.setN3("0");
						}
					}
				}
			}
			
			String chartstr = "";
			int maxsum = 0;
			if (list != null&&list.size()>0) {
				for (CalloutRecordBean cbean : list) {
					if(cbean.getN1()==null||"".equals(cbean.getN1())){
						cbean.setN1("0");
					}
					if(cbean.getN2()==null||"".equals(cbean.getN2())){
						cbean.setN2("0");
					}
					if(cbean.getN3()==null||"".equals(cbean.getN3())){
						cbean.setN3("0");
					}
					// n4 is n1+n2+n3: n1=2, n2=1, n3=4 give n4=7. maxsum and chartstr use only n3.
					int clientTotal = Integer.parseInt(cbean.getN1())
							+Integer.parseInt(cbean.getN2())
							+Integer.parseInt(cbean.getN3());
					cbean.setN4(String.valueOf(clientTotal));
					
					int sum = Integer.parseInt(cbean.getN3());
					if (maxsum < sum) {
						maxsum = sum;
					}
					// Values are joined in list order with a leading comma, which substring(1)
					// below drops: ",3,5" becomes "3,5".
					chartstr += "," + sum;
				}
				if (chartstr != null && !"".equals(chartstr)) {
					chartstr = chartstr.substring(1);
				}
			}

			
			
			list = addStatRow(list);
			request.setAttribute("maxsum", maxsum);
			request.setAttribute("itemlist", list);
			request.setAttribute("chartstr", chartstr);

			request.setAttribute("listcount", list.size());
		} catch (Exception e) {
			// Here any query or parse failure is rethrown unchecked instead of rendering a partial
			// page.
			throw new RuntimeException(e);
		}

		return baseurl + "mocAskorderList";
	}

	/**
	 * 订单收入统计，按坐席
	 */
	@RequestMapping(baseurl + "moincomeList.ehtm")
	public String moincomeList(HttpServletRequest request, ModelMap model) {

		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute(
				"m_userinfo");
		String userWhere = "";
		String timeWhere = "";
		
		String c_time = request.getParameter("c_time");
		String c_time1 = request.getParameter("c_time1");
		
		String user_id = request.getParameter("user_id");
		String real_name = "";
		
		if (userCTIBean != null && userCTIBean.getUser_type() != null) {

			if ("0".equals(userCTIBean.getUser_type())) {// 坐席
				userWhere += " and  b.user_id='" + userCTIBean.getUser_id()
						+ "'";
			}

		} else {
			userWhere += " and 1=0 ";
		}
		
		if (user_id != null && !"".equals(user_id)) {
			userWhere += " and   b.user_id in (select user_id from pmt_user  where dept_id='"
					+ escapeSql(user_id) + "')";
			real_name = udao
					.queryFoString("select dept_name from pmt_dept where dept_id='"
							+ escapeSql(user_id) + "'");
			request.setAttribute("user_id", user_id);
		}
		request.setAttribute("real_name", real_name);
		
		
		if(c_time != null && !"".equals(c_time)){
			timeWhere += " and substr(a.create_time,1,10)>='"+escapeSql(c_time)+"' ";
			
			request.setAttribute("c_time", c_time);
		}
		
		if(c_time1 != null && !"".equals(c_time1)){
			timeWhere += " and substr(a.create_time,1,10)<='"+escapeSql(c_time1)+"'";
			
			request.setAttribute("c_time1", c_time1);
		}

		// Orders join on creatperson = user_name, not user_id. n2 is the order count, n3 the
		// totalmoney sum, n4 the factincome sum, and n5 factincome as a whole percentage of
		// totalmoney; n6 to n9 are fixed 0. For example, n3=200 and n4=150 give n5=75.
		String sql = "select b.user_id taskID,b.user_name,b.real_name, "
				+ "ct n2, "
				+ "moneysum n3,"
				+ "factincome n4,"
				+ "round(factincome/moneysum*100,0) n5,"
				+ "0 n6,"
				+ "0 n7,"
				+ "0 n8,"
				+ "0 n9 "
				+ "from (select *  from pmt_user b WHERE 1=1 "+userWhere+") " 
				+ " b left join (select count(1) ct,creatperson, "
				+ "sum(case when totalmoney is not null then totalmoney else 0 end) moneysum,"
				+ "sum(case when factincome is not null then factincome else 0 end) factincome from prt_order a where 1=1 "+timeWhere+" group by creatperson) a"
				+ " on a.creatperson=b.user_name "
				+ "group by user_name,b.real_name";

		float maxsum = 0f;
		try {
			List<CalloutRecordBean> list = udao.getListBySql(sql,
					CalloutRecordBean.class);
			String chartstr = "";
			if (list != null&&list.size()>0) {
				for (CalloutRecordBean cbean : list) {
				
					// A user without orders gets nulls from the left join; they become "0" so the
					// float parse and the totals don't fail.
					if(cbean.getN2()==null||"".equals(cbean.getN2())){
						cbean.setN2("0");
					}
					if(cbean.getN3()==null||"".equals(cbean.getN3())){
						cbean.setN3("0");
					}
					if(cbean.getN4()==null||"".equals(cbean.getN4())){
						cbean.setN4("0");
					}
					if(cbean.getN5()==null||"".equals(cbean.getN5())){
						cbean.setN5("0");
					}
					// maxsum tracks the largest factincome, while chartstr lists the totalmoney
					// values.
					if(maxsum<Float.parseFloat(cbean.getN4())){
						maxsum = Float.parseFloat(cbean.getN4());
					}
					chartstr += ","+cbean.getN3();
				}
				if (chartstr != null && !"".equals(chartstr)) {
					chartstr = chartstr.substring(1);
				}
			}
			
			list = addStatRow(list);
			
			request.setAttribute("maxsum", maxsum);
			request.setAttribute("itemlist", list);
			request.setAttribute("chartstr", chartstr);

			request.setAttribute("listcount", list.size());
			// The total row is last because addStatRow appends it. Its n5 is recomputed from the
			// totals rather than summed: n3=500 and n4=400 give 400*100/500=80, rounded half-up to
			// a whole number. A zero money total gives "0" instead of dividing.
			CalloutRecordBean total = list.get(list.size() - 1);
			BigDecimal money = toNum(total.getN3());
			total.setN5(money.signum() == 0 ? "0" : toNum(total.getN4())
					.multiply(new BigDecimal(100))
					.divide(money, 0, BigDecimal.ROUND_HALF_UP).toPlainString());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		

		return baseurl + "moincomeList";
	}
	/**
	 * 工单统计
	 */
	@RequestMapping(baseurl + "mozworkorderList.ehtm")
	public String mozworkorderList(HttpServletRequest request, ModelMap model) {
		// Maps each work-order type code to its label. Being a TreeMap, it yields keys in sorted
		// order, and every loop below relies on index i meaning the same key each time.
		TreeMap<String, String> cstateoneMap=udao.getTypeByECode("1304", true);
		
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute(
				"m_userinfo");
		String userWhere = "";
		String timeWhere = "";
		
		String c_time = request.getParameter("c_time");
		String c_time1 = request.getParameter("c_time1");
		
		String user_id = request.getParameter("user_id");
		String real_name = "";
		
		if (userCTIBean != null && userCTIBean.getUser_type() != null) {

			if ("0".equals(userCTIBean.getUser_type())) {// 坐席
				userWhere += " and  b.user_id='" + userCTIBean.getUser_id()
						+ "'";
			}

		} else {
			userWhere += " and 1=0 ";
		}
		
		if (user_id != null && !"".equals(user_id)) {
			userWhere += " and   b.user_id in (select user_id from pmt_user  where dept_id='"
					+ escapeSql(user_id) + "')";
			real_name = udao
					.queryFoString("select dept_name from pmt_dept where dept_id='"
							+ escapeSql(user_id) + "'");
			request.setAttribute("user_id", user_id);
		}
		request.setAttribute("real_name", real_name);
		
		
		if(c_time != null && !"".equals(c_time)){
			timeWhere += " and substr(a.create_time,1,10)>='"+escapeSql(c_time)+"' ";
			
			request.setAttribute("c_time", c_time);
		}
		
		if(c_time1 != null && !"".equals(c_time1)){
			timeWhere += " and substr(a.create_time,1,10)<='"+escapeSql(c_time1)+"'";
			
			request.setAttribute("c_time1", c_time1);
		}
		
		String selectCol="";
		
		for (int i = 0; i < cstateoneMap.size(); i++) {
			// Type i adds column n{i+1} read from subquery alias a{i}, with null (no orders of
			// that type) shown as 0. With two types, n1 comes from a0 and n2 from a1.
			selectCol+=",(case when a"+i+".n"+(i+1)+" is null then 0 else a"+i+".n"+(i+1)+" end) "+"n"+(i+1);
		}
		
		

		String sql = "select b.user_id taskID,b.user_name,b.real_name"+selectCol+" " 
				+ "from (select *  from pmt_user b WHERE 1=1 "+userWhere+") b" ;
		
		// 每种工单类型关联一个子查询 a0, a1, ...
		for (int i = 0; i < cstateoneMap.size(); i++) {
			// timeWhere is written for alias a, so "a." is rewritten to "a0.", "a1." and so on per
			// subquery. Each subquery counts one type per create_use and joins on user_name.
			sql+=" left join (select create_use aid,count(ywtype) n"+(i+1)+" from z_workorder a"+i+" where ywtype="
					+cstateoneMap.keySet().toArray()[i]+" "+timeWhere.replace("a.", "a"+i+".")
					+" group by create_use) a"+i
					+" on a"+i+".aid=b.user_name";
		}

		// typeLabels maps n{i} to the type label and typeCodes maps n{i} to the type code.
		// Both are TreeMaps keyed by strings, so with ten or more types "n10" iterates before
		// "n2".
		TreeMap<String, String> typeLabels = new TreeMap<String, String>();
		TreeMap<String, String> typeCodes = new TreeMap<String, String>();
		for (int i = 0; i < cstateoneMap.size(); i++) {
			typeLabels.put("n"+(i+1),cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
			typeCodes.put("n"+(i+1),cstateoneMap.keySet().toArray()[i].toString());
		}
		
		request.setAttribute("cstateoneMap", typeLabels);
		request.setAttribute("cstateoneMap2", typeCodes);
		try {
			List<CalloutRecordBean> list = udao.getListBySql(sql,
					CalloutRecordBean.class);
			
			for (int i = 0; i < cstateoneMap.size(); i++) {
				// One chart bean per type (cpb1, cpb2, …), pairing user names with that type's
				// counts.
				request.setAttribute("cpb"+(i+1), makeChart(list,
						"user_name", "n"+(i+1)));
			}
			
			// Total work orders per user over all types; userWhere's alias b and timeWhere's alias
			// a both fit this join as written.
			String assignSumSql  = "select count(1) assignSum,b.user_name from pmt_user b,z_workorder a " +
					"where b.user_name=a.create_use "+userWhere+timeWhere+" group by user_name ";
			List<CalloutRecordBean> assignSums = udao.getListBySql(assignSumSql,
					CalloutRecordBean.class);
			String chartstr = "";
			int maxsum = 0;
		
			for (CalloutRecordBean cbean : list) {
				for (CalloutRecordBean assignBean : assignSums) {
					if (assignBean.getUser_name()!=null&&!"".equals(assignBean.getUser_name())&&assignBean.getUser_name().equals(cbean.getUser_name())) {
						if(assignBean.getAssignSum()!=null&&!"".equals(assignBean.getAssignSum())){
							cbean.setAssignSum(assignBean.getAssignSum());
						}else{
							cbean.setAssignSum("0");
						}
					}
				}
			
				// Users without work orders get "0" so the parse below and the totals work.
				if(cbean.getAssignSum()==null||"".equals(cbean.getAssignSum())){
					cbean.setAssignSum("0");
				}	

				if (maxsum < Integer.parseInt(cbean.getAssignSum())) {
					maxsum = Integer.parseInt(cbean.getAssignSum());
				}
				chartstr += ","
						+ cbean.getAssignSum();
			}
			if (chartstr != null && !"".equals(chartstr)) {
				chartstr = chartstr.substring(1);
			}

	
				
			
			list = addStatRow(list);
			
			request.setAttribute("maxsum", maxsum);
			request.setAttribute("itemlist", list);
			request.setAttribute("chartstr", chartstr);

			request.setAttribute("listcount", list.size());
		} catch (Exception e) {
			throw new RuntimeException(e);
		}

		return baseurl + "mozworkorderList";
	}
	
	
	
	
	/**
	 * 选择员工
	 */
	@RequestMapping(baseurl + "selectUser.ehtm")
	public String selectUser(HttpServletRequest request) {
		String cid = request.getParameter("cid");
		String Etype = request.getParameter("Etype");
		String real_name = request.getParameter("real_name");
		String tag = request.getParameter("tag");
		String nameWhere= "";
		// Substring match on real_name; the same nameWhere feeds the count query and the page
		// query, so the paging count agrees with the rows listed.
		if (real_name != null && !"".equals(real_name)) {
			nameWhere = " and real_name like '%" + escapeSql(real_name) + "%' ";
		}

		try {
			String countsql = "select count(1) from pmt_user  where status=0 "
					+ nameWhere;
			// The count query goes to getMopagebean; the returned startpage and endpage become the
			// two LIMIT arguments.
			MoPageBean bean = mobileDao.getMopagebean(request, countsql);

			List<UserCTIBean> userlist = udao
					.getListBySql(
							"select user_id,user_name,real_name,dept_id,(select dept_name from pmt_dept a where a.dept_id=b.dept_id) dept_name from pmt_user b where status=0 "
									+ nameWhere
									+ " order by dept_id,user_name "
									+ " limit " + bean.getStartpage() + ","
									+ bean.getEndpage(), UserCTIBean.class);

			request.setAttribute("userlist", userlist);
			request.setAttribute("cid", cid);
			request.setAttribute("Etype", Etype);
			request.setAttribute("tag", tag);
		} catch (Exception e) {
			// Errors are only printed; the view still renders with whatever attributes were
			// already set.
			e.printStackTrace();
		}
		return baseurl + "selectUser";
	}
	
	
	
	/**
	 * 选择部门
	 */
	@RequestMapping(baseurl + "selectDept.ehtm")
	public String selectDept(HttpServletRequest request) {
		String cid = request.getParameter("cid");
		String Etype = request.getParameter("Etype");
		request.getParameter("real_name");
		String tag = request.getParameter("tag");
		String nameWhere= "";
   
		try {
			String countsql = "select count(1) from pmt_user  where status=0 "
					+ nameWhere;
			mobileDao.getMopagebean(request, countsql);

			// Each department row carries its parent's name (pname) and the parent's parent_id
			// (pid); the outer query looks pid up as ppname, the grandparent's name.
			List<DeptBean> userlist = udao
					.getListBySql(
							"select c.*,(select dept_name from pmt_dept b where c.pid=b.dept_id ) ppname from (select dept_level, dept_id,dept_name,parent_id,(select dept_name from pmt_dept b where a.parent_id=b.dept_id) pname," +
							"(select parent_id from pmt_dept b where a.parent_id=b.dept_id) " +
							"pid  " +
							"from pmt_dept a ) c order by dept_level,dept_id",
									DeptBean.class);

			String deptstr = "";
			// Labels show up to three levels: ppname "HQ", pname "Sales" and dept "East" give "HQ
			// -- Sales -- East"; without a grandparent, "Sales -- East"; at top level, just
			// "East".
			for (DeptBean dbean : userlist) {
				if (dbean.getPpname()!=null&&!"".equals(dbean.getPpname())) {
					deptstr = dbean.getPpname() +" -- "+dbean.getPname() + " -- " +dbean.getDept_name();
				} else if (dbean.getPname()!=null&&!"".equals(dbean.getPname())) {
					deptstr = dbean.getPname() + " -- " +dbean.getDept_name();
				} else {
					deptstr = dbean.getDept_name();
				}
				dbean.setDept_str(deptstr);
			}

			request.setAttribute("userlist", userlist);
			request.setAttribute("cid", cid);
			request.setAttribute("Etype", Etype);
			request.setAttribute("tag", tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "selectDept";
	}
	
	
	
	/**
	 * Appends a total row labelled "合计" to the given list and returns that same list. It sums n3
	 * and n4 as decimals through toNum, and n1, n2, n5 to n11 and n13 as integers through toInt;
	 * n12 and assignSum are not summed. With an empty list the loop doesn't run and only the label
	 * is set.
	 */
	private List<CalloutRecordBean> addStatRow(List<CalloutRecordBean> list) {

		CalloutRecordBean crb = new CalloutRecordBean();
		crb.setReal_name("合计");
		for (int i = 0; i < list.size(); i++) {
			crb.setN1(String.valueOf(toInt(crb.getN1())+ toInt(list.get(i).getN1())));
			crb.setN2(String.valueOf(toInt(crb.getN2())+ toInt(list.get(i).getN2())));
			crb.setN3(toNum(crb.getN3()).add(toNum(list.get(i).getN3())).toPlainString());

			crb.setN4(toNum(crb.getN4()).add(toNum(list.get(i).getN4())).toPlainString());
			crb.setN5(String.valueOf((toInt(crb.getN5()) + toInt(list.get(i).getN5()))));
			crb.setN6(String.valueOf((toInt(crb.getN6()) + toInt(list.get(i).getN6()))));
			crb.setN7(String.valueOf((toInt(crb.getN7()) + toInt(list.get(i).getN7()))));
			crb.setN8(String.valueOf((toInt(crb.getN8()) + toInt(list.get(i).getN8()))));
			crb.setN9(String.valueOf((toInt(crb.getN9()) + toInt(list.get(i).getN9()))));
			crb.setN10(String.valueOf((toInt(crb.getN10()) + toInt(list.get(i).getN10()))));
			crb.setN11(String.valueOf((toInt(crb.getN11()) + toInt(list.get(i).getN11()))));

			crb.setN13(String.valueOf((toInt(crb.getN13()) + toInt(list.get(i).getN13()))));
		}
		list.add(crb);
		return list;
	}



	/**
	 * Any text Integer.parseInt rejects gives 0, including null, "" and decimals such as "12.5".
	 */
	private int toInt(String text) {
		try {
			return Integer.parseInt(text);
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * N3 and N4 hold money in the income list, so they are summed as decimals: "150.00" and
	 * "20.50" give "170.50". Anything BigDecimal rejects, null and "" included, counts as 0.
	 */
	private BigDecimal toNum(String text) {
		try {
			return new BigDecimal(text);
		} catch (Exception e) {
			return BigDecimal.ZERO;
		}
	}

	/**
	 * Doubles backslashes, then single quotes, so the value stays inside a single-quoted SQL
	 * literal: it's becomes it''s. Null input would throw, and every caller checks for null first.
	 */
	private String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Builds chart data for one column: names and numbers are appended comma-separated in list
	 * order, max is the largest value that parses as an int (anything else counts as 0), and count
	 * is the list size. Values "3", "x" and "7" give max 7. A null or empty list returns the bean
	 * untouched.
	 */
	private ChartParamBean makeChart(List<CalloutRecordBean> list,
			String nameField, String numField) {
		ChartParamBean cpb = new ChartParamBean();
		for (int i = 0; list != null && i < list.size(); i++) {
			String name = getFieldValue(list.get(i), nameField).toString();
			String num = getFieldValue(list.get(i), numField).toString();
			if (i != 0) {
				cpb.setName(cpb.getName() + ",");
				cpb.setNum(cpb.getNum() + ",");
			}
			cpb.setName(cpb.getName() + name);
			cpb.setNum(cpb.getNum() + num);
			int max = 0;
			try {
				max = Integer.parseInt(num);
			} catch (Exception e) {
			}
			if (cpb.getMax() < max) {
				cpb.setMax(max);
			}
			cpb.setCount(list.size());
		}

		return cpb;
	}
	
	/**
	 * Reads a property through its getter: "user_name" calls getUser_name. The field must be
	 * declared on the bean's own class, since getDeclaredField does not search superclasses. A
	 * null value or any lookup failure gives "", so makeChart's toString never meets null.
	 */
	private Object getFieldValue(CalloutRecordBean t, String fieldName) {
		try {
			Field f = t.getClass().getDeclaredField(fieldName);
			f.getGenericType();
			String attName = f.getName();
			String attGet = "get" + attName.substring(0, 1).toUpperCase()
					+ attName.substring(1);
			Object value = null;
			Method method = t.getClass().getMethod(attGet);
			value = method.invoke(t);
			if (value != null) {
				return value;
			}
			return "";
		} catch (Exception e) {
			return "";
		}
	}
}
