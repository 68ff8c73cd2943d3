/*
 * Spring MVC controller for the WeChat-facing pages of a client database. It looks up clients by
 * WeChat id or by name and phone, binds and unbinds a WeChat id on a client row, checks staff
 * accounts, and serves knowledge-list and order pages. Client data comes from the main database
 * through sjt, while follower records come from a second database through jtwx. JSON endpoints
 * write a JSON array straight to the response, and page endpoints put attributes on the request
 * and return a view name under /weixin/.
 */
package com.tordazo.action.weixin;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.kntdatabase.KntQueBean;
import com.tordazo.bean.mobile.MoPageBean;
import com.tordazo.bean.weixin.WxClientBean;
import com.tordazo.cdao.mobile.MoClientDao;
import com.tordazo.cdao.mobile.MoLoginDao;
import com.tordazo.dao.IUtilsDao;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class WeixinController {
	/**
	 * Serves as both the URL prefix in every mapping and the prefix of every returned view name,
	 * so changing it moves routes and templates together.
	 */
	private final String baseurl = "/weixin/";
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Second JdbcTemplate, selected by the "jtwx" qualifier; only the wp_follow lookup uses it, so
	 * that table is read from a different data source than the client tables.
	 */
	@Autowired
	@Qualifier("jtwx")
	private JdbcTemplate jtwx;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private MoLoginDao mobileDao;
	@Autowired
	private MoClientDao clientDao;
	/**
	 * 加载客户自定义字段并进入客户信息页
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"clientinfo.ehtm")
	public String clientinfo(HttpServletRequest request) {
		request.getParameter("wxid");
		String wxaccount = request.getParameter("wxaccount");
		// The session caches a map from custom field name to display name; it is rebuilt only when
		// it is absent or empty, so edits to cmt_client_custom show up only in new sessions.
		TreeMap<String, String> clientQueryCustomMap = (TreeMap<String, String>) request
				.getSession().getAttribute("clientQueryCustomMap");
		if (clientQueryCustomMap == null || clientQueryCustomMap.size() == 0) {
			clientQueryCustomMap = new TreeMap<String, String>();
			List<SelectCodeBean> result = new ArrayList<SelectCodeBean>();
			try{
			result = udao.getListBySql(
					"select * from pmt_clientstate", SelectCodeBean.class);
			}catch(Exception e){
				e.printStackTrace();
			}
			List<CmtClientCustomBean> list = new ArrayList<CmtClientCustomBean>();
			Iterator it = result.iterator();
			try {
				// If this query throws, the error is printed and the session keeps whatever it
				// had, so the page still renders without custom labels.
				list = udao.getListBySql(
						"select * from cmt_client_custom ",
						CmtClientCustomBean.class);
				// 取出客户自定义字段的名称放到session中
				it = list.iterator();
				while (it.hasNext()) {
					CmtClientCustomBean ccbean = (CmtClientCustomBean) it.next();
					clientQueryCustomMap.put(ccbean.getField_name(), ccbean
							.getNow_cname());
				}

				request.getSession().removeAttribute("clientQueryCustomMap");
				request.getSession().setAttribute("clientQueryCustomMap",                                      
						clientQueryCustomMap);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
	
		// The page always receives an empty client bean, so the view starts from a blank form
		// rather than loaded data.
		ClientBean cbean= new ClientBean();
		
			request.setAttribute("cbean", cbean);
			request.setAttribute("wxaccount", wxaccount);
			return baseurl+"clientinfo";
	}

	@RequestMapping(baseurl+"checkClientId.ehtm")
	public void checkClientId(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		// Responds with a two-element JSON array: the client's fields plus a "flag" key, then the
		// follower record, or an empty object when no follower is found.
		response.setContentType("text/json;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		String wxid=request.getParameter("wxid");
		System.out.println("wxid:"+wxid);
		String cid="";
		ClientBean cbean=new ClientBean();
		WxClientBean wxbean=new WxClientBean();
		// Without a wxid both lookups are skipped, and the response is an object holding only
		// flag=false plus an empty object.
		if(wxid!=null && !"".equals(wxid)){
			String sql="select  a.cid,b.cname,b.telephone,b.theircompany,b.csex,"
					        + "starflag,retime,isshare,homephone,email,website,unitsrole,msn,phone,"
					        + "contect_state,cstatename1,check_date,chomeaddress,"
					        + " (case when abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d')))>180 then abs(datediff(date_format(curdate(),'01-%m-%d'), date_format(birthdate,'00-%m-%d'))) else abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d'))) end) birthdate,birthdate age,beizhu,"
					        + " (select real_name from pmt_user pm where pm.user_id=a.assign_agent ) appl_user_name "
					        + " from cmt_client a,cmt_client_expend b "
					        + " where a.cid=b.cid and a.wxid=? ";
			List<ClientBean> clients = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), wxid);
			// Only the first matching client is used; when none match, cbean is null, which the
			// flag check below treats as not found.
			cbean = clients.isEmpty() ? null : clients.get(0);
					try{
						// queryForObject throws when there is not exactly one row; the empty catch
						// leaves the empty bean created above in place, so the follower part
						// serializes as an empty object.
						wxbean=jtwx.queryForObject("select * from wp_follow where openid=?", ParameterizedBeanPropertyRowMapper.newInstance(WxClientBean.class), wxid);
					}catch(Exception e){}
		}
				boolean flag = false;
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				JSONObject wxFollowJson = new JSONObject();
				if (cbean!= null&&cbean.getCid()!=null && !"".equals(cbean.getCid())) {
					flag = true;
					// JSONObject(Object) turns the bean's getters into keys, so the JSON key names
					// follow the ClientBean property names.
					jsonObject=new JSONObject(cbean);
				}
				if(wxbean!= null&&wxbean.getId()!=null && !"".equals(wxbean.getId())){
					wxFollowJson=new JSONObject(wxbean);
				}
				try {
					PrintWriter out = response.getWriter();
					jsonObject.put("flag", flag);
					jsonArray.put(jsonObject);
					jsonArray.put(wxFollowJson);
					out.print(jsonArray.toString());
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
	/**
	 * 解除微信绑定
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(baseurl+"lostWx.ehtm")
	public void lostWx(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		response.setContentType("text/json;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		String cid = request.getParameter("cid");
		// Unbinding stores an empty string, not NULL, so a later lookup by wxid finds no row. A
		// missing cid matches no rows and yields flag=false.
		int count = sjt.update(
				"update cmt_client set wxid='' where cid=?",
				cid);
		boolean flag = false;
		// flag is true when at least one row changed; it says nothing about whether a WeChat id
		// was bound before.
		if (count > 0) {
			flag = true;
		}
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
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
	 * 根据用户姓名或者电话号码获取用户信息
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"selectClient.ehtm")
	public String selectClient(HttpServletRequest request) {
		String cname = request.getParameter("cname");
		String tel = request.getParameter("tel");
		String openid = request.getParameter("openid");
		String wxaccount = request.getParameter("wxaccount");
		String str = "";
		String countstr = "";
		List<Object> args = new ArrayList<Object>();
		// Each filter is added twice: str uses placeholders bound from args, and countstr inlines
		// the escaped text, because getMopagebean takes only a SQL string. The tel filter comes
		// before the cname filter so that args stays in the same order as the placeholders.
		if(tel!=null&&!"".equals(tel)){
			str+=" and telephone like ?";
			countstr+=" and telephone like '%"+escapeSqlLiteral(tel)+"%'";
			args.add("%"+tel+"%");
		}
		if(cname!=null&&!"".equals(cname)){
			str+=" and cname like ?";
			countstr+=" and cname like '%"+escapeSqlLiteral(cname)+"%'";
			args.add("%"+cname+"%");
		}
		String countsql = "select count(1) from cmt_client a,cmt_client_expend b where a.cid=b.cid  "+countstr;
		// The page bean is built from the total count and supplies the offset and size used in the
		// LIMIT clause below.
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		
		List<ClientBean> clientlist=new ArrayList<ClientBean>();
		try{
			String sql="select  a.cid,b.cname,b.telephone,b.theircompany,b.csex,"
					        + "starflag,retime,isshare,"
					        + " (case when abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d')))>180 then abs(datediff(date_format(curdate(),'01-%m-%d'), date_format(birthdate,'00-%m-%d'))) else abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d'))) end) birthdate"
					        + " from cmt_client a,cmt_client_expend b "
					        + " where a.cid=b.cid "+str+" "
					        + "limit " + bean.getStartpage()+ "," +bean.getEndpage();
			System.out.println(sql);
			// On failure the error is printed and the page shows an empty list, while the search
			// inputs are still echoed back.
			clientlist = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), args.toArray());
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("cname", cname);
		request.setAttribute("tel", tel);
		request.setAttribute("openid", openid);
		request.setAttribute("clientlist", clientlist);
		request.setAttribute("wxaccount", wxaccount);
		return baseurl+"selectClient";
	}
	/**
	 * 将微信号绑定到客户
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(baseurl+"editWx.ehtm")
	public void editWx(HttpServletRequest request,HttpServletResponse response, ModelMap model) {
		response.setContentType("text/json;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		String cid = request.getParameter("cid");
		String wxid = request.getParameter("wxid");
		// Overwrites any existing binding for this cid. A null wxid is bound as SQL NULL, and
		// nothing here stops the same wxid from being bound to several clients.
		int count = sjt.update(
				"update cmt_client set wxid=? where cid=?", wxid, cid);
		boolean flag = false;
		if (count > 0) {
			flag = true;
		}
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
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
	 * 判断crm用户是否存在
	 * 
	 * @param request
	 * @param response
	 * @param model
	 */
	@RequestMapping(baseurl+"checkCrmUser.ehtm")
	public void checkCrmUser(HttpServletRequest request,
			HttpServletResponse response, ModelMap model) {
		response.setContentType("text/json;charset=GBK");
		response.setHeader("Cache-Control", "no-cache");
		// The parameter name is read exactly as the page sends it. A blank value skips the query
		// and leaves count at 0, so flag=false.
		String workerAccouont = request.getParameter("workerAccouont");
		int count=0;
		if(workerAccouont!=null&&!"".equals(workerAccouont)){
			// Matches the given account against pmt_user.wxid; any count above zero means the
			// staff account exists.
			count = sjt.queryForInt("select count(1) from pmt_user where wxid=?",
					workerAccouont);
		}
		boolean flag = false;
		if (count > 0) {
			flag = true;
		}
		JSONArray jsonArray = new JSONArray();
		JSONObject jsonObject = new JSONObject();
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
	//微信客户端的知南列表
	@RequestMapping(baseurl+"wxKntList.ehtm")
	public String wxKntList(HttpServletRequest request){
		// The DAO reads its inputs from the request and puts the list on it; this method only
		// picks the view.
		clientDao.kntList(request);
		return baseurl+"wxKntList";
	}
	
	@RequestMapping(baseurl+"detail_knt.ehtm")
	public String detail_knt(HttpServletRequest request){
		String kntid=request.getParameter("kntid");
		// A missing or unknown kntid gives an empty result, so kntbean is null and the view must
		// handle that.
		List<KntQueBean> kntlist=sjt.query("select * from knt_zhinnan where id=?", ParameterizedBeanPropertyRowMapper.newInstance(KntQueBean.class), kntid);
		KntQueBean kntbean=kntlist.isEmpty() ? null : kntlist.get(0);
		request.setAttribute("kntbean", kntbean);
		return baseurl+"detail_knt";
	}
	
	@RequestMapping(baseurl+"wxOrderChange.ehtm")
	public String wxOrderChange(HttpServletRequest request){
		String wxaccount = request.getParameter("wxaccount");
		request.setAttribute("wxaccount", wxaccount);
		return baseurl+"wxOrderChange";
	}
	
	@RequestMapping(baseurl+"wxOrderList.ehtm")
	public String wxOrderList(HttpServletRequest request){
		// wxtype is set before orderList runs, so it is already on the request while the DAO
		// builds the list.
		request.setAttribute("wxtype", "1");
		String wxaccount = request.getParameter("wxaccount");
		clientDao.orderList(request);
		request.setAttribute("wxaccount", wxaccount);
		return baseurl+"wxOrderList";
	}

	/**
	 * Escapes only the characters that can end or alter a quoted MySQL literal. Backslashes are
	 * doubled first so the quote doubling adds none of its own; for example, O'Neil becomes
	 * O''Neil.
	 */
	private static String escapeSqlLiteral(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
