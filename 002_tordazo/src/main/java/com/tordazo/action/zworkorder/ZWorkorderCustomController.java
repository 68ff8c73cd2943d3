/*
 * Serves the work-order pages under /module/zworkorder/: each handler reads request parameters,
 * builds a SQL string in which request text passes through esc, runs it through udao (or sjt in
 * saveCustom), and stores the results as request attributes for the returned view name. The
 * session attribute "userinfo" (a UserCTIBean) narrows several queries to the signed-in user by
 * user type. zworkorderList counts orders per user for each code of set "1304", then uses
 * makeChart and getFieldValue to build chart strings before addStatRow appends a total row.
 * statChart runs stat1, which calls getDateSpan, queries grouped counts, and lines them up against
 * the axis from createXScale. saveCustom replaces the field layout by inserting the submitted rows
 * first and then deleting the ids that existed before.
 */
package com.tordazo.action.zworkorder;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.dailysales.SettingBean;
import com.tordazo.bean.zshare.ChartParamBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.bean.zworkorder.ZWorkorderCustomBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * Spring MVC controller whose only state is the three injected DAOs and two constants, so one
 * instance can serve concurrent requests.
 */
@Controller
public class ZWorkorderCustomController{

	/**
	 * Shared DAO used for list queries, paged queries, integer counts and code-set lookups
	 * (getTypeByECode).
	 */
	@Autowired
	private IUtilsDao udao;
	
	/**
	 * Used only by saveCustom, for its batch insert and batch delete of layout rows.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Builds the tree items for the two tree pages.
	 */
	@Autowired
	private AuthorDao authorDaoImpl;
	
	private final Log logger = LogFactory.getLog(getClass());
	
