/*
 * Handles a sales agent's requests for client assignments and the review of those requests, as
 * Spring MVC handlers. The current user comes from udao.getUserInfo(request); index shows that
 * user's counts, save stores an application plus a log row, applist lists applications, appPass
 * hands a batch of public clients to an agent, and clientdeputy shows one client's current and
 * earlier assignments. Handlers return each other's results (save returns index, appPass returns
 * applist), so they share one ModelMap.
 */
package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.dailysales.ApplicationBean;
import com.tordazo.bean.dailysales.AssignLogBean;
import com.tordazo.cdao.dailysales.DailysalesDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class ApplicationController {

	/**
	 * Prefixes both the request mappings and the returned view names, so each URL and its view
	 * path stay aligned.
	 */
	private final String baseurl = "/module/dailysales/application/";
	
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private DailysalesDao dailysalesDaoImpl;
	
	@RequestMapping(baseurl+"index.ehtm")
	public String index(@RequestParam("sign")String sign,HttpServletRequest request,ModelMap model){
		
		// All three queries are scoped to the current user; ifnull turns a missing dst_clientset
		// sum into '0', so the view gets a string rather than null.
		int num = udao.queryFoInt("select count(1) num from cmt_client where assign_agent='"+udao.getUserInfo(request).getUser_id()+"'");
	    String acmnum=udao.queryFoString("select ifnull(sum(agent_cmaxnum),'0') agent_cmaxnum from dst_clientset where agent_id='"+udao.getUserInfo(request).getUser_id()+"'");
	    String acallnum = udao.queryFoString("select ifnull(sum(agent_cnum),'0') agent_cnum from dst_clientset where agent_id='"+udao.getUserInfo(request).getUser_id()+"'");
	    model.addAttribute("num", num);
	    model.addAttribute("acmnum", acmnum);
	    model.addAttribute("acallnum",acallnum);
	    model.addAttribute("sign",sign);
		// Empty bean backs the "formBean" form that save binds.
		model.addAttribute("formBean",new ApplicationBean());
		
		
		return baseurl + "index";
	}
	//保存
	@RequestMapping(baseurl+"save.ehtm")
	public String save(@ModelAttribute("formBean")ApplicationBean sBean,HttpServletRequest request,ModelMap model){
		
		UserBean userBean = udao.getUserInfo(request);
		//保存申请
		ApplicationBean aBean = new ApplicationBean();
		// The int returned by udao.save with key column "aid" is stored below as the log's
		// operate_id, linking log to application.
		aBean.setAid("");
		aBean.setAtype("11");
		aBean.setAgent_id(userBean.getUser_id());
		aBean.setAtime(DateTs.currDateTime());
		aBean.setAnum(sBean.getAnum());
		int aid = udao.save("dst_application", aBean, "aid");
		
		//保存记录
		AssignLogBean alBean = new AssignLogBean();
		alBean.setOperater(userBean.getUser_id());
		alBean.setOperate_id(String.valueOf(aid));
		alBean.setOperate_time(DateTs.currDateTime());
		// Uses the same type code "11" as the application's atype.
		alBean.setOperate_type("11");
		alBean.setOperate_clientcount(sBean.getAnum());
		alBean.setOperate_agentcount("1");
		dailysalesDaoImpl.saveLog(alBean);
		
		model.addAttribute("sign","1");
		
		
		// Re-runs index so the page shows counts that include the new application.
		return index("1",request,model);
	}
	//客户列表
	@RequestMapping(baseurl+"clientlist.ehtm")
	public String clientlist(HttpServletRequest request,ModelMap model){
		
		String agent_id =udao.getUserInfo(request).getUser_id();
		
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		String sql="";
		try {
			sql="select ce.* from cmt_client c,cmt_client_expend ce where c.cid=ce.cid and c.assign_agent='"+agent_id+"'";
			// Query errors are printed and the view is still returned.
			udao.addListToPage(pageBean,sql, ClientBean.class,"cid",true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl +"clientlist";
	}
	//需求列表
	
	@RequestMapping(baseurl+"loglist.ehtm")
	public String loglist(HttpServletRequest request,ModelMap model){
		
		String agent_id =udao.getUserInfo(request).getUser_id();
		
		PageBean pageBean = new PageBean();
		String sql="";
		pageBean.setRequest(request);
		try {
			// Rows with negative astate are left out.
			sql="select * from dst_application where agent_id='"+agent_id+"' and astate>=0 ";
			udao.addListToPage(pageBean,sql, ApplicationBean.class,"atime",true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl +"loglist";
	}
	//审核列表
	@RequestMapping(baseurl+"applist.ehtm")
	public String applist(@ModelAttribute("dform") ApplicationBean bean,HttpServletRequest request,ModelMap model){
		
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		String sql="";
		try {
			sql="select a.*,(select u.user_name from pmt_user u where u.user_id=a.agent_id) user_name from dst_application a where a.astate>=0 ";
			if(bean!=null){
				// getObj maps null and "" to "", so a bound is added only when given; both bounds
				// are exclusive and pass through quote, e.g. O'X becomes 'O''X'.
				if(!"".equals(getObj(bean.getAtime()))){
					sql+=" and atime >"+quote(getObj(bean.getAtime()));
				}
				if(!"".equals(getObj(bean.getAtimex()))){
					sql+=" and atime <"+quote(getObj(bean.getAtimex()));
				}
			}
			@SuppressWarnings("unchecked")
			List<ApplicationBean> list = udao.addListToPage(pageBean,sql, ApplicationBean.class,"atime",true);
			// Putting the bean back keeps the filter values on the form.
			model.addAttribute("dform",bean);
			model.addAttribute("list",list);
		} catch (Exception e) {
			e.printStackTrace();
			request.setAttribute("errors","审核列表加载失败，请稍后重试！");
		}
		
		return baseurl +"applist";
	}
	
	//审核通过
	@RequestMapping(baseurl+"appPass.ehtm")
	@Transactional(
			propagation = Propagation.REQUIRED,
			isolation = Isolation.SERIALIZABLE,
			timeout = 30)  
	public synchronized String appPass(HttpServletRequest request,ModelMap model){
		//目标销售
		String agent_id = request.getParameter("agent_id");
		//数量
		String num=request.getParameter("num");
		//申请ID
		String id = request.getParameter("id");
		//获取公有客户并且指定销售
		if(id!=null){
			
			// appPass is synchronized with a serializable 30-second transaction, so two approvals
			// in this controller instance cannot interleave between the count and the two
			// selections that must pick the same rows.
			StringBuffer sqlSelect = new StringBuffer();
			StringBuffer sqlNum = new StringBuffer();
			// Public clients are those with assign_agent '0', state '0', assingstate not 2 and a
			// cmt_client_expend row.
			sqlNum.append("select count(1) num1 from cmt_client c, cmt_client_expend ce where c.cid=ce.cid and c.assign_agent='0' and c.state='0' and c.assingstate != 2 order by c.cid asc");
			
			int real_num = 0;
			// With num "0" the count is skipped and 0<0 is false, so limit 0,0 selects nothing yet
			// the application is still marked astate=1; a missing or non-numeric num makes
			// Integer.parseInt throw.
			if(!"0".equals(num)){
				real_num = sjt.queryForInt(sqlNum.toString());
			}
			// Example: 5 public clients and num 8 set an error and write nothing; num 3 continues.
			if(real_num<Integer.parseInt(num)){
				request.setAttribute("errors","申请数量大于公有未联系客户实际数量，不能进行申请，请添加新客户后进行审批！");
			}else{
				// The two placeholders take id and agent_id, so every selected row carries the
				// application id as dst_logid and the target agent.
				sqlSelect.append("select ? dst_logid,c.cid dst_clientid,? dst_agentid from cmt_client c, cmt_client_expend ce ");
				sqlSelect.append("where c.cid=ce.cid and c.assign_agent='0' and c.state='0' and c.assingstate != 2 order by c.cid asc");
				
				//取前多少条
				sqlSelect.append(" limit 0,"+Integer.parseInt(num));
				
				//记录销售信息（须在更新客户前执行，否则会选出另一批公有客户）
				StringBuffer sql = new StringBuffer();
				sql.append("insert into dst_salelog_details(dst_logid,dst_clientid,dst_agentid) (");
				sql.append(sqlSelect);
				sql.append(") ");
				
				// Argument order id, agent_id matches the placeholder order in sqlSelect.
				sjt.update(sql.toString(), id, agent_id);
				
				//更新客户逻辑关系表
				StringBuffer updateSql = new StringBuffer();
				// Joins on the same ordered, limited select, so it updates the rows just logged;
				// isapp gets the application id, assign_agent and appl_user_id the target.
				updateSql.append("UPDATE cmt_client a,(");
				updateSql.append(sqlSelect);
				updateSql.append(") b SET a.isapp=b.dst_logid,a.assign_agent=b.dst_agentid,a.assign_date=NOW(),a.appl_user_id=b.dst_agentid WHERE a.cid=b.dst_clientid");
				
				System.out.println(updateSql);
				sjt.update(updateSql.toString(), id, agent_id);
				
				//更改申请记录状态
				sjt.update("update dst_application set astate=1 where aid=?", id);
			}
		}
		//返回审核列表
		ApplicationBean bean = new ApplicationBean();
		// An empty bean means no time filters; any errors attribute set above still shows.
		return applist(bean,request, model);
	}
	
	//客户转让列表
	@RequestMapping(baseurl+"clientdeputy.ehtm")
	public String clientdeputy(HttpServletRequest request,ModelMap model){
		
		// A missing cid becomes "", which quote turns into ''.
		String client_id = request.getParameter("cid");
		if(client_id==null || "".equals(client_id)){
			client_id="";
		}
		// user_id is filled with user_name and user_name with real_name of the client's assigned
		// agent.
		String osql = "select (select user_name from pmt_user where user_id=c.assign_agent) user_id,"
				+ "(select real_name from pmt_user where user_id=c.assign_agent) user_name,"
				+ "t.assign_usefullifes,t.assign_usefullifee from dst_sale_assign t,cmt_client c "
				+ "where t.assign_id=c.assign_id and c.cid="+quote(client_id);
		ApplicationBean aBean = (ApplicationBean)udao.getBeanBySql(osql, ApplicationBean.class);
		// An empty bean lets the view read properties when no assignment row exists.
		if(aBean==null){
			aBean = new ApplicationBean();
		}
		model.addAttribute("appBean",aBean);
		
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		String sql="";
		try {
			// Follows dst_sale_assign to dst_sale_log (operate_type '22') to dst_salelog_details
			// for this client, excluding its current assign_id, newest first.
			sql="select (select user_name from pmt_user where user_id=u.dst_agentid) user_id,"
					+ "(select real_name from pmt_user where user_id=u.dst_agentid) user_name,"
					+ "t.assign_usefullifes,t.assign_usefullifee from dst_sale_assign t,dst_sale_log y,dst_salelog_details u "
					+ "where t.assign_id=y.operate_id and y.operate_type='22' and y.log_id=u.dst_logid and t.assign_id<>"
					+ "(select assign_id from cmt_client where cid="+quote(client_id)+") "
					+ "and u.dst_clientid="+quote(client_id)+" "
					+ "order by t.assign_time desc ";
			udao.addListToPage(pageBean, sql, ApplicationBean.class, "",true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl+"clientdeputy";
	}
	
	
	/**
	 * Returns "" for null or an object equal to "", otherwise its toString.
	 */
	public String getObj(Object obj){
		return obj!=null&&!"".equals(obj)?obj.toString():"";
	}
	
	/**
	 * Doubles backslashes then single quotes and wraps in quotes, e.g. O'B\ gives 'O''B\\'; a null
	 * value throws NullPointerException.
	 */
	private static String quote(String value){
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}
}
