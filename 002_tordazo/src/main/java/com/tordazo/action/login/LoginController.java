/*
 * Serves the login flow and the home workspace through Spring MVC handlers that return view names
 * and pass data in request and session attributes. A product key must exist first: index and login
 * look for a keytype '1' row in pjt_logo, and updateKey sets one by decrypting an uploaded file's
 * first line. login checks the credentials through LoginDao, then builds the session (userinfo,
 * menus, client-state map, layout sizes, display flags) via toAccountIndex and setSessionIndex,
 * which also computes the dashboard totals. Later requests such as updateSessionIndex, home_chart
 * and defaultIndex read userinfo from the session, so they depend on an earlier successful login,
 * and logout removes it.
 */
package com.tordazo.action.login;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.entity.UrlBean;
import com.tordazo.bean.logo.LogoBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.callout.ICalloutDao;
import com.tordazo.cdao.login.LoginDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.servlet.sql_inj;
import com.tordazo.util.CryptAES;
import com.tordazo.util.CtiUtil;
import com.tordazo.util.DateTs;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.util.WebUtils;

/**
 * 首页<BR>
 */

@Controller
public class LoginController {

	/**
	 * Path prefix for the login-side handlers; each mapping annotation appends an action name to
	 * it, e.g. /login/login.ehtm.
	 */
	private final String baseurl = "/login/";
	/**
	 * Path prefix used only by home_clientTab, which maps to /module/index/home_clientTab.ehtm.
	 */
	private final String responseurl = "/module/index/";
	/**
	 * Runs SQL passed as complete strings and maps the rows to beans; it also supplies the session
	 * user for tree and treeOpenWindow.
	 */
	@Autowired
	private IUtilsDao udao;

	@Autowired
	private LoginDao loginDaoImpl;

	@Autowired
	private ICalloutDao calloutDaoImpl;

	@Autowired
	private AuthorDao authordao;

