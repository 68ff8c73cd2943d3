/*
 * Builds the list pages of a mobile client view. Each method reads filter parameters from the
 * request and the logged-in user from session attribute m_userinfo, then appends SQL conditions to
 * one string. That string is used twice: first in a count query that mobileDao turns into paging
 * values, then in the row query whose LIMIT comes from the returned page bean. Rows and echoed
 * filter values go back as request attributes. Request text passes through sqlText before it is
 * placed inside quoted literals. Most methods restrict users whose user_type is not "1" to their
 * own rows, and the column used for that differs by table.
 */
package com.tordazo.cdao.mobile;

import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalledClientBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.dailysales.RemarkBean;
import com.tordazo.bean.financial.ReceiptsBean;
import com.tordazo.bean.kntdatabase.KntQueBean;
import com.tordazo.bean.mobile.MoPageBean;
import com.tordazo.bean.notify.NotifyBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.zshopping.ZShoppingBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class MoClientDaoImpl implements MoClientDao{
	/**
	 * Runs the assembled SQL strings and maps each result row onto the given bean class.
	 * getBeanBySql is used where one row is expected, and getListBySql where a list is expected.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Supplies paging. Given the request and a count query, it returns a MoPageBean whose start
	 * and end values become the two LIMIT arguments, which LIMIT reads as offset and row count.
	 */
	@Autowired
	private MoLoginDao mobileDao;

	/**
	 * Doubles every backslash and then every single quote, so a\b'c becomes a\\b''c inside a
	 * quoted literal. Null comes back as null, and concatenating it into SQL yields the text null
	 * between the quotes.
	 */
	private static String sqlText(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	/**
	 * Lists call-out log entries (mit_task_calloutlogextend) together with the client's name and
	 * company, filtered by agent, client name or client id.
	 */
	@Override
	public void recordList(HttpServletRequest request) {
		String cname = request.getParameter("cname");
		String real_name = request.getParameter("real_name");
		String telephone = request.getParameter("telephone");
		String cid = request.getParameter("cid");
		String Etype = request.getParameter("Etype");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		String str="";	
		// Without a session user the method returns before any attribute is set, so the view
		// receives no list.
		if (loginUserCTIBean == null) {
			return;
		}
		// Users of type "1" see every agent's rows. Other users are limited to rows whose aid is
		// their own user_id, and their name is preset as real_name. A real_name parameter handled
		// next overwrites that attribute but adds to the condition rather than replacing it.
		if (!"1".equals(loginUserCTIBean.getUser_type())){
			str += " and aid='"+sqlText(loginUserCTIBean.getUser_id())+"'";
			request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		}
		if(real_name!=null&&!"".equals(real_name)){
			// Agents are matched by a substring search on pmt_user.real_name, so one search word
			// can select several agents.
			str += " and aid in (select user_id from pmt_user where real_name like '%"+sqlText(real_name)+"%')";
			request.setAttribute("real_name", real_name);
		}
		if (cname != null && !"".equals(cname)) {
			str += " and b.cid in (select cid from cmt_client_expend where " +
					"cname like '%"+sqlText(cname)+"%')";
		}
		if (cid != null && !"".equals(cid)) {
			str+=" and b.cid ='"+sqlText(cid)+"'";
			// When only cid is given, cname and telephone are filled from cmt_client_expend so the
			// page can show whose log it is. If no row is found, both keep their request values.
			if(cname==null||"".equals(cname)){
				ClientBean cbean = (ClientBean) udao.getBeanBySql("select cname,telephone from cmt_client_expend a where a.cid='"+sqlText(cid)+"' ", ClientBean.class);
				if (cbean!=null) {
					cname = cbean.getCname();
					telephone=cbean.getTelephone();
				} 
			}
			request.setAttribute("cid", cid);
		} else {
			request.setAttribute("cid", "");
		}
		// The count and the row query share str, so the page count matches the rows that get
		// paged. Every condition names alias b, so both queries must alias the log table as b.
		String countsql = "select count(1) from mit_task_calloutlogextend b where 1=1 "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		
		List<CalledClientBean> recordlist = new ArrayList<CalledClientBean>();
		try{
			// The join on cid drops log rows that have no client row. aname comes from a
			// correlated lookup of the agent's real name, and the highest tclid is listed first.
			String sql="select cre_longitude,cre_latitude,cre_address,address_image,b.cid,b.cstate2,b.calltime,b.crecordlog,(select real_name from pmt_user a where a.user_id=b.aid) aname,b.astate," +
					"c.cname,c.theircompany from mit_task_calloutlogextend b,cmt_client_expend c "+
					"where b.cid=c.cid and 1=1  "+str+" order by tclid desc  limit "+bean.getStartpage()+","+bean.getEndpage();
			recordlist = udao.getListBySql(sql, CalledClientBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("cname", cname);
		request.setAttribute("telephone", telephone);
		request.setAttribute("recordlist", recordlist);
		request.setAttribute("Etype", Etype);
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
	}
	
	/**
	 * Lists product follow-up records (pdt_client_atten), each with client name, creator name and
	 * product name, filtered by client, product, creator and a date range.
	 */
	@Override
	public void attenList(HttpServletRequest request) {
		String cname = request.getParameter("cname");
		String real_name = request.getParameter("real_name");
		String cid = request.getParameter("cid");
		String pro_tid = request.getParameter("pro_tid");
		String pro_name = request.getParameter("pro_name");
		String starttime = request.getParameter("starttime");
		String endtime = request.getParameter("endtime");
		String Etype = request.getParameter("Etype");
		String retag = request.getParameter("retag");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		String str="";
		// When a client or product id is given, only those conditions apply and the per-user
		// restriction is skipped even for non-"1" users. Otherwise a session user is required.
		if ((cid != null && !"".equals(cid)) ||(pro_tid != null && !"".equals(pro_tid))) {
			if(cid != null && !"".equals(cid)){
				str += " and cid ='" + sqlText(cid) + "'";
				request.setAttribute("cid", cid);
			} else {
				request.setAttribute("cid", "");
			}
			if(pro_tid != null && !"".equals(pro_tid)){
				str += " and pro_tid ='" + sqlText(pro_tid) + "'";
				request.setAttribute("pro_tid", pro_tid);
			} else {
				request.setAttribute("pro_tid", "");
			}
		} else{
			// The session user is checked only in this branch. The cid and pro_tid branch
			// continues without that check.
			if (loginUserCTIBean == null) {
				return;
			}
			if (!"1".equals(loginUserCTIBean.getUser_type())){
				str += " and createperson='"+sqlText(loginUserCTIBean.getUser_id())+"'";
				request.setAttribute("real_name", loginUserCTIBean.getReal_name());
			}
		}
		if (pro_name != null && !"".equals(pro_name)) {
			str += " and pro_tid in(select pro_tid from pdt_product where  pro_name like '%"+sqlText(pro_name)+"%')";
		}
		if (starttime != null && !"".equals(starttime)) {
			// The start date gets 00:00:00 and the end date gets 23:59:59 appended, so giving the
			// same day D for both covers D 00:00:00 through D 23:59:59 inclusive.
			str += " and createtime >='"+sqlText(starttime)+" 00:00:00'";
		}
		if (endtime != null && !"".equals(endtime)) {
			str += " and createtime <='"+sqlText(endtime)+" 23:59:59'";
		}
		if(real_name!=null&&!"".equals(real_name)){
			str += " and createperson in (select user_id from pmt_user where real_name like '%"+sqlText(real_name)+"%')";
			request.setAttribute("real_name", real_name);
		}
		
		if (cname != null && !"".equals(cname)) {
			str += " and cid in (select cid from cmt_client_expend where " +
					"cname like '%"+sqlText(cname)+"%')";
		}
		// str uses unqualified column names because pdt_client_atten is the only table in the
		// outer query.
		String countsql = "select count(1) from pdt_client_atten  where 1=1 "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		
		List<CalledClientBean> attenlist = new ArrayList<CalledClientBean>();
		try{
			// createtime is returned under the name calltime so that the same CalledClientBean
			// used by recordList can carry it.
			String sql="select cid,pro_tid,(select cname from cmt_client_expend c where c.cid=b.cid) cname, createtime calltime,(select real_name from pmt_user a where a.user_id=b.createperson) aname,(select pro_name from pdt_product c where c.pro_tid=b.pro_tid) pro_name from pdt_client_atten b where 1=1  "+str+" order by createtime desc   limit "+bean.getStartpage()+","+bean.getEndpage();
			attenlist = udao.getListBySql(sql, CalledClientBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// Joins the product ids of the current page with commas. For rows with pro_tid 5 and 7 the
		// loop builds ",5,7", and stripping the first character gives "5,7". An empty page leaves
		// "".
		String pro_tidStr="";
		if (attenlist!=null&&attenlist.size()>0) {
			for (CalledClientBean ccbean : attenlist) {
				pro_tidStr +=","+ccbean.getPro_tid();
			}
		}
		if(pro_tidStr.length()>0){
			pro_tidStr=pro_tidStr.substring(1);
		}
		
		request.setAttribute("cname", cname);
		request.setAttribute("attenlist", attenlist);
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
		// Replaces the pro_tid attribute set earlier with the raw parameter, which is null when
		// the parameter is absent.
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("pro_tidStr", pro_tidStr);
		request.setAttribute("Etype", Etype);
		request.setAttribute("retag", retag);
	}
	
//	查询购物车列表
	@Override
	public void probjList(HttpServletRequest request) {
		String cname = request.getParameter("cname");
		String real_name = request.getParameter("real_name");
		String cid = request.getParameter("cid");
		String pro_tid = request.getParameter("pro_tid");
		String Etype = request.getParameter("Etype");
		String retag = request.getParameter("retag");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		String str="";
		if ((cid != null && !"".equals(cid)) ||(pro_tid != null && !"".equals(pro_tid))) {
			if(cid != null && !"".equals(cid)){
				str += " and b.cid ='" + sqlText(cid) + "'";
				request.setAttribute("cid", cid);
			} else {
				request.setAttribute("cid", "");
			}
			if(pro_tid != null && !"".equals(pro_tid)){
				// The product filter selects carts that contain at least one item line with that
				// pro_tid.
				str += " and b.sid in (select sid from z_shopping_more where pro_tid ='" + sqlText(pro_tid) + "')";
				request.setAttribute("pro_tid", pro_tid);
			} else {
				request.setAttribute("pro_tid", "");
			}
		} else {
			if (loginUserCTIBean == null) {
				return;
			}
			// Non-"1" users are limited to carts whose pay_uname equals their login user_name.
			// Here the real_name attribute is set to user_name, not to the real name.
			if (!"1".equals(loginUserCTIBean.getUser_type())){
				str += " and b.pay_uname='"+sqlText(loginUserCTIBean.getUser_name())+"'";
				request.setAttribute("real_name", loginUserCTIBean.getUser_name());
			}
		}
		if(real_name!=null&&!"".equals(real_name)){
			str += " and b.pay_uname in (select user_name from pmt_user where real_name like '%"+sqlText(real_name)+"%')";
			request.setAttribute("real_name", real_name);
		}
		if (cname != null && !"".equals(cname)) {
			str += " and b.cid in (select cid from cmt_client_expend where " +
					"cname like '%"+sqlText(cname)+"%')";
		}
		String pro_name = request.getParameter("pro_name");
		String starttime = request.getParameter("starttime");
		String endtime = request.getParameter("endtime");
		String sid = request.getParameter("sid");
		if(pro_name!=null&&!"".equals(pro_name)){
			str += " and b.sid in (select sid from z_shopping_more where pro_name like '%"+sqlText(pro_name)+"%')";
			request.setAttribute("pro_name", pro_name);
		}
		if (starttime != null && !"".equals(starttime)) {
			str += " and b.create_time>='"+sqlText(starttime)+" 00:00:00'";
			request.setAttribute("starttime", starttime);
		}
		if (endtime != null && !"".equals(endtime)) {
			str += " and b.create_time<='"+sqlText(endtime)+" 23:59:59'";
			request.setAttribute("endtime", endtime);
		}
		if (sid != null && !"".equals(sid)) {
			str += " and b.sid='"+sqlText(sid)+"'";
			request.setAttribute("sid", sid);
		}
		// cid>0 leaves out carts without a client. The row query repeats the condition, so the
		// count and the rows agree.
		String countsql = "select count(1) from z_shopping b  where 1=1 and cid>0 "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		
		List<ZShoppingBean> probjlist = new ArrayList<ZShoppingBean>();
		//购物明细
		List<ZShoppingBean> morelist = new ArrayList<ZShoppingBean>();
		try{
			//购物车主表
			String sql="select cid,sid, create_time ,(select real_name from pmt_user a where a.user_name=b.pay_uname) uname,(select cname from cmt_client_expend c where c.cid=b.cid ) cname,(select theircompany from cmt_client_expend c where c.cid=b.cid ) theircompany, bj_zje,bj_count,pay_state,bj_zk,bj_je from z_shopping b where 1=1  "+str+" and cid>0 order by b.sid desc limit "+bean.getStartpage()+","+bean.getEndpage();
			probjlist = udao.getListBySql(sql, ZShoppingBean.class);
			//购物车子表
			sql="select  a.pro_name,a.count,a.sid,a.pro_price,a.pro_tid from z_shopping_more a,z_shopping b  where a.sid=b.sid   "+str;
			morelist = udao.getListBySql(sql, ZShoppingBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("cname", cname);
		request.setAttribute("probjlist", probjlist);
		request.setAttribute("morelist", morelist);
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("Etype", Etype);
		request.setAttribute("retag", retag);
	}
	
	/**
	 * Lists orders (prt_order) with their detail lines, either for a WeChat user or for the
	 * logged-in staff user.
	 */
	@Override
	public void orderList(HttpServletRequest request) {
		// wxtype is read from a request attribute, not a parameter, so it must be set by earlier
		// handler code. The value "1" selects the WeChat path.
		String wxtype = (String) request.getAttribute("wxtype");//业务区分
		//微信用户id
		String wxid = request.getParameter("wxid");
		String wxquery = request.getParameter("wxquery");
		
		String cname = request.getParameter("cname");
		String real_name = request.getParameter("real_name");
		String cid = request.getParameter("cid");
		String pro_tid = request.getParameter("pro_tid");
		String Etype = request.getParameter("Etype");
		String retag = request.getParameter("retag");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		String str="";
		//微信
		if (wxtype!=null&&"1".equals(wxtype)) {//微信订单查询  业务区分==1 
			//根据微信用户id查客户id
			ClientBean cbean = (ClientBean) udao.getBeanBySql("select cid from cmt_client where wxid='"+sqlText(wxid)+"'", ClientBean.class);
			if (cbean!=null&&cbean.getCid()!=null&&!"".equals(cbean.getCid())) {
				str += " and b.cid ='" + sqlText(cbean.getCid()) + "'";
				request.setAttribute("cid", cbean.getCid());
			} else {
//				没查对应客户 
				str+=" and 1=0 ";
				request.setAttribute("cid", "");
			}
			//产品名称和订单编号或客户姓名
			if (wxquery!=null&&!"".equals(wxquery)) {
				
				// One search box matches the order number, any product name on the order's lines,
				// or the client name. The three alternatives are wrapped in parentheses so they
				// stay ANDed with the cid condition.
				str+=" and ( b.djbh like '%"+sqlText(wxquery)+"%'" + 
						" or  b.djbh in (select djbh from prt_order_info where spid in " +
						"(select pro_tid from pdt_product c where pro_name like '%"+sqlText(wxquery)+"%')" +
						" or  b.cid in (select cid from cmt_client_expend where " +
						"cname like '%"+sqlText(wxquery)+"%') ) )";
			}
			request.setAttribute("wxid", wxid);
			request.setAttribute("wxquery", wxquery);
		} else {//非微信 订单列表
			// Outside WeChat, client and product ids take the place of the per-user restriction,
			// as in attenList.
			if ((cid != null && !"".equals(cid)) ||(pro_tid != null && !"".equals(pro_tid))) {
				if(cid != null && !"".equals(cid)){
					str += " and b.cid ='" + sqlText(cid) + "'";
					request.setAttribute("cid", cid);
				} else {
					request.setAttribute("cid", "");
				}
				if(pro_tid != null && !"".equals(pro_tid)){
					str += " and b.djbh in (select djbh from prt_order_info where spid='"+sqlText(pro_tid)+"')";
					request.setAttribute("pro_tid", pro_tid);
				} else {
					request.setAttribute("pro_tid", "");
				}
			} else {
				if (loginUserCTIBean == null) {
					return;
				}
				if (!"1".equals(loginUserCTIBean.getUser_type())){
					// Orders store the creator's real name in create_user, so the restriction
					// compares with getReal_name. The real_name filter below likewise selects
					// real_name values from pmt_user.
					str += " and b.create_user='"+sqlText(loginUserCTIBean.getReal_name())+"'";
					request.setAttribute("real_name", loginUserCTIBean.getReal_name());
				}
			}
		}
		if(real_name!=null&&!"".equals(real_name)){
			str += " and b.create_user in (select real_name from pmt_user where real_name like '%"+sqlText(real_name)+"%')";
			request.setAttribute("real_name", real_name);
		}
		if (cname != null && !"".equals(cname)) {
			str += " and b.cid in (select cid from cmt_client_expend where " +
					"cname like '%"+sqlText(cname)+"%')";
		}
		String pro_name = request.getParameter("pro_name");
		String starttime = request.getParameter("starttime");
		String endtime = request.getParameter("endtime");
		String orderid = request.getParameter("orderid");
		if(pro_name!=null&&!"".equals(pro_name)){
			str += " and b.djbh in (select djbh from prt_order_info where spid in " +
					"(select pro_tid from pdt_product c where pro_name like '%"+sqlText(pro_name)+"%'))";
			request.setAttribute("pro_name", pro_name);
		}
		if (starttime != null && !"".equals(starttime)) {
			str += " and b.create_time>='"+sqlText(starttime)+" 00:00:00'";
			request.setAttribute("starttime", starttime);
		}
		if (endtime != null && !"".equals(endtime)) {
			str += " and b.create_time<='"+sqlText(endtime)+" 23:59:59'";
			request.setAttribute("endtime", endtime);
		}
		if (orderid != null && !"".equals(orderid)) {
			str += " and b.djbh='"+sqlText(orderid)+"'";
			request.setAttribute("orderid", orderid);
		}
		String countsql = "select count(1) from prt_order b  where 1=1 "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		
		List<OrderTyBean> orderlist = new ArrayList<OrderTyBean>();
		//订单明细
		List<OrderTyBean> morelist = new ArrayList<OrderTyBean>();
		try{
			//订单
			String sql="select crm_deal_type,order_zk,cid,djbh,cname,rq,(select theircompany from cmt_client_expend c where c.cid=b.cid ) address, create_user,product_sum,factincome,totalmoney ,ROUND(factincome/totalmoney*100,0) rebate from prt_order b where 1=1  "+str+" order by b.djbh desc  limit "+bean.getStartpage()+","+bean.getEndpage();
			orderlist = udao.getListBySql(sql, OrderTyBean.class);
			//订单明细
			sql="select  b.djbh, a.shl,(select pro_name from pdt_product c where c.pro_tid=a.spid ) spid,dj from prt_order_info a,prt_order b  where a.djbh=b.djbh   "+str;
			morelist = udao.getListBySql(sql, OrderTyBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("cname", cname);
		request.setAttribute("orderlist", orderlist);
		request.setAttribute("morelist", morelist);
		// user_type is null-checked here because the WeChat path can reach this point without a
		// session user.
		if (loginUserCTIBean!=null&&loginUserCTIBean.getUser_type()!=null) {
			request.setAttribute("user_type", loginUserCTIBean.getUser_type());
		} else {
			request.setAttribute("user_type", "");
		}
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("Etype", Etype);
		request.setAttribute("retag", retag);
	}
	
	/**
	 * Lists service work orders (z_workorder), restricted by creator user_name for non-"1" users
	 * and filtered by client name or client id.
	 */
	@Override
	public void serviceList(HttpServletRequest request) {
		String cname = request.getParameter("cname");
		String real_name = request.getParameter("real_name");
		String cid = request.getParameter("cid");
		String Etype = request.getParameter("Etype");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		String str="";
		if (loginUserCTIBean == null) {
			return;
		}
		if (!"1".equals(loginUserCTIBean.getUser_type())){
			str += " and create_use='"+sqlText(loginUserCTIBean.getUser_name())+"'";
			request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		}
		if(real_name!=null&&!"".equals(real_name)){
			str += " and create_use in (select user_name from pmt_user where real_name like '%"+sqlText(real_name)+"%')";
			request.setAttribute("real_name", real_name);
		}
		if (cname != null && !"".equals(cname)) {
			str += " and clientid in (select cid from cmt_client_expend where " +
					"cname like '%"+sqlText(cname)+"%')";
		}
		if (cid != null && !"".equals(cid)) {
			str+=" and clientid ='"+sqlText(cid)+"'";
			request.setAttribute("cid", cid);
		} else {
			request.setAttribute("cid", "");
		}
		String countsql = "select count(1) from z_workorder  where 1=1 "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		
		List<ZWorkorderBean> servicelist = new ArrayList<ZWorkorderBean>();
		try{
			// Returns every work-order column plus the client's company as address and the
			// creator's real name, with the highest id first.
			String sql="select b.*,(select theircompany from cmt_client_expend c where c.cid=b.clientid ) address,(select real_name from pmt_user c where c.user_name=b.create_use ) real_name  from z_workorder b where 1=1  "+str+" order by id desc  limit "+bean.getStartpage()+","+bean.getEndpage();
			servicelist = udao.getListBySql(sql, ZWorkorderBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("cname", cname);
		request.setAttribute("Etype", Etype);
		request.setAttribute("servicelist", servicelist);
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
	}
	
	/**
	 * Lists client remarks (cmt_remark) joined to cmt_client_expend as cmt, restricted by the
	 * remark's username for non-"1" users.
	 */
	@Override
	public void beizuList(HttpServletRequest request) {
		String cname = request.getParameter("cname");
		String real_name = request.getParameter("real_name");
		String cid = request.getParameter("cid");
		String Etype = request.getParameter("Etype");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		String str="";
		if (loginUserCTIBean == null) {
			return;
		}
		if (!"1".equals(loginUserCTIBean.getUser_type())){
			str += " and username='"+sqlText(loginUserCTIBean.getUser_name())+"'";
			request.setAttribute("real_name", loginUserCTIBean.getReal_name());
		}
		if(real_name!=null&&!"".equals(real_name)){
			str += " and username in (select user_name from pmt_user where real_name like '%"+sqlText(real_name)+"%')";
			request.setAttribute("real_name", real_name);
		}
		if (cname != null && !"".equals(cname)) {
			str += " and cmt.cid in (select cid from cmt_client_expend where " +
					"cname like '%"+sqlText(cname)+"%')";
		}
		if (cid != null && !"".equals(cid)) {
			str+=" and cmt.cid ='"+sqlText(cid)+"'";
			request.setAttribute("cid", cid);
		} else {
			request.setAttribute("cid", "");
		}
		// The count uses the same join as the row query, so remarks without a client row are left
		// out of both.
		String countsql = "select count(1) from cmt_remark b,cmt_client_expend cmt where b.cid=cmt.cid "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		
		List<RemarkBean> beizulist = new ArrayList<RemarkBean>();
		try{
			String sql="select b.*,(select real_name from pmt_user c where c.user_name=b.username ) real_name,cmt.cname  " +
					" from cmt_remark b,cmt_client_expend cmt where b.cid=cmt.cid and 1=1  "+str+" order by createtime desc  limit "+bean.getStartpage()+","+bean.getEndpage();
			beizulist = udao.getListBySql(sql, RemarkBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("cname", cname);
		request.setAttribute("Etype", Etype);
		request.setAttribute("beizulist", beizulist);
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
	}
	
	/**
	 * Lists notices from tot_notifylog. notitag selects the view: "0" unread received notices, "1"
	 * all received notices, "2" notices sent by the user.
	 */
	@Override
	public void notifyList(HttpServletRequest request) {
		String real_name = request.getParameter("real_name");
		String Etype = request.getParameter("Etype");
		String notitag = request.getParameter("notitag");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		String str="";
		// Tags "0" and "1" match the user's name anywhere inside towho, and tag "2" matches
		// agentid with the user's id. Any other tag leaves str empty, and a missing tag turns to
		// 1=0, which yields no rows.
		if (notitag!=null&&!"".equals(notitag)) {
			if ("0".equals(notitag)) {
				str=" and towho like '%"+sqlText(loginUserCTIBean.getUser_name())+"%'  ";
			} else if ("1".equals(notitag)) {
				str=" and towho like '%"+sqlText(loginUserCTIBean.getUser_name())+"%'  ";
			}else if ("2".equals(notitag)) {
				str=" and agentid='"+sqlText(loginUserCTIBean.getUser_id())+"'";
			}
		} else {
			str=" and 1=0 ";
		}
		
		// The keyword searches title, content and the other party: the sender's name for received
		// notices, the recipient list for sent ones. For other tags the keyword is ignored.
		if (real_name != null && !"".equals(real_name)) {
			if ("0".equals(notitag)||"1".equals(notitag)) {
				str += " and (notifytitle like '%" + sqlText(real_name) + "%'" +
					   " or notifycontent  like '%" + sqlText(real_name) + "%'" +
					   " or agentname  like '%" + sqlText(real_name) + "%') ";
			} else if ("2".equals(notitag)) {
		 		str += " and (notifytitle like '%" + sqlText(real_name) + "%'" +
				       " or notifycontent  like '%" + sqlText(real_name) + "%'" +
				       " or towho  like '%" + sqlText(real_name) + "%') ";
			}
			
		}
		String countsql="select count(1) from tot_notifylog a  where 1=1 "+str;
		// For unread notices, the count left-joins this user's rows in tot_notify_status and keeps
		// only notices without one.
		if (notitag!=null&&"0".equals(notitag)) {
			countsql="select count(1) from tot_notifylog a left  join (select nid from tot_notify_status where username='" +
					sqlText(loginUserCTIBean.getUser_name())+"') b ON nid=notifyid  where 1=1 "+str+" and nid is null";
		}
		
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		List<NotifyBean> notifylist = new ArrayList<NotifyBean>();
		try{
			// The nid column is non-null when this user has a status row for the notice, so each
			// row shows whether it has been read.
			String sql = "select *, (select real_name from pmt_user where user_id = agentid) real_name, (select nid from tot_notify_status where nid=notifyid and username='" + 
			        sqlText(loginUserCTIBean.getUser_name()) + "') nid  " +
			        " from tot_notifylog where 1=1 " + str +
			        " order by notifysendtime desc limit " + bean.getStartpage() + "," + bean.getEndpage();
			if (notitag!=null&&"0".equals(notitag)) {//未读通知公告
				// For unread notices, the query is wrapped in a derived table and nid is null is
				// applied outside it. Paging therefore runs after the unread filter, matching the
				// count above.
				sql = "select * from (select *, (select real_name from pmt_user where user_id = agentid) real_name, (select nid from tot_notify_status where nid=notifyid and username='" + 
			        sqlText(loginUserCTIBean.getUser_name()) + "') nid  " +
			        " from tot_notifylog where 1=1 " + str +
			        ") a where nid is null order by notifysendtime desc limit " + bean.getStartpage() + "," + bean.getEndpage();
			}
			System.out.println(sql);
			notifylist = udao.getListBySql(sql, NotifyBean.class);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		request.setAttribute("real_name", real_name);
		request.setAttribute("notitag", notitag);
		request.setAttribute("notifylist", notifylist);
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
		request.setAttribute("Etype", Etype);
	}
	
	/**
	 * Lists knowledge entries (knt_zhinnan) with an optional text search. It reads no session
	 * user, so no per-user restriction applies.
	 */
	@Override
	public void kntList(HttpServletRequest request) {
		String titlename = request.getParameter("titlename");
		String Etype = request.getParameter("Etype");
		String str = "";
		if (titlename != null && !"".equals(titlename)) {
			// The search text is matched as a substring of the lowercased name, keywords and text
			// content. Any row matching in at least one of the three is kept.
			str += " and (Lower(name) like '%" + sqlText(titlename) + "%'" +
					" or Lower(keywords) like '%" + sqlText(titlename) + "%'" +
					" or Lower(textcontent) like '%" + sqlText(titlename)	+ "%')  ";
			request.setAttribute("titlename", titlename);
		}
		String countsql="select count(1) from knt_zhinnan where 1=1 "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		List<KntQueBean> kntList =  new ArrayList<KntQueBean>();
		try {
			// Sorting is by examine_type ascending, then knt_prime, readcount and examine_time
			// descending. kntid holds the name of the knt_quetree node whose treeid equals the
			// entry's id.
			String sql="select *,(select name from knt_quetree where treeid=id) kntid from knt_zhinnan where 1=1 " + str +
							" order by examine_type, knt_prime desc, " +
							"readcount desc,examine_time desc limit "
							+ bean.getStartpage() + "," + bean.getEndpage();
			kntList = udao.getListBySql(sql, KntQueBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("Etype", Etype);
		request.setAttribute("kntList", kntList);
	}
	
	/**
	 * Lists payment receipts (tot_financial) joined to their orders through service_id = djbh,
	 * optionally for one client.
	 */
	@Override
	public void financialList(HttpServletRequest request) {
		request.getParameter("titlename");
		String cid = request.getParameter("cid");
		String Etype = request.getParameter("Etype");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		String str = "";
		// The cid condition is added before the session check. Without a session user the method
		// returns with no attributes set.
		if (cid != null && !"".equals(cid)) {
			str += " and b.cid='" + sqlText(cid) + "'";
		}
		if (loginUserCTIBean == null) {
			return;
		}
		// Non-"1" users see receipts only for orders whose create_user equals their real name,
		// matching the rule in orderList.
		if (!"1".equals(loginUserCTIBean.getUser_type())){
			str += " and  b.create_user='"+sqlText(loginUserCTIBean.getReal_name())+"'";
		}
		String countsql="select count(1) from tot_financial a,prt_order b where a.service_id=b.djbh "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		List<ReceiptsBean> flist =  new ArrayList<ReceiptsBean>();
		try {
			String sql="select a.service_id,a.customer_name,a.money_num,a.document_number,a.bill_is,a.rec_time,a.create_user,b.djbh,b.create_time,b.totalmoney,b.factincome from " +
					"tot_financial a,prt_order b where a.service_id=b.djbh " + str +" limit "
							+ bean.getStartpage() + "," + bean.getEndpage();
			flist = udao.getListBySql(sql, ReceiptsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("Etype", Etype);
		request.setAttribute("flist", flist);
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
	}

	/**
	 * Lists order lines (prt_order_info) for one product, giving product name, quantity and order
	 * time.
	 */
	@Override
	public void saleProList(HttpServletRequest request) {
		String pro_tid = request.getParameter("pro_tid");
		String retag = request.getParameter("retag");
		String Etype = request.getParameter("Etype");
		UserCTIBean loginUserCTIBean = (UserCTIBean) request.getSession()
				.getAttribute("m_userinfo");
		
		String str="";
		// Without pro_tid there is no condition, and order lines of every product are listed.
		if (pro_tid!=null&&!"".equals(pro_tid)) {
			str=" and spid='"+sqlText(pro_tid)+"'";
		}
		String countsql="select count(1) from prt_order a, prt_order_info b where a.djbh=b.djbh  "+str;
		MoPageBean bean = mobileDao.getMopagebean(request, countsql);
		List<OrderTyBean> flist =  new ArrayList<OrderTyBean>();
		try {
			// The product name is resolved into spmch through pdt_product, and the newest orders
			// come first.
			String sql="select (select a.pro_name from pdt_product a where  a.pro_tid=b.spid) spmch,shl,a.create_time from prt_order a, prt_order_info b where a.djbh=b.djbh " + str +" order by a.create_time desc  limit "
							+ bean.getStartpage() + "," + bean.getEndpage();
			flist = udao.getListBySql(sql, OrderTyBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("Etype", Etype);
		request.setAttribute("flist", flist);
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("retag", retag);
		request.setAttribute("user_type", loginUserCTIBean.getUser_type());
	}
}
