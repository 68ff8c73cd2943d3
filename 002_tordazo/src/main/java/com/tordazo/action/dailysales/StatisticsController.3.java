package com.tordazo.action.dailysales;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.dailysales.AgentOWStitcsBean;
import com.tordazo.bean.dailysales.SettingBean;
import com.tordazo.bean.operations.ImportMonitoringBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

/*
功能：客服统计     
 * */
@Controller
public class StatisticsController {
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private AuthorDao authorDaoImpl;
	
	/*
    * 根据绘图标签获取数据
    */
	public void owstaticsbychart(HttpServletRequest request,String isFlag,String querySql){
		
		String sql="";
		// With isFlag "0" the rows are regrouped by department and labelled with pddeptname.
		// Otherwise querySql runs as given and rows are labelled with real_name.
		if(isFlag!=null&&"0".equals(isFlag)){
			sql=new StringBuilder("select sum(ke.askordercount)  askordercount,sum(ke.complaintcount) complaintcount ,sum(ke.rodercount) rodercount,ke. pddeptname  from (")
			.append(querySql).append(") ke  group by ke.pddeptname").toString();
		}else{
			sql=querySql;
		}
		
		// No arguments are bound, so querySql must carry no placeholders.
		List<AgentOWStitcsBean> clist=sjt.query(sql,(ParameterizedRowMapper<AgentOWStitcsBean>)ParameterizedBeanPropertyRowMapper.newInstance(AgentOWStitcsBean.class),new Object[0]);
		if(clist.size() >0){	
			String username="";
			String askordercount="";
			String complaintcount="";
			String rodercount="";
			String maxstr="";
			String itemstr="";
			for(int i=0;i<clist.size();i++){
				AgentOWStitcsBean cbean=(AgentOWStitcsBean)clist.get(i);
				// The last row gets no trailing comma. Two rows A(3,1,2) and B(5,0,4) give
				// username "A,B", itemstr "3,5%1,0%2,4" and maxstr "3,1,2,5,0,4".
				if(i==clist.size()-1){							
					if(isFlag!=null&&"0".equals(isFlag)){
						username+=cbean.getPddeptname();
					}else{
						username+=cbean.getReal_name();
					}
					askordercount+=cbean.getAskordercount();
					complaintcount+=cbean.getComplaintcount();
					rodercount+=cbean.getRodercount();	
					maxstr+=cbean.getAskordercount()+","+cbean.getComplaintcount()+","+cbean.getRodercount();
				}else{
					if(isFlag!=null&&"0".equals(isFlag)){
						username+=cbean.getPddeptname()+",";
					}else{
						username+=cbean.getReal_name()+",";
					}
					askordercount+=cbean.getAskordercount()+",";
					complaintcount+=cbean.getComplaintcount()+",";
					rodercount+=cbean.getRodercount()+",";	
					maxstr+=cbean.getAskordercount()+","+cbean.getComplaintcount()+","+cbean.getRodercount()+",";	
				}				
			}
			// "%" separates the three series inside itemstr, and "," separates the values within
			// each series.
			itemstr+=askordercount+"%"+complaintcount+"%"+rodercount;
			
			request.setAttribute("itemstr", itemstr);
			request.setAttribute("username", username);
			request.setAttribute("maxnum", getNumByMax(maxstr));
		}
		// count is always set. The chart attributes are set only when rows exist.
		request.setAttribute("count", clist.size());
		
	}
	
