/*
 * Serves the mobile login page and a set of mobile home screens, each returning a view path under
 * /mobile/login/ or a redirect. index checks the posted username and password through LoginDao. It
 * then stores the returned user bean in the session as m_userinfo, together with a value from
 * pmt_role_purview, a client-state map and a custom query field map, and redirects to
 * myclientIndex. Every other screen reads m_userinfo back from the session and redirects to login
 * with error=1 when it is absent, has an empty user_id or has no user_type, so index must succeed
 * in a session before them. A user_type of "0" gets the _pt variant of each view and counts
 * limited to that user's own records; any other type gets the unsuffixed view.
 */
package com.tordazo.action.mobile.login;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.mobile.ClientStaticBean;
import com.tordazo.cdao.login.LoginDao;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class MoLoginController {
	/**
	 * 基础路径
	 */
	private final String baseurl = "/mobile/login/";

	/**
	 * Runs the SQL strings that have no placeholders: single values through queryFoString and
	 * queryFoInt, and row lists through getListBySql.
	 */
	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private LoginDao loginDaoImpl;

	/**
	 * Runs the counts whose SQL may hold ? placeholders; each call passes an argument array whose
	 * length must match the placeholder count, and it is empty when no condition was added.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	@RequestMapping(value = baseurl + "login.ehtm")
	public String login(HttpServletRequest request) {
		String error = request.getParameter("error");
		// Any error value other than "1", including a missing parameter, reaches the view as "0",
		// so the page shows a failure only after a redirect carrying error=1.
		if (error != null && "1".equals(error))
			request.setAttribute("error", "1");
		else
			request.setAttribute("error", "0");
		return baseurl + "login";
	}

	@RequestMapping(value = baseurl + "index.ehtm")
	public String index(HttpServletRequest request) {
		String username = request.getParameter("username");
		String password = request.getParameter("password");

		UserCTIBean loginUserCTIBean = new UserCTIBean();
		loginUserCTIBean.setUser_name(username);
		loginUserCTIBean.setPass_word(password);
		// The DAO result replaces the bean built from the request; login fails when it returns
		// null or a bean whose user_id is the empty string.
		loginUserCTIBean = loginDaoImpl.getUserBean(loginUserCTIBean);
		if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		// 放入session
		request.getSession().setAttribute("m_userinfo", loginUserCTIBean);
		// 保存服务号码
		String mobilenum = udao.queryFoString("select mobilenum from pmt_role_purview");
		request.getSession().setAttribute("mobilenumSession", mobilenum);

		/*-----------------------------------客户状态Map开始--------------------------------------*/
		// 添加客户状态
		request.getSession().removeAttribute("clientStateSession");
		// Maps each client state value to its name; the TreeMap keeps keys sorted, and a repeated
		// value keeps the last name read.
		TreeMap<String, String> cstate1Map = new TreeMap<String, String>();
		List<SelectCodeBean> result = new ArrayList<SelectCodeBean>();
		Iterator it;
		try {
			// If the query throws, result stays the empty list created above, so the loop adds
			// nothing and an empty map is still stored in the session.
			result = udao.getListBySql("select * from pmt_clientstate", SelectCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		it = result.iterator();
		while (it.hasNext()) {
			SelectCodeBean sb = (SelectCodeBean) it.next();
			cstate1Map.put(sb.getValue(), sb.getName());
		}
		request.getSession().setAttribute("clientStateSession", cstate1Map);
		/*-----------------------------------客户状态Map结束--------------------------------------*/
		
		/*-----------------------------------客户查询自定义字段Map开始--------------------------------------*/
		// 添加客户查询自定义字段
		List<CmtClientCustomBean> list = new ArrayList<CmtClientCustomBean>();
		CmtClientCustomBean ccbean;
		// Keyed by field_name with now_cname as the label, sorted by key.
		TreeMap<String, String> clientQueryCustomMap = new TreeMap<String, String>();
		try {
			list = udao.getListBySql("select * from cmt_client_custom ", CmtClientCustomBean.class);
			it = list.iterator();
			while (it.hasNext()) {
				ccbean = (CmtClientCustomBean) it.next();
				clientQueryCustomMap.put(ccbean.getField_name(), ccbean.getNow_cname());
			}
			request.getSession().removeAttribute("clientQueryCustomMap");
			request.getSession().setAttribute("clientQueryCustomMap", clientQueryCustomMap);
			// Returns from inside the try, so the final return below is reached only through the
			// catch; both paths lead to myclientIndex.
			return "redirect:" + baseurl + "myclientIndex.ehtm";
		} catch (Exception e) {
			e.printStackTrace();
			// On failure, any entries added before the exception stay in the map, and the set call
			// replaces the earlier attribute without the remove done on the success path.
			request.getSession().setAttribute("clientQueryCustomMap", clientQueryCustomMap);
		}
		/*-----------------------------------客户查询自定义字段Map结束--------------------------------------*/
		
		return "redirect:" + baseurl + "myclientIndex.ehtm";
	}

	@RequestMapping(value = baseurl + "myclientIndex.ehtm")
	public String myclientIndex(HttpServletRequest request) {
		String Etype = request.getParameter("Etype");// 为1时非普通用户跳到管理层界面
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		String user_type = loginUserCTIBean.getUser_type();
		// A session bean without user_type is treated like no login, since the view choice below
		// depends on it.
		if (user_type == null || user_type.equals("")) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		/** 0为普通用户，1为管理员 */
		ClientStaticBean cbean = loginDaoImpl.getMobileStaticBean(user_type, loginUserCTIBean.getUser_id(), Etype);
		// 放入request
		request.setAttribute("cbean", cbean);
		// Routing example: user_type "0" goes to index_pt whatever Etype is; user_type "1" with
		// Etype=1 goes to index_manage, and with no Etype to index. Etype is also passed to
		// getMobileStaticBean, so it can change the data as well as the view.
		if ("0".equals(user_type)) {
			return baseurl + "index_pt";
		} else {
			if (Etype != null && "1".equals(Etype)) {
				return baseurl + "index_manage";
			} else {
				return baseurl + "index";
			}
		}
	}

	@RequestMapping(value = baseurl + "salesIndex.ehtm")
	public String salesIndex(HttpServletRequest request) {
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		String user_type = loginUserCTIBean.getUser_type();
		if (user_type == null || user_type.equals("")) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}

		/** 统计相关sql变量 */
		StringBuilder sql = new StringBuilder();
		int productCount = 0;
		int attentionCount = 0;
		int shoppingCount = 0;
		int orderCount = 0;
		// 0为普通用户，1为管理员
		String createPersonCondition = "";// 客户关注createperson
		String payUnameCondition = "";// 购物pay_uname
		String createUserCondition = "";// 订单create_user
		Object[] payUnameArgs = {}, createUserArgs = {};

		// For ordinary users each count is narrowed by a different identity field: attentions by
		// user_id in createperson, shopping by user_name in pay_uname, and orders by real_name in
		// create_user. For any other type the conditions and argument arrays stay empty, so those
		// counts cover whole tables.
		if ("0".equals(user_type)) {
			createPersonCondition = new StringBuilder(" and createperson ='").append(loginUserCTIBean.getUser_id()).append("'").toString();
			payUnameCondition = " and pay_uname =?";
			payUnameArgs = new Object[] { loginUserCTIBean.getUser_name() };
			createUserCondition = " and create_user=?";
			createUserArgs = new Object[] { loginUserCTIBean.getReal_name() };
		}

		// 产品信息,z_shopping,prt_order
		sql.setLength(0);
		// The builder is cleared before each statement so that each query starts empty; the
		// product count is never filtered by user.
		sql.append("select count(1) from pdt_product ");
		productCount = udao.queryFoInt(sql.toString());
		sql.setLength(0);
		// where 1=1 lets the optional condition start with "and" whether or not it is present.
		sql.append("select count(1) from pdt_client_atten  where 1=1 ").append(createPersonCondition);
		attentionCount = udao.queryFoInt(sql.toString());
		sql.setLength(0);
		sql.append("select count(1) from z_shopping where 1=1 ").append(payUnameCondition);
		// Example: for a user_type "0" user named u1 the SQL ends with " and pay_uname =?" and the
		// array holds u1; for other types both are empty and no argument is bound.
		shoppingCount = sjt.queryForInt(sql.toString(), payUnameArgs);
		sql.setLength(0);
		sql.append("select count(1) from prt_order where 1=1 ").append(createUserCondition);
		orderCount = sjt.queryForInt(sql.toString(), createUserArgs);

		// The view reads the four counts as n1 to n4 in this order.
		request.setAttribute("n1", productCount);
		request.setAttribute("n2", attentionCount);
		request.setAttribute("n3", shoppingCount);
		request.setAttribute("n4", orderCount);

		if ("0".equals(user_type)) {
			return baseurl + "salesIndex_pt";
		} else {
			return baseurl + "salesIndex";
		}
	}

	@RequestMapping(value = baseurl + "queryIndex.ehtm")
	public String queryIndex(HttpServletRequest request) {
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		String user_type = loginUserCTIBean.getUser_type();
		if (user_type == null || user_type.equals("")) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		
		/** 0为普通用户，1为管理员 */
		ClientStaticBean cbean = loginDaoImpl.getMobileQueryBean(loginUserCTIBean);

		// 放入request
		request.setAttribute("cbean", cbean);
		if ("0".equals(user_type)) {
			/** 用户权限 */
			return baseurl + "queryIndex_pt";
		} else {
			/** 管理员权限 */
			return baseurl + "queryIndex";
		}
	}

	@RequestMapping(value = baseurl + "achieveIndex.ehtm")
	public String achieveIndex(HttpServletRequest request) {
		// 从Session中取出保存的登录用户信息
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		// start and end are passed to the DAO as given and are null when the parameters are
		// absent.
		String startime = request.getParameter("start");
		String endtime = request.getParameter("end");

		if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		String user_type = loginUserCTIBean.getUser_type();
		if (user_type == null || user_type.equals("")) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		
		/** 0为普通用户，1为管理员 */
		ClientStaticBean cbean = loginDaoImpl.getMobileAchieveBean(loginUserCTIBean, startime, endtime);
		
		// 放入request
		request.setAttribute("cbean", cbean);
		if ("0".equals(user_type)) {
			/** 用户权限 */
			return baseurl + "achieveIndex_pt";
		} else {
			/** 管理员权限 */
			return baseurl + "achieveIndex";
		}
	}

	@RequestMapping(value = baseurl + "workIndex.ehtm")
	public String workIndex(HttpServletRequest request) {
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		String user_type = loginUserCTIBean.getUser_type();
		if (user_type == null || user_type.equals("")) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		
		// Review and remark counts are limited to the logged-in user for every user_type; only the
		// view differs by type.
		int reviewCount = udao.queryFoInt(new StringBuilder().append("select count(1) from pmt_review_count where user_id='").append(loginUserCTIBean.getUser_id()).append("'").toString());
		// The left join pairs each notification with this user's status rows; keeping rows where
		// nid is null leaves the notifications that have no status row for this user. towho like
		// %name% matches any towho containing the username, so u1 matches "u1,u2" and also "u10".
		int unreadNotifyCount = sjt.queryForInt(new StringBuilder().append("select count(1) ")
				.append(" from tot_notifylog left ")
				.append(" join (select nid from tot_notify_status where username=?) b ON nid=notifyid ")
				.append(" where towho like ? and nid is null ").toString(), loginUserCTIBean.getUser_name(), "%" + loginUserCTIBean.getUser_name() + "%");
		int remarkCount = udao.queryFoInt(new StringBuilder().append("select count(1) from cmt_remark  where 1=1  and userid='").append(loginUserCTIBean.getUser_id()).append("'").toString());

		request.setAttribute("n1", reviewCount);
		request.setAttribute("n2", unreadNotifyCount);
		request.setAttribute("n3", remarkCount);

		/** 0为普通用户，1为管理员 */
		if ("0".equals(user_type)) {
			/** 用户权限 */
			return baseurl + "workIndex_pt";
		} else {
			/** 管理员权限 */
			return baseurl + "workIndex";
		}
	}

	@RequestMapping(value = baseurl + "serviceIndex.ehtm")
	public String serviceIndex(HttpServletRequest request) {
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		String user_type = loginUserCTIBean.getUser_type();
		if (user_type == null || user_type.equals("")) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		
		/** sql语句 */
		StringBuilder sql = new StringBuilder();
		int knowledgeCount = 0;
		int calloutTaskCount = 0;
		int workorderCount = 0;

		String aidCondition = "";
		String createUseCondition = "";
		Object[] createUseArgs = {};
		// Ordinary users count only callouts whose aid is their user_id and work orders whose
		// create_use is their user_name; knowledge entries are counted in full for everyone.
		if (loginUserCTIBean.getUser_type() != null && "0".equals(loginUserCTIBean.getUser_type())) {
			aidCondition = new StringBuilder(" and aid='").append(loginUserCTIBean.getUser_id()).append("'").toString();
			createUseCondition = " and create_use=?";
			createUseArgs = new Object[] { loginUserCTIBean.getUser_name() };
		}

		// 知识库知识，工单
		sql.setLength(0);
		sql.append("select count(1) from knt_zhinnan");
		knowledgeCount = udao.queryFoInt(sql.toString());
		sql.setLength(0);
		sql.append("select count(1) from mit_task_calloutlogextend where 1=1 ").append(aidCondition);
		calloutTaskCount = udao.queryFoInt(sql.toString());
		sql.setLength(0);
		sql.append("select count(1) from z_workorder where 1=1 ").append(createUseCondition);
		workorderCount = sjt.queryForInt(sql.toString(), createUseArgs);
		
		// n1 to n3 reuse the attribute names of the other screens but carry this screen's counts.
		request.setAttribute("n1", knowledgeCount);
		request.setAttribute("n2", calloutTaskCount);
		request.setAttribute("n3", workorderCount);

		/** 0为普通用户，1为管理员 */
		if ("0".equals(user_type)) {
			/** 用户权限 */
			return baseurl + "serviceIndex_pt";
		} else {
			/** 管理员权限 */
			return baseurl + "serviceIndex";
		}
	}

	/**
	 * Only checks the session and picks the view; nothing is put into the request.
	 */
	@RequestMapping(value = baseurl + "staticIndex.ehtm")
	public String staticIndex(HttpServletRequest request) {
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		String user_type = loginUserCTIBean.getUser_type();
		if (user_type == null || user_type.equals("")) {
			return "redirect:" + baseurl + "login.ehtm?error=1";
		}
		
		/** 0为普通用户，1为管理员 */
		if ("0".equals(user_type)) {
			/** 用户权限 */
			return baseurl + "staticIndex_pt";
		} else {
			/** 管理员权限 */
			return baseurl + "staticIndex";
		}
	}
}
