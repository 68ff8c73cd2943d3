/*
 * Serves the daily-sales query and quality-check screens. Each handler reads request parameters
 * and the "userinfo" UserCTIBean from the session, then builds MySQL text by appending optional
 * filter fragments, with string values passed through sqlEsc. It runs that text through IUtilsDao,
 * DailysalesDao or ImySqlDao and stores the results as request attributes before returning a view
 * name, mostly under baseurl. Several handlers narrow rows by the session user's type, and type
 * "0" is limited to its own records. The quality handlers write through SimpleJdbcTemplate with
 * bound parameters, and saveQualityComplain re-renders the quality list by calling
 * qualityContactRecordQuery directly.
 */
package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.bussiness.BusinessBean;
import com.tordazo.bean.callout.CalledClientBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.crawler.CrawlerLogBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.dailysales.DailysalesStatBean;
import com.tordazo.bean.dailysales.ImpCallsBean;
import com.tordazo.bean.dailysales.QualityComplain;
import com.tordazo.bean.dailysales.QualityInfo;
import com.tordazo.bean.service.worksingle.WorksingleState;
import com.tordazo.cdao.dailysales.DailysalesDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.service.ImySqlDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class DailysalesQueryController {
	/**
	 * Prefix of most view names returned here; for example baseurl + "detailLog" gives
	 * "/module/dailysales/query/detailLog".
	 */
	private static final String baseurl = "/module/dailysales/query/";
	@Autowired
	private IUtilsDao udao;

	@Autowired
	private DailysalesDao dailysalesDaoImpl;

	public DailysalesQueryController() {
	}

	/**
	 * Used by saveQualityInfo and saveQualityComplain, where values are passed as ? parameters
	 * instead of being concatenated into the SQL text.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Supplies the paging call that takes a separate count statement, used by callOutHistory.
	 */
	@Autowired
	private ImySqlDao ImySqlDaoImpl;

	private final Log logger = LogFactory.getLog(getClass());
	/**
	 * These two are the row types handed to getBeanBySql in indexQuality and viewQuality for the
	 * client lookup and the call-log lookup.
	 */
	private Class clientBeanClass = ClientBean.class;
	private Class impCallsBeanClass = ImpCallsBean.class;

	/**
	 * Prepares a value for placement inside a single-quoted SQL literal. It first doubles each
	 * backslash and then doubles each quote, so a'b becomes a''b and a\b becomes a\\b. Null is
	 * returned as null, and string concatenation then writes it as the text null.
	 */
	private static String sqlEsc(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}

	// 客户状态查询
	@RequestMapping("/module/dailysales/query/clientStateQuery.ehtm")
	public String clientStateQuery(
			@ModelAttribute("formBean") ImpCallsBean impCallsBean,
			HttpServletRequest request, HttpServletResponse response) {

		try {
			// 坐席状态
			TreeMap<String, String> astateMap = new TreeMap();
			// Loads the code list whose parent is 1108 into a sorted map for the page; the
			// returned map replaces the empty TreeMap created on the line above.
			astateMap = udao.getTypeByECode("1108", true);
			request.setAttribute("astateMap", astateMap);
			// 客户状态
			TreeMap<String, String> cstateMap = new TreeMap();
			cstateMap = udao.getTypeByECode("1110", true);
			request.setAttribute("cstateMap", cstateMap);
			// The outer query joins the client, the client extension and the derived table coe.
			// Its where clause is added after subQuery closes.
			StringBuffer query = new StringBuffer(
					"select c.contect_state wstate,c.cid,ce.cname,c.contect_state,"
							+ "c.assign_agent,coe.aid,(select real_name from "
							+ "pmt_user where user_id=coe.aid) aname,coe.astate,"
							+ "coe.cstate1,coe.cstate2,ce.telephone,ce.impdate from "
							+ "cmt_client c,cmt_client_expend ce, ( ");
			// coe2 keeps the largest tclid for each cid. Joining coe1 on it leaves one call-log
			// row per client, the one with the highest tclid. The select turns astate and cstate2
			// into names from the code lists 1108 and 1110.
			StringBuffer subQuery = new StringBuffer(
					"select cid,cstate1,aid,(select name from tot_e_code where p_id = 1108 and "
							+ "value=astate ) astate,(select name from tot_e_code where p_id = 1110 and "
							+ "value = cstate2 ) cstate2 from "
							+ "mit_task_calloutlogextend coe1,(select max(tclid) tclid from "
							+ "mit_task_calloutlogextend coesub group by coesub.cid) coe2 "
							+ "where coe1.tclid=coe2.tclid");
			String astate = impCallsBean.getAstate();
			// These filters test the raw code values of coe1, because the name lookup happens only
			// in the select list.
			if (astate != null && !"".equals(astate)) {
				subQuery.append(" and coe1.astate = '" + sqlEsc(astate) + "'");
			}
			String cstate2 = impCallsBean.getCstate2();
			if (cstate2 != null && !"".equals(cstate2)) {
				subQuery.append(" and coe1.cstate2='" + sqlEsc(cstate2) + "'");
			}
			String aid = impCallsBean.getAid();

			if (aid != null && !"".equals(aid)) {
				subQuery.append(" and coe1.aid='" + sqlEsc(aid) + "'");
			}
			// Closes the derived table and starts the outer where clause, so every fragment
			// appended after this point filters the joined client rows.
			subQuery.append(") coe where c.cid=ce.cid and ce.cid=coe.cid");
			// 通过角色类型来判断是否一以坐席登录
			UserCTIBean userBean = new UserCTIBean();
			userBean = (UserCTIBean) request.getSession().getAttribute(
					"userinfo");
			// Type "0" keeps clients whose ce.user_id equals the session user's id. Type "4" keeps
			// the comma-separated ids returned by getUserIdByType. Any other type adds no
			// ownership filter. Ids are inserted without quotes, so they must be numeric text.
			String userType = userBean.getUser_type();
			String userId = userBean.getUser_id();
			// 用户只看自己名下的客户
			if (userType.equals("0")) {
				subQuery.append(" and ce.user_id = " + userId);
			} else if (userType.equals("4")) { // 国际部主管
				String userIds = dailysalesDaoImpl.getUserIdByType(userType);
				subQuery.append(" and ce.user_id in (" + userIds + ") ");
				System.out.println("ce.user_id in (" + userIds + ") ");
			}
			query.append(subQuery);

			// 电话设置
			String telephone = impCallsBean.getTelephone();
			// An exact telephone match on the client extension, not a substring match.
			if (telephone != null && !"".equals(telephone)) {
				query.append(" and ce.telephone='" + sqlEsc(telephone) + "'");
			}
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			// No list is set here directly: the rows go through udao.addListToPage together with
			// the PageBean that is bound to the request.
			udao.addListToPage(pageBean, query.toString(),
					CalledClientBean.class, "cid", false);
		} catch (Exception e) {
			// Any exception is printed, and the view is still returned with whatever attributes
			// were set before the exception.
			e.printStackTrace();
		}
		return baseurl + "clientStateQuery";
	}

	/**
	 * 联系记录查询
	 */
	@RequestMapping("/module/dailysales/query/contactRecordQuery.ehtm")
	public String contactRecordQuery(ModelMap model,
			HttpServletRequest request, HttpServletResponse response) {
		request.setAttribute("currdate", DateTs.currDate());
		String astate = request.getParameter("astate");
		request.setAttribute("astate", astate);

		String cstate1 = request.getParameter("cstate1");
		request.setAttribute("cstate1", cstate1);

		String startdate = request.getParameter("startdate");
		String tag = request.getParameter("tag");
		// With tag "1" and no dates given, the range defaults to DateTs.currDate() plus " 00:00"
		// up to the same day plus " 23:59". Without the tag, the dates stay null or empty and no
		// time filter is added.
		if (startdate == null || "".equals(startdate)) {
			if (tag != null && "1".equals(tag)) {
				startdate = DateTs.currDate() + " 00:00";
			}
		}
		request.setAttribute("startdate", startdate);
		String enddate = request.getParameter("enddate");
		if (enddate == null || "".equals(enddate)) {
			if (tag != null && "1".equals(tag)) {
				enddate = DateTs.currDate() + " 23:59";
			}
		}
		request.setAttribute("enddate", enddate);

		// aid ends up holding a SQL subquery fragment rather than an id. The request attribute
		// "aid" is set to the empty string before the fragment is built.
		String aid = "";
		request.setAttribute("aid", aid);
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("userinfo");
		request.setAttribute("user_type", userCTIBean.getUser_type());
		if (userCTIBean.getUser_type() != null) {
			// 坐席
			if ("0".equals(userCTIBean.getUser_type())) {
				aid = " (select user_id from pmt_user where user_name='"
						+ userCTIBean.getUser_name() + "')";
				request.setAttribute("uname", userCTIBean.getUser_name());
			}
			// 管理员
			if ("1".equals(userCTIBean.getUser_type())) {
				String uname = request.getParameter("uname");
				if (uname != null && !"".equals(uname)) {
					aid = " (select user_id from pmt_user where user_name='"
							+ sqlEsc(uname) + "')";
					request.setAttribute("uname", uname);
				}
			}
		}

		String calltype = request.getParameter("calltype");
		request.setAttribute("calltype", calltype);
		try {
			String tid = request.getParameter("tid");
			request.setAttribute("tid", tid);

			String cid = request.getParameter("cid");
			request.setAttribute("cid", cid);
			String types = request.getParameter("types");
			request.setAttribute("types", types);
			String typeSql = "";
			// types "1" and "2" pick two fixed sets of astate codes; any other value adds no set
			// filter.
			if ("1".equals(types)) {
				typeSql = " and cle.astate in ('1','3','2','4')";
			} else if ("2".equals(types)) {
				typeSql = " and cle.astate in ('9','11','10','12','5','13')";
			}
			// 超链接查询
			String telephone = request.getParameter("telephone");
			if (telephone != null && !"".equals(telephone)) {
				// A substring match: the value is wrapped in % wildcards.
				typeSql = typeSql + " and telephone like '%" + sqlEsc(telephone) + "%'";
			}
			
			// 增加根据部门类型查询
			String dept_type = request.getParameter("dept_type");
			String dept_level = request.getParameter("dept_level");
			String dept_id = request.getParameter("dept_id");

			// Applies only when dept_type is non-empty and dept_level is present. dept_type "1"
			// treats dept_id as an agent id. Otherwise, level "2" with dept_id 7 keeps agents
			// whose department is 7 or has parent 7, and level "3" keeps agents of department 7
			// alone. Levels "0" and "1" add nothing.
			if (dept_type != null && !"".equals(dept_type)  
					&& dept_level != null) {
				// 如果选极的为坐席的话
				if ("1".equals(dept_type)) {
					typeSql = typeSql + "  and cle.aid='" + sqlEsc(dept_id) + "'";
				} else {
					// 当坐席父部门员存在分支的时候
					if (!"0".equals(dept_level) && !"1".equals(dept_level)) {
						// 如果是二级以上部门
						if ("2".equals(dept_level)) {
							typeSql = typeSql
									+ "  and cle.aid in (select user_id from pmt_user where dept_id in (select dept_id from pmt_dept where dept_id='"
									+ sqlEsc(dept_id) + "' or parent_id='" + sqlEsc(dept_id)
									+ "'))  ";
						} else if ("3".equals(dept_level)) {
							typeSql = typeSql
									+ " and cle.aid in (select user_id from pmt_user where dept_id='"
									+ sqlEsc(dept_id) + "') ";
						}
					}
				}
			}

			// Adds, for each call log, the first prt_order djbh, wst_askorder id and qut_wj_result
			// id that share its tclid. limit 0,1 keeps each of these subqueries to a single value.
			String ywSql = ",(select djbh from prt_order where tclid=cle.tclid limit 0,1) dd,(select id from wst_askorder where tclid=cle.tclid limit 0,1) gd,(select id from qut_wj_result where tclid=cle.tclid limit 0,1) wj ";
			// 分页
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			StringBuffer querySql = new StringBuffer();
			// Scalar subqueries attach the client name, agent real name, client STATE, the cstate2
			// name from code list 1902, and counts of emails, SMS and attachments linked by tclid.
			// "where 1=1" lets every optional fragment start with "and". The cstate1 parameter is
			// compared against column cle.cstate2. Times are compared as strings on the first 16
			// characters of calltime.
			querySql.append("select cle.crecordlog, cle.callid,"
					+ "cle.calloutlogflag,cle.tclid,cle.tid, "
					+ "(select cname from cmt_client_expend ce where ce.cid=cle.cid) cname,"
					+ "cle.cid,  (select real_name from pmt_user where user_id = cle.aid) aname,"
					+ "cle.aid, (select STATE from cmt_client where cid=cle.cid) wstate,  cle.calltime calldate,"
					+ "cle.cstate1,cle.telephone, cle.astate astate, (select name from tot_e_code where p_id = 1902 and "
					+ "value = cle.cstate2 ) cstate2, (select count(1) from email_send e where e.tclid=cle.tclid) emailcount, "
					+ "(select count(1) from tot_smslog tot where tot.tclid=cle.tclid) smscount, "
					+ "(select count(1) from z_attach a,z_re_calloutlog r where a.id=r.reid and r.tclid=cle.tclid) attachcount, "
					+ "cle.crecordlog,"
					+ "cle.reservedate,cle.reservetime,"
					+ "(select theircompany from cmt_client_expend where cid=cle.cid) theircompany,"
					+ "(select user_name from pmt_user where user_id=(select assign_agent from cmt_client where cid=cle.cid)) assign_agent_name," 
					+ "(select user_name from pmt_user where user_id=(select oper_user_id from cmt_client where cid=cle.cid)) oper_user_name"
					+ ywSql
					+ " "
					+ "from  mit_task_calloutlogextend cle "
					+ " where 1=1 "
					+ (aid != null && !"".equals(aid) ? " and cle.aid = " + aid
							: "")
					+ (cstate1 != null && !"".equals(cstate1) ? " and cle.cstate2 = '"
							+ sqlEsc(cstate1) + "'"
							: "")
					+ (astate != null && !"".equals(astate) ? " and cle.astate = '"
							+ sqlEsc(astate) + "'"
							: "")
					+ (startdate != null && !"".equals(startdate) ? " and left(cle.calltime,16) >= '"
							+ sqlEsc(startdate) + "'"
							: "")
					+ (enddate != null && !"".equals(enddate) ? " and left(cle.calltime,16) <= '"
							+ sqlEsc(enddate) + "'"
							: "") + typeSql + " order by cle.calltime desc");
			request.setAttribute("calltype", calltype);
			// Fetches the whole matching list with getListBySql and exposes it as
			// callOutHistoryList.
			List<CalledClientBean> callOutHistoryList = udao.getListBySql(
					querySql.toString(), CalledClientBean.class);
			request.setAttribute("callOutHistoryList", callOutHistoryList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "contactRecordQuery";
	}

	/**
	 * 质检联系记录查询
	 */
	@RequestMapping("/module/dailysales/query/qualityContactRecordQuery.ehtm")
	public String qualityContactRecordQuery(
			ImpCallsBean impCallsBean,
			ModelMap model, HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// 坐席状态
			String qualitySql = "select name dptName,value astate from tot_e_code where p_id='1108' ";
			// Both code lists are read as ImpCallsBean rows, with the name aliased as dptName and
			// the value aliased as astate, so the page can build its select boxes.
			List<ImpCallsBean> astateMapList = udao.getListBySql(qualitySql,
					ImpCallsBean.class);
			request.setAttribute("astateMap", astateMapList);
			// 客户状态
			String cstateCodeSql = "select name dptName,value astate from tot_e_code where p_id='1110' ";
			List<ImpCallsBean> cstateMapList = udao.getListBySql(cstateCodeSql,
					ImpCallsBean.class);
			request.setAttribute("cstateMap", cstateMapList);
			request.setAttribute("currdate", DateTs.currDate());

			// Joins every call log to its client, unlike clientStateQuery, which keeps only the
			// latest log per client. The codes in columns astate, cstate1 and cstate2 are replaced
			// by their names from lists 1108, 1109 and 1110.
			StringBuffer query = new StringBuffer(
					"select  c.cid,ce.cname,c.state wstate,c.contect_state,"
							+ "c.assign_agent,coe.aid,(select real_name from pmt_user where user_id = coe.aid) aname,"
							+ "(select name from tot_e_code where p_id = 1108 and value=coe.astate ) astate,"
							+ "(select name from tot_e_code where p_id = 1109 and value = coe.cstate1 ) cstate1,"
							+ "(select name from tot_e_code where p_id = 1110 and value = coe.cstate2 ) cstate2,"
							+ "coe.calltime,coe.telephone,ce.impdate,coe.bussinessone,coe.bussinesstwo,"
							+ "coe.businesschanceid,coe.orderid,coe.questionpaperid,coe.complaintid,coe.callid,coe.qualitytype,coe.complaintype,coe.complaindepict,coe.tclid "
							+ "from cmt_client c, cmt_client_expend ce, mit_task_calloutlogextend coe "
							+ "where c.cid = ce.cid and ce.cid = coe.cid");
			String astate = impCallsBean.getAstate();
			StringBuffer conBuffer = new StringBuffer();
			// 超链接查询
			String crecordlog = request.getParameter("crecordlog");
			String cname = request.getParameter("cname");
			// crecordlog and cname come straight from request parameters and match as substrings.
			if (crecordlog != null && !"".equals(crecordlog)) {
				conBuffer.append(" and coe.crecordlog like '%" + sqlEsc(crecordlog)
						+ "%'");
			}
			if (cname != null && !"".equals(cname)) {
				conBuffer.append(" and ce.cname like '%" + sqlEsc(cname) + "%'");
			}
			if (astate != null && !"".equals(astate)) {
				conBuffer.append(" and coe.astate='" + sqlEsc(astate) + "'");
			}
			String cstate2 = impCallsBean.getCstate2();
			if (cstate2 != null && !"".equals(cstate2)) {
				conBuffer.append(" and coe.cstate2='" + sqlEsc(cstate2) + "'");
			}
			String aid = impCallsBean.getAid();
			if (aid != null && !"".equals(aid)) {
				conBuffer.append(" and coe.aid='" + sqlEsc(aid) + "'");
			}
			// 通过角色类型来判断是否一以坐席登录
			UserCTIBean userBean = new UserCTIBean();
			userBean = (UserCTIBean) request.getSession().getAttribute(
					"userinfo");
			String userType = userBean.getUser_type();
			String userId = userBean.getUser_id();
			// 用户只看自己名下的客户
			if (userType.equals("0")) {
				// Ownership is tested on coe.aid here: type "0" keeps its own calls, and type "4"
				// keeps the calls of the listed users.
				conBuffer.append(" and coe.aid = " + userId);
			} else if (userType.equals("4")) { // 国际部主管
				String userIds = dailysalesDaoImpl.getUserIdByType(userType);
				conBuffer.append(" and coe.aid in (" + userIds + ") ");
				System.out.println("coe.aid in (" + userIds + ") ");
			}
			// 通话时间
			String startdate = request.getParameter("startdate");
			String starttime = request.getParameter("starttime");
			// A date without a time gets "00:00" as the start or "23:59" as the end. For example,
			// a start date alone becomes that date followed by " 00:00", compared as a string
			// against coe.calltime.
			if (startdate != null && !"".equals(startdate)) {
				if (starttime == null || "".equals(starttime)) {
					starttime = "00:00";
				}
				conBuffer.append(" and coe.calltime >='" + sqlEsc(startdate) + " "
						+ sqlEsc(starttime) + "'");
			}
			String enddate = request.getParameter("enddate");
			String endtime = request.getParameter("endtime");
			if (enddate != null && !"".equals(enddate)) {
				if (endtime == null || "".equals(endtime)) {
					endtime = "23:59";
				}
				conBuffer.append(" and coe.calltime<='" + sqlEsc(enddate) + " "
						+ sqlEsc(endtime) + "'");
			}
			// 电话设置
			String telephone = impCallsBean.getTelephone();
			if (telephone != null && !"".equals(telephone)) {
				conBuffer.append(" and coe.telephone='" + sqlEsc(telephone) + "'");
			}
			String cid = request.getParameter("cid");
			if (cid != null && !"".equals(cid)) {
				conBuffer.append(" and coe.cid='" + sqlEsc(cid) + "'");
			}
			// When no condition was added at all, " and 1=2 " makes the query return no rows
			// instead of every call log.
			if (conBuffer == null || conBuffer.length() <= 0) {
				conBuffer.append(" and 1=2 ");
			}
			query.append(conBuffer);

			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, query.toString(), ImpCallsBean.class, " ",
					false);
			request.setAttribute("showType",
					request.getParameter("showType"));
			
			request.setAttribute("curDate", DateTs.currDate());
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The session user is read again outside the try block, so userType reaches the view even
		// when the query block failed.
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("userinfo");
		request.setAttribute("userType", userCTIBean.getUser_type());
		return baseurl + "qualityContactRecordQuery";
	}

	// 公共客户
	@RequestMapping("/module/dailysales/query/publicClientView.ehtm")
	public String publicClientView(
			HttpServletRequest request, HttpServletResponse response) {
		try {
			// Lists clients whose assign_agent is 0. The left joins keep clients with no call log,
			// and their call columns are then null. For each cid, coe2 gives the largest tclid and
			// the total number of logs, so each row shows the client's latest call and how many
			// calls it has.
			String queryPublicClient = "select c.cid,ce.cname,ce.telephone,"
					+ "coe.astate,coe.calltime,coe.aid,coe.aname,coe.contactCount,"
					+ "c.contect_state,c.assign_agent,coe.cstate1,coe.cstate2,"
					+ "ce.impdate from cmt_client c left join cmt_client_expend ce "
					+ "on c.cid=ce.cid left join (select "
					+ "cid,cstate1,cstate2,aid,(select user_name from pmt_user where "
					+ "user_id=aid) aname,(select name from tot_e_code where "
					+ "p_id = 1108 and value=astate )astate,coe1.calltime,coe2.contactCount "
					+ "from mit_task_calloutlogextend coe1,"
					+ "(select max(tclid) tclid,count(*) contactCount from "
					+ "mit_task_calloutlogextend coesub group by coesub.cid) coe2 "
					+ "where coe1.tclid=coe2.tclid ) "
					+ "coe on ce.cid=coe.cid where c.assign_agent=0 ";
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);

			udao.addListToPage(pageBean, queryPublicClient,
					DailysalesStatBean.class, "calltime", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "publicClientView";
	}

	// 经营情况
	@RequestMapping("/module/dailysales/query/runConditionView.ehtm")
	public String runConditionView(HttpServletRequest request,
			HttpServletResponse response) {
		String queryTotal = "select assign_num, contact_num contactCount, "
				+ " contact_client_num, agent_num, succ_num, fail_num from dst_operation ";
		// dst_operation is read into one DailysalesStatBean. contact_num is aliased contactCount
		// to match the bean property.
		DailysalesStatBean dailysalesStatBean = (DailysalesStatBean) udao
				.getBeanBySql(queryTotal, DailysalesStatBean.class);
		request.setAttribute("dailysalesStatBean", dailysalesStatBean);

		StringBuffer queryAgent = new StringBuffer(
				"select assign_agent,  user_name agent_name, dept_id,"
						+ "dept_name, allnum, newnum, contact_client_num, contact_num contactCount, "
						+ "succ_num, fail_num from dst_operation_info where 1=1 ");
		// 根据部门Id查询坐席信息
		String groupId = request.getParameter("groupId");
		// groupId narrows the per-agent rows to one dept_id. It is also echoed back so the page
		// can keep the selection.
		if (groupId != null && !"".equals(groupId)) {
			queryAgent.append(" and dept_id = '" + sqlEsc(groupId) + "'");
		}

		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try {
			udao.addListToPage(pageBean, queryAgent.toString(),
					DailysalesStatBean.class, "", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("groupId", groupId);
		return baseurl + "runCondtionView";
	}

	@RequestMapping("/module/dailysales/query/myWorkInfo.ehtm")
	public String myWorfInfo(HttpServletRequest request,
			HttpServletResponse response) {
		// workType later chooses the view. Its value "agent" also replaces the date filter on
		// business and crawler counts with an ownership-only filter.
		String workType = request.getParameter("workType");
		UserCTIBean userBean = (UserCTIBean) request.getSession().getAttribute(
				"userinfo");
		String userId = userBean.getUser_id();
		// 查询条件
		String queryTime = request.getParameter("day");// 0：当天;1：昨天;2：本周;3;本月;4：本年
		// 对于日期处理计算
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String startTime = "";
		String endTime = "";
		String whereSql = "";
		String crawlerWhereSql = "";// 网路营销
		// 订单日期处理
		StringBuffer orderWhSql = new StringBuffer();
		// 网电营销日期统计
		StringBuffer whereSqlClient = new StringBuffer();
		// 如果日期为空，默认为0
		if (queryTime == null || "".equals(queryTime)) {
			queryTime = "0";
		}
		if (queryTime != null && !"".equals(queryTime)) {
			int time = Integer.parseInt(queryTime);
			switch (time) {
			// 当天工作情况
			case 0:
				// Day 0 formats today on the JVM clock. Each period fills four fragments: business
				// chances by mexp.thealltime, crawler records by mexp.thealltime, call logs by
				// coe.CALLTIME, and orders by rq. All of them compare at day granularity through
				// date_format.
				startTime = sdf.format(new Date());
				// 商机
				whereSql = "and "
						+ " date_format(mexp.thealltime, '%Y-%m-%d') = date_format('"
						+ startTime + "', '%Y-%m-%d')";
				// 网路营销
				crawlerWhereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') = date_format('"
						+ startTime + "','%Y-%m-%d') ";
				// 网电营销
				whereSqlClient.append(" and date_format(coe.CALLTIME,'%Y-%m-%d') = date_format('"
						+ startTime + "','%Y-%m-%d')");
				// 交易和投诉
				orderWhSql.append(" and date_format(rq,'%Y-%m-%d') = date_format('"
						+ startTime + "','%Y-%m-%d')");
				break;
			case 1:
				// 查询昨天的具体时间。。。。。。
				startTime = udao
						.queryFoString("select date_format(date_format(now() ,'%Y-%m-%d') - interval 1 second,'%Y-%m-%d')");
				// 商机
				whereSql = "and "
						+ " date_format(mexp.thealltime, '%Y-%m-%d') = date_format('"
						+ startTime + "', '%Y-%m-%d')";
				// 网路营销
				crawlerWhereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') = date_format('"
						+ startTime + "','%Y-%m-%d')";
				whereSqlClient.append(" and date_format(coe.CALLTIME,'%Y-%m-%d') = date_format('"
						+ startTime + "','%Y-%m-%d')");
				// 交易和放弃
				orderWhSql.append(" and date_format(rq,'%Y-%m-%d') = date_format('"
						+ startTime + "','%Y-%m-%d')");
				break;
			case 2:
				// 计算本周日期
				startTime = udao
						.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-0) ");
				endTime = udao
						.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-7)");
				// 商机
				whereSql = "and "
						+ " date_format(mexp.thealltime, '%Y-%m-%d') >= date_format('"
						+ startTime
						+ "', '%Y-%m-%d') and "
						+ "date_format(mexp.thealltime, '%Y-%m-%d') <= date_format('"
						+ endTime + "', '%Y-%m-%d') ";
				// 网路营销
				crawlerWhereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') >= date_format('"
						+ startTime
						+ "','%Y-%m-%d') and "
						+ "date_format(mexp.thealltime,'%Y-%m-%d') <= date_format('"
						+ endTime + "','%Y-%m-%d') ";
				// 网电营销
				whereSqlClient.append(" and date_format(coe.CALLTIME,'%Y-%m-%d') >= date_format('"
						+ startTime
						+ "','%Y-%m-%d') and "
						+ "date_format(coe.CALLTIME,'%Y-%m-%d') <= date_format('"
						+ endTime + "','%Y-%m-%d')");
				// 交易和放弃
				orderWhSql.append(" and date_format(rq,'%Y-%m-%d') >= date_format('"
						+ startTime
						+ "','%Y-%m-%d') "
						+ "and date_format(rq,'%Y-%m-%d') <= date_format('"
						+ endTime + "','%Y-%m-%d') ");
				break;
			case 3:
				// 本月
				startTime = udao
						.queryFoString("select date_format(now(),'%Y-%m-%d') - interval date_format(now(),'%d') -1 day");
				endTime = udao
						.queryFoString("select date_format(last_day(now()),'%Y-%m-%d')");
				// 商机
				whereSql = "and "
						+ " date_format(mexp.thealltime, '%Y-%m-%d') >= date_format('"
						+ startTime
						+ "', '%Y-%m-%d') and "
						+ " date_format(mexp.thealltime, '%Y-%m-%d') <= date_format('"
						+ endTime + "', '%Y-%m-%d') ";
				// 网路营销
				crawlerWhereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') >= date_format('"
						+ startTime
						+ "','%Y-%m-%d') and "
						+ "date_format(mexp.thealltime,'%Y-%m-%d') <= date_format('"
						+ endTime + "','%Y-%m-%d') ";
				// 网电营销
				whereSqlClient.append(" and date_format(coe.CALLTIME,'%Y-%m-%d') >= date_format('"
						+ startTime
						+ "','%Y-%m-%d') and "
						+ "date_format(coe.CALLTIME,'%Y-%m-%d') <= date_format('"
						+ endTime + "','%Y-%m-%d')");
				// 交易和放弃
				orderWhSql.append(" and date_format(rq,'%Y-%m-%d') >= date_format('"
						+ startTime
						+ "','%Y-%m-%d') "
						+ "and date_format(rq,'%Y-%m-%d') <= date_format('"
						+ endTime + "','%Y-%m-%d') ");
				break;
			case 4:
				SimpleDateFormat yearFormat = new SimpleDateFormat("yyyy");
				// 年初到年末
				try {
					// The start is January 1 of the current year. The end comes from
					// DateUtil.getLastDay applied to December 1 of that year. If that call throws,
					// all four fragments stay empty and the counts cover all dates. This case then
					// falls into default, which only breaks.
					startTime = yearFormat.format(new Date()) + "-01-01";
					endTime = DateUtil.getLastDay(yearFormat.format(new Date())
							+ "-12-01");
					// 商机
					whereSql = "and "
							+ " date_format(mexp.thealltime, '%Y-%m-%d') >= date_format('"
							+ startTime
							+ "', '%Y-%m-%d') and "
							+ " date_format(mexp.thealltime, '%Y-%m-%d') <= date_format('"
							+ endTime + "', '%Y-%m-%d') ";
					// 网路营销
					crawlerWhereSql = " and date_format(mexp.thealltime,'%Y-%m-%d') >= date_format('"
							+ startTime
							+ "','%Y-%m-%d') and "
							+ "date_format(mexp.thealltime,'%Y-%m-%d') <= date_format('"
							+ endTime + "','%Y-%m-%d') ";
					// 网电营销
					whereSqlClient
							.append(" and date_format(coe.CALLTIME,'%Y-%m-%d') >= date_format('"
									+ startTime
									+ "','%Y-%m-%d') and "
									+ "date_format(coe.CALLTIME,'%Y-%m-%d') <= date_format('"
									+ endTime + "','%Y-%m-%d')");
					// 交易和放弃
					orderWhSql
							.append(" and date_format(rq,'%Y-%m-%d') >= date_format('"
									+ startTime
									+ "','%Y-%m-%d') "
									+ "and date_format(rq,'%Y-%m-%d') <= date_format('"
									+ endTime + "','%Y-%m-%d') ");
				} catch (Exception e) {
					e.printStackTrace();
				}
			// Any day value outside 0 to 4 leaves every date fragment empty.
			default:
				break;
			}
		}
		// 查询商机
		String fromSql = "";
		String crawlerFromSql = "";
		// 条件
		if (userBean != null && userBean.getUser_type() != null
				&& "0".equals(userBean.getUser_type())) {
			fromSql = ", mit_business_user u ";
			crawlerFromSql = ", mit_crawlerlog_user u ";
			if (workType != null && "agent".equals(workType)) {
				whereSql = " and u.rwid = m.id and u.userid=" + userBean.getUser_id();
				crawlerWhereSql = " and u.rwid = m.linkid and u.userid="
						+ userBean.getUser_id();
			}else{
				whereSql += " and u.rwid = m.id and u.userid=" + userBean.getUser_id();
				crawlerWhereSql += " and u.rwid = m.linkid and u.userid="
						+ userBean.getUser_id();
			}
		}
		// 商机
		StringBuffer queryChance = new StringBuffer(
				"select count(-1) bssum,"
						+ " count(case when m.cstate = 0 then (select count(-1) from mit_sale_chance c where c.cstate = 0) end) undistributed,"
						+ "count(case when m.cstate = 1 then (select count(-1) from mit_sale_chance c where c.cstate = 1) end) nocontact,"
						+ " count(case when m.cstate = 2 then (select count(-1) from mit_sale_chance c where c.cstate = 2) end) followupof,"
						+ " count(case when m.cstate = 3 then  (select count(-1) from mit_sale_chance c where c.cstate = 3) end) transaction,"
						+ " count(case when m.cstate = 4 then  (select count(-1) from mit_sale_chance c where c.cstate = 4) end) refusal,"
						+ " count(case when m.cstate = 5 then  (select count(-1) from mit_sale_chance c where c.cstate = 5) end) endSum"
						+ " from mit_sale_chance_exp mexp, mit_sale_chance m "
						+ fromSql + "where mexp.hid = m.id ");

		if (!"".equals(whereSql)) {
			queryChance.append(whereSql);
		}

		System.out.println(queryChance.toString());
		
		BusinessBean businessBean = (BusinessBean) udao.getBeanBySql(
				queryChance.toString(), BusinessBean.class);
		request.setAttribute("businessBean", businessBean);
		// 待分配
		int undistributed = udao
				.queryFoInt("select count(-1) from mit_sale_chance_exp mexp, mit_sale_chance m " + fromSql + " where mexp.hid = m.id and m.cstate = 0 "
						+ whereSql);
		request.setAttribute("undistributed", undistributed);

		// 网路营销
		String querySql = "select count(-1) cssum,"
				+ " count(case when m.wstaet = 0 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 0) end) undistributed,"
				+ " count(case when m.wstaet = 1 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 1) end) nocontact,"
				+ " count(case when m.wstaet = 2 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 2) end) followupof,"
				+ " count(case when m.wstaet = 3 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 3) end) transaction,"
				+ " count(case when m.wstaet = 4 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 4) end) refusal,"
				+ " count(case when m.wstaet = 5 then (select count(-1) from cmt_crawlerlog c where c.wstaet = 5) end) endSum"
				+ " from cmt_crawlerlog_expend mexp, cmt_crawlerlog m "
				+ crawlerFromSql
				+ " where  mexp.linkid = m.linkid "
				+ crawlerWhereSql + " " ;
		System.out.println(querySql);
		CrawlerLogBean crawLerLogStais = (CrawlerLogBean) udao
				.getBeanBySql(querySql, CrawlerLogBean.class);

		int crawlerUndistributed = udao
				.queryFoInt("select count(-1) from cmt_crawlerlog_expend mexp, cmt_crawlerlog m " + crawlerFromSql + " where mexp.linkid = m.linkid and wstaet=0 "
						+ crawlerWhereSql);
		request.setAttribute("undistributed1", crawlerUndistributed);
		request.setAttribute("crawLerLogStais", crawLerLogStais);

		// 获取网电营销数据
		StringBuffer queryMyWorkInfo = new StringBuffer(
				"select pu.user_id assign_agent,pu.user_name agent_name, "
						+ "(select count(*) from cmt_client c where c.assign_agent=pu.user_id) allnum, "
						+ "(select count(*) from cmt_client c where c.assign_agent=pu.user_id  and c.contect_state=0) newnum,"
						+ " (select count(*) from cmt_client c where c.assign_agent=pu.user_id  and c.contect_state=1) follow_num, "
						+ "sum(if(coe.CSTATE1=1,1,0)) succ_num, "
						+ "sum(if(coe.CSTATE1=3,1,0)) fail_num, "
						+ "sum(if(coe.astate=11,0,1)) contactcount "
						+ "from pmt_user pu left join mit_task_calloutlogextend coe  on pu.user_id=coe.aid where 1=1 ");

		// 查询条件
		if (userId != null && !"".equals(userId)) {
			queryMyWorkInfo.append(" and pu.user_id = " + userId);
		} else {
			String userType = userBean.getUser_type();
			if(userType != null && "0".equals(userType)){
				 queryMyWorkInfo.append(" and pu.user_id="+userId);
			}
		}
		// Adds the call-log date range built for the chosen period.
		if (whereSqlClient != null && whereSqlClient.length() != 0) {
			queryMyWorkInfo.append(whereSqlClient);
		}
		queryMyWorkInfo.append(" group by pu.user_id,pu.user_name");
		System.out.println(queryMyWorkInfo);
		DailysalesStatBean dailysalesStatBean = new DailysalesStatBean();
		dailysalesStatBean = (DailysalesStatBean) udao.getBeanBySql(
				queryMyWorkInfo.toString(), DailysalesStatBean.class);
		request.setAttribute("myWorkInfo", dailysalesStatBean);
		// 事务信息 (工单、投诉)
		String queryWorkSingle = "select "
				+ "sum(if(wcstate=1,1,0)) noAudit,"
				+ "sum(if(wcstate=24,1,0)) noSecondAudit,"
				+ "sum(if(wcstate=5,1,0)) noReplay,"
				+ "sum(if(wcstate=7,1,0)) noTalkback,"
				+ "sum(if(wcid=2,1,0)) asksingleCount,"
				+ "sum(if(wcid=4,1,0)) complaintCount " + "from wst_stateoperate";
		WorksingleState worksingleState = (WorksingleState) udao.getBeanBySql(
				queryWorkSingle, WorksingleState.class);
		// SUM over zero rows gives NULL. A null bean, or a null asksingleCount, is therefore
		// replaced by a fresh bean before it reaches the view.
		if (worksingleState == null) {
			worksingleState = new WorksingleState();
		}
		if (worksingleState != null && worksingleState.getAsksingleCount() == null) {
			worksingleState = new WorksingleState();
		}
		request.setAttribute("worksingleState", worksingleState);
		String username = userBean.getUser_name();
		String usertype = userBean.getUser_type();
		// 订单信息
		StringBuffer sqlOrder = new StringBuffer();
		// Order counts by ddzt code over prt_order, narrowed by the rq date fragment.
		sqlOrder.append("select sum(if(t.ddzt='01',1,0)) fail_num,"
				+ "sum(if(t.ddzt='02',1,0)) assign_num,"
				+ "sum(if(t.ddzt='12',1,0)) succ_num"
				+ " from prt_order t where djbh>=0 ");

		if (orderWhSql != null && !"".equals(orderWhSql)) {
			sqlOrder.append(orderWhSql);
		}
		// An agent (type "0") sees only orders whose creatperson is its own user_name.
		if (username != null && !"".equals(username) && "0".equals(usertype)) {
			sqlOrder.append(" and t.creatperson = '" + username + "'");
		}
		DailysalesStatBean orderBean = (DailysalesStatBean) udao.getBeanBySql(
				sqlOrder.toString(), DailysalesStatBean.class);
		// Handled the same way as the work-order bean: a null result or a null succ_num gives a
		// fresh bean.
		if (orderBean == null) {
			orderBean = new DailysalesStatBean();
		}
		if (orderBean != null && orderBean.getSucc_num() == null) {
			orderBean = new DailysalesStatBean();
		}
		request.setAttribute("myOrderBean", orderBean);
		request.setAttribute("queryTime", queryTime);
		// "will" selects willWorkInfo, "agent" selects agent_daily_work, and anything else selects
		// agentDailyWorkByDaily. queryTime is echoed so the page can show the chosen period.
		if (workType != null && !"".equals(workType)) {
			if (workType.equals("will")) {
				return baseurl + "willWorkInfo";
			} else if ("agent".equals(workType)) {
				return "/module/mywork/manage/agent_daily_work";
			}
		}
		return "/module/mywork/manage/agentDailyWorkByDaily";
	}

	@RequestMapping("/module/dailysales/query/dailyMonitor.ehtm")
	public String dailyMonitor(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// Starts from the code list 1108 and left-joins outbound logs (calltype 2) by numeric
			// code value. Because calltype is tested in the join condition, codes with no calls
			// still appear, with callcount 0.
			StringBuffer monitorQuery = new StringBuffer(
					"select name astate,count(ce.astate) callcount from "
							+ "tot_e_code e left join mit_task_calloutlogextend ce on (e.value+0)=(ce.astate+0) and calltype=2 "
							+ "where e.p_id=1108 ");
			monitorQuery.append(" group by value,name ");
			List astateList = udao.getListBySql(monitorQuery.toString(),
					CalledClientBean.class);
			request.setAttribute("astateList", astateList);

			// 每小时的通话情况
			StringBuffer calloutSumQuery = new StringBuffer(
					"select date_format(ce.calltime,'%m-%d %H') calldate, count(*) callcount "
							+ "from mit_task_calloutlogextend ce  where calltype=2 ");

			calloutSumQuery
					.append(" group by date_format(ce.calltime,'%m-%d %H') ");
			List calloutSum = udao.getListBySql(calloutSumQuery.toString(),
					CalledClientBean.class);
			request.setAttribute("calloutList", calloutSum);

			// 每小时成交情况 cstate2 =11
			StringBuffer orderSumQuery = new StringBuffer(
					"select "
							+ " date_format(ce.calltime,'%m-%d %H') calldate, count(*) callcount "
							+ " from mit_task_calloutlogextend ce  where ce.cstate2 =11 and ce.calltype=2 ");
			orderSumQuery
					.append(" group by date_format(ce.calltime,'%m-%d %H')");
			List orderSumList = udao.getListBySql(orderSumQuery.toString(),
					CalledClientBean.class);
			request.setAttribute("orderSumList", orderSumList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "dailysaleMonitor";
	}

	// 分组树
	@RequestMapping("/module/dailysales/query/getDeptTree.ehtm")
	public String getDeptTree(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// Loads every department row for the group tree view.
			String queryDept = "select * from pmt_dept ";
			List deptList = udao.getListBySql(queryDept, DeptBean.class);
			request.setAttribute("deptList", deptList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "agentGroupTree";
	}

	/**
	 * Has no request mapping and returns the base path itself.
	 */
	public String showAgentStateTotal(HttpServletRequest request, HttpServletResponse response) {
		return baseurl;
	}

	@RequestMapping("/module/dailysales/query/seeOperation.ehtm")
	public String seeOperation(HttpServletRequest request, ModelMap model) {
		String sql = "select * from dst_operation";
		// dst_operation supplies one summary bean, and dst_operation_info supplies the paged rows
		// with "assign_agent" and true as the remaining paging arguments.
		DailysalesAssignBean daBean = (DailysalesAssignBean) udao.getBeanBySql(
				sql, DailysalesAssignBean.class);
		String querysql = "select * from dst_operation_info";
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try {
			udao.addListToPage(pageBean, querysql, DailysalesAssignBean.class,
					"assign_agent", true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		model.addAttribute("daBean", daBean);
		return baseurl + "seeOperation";
	}

	@RequestMapping("/module/dailysales/query/detailLog.ehtm")
	public String detailLog(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			String logId = request.getParameter("logId");
			// The list SQL for the chosen logId is built by DailysalesDao.getClientByAssignIdSql
			// and then paged like the other lists.
			String queryClientString = dailysalesDaoImpl
					.getClientByAssignIdSql(logId);
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			udao.addListToPage(pageBean, queryClientString,
					DailysalesAssignBean.class, "assign_agent", true);
			String logtag = request.getParameter("logtag");
			request.setAttribute("logtag", logtag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "detailLog";
	}

	/**
	 * 联系历史查询和补充客户资料中的联系历史
	 */
	@RequestMapping("/module/dailysales/query/callOutHistory.ehtm")
	public String callOutHistory(HttpServletRequest request,
			HttpServletResponse response) {
		String calltype = request.getParameter("calltype");
		request.setAttribute("calltype", calltype);
		String resposeUrl = baseurl + "calloutHistoryList";
		// calltype "daily" selects the calloutHistory view, which is used inside the client detail
		// form. It also skips the agent ownership filter and the cname column below.
		if (calltype != null && !"".equals(calltype) && "daily".equals(calltype)) {// 补充客户资料中的联系记录
			resposeUrl = baseurl + "calloutHistory";
		}
		try {
			String tid = request.getParameter("tid");
			request.setAttribute("tid", tid);

			String cid = request.getParameter("cid");
			request.setAttribute("cid", cid);

			String aid = request.getParameter("aid");
			request.setAttribute("aid", aid);

			String types = request.getParameter("types");
			request.setAttribute("types", types);

			String cstate1 = request.getParameter("cstate1");
			String astate = request.getParameter("astate");
			String startdate = request.getParameter("startdate");
			String enddate = request.getParameter("enddate");
			String telephone = request.getParameter("telephone");
			String typeSql = "";
			// cid and aid here are exact matches on the call log. As in contactRecordQuery, the
			// cstate1 parameter filters column cle.cstate2.
			if (cid != null && !"".equals(cid)) {
				typeSql = typeSql + " and cle.cid = '" + sqlEsc(cid)  + "'";
			}
			if (aid != null && !"".equals(aid)) {
				typeSql = typeSql + " and cle.aid = '" + sqlEsc(aid)  + "'";
			}
			if (cstate1 != null && !"".equals(cstate1)) {
				typeSql = typeSql + " and cle.cstate2 = '" + sqlEsc(cstate1) + "'";
			}
			if (astate != null && !"".equals(astate)) {
				typeSql = typeSql + " and cle.astate = '" + sqlEsc(astate) + "'";
			}
			if (startdate != null && !"".equals(startdate)) {
				typeSql = typeSql + " and left(cle.calltime,16) >= '"
						+ sqlEsc(startdate) + "'";
			}
			if (enddate != null && !"".equals(enddate)) {
				typeSql = typeSql + "and left(cle.calltime,16) <= '" + sqlEsc(enddate)
						+ "'";
			}
			if (telephone != null && !"".equals(telephone)) {
				// The telephone value matches as a substring of either telephone or cstate1type.
				typeSql = typeSql + " and (telephone like '%" + sqlEsc(telephone)
						+ "%' or cstate1type like '%" + sqlEsc(telephone) + "%') ";
			}
			// 超链接查询
			if ("1".equals(types)) {
				typeSql = typeSql + " and cle.astate in ('1','3','2','4')";
			} else if ("2".equals(types)) {
				typeSql = typeSql + " and cle.astate in ('9','11','10','12','5','13')";
			}
			String cnamesql = "";
			// For non-daily calls, an agent (type "0") sees only its own logs, and the client name
			// is added as a column. cnamesql carries its own trailing comma, so the select list
			// stays well formed when it is empty.
			if (calltype == null || "".equals(calltype)
					|| !"daily".equals(calltype)) {
				UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
						.getAttribute("userinfo");
				if (userCTIBean.getUser_type() != null
						&& "0".equals(userCTIBean.getUser_type())) {
					typeSql = typeSql + " and  cle.aid='"
							+ userCTIBean.getUser_id() + "'";
				}
				cnamesql = "(select cname from cmt_client_expend ce where ce.cid=cle.cid) cname,";
			}
			
			// 增加根据部门类型查询
			String dept_type = request.getParameter("dept_type");
			String dept_level = request.getParameter("dept_level");
			String dept_id = request.getParameter("dept_id");

			if (dept_type != null && !"".equals(dept_type)  
					&& dept_level != null) {
				// 如果选极的为坐席的话
				if ("1".equals(dept_type)) {
					typeSql = typeSql + "  and cle.aid='" + sqlEsc(dept_id) + "'";
				} else {
					// 当坐席父部门员存在分支的时候
					if (!"0".equals(dept_level) && !"1".equals(dept_level)) {
						// 如果是二级以上部门
						if ("2".equals(dept_level)) {
							typeSql = typeSql
									+ "  and cle.aid in (select user_id from pmt_user where dept_id in (select dept_id from pmt_dept where dept_id='"
									+ sqlEsc(dept_id) + "' or parent_id='" + sqlEsc(dept_id)
									+ "'))  ";
						} else if ("3".equals(dept_level)) {
							typeSql = typeSql
									+ " and cle.aid in (select user_id from pmt_user where dept_id='"
									+ sqlEsc(dept_id) + "') ";
						}
					}
				}
			}
			// 分页
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			StringBuffer querySql = new StringBuffer();	
			// Selects the location fields, call details, code names and message counts, plus the
			// id lists orderid, complaintid, questionpaperid, bussinessone and businesschanceid.
			// These lists are rewritten below.
			querySql.append("select cre_address,cre_longitude,cre_latitude,address_image,cle.callid,"
					+ "cle.calloutlogflag,cle.tclid,cle.tid,"
					+ cnamesql + " cle.cid, "
					+ " (select real_name from pmt_user where user_id = cle.aid) aname,"
					+ "  cle.aid," + " (select STATE from cmt_client where "
					+ "cid=cle.cid) wstate, "
					+ " cle.calltime calldate,cle.cstate1,cle.telephone,"
					+ " cle.astate astate,"
					+ " (select name from tot_e_code where p_id = 1902 and"
					+ " value = cle.cstate2 ) cstate2,"
					+ " (select count(1) from email_send where tclid=cle.tclid) emailcount,"
					+ " (select count(1) from tot_smslog where tclid=cle.tclid) smscount,"
					+ " cle.crecordlog"
					+ " ,cle.reservedate,cle.reservetime,cstate1type,bussinessone,bussinesstwo,"
					+ "businesschanceid,orderid,questionpaperid,complaintid "+ " "
					+ "from  mit_task_calloutlogextend cle " + " where  1=1 "
					+ typeSql + " order by cle.calltime desc");
			// 查询分页列表
			request.setAttribute("calltype", calltype);
			// The count statement reuses typeSql so the total matches the paged rows. It has no
			// order by because only the number is needed.
			String countsql = "select count(1) from mit_task_calloutlogextend cle  where 1=1 " + typeSql;
			List<CalledClientBean> callOutHistoryList = ImySqlDaoImpl.addListToPage(pageBean, countsql , querySql.toString(),
					CalledClientBean.class, "", false);

			// Each non-empty id list other than "0" is split on commas and rebuilt as clickable
			// anchors. For example, orderid "12,15" becomes two getOrderDetail links joined by a
			// comma; substring(1) drops the leading comma added before the first link.
			if (callOutHistoryList != null && callOutHistoryList.size() > 0) {
				for (CalledClientBean ccbean : callOutHistoryList) {
					if (ccbean.getOrderid() != null
							&& !"".equals(ccbean.getOrderid())
							&& !"0".equals(ccbean.getOrderid())) {// 订单
						String[] orderArray = ccbean.getOrderid().split(",");
						String orderStr = "";
						for (int i = 0; i < orderArray.length; i++) {
							orderStr += ","
									+ "<a style='cursor: pointer;text-decoration: underline;' onclick='getOrderDetail("
									+ (orderArray[i]) + ")'>" + orderArray[i]
									+ "</a>";
						}
						if (!"".equals(orderStr)) {
							ccbean.setOrderid(orderStr.substring(1));
						}
					}
					if (ccbean.getComplaintid() != null
							&& !"".equals(ccbean.getComplaintid())
							&& !"0".equals(ccbean.getComplaintid())) {// 工单
						String[] gdArray = ccbean.getComplaintid().split(",");
						String gdStr = "";
						for (int i = 0; i < gdArray.length; i++) {
							gdStr += ","
									+ "<a style='cursor: pointer;text-decoration: underline;' onclick='getGdDetail("
									+ (gdArray[i]) + ")'>" + gdArray[i]
									+ "</a>";
						}
						if (!"".equals(gdStr)) {
							ccbean.setComplaintid(gdStr.substring(1));
						}
					}
					if (ccbean.getQuestionpaperid() != null
							&& !"".equals(ccbean.getQuestionpaperid())
							&& !"0".equals(ccbean.getQuestionpaperid())) {// 问卷
						// Questionnaire links also pass the row's aid to getQuestDetail.
						String[] questArray = ccbean.getQuestionpaperid()
								.split(",");
						String questStr = "";
						for (int i = 0; i < questArray.length; i++) {
							questStr += ","
									+ "<a style='cursor: pointer;text-decoration: underline;' onclick='getQuestDetail("
									+ (questArray[i]) + "," + ccbean.getAid()
									+ ")'>" + questArray[i] + "</a>";
						}
						if (!"".equals(questStr)) {
							ccbean.setQuestionpaperid(questStr.substring(1));
						}
					}
					if (ccbean.getBussinessone() != null
							&& !"".equals(ccbean.getBussinessone())
							&& !"0".equals(ccbean.getBussinessone())) {// 附件
						// bussinessone is treated as a list of file ids and opened through
						// getFileDetail.
						String[] fileArray = ccbean.getBussinessone()
								.split(",");
						String filetStr = "";
						for (int i = 0; i < fileArray.length; i++) {
							filetStr += ","
									+ "<a style='cursor: pointer;text-decoration: underline;' onclick='getFileDetail("
									+ (fileArray[i]) + ")'>" + fileArray[i]
									+ "</a>";
						}
						if (!"".equals(filetStr)) {
							ccbean.setBussinessone(filetStr.substring(1));
						}
					}
				}
			}
			request.setAttribute("callOutHistoryList", callOutHistoryList);

			// 统计近30天通话情况(start)
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			// 往前推30天的时间
			Calendar minDate = Calendar.getInstance();
			Calendar maxDate = Calendar.getInstance();
			// 30天内的所有日期
			String[] names = new String[30];
			Calendar thisDate = Calendar.getInstance();
			// Formatting and reparsing cuts the current time down to midnight, so the slot dates
			// compare exactly with call dates parsed the same way.
			thisDate.setTime(sdf.parse(sdf.format(thisDate.getTime())));// 初始化日期为当前日
			Calendar[] nameDates = new Calendar[30];
			// Walks backwards from today: slot 29 is today and slot 0 is 29 days earlier. Each
			// label is the day of the month followed by 日. Setting DATE to one less lets Calendar
			// roll back across month boundaries.
			for (int i = 29; i >= 0; i--) {
				// 30天内的最新的日期（当天）
				if (i == 29) {
					maxDate.setTime(thisDate.getTime());
				}
				// 30天内的最旧的日期（29天前）
				if (i == 0) {
					minDate.setTime(thisDate.getTime());
				}
				// 日期日（dd）
				names[i] = thisDate.get(Calendar.DATE) + "日";
				nameDates[i] = Calendar.getInstance();
				nameDates[i].setTime(thisDate.getTime());
				// 往前推一天
				thisDate.set(Calendar.DATE, thisDate.get(Calendar.DATE) - 1);
			}
			// 统计30天的数据
			String name = "";
			String num = "";
			int max = 0;
			int count = 0;
			// 日期js格式
			for (int i = 0; i < names.length; i++) {
				if (!name.equals("")) {
					name += ",";
				}
				name += names[i];
			}
			// 统计数
			int[] nums = new int[30];
			Calendar dateTemp = Calendar.getInstance();
			for (int i = 0; callOutHistoryList != null
					&& i < callOutHistoryList.size(); i++) {
				CalledClientBean ccb = callOutHistoryList.get(i);
				try {
					// parse reads the leading yyyy-MM-dd of calldate and ignores any time after
					// it, which gives midnight of the call day. Rows whose date cannot be parsed
					// are skipped.
					dateTemp.setTime(sdf.parse(ccb.getCalldate()));
				} catch (Exception e) {
					continue;
				}
				// Calls inside the 30-day window are counted in the slot whose midnight equals the
				// call's midnight. The rows counted are those in callOutHistoryList as returned by
				// addListToPage.
				if (dateTemp.getTime().getTime() >= minDate.getTime().getTime()
						&& dateTemp.getTime().getTime() <= maxDate.getTime()
								.getTime()) {
					for (int j = 0; j < nameDates.length; j++) {
						if (nameDates[j].getTime().getTime() == dateTemp
								.getTime().getTime()) {
							nums[j]++;
							break;
						}
					}
				}

			}
			// 统计数的js格式
			for (int i = 0; i < nums.length; i++) {
				if (!num.equals("")) {
					num += ",";
				}
				num += nums[i];
				if (nums[i] > max) {
					max = nums[i];
				}
			}
			// 处理最大值的显示
			if (max > 0) {
				int remainder = max % 2;
				if (remainder > 0) {
					max += 2 - remainder;
				}
			}
			count = 30;
			request.setAttribute("name", name);
			request.setAttribute("num", num);
			request.setAttribute("max", max);
			request.setAttribute("count", count);
			// 统计30天的信息(end)
			return resposeUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return resposeUrl;
	}

	/**
	 * 质检页面的客户及联系记录信息
	 */
	@RequestMapping("/module/dailysales/query/indexQuality.ehtm")
	public String indexQuality(ModelMap model, HttpServletRequest request,
			HttpServletResponse response) {
		ClientBean cBean = new ClientBean();
		String clientid = request.getParameter("clientid");
		String tclid = request.getParameter("tclid");
		String param = request.getParameter("param");
		String typeFlag = request.getParameter("typeFlag");
		// A param value of the form "clientid,tclid,typeFlag" overrides the three separate
		// parameters, but only when it splits into exactly three parts.
		if (param != null && !"".equals(param)) {
			String[] parts = param.split(",");
			if (parts != null && parts.length == 3) {
				clientid = parts[0];
				tclid = parts[1];
				typeFlag = parts[2];
			}
		}
		// Loads the client extension row together with ctype and client_source from cmt_client.
		cBean = (ClientBean) udao.getBeanBySql(
				"select a.*,c.ctype,c.client_source from "
						+ "cmt_client_expend a,cmt_client c where a.cid=c.cid and a.cid ='"
						+ sqlEsc(clientid) + "' ", clientBeanClass);

		request.setAttribute("formBeanQuality", cBean);

		ImpCallsBean impcallsbean = new ImpCallsBean();
		// compid is the largest mit_quality_complain id for this call log, or null if there is
		// none. The code columns are shown as names from lists 1108, 1109 and 1110, and account
		// shows the agent's user_name.
		impcallsbean = (ImpCallsBean) udao.getBeanBySql(
				"select (select max(id) from mit_quality_complain where tclid=a.tclid) "
						+ "compid,tclid,(select name from tot_e_code where value=astate and p_id='1108') astate,"
						+ "(select name from tot_e_code where value=cstate1 and p_id='1109') cstate1,"
						+ "(select name from tot_e_code where value=cstate2 and p_id='1110') cstate2,"
						+ "crecordlog,calltime,"
						+ "(select user_name from pmt_user where user_id=aid) account,"
						+ "cid  from mit_task_calloutlogextend a where tclid='"
						+ sqlEsc(tclid) + "' ", impCallsBeanClass);
		request.setAttribute("stateQuality", impcallsbean);
		request.setAttribute("typeFlag", typeFlag);
		// compid is passed to the view so that saveQualityInfo can receive it back with typeFlag.
		request.setAttribute("compid", impcallsbean.getCompid());
		return baseurl + "qualityClientinfomation";
	}

	/**
	 * Compares the characters at positions 5 to 9 of both strings, read as "MM-dd". When the
	 * months match, it returns the end day minus the start day, so days 05 and 12 give 7.
	 * Different months give -1, and strings that are too short or non-numeric give 999.
	 */
	public static long funtoDay(String star, String over) {
		try {
			long days = -1;
			String startMonthDay = star.substring(5, 10);
			String endMonthDay = over.substring(5, 10);
			if (startMonthDay.substring(0, 2).equals(endMonthDay.substring(0, 2))) {
				long startDay = Long.parseLong(startMonthDay.substring(3, 5));
				long endDay = Long.parseLong(endMonthDay.substring(3, 5));
				days = endDay - startDay;
			}
			return days;
		} catch (Exception e) {
			return 999;
		}
	}

	@RequestMapping("/module/dailysales/query/toQualityRight.ehtm")
	public String toQualityRight(HttpServletRequest request, ModelMap model) {
		return baseurl + "qualityRight";
	}

	@RequestMapping("/module/dailysales/query/saveQualityInfo.ehtm")
	public String saveQualityInfo(ModelMap model, HttpServletRequest request,
			HttpServletResponse response) {
		ImpCallsBean impCallsBean = new ImpCallsBean();
		UserCTIBean userBean = new UserCTIBean();
		userBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String username = userBean.getUser_name();
		String qualitytype = request.getParameter("qualitytype");
		String byqualitytype = request.getParameter("byqualityer");
		String cid = request.getParameter("cid");
		String qualitylog = request.getParameter("qualitylog");
		String date = DateTs.currDateTime();
		String tclid = request.getParameter("tclid");
		// Records the check under the session user_name and the current time, then copies
		// qualitytype onto the call log row with the same tclid.
		String saveSql = "insert into mit_quality_info(qualityer,qualitytype,byqualityer,qualitytime,cid,qualitylog,tclid)"
				+ " values(?,?,?,?,?,?,?)";
		sjt.update(saveSql, username, qualitytype, byqualitytype, date, cid,
				qualitylog, tclid);
		String updateSql = "update mit_task_calloutlogextend set qualitytype=? where tclid=? ";
		sjt.update(updateSql, qualitytype, tclid);
		String typeFlag = request.getParameter("typeFlag");
		String compid = request.getParameter("compid");
		// When the check comes from a complaint (typeFlag "4" with a compid), qualitytype "2"
		// stores iscomplainsuccess "1", "3" stores "2", and any other value stores "0".
		if ("4".equals(typeFlag) && compid != null && !"".equals(compid)) {
			String iscomplainsuccess = "0";
			// 里面有投诉,则投诉的相关处理
			if ("2".equals(qualitytype)) {// 质检有误
				iscomplainsuccess = "1";
			} else if ("3".equals(qualitytype)) {// 质检无误
				iscomplainsuccess = "2";
			}
			String updateComplain = "update mit_quality_complain set iscomplainsuccess=? where id=?";
			sjt.update(updateComplain, iscomplainsuccess, compid);
		}
		impCallsBean.setCid(cid);
		return baseurl + "success";
	}

	@RequestMapping("/module/dailysales/query/viewQuality.ehtm")
	public String viewQuality(ModelMap model, HttpServletRequest request,
			HttpServletResponse response) {
		ClientBean cBean = new ClientBean();
		String tclid = request.getParameter("tclid");
		String clientid = request.getParameter("clientid");
		String param = request.getParameter("param");
		// A param value of the form "clientid,tclid" overrides the separate parameters when it
		// splits into exactly two parts.
		if (param != null && !"".equals(param)) {
			String[] parts = param.split(",");
			if (parts != null && parts.length == 2) {
				clientid = parts[0];
				tclid = parts[1];
			}
		}
		cBean = (ClientBean) udao.getBeanBySql(
				"select a.*,c.ctype,c.client_source from cmt_client_expend a,cmt_client c "
						+ "where a.cid=c.cid and a.cid ='" + sqlEsc(clientid) + "' ",
				clientBeanClass);

		request.setAttribute("formBeanQuality", cBean);

		ImpCallsBean impcallsbean = new ImpCallsBean();
		impcallsbean = (ImpCallsBean) udao.getBeanBySql(
				"select tclid,(select name from tot_e_code where value=astate and p_id='1108') astate,"
						+ "(select name from tot_e_code where value=cstate1 and p_id='1109') cstate1,"
						+ "(select name from tot_e_code where value=cstate2 and p_id='1110') cstate2,"
						+ "crecordlog,calltime,"
						+ "(select user_name from pmt_user where user_id=aid) account,"
						+ "cid  from mit_task_calloutlogextend where tclid='"
						+ sqlEsc(tclid) + "' ", impCallsBeanClass);
		request.setAttribute("stateQuality", impcallsbean);
		QualityInfo qualityInfo = new QualityInfo();
		// Shows the newest check for the call log, taken as the highest id.
		qualityInfo = (QualityInfo) udao
				.getBeanBySql(
						"select * from mit_quality_info where tclid ='"
								+ sqlEsc(tclid) + "'  order by id desc limit 1",
						QualityInfo.class);
		request.setAttribute("qualityInfoBean", qualityInfo);
		return baseurl + "viewQualityClientinfomation";
	}

	@RequestMapping("/module/dailysales/query/indexQualityComplain.ehtm")
	public String indexQualityComplain(ModelMap model,
			HttpServletRequest request, HttpServletResponse response) {

		// Passes tclid to the complaint form, which posts back to saveQualityComplain.
		String tclid = request.getParameter("tclid");
		request.setAttribute("tclid", tclid);
		return baseurl + "qualityComplain";
	}

	@RequestMapping("/module/dailysales/query/saveQualityComplain.ehtm")
	public String saveQualityComplain(ModelMap model,
			HttpServletRequest request, HttpServletResponse response) {
		ImpCallsBean impCallsBean = new ImpCallsBean();
		UserCTIBean userBean = new UserCTIBean();
		userBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String username = userBean.getUser_name();
		String complainbeizhu = request.getParameter("complainbeizhu");
		String date = DateTs.currDateTime();
		String tclid = request.getParameter("tclid");
		// Stores the complaint under the session user_name and marks the call log's qualitytype as
		// "4".
		String saveSql = "insert into mit_quality_complain(tclid,complainname,complaintime,complainbeizhu)"
				+ " values(?,?,?,?)";
		sjt.update(saveSql, tclid, username, date, complainbeizhu);
		String updateSql = "update mit_task_calloutlogextend set qualitytype='4' where tclid=? ";
		sjt.update(updateSql, tclid);
		// Re-renders the quality list with a fresh ImpCallsBean, so the bean filters (astate,
		// cstate2, aid, telephone) are empty, while filters read from request parameters still
		// apply.
		return qualityContactRecordQuery(impCallsBean, model, request, response);
	}

	/**
	 * 质检单的查看
	 */
	@RequestMapping("/module/dailysales/query/qualityOld.ehtm")
	public String qualityOld(ModelMap model, HttpServletRequest request, HttpServletResponse response)
			throws Exception {

		String tclid = request.getParameter("tclid");
		// Lists every check for the call log, newest first, with the checker's real name looked up
		// by user_name.
		String qualitySql = "select qualityer,qualitytype,qualitytime,qualitylog,"
				+ "(select real_name from pmt_user where user_name=qualityer) qualityerName from mit_quality_info "
				+ "where tclid = '" + sqlEsc(tclid) + "' order by qualitytime desc";

		List<QualityInfo> qualityInfoList = udao.getListBySql(qualitySql,
				QualityInfo.class);
		// 质检单投诉
		String complainSql = "select complainname,complaintime,complainbeizhu,"
				+ "(select real_name from pmt_user where user_name=complainname)"
				+ " complainRealName from mit_quality_complain where tclid = '"
				+ sqlEsc(tclid) + "' order by complaintime desc";
		List<QualityComplain> complainList = udao.getListBySql(complainSql,
				QualityComplain.class);

		request.setAttribute("qualityInfoList", qualityInfoList);
		request.setAttribute("complainList", complainList);
		return baseurl + "qualityOldInfo";
	}

	@RequestMapping("/module/dailysales/query/qualityList.ehtm")
	public String qualityList(
			ModelMap model, HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		// 超链接的情况
		String qualityer = request.getParameter("qualityer");
		String qualitytype = request.getParameter("qualitytype");
		String qualitylog = request.getParameter("qualitylog");
		String startdate = request.getParameter("startdate");
		String enddate = request.getParameter("enddate");

		// 坐席状态
		String astateCodeSql = "select name dptName,value astate from tot_e_code where p_id='1108' ";
		List<ImpCallsBean> astateMapList = udao.getListBySql(astateCodeSql,
				ImpCallsBean.class);
		request.setAttribute("astateMap", astateMapList);
		// 客户状态
		String cstateCodeSql = "select name dptName,value astate from tot_e_code where p_id='1110' ";
		List<ImpCallsBean> cstateMapList = udao.getListBySql(cstateCodeSql,
				ImpCallsBean.class);
		request.setAttribute("cstateMap", cstateMapList);

		request.setAttribute("currdate", DateTs.currDate());

		// Starts from all checks; "where 1=1" lets each optional filter begin with "and".
		String qualitySql = "select tclid,qualityer,qualitytype,qualitytime,qualitylog,"
				+ "(select real_name from pmt_user where user_name=qualityer) qualityerName from mit_quality_info where 1=1 ";
		if (qualityer != null && !"".equals(qualityer)) {
			qualitySql = qualitySql + " and qualityer='" + sqlEsc(qualityer) + "'";
		}
		if (qualitytype != null && !"".equals(qualitytype)) {
			qualitySql = qualitySql + " and qualitytype='" + sqlEsc(qualitytype) + "'";
		}
		if (qualitylog != null && !"".equals(qualitylog)) {
			qualitySql = qualitySql + " and qualitylog like '%" + sqlEsc(qualitylog)
					+ "%'";
		}
		// The date range applies only when both ends are given. It compares the first 10
		// characters of qualitytime as strings, and both ends are inclusive.
		if (startdate != null && !"".equals(startdate) && enddate != null
				&& !"".equals(enddate)) {
			qualitySql = qualitySql + " and left(qualitytime,10)>='"
					+ sqlEsc(startdate) + "' and left(qualitytime,10)<='" + sqlEsc(enddate)
					+ "'";
		}
		qualitySql = qualitySql + " order by qualitytime desc";
		List<QualityInfo> qualityList = udao.getListBySql(qualitySql,
				QualityInfo.class);
		request.setAttribute("qualityList", qualityList);
		return baseurl + "qualityList";
	}
}