	/**
	 * Prefix for every request mapping, for every returned view name and for the redirect in
	 * saveCustom.
	 */
	private final String baseurl = "/module/zworkorder/";
	/**
	 * 自定义工单
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value=baseurl+"customIndex.ehtm")
	public String customIndex(HttpServletRequest request, ModelMap model){
		// Starts as an empty list so the view still gets a list when the query throws.
		List<ZWorkorderCustomBean> list = new ArrayList<ZWorkorderCustomBean>();
		try {
			// Ordering by tr_num and then td_num returns the cells row by row, left cell before
			// right, which is the order saveCustom writes them in.
			list = udao.getListBySql("select * from z_workorder_custom a where 1=1 "
					+" order by tr_num,td_num "
					, ZWorkorderCustomBean.class);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		request.setAttribute("list", list);
		return baseurl+"customIndex";
	}
	/**
	 * 自定义工单
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value=baseurl+"saveCustom.ehtm")
	public String saveCustom(HttpServletRequest request, ModelMap model){
		// All of these arrays are parallel: index i across them describes one field. The length of
		// idArray drives the loop, so a shorter array for any other name raises
		// ArrayIndexOutOfBoundsException, and a missing "id" parameter gives a null array and a
		// NullPointerException.
		String[] idArray = request.getParameterValues("id");
		String[] table_nameArray = request.getParameterValues("table_name");
		String[] field_nameArray = request.getParameterValues("field_name");
		
		String[] be_cnameArray = request.getParameterValues("be_cname");
		String[] now_cnameArray = request.getParameterValues("now_cname");
		String[] td_lengthArray = request.getParameterValues("td_length");
		
		String[] show_typeArray = request.getParameterValues("show_type");
		String[] choice_typeArray = request.getParameterValues("choice_type");
		
		String[] tr_numArray = request.getParameterValues("tr_num");
		String[] td_numArray = request.getParameterValues("td_num");
		String[] td_totalArray = request.getParameterValues("td_total");
		
		String[] must_selectArray = request.getParameterValues("must_select");
		String[] is_readonlyArray = request.getParameterValues("is_readonly");
		String[] dbtypeArray = request.getParameterValues("dbtype");
		String[] choice_nameArray = request.getParameterValues("choice_name");
		
		String[] tempArray = new String[]{
				"temp01"
				,"temp02"
				,"temp03"
				,"temp04"
				,"temp05"
				,"temp06"
				,"temp07"
				,"temp08"
				,"temp09"
				,"temp10"
		};
		
		String[] tpindexArray = request.getParameterValues("tpindex");
		
		Object[] delvalues = null;
		List<Object[]> dellist = new ArrayList<Object[]>();
		// The current ids are read before anything is inserted, so the delete further down removes
		// only the old rows and never the rows added by this request. If this read fails, dellist
		// stays empty and the old rows remain next to the new ones.
		try {
			List<ZWorkorderCustomBean> list = udao.getListBySql("select id from z_workorder_custom " 
					, ZWorkorderCustomBean.class);
			for(int i=0;i<list.size();i++){
				delvalues = new Object[]{list.get(i).getId()};
				dellist.add(delvalues);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		Object[] addvalues = null;
		List<Object[]> addlist = new ArrayList<Object[]>();
		List<ZWorkorderCustomBean> list = new ArrayList<ZWorkorderCustomBean>();
		int tempcount = 0;
		for(int i=0;i<idArray.length;i++){
			
			// two cells per row: row number and column (1 or 2) derived from the position
			int tr_num = Math.round((i+1)/2.0f);
			// Worked positions: i=0 gives tr_num round(0.5)=1 and td_num 1; i=1 gives round(1.0)=1
			// and 2%2=0, so 2; i=2 gives round(1.5)=2 and td_num 1.
			int td_num = (i+1)%2;
			if(td_num==0){
				td_num = 2;
			}
			// The order of the values must match the column list of the insert statement. td_total
			// is always written as "1", and tpindex is taken from the form unchanged.
			addvalues = new Object[]{
					be_cnameArray[i]
					,now_cnameArray[i]
					,table_nameArray[i]
					,field_nameArray[i]
					,show_typeArray[i]
					,choice_typeArray[i]
	
					,must_selectArray[i]
					,td_lengthArray[i]==null?"":td_lengthArray[i]
					,is_readonlyArray[i]
					,dbtypeArray[i]
					,choice_nameArray[i]==null?"":choice_nameArray[i]
	
					,tr_num
					,td_num
					,"1"
					,tpindexArray[i]
			};
			addlist.add(addvalues);
		}

		// batchUpdate returns one count per entry of addlist, so an empty form gives a zero-length
		// array. The delete is then skipped and the existing layout is kept instead of being
		// wiped.
		int[] i = sjt.batchUpdate("insert into z_workorder_custom "
				+" (be_cname,now_cname,table_name,field_name,show_type,choice_type,must_select,td_length,is_readonly,dbtype,choice_name,tr_num,td_num,td_total,tpindex) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?) "
				, addlist);
		
		if(i.length>0){
			sjt.batchUpdate("delete from z_workorder_custom where id=?", dellist);
		}
		
		// Redirects so that a browser refresh reloads the list rather than posting the form again.
		return "redirect:"+baseurl+"customIndex.ehtm";
		 
	}

	/**
	 * 进入同一树级
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"zworkorderTree.ehtm")
	public String zworkorderTree(HttpServletRequest request) {
		List<TreeBean> xmlTree = null;
		List<SettingBean> clientset = null;
		try {
			// xmlTree stays null if tree building throws, and the view then receives null under
			// "items".
			xmlTree = authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return baseurl+"zworkorderTree";
	}

	/**
	 * 树,跳转
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"zworkorderList.ehtm")
	public String zworkorderList(HttpServletRequest request) {
		// type selects a department node ("0") or a single user ("1"). dept_level and id describe
		// the node, and uid is a user who is always included alongside a department.
		String type = request.getParameter("type");
		String id = request.getParameter("id");
		String uid = request.getParameter("uid");
		String dept_level = request.getParameter("dept_level");
		String state = request.getParameter("state");
		String c_time = request.getParameter("c_time");
		String c_time_end = request.getParameter("c_time1");

		System.out.println(dept_level+":"+id);
		
		// The scope filter applies to the pmt_user alias b. Department levels 0 and 1 add no
		// filter; level 2 covers users of the department or its direct children; level 3 covers
		// users of that one department; any other level keeps only uid. A type other than "0" or
		// "1" yields " and 1=0", which returns no users.
		String str = "";
		if ("0".equals(type)) {
			if ("0".equals(dept_level) || "1".equals(dept_level)) {
			} else if ("2".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"
						+ esc(id) + "' or parent_id='" + esc(id) + "')) or user_id='"+esc(uid)+"') ";
			} else if ("3".equals(dept_level)) {
				str += " and (b.user_id in (select user_id from pmt_user where dept_id='"
						+ esc(id) + "')  or user_id='"+esc(uid)+"')";
			} else {
				str = " and ( 1=0  or user_id='"+esc(uid)+"')";
			}
		} else if ("1".equals(type)) {
			str += " and b.user_id='" + esc(id) + "'";
		} else {
			str = " and 1=0";
		}
			// Users whose user_type is "0" are further limited to their own user_id. A session
			// without "userinfo" makes this line throw a NullPointerException.
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			if (userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())) {
				str += " and  b.user_id='"+userCTIBean.getUser_id()+"'";
			}

		String sqlCol = "";
		DateTs.currDate();
		String createTimeFilter = "";
				// Compares the first 10 characters of create_time as text, so both bounds must be
				// in the same zero-padded yyyy-MM-dd form; both bounds are inclusive.
				if (c_time != null && !"".equals(c_time)) {
					createTimeFilter += " and substr(a.create_time,1,10)>='" + esc(c_time) + "' ";
				}
				if (c_time_end != null && !"".equals(c_time_end)) {
					createTimeFilter += " and substr(a.create_time,1,10)<='" + esc(c_time_end) + "'";
				}
		// Code set "1304" comes back as a TreeMap sorted by key, and the entry with an empty key,
		// if present, is removed before counting. Each remaining code becomes one count column n1,
		// n2 and so on, in key order.
		TreeMap<String,String> cstateoneMap =udao.getTypeByECode("1304", true);
		cstateoneMap.remove("");
		for(int i=0;i<cstateoneMap.size();i++){
			// For two codes this appends ",(case when a0.n1 is null then 0 else a0.n1 end)
			// n1,(case when a1.n2 is null then 0 else a1.n2 end) n2", so a user without orders of
			// a code shows 0 instead of null.
			sqlCol += ",(case when a"+i+".n"+(i+1)+" is null then 0 else a"+i+".n"+(i+1)+" end) n"+(i+1);
		}
		
		
		String sql = "select b.user_id taskID,b.user_name,b.real_name" +sqlCol
				+ " from (select *  from pmt_user b WHERE 1=1 " + str + ") b";
		
		for(int i=0;i<cstateoneMap.size();i++){
			// One left join per code: subquery a<i> counts that code's z_workorder rows per
			// create_use and is matched on user_name. replace turns the filter's "a." prefix into
			// "a<i>." so the date bounds apply inside each subquery. The code key is inserted
			// without quotes.
			sql += " left join (select create_use aid,count(ywtype) n"+(i+1)+" from z_workorder a"+i+" where ywtype="+cstateoneMap.keySet().toArray()[i]+" "
					+ createTimeFilter.replace("a.", "a"+i+".")+ ""
							+ " group by create_use) a"+i+" on a"+i+".aid=b.user_name";
		}
		
		// Maps each column name to its code label (cstateoneMap) and to its code value
		// (cstateoneMap2). Because these are TreeMaps keyed by strings, "n10" sorts before "n2"
		// when there are ten or more codes.
		TreeMap<String, String> columnLabelMap= new TreeMap<String, String>();
		TreeMap<String, String> columnCodeMap= new TreeMap<String, String>();
		for(int i=0;i<cstateoneMap.size();i++){
			columnLabelMap.put("n"+(i+1),cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
			columnCodeMap.put("n"+(i+1),cstateoneMap.keySet().toArray()[i].toString());
		}
		request.setAttribute("cstateoneMap", columnLabelMap);
		request.setAttribute("cstateoneMap2", columnCodeMap);
		
		try {
System.out.println(sql);
			List<CalloutRecordBean> list = udao.getListBySql(sql, CalloutRecordBean.class);
			for(int i=0;i<cstateoneMap.size();i++){
				// Charts are built before addStatRow runs, so the total row never appears as a
				// bar. One attribute is set per code: cpb1, cpb2 and so on.
				request.setAttribute("cpb"+(i+1),makeChart(list,"user_name","n"+(i+1)));
			}
			list = addStatRow(list);
			request.setAttribute("itemlist", list);
			request.setAttribute("listcount", list.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time_end);
		return baseurl+"zworkorderList";
	}
	@RequestMapping(value=baseurl+"zwList.ehtm")
	public String zwList(HttpServletRequest request) {
		// Drill-down list for one user (create_use = userid) and one ywtype (statetext), usually
		// reached from a count cell of zworkorderList.
		String userid = request.getParameter("userid");
		String statetext = request.getParameter("statetext");
		String state = request.getParameter("state");
		String c_time = request.getParameter("c_time");
		String c_time_end = request.getParameter("c_time1");

		String createTimeFilter = "";
		String date = DateTs.currDate();
		// state 1 means today, 2 the same week and year as today, 3 the same month and year, and 4
		// the same quarter and year. State 5 is a custom range that needs both c_time and c_time1,
		// otherwise " and 1=0" empties the result. Any other non-empty state adds no time filter.
		// An empty state uses whichever bounds are given.
		if (state != null && !"".equals(state)) {
			if ("1".equals(state)) {
				createTimeFilter += " and substr(a.create_time,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				createTimeFilter += " and week(a.create_time)=week('" + date + "') and year(a.create_time)=year('" + date + "')";
			} else if ("3".equals(state)) {
				createTimeFilter += " and month(a.create_time)=month('" + date + "') and year(a.create_time)=year('" + date + "')";
			} else if ("4".equals(state)) {
				createTimeFilter += " and quarter(a.create_time)=quarter('" + date + "') and year(a.create_time)=year('" + date + "')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time)) {
					createTimeFilter += " and substr(a.create_time,1,10)>='" + esc(c_time) + "' ";
				}
				if (c_time_end != null && !"".equals(c_time_end)) {
					createTimeFilter += " and substr(a.create_time,1,10)<='" + esc(c_time_end) + "'";
				}
				if(c_time==null || "".equals(c_time) || c_time_end==null || "".equals(c_time_end)){
					createTimeFilter +=" and 1=0";
				}
			}
		} else {
			if (c_time != null && !"".equals(c_time)) {
				createTimeFilter += " and substr(a.create_time,1,10)>='" + esc(c_time) + "' ";
			}
			if (c_time_end != null && !"".equals(c_time_end)) {
				createTimeFilter += " and substr(a.create_time,1,10)<='" + esc(c_time_end) + "'";
			}
		}
		
		
		// The correlated subselects add display names next to the raw columns: user real name,
		// three department names, and the labels for five code sets looked up in tot_e_code by
		// p_id and value.
		String sql = "select *,(select real_name from pmt_user where user_name=create_use) real_name,(select dept_name from pmt_dept where dept_id=post_dept) post_deptname,(select dept_name from pmt_dept where dept_id=create_dept) create_deptname,(select dept_name from pmt_dept where dept_id=zbdeptid) zbdeptidname,(select name from tot_e_code where p_id=1304 and value=ywtype) ywtypename,(select name from tot_e_code where p_id=1514 and value=wttype) wttypename,(select name from tot_e_code where p_id=101 and value=qdtype) qdtypename,(select name from tot_e_code where p_id=1309 and value=hftype) hftypename,(select name from tot_e_code where p_id=1594 and value=gdstatus) gdstatusname from z_workorder a where 1=1 "+
				 "and a.ywtype='"+esc(statetext)+"'"
				+ " and create_use='"+esc(userid)+"'"
				+" "+createTimeFilter;
		System.out.println(sql);
		List<ZWorkorderBean> lcb = new ArrayList<ZWorkorderBean>();
		try {
			lcb = udao.getListBySql(sql,ZWorkorderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("itemlist", lcb);
		

		return baseurl+"zwList";
	}
	/**
	 * Appends a total row labelled "合计" to the given list and returns the same list object. Only
	 * n1 to n11 are summed, each through toInt, and the totals are stored back as strings. For
	 * example, rows with n1 "3" and "5" give a total n1 of "8".
	 */
	private List<CalloutRecordBean> addStatRow(List<CalloutRecordBean> list) {
		CalloutRecordBean crb = new CalloutRecordBean();
		crb.setUser_name("合计");
		for (int i = 0; i < list.size(); i++) {
			crb.setN1(toInt(crb.getN1()) + toInt(list.get(i).getN1()) +"");
			crb.setN2(toInt(crb.getN2()) + toInt(list.get(i).getN2()) +"");
			crb.setN3(toInt(crb.getN3()) + toInt(list.get(i).getN3()) +"");
			crb.setN4(toInt(crb.getN4()) + toInt(list.get(i).getN4()) +"");
			crb.setN5(toInt(crb.getN5()) + toInt(list.get(i).getN5()) +"");
			crb.setN6(toInt(crb.getN6()) + toInt(list.get(i).getN6()) +"");
			crb.setN7(toInt(crb.getN7()) + toInt(list.get(i).getN7()) +"");
			crb.setN8(toInt(crb.getN8()) + toInt(list.get(i).getN8()) +"");
			crb.setN9(toInt(crb.getN9()) + toInt(list.get(i).getN9()) +"");
			crb.setN10(toInt(crb.getN10()) + toInt(list.get(i).getN10()) +"");
			crb.setN11(toInt(crb.getN11()) + toInt(list.get(i).getN11()) +"");
		}
		list.add(crb);
		return list;
	}
	/**
	 * Doubles each backslash and each single quote, so O'Brien becomes O''Brien and a\b becomes
	 * a\\b. Null comes back as null, and string concatenation then inserts the text "null".
	 */
	private String esc(String str) {
		return str == null ? null : str.replace("\\", "\\\\").replace("'", "''");
	}
	/**
	 * Returns 0 for null, empty or non-numeric text, because Integer.parseInt throws on each of
	 * those and the exception is swallowed.
	 */
	private int toInt(String str) {
		try {
			return Integer.parseInt(str);
		} catch (Exception e) {
			return 0;
		}
	}
	/**
	 * 拼装数据给前台
	 * 
	 * @param list
	 * @param nameField
	 * @param numField
	 * @return
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	private ChartParamBean makeChart(List list, String nameField, String numField) {
		ChartParamBean cpb = new ChartParamBean();
		Object itemObj;
		String name, num;
		for (int i = 0; list != null && i < list.size(); i++) {
			itemObj = list.get(i);
			name = getFieldValue((CalloutRecordBean) itemObj, nameField).toString();
			num = getFieldValue((CalloutRecordBean) itemObj, numField).toString();
			

			// The separator is added before every item except the first, so the joined strings
			// have no leading or trailing comma.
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
	 * Reads a bean property by name: it looks up the declared field (on the class itself, not on
	 * superclasses), derives the getter by capitalising the first letter ("user_name" becomes
	 * "getUser_name"), and invokes it. A missing field or getter, any reflection error, or a null
	 * value all give "", so callers can safely call toString.
	 */
	private Object getFieldValue(CalloutRecordBean t, String fieldName) {
		String attName, attGet;
		Object value = null;
		Method method;
		try {
			Field f = t.getClass().getDeclaredField(fieldName);
			f.getGenericType();
			// 得到属性名
			attName = f.getName();
			// 设置属性get方法名
			attGet = "get" + attName.substring(0, 1).toUpperCase() + attName.substring(1);

			method = t.getClass().getMethod(attGet);
			value = method.invoke(t);
			if (value != null) {
				return value;
			}
		} catch (Exception e) {
			return "";
		}
		return "";
	}
	/**
	 * 查询工单记录信息
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value=baseurl+"zworkorderselect.ehtm")
	public String zworkorderlist(HttpServletRequest request) {
		String queryparam = request.getParameter("queryparam");
		String telephone = request.getParameter("telephone");
		String cname = request.getParameter("cname");
		String uname = request.getParameter("uname");
		String id = request.getParameter("id");
		String gdstatus = request.getParameter("gdstatus");
		String post_time_from = request.getParameter("post_time1");
		String post_time_to = request.getParameter("post_time2");
		String post_dept = request.getParameter("post_dept");
		String cid = request.getParameter("cid");
		
		// The raw parameter values are echoed back so the search form can redisplay them.
		request.setAttribute("telephone", telephone);
		request.setAttribute("uname", uname);
		request.setAttribute("id", id);
		request.setAttribute("gdstatus", gdstatus);
		request.setAttribute("post_time1", post_time_from);
		request.setAttribute("post_time2", post_time_to);
		request.setAttribute("post_dept", post_dept);
		request.setAttribute("cid", cid);
		
		// 跟据登录用户的角色来源
		String sql = "select *,(select real_name from pmt_user where user_name=create_use) real_name,(select dept_name from pmt_dept where dept_id=post_dept) post_deptname,(select dept_name from pmt_dept where dept_id=create_dept) create_deptname,(select dept_name from pmt_dept where dept_id=zbdeptid) zbdeptidname,(select name from tot_e_code where p_id=1304 and value=ywtype) ywtypename,(select name from tot_e_code where p_id=1514 and value=wttype) wttypename,(select name from tot_e_code where p_id=101 and value=qdtype) qdtypename,(select name from tot_e_code where p_id=1309 and value=hftype) hftypename,(select name from tot_e_code where p_id=1594 and value=gdstatus) gdstatusname from z_workorder a where 1=1";
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		// When user_type is set and is not "1", only orders the user posted or created are
		// visible.
		if (userCTIBean.getUser_type()!=null && !"1".equals(userCTIBean.getUser_type())) {
			sql += " and (post_use='"+userCTIBean.getUser_name()+"' or  create_use='"+userCTIBean.getUser_name()+"')";
		}

		if (telephone != null && !"".equals(telephone)) {
			sql += " and (telno like '%" + esc(telephone) + "%' or mobile like '%" + esc(telephone) + "%')";
		}

		if (cname != null && !"".equals(cname)) {
			sql += " and clientname like '%" + esc(cname) + "%'";
		}
		if (uname != null && !"".equals(uname)) {
			sql += " and post_use='" + esc(uname) + "'";
		}
		if (id != null && !"".equals(id)) {
			sql += " and id='" + esc(id) + "'";
		}
		if (gdstatus != null && !"".equals(gdstatus)) {
			sql += " and gdstatus='" + esc(gdstatus) + "'";
		}
		if (post_time_from != null && !"".equals(post_time_from)) {
			sql += " and left(post_time,10)>='" + esc(post_time_from) + "'";
		}
		if (post_time_to != null && !"".equals(post_time_to)) {
			sql += " and left(post_time,10)<='" + esc(post_time_to) + "'";
		}
		// A post_dept of "0" is treated like an empty value and adds no department filter.
		if (post_dept != null && !"".equals(post_dept) && !"0".equals(post_dept)) {
			sql += " and post_dept='" + esc(post_dept) + "'";
		}
		if (cid != null && !"".equals(cid)) {
			sql += " and clientid='" + esc(cid) + "'";
		}
		// The single free-text box matches telno, mobile, post_use or id exactly, or appears
		// anywhere inside zxcontext or dfcontext.
		if (queryparam != null && !"".equals(queryparam)) {
			String escapedQuery = esc(queryparam);
			sql += " and (telno='"
					+escapedQuery+"'"
					+" or mobile='"+escapedQuery+"'"
					+" or post_use='"+escapedQuery+"'"
					+" or id='"+escapedQuery+"'"
					+" or zxcontext like '%" + escapedQuery + "%' or dfcontext like '%" + escapedQuery + "%')";
		}


		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// The page bean, filled from the request, receives the rows of ZWorkorderBean, with
			// create_time passed as the order column. Errors are only printed, leaving the page
			// bean without results.
			udao.addListToPage(page, sql, ZWorkorderBean.class," create_time  "
					,true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// The labels for code set "1594" are the same ones the query resolves into gdstatusname;
		// the view uses them for the status choices.
		Map<String,String> stateMap = udao.getTypeByECode("1594", false);
		request.setAttribute("stateMap", stateMap);
		
		// 当前登录用户信息
		UserCTIBean userBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		request.setAttribute("userinfo", userBean);

		String defaultCname = request.getParameter("defaultCname");
		if (defaultCname != null) {
			boolean isDefault = "1".equals(defaultCname);
		}
		
		request.setAttribute("cname", cname);

		return baseurl+"zworkorderselect";
	}
	@RequestMapping(value=baseurl+"serviceIncomeIndex.ehtm")
	public String serviceIncomeIndex(HttpServletRequest request) {
		String defaultCname = request.getParameter("defaultCname");
		if (defaultCname != null) {
			boolean isDefault = "1".equals(defaultCname);
		}
		return baseurl+"serviceIncomeIndex";
	}
	/**
	 * 统计图
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value=baseurl+"statChart.ehtm")
	public String statChart(HttpServletRequest request, HttpServletResponse response) {
		// Falls back to 1 (per day) when statType is missing or is not an integer.
		int statType = 1;
		String temp= request.getParameter("statType");
		try {
			statType = Integer.parseInt(temp);
		} catch (Exception e) {
		}

		String sqlorder = "";
		
			// Dates are compared and grouped on the first 10 characters of create_time.
			sqlorder = "substr(create_time,1,10)";

		stat1(request, response, statType, sqlorder);
		request.setAttribute("statTitle", "工单数量");
		return "/module/zshare/statChart";
	}
	/**
	 * 图1
	 * 
	 * @param request
	 * @param response
	 * @param statType
	 * @param sqlorder
	 */
	private void stat1(HttpServletRequest request, HttpServletResponse response, int statType, String sqlorder) {
		// statType picks the grouping expression: 1 by day, 2 by week number, 3 by month number, 4
		// by "year-quarter", 5 by year. Each one produces the same key form that createXScale
		// writes into its "key" list.
		String columnWhere = sqlorder;
		String sqlOrder = sqlorder;
		String sqlGroup = "";
		
		switch (statType) {
		case 1:
			sqlGroup = "substr(" + sqlOrder + ",1,10)";
			break;
		case 2:
			sqlGroup = "week(" + sqlOrder + ")";
			break;
		case 3:
			sqlGroup = "month(" + sqlOrder + ")";
			break;
		case 4:
			sqlGroup = "concat(year(" + sqlOrder + "),'-',quarter(" + sqlOrder + "))";
			break;
		case 5:
			sqlGroup = "year(" + sqlOrder + ")";
			break;
		}

		//获得时间区间
		String[] dateSpan = getDateSpan(statType);
		
		
		// Only the axis lists depend on statType and the span; the SQL below uses the same span,
		// so the bars and the axis cover the same dates.
		Map<String, List<String>> xScale = createXScale(dateSpan, statType);
		
		
		String sql = "select count(1) temp01," + sqlGroup + " temp02 from z_workorder where 1=1";
		// Both ends are inclusive and compared as zero-padded yyyy-MM-dd text, which is why
		// getDateSpan normalises its dates.
		sql += " and " + columnWhere + ">='" + dateSpan[0] + "' and " + columnWhere + "<='" + dateSpan[1] + "'";
		sql += " group by " + sqlGroup + " order by " + sqlOrder;
		
		System.out.println(sql);
		
		List<ClientBean> statList = new ArrayList<ClientBean>();
		try {
			statList = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		
		String name = "";
		String num = "";
		int max = 0;
		int count = 0;
		if (xScale != null) {
			List<String> keyList = xScale.get("key");
			List<String> valueList = xScale.get("value");
			int lastNum = 0;
			// Each axis slot takes the count of the first result row whose temp02 equals that
			// slot's key; a slot with no row gets 0. Values are joined in axis order, so the chart
			// shows empty periods instead of skipping them.
			for (int i = 0; i < valueList.size(); i++) {
				lastNum = 0;
				if (!"".equals(name)) {
					name += ",";
				}
				name += valueList.get(i);

				for (int j = 0; j < statList.size(); j++) {
					if (keyList.get(i).equals(statList.get(j).getTemp02())) {
						lastNum += Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				

				if (!"".equals(num)) {
					num += ",";
				}
				num += lastNum;
				if (lastNum > max) {
					max = lastNum;
				}
			}
			count = valueList.size();
		}
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
	}
	/**
	 * 获期开始、结束时间
	 * 
	 * @param statType
	 * @return
	 */
	private String[] getDateSpan(int statType) {
		String[] dateSpan = new String[2];

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar now = Calendar.getInstance();

		switch (statType) {
		// 按天
		case 1:
			if (now.get(Calendar.DAY_OF_MONTH) >= 15) {
				dateSpan[0] = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + "01";
			} else {
				Calendar lastMonth = Calendar.getInstance();
				lastMonth.add(Calendar.MONTH, -1);
				dateSpan[0] = lastMonth.get(Calendar.YEAR) + "-" + (lastMonth.get(Calendar.MONTH) + 1) + "-" + "16";
			}
			break;
		// 按周
		case 2:
			Calendar lastlastMonth = Calendar.getInstance();
			lastlastMonth.add(Calendar.MONTH, -2);
			lastlastMonth.set(Calendar.DAY_OF_MONTH, 1);

			lastlastMonth.set(Calendar.WEEK_OF_YEAR, lastlastMonth.get(Calendar.WEEK_OF_YEAR));
			lastlastMonth.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
			dateSpan[0] = lastlastMonth.get(Calendar.YEAR) + "-" + (lastlastMonth.get(Calendar.MONTH) + 1) + "-"
					+ lastlastMonth.get(Calendar.DAY_OF_MONTH);

			break;
		// 按月
		case 3:
			if (now.get(Calendar.MONTH) + 1 >= 7) {
				dateSpan[0] = now.get(Calendar.YEAR) + "-" + "01" + "-" + "01";
			} else {
				Calendar lastYear = Calendar.getInstance();
				lastYear.add(Calendar.YEAR, -1);
				dateSpan[0] = lastYear.get(Calendar.YEAR) + "-" + "07" + "-" + "01";
			}
			break;
		// 按季
		case 4:
			Calendar lastYear = Calendar.getInstance();
			lastYear.add(Calendar.YEAR, -1);
			dateSpan[0] = lastYear.get(Calendar.YEAR) + "-" + "01" + "-" + "01";
			break;
		// 按年
		case 5:
			Calendar nineYearsAgo = Calendar.getInstance();
			nineYearsAgo.add(Calendar.YEAR, -9);
			dateSpan[0] = nineYearsAgo.get(Calendar.YEAR) + "-" + "01" + "-" + "01";
			break;
		}
		dateSpan[1] = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.DATE);

		// Parsing and reformatting adds zero-padding, so a built string with month 5 and day 3
		// becomes "-05-03". The text comparisons in the SQL depend on this.
		try {
			dateSpan[0] = sdf.format(sdf.parse(dateSpan[0]));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			dateSpan[1] = sdf.format(sdf.parse(dateSpan[1]));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateSpan;
	}
	
	@SuppressWarnings("unused")
	private Map<String, List<String>> createXScale(String[] dateSpan, int statType) {
		List<String> keyList = new ArrayList<String>();
		List<String> valueList = new ArrayList<String>();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		Calendar startCal = Calendar.getInstance();
		Calendar endCal = Calendar.getInstance();
		startCal.setFirstDayOfWeek(Calendar.MONDAY);
		endCal.setFirstDayOfWeek(Calendar.MONDAY);
		try {
			startCal.setTime(sdf.parse(dateSpan[0]));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		try {
			endCal.setTime(sdf.parse(dateSpan[1]));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}

		switch (statType) {
		case 1:

			// If the start day is smaller than the end day, the span lies in one month (start is
			// the 1st), so the axis runs from day 1 to today. Otherwise the start was the 16th of
			// last month, and the axis runs from day 16 to that month's last day and then from day
			// 1 to today. For example, on the 10th the axis ends with 16, …, 31 (or the month's
			// last day), 1, …, 10.
			if (startCal.get(Calendar.DAY_OF_MONTH) < endCal.get(Calendar.DAY_OF_MONTH)) {
				for (int i = startCal.get(Calendar.DAY_OF_MONTH); i <= endCal.get(Calendar.DAY_OF_MONTH); i++) {
					startCal.set(Calendar.DAY_OF_MONTH, i);
					keyList.add(sdf.format(startCal.getTime()).substring(0, 10));
					valueList.add(i + "");
				}
			} else {
				Calendar lastMonth = Calendar.getInstance();
				lastMonth.add(Calendar.MONTH, -1);

				for (int i = 16; i <= lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH); i++) {
					lastMonth.set(Calendar.DAY_OF_MONTH, i);
					keyList.add(sdf.format(lastMonth.getTime()).substring(0, 10));
					valueList.add(i + "");
				}

				for (int i = 1; i <= endCal.get(Calendar.DAY_OF_MONTH); i++) {
					endCal.set(Calendar.DAY_OF_MONTH, i);
					keyList.add(sdf.format(endCal.getTime()).substring(0, 10));
					valueList.add(i + "");
				}
			}
			break;
		case 2:
			// Week keys are bare week numbers matching week() in SQL, labelled "第n周". When the
			// start week is not below the end week, the span crosses the new year, so the axis
			// runs from the start week to the last week of last year and then from week 1 to the
			// current week.
			if (startCal.get(Calendar.WEEK_OF_YEAR) < endCal.get(Calendar.WEEK_OF_YEAR)) {
				for (int i = startCal.get(Calendar.WEEK_OF_YEAR); i <= endCal.get(Calendar.WEEK_OF_YEAR); i++) {
					String weekLabel = "";
					startCal.set(Calendar.WEEK_OF_YEAR, i);
					startCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					weekLabel = (startCal.get(Calendar.MONTH) + 1) + "月" + startCal.get(Calendar.DATE) + "日";
					startCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					weekLabel = weekLabel + "-" + (startCal.get(Calendar.MONTH) + 1) + "月" + startCal.get(Calendar.DATE) + "日";
					keyList.add(i + "");
					valueList.add("第" + i + "周");
				}
			} else {
				Calendar lastYear = Calendar.getInstance();
				lastYear.add(Calendar.YEAR, -1);
				lastYear.set(Calendar.DAY_OF_YEAR, lastYear.getActualMaximum(Calendar.DAY_OF_YEAR));
				int lastWeekOfLastYear = lastYear.get(Calendar.WEEK_OF_YEAR);
				// A December 31 that already counts as week 1 of the next year would end the old
				// year at week 1, so the code steps back seven days to find the real last week.
				if (lastWeekOfLastYear == 1) {
					lastYear.add(Calendar.DATE, -7);
					lastWeekOfLastYear = lastYear.get(Calendar.WEEK_OF_YEAR);
				}

				for (int i = startCal.get(Calendar.WEEK_OF_YEAR); i <= lastWeekOfLastYear; i++) {
					String weekLabel = "";
					startCal.set(Calendar.WEEK_OF_YEAR, i);
					startCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					weekLabel = (startCal.get(Calendar.MONTH) + 1) + "月" + startCal.get(Calendar.DATE) + "日";
					startCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					weekLabel = weekLabel + "-" + (startCal.get(Calendar.MONTH) + 1) + "月" + startCal.get(Calendar.DATE) + "日";
					keyList.add(i + "");
					valueList.add("第" + i + "周");
				}
				for (int i = 1; i <= endCal.get(Calendar.WEEK_OF_YEAR); i++) {
					String weekLabel = "";
					endCal.set(Calendar.WEEK_OF_YEAR, i);
					endCal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
					weekLabel = (endCal.get(Calendar.MONTH) + 1) + "月" + endCal.get(Calendar.DATE) + "日";
					endCal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
					weekLabel = weekLabel + "-" + (endCal.get(Calendar.MONTH) + 1) + "月" + endCal.get(Calendar.DATE) + "日";
					keyList.add(i + "");
					valueList.add("第" + i + "周");
				}
			}
			break;
		case 3:
			// The branch is chosen by comparing the week-of-year of start and end. The first
			// branch lists months from the start month to the current month. The second lists July
			// to December, then January to the current month.
			if (startCal.get(Calendar.WEEK_OF_YEAR) < endCal.get(Calendar.WEEK_OF_YEAR)) {
				for (int i = startCal.get(Calendar.MONTH) + 1; i <= endCal.get(Calendar.MONTH) + 1; i++) {
					keyList.add(i + "");
					valueList.add(i + "月");
				}
			} else {
				for (int i = 7; i <= 12; i++) {
					keyList.add(i + "");
					valueList.add(i + "月");
				}
				for (int i = 1; i <= endCal.get(Calendar.MONTH) + 1; i++) {
					keyList.add(i + "");
					valueList.add(i + "月");
				}
			}
			break;
		case 4:
			for (int i = 1; i <= 4; i++) {
				keyList.add(startCal.get(Calendar.YEAR) + "-" + i);
				valueList.add(startCal.get(Calendar.YEAR) + "年" + i + "季");
			}
			int thisMonth = endCal.get(Calendar.MONTH) + 1;
			// Converts a month into its quarter: month 5 gives 5%3=2, so 5/3+1=2; month 6 gives
			// 6%3=0, so 6/3=2. The axis is all four quarters of last year followed by the quarters
			// of this year up to the current one, with keys in the "year-quarter" form.
			int thisJi = (thisMonth % 3 == 0) ? thisMonth / 3 : thisMonth / 3 + 1;

			for (int i = 1; i <= thisJi; i++) {
				keyList.add(endCal.get(Calendar.YEAR) + "-" + i);
				valueList.add(endCal.get(Calendar.YEAR) + "年" + i + "季");
			}
			break;
		case 5:
			for (int i = startCal.get(Calendar.YEAR); i <= endCal.get(Calendar.YEAR); i++) {
				keyList.add(i + "");
				valueList.add(i + "年");
			}
			break;
		}

		Map<String, List<String>> xScale = new HashMap<String, List<String>>();
		xScale.put("key", keyList);
		xScale.put("value", valueList);
		return xScale;
	}
	@RequestMapping(value=baseurl+"serviceIncomeTree.ehtm")
	public String serviceIncomeTree(HttpServletRequest request) {
		List<TreeBean> xmlTree = null;
		List<SettingBean> clientset = null;
		try {
			xmlTree = authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return baseurl+"serviceIncomeTree";
	}

	
	@RequestMapping(value=baseurl+"serviceIncomeList.ehtm")
	public String serviceIncomeList(HttpServletRequest request) {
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
		
		String c_time = request.getParameter("c_time");
		request.setAttribute("c_time", c_time);
		String c_time_end = request.getParameter("c_time1");
		request.setAttribute("c_time1", c_time_end);
		String cname = request.getParameter("cname");
		request.setAttribute("cname", cname);
		
		String serviceid = request.getParameter("serviceid");
		request.setAttribute("serviceid", serviceid);
		String fkrate = request.getParameter("fkrate");
		request.setAttribute("fkrate", fkrate);

		
		System.out.println(dept_level+":"+id);
		
		// Same node rules as zworkorderList, applied to c.create_use, which holds a user_name, so
		// each user id is turned into a user_name through a subquery on pmt_user.
		String str = "";
		if ("0".equals(type)) {
			if ("0".equals(dept_level) || "1".equals(dept_level)) {
			} else if ("2".equals(dept_level)) {
				str += " and (c.create_use in (select user_name from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"
						+ esc(id) + "' or parent_id='" + esc(id) + "')) or c.create_use in (select user_name from pmt_user where user_id='"+esc(uid)+"')) ";
			} else if ("3".equals(dept_level)) {
				str += " and (c.create_use in (select user_name from pmt_user where dept_id='"
						+ esc(id) + "')  or c.create_use in (select user_name from pmt_user where user_id='"+esc(uid)+"'))";
			} else {
				str = " and ( 1=0  or c.create_use in (select user_name from pmt_user where user_id='"+esc(uid)+"'))";
			}
		} else if ("1".equals(type)) {
			str += " and c.create_use in (select user_name from pmt_user where user_id='"+esc(uid)+"')";
		} else {
			str = " and 1=0";
		}
			// Users whose user_type is "0" only see orders they created themselves.
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			if (userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())) {
				str += " and  c.create_use='"+userCTIBean.getUser_name()+"'";
			}

		DateTs.currDate();
		String workorderFilter = "";
				if (c_time != null && !"".equals(c_time)) {
					workorderFilter += " and substr(c.create_time,1,10)>='" + esc(c_time) + "' ";
				}
				if (c_time_end != null && !"".equals(c_time_end)) {
					workorderFilter += " and substr(c.create_time,1,10)<='" + esc(c_time_end) + "'";
				}


		// workorderFilter and str are both reused in the client-count query below, so every
		// condition added here also limits clientsum.
		if (cname != null && !"".equals(cname)) {
			workorderFilter += " and clientname like '%" + esc(cname) + "%'";
		}
		if (serviceid != null && !"".equals(serviceid)) {
			workorderFilter += " and id ='" + esc(serviceid) + "'";
		}
		// Buckets for the percentage round(ssmonery/ffmonery*100): 0 is exactly 0, 1 is above 0 up
		// to 30, 2 is above 30 up to 50, 3 is above 50 up to 80, 4 is above 80 up to 100, and 5 is
		// exactly 100. A row at 100 therefore matches both bucket 4 and bucket 5.
		if (fkrate != null && !"".equals(fkrate)) {
			if("0".equals(fkrate))
				str+=" and round(ssmonery/ffmonery*100) =0";
			else if("1".equals(fkrate))
				str+=" and round(ssmonery/ffmonery*100) >0 and round(ssmonery/ffmonery*100)<=30 ";
			else if("2".equals(fkrate))
				str+=" and round(ssmonery/ffmonery*100) >30 and round(ssmonery/ffmonery*100)<=50 ";
			else if("3".equals(fkrate))
				str+=" and round(ssmonery/ffmonery*100) >50 and round(ssmonery/ffmonery*100)<=80 ";
			else if("4".equals(fkrate))
				str+=" and round(ssmonery/ffmonery*100) >80 and round(ssmonery/ffmonery*100)<=100 ";
			else if("5".equals(fkrate))
				str+=" and round(ssmonery/ffmonery*100) =100";
		}
		
		// The subselects replace create_use, post_dept, zbdeptid and the five code columns with
		// their display names under the same column names, so the bean fields carry labels rather
		// than codes. rate is the paid-to-due percentage.
		String selectColumns = "id,pro_tid,zxcontext,dfcontext,clientid,clientname,telno,mobile,fax,email,tclid,ffstat,ffmonery,ssmonery,isfp,create_time,create_dept,hfstat,hfdeptid,hflimtime,zbstat,zblimtime,zbcontext,temp1,temp2,temp3,temp4,temp5,post_time,(select real_name from pmt_user where user_name=create_use) create_use,post_use,(select dept_name from pmt_dept where dept_id=post_dept) post_dept"
				+ ",(select dept_name from pmt_dept where dept_id=zbdeptid) zbdeptid"
				+ ",(select name from tot_e_code where p_id=1304 and value=ywtype) ywtype"
				+ ",(select name from tot_e_code where p_id=1514 and value=wttype) wttype"
				+ ",(select name from tot_e_code where p_id=101 and value=qdtype) qdtype"
				+ ",(select name from tot_e_code where p_id=1309 and value=hftype) hftype"
				+ ",(select name from tot_e_code where p_id=1594 and value=gdstatus) gdstatus"
				+ ",round(ssmonery/ffmonery*100) rate "
				;
		// Only rows with ffstat=1 are listed, newest first, and the list is not paged.
		String sql = "select "+selectColumns
				+ " from z_workorder c"
				+ " where 1=1 and ffstat=1 "
				+ " " + workorderFilter+str
						+" order by create_time desc "
				;

		System.out.println(sql); 
		
		int clientsum = 0; //客户数量
		int ordersum = 0 ; //处理工单数量
		double moneysum = 0;
		double factsum = 0;
		String djbhArray ="";
		String factincomeArray ="";
		String moneysumArray ="";
		int max = 0;
		double maxMoneny = 0;
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			List<ZWorkorderBean> list = udao.getListBySql(sql
					, ZWorkorderBean.class);
			request.setAttribute("itemlist", list);
			if(list !=null&& list.size()>0) {
				// ordersum counts the rows of the same query in the database instead of using the
				// list size.
				ordersum = udao.queryFoInt("select count(1) from ("+sql+") a");
				for (ZWorkorderBean obean : list) {
					// moneysum totals ffmonery and factsum totals ssmonery, skipping null or empty
					// values. maxMoneny is the largest single amount of either kind, and it sets
					// the chart scale.
					if(obean.getFfmonery() !=null&& !"".equals(obean.getFfmonery())) {
						moneysum += Double.parseDouble(obean.getFfmonery());
						if(Double.parseDouble(obean.getFfmonery())>maxMoneny) {
							maxMoneny = Double.parseDouble(obean.getFfmonery());
						}
					}
					if(obean.getSsmonery() !=null&& !"".equals(obean.getSsmonery())) {
						factsum += Double.parseDouble(obean.getSsmonery());
						if(Double.parseDouble(obean.getSsmonery())>maxMoneny) {
							maxMoneny = Double.parseDouble(obean.getSsmonery());
						}
					}
					// Each of the three strings ends with a trailing comma, for example "12,15,".
					// A null amount is appended as the text "null".
					djbhArray = djbhArray+obean.getId()+",";
					factincomeArray =factincomeArray+obean.getSsmonery()+",";
					moneysumArray =moneysumArray+obean.getFfmonery()+",";
				}
				// Counts distinct clientid values by grouping the filtered rows per client and
				// then counting the groups.
				clientsum = udao.queryFoInt("select count(1) from (select count(1),clientid from (select clientid from z_workorder c where 1=1 and ffstat=1   "+workorderFilter+str+") a group by clientid) a");
				max = list.size();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// chart axis maximum: largest amount rounded up to the next multiple of 4
		max = (int) maxMoneny;
		// For example, a largest amount of 250.7 truncates to 250, and 250%4=2, so max becomes
		// 252. An amount that is already a multiple of 4, such as 248, still rises to 252, and an
		// empty result gives 4.
		int a = max%4;
		max += (4-a);
		request.setAttribute("clientsum", clientsum);
		request.setAttribute("ordersum", ordersum);
		request.setAttribute("moneysum", moneysum);
		request.setAttribute("factsum", factsum);
		request.setAttribute("djbhArray", djbhArray);
		System.out.println(djbhArray);
		request.setAttribute("factincomeArray", factincomeArray);
		request.setAttribute("moneysumArray", moneysumArray);
		request.setAttribute("max", max);
		return baseurl+"serviceIncomeList";
	}
}