	/*
	 * 作业监控
	 * ***/
	@RequestMapping(value = "/module/dailysales/statistics/salejob.ehtm")
	public String salejob(@ModelAttribute("formBean") ImportMonitoringBean sBean,HttpServletRequest request,ModelMap model) {
		
		String sql="select sum(sucNum)  from cmt_batch where 1=1 ";
		// usetotal counts wstate 0 or 1, answer_sum counts wstate 1 only, and ordersum counts
		// contect_state 2.
		String sql1="select sum(if(wstate='0' or wstate='1' ,1,0)) AS  usetotal, sum(if(wstate='1' ,1,0)) AS answer_sum,sum(if(contect_state='2' ,1,0)) AS ordersum from cmt_client  where 1=1 ";
		
		String sql2="select count(aid) from (select distinct aid as aid from mit_task_calloutlogextend where 1=1 ";
		
		List<Object> args=new ArrayList<Object>();
		if(sBean==null){
			// Only the batch query is shut off here. sql1 and sql2 run with no filter and no
			// arguments.
			sql=new StringBuilder(sql).append(" and 1=2").toString();
		}else{
			if(sBean.getStattime()!=null&&!"".equals(sBean.getStattime())){
				sql=new StringBuilder(sql).append(" and  left(imptime,10)>=?").toString();	
				sql1=new StringBuilder(sql1).append(" and  left(call_date ,10)>=?").toString();
				sql2=new StringBuilder(sql2).append(" and  left(calltime,10)>=?").toString();
				// One value serves all three queries, because each query gets its placeholders in
				// the same order and in equal numbers.
				args.add(sBean.getStattime());
			}
			if(sBean.getEndtime()!=null&&!"".equals(sBean.getEndtime())){
				sql=new StringBuilder(sql).append(" and  left(imptime,10)<=?").toString();	
				sql1=new StringBuilder(sql1).append(" and  left(call_date ,10)<=?").toString();
				sql2=new StringBuilder(sql2).append(" and  left(calltime ,10)<=?").toString();
				args.add(sBean.getEndtime());
				
			}
		}
		
		// This closes the derived table opened in sql2. It must come after the date filters so
		// they land inside it.
		sql2=new StringBuilder(sql2).append("  ) a").toString();
		System.out.println(sql);
		System.out.println(sql1);
		System.out.println(sql2);
		
		
		ImportMonitoringBean aBean=(ImportMonitoringBean)sjt.queryForObject(sql1, (ParameterizedRowMapper<ImportMonitoringBean>)ParameterizedBeanPropertyRowMapper.newInstance(ImportMonitoringBean.class), args.toArray());
		int clienttotal=sjt.queryForInt(sql, args.toArray());
		int sumuser=sjt.queryForInt(sql2, args.toArray());
		aBean.setClienttotal(String.valueOf(clienttotal));
		aBean.setSumuser(String.valueOf(sumuser));
		
		DecimalFormat df = new DecimalFormat("#.00");
		float ordersumrate=0;
		// This skips a blank or "0" usetotal, which would break the parse or the division.
		if(aBean.getUsetotal()!=null&&!"".equals(aBean.getUsetotal())&& !"0".equals(aBean.getUsetotal())&& aBean.getOrdersum()!=null){
			// Example: ordersum 3 and usetotal 8 give 37.5, which is formatted as "37.50". With
			// the "#.00" pattern a rate of 0 prints as ".00".
			ordersumrate=Float.parseFloat(aBean.getOrdersum())*100/Integer.parseInt(aBean.getUsetotal());
		}
		aBean.setOrdersumrate(df.format(ordersumrate));
		
		request.setAttribute("formBean1", aBean);
		
		return "/module/dailysales/statistics/salejob";
    }
	
	/*
	 * 客户账龄
	 * ***/
	@RequestMapping(value = "/module/dailysales/statistics/cPeriodIndex.ehtm")
	public String cPeriodIndex(HttpServletRequest request,ModelMap model) {
		return "/module/dailysales/statistics/cPeriodIndex";
    }
	
