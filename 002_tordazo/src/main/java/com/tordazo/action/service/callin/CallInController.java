/*
 * Serves the inbound-call screens. callinIndex looks up the caller's telephone in
 * cmt_client_expend and sends the view either one matching client, a list of matches, or empty
 * defaults. clientdetail loads one client by cid. clientchoose runs a person query built by
 * IClientDao. setCallidSession stores the call id in the session. callinIndex and clientdetail
 * build their SQL here and pass string values through escapeSql first; every handler maps to
 * baseurl plus a name and renders under the same prefix.
 */
package com.tordazo.action.service.callin;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.FormatUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class CallInController {
	
	/**
	 * Prefix shared by every request mapping and every returned view name, so a handler at
	 * baseurl+"x.ehtm" renders baseurl+"x".
	 */
	private final String baseurl = "/module/service/callin/";
	
	@Autowired
	private IUtilsDao udao;
	
	@Autowired 
	private SimpleJdbcTemplate sjt;
	
	@Autowired
	private IClientDao clientDaoImpl;

	/**
	 * 转义SQL字符串字面量中的特殊字符
	 */
	private static String escapeSql(String value) {
		// A null passes through as null; clientdetail then concatenates it, so a missing cid is
		// compared against the text null.
		if (value == null) {
			return null;
		}
		// Doubles each backslash and each single quote, so O'Brien\x becomes O''Brien\\x inside
		// the quoted literal.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * 呼入页面
	 * */
	@RequestMapping(baseurl+"callinIndex.ehtm")
	public String callinIndex(HttpServletRequest request,ModelMap model){
		// Only a non-empty telephone triggers a lookup; otherwise the counts stay 0 and the empty
		// defaults below reach the view.
		String telephone = request.getParameter("telephone");
		System.out.println(telephone);
		String callid = FormatUtil.isNullString(request.getParameter("callid"), "");
			
		int clientcount = 0;
		int clistlength = 0;
		// Created up front so the view gets a bean and a list even when no lookup runs or the
		// count is 0.
		ClientBean cbean = new ClientBean();
		List<ClientBean> clist = new ArrayList<ClientBean>();
		
		/*
		 *   判断电话号码不为空
		 */
		if (telephone != null && !"".equals(telephone)) {
			String safeTelephone = escapeSql(telephone);
			
			//判断该电话号码是否存在
			clientcount = udao.queryFoInt("select count(1) from cmt_client_expend where telephone='"+ safeTelephone+ "'");
			
			//如果该电话号码只存在一条记录  
			if (clientcount == 1) {
				
				// The join keeps only rows whose cid also exists in cmt_client, while the count
				// above reads cmt_client_expend alone, so the two can differ.
				cbean = (ClientBean)udao.getBeanBySql("select b.cid,b.cname,b.theircompany from cmt_client a,cmt_client_expend b "
										+ " where a.cid=b.cid and b.telephone='"+ safeTelephone+ "'",ClientBean.class);
			} 
			//如果该电话号码存在多条记录  
			else if (clientcount > 1){
				
				
				// A failing list query is printed and swallowed, leaving clist empty and
				// clistlength 0 so the page still renders.
				try {
					clist = udao.getListBySql("select b.cid,b.cname,b.theircompany from cmt_client a,cmt_client_expend b "
										+ " where a.cid=b.cid and b.telephone='"+ safeTelephone+ "'",ClientBean.class);
					clistlength = clist.size();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		System.out.println(clientcount);
		// Time of day only, from the server clock; 14:05:09 renders as 14点05分09秒.
		SimpleDateFormat formatter = new SimpleDateFormat ("HH点mm分ss秒");   
	    String calltime = formatter.format(new Date()); 
	    
		request.setAttribute("telephone", telephone);
		request.setAttribute("calltime", calltime);
		request.setAttribute("callid", callid);
		request.setAttribute("clistlength", clistlength);
		request.setAttribute("clientcount", clientcount);
		request.setAttribute("cbean", cbean);
		request.setAttribute("clist", clist);
		
		return baseurl + "callinIndex";
	}
	
	
	
	/**
	 * 客户信息明细
	 */
	@RequestMapping(baseurl+"clientdetail.ehtm")
	public String clientdetail(HttpServletRequest request,ModelMap model) {
		 String cid = request.getParameter("cid");
		 
		 
		 // The query returns the assigned agent's real name from pmt_user, b.birthdate under the
		 // alias businesshall, and a computed birthdate column holding the day distance to the
		 // birthday. Both dates are moved to year 00 to compare month and day. Beyond 180 days the
		 // current date moves to year 01 to measure across New Year, so on Jan 5 a Dec 30 birthday
		 // gives 359 first, then 6.
		 ClientBean cbean = (ClientBean)udao.getBeanBySql("select a.cid,a.retime,b.cname,b.starflag,b.csex,a.isshare," +
		 		"b.birthdate,b.theircompany,(select real_name from pmt_user p where p.user_id=a.assign_agent) assign_agent," +
		 		"a.contect_state,a.cstatename1,substr(a.check_date,1,10) check_date,b.unitsrole,b.chomeaddress,b.birthdate businesshall," +
		 		"(case when abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d')))>180 then abs(datediff(date_format(curdate(),'01-%m-%d'),date_format(birthdate,'00-%m-%d')))" +
		 		" else abs(datediff(date_format(curdate(),'00-%m-%d'),date_format(birthdate,'00-%m-%d'))) end) birthdate  from cmt_client a,cmt_client_expend b " +
		 		" where a.cid=b.cid and a.cid='"+escapeSql(cid)+"'",ClientBean.class);
		 
		request.setAttribute("cbean", cbean);
		return baseurl +"clientdetail";
	}
	
	/**
	 * 客户选择
	 */
	@RequestMapping(baseurl+"clientchoose.ehtm")
	public String clientchoose(@ModelAttribute("perform")PersonBean perform,HttpServletRequest request,ModelMap model) {
		// pro_tid is not used in the query and only goes back to the view.
		String pro_tid = request.getParameter("pro_tid");
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			// Only element [0] of the array from getPersonBaseQuerySql is run as SQL. The bound
			// "perform" form and the ClientTypeBean feed it. On failure lcb stays an empty list.
			lcb = udao.getListBySql(clientDaoImpl.getPersonBaseQuerySql(perform, request, new ClientTypeBean("个人综合客户维护","cmv_p_query"), model)[0],ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("lcb", lcb);
		request.setAttribute("pro_tid", pro_tid);
		return baseurl+"clientchoose";
    }
	
	/**
	 * 设置Session单号
	 * */
	@RequestMapping(baseurl+"setCallidSession.ehtm")
	public void setCallidSession(HttpServletRequest request, HttpServletResponse response, ModelMap model){
		try {
			request.getSession().removeAttribute("callidSession");
			
			String callid = request.getParameter("callid");
			// A missing callid stores null, which the Servlet API treats like removeAttribute.
			request.getSession().setAttribute("callidSession", callid);
			// The handler returns void and writes an empty body itself. An IOException from
			// getWriter is printed, and the session has already been updated by then.
			PrintWriter out = response.getWriter();
			out.print("");
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
}
