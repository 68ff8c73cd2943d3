package com.tordazo.action.dailysales;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalledClientBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.dailysales.SettingBean;
import com.tordazo.bean.zworkorder.ZWorkorderBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class StatisticsController {	
	
	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private AuthorDao authorDaoImpl;

	/**
	 * 工单列表
	 */
	@RequestMapping("/module/dailysales/statistics/zworkClientList.ehtm")
	public String zworkClientList(HttpServletRequest request) {
		String userid = request.getParameter("userid");//创建人
		String state = request.getParameter("state");//状态：1 天;2 周;3 月;4 季;5 日期段
		String c_time = request.getParameter("c_time");//开始时间
		String c_time1 = request.getParameter("c_time1");//结束时间

        String date=DateTs.currDate();
		String str1 = "";
		//按不同的时间段 查询怎样的数据
		if (state != null && !"".equals(state)) {
			if ("1".equals(state)) {
				str1 += " and substr(s.create_time,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				str1 += " and week(s.create_time)=week('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("3".equals(state)) {
				str1 += " and month(s.create_time)=month('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("4".equals(state)) {
				str1 += " and quarter(s.create_time)=quarter('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time))
					str1 += " and substr(s.create_time,1,10)>='" + c_time
							+ "' ";
				if (c_time1 != null && !"".equals(c_time1))
					str1 += " and substr(s.create_time,1,10)<='" + c_time1
							+ "'";
				if (c_time==null || "".equals(c_time) || c_time1==null || "".equals(c_time1))
					str1 += " and 1=0";
			}
		}else{
			if (c_time != null && !"".equals(c_time))
				str1 += " and substr(s.create_time,1,10)>='" + c_time
						+ "' ";
			if (c_time1 != null && !"".equals(c_time1))
				str1 += " and substr(s.create_time,1,10)<='" + c_time1
						+ "'";
		}
		String ffstat = request.getParameter("ffstat");
		if(ffstat != null && !"".equals(ffstat)){
			str1 += " and ffstat='"+ffstat+"'";
		}
		String sql = "select *,(select real_name from pmt_user where user_name=create_use) real_name,(select dept_name from pmt_dept where dept_id=post_dept) post_deptname," +
				"(select dept_name from pmt_dept where dept_id=create_dept) create_deptname,(select dept_name from pmt_dept where dept_id=zbdeptid) zbdeptidname," +
				"(select name from tot_e_code where p_id=1304 and value=ywtype) ywtypename," +
				"(select name from tot_e_code where p_id=1514 and value=wttype) wttypename," +
				"(select name from tot_e_code where p_id=101 and value=qdtype) qdtypename," +
				"(select name from tot_e_code where p_id=1309 and value=hftype) hftypename," +
				"(select name from tot_e_code where p_id=1594 and value=gdstatus) gdstatusname " +
				"from z_workorder a where 1=1 and create_use='"+userid+"' "+" "+str1;
		
		List<ZWorkorderBean> lcb=new ArrayList<ZWorkorderBean>();
		try {
			lcb = udao.getListBySql(sql, ZWorkorderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		request.setAttribute("itemlist", lcb);
		
		return "/module/dailysales/statistics/zworkClientList";
	}	
	/**
	 * 我的客户
	 */
	@RequestMapping("/module/dailysales/statistics/recordClientList.ehtm")
	public String recordClientList(HttpServletRequest request) {
		String userid = request.getParameter("userid");//电销员用户名
		String state = request.getParameter("state");//状态：1 天;2 周;3 月;4 季;5 日期段
		String c_time = request.getParameter("c_time");//开始时间
		String c_time1 = request.getParameter("c_time1");//结束时间

        String date=DateTs.currDate();
		String str1 = "";
		//按不同的时间段 查询怎样的数据
		if (state != null && !"".equals(state)) {
			if ("1".equals(state)) {
				str1 += " and substr(s.create_time,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				str1 += " and week(s.create_time)=week('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("3".equals(state)) {
				str1 += " and month(s.create_time)=month('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("4".equals(state)) {
				str1 += " and quarter(s.create_time)=quarter('"+ date + "') and year(s.create_time)=year('"+date+"')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time))
					str1 += " and substr(s.create_time,1,10)>='" + c_time
							+ "' ";
				if (c_time1 != null && !"".equals(c_time1))
					str1 += " and substr(s.create_time,1,10)<='" + c_time1
							+ "'";
				if (c_time==null || "".equals(c_time) || c_time1==null || "".equals(c_time1))
					str1 += " and 1=0";
			}
		}else{
			if (c_time != null && !"".equals(c_time))
				str1 += " and substr(s.create_time,1,10)>='" + c_time
						+ "' ";
			if (c_time1 != null && !"".equals(c_time1))
				str1 += " and substr(s.create_time,1,10)<='" + c_time1
						+ "'";
		}
		String cstate2 = request.getParameter("cstate2");
		if(cstate2 != null && !"".equals(cstate2)){
			str1 += " and cstate2=(select value from tot_e_code where p_id = 1902 and name='"+cstate2+"')";			
		}
		String astate = request.getParameter("astate");
		TreeMap<Integer,String> cstateoneMap=new TreeMap<Integer,String>();
		cstateoneMap.put(1, "1");
		cstateoneMap.put(10, "9");
		cstateoneMap.put(11, "2");
		cstateoneMap.put(2, "10");
		cstateoneMap.put(3, "3");
		cstateoneMap.put(4, "11");
		cstateoneMap.put(5, "4");
		cstateoneMap.put(6, "12");
		cstateoneMap.put(7, "5");
		cstateoneMap.put(8, "13");
		cstateoneMap.put(9, "111");
		if(astate != null && !"".equals(astate)){			
			str1 += " and astate='"+cstateoneMap.get(Integer.parseInt(astate.replaceAll("n", "")))+"'";
		}
		String sql = "select cle.callid,cle.calloutlogflag,cle.tclid,cle.tid,(select cname from cmt_client_expend ce where ce.cid=cle.cid) cname, cle.cid,  (select real_name " +
				"from pmt_user where user_id = cle.aid) aname,  cle.aid, (select STATE from cmt_client where cid=cle.cid) wstate,  cle.calltime calldate,cle.cstate1,cle.telephone," +
				" cle.astate astate,"+
				" (select name from tot_e_code where p_id = 1902 and value = cle.cstate2 ) cstate2, (select count(1) from email_send where tclid=cle.tclid) emailcount, (select count(1) from tot_smslog where tclid=cle.tclid) smscount, " +
				"cle.crecordlog ,cle.reservedate,cle.reservetime,cstate1type,bussinessone,bussinesstwo,businesschanceid,orderid,questionpaperid,complaintid " +
				" from  mit_task_calloutlogextend cle " +
				" where  1=1 and aid=(select user_id from pmt_user where user_name='"+userid+"') "+str1;
		
		System.out.println(sql);
		List<CalledClientBean> lcb=new ArrayList<CalledClientBean>();
		try {
			lcb = udao.getListBySql(sql, CalledClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		request.setAttribute("itemlist", lcb);
		
		return "/module/dailysales/statistics/recordClientList";
	}	
	/**
	 * 我的联系记录
	 */
	@RequestMapping("/module/dailysales/statistics/calloutList.ehtm")
	public String calloutList(HttpServletRequest request) {
		//页面上根据输入条件值进行判定要数据
		String type = request.getParameter("type");//0 部门 or 1 电销员
		String id = request.getParameter("id");//部门 or 电销员 id
		String uid = request.getParameter("uid");

		String dept_level=request.getParameter("dept_level");
		String state = request.getParameter("state");//状态：1 天;2 周;3 月;4 季;5 日期段
		String c_time = request.getParameter("c_time");//开始时间
		String c_time1 = request.getParameter("c_time1");//结束时间
		System.out.println(dept_level+":"+id);
		String str="";
		if("0".equals(type)){
			if("0".equals(dept_level)||"1".equals(dept_level)){//级别 0、1：不加限制
				str="";
			}else if("2".equals(dept_level)){//级别 2：本部门及下级部门
				str=" and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"+id+"' or parent_id='"+id+"')) or user_id="+uid+") ";		
			}else if("3".equals(dept_level)){//级别 3：本部门
				str=" and (b.user_id in (select user_id from pmt_user where dept_id='"+id+"')  or user_id="+uid+")";
			}else {
				str=" and ( 1=0  or user_id="+uid+")";//其他级别：仅本人
			}
		}else if("1".equals(type)){
			//电销员
			str=" and b.user_id='"+id+"'";
		}else{
			//默认：
			str=" and 1=0";
		}
		//user_type 为 0 的员工只查看自己
		UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		if(userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())){
			str+=" and  b.user_id='"+userCTIBean.getUser_id()+"'";
		}
		
		//日期段
		String date=DateTs.currDate();
		date=DateTs.currDate();
		String str1 = "";
		//按不同的时间段 查询怎样的数据
		if (state != null) {
			if ("1".equals(state)) {
				str1 += " and substr(a.check_date,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				str1 += " and week(a.check_date)=week('"+ date + "') and year(a.check_date)=year('"+date+"')";
			} else if ("3".equals(state)) {
				str1 += " and month(a.check_date)=month('"+ date + "') and year(a.check_date)=year('"+date+"')";
			} else if ("4".equals(state)) {
				str1 += " and quarter(a.check_date)=quarter('"+ date + "') and year(a.check_date)=year('"+date+"')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time))
					str1 += " and substr(a.check_date,1,10)>='" + c_time
							+ "' ";
				if (c_time1 != null && !"".equals(c_time1))
					str1 += " and substr(a.check_date,1,10)<='" + c_time1
							+ "'";
				if (c_time==null || "".equals(c_time) || c_time1==null || "".equals(c_time1))
					str1 += " and 1=0";
			}
		}
		
		String sql = "select cle.calltime  calldate, ";
		
		try {
			System.out.println(sql);
			List<CalloutRecordBean> list=udao.getListBySql(sql, CalloutRecordBean.class);
			request.setAttribute("cpb2", makeChart(list,"user_name","n2"));
			request.setAttribute("cpb3", makeChart(list,"user_name","n3"));
			request.setAttribute("cpb4", makeChart(list,"user_name","n4"));
			request.setAttribute("cpb5", makeChart(list,"user_name","n5"));
			
			list=addStatRow(list);
			request.setAttribute("itemlist", list);
			if(list.size()>0){
				CalloutRecordBean crb=list.get(list.size()-1);
				request.setAttribute("nameList", "已分配客户,已联系客户,已成功客户");
				String numList=(toInt(crb.getN2())+toInt(crb.getN3())+toInt(crb.getN4())+toInt(crb.getN5()))+","+(toInt(crb.getN3())+toInt(crb.getN4())+toInt(crb.getN5()))+","+crb.getN4();
				request.setAttribute("numList", numList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time1);
		return "/module/dailysales/statistics/calloutList";
	}
	
	/**
	 * 电销员
	 */
	@RequestMapping("/module/dailysales/statistics/callrecordTree.ehtm")
	public String callrecordTree(HttpServletRequest request) {
		List<TreeBean> items = null;	
		List<SettingBean> tlist = null;
		try {			
			items=this.authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}		
		request.setAttribute("items", items);		
		return "/module/dailysales/statistics/callrecordTree";
	}
	/**
	 * 电销员
	 */
	@RequestMapping("/module/dailysales/statistics/callrecordList.ehtm")
	public String callrecordList(HttpServletRequest request) {
		//页面上根据输入条件值进行判定要数据
		String type = request.getParameter("type");//0 部门 or 1 电销员
		String id = request.getParameter("id");//部门 or 电销员 id
		String uid = request.getParameter("uid");

		String dept_level=request.getParameter("dept_level");
		String state = request.getParameter("state");//状态：1 天;2 周;3 月;4 季;5 日期段
		String c_time = request.getParameter("c_time");//开始时间
		String c_time1 = request.getParameter("c_time1");//结束时间
	
		String str="";
		if("0".equals(type)){
			if("0".equals(dept_level)||"1".equals(dept_level)){//级别 0、1：不加限制
				str="";
			}else if("2".equals(dept_level)){//级别 2：本部门及下级部门
				str=" and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"+id+"' or parent_id='"+id+"')) or user_id="+uid+") ";		
			}else if("3".equals(dept_level)){//级别 3：本部门
				str=" and (b.user_id in (select user_id from pmt_user where dept_id='"+id+"')  or user_id="+uid+")";
			}else {
				str=" and ( 1=0  or user_id="+uid+")";//其他级别：仅本人
			}
		}else if("1".equals(type)){
			//电销员
			str=" and b.user_id='"+id+"'";
		}else{
			//默认：
			str=" and 1=0";
		}
		//user_type 为 0 的员工只查看自己
		UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
		if(userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())){
			str+=" and  b.user_id='"+userCTIBean.getUser_id()+"'";
		}
		
		//日期段
		String date=DateTs.currDate();
		String str1 = "";
		//按不同的时间段 查询怎样的数据
		if (state != null && !"".equals(state)) {
			if ("1".equals(state)) {
				str1 += " and substr(a.calltime,1,10)='" + date + "' ";
			} else if ("2".equals(state)) {
				str1 += " and week(a.calltime)=week('"+ date + "') and year(a.calltime)=year('"+date+"')";
			} else if ("3".equals(state)) {
				str1 += " and month(a.calltime)=month('"+ date + "') and year(a.calltime)=year('"+date+"')";
			} else if ("4".equals(state)) {
				str1 += " and quarter(a.calltime)=quarter('"+ date + "') and year(a.calltime)=year('"+date+"')";
			} else if ("5".equals(state)) {
				if (c_time != null && !"".equals(c_time))
					str1 += " and substr(a.calltime,1,10)>='" + c_time
							+ "' ";
				if (c_time1 != null && !"".equals(c_time1))
					str1 += " and substr(a.calltime,1,10)<='" + c_time1
							+ "'";
				if (c_time==null || "".equals(c_time) || c_time1==null || "".equals(c_time1))
					str1 += " and 1=0";
			}
		}else{
			if (c_time != null && !"".equals(c_time))
				str1 += " and substr(a.calltime,1,10)>='" + c_time
						+ "' ";
			if (c_time1 != null && !"".equals(c_time1))
				str1 += " and substr(a.calltime,1,10)<='" + c_time1
						+ "'";
		}
		//跟踪意向
		TreeMap<String,String> cstateoneMap=udao.getTypeByECode("1902", true);
		cstateoneMap.remove("");
		String selectCol="";
		for(int i=0;i<cstateoneMap.size();i++){
			selectCol+=",(case when a"+i+".n"+(i+1)+" is null then 0 else a"+i+".n"+(i+1)+" end) n"+(i+1);
		}
		String sql="select b.user_id taskID,b.user_name,b.real_name"+selectCol+" from (select * "
				+" from pmt_user b WHERE 1=1 "+str+") b";
		// 每个跟踪意向一个子查询，按电销员统计条数
		for(int i=0;i<cstateoneMap.size();i++){
			sql+=" left join (select  aid,count(cstate2) n"+(i+1)+" from mit_task_calloutlogextend a"+i+" where cstate2="+cstateoneMap.keySet().toArray()[i]+" "+str1.replace("a.","a"+i+".")+" group by aid) a"+i+" on a"+i+".aid=b.user_id";
		}
		TreeMap<String,String> cstateoneMap1=new TreeMap<String,String>();
		TreeMap<String,String> cstateoneMap2=new TreeMap<String,String>();
		for(int i=0;i<cstateoneMap.size();i++){
			cstateoneMap1.put("n"+(i+1),cstateoneMap.get(cstateoneMap.keySet().toArray()[i]));
			cstateoneMap2.put("n"+(i+1),cstateoneMap.keySet().toArray()[i].toString());
		}
		request.setAttribute("cstateoneMap", cstateoneMap1);
		request.setAttribute("cstateoneMap2", cstateoneMap2);
		try {
			System.out.println(sql);
			List<CalloutRecordBean> list=udao.getListBySql(sql, CalloutRecordBean.class);
			for(int i=0;i<cstateoneMap.size();i++){
				request.setAttribute("cpb"+(i+1), makeChart(list,"real_name","n"+(i+1)));
			}
			
			list=addStatRow(list);
			request.setAttribute("itemlist", list);
			request.setAttribute("listcount",list.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("state", state);
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time1);
		return "/module/dailysales/statistics/callrecordList";
	}
	
	/**
	 * 电销员
	 */
	@RequestMapping("/module/dailysales/statistics/conTypeTree.ehtm")
	public String conTypeTree(HttpServletRequest request) {
		List<TreeBean> items = null;	
		List<SettingBean> tlist = null;
		try {			
			items=this.authorDaoImpl.getXmlTree(request, "", "11", "");
		} catch (Exception e) {
			e.printStackTrace();
		}		
		request.setAttribute("items", items);		
		return "/module/dailysales/statistics/conTypeTree";
	}
}
