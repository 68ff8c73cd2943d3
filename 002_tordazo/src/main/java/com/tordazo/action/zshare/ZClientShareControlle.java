/*
 * Serves the client-sharing module's pages under one URL prefix. The pages cover sharing a client
 * with other users, attachments tied to a contact record, email and activity-log lists,
 * reservation reminders, and time-series statistics charts. A client id enters through index(),
 * which stores it in the session as z_cid; list() and doshare() later read it from there, and
 * list() also keeps the chosen department in the session as dept_id. The chart handlers follow one
 * pattern: pick a SQL grouping expression from statType, take a date window from getDateSpan,
 * build matching axis keys with createXScale, then line query rows up against those keys to
 * produce comma-joined label and value strings plus a max and a count. Reads and writes go either
 * through udao with SQL built as strings or through sjt with bound parameters.
 */
package com.tordazo.action.zshare;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.AuthorBean;
import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.email.EmailSendBean;
import com.tordazo.bean.zshare.AttachBean;
import com.tordazo.bean.zshare.ClientShareBean;
import com.tordazo.bean.zshare.ReCalloutlogBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.callout.IContactRecordDao;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.zshare.IAttachDao;
import com.tordazo.cdao.zshare.IClientShareDao;
import com.tordazo.cdao.zshare.IReCalloutlogDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtils;
import com.tordazo.util.FormatUtil;

import java.io.PrintWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

/**
 * Singleton Spring controller, so its only fields are the injected DAOs and a constant; all
 * per-user state lives in the HTTP session or the request.
 */
@Controller
public class ZClientShareControlle {

	/**
	 * Used both as the prefix of every request mapping and as the prefix of every returned view
	 * name, so a handler mapped to baseurl + "x.ehtm" renders the view baseurl + "x".
	 */
	private final String baseurl = "/module/zshare/";
	
	/**
	 * Runs string-built SQL through getBeanBySql, getListBySql and addListToPage, and resolves the
	 * logged-in user through getUserInfo(request).
	 */
	@Autowired
	private IUtilsDao udao;

	/**
	 * Runs the parameterized statements; its update calls return affected-row counts, which
	 * several handlers turn into a tag flag or an insert-if-missing step.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**
	 * Read only by list(), which fetches the existing share rows for the session client.
	 */
	@Autowired
	private IClientShareDao clientShareImpl;

	/**
	 * Supplies the department-level map that list() exposes as deptLevelMap.
	 */
	@Autowired
	private AuthorDao authorDaoImpl;
	
	/**
	 * Gives doupload() a fresh attachment id before the insert, so the id is known without reading
	 * it back.
	 */
	@Autowired
	private IAttachDao attachImpl;
	
	/**
	 * Receives one link row per saved attachment in doupload(); dodel() removes those rows again
	 * by reid with retype 1.
	 */
	@Autowired
	private IReCalloutlogDao reCalloutlogImpl;
	
	/**
	 * Called by doupload() to record the attachment against a contact record.
	 */
	@Autowired
	private IContactRecordDao contactRecordDaoImpl;

	/**
	 * Writes activity-log rows, looks up a client name by cid for those rows, and builds the SQL
	 * behind the log message and reminder pages.
	 */
	@Autowired
	private ZLogDao zLogImpl;
	
	/**
	 * Used only by clientchoose() to build the person-search SQL.
	 */
	@Autowired
	private IClientDao clientDaoImpl;
	
	/**
	 * Entry page for one client; it fixes the client every later share operation in this session
	 * works on.
	 */
	@RequestMapping(baseurl + "index.ehtm")
	public String index(HttpServletRequest request) {
		// 新添cid
		String temp = request.getParameter("cid");
		// A missing or non-numeric cid leaves 0, because Integer.parseInt throws on both null and
		// bad text and the exception is swallowed.
		int cid = 0;
		try {
			cid = Integer.parseInt(temp);
		} catch (Exception e) {
		}
		// list() and doshare() read z_cid back from the session, so this page has to be opened for
		// a client before those calls act on it; without it they also fall back to 0.
		request.getSession().setAttribute("z_cid", cid);
		// The session must already hold userinfo; a missing user fails at getDept_id below with a
		// NullPointerException that nothing here catches.
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("userinfo");
		// Limits the lookup to the user's own department, and only when that department has
		// dept_type 1 and a level other than 4.
		String queryDeptTreeString = "select dept_id, dept_name, remark, parent_id, dept_level,dept_type,dept_partner from pmt_dept where dept_type = 1 "
				+ " and dept_id='"
				+ userCTIBean.getDept_id()
				+ "'"
				+ "and dept_level != 4 order by dept_id";
		DeptBean db = (DeptBean) udao.getBeanBySql(queryDeptTreeString,
				DeptBean.class);
		// The page gets the user's department as deptbean, which is null if getBeanBySql finds no
		// matching row.
		request.setAttribute("deptbean", db);
		return baseurl + "index";
	}

