/*
 * Spring MVC controller that maps URLs under two base paths to view names. Data work goes to
 * IBusinessDao and IUtilsDao, and results reach the views as request attributes. The update, save,
 * delete and assign endpoints call the DAO and then re-enter list() with the same request, so the
 * response renders a list view. A DAO failure there is rethrown as RuntimeException, while most
 * read endpoints log the error and still return their view. chooseList builds its query through
 * getSQLStr, which concatenates escaped parameter values into SQL text for task-level or
 * batch-level listings.
 */
package com.tordazo.action.telesales.saletask;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.telesales.saletask.BusinessBean;
import com.tordazo.bean.telesales.saletask.TaskBatchBean;
import com.tordazo.cdao.callout.ICalloutDao;
import com.tordazo.cdao.telesales.saletask.IBusinessDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class BusinessController {

	/**
	 * Serves both as the URL prefix in each mapping and as the prefix of each returned view name,
	 * so the views live under the same path as the URLs.
	 */
	private final String baseurl = "/module/telesales/saletask/business/";
	/**
	 * Used only by getTakeNumerContact, for both its mapping and its returned view.
	 */
	private final String calloutBaseurl = "/index/callout/callDaily/";

	@Autowired
	private IUtilsDao udao;

	@Autowired
	private IBusinessDao businessdaoimpl;
	@Autowired
	private ICalloutDao calloutDaoImpl;

	@Autowired
	private SimpleJdbcTemplate sjt;

	private final Log logger = LogFactory.getLog(getClass());

	private Class c = BusinessBean.class;

	/**
	 * 查询商机列表
	 * 
	 * @param businessForm
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(@ModelAttribute("businessForm") BusinessBean businessForm,
			HttpServletRequest request, HttpServletResponse response) {
		// seParsms is a comma-separated list whose first item, when present, replaces the
		// isBusFlag parameter; for example "1,x" yields isBusFlag "1".
		String seParsms = request.getParameter("seParsms"); // 第一项为isBusFlag
		String[] params = null;
		// The empty check matters because splitting "" would still give one empty item, which
		// would then override isBusFlag with "".
		if (seParsms != null && !"".equals(seParsms)) {
			params = seParsms.split(",");
		}
		String isBusFlag = request.getParameter("isBusFlag");
		if (params != null) {
			isBusFlag = params[0];
		}

		String queryTime = request.getParameter("queryTime");

		UserBean userBean = udao.getUserInfo(request);
		// The DAO derives the list query from the request itself, so filters come from request
		// parameters rather than from businessForm.
		String querySql = businessdaoimpl.getBussinessSql(request);
		PageBean page = new PageBean();
		page.setRequest(request);
		try {

			// Fills the page from the query; a failure is rethrown so the request errors out
			// instead of rendering an empty list.
			udao.addListToPage(page, querySql, BusinessBean.class, "id", false);
		} catch (Exception e) {
			logger.debug("获取商机列表失败：" + this.getClass().getName());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// The state-code label map (0 unassigned, 1 not contacted) is only provided to the "1"
		// view, which is autolist.
		if (isBusFlag != null && "1".equals(isBusFlag)) {
			Map<String, String> cstates = new HashMap<String, String>();
			cstates.put("0", "未分配");
			cstates.put("1", "未联系");
			request.setAttribute("cstates", cstates);
		}
		request.setAttribute("isBusFlag", isBusFlag);
		request.setAttribute("userBean", userBean);
		request.setAttribute("queryTime", queryTime);
		// View choice: isBusFlag "1" gives autolist, "4" gives businesslist, anything else or null
		// gives list; a non-empty isClientId overrides all of these with client_view.
		String returnUrl = "list";
		if (isBusFlag != null && "1".equals(isBusFlag)) {
			returnUrl = "autolist";
		} else if (isBusFlag != null && "4".equals(isBusFlag)) {
			returnUrl = "businesslist";
		}
		String isClientId = request.getParameter("isClientId");
		if (isClientId != null && !"".equals(isClientId)) {
			returnUrl = "client_view";
		}

		// 系统用户判断后台数据权限状态
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute(
				"userinfo");
		// The session attribute may be absent, in which case userType is simply not set for the
		// view.
		if (userCTIBean != null) {
			request.setAttribute("userType", userCTIBean.getUser_type());
		}

		return baseurl + returnUrl;
	}

	/**
	 * 统计商机状态
	 * 
	 * @param businessForm
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "getBusStateSum.ehtm")
	public String getBusStateSum(@ModelAttribute("businessForm") BusinessBean businessForm,
			HttpServletRequest request, HttpServletResponse response) {
		// Failures are logged and swallowed, so busStateSum renders even when the DAO throws.
		try {
			businessdaoimpl.getBusStateSum(request);
		} catch (Exception e) {
			logger.debug("获取商机状态统计失败：" + this.getClass().getName());
			e.printStackTrace();
		}
		return baseurl + "busStateSum";
	}

	/**
	 * 初始化商机编辑
	 * 
	 * @param businessForm
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "editBussines.ehtm")
	public String initEditBussines(@ModelAttribute("businessForm") BusinessBean businessForm,
			HttpServletRequest request, HttpServletResponse response) {
		try {
			// On failure the business attribute is left unset and editBussines still renders.
			BusinessBean business = businessdaoimpl.initEditBussines(businessForm, request);
			request.setAttribute("business", business);
		} catch (Exception e) {
			logger.debug("商机编辑初始化失败:" + this.getClass().getName());
			e.printStackTrace();
		}
		return baseurl + "editBussines";
	}

	/**
	 * 更新商机
	 * 
	 * @param businessForm
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "updateBusiness.ehtm")
	public String updateBusiness(@ModelAttribute("businessForm") BusinessBean businessForm,
			HttpServletRequest request, HttpServletResponse response) {

		try {
			// After the update, list() runs on this same request, so parameters such as isBusFlag
			// and seParsms sent with the update decide which list view appears.
			businessdaoimpl.updateBusiness(businessForm, request);
		} catch (Exception e) {
			logger.debug("结束商机失败:" + this.getClass().getName());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return this.list(businessForm, request, response);
	}

	/**
	 * 商机编辑
	 * 
	 * @param businessForm
	 * @param request
	 * @param response
	 * @return
	 */

	@RequestMapping(value = baseurl + "saveBusinsess.ehtm")
	public String saveBusiness(@ModelAttribute("businessForm") BusinessBean businessForm,
			HttpServletRequest request, HttpServletResponse response) {

		try {
			businessdaoimpl.saveBusiness(businessForm, request);
		} catch (Exception e) {
			logger.debug("商机编辑失败:" + this.getClass().getName());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return this.list(businessForm, request, response);
	}

	/**
	 * 删除商机--确认页面
	 * 
	 * @param businessForm
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "deleteBusiness.ehtm")
	public String deleteBusiness(@ModelAttribute("businessForm") BusinessBean businessForm,
			HttpServletRequest request, HttpServletResponse response) {
		// bid defaults to isFlagId; busParams with exactly two items overrides it, e.g. "17,2"
		// gives bid "17" and isFlagType "2", while any other item count is ignored.
		String bid = request.getParameter("isFlagId");
		try {
			String busParams = request.getParameter("busParams"); // busParams=bid,isFlagType
			if (busParams != null && !"".equals(busParams)) {
				String[] params = busParams.split(",");
				if (params.length == 2) {
					bid = params[0];
					request.setAttribute("isFlagType", params[1]);
				}
			}

			// The resolved bid is passed explicitly because it may differ from the isFlagId
			// parameter the DAO could read itself.
			BusinessBean business = businessdaoimpl.deleteBusiness(businessForm, request, bid);
			request.setAttribute("business", business);
		} catch (Exception e) {
			logger.debug("获取商机详情失败：" + this.getClass().getName());
			e.printStackTrace();
		}
		return baseurl + "deleteBusiness";
	}

	/**
	 * 删除商机
	 * 
	 * @param businessForm
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "delBussines.ehtm")
	public String delBussines(@ModelAttribute("businessForm") BusinessBean businessForm,
			HttpServletRequest request, HttpServletResponse response) {

		try {
			// A failed delete is rethrown, so list() runs only after the DAO call returns
			// normally.
			businessdaoimpl.delBussines(businessForm, request);
		} catch (Exception e) {
			logger.debug("商机删除失败:" + this.getClass().getName());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return this.list(businessForm, request, response);
	}

	/**
	 * 获取XML字符串--用户树
	 */
	@RequestMapping(value = baseurl + "selectUser.ehtm")
	public String userxml(HttpServletRequest request) {
		String st_tdidString = request.getParameter("st_tdid");
		try {

			// The tree depends on cid, type and st_tdid from the request; cid is echoed back for
			// the view.
			List<TreeBean> xmlTree = businessdaoimpl.getXmlTree(request,
					request.getParameter("cid"), request.getParameter("type"), st_tdidString);

			request.setAttribute("items", xmlTree);
			request.setAttribute("cid", request.getParameter("cid"));
		} catch (Exception e) {
			logger.debug("获取用户XML字符串失败：" + this.getClass().getName());
			e.printStackTrace();
		}
		// Set outside the try so the view receives source_agent even when building the tree fails.
		request.setAttribute("source_agent", request.getParameter("source_agent"));
		return baseurl + "selectUser";
	}

	/**
	 * 保存--用户分配商机机会
	 */
	@RequestMapping(value = baseurl + "saveUserChance.ehtm")
	public String saveUserChance(HttpServletRequest request, HttpServletResponse response) {
		// users_id holds the target user or users and cid the chance being assigned; the current
		// user's id is passed as the assigner.
		String cid = request.getParameter("cid");
		String user_id = request.getParameter("users_id");
		try {
			UserBean userBean = udao.getUserInfo(request);
			// If getUserInfo returns null, the dereference throws inside the try and is rethrown
			// wrapped like any DAO failure.
			businessdaoimpl.saveUserChance(cid, user_id, userBean.getUser_id());

		} catch (Exception e) {
			logger.debug("分配商机失败失败：" + this.getClass().getName());
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		// A fresh BusinessBean is passed, so no form binding carries over, but list() still reads
		// this request's parameters.
		return this.list(new BusinessBean(), request, response);
	}

	/**
	 * 商机来电
	 */
	@RequestMapping(value = calloutBaseurl + "getTakeNumerContact.ehtm")
	public String getTakeNumerContact(
			@ModelAttribute("dfrom") ConnStateBean connRecordBean, HttpServletRequest request,
			HttpServletResponse response) {

		try {
			// Errors are only printed; the view renders regardless.
			businessdaoimpl.getTakeNumerContact(connRecordBean, request);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return calloutBaseurl + "getTakeNumerContact";
	}

	/**
	 * 商机详情bottom--tab
	 */
	@RequestMapping(value = baseurl + "infoTab.ehtm")
	public String infoTab(HttpServletRequest request, HttpServletResponse response) {
		String infoTabSeleted = request.getParameter("infoTabSeleted");
		// A missing or empty selection defaults to the first tab, "0".
		if (infoTabSeleted == null || "".equals(infoTabSeleted)) {
			infoTabSeleted = "0";
		}
		request.setAttribute("infoTabSeleted", infoTabSeleted);
		return baseurl + "infoTab";
	}

	@RequestMapping(value = baseurl + "showBusiness.ehtm")
	public String showBusiness(HttpServletRequest request, HttpServletResponse response) {

		try {
			// On failure the business attribute stays unset and the view still renders.
			List<BusinessBean> business = businessdaoimpl.showBusiness(request);
			request.setAttribute("business", business);
		} catch (Exception e) {

			e.printStackTrace();
		}
		return baseurl + "showBusiness";
	}

	/**
	 * 商机列表
	 * 
	 * @param request
	 * @param type
	 *            1 按任务查询，2 按批次查询
	 * @return
	 */
	@RequestMapping(value = baseurl + "chooseList.ehtm")
	public String chooseList(HttpServletRequest request,
			@RequestParam(value = "type") int type) {
		String responseUrl = baseurl + "chooseList";
		PageBean page = null;
		try {
			page = new PageBean();
			page.setRequest(request);
			// type picks task-level (1) or batch-level (2) SQL; " " is passed as the key column
			// name.
			udao.addListToPage(page, getSQLStr(request, type), TaskBatchBean.class, " ", false);
 
			if (request.getParameter("flag") != null) {
				request.setAttribute("flag", request.getParameter("flag"));
				// flag "2" switches to a view outside baseurl; any flag value is echoed to the
				// view.
				if (request.getParameter("flag").equals("2")) {
					responseUrl = "/module/dailysales/assign/batchList";
				}
			}

					
			String sign = request.getParameter("sign");			
			// Normalizes a missing sign to "" so the view always receives a non-null value.
			if(sign == null || "".equals(sign)){
				sign = "";
			}
			request.setAttribute("sign", sign);
			request.setAttribute("type", type);
		} catch (Exception e) {
			// Errors are logged, and responseUrl is returned as it stood when the failure
			// occurred.
			e.printStackTrace();
			logger.info(e.getMessage());
		}
		return responseUrl;
	}

	/**
	 * 生成列表查询的sql语句
	 * 
	 * @param request
	 * @param type
	 * @return
	 */
	private String getSQLStr(HttpServletRequest request, int type) {
		String id = request.getParameter("id");
		String tname = request.getParameter("tname");
		String stime = request.getParameter("stime");
		String etime = request.getParameter("etime");
		Map<String, String> conMap = new HashMap<String, String>();

		String sql = "";
		String where = "";
		// For tasks, filters collect in where and are spliced into the subquery's condition before
		// its closing parenthesis, not into the outer query.
		if (type == 1) {
			if (tname != null && !"".equals(tname)) {
				where += " and tname like '%" + escapeSql(tname) + "%'";
			}

			if (stime != null && !"".equals(stime)) {
				where += " and ctime >= date_format('" + escapeSql(stime) + "','%Y-%m-%d')";
			}
			if (etime != null && !"".equals(etime)) {
				where += " and ctime<=date_format('" + escapeSql(etime) + "','%Y-%m-%d')";
			}

			// The fallback runs when any of tname, stime or etime is absent (null), not when
			// empty; it then selects the task given by id, or else limits ctime to
			// DateTs.currDate().
			if (tname == null || stime == null || etime == null) {
				if (id != null && !"".equals(id)) {
					where += " and a.tid='" + escapeSql(id) + "'";
				} else {
					where += " and ctime >=date_format('" + DateTs.currDate()
							+ "','%Y-%m-%d') and ctime <=date_format('" + DateTs.currDate()
									+ "','%Y-%m-%d')";
				}
			}
			// The subquery matches a.tid only against the largest taskid that passes the filters,
			// and tsum sums repeatchksucc over each task's stat rows.
			sql = "select a.tid,a.tname," + "a.ctime,sum(b.repeatchksucc) " + "tsum from "
					+ "cmt_imptask a,cmt_imptask_stat b where "
					+ "a.tid=b.taskid and a.tid =(select max(d.taskid) from cmt_imptask_stat d where a.tid=d.taskid and b.taskid=d.taskid" + where
					+ ") group by a.tid,a.tname,a.ctime " + "order by a.tid desc";
		} else if (type == 2) {
			// For batches, only rows with than_flag 2 are listed, joined to their per-batch stat
			// row; filters are appended directly to the outer condition.
			sql = "select a.tid,a.tname,b.bid,b.bname,"						
					+ "b.imptime as ctime,c.repeatchksucc tsum," 
					+ "b.filterstate,b.than_flag from "
					+ "cmt_imptask a,cmt_batch b,cmt_imptask_stat c where "
					+ "a.tid=b.tid and a.tid=c.taskid and b.bid=c.batchid and b.than_flag=2 ";
			if (tname != null && !"".equals(tname.trim())) {
				sql += " and bname like '%" + escapeSql(tname.trim()) + "%'";
			}
			if (stime != null && !"".equals(stime)) {
				// Appending 00:00:00 to stime and 23:59:59 to etime makes both bounds cover whole
				// days; a date d becomes "d 00:00:00" to "d 23:59:59".
				sql += " and imptime >=date_format('" + escapeSql(stime)
						+ " 00:00:00','%Y-%m-%d %H:%i:%s') ";
			}
			if (etime != null && !"".equals(etime)) {
				sql += " and imptime <=date_format('" + escapeSql(etime)
						+ " 23:59:59','%Y-%m-%d %H:%i:%s') ";
			}
			// Same fallback rule as for tasks, but id selects a batch by bid and the default range
			// is today's full day.
			if (tname == null || stime == null || etime == null) {
				if (id != null && !"".equals(id)) {
					sql += " and b.bid='" + escapeSql(id) + "'";
				} else {
					sql += " and imptime >=date_format('" + DateTs.currDate()						
							+ " 00:00:00','%Y-%m-%d %H:%i:%s') and imptime <=date_format('"
							+ DateTs.currDate() + " 23:59:59','%Y-%m-%d %H:%i:%s')";
				}
			}
		}

		// The raw filter values are echoed to the view; for a type other than 1 or 2 the method
		// returns "" while still setting conMap.
		conMap.put("tname", tname);
		conMap.put("stime", stime);
		conMap.put("etime", etime);
		request.setAttribute("conMap", conMap);

		return sql;
	}

	/**
	 * 转义拼入sql字符串常量的参数值
	 */
	private static String escapeSql(String value) {
		// Null passes through, though every caller checks for null first.
		if (value == null) {
			return null;
		}
		// Backslashes are doubled and single quotes doubled, so "O'Brien" becomes "O''Brien" and
		// "a\b" becomes "a\\b" inside the quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
