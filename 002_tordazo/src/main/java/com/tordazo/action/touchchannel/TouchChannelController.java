/*
 * Serves the contact-channel pages: a channel tree on the left, one searchable, paged list per
 * channel type on the right (phone, email, SMS, IM, WeChat, QQ), single-record detail views, and
 * two endpoints that answer page scripts. Most handlers build SQL text from request values and run
 * it through the shared IUtilsDao; free-text values pass through escapeSql before concatenation,
 * and numeric ids are checked against a digits-only pattern. The only write is insertctidb, which
 * hands a filled TouchChannelBean to TouchChannelDao. Query failures are printed and the view is
 * still returned, so pages render with empty results instead of an error.
 */
package com.tordazo.action.touchchannel;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.touchchannel.TouchChannelBean;
import com.tordazo.bean.touchchannel.TouchChannelTreeBean;
import com.tordazo.cdao.touchchannel.TouchChannelDao;
import com.tordazo.dao.IUtilsDao;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 呼叫接触渠道
 *
 */
@Controller
public class TouchChannelController {

	/**
	 * Prefix for both the request mappings and the returned view names, so each handler's URL and
	 * its view share one folder.
	 */
	private final String baseurl = "/module/touchchannel/";
	
	/**
	 * Generic SQL helper used for every read here: lists, single beans, scalar counts and paged
	 * lists.
	 */
	@Autowired
	private IUtilsDao udao;
	
	/**
	 * Used only by insertctidb to store a new contact record.
	 */
	@Autowired
	private TouchChannelDao touchChannelDao;
	
