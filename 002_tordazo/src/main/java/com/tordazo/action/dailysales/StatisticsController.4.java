package com.tordazo.action.dailysales;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.financial.ReceiptsBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.bean.zshopping.ZShoppingBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class StatisticsController {
	
	@Autowired
	private IUtilsDao udao;
	
	/**
	 * 指定用户负责的客户列表
	 */
	@RequestMapping("/module/dailysales/statistics/cPeriodClientList.ehtm")
	public String cPeriodClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String statetext = sqlLiteral(request.getParameter("statetext"));//状态 contect_state
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time1 = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(a.check_date,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(a.check_date)=week('" + date + "') and year(a.check_date)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(a.check_date)=month('" + date + "') and year(a.check_date)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(a.check_date)=quarter('" + date + "') and year(a.check_date)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(a.check_date,1,10)>='" + c_time + "' ";
				}
				if(c_time1 != null && !"".equals(c_time1)){
					condition += " and substr(a.check_date,1,10)<='" + c_time1 + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time1 == null || "".equals(c_time1)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(a.check_date,1,10)>='" + c_time + "' ";
			}
			if(c_time1 != null && !"".equals(c_time1)){
				condition += " and substr(a.check_date,1,10)<='" + c_time1 + "'";
			}
		}
		String sql = "select * from cmt_client a,cmt_client_expend e where a.cid=e.cid and assign_agent='" + userid + "' and contect_state='"+statetext+"' " + condition;
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/cClientList";
	}
	
	/**
	 * 指定用户共享给别人的客户列表
	 */
	@RequestMapping("/module/dailysales/statistics/shareClientList.ehtm")
	public String shareClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		request.getParameter("statetext");//状态 contect_state
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time1 = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(a.sharetime,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(a.sharetime)=week('" + date + "') and year(a.sharetime)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(a.sharetime)=month('" + date + "') and year(a.sharetime)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(a.sharetime)=quarter('" + date + "') and year(a.sharetime)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(a.sharetime,1,10)>='" + c_time + "' ";
				}
				if(c_time1 != null && !"".equals(c_time1)){
					condition += " and substr(a.sharetime,1,10)<='" + c_time1 + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time1 == null || "".equals(c_time1)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(a.sharetime,1,10)>='" + c_time + "' ";
			}
			if(c_time1 != null && !"".equals(c_time1)){
				condition += " and substr(a.sharetime,1,10)<='" + c_time1 + "'";
			}
		}
		String sql = "select * from cmt_client a,cmt_client_expend e where a.cid=e.cid and a.cid in (select cid from z_client_share where fromid='" + userid + "' " +condition+" )";
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/shareClientList";
	}

	/**
	 * 指定用户关注的客户列表
	 */
	@RequestMapping("/module/dailysales/statistics/attenClientList.ehtm")
	public String attenClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time1 = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(a.createtime,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(a.createtime)=week('" + date + "') and year(a.createtime)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(a.createtime)=month('" + date + "') and year(a.createtime)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(a.createtime)=quarter('" + date + "') and year(a.createtime)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(a.createtime,1,10)>='" + c_time + "' ";
				}
				if(c_time1 != null && !"".equals(c_time1)){
					condition += " and substr(a.createtime,1,10)<='" + c_time1 + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time1 == null || "".equals(c_time1)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(a.createtime,1,10)>='" + c_time + "' ";
			}
			if(c_time1 != null && !"".equals(c_time1)){
				condition += " and substr(a.createtime,1,10)<='" + c_time1 + "'";
			}
		}
		String sql = "select * from cmt_client a,cmt_client_expend e where a.cid=e.cid and a.cid in (select cid from pdt_client_atten a where createperson=(select user_id from pmt_user where user_name='" + userid + "')" +condition+" )";
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			lcb = udao.getListBySql(sql, ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/attenClientList";
	}
	
	/**
	 * 指定用户付款的购物记录列表
	 */
	@RequestMapping("/module/dailysales/statistics/bjClientList.ehtm")
	public String bjClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time1 = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(s.create_time,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(s.create_time)=week('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(s.create_time)=month('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(s.create_time)=quarter('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
				}
				if(c_time1 != null && !"".equals(c_time1)){
					condition += " and substr(s.create_time,1,10)<='" + c_time1 + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time1 == null || "".equals(c_time1)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
			}
			if(c_time1 != null && !"".equals(c_time1)){
				condition += " and substr(s.create_time,1,10)<='" + c_time1 + "'";
			}
		}
		String sql = "select *,(select cname from cmt_client_expend where cid=s.cid) cname,(select real_name from pmt_user p where p.user_name=s.pay_uname)  pay_rname  from z_shopping s where 1=1 and cid<>0 and pay_uname='" + userid + "' " + condition;
		List<ZShoppingBean> lcb = new ArrayList<ZShoppingBean>();
		try {
			lcb = udao.getListBySql(sql, ZShoppingBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/bjClientList";
	}
	
	/**
	 * 指定用户创建的订单列表
	 */
	@RequestMapping("/module/dailysales/statistics/orderClientList.ehtm")
	public String orderClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time1 = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(s.create_time,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(s.create_time)=week('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(s.create_time)=month('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(s.create_time)=quarter('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
				}
				if(c_time1 != null && !"".equals(c_time1)){
					condition += " and substr(s.create_time,1,10)<='" + c_time1 + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time1 == null || "".equals(c_time1)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
			}
			if(c_time1 != null && !"".equals(c_time1)){
				condition += " and substr(s.create_time,1,10)<='" + c_time1 + "'";
			}
		}
		String sql = "select s.* from prt_order s where 1=1  and creatperson='" + userid + "' " + condition;
		request.setAttribute("crm_deal_type", udao.getTypeByECode("1895",true));
		List<OrderTyBean> lcb = new ArrayList<OrderTyBean>();
		try {
			lcb = udao.getListBySql(sql, OrderTyBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/orderClientList";
	}
	
	/**
	 * 指定用户创建的财务收款列表
	 */
	@RequestMapping("/module/dailysales/statistics/financialClientList.ehtm")
	public String financialClientList(HttpServletRequest request){
		String userid = sqlLiteral(request.getParameter("userid"));//当前用户
		String state = request.getParameter("state");//时间类型 day week month quarter  ...
		String c_time = sqlLiteral(request.getParameter("c_time"));//开始日期
		String c_time1 = sqlLiteral(request.getParameter("c_time1"));//结束日期
		String service_type = sqlLiteral(request.getParameter("service_type"));//业务类型
		String date = DateTs.currDate ();
		//=======有条件时加条件
		String condition = "";
		if(state != null && !"".equals(state)){//按时间类型
			if("1".equals(state)){//今天
				condition += " and substr(s.create_time,1,10)='" + date + "' ";
			}else if("2".equals(state)){//本周
				condition += " and week(s.create_time)=week('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("3".equals(state)){//本月
				condition += " and month(s.create_time)=month('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("4".equals(state)){//本季度
				condition += " and quarter(s.create_time)=quarter('" + date + "') and year(s.create_time)=year('" + date + "')";
			}else if("5".equals(state)){//自定义时间段
				if(c_time != null && !"".equals(c_time)){
					condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
				}
				if(c_time1 != null && !"".equals(c_time1)){
					condition += " and substr(s.create_time,1,10)<='" + c_time1 + "'";
				}
				if(c_time == null || "".equals(c_time) || c_time1 == null || "".equals(c_time1)){//两个时间必须填写
					condition += " and 1=0";
				}
			}
		}else{//未选时间类型时按日期范围
			if(c_time != null && !"".equals(c_time)){
				condition += " and substr(s.create_time,1,10)>='" + c_time + "' ";
			}
			if(c_time1 != null && !"".equals(c_time1)){
				condition += " and substr(s.create_time,1,10)<='" + c_time1 + "'";
			}
		}
		if(service_type != null && !"".equals(service_type)){//业务类型
			condition += " and service_type='"+service_type+"'";
		}
		String sql = "select id,customer_id,service_type,service_id,customer_name,money_num,document_number,bill_is,rec_time,explain_e,bank_name,bank_number,create_time, (select real_name from pmt_user where user_name =create_user ) create_user  from tot_financial s where  create_user='" + userid + "'  " + condition;
		List<ReceiptsBean> lcb = new ArrayList<ReceiptsBean>();
		try {
			lcb = udao.getListBySql(sql, ReceiptsBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("itemlist", lcb);
		return "/module/dailysales/statistics/financialClientList";
	}
	
	private static String sqlLiteral(String value){
		if(value == null){
			return null;
		}
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
}
