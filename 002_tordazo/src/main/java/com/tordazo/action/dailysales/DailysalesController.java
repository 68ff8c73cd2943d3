/*
 * Spring MVC controller for the daily-sales client workflow. It lists an agent's clients by tab
 * flag, and it runs a multi-step assignment of pending clients to selected agents. It also handles
 * recall and transfer of clients between agents, remarks, likes, star flags, sharing and client
 * applications. The assignment steps share state through three HTTP session keys, which are filled
 * and consumed in a fixed order. assignQueryList fills "assginClientSessionList", getAgentList
 * fills "agentList", autoAssign computes "assignResultList", and saveAssignResult writes the
 * result to the database, clears two of the keys and redirects to detailAutoAssign. The AJAX
 * endpoints write a JSON array holding one object straight to the response instead of returning a
 * view.
 */
package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.dailysales.AgentAssignBean;
import com.tordazo.bean.dailysales.ApplicationBean;
import com.tordazo.bean.dailysales.AssignLogBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.dailysales.DailysalesStatBean;
import com.tordazo.bean.dailysales.RemarkBean;
import com.tordazo.bean.dailysales.RemarkZanBean;
import com.tordazo.bean.workflow.SalelogdetailsBean;
import com.tordazo.bean.zshare.ChartParamBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.dailysales.DailysalesDao;
import com.tordazo.cdao.service.notify.INotifyDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DateUtil;
import com.tordazo.util.FormatUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 每日销售Action
 * 
 */