	//转义单引号和反斜杠，防止拼接SQL时被注入
	private static String escapeSql(String value){
		if(value == null){
			return null;
		}
		// Backslashes are doubled and single quotes doubled, so O'Brien becomes O''Brien and a\b
		// becomes a\\b; null passes through so callers can keep their own null checks.
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	@RequestMapping(baseurl+"TouchChannelIndex.ehtm")
	public String touchchannelIndex(HttpServletRequest request){
		// Frame page only; it loads no data.
		return baseurl+"TouchChannelIndex";
	}
	
	@RequestMapping(baseurl+"TouchChannelLeft.ehtm")
	public String touchchannelleft(HttpServletRequest request){
		
		// No WHERE clause: every tree row is loaded and the view arranges them by id and pid.
		String sql = "select id,pid,name,sort_id,sign,channel_type,channel_class,url from tot_touchquetree ";
		List<TouchChannelTreeBean> vtreeList = new ArrayList<TouchChannelTreeBean>();
		try {
			// If the query throws, vtreeList stays the empty list created above, so the view still
			// gets a non-null list.
			vtreeList = udao.getListBySql(sql, TouchChannelTreeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("vtreeList", vtreeList);
		return baseurl+"TouchChannelLeft";
	}
	
	/**
	 * 插入接触渠道表
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(baseurl+"insertctidb.ehtm")
	public void insertctidb(HttpServletRequest request,HttpServletResponse response,ModelMap model){
		
		// Copies eight request parameters into a bean and stores it; nothing is written to the
		// response, so the caller gets an empty body.
		TouchChannelBean formBean = new TouchChannelBean();
		String channel_class = request.getParameter("channelclass");
		String callid = request.getParameter("callid");
		String phone = request.getParameter("phone");			//主叫号码|被叫号码|email地址|即时通讯QQ/MSN号码
		String coming_starttime = request.getParameter("coming_starttime");
		String coming_endtime = request.getParameter("coming_endtime");
		String tel_timelen = request.getParameter("tel_timelen");
		String tel_recpath = request.getParameter("tel_recpath");
		String manager_word_id = request.getParameter("manager_word_id");
		
		formBean.setChannel_class(channel_class);
		formBean.setCallid(callid);
		// The phone parameter always lands in tel_ain, whatever channelclass says, so for email or
		// IM channels that column holds the address or account instead.
		formBean.setTel_ain(phone);
		formBean.setComing_starttime(coming_starttime);
		formBean.setComing_endtime(coming_endtime);
		formBean.setTel_timelen(tel_timelen);
		formBean.setTel_recpath(tel_recpath);
		formBean.setManager_word_id(manager_word_id);
		touchChannelDao.insert_cti_db(formBean);
	}
	
	
	
	
	/**
	 * 得到电话号码，邮箱，QQ, 微博，微信所对应的客户数量，
	 * 唯一时同时返回客户id，否则客户id为空
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(baseurl+"getcustomernum.ehtm")
	public void getcustomernum(HttpServletRequest request,HttpServletResponse response,ModelMap model){
		
		// channelclass picks which customer column is searched; channelclassstr is the value to
		// look for and is escaped because it is placed inside quotes.
		String channel_class = request.getParameter("channelclass");
		String channel_class_str = escapeSql(request.getParameter("channelclassstr"));
		
		boolean flag = false;
		String sql = "";
		// Stays 0 when the class is missing, unknown or the count query fails, and the reply then
		// reports zero customers.
		int customer_num = 0;  
		String customerid = "";  //客户id
		
		
		// Classes 1, 2, 6 and 7 all search telephone, 4 and 5 search email, 11 msn, and 12, 8, 9
		// and 10 search qq; any other value leaves flag false and no query runs.
		if(channel_class != null && !"".equals(channel_class)){
			//电话
			if(channel_class.equals("1") || channel_class.equals("2")){
				sql = "SELECT count(cid) as customer_num FROM cmt_client_expend where telephone='"+channel_class_str+"'";
				flag = true;
			}
			//手机
			if(channel_class.equals("6") || channel_class.equals("7")){
				sql = "SELECT count(cid) as customer_num FROM cmt_client_expend where telephone='"+channel_class_str+"'";
				flag = true;
			}
			//email
			if(channel_class.equals("4") || channel_class.equals("5")){
				sql = "SELECT count(cid) as customer_num FROM cmt_client_expend where email='"+channel_class_str+"'";
				flag = true;
			}
			//qq
			if(channel_class.equals("12")){
				sql = "SELECT count(cid) as customer_num FROM cmt_client_expend where qq='"+channel_class_str+"'";
				flag = true;
			}
			
			//msn
			if(channel_class.equals("11")){
				sql = "SELECT count(cid) as customer_num FROM cmt_client_expend where msn='"+channel_class_str+"'";
				flag = true;
			}
			//微信、微博(即时通讯工作只有qq和msn)
			if(channel_class.equals("8") || channel_class.equals("9") || channel_class.equals("10")){
				sql = "SELECT count(cid) as customer_num FROM cmt_client_expend where qq='"+channel_class_str+"'";
				flag = true;
			}
		}
		
		if(flag){
			try {
				// First pass counts matching customers; a second query only follows when the count
				// is exactly 1.
				customer_num = udao.queryFoInt(sql);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	
		// Example: a telephone value shared by three customers gives num 3 and customerid "";
		// exactly one match triggers the lookup below and returns that cid. Reaching this block
		// means flag was set, so channel_class is not null here.
		if(customer_num == 1){ 
			//电话
			if(channel_class.equals("1") || channel_class.equals("2")){
				// The cid column is aliased as customer_num; queryFoString reads the single value
				// back as text.
				sql = "SELECT cid as customer_num FROM cmt_client_expend where telephone='"+channel_class_str+"' limit 1";
			}
			//手机
			if(channel_class.equals("6") || channel_class.equals("7")){
				sql = "SELECT cid as customer_num FROM cmt_client_expend where telephone='"+channel_class_str+"' limit 1";
			}
			//email
			if(channel_class.equals("4") || channel_class.equals("5")){
				sql = "SELECT cid as customer_num FROM cmt_client_expend where email='"+channel_class_str+"' limit 1";
				flag = true;
			}
			//qq
			if(channel_class.equals("12")){
				sql = "SELECT cid as customer_num FROM cmt_client_expend where qq='"+channel_class_str+"'  limit 1";
				flag = true;
			}
			//msn
			if(channel_class.equals("11")){
				sql = "SELECT  cid as customer_num FROM cmt_client_expend where msn='"+channel_class_str+"'   limit 1";
				flag = true;
			}
			//微信、微博(即时通讯工作只有qq和msn)
			if(channel_class.equals("8") || channel_class.equals("9") || channel_class.equals("10")){
				sql = "SELECT cid as customer_num FROM cmt_client_expend where qq='"+channel_class_str+"' limit 1";
				flag = true;
			}
			
			// Unlike the count query this call sits outside a try block, so any exception it
			// throws leaves the method before the reply is written.
			customerid = udao.queryFoString(sql);
		}
		
		// The reply is a one-element JSON array, for example [{"num":1,"customerid":"42"}], which
		// page scripts read as the first element.
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
		
		try {
			PrintWriter out = response.getWriter();
			jsonObject.put("num", customer_num);
			jsonObject.put("customerid", customerid);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	
	}
	
	/**
	 * 电话号码返回的list
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"touchtelcostomerlist.ehtm")
	public String touchtelcostomerlist(HttpServletRequest request){
		
		// phone is escaped because it is placed inside quotes; channel_class is only compared
		// against "1" and "2" and never enters the SQL.
		String phone = escapeSql(request.getParameter("phone"));
		String channel_class = request.getParameter("channel_class");
		List<TouchChannelBean> list = new ArrayList<TouchChannelBean>();
		
		String sql = "";
		
		// Class 1 joins on the callee column tel_dnis; the left join keeps a customer whose number
		// has no touch record, with b.id and b.channel_class null.
		if(channel_class != null && "1".equals(channel_class)){
			 sql = "select "
				+" a.cid,a.telephone,a.cname,b.id,b.channel_class "
				+" from "
				+"  cmt_client_expend a "
				+"  left  join "
				+" tot_touchque_tel  b "
				+"    on "
				+"  a.telephone=b.tel_dnis "
				+" where a.telephone='"+phone+"' ";
		}
		// Class 2 joins on the caller column tel_ain. Any other class leaves sql empty, and
		// whatever the DAO does with empty text, a failure is caught below and the list stays
		// empty.
		if(channel_class != null && "2".equals(channel_class)){
			sql = "select "
				+" a.cid,a.telephone,a.cname,b.id,b.channel_class "
				+" from "
				+"  cmt_client_expend a "
				+"  left  join "
				+" tot_touchque_tel  b "
				+"    on "
				+"  a.telephone=b.tel_ain "
				+" where a.telephone='"+phone+"' ";
		}
		
		try {
			list = udao.getListBySql(sql, TouchChannelBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		request.setAttribute("list", list);
		
		return baseurl+"TouchTelCostomerList";
	}
	
	@RequestMapping(baseurl+"TouchChannelRightTel.ehtm")
	public String touchchannelright(HttpServletRequest request,@ModelAttribute("formBean") TouchChannelBean formBean,ModelMap model){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			
			// The implicit join with the tree table supplies the channel name shown as
			// channel_class_name; every filter below is appended after it with AND.
			String str = " where a.channel_class = b.channel_class ";
			
			//tel_ain 模糊查询
			if(formBean.getTel_ain() != null && !"".equals(formBean.getTel_ain())){
				// Caller and callee numbers use substring matching, so 138 finds any number
				// containing 138.
				str += " and a.tel_ain like '%"+escapeSql(formBean.getTel_ain())+"%'";
			}
			//tel_dnis 模糊查询
			if(formBean.getTel_dnis() != null && !"".equals(formBean.getTel_dnis())){
				str += " and a.tel_dnis like '%"+escapeSql(formBean.getTel_dnis())+"%'";
			}
			if(formBean.getChannel_class() != null && !"".equals(formBean.getChannel_class())){
				str += " and a.channel_class = '"+escapeSql(formBean.getChannel_class())+"'";
			}
			
			if(formBean.getStime() != null && !"".equals(formBean.getStime())){
				// The form sends a day; appending 00:00:00 here and 23:59:59 on the end date makes
				// both bounds inclusive whole days, and an end date alone leaves the start open.
				str += " and a.creattime>=date_format('"+escapeSql(formBean.getStime())+" 00:00:00','%Y-%m-%d %H:%i:%S') ";
			}
			
			if(formBean.getEtime() != null && !"".equals(formBean.getEtime())){
				str += " and a.creattime<=date_format('"+escapeSql(formBean.getEtime())+" 23:59:59','%Y-%m-%d %H:%i:%S')";
			}
			
			String sql = "select a.id,b.name as channel_class_name,a.channel_class,a.user_name,a.cname,a.tel_ain,a.tel_dnis,a.tel_timelen,a.tel_recid,a.tel_recpath,a.creattime,a.manager_word_id  from tot_touchque_tel a, tot_touchquetree b "+str;
			
			// The DAO receives the page, the SQL, the bean class to map rows into, the column name
			// id and the flag true; the page is never put on the model here, so the view reaches
			// the results only through whatever the DAO or PageBean attach to the request.
			udao.addListToPage(page, sql,TouchChannelBean.class,"id",true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// Returning the bound formBean keeps the search fields filled in when the page reloads,
		// including after a caught failure.
		model.addAttribute("formBean", formBean);
		return baseurl+"TouchChannelRightTel";
	}
	
	@RequestMapping(baseurl+"TouchChannelRightEmail.ehtm")
	public String touchchannelrightemail(HttpServletRequest request,@ModelAttribute("formBean") TouchChannelBean formBean,ModelMap model){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			
			String str = " where a.channel_class = b.channel_class ";
			
			if(formBean.getMail_send_address() != null && !"".equals(formBean.getMail_send_address())){
				str += " and a.mail_send_address like '%"+escapeSql(formBean.getMail_send_address())+"%'";
			}
			
			if(formBean.getMail_receive_address() != null && !"".equals(formBean.getMail_receive_address())){
				str += " and a.mail_receive_address like '%"+escapeSql(formBean.getMail_receive_address())+"%'";
			}
			
			if(formBean.getChannel_class() != null && !"".equals(formBean.getChannel_class())){
				str += " and a.channel_class = '"+escapeSql(formBean.getChannel_class())+"'";
			}
			
			if(formBean.getStime() != null && !"".equals(formBean.getStime())){
				str += " and a.creattime>=date_format('"+escapeSql(formBean.getStime())+" 00:00:00','%Y-%m-%d %H:%i:%S') ";
			}
			
			if(formBean.getEtime() != null && !"".equals(formBean.getEtime())){
				str += " and a.creattime<=date_format('"+escapeSql(formBean.getEtime())+" 23:59:59','%Y-%m-%d %H:%i:%S')";
			}
			
			String sql = "select a.id,b.name as channel_class_name,a.channel_class,a.user_name,a.cname,a.mail_send_address,a.mail_receive_address,a.mail_title,a.content,a.creattime,a.manager_word_id from tot_touchque_email a, tot_touchquetree b "+str;
			
			udao.addListToPage(page, sql,TouchChannelBean.class,"id",true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		model.addAttribute("formBean", formBean);
		return baseurl+"TouchChannelRightEmail";
	}
	
	@RequestMapping(baseurl+"TouchChannelRightMsg.ehtm")
	public String touchchannelrightmsg(HttpServletRequest request,@ModelAttribute("formBean") TouchChannelBean formBean,ModelMap model){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			
			String str = " where a.channel_class = b.channel_class";
			
			if(formBean.getPhonenum() != null && !"".equals(formBean.getPhonenum())){
				str += " and a.phonenum like '%"+escapeSql(formBean.getPhonenum())+"%'";
			}
			
			if(formBean.getContent() != null && !"".equals(formBean.getContent())){
				str += " and a.content like '%"+escapeSql(formBean.getContent())+"%'";
			}
			
			if(formBean.getChannel_class() != null && !"".equals(formBean.getChannel_class())){
				str += " and a.channel_class = '"+escapeSql(formBean.getChannel_class())+"'";
			}
			
			if(formBean.getStime() != null && !"".equals(formBean.getStime())){
				str += " and a.creattime>=date_format('"+escapeSql(formBean.getStime())+" 00:00:00','%Y-%m-%d %H:%i:%S') ";
			}
			
			if(formBean.getEtime() != null && !"".equals(formBean.getEtime())){
				str += " and a.creattime<=date_format('"+escapeSql(formBean.getEtime())+" 23:59:59','%Y-%m-%d %H:%i:%S')";
			}
			
			String sql = "select a.id,b.name as channel_class_name,a.channel_class,a.phonenum,a.content,a.creattime from tot_touchque_msg a , tot_touchquetree b "+str;
			
			udao.addListToPage(page, sql,TouchChannelBean.class,"id",true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		String channel = formBean.getChannel_class();
		
		
		// Channel 6 labels the column as the sending phone and 7 as the receiving phone; an empty
		// channel gets the generic label, and any other non-empty value sets no label at all.
		if(channel != null && !"".equals(channel)){
			if("6".equals(channel)){
				request.setAttribute("phonetitle", "发送手机");
			}
			if("7".equals(channel)){
				request.setAttribute("phonetitle", "接收手机");
			}
		}else{
			request.setAttribute("phonetitle", "手机");
		}
		
		model.addAttribute("formBean", formBean);
		return baseurl+"TouchChannelRightMsg";
	}
	
	@RequestMapping(baseurl+"TouchChannelRightIm.ehtm")
	public String touchchannelrightim(HttpServletRequest request,@ModelAttribute("formBean") TouchChannelBean formBean,ModelMap model){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			
			String str = " where a.channel_class = b.channel_class";
			
			if(formBean.getImid() != null && !"".equals(formBean.getImid())){
				str += " and a.imid like '%"+escapeSql(formBean.getImid())+"%'";
			}
			
			if(formBean.getContent() != null && !"".equals(formBean.getContent())){
				str += " and a.content like '%"+escapeSql(formBean.getContent())+"%'";
			}
			
			if(formBean.getChannel_class() != null && !"".equals(formBean.getChannel_class())){
				str += " and a.channel_class = '"+escapeSql(formBean.getChannel_class())+"'";
			}
			
			if(formBean.getStime() != null && !"".equals(formBean.getStime())){
				str += " and a.creattime>=date_format('"+escapeSql(formBean.getStime())+" 00:00:00','%Y-%m-%d %H:%i:%S') ";
			}
			
			if(formBean.getEtime() != null && !"".equals(formBean.getEtime())){
				str += " and a.creattime<=date_format('"+escapeSql(formBean.getEtime())+" 23:59:59','%Y-%m-%d %H:%i:%S')";
			}
			
			String sql = "select a.id,b.name as channel_class_name,a.webie,a.ipaddress,a.channel_class,a.imid,a.content,a.creattime,a.manager_word_id from tot_touchque_im a , tot_touchquetree b "+str;
			
			udao.addListToPage(page, sql,TouchChannelBean.class,"id",true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		model.addAttribute("formBean", formBean);
		return baseurl+"TouchChannelRightIm";
	}
	
	@RequestMapping(baseurl+"TouchChannelRightWechar.ehtm")
	public String touchchannelrightwechar(HttpServletRequest request,@ModelAttribute("formBean") TouchChannelBean formBean,ModelMap model){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			
			// 1=1 gives a WHERE clause that is always true, so each optional filter can be
			// appended with AND whether or not an earlier one was added.
			String str = " where 1=1 ";
			
			if(formBean.getWechat() != null && !"".equals(formBean.getWechat())){
				str += " and a.wechat like '%"+escapeSql(formBean.getWechat())+"%'";
			}
			
			if(formBean.getContent() != null && !"".equals(formBean.getContent())){
				str += " and a.content like '%"+escapeSql(formBean.getContent())+"%'";
			}
			
			if(formBean.getChannel_class() != null && !"".equals(formBean.getChannel_class())){
				str += " and a.channel_class = '"+escapeSql(formBean.getChannel_class())+"'";
			}
			
			if(formBean.getStime() != null && !"".equals(formBean.getStime())){
				str += " and a.creattime>=date_format('"+escapeSql(formBean.getStime())+" 00:00:00','%Y-%m-%d %H:%i:%S') ";
			}
			
			if(formBean.getEtime() != null && !"".equals(formBean.getEtime())){
				str += " and a.creattime<=date_format('"+escapeSql(formBean.getEtime())+" 23:59:59','%Y-%m-%d %H:%i:%S')";
			}
			
			String sql = "select a.id,a.wechat,a.channel_class,a.drea,a.sex,a.content,a.creattime,a.manager_word_id from tot_touchque_wec a "+str;
			
			udao.addListToPage(page, sql,TouchChannelBean.class,"id",true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		model.addAttribute("formBean", formBean);
		return baseurl+"TouchChannelRightWechar";
	}
	
	@RequestMapping(baseurl+"TouchChannelRightQq.ehtm")
	public String touchchannelrightqq(HttpServletRequest request,@ModelAttribute("formBean") TouchChannelBean formBean,ModelMap model){
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			
			
			String str = " where 1=1 ";
			
			if(formBean.getQq() != null && !"".equals(formBean.getQq())){
				str += " and a.qq like '%"+escapeSql(formBean.getQq())+"%'";
			}
			
			if(formBean.getContent() != null && !"".equals(formBean.getContent())){
				str += " and a.content like '%"+escapeSql(formBean.getContent())+"%'";
			}
			
			if(formBean.getChannel_class() != null && !"".equals(formBean.getChannel_class())){
				str += " and a.channel_class = '"+escapeSql(formBean.getChannel_class())+"'";
			}
			
			if(formBean.getStime() != null && !"".equals(formBean.getStime())){
				str += " and a.creattime>=date_format('"+escapeSql(formBean.getStime())+" 00:00:00','%Y-%m-%d %H:%i:%S') ";
			}
			
			if(formBean.getEtime() != null && !"".equals(formBean.getEtime())){
				str += " and a.creattime<=date_format('"+escapeSql(formBean.getEtime())+" 23:59:59','%Y-%m-%d %H:%i:%S')";
			}
			
			String sql = "select a.id,a.channel_class,a.qq,a.content,a.creattime from tot_touchque_qq a  "+str;
			
			udao.addListToPage(page, sql,TouchChannelBean.class,"id",true);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		model.addAttribute("formBean", formBean);
		return baseurl+"TouchChannelRightQq";
	}
	
	//录音播放
	@RequestMapping(baseurl+"tel_record.ehtm")
	public String tel_record(HttpServletRequest request){
		 
		// filepath is expected as three semicolon-separated parts, the third being key=value; only
		// that value is passed to the player view.
		String filestr = request.getParameter("filepath");
		String[] filestr_s = filestr.split(";");
		String filenamestr = "";
		// Example: a;b;file=rec01.wav yields rec01.wav. A different part count or a third part
		// without exactly one = leaves filenamestr empty.
		if(filestr_s.length == 3){
			String[] filepath = filestr_s[2].split("=");
			if(filepath.length == 2){
				filenamestr = filepath[1];
			}
		}
		
		request.setAttribute("filenamestr", filenamestr);
		
		return baseurl+"Tel_record";
	}
	
	
	//mail 记录
	@RequestMapping(baseurl+"record_email.ehtm")
	public  String record_email(HttpServletRequest request,ModelMap model){
		
		String sql = "";
		String id = request.getParameter("id");
		TouchChannelBean touchChannelBean = new TouchChannelBean();
		// The digits-only check on id is what allows it to be concatenated unquoted; a missing or
		// non-numeric id skips the query and the view gets an empty bean.
		if(id != null && id != "" && id.matches("\\d+")){
			sql = "SELECT id,mail_send_address,creattime,mail_receive_address,mail_title,content FROM tot_touchque_email WHERE id="+id;
			
			try {
				touchChannelBean = (TouchChannelBean) udao.getBeanBySql(sql, TouchChannelBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		model.addAttribute("formBean", touchChannelBean);
		
		return baseurl+"Record_email";
	}
	
	//im 记录
	@RequestMapping(baseurl+"record_im.ehtm")
	public String record_im(HttpServletRequest request,ModelMap model){
		
		String sql = "";
		String id = request.getParameter("id");
		TouchChannelBean touchChannelBean = new TouchChannelBean();
		if(id != null && id !="" && id.matches("\\d+")){
			sql = "SELECT id,imid,webie,ipaddress,creattime,content FROM tot_touchque_im  WHERE id="+id;
			try {
				// Loads one IM record for its detail view; the digits-only id check and the
				// empty-bean result for a bad id work as in record_email.
				touchChannelBean = (TouchChannelBean) udao.getBeanBySql(sql, TouchChannelBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		model.addAttribute("formBean", touchChannelBean);
		
		return baseurl+"Record_im";
	}
	
	@RequestMapping(baseurl+"record_webchar.ehtm")
	public String record_webchar(HttpServletRequest request,ModelMap model){
		
		String sql = "";
		String id = request.getParameter("id");
		TouchChannelBean touchChannelBean = new TouchChannelBean();
		if(id != null && id != "" && id.matches("\\d+")){
			sql = "SELECT id,wechat,drea,sex,creattime,content FROM tot_touchque_wec   WHERE id="+id;
			try {
				touchChannelBean = (TouchChannelBean) udao.getBeanBySql(sql, TouchChannelBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		model.addAttribute("formBean", touchChannelBean);
		
		return baseurl+"Record_webchar";
	}
	
	@RequestMapping(baseurl+"record_qq.ehtm")
	public String record_qq(HttpServletRequest request,ModelMap model){
		
		String sql = "";
		String id = request.getParameter("id");
		TouchChannelBean touchChannelBean = new TouchChannelBean();
		if(id != null && id !="" && id.matches("\\d+")){
			sql = "SELECT id,qq,creattime,content FROM tot_touchque_qq  WHERE id="+id;
			try {
				touchChannelBean = (TouchChannelBean) udao.getBeanBySql(sql, TouchChannelBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		model.addAttribute("formBean", touchChannelBean);
		
		return baseurl+"Record_qq";
	}
	
	//消息记录
	@RequestMapping(baseurl+"record_msg.ehtm")
	public String record_msg(HttpServletRequest request,ModelMap model){
		
		String sql = "";
		String id = request.getParameter("id");
		TouchChannelBean touchChannelBean = new TouchChannelBean();
		if(id != null && id != "" && id.matches("\\d+")){
			sql = "SELECT  id,phonenum,creattime,content FROM tot_touchque_msg  WHERE id="+id;
			try {
				touchChannelBean = (TouchChannelBean) udao.getBeanBySql(sql, TouchChannelBean.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		model.addAttribute("formBean", touchChannelBean);
		return baseurl+"Record_msg";
	}
	
	
}
