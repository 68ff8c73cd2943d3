package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.dailysales.AgentOWStitcsBean;
import com.tordazo.bean.statistics.StatisticsBean;
import com.tordazo.dao.IUtilsDao;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class StatisticsController {
	@Autowired
	private IUtilsDao udao;	
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	
	
	@RequestMapping(value = "/module/statistics/complaints.ehtm")
 	public String complaints(@ModelAttribute("formBean") StatisticsBean sBean,HttpServletRequest request,ModelMap model) {
		PageBean pageBean=new PageBean();
		pageBean.setRequest(request);
		try {
			udao.addListToPage(pageBean,this.getSqlBycomplaints(sBean), StatisticsBean.class,"",false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String sql="select ke.username,sum(case when ke.ywtype = '1' then ke.c1 else 0 end) a1,sum(case when ke.ywtype = '2'  then ke.c1 else 0 end) a2  from("+this.getSqlBycomplaints(sBean)+")ke group by ke.aid";
		List<StatisticsBean>clist=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(StatisticsBean.class), new Object[]{});
		if(clist.size()>0){
			String username="";
			String al="";
			String a2="";
			String maxstr="";
			String itemstr="";
			for(int i=0;i<clist.size();i++){
				StatisticsBean cbean=clist.get(i);
				if(i==clist.size()-1){
					username= username +cbean.getUsername();
					al= al +cbean.getA1();
					a2= a2 +cbean.getA2();
					maxstr=maxstr+cbean.getA1()+","+cbean.getA2();
				}else{
					username= username +cbean.getUsername()+",";
					al= al +cbean.getA1()+",";
					a2= a2 +cbean.getA2()+",";
					maxstr=maxstr+cbean.getA1()+","+cbean.getA2()+",";
				}
			}
			//处理值
			itemstr = al+"%"+a2;
			request.setAttribute("itemstr", itemstr);
			request.setAttribute("maxnum", getNumByMax(maxstr));
			
			//处理名称
			request.setAttribute("username", username);
			
		}
		request.setAttribute("count", clist.size());
		return "/module/statistics/complaints";
	}
	
	public String getSql(StatisticsBean sBean){
		 String sql=" select aid,userid,username,calltime, sum(c1) c1,sum(c2) c2,sum(c3) c3,sum(c4) c4, sum(a2) a2,sum(a3) a3,sum(a4) a4,sum(a5) a5,sum(a6) a6, sum(a7) a7,sum(a8) a8,sum(a9) a9,sum(a10) a10 from ( select a.aid,b.user_name userid,b.real_name username, date_format(a.calltime,'%Y-%m-%d') calltime, sum(case when a.cstate1=1 then 1 else 0 end) c1, sum(case when a.cstate1=2 then 1 else 0 end) c2, sum(case when a.cstate1=3 then 1 else 0 end) c3, sum(case when a.cstate1=4 then 1 else 0 end) c4, sum(case when a.astate=2 then 1 else 0 end) a2, sum(case when a.astate=3 then 1 else 0 end) a3, sum(case when a.astate=4 then 1 else 0 end) a4, sum(case when a.astate=5 then 1 else 0 end) a5, sum(case when a.astate=6 then 1 else 0 end) a6, sum(case when a.astate=7 then 1 else 0 end) a7, sum(case when a.astate=8 then 1 else 0 end) a8, sum(case when a.astate=9 then 1 else 0 end) a9, sum(case when a.astate=10 then 1 else 0 end) a10 from mit_task_calloutlogextend a,pmt_user b where a.aid=b.user_id group by a.aid,b.user_name,b.real_name,a.calltime ) aa where 1=1";
		
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		
		String group=" group by aid,userid,username,calltime";
		
		return sql+group;
	}
	
	public String getSqlex(StatisticsBean sBean){
		 String sql=" select aid,userid,username,calltime,uid, sum(c1) c1,sum(c2) c2,sum(c3) c3,sum(c4) c4, sum(a2) a2,sum(a3) a3,sum(a4) a4,sum(a5) a5,sum(a6) a6, sum(a7) a7,sum(a8) a8,sum(a9) a9,sum(a10) a10 from ( select a.aid,b.user_name userid,b.real_name username,b.user_id uid, date_format(a.calltime,'%Y-%m-%d') calltime, sum(case when a.cstate1=1 then 1 else 0 end) c1, sum(case when a.cstate1=2 then 1 else 0 end) c2, sum(case when a.cstate1=3 then 1 else 0 end) c3, sum(case when a.cstate1=4 then 1 else 0 end) c4, sum(case when a.astate=2 then 1 else 0 end) a2, sum(case when a.astate=3 then 1 else 0 end) a3, sum(case when a.astate=4 then 1 else 0 end) a4, sum(case when a.astate=5 then 1 else 0 end) a5, sum(case when a.astate=6 then 1 else 0 end) a6, sum(case when a.astate=7 then 1 else 0 end) a7, sum(case when a.astate=8 then 1 else 0 end) a8, sum(case when a.astate=9 then 1 else 0 end) a9, sum(case when a.astate=10 then 1 else 0 end) a10 from mit_task_calloutlogextend a,pmt_user b where a.aid=b.user_id group by a.aid,b.user_name,b.real_name,a.calltime ) aa where 1=1";
		
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		
		String group=" group by uid";
		
		return sql+group;
	}

	public String getSqlBycomplaints(StatisticsBean sBean){
		 String sql=" select * from ( select date_format(a.ctime,'%Y-%m-%d') calltime,a.empid aid,d.name,c.user_name userid,c.real_name username,b.ywtype, count(*) c1 from wst_stateoperate a,wst_complaint b ,pmt_user c,tot_e_code d  where a.wjid=b.id and a.wcid='4' and c.user_id=a.empid and d.p_id='1233' and b.ywtype=d.value group by b.ywtype,calltime,aid  ) aa where 1=1";
		
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		
		System.out.println(sql);
		return sql;
	}

	public String getSqlByaskorder(StatisticsBean sBean){
		 String sql=" select * from ( select date_format(a.ctime,'%Y-%m-%d') calltime,a.empid aid,d.name,c.user_name userid,c.real_name username,c.user_id uid,b.wttype, count(*) c1 from wst_stateoperate a,wst_askorder b ,pmt_user c,tot_e_code d where a.wjid=b.id and a.wcid='2' and c.user_id=a.empid and d.p_id='1514' and b.wttype=d.value group by b.wttype,calltime,aid ) aa where 1=1";
		
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		
		System.out.println(sql);
		return sql;
	}
	
	
	
	
	/**
	 * 
	 * @Description: 根据条件统计订单信息
	 * @param sBean
	 * @return
	 */
	public String getSqlByorder(StatisticsBean sBean){
		 String sql=" select * from ( select b.user_id aid,a.creatperson userid,b.real_name username,date_format(a.rq,'%Y-%m-%d') calltime, sum(case when a.ddzt='01' then 1 else 0 end) c1, sum(case when a.ddzt='02' then 1 else 0 end) c2, sum(case when a.ddzt='12' then 1 else 0 end) c3 from prt_order a,pmt_user b where a.creatperson=b.user_name group by creatperson ) aa where 1=1";
	
		if(sBean==null){
			sql+=" and 1=2";
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql+=" and calltime>='"+escapeSql(sBean.getStattime())+"'";
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql+=" and calltime<='"+escapeSql(sBean.getEndtime())+"'";
			}
			if(sBean.getUserid()!=null&&!"".equals(sBean.getUserid())){
				sql+=" and aid='"+escapeSql(sBean.getUserid())+"'";
			}
			if(sBean.getUsername()!=null&&!"".equals(sBean.getUsername())){
				sql+=" and username='"+escapeSql(sBean.getUsername())+"'";
			}
		}
		return sql;
	}
	
	private static String escapeSql(String value){
		return value.replace("\\", "\\\\").replace("'", "''");
	}
	
	
	/**
	 * 
	 * @param request
	 * @param response
	 * @return String
	 */
	@RequestMapping(value="/module/dailysales/statistics/owstatics.ehtm")
	public String owstatics(HttpServletRequest request,HttpServletResponse response){
		String isFlag = request.getParameter("isFlag");
		String user_id = request.getParameter("user_id");
		String user_name = request.getParameter("user_name");
		String start_time = request.getParameter("start_time");
		String end_time = request.getParameter("end_time");
		String whereSql = "";
		String querySql = "";
		if(user_id != null && !"".equals(user_id)){
			whereSql = " and p.puserid='"+escapeSql(user_id)+"'";
		}
		String ctim1="";
		String ctim2="";
		String ctim3=" where 1=1 ";
		if(start_time != null && !"".equals(start_time)){
			ctim1+=" and date_format(c.ctime,'%Y-%m-%d') >=date_format('"+escapeSql(start_time)+"','%Y-%m-%d')";
			ctim2+=" and date_format(c.ctime,'%Y-%m-%d') >=date_format('"+escapeSql(start_time)+"','%Y-%m-%d')";
			ctim3+=" and date_format(po.rq,'%Y-%m-%d') >=date_format('"+escapeSql(start_time)+"','%Y-%m-%d')";
		}
		if(end_time != null && !"".equals(end_time)){
			ctim1+=" and date_format(c.ctime,'%Y-%m-%d')<=date_format('"+escapeSql(end_time)+"','%Y-%m-%d')";
			ctim2+=" and date_format(c.ctime,'%Y-%m-%d') <=date_format('"+escapeSql(end_time)+"','%Y-%m-%d')";
			ctim3+=" and date_format(po.rq,'%Y-%m-%d') <=date_format('"+escapeSql(end_time)+"','%Y-%m-%d')";
		}
		//0,按日查询；1，直接查询；
		if(isFlag != null && "0".equals(isFlag)){
			querySql = "select sum(askordercount) askordercount, sum(complaintcount) complaintcount,sum(rodercount) rodercount,ctime,empid,p.pusername,p.real_name,p.pddeptname from (select count(-1) askordercount,0 complaintcount,   0  rodercount ,c.empid,date_format(c.ctime,'%Y-%m-%d') ctime from wst_stateoperate c,wst_askorder w where  c.wcid=2  and w.id = c.wjid  " +ctim1+" group by date_format(c.ctime,'%Y-%m-%d') ,c.empid union select 0 askordercount, count(-1) complaintcount  ,0  rodercount,c.empid,date_format(c.ctime,'%Y-%m-%d') ctime from wst_stateoperate c,wst_complaint w where  c.wcid=4 and w.id = c.wjid "+ctim2 +" group by date_format(c.ctime,'%Y-%m-%d') ," +
					"c.empid union select 0 askordercount, 0 complaintcount,  count(-1) rodercount,(select  user_id from pmt_user p where p.user_name=po.creatperson ) empid ,date_format(po.rq,'%Y-%m-%d') ctime from prt_order po "+ctim3+" group by date_format(po.rq,'%Y-%m-%d') , po.creatperson)  a,(select  p.user_id puserid,p.user_name pusername,p.real_name real_name," +
							"pd.dept_id pddeptid,pd.dept_name pddeptname  from pmt_user p ,pmt_dept pd where p.dept_id = pd.dept_id ) p where p.puserid = a.empid "+whereSql+" group by ctime,empid,p.pusername,p.real_name ,p.pddeptname";
			
		}else{
			querySql = "select sum(askordercount) askordercount, sum(complaintcount) complaintcount,sum(rodercount) rodercount,empid,p.pusername,p.real_name,p.pddeptname from (select count(-1) askordercount,0 complaintcount,   0  rodercount ,c.empid from wst_stateoperate c,wst_askorder w where  c.wcid=2  and w.id = c.wjid  " +ctim1+" group by c.empid union select 0 askordercount, count(-1) complaintcount  ,0  rodercount,c.empid from wst_stateoperate c,wst_complaint w where  c.wcid=4 and w.id = c.wjid "+ctim2 +" group by " +
					"c.empid union select 0 askordercount, 0 complaintcount,  count(-1) rodercount,(select  user_id from pmt_user p where p.user_name=po.creatperson ) empid  from prt_order po "+ctim3+" group by  po.creatperson)  a,(select  p.user_id puserid,p.user_name pusername,p.real_name real_name," +
							"pd.dept_id pddeptid,pd.dept_name pddeptname  from pmt_user p ,pmt_dept pd where p.dept_id = pd.dept_id ) p where p.puserid = a.empid "+whereSql+" group by a.empid,p.pusername,p.real_name ,p.pddeptname";
		}
		System.out.println(querySql);
		List<AgentOWStitcsBean> owstitcs = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance(AgentOWStitcsBean.class),new Object[]{});
		request.setAttribute("owstitcs", owstitcs);
		request.setAttribute("isFlag", isFlag);
		request.setAttribute("user_id", user_id);
		request.setAttribute("user_name", user_name);
		request.setAttribute("start_time", start_time);
		request.setAttribute("end_time", end_time);
		//生成统计图
		try{
			owstaticsbychart(request, isFlag, querySql);
		} catch(RuntimeException e){
			e.printStackTrace();
		}
		
		return "/module/dailysales/statistics/owstatics";
	}
	
}