@Controller
public class DailysalesController {
	/**
	 * URL prefixes used twice: as the front of every request mapping and as the front of the view
	 * names the handlers return, so a view such as "assign/edit" resolves under the same folder as
	 * its URL.
	 */
	private static final String baseurl = "/module/dailysales/";
	private static final String baseurl_agent = "/module/dailysales/agent/";
	@Autowired
	private DailysalesDao dailysalesDaoImpl;
	@Autowired
	private AuthorDao authorDaoImpl;
	@Autowired
	private IClientDao clientDaoImpl;
	@Autowired
	private IUtilsDao udao;
	/**
	 * Plain JDBC template used for the parameterized updates, counts and batch inserts; udao is
	 * used instead wherever a query result must be mapped onto beans or paged.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private INotifyDao NotifyDaoImpl;
	@Autowired
	private ZLogDao zLogImpl;

	/**
	 * 按flag获取座席的客户列表
	 * 
	 * @param sign
	 *            为空时按0处理
	 * */
	@RequestMapping(baseurl_agent + "assignAgentList.ehtm")
	public String assignAgentList(@RequestParam("flag") String flag,
			HttpServletRequest request, HttpServletResponse response) {
		// The raw filter values are echoed back so the list page can keep its current selections
		// after reloading.
		String astate = request.getParameter("astate");
		String cstate1 = request.getParameter("cstate1");
		request.setAttribute("astate", astate);
		request.setAttribute("cstate1", cstate1);
		// 加载分配状态,联系状态一级分类下拉框
		TreeMap<String, String> astateMap = udao.getTypeByECode("1108", true);
		request.setAttribute("astateMap", astateMap);
		TreeMap<String, String> cstateoneMap = udao.getTypeByECode("1109", true);
		request.setAttribute("cstateoneMap", cstateoneMap);

		// The logged-in user's id scopes the list query to that agent's clients.
		String agent_id = udao.getUserInfo(request).getUser_id();
		String sign = request.getParameter("sign");
		// sign defaults to "0" when absent; a non-zero sign together with flag "1" makes the page
		// show the row count below.
		if (sign == null || "".equals(sign)) {
			sign = "0";
		}
		String client_id = request.getParameter("client_id");
		request.setAttribute("client_id", client_id);

		// The DAO builds the full list SQL from sign, the untrimmed flag, the agent and an
		// optional client id; the request is handed over as well.
		String querysql = dailysalesDaoImpl.getAssignAgentListSqlByFlag(sign,
				flag, agent_id, client_id, request);
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		// 获取传递过来的pagesize
		String ec_crd = request.getParameter("ec_crd");
		// Page size comes from the ec_crd parameter first, then from the session value
		// clientListShowNumSession; both go through Integer.parseInt outside the try block, so the
		// chosen value must be numeric.
		if (ec_crd != null && !"".equals(ec_crd)) {
			pageBean.setPageSize(Integer.parseInt(ec_crd));
		} else {
			// 获取pagesize
			String clientnum = (String) request.getSession().getAttribute(
					"clientListShowNumSession");
			pageBean.setPageSize(Integer.parseInt(clientnum));
		}

		try {
			// The returned rows are dropped right after the call; only pageBean.getCount() is read
			// here.
			List list = udao.addListToPage(pageBean, querysql,
					ClientBean.class, "", true);
			if ("1".equals(flag) && sign != null && !"0".equals(sign)) {// 待定客户收回
																		// 给出提示
				
				request.setAttribute("info", pageBean.getCount());
			}
			list = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		String iframeId = request.getParameter("iframeId");
		if (iframeId != null && !"".equals(iframeId)) {
			request.setAttribute("iframeId", iframeId);
		} else {
			request.setAttribute("iframeId", "");
		}
		String callType = request.getParameter("callType");
		if (callType != null && !"".equals(callType)) {
			request.setAttribute("callType", callType);
		} else {
			request.setAttribute("callType", "");
		}
		// A flag may carry a "-" suffix (for example "1-2"); only the part before the dash is kept
		// for the view and the branches below, while the query above already used the full value.
		// Any other number of parts leaves flag unchanged.
		String[] arrflag = flag.split("-");
		if (arrflag.length == 2) {
			flag = arrflag[0];
		}
		request.setAttribute("flag", flag);

		String tabid = request.getParameter("tabid");
		request.setAttribute("tabid", tabid);
		// Each tab flag maps to a statContent code for the list view; an unrecognised flag leaves
		// it empty and still renders the generic list.
		String statContent = "";
		if ("0".equals(flag)) {
			statContent = "7";
		} else if ("1".equals(flag)) {
			statContent = "8";
		} else if ("2".equals(flag)) {
			statContent = "4";
		} else if ("3".equals(flag)) {
			statContent = "9";
		} else if ("4".equals(flag)) {
			statContent = "10";
			// Flag "4" returns the application list view before statContent is stored.
			return baseurl_agent + "apply_list";
		} else if ("5".equals(flag)) {
			// Flag "5" builds per-agent statistics for the private-client view instead of the
			// generic list.
			statContent = "11";
			try {
				AgentAssignBean agentAssignBean = new AgentAssignBean();
				String dept_type = request.getParameter("dept_type");
				String dept_id = request.getParameter("dept_id");
				String dept_level = request.getParameter("dept_level");
				request.setAttribute("dept_type", dept_type);
				// Filter choice: dept_type "1" means dept_id actually holds an agent id; otherwise
				// dept_id is applied as a department only at levels "2" or "3". Missing values or
				// levels "0"/"1" leave the bean empty, so the query is scoped only by the user's
				// own department.
				if (dept_type == null || "".equals(dept_type)
						|| dept_level == null) {

				} else {
					if ("1".equals(dept_type)) {
						agentAssignBean.setAgent_id(dept_id);
					} else {
						if (!"0".equals(dept_level)
								&& !"1".equals(dept_level)) {

							if ("2".equals(dept_level)) {
								agentAssignBean.setDept_id(dept_id);
							} else if ("3".equals(dept_level)) {
								agentAssignBean.setDept_id(dept_id);
							}
						}
					}
				}
				// The DAO combines the filter bean with the logged-in user's department id to
				// build the statistics query.
				String queryAgentCase = dailysalesDaoImpl.getAgentCase(agentAssignBean,udao.getUserInfo(request).getDept_id());

				List<AgentAssignBean> list=new ArrayList<AgentAssignBean>();
				list = udao.getListBySql(queryAgentCase, AgentAssignBean.class);
				request.setAttribute("staticitem", list);
				String realname="",maxnum="",fpnum="",wlxnum="",gjnum="",cgnum="",sbnum="",item="";
				// Builds comma-joined chart series, with no comma after the last item. Example:
				// A(assign 5, noconn 1, follow 2, success 1, failure 0) and B(3,0,1,1,1) give
				// realname "A,B", fpnum "5,3" and maxnum "5,1,2,1,0,3,0,1,1,1".
				for(int i=0;i<list.size();i++) {
					AgentAssignBean cbean = list.get(i);
					 if(i==list.size()-1) {
						 realname+=cbean.getReal_name();
						 maxnum+=cbean.getAssign_count()+","+cbean.getNoconn_count()
								 +","+cbean.getFollow_count()+","+cbean.getSuccess_count()+","+cbean.getFailure_count();
						 fpnum+=cbean.getAssign_count();
						 wlxnum+=cbean.getNoconn_count();
						 gjnum+=cbean.getFollow_count();
						 cgnum+=cbean.getSuccess_count();
						 sbnum+=cbean.getFailure_count();
					 }else {
						 realname+=cbean.getReal_name()+",";
						 maxnum+=cbean.getAssign_count()+","+cbean.getNoconn_count()
								 +","+cbean.getFollow_count()+","+cbean.getSuccess_count()+","+cbean.getFailure_count()+",";
						 fpnum+=cbean.getAssign_count()+",";
						 wlxnum+=cbean.getNoconn_count()+",";
						 gjnum+=cbean.getFollow_count()+",";
						 cgnum+=cbean.getSuccess_count()+",";
						 sbnum+=cbean.getFailure_count()+",";
					 }
			}
			// The five series are joined with "%" by getstr, and getNumByMax picks the largest
			// value over all five (5 in the example above) as the chart's axis maximum.
			item=getstr(fpnum,wlxnum,gjnum,cgnum,sbnum);
				request.setAttribute("count", list.size());
				request.setAttribute("realname", realname);
				request.setAttribute("item", item);
				request.setAttribute("maxnum",getNumByMax(maxnum));
				String deptname=request.getParameter("deptname");
				request.setAttribute("deptname", deptname);
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			request.setAttribute("firstload",
					request.getParameter("firstload"));
			// statics=1 switches to the chart view; otherwise the same data feeds the private list
			// view.
			String statics=request.getParameter("statics");
			if(statics!=null&&"1".equals(statics)) {
				return baseurl_agent + "private_static";
			}
			return baseurl_agent + "private_list";

		} else if ("6".equals(flag)) {
			statContent = "12";
		}
		request.setAttribute("statContent", statContent);
		return baseurl_agent + "list";
	}

	/**
	 * 获取座席的申请客户数、客户上限和现有客户数
	 * */
	@RequestMapping(baseurl + "getAgentAppClientCount.ehtm")
	public void getAgentAppClientCount(HttpServletRequest request,
			HttpServletResponse response) {
		// Responds with one JSON object inside an array: one key per application type (atype
		// mapped to its count), plus maxOwnerCount and ownerCount. A repeated atype overwrites the
		// earlier value.
		try {
			JSONArray jsArray = new JSONArray();
			JSONObject jsObject = new JSONObject();
			PrintWriter out = response.getWriter();
			String agentId = request.getParameter("agentId");
			List agentAppCountList = dailysalesDaoImpl
					.getAgentAppClientCount(agentId);
			for (int i = 0; i < agentAppCountList.size(); i++) {
				ApplicationBean applicationBean = new ApplicationBean();
				// Each row from the DAO is expected to be an ApplicationBean; the new instance
				// created just before is replaced by the cast.
				applicationBean = (ApplicationBean) agentAppCountList.get(i);
				jsObject.put(applicationBean.getAtype(),
						applicationBean.getAnum());
			}
			int maxOwnerCount = dailysalesDaoImpl.getMaxOwnerCount(agentId);
			int ownerCount = dailysalesDaoImpl.getOwnerCount(agentId);
			jsObject.put("maxOwnerCount", maxOwnerCount);
			jsObject.put("ownerCount", ownerCount);

			jsArray.put(jsObject);
			out.print(jsArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 客户分配编辑页
	 */
	@RequestMapping(baseurl + "edit.ehtm")
	public String edit(HttpServletRequest request) {
		// Requires a UserCTIBean stored under "userinfo" in the session; its real name becomes
		// part of the default assignment title.
		UserCTIBean userBean = (UserCTIBean) request.getSession().getAttribute(
				"userinfo");
		String real_name = userBean.getReal_name();
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy年MM月dd日");
		// Title format: the date pattern "yyyy年MM月dd日", then the user's real name, then "分配". The
		// client count is appended below as "(客户N)".
		String assignName = formatter.format(new Date()) + real_name + "分配";
		String bid = request.getParameter("bid");
		request.setAttribute("bid", bid);
		String assignType=request.getParameter("assignType");
		request.setAttribute("assignType", assignType);
		String cid=request.getParameter("cid");
		request.setAttribute("cid", cid);
		int count = 0;
		// assignType "0" counts unassigned clients (assign_agent=0) of import batch bid; "1"
		// counts unassigned clients among an explicit id list; any other type leaves the count at
		// 0.
		if("0".equals(assignType)){
			count = udao.queryFoInt("select count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid and a.assign_agent=0 and b.cimpbatch='"+ sqlEsc(bid) + "'");
		}else if("1".equals(assignType)){
			// cid is a comma list of items shaped like "id-suffix"; only the part before the first
			// dash is used, escaped and quoted. Example: "12-a,15-b" becomes "'12','15'" after the
			// leading comma is cut off.
			String[] cids=cid.split(",");
			StringBuffer sf=new StringBuffer();
			for(int i=0;i<cids.length;i++){
				sf.append(",'"+sqlEsc(cids[i].split("-")[0])+"'");
			}
			if(sf.length()>0){
				count = udao.queryFoInt("select count(1) from cmt_client a,cmt_client_expend b where  a.cid=b.cid  and a.assign_agent=0 and a.cid in ("+sf.toString().substring(1)+")");
			}
		}
		request.setAttribute("assignName", assignName + "(客户" + count + ")");
		return baseurl + "assign/edit";
	}

	/**
	 * 查询待分配客户
	 */
	@SuppressWarnings("unchecked")
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	@RequestMapping(baseurl + "assignQueryList.ehtm")
	public String assignQueryList(HttpServletRequest request) {
		// Only users whose type is "1" may load pending clients; others get the "无权限!" message and
		// an empty list.
		UserCTIBean userBean = (UserCTIBean) request.getSession().getAttribute(
				"userinfo");
		String usertype = userBean.getUser_type();
		List<ClientTypeBean> clientList = new ArrayList<ClientTypeBean>();
		// The previous selection is removed first, so a failed query still leaves a fresh
		// (possibly empty) list in the session for autoAssign.
		request.getSession().removeAttribute("assginClientSessionList");
		try {
			if (usertype != null && "1".equals(usertype)) {
				String assignType=request.getParameter("assignType");
				// Same two selection modes as edit(): a whole import batch for type "0", or
				// explicit client ids for type "1"; both return only clients with assign_agent=0.
				if("0".equals(assignType)){
					String bid = request.getParameter("bid");
					String SQL = "select b.cid,b.cname,b.telephone,b.impdate from cmt_client a,cmt_client_expend b where a.cid=b.cid and a.assign_agent=0 and b.cimpbatch='"+ sqlEsc(bid) + "'";
					clientList = udao.getListBySql(SQL, ClientTypeBean.class);
				}else if("1".equals(assignType)){
					String cid = request.getParameter("cid");
					String[] cids=cid.split(",");
					StringBuffer sf=new StringBuffer();
					for(int i=0;i<cids.length;i++){
						sf.append(",'"+sqlEsc(cids[i].split("-")[0])+"'");
					}
					if(sf.length()>0){
						System.out.println(sf.toString().substring(1));
						String SQL = "select b.cid,b.cname,b.telephone,b.impdate from cmt_client a,cmt_client_expend b where  a.cid=b.cid  and a.assign_agent=0 and a.cid in ("+sf.toString().substring(1)+")";
						clientList = udao.getListBySql(SQL, ClientTypeBean.class);
					}
					
				}
				
			} else {
				request.setAttribute("msg", "无权限!");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// autoAssign and saveAssignResult read this session list later, and saveAssignResult hands
		// the clients out in this list's order.
		request.getSession().setAttribute("assginClientSessionList", clientList);

		request.setAttribute("fpnum", clientList.size());
		request.setAttribute("itemlist", clientList);

		return baseurl + "assign/assignClientList";
	}

	/**
	 * 客户的分配记录列表
	 */
	@RequestMapping(baseurl + "AssignClient.ehtm")
	public String AssignClient(
			@ModelAttribute("assignBean") DailysalesAssignBean dailysalesAssignBean,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap) {

		// Collects the assignment records linked to one client. Every detail log id found for the
		// client is looked up as an assign_id in dst_sale_assign, and ids with no matching row are
		// skipped.
		String cid = request.getParameter("cid");
		List<DailysalesAssignBean> clist = new ArrayList<DailysalesAssignBean>();
		try {
			List<SalelogdetailsBean> list = udao
					.getListBySql(
							"select dst_logid  from dst_salelog_details where dst_clientid= '"
									+ sqlEsc(cid) + "'", SalelogdetailsBean.class);

			for (int i = 0; i < list.size(); i++) {
				String dst_logid = list.get(i).getDst_logid();
				DailysalesAssignBean assignBean = (DailysalesAssignBean) udao
						.getBeanBySql(
								"select *  from dst_sale_assign where assign_id ='"
										+ dst_logid + "'",
								DailysalesAssignBean.class);

				if (assignBean != null) {
					clist.add(assignBean);
				}
			}
			modelMap.addAttribute("clist", clist);
			return baseurl + "assign/autoAssignc";
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "assign/autoAssignc";
	}

	/**
	 * 自动分配客户列表
	 */
	@RequestMapping(baseurl + "autoAssignClient.ehtm")
	public String autoAssignClient(
			@ModelAttribute("assignBean") DailysalesAssignBean dailysalesAssignBean,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap) {
		// Shows a paged list of past assignments and derives bar-chart data from the first ten
		// rows of the current page.
		try {
			String queryAssignSql = dailysalesDaoImpl
					.getAssignListSql(dailysalesAssignBean);
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			udao.addListToPage(pageBean, queryAssignSql,
					DailysalesAssignBean.class, "", false);
			System.out.println(queryAssignSql);

			// The rows of the current page are read back from the "itemlist" request attribute
			// rather than from the return value of the paging call.
			List<DailysalesAssignBean> list = (List<DailysalesAssignBean>) request
					.getAttribute("itemlist");
			String name = "";
			String num = "";
			int max = 0;

			int count = 0;
			int i = 0;
			// name gets "i," for every row after the first, and "10" is appended after the loop;
			// num holds the client sums. Example with three rows: name "1,2,10" and num "a,b,c".
			// Client sums that are not numeric still go into num but are skipped when finding max.
			for (; list != null && i < list.size() && i < 10; i++) {
				if (i != 0) {
					name += i + ",";
					num += ",";
				}
				num += list.get(i).getAssign_clientsum();
				try {
					if (max < Integer.parseInt(list.get(i).getAssign_clientsum())) {
						max = Integer.parseInt(list.get(i).getAssign_clientsum());
					}
				} catch (Exception e) {
				}
			}
			// Rounds max up to the next multiple of 4 above it, so an exact multiple still grows
			// by 4: 7 becomes 8 and 8 becomes 12. A max of 0 stays 0.
			if (max > 0) {
				int a = max % 4;
				max += 4 - a;
			}

			// After the loop, i equals the number of rows used (at most 10), so count is that
			// number plus one.
			count = i + 1;
			name += "10";

			request.setAttribute("name", name);
			request.setAttribute("num", num);
			request.setAttribute("max", max);
			request.setAttribute("count", count);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "assign/autoAssign";
	}

	/**
	 * 添加分配
	 */
	@RequestMapping(baseurl + "addAssign.ehtm")
	public String addAssign(HttpServletRequest request,
			HttpServletResponse response) {
		// Copies any client and agent lists already present as request attributes into the session
		// keys "clientList" and "agentList".
		List clientList = (List) request.getAttribute("itemlist");
		if (clientList != null && clientList.size() > 0) {
			request.getSession().setAttribute("clientList", clientList);
		}

		List agentList = (List) request.getAttribute("agentList");
		if (agentList != null && !"".equals(agentList)) {
			request.getSession().setAttribute("agentList", agentList);
		}
		return baseurl + "assign/edit";
	}

	/**
	 * 获取用户树
	 */
	@RequestMapping(baseurl + "agentChoice.ehtm")
	public String getAgentTree(HttpServletRequest request,
			HttpServletResponse response) {

		// The author DAO renders the user tree as XML from the ksid, type and st_tdid parameters;
		// the view embeds it as is.
		String st_tdidString=request.getParameter("st_tdid");
		String xmlTree = authorDaoImpl.getXmlTree(request.getParameter("ksid"),
				request.getParameter("type"),st_tdidString);
		request.setAttribute("xmltree", xmlTree);
		return baseurl + "assign/userxml";
	}

	/**
	 * 获取选中座席列表
	 */
	@RequestMapping(baseurl + "getAgentList.ehtm")
	public String getAgentList(HttpServletRequest request,
			HttpServletResponse response) {
		try {

			// agents is a comma list of ids that may carry a "d_" prefix. The prefix is stripped
			// and each id is quoted by sqlInList, so "d_3,d_7" becomes "'3','7'".
			String agents = request.getParameter("agents");
			request.getSession().removeAttribute("agentList");
			agents = agents.replace("d_", "");
			// Returns one row per selected user that has a dst_clientset row with cmax >= 0, with
			// the client limit (0 when null) as max_client_sum and app_sum fixed at 0.
			StringBuffer queryAgentList = new StringBuffer(
					"select abc.assign_agent,abc.agent_name,abc.dept_name, if(abc.max_client_sum is null,0,abc.max_client_sum) max_client_sum, if(abc.app_sum is null,0,abc.app_sum) app_sum  from (select pu.user_id assign_agent, real_name agent_name, (select dept_name from pmt_dept where dept_id = pu.dept_id) dept_name, (select agent_cnum from dst_clientset  where (agent_id+0) = (pu.user_id+0)) max_client_sum, 0 app_sum  from pmt_user pu left join cmt_client c  on user_id = assign_agent,dst_clientset cs where cs.agent_id=pu.user_id and pu.user_id in ("
							+ sqlInList(agents) + ") and cs.cmax>=0 group by pu.user_id, c.assign_agent, dept_id,user_name) abc  ");
			System.out.println(queryAgentList);
			List<DailysalesStatBean> agentList = udao.getListBySql(queryAgentList.toString(), DailysalesStatBean.class);
			// 获得计算现在拥有客户
			List<DailysalesStatBean> ownerCounts = udao
					.getListBySql(
							"select count(assign_agent) owner_sum,assign_agent "
									+ "from cmt_client sc  where sc.assign_agent>0"
									+ " and sc.contect_state in (0,1,3) "
									+ "group by assign_agent",
							DailysalesStatBean.class);
			// Matches holdings to agents by string equality of the agent id and writes the count
			// into owner_sum; autoAssign later parses both owner_sum and max_client_sum as ints.
			if(agentList!=null){
				for (DailysalesStatBean agentbean : agentList) {
					String agentid=agentbean.getAssign_agent();
					for(DailysalesStatBean ownerCount:ownerCounts){
						if(ownerCount.getAssign_agent().equals(agentid)){
							agentbean.setOwner_sum(ownerCount.getOwner_sum());
						}
					}
				}
			}
			request.setAttribute("itemlist", agentList);
			request.setAttribute("listcount", agentList.size());
			// The list replaces the session "agentList" that autoAssign, saveAssignResult and
			// saveBathcClient read.
			request.getSession().setAttribute("agentList", agentList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "assign/assignAgentList";
	}

	/**
	 * 查询已选座席列表
	 */
	@SuppressWarnings({ "unchecked", "unused" })
	@RequestMapping(baseurl + "assignAgentQuery.ehtm")
	public String assignAgentQuery(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// Re-displays the agents chosen earlier from the session, without querying again.
			List<DailysalesStatBean> list = (List<DailysalesStatBean>) request
					.getSession().getAttribute("agentList");
			if (list != null && list.size() > 0) {
				request.setAttribute("itemlist", list);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "assign/assignAgentList";
	}

	/**
	 * 座席回收窗口
	 */
	@SuppressWarnings("finally")
	@RequestMapping(baseurl + "agentCallback.ehtm")
	public String agentCallback(
			@ModelAttribute("dform") AgentAssignBean agentAssignBean,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap) {

		// Department choices come from the author DAO with level "3"; agentCallMonitor uses
		// getDeptMap instead.
		Map deptMap = new HashMap();
		deptMap = authorDaoImpl.getDeptMap("3", true);
		request.setAttribute("deptMap", deptMap);

		List agentAssignList = new ArrayList();
		String dept_id = request.getParameter("dept_id");
		String agent_id = request.getParameter("agent_id");
		// With neither dept_id nor agent_id supplied, the page opens with an empty result and no
		// query is run.
		if (dept_id == null && agent_id == null) {
			request.setAttribute("itemlist", new ArrayList<DailysalesStatBean>());
			request.setAttribute("totalRows", 0);
		} else {
			// The form-bound bean gets the agent filter before the DAO builds the query, scoped by
			// the user's own department.
			agentAssignBean.setAgent_id(agent_id);
			String queryAgentCase = dailysalesDaoImpl
					.getAgentCase(agentAssignBean,udao.getUserInfo(request).getDept_id());
			System.out.println(queryAgentCase);
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			try {
				agentAssignList = udao.addListToPage(pageBean, queryAgentCase,
						AgentAssignBean.class, "", true);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		String callbacktype = request.getParameter("callbacktype");
		request.setAttribute("callbacktype", callbacktype);
		String opetype = request.getParameter("opetype");
		// opetype "callback" opens the recall dialog for the first matching agent, filling the
		// form bean with that row.
		if (opetype != null && "callback".equals(opetype) && agentAssignList.size() > 0) {
			agentAssignBean = (AgentAssignBean) agentAssignList.get(0);
			modelMap.addAttribute("dform", agentAssignBean);
			return baseurl + "assign/callback";
		}
		
		// Builds the same comma-joined chart series as the flag "5" branch of assignAgentList; see
		// the worked example there.
		String realname="",maxnum="",fpnum="",wlxnum="",gjnum="",cgnum="",sbnum="",item="";
		for(int i=0;i<agentAssignList.size();i++) {
			AgentAssignBean cbean = (AgentAssignBean) agentAssignList.get(i);
			 if(i==agentAssignList.size()-1) {
				 realname+=cbean.getReal_name();
				 maxnum+=cbean.getAssign_count()+","+cbean.getNoconn_count()
						 +","+cbean.getFollow_count()+","+cbean.getSuccess_count()+","+cbean.getFailure_count();
				 fpnum+=cbean.getAssign_count();
				 wlxnum+=cbean.getNoconn_count();
				 gjnum+=cbean.getFollow_count();
				 cgnum+=cbean.getSuccess_count();
				 sbnum+=cbean.getFailure_count();
			 }else {
				 realname+=cbean.getReal_name()+",";
				 maxnum+=cbean.getAssign_count()+","+cbean.getNoconn_count()
						 +","+cbean.getFollow_count()+","+cbean.getSuccess_count()+","+cbean.getFailure_count()+",";
				 fpnum+=cbean.getAssign_count()+",";
				 wlxnum+=cbean.getNoconn_count()+",";
				 gjnum+=cbean.getFollow_count()+",";
				 cgnum+=cbean.getSuccess_count()+",";
				 sbnum+=cbean.getFailure_count()+",";
			 }
	}
		item=getstr(fpnum,wlxnum,gjnum,cgnum,sbnum);
		request.setAttribute("count", agentAssignList.size());
		request.setAttribute("realname", realname);
		request.setAttribute("item", item);
		request.setAttribute("maxnum",getNumByMax(maxnum));
		return baseurl + "assign/agentCallback";
	}

	

	/**
	 * 座席回收功能
	 */
	@SuppressWarnings("finally")
	@RequestMapping(baseurl + "callback.ehtm")
	public void callback(
			@ModelAttribute("dform") AgentAssignBean agentAssignBean,
			HttpServletRequest request, HttpServletResponse response) {
		// Releases the clients of one agent that are in the chosen contact states back to the
		// unassigned pool, logs the recall, and replies with {"callback": true|false} in a
		// one-element array.
		try {
			JSONArray jsArray = new JSONArray();
			JSONObject jsObject = new JSONObject();
			PrintWriter out = response.getWriter();
			UserBean userBean = udao.getUserInfo(request);

			// Each clientState value is escaped and quoted, and the values are joined with commas,
			// so ["0","3"] becomes "'0','3'". If no values are sent, the array is null and the
			// generic catch below swallows the failure without writing a response.
			String[] clientState = request.getParameterValues("clientState");
			StringBuffer clientStateString = new StringBuffer();
			for (int i = 0; i < clientState.length; i++) {
				if (i < clientState.length - 1) {
					clientStateString.append("'" + sqlEsc(clientState[i]) + "',");
				} else if (i == clientState.length - 1) {
					clientStateString.append("'" + sqlEsc(clientState[i]) + "'");
				}
			}
			// agent_id is trimmed and parsed as an int before it is placed into the SQL, so a
			// non-numeric value fails here.
			String agentId = request.getParameter("agent_id");
			String queryClient = "select cid from cmt_client  where assign_agent = "
					+ Integer.parseInt(agentId.trim())
					+ " and contect_state in ("
					+ clientStateString.toString() + ")";
			// The client ids are read before the update below, because the update clears
			// assign_agent and those rows would then no longer match.
			String[] cidList = udao.queryForStringArray(queryClient);

			// One recall log entry of operate_type "3", with an agent count of 1 and the number of
			// clients released.
			AssignLogBean assignLogBean = new AssignLogBean();
			assignLogBean.setOperate_agentcount("1");
			assignLogBean.setOperate_clientcount(String.valueOf(cidList.length));
			assignLogBean.setOperate_time(DateTs.currDateTime());
			assignLogBean.setOperate_type("3");
			assignLogBean.setOperater(userBean.getUser_id());
			int assignId = dailysalesDaoImpl.saveLog(assignLogBean); // 记录回收日志
			// One detail row per released client links the agent, the log id and the client id.
			for (int i = 0; i < cidList.length; i++) {
				String cid = cidList[i];
				String insLogDet = "insert into dst_salelog_details "
						+ "(dst_agentid,dst_logid,dst_clientid) values (?,?,?)";
				sjt.update(insLogDet, new Object[] { agentId, assignId, cid });
			}
			StringBuffer updateStateString = new StringBuffer(
					"update cmt_client set assign_agent=0,assingstate=0,assign_id=0,"
							+ "assign_date=0 where assign_agent = "
							+ Integer.parseInt(agentId.trim())
							+ " and contect_state in ("
							+ clientStateString.toString() + ")");
			int insFlag = sjt.update(updateStateString.toString());

			// callback is true when at least one client row was reset.
			if (insFlag > 0) {
				jsObject.put("callback", true);
			} else {
				jsObject.put("callback", false);
			}
			jsArray.put(jsObject);
			out.print(jsArray.toString());
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}

	/**
	 * 将源座席的客户转移给目标座席
	 */
	@SuppressWarnings({ "unchecked" })
	@Transactional(propagation = Propagation.REQUIRED)
	@RequestMapping(baseurl + "connectClient.ehtm")
	public String connectClient(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// Moves every client of source_agent to target_agent in one transaction and records
			// the move as a log of operate_type "5".
			String sourceAgent = request.getParameter("source_agent");
			String targetAgent = request.getParameter("target_agent");
			// 获取客户列表
			String querySourceClient = "select cid assigner,assign_agent,assign_id"
					+ " from cmt_client where assign_agent = '"
					+ sqlEsc(sourceAgent) + "'";
			List clientList = udao.getListBySql(querySourceClient,
					DailysalesAssignBean.class);
			// 更新数据为新的座席
			String updateSqlString = "update cmt_client set assign_agent=?"
					+ " where assign_agent=?";
			// Both agent ids are parsed as integers here, so blank or non-numeric input fails
			// before any log is written.
			sjt.update(updateSqlString, Integer.valueOf(targetAgent.trim()), Integer.valueOf(sourceAgent.trim()));

			UserBean userBean = udao.getUserInfo(request);
			AssignLogBean assignLogBean = new AssignLogBean();
			assignLogBean.setOperate_agentcount("2");
			assignLogBean
					.setOperate_clientcount(String.valueOf(clientList.size()));
			assignLogBean.setOperate_time(DateTs.currDateTime());
			assignLogBean.setOperate_type("5");
			assignLogBean.setOperater(userBean.getUser_id());
			int logid = dailysalesDaoImpl.saveLog(assignLogBean);// 记录日志
			// Each detail row stores the source agent, the new log id and the client id (the
			// assigner field holds the cid).
			List conList = new ArrayList();
			for (int i = 0; i < clientList.size(); i++) {
				DailysalesAssignBean dailysalesAssignBean = new DailysalesAssignBean();
				dailysalesAssignBean = (DailysalesAssignBean) clientList.get(i);
				Object conObject[] = {
						dailysalesAssignBean.getAssign_agent(),
						logid,
						dailysalesAssignBean.getAssigner() };
				conList.add(conObject);
			}
			sjt.batchUpdate(
					"insert into dst_salelog_details (dst_agentid,dst_logid,dst_clientid) values (?,?,?)",
					conList);

		} catch (DataAccessException e) {
			// Exceptions are rethrown, as the same runtime exception or wrapped in
			// RuntimeException, so the transaction annotation can roll back the update and the
			// inserts together.
			e.printStackTrace();
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}  

		// Returns to the private-client statistics tab (flag 5) of the agent list.
		return "redirect:"
				+ baseurl_agent
				+ "assignAgentList.ehtm?flag=5&callType=&iframeId=&tabid=tagContent1;tagId1&firstload=10";
	}

	/**
	 * 自动分配座席客户
	 */
	@SuppressWarnings({ "unused", "unchecked" })
	@RequestMapping(baseurl + "autoAssign.ehtm")
	public String autoAssign(HttpServletRequest request,
			HttpServletResponse response) {
		// Computes, without writing to the database, how many of the pending session clients each
		// selected agent should receive, and stores the plan in the session for saveAssignResult.
		String avgAssign = request.getParameter("avgAssign");
		request.getParameter("appFirst");
		String sjnumex = request.getParameter("sjnum");
		List clientList = (List) request.getSession().getAttribute(
				"assginClientSessionList");// 待分配的客户
		int fpnum = 0;
		int sjnum = 0;
		if (sjnumex != null && !"".equals(sjnumex)) {
			sjnum = Integer.parseInt(sjnumex);
		}
		if (clientList != null) {
			fpnum = clientList.size();
		}
		// Returning null (no view) happens when there are no pending clients, when sjnum is
		// missing or 0, or when more clients are requested than are pending.
		if (fpnum == 0 || sjnum == 0) {
			return null;
		}
		if (sjnum > fpnum) {
			return null;
		} else {
			// Clients are dropped from the front until sjnum remain, so the last sjnum clients are
			// kept. Example: 10 pending clients with sjnum 6 removes the first 4.
			if (fpnum != sjnum) {
				int j = 0, result = fpnum - sjnum, i = 0;
				while (j < result) {

					clientList.remove(0);
					j++;
					i++;
				}
			}
			if (request.getSession().getAttribute("assginClientSessionList") != null) {
				request.getSession().removeAttribute("assginClientSessionList");
			}
			// The trimmed list is stored back under the same key, since saveAssignResult hands out
			// exactly these clients.
			request.getSession().setAttribute("assginClientSessionList",
					clientList);
			System.out.println(clientList.size());
			// The result beans below are the same objects held in session "agentList", so the
			// owner_sum and assignFactCount written on them change that list too.
			List agentList = (List) request.getSession().getAttribute(
					"agentList");
			List assignResultList = new ArrayList();
			int clientSum = 0;
			int assignClientSum = clientList.size();
			int agentOwnerCLientSum = 0;
			int agentSum = agentList.size();
			int assignFactCount = 0;
			int assignAgentFactCount = 0;
			int flagNoAssignClient = 0;
			System.out.println("starttime:" + DateTs.currDateTime());

			int ownerSum = 0;
			if (avgAssign != null && !"".equals(avgAssign)) {
				// clientAvg splits the new clients evenly. avgCount is clients per agent,
				// evaluation is the remainder, and each agent is limited by its free capacity (max
				// minus owned).
				if (avgAssign.equals("clientAvg")) {
					int avgCount = 0;
					int evaluation = 0;
					if (agentList.size() > 0) {
						avgCount = assignClientSum / agentSum;
						evaluation = assignClientSum % agentSum;
					}
					clientSum = assignClientSum;

					for (int i = 0; i < agentList.size(); i++) {
						DailysalesStatBean dailysalesStatBean = new DailysalesStatBean();
						dailysalesStatBean = (DailysalesStatBean) agentList
								.get(i);
						int agentMaxCount = Integer.parseInt(dailysalesStatBean
								.getMax_client_sum());
						int ownerCount = Integer.parseInt(dailysalesStatBean
								.getOwner_sum());
						int assignMaxCount = agentMaxCount - ownerCount;
						// An agent with less free room than the average gets only its free room, a
						// full agent gets 0, and the others get the average.
						if (assignMaxCount < avgCount && assignMaxCount > 0) {
							assignAgentFactCount = assignMaxCount;
							flagNoAssignClient++;
						} else if (assignMaxCount <= 0) {
							assignAgentFactCount = 0;
						} else {
							assignAgentFactCount = avgCount;
						}

						// One remainder client goes to each agent that still has room. Example: 10
						// clients for agents with free room 2, 50 and 50 gives avg 3 and remainder
						// 1, so the agents get 2, 4 and 3, which is 9 in total.
						if (evaluation > 0 && assignMaxCount > 0
								&& assignAgentFactCount < assignMaxCount) {
							assignAgentFactCount = assignAgentFactCount + 1;
							evaluation = evaluation - 1;
						}

						ownerSum = ownerCount + assignAgentFactCount;
						dailysalesStatBean.setOwner_sum(String.valueOf(ownerSum));
						dailysalesStatBean.setAssignFactCount(String.valueOf(assignAgentFactCount));
						assignFactCount += assignAgentFactCount;
						assignResultList.add(dailysalesStatBean);
					}

					// Clients still unplaced (1 in the example) are handed out one at a time,
					// walking agents from last to first and skipping agents at their maximum. Both
					// loops stop when count reaches 0; if every agent is full, the rest stay
					// unplaced.
					int leaveClientCount = clientSum - assignFactCount;// 将平分剩余客户+1
					int i = 0;
					int j = 0;
					int count = leaveClientCount;
					for (i = 0; i < leaveClientCount; i++) {
						for (j = assignResultList.size() - 1; j >= 0; j--) {
							DailysalesStatBean dailysalesStatBean = new DailysalesStatBean();
							dailysalesStatBean = (DailysalesStatBean) assignResultList
									.get(j);
							int agentMaxCount = Integer
									.parseInt(dailysalesStatBean
											.getMax_client_sum());
							ownerSum = Integer
									.valueOf(dailysalesStatBean.getOwner_sum());
							assignAgentFactCount = Integer
									.valueOf(dailysalesStatBean
											.getAssignFactCount());
							if (ownerSum < agentMaxCount) {
								ownerSum = ownerSum + 1;
								assignAgentFactCount = assignAgentFactCount + 1;
								count = count - 1;
							}
							dailysalesStatBean
									.setAssignFactCount(String
											.valueOf(assignAgentFactCount));
							dailysalesStatBean.setOwner_sum(String
									.valueOf(ownerSum));
							if (count == 0)
								break;
						}
						if (count == 0)
							break;
					}
				} else if (avgAssign.equals("agentAvg")) {

					for (int i = 0; i < agentList.size(); i++) {
						DailysalesStatBean dailysalesStatBean = new DailysalesStatBean();
						dailysalesStatBean = (DailysalesStatBean) agentList
								.get(i);
						int ownerCount = Integer.parseInt(dailysalesStatBean
								.getOwner_sum());
						agentOwnerCLientSum += ownerCount;
					}
					clientSum = agentOwnerCLientSum + assignClientSum;
					ownerSum = agentSum > 0 ? clientSum / agentSum : 0;
					int evaluation = agentSum > 0 ? clientSum % agentSum : 0;

					for (int i = 0; i < agentList.size(); i++) {
						int cagentOwnerSum = 0;
						DailysalesStatBean dailysalesStatBean = new DailysalesStatBean();
						dailysalesStatBean = (DailysalesStatBean) agentList
								.get(i);
						int agentMaxCount = Integer.parseInt(dailysalesStatBean
								.getMax_client_sum());
						int ownerCount = Integer.parseInt(dailysalesStatBean
								.getOwner_sum());
						// Only agents at or below the target receive clients. The new total is the
						// target capped by the agent maximum and by the number of new clients,
						// plus one remainder client while the agent is below its maximum. Example:
						// owners 2 and 6, maximum 10 each, 8 new clients gives a target of 8, so
						// the agents receive 6 and 2.
						if (ownerSum >= ownerCount) {
							if (ownerSum > agentMaxCount) {
								cagentOwnerSum = agentMaxCount;
							} else {
								cagentOwnerSum = ownerSum;
							}
							if (cagentOwnerSum > assignClientSum) {
								cagentOwnerSum = assignClientSum;
							}

							if (evaluation > 0 && cagentOwnerSum < agentMaxCount) {
								cagentOwnerSum += 1;
								evaluation = evaluation - 1;
							}
							assignAgentFactCount = cagentOwnerSum - ownerCount;
							dailysalesStatBean.setOwner_sum(String
									.valueOf(cagentOwnerSum));
						} else {
							assignAgentFactCount = 0;
							cagentOwnerSum = 0;
						}
						dailysalesStatBean.setAssignFactCount(String
								.valueOf(assignAgentFactCount));
						assignFactCount += assignAgentFactCount;
						assignResultList.add(dailysalesStatBean);
					}
					// Leftover new clients are placed front to back, one per agent below its
					// maximum per pass, with leftCount stopping the hand-out once all are placed.
					int leaveClientCount = assignClientSum - assignFactCount;
					int leftCount = leaveClientCount;
					for (int i = 0; i < leaveClientCount; i++) {
						for (int j = 0; j < assignResultList.size(); j++) {
							DailysalesStatBean dailysalesStatBean = new DailysalesStatBean();
							dailysalesStatBean = (DailysalesStatBean) assignResultList
									.get(j);
							int agentMaxCount = Integer
									.parseInt(dailysalesStatBean
											.getMax_client_sum());
							ownerSum = Integer
									.valueOf(dailysalesStatBean.getOwner_sum());
							assignAgentFactCount = Integer
									.valueOf(dailysalesStatBean
											.getAssignFactCount());
							if (ownerSum < agentMaxCount && leftCount > 0) {
								ownerSum = ownerSum + 1;
								assignAgentFactCount = assignAgentFactCount + 1;
								leftCount = leftCount - 1;
							}
							dailysalesStatBean
									.setAssignFactCount(String
											.valueOf(assignAgentFactCount));
							dailysalesStatBean.setOwner_sum(String
									.valueOf(ownerSum));
						}
					}
				}
			}

			System.out.println("endtime:" + DateTs.currDateTime());
			// With no avgAssign or an unknown mode, the stored plan is empty, and saveAssignResult
			// then assigns nothing.
			request.getSession().setAttribute("assignResultList",
					assignResultList);
			return baseurl + "assign/" + "assignResult";
		}
	}

	/**
	 * 联系人选项卡
	 */
	@RequestMapping(baseurl + "contactTab.ehtm")
	public String contactTab(HttpServletRequest request,
			HttpServletResponse response) {
		// 一级联系状态分类下拉框
		TreeMap<String, String> cstate1Map = udao.getTypeByECode("1902", true);
		request.setAttribute("cstate1Map", cstate1Map);

		return baseurl + "agent/contactTab";
	}

	/**
	 * 保存分配结果
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(baseurl + "saveAssignResult.ehtm")
	public String saveAssignResult(HttpServletRequest request,
			HttpServletResponse response) {

		// 获取操作人id

		UserBean userBean = udao.getUserInfo(request);
		// Writes the plan from autoAssign. The plan, the pending clients and the agents must all
		// still be in the session.
		String userid = userBean.getUser_id();
		String assignName = request.getParameter("assign_name");
		String createtime = request.getParameter("createtime");
		String usefulLifeEnd = request.getParameter("createtime1");
		String assignType = request.getParameter("assignType");
		request.setAttribute("assignType", assignType);
		// If no dates are given, the validity runs from today until one year later; a failure
		// computing the end date is only printed, so the end may remain null.
		createtime = (createtime == null) ? DateTs.currDate() : createtime;
		String wj_id = request.getParameter("wj_id");
		try {
			usefulLifeEnd = (usefulLifeEnd == null) ? DateUtil.moveYear(
					DateTs.currDate(), 1) : usefulLifeEnd;// 改时间一年后
		} catch (Exception e) {
			e.printStackTrace();
		}
		String avgAssign = request.getParameter("avgAssign");
		String assignRemark = "";
		if (avgAssign != null && "clientAvg".equals(avgAssign)) {
			assignRemark = "客户平均分配";
		} else if (avgAssign != null && "agentAvg".equals(avgAssign)) {
			assignRemark = "座席平均分配";
		}

		List assignResultList = (List) request.getSession().getAttribute(
				"assignResultList");
		List clientList = (List) request.getSession().getAttribute(
				"assginClientSessionList");
		List agentList = (List) request.getSession().getAttribute("agentList");

		int factAssignClCount = 0;

		// The header row records the planned total, that is the sum of assignFactCount over all
		// agents, not the number of pending clients.
		for (int i = 0; i < assignResultList.size(); i++) {
			DailysalesStatBean dailysalesStatBean = new DailysalesStatBean();
			dailysalesStatBean = (DailysalesStatBean) assignResultList.get(i);
			int assignClientCount = Integer.valueOf(dailysalesStatBean
					.getAssignFactCount());
			factAssignClCount += assignClientCount;
		}

		// 记录分配日志
		DailysalesAssignBean dailysalesAssignBean = new DailysalesAssignBean();
		dailysalesAssignBean.setAssign_name(assignName);
		dailysalesAssignBean.setAssign_remark(assignRemark);
		dailysalesAssignBean.setAssign_time(DateTs.currDateTime());
		dailysalesAssignBean.setAssign_clientsum(String
				.valueOf(factAssignClCount));
		dailysalesAssignBean.setAssign_agentsum(String.valueOf(agentList
				.size()));
		dailysalesAssignBean.setAssign_usefullifes(createtime);
		dailysalesAssignBean.setAssign_usefullifee(usefulLifeEnd);

		// Type "22" marks this kind of assignment, both on the header row and on the log entry
		// below.
		dailysalesAssignBean.setAssgin_type("22");
		dailysalesAssignBean.setAssigner(userid);

		@SuppressWarnings("unused")
		int assign_idString = udao.save("dst_sale_assign", dailysalesAssignBean, "assign_id");
		// The id of the new header is taken as the largest assign_id in the table and overrides
		// the value returned by save.
		assign_idString = sjt.queryForInt("select max(assign_id) from dst_sale_assign");
		// 记录日志
		AssignLogBean assignLogBean = new AssignLogBean();
		assignLogBean.setOperate_agentcount(String.valueOf(agentList.size()));
		assignLogBean.setOperate_clientcount(String.valueOf(clientList.size()));
		// operate_id links the log entry to the header; detailAutoAssign finds the log through
		// operate_type '22' and this id.
		assignLogBean.setOperate_id(String.valueOf(assign_idString)); // 操作分配id
		assignLogBean.setOperate_time(DateTs.currDateTime());
		assignLogBean.setOperate_type("22");
		assignLogBean.setOperater(userid);

		int logId = dailysalesDaoImpl.saveLog(assignLogBean);
		// j is a cursor into the pending client list shared by all agents, so each client goes to
		// at most one agent, in list order. Example: planned counts [4, 3] over 7 clients give
		// clients 0–3 to the first agent and clients 4–6 to the second.
		int j = 0;
		for (int i = 0; i < assignResultList.size(); i++) { // 分配结果集
			DailysalesStatBean dailysalesStatBean = new DailysalesStatBean();
			dailysalesStatBean = (DailysalesStatBean) assignResultList.get(i);
			int assignClientCount = Integer.valueOf(dailysalesStatBean
					.getAssignFactCount());
			String agent_id = dailysalesStatBean.getAssign_agent();
			factAssignClCount += assignClientCount;
			int offset = 0;
			List conList = new ArrayList();
			List detailList = new ArrayList();
			while (j < clientList.size()) { // 待分配客户
				ClientTypeBean clientBean = new ClientTypeBean();
				clientBean = (ClientTypeBean) clientList.get(j);
				String clientid = clientBean.getCid();
				
				// The agent's quota check comes before the cursor moves, so the client at j is
				// left for the next agent.
				if (offset >= assignClientCount) {
					break;
				}
				

				Object paramObject[] = { agent_id, assign_idString, clientid };
				
				
				conList.add(paramObject);
				detailList.add(new Object[] { agent_id, logId, clientid });
				offset++;
				j++;
			}

			UserBean ub = udao.getUserInfo(request);
			// Each planned client is marked assigned to the agent and to this assignment. It also
			// gets the operator, the current time and the wj_id value as website_cid.
			String updateSqlString = "update cmt_client set "
					+ "ASSINGSTATE=1,oper_user_id='" + ub.getUser_id()
					+ "',assign_agent=?,assign_id=?,"
					+ "assign_date=now(),"
					+ "website_cid='"+sqlEsc(wj_id)+"' where cid=?";
			sjt.batchUpdate(updateSqlString, conList);
			// Detail rows tie each assigned client to the agent and to the log entry.
			String insertDetail = "insert into dst_salelog_details (dst_agentid,dst_logid,dst_clientid)"
					+ " values (?,?,?)";
			sjt.batchUpdate(insertDetail, detailList);
		}
		// The plan and the pending clients are cleared, while the session agent list is kept.
		request.getSession().removeAttribute("assignResultList");
		request.getSession().removeAttribute("assginClientSessionList");

		return "redirect:" + baseurl + "detailAutoAssign.ehtm?assignType="
				+ assignType + "&assign_id=" + assign_idString;
	}

	/**
	 * 分配详情
	 */
	@SuppressWarnings({ "unused", "unused" })
	@RequestMapping(baseurl + "detailAutoAssign.ehtm")
	public String detailAutoAssign(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			String assign_id = request.getParameter("assign_id");
			String assignType = request.getParameter("assignType");
			request.setAttribute("assignType", assignType);
			DailysalesAssignBean dailysalesAssignBean = new DailysalesAssignBean();
			dailysalesAssignBean.setAssign_id(assign_id);
			DailysalesAssignBean dailysalesAssignBeanRes = dailysalesDaoImpl
					.getDailysalesAssignBean(dailysalesAssignBean);

			request.setAttribute("dailysalesAssignBean",
					dailysalesAssignBeanRes);

			// Finds the newest type-22 log entry for this assignment, or 0 when there is none; the
			// DAO builds the client query from that log id.
			int logId = sjt.queryForInt("select coalesce(max(log_id), 0) from dst_sale_log where operate_type = '22' and operate_id = ?", assign_id);
			String queryClientString = dailysalesDaoImpl
					.getClientByAssignIdSql(String.valueOf(logId));
			System.out.println(queryClientString);
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			udao.addListToPage(pageBean, queryClientString,
					DailysalesAssignBean.class, "assign_agent", true);
			
			//计算柱形图参数和占比图
			String agentStatSql = "select count(1) temp1,assign_agent temp2 from ("+queryClientString+") q group by assign_agent";
			List<ClientBean> agentCounts = udao.getListBySql(agentStatSql, ClientBean.class);
			ChartParamBean agentChart = new ChartParamBean();
			for(int i=0;agentCounts!=null&&i<agentCounts.size();i++){
				ClientBean cb = agentCounts.get(i);
				if(cb.getTemp2()==null){
					cb.setTemp2("无");
				}
				if(i!=0){
					agentChart.setName(agentChart.getName()+",");
				}
				agentChart.setName(agentChart.getName()+cb.getTemp2());
				if(i!=0){
					agentChart.setNum(agentChart.getNum()+",");
				}
				agentChart.setNum(agentChart.getNum()+cb.getTemp1());
				
				int num = 0;
				try{
					num = Integer.parseInt(cb.getTemp1());
				}catch(Exception e){}
				if(agentChart.getMax()<num){
					agentChart.setMax(num);
				}
				agentChart.setCount(agentCounts.size());
			}
			request.setAttribute("cpb1", agentChart);
			
			//计算柱形图参数和占比图
			String contactStateStatSql = "select count(1) temp1,(case contect_state when 0 then '潜在' when 1 then '跟进' when 2 then '成功' when 3 then '待定' end) temp2 from ("+queryClientString+") q group by contect_state";
			List<ClientBean> contactStateCounts = udao.getListBySql(contactStateStatSql, ClientBean.class);
			ChartParamBean contactStateChart = new ChartParamBean();
			for(int i=0;contactStateCounts!=null&&i<contactStateCounts.size();i++){
				ClientBean cb = contactStateCounts.get(i);
				if(cb.getTemp2()==null){
					cb.setTemp2("未联系");
				}
				if(i!=0){
					contactStateChart.setName(contactStateChart.getName()+",");
				}
				contactStateChart.setName(contactStateChart.getName()+cb.getTemp2());
				if(i!=0){
					contactStateChart.setNum(contactStateChart.getNum()+",");
				}
				contactStateChart.setNum(contactStateChart.getNum()+cb.getTemp1());
				
				int num = 0;
				try{
					num = Integer.parseInt(cb.getTemp1());
				}catch(Exception e){}
				if(contactStateChart.getMax()<num){
					contactStateChart.setMax(num);
				}
				contactStateChart.setCount(contactStateCounts.size());
			}
			request.setAttribute("cpb2", contactStateChart);
			
			// The same counting is done per first-level client state name, with a null name shown
			// as "未联系".
			String clientStateStatSql = "select count(1) temp1,cstatename1 temp2 from ("+queryClientString+") q group by cstatename1";
			List<ClientBean> clientStateCounts = udao.getListBySql(clientStateStatSql, ClientBean.class);
			ChartParamBean clientStateChart = new ChartParamBean();
			for(int i=0;clientStateCounts!=null&&i<clientStateCounts.size();i++){
				ClientBean cb = clientStateCounts.get(i);
				if(cb.getTemp2()==null){
					cb.setTemp2("未联系");
				}
				if(i!=0){
					clientStateChart.setName(clientStateChart.getName()+",");
				}
				clientStateChart.setName(clientStateChart.getName()+cb.getTemp2());
				if(i!=0){
					clientStateChart.setNum(clientStateChart.getNum()+",");
				}
				clientStateChart.setNum(clientStateChart.getNum()+cb.getTemp1());
				
				int num = 0;
				try{
					num = Integer.parseInt(cb.getTemp1());
				}catch(Exception e){}
				if(clientStateChart.getMax()<num){
					clientStateChart.setMax(num);
				}
				clientStateChart.setCount(clientStateCounts.size());
			}
			request.setAttribute("cpb3", clientStateChart);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "assign/detailAutoAssign";
	}

	/**
	 * 重置分配结果
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(baseurl + "resetAssignResult.ehtm")
	public String resetAssignResult(HttpServletRequest request,
			HttpServletResponse response) {
		// 获取分配结果集合
		List assignResultList = (List) request.getSession().getAttribute(
				"assignResultList");
		// Only the computed plan is dropped; the pending clients and agents stay in the session,
		// so autoAssign can be run again.
		request.getSession().removeAttribute("assignResultList");

		return baseurl + "assign/assignResult";
	}

	/**
	 * 批量客户查询
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(baseurl + "batchQuery.ehtm")
	public String batchQuery(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			// Lists clients by import task and/or import batch for the current page and stores
			// that page in the session as "clientList".
			StringBuffer batchQuery = new StringBuffer(
					"select ce.cid,cname,telephone,impdate  from cmt_client c,cmt_client_expend ce  where c.cid=ce.cid ");
			String tid = request.getParameter("tid");
			if (tid != null && !"".equals(tid)) {// 任务id
				batchQuery.append(" and c.cimptask = '" + sqlEsc(tid) + "'");
			}
			String bid = request.getParameter("bid");
			if (bid != null && !"".equals(bid)) {// 批次号
				batchQuery.append(" and c.cimpbatch='" + sqlEsc(bid) + "'");
			}
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			List clientList = udao.addListToPage(pageBean,
					batchQuery.toString(), ClientBean.class, "", false);
			request.getSession().setAttribute("clientList", clientList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "assign/assignClientList";
	}

	/**
	 * 客群查询
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping(baseurl + "clientClassQuery.ehtm")
	public String clientClassQuery(HttpServletRequest request,
			HttpServletResponse response) {
		try {
			String sqlQuery = request.getParameter("sql");
			List clientList = new ArrayList();
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			// A statement from the request runs only as this class list narrowed by plain filter terms.
			String classListQuery = "select c.cid,ce.cname,ce.impdate,telephone  from cmt_client_class_list cl,cmt_client c,cmt_client_expend ce  where cl.client_id=c.cid and c.cid=ce.cid ";
			if (sqlQuery != null && sqlQuery.startsWith(classListQuery)
					&& FormatUtil.isPlainFilter(sqlQuery.substring(classListQuery.length()).replace("|", "'").replace("^", "%"))) {
				sqlQuery = sqlQuery.replace("|", "'").replace("^", "%");
				clientList = udao.addListToPage(pageBean, sqlQuery,
						ClientBean.class, "", false);
			} else {
				// Without an accepted sql parameter, the same base query is narrowed only by an
				// optional class id.
				StringBuffer clientClassQuery = new StringBuffer(classListQuery);
				String classid = request.getParameter("classid");
				if (classid != null && !"".equals(classid)) {// 分类id
					clientClassQuery.append(" and cl.type_id='" + sqlEsc(classid) + "'");
				}
				clientList = udao.addListToPage(pageBean,
						clientClassQuery.toString(), ClientBean.class, "",
						false);
			}
			request.getSession().setAttribute("clientList", clientList);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "assign/assignClientList";
	}

	/**
	 * 保存客户机会状态
	 * */
	@Transactional(propagation = Propagation.REQUIRED)
	@RequestMapping(baseurl_agent + "saveUserChance.ehtm")
	public String saveUserChance(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		// Saves the opportunity state of one client for the logged-in user and then re-renders the
		// list, unless the caller asks to close.
		UserBean userBean = udao.getUserInfo(request);
		String cid = request.getParameter("rowid");
		
		String user_id = userBean.getUser_id();
		String flag = request.getParameter("flag");
		String wj_id = request.getParameter("wj_id");
		String isflag="1";
		String[] arrflag = flag.split("-");
		if (arrflag.length == 2) {
			// flag带"-"后缀时使用标识5
			isflag="5";
			flag = arrflag[0];
		}
		// A failure in the DAO is only printed, so the page still reloads as if the save had
		// worked.
		try {
			clientDaoImpl.saveUserChance(cid, user_id, isflag,userBean.getUser_id(),wj_id,"");
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("flag", flag);
		request.setAttribute("callType", "2");
		request.setAttribute("iframeId", "4");
		request.setAttribute("sign", request.getParameter("sign"));
		// isclose "1" writes an empty body and returns null, so no view is rendered.
		if ("1".equals(request.getParameter("isclose"))) {
			try {
				PrintWriter out = response.getWriter();
				out.println("");
				out.flush();
				out.close();
			} catch (IOException e) {
			}
		} else {
			// The list is rebuilt through assignAgentList with the flag already cut at the dash.
			return assignAgentList(flag, request, response);
		}
		return null;
	}

	/**
	 * 批量保存客户机会状态
	 * */
	@Transactional(propagation = Propagation.REQUIRED)
	@RequestMapping(baseurl_agent + "saveUserChances.ehtm")
	public String saveUserChances(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		// rowids is a comma list of client ids; each one is saved with state "5", and a failure on
		// one id is printed without stopping the others.
		UserBean userBean = udao.getUserInfo(request);
		String _cids = request.getParameter("rowids");
		String[] cids = _cids.split(",");
		String user_id = userBean.getUser_id();
		String flag = request.getParameter("flag");
		String wj_id = request.getParameter("wj_id");
		for (String cid : cids) {

			try {
				clientDaoImpl.saveUserChance(cid, user_id, "5",userBean.getUser_id(),wj_id,"");
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		model.addAttribute("flag", flag);
		request.setAttribute("callType", "2");
		request.setAttribute("iframeId", "4");
		request.setAttribute("sign", request.getParameter("sign"));

		return assignAgentList(flag, request, response);
	}

	/**
	 * 设置共享
	 * */
	@RequestMapping(baseurl_agent + "setShare.ehtm")
	public String setShare(HttpServletRequest request,
			HttpServletResponse response) {

		// Lists the agent's clients for the share dialog by reusing the list SQL with sign "0" and
		// flag "6", scoped to the given client_id.
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);

		String client_id = request.getParameter("client_id");
		request.setAttribute("client_id", client_id);
		String client_name = request.getParameter("client_name");
		request.setAttribute("client_name", client_name);

		UserBean userBean = udao.getUserInfo(request);

		String agent_id = userBean.getUser_id();

		String querysql = dailysalesDaoImpl.getAssignAgentListSqlByFlag("0", "6",
				agent_id, client_id, request);

		try {
			udao.addListToPage(pageBean, querysql, ClientBean.class, "", true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("dept_id", userBean.getDept_id());
		return baseurl_agent + "share";
	}

	/**
	 * 保存共享
	 * */
	@RequestMapping(baseurl_agent + "saveShare.ehtm")
	public String saveShare(HttpServletRequest request,
			HttpServletResponse response) {
		// The DAO reads its parameters from the request itself; afterwards the share dialog is
		// rebuilt from the same request.
		try {
			dailysalesDaoImpl.saveShare(request);
		} catch (Exception e) {
			e.printStackTrace();
		} 

		return setShare(request, response);
	}

	/**
	 * 删除共享
	 * */
	@RequestMapping(baseurl_agent + "delShare.ehtm")
	public String delShare(HttpServletRequest request,
			HttpServletResponse response) {
		String flag = request.getParameter("flag");
		try {
			dailysalesDaoImpl.delShare(request);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		// With no flag the share dialog is shown again; with a flag the client list for that tab
		// is shown.
		if (flag == null || "".equals(flag)) {
			return setShare(request, response);
		} else {
			return assignAgentList(flag, request, response);
		}
	}

	/**
	 * 座席呼叫监控
	 */
	@SuppressWarnings("finally")
	@RequestMapping(baseurl + "agentCallMonitor.ehtm")
	public String agentCallMonitor(
			@ModelAttribute("dform") AgentAssignBean agentAssignBean,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap) {

		// Same layout as agentCallback, but the department choices are limited by getDeptMap and
		// the data comes from the monitor query.
		Map deptMap = new HashMap();
		deptMap = getDeptMap(request);
		request.setAttribute("deptMap", deptMap);

		List agentAssignList = new ArrayList();
		String dept_id = request.getParameter("dept_id");
		String agent_id = request.getParameter("agent_id");
		if (dept_id == null && agent_id == null) {
			request.setAttribute("itemlist", new ArrayList<DailysalesStatBean>());
			request.setAttribute("totalRows", 0);
		} else {
			agentAssignBean.setAgent_id(agent_id);
			String queryAgentCase = dailysalesDaoImpl.getAgentCaseMonitor(agentAssignBean);
			System.out.println(queryAgentCase);
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			try {
				agentAssignList = udao.addListToPage(pageBean, queryAgentCase,
						AgentAssignBean.class, "", true);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		String callbacktype = request.getParameter("callbacktype");
		request.setAttribute("callbacktype", callbacktype);
		request.getParameter("opetype");

		return baseurl + "assign/agentCallbackMonitor";
	}

	/**
	 * 获得当前用户可见的部门
	 * */
	public Map getDeptMap(HttpServletRequest request) {

		// The TreeMap keeps departments sorted by id string, and only levels '2' and '3' are
		// listed.
		Map deptMap = new TreeMap();
		String deptSql = "select dept_id, dept_name, remark, parent_id,  dept_level, dept_identify,"
				+ " dept_no, dept_phone, dept_state, dept_areacode, dept_area, dept_extlen, cti_server,"
				+ " sip_server, dept_type, dept_partner, maxextcount from pmt_dept where dept_level in ('2','3')";

		UserCTIBean userCTIBean = new UserCTIBean();
		userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
	    String sql=" and 1=1 ";
		if (userCTIBean != null) {
			// User types "0" and "2" see only their own department and its direct children. Any
			// other type gets an extra "" → "全部" entry, which sorts first because the empty key is
			// the smallest.
			if ("0".equals(userCTIBean.getUser_type()) || "2".equals(userCTIBean.getUser_type())) {
				sql +=" and (dept_id='" +userCTIBean.getDept_id()+"' or parent_id='"+userCTIBean.getDept_id()+"' )";
			} else {
				deptMap.put("", "全部"); // 如果是管理员则添加全部
			}
		} else {
			sql = " and 1=0 ";
		}
		deptSql+=sql;
		List deptList = new ArrayList();
		try {
			deptList = udao.getListBySql(deptSql, DeptBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		for (int i = 0; i < deptList.size(); i++) {

			DeptBean deptBean = (DeptBean) deptList.get(i);
			deptMap.put(deptBean.getDept_id(), deptBean.getDept_name());
		}
		return deptMap;
	}

	/**
	 * 座席回收监控功能
	 */
	@SuppressWarnings("finally")
	@RequestMapping(baseurl + "saveUserMonitor.ehtm")
	public String saveUserMonitor(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		String user_id = request.getParameter("user_id");
		// Unassigns the clients of user_id that have been held longer than that agent's ctime days
		// in dst_clientset, and clears their application fields. The page then opens with an empty
		// list.
		int i = sjt
				.update("update cmt_client set assingstate =0, assign_agent=0,isapp=0,appl_user_id=0 where datediff(current_date(),assign_date)>(SELECT ctime FROM dst_clientset WHERE agent_id=?) and assign_agent=?",
						user_id, user_id);
		System.out.println(i);

		AgentAssignBean agentAssignBean = new AgentAssignBean();
		model.addAttribute("dform", agentAssignBean);
		request.setAttribute("itemlist", new ArrayList<DailysalesStatBean>());
		request.setAttribute("totalRows", 0);
		return baseurl + "assign/agentCallbackMonitor";
	}
	/**
	 * Returns the largest element of a comma list as its original string, or "0" for an empty
	 * input. Only values greater than the current best replace it, so a list of negatives also
	 * yields "0". Example: "5,1,12,3" → "12". A non-numeric element throws NumberFormatException.
	 */
	public String getNumByMax(String max) {
		String arr[]=new String[1];
		String big="0";
		if(max.length()>0) {
			if(max.indexOf(",")<0) {
				arr[0]=max;
			}else {
				arr=max.split(",");
			}
			for(int i=0;i<arr.length;i++) {
				if(Integer.parseInt(big)<Integer.parseInt(arr[i])) {
					big=arr[i];
				}
			}
			return big;
		}
		return big;
	}
/**
 * Joins the five series with "%", for example "5,3%1,0%2,1%1,1%0,1"; when there are no rows (empty
 * fpnum), an empty string is returned instead of "%%%%".
 */
String getstr(String fpnum,String wlxnum,String gjnum,String cgnum,String sbnum) {
	String item="";
	if(!"".equals(fpnum)) {
		item=fpnum+"%"+wlxnum+"%"+gjnum+"%"+cgnum+"%"+sbnum;
	}
	return item;
}

	/**
	 * Prepares a value for a single-quoted SQL literal by doubling backslashes and then single
	 * quotes, so "O'B" becomes "O''B". Null stays null, and string concatenation then prints it as
	 * "null".
	 */
	private static String sqlEsc(String s) {
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Turns a comma list into quoted, escaped and trimmed literals for an IN clause: " 3, 7" →
	 * "'3','7'". An empty input yields "''".
	 */
	private static String sqlInList(String csv) {
		StringBuffer sb = new StringBuffer();
		for (String s : csv.split(",")) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append("'").append(sqlEsc(s.trim())).append("'");
		}
		return sb.toString();
	}
	@RequestMapping(baseurl_agent + "initaddbeizhu.ehtm")
	public String initaddbeizhu(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Loads the remark dialog: the client's basic data, its remarks newest first, and the
		// current user's avatar.
		request.setAttribute("showall", request.getParameter("showall"));
		request.setAttribute("selfid", (udao.getUserInfo(request)).getUser_id());
		String id = request.getParameter("id");
		String flag = request.getParameter("flag");
		String callType = request.getParameter("callType");
		String iframeId = request.getParameter("iframeId");
		String tabid = request.getParameter("tabid");
		String tag=request.getParameter("tag");
		
		// When tag is present, a remark draft passed as beizu is echoed back into the form.
		if(tag!=null&&!"".equals(tag)){
			//获取备注
			String beizu=request.getParameter("beizu");
			request.setAttribute("beizu",beizu);
		}
		
		List<RemarkBean> list = new ArrayList<RemarkBean>();
		ClientBean newClientBean=new ClientBean();
		if (id != null && !"".equals(id)) {
			// 获取客户基本信息
			String sql = "select cid,csex,cname,theircompany,beizhu from cmt_client_expend where cid='"
					+ sqlEsc(id) + "'";
			newClientBean = (ClientBean) udao.getBeanBySql(
					sql, ClientBean.class);
			
			request.setAttribute("id", id);
			 try {
				// Remark authors without an image fall back to 'defaultuser.jpg' inside the query
				// itself.
				list = udao
				.getListBySql(
						"select a.*,(case when b.imageurl<>'' then imageurl else 'defaultuser.jpg' end) imageurl "
								+ " from cmt_remark a,pmt_user b   where a.userid=b.user_id and "
								+ " a.cid='" + sqlEsc(id) + "' order by createtime desc",
						RemarkBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		UserCTIBean userbean = (UserCTIBean) request.getSession().getAttribute(
				"userinfo");
		request.setAttribute("currtime", DateTs.currTime());
		request.setAttribute("newClientBean", newClientBean);
		request.setAttribute("list", list);
		request.setAttribute("listsize", list.size());
		request.setAttribute("flag", flag);
		request.setAttribute("callType", callType);
		request.setAttribute("iframeId", iframeId);
		request.setAttribute("tabid", tabid);
		request.setAttribute("tag", tag);
		// The current user's avatar falls back to the default image under the context path when
		// the session bean has none.
		String img = "";
		if (userbean != null) {
			img = userbean.getImageurl();
		}
		if (img == null || "".equals(img)) {
			img = request.getContextPath() + "/images/defaultuser.jpg";
		}
		request.setAttribute("imageurl", img);
		request.setAttribute("username", userbean.getUser_name());

		return baseurl_agent + "addbeizhu";
	}
	@RequestMapping(baseurl_agent + "beizhulist.ehtm")
	public String beizhulist(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		List<RemarkBean> list=new ArrayList<RemarkBean>();
		try{
			// Lists remarks with optional filters that are appended to a base condition " and 1=1
			// ".
			String aname = request.getParameter("aname");
			String startdate = request.getParameter("startdate");
			String enddate = request.getParameter("enddate");
			String cname = request.getParameter("cname");
			String remark = request.getParameter("remark");
			String dept_id = request.getParameter("dept_id");
			String dept_level = request.getParameter("dept_level");
			String sql = " and 1=1 ";
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
			.getAttribute("userinfo");
			// User type "0" sees only its own remarks, matched through its user name; type "1" may
			// filter by a part of the author's real name.
			if (userCTIBean.getUser_type() != null) {
				if ("0".equals(userCTIBean.getUser_type())) {
					sql += " and userid=(select user_id from pmt_user where user_name='"
							+ userCTIBean.getUser_name() + "')";
					request.setAttribute("uname", userCTIBean.getUser_name());
		
				}
				if ("1".equals(userCTIBean.getUser_type())) {
					String uname = request.getParameter("uname");
					if (uname != null && !"".equals(uname)) {
						sql += " and username in (select user_name from pmt_user where real_name like '%"
								+ sqlEsc(uname) + "%')";
						request.setAttribute("uname", uname);
					}
				}
			}
			
			// Seconds are appended to both bounds (":00" and ":59"), so the whole minute given as
			// the end bound is included.
			if (startdate != null && !"".equals(startdate)) {
				sql += " and a.createtime>='" + sqlEsc(startdate) + ":00'";
			}
			if (enddate != null && !"".equals(enddate)) {
				sql += " and a.createtime<='" + sqlEsc(enddate) + ":59'";
			}
			if (cname != null && !"".equals(cname)) {
				sql += " and b.cname like '%" + sqlEsc(cname) + "%'";
			}
			if (remark != null && !"".equals(remark)) {
				sql += " and a.remark like '%" + sqlEsc(remark) + "%'";
			}
			// Unless dept_level is "1", the selected tree node's id is matched against the
			// remark's userid.
			if (dept_id != null && !"".equals(dept_id)) {
				if (!"1".equals(dept_level)) {
					sql += " and userid='" + sqlEsc(dept_id) + "'";

				}
			}
			request.setAttribute("aname", aname);
			request.setAttribute("startdate", startdate);
			request.setAttribute("enddate", enddate);
			request.setAttribute("cname", cname);
			request.setAttribute("remark", remark);
			list = udao
			.getListBySql(
					"select a.*,b.cname,(select real_name from pmt_user"
							+ " c where c.user_id=a.userid ) real_name from cmt_remark a,cmt_client_expend b where a.cid=b.cid "
							+ sql
							+ " order by a.createtime desc",
					RemarkBean.class);
	
}
		catch(Exception e){
			e.printStackTrace();
		}

		request.setAttribute("itemlist", list);
		return baseurl_agent + "beizhulist";
	}

	@RequestMapping(baseurl_agent + "addbeizhu.ehtm")
	public void addbeizhu(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		// Saves a remark for client id and replies with {"flag": true|false} in a one-element
		// array.
		String id = request.getParameter("id");
		String beizhu = request.getParameter("beizhu");
		String yuyuetime = request.getParameter("yuyuetime");
		if (beizhu != null && !"".equals(beizhu)) {
			try {
				// The remark arrives URL-encoded and is decoded as UTF-8; if decoding fails, the
				// raw value is used.
				beizhu = URLDecoder.decode(beizhu, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		
		String toname= request.getParameter("toname");
		boolean flag=false;
		
		if (id != null && !"".equals(id)) {
			// 保存备注
			String upsql = "update cmt_client_expend set beizhu=? where cid=?";
			
			// Updating the client's check_date also decides the reply: flag is true only when that
			// row exists.
			int i=sjt.update("update cmt_client set check_date=?"
					+ " where cid=?", DateTs.currDateTime(), id);
			UserBean userBean = udao.getUserInfo(request);
			// The remark is inserted as its own row and also copied into the client's beizhu
			// column, so the latest remark is visible on the client record.
			sjt.update("insert into  cmt_remark (cid,remark,createtime,"
					+ "userid,username,toname,yuyuetime) values (?,?,?,?,?,?,?)",
					id,
					beizhu,
					DateTs.currDateTime(),
					userBean.getUser_id(),
					userBean.getUser_name(),
					toname,
					yuyuetime);
			sjt.update(upsql, beizhu, id);
			
			// 记录提醒
			if(yuyuetime!=null&&!"".equals(yuyuetime)){
				
				String remindSql="insert into z_yuyuelog(cid,cname,uid,uname,ltime,yuyuetime,y_type) " +
				"values (?,?,?,?,now(),?,3)";
				sjt.update(remindSql, id, zLogImpl.getCName(id),
						userBean.getUser_id(), userBean.getReal_name(), yuyuetime);
				
				zLogImpl.insert(new ZLogBean(id + "", zLogImpl
						.getCName(id + ""), udao.getUserInfo(request)
						.getUser_id(), udao.getUserInfo(request).getUser_name(),
						ZLogBean.typeEnum.type21.getId(), "新增商机提醒[提醒日期:" + yuyuetime + "]。"));
			}

			if(i>0){
				flag=true;
			}
			// 记录日志
			zLogImpl.insert(new ZLogBean(id, zLogImpl.getCName(id), userBean
					.getUser_id(), userBean.getUser_name(),
					ZLogBean.typeEnum.type16.getId(), "新增备注：" + beizhu + "。"));
			if(toname!=null){
				if(!("".equals(toname))){
				}
			}
		}
		
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObject=new JSONObject();
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	@RequestMapping(baseurl_agent + "addZan.ehtm")
	public void addZan(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {

		// Records one like per user name per remark; a missing or non-numeric rid becomes 0. A
		// repeat like returns at once, and no response body is written in either case.
		int rid=0;
		String temp=request.getParameter("rid");
		try {
			rid=Integer.parseInt(temp);
		}catch(Exception e){}
		String imageurl = request.getParameter("imageurl");
		UserBean userBean = udao.getUserInfo(request);
		String sql="select count(1) from cmt_remark_zan where rid=? and uname=?";
		int count=sjt.queryForInt(sql, rid, userBean.getUser_name());
		if(count>0){
			return;
		}
		sql="insert into cmt_remark_zan(rid,uname,ztime,imageurl) values(?,?,now(),?)";
		sjt.update(sql, rid, userBean.getUser_name(), imageurl);
	}
	
	@RequestMapping(baseurl_agent + "zanlist.ehtm")
	public void zanlist(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Returns every like on every remark of client cid as a JSON array built from each bean's
		// getters; a non-numeric cid becomes 0.
		int cid=0;
		String temp=request.getParameter("cid");
		try {
			cid=Integer.parseInt(temp);
		}catch(Exception e){}
		udao.getUserInfo(request);
		String sql="select * from cmt_remark_zan where rid in (select id from cmt_remark where cid='"+cid+"')";
		List<RemarkZanBean> lrzb=new ArrayList<RemarkZanBean>();
		try {
			lrzb=udao.getListBySql(sql, RemarkZanBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObject = null;
		try {
			PrintWriter out = response.getWriter();
			for(RemarkZanBean rzb : lrzb){
				jsonObject=new JSONObject(rzb);
				jsonArray.put(jsonObject);
			}
			request.setCharacterEncoding("utf-8");
			response.setCharacterEncoding("utf-8");

			out.print(jsonArray.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@RequestMapping(baseurl_agent + "shengqing.ehtm")
	public void shengqing(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		
		// Files a client application for the current agent. The mobile session user (m_userinfo)
		// is preferred, and the web user is used when it lacks an id.
		String cid = request.getParameter("cid");
		UserCTIBean bean=(UserCTIBean) request.getSession().getAttribute("m_userinfo");
		if(bean==null||bean.getUser_id()==null||"".equals(bean.getUser_id())){
			bean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		}
		int maxOwnerCount = dailysalesDaoImpl.getMaxOwnerCount(bean.getUser_id());//根据座席获取最大客户数
		int ownerCount = dailysalesDaoImpl.getOwnerCount(bean.getUser_id());//根据座席获取现有客户数
		int i=0;
		// Reply codes: 2 when the agent already holds its maximum number of clients, 3 when it has
		// already applied for this client, and otherwise the count of rows inserted into the
		// application table (1 on success).
		if(ownerCount < maxOwnerCount) {
			int count=sjt.queryForInt("select count(1) from cmt_client_apply where user_id=? and cid=?",
					bean.getUser_id(), cid);
			if(count>0){
				i=3;
			}else{
				// The client is marked as applied for by this user before the application row is
				// inserted.
				sjt.update("update cmt_client set isapp=1, appl_user_id=? where cid=?", bean.getUser_id(), cid);
				// 将客户插入到客户申请列表中
				i=sjt.update("insert into cmt_client_apply (user_id,user_name,cid,creattime) values(?,?,?,now())",
						bean.getUser_id(), bean.getUser_name(), cid);
				zLogImpl.insert(new ZLogBean(cid + "", zLogImpl.getCName(cid + ""), udao.getUserInfo(request)
						.getUser_id(), udao.getUserInfo(request).getUser_name(),
						ZLogBean.typeEnum.type1.getId(), "申请" + zLogImpl.getCName(cid + "") + "["
								+ cid + "]。"));
			}	
		}else {
			i=2;
		}
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObject=new JSONObject();
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("flag", i);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	@RequestMapping(baseurl_agent + "delbeizhu.ehtm")
	public String delbeizhu(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Deletes one remark by rid and redirects back to the remark dialog with the same
		// parameters; missing parameters appear as the text "null" in the URL.
		String showall = request.getParameter("showall");
		String id = request.getParameter("id");
		String flag = request.getParameter("flag");
		String callType = request.getParameter("callType");
		String iframeId = request.getParameter("iframeId");
		String tabid = request.getParameter("tabid");
		String tag = request.getParameter("tag");
		String rid = request.getParameter("rid");
		if (rid != null && !"".equals(rid)) {
			String sql = "delete from cmt_remark where id=?";
			sjt.update(sql, rid);
		}

		return "redirect:" + baseurl_agent + "initaddbeizhu.ehtm?" + "id="
				+ id + "&flag=" + flag + "&callType=" + callType + "&iframeId="
				+ iframeId + "&tabid=" + tabid + "&showall=" + showall + "&tag=" + tag;
	}
	
	/**
	 * 星标管理
	 * */
	@RequestMapping(baseurl_agent + "upstarflag.ehtm")
	public String upstarflag(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Sets or clears the star flag of a client and returns to the list tab it came from.
		String id = request.getParameter("id");
		String starflag = request.getParameter("starflag");
		String flag = request.getParameter("flag");
		String callType = request.getParameter("callType");
		String iframeId = request.getParameter("iframeId");
		String tabid = request.getParameter("tabid");
		if (id != null && !"".equals(id)) {
			// 保存客户星标状态
			String	upsql = "update cmt_client_expend set starflag=? where cid=?";
			sjt.update(upsql, starflag, id);
			
			ClientBean cb = (ClientBean)udao.getBeanBySql("select cname from cmt_client_expend where cid='"+ sqlEsc(id)+"' limit 0,1", ClientBean.class);
			// A type19 log entry is written only for the values "1" or "0", and only when the
			// client exists.
			if(cb!=null&&("1".equals(starflag)||"0".equals(starflag))){
				int count=zLogImpl.insert(new ZLogBean(id + "", cb.getCname(), 
						udao.getUserInfo(request).getUser_id(), udao.getUserInfo(request).getUser_name(),
						ZLogBean.typeEnum.type19.getId(), ("1".equals(starflag)?"星标":"")+("0".equals(starflag)?"取消星标":"")+"客户" + cb.getCname() + "["
						+ id + "]。"));
				System.out.println("zq记录日志："+count);
			}
		}
		return "redirect:" + baseurl_agent
				+ "assignAgentList.ehtm?flag=" + flag + "&callType="
				+ callType + "&iframeId=" + iframeId + "&tabid="
				+ tabid;
	}
	
	/**
	 * jquery 星标管理
	 * */
	@RequestMapping(baseurl_agent + "jquery_upstarflag.ehtm")
	public void jquery_upstarflag(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// AJAX variant of upstarflag. It logs type1 for "1" and type2 for any other value, and
		// replies true when a client row was updated.
		String cid = request.getParameter("cid");
		String starflag = request.getParameter("starflag");
		
		boolean flag=false;
		
		int i=sjt.update("update cmt_client_expend set starflag=? where cid=?", starflag, cid);
		if("1".equals(starflag)){
			zLogImpl.insert(new ZLogBean(cid + "", zLogImpl.getCName(cid + ""), udao.getUserInfo(request)
					.getUser_id(), udao.getUserInfo(request).getUser_name(),
					ZLogBean.typeEnum.type1.getId(), "星标" + zLogImpl.getCName(cid + "") + "["
							+ cid + "]。"));
		}else {
			zLogImpl.insert(new ZLogBean(cid + "", zLogImpl.getCName(cid + ""), udao.getUserInfo(request)
					.getUser_id(), udao.getUserInfo(request).getUser_name(),
					ZLogBean.typeEnum.type2.getId(), "取消星标" + zLogImpl.getCName(cid + "") + "["
							+ cid + "]。"));
		}
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObject=new JSONObject();
		if(i>0){
			flag=true;
		}
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 将客户批量平均分配给已选座席
	 * */
	@RequestMapping(baseurl_agent + "saveBathcClient.ehtm")
	public void saveBathcClient(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Splits the given clients evenly across the agents chosen in the session and assigns them
		// at once, replying with flag true only if every client was placed.
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObject=new JSONObject();
		boolean flag=false;
		List<DailysalesStatBean> agentList = (List<DailysalesStatBean>) request.getSession().getAttribute("agentList");
		String cid = request.getParameter("cid");
		UserBean ub = udao.getUserInfo(request);
		if(agentList!=null&&agentList.size()>0){
			String[] cids=cid.split(",");
			
			int length = cids.length;
			// avgCount is clients per agent; the first `evaluation` agents take one extra client.
			// Example: 7 clients for 3 agents gives 3, 2 and 2.
			int avgCount = length / agentList.size();
			int evaluation = length % agentList.size();
			int j = 0;
			
			for(int i = 0;i<agentList.size();i++){
				int assignAgentFactCount = 0;
				int agentMaxCount = Integer.parseInt(agentList.get(i).getMax_client_sum());
				int ownerCount = Integer.parseInt(agentList.get(i).getOwner_sum());
				int assignMaxCount = agentMaxCount - ownerCount;
				// The loop stops at the first agent whose free room is below its share. Updates
				// already sent for earlier agents stay in place, and the final check then reports
				// false.
				if (assignMaxCount < avgCount) {
					flag=false;
					break;
				} else if (i < evaluation) {
					assignAgentFactCount = avgCount + 1;
					if(assignMaxCount < assignAgentFactCount){
						flag=false;
						break;
					}
				} else {
					assignAgentFactCount = avgCount;
				}
				List conList=new ArrayList();
				// j keeps moving across agents, so each client id (cut at its first dash) goes to
				// exactly one agent.
				for(;j<cids.length&&assignAgentFactCount>0;j++){
					Object paramObject[] = { agentList.get(i).getAssign_agent(), cids[j].split("-")[0] };
					conList.add(paramObject);
					assignAgentFactCount--;
				}
				// This path sets the assignment state, agent, operator and time, but no assign_id
				// and no log rows.
				String updateSqlString = "update cmt_client set "
						+ "assingstate=1,oper_user_id='" + ub.getUser_id()
						+ "',assign_agent=?,"
						+ "assign_date=now() where cid=?";
				int count[] = sjt.batchUpdate(updateSqlString, conList);
				if(count.length>0){
					flag=true;
				}
			}
			// The reply is true exactly when all client ids were consumed.
			flag = j == cids.length;
		}
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 获取座席树
	 * */
	@RequestMapping(baseurl + "agentLeft.ehtm")
	public String agentLeft(HttpServletRequest request) {
		// Builds the left tree for the agent tabs. Flag "4" uses the client class tree, flag "5"
		// uses the author tree of type "11", and every other flag uses the current user's own
		// collection tree.
		UserCTIBean bean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		List<TreeBean> xmlTree =new ArrayList<TreeBean>();
		String flag = request.getParameter("flag");
		try {
			if (flag != null && "4".equals(flag)) {

				xmlTree = udao.getListBySql(
						"select id,pid,name,pid dept_level,0 type from cmt_client_class",
						TreeBean.class);
			} else if ("5".equals(flag)) {
				xmlTree = authorDaoImpl.getXmlTree(request, "", "11", "");
			} else {
				xmlTree = udao
				.getListBySql(
						"select  id, name, parentid pid, lev dept_level,0 type from cmt_collect_tree where userid='"
								+ bean.getUser_id() + "'",
						TreeBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String iframeId = request.getParameter("iframeId");
		if (iframeId != null && !"".equals(iframeId)) {
			request.setAttribute("iframeId", iframeId);
		} else {
			request.setAttribute("iframeId", "");
		}
		String callType = request.getParameter("callType");
		if (callType != null && !"".equals(callType)) {
			request.setAttribute("callType", callType);
		} else {
			request.setAttribute("callType", "");
		}
		String tabid = request.getParameter("tabid");
		request.setAttribute("flag", flag);
		request.setAttribute("tabid", tabid);
		request.setAttribute("usertype", bean.getUser_type());
		
		request.setAttribute("items", xmlTree);
		return baseurl_agent + "agentLeft";
	}
	
	/**
	 * 获取联系树
	 * */
	@RequestMapping(baseurl + "contactLeft.ehtm")
	public String contactLeft(HttpServletRequest request) {
		// Always loads the author tree of type "11". type "0" shows the contact tree and "1" the
		// remark tree; any other type returns the bare agent folder as the view name.
		UserCTIBean bean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		List<TreeBean> xmlTree =new ArrayList<TreeBean>();
		request.getParameter("flag");
		try {
				xmlTree = authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		String type=request.getParameter("type");
		
		String url="";
		if("0".equals(type)){
			url = "contactLeft";
		}else if("1".equals(type)){
			url="beizuLeft";
		}
		
		return baseurl_agent + url;
	}

	@SuppressWarnings("unchecked")
	@RequestMapping(baseurl_agent + "agentTab.ehtm")
	public String agentTab(@RequestParam("flag") String flag,
			HttpServletRequest request, HttpServletResponse response) {
		// Prepares the tab frame for a client list: filter dropdowns, default date ranges,
		// per-flag titles and the permission gate for public or private clients.
		request.setAttribute("queryparam", request.getParameter("queryparam"));
		String astate = request.getParameter("astate");
		String cstate1 = request.getParameter("cstate1");
		// 加载分配状态,联系状态一级分类下拉框
		TreeMap<String, String> astateMap = udao.getTypeByECode("1108", true);
		TreeMap<String, String> cstateoneMap = udao.getTypeByECode("1109", true);

		udao.getUserInfo(request).getUser_id();
		String sign = request.getParameter("sign");
		if (sign == null || "".equals(sign)) {
			sign = "0";
		}
		String client_id = request.getParameter("client_id");

		String iframeId = request.getParameter("iframeId");
		if (iframeId != null && !"".equals(iframeId)) {
			request.setAttribute("iframeId", iframeId);
		} else {
			request.setAttribute("iframeId", "");
		}
		String  callType = request.getParameter("callType");
		if (callType != null && !"".equals(callType)) {
			request.setAttribute("callType", callType);
		} else {
			request.setAttribute("callType", "");
		}
		
		String firstload = request.getParameter("firstload");
		try {
			// On first load every tab defaults to the last month of assignments. Flag "1" adds a
			// one-month window ahead for appointments and a month back for calls; flags "2" and
			// "3" add a month back for orders and refusals.
			if (firstload != null && "1".equals(firstload)) {
				// 设置分页查询时间
				request.setAttribute("assign_date1", DateUtil.moveMonth(DateTs.currDate(),-1));
				request.setAttribute("assign_date2", DateTs.currDate());
				if("1".equals(flag)){
					request.setAttribute("yuyue_date1", DateTs.currDate());
					request.setAttribute("yuyue_date2", DateUtil.moveMonth(DateTs.currDate(),1));
					request.setAttribute("call_date1", DateUtil.moveMonth(DateTs.currDate(),-1));
					request.setAttribute("call_date2", DateTs.currDate());
				}
				if("2".equals(flag)){
					request.setAttribute("order_date1", DateUtil.moveMonth(DateTs.currDate(),-1));
					request.setAttribute("order_date2", DateTs.currDate());
				}
				if("3".equals(flag)){
					request.setAttribute("refuse_date1", DateUtil.moveMonth(DateTs.currDate(),-1));
					request.setAttribute("refuse_date2", DateTs.currDate());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		String[] arrflag = flag.split("-");
		if (arrflag.length == 2) {
			flag = arrflag[0];
		}
		String tabid = request.getParameter("tabid");
		request.setAttribute("client_id", client_id);
		request.setAttribute("cstateoneMap", cstateoneMap);
		request.setAttribute("astateMap", astateMap);
		request.setAttribute("astate", astate);
		request.setAttribute("cstate1", cstate1);
		request.setAttribute("flag", flag);
		request.setAttribute("tabid", tabid);
		request.setAttribute("firstload", firstload);
		String todayTitle = "";
		String sevenDayTitle = "";
		String thirtyDayTitle = "";
		String ninetyDayTitle = "";
		String yearTitle = "";
		String appointedTitle = "";
		String wechatTitle = "";
		// Titles depend on the flag: "0" uses assignment age, "1", "3" and "6" use time since last
		// contact, and "2" uses signing date; other flags leave the titles empty.
		if ("0".equals(flag)) {
			todayTitle = "今天分配给我的客户";
			sevenDayTitle = "7天以内分配给我的客户";
			thirtyDayTitle = "30天以内分配给我的客户";
			ninetyDayTitle = "90天以内分配给我的客户";
			yearTitle = "365天以内分配给我的客户";
			appointedTitle = "显示所有已经预约的客户";
			wechatTitle = "显示所有微信客户";
		} else if ("1".equals(flag) || "3".equals(flag) || "6".equals(flag)) {
			todayTitle = "今天未联系的客户";
			sevenDayTitle = "7天未联系的客户";
			thirtyDayTitle = "30天未联系的客户";
			ninetyDayTitle = "90天未联系的客户";
			yearTitle = "365天未联系的客户";
			appointedTitle = "显示所有已经预约的客户";
			wechatTitle = "显示所有微信客户";
		} else if ("2".equals(flag)) {
			todayTitle = "今天签约的客户";
			sevenDayTitle = "7天以内签约的客户";
			thirtyDayTitle = "30天以内签约的客户";
			ninetyDayTitle = "90天以内签约的客户";
			yearTitle = "365天以内签约的客户";
			appointedTitle = "显示所有已经预约的客户";
			wechatTitle = "显示所有微信客户";

		}

		request.setAttribute("title1", todayTitle);
		request.setAttribute("title2", sevenDayTitle);
		request.setAttribute("title3", thirtyDayTitle);
		request.setAttribute("title4", ninetyDayTitle);
		request.setAttribute("title5", yearTitle);

		request.setAttribute("title6", appointedTitle);
		request.setAttribute("title7", wechatTitle);
		
		// 公共/私有客户查看权限设置
		UserCTIBean cbean =(UserCTIBean) udao.getBeanBySql("select type,nation from pmt_role_purview", UserCTIBean.class);
		UserCTIBean bean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		if("0".equals(bean.getUser_type())){
			request.setAttribute("addtitle", "新增或申请新客户(可查询公共客户)");
		}else if("1".equals(bean.getUser_type())){
			request.setAttribute("addtitle", "新增或分配新客户(可查询公共客户)");
		}
		
		if(cbean!=null&&"1".equals(cbean.getType())&&"4".equals(flag)&&"0".equals(bean.getUser_type())){
			request.setAttribute("tag", "对不起，您无权查看公共客户，请联系公司管理人员!");
			return baseurl_agent + "ggkhwq";
		}else if(cbean!=null&&"1".equals(cbean.getNation())&&"5".equals(flag)&&"0".equals(bean.getUser_type())){
			request.setAttribute("tag", "对不起，您无权查看私有客户，请联系公司管理人员!");
			return baseurl_agent + "ggkhwq";
		}
		
		if ("4".equals(flag)) {
			
			return baseurl_agent + "applyTab";
			
		}

		return baseurl_agent + "agentTab";
	}
	
	/**
	 * 取消共享
	 * */
	@RequestMapping(baseurl_agent + "deleteshare.ehtm")
	public String deleteshare(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Removes every share record of the client and resets its isshare flag, then returns to
		// the list tab it came from.
		String id = request.getParameter("id");
		request.getParameter("starflag");
		String flag = request.getParameter("flag");
		String callType = request.getParameter("callType");
		String iframeId = request.getParameter("iframeId");
		String tabid = request.getParameter("tabid");
		if (id != null && !"".equals(id)) {
			// 删除共享记录
			String delSql="delete from z_client_share where cid=?";
			sjt.update(delSql,id);
			sjt.update("update cmt_client set isshare=0 where cid=?", id);
		}
		return "redirect:" + baseurl_agent
				+ "assignAgentList.ehtm?flag=" + flag + "&callType="
				+ callType + "&iframeId=" + iframeId + "&tabid="
				+ tabid;
	}

	/**
	 * 获得备注的内容
	 * */
	@RequestMapping(baseurl_agent + "getremark.ehtm")
	public void getremark(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Returns the text of one remark, or an empty string when rid is missing, as {"remark":
		// ...} in a one-element array declared as GBK JSON.
		String rid=request.getParameter("rid");
		response.setContentType("text/json;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		String remark = "";
		if(rid!=null&&!"".equals(rid)){
			String sql="select remark from cmt_remark where id='"+sqlEsc(rid)+"'";
			remark=udao.queryFoString(sql);
		}
		
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObject=new JSONObject();
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("remark", remark);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 删除客户信息
	 * */
	@RequestMapping(baseurl_agent + "delClient.ehtm")
	public void delClient(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		JSONArray jsonArray=new JSONArray();
		JSONObject jsonObject=new JSONObject();
		boolean flag=false;
		String cid=request.getParameter("cid");
		// The client is deleted from all three tables, but only the main table's row count decides
		// the flag in the reply.
		int i=sjt.update("delete from cmt_client where cid=?", cid);
		sjt.update("delete from cmt_client_expend where cid=?", cid);
		sjt.update("delete from cmt_client_fieldtemp where cid=?", cid);
		
		if(i>0){
			flag=true;
		}
		
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