	@RequestMapping(value = "/module/dailysales/statistics/cPeriodTree.ehtm")
	public String cPeriodTree(HttpServletRequest request) {
		
		List<TreeBean> xmlTree=null;
		List<SettingBean> clientset = null;
		try {
			// If the tree lookup throws, the view gets a null items list.
			xmlTree=authorDaoImpl.getXmlTree(request,"","11","");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/cPeriodTree";
    }
	
	@RequestMapping(value = "/module/dailysales/statistics/cPeriodList.ehtm")
	public String cPeriodList(HttpServletRequest request) {
		String type=request.getParameter("type");
		String id=request.getParameter("id");
		String uid=request.getParameter("uid");
		String dept_level=request.getParameter("dept_level");
		String state=request.getParameter("state");
		
		String c_time=request.getParameter("c_time");
		String c_time1=request.getParameter("c_time1");
		System.out.println(dept_level+":"+id);
		String str="";
		List<Object> strArgs=new ArrayList<Object>();
		if("0".equals(type)){
			// Department levels 0 and 1 add no user filter, so every user is listed.
			if(!("0".equals(dept_level)||"1".equals(dept_level))){
				if("2".equals(dept_level)){
					str+=" and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id=? or parent_id=?)) or user_id=?) ";
					strArgs.add(id);
					strArgs.add(id);
					strArgs.add(uid);
				}else if("3".equals(dept_level)){
					str+=" and (b.user_id in (select user_id from pmt_user where dept_id=?)  or user_id=?)";
					strArgs.add(id);
					strArgs.add(uid);
				}else{
					// str is still empty here, so assigning has the same effect as appending. The
					// 1=0 leaves only the uid match.
					str=" and ( 1=0  or user_id=?)";
					strArgs.add(uid);
				}
			}
		}else if("1".equals(type)){
			str+=" and b.user_id=?";
			strArgs.add(id);
		}else{
			// An unknown or missing type matches no users.
			str=" and 1=0";
		}
		
		//控制客服坐席查看条件
		UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		// An agent whose user_type is "0" sees only their own row. This condition is added after
		// the tree filter, so its argument follows strArgs.
		if(userCTIBean.getUser_type()!=null&&"0".equals(userCTIBean.getUser_type())){
			str+=" and  b.user_id=?";
			strArgs.add(userCTIBean.getUser_id());
		}

		DateTs.currDate();
		DateTs.currDate();
		
		String paramDate="";
		String paramDate1="";
		List<Object> dateArgs=new ArrayList<Object>();
		if(c_time!=null&&!"".equals(c_time)){
			paramDate+=" and substr(a.check_date,1,10)>=? ";
			paramDate1+=" and substr(a.sharetime,1,10)>=? ";
			dateArgs.add(c_time);
		}
		if(c_time1!=null&&!"".equals(c_time1)){
			paramDate+=" and substr(a.check_date,1,10)<=?";
			paramDate1+=" and substr(a.sharetime,1,10)<=?";
			dateArgs.add(c_time1);
			
		}
		// n2 to n5 count clients by contect_state 0 to 3. Shared clients come in through the union
		// tagged -1 and land in n6, counted once per client and sharer pair.
		String sql = new StringBuilder()
						.append("select b.user_id taskID,b.user_name,b.real_name, ")
						.append("sum(case when a.contect_state=0 then 1 else 0 end) n2, ")
						.append("sum(case when a.contect_state=1 then 1 else 0 end) n3, ")
						.append("sum(case when a.contect_state=2 then 1 else 0 end) n4, ")
						.append("sum(case when a.contect_state=3 then 1 else 0 end) n5, ")
						.append("sum(case when a.contect_state=-1 then 1 else 0 end) n6 ")
						.append("from (select *  from pmt_user b WHERE 1=1 ")
						.append(str)
						.append(") ")				
						.append(" b")
						.append(" left join (select contect_state,assign_agent from cmt_client a")
						.append(" where  assign_agent>0 ")
						.append(paramDate)
						.append(" union all")			
						.append(" select -1 contect_state,fromid assign_agent from cmt_client b, z_client_share a WHERE a.cid=b.cid ")
						.append(paramDate1)			
						.append(" group by a.cid,fromid  ) a") 
						.append(" on a.assign_agent=b.user_id")
						.append(" group by assign_agent,b.real_name")
						.append(" order by b.dept_id,b.user_name")
						.toString();
		
		try {
			System.out.println(sql);
			List<Object> args=new ArrayList<Object>(strArgs);
			args.addAll(dateArgs);
			// The date bounds are added twice because paramDate and paramDate1 each hold the same
			// number of placeholders, filled in the order they appear in the SQL: the user filter,
			// then check_date, then sharetime.
			args.addAll(dateArgs);
			List<CalloutRecordBean> list = sjt.query(sql, (ParameterizedRowMapper<CalloutRecordBean>)ParameterizedBeanPropertyRowMapper.newInstance(CalloutRecordBean.class), args.toArray());
			//取折线图
			request.setAttribute("cpb2", makeChart(list,"real_name","n2"));
			request.setAttribute("cpb3", makeChart(list,"real_name","n3"));
			request.setAttribute("cpb4", makeChart(list,"real_name","n4"));
			request.setAttribute("cpb5", makeChart(list,"real_name","n5"));
			request.setAttribute("cpb6", makeChart(list,"real_name","n6"));
			//取合计
			list = addStatRow(list);
			request.setAttribute("itemlist", list);			
			request.setAttribute("listcount", list.size());
			//取饼图
			if(list.size()>0){
				CalloutRecordBean crb = list.get(list.size()-1);
				request.setAttribute("nameList", "已分配客户,已联系客户,已成功客户");	
				// The three pie values are assigned (n2+n3+n4+n5), contacted (n3+n4+n5) and
				// successful (n4). The shared count n6 is left out. They are read from the last
				// row of the list that addStatRow returns.
				String numList =toInt(crb.getN2())+toInt(crb.getN3())+toInt(crb.getN4())+toInt(crb.getN5())+","
				+(toInt(crb.getN3())+toInt(crb.getN4())+toInt(crb.getN5()))+","+crb.getN4();
				request.setAttribute("numList", numList);
			}
		} catch (Exception e) {
		e.printStackTrace();
		}	
		request.setAttribute("state", state);	
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time1);
		return "/module/dailysales/statistics/cPeriodList";
    }
	
