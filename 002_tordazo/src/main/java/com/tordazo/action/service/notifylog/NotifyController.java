/*
 * Serves the notification pages of a Spring MVC app: composing, replying to and saving
 * notifications (with an optional attachment), listing received and sent ones, showing details,
 * answering JSON requests, and managing the dst_crm link list. Handlers identify the caller
 * through the session attribute "userinfo" or udao.getUserInfo. They query tot_notifylog through
 * udao and NotifyDaoImpl, put results on the request or model, and return a view path under
 * baseurlString. The session attribute "sessionnofity" holds a draft that save stores and that
 * toSend and selectUser1 read. save hands off to toSend when it rejects an attachment, and to
 * alquerySend after inserting, marking success with the request attribute "suc".
 */
package com.tordazo.action.service.notifylog;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.notify.NotifyBean;
import com.tordazo.bean.sms.CrmBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.service.notify.INotifyDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.multipart.MultipartFile;

/**
 * 通知消息控制器类
 */
@Controller
public class NotifyController {

	/**
	 * Prefix shared by every request mapping and most returned view names, so changing it moves
	 * URLs and view paths together.
	 */
	private final String baseurlString = "/module/service/notifylog/";

	/**
	 * Generic DAO used here for SQL-to-bean queries, type maps, paging, file upload and inserts.
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * Runs the parameterised insert, update and delete statements on dst_crm.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Supplies department maps and per-department user lists.
	 */
	@Autowired
	private AuthorDao authordao;

	/**
	 * Builds the list queries for notifications, marks them read and loads new messages.
	 */
	@Autowired
	private INotifyDao NotifyDaoImpl;

	/**
	 * Row type passed to udao so tot_notifylog rows are mapped onto NotifyBean.
	 */
	private Class c = NotifyBean.class;

