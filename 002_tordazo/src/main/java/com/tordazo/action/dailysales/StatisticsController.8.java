package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.dailysales.SettingBean;
import com.tordazo.bean.service.worksingle.WorkSingleOperateBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class StatisticsController {
	
	@Autowired
	private IUtilsDao  udao;
	@Autowired
	private  SimpleJdbcTemplate  sjt;
	@Autowired
	private AuthorDao authorDaoImpl;
	@RequestMapping("/module/dailysales/statistics/salesIncomeTree.ehtm")
	public String salesIncomeTree(HttpServletRequest request){
		List<TreeBean> xmlTree =null;
		List<SettingBean> clientset =null;
		try{
			xmlTree=authorDaoImpl.getXmlTree(request, "", "11", "");
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/salesIncomeTree";
	}
	@RequestMapping("/module/dailysales/statistics/serviceIncomeTree.ehtm")
	public String serviceIncomeTree(HttpServletRequest request){
		/*
		 * 服务收入
		 */
		List<TreeBean> xmlTree =null;
		List<SettingBean> clientset =null;
		try{
			xmlTree=authorDaoImpl.getXmlTree(request, "", "11", "");
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/serviceIncomeTree";
	}
	@RequestMapping("/module/dailysales/statistics/serviceIncomeList.ehtm")
	public String serviceIncomeList(HttpServletRequest request){
		/*
		 * 服务收入
		 */
		
		String type=request.getParameter("type");
		request.setAttribute("type", type);
		
		String id=request.getParameter("id");
		request.setAttribute("id", id);
		
		String uid=request.getParameter("uid");
		request.setAttribute("uid", uid);
		
		String dept_level=request.getParameter("dept_level");
		request.setAttribute("dept_level", dept_level);
		//1.今天 2.本周 3.本月 4.本季度 5.某段时间
		String state=request.getParameter("state");
		request.setAttribute("state", state);
		//某段时间-开始
		String c_time=request.getParameter("c_time");
		request.setAttribute("c_time", c_time);
		//某段时间-结束
		String c_time1=request.getParameter("c_time1");
		request.setAttribute("c_time1", c_time1);
		
		System.out.println(dept_level+":"+id);
		
		String str="";
		if("0".equals(type)){//部门
			if("0".equals(dept_level) || "1".equals(dept_level)){//在总经理或副总经理下，看到所有部门媒体的
				
			}else if("2".equals(dept_level)){//部门负责人下的对应媒体的
				str=str+" and (c.empid in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id='"+escapeSqlValue(id)+"' or parent_id='"+escapeSqlValue(id)+"')) or c.empid='"+escapeSqlValue(uid)+"') ";
			}else if("3".equals(dept_level)){//媒体负责人,看到本媒体的数据
				str=str+" and (c.empid in (select user_id from pmt_user where dept_id='"+escapeSqlValue(id)+"')  or c.empid='"+escapeSqlValue(uid)+"')" ;
			}else{//普通用户，只能看到自己的
				str=" and ( 1=0  or c.empid='"+escapeSqlValue(uid)+"')";
			}
		}else if("1".equals(type)){//用户
			str=str+" and c.empid='"+escapeSqlValue(id)+"'";
		}else{//不显示数据
			str=" and 1=0";
		}
	    UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		if(userCTIBean.getUser_type()!=null && "0".equals(userCTIBean.getUser_type())){
				str=str+" and  c.empid='"+userCTIBean.getUser_id()+"'";
		}
		String date=DateTs.currDate();
	
		String str1="";
		if(state!=null){
			if("1".equals(state)){//1.今天 2.本周 3.本月 4.本季度 5.某段时间
				str1=str1+" and substr(c.ctime,1,10)='"+date+"' ";
			}else if("2".equals(state)){
				str1=str1+" and week(c.ctime)=week('"+date+"') and year(c.ctime)=year('"+date+"')";
			}else if("3".equals(state)){
				str1=str1+" and month(c.ctime)=month('"+date+"') and year(c.ctime)=year('"+date+"')";
			}else if("4".equals(state)){
				str1=str1+" and quarter(c.ctime)=quarter('"+date+"') and year(c.ctime)=year('"+date+"')";
				
			}else if("5".equals(state)){//某段时间
				if(c_time!=null && !"".equals(c_time)){
					str1=str1+" and substr(c.ctime,1,10)>='"+escapeSqlValue(c_time)+"' ";
				}
				if(c_time1!=null && !"".equals(c_time1)){
					str1=str1+" and substr(c.ctime,1,10)<='"+escapeSqlValue(c_time1)+"'";
				}
				if(c_time==null || "".equals(c_time) || c_time1==null || "".equals(c_time1)){
					str1=str1+" and 1=0";
				}
			}
		}
		
		String sql="select id,wcid,wjid,wdate,wcname,isendzb,hfstat,zxcontext,(select dept_name from pmt_dept where dept_id=zbdeptid) zbdeptid, " +
				" (case when zbstat = 1 then if(isendzb='0','未完成','已完成') else '不转办' end) isendzbn, (select name from tot_e_code" +
				" where p_id = 1594 and wstate=value) wstatename, " +
				" wstate, zbstat,hflimtime," +
				" (case when hfstat='0' then '不回复' when hfstat='1' then '未回复' when hfstat='2' then '已回复' end)" +
				" hfstatename,wcstate, (select real_name from pmt_user where user_name=empid) realname,empid,(select name from tot_e_code" +
				" where p_id=1233 and value=ywtype) ywtype, (select name from tot_e_code where p_id=1514 and value=wttype) wttype,(select dept_name from pmt_dept" +
				" where dept_id=deptid) deptid," +
						" date_format(zblimtime,'%m-%d %h:%i') zblimtime,ffmonery,ffstat,clientid" +
						",factincome " +
				" from " +
				" (select distinct a.id,a.wcid,a.wjid, date_format(c.ctime,'%m-%d %h:%i') wdate,b.wcname,a.wstate,c.zbstat, c.hfstat,c.wcstate,hflimtime,isendzb," +
				" (select user_name from pmt_user pu where pu.user_id in" +
				" (select empid from wst_worksingleoperate wso  where wso.wcid= c.wcid and wso.wjid=c.wjid and wso.wstate in (0,1)))" +
				" empid" +                  
				" ,a.ywtype,a.wttype,a.deptid,a.zblimtime,a.zxcontext, a.zbdeptid,a.ffmonery,ffstat,a.clientid,a.factincome "+
				" from " +
				" (select ws.*,za.ywtype,za.wttype,za.zxcontext,za.ffmonery,za.ffstat,za.clientid,za.factincome from wst_worksingleoperate ws," +
				" (select max(id) tid from wst_worksingleoperate group by wcid,wjid) t , wst_askorder za" +
				" where t.tid=ws.id and za.id=ws.wjid" +
				" ) a,wst_workcategory b," +
				"wst_stateoperate c " +
				" where a.wcid=b.wcid and c.wjid=a.wjid and c.wcid=a.wcid  and a.wstate >=1 " +
				" "+str1+str+
				" order by c.ctime desc ) t1";
		System.out.println(sql);
		int clientsum=0;//客户数量
		int ordersum=0;//订单数量
		int prosum=0;//产品数量
		double moneysum=0;//订单金额总合
		double factsum=0;//成交金额
		
		String djbhArray="";//订单编号
		String factincomeArray="";//成交金额值
		String moneysumArray="";//根据订单编号存储订单金额数据
		int max=0;//最大值
		double maxMoneny=0;//成交金额和订单金额的最大值
		try{
			PageBean page=new PageBean();
		    page.setRequest(request);
		    List<WorkSingleOperateBean> list=udao.addListToPage(page, sql, WorkSingleOperateBean.class, "", true);
		    if(list!=null && list.size() > 0){
		    	//统计订单数量
		    	ordersum=udao.queryFoInt("select count(1) from ("+sql+") a");
		    	//统计订单金额
		    	for(WorkSingleOperateBean obean:list){
		    		if(obean.getFfmonery()!=null && !"".equals(obean.getFfmonery())){
			    		moneysum+=Double.parseDouble(obean.getFfmonery());
			    		if(Double.parseDouble(obean.getFfmonery())>maxMoneny){
			    			maxMoneny=Double.parseDouble(obean.getFfmonery());
			    		}
		    		}
		    		//成交金额
		    		if(obean.getFactincome()!=null && !"".equals(obean.getFactincome())){
			    		factsum+=Double.parseDouble(obean.getFactincome());
			    		if(Double.parseDouble(obean.getFactincome())>maxMoneny){
			    			maxMoneny=Double.parseDouble(obean.getFactincome());
			    		}
		    		}
		    		//订单编号  表格横坐标
		    		djbhArray+=obean.getWjid()+",";
		    		//成交金额 表格竖坐标 已分割
		    		factincomeArray+=obean.getFactincome()+",";
		    		//订单金额
		    		moneysumArray+=obean.getFfmonery()+",";
		    	}
		    	//统计客户数量
		    	clientsum=udao.queryFoInt("select count(1) from (select count(1),clientid from ("+sql+") a group by clientid) a");
		    	max=list.size();
		    }
		    
		}catch(Exception e){
			e.printStackTrace();
		}
		max=(int)maxMoneny;
		//统计折线图最大值
		int a=max%4;	
		max=max+(4-a);
		
		request.setAttribute("clientsum", clientsum);
		request.setAttribute("ordersum", ordersum);
		request.setAttribute("prosum", prosum);
		request.setAttribute("moneysum", moneysum);
		request.setAttribute("factsum", factsum);
		request.setAttribute("djbhArray", djbhArray);
		System.out.println(djbhArray);
		request.setAttribute("factincomeArray", factincomeArray);
		request.setAttribute("moneysumArray", moneysumArray);
		request.setAttribute("max", max);
		return "/module/dailysales/statistics/serviceIncomeList";
	}

	public void flashchart(List<DailysalesAssignBean> clist,HttpServletRequest request,String type){
		String username="";
		String lxnum="";
		String hjnum="";
		String jtnum="";
		String cjnum="";
		String sbnum="";
		String item="";
		String max="";
		String maxnum="";

		for(int i=0;i<clist.size();i++){
			DailysalesAssignBean cbean=clist.get(i);
			if(i==(clist.size()-1)){
				if("0".equals(type)){
					username=username+cbean.getUser_name();
				}else{
					username=username+cbean.getDept_name();
				}
				//联系客户数量
				lxnum=lxnum+cbean.getContact_client_num();
				//呼叫客户数量
				hjnum=hjnum+cbean.getContact_client_num();
				//接通数量
				jtnum=jtnum+cbean.getContact_num();
				//成交数量
				cjnum=cjnum+cbean.getSucc_num();
				//失败数量
				sbnum=sbnum+cbean.getFail_num();
				
				max  =max+cbean.getContact_client_num()+","+cbean.getContact_num()+","+cbean.getSucc_num()+","+cbean.getFail_num();
			}else{
				if("0".equals(type)){
					username=username+cbean.getUser_name()+",";
				}else{
					username=username+cbean.getDept_name()+",";
				}
				lxnum=lxnum+cbean.getContact_client_num()+",";
				hjnum=hjnum+cbean.getContact_client_num()+",";
				jtnum=jtnum+cbean.getContact_num()+",";
				cjnum=cjnum+cbean.getSucc_num()+",";
				sbnum=sbnum+cbean.getFail_num()+",";
				
				max=max+cbean.getContact_client_num()+","+cbean.getContact_num()+","+cbean.getSucc_num()+","+cbean.getFail_num()+",";
			}
		}
		
		item= getstr(lxnum, hjnum, jtnum, cjnum, sbnum);
		maxnum=getNumByMax(max);
		request.setAttribute("itemstr", item);
		request.setAttribute("username", username);
		request.setAttribute("maxnum", maxnum);

	
	
	}
	
	
	
	public void flashchartday(String sql,HttpServletRequest request,String type){
		if("0".equals(type)){
			sql="select  ke.user_name, sum(ke.contact_client_num) contact_client_num,sum(ke.contact_num) contact_num,sum(ke.succ_num) succ_num, sum(ke.fail_num) fail_num from ("+sql+")ke group by ke.user_id,ke.dept_name";
		}else{
			sql="select  ke.dept_name, sum(ke.contact_client_num) contact_client_num,sum(ke.contact_num) contact_num,sum(ke.succ_num) succ_num, sum(ke.fail_num) fail_num from ("+sql+")ke group by ke.dept_name";
		}


		List<DailysalesAssignBean> clist=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(DailysalesAssignBean.class));
		if(clist.size() > 0){
			String username="";
			String lxnum="";
			String hjnum="";
			String jtnum="";
			String cjnum="";
			String sbnum="";
			String item="";
			String max="";
			String maxnum="";
			for(int i=0;i<clist.size();i++){
				DailysalesAssignBean cbean=clist.get(i);
				if(i==(clist.size()-1)){
					if("0".equals(type)){
						username=username+cbean.getUser_name();
					}else{
						username=username+cbean.getDept_name();
					}
					//联系客户数量
					lxnum=lxnum+cbean.getContact_client_num();
					//呼叫客户数量
					hjnum=hjnum+cbean.getContact_client_num();
					//接通数量
					jtnum=jtnum+cbean.getContact_num();
					//成交数量
					cjnum=cjnum+cbean.getSucc_num();
					//失败数量
					sbnum=sbnum+cbean.getFail_num();
					
					max  =max+cbean.getContact_client_num()+","+cbean.getContact_num()+","+cbean.getSucc_num()+","+cbean.getFail_num();
				}else{
					if("0".equals(type)){
						username=username+cbean.getUser_name()+",";
					}else{
						username=username+cbean.getDept_name()+",";
					}
					lxnum=lxnum+cbean.getContact_client_num()+",";
					hjnum=hjnum+cbean.getContact_client_num()+",";
					jtnum=jtnum+cbean.getContact_num()+",";
					cjnum=cjnum+cbean.getSucc_num()+",";
					sbnum=sbnum+cbean.getFail_num()+",";
					
					max=max+cbean.getContact_client_num()+","+cbean.getContact_num()+","+cbean.getSucc_num()+","+cbean.getFail_num()+",";
				}
			}
			
			item= getstr(lxnum, hjnum, jtnum, cjnum, sbnum);
			maxnum=getNumByMax(max);
			request.setAttribute("itemstr", item);
			request.setAttribute("username", username);
			request.setAttribute("maxnum", maxnum);
		}
	}
	
	
	public String getNumByMax(String max){
		String[] arr=new String[1];
		String big="0";
		if(max.length()>0){
			
			if(max.indexOf(",")<0){
				
				arr[0]=max;
			}else{
				arr=max.split(",");
			}
			
			for(int i=0;i<arr.length;i++){
				if(Integer.parseInt(big)<Integer.parseInt(arr[i])){
					big=arr[i]+"";
				}
			}
		
			return big;
		}else{
			return big;
		}
	
	}
	
 String getstr(String lxnum,String hjnum,String jtnum,String cjnum,String sbnum){
String item="";
	if(!"".equals(lxnum)){
		//联系客户数量
		item=lxnum+"%"+
		//成交数量
		cjnum+"%"+	
		//接通数量
		jtnum
		+"%"+
		//失败数量
        sbnum;
	}
	return item;
	
	
	}

	@RequestMapping("/module/dailysales/statistics/indextab.ehtm")
	public String indextab(HttpServletRequest request,HttpServletResponse response) {
		request.setAttribute("tab", request.getParameter("tab"));
		return "/module/dailysales/statistics/indextab";
	}
	@RequestMapping("/module/dailysales/statistics/clientloglist.ehtm")
	public String clientloglist(HttpServletRequest request){
		String cid=request.getParameter("cid");
		String cname=request.getParameter("cname");
		
		List<ZLogBean> list=new ArrayList<ZLogBean>();
		try{

			String sql="select * from (select replace(replace(content, char(10),''), char(13),'') content,"+
					"(select real_name from pmt_user where user_id=uid )uname,substr(ltime,6,11)   name,"+
					"substr(ltime,1,7) pid  "+
					" from z_log where cid='"+escapeSqlValue(cid)+"'  order by ltime desc) a "+
					" union all select * from (select '' content,'' uname,substr(ltime,1,7) name,0 pid  "+
		    		"from z_log where cid='"+escapeSqlValue(cid)+"' group by "+
		    		"substr(ltime,1,7) order by substr(ltime,1,7)  desc) b ";


			list=udao.getListBySql(sql, ZLogBean.class);	
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("cname", cname);
		request.setAttribute("list", list);
		return "/module/dailysales/statistics/clientloglist";
	}

	//转义拼入SQL单引号字符串中的请求参数，null原样返回
	private static String escapeSqlValue(String value){
		return value==null ? null : value.replace("\\", "\\\\").replace("'", "''");
	}
	
}