	/**
	 * Used where a query binds ? parameters, as in updateKey, setSessionIndex and
	 * queryCalloutRecord.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	private final Log logger = LogFactory.getLog(getClass());

	@RequestMapping(baseurl + "index.ehtm")
	public String index(HttpServletRequest request, HttpServletResponse response) {
		// A pjt_logo row with keytype '1' marks an installed key; with none, the upload page wel
		// is shown instead of the login page.
		int i = udao.queryFoInt("select count(1) from pjt_logo WHERE keytype='1' ");
		String logoName = "";
		String respUrl = "";
		if (i > 0) {
			// The key's company name goes into dictionaryInfoMap so the login view can display it;
			// updateKey stores the same map after a successful upload.
			logoName = udao.queryFoString("select name from pjt_logo where keytype='1' ");
			HashMap<String, String> dictionaryInfoMap = new HashMap<String, String>();
			if (logoName != null) {
				dictionaryInfoMap.put("logoName", logoName);
			}
			request.getSession().setAttribute("dictionaryInfoMap", dictionaryInfoMap);
			respUrl = "/module/login/loginSM";
		} else {
			respUrl = "/module/login/wel";
		}
		return respUrl;
	}

	/**
	 * 首页标签 客户状态下拉框的缓存
	 *
	 * @param request
	 * @return
	 */
	@RequestMapping(responseurl + "home_clientTab.ehtm")
	public String home_clientTab(HttpServletRequest request) {
		// The client-state map is cached per session, and setSessionIndex rebuilds it at each
		// login, so this handler only queries when the session lacks it.
		TreeMap<String, String> cstate1Map = (TreeMap<String, String>) request.getSession().getAttribute("clientStateSession");
		if (cstate1Map == null) {
			cstate1Map = new TreeMap<String, String>();
			List<SelectCodeBean> result = new ArrayList<SelectCodeBean>();
			try {
				// If the query fails, result stays the empty list and an empty map is cached, so
				// later requests in this session do not query again.
				result = udao.getListBySql("select * from pmt_clientstate", SelectCodeBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
			SelectCodeBean sb = null;
			for (Iterator it = result.iterator(); it.hasNext();) {
				sb = (SelectCodeBean) it.next();
				System.out.println(sb.getValue() + ":" + sb.getName());
				// Keys are state values and values are display names; a duplicate value keeps the
				// last name read, and the TreeMap orders keys as strings.
				cstate1Map.put(sb.getValue(), sb.getName());
			}
			request.getSession().setAttribute("clientStateSession", cstate1Map);
			return "/module/index/home_clientTab";
		} else {
			System.out.println("+++");
			return "/module/index/home_clientTab";
		}
	}

	/**
	 * 上传文件
	 * 
	 * @param bfile
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "updateKey.ehtm")
	public String updateKey(@RequestParam("bfile") MultipartFile bfile, HttpServletRequest request, ModelMap model) {
		// A missing upload, or one without a file name, skips all processing and ends at the
		// generic failure message below.
		if (bfile != null && bfile.getOriginalFilename() != null && !"".equals(bfile.getOriginalFilename())) {
			if (bfile.getOriginalFilename().indexOf(".") != -1) {
				// Takes everything after the first dot, e.g. key.war gives war, which is rejected
				// with its own message.
				String format = bfile.getOriginalFilename().substring(bfile.getOriginalFilename().indexOf(".") + 1);
				if ("war".equals(format.toLowerCase())) {
					request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
					return "/module/login/wel";
				}
			}
			try {
				// 上传配置文件
				String mp = request.getSession().getServletContext().getRealPath("/");
				// The stored name is a random eight-digit number: random in [0,1) times 9 plus 1
				// lies in [1,10), times 10000000 lies in [10000000,100000000), and the int cast
				// truncates.
				String filePath = new File(mp, "upload/" + (int) ((Math.random() * 9 + 1) * 10000000)).getPath();
				bfile.transferTo(new File(filePath));
				File file = new File(filePath);
				InputStreamReader is;
				is = new InputStreamReader(new FileInputStream(file), "utf-8");
				BufferedReader br = new BufferedReader(is);

				String line = null;
				String compname = "";
				// Only the first line is read; it is decrypted with CryptAES to get the company
				// name.
				if ((line = br.readLine()) != null) {
					compname = CryptAES.decodeValue("KEY_PLACEHOLDER", line);
					if (compname != null && !"".equals(compname)) {
						// Keeps the decrypted text up to its first CRLF; if there is none, indexOf
						// gives -1, substring throws, the generic catch handles it and the method
						// ends on the failure page.
						compname = compname.substring(0, compname.indexOf("\r\n"));
					}
				}
				// An empty file or an empty decryption result counts as failure and skips the
				// database update.
				if (compname != null && !"".equals(compname)) {
					// The update has no WHERE clause, so it sets keytype 1 and the name on every
					// pjt_logo row; a count of zero means the table was empty and the upload
					// fails.
					int i = sjt.update("update pjt_logo set keytype=1,name=?", compname);
					if (i > 0) {
						HashMap<String, String> dictionaryInfoMap = new HashMap<String, String>();
						dictionaryInfoMap.put("logoName", compname);
						request.getSession().setAttribute("dictionaryInfoMap", dictionaryInfoMap);
						return "/module/login/loginSM";
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (Exception e) {
				// Every exception is only printed; control then falls through to the common
				// failure return.
				e.printStackTrace();
			}
		}
		// Reached for a missing file, an empty or undecryptable first line, a zero-row update or
		// any exception.
		request.setAttribute("fileFail", "上传失败");
		return "/module/login/wel";
	}

	/**
	 * 登录
	 * 
	 * @param model
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(baseurl + "login.ehtm")
	public String login(ModelMap model, HttpServletRequest request, HttpServletResponse response) {
		// Sets the default view: loginSM when a key exists, otherwise index, which asks for a key
		// upload; the branches below replace it on each login outcome.
		int keycount = udao.queryFoInt("select count(1) from pjt_logo WHERE keytype='1' ");
		String respUrl = "";
		if (keycount > 0) {
			respUrl = "/module/login/loginSM";
		} else { // 没有秘钥文件，请在页面上上传秘钥文件。
			respUrl = "/module/login/index";
		}

		// 登录处理
		String username = request.getParameter("username");
		String password = request.getParameter("password");

		if (sql_inj.sql_inj(username) || sql_inj.sql_inj(password)) {
			respUrl = "/module/login/loginSM";
			request.setAttribute("errors", "登录用户名或密码错误！");
		}
		String login_type = request.getParameter("loginType");
		UserCTIBean loginUserCTIBean = new UserCTIBean();
		loginUserCTIBean.setUser_name(username);
		loginUserCTIBean.setPass_word(password);
		new DateTs();

		try {
			// The CTI settings feed the page's ocx control; the values from CtiUtil.getValue are
			// written after those from the Properties object, so those are what the model and
			// session end up holding.
			Properties prop = CtiUtil.getCTIConfig();
			model.addAttribute("ocx_url", prop.getProperty("cti.ocx_url"));
			model.addAttribute("cti_accountno", prop.getProperty("cti.accountno"));
			request.getSession().setAttribute("cti_domain", prop.getProperty("cti.domain"));
			model.addAttribute("ocx_url", CtiUtil.getValue("cti.ocx_url"));
			model.addAttribute("cti_accountno", CtiUtil.getValue("cti.accountno"));
			request.getSession().setAttribute("cti_domain", CtiUtil.getValue("cti.domain"));

			// The DAO gives back the matching user or null; an empty user_id is treated the same
			// as no match.
			loginUserCTIBean = loginDaoImpl.getUserBean(loginUserCTIBean);
			if (loginUserCTIBean == null || "".equals(loginUserCTIBean.getUser_id())) {
				respUrl = "/module/login/loginSM";
				request.setAttribute("errors", "登录用户名或密码错误！");
			} else {
				// Status '0' marks an active account; any other value, null included, ends with
				// the disabled-account message.
				if (loginUserCTIBean.getStatus() != null && "0".equals(loginUserCTIBean.getStatus())) {
					String user_type = loginUserCTIBean.getUser_type();

					// Type '0' (staff) hides the admin block and loads yuangong.htm, '1' (admin)
					// shows it and loads guanli.htm; any other non-empty type still logs in
					// without these two attributes, while an empty type is refused.
					if (user_type != null && !user_type.equals("")) {
						if (user_type.equals("0")) {
							request.setAttribute("style_display", "display: none");
							request.setAttribute("pagename", "yuangong.htm");
						} else if (user_type.equals("1")) {
							request.setAttribute("style_display", "display: block");
							request.setAttribute("pagename", "guanli.htm");
						}
						String sign = loginUserCTIBean.getUser_id();
						// 用户类型 0及员工 1及管理员
						respUrl = this.toAccountIndex(request, response, sign, user_type, loginUserCTIBean.getUser_name());

						String queryRoleSqlString = "select role_id from pmt_user_role where user_id = " + loginUserCTIBean.getUser_id();
						String[] role_id = udao.queryForStringArray(queryRoleSqlString);
						String roleArr = "";
						// Joins the role ids into a comma list, e.g. 3,7,9, with no trailing comma
						// after the last id.
						for (int i = 0; i < role_id.length; i++) {
							if (i == (role_id.length - 1)) {
								roleArr += role_id[i];
							} else {
								roleArr = roleArr + role_id[i] + ",";
							}
						}
						loginUserCTIBean.setUser_role(role_id);
						// The corp id is taken from the user's department id.
						loginUserCTIBean.setCorp_id(loginUserCTIBean.getDept_id());

						// menuList always uses menu type '2', while the session's mList uses the
						// loginType sent with the form.
						List<UrlBean> menuList = loginDaoImpl.getUrlListByUser(loginUserCTIBean.getUser_id(), "2");
						request.setAttribute("menuList", menuList);

						List<UrlBean> uList = loginDaoImpl.getUrlListByUser(loginUserCTIBean.getUser_id(), login_type);
						// Old mList, userinfo and com_userinfo values are removed, so nothing from
						// an earlier login in the same session survives.
						request.getSession().removeAttribute("mList");
						request.getSession().setAttribute("mList", uList);
						request.getSession().removeAttribute("userinfo");
						request.getSession().setAttribute("userinfo", loginUserCTIBean);
						request.getSession().removeAttribute("com_userinfo");
						uList = null;
						loginUserCTIBean = null;
						// Loads the field-hiding flags only after userinfo is stored, and only on
						// a successful login.
						setTurnLights(request);
					} else {
						respUrl = "/module/login/loginSM";
						request.setAttribute("errors", "登录错误，无效权限！");
					}
				} else {
					respUrl = "/module/login/loginSM";
					request.setAttribute("errors", "登录错误，账号已停用！");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception from the DAO calls or the session setup lands here and shows the
			// system-busy message on the login page.
			respUrl = "/module/login/loginSM";
			request.setAttribute("errors", "系统忙或出错！");
		}
		// 加载登录页 logo
		String address = "upload\\";
		// The logo path comes from the pjt_logo row with type '1', or a built-in file name when
		// none exists; it is stored as logoad after every login attempt, successful or not.
		LogoBean bean = (LogoBean) udao.getBeanBySql("select  * from pjt_logo where type='1'", LogoBean.class);
		if (bean != null) {
			address += bean.getAddress();
		} else {
			address += "20140316105137.jpg";
		}
		try {
			String webRoot = WebUtils.getRealPath(request.getSession().getServletContext(), "");
			request.getSession().removeAttribute("logoad");
			request.getSession().setAttribute("logoad", address);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		// The custom-field map is rebuilt at each login attempt, whatever the outcome above.
		List<CmtClientCustomBean> list = new ArrayList<CmtClientCustomBean>();
		TreeMap<String, String> clientQueryCustomMap = new TreeMap<String, String>();
		try {
			// Maps each custom client field name to its current display name; if the query fails,
			// the map is not stored and respUrl is returned unchanged.
			list = udao.getListBySql("select * from cmt_client_custom ", CmtClientCustomBean.class);
			CmtClientCustomBean ccbean = null;
			for (Iterator it = list.iterator(); it.hasNext();) {
				ccbean = (CmtClientCustomBean) it.next();
				clientQueryCustomMap.put(ccbean.getField_name(), ccbean.getNow_cname());
			}
			request.getSession().removeAttribute("clientQueryCustomMap");
			request.getSession().setAttribute("clientQueryCustomMap", clientQueryCustomMap);
			return respUrl;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return respUrl;
	}

	/***
	 * 得到工具栏
	 * 
	 * @param sign
	 * @param request
	 */
	@RequestMapping(baseurl + "tree.ehtm")
	public String tree(@RequestParam("sign") String sign, HttpServletRequest request, ModelMap model) {
		// The user id comes from the session user through udao.getUserInfo and must parse as an
		// int; 9 and sign are passed on unchanged to select the toolbar entries.
		List<UrlBean> uList = authordao.getAListByUserId(Integer.parseInt(udao.getUserInfo(request).getUser_id()), 9, sign);
		request.setAttribute("uList", uList);
		uList = null;
		return "/module/index/tree";
	}

	@RequestMapping(baseurl + "treeOpenWindow.ehtm")
	public String treeOpenWindow(@RequestParam("sign") String sign, HttpServletRequest request, ModelMap model) {
		UrlBean url = null;
		// sign 直接拼入 SQL，只接受数字编号
		if (sign != null && sign.matches("\\d+")) {
			url = (UrlBean) udao.getBeanBySql("select * from tot_e_url t where t.ID = " + sign, UrlBean.class);
		}
		// The window title is the URL row's name, or the generic menu title when sign is not
		// numeric or no row matches.
		if (url != null) {
			request.setAttribute("mainmenu", url.getName());
		} else {
			request.setAttribute("mainmenu", "功能菜单");
		}
		// The entry list is still loaded with the raw sign, whether or not it passed the numeric
		// check.
		List<UrlBean> uList = authordao.getAListByUserId(Integer.parseInt(udao.getUserInfo(request).getUser_id()), 9, sign);
		request.setAttribute("uList", uList);
		uList = null;
		return "/module/index/treeOpenWindow";
	}

	/***
	 * 进入客户工作状态页面
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(baseurl + "toAccountIndex.ehtm")
	public String toAccountIndex(HttpServletRequest request, HttpServletResponse response, String userid, String user_type, String user_name) {
		// Type '-1' asks setSessionIndex for the full session build; its returned string is
		// ignored here and the view name is fixed.
		setSessionIndex(request, response, userid, user_type, user_name, "-1");
		return "/module/index/index_work_new";
	}

	/**
	 * Rebuilds session state for a user and, by type, either fills every dashboard figure ('-1',
	 * returning an empty string) or returns one formatted figure: '1' private clients, '2' public
	 * clients, '3' monthly orders, '4' monthly work orders, '5' monthly calls, '7' monthly
	 * performance; '6' and unknown types return an empty string.
	 */
	public String setSessionIndex(HttpServletRequest request, HttpServletResponse response, String userid, String user_type, String user_name, String type) {
		// Refreshes clientStateSession first for every type, so each dashboard refresh also
		// queries pmt_clientstate again.
		request.getSession().removeAttribute("clientStateSession");
		TreeMap<String, String> cstate1Map = new TreeMap<String, String>();
		List<SelectCodeBean> result = new ArrayList<SelectCodeBean>();
		try {
			result = udao.getListBySql("select * from pmt_clientstate", SelectCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		SelectCodeBean sb = null;
		for (Iterator it = result.iterator(); it.hasNext();) {
			sb = (SelectCodeBean) it.next();
			cstate1Map.put(sb.getValue(), sb.getName());
		}
		request.getSession().setAttribute("clientStateSession", cstate1Map);
		if ("-1".equals(type)) {
			String leftHeight = request.getParameter("leftHeight");// 左侧主区域 用来放客户列表
			String boardHeight = request.getParameter("boardHeight");// 右侧主要区域 高
			String listHeight = request.getParameter("listHeight");// 中 底部 客户列表 高
			String treeHeight = request.getParameter("treeHeight");// 右侧树高度
			String clientWidth = request.getParameter("clientWidth");// 屏幕宽度

			String typestr = "", nation = "", img = "";
			// Reads the user's CTI type, country code and avatar; with no row all three stay empty
			// strings.
			List<UserCTIBean> userRows = sjt.query("select type,nation,imageurl,user_type from pmt_user where user_id=?",
					ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class), userid);
			// Takes the first row or null, the same way queryCalloutRecord does.
			UserCTIBean userbean = userRows.isEmpty() ? null : userRows.get(0);
			if (userbean != null) {
				typestr = userbean.getType();
				nation = userbean.getNation();
				img = userbean.getImageurl();
			}

			request.getSession().removeAttribute("leftHeightSession");// 左侧主区域 用来放客户列表
			request.getSession().removeAttribute("boardHeightSession");// 右侧主要区域 高
			request.getSession().removeAttribute("listHeightSession");// 中 底部
																		// 客户列表
																		// 高
			request.getSession().removeAttribute("treeHeightSession");// 右侧树高度
			request.getSession().removeAttribute("agentHeightSession");// 中 底部
																		// 高
			request.getSession().removeAttribute("tabHeightSession");// 左侧标签高度
			request.getSession().removeAttribute("clientWidthSession");// 屏幕宽度
			// Derived sizes, e.g. listHeight 400 and leftHeight 600 give agentHeight 470,
			// clientList 623 and tabHeight 570; a missing or non-numeric parameter throws
			// NumberFormatException.
			int agentHeightSession = Integer.parseInt(listHeight) + 70;
			int tabHeightSession = Integer.parseInt(leftHeight) - 30;
			int clientListSession = Integer.parseInt(listHeight) + 223;

			request.getSession().setAttribute("leftHeightSession", leftHeight);
			request.getSession().setAttribute("boardHeightSession", boardHeight);
			request.getSession().setAttribute("listHeightSession", listHeight);
			request.getSession().setAttribute("treeHeightSession", treeHeight);
			request.getSession().setAttribute("agentHeightSession", agentHeightSession);
			request.getSession().setAttribute("tabHeightSession", tabHeightSession);
			request.getSession().setAttribute("clientListSession", clientListSession);
			// Screens narrower than 1600 get a fixed width of 1300 and wider ones fill the page,
			// e.g. 1440 gives 1300 and 1920 gives 100%.
			if (Integer.parseInt(clientWidth) < 1600) {
				clientWidth = "1300";
			} else {
				clientWidth = "100%";
			}

			request.getSession().setAttribute("clientWidthSession", clientWidth);
			// Clears the previously opened client's state so the workspace starts with no client
			// selected.
			request.getSession().removeAttribute("clientid");
			request.getSession().removeAttribute("formBean");
			request.getSession().removeAttribute("attenClientBean");

			// 区号国家
			request.getSession().removeAttribute("areaNationSession");
			request.getSession().setAttribute("areaNationSession", nation);

			// ----cti
			request.getSession().removeAttribute("showCtiSession");
			request.getSession().setAttribute("showCtiSession", typestr);

			request.setAttribute("typestr", typestr);

			// Each figure defaults to '0' and is replaced only when its query returns a non-empty
			// value; sum() over no rows yields null, which keeps the default.
			String privateSum = "0", publicSum = "0", orderSum = "0", callSum = "0", messageSum = "0", yejiSum = "0", serviceSum = "0";
			// 私有客户不含沉睡客户总共
			String privateSql = "select count(1) noConnSum from cmt_client where assign_agent=? and (check_date<assign_date or check_date is null)";
			// Counts the user's assigned clients whose check_date is null or earlier than
			// assign_date.
			CalloutRecordBean privateBean = queryCalloutRecord(privateSql, userid);
			if (privateBean != null) {
				if (privateBean.getNoConnSum() != null && !"".equals(privateBean.getNoConnSum())) {
					// 私有客户总数
					privateSum = privateBean.getNoConnSum();
				}
				if (privateBean.getTaskSum() != null && !"".equals(privateBean.getTaskSum())) {
					// 沉睡客户总数
				}
			}
			// 计算当月订单总额
			String orderSql = "select sum(totalmoney) orderSum from prt_order where month(create_time)=month('" + DateTs.currDate() + "') and year(create_time)=year('"
					+ DateTs.currDate() + "')  and creatperson=?";
			// Orders are matched by creator name, not user id, within the month and year of
			// DateTs.currDate().
			CalloutRecordBean orderBean = queryCalloutRecord(orderSql, user_name);
			if (orderBean != null) {
				if (orderBean.getOrderSum() != null && !"".equals(orderBean.getOrderSum())) {
					// 负责人的当月订单总额
					orderSum = orderBean.getOrderSum();
				}
			}
			// 计算当月呼叫总数
			String callSql = "select count(1) callSum from mit_task_calloutlogextend where month(calltime)=month('" + DateTs.currDate() + "') and year(calltime)=year('"
					+ DateTs.currDate() + "') and aid=?";
			// Calls are matched by aid against the user id, within the same month and year.
			CalloutRecordBean callBean = queryCalloutRecord(callSql, userid);
			if (callBean != null) {
				if (callBean.getCallSum() != null && !"".equals(callBean.getCallSum())) {
					// 呼叫总数
					callSum = callBean.getCallSum();
				}
			}
			// 消息条数
			String messageSql = "select count(1) connAllSum from tot_notifylog where ( flag is null or flag != 1)  and towho like ?";
			// Counts notifications not flagged 1 whose towho text contains the user name anywhere,
			// as the name is wrapped in % wildcards.
			CalloutRecordBean messageBean = queryCalloutRecord(messageSql, "%" + user_name + "%");
			if (messageBean != null) {
				if (messageBean.getConnAllSum() != null && !"".equals(messageBean.getConnAllSum())) {
					// 消息条数
					messageSum = messageBean.getConnAllSum();
				}
			}
			String publicSql = "select count(1) taskSum from cmt_client where  assign_agent=0";
			// 公共客户数
			CalloutRecordBean publicBean = (CalloutRecordBean) udao.getBeanBySql(publicSql, CalloutRecordBean.class);
			if (publicBean != null) {
				if (publicBean.getTaskSum() != null && !"".equals(publicBean.getTaskSum())) {
					// 公共客户数
					publicSum = publicBean.getTaskSum();
				}
			}
			// 计算当月业绩总额
			String yejiSql = "select sum(money_num) othersum  from tot_financial where month(rec_time)=month('" + DateTs.currDate() + "') and" + " year(rec_time)=year('"
					+ DateTs.currDate() + "') and  create_user=?";
			// The column alias othersum fills the otherSum property because the row mapper matches
			// column and property names case-insensitively.
			CalloutRecordBean yejiBean = queryCalloutRecord(yejiSql, user_name);
			if (yejiBean != null) {
				if (yejiBean.getOtherSum() != null && !"".equals(yejiBean.getOtherSum())) {
					// 负责人的当月业绩总额
					yejiSum = yejiBean.getOtherSum();
				}
			}
			// 计算当月服务工单数
			String serviceSql = "select count(1) connAllSum from z_workorder where 1=1 and create_use=? and month(create_time)=month('" + DateTs.currDate()
					+ "') and" + " year(create_time)=year('" + DateTs.currDate() + "')";
			// Work orders are matched on create_use with the same month and year filter.
			CalloutRecordBean serviceBean = queryCalloutRecord(serviceSql, user_name);
			if (serviceBean != null) {
				if (serviceBean.getConnAllSum() != null && !"".equals(serviceBean.getConnAllSum())) {
					// 负责人的当月服务工单数
					serviceSum = serviceBean.getConnAllSum();
				}
			}
			// Counts of 10000 or more are shown in 万 with one truncated decimal: 12345*10/10000 is
			// 12 in int arithmetic, divided by 10 gives 1.2, so the result is 1.2万.
			if (Integer.parseInt(privateSum) >= 10000) {
				privateSum = ((float) Math.floor(Integer.parseInt(privateSum) * 10 / 10000) / 10) + "万";
			}
			if (Integer.parseInt(publicSum) >= 10000) {
				publicSum = ((float) Math.floor(Integer.parseInt(publicSum) * 10 / 10000) / 10) + "万";
			}
			// Order totals use three bands: 10000 to below 100000 with one decimal, e.g. 56789
			// gives 5.6万; 100000 to below 100000000 as whole 万, e.g. 250000 gives 25.0万; 100000000
			// and up in 亿 with one decimal.
			if (Float.parseFloat(orderSum) >= 10000 && Float.parseFloat(orderSum) < 100000) {
				orderSum = ((float) Math.floor(Float.parseFloat(orderSum) * 10 / 10000) / 10) + "万";
			} else if (Float.parseFloat(orderSum) >= 100000 && Float.parseFloat(orderSum) < 100000000) {
				orderSum = ((float) Math.floor(Float.parseFloat(orderSum) / 10000)) + "万";
			} else if (Float.parseFloat(orderSum) >= 100000000) {
				orderSum = ((float) Math.floor(Float.parseFloat(orderSum) * 10 / 100000000) / 10) + "亿";
			}

			if (Integer.parseInt(callSum) >= 10000) {
				callSum = ((float) Math.floor(Integer.parseInt(callSum) * 10 / 10000) / 10) + "万";
			}
			if (Integer.parseInt(messageSum) >= 10000) {
				messageSum = ((float) Math.floor(Integer.parseInt(messageSum) * 10 / 10000) / 10) + "万";
			}
			// yejiSum
			if (Float.parseFloat(yejiSum) >= 10000 && Float.parseFloat(yejiSum) < 1000000) {
				yejiSum = ((float) Math.floor(Float.parseFloat(yejiSum) * 10 / 10000) / 10) + "万";
			} else if (Float.parseFloat(yejiSum) >= 100000 && Float.parseFloat(yejiSum) < 100000000) {
				yejiSum = ((float) Math.floor(Float.parseFloat(yejiSum) / 10000)) + "万";
			} else if (Float.parseFloat(yejiSum) >= 100000000 && Float.parseFloat(yejiSum) < 10000000000L) {
				yejiSum = ((float) Math.floor(Float.parseFloat(yejiSum) * 10 / 100000000) / 10) + "亿";
			} else if (Float.parseFloat(yejiSum) >= 10000000000L) {
				yejiSum = ((float) Math.floor(Float.parseFloat(yejiSum) / 100000000)) + "亿";
			}
			// These figures go into request attributes despite the Session suffix, so they last
			// only for this page render.
			request.setAttribute("privateSumSession", privateSum);
			request.setAttribute("publicSumSession", publicSum);
			request.setAttribute("orderSumSession", orderSum);
			request.setAttribute("callSumSession", callSum);
			request.setAttribute("messageSumSession", messageSum);
			request.setAttribute("yejiSum", yejiSum);
			request.setAttribute("serviceSum", serviceSum);

			// The role-purview row sets how many clients the list shows and whether public clients
			// may be added; both are kept in the session.
			UserCTIBean rolePurview = (UserCTIBean) udao.getBeanBySql("select clientnum,type from pmt_role_purview", UserCTIBean.class);
			request.getSession().removeAttribute("clientListShowNumSession");
			request.getSession().setAttribute("clientListShowNumSession", rolePurview.getClientnum());
			request.getSession().removeAttribute("isAddPulicClientSession");
			request.getSession().setAttribute("isAddPulicClientSession", rolePurview.getType());
			request.setAttribute("userid", userid);
			request.setAttribute("userid", userid);
			request.setAttribute("user_type", user_type);
		} else {
			if ("1".equals(type)) {
				String privateSum = "0";
				// Type '1' recomputes the private-client count as a standalone value for
				// updateSessionIndex, with the same 万 formatting.
				String privateSql = "select count(1) noConnSum from cmt_client where assign_agent=" + userid + " and (check_date<assign_date or check_date is null)";
				CalloutRecordBean privateBean = (CalloutRecordBean) udao.getBeanBySql(privateSql, CalloutRecordBean.class);
				if (privateBean != null) {
					if (privateBean.getNoConnSum() != null && !"".equals(privateBean.getNoConnSum())) {
						// 私有客户总数
						privateSum = privateBean.getNoConnSum();

					}
					if (privateBean.getTaskSum() != null && !"".equals(privateBean.getTaskSum())) {
						// 沉睡客户总数
					}
				}
				if (Integer.parseInt(privateSum) >= 10000) {
					privateSum = ((float) Math.floor(Integer.parseInt(privateSum) * 10 / 10000) / 10) + "万";
				}
				return privateSum;
			} else if ("2".equals(type)) {
				String publicSql = "select count(1) taskSum from cmt_client where  assign_agent=0";
				String publicSum = "0";
				CalloutRecordBean publicBean = (CalloutRecordBean) udao.getBeanBySql(publicSql, CalloutRecordBean.class);
				if (publicBean != null) {
					if (publicBean.getTaskSum() != null && !"".equals(publicBean.getTaskSum())) {
						// 公共客户数
						publicSum = publicBean.getTaskSum();
					}
				}
				if (Integer.parseInt(publicSum) >= 10000) {
					publicSum = ((float) Math.floor(Integer.parseInt(publicSum) * 10 / 10000) / 10) + "万";
				}
				return publicSum;
			} else if ("3".equals(type)) {
				String orderSum = "0";
				String orderSql = "select sum(totalmoney) orderSum from prt_order where month(create_time)=month('" + DateTs.currDate() + "') and year(create_time)=year('"
						+ DateTs.currDate() + "')  and creatperson=?";
				CalloutRecordBean orderBean = queryCalloutRecord(orderSql, user_name);
				if (orderBean != null) {
					if (orderBean.getOrderSum() != null && !"".equals(orderBean.getOrderSum())) {
						// 负责人的当月订单总额
						orderSum = orderBean.getOrderSum();
					}
				}
				// Same three order bands as the full build.
				if (Float.parseFloat(orderSum) >= 10000 && Float.parseFloat(orderSum) < 100000) {
					orderSum = ((float) Math.floor(Float.parseFloat(orderSum) * 10 / 10000) / 10) + "万";
				} else if (Float.parseFloat(orderSum) >= 100000 && Float.parseFloat(orderSum) < 100000000) {
					orderSum = ((float) Math.floor(Float.parseFloat(orderSum) / 10000)) + "万";
				} else if (Float.parseFloat(orderSum) >= 100000000) {
					orderSum = ((float) Math.floor(Float.parseFloat(orderSum) * 10 / 100000000) / 10) + "亿";
				}
				return orderSum;
			} else if ("4".equals(type)) {
				String serviceSum = "0";
				String serviceSql = "select count(1) connAllSum from z_workorder where 1=1 and create_use=? and month(create_time)=month('" + DateTs.currDate()
						+ "') and" + " year(create_time)=year('" + DateTs.currDate() + "')";
				CalloutRecordBean serviceBean = queryCalloutRecord(serviceSql, user_name);
				if (serviceBean != null) {
					if (serviceBean.getConnAllSum() != null && !"".equals(serviceBean.getConnAllSum())) {
						// 负责人的当月服务工单数
						serviceSum = serviceBean.getConnAllSum();
					}
				}
				return serviceSum;
			} else if ("5".equals(type)) {
				String callSum = "0";
				String callSql = "select count(1) callSum from mit_task_calloutlogextend where month(calltime)=month('" + DateTs.currDate() + "') and year(calltime)=year('"
						+ DateTs.currDate() + "') and aid='" + userid + "'";
				CalloutRecordBean callBean = (CalloutRecordBean) udao.getBeanBySql(callSql, CalloutRecordBean.class);
				if (callBean != null) {
					if (callBean.getCallSum() != null && !"".equals(callBean.getCallSum())) {
						// 呼叫总数
						callSum = callBean.getCallSum();
					}
				}
				// Same 万 formatting as the other counts, e.g. 23456 calls give 2.3万.
				if (Integer.parseInt(callSum) >= 10000) {
					callSum = ((float) Math.floor(Integer.parseInt(callSum) * 10 / 10000) / 10) + "万";
				}
				return callSum;
			} else if ("6".equals(type)) {
				// Type '6' has no figure and returns an empty string.
				return "";
			}

			else if ("7".equals(type)) {
				String yejiSum = "0";
				String yejiSql = "select sum(money_num) othersum  from tot_financial where month(rec_time)=month('" + DateTs.currDate() + "') and" + " year(rec_time)=year('"
						+ DateTs.currDate() + "') and  create_user=?";
				CalloutRecordBean yejiBean = queryCalloutRecord(yejiSql, user_name);
				if (yejiBean != null) {
					if (yejiBean.getOtherSum() != null && !"".equals(yejiBean.getOtherSum())) {
						// 负责人的当月业绩总额
						yejiSum = yejiBean.getOtherSum();
					}
				}
				// Same performance bands as the full build, so 150000 gives 15.0万.
				if (Float.parseFloat(yejiSum) >= 10000 && Float.parseFloat(yejiSum) < 1000000) {
					yejiSum = ((float) Math.floor(Float.parseFloat(yejiSum) * 10 / 10000) / 10) + "万";
				} else if (Float.parseFloat(yejiSum) >= 100000 && Float.parseFloat(yejiSum) < 100000000) {
					yejiSum = ((float) Math.floor(Float.parseFloat(yejiSum) / 10000)) + "万";
				} else if (Float.parseFloat(yejiSum) >= 100000000 && Float.parseFloat(yejiSum) < 10000000000L) {
					yejiSum = ((float) Math.floor(Float.parseFloat(yejiSum) * 10 / 100000000) / 10) + "亿";
				} else if (Float.parseFloat(yejiSum) >= 10000000000L) {
					yejiSum = ((float) Math.floor(Float.parseFloat(yejiSum) / 100000000)) + "亿";
				}
				return yejiSum;
			}
		}

		// Reached after the full '-1' build and for any type without a branch.
		return "";
	}

	/***
	 * 刷新首页统计数据
	 * 
	 * @param request
	 * @param response
	 */
	@RequestMapping(baseurl + "updateSessionIndex.ehtm")
	public void updateSessionIndex(HttpServletRequest request, HttpServletResponse response) {
		try {
			request.setCharacterEncoding("utf-8");
			response.setCharacterEncoding("utf-8");
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();

			// Requires the userinfo bean stored by login; the type parameter chooses which
			// dashboard tile to recompute.
			UserCTIBean userbean = (UserCTIBean) request.getSession().getAttribute("userinfo");
			String type = request.getParameter("type");
			String reValue = setSessionIndex(request, response, userbean.getUser_id(), userbean.getUser_type(), userbean.getUser_name(), type);

			jsonObject.put("flag", true);
			jsonObject.put("reValue", reValue);
			jsonArray.put(jsonObject);
			// Responds with a one-element JSON array, e.g. [{"flag":true,"reValue":"1.2万"}] for
			// type 1 with 12345 private clients.
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/***
	 * 客户资源页面
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(baseurl + "toindex.ehtm")
	public String toindex(HttpServletRequest request, HttpServletResponse response) {

		// Drops the selected client, its form and the attended-client bean before showing the
		// client resource page.
		request.getSession().removeAttribute("clientid");
		request.getSession().removeAttribute("formBean");
		request.getSession().removeAttribute("attenClientBean");
		return "/module/index/index_work";
	}

	@RequestMapping(baseurl + "home_left.ehtm")
	public String home_left(HttpServletRequest request) {
		String userid = request.getParameter("userid");
		request.getParameter("user_type");
		// userid 直接拼入 SQL，只接受数字编号
		boolean numericUserid = userid != null && userid.matches("\\d+");

		// Counts the users in this user's department, the user included; for a non-numeric id the
		// query is skipped and 0 is shown.
		String SQL = "select count(1) from pmt_user where dept_id=(select dept_id from pmt_user  where user_id=" + userid + ")";
		int deptcount = numericUserid ? udao.queryFoInt(SQL) : 0;
		request.setAttribute("deptcount", deptcount);
		request.setAttribute("logintime", DateTs.currTimeHM());

		String img = "";
		UserCTIBean userbean = numericUserid ? (UserCTIBean) udao.getBeanBySql(
				"select t.*,(select dept_name from pmt_dept p where p.dept_id=t.dept_id ) dept_name from pmt_user t where user_id='" + userid + "'", UserCTIBean.class) : null;
		if (userbean != null) {
			img = userbean.getImageurl();
		}
		// Falls back to the default avatar when the user has no image or no row was loaded.
		if (img == null || "".equals(img)) {
			img = "../images/defaultuser.jpg";
		}
		// 加载头像
		request.setAttribute("imageurl", img);
		// This request-scoped userinfo is the freshly loaded row with dept_name, not the session
		// bean, and is null for a non-numeric id.
		request.setAttribute("userinfo", userbean);
		return "/module/index/home_left";
	}

	/**
	 * 加载chart
	 */
	@RequestMapping(baseurl + "home_chart.ehtm")
	public String home_chart(HttpServletRequest request) {
		// Needs the session user from login; charttype selects the DAO aggregate, with '6' fixed
		// as the period for types 1 and 2 and staticId passed for the rest, while an unknown
		// charttype keeps the empty new bean.
		UserCTIBean userbean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String userid = userbean.getUser_id();
		String user_type = userbean.getUser_type();
		String charttype = request.getParameter("charttype");
		String staticId = request.getParameter("staticId");
		CalloutRecordBean bean = new CalloutRecordBean();
		if ("1".equals(charttype)) {// 管理员chart
			bean = calloutDaoImpl.getAgentCallNum(userid, user_type, "6");
		} else if ("2".equals(charttype)) {// 员工chart
			bean = calloutDaoImpl.getAgentCallNum1(userid, user_type, "6");
		} else if ("3".equals(charttype)) { // 管理员统计
			bean = calloutDaoImpl.getAgentCallNum2(userbean.getUser_name(), user_type, staticId);
		} else if ("4".equals(charttype)) { // 员工统计
			bean = calloutDaoImpl.getAgentCallNum5(userid, user_type, staticId);
		} else if ("5".equals(charttype)) { // 我的分析
			bean = calloutDaoImpl.getAgentCallNum3(userid, userbean.getUser_name(), user_type, staticId);
		} else if ("6".equals(charttype)) { // 公共客户
			bean = calloutDaoImpl.getAgentCallNum4(userid, user_type, staticId);
		} else if ("7".equals(charttype)) { // 员工业绩统计
			bean = calloutDaoImpl.getAgentCallNum6(userbean.getUser_name(), user_type, staticId);
		}
		if (bean != null) {
			String csum = bean.getConnSum();
			String osum = bean.getOrderSum();
			String fsum = bean.getFollowupSum();
			if (osum == null || "".equals(osum)) {
				osum = "0";
			}
			if (csum == null || "".equals(csum)) {
				csum = "0";
			}
			if (fsum == null || "".equals(fsum)) {
				fsum = "0";
			}
		}
		// Counters n1 to n4 and n13 default to '0' so the chart never receives null or empty
		// strings for them.
		if (bean.getN1() == null || "".equals(bean.getN1())) {
			bean.setN1("0");
		}
		if (bean.getN2() == null || "".equals(bean.getN2())) {
			bean.setN2("0");
		}
		if (bean.getN3() == null || "".equals(bean.getN3())) {
			bean.setN3("0");
		}
		if (bean.getN4() == null || "".equals(bean.getN4())) {
			bean.setN4("0");
		}
		if (bean.getN13() == null || "".equals(bean.getN13())) {
			bean.setN13("0");
		}
		request.setAttribute("logBean", bean);
		request.setAttribute("charttype", charttype);
		request.setAttribute("staticId", staticId);

		String staticName = "";
		// Maps staticId to the period label: 1 today, 2 this week, 3 this month, 4 this quarter, 5
		// this year, 6 all; a missing id means today, and any other value leaves the label empty.
		if (staticId != null && !"".equals(staticId)) {
			if ("1".equals(staticId)) {
				staticName = "今天";
			} else if ("2".equals(staticId)) {
				staticName = "本周";
			} else if ("3".equals(staticId)) {
				staticName = "本月";
			} else if ("4".equals(staticId)) {
				staticName = "本季";
			} else if ("5".equals(staticId)) {
				staticName = "本年";
			} else if ("6".equals(staticId)) {
				staticName = "全部";
			}

		} else {
			staticName = "今天";
		}
		request.setAttribute("staticName", staticName);
		return "/module/index/home_chart";
	}

	/**
	 * 默认首页
	 */
	@RequestMapping(baseurl + "defaultIndex.ehtm")
	public String defaultIndex(HttpServletRequest request) {
		// Staff (user_type '0') get the yuangong page and any other type guanli; without a session
		// user the page name stays empty.
		UserCTIBean userbean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String page = "";
		if (userbean != null) {
			if ("0".equals(userbean.getUser_type())) {
				page = "yuangong";
			} else {
				page = "guanli";
			}
		}
		// All 24 counters start at '0'; this handler computes none of them.
		request.setAttribute("count1", "0");
		request.setAttribute("count2", "0");
		request.setAttribute("count3", "0");
		request.setAttribute("count4", "0");
		request.setAttribute("count5", "0");
		request.setAttribute("count6", "0");
		request.setAttribute("count7", "0");
		request.setAttribute("count8", "0");
		request.setAttribute("count9", "0");
		request.setAttribute("count10", "0");
		request.setAttribute("count11", "0");
		request.setAttribute("count12", "0");
		request.setAttribute("count13", "0");
		request.setAttribute("count14", "0");
		request.setAttribute("count15", "0");
		request.setAttribute("count16", "0");
		request.setAttribute("count17", "0");
		request.setAttribute("count18", "0");
		request.setAttribute("count19", "0");
		request.setAttribute("count20", "0");
		request.setAttribute("count21", "0");
		request.setAttribute("count22", "0");
		request.setAttribute("count23", "0");
		request.setAttribute("count24", "0");
		return "/module/default/" + page;
	}

	/***
	 * 进入主工作页面
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(baseurl + "toMindex.ehtm")
	public String toMindex(HttpServletRequest request, HttpServletResponse response) {
		// Clears the selected client and its form so the management page opens with no client
		// selected.
		request.getSession().removeAttribute("clientid");
		request.getSession().removeAttribute("formBean");
		return "/module/index/index_manage";
	}

	/**
	 * 自动跳转到父类对应的子类就绪页面
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(baseurl + "toforward.ehtm")
	public String toforward(HttpServletRequest request, HttpServletResponse response) {
		// Clears the same client state before the forwarding page picks the child ready page.
		request.getSession().removeAttribute("clientid");
		request.getSession().removeAttribute("formBean");
		return "/module/login/forward";
	}

	/***
	 * 进入服务
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(baseurl + "toServer.ehtm")
	public String toServer(HttpServletRequest request, HttpServletResponse response) {
		// Clears the same client state before entering the service module.
		request.getSession().removeAttribute("clientid");
		request.getSession().removeAttribute("formBean");
		return "/module/service/index";
	}

	@RequestMapping(baseurl + "predictiveIndex.ehtm")
	public String predictiveIndex(HttpServletRequest request, ModelMap model) {
		return "/index/predictive/index";
	}

	/***
	 * 用户登录时加载需要隐藏的字段配置，放入 session
	 * 
	 * @param request
	 */
	private void setTurnLights(HttpServletRequest request) {
		// Reads the single display-config row; its nation column becomes login_hide_cname and its
		// type column login_hide_tel, both empty strings when no row exists.
		request.getSession().removeAttribute("login_hide_cname");
		request.getSession().removeAttribute("login_hide_tel");
		UserCTIBean ubean = (UserCTIBean) udao.getBeanBySql("select * from pmt_show_config", UserCTIBean.class);
		String nation = "";
		String type = "";
		if (ubean != null) {
			nation = ubean.getNation();
			type = ubean.getType();
		}
		request.getSession().setAttribute("login_hide_cname", nation);
		request.getSession().setAttribute("login_hide_tel", type);
	}

	private CalloutRecordBean queryCalloutRecord(String sql, Object... args) {
		// Returns the first row, or null when the query yields none, so callers check for null
		// before reading the counts; extra rows are ignored.
		List<CalloutRecordBean> rows = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(CalloutRecordBean.class), args);
		return rows.isEmpty() ? null : rows.get(0);
	}

	@RequestMapping(baseurl + "logout.ehtm")
	public String logout(HttpServletRequest request, HttpServletResponse response) {
		// Only these three attributes are removed and the session is kept, so values such as mList
		// and logoad remain until the next login replaces them.
		request.getSession().removeAttribute("userinfo");
		request.getSession().removeAttribute("clientid");
		request.getSession().removeAttribute("formBean");
		return "/module/login/loginSM";
	}

	@RequestMapping(baseurl + "syslog.ehtm")
	public String syslog(HttpServletRequest request, ModelMap model) {
		// Passes the request and its flag parameter to the DAO, then shows the images view.
		loginDaoImpl.syslog(request, request.getParameter("flag"));
		return "/module/login/images";
	}
}