	/**
	 * 根据部门Id获取相关的agent
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping(value = baseurlString + "asynGetUsers.ehtm")
	public void getUsersByDeptId(HttpServletRequest request,
			HttpServletResponse response) {
		JSONArray jsonArray = new JSONArray();
		// The session must hold a UserBean under "userinfo"; without it the cast yields null and
		// reading the id throws before the try block.
		UserBean userBean = (UserBean) (request.getSession()
				.getAttribute("userinfo"));
		// The caller's own id goes to the DAO together with dept_id; how it filters the list is
		// decided there.
		String userid = userBean.getUser_id();

		try {
			// Must run before getWriter, since a character encoding set after the writer is
			// obtained no longer applies to it.
			response.setCharacterEncoding("utf-8");
			PrintWriter out = response.getWriter();
			String dept_id = request.getParameter("dept_id");

			List<UserBean> userBeanList = authordao.getUserListByDeptId(
					dept_id, userid);

			// One JSON object per user; an empty list produces the text "[]".
			for (int i = 0; i < userBeanList.size(); i++) {
				UserBean _UserBean = userBeanList.get(i);
				JSONObject jsonObject = new JSONObject();

				jsonObject.put("user_id", _UserBean.getUser_id());
				jsonObject.put("user_name", _UserBean.getUser_name());
				jsonObject.put("real_name", _UserBean.getReal_name());

				jsonArray.put(jsonObject);
			}

			out.print(jsonArray.toString());
		} catch (IOException e) {
			// On an I/O or JSON error the trace is only printed, and the client receives whatever
			// was written, possibly nothing.
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 去发送通知消息界面
	 * 
	 * @param request
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = baseurlString + "toSend.ehtm")
	public String toSend(HttpServletRequest request, ModelMap modelMap) {
		// showUsers and id are passed through unchanged for the send view.
		request.setAttribute("showUsers", request.getParameter("showUsers"));
		String id = request.getParameter("id");
		request.setAttribute("id", id);
		String deptidtemp = request.getParameter("deptidtemp");
		String deptnametemp = request.getParameter("deptnametemp");

		// A missing parameter and the literal text "null" both become empty, so the view never
		// shows "null" as a department.
		if (deptidtemp == null || "null".equals(deptidtemp)) {
			deptidtemp = "";
		}
		if (deptnametemp == null || "null".equals(deptnametemp)) {
			deptnametemp = "";
		}
		// 获得通知消息类型列表
		TreeMap<String, String> notifyTypeMap = udao.getTypeByECode("1057",
				true);
		request.setAttribute("notifyTypeMap", notifyTypeMap);
		// 获得所有的部门列表
		TreeMap<String, String> depTreeMap = (TreeMap) authordao.getAllDepartments();
		request.setAttribute("depTreeMap", depTreeMap);
		int depNum = depTreeMap.size();
		UserBean userBean = (UserBean) request.getSession().getAttribute(
				"userinfo");
		// A draft stored by save under "sessionnofity" is reused with its entered fields. Send
		// time, sender and type below are overwritten on every visit.
		NotifyBean notifyBean = (NotifyBean) (request.getSession()
				.getAttribute("sessionnofity"));
		if (notifyBean == null) {
			notifyBean = new NotifyBean();
		}
		String currDate = DateTs.currDate();
		notifyBean.setNotifySendTime(DateTs.currDateTime());
		notifyBean.setAgentID(userBean.getUser_id());
		notifyBean.setAgentName(userBean.getUser_name());
		// "2" is the type that getNotifyBean reports as ordinary; every other value is shown as
		// urgent.
		notifyBean.setNotifyType("2");

		modelMap.addAttribute("currDate", currDate);
		// Published under "nofityForm", the same name save binds with @ModelAttribute, so the form
		// fields come back into save.
		modelMap.addAttribute("nofityForm", notifyBean);
		modelMap.addAttribute("deptidtemp", deptidtemp);
		modelMap.addAttribute("deptnametemp", deptnametemp);
		// is_return and flag are relayed so the view can carry them on to later requests.
		String is_return = request.getParameter("is_return");
		request.setAttribute("is_return", is_return);
		request.setAttribute("flag", request.getParameter("flag"));
		return baseurlString + "send";

	}

	/**
	 * 去通告回复发送的页面
	 * 
	 * @param request
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = baseurlString + "index_send.ehtm")
	public String index_send(HttpServletRequest request, ModelMap modelMap) {
		String notifyid = request.getParameter("notifyid");
		String re_agnetname = "";
		String re_content = "";
		String re_title = "";
		String re_real_name = "";
		// With no notifyid, all re_ attributes stay empty strings and the page opens blank.
		if (notifyid != null && !"".equals(notifyid)) {
			// Joins pmt_user to also fetch the sender's real_name. numericId throws
			// NumberFormatException on a non-numeric id, and nothing here catches it.
			String reSql = "select a.*,b.real_name from tot_notifylog a,pmt_user b  "
					+ " where b.user_id=a.agentid and notifyid=" + numericId(notifyid);
			NotifyBean notifyBean = (NotifyBean) udao
					.getBeanBySql(reSql, c);
			// No matching row leaves the empty defaults in place.
			if (notifyBean != null) {
				re_agnetname = notifyBean.getAgentName();
				re_content = notifyBean.getNotifyContent();
				re_title = notifyBean.getNotifyTitle();
				re_real_name = notifyBean.getReal_name();
			}
		}
		request.setAttribute("re_agnetname", re_agnetname);
		request.setAttribute("re_content", re_content);
		request.setAttribute("re_title", re_title);
		request.setAttribute("is_return", "1");
		request.setAttribute("re_real_name", re_real_name);
		request.setAttribute("flag", request.getParameter("flag"));
		return baseurlString + "index_send";
	}

	/**
	 * 回复发送消息
	 * 
	 * @param request
	 * @param modelMap
	 */
	@RequestMapping(value = baseurlString + "returnsend.ehtm")
	public String returnsend(HttpServletRequest request, ModelMap modelMap) {
		String deptidtemp = request.getParameter("deptidtemp");
		String deptnametemp = request.getParameter("deptnametemp");

		if (deptidtemp == null || "null".equals(deptidtemp)) {
			deptidtemp = "";
		}
		if (deptnametemp == null || "null".equals(deptnametemp)) {
			deptnametemp = "";
		}
		// 获得通知消息类型列表
		TreeMap<String, String> notifyTypeMap = udao.getTypeByECode("1057",
				true);
		request.setAttribute("notifyTypeMap", notifyTypeMap);
		// 获得所有的部门列表
		TreeMap<String, String> depTreeMap = (TreeMap) authordao.getAllDepartments();
		request.setAttribute("depTreeMap", depTreeMap);
		int depNum = depTreeMap.size();
		UserBean userBean = (UserBean) request.getSession().getAttribute(
				"userinfo");
		// Id of the notification being answered. A null or non-numeric value makes numericId throw
		// inside the try, so originalNotify stays null.
		String id = request.getParameter("id");
		NotifyBean originalNotify = null;
		try {
			originalNotify = (NotifyBean) udao
					.getBeanBySql(
							"select * from tot_notifylog where notifyid=" + numericId(id),
							c);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// When the lookup above failed, originalNotify is null here and this call throws
		// NullPointerException.
		originalNotify.setNotifySendTime(DateTs.currDateTime());
		originalNotify.setAgentID(userBean.getUser_id());
		originalNotify.setAgentName(userBean.getUser_name());
		originalNotify.setNotifyType("2");

		// The reply is a fresh bean addressed to the original sender. Its title gets "RE:"
		// prepended ("Plan" becomes "RE:Plan"), and the original content follows three empty
		// lines.
		NotifyBean notifyBean = new NotifyBean();
		notifyBean.setNotifySendTime(DateTs.currDateTime());
		notifyBean.setAgentID(userBean.getUser_id());
		notifyBean.setAgentName(userBean.getUser_name());
		notifyBean.setNotifyType("2");
		notifyBean.setToWho(originalNotify.getAgentName());
		notifyBean.setNotifyTitle("RE:"+originalNotify.getNotifyTitle());
		notifyBean.setNotifyContent("\n\n\n"+originalNotify.getNotifyContent());

		String currDate = DateTs.currDate();

		modelMap.addAttribute("currDate", currDate);
		modelMap.addAttribute("nofityForm", notifyBean);
		modelMap.addAttribute("deptidtemp", deptidtemp);
		modelMap.addAttribute("deptnametemp", deptnametemp);

		// Uses the same send view as toSend, with the reply bean as its form.
		return baseurlString + "send";

	}

	/**
	 * 发送消息
	 * 
	 * @param notifyBean
	 * @param request
	 * @param response
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = baseurlString + "save.ehtm")
	public String save(@ModelAttribute("nofityForm") NotifyBean notifyBean,
			HttpServletRequest request, HttpServletResponse response,
			ModelMap modelMap) {
		// "1" marks a temporary save. The bean goes into the session as a draft, and the browser
		// is sent one page back.
		String iszc = request.getParameter("iszc");//暂存标识
		UserBean userBean = (UserBean) request.getSession().getAttribute(
				"userinfo");
		// Sender fields always come from the session, replacing any values posted with the form.
		notifyBean.setAgentID(userBean.getUser_id());
		notifyBean.setAgentName(userBean.getUser_name());
		if ("1".equals(iszc)) {
			request.getSession().setAttribute("sessionnofity", notifyBean);
			try {
				PrintWriter out = response.getWriter();
				out.println("<script>");
				out.println("window.history.go(-1);");
				out.println("</script>");
				out.flush();
				out.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			// The response is already written by the script, so there is no view name to return.
			return null;
		}

		MultipartFile namefile = notifyBean.getFilePath();
		if (namefile != null && !"".equals(namefile)) {
			String repname = namefile.getOriginalFilename();
			// Uploads only when the submitted file has a non-empty original name.
			if (repname != null && !"".equals(repname)) {
				// Folder name is the current date-time text with dots, colons and spaces removed.
				String path = DateTs.currDateTime().toString().trim()
						.replace(".", "").replace(":", "").replace(" ", "");
				// Lower-cased text after the last dot: "Report.PDF" gives "pdf". With no dot,
				// lastIndexOf returns -1, so the whole name is used ("README" gives "readme").
				String format = namefile.getOriginalFilename().substring(
						namefile.getOriginalFilename().lastIndexOf(".") + 1).toLowerCase();
				// When FileUtils flags the extension, nothing is saved. The compose page is
				// rendered again through toSend with a fileFail message.
				if (FileUtils.runsOnServer(format)) {
					request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
					return toSend(request, modelMap);
				}
				// The returned location is stored as path; detail and notify_more later show the
				// part after its last '/' as the file name.
				String fileurl = udao.upLoadFile(namefile, "", request, path);
				notifyBean.setPath(fileurl);
			}
		}
		// towhoname overrides the bound value only when the parameter is non-empty.
		String towhoname = request.getParameter("towhoname");
		if (towhoname != null && !"".equals(towhoname)) {
			notifyBean.setTowhoname(towhoname);
		}

		// Inserts the bean as a new tot_notifylog row; "notifyID" is passed as the key column
		// name.
		udao.save("tot_notifylog", notifyBean, "notifyID");
		// Set as a request attribute, not a parameter, so only this forward makes alquerySend
		// choose the success view.
		request.setAttribute("suc", "1");
		return alquerySend(request, modelMap);
	}

	/**
	 * 通知消息列表
	 * 
	 * @param request
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = baseurlString + "querySend.ehtm")
	public String querySend(HttpServletRequest request, ModelMap modelMap) {

		// The user name, not the id, is what queryStr receives for filtering.
		UserBean uBean = udao.getUserInfo(request);
		String username = uBean.getUser_name();

		// Missing or empty type defaults to "0"; alquerySend calls the same queryStr with "1".
		String type=request.getParameter("type");
		if(type==null||"".equals(type)){
			type="0";
		}
		request.setAttribute("type", type);
		request.setAttribute("issend", request.getParameter("issend"));
		
		try {
			// PageBean takes its paging state from the request; addListToPage runs the query and
			// returns the current page's rows.
			PageBean page = new PageBean();
			page.setRequest(request);
			NotifyBean oneNotifyBean = new NotifyBean();
			List<NotifyBean> list = udao.addListToPage(page, NotifyDaoImpl.queryStr(request, username,type),
					c, "pc", false);
			// The first row is exposed separately; with no rows an empty NotifyBean is set instead
			// of null.
			if (list != null && list.size() > 0) {

				oneNotifyBean = list.get(0);

			}
			request.setAttribute("oneNotifyBean", oneNotifyBean);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Adds the channel and state maps that the list view uses.
		getAttachOfTask(request);
		String flag = request.getParameter("flag");
		
		request.setAttribute("flag", flag);

		return baseurlString + "notify_query";
	}

	/**
	 * 已发的消息列表
	 * 
	 * @param request
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = baseurlString + "alquerySend.ehtm")
	public String alquerySend(HttpServletRequest request, ModelMap modelMap) {

		UserBean uBean = udao.getUserInfo(request);
		// Holds the user name despite its name, and is passed to queryStr just as in querySend.
		String userid = uBean.getUser_name();
		String real_name = uBean.getReal_name();
		request.setAttribute("real_name", real_name);
		System.out.println("userid：" + userid);
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			NotifyBean oneNotifyBean = new NotifyBean();
			List<NotifyBean> list = udao.addListToPage(page, NotifyDaoImpl.queryStr(request, userid,"1"),
					c, "pc", false);
			if (list != null && list.size() > 0) {

				oneNotifyBean = list.get(0);
				// 接收人超过三个时只显示前三个
				for (int i = 0; i < list.size(); i++) {
					NotifyBean newNotifyBean = list.get(i);
					String[] arr = newNotifyBean.getToWho() == null ? null
							: newNotifyBean.getToWho().split(";");
					if (arr != null && arr.length > 3) {
						newNotifyBean.setToWho(arr[0] + ";" + arr[1] + ";"
								+ arr[2] + ";");
					}
				}
			}
			request.setAttribute("oneNotifyBean", oneNotifyBean);
		} catch (Exception e) {
			e.printStackTrace();
		}

		getAttachOfTask(request);
		// Read from request attributes, so a plain request to this URL always gets ysf_notify.
		String suc = (String) request.getAttribute("suc");
		String is_return = request.getParameter("is_return");
		request.setAttribute("is_return", is_return);
		String flag = request.getParameter("flag");
		request.setAttribute("flag", flag);
		if (suc != null && "1".equals(suc)) {
			return baseurlString + "suc_notify";
		} else {
			return baseurlString + "ysf_notify";
		}

	}

	/**
	 * 通知详情
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurlString + "detail.ehtm")
	public String detail(HttpServletRequest request, ModelMap model) {
		String id = request.getParameter("id");
		UserBean uBean = udao.getUserInfo(request);
		String userid = uBean.getUser_name();
		String username = uBean.getReal_name();
		NotifyBean notifyBean = null;
		try {
			// Marks the notification read for this user name before loading it.
			NotifyDaoImpl.updateMessageState(id, userid);
			// The subquery fills real_name with the sender's display name from pmt_user.
			notifyBean = (NotifyBean) udao
					.getBeanBySql(
							"select a.*,(select real_name from pmt_user where user_id=a.agentid) real_name from tot_notifylog a where notifyid="
									+ numericId(id), c);
			if (notifyBean.getToWho() != null
					&& !"".equals(notifyBean.getToWho())) {
				// Builds a quoted IN list, doubling single quotes. For "ab;c'd", the loop gives
				// ",'ab','c''d'" and the first comma is then cut. Trailing separators add nothing,
				// because split drops trailing empty strings.
				String[] strArray = notifyBean.getToWho().split(";");
				String str = "";
				for (int i = 0; i < strArray.length; i++) {
					str += ",'" + strArray[i].replace("'", "''") + "'";
				}
				// 去掉第一个逗号
				if (!"".equals(str)) {
					str = str.substring(1);
				}
				// Real names come back in the database's order, not the order of the recipients in
				// toWho.
				List<UserBean> list = (List<UserBean>) udao.getListBySql(
						"select real_name from pmt_user where user_name in ("
								+ str + ")", UserBean.class);
				String towho = "";
				// If no user matches, toWho keeps the raw user names; otherwise it becomes real
				// names, each followed by ';'.
				if (list != null && list.size() > 0) {
					for (UserBean bean : list) {
						towho += bean.getReal_name() + ";";
					}
					notifyBean.setToWho(towho);
				}
			}
			model.addAttribute("saletaskForm", notifyBean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String allPath = "";
		String fileName = "";
		if (notifyBean != null) {
			allPath = notifyBean.getPath();
			if (allPath != null) {
				// Keeps the text after the last '/': "files/x/report.pdf" gives "report.pdf". A
				// path without '/' is used whole.
				fileName = allPath.substring(allPath.lastIndexOf("/") + 1);
			}
		}
		request.setAttribute("fileName", fileName);

		// 传递用户信息
		request.setAttribute("userid", userid);
		request.setAttribute("username", username);
		getAttachOfTask(request);
		return baseurlString + "notify_detail";
	}

	/**
	 * 获取通知详情
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = baseurlString + "notify_more.ehtm")
	public String notify_more(HttpServletRequest request, ModelMap model) {
		String id = request.getParameter("id");
		UserBean uBean = udao.getUserInfo(request);
		String userid = uBean.getUser_id();
		String username = uBean.getUser_name();
		NotifyBean notifyBean = null;
		try {
			// Marks the notification read with the user name, as detail does.
			NotifyDaoImpl.updateMessageState(id, username);
			notifyBean = (NotifyBean) udao
					.getBeanBySql(
							"select * from tot_notifylog where notifyid=" + numericId(id),
							c);
			model.addAttribute("saletaskForm", notifyBean);

			String nst = "";
			// The send time must begin in this pattern; otherwise the ParseException is caught and
			// no nst attribute is set.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			Date date = sdf.parse(notifyBean.getNotifySendTime());
			// nst is built as month月day日, then a space and the weekday, then a space and HH:mm.
			nst = new SimpleDateFormat("MM月dd日").format(date);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);

			// Covers all seven DAY_OF_WEEK values, so no default branch is reached.
			switch (cal.get(Calendar.DAY_OF_WEEK)) {

			case Calendar.SUNDAY:
				nst += " 星期日";
				break;
			case Calendar.MONDAY:
				nst += " 星期一";
				break;
			case Calendar.TUESDAY:
				nst += " 星期二";
				break;
			case Calendar.WEDNESDAY:
				nst += " 星期三";
				break;
			case Calendar.THURSDAY:
				nst += " 星期四";
				break;
			case Calendar.FRIDAY:
				nst += " 星期五";
				break;
			case Calendar.SATURDAY:
				nst += " 星期六";
				break;

			}

			nst += " " + new SimpleDateFormat("HH:mm").format(date);
			request.setAttribute("nst", nst);

		} catch (Exception e) {
			e.printStackTrace();
		}

		String allPath = "";
		String fileName = "";
		if (notifyBean != null) {
			allPath = notifyBean.getPath();
			if (allPath != null) {
				fileName = allPath.substring(allPath.lastIndexOf("/") + 1);
			}
		}
		request.setAttribute("fileName", fileName);

		// 传递用户信息
		request.setAttribute("userid", userid);
		request.setAttribute("username", username);
		getAttachOfTask(request);
		return baseurlString + "notify_more";
	}

	/**
	 * 查询通知消息分配的agent
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurlString + "selectUser.ehtm")
	public String selectUser(HttpServletRequest request) {
		try {
			// The session object must be a UserCTIBean here. A failed cast is caught, and the tree
			// view is returned without dept_list.
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
					.getAttribute("userinfo");
			String _user_type = userCTIBean.getUser_type();
			String _corp_id = userCTIBean.getCorp_id();

			String query_dept_tree_string = "";

			// Departments of type 1, except level 4, in dept_id order.
			query_dept_tree_string = "select dept_id, dept_name, remark, parent_id, dept_level,dept_type,dept_partner from pmt_dept where dept_type = 1 and dept_level != 4 order by dept_id";
			List<DeptBean> list = (List<DeptBean>) udao.getListBySql(
					query_dept_tree_string, DeptBean.class);
			request.setAttribute("dept_list", list);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurlString + "tree";
	}

	/**
	 * 选择多个部门+用户
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurlString + "selectUser1.ehtm")
	public String selectUser1(HttpServletRequest request) {
		try {
			String deptidtemp = request.getParameter("deptidtemp");
			String deptnametemp = request.getParameter("deptnametemp");
			String is_return = request.getParameter("is_return");
			// Same normalisation as toSend: null or the text "null" becomes empty.
			if (deptidtemp == null || "null".equals(deptidtemp)) {
				deptidtemp = "";
			}
			if (deptnametemp == null || "null".equals(deptnametemp)) {
				deptnametemp = "";
			}

			request.setAttribute("deptidtemp", deptidtemp);
			request.setAttribute("deptnametemp", deptnametemp);
			request.setAttribute("is_return", is_return);

			UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
					.getAttribute("userinfo");
			String _user_type = userCTIBean.getUser_type();
			String _corp_id = userCTIBean.getCorp_id();

			String query_dept_tree_string = "";

			query_dept_tree_string = "select dept_id, dept_name, remark, parent_id, dept_level,dept_type,dept_partner from pmt_dept where dept_type = 1 and dept_level != 4 order by dept_id";
			List<DeptBean> list = (List<DeptBean>) udao.getListBySql(
					query_dept_tree_string, DeptBean.class);
			request.setAttribute("dept_list", list);
			// The caller's own department is passed for the tree page.
			String deptid = userCTIBean.getDept_id();
			String deptname = userCTIBean.getDept_name();
			request.setAttribute("currdeptid", deptid);
			request.setAttribute("currdeptname", deptname);
			NotifyBean notifyBean = (NotifyBean) (request.getSession()
					.getAttribute("sessionnofity"));
			// treeflag is set when there is no draft or its toWho is empty. A draft whose toWho is
			// null does not set it.
			if (notifyBean == null || "".equals(notifyBean.getToWho())) {
				request.setAttribute("treeflag", "1");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurlString + "tree1";
	}

	/**
	 * 获取通道和状态的类型列表
	 * 
	 * @param request
	 */
	public void getAttachOfTask(HttpServletRequest request) {
		// 通道信息
		TreeMap<String, String> _noChannelMap = udao.getTypeByECode("1057",
				false);
		request.setAttribute("noChannelMap", _noChannelMap);
		// 状态信息
		TreeMap<String, String> _noStateMap = udao.getTypeByECode("1058", false);
		request.setAttribute("noStateMap", _noStateMap);
	}

	@RequestMapping(value = baseurlString + "getSRVMessages.ehtm")
	public String getSRVMessages(HttpServletRequest request) {
		UserBean uBean = udao.getUserInfo(request);
		String username = uBean.getUser_name();
		// New messages are looked up by user name.
		List newMessageList = NotifyDaoImpl.getNewMessagesByEmpid(request,
				username);
		// Counts pmt_review_count rows for the caller's user id, which is embedded in the SQL as a
		// quoted literal.
		String sqlString = "select count(1) from pmt_review_count where user_id='"
				+ uBean.getUser_id() + "'";
		int count = udao.queryFoInt(sqlString);
		request.setAttribute("newMessageList", newMessageList);
		request.setAttribute("count", count);
		return "/module/service/Message";
	}

	@RequestMapping(value = baseurlString + "getSRVMessages1.ehtm")
	public String getSRVMessages1(HttpServletRequest request) {
		// Same message list as getSRVMessages, without the review count, for a different view.
		UserBean uBean = udao.getUserInfo(request);
		String username = uBean.getUser_name();
		List newMessageList = NotifyDaoImpl.getNewMessagesByEmpid(request,
				username);
		request.setAttribute("newMessageList", newMessageList);
		return "/module/service/Message1";
	}

	/**
	 * 获取当前用户的新消息
	 */
	@RequestMapping(value = baseurlString + "getSRVMessagesUser.ehtm")
	public String getSRVMessagesUser(HttpServletRequest request) {
		// Same message list again, rendered by the index module's Message view.
		UserBean uBean = udao.getUserInfo(request);
		String username = uBean.getUser_name();
		List newMessageList = NotifyDaoImpl.getNewMessagesByEmpid(request,
				username);
		request.setAttribute("newMessageList", newMessageList);
		return "/module/index/Message";
	}

	@RequestMapping(value = baseurlString + "getNotifyBean.ehtm")
	public void getNotifyBean(HttpServletRequest request,
			HttpServletResponse response) {

		JSONArray jsonArray = new JSONArray();
		try {
			response.setCharacterEncoding("utf-8");
			PrintWriter out = response.getWriter();

			String notifyid = request.getParameter("notifyid");

			// Only IOException and JSONException are caught, so a non-numeric notifyid or a
			// missing row propagates out of the handler.
			NotifyBean bean = (NotifyBean) udao.getBeanBySql(
					"select * from tot_notifylog where notifyid=" + numericId(notifyid),
					NotifyBean.class);

			// Only tag "0" marks the message read; any other value, or none, leaves its state
			// unchanged.
			String tag = request.getParameter("tag");
			if (tag != null && "0".equals(tag)) {
				UserBean uBean = udao.getUserInfo(request);
				String userid = uBean.getUser_name();
				NotifyDaoImpl.updateMessageState(notifyid, userid);
			}
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("content", bean.getNotifyContent());

			int opentype = bean.getOpentype();
			String notifytype = bean.getNotifyType();
			// An opentype of 0 is shown as 公开, and any other value as 秘密.
			if (opentype == 0) {
				jsonObject.put("opentype", "公开");
			} else {
				jsonObject.put("opentype", "秘密");
			}
			// "2" is shown as 一般, and anything else, null included, as 紧急.
			if (notifytype != null && "2".equals(notifytype)) {
				jsonObject.put("notifytype", "一般");
			} else {
				jsonObject.put("notifytype", "紧急");
			}

			jsonObject.put("stime", bean.getNotifyStartTime());
			// A null or empty end time is sent as "", and any other gets a leading "/": "E" is
			// sent as "/E".
			if (bean.getNotifyEndTime() == null
					|| "".equals(bean.getNotifyEndTime())) {
				jsonObject.put("etime", "");
			} else {
				jsonObject.put("etime", ("/" + bean.getNotifyEndTime()));
			}

			jsonObject.put("content", bean.getNotifyContent());

			jsonArray.put(jsonObject);

			// The body is a one-element JSON array holding this object.
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 客户关系链接
	 * 
	 * @param request
	 * @param modelMap
	 * @return
	 */
	@RequestMapping(value = baseurlString + "crmIndex.ehtm")
	public String crmIndex(HttpServletRequest request, ModelMap modelMap) {
		List<CrmBean> crmlist = new ArrayList<CrmBean>();
		try {
			// All link rows ordered by crmorder; on an error the empty list created above is kept.
			crmlist = (List<CrmBean>) udao.getListBySql(
					"select * from dst_crm order by crmorder ", CrmBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("crmlist", crmlist);
		String tag = request.getParameter("tag");
		// tag "0" selects the tree view; both views receive the same list.
		if (tag != null && "0".equals(tag)) {
			return baseurlString + "crmTree";
		}
		return baseurlString + "crmIndex";
	}

	/**
	 * 修改CRM
	 * 
	 * @param model
	 * @param request
	 * @return
	 */
	@SuppressWarnings("static-access")
	@RequestMapping(value = baseurlString + "updateCrm.ehtm")
	public String updateType(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		CrmBean dform = new CrmBean();
		try {
			// Without an id, an empty CrmBean is shown, so the form creates a new entry.
			if (id != null && !"".equals(id)) {
				// numericId normalises the id before quoting: " 07" gives id='7'.
				dform = (CrmBean) udao
						.getBeanBySql("select * from dst_crm where id='" + numericId(id)
								+ "'  ", CrmBean.class);

			}
			model.addAttribute("dform", dform);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurlString + "updateCrm";
	}

	/**
	 * 保存CRM
	 * 
	 * @param dform
	 * @param model
	 * @param request
	 * @return
	 */
	@SuppressWarnings("static-access")
	@RequestMapping(value = baseurlString + "saveCrm.ehtm")
	public String saveCrm(@ModelAttribute("dform") CrmBean dform,
			ModelMap model, HttpServletRequest request) {
		// An empty or missing order is stored as "0".
		if (dform.getCrmorder() == null || "".equals(dform.getCrmorder())) {
			dform.setCrmorder("0");
		}
		// A posted id updates that row; no id inserts a new one. The insert lists crmorder before
		// crmurl_mo, and the arguments follow that order.
		if (dform.getId() != null && !"".equals(dform.getId())) {
			sjt.update("update dst_crm set crmname=?,crmurl=?,crmurl_mo=?,crmorder=? where id=?",
					dform.getCrmname(), dform.getCrmurl(),
					dform.getCrmurl_mo(), dform.getCrmorder(), dform.getId());
		} else {
			sjt.update("insert into dst_crm(crmname,crmurl,crmorder,crmurl_mo) values (?,?,?,?)",
					dform.getCrmname(), dform.getCrmurl(),
					dform.getCrmorder(), dform.getCrmurl_mo());
		}

		// Redirect makes the browser load the list with a fresh GET.
		return "redirect:" + baseurlString + "crmIndex.ehtm";

	}

	/**
	 * 删除CRM
	 * 
	 * @param model
	 * @param request
	 * @return
	 */
	@SuppressWarnings("static-access")
	@RequestMapping(value = baseurlString + "deleteCrm.ehtm")
	public String deleteCrm(ModelMap model, HttpServletRequest request) {
		String id = request.getParameter("id");
		// The raw id is bound as a statement parameter rather than passed through numericId.
		sjt.update("delete from dst_crm where id=?", id);
		return "redirect:" + baseurlString + "crmIndex.ehtm";
	}

	/**
	 * Trims, parses as a long and prints it back in decimal: " 0042 " gives "42". Null throws
	 * NullPointerException; "", "12a" or values outside the long range throw
	 * NumberFormatException.
	 */
	private static String numericId(String value) {
		return String.valueOf(Long.parseLong(value.trim()));
	}

}