	/**
	 * Builds the department tree from every dept_type 1 department, whatever department the user
	 * is in.
	 */
	@RequestMapping(baseurl + "tree.ehtm")
	public String tree(HttpServletRequest request) {
		try {
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
					.getAttribute("userinfo");
			userCTIBean.getUser_type();
			userCTIBean.getDept_id();
			String queryDeptTreeString = "";
				// Sorting by dept_id gives the tree page the departments in id order; level 4
				// departments are left out of the tree.
				queryDeptTreeString = "select dept_id, dept_name, remark, parent_id, dept_level,dept_type,dept_partner from pmt_dept where dept_type = 1"
						+ " and dept_level != 4"
						+ " order by dept_id";

			List<DeptBean> list = udao.getListBySql(queryDeptTreeString,
					DeptBean.class);
			request.setAttribute("dept_list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "tree";
	}

	/**
	 * Lists a department's child departments, its users and the share-related permissions, all for
	 * the department held in the session.
	 */
	@RequestMapping(baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		try {
			// The same PageBean is passed to all three addListToPage calls below, so they all use
			// the paging state read from this request.
			PageBean page = new PageBean();
			page.setRequest(request);
			// dept_lv must be present, because deptlevelString.equals is called on it below; a
			// missing value throws, the outer catch prints it, and the view renders with only the
			// attributes set so far.
			String deptlevelString = request.getParameter("dept_lv");
			request.setAttribute("dept_lv", deptlevelString);
			// DeptLevel
			TreeMap<String, String> deptLevelMap = new TreeMap<String, String>();
			deptLevelMap = authorDaoImpl.getDeptLevel();
			request.setAttribute("deptLevelMap", deptLevelMap);
			// A d_id parameter replaces the session's dept_id, and getDept_id reads it back, so
			// the last department clicked stays selected on later requests that omit d_id.
			if (request.getParameter("d_id") != null) {
				request.getSession().setAttribute("dept_id",
						request.getParameter("d_id"));
			}
			request.setAttribute("d_id", request.getParameter("d_id"));

			// The id is escaped before it goes into quoted literals; if the session holds no
			// dept_id, escapeSqlLiteral returns null and string concatenation writes the text null
			// into the SQL.
			String dept_id = escapeSqlLiteral(getDept_id(request));
			List chdDeptList = new ArrayList();

			// At level "3" the list shows the department's siblings, found through a subquery on
			// its parent_id; at every other level it shows the department's direct children.
			if (deptlevelString.equals("3")) {
				chdDeptList = udao
						.addListToPage(
								page,
								"select dept_id,dept_name from pmt_dept where parent_id = (select parent_id from pmt_dept where dept_id = '"
										+ dept_id + "')", DeptBean.class, " ",
								false);
			} else {
				chdDeptList = udao.addListToPage(page,
						"select dept_id,dept_name from pmt_dept where parent_id = '"
								+ dept_id + "'", DeptBean.class, " ", false);
			}

			request.setAttribute("chdDeptList", chdDeptList);
			// 根据获取的部门id号查询用户列表
			List userList = udao
					.addListToPage(
							page,
							"SELECT user_id, user_name, pass_word, real_name, pu.dept_id,sex,pd.dept_name,user_no  FROM pmt_user pu,pmt_dept pd where pu.dept_id=pd.dept_id and  pu.dept_id='"
									+ dept_id + "'", UserCTIBean.class,
							"user_id", false);
			// userList holds the users whose dept_id equals the selected department, joined to
			// pmt_dept for the department name and paged by user_id.
			request.setAttribute("userList", userList);
			// 把查询到的部门信息放到bean
			request.setAttribute(
					"bean",
					udao.getBeanBySql(
							"SELECT dept_id, dept_name, remark, parent_id, dept_level FROM pmt_dept where dept_id='"
									+ dept_id + "'", DeptBean.class));

			// type and dept_type are only echoed back for the view; nothing here filters on them.
			String typeString = request.getParameter("type");
			request.setAttribute("type", typeString);

			String dept_type = request.getParameter("dept_type");
			request.setAttribute("dept_type", dept_type);

			// 从session中取得用户角色，根据角色查询用户具有的权限
			UserCTIBean userCTIBean = (UserCTIBean) request.getSession()
					.getAttribute("userinfo");

			// user_role is assumed non-null; its entries are joined with commas for the IN clause
			// below, so {"2","5"} gives "2,5" and an empty array gives an empty string.
			String[] userRole = userCTIBean.getUser_role();
			String userRoleString = "";
			// The last element gets no trailing comma; every earlier one is followed by one.
			for (int i = 0; i < userRole.length; i++) {
				if (i == userRole.length - 1) {
					userRoleString += userRole[i];
				} else {
					userRoleString += userRole[i] + ",";
				}
			}

			// Fetches permission nodes under parent node 1135 that are granted to any of the
			// user's roles, each with its URL.
			String querySqlString = "select au.role_id, t.node_id, t.node_name, t.parent_node_id, u.url_1 from pmt_role_author au, "
					+ "pmt_author t, tot_e_url u where au.author_id = t.id and t.node_id = u.id and t.parent_node_id = 1135 "
					+ "and au.role_id in (" + userRoleString + ")";

			List corp_role = udao.addListToPage(page, querySqlString,
					AuthorBean.class, " ", false);
			request.setAttribute("corp_role", corp_role);
			// 新添clientlist
			int cid = 0;
			// A missing z_cid makes toString throw, and the catch leaves cid at 0.
			try {
				cid = Integer.parseInt(request.getSession()
						.getAttribute("z_cid").toString());
			} catch (Exception e) {
			}
			// The DAO takes its filter as a string map, so cid is passed as text; the second
			// argument is null.
			Map<String, String> params = new HashMap<String, String>();
			params.put("cid", cid + "");
			// z_lcsb carries the users this client is already shared with, and user_id carries the
			// current user, for the page to show next to the user list.
			List<ClientShareBean> lcsb = clientShareImpl.list(params, null);
			request.setAttribute("z_lcsb", lcsb);
			request.setAttribute("user_id", userCTIBean.getUser_id());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "list";
	}

	/**
	 * Returns whatever list() last stored from d_id, or null if it never stored one.
	 */
	public String getDept_id(HttpServletRequest request) {
		return (String) request.getSession().getAttribute("dept_id");
	}
	
	//执行共享操作
	@RequestMapping(baseurl + "doshare.ehtm")
	public void doshare(HttpServletRequest request,HttpServletResponse response){
		request.getParameter("d_id");
		request.getParameter("dept_lv");
		request.getParameter("dept_type");
		// Replaces the share list of the session client with the comma-separated user ids in
		// strUserid, then answers with an alert page, not a view. d_id, dept_lv and dept_type are
		// read but never used.
		String strUserid =request.getParameter("strUserid");
		// As in list(), a missing or bad z_cid gives 0.
		int cid=0;
		try{
			cid = Integer.parseInt(request.getSession().getAttribute("z_cid").toString());
		}catch(Exception e){}
		// Every existing share row for the client is removed first, so the submitted ids replace
		// the old list instead of adding to it; an empty strUserid therefore removes all shares.
		String delSql="delete from z_client_share where cid=?";
		sjt.update(delSql,cid);
		// 锁机制
		sjt.update("update cmt_client set isshare=0 where cid="+cid);
		UserBean userbean=udao.getUserInfo(request);
		String fromid=userbean.getUser_id();
		// A null or empty strUserid gives an empty array, and then no insert, name lookup result
		// or log entry follows; "7,,9" would give three entries, the middle one empty.
		String toid[]=(strUserid != null && !"".equals(strUserid)) ? strUserid.split(","):new String[] {};
		// A single multi-row INSERT is built; for ids {"7","9"} the SQL ends
		// "values(?,?,?,now()),(?,?,?,now())" and args become cid, fromid, 7, cid, fromid, 9, in
		// that order.
		String sql="insert into z_client_share(cid,fromid,toid,sharetime) values";
		List<Object> args=new ArrayList<Object>();
		for(int i=0;i<toid.length;i++){
			if(i!=0){
				sql+=",";
			}
			sql+="(?,?,?,now())";
			args.add(cid+"");
			args.add(fromid);
			args.add(toid[i]);
		}
		
		// 查出共享到的全部用户姓名
		String ubeanstr="";
		try{
			// One "?" per target id, so the ids are bound as parameters; for ids {"7","9"} the
			// clause becomes "in (?,?)".
			StringBuilder marks=new StringBuilder();
			for(int i=0;i<toid.length;i++){
				if(i!=0){
					marks.append(",");
				}
				marks.append("?");
			}
			List<UserBean> list=sjt.query("select real_name from pmt_user where user_id in ("+marks+")",
					ParameterizedBeanPropertyRowMapper.newInstance(UserBean.class), (Object[]) toid);
			// Each real_name is prefixed with a comma, giving ",A,B"; the leading comma is removed
			// just below.
			for(UserBean ubean:list){
				ubeanstr +=","+ubean.getReal_name();
			}
		}catch(Exception e1){
			// If the lookup throws, the names stay empty and the share still goes ahead; only the
			// log text loses the names.
			e1.printStackTrace();
		}
		if(ubeanstr.length()>0){			//去掉开头逗号
			ubeanstr=ubeanstr.substring(1);
		}
		// The same success text is sent whether or not any target was given.
		String message = "共享成功";
		// The insert, the isshare=1 update and the type5 log entry all happen only when there is
		// at least one target.
		if(toid.length>0){
			sjt.update(sql, args.toArray());
			// 锁机制
			sjt.update("update cmt_client set isshare=1 where cid="+cid);
			// 记录日志
			int count = zLogImpl.insert(new ZLogBean(
					(cid + ""),
					(zLogImpl.getCName(cid + "")),
					(udao.getUserInfo(request).getUser_id()),
					(udao.getUserInfo(request).getUser_name()),
					(ZLogBean.typeEnum.type5.getId()),
					"共享给[" + ubeanstr + "]。"));
			System.out.println("dev记录日志："+count);
		}
		// showMessage writes the whole response itself, which is why this handler returns void; if
		// writing fails, the exception is ignored.
		try {
			showMessage(request, response, message, null, null);
		} catch (Exception e) {
		}
	}
	
	//附件管理
	@RequestMapping(baseurl + "attach.ehtm")
	public String attach(HttpServletRequest request){
		// Lists the attachments of one client; tclid and readonly are only echoed back, and the
		// query filters on cid alone.
		String tclid=request.getParameter("tclid");
		String cid=request.getParameter("cid");
		request.setAttribute("tclid", tclid);
		request.setAttribute("cid", cid);
		request.setAttribute("readonly", request.getParameter("readonly"));
		
		
		List<AttachBean> lab=new ArrayList<AttachBean>();
		// substring_index(fadd,'/',-1) keeps the text after the last slash as fname, so
		// "a/b/x.doc" shows as "x.doc"; this is why doupload() stores an empty fname.
		String sql="select id,fadd,ultime,userid,cid,tclid,substring_index(fadd,'/',-1) fname from z_attach a  where a.cid=?";
		// On a query failure the page shows an empty list.
		try {
			lab=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(AttachBean.class), cid);
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("lab", lab);
		return baseurl + "attach";
	}
	
	//附件下载
	@RequestMapping(baseurl + "attachfile.ehtm")
	public String attachfile(HttpServletRequest request){
		// Loads one attachment row by id for the download page; an unknown id leaves lab empty.
		String id=request.getParameter("id");
		List<AttachBean> lab=new ArrayList<AttachBean>();
		String sql="select a.* from z_attach a where  a.id=?";
		try {
			lab=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(AttachBean.class), id);
		} catch (Exception e) {
			e.printStackTrace();
		}

		request.setAttribute("lab", lab);
		return baseurl + "attachfile";
	}
	
	//附件上传
	@RequestMapping(baseurl + "doupload.ehtm")
	public String doupload(@RequestParam("attach") MultipartFile file ,HttpServletRequest request,HttpServletResponse response){
		// 拜访记录
		String tclid  = request.getParameter("tclid");
		// 为标识嫌,上一页面传递tclid,如果传递数据为空,标识为详细,如果不为空,为编辑
		String calloutlogflag=request.getParameter("tclid");
		// 如果没有tclid则用系统自动生成
		if ( tclid == null || "".equals(tclid)) {
			// Saves an uploaded file as an attachment of a client and contact record, then
			// redirects back to the list. tclid and calloutlogflag both come from the same
			// parameter; only tclid may be replaced here, so calloutlogflag still tells saveRecord
			// whether the caller passed one. The generated tclid is the output of
			// DateTs.currDateTime() with ':', ' ' and '-' removed, followed by the user id.
			tclid = DateTs.currDateTime().replaceAll(":| |-", "") + udao.getUserInfo(request).getUser_id();
		}
		// 如果为附件添加附件上传时间
		String fileName = DateTs.currDateTime().replaceAll(":", "").replaceAll("-", "").replaceAll(" ", "");
		// The extension is the text after the last dot; with no dot, lastIndexOf gives -1, so the
		// +1 makes it the whole file name.
		String format=file.getOriginalFilename().substring(file.getOriginalFilename().lastIndexOf(".")+1);
		// When runsOnServer accepts the extension, nothing is stored and the attachment list is
		// rendered directly with a fileFail message; attach() reads cid and tclid from this same
		// request.
		if (FileUtils.runsOnServer(format)) {
			request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
			return attach(request);
		}
		// The stored path fadd is what attach() later cuts the displayed file name out of.
		String fadd = FileUtils.upLoadFile(file, "attach", request,fileName);
		AttachBean attachBean=new AttachBean();
		// The id is taken before the insert, so attachid below is the same id that saveRecord and
		// the link row refer to.
		attachBean.setId(attachImpl.getNextId());
		attachBean.setFname("");
		attachBean.setFadd(fadd);
		attachBean.setUserid(udao.getUserInfo(request).getUser_id());
		String cid=request.getParameter("cid");
		request.setAttribute("cid", cid);
		// cid goes through FormatUtil.isNullString with "0" as its second argument before it is
		// stored.
		attachBean.setCid(FormatUtil.isNullString(cid, "0"));
		attachBean.setTclid(tclid);
		int count=attachImpl.insert(attachBean);
		int attachid = attachBean.getId();
		// 添加记录
		contactRecordDaoImpl.saveRecord(calloutlogflag, String.valueOf(tclid), "bussinessone", String.valueOf(attachid), cid,udao.getUserInfo(request).getUser_id());
		// The retype 1 link row is written only when the insert reported at least one row; dodel()
		// deletes by the same reid and retype pair.
		if(count>0){
			ReCalloutlogBean  reCalloutlogBean=new ReCalloutlogBean();
			reCalloutlogBean.setId(reCalloutlogImpl.getNextId());
			reCalloutlogBean.setReid(attachBean.getId()+"");
			reCalloutlogBean.setRetype(1);
			reCalloutlogImpl.insert(reCalloutlogBean);
		}
		// The redirect carries the tclid actually used, so a generated tclid reaches the list page
		// as well.
		return "redirect:/module/zshare/attach.ehtm?tclid="+tclid+"&cid="+cid;
	}
	
	/**
	 * Deletes one attachment row and its retype 1 link rows, then redirects to the list for the
	 * same tclid and cid; this method does nothing to the uploaded file itself.
	 */
	@RequestMapping(baseurl + "dodel.ehtm")
	public String dodel(HttpServletRequest request){
		String aid=request.getParameter("aid");
		String tclid=request.getParameter("tclid");
		String cid=request.getParameter("cid");
		String sql="delete from z_attach where id=?";
		sjt.update(sql, aid);
		sql="delete from z_re_calloutlog where  reid=? and retype=1";
		sjt.update(sql, aid);
		return "redirect:/module/zshare/attach.ehtm?tclid="+tclid+"&cid="+cid;
	}
	//邮件
	@RequestMapping(baseurl + "emailList.ehtm")
	public String emailList(HttpServletRequest request){
		// tclid is parsed as int before it is concatenated, so only a number, or 0 when parsing
		// fails, ends up in the SQL.
		String temp=request.getParameter("tclid");
		int tclid=0;
		try{
			tclid=Integer.parseInt(temp);
		}catch(Exception e){}
		String sql="select * from email_send where tclid="+tclid;
		List<EmailSendBean> les=new ArrayList<EmailSendBean>();
		try {
			les=udao.getListBySql(sql, EmailSendBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("les", les);
		return baseurl + "emailList";
	}

	//查询共享数据
	@RequestMapping(baseurl + "sharelist.ehtm")
	public String sharelist(HttpServletRequest request){
		// Lists the clients, with their extended data, that have at least one share row addressed
		// to the current user; IN makes a client appear once even if it has several such rows.
		String sql="select * from cmt_client c,cmt_client_expend ce where c.cid=ce.cid and c.cid in (select distinct cid from z_client_share where toid='"+udao.getUserInfo(request).getUser_id()+"')";
		List<ClientBean> lcb=new ArrayList<ClientBean>();
		try {
			lcb=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("lcb", lcb);
		return baseurl + "sharelist";
	}
	
	// 日志查询
	@RequestMapping(baseurl + "zloglist.ehtm")
	public String zloglist(HttpServletRequest request) {
		// 从前台传送日志查询条，包括查询客户id、销售id、下单起时间、下单止时间、客户名称、销售名称（销售仅管理员可选择）
		String cid = request.getParameter("cid");
		// Searches the activity log. When no cid is given, a missing date range falls back to
		// today and a missing uname falls back to the logged-in user's name; with a cid both stay
		// as sent.
		String uid = request.getParameter("uid");
		String ltimeFrom = request.getParameter("ltime1");
		String ltimeTo = request.getParameter("ltime2");
		String cname = request.getParameter("cname");
		String uname = request.getParameter("uname");
		// 默认查询今日，如果时间全部为空，填充当前时间
		// 未指定客户id时，销售名称默认为登录名称
		if (cid == null || "".equals(cid)) {
			// Both bounds must be empty for the default to apply; one given bound is kept and the
			// other side stays open.
			if ((ltimeFrom == null || "".equals(ltimeFrom))
					&& (ltimeTo == null || "".equals(ltimeTo))) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				ltimeFrom = sdf.format(new Date());
				ltimeTo = ltimeFrom;
			}
			if (uname == null || "".equals(uname)) {
				UserCTIBean uBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
				uname = uBean.getUser_name();
			}
		}
		//将查询条件回显
		request.setAttribute("cid", cid);
		// The values echoed back are the ones after defaulting, so the form shows the filter
		// actually used.
		request.setAttribute("ltime1", ltimeFrom);
		request.setAttribute("ltime2", ltimeTo);
		request.setAttribute("cname", cname);
		request.setAttribute("uname", uname);
		// user_type不为0时不按uid过滤，否则按当前登录用户id过滤
		 UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		 // Any user_type other than "0", including a null one, drops the uid filter; user_type
		 // "0", or no session user, filters on the current user's id. The uid request parameter is
		 // overwritten in both cases.
		 if(userCTIBean!=null&&!"0".equals(userCTIBean.getUser_type())){
			 uid=null;
		 }else{
			 uid=udao.getUserInfo(request).getUser_id();
		 }
		// 获取查询列表
		String sql = "select *,(select real_name from pmt_user where user_id=l.uid) real_name from z_log l where 1=1";
		// "1=1" lets every optional condition be added with a leading " and"; each value is
		// escaped before it goes into its quoted literal.
		if (cid != null && !"".equals(cid)) {
			sql = sql + " and cid='" + escapeSqlLiteral(cid) + "'";
		}
		if (uid != null && !"".equals(uid)) {
			sql = sql + " and uid='" + escapeSqlLiteral(uid) + "'";
		}
		if (cname != null && !"".equals(cname)) {
			sql = sql + " and cname like '%" + escapeSqlLiteral(cname) + "%'";
		}
		if (ltimeFrom != null && !"".equals(ltimeFrom)) {
			// Day bounds are widened to whole days, so ltime1 = ltime2 = D matches ltime from D
			// 00:00:00 through D 23:59:59.
			sql = sql + " and ltime>='" + escapeSqlLiteral(ltimeFrom) + " 00:00:00'";
		}
		if (ltimeTo != null && !"".equals(ltimeTo)) {
			sql = sql + " and ltime<='" + escapeSqlLiteral(ltimeTo) + " 23:59:59'";
		}
		if (uname != null && !"".equals(uname)) {
			// uname must match exactly, while cname is a substring match.
			sql = sql + " and uname = '" + escapeSqlLiteral(uname) + "'";
		}
		sql = sql + " order by ltime desc";
		System.out.println(sql);
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// The list returned by addListToPage is not kept in a variable; the page object passed
			// in is what this call fills.
			udao.addListToPage(page, sql, ZLogBean.class, "", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "zloglist";
	}
	/**
	 * 日志查询
	 */
	@RequestMapping(baseurl + "zlog_querylist.ehtm")
	public String zlog_querylist(HttpServletRequest request) {
		// 从前台传送日志查询条，包括查询客户id、销售id、下单起时间、下单止时间、客户名称、销售名称（销售仅管理员可选择）
		String cid = request.getParameter("cid");
		// Same search as zloglist(), except that the date and uname defaults apply even when a cid
		// is given, and the result renders in the zlog_querylist view.
		String uid = request.getParameter("uid");
		String ltimeFrom = request.getParameter("ltime1");
		String ltimeTo = request.getParameter("ltime2");
		String cname = request.getParameter("cname");
		String uname = request.getParameter("uname");
		// 默认查询今日，如果时间全部为空，填充当前时间
		// 销售名称默认为登录名称
		if ((ltimeFrom == null || "".equals(ltimeFrom)) && (ltimeTo == null || "".equals(ltimeTo))) {
				// With neither bound given, both become today's yyyy-MM-dd, which the later day
				// widening turns into the whole of today.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
				ltimeFrom = sdf.format(new Date());
				ltimeTo = ltimeFrom;
		}
		// A missing uname is read from the session user with no null check, so this needs a
		// logged-in user.
		if (uname == null || "".equals(uname)) {
				UserCTIBean uBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
				uname = uBean.getUser_name();
		}
		request.setAttribute("cid", cid);
		request.setAttribute("ltime1", ltimeFrom);
		request.setAttribute("ltime2", ltimeTo);
		request.setAttribute("cname", cname);
		request.setAttribute("uname", uname);
		// user_type不为0时不按uid过滤，否则按当前登录用户id过滤
		 UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		 // Same rule as in zloglist(): only user_type "0", or no session user, restricts the
		 // results to the current user.
		 if(userCTIBean!=null&&!"0".equals(userCTIBean.getUser_type())){
			 uid=null;
		 }else{
			 uid=udao.getUserInfo(request).getUser_id();
		 }
		// 获取查询列表
		String sql = "select *,(select real_name from pmt_user where user_id=l.uid) real_name from z_log l where 1=1";
		if (cid != null && !"".equals(cid)) {
			sql = sql + " and cid='" + escapeSqlLiteral(cid) + "'";
		}
		if (uid != null && !"".equals(uid)) {
			sql = sql + " and uid='" + escapeSqlLiteral(uid) + "'";
		}
		if (cname != null && !"".equals(cname)) {
			sql = sql + " and cname like '%" + escapeSqlLiteral(cname) + "%'";
		}
		if (ltimeFrom != null && !"".equals(ltimeFrom)) {
			sql = sql + " and ltime>='" + escapeSqlLiteral(ltimeFrom) + " 00:00:00'";
		}
		if (ltimeTo != null && !"".equals(ltimeTo)) {
			sql = sql + " and ltime<='" + escapeSqlLiteral(ltimeTo) + " 23:59:59'";
		}
		if (uname != null && !"".equals(uname)) {
			sql = sql + " and uname = '" + escapeSqlLiteral(uname) + "'";
		}
		sql = sql + " order by ltime desc";
		System.out.println(sql);
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			udao.addListToPage(page, sql, ZLogBean.class, "", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "zlog_querylist";
	}

	// 点击编辑调查问卷记录日志
	@RequestMapping(baseurl + "dcwjlog.ehtm")
	public void dcwjlog(HttpServletRequest request, HttpServletResponse response) {
		// Records a type10 activity entry for the client when its questionnaire is opened for
		// editing; nothing is written to the response.
		String cid = request.getParameter("cid");
		int count = zLogImpl.insert(new ZLogBean(
				(cid + ""),
				(zLogImpl.getCName(cid + "")),
				(udao.getUserInfo(request).getUser_id()),
				(udao.getUserInfo(request).getUser_name()),
				(ZLogBean.typeEnum.type10.getId()),
				"填写调查问卷。"));
		System.out.println("dev记录日志：" + count);
	}
	/**
	 * 跳转到日志提醒界面 查询客户相关的消息
	 */
	@RequestMapping(baseurl + "zlogmessage.ehtm")
	public String zlogmessage(HttpServletRequest request) {
		// Shows the log entries for the current user, with the SQL built by zLogImpl from a uid
		// parameter, newest first.
		String uid = udao.getUserInfo(request).getUser_id();
		Map<String, String> param = new HashMap<String, String>();
		param.put("uid", uid);
		// 此处放查询日志语句
		String sql = zLogImpl.listSql(param, "ltime desc");
		// Paging for this query comes from the request's paging parameters through PageBean.
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			udao.addListToPage(page, sql, ZLogBean.class, "", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "zlogmessage";
	}
	
	// 点击首页弹出消息提醒
	@RequestMapping(baseurl + "yuyueMessage.ehtm")
	public String yuyueMessage(HttpServletRequest request) {
		// Without a session user the view renders with no itemlist; otherwise listyuyueSql builds
		// the reminder query from the user's type and id.
		UserCTIBean bean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		if(bean!=null){
			String uid=bean.getUser_id();
			String user_type=bean.getUser_type();
			String sql = zLogImpl.listyuyueSql(user_type,uid);
			try {
				List list= udao.getListBySql(sql, ZLogBean.class);
				request.setAttribute("itemlist", list);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return baseurl + "yuyueMessage";
	}
	
	/**
	 * 预约提醒设置
	 * 如果没有预约，则设置预约时间。如果有预约时间，提醒，可以修改预约时间
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "yysj.ehtm")
	public String yysj(HttpServletRequest request){
		// Opens the reservation reminder page for a client: with no yytime it shows the create
		// form yysj, with a non-empty one the edit form yyedit.
		String cid = request.getParameter("cid");
		String cname = request.getParameter("cname");
		String y_type=request.getParameter("y_type");
		request.setAttribute("cid", cid);
		request.setAttribute("cname", cname);
		request.setAttribute("y_type", y_type);
		//判断是否有提醒时间，新打开提醒记录页面
		String yytime = request.getParameter("yytime");
		String url="yysj";
		if(yytime!=null && !"".equals(yytime)) {
			url="yyedit";
		}
		String sql="select cid,reservedate,reservetime,retime from cmt_client where cid=?";
		// The client row is looked up by cid, and an empty result leaves cb null.
		List<ClientBean> lcb=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), cid);
		ClientBean cb=lcb.isEmpty()?null:lcb.get(0);
		// The stored values are shown only when both date and time are non-null; delyysj() clears
		// them to empty strings, which are still non-null and so are copied as blanks.
		if(cb!=null && cb.getReservedate()!=null && cb.getReservetime()!=null){
			request.setAttribute("reservedate", cb.getReservedate());
			request.setAttribute("reservetime", cb.getReservetime());
			request.setAttribute("retime", cb.getRetime());
		}
		// tag and flag are passed through unchanged so the returning page can show the result of a
		// previous save.
		request.setAttribute("tag", request.getParameter("tag"));
		request.setAttribute("flag", request.getParameter("flag"));
		return baseurl + url;
	}
	/**
	 * Removes a client's reservation: its z_yuyuelog rows are deleted and the three client fields
	 * are set to empty strings, not NULL.
	 */
	@RequestMapping(baseurl + "delyysj.ehtm")
	public String delyysj(HttpServletRequest request,HttpServletResponse response){
		String cid = request.getParameter("cid");
		request.setAttribute("cid", cid);
		request.setAttribute("flag", request.getParameter("flag"));
		// The empty tag is always replaced below: "0" when the client row was updated, "1" when no
		// client matched cid.
		request.setAttribute("tag", "");
		sjt.update("delete from  z_yuyuelog where cid=?", cid);
		
		int count=sjt.update("update cmt_client set reservedate='',reservetime='',retime='' where cid=?", cid);
		if(count>0){
			request.setAttribute("tag", "0");
		}else{
			request.setAttribute("tag", "1");
		}
		String cname = request.getParameter("cname");
		request.setAttribute("reservedate", "");
		request.setAttribute("reservetime", "");
		request.setAttribute("cid", cid);
		request.setAttribute("cname", cname);
		request.setAttribute("flag", request.getParameter("flag"));
		return baseurl + "yyedit";
	}
	/**
	 * Saves a reservation from the edit form. An existing z_yuyuelog row for the client only gets
	 * its time changed; when there is none, a row is inserted and a type20 entry goes to the
	 * activity log.
	 */
	@RequestMapping(baseurl + "updateyysj.ehtm")
	public String updateyysj(HttpServletRequest request,HttpServletResponse response){
		String cid = request.getParameter("cid");
		String cname = request.getParameter("cname");
		request.setAttribute("cid", cid);
		request.setAttribute("flag", request.getParameter("flag"));
		request.setAttribute("tag", "");
		//修改提醒日志
		UserBean userBean=udao.getUserInfo(request);
		String reservedate = request.getParameter("reservedate");
		String reservetime = request.getParameter("reservetime");
		// A zero count from the update is what tells that no reminder row exists yet for this cid;
		// the update and the insert are not run as one atomic step.
		int i=sjt.update("update z_yuyuelog set yuyuetime=?  where cid=?", reservedate+" "+reservetime, cid);
		if(i==0){
			// String.valueOf stores a missing cname or real_name as the text "null"; yuyuetime is
			// date and time joined by one space, so "D" and "T" give "D T".
			sjt.update("insert into z_yuyuelog(cid,cname,uid,uname,ltime,yuyuetime) values(?,?,?,?,now(),?)",
					cid, String.valueOf(cname), userBean.getUser_id(), String.valueOf(userBean.getReal_name()), reservedate+" "+reservetime);
			zLogImpl.insert(new ZLogBean(
					(cid + ""),
					(zLogImpl.getCName(cid + "")),
					(udao.getUserInfo(request).getUser_id()),
					(udao.getUserInfo(request).getUser_name()),
					(ZLogBean.typeEnum.type20.getId()),
					"新增预约提醒[提醒日期:"+reservedate+" "+reservetime+"]。"));
		}
		// retime repeats the combined "date time" value next to the separate date and time fields,
		// and tag reports whether the client row was found.
		int count=sjt.update("update cmt_client set reservedate=?,reservetime=?,retime=? where cid=?",
				String.valueOf(reservedate), String.valueOf(reservetime), reservedate+" "+reservetime, cid);
		if(count>0){
			request.setAttribute("tag", "0");
		}else{
			request.setAttribute("tag", "1");
		}
		request.setAttribute("reservedate", reservedate);
		request.setAttribute("reservetime", reservetime);
		request.setAttribute("cid", cid);
		request.setAttribute("cname", cname);
		request.setAttribute("flag", request.getParameter("flag"));
		return baseurl + "yyedit";
	}
	
	/**
	 * Saves a reservation from the create form: the client row is updated first, then the reminder
	 * row is updated or inserted. Unlike updateyysj() it writes no activity-log entry, and it sets
	 * no reservedate or reservetime attributes for the yysj view.
	 */
	@RequestMapping(baseurl + "doyysj.ehtm")
	public String doyysj(HttpServletRequest request,HttpServletResponse response){
		String reservedate = request.getParameter("reservedate");
		String reservetime = request.getParameter("reservetime");
		String cid = request.getParameter("cid");
		request.setAttribute("cid", cid);
		request.setAttribute("flag", request.getParameter("flag"));
		String cname = request.getParameter("cname");
		UserBean userBean=udao.getUserInfo(request);
		request.setAttribute("tag", "");
		int count=sjt.update("update cmt_client set reservedate=?,reservetime=?,retime=? where cid=?",
				String.valueOf(reservedate), String.valueOf(reservetime), reservedate+" "+reservetime, cid);
		
		// As in updateyysj(), a zero update count is what triggers the insert of the reminder row.
		int i=sjt.update("update z_yuyuelog set yuyuetime=?  where cid=?", reservedate+" "+reservetime, cid);
		if(i==0){
			sjt.update("insert into z_yuyuelog(cid,cname,uid,uname,ltime,yuyuetime) values(?,?,?,?,now(),?)",
					cid, String.valueOf(cname), userBean.getUser_id(), String.valueOf(userBean.getReal_name()), reservedate+" "+reservetime);
		}
		if(count>0){
			request.setAttribute("tag", "0");
		}else{
			request.setAttribute("tag", "1");
		}
		return baseurl + "yysj";
	}
	
	
	
	/**
	 * 提醒设置
	 * 如果没有预约，则设置预约时间。如果有预约时间，提醒，可以修改预约时间
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "bj_yysj.ehtm")
	public String bj_yysj(HttpServletRequest request){
		// Same as yysj() for the bj_ pages, except that yytime is trimmed, so a value made only of
		// spaces still opens the create form; y_type is not passed on.
		String cid = request.getParameter("cid");
		String cname = request.getParameter("cname");
		request.setAttribute("cid", cid);
		request.setAttribute("cname", cname);
		//判断是否有提醒时间，新打开提醒记录页面
		String yytime = request.getParameter("yytime");
		String url="bj_yysj";
		if(yytime!=null && !"".equals(yytime.trim())) {
			url="bj_yyedit";
		}
		String sql="select cid,reservedate,reservetime,retime from cmt_client where cid=?";
		List<ClientBean> lcb=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), cid);
		ClientBean cb=lcb.isEmpty()?null:lcb.get(0);
		if(cb!=null && cb.getReservedate()!=null && cb.getReservetime()!=null){
			request.setAttribute("reservedate", cb.getReservedate());
			request.setAttribute("reservetime", cb.getReservetime());
			request.setAttribute("retime", cb.getRetime());
		}
		request.setAttribute("tag", request.getParameter("tag"));
		request.setAttribute("flag", request.getParameter("flag"));
		return baseurl + url;
	}
	/**
	 * Create-form save for the bj_ pages; it writes the same rows as doyysj() but renders the edit
	 * view bj_yyedit afterwards.
	 */
	@RequestMapping(baseurl + "bj_doyysj.ehtm")
	public String bj_doyysj(HttpServletRequest request,HttpServletResponse response){
		String reservedate = request.getParameter("reservedate");
		String reservetime = request.getParameter("reservetime");
		String cid = request.getParameter("cid");
		request.setAttribute("cid", cid);
		request.setAttribute("flag", request.getParameter("flag"));
		String cname = request.getParameter("cname");
		UserBean userBean=udao.getUserInfo(request);
		request.setAttribute("tag", "");
		int count=sjt.update("update cmt_client set reservedate=?,reservetime=?,retime=? where cid=?",
				String.valueOf(reservedate), String.valueOf(reservetime), reservedate+" "+reservetime, cid);
		
		int i=sjt.update("update z_yuyuelog set yuyuetime=?  where cid=?", reservedate+" "+reservetime, cid);
		if(i==0){
			sjt.update("insert into z_yuyuelog(cid,cname,uid,uname,ltime,yuyuetime) values(?,?,?,?,now(),?)",
					cid, String.valueOf(cname), userBean.getUser_id(), String.valueOf(userBean.getReal_name()), reservedate+" "+reservetime);
		}
		if(count>0){
			request.setAttribute("tag", "0");
		}else{
			request.setAttribute("tag", "1");
		}
		return baseurl + "bj_yyedit";
	}
	
	/**
	 * Edit-form save for the bj_ pages; it writes the same rows as updateyysj() but never adds a
	 * type20 activity-log entry.
	 */
	@RequestMapping(baseurl + "bj_updateyysj.ehtm")
	public String bj_updateyysj(HttpServletRequest request,HttpServletResponse response){
		String cid = request.getParameter("cid");
		String cname = request.getParameter("cname");
		request.setAttribute("cid", cid);
		request.setAttribute("flag", request.getParameter("flag"));
		request.setAttribute("tag", "");
		//修改提醒日志
		UserBean userBean=udao.getUserInfo(request);
		String reservedate = request.getParameter("reservedate");
		String reservetime = request.getParameter("reservetime");
		int i=sjt.update("update z_yuyuelog set yuyuetime=?  where cid=?", reservedate+" "+reservetime, cid);
		if(i==0){
			sjt.update("insert into z_yuyuelog(cid,cname,uid,uname,ltime,yuyuetime) values(?,?,?,?,now(),?)",
					cid, String.valueOf(cname), userBean.getUser_id(), String.valueOf(userBean.getReal_name()), reservedate+" "+reservetime);
		}
		int count=sjt.update("update cmt_client set reservedate=?,reservetime=?,retime=? where cid=?",
				String.valueOf(reservedate), String.valueOf(reservetime), reservedate+" "+reservetime, cid);
		if(count>0){
			request.setAttribute("tag", "0");
		}else{
			request.setAttribute("tag", "1");
		}
		request.setAttribute("reservedate", reservedate);
		request.setAttribute("reservetime", reservetime);
		request.setAttribute("cid", cid);
		request.setAttribute("cname", cname);
		request.setAttribute("flag", request.getParameter("flag"));
		return baseurl + "bj_yyedit";
	}
	/**
	 * Delete for the bj_ pages, the same as delyysj() but rendering bj_yyedit.
	 */
	@RequestMapping(baseurl + "bj_delyysj.ehtm")
	public String bj_delyysj(HttpServletRequest request,HttpServletResponse response){
		String cid = request.getParameter("cid");
		request.setAttribute("cid", cid);
		request.setAttribute("flag", request.getParameter("flag"));
		request.setAttribute("tag", "");
		sjt.update("delete from  z_yuyuelog where cid=?", cid);
		
		int count=sjt.update("update cmt_client set reservedate='',reservetime='',retime='' where cid=?", cid);
		if(count>0){
			request.setAttribute("tag", "0");
		}else{
			request.setAttribute("tag", "1");
		}
		String cname = request.getParameter("cname");
		request.setAttribute("reservedate", "");
		request.setAttribute("reservetime", "");
		request.setAttribute("cid", cid);
		request.setAttribute("cname", cname);
		request.setAttribute("flag", request.getParameter("flag"));
		return baseurl + "bj_yyedit";
	}
	
	
	// 统计图(可生成柱状图，饼状图，序列图)
	@RequestMapping(baseurl + "statChart.ehtm")
	public String statChart(HttpServletRequest request,HttpServletResponse response) {
		// statContent and statType both fall back to 1 when missing or not numeric; any other
		// statContent runs no helper and sets no title.
		int statContent = 1;
		String temp = request.getParameter("statContent");
		try{
			statContent = Integer.parseInt(temp);
		}catch(Exception e){}
		int statType = 1;
		temp = request.getParameter("statType");
		try{
			statType = Integer.parseInt(temp);
		}catch(Exception e){}
		String sqlorder="";
		// Cases 7 to 9 take their title from this session map; without clientStateSession in the
		// session they fail on the get call.
		TreeMap<String,String>cstate1Map=(TreeMap<String,String>)request.getSession().getAttribute("clientStateSession");
		switch (statContent){
			// Cases 1 and 2 run the same query on d.impdate; stat1 keeps a running total for 1 and
			// counts per slot for 2.
			case 1://客户总数
				stat1(request,response,statContent,statType,"d.impdate");
				request.setAttribute("statTitle", "客户总数");
			break;
			case 2://新增客户
				stat1(request,response,statContent,statType,"d.impdate");
				request.setAttribute("statTitle", "新增客户");
			break;
			case 3://已分配客户
				stat1(request,response,statContent,statType,"c.assign_date");
				request.setAttribute("statTitle", "已分配客户");
			break;
			// Case 4 and cases 7 to 9 go through stat4 with contect_state "2", "0", "1" and "3";
			// state "0" is dated by assign_date, the others by check_date.
			case 4://成功客户
				stat4(request,response,statContent,statType,"2");
				request.setAttribute("statTitle", "成功客户");
			break;
			// Cases 5 and 6 differ only in the aggregate: count(1) counts orders, sum(p.logistics)
			// adds up their logistics amounts.
			case 5://订单总数
				stat5(request,response,statContent,statType,"count(1)","p.create_time");
				request.setAttribute("statTitle", "订单总数");
			break;
			case 6://订单金额
				stat5(request,response,statContent,statType,"sum(p.logistics)","p.create_time");
				request.setAttribute("statTitle", "订单金额");
			break;
			case 7:
				stat4(request,response,statContent,statType,"0");
				request.setAttribute("statTitle", cstate1Map.get("0"));
			break;
			case 8:
				stat4(request,response,statContent,statType,"1");
				request.setAttribute("statTitle", cstate1Map.get("1"));
			break;
			case 9:
				stat4(request,response,statContent,statType,"3");
				request.setAttribute("statTitle", cstate1Map.get("3"));
			break;
			// Cases 10 and 11 pass the same contect_state value that stat6 ignores; stat6 chooses
			// its filter from statContent.
			case 10://公共客户
				stat6(request,response,statContent,statType,"0");
				request.setAttribute("statTitle", "公共客户");
			break;
			case 11://私有客户
				stat6(request,response,statContent,statType,"3");
				request.setAttribute("statTitle", "私有客户");
			break;
			case 12://共享客户
				stat7(request,response,statContent,statType,"3");
				request.setAttribute("statTitle", "共享客户");
			break;
			case 13://联系记录
				stat9(request,response,statContent,statType,"3");
				request.setAttribute("statTitle", "联系记录");
			break;
		}
		return baseurl + "statChart";
	}
	
	
	/**
	 * 导入
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "impStatChart.ehtm")
	public String impStatChart(HttpServletRequest request,HttpServletResponse response) {
		// Charts cmt_batch imports, adding up sucglsum per time slot. statType must be present and
		// numeric, otherwise parseInt throws out of the handler; a type outside 1 to 5 leaves
		// sqlGroup empty.
		String sqlGroup="";
		int statType=Integer.parseInt(request.getParameter("statType"));
		switch (statType){
		case 1://天
			// The grouping value has to come out as the same text createXScale uses as a key:
			// yyyy-MM-dd for days, a week number, a month number, "year-quarter", or a year.
			sqlGroup="substr(imptime,1,10)";
			break;
		case 2://每周
			sqlGroup="week(imptime)";
			break;
		case 3://每月
			sqlGroup="month(imptime)";
			break;
		case 4://季度
			sqlGroup="concat(year(imptime),'-',quarter(imptime))";
			break;
		case 5://年
			sqlGroup="year(imptime)";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			// Rows come back as temp01 for the aggregate and temp02 for the slot key; the window
			// is compared on the first ten characters of the column, which is why getDateSpan pads
			// its dates.
			String sql="select sum(sucglsum) temp01,"+sqlGroup+" temp02 from cmt_batch where  "
				+" substr(imptime,1,10)>='"+dateSpan[0]+"' and substr(imptime,1,10)<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup;
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		// For each axis slot the first row whose temp02 equals the slot key gives the value, and
		// slots without a row get 0; keys "7","8","9" with one row ("8",5) give num "0,5,0".
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			// count is the number of axis slots, so name and num each hold count entries.
			count=valueList.size();
		}
		// max is raised to the next multiple of 4, and a value that is already a multiple still
		// gains 4: 10 becomes 12, 12 becomes 16, 0 becomes 4.
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
		return baseurl + "impStatChart";
	}
	
	/**
	 * z_shopping记录数
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "bjStatChart.ehtm")
	public String bjStatChart(HttpServletRequest request,HttpServletResponse response) {
		// Same chart pipeline as impStatChart(), counting z_shopping rows by create_time.
		String sqlGroup="";
		int statType=Integer.parseInt(request.getParameter("statType"));
		switch (statType){
		case 1://天
			sqlGroup="substr(create_time,1,10)";
			break;
		case 2://每周
			sqlGroup="week(create_time)";
			break;
		case 3://每月
			sqlGroup="month(create_time)";
			break;
		case 4://季度
			sqlGroup="concat(year(create_time),'-',quarter(create_time))";
			break;
		case 5://年
			sqlGroup="year(create_time)";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			String sql="select count(1) temp01,"+sqlGroup+" temp02 from z_shopping where  "
				+" substr(create_time,1,10)>='"+dateSpan[0]+"' and substr(create_time,1,10)<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup;
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
		return baseurl + "bjStatChart";
	}
	
	/**
	 * 关注
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "attenStatChart.ehtm")
	public String attenStatChart(HttpServletRequest request,HttpServletResponse response) {
		// Same chart pipeline, counting pdt_client_atten rows by createtime.
		String sqlGroup="";
		int statType=Integer.parseInt(request.getParameter("statType"));
		switch (statType){
		case 1://天
			sqlGroup="substr(createtime,1,10)";
			break;
		case 2://每周
			sqlGroup="week(createtime)";
			break;
		case 3://每月
			sqlGroup="month(createtime)";
			break;
		case 4://季度
			sqlGroup="concat(year(createtime),'-',quarter(createtime))";
			break;
		case 5://年
			sqlGroup="year(createtime)";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			String sql="select count(1) temp01,"+sqlGroup+" temp02 from pdt_client_atten where  "
				+" substr(createtime,1,10)>='"+dateSpan[0]+"' and substr(createtime,1,10)<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup;
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
		return baseurl + "attenStatChart";
	}
	
	/**
	 * 订单
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "orderStatChart.ehtm")
	public String orderStatChart(HttpServletRequest request,HttpServletResponse response) {
		// Same chart pipeline, counting prt_order rows by the rq column.
		String sqlGroup="";
		int statType=Integer.parseInt(request.getParameter("statType"));
		switch (statType){
		case 1://天
			sqlGroup="substr(rq,1,10)";
			break;
		case 2://每周
			sqlGroup="week(rq)";
			break;
		case 3://每月
			sqlGroup="month(rq)";
			break;
		case 4://季度
			sqlGroup="concat(year(rq),'-',quarter(rq))";
			break;
		case 5://年
			sqlGroup="year(rq)";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			String sql="select count(1) temp01,"+sqlGroup+" temp02 from prt_order where  "
				+" substr(rq,1,10)>='"+dateSpan[0]+"' and substr(rq,1,10)<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup;
			System.out.println(sql);
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
		return baseurl + "orderStatChart";
	}
	
	/**
	 * 财务
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "finaStatChart.ehtm")
	public String finaStatChart(HttpServletRequest request,HttpServletResponse response) {
		// Same chart pipeline, adding up tot_financial.money_num by create_time; each sum is read
		// with Integer.parseInt, so it has to come back as an integer string.
		String sqlGroup="";
		int statType=Integer.parseInt(request.getParameter("statType"));
		switch (statType){
		case 1://天
			sqlGroup="substr(create_time,1,10)";
			break;
		case 2://每周
			sqlGroup="week(create_time)";
			break;
		case 3://每月
			sqlGroup="month(create_time)";
			break;
		case 4://季度
			sqlGroup="concat(year(create_time),'-',quarter(create_time))";
			break;
		case 5://年
			sqlGroup="year(create_time)";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			String sql="select sum(money_num) temp01,"+sqlGroup+" temp02 from tot_financial where  "
				+" substr(create_time,1,10)>='"+dateSpan[0]+"' and substr(create_time,1,10)<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup;
			System.out.println(sql);
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
		return baseurl + "finaStatChart";
	}
	
	/**
	 * 基础
	 * 
	 * @param request
	 */
	private void stat1(HttpServletRequest request,HttpServletResponse response,int statContent,int statType,String sqlorder) {
		// sqlorder names the date column, either d.impdate or c.assign_date; it is filtered on its
		// first ten characters and used for grouping and ordering.
		String columnWhere="substr("+sqlorder+",1,10)";
		String sqlOrder=sqlorder;
		String sqlGroup="";
		switch (statType){
		case 1://天
			sqlGroup="substr("+sqlOrder+",1,10)";
			break;
		case 2://每周
			sqlGroup="week("+sqlOrder+")";
			break;
		case 3://每月
			sqlGroup="month("+sqlOrder+")";
			break;
		case 4://季度
			sqlGroup="concat(year("+sqlOrder+"),'-',quarter("+sqlOrder+"))";
			break;
		case 5://年
			sqlGroup="year("+sqlOrder+")";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		// Counts joined client rows per slot, with no filter on user or department.
		String sql="select count(1) temp01,"+sqlGroup+" temp02"
				+" from cmt_client c,cmt_client_expend d"
				+" where c.cid=d.cid"
				+" and "+columnWhere+">='"+dateSpan[0]+"' and "+columnWhere+"<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup+" order by "+sqlOrder;
		System.out.println(sql);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				// Only statContent 2 and 3 reset the value per slot; for 1 the value carries
				// forward, so slot counts 3, 0, 2 become num "3,3,5", a running total of clients
				// within the window.
				if(statContent==2 || statContent==3){
					lastNum=0;
				}
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		// Unlike the other helpers, max is not rounded up to a multiple of 4 here.
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
	}
	
	/**
	 * 按客户状态统计
	 * 
	 * @param request
	 */
	private void stat4(HttpServletRequest request,HttpServletResponse response,int statContent,int statType,String contect_state) {
		// Counts clients in one contact state, limited to the ones assigned to the current user.
		String columnWhere="substr(c.check_date,1,10)";
		String sqlOrder="c.check_date";
		if("0".equals(contect_state)){
			columnWhere="substr(c.assign_date,1,10)";
			sqlOrder="c.assign_date";
		}
		// 登录用户的权限加入到where条件之中
		UserCTIBean userbean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		// A user with a non-empty user_type sees only clients whose assign_agent is their own id;
		// anyone else gets " and 1=0", so the query returns no rows.
		String str="";
		if(null != userbean && null != userbean.getUser_type() && !"".equals(userbean.getUser_type())){
				str=" and c.assign_agent='"+userbean.getUser_id()+"'";
		}else{
			//user_type为空时不查询数据
			str=" and 1=0 ";
		}
		//部门下的点击数据
		String dept_type=request.getParameter("dept_type");
		// When dept_type is set and dept_level is given and not "0", the count is narrowed further
		// to clients the user collected under the tree node passed as dept_id.
		String dept_id=escapeSqlLiteral(request.getParameter("dept_id"));
		String dept_level=request.getParameter("dept_level");
		if(dept_type!=null && !"".equals(dept_type) && dept_level!=null && !"0".equals(dept_level)){
				str+=" and c.assign_agent='"+userbean.getUser_id()+"' and c.cid in (select clientid from cmt_collect_client a where userid="+userbean.getUser_id()+" and treeid='"+dept_id+"') ";
		}
		
		
		String sqlGroup="";
		switch (statType){
		case 1://天
			sqlGroup="substr("+sqlOrder+",1,10)";
			break;
		case 2://每周
			sqlGroup="week("+sqlOrder+")";
			break;
		case 3://每月
			sqlGroup="month("+sqlOrder+")";
			break;
		case 4://季度
			sqlGroup="concat(year("+sqlOrder+"),'-',quarter("+sqlOrder+"))";
			break;
		case 5://年
			sqlGroup="year("+sqlOrder+")";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		// contect_state is put into the SQL without quotes; statChart only passes the constants
		// "0" to "3".
		String sql="select count(1) temp01,"+sqlGroup+" temp02"
				+" from cmt_client c,cmt_client_expend d"
				+" where c.cid=d.cid"
				+" and c.contect_state="+contect_state+str+""
				+" and "+columnWhere+">='"+dateSpan[0]+"' and "+columnWhere+"<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup+" order by "+sqlOrder;
		System.out.println(sql);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
	}
	
	/**
	 * 公共/私有客户统计
	 * 
	 * @param request
	 */
	private void stat6(HttpServletRequest request,HttpServletResponse response,int statContent,int statType,String contect_state) {
		// Counts public or private clients, depending on statContent, with an optional class or
		// department filter.
		String columnWhere="substr(c.check_date,1,10)";
		String sqlOrder="c.check_date";
		String assignFilter="";
		UserCTIBean userbean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		String str="";
		
		String dept_type = request.getParameter("dept_type");
		String dept_id = request.getParameter("dept_id");
		String dept_level = request.getParameter("dept_level");
		// statContent 10 counts unassigned clients, assign_agent 0, dated by import date;
		// dept_level "0" takes the class passed as dept_id plus its direct child classes, any
		// other level except "-1" or empty takes that class alone.
		if(statContent==10){
			assignFilter=" and c.assign_agent=0 ";
			columnWhere="substr(d.impdate,1,10)";
			sqlOrder="d.impdate";
			
			if(dept_level!=null && !"".equals(dept_level) && !"-1".equals(dept_level) ){
				if("0".equals(dept_level)){
					str +=" and c.classid in (select id from  cmt_client_class a where id='"+escapeSqlLiteral(dept_id)+"' or pid='"+escapeSqlLiteral(dept_id)+"' )";
				}else{
					str +=" and c.classid='"+escapeSqlLiteral(dept_id)+"' ";
				}
			}
			
		}else if(statContent==11){
			// statContent 11 counts assigned clients dated by assign_date; dept_type "1" treats
			// dept_id as a single user id.
			assignFilter=" and c.assign_agent>0";
			columnWhere="substr(c.assign_date,1,10)";
			sqlOrder="c.assign_date";
			if(dept_type!=null && !"".equals(dept_type) && dept_level!=null ){
				if("1".equals(dept_type)){
					str +="  and c.assign_agent='"+escapeSqlLiteral(dept_id)+"'";
				}else if(!"0".equals(dept_level) && !"1".equals(dept_level)){
					// Level "2" takes users of the department and of its direct child departments,
					// level "3" users of that department only; levels "0" and "1" add no filter.
					if("2".equals(dept_level)){
						str +="  and c.assign_agent in (select user_id from pmt_user where dept_id in (select dept_id from pmt_dept where dept_id='"+escapeSqlLiteral(dept_id)+"' or parent_id='"+escapeSqlLiteral(dept_id)+"'))  ";
					}else if("3".equals(dept_level)){
						str +=" and c.assign_agent in (select user_id from pmt_user where dept_id='"+escapeSqlLiteral(dept_id)+"') ";
					}
				}
			}
		}
		String sqlGroup="";
		switch (statType){
		case 1://天
			sqlGroup="substr("+sqlOrder+",1,10)";
			break;
		case 2://每周
			sqlGroup="week("+sqlOrder+")";
			break;
		case 3://每月
			sqlGroup="month("+sqlOrder+")";
			break;
		case 4://季度
			sqlGroup="concat(year("+sqlOrder+"),'-',quarter("+sqlOrder+"))";
			break;
		case 5://年
			sqlGroup="year("+sqlOrder+")";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		String sql="select count(1) temp01,"+sqlGroup+" temp02"
				+" from cmt_client c,cmt_client_expend d"
				+" where c.cid=d.cid"+assignFilter+str
				+" and "+columnWhere+">='"+dateSpan[0]+"' and "+columnWhere+"<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup+" order by "+sqlOrder;
		System.out.println(sql);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
	}
	
	/**
	 * 共享客户统计
	 * 
	 * @param request
	 */
	private void stat7(HttpServletRequest request,HttpServletResponse response,int statContent,int statType,String contect_state) {
		// Counts share rows addressed to the current user, dated by sharetime; each matching
		// z_client_share row counts once.
		String columnWhere="substr(z.sharetime,1,10)";
		String sqlOrder="z.sharetime";
		UserCTIBean userbean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		String str="";
		// As in stat4, a user without a user_type gets " and 1=0" and therefore no rows.
		if(null != userbean && null != userbean.getUser_type() && !"".equals(userbean.getUser_type())){
				str=" and z.toid ='"+userbean.getUser_id()+"'";
		}else{
			str=" and 1=0 ";
		}
		String sqlGroup="";
		switch (statType){
		case 1://天
			sqlGroup="substr("+sqlOrder+",1,10)";
			break;
		case 2://每周
			sqlGroup="week("+sqlOrder+")";
			break;
		case 3://每月
			sqlGroup="month("+sqlOrder+")";
			break;
		case 4://季度
			sqlGroup="concat(year("+sqlOrder+"),'-',quarter("+sqlOrder+"))";
			break;
		case 5://年
			sqlGroup="year("+sqlOrder+")";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		String sql="select count(1) temp01,"+sqlGroup+" temp02"
				+" from cmt_client c,cmt_client_expend d,z_client_share z"
				+" where c.cid=d.cid and  c.cid=z.cid "+str
				+" and "+columnWhere+">='"+dateSpan[0]+"' and "+columnWhere+"<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup+" order by "+sqlOrder;
		System.out.println(sql);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
	}
	
	/**
	 * 订单统计
	 * 
	 * @param request
	 */
	private void stat5(HttpServletRequest request,HttpServletResponse response,int statContent,int statType,String temp,String sqlorder) {
		// temp is the aggregate expression supplied by statChart, and only orders with logistics
		// above 0 are included.
		String columnWhere="substr("+sqlorder+",1,10)";
		String sqlOrder=sqlorder;
		String sqlGroup="";
		switch (statType){
		case 1://天
			sqlGroup="substr("+sqlOrder+",1,10)";
			break;
		case 2://每周
			sqlGroup="week("+sqlOrder+")";
			break;
		case 3://每月
			sqlGroup="month("+sqlOrder+")";
			break;
		case 4://季度
			sqlGroup="concat(year("+sqlOrder+"),'-',quarter("+sqlOrder+"))";
			break;
		case 5://年
			sqlGroup="year("+sqlOrder+")";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		String sql="select "+temp+" temp01,"+sqlGroup+" temp02"
				+" from cmt_client c,prt_order p"
				+" where c.cid=p.cid "
				+" and "+columnWhere+">='"+dateSpan[0]+"' and "+columnWhere+"<='"+dateSpan[1]+"' and p.logistics>0 "
				+" group by "+sqlGroup+" order by "+sqlOrder;
		System.out.println(sql);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						// The value is parsed as a double and truncated, so a sum of "12.7" counts
						// as 12 and count(1) results parse the same way.
						lastNum+=(int)Double.parseDouble(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
	}
	
	/**
	 * 联系记录统计
	 * 
	 * @param request
	 */
	private void stat9(HttpServletRequest request,HttpServletResponse response,int statContent,int statType,String contect_state) {
		// Counts contact-record rows by calltime; only users with user_type "0" are limited to
		// their own aid, everyone else sees all rows unless a department filter is given.
		String columnWhere="substr(calltime,1,10)";
		String sqlOrder="calltime";
		// 登录用户的权限加入到where条件之中
		UserCTIBean userbean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		String str="";
		if(null != userbean && null != userbean.getUser_type() && "0".equals(userbean.getUser_type())){
				str=" and cle.aid ='"+userbean.getUser_id()+"'";
		}
		
		String dept_type = request.getParameter("dept_type");
		String dept_id = request.getParameter("dept_id");
		String dept_level = request.getParameter("dept_level");
		// The department filter follows the same rules as stat6's statContent 11 branch, applied
		// to cle.aid.
		if(dept_type!=null && !"".equals(dept_type) && dept_level!=null  ){
			if("1".equals(dept_type)){
				str +="  and cle.aid='"+escapeSqlLiteral(dept_id)+"'";
			}else if(!"0".equals(dept_level) && !"1".equals(dept_level)){
				if("2".equals(dept_level)){
					str +="  and cle.aid in (select user_id from pmt_user where dept_id in (select dept_id from pmt_dept where dept_id='"+escapeSqlLiteral(dept_id)+"' or parent_id='"+escapeSqlLiteral(dept_id)+"'))  ";
				}else if("3".equals(dept_level)){
					str +=" and cle.aid in (select user_id from pmt_user where dept_id='"+escapeSqlLiteral(dept_id)+"') ";
				}
			}
		}
		
		
		
		String sqlGroup="";
		switch (statType){
		case 1://天
			sqlGroup="substr("+sqlOrder+",1,10)";
			break;
		case 2://每周
			sqlGroup="week("+sqlOrder+")";
			break;
		case 3://每月
			sqlGroup="month("+sqlOrder+")";
			break;
		case 4://季度
			sqlGroup="concat(year("+sqlOrder+"),'-',quarter("+sqlOrder+"))";
			break;
		case 5://年
			sqlGroup="year("+sqlOrder+")";
			break;
		default:
			break;
		}
		String[] dateSpan=getDateSpan(statType);
		Map<String,List<String>> xScale=createXScale(dateSpan,statType);
		String sql="select count(1) temp01,"+sqlGroup+" temp02"
				+" from mit_task_calloutlogextend cle where 1=1 "+str+""
				+" and "+columnWhere+">='"+dateSpan[0]+"' and "+columnWhere+"<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup+" order by "+sqlOrder;
		System.out.println("select count(1) temp01,"+sqlGroup+" temp02"
				+" from mit_task_calloutlogextend cle where 1=1 "+str+""
				+" and "+columnWhere+">='"+dateSpan[0]+"' and "+columnWhere+"<='"+dateSpan[1]+"'"
				+" group by "+sqlGroup+" order by "+sqlOrder);
		List<ClientBean> statList=new ArrayList<ClientBean>();
		try {
			statList=udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String name="";
		String num="";
		int max=0;
		int count=0;
		if(xScale!=null){
			List<String> keyList=xScale.get("key");
			List<String> valueList=xScale.get("value");
			int lastNum=0;
			for(int i=0;i<valueList.size();i++){
				lastNum=0;
				if(!"".equals(name)){
					name+=",";
				}
				name+=valueList.get(i);
				for(int j=0;j<statList.size();j++){
					if(keyList.get(i).equals(statList.get(j).getTemp02())){
						lastNum+=Integer.parseInt(statList.get(j).getTemp01());
						break;
					}
				}
				if(!"".equals(num)){
					num+=",";
				}
				num+=lastNum;
				if(lastNum>max){
					max=lastNum;
				}
			}
			count=valueList.size();
		}
		int remainder=max%4;
		max+=4-remainder;
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
	}
	
	/**
	 * 按统计口径取时间段
	 * 
	 * @param statType
	 * @return
	 */
	private String[] getDateSpan(int statType) {
		// Returns {start, end} as zero-padded yyyy-MM-dd text; end is always today, and the start
		// depends on statType as described in each case.
		String[] dateSpan=new String[2];
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Calendar now=Calendar.getInstance();
		switch (statType) {
			case 1: {// 天，日期为本月1日或上月16日
				// Starting from day 15 the window is the current month from the 1st; before that
				// it starts on the 16th of the previous month, so on the 5th it covers the 16th of
				// last month through today.
				if(now.get(Calendar.DAY_OF_MONTH)>=15){
					dateSpan[0]=now.get(Calendar.YEAR)+"-"+(now.get(Calendar.MONTH)+1)+"-"+"01";
				}else{
					Calendar lastMonth=Calendar.getInstance();
					lastMonth.add(Calendar.MONTH, -1);
					dateSpan[0]=lastMonth.get(Calendar.YEAR)+"-"+(lastMonth.get(Calendar.MONTH)+1)+"-"+"16";
				}
				break;
			}
			// Goes back two months to the 1st, then moves to the Monday of that week, because
			// Calendar.MONDAY is 2.
			case 2: {// 周,日期为两个月前1日所在周的周一
				Calendar lastlastMonth=Calendar.getInstance();
				lastlastMonth.add(Calendar.MONTH, -2);
				lastlastMonth.set(Calendar.DAY_OF_MONTH, 1);
				lastlastMonth.set(Calendar.WEEK_OF_YEAR, lastlastMonth.get(Calendar.WEEK_OF_YEAR));
				lastlastMonth.set(Calendar.DAY_OF_WEEK, 2);
				dateSpan[0]=lastlastMonth.get(Calendar.YEAR)+"-"+(lastlastMonth.get(Calendar.MONTH)+1)+"-"+lastlastMonth.get(Calendar.DAY_OF_MONTH);
				break;
			}
			case 3: {// 月,日期为本年1月1日或上年7月1日
				// From July onward the window starts at January 1 of this year; before July it
				// starts at July 1 of last year, so at least seven months are always shown.
				if(now.get(Calendar.MONTH)+1>=7){
					dateSpan[0]=now.get(Calendar.YEAR)+"-"+"01"+"-"+"01";
				}else{
					Calendar lastYear=Calendar.getInstance();
					lastYear.add(Calendar.YEAR, -1);
					dateSpan[0]=lastYear.get(Calendar.YEAR)+"-"+"07"+"-"+"01";
				}
				break;
			}
			case 4: {// 季度,日期为上年1月1日
				Calendar lastYear=Calendar.getInstance();
				lastYear.add(Calendar.YEAR, -1);
				dateSpan[0]=lastYear.get(Calendar.YEAR)+"-"+"01"+"-"+"01";
				break;
			}
			case 5: {// 年,日期为9年前1月1日
				Calendar lastYear=Calendar.getInstance();
				// Nine years back plus the current one gives ten yearly slots.
				lastYear.add(Calendar.YEAR, -9);
				dateSpan[0]=lastYear.get(Calendar.YEAR)+"-"+"01"+"-"+"01";
				break;
			}
		}
		dateSpan[1]=now.get(Calendar.YEAR)+"-"+(now.get(Calendar.MONTH)+1)+"-"+now.get(Calendar.DAY_OF_MONTH);
		try {
			// Parsing and reformatting pads month and day, so "Y-3-01" becomes "Y-03-01"; the SQL
			// compares these as text against substr(column,1,10), and unpadded values would
			// compare out of order.
			dateSpan[0]=sdf.format(sdf.parse(dateSpan[0]));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			dateSpan[1]=sdf.format(sdf.parse(dateSpan[1]));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return dateSpan;
	}
	
	/**
	 * 生成统计图标横坐标，放在HashMap中，见keyList和valueList
	 * 
	 * @param dateSpan
	 * @param statType
	 * @return
	 */
	private Map<String,List<String>> createXScale(String[] dateSpan,int statType) {
		// Builds parallel lists: keyList holds the text each SQL group value must equal, and
		// valueList holds the matching axis label at the same index.
		List<String> keyList=new ArrayList<String>();
		List<String> valueList=new ArrayList<String>();
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		Calendar startCal=Calendar.getInstance();
		Calendar endCal=Calendar.getInstance();
		// Weeks are counted with Monday as the first day of the week for both ends.
		startCal.setFirstDayOfWeek(Calendar.MONDAY);
		endCal.setFirstDayOfWeek(Calendar.MONDAY);
		try {
			startCal.setTime(sdf.parse(dateSpan[0]));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		try {
			endCal.setTime(sdf.parse(dateSpan[1]));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		switch (statType) {
			case 1: {// 天
				// The start day is below today's day only when the window began on the 1st of this
				// month; then every date from the 1st to today becomes a slot.
				if(startCal.get(Calendar.DAY_OF_MONTH)<endCal.get(Calendar.DAY_OF_MONTH)){
					for(int i=startCal.get(Calendar.DAY_OF_MONTH);i<=endCal.get(Calendar.DAY_OF_MONTH);i++){
						startCal.set(Calendar.DAY_OF_MONTH, i);
						keyList.add(sdf.format(startCal.getTime()).substring(0,10)+"");
						valueList.add(i+"");
					}
				}else{
					// Otherwise the window began on the 16th of last month: its days 16 to month
					// end come first, then days 1 to today, so on the 5th after a 30-day month
					// there are 15 + 5 = 20 slots.
					Calendar lastMonth=Calendar.getInstance();
					lastMonth.add(Calendar.MONTH, -1);
					for(int i=16;i<=lastMonth.getActualMaximum(Calendar.DAY_OF_MONTH);i++){
						lastMonth.set(Calendar.DAY_OF_MONTH, i);
						keyList.add(sdf.format(lastMonth.getTime()).substring(0,10)+"");
						valueList.add(i+"");
					}
					int count=endCal.get(Calendar.DAY_OF_MONTH);
					for(int i=1;i<=count;i++){
						endCal.set(Calendar.DAY_OF_MONTH, i);
						keyList.add(sdf.format(endCal.getTime()).substring(0,10)+"");
						valueList.add(i+"");
					}
				}
				break;
			}
			case 2: {// 周
				// Within one year, the keys are the plain week numbers from the start week to the
				// current week, labelled "第n周"; the date text built into value is never stored.
				if(startCal.get(Calendar.WEEK_OF_YEAR)<endCal.get(Calendar.WEEK_OF_YEAR)){
					for(int i=startCal.get(Calendar.WEEK_OF_YEAR);i<=endCal.get(Calendar.WEEK_OF_YEAR);i++){
						String value="";
						startCal.set(Calendar.DAY_OF_WEEK, 2);
						value=startCal.get(Calendar.MONTH)+1+"月"+startCal.get(Calendar.DAY_OF_MONTH)+"日";
						startCal.set(Calendar.DAY_OF_WEEK, 1);
						value=value+"-"+(startCal.get(Calendar.MONTH)+1)+"月"+startCal.get(Calendar.DAY_OF_MONTH)+"日";
						keyList.add(i+"");
						valueList.add("第"+i+"周");
					}
				}else{
					Calendar lastYear=Calendar.getInstance();
					lastYear.add(Calendar.YEAR, -1);
					// Across a year change, this finds the last week number of the previous year;
					// if December 31 already counts as week 1, stepping back seven days gives the
					// real last week.
					lastYear.set(Calendar.DAY_OF_YEAR, lastYear.getActualMaximum(Calendar.DAY_OF_YEAR));
					int lastWeekOfLastYear=lastYear.get(Calendar.WEEK_OF_YEAR);
					if(lastWeekOfLastYear==1){
						lastYear.add(Calendar.DATE, -7);
						lastWeekOfLastYear=lastYear.get(Calendar.WEEK_OF_YEAR);
					}
					for(int i=startCal.get(Calendar.WEEK_OF_YEAR);i<=lastWeekOfLastYear;i++){
						String value="";
						startCal.set(Calendar.WEEK_OF_YEAR, i);
						startCal.set(Calendar.DAY_OF_WEEK, 2);
						value=startCal.get(Calendar.MONTH)+1+"月"+startCal.get(Calendar.DAY_OF_MONTH)+"日";
						startCal.set(Calendar.DAY_OF_WEEK, 1);
						value=value+"-"+(startCal.get(Calendar.MONTH)+1)+"月"+startCal.get(Calendar.DAY_OF_MONTH)+"日";
						keyList.add(i+"");
						valueList.add("第"+i+"周");
					}
					for(int i=1;i<=endCal.get(Calendar.WEEK_OF_YEAR);i++){
						String value="";
						endCal.set(Calendar.DAY_OF_WEEK, 2);
						value=endCal.get(Calendar.MONTH)+1+"月"+endCal.get(Calendar.DAY_OF_MONTH)+"日";
						endCal.set(Calendar.DAY_OF_WEEK, 1);
						value=value+"-"+(endCal.get(Calendar.MONTH)+1)+"月"+endCal.get(Calendar.DAY_OF_MONTH)+"日";
						keyList.add(i+"");
						valueList.add("第"+i+"周");
					}
				}
				break;
			}
			case 3: {// 月
				// Within one year the months run from the start month to the current month;
				// otherwise July to December of last year come first, then January to the current
				// month.
				if(startCal.get(Calendar.YEAR)==endCal.get(Calendar.YEAR)){
					for(int i=startCal.get(Calendar.MONTH)+1;i<=endCal.get(Calendar.MONTH)+1;i++){
						keyList.add(i+"");
						valueList.add(i+"月");
					}
				}else{
					for(int i=7;i<=12;i++){
						keyList.add(i+"");
						valueList.add(i+"月");
					}
					for(int i=1;i<=endCal.get(Calendar.MONTH)+1;i++){
						keyList.add(i+"");
						valueList.add(i+"月");
					}
				}
				break;
			}
			case 4: {// 季度,上年四个季度及本年已到的季度
				for (int i = 1; i<= 4; i++) {
					// All four quarters of the start year are listed, keyed "year-q" to match the
					// SQL's concat(year,'-',quarter).
					keyList.add(startCal.get(Calendar.YEAR) + "-" + i);
					valueList.add(startCal.get(Calendar.YEAR) + "年" + i + "季");
				}
				int thisMonth=endCal.get(Calendar.MONTH)+1;
				// The current quarter is the month divided by 3, rounded up: month 5 gives 2,
				// month 6 gives 2, month 7 gives 3.
				int thisJi=(thisMonth)%3==0?thisMonth/3:(thisMonth/3+1);
				for (int i = 1; i<= thisJi; i++) {
					keyList.add(endCal.get(Calendar.YEAR) + "-" + i);
					valueList.add(endCal.get(Calendar.YEAR) + "年" + i + "季");
				}
				break;
			}
			case 5: {// 年
				// One key per year from the start year through this year, ten in all when the
				// start comes from getDateSpan.
				for(int i=startCal.get(Calendar.YEAR);i<=endCal.get(Calendar.YEAR);i++){
					keyList.add(i+"");
					valueList.add(i+"年");
				}
			break;
			}
		}
		Map<String,List<String>> xScale=new HashMap<String, List<String>>();
		xScale.put("key", keyList);
		xScale.put("value", valueList);
		return xScale;
	}
	
	/**
	 * 折线图
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "statChart1.ehtm")
	public String statChart1(HttpServletRequest request,HttpServletResponse response) {
		// Renders a line chart from values passed in the request; a missing max is treated as "0",
		// and max is rounded up the same way as the chart helpers, so 7 becomes 8 and 0 becomes 4.
		String name=request.getParameter("name");
		String num=request.getParameter("num");
		String max=request.getParameter("max")==null?"0":request.getParameter("max");
		String count=request.getParameter("count");
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", String.valueOf(Integer.parseInt(max)+(4-Integer.parseInt(max)%4)));
		request.setAttribute("count", count);
		// 数值全为0时不显示
		String piestr=num.replaceAll("0| |,", "");
		// Stripping every '0', space and comma leaves nothing only when every value is zero, and
		// then isshow is set to "0"; "10,0" still leaves "1". num must be present.
		if(piestr==null || "".equals(piestr)){
			request.setAttribute("isshow", "0");
		}
		
		//前台显示表中数值
		String nameList = request.getParameter("nameList");
		// nameList and numList become arrays for a value table, and a missing parameter gives an
		// empty array.
		String numList = request.getParameter("numList");
		String[] namel = nameList==null?new String[]{}:nameList.split(",") ;
		String[] numl =numList==null?new String[]{}:numList.split(",") ;
		request.setAttribute("nameList", namel);
		request.setAttribute("numList", numl);
		
		return baseurl + "statChart1";
	}
	
	/**
	 * 柱状图
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "statChart2.ehtm")
	public String statChart2(HttpServletRequest request,HttpServletResponse response) {
		// Bar chart version of statChart1(); here max must be present and numeric, and it is
		// rounded up to the next multiple of 4 in the same way.
		String name=request.getParameter("name");
		String num=request.getParameter("num");
		String max=request.getParameter("max");
		String count=request.getParameter("count");
		max=String.valueOf(Integer.parseInt(max)+(4-Integer.parseInt(max)%4));
		// 数值全为0时不显示
		String piestr=num.replaceAll("0| |,", "");
		if(piestr==null || "".equals(piestr)){
			request.setAttribute("isshow", "0");
		}
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
		return baseurl + "statChart2";
	}
	
	/**
	 * 饼状图
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "statChart3.ehtm")
	public String statChart3(HttpServletRequest request,HttpServletResponse response) {
		// Pie chart page: every value is passed through unchanged, with no rounding and no
		// all-zero check.
		String name=request.getParameter("name");
		String num=request.getParameter("num");
		String max=request.getParameter("max");
		String count=request.getParameter("count");
		request.setAttribute("name", name);
		request.setAttribute("num", num);
		request.setAttribute("max", max);
		request.setAttribute("count", count);
		return baseurl + "statChart3";
	}
	
	/**
	 * 客戶池中客户选择完跳转到原页面
	 * @param perform
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl + "clientchoose.ehtm")
	public String clientchoose(@ModelAttribute("perform") PersonBean perform,
			HttpServletRequest request, ModelMap model) {
		// Runs the first SQL string that getPersonBaseQuerySql builds for the person query
		// "cmv_p_query" and lists the clients it finds; pro_tid is passed through so the page can
		// return the chosen client to the caller.
		String pro_tid = request.getParameter("pro_tid");
		List<ClientBean> lcb=new ArrayList<ClientBean>();
		try {
			lcb=udao.getListBySql(clientDaoImpl.getPersonBaseQuerySql(perform, request,
					new ClientTypeBean("个人综合客户维护", "cmv_p_query"), model)[0], ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("lcb", lcb);
		request.setAttribute("pro_tid", pro_tid);
		return baseurl + "clientchoose";
	}
	/**
	 * js提示框
	 * 
	 * @param request
	 * @param response
	 * @param message
	 * @param url
	 * @param charStr
	 * @throws Exception
	 */
	private void showMessage(HttpServletRequest request,HttpServletResponse response, String message, String url,String charStr) throws Exception {
		// The default charset is gbk; the same value is applied to request decoding, the response
		// encoding, the content type and the meta tag.
		if (charStr == null || "".equals(charStr)) {
			charStr = "gbk";
		}
		request.setCharacterEncoding(charStr);
		response.setCharacterEncoding(charStr);
		response.setContentType("text/html; charset=" + charStr);
		PrintWriter out = response.getWriter();
		out.println("<HTML>");
		out.println("<head>");
		out.println("<meta http-equiv=\"content-type\" content=\"text/html; charset="+ charStr + "\" />");
		out.println("<script>");
		// alert returns undefined, which is falsy, so the else branch runs once the dialog closes:
		// it goes to url when one is given, otherwise back one history entry.
		out.println("if(alert('" + message + "')){}else{");
		if(url!=null&&!"".equals(url)){
			out.println("window.location.href='"+url+"';");
		}else{
			out.println("window.history.go(-1);");
		}
		out.println("}");
		out.println("</script>");
		out.println("</head>");
		out.println("</HTML>");
		out.flush();
		// Closing the writer ends the response, so a caller must not write anything more after
		// this.
		out.close();
	}

	/**
	 * 转义SQL字符串字面量中的引号和反斜杠
	 */
	private static String escapeSqlLiteral(String value) {
		// Backslashes are doubled and single quotes doubled, so a quote inside the value cannot
		// end the surrounding '...' literal: a'b\ becomes a''b\\. A null input returns null.
		return value == null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
}