	/*
	 * 收入统计
	 * ***/
	@RequestMapping(value = "/module/dailysales/statistics/incomeIndex.ehtm")
	public String incomeIndex(HttpServletRequest request,ModelMap model) {
		return "/module/dailysales/statistics/incomeIndex";
    }
	
	@RequestMapping(value = "/module/dailysales/statistics/incomeTree.ehtm")
	public String incomeTree(HttpServletRequest request) {
		
		List<TreeBean> xmlTree=null;
		List<SettingBean> clientset = null;
		try {
			// If the tree lookup throws, the view gets a null items list.
			xmlTree=authorDaoImpl.getXmlTree(request,"","11","");
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		request.setAttribute("items", xmlTree);
		return "/module/dailysales/statistics/incomeTree";
    }
	
	@RequestMapping(value = "/module/dailysales/statistics/incomeList.ehtm")
	public String incomeList(HttpServletRequest request) {
		String type=request.getParameter("type");
		String id=request.getParameter("id");
		String uid=request.getParameter("uid");
		String dept_level=request.getParameter("dept_level");
		String state=request.getParameter("state");
		
		String c_time=request.getParameter("c_time");
		String c_time1=request.getParameter("c_time1");
		System.out.println(dept_level+":"+id);
		String str="";
		List<Object> strArgs=new ArrayList<Object>();
		if("0".equals(type)){
			if(!("0".equals(dept_level)||"1".equals(dept_level))){
				if("2".equals(dept_level)){
					str+=" and (b.user_id in (select user_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_id=? or parent_id=?)) or user_id=?) ";
					strArgs.add(id);
					strArgs.add(id);
					strArgs.add(uid);
				}else if("3".equals(dept_level)){
					str+=" and (b.user_id in (select user_id from pmt_user where dept_id=?)  or user_id=?)";
					strArgs.add(id);
					strArgs.add(uid);
				}else{
					str=" and ( 1=0  or user_id=?)";
					strArgs.add(uid);
				}
			}
		}else if("1".equals(type)){
			str+=" and b.user_id=?";
			strArgs.add(id);
		}else{
			str=" and 1=0";
		}
		
		//控制客服坐席查看条件
		UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		if(userCTIBean.getUser_type()!=null&&"0".equals(userCTIBean.getUser_type())){
			str+=" and  b.user_id=?";
			strArgs.add(userCTIBean.getUser_id());
		}

		DateTs.currDate();
		DateTs.currDate();
		
		String paramDate="";
		List<Object> dateArgs=new ArrayList<Object>();
		if(c_time!=null&&!"".equals(c_time)){
			paramDate+=" and substr(a.create_time,1,10)>=? ";
			dateArgs.add(c_time);
		}
		if(c_time1!=null&&!"".equals(c_time1)){
			paramDate+=" and substr(a.create_time,1,10)<=?";
			dateArgs.add(c_time1);
			
		}
		
		String sql = new StringBuilder()
						.append("select b.user_id taskID,b.user_name,b.real_name, ")
						.append("ct n2, ")
						.append("moneysum n3,")
						.append("factincome n4,")
						.append("round(factincome/moneysum*100,0) n5,")
						.append("0 n6,")
						.append("0 n7,")
						.append("0 n8,")
						.append("0 n9 ")
						
						.append("from (select *  from pmt_user b WHERE 1=1 ")
						.append(str)
						.append(") ")				
						.append(" b")
						.append(" left join (select count(1) ct,creatperson, ")
						.append("sum(case when totalmoney is not null then totalmoney else 0 end) moneysum,")
						.append("sum(case when factincome is not null then factincome else 0 end) factincome ")
						.append("from prt_order a where 1=1 ")			
						.append(paramDate)			
						.append(" group by creatperson) a") 
						.append(" on a.creatperson=b.user_name")
						.append(" group by user_name,b.real_name")
						.toString();
		
		// Only work orders with ffstat=1 count. n9 is the settled share of ffmonery as a whole
		// percent; for example, ffmonery 400 and ssmonery 100 give 25.
		String sql1 = new StringBuilder()
						.append("select b.user_id taskID,b.user_name,b.real_name, ")
						.append("0 n2, ")
						.append("0 n3,")
						.append("0 n4,")
						.append("0 n5,")
						.append("ct n6,")
						.append("ffmonery n7,")
						.append("ssmonery n8,")
						.append("ROUND(ssmonery/ffmonery*100,0) n9 ")
						
						.append("from (select * from pmt_user b WHERE 1=1 ")
						.append(str)
						.append(") ")				
						.append(" b")
						.append(" left join (select count(1) ct,create_use, ")
						.append("sum(case when ffmonery is not null then ffmonery else 0 end) ffmonery," )
						.append(" sum(case when ssmonery is not null then ssmonery else 0 end) ssmonery from z_workorder a where 1=1 and ffstat=1  ")
						.append(paramDate)			
						.append(" group by create_use) a") 
						.append(" on a.create_use=b.user_name")
						.append(" group by user_name,b.real_name")
						.toString();
		
		// The order query fills n2 to n5 and the work order query fills n6 to n9, each leaving the
		// other's columns at 0. Summing per user after union all folds both into one row per user.
		sql=new StringBuilder("select  taskID,b.user_name,b.real_name,sum(n2) n2,sum(n3) n3,sum(n4) n4,sum(n5) n5,sum(n6) n6,sum(n7) n7,sum(n8) n8,sum(n9) n9 from (")
		.append(sql).append(" union all ").append(sql1).append(") b group by taskID,user_name,b.real_name ").toString();
		
		try {
			System.out.println(sql);
			// Placeholders run through sql first and then sql1, and each holds the user filter
			// followed by the create_time bounds, so the list is strArgs, dateArgs, strArgs,
			// dateArgs.
			List<Object> args=new ArrayList<Object>(strArgs);
			args.addAll(dateArgs);
			args.addAll(strArgs);
			args.addAll(dateArgs);
			List<CalloutRecordBean> list = sjt.query(sql, (ParameterizedRowMapper<CalloutRecordBean>)ParameterizedBeanPropertyRowMapper.newInstance(CalloutRecordBean.class), args.toArray());
			//取折线图
			request.setAttribute("cpb2", makeChart(list,"real_name","n2"));
			request.setAttribute("cpb3", makeChart(list,"real_name","n3"));
			request.setAttribute("cpb4", makeChart(list,"real_name","n4"));
			request.setAttribute("cpb5", makeChart(list,"real_name","n5"));
			
			//取合计
			list = addStatRow(list);
			request.setAttribute("itemlist", list);			
			request.setAttribute("listcount", list.size());
			//取合计行
			if(list.size()>0){
				CalloutRecordBean crb = list.get(list.size()-1);				
				request.setAttribute("crb", crb);
			}
		} catch (Exception e) {
		e.printStackTrace();
		}	
		request.setAttribute("state", state);	
		request.setAttribute("c_time", c_time);
		request.setAttribute("c_time1", c_time1);
		return "/module/dailysales/statistics/incomeList";
    }
	
}
