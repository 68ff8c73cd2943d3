/*
 * Builds and runs the SQL behind client and lead management: filtered list and count queries,
 * assignment, abandon, transfer and claim of clients, level bookkeeping, and the HTML form for a
 * client's detail page. getPersonBaseQuerySql reads request parameters and the "userinfo" session
 * user, then returns a list query and a matching count query for a caller to execute; it also
 * writes filter values back into the request and totals into the ModelMap for the page.
 * saveUserChance, appliClient and appliClient1 first save an assignment log through
 * DailysalesDao.saveLog, then use the returned log id in batch updates of cmt_client and in rows
 * of dst_salelog_details. getClientHTML walks the cmt_client_custom layout rows in order,
 * getTdHtml wraps each layout entry in a cell, and getFormHtml uses reflection to read the
 * matching ClientBean getter and render a control. The class keeps no mutable instance state;
 * everything passes through locals, request attributes and the database.
 */
package com.tordazo.cdao.client;

import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.CityCodeBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientH1Bean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.dailysales.AssignLogBean;
import com.tordazo.bean.zshare.ZLogBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.dailysales.DailysalesDao;
import com.tordazo.cdao.zshare.ZLogDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;

/**
 * Spring singleton whose fields are only the injected collaborators below, so concurrent requests
 * share nothing but those beans.
 */
@Service
public class ClientDaoImpl implements IClientDao {
	/**
	 * Runs every direct query and update in this class; most writes bind values with ?
	 * placeholders and batch rows as Object arrays in placeholder order.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Helper used for counts, bean and list mapping, dictionary lookups, the current user and
	 * deletes by id.
	 */
	@Autowired
	private IUtilsDao udao;
	/**
	 * Used in getXmlTree, to read the parent_id of a department manager's own department.
	 */
	@Autowired
	private AuthorDao authordao;
	/**
	 * Its saveLog returns the generated log id, which the assignment and claim methods store in
	 * cmt_client.assign_id and in dst_salelog_details.dst_logid.
	 */
	@Autowired
	private DailysalesDao dailysalesDaoImpl;
	/**
	 * Supplies client names for the z_log rows written by saveUserChance.
	 */
	@Autowired
	private ZLogDao zLogImpl;
	/**
	 * Returns a two-element array, index 0 the ordered list SQL and index 1 the count SQL with the
	 * same joins and conditions. Besides building SQL it runs three total counts, puts them and
	 * perform into modelMap, and echoes most filter parameters into request attributes so the list
	 * page can refill its search form.
	 */
	@Override
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	public String[] getPersonBaseQuerySql(PersonBean perform,HttpServletRequest request, ClientTypeBean tableName,ModelMap modelMap) {
		String[] StringArray=new String[2];
		// Collects a few active filter values (state, c_time1, birthdate1, contact) and is exposed
		// as the "conMap" request attribute.
		Map<String,String> conMap = new HashMap<String,String>();
		// A non-blank table id and a blank one select different SELECT variants further down; both
		// join the same two tables.
		String sign = tableName.getId();
		String sql = "";
		String countsql="";
		String clientOrLead=perform.getTemp5();//客户类型	0客户，1线索
		String seParsms=request.getParameter("seParsms");
		String[] params=null;
		String assingstate=request.getParameter("assingstate");
		String isflag=request.getParameter("isflag");
		// The session user is dereferenced later without a null check, so a request without
		// "userinfo" in its session fails with a NullPointerException.
		UserCTIBean userBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
		request.setAttribute("userBean", userBean);
		String assignment=request.getParameter("assignment");
		String is_recover=request.getParameter("is_recover");//是否是回收站
		String zx_huishou=request.getParameter("zx_huishou");//是否进入自动回收功能
		String assigntype=request.getParameter("assigntype");//是否自动分配
		
		// seParsms is a comma list whose first element replaces the assignment parameter; for
		// example "assignment,x" makes assignment equal "assignment", which enables the agent
		// filter for an empty assingstate.
		if(seParsms!=null&&!"".equals(seParsms))
		{//复查任务跳转查询参数
			params=seParsms.split(",");
			assignment=params[0];          //当值为"assignment"时为复查或预约的跳转
		}
		// Default name column; an empty queryWhere adds no condition beyond the c.cid=ce.cid join.
		String querySql="(select real_name from pmt_user where user_name = ce.user_id ) user_name,";
		String queryWhere="";
		// assingstate "1" is the client view; the isflag "2" branch limits rows to clients
		// assigned to the session user.
		if((assingstate!=null)&&("1".equals(assingstate))){/*客户*/
			if ((isflag!=null)&&"2".equals(isflag))
			{/*隐藏(放弃客户)*/
				// querySql is set again two statements below, so the plain user_name column is
				// what reaches the SELECT.
				querySql="(select real_name from pmt_user where user_name = ce.user_id and userid ="+userBean.getUser_id()+" ) user_name," +
						"(select real_name from pmt_user where user_id = oper_user_id ) oper_user_name ,";
				queryWhere=" and c.cid = ce.cid and c.assign_agent="+userBean.getUser_id();
				querySql="(select real_name from pmt_user where user_name =ce.user_id) user_name,";
			}else{
				String behalf_user_id=request.getParameter("behalf_user_id");
				String behalf_user_name=request.getParameter("behalf_user_name");
				
				// A non-empty behalf_user_id narrows both the rows and the user_name subquery to
				// that agent; the value passes through sqlEsc because it is quoted into the SQL.
				if((behalf_user_id!=null)&&(!"".equals(behalf_user_id)))
				{
					queryWhere=" and c.cid = ce.cid and c.assign_agent='"+sqlEsc(behalf_user_id)+"'";
					querySql="(select real_name from pmt_user where user_name = ce.user_id and user_id='"+sqlEsc(behalf_user_id)+"') user_name,";
				}
				else
				{
					queryWhere=" and c.cid = ce.cid ";
					querySql="(select real_name from pmt_user where user_name = ce.user_id ) user_name,";
				}
				// Echoed back so the page keeps the chosen agent selected; both may be null.
				request.setAttribute("behalf_user_id", behalf_user_id);
				request.setAttribute("behalf_user_name", behalf_user_name);
			}
		}
		if((assingstate==null||"".equals(assingstate)))
		{
			// With no assingstate, the agent filter applies only when arriving from the review or
			// appointment jump ("assignment").
			if((assignment!=null)&&("assignment".equals(assignment)))
			{//public 客户  预约任务以及复查的时候还可以查询座席。
				String behalf_user_id=request.getParameter("behalf_user_id");
				boolean bflag=false;
				if((behalf_user_id!=null)&&(!"".equals(behalf_user_id)))
				{
					bflag=true;
				}
				if((behalf_user_id!=null)&&(!"".equals(behalf_user_id)))
				{
					queryWhere=" and c.cid = ce.cid and c.assign_agent='"+sqlEsc(behalf_user_id)+"'";
					querySql="(select real_name from pmt_user where user_name = ce.user_id and user_id='"+sqlEsc(behalf_user_id)+"') user_name,";
				   request.setAttribute("behalf_user_id", behalf_user_id);				   
				   request.setAttribute("behalf_user_name", request.getParameter("behalf_user_name"));
				}
			}
		}
		// Shared column fragment: applicant and assigned-agent names looked up from pmt_user, plus
		// labels built in SQL, for example phone_type 0 gives the local-call label and isapp 0
		// gives the not-applied label while any other isapp gives the applied label.
		String iSql="(select user_name from pmt_user where user_id = c.appl_user_id) appl_user_name," +
				"(select real_name from pmt_user where user_id = c.assign_agent) assign_agent_name, "+
				"ce.theircompany,c.assign_date,c.readcount,c.check_date,ce.beizhu,c.cstatename1,c.appl_user_id,c.isapp,(case when c.phone_type=0 then '市话' else '长途' end) phone_type,(case when (case when c.isapp=0 then 0 else 1 end)=0 then '未被申请' else '已被申请' end) isapp_name, ";
		// Four SELECT variants, chosen by whether the table id is blank and whether temp5 is "0";
		// they list nearly the same columns and differ mainly in order, except the blank-id lead
		// variant, which adds dsttime.
		if ((sign!=null)&&(!(sign.trim().equals(""))))
		{/*客户*/
			if("0".equals(clientOrLead)){
			sql= "select c.wxid, c.reservedate,c.reservetime,abs(datediff(now(),ce.birthdate)) birthdate,csex,isshare,datediff(retime,now()) disease_time ,retime,starflag,c.assign_agent,c.cid ,ce.cname,"
					+ "c.assingstate assingstate,contect_state,ctype,ce.csex sex,ce.telephone,ce.homephone,ce.qq,ce.cidcardno Identify_id,c.state,"+querySql+iSql+"ce.impdate c_time,ce.impdate,ce.user_id,ce.in_time "
					+" from cmt_client c, cmt_client_expend ce "
				+"where c.cid=ce.cid "
				+queryWhere
				;
			}
			else{//线索
				sql = "select  c.wxid,c.reservedate,c.reservetime,abs(datediff(now(),ce.birthdate)) birthdate,csex, isshare,datediff(retime,now()) disease_time ,retime,starflag,c.assign_agent,c.cid ,"
					+ "ce.cname,c.assingstate assingstate,contect_state,ctype,ce.csex sex,ce.telephone,ce.homephone,ce.qq ,ce.cidcardno Identify_id,c.state,"+querySql+iSql+"ce.impdate c_time,ce.impdate,ce.user_id,ce.in_time "
					+" from cmt_client c, cmt_client_expend ce "
					+"where c.cid=ce.cid  "
					+queryWhere
					;
			}
		}
		else
		{/*客户-线索*/
			if("0".equals(clientOrLead)){
			sql= "select  c.wxid,c.reservedate,c.reservetime,abs(datediff(now(),ce.birthdate)) birthdate, csex,isshare,datediff(retime,now()) disease_time ,retime,starflag,c.assign_agent,c.cid ,ce.cname,"
					+ "c.assingstate assingstate,ctype,ce.csex sex,ce.telephone,ce.homephone,ce.qq ,contect_state,ce.cidcardno Identify_id,c.state,"+querySql+iSql+"ce.impdate c_time,ce.impdate,ce.user_id,ce.in_time "
					+" from cmt_client c, cmt_client_expend ce "
				+"where c.cid=ce.cid "
				+queryWhere
				;
			
			}
			else{
			// dsttime is now minus dst_clientset.ctime days for the row's assigned agent; the
			// signtype "11" wrapper compares assign_date against it, and this variant is the one
			// that selects that column.
			sql= "select (select date_sub(now(),interval ctime day) dsttime from dst_clientset dst where dst.agent_id=assign_agent  ) dsttime, c.wxid, c.reservedate,c.reservetime,abs(datediff(now(),ce.birthdate)) birthdate,csex,  isshare,datediff(retime,now()) disease_time ,retime,starflag,c.assign_agent,c.cid ,"
					+ "ce.cname,c.assingstate assingstate,contect_state,ctype,ce.csex sex,ce.telephone,ce.homephone,ce.qq ,ce.cidcardno Identify_id,c.state,"+querySql+iSql+"ce.impdate c_time,ce.impdate,ce.user_id,ce.in_time "
					+" from cmt_client c, cmt_client_expend ce "
					+"where c.cid=ce.cid "
					+queryWhere
					;
			}
		}
		// The count query uses the same FROM and join as the list so both see the same rows once
		// condtions is appended.
		countsql="select count(1) from  cmt_client c, cmt_client_expend ce "
				+"where c.cid=ce.cid "
				+queryWhere
				;
		String condtions="";
		String id = perform.getId();
		String name = perform.getName();		
		String sex = perform.getSex();
		String c_time = perform.getC_time();
		String c_time1 = request.getParameter("c_time1");
		String contact = request.getParameter("contact");
		String task_id = request.getParameter("task_id");
		String bid = request.getParameter("bid");
		String ctype = perform.getCtype();
		String birthdate = perform.getBirthdate();
		String birthdate1 = request.getParameter("birthdate1");
		// A raw where clause arrives with '|' standing for a quote and '^' for '%', for example
		// "and cm.temp01 like |^x^|" becomes "and cm.temp01 like '%x%'"; it is used only if
		// FormatUtil.isPlainFilter accepts the decoded text.
		if(perform.getWhere()!=null&&!"".equals(perform.getWhere())&&FormatUtil.isPlainFilter(perform.getWhere().replace("|","'").replace("^","%")))
		{/*where条件参数*/
			// With a where clause the queries switch to a three-table join that also exposes the
			// temp01 to temp10 columns of cmt_client_fieldtemp.
			sql= "select retime,starflag,c.assign_agent,c.cid ,ce.cname,"
					+ "c.assingstate assingstate,contect_state,ctype,ce.csex sex,ce.telephone,ce.homephone,ce.qq ,ce.cidcardno Identify_id,c.state,"+querySql+iSql+"ce.impdate c_time,ce.impdate,ce.user_id,ce.in_time,"
					+"cm.id,cm.temp01,cm.temp02,cm.temp03,cm.temp04,cm.temp05,cm.temp06,cm.temp07,cm.temp08,cm.temp09,cm.temp10 "
					+" from cmt_client c, cmt_client_expend ce,cmt_client_fieldtemp cm "
				+"where c.cid=ce.cid and  c.cid=cm.cid "
				+queryWhere
				;
			countsql="select count(1) from  cmt_client c, cmt_client_expend ce,cmt_client_fieldtemp cm where c.cid=ce.cid and  c.cid=cm.cid "
				+queryWhere
				;
			
			// The decoded clause becomes the start of condtions, so it has to begin with " and" to
			// follow the where.
			condtions+=perform.getWhere().replace("|","'").replace("^","%");
			// Cleared so the bean put into the ModelMap no longer carries the clause.
			perform.setWhere("");
		}
		// User type "0" sees only rows assigned to itself, "1" sees all, a blank type sees none
		// via 1=2, and any other type adds nothing here.
		if(userBean.getUser_type()!=null&&!"".equals(userBean.getUser_type())) {
			if("0".equals(userBean.getUser_type())) {//座席 只能查询，自己的客户
				condtions+=" and assign_agent= '"+userBean.getUser_id()+"'";
			}else if("1".equals(userBean.getUser_type())) {//班长 不限制
				condtions+=" and 1=1 ";
			}
		}else {
			condtions+=" and 1=2 ";
		}
		
		if(ctype!=null&&!"".equals(ctype))
		{/*客户从表类型*/
			// Each non-empty filter below appends one " and ..." fragment, so condtions is always
			// a sequence of conditions that can follow the where clause.
			condtions+=" and ctype = '"+ctype+"'";			
		}
		if(id!=null&&!"".equals(id))
		{/*客户ID*/
			// Partial match on the client id, for example "12" also matches 312 and 1205.
			condtions+=" and c.cid like '%"+id+"%'";			
		}
		if(assignment!=null&&""!=assignment)
		{/*来自某个功能模块的跳转查询***/
			
		}
		String listflag=request.getParameter("listflag");//用于判断jsp是哪个模板的list.jsp
		// Auto-assign mode with neither listflag nor a batch id hides every row via 1=0.
		if("autoAssign".equals(assigntype)&&(listflag==null||"".equals(listflag))&&(bid==null||"".equals(bid)))
			condtions+=" and 1=0 ";//自动分配没有批次的话，不显示客户
		// "y" shows the recycle bin, rows with assingstate 2 and no agent; any non-null
		// zx_huishou, even empty, also limits them to an assign_date before today's midnight. "n"
		// excludes recycled rows; other values add nothing.
		if("y".equals(is_recover))
		{//是否是回收站
			condtions+=" and c.assingstate = 2 and assign_agent=0 ";
			if(zx_huishou!=null)
			{//客户管理 自动回收
				condtions+=" and c.assign_date<=date_format('"+DateTs.currDate()+" 00:00:00','%Y-%m-%d %H:%i:%S')";
			}
		}
		else if("n".equals(is_recover))
		{
			condtions+=" and c.assingstate != 2 ";
		}
		if(perform.getBeizhu()!=null && !"".equals(perform.getBeizhu()) ){
			// Used as given as a LIKE pattern with no wildcards added, so the caller supplies any
			// '%'.
			condtions+=" and ce.beizhu like '"+perform.getBeizhu()+"'";	
		}
		String audit=request.getParameter("audit");
		request.setAttribute("audit", audit);
		// Both audit filters apply only for user type "1": "audit" keeps rows with an applicant
		// and "audit1" keeps rows with a non-zero assigned agent.
		if("audit".equals(audit)&&"1".equals(userBean.getUser_type())){//申请审核
			condtions+=" and c.appl_user_id is not null and c.appl_user_id<>''";	
		}
		if("audit1".equals(audit)&&"1".equals(userBean.getUser_type())){
			condtions+=" and c.assign_agent is not null and c.assign_agent<>'' and c.assign_agent<>'0'";	
		}
		String assign_date1 = request.getParameter("assign_date1");
		request.setAttribute("assign_date1", assign_date1);
		String assign_date2 = request.getParameter("assign_date2");
		request.setAttribute("assign_date2", assign_date2);
		// Compares the first ten characters of assign_date, the yyyy-MM-dd part, as strings; both
		// bounds are inclusive.
		if(assign_date1!=null && !"".equals(assign_date1)){
			condtions+=" and substr(c.assign_date,1,10)>='"+sqlEsc(assign_date1)+"'";
		}
		if(assign_date2!=null && !"".equals(assign_date2)){
			condtions+=" and substr(c.assign_date,1,10)<='"+sqlEsc(assign_date2)+"'";
		}
		String assign_agent_name = request.getParameter("assign_agent_name");
		request.setAttribute("assign_agent_name", assign_agent_name);
		// Despite its name, the value is compared directly with c.assign_agent, so it carries an
		// agent id.
		if(assign_agent_name!=null && !"".equals(assign_agent_name)){
			condtions +=" and c.assign_agent ='"+assign_agent_name+"' ";
		}
		String assign_agent_name_show = request.getParameter("assign_agent_name_show");
		if(assign_agent_name_show!=null && !"".equals(assign_agent_name_show)){
			// Resolves the agent by real_name through pmt_user, for when the form sends a display
			// name.
			condtions +=" and c.assign_agent =(select user_id from pmt_user where real_name='"+assign_agent_name_show+"') ";
		}
		request.setAttribute("assign_agent_name_show", assign_agent_name_show);
		
		String isassign = request.getParameter("isassign");
		request.setAttribute("isassign", isassign);
		// "1" keeps assigned rows (agent above 0); "0" treats null, empty and '0' alike as
		// unassigned.
		if("1".equals(isassign))
		{
			condtions+=" and c.assign_agent>0 ";
		}
		else if("0".equals(isassign)){
			condtions+=" and (c.assign_agent is null or c.assign_agent='' or c.assign_agent='0')";
		}
		
		String call_date1 = request.getParameter("call_date1");
		request.setAttribute("call_date1", call_date1);
		String call_date2 = request.getParameter("call_date2");
		request.setAttribute("call_date2", call_date2);
		// check_date is compared as given, with no time-of-day padding, unlike the import-date
		// filters below.
		if(call_date1!=null && !"".equals(call_date1)){
			condtions+=" and c.check_date>='"+call_date1+"'";
		}
		if(call_date2!=null && !"".equals(call_date2)){
			condtions+=" and c.check_date<='"+call_date2+"'";
		}
		
		
		// "0" keeps unassigned rows, "1" keeps assigned ones, "self" keeps the current user's
		// rows, and any other value adds nothing.
		if (perform.getAssign_agent()!=null&&!"".equals(perform.getAssign_agent()))
		{/*座席查询*/
			if(perform.getAssign_agent().equals("0"))
				condtions+=" and c.Assign_agent='"+perform.getAssign_agent()+"'";
			else if(perform.getAssign_agent().equals("1"))
				condtions+=" and c.Assign_agent!='0'";
			else if(perform.getAssign_agent().equals("self"))
				condtions+=" and c.Assign_agent='"+udao.getUserInfo(request).getUser_id()+"'";
			
		}
		if (perform.getState()!=null&&!"".equals(perform.getState()))
		{/*线索、客户状态查询*/
			condtions+=" and c.contect_state='"+perform.getState()+"'";	
			conMap.put("state", perform.getState());
		}
		// One name term matches either the person name or the company name.
		if(name!=null&&!"".equals(name))
		{/*客户、线索姓名查询*/
			condtions+=" and (ce.cname like '%"+sqlEsc(name)+"%' or ce.theircompany like '%"+sqlEsc(name)+"%') ";
		}
		if(sex!=null&&!"".equals(sex))
		{/*客户、线索性别查询*/
			condtions+=" and ce.csex = '"+sex+"'";
		}
		// The start date is padded to 00:00:00 and the end date to 23:59:59 so both ends of the
		// range cover whole days.
		if(c_time!=null&&!"".equals(c_time))
		{/*客户、线索导入时间开始查询*/
			condtions+=" and ce.impdate >= date_format('"+c_time +" 00:00:00','%Y-%m-%d %H:%i:%S')";	
		}
		if(c_time1!=null&&!"".equals(c_time1))
		{/*客户、线索导入时间结束查询*/
			condtions+=" and  ce.impdate <= date_format('"+c_time1+" 23:59:59','%Y-%m-%d %H:%i:%S')";
			conMap.put("c_time1", c_time1);
		}
		if(birthdate!=null && !"".equals(birthdate)){    
			condtions+=(" and ce.birthdate >= date_format('" + birthdate + "','%Y-%m-%d')");	
		}
		if(birthdate1!=null && !"".equals(birthdate1)){        
			condtions+=" and ce.birthdate <= date_format('" + birthdate1 +"','%Y-%m-%d')" ;
			conMap.put("birthdate1", birthdate1);
		}
		// One contact term is escaped once and searched as a substring across eight contact
		// columns.
		if(contact!=null&&!"".equals(contact))
		{/*客户、线索联系方式查询*/
			String escapedContact = sqlEsc(contact);
			condtions+=" and (ce.telephone like '%"+escapedContact+"%' or ce.homephone like '%"+escapedContact+"%' or ce.phone like '%"
					   +escapedContact+"%' or ce.EMAIL like '%"+escapedContact+"%' or ce.qq like '%"+escapedContact+"%' or ce.MSN like '%"
					   +escapedContact+"%' or ce.chomeaddress like '%"+escapedContact+"%' or ce.otherphone like '%"+escapedContact+"%'"+")";
			conMap.put("contact", contact);
		}
		/*快捷查询   。姓名   联系电话*/
		String queryparam=request.getParameter("queryparam");
		// The quick-search box matches name, company and several contact columns; its value is
		// echoed back for the form.
		if(queryparam!=null&&!"".equals(queryparam)){
					String escapedQuery = sqlEsc(queryparam);
					condtions+=" and (ce.cname  like '%"+escapedQuery+"%' "
							+ "or ce.telephone like '%"+escapedQuery+"%' "
							+ "or ce.theircompany like '%"+escapedQuery+"%' "
							+ "or ce.homephone like '%"+escapedQuery+"%' "
							+ "or ce.phone like '%"+escapedQuery+"%' "
							+ "or ce.email like '%"+escapedQuery+"%' "
							+ "or ce.qq like '%"+escapedQuery+"%' "
							+ "or ce.msn like '%"+escapedQuery+"%')";
				}
				request.setAttribute("queryparam", queryparam);
				
		String signtype=request.getParameter("signtype");
		// For clients, signtype 1 to 5 keeps rows assigned within 1, 7, 30, 90 or 365 days, for
		// example "2" gives datediff(now(), assign_date) <= 7; 6 keeps rows with a reservation
		// time, 7 unassigned but applied rows, 8 rows with a wxid, 9 starred rows.
		if("1".equals(assingstate))/*客户*/
		{
			if("1".equals(signtype))
				condtions+=" and datediff(now(),c.assign_date)<=1 ";
			else if("2".equals(signtype)){
				condtions+=" and  datediff(now(),c.assign_date)<=7 ";
			}
			else if("3".equals(signtype)){
				condtions+=" and  datediff(now(),c.assign_date)<=30 ";
			}
			else if("4".equals(signtype)){
				condtions+=" and  datediff(now(),c.assign_date)<=90 ";
			}
			else if("5".equals(signtype)){
				condtions+=" and  datediff(now(),c.assign_date)<=365 ";
			}
			else if("6".equals(signtype)){//预约客户
				condtions+=" and  length(c.retime)>0  ";
			}
			else if("7".equals(signtype)){
				condtions+=" and  assign_agent=0 and  isapp=1 ";
			}
			else if("8".equals(signtype)){//广告客户
				condtions+=" and  length(c.wxid)>0";
			}
			else if("9".equals(signtype)){//加星客户
				condtions+=" and  starflag=1 ";
			}			
		}
		else if("2".equals(assingstate))/*线索*/
		{
			// For leads the same day windows apply to the import date instead of the assignment
			// date.
			if("1".equals(signtype)){
				condtions+=" and datediff(now(),ce.impdate)<=1 ";
			}
			else if("2".equals(signtype)){
				condtions+=" and datediff(now(),ce.impdate)<=7 ";
			}
			else if("3".equals(signtype)){
				condtions+=" and datediff(now(),ce.impdate)<=30 ";
			}
			else if("4".equals(signtype)){
				condtions+=" and datediff(now(),ce.impdate)<=90 ";
			}
			else if("5".equals(signtype)){
				condtions+=" and datediff(now(),ce.impdate)<=365 ";
			}
			else if("6".equals(signtype)){
				condtions+=" and  length(c.retime)>0  ";
			}
			else if("7".equals(signtype)){
				condtions+=" and  assign_agent=0 and  isapp=1 ";
			}
			else if("8".equals(signtype)){
				condtions+=" and  length(c.wxid)>0";
			}
			else if("9".equals(signtype)){
				condtions+=" and  starflag=1 ";
			}
			
		}
		
		// Import task and batch filters; their ids and display names are echoed for the page
		// header.
		if(task_id!=null&&!"".equals(task_id))
		{
			condtions+=" and c.cimptask = '"+sqlEsc(task_id)+"'";
			request.setAttribute("task_id", task_id);
			request.setAttribute("task_name", request.getParameter("task_name"));
		}
		if(bid!=null&&!"".equals(bid))
		{
			condtions+=" and c.cimpbatch = '"+sqlEsc(bid)+"'";
			request.setAttribute("bid", bid);
			request.setAttribute("bname", request.getParameter("bname"));
		}
	    if(assingstate!=null&&"1".equals(assingstate))
	    {
	    	
	    }
	    else
	    {
	    	
	    }
	    // Runs before the later filters are appended, so when no condition has been gathered yet
	    // (for example a user type other than 0 or 1 and no filters) both queries get 1=2 and
	    // return nothing.
	    if(condtions==null||"".equals(condtions)){
	    	sql+=" and 1=2 ";
			countsql+=" and 1=2";
	    }
	    /*分配状态(状态),客户类型(状态)*/
	    String client_assign_state=request.getParameter("client_assign_state");
	    if(client_assign_state!=null&&!"".equals(client_assign_state)){
	    	// Appended unquoted, so the parameter is expected to be numeric.
	    	condtions+=" and c.assingstate="+client_assign_state;
	    	request.setAttribute("client_assign_state", client_assign_state);
	    }
	    // The applied-state filter is read only in the assingstate "0" view.
	    if(assingstate!=null&&"0".equals(assingstate)){
	    	String isapp_assign_state=request.getParameter("isapp_assign_state");
	    	if(isapp_assign_state!=null&&!"".equals(isapp_assign_state))
	    	{
	    		condtions+=" and c.isapp="+isapp_assign_state;
	    		
	    	}
	    	request.setAttribute("isapp_assign_state", isapp_assign_state);
	    }
	    String isapp_id = request.getParameter("isapp_id");
	    if(isapp_id!=null && !"".equals(isapp_id)){
	    	condtions +=" and c.appl_user_id="+isapp_id;
	    	request.setAttribute("isapp_name", request.getParameter("isapp_name"));
			request.setAttribute("isapp_id", isapp_id);
	    }
	    // Auto-assign mode lists only unassigned rows.
	    if("autoAssign".equals(assigntype))
	    	condtions+=" and  c.ASSIGN_AGENT=0 ";
		// 个人共享查找
		String isshare=request.getParameter("isshare");
		// Any non-empty isshare keeps only clients shared to the session user in z_client_share;
		// it goes straight onto both queries ahead of condtions.
		if(isshare!=null&&!"".equals(isshare))
		{
			sql+=" and c.cid in (select cid from z_client_share where toid='"+userBean.getUser_id()+"')";
			countsql+=" and c.cid in (select cid from z_client_share where toid='"+userBean.getUser_id()+"')";
		}
		request.setAttribute("isshare", isshare);
		if (perform!=null&&perform.getCid()!=null&&!"".equals(perform.getCid()))
		{/*客户ID查询*/
			sql+=" and c.cid='"+perform.getCid()+"'";	
			countsql+= " and c.cid='"+perform.getCid()+"'";
		}
		// Clients sort by newest assignment and leads by newest import; the count query gets the
		// same conditions without ORDER BY.
		if("1".equals(assingstate))/*客户*/
		{
			sql+=condtions+" order by c.assign_date desc";/*客户=>按分配时间排序*/
		}
		else if("2".equals(assingstate))
		{
			sql+=condtions+" order by  ce.impdate desc";/*线索=>按导入时间排序*/
		}
		else
		{
			sql+=condtions;
		}
		countsql+=condtions;
		// signtype "11" wraps the list query to keep rows whose assign_date is earlier than
		// dsttime; the count is built from the wrapped list, so the same test applies twice with
		// the same result, and it needs the dsttime column.
		if("11".equals(signtype)){
			sql="select * from ("+sql+")  a where assign_date<dsttime";//超过云分配设置时间
			countsql="select count(1) from ("+sql+")  a where assign_date<dsttime ";//超过云分配设置时间
		}
		/*****************计算线索总数，已分线索数，未分线索数***********************/
		String sumnumsqlString="select count(c.cid) num from cmt_client c,cmt_client_expend ce where c.cid=ce.cid "  ;
		if(ctype!=null&&!"".equals(ctype))
		{/*客户从表类型*/
			sumnumsqlString+=" and c.ctype = '"+ctype+"' ";			
		}
		int sumnum = udao.queryFoInt(sumnumsqlString);/*线索总数*/
		// Rows whose assign_agent is NULL match neither '!=' nor '=' here, so assigned plus
		// unassigned can be less than the total.
		int assignnum = udao.queryFoInt(sumnumsqlString+" and c.assign_agent!='0' ");/*已分线索总数*/
		int noassignnum = udao.queryFoInt(sumnumsqlString+" and c.assign_agent='0'");/*未分线索总数*/
		modelMap.addAttribute("sumnum",sumnum);/*线索总数*/
		modelMap.addAttribute("assignnum",assignnum);/*已分线索总数*/
		modelMap.addAttribute("noassignnum",noassignnum);/*未分线索总数*/
		modelMap.addAttribute("perform",perform);
		request.setAttribute("conMap", conMap);
	    StringArray[0]=sql;
	    StringArray[1]=countsql;
		return StringArray;
	}
	@Override
	public void addClientLevel(String client_id, String level) {
		// Both timestamps start at the database's sysdate.
		sjt.update("insert into cmt_p_client_level (client_id,status,c_time,e_time) values(?,?,sysdate,sysdate)", client_id,level);
	}

	@Override
	public void updateClientLevel(String client_id, String level) {
		sjt.update("update cmt_p_client_level set status = ?,e_time=sysdate where client_id = ?", level,client_id);
	}
	
	/**
	 * Runs in one transaction: reads the row's unique_id from the given table, adjusts the client
	 * level in cmt_p_client_level from its CB count, then deletes the row, so a failure rolls all
	 * of it back. A null level throws before any write.
	 */
	@Override
	@Transactional
	public void delClientById(String table_name,String level,int id) throws Exception {
		String unique_id = sjt.queryForObject("select unique_id from "+table_name+" where id="+id, String.class);
		//查看客户CB QZ CJ数目
		String sql = "select (select count(*)  from cmt_p_cb_client where unique_id="+unique_id+") cb,"//CB
					+"0 qz,"//QZ
					+"0 cj from dual";//CJ
		ClientH1Bean beanc = (ClientH1Bean) udao.getBeanBySql(sql, ClientH1Bean.class);
		// With qz and cj fixed at "0": level "1" changes nothing; level "2" sets status 1 when the
		// CB count is not "0" (for example cb "3" gives status 1); level "3" sets status 1 when
		// the CB count is not "0".
		if(level.equals("1")){//被C
			if(!beanc.getQz().equals("0") || !beanc.getCj().equals("0")){
			}else{
			}
		}else if(level.equals("2")){
			if(!beanc.getCj().equals("0")||beanc.getCb().equals("0")){
			}else{
					sjt.update("update cmt_p_client_level set status = 1 where client_id = ?", unique_id);// 修改C级别
			}
		}else if(level.equals("3")){
			if(!beanc.getQz().equals("0")){
					sjt.update("update cmt_p_client_level set status = 2 where client_id = ?", unique_id);// 修改级别
			}else{
				if(!beanc.getCb().equals("0")){
					sjt.update("update cmt_p_client_level set status = 1 where client_id = ?", unique_id);// 修改级别
				}
			}
		}
		// Deleted last, after the level has been read and adjusted.
		udao.delByID(table_name, "id", id);
	}
	/**
	 * Each entry is "id:position", position a 1-based index into StaticConstants.client_type whose
	 * second column names a table. For example {"12:1","7:3"} builds one select per entry joined
	 * with union, each row tagged with its position. An entry without ':' or with a non-numeric
	 * position throws; a query failure is printed and an empty list returned.
	 */
	@Override
	public List<PersonBean> getListByArr(String[] arr) {
		List<PersonBean> list =new ArrayList<PersonBean>();
		String sql = "";
		for(int i=0;i<arr.length;i++){
			String id = arr[i].split(":")[0];
			int position = Integer.parseInt(arr[i].split(":")[1]);
			sql+="select t.*,"+position+" position from "+StaticConstants.client_type[position-1][1]+" t where id="+id;
			// Plain union, so identical rows from different selects collapse into one.
			if(i!=arr.length-1) sql+=" union ";
		}
		
		System.out.println("union sql is: "+sql);
		try {
			list = udao.getListBySql(sql,PersonBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return list;
	}
	@Override
	public void batchUpdateClientLevel(String[] client_id, String level) {
		List<Object[]> list = new ArrayList<Object[]> ();
		for(String  bid : client_id){
			Object[] values={level,bid};
			list.add(values);
		}
		sjt.batchUpdate("update cmt_p_client_level set status = ?,e_time=sysdate where client_id = ?", list);
	}
	@Override
	public PersonBean getBeanByUniqueId(String unique_id) {
		// Returns null when the lookup throws; the exception is only printed.
		String sql = "select * from cmt_client c,cmt_client_expend ce where c.cid = ce.cid and c.cid="+unique_id;
		try {
			return (PersonBean) udao.getBeanBySql(sql,PersonBean.class);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public List<TreeBean> getXmlTree(HttpServletRequest request,String cid,String type,String stdid) throws Exception {
		UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
		String user_type = userCTIBean.getUser_type();
		String corp_id = userCTIBean.getCorp_id();
		String queryDeptString="";
		if(user_type.equals("1"))
		{/*系统管理员*/
			queryDeptString = "select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
		} 
		else if(user_type.equals("5"))
		{/*部门经理*/
			String parent_id = authordao.getPropertyByID(corp_id, "parent_id");
			queryDeptString =" select dept_id id, dept_name name, parent_id pid,  dept_level dept_level,0 type from pmt_dept where dept_type = 1  and dept_level != 4 and (dept_id = "+corp_id+" or parent_id = "+corp_id+" or dept_id = "+parent_id+" or dept_id = 1)  ";
		}
		else
		{
			queryDeptString = "select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
		}
		queryDeptString +=" union select u.user_id id, u.real_name name, p.dept_id  pid, dept_level dept_level, 1 type from pmt_user u,pmt_dept p where u.dept_id = p.dept_id  and p.dept_type =1 and dept_level != 4";
		System.out.println("sql:"+queryDeptString);
		return sjt.query(queryDeptString,ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class));
	}
	
	@Override
	@Transactional(propagation = Propagation.REQUIRED)
	public void saveUserChance(String cid,String user_id,String isflag,
			String oper_user_id,String wj_id,String isback) throws Exception {
		if(cid==null||"".equals(cid)){
			return ;
		}
		String[] cids = cid.split(",");
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String now_date  = sdf.format(new Date());
		
		/*【客户管理】操作日志类型:2分配客户;3放弃客户;4转移客户;6放弃客户到回收站;7删除遗弃客户*/
		/**取消分配客户=放弃客户；退回客户=放弃客户；未退回线索=放弃客户*/
		String operateType="";
		// Blank isflag gives "2" (assign). "0" or "isFlag_0" gives "4" when isback is blank or
		// "1", "3" when isback is "0", and no type for other isback values. "1" or "isFlag_1"
		// gives "3"; "4" gives "7" and "5" gives "6".
		if(isflag==null||"".equals(isflag)){//分配客户
			operateType ="2";
		}else if("isFlag_0".equals(isflag)||"0".equals(isflag)){//放弃客户
			if(isback==null||"".equals(isback)){//放弃客户
				operateType="4";
			}else{
				if("0".equals(isback)){//未退回：回收站
					operateType="3";
				}else if("1".equals(isback)){//退回：回收站
					operateType="4";
				}
			}
		}else if("isFlag_1".equals(isflag)||"1".equals(isflag)){//取消分配=盲放
			operateType="3";
		}else if("isFlag_1".equals(isflag)||"4".equals(isflag)){
			operateType="7";
		}else if("isFlag_1".equals(isflag)||"5".equals(isflag)){
			operateType="6";
		}
		// When abandoning, a "group,member" user_id keeps the second part, for example "12,34"
		// becomes "34".
		if("3".equals(operateType)||"5".equals(operateType)){//放弃客户或取消分配客户。只记录被回收的用户，操作备份到操作日志表
			int userid = user_id.indexOf(",");
			if(userid!=-1){//在同一个群组中，进行取消群成员操作。
				user_id = user_id.split(",")[1];
			}
		}
		// When assigning, only the first id of a list is used, for example "12,34" becomes "12".
		if("2".equals(operateType)){/*分配客户*/
			int usercount = user_id.indexOf(",");
			if(usercount!=-1){//如果存在逗号的多个user_id 只要获取第一个用户
				user_id = user_id.split(",")[0];
			}
		}
		//1记录操作日志及明细到分配日志
		AssignLogBean assignLogBean = new AssignLogBean();
		assignLogBean.setOperate_time(DateTs.currDateTime());
		assignLogBean.setOperate_type(operateType);
		assignLogBean.setOperate_agentcount("1");
		assignLogBean.setOperate_clientcount(String.valueOf(cids.length));
		assignLogBean.setOperate_id(user_id);
		assignLogBean.setOperater( oper_user_id);
		int logid = dailysalesDaoImpl.saveLog(assignLogBean);//分配日志
		
		//2根据日志明细和权限判断 更新cmt_client
		List<Object[]> list = new ArrayList<Object[]> ();//分配
		List<Object[]> hList = new ArrayList<Object[]> ();//回收
		List<Object[]> dList = new ArrayList<Object[]> ();//删除
		List<Object[]> aList = new ArrayList<Object[]> ();//操作日志
		for(String  string : cids){/*1.cmt_client:assingstate,assign_agent,assign_date,assign_id,isback,back_userid,backdate*/
			if(string.indexOf("d_")!=-1 ||string.trim().equals("")){
				continue;
			}
			// "105-33" splits into client 105 and agent 33; the agent part is used only when
			// user_id is empty, otherwise every client gets user_id.
			String stringValue[] =string.split("-");
			String agent_id = user_id;
			if("".equals(user_id)){//分配时如果有负责人，指定为负责人
				agent_id = stringValue[1];
			}
			// Four parallel batches per client: {agent, log id, cid} for assignment updates and
			// detail rows, {agent, cid} for returns, {cid} for deletes, and {cid, name} for z_log.
			Object[] values={agent_id,logid,stringValue[0]};
			list.add(values);
			Object[] hValues={agent_id,stringValue[0]};
			hList.add(hValues);
			Object[] dValues={stringValue[0]};
			dList.add(dValues);
			// One name lookup per client, made before any update.
			String cname = zLogImpl.getCName(stringValue[0]);
			Object[] aValues={stringValue[0],cname};
			aList.add(aValues);
		}
		
		/*用户id  真实姓名 操作者id 操作者 姓名   操作内容 类型*/
		String user_name = udao.queryFoString("select user_name from pmt_user where user_id='"+oper_user_id+"'");
		if("2".equals(operateType)){//分配客户
			StringBuffer sqlBuff=new StringBuffer();
			// Placeholder order assign_agent, assign_id, cid matches the {agent, log id, cid}
			// rows; a non-empty wj_id also stamps website_cid on every updated client.
			sqlBuff.append("update cmt_client  set assingstate = 1,oper_user_id='"+oper_user_id+"',"
					+ " assign_agent=?,assign_date = now()");
			if(wj_id!=null&&!"".equals(wj_id)){//移交过来的客户
				sqlBuff.append(",website_cid='"+wj_id+"'");
			}
			sqlBuff.append(", assign_id=? where cid=?");
			sjt.batchUpdate(sqlBuff.toString(), list);
			//【客户操作日志】
			sjt.batchUpdate("insert into z_log(cid,cname,uid,uname,ltime,ltype,content) values(?,?,'"+oper_user_id+"','"+user_name+"',now(),'"+ZLogBean.typeEnum.type3.getId()+"','分配客户')", aList);/*分配客户*/
		}else if("4".equals(operateType)){//放弃客户，移交oper_user_id
			// A transfer writes the same assignment fields without the website_cid stamp and is
			// logged as a transfer.
			sjt.batchUpdate("update cmt_client  set assingstate = 1,oper_user_id='"+oper_user_id+"',"+
					" assign_agent=?,assign_date=now(), "+
					" assign_id=? where cid=?", list);
			sjt.batchUpdate("insert into z_log(cid,cname,uid,uname,ltime,ltype,content) values(?,?,'"+oper_user_id+"','"+user_name+"',now(),'"+ZLogBean.typeEnum.type25.getId()+"','转移客户')", aList);/*移交客户*/
		}else if("3".equals(operateType)){//放弃客户
			// Returns clients to the public pool with state 0, clearing agent, application and
			// date; with {agent, cid} rows, assign_id receives the agent id, not the log id.
			sjt.batchUpdate("update cmt_client set assingstate =0,oper_user_id='"+oper_user_id+"',"
					+ " assign_agent=0,isapp=0,assign_date='',appl_user_id=0,assign_id=?"
					+ " where cid=?", hList);//隐藏客户
			sjt.batchUpdate("insert into z_log(cid,cname,uid,uname,ltime,ltype,content) values(?,?,'"+oper_user_id+"','"+user_name+"',now(),'"+ZLogBean.typeEnum.type6.getId()+"','放弃客户')", aList);/*放弃客户*/ 
			
		}else if("7".equals(operateType)){  //删除遗弃客户
			// Removes cmt_client rows only if they are already in state 2, but removes the
			// cmt_client_expend rows for every listed cid; no z_log row is written.
			sjt.batchUpdate("delete from  cmt_client where  assingstate =2 and cid=?",dList);
			sjt.batchUpdate("delete from  cmt_client_expend where  cid=?",dList);
		}
		else if("6".equals(operateType)){  //放弃客户时，弃选状态。
			// State 2 with agent 0 is exactly what the list query's recycle-bin filter selects.
			sjt.batchUpdate("update cmt_client set assingstate =2, "
					+ "assign_agent=0,isapp=0,assign_date='',appl_user_id=0,assign_id=?"
					+ " where cid=?", hList);
			sjt.batchUpdate("insert into z_log(cid,cname,uid,uname,ltime,ltype,content) values(?,?,'"+oper_user_id+"','"+user_name+"',now(),'"+ZLogBean.typeEnum.type6.getId()+"','放弃客户')", aList);/*放弃客户*/ 
		}
		/**
		 * 插入云分配明细表
		 */
		String insertDetailsql = "insert into dst_salelog_details (dst_agentid,dst_logid,dst_clientid) values (?,?,?)";
		// Detail rows are inserted for every operation type, including returns and deletions,
		// using the {agent, log id, cid} rows.
		sjt.batchUpdate(insertDetailsql, list);
		list=null;
		hList=null;
	}
	
	@Override
	public int appClient(String cid,String user_id) throws Exception{
		int result=0;
		if(cid==null||"".equals(cid)){
			return result;
		}
		if(user_id==null||"".equals(user_id)){
			return result;
		}
		String[] cids = cid.split(",");
		for(String  string : cids){
			if(string.indexOf("d_")!=-1 ||string.trim().equals("")){
				continue;
			}
			String sql = "update cmt_client  set isapp=1,appl_user_id=? where cid=?";
			result = sjt.update(sql, user_id, string);
		}
		return result;
	}
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public int appliClient(String cid,String user_id,int aid) throws Exception{
		int result=0;
		if(cid==null||"".equals(cid)){
			return result;
		}
		if(user_id==null||"".equals(user_id)){
			return result;
		}
		String[] cids = cid.split(",");
		AssignLogBean alBean = new AssignLogBean();
		alBean.setOperater(user_id);
		alBean.setOperate_id(String.valueOf(aid));
		alBean.setOperate_time(DateTs.currDateTime());
		alBean.setOperate_type("1");
		alBean.setOperate_clientcount(String.valueOf(cids.length));
		int appId = dailysalesDaoImpl.saveLog(alBean);//申请日志
		alBean=new AssignLogBean();
		alBean.setOperate_time(DateTs.currDateTime());
		alBean.setOperate_type("2");
		alBean.setOperate_agentcount("1");
		alBean.setOperate_clientcount(String.valueOf(cids.length));
		alBean.setOperate_id(String.valueOf(aid));
		alBean.setOperater(user_id);
		int logid = dailysalesDaoImpl.saveLog(alBean);//分配日志
		List<Object[]> list = new ArrayList<Object[]> ();
		List<Object[]> applyDetailRows = new ArrayList<Object[]> ();
		List<Object[]> assignDetailRows = new ArrayList<Object[]> ();
		for(String  string : cids){
			if(string.indexOf("d_")!=-1 ||string.trim().equals("")){
				continue;
			}
			Object[] values={aid,user_id,user_id,string};
			list.add(values);
			Object[] applyDetailRow={user_id,appId,string};
			applyDetailRows.add(applyDetailRow);
			Object[] assignDetailRow={user_id,logid,string};
			assignDetailRows.add(assignDetailRow);
		}
		if(list!=null&&list.size()>0)
		{
			String sql ="update cmt_client set isapp=?,contect_state=0,assingstate=1,assign_agent=?,assign_date=now(),appl_user_id=? where cid=?";
			sjt.batchUpdate(sql, list);
			String insLogDet = "insert into dst_salelog_details (dst_agentid,dst_logid,dst_clientid) values (?,?,?)";
			sjt.batchUpdate(insLogDet, applyDetailRows);
			String insertDetailsql = "insert into dst_salelog_details (dst_agentid,dst_logid,dst_clientid) values (?,?,?)";
			sjt.batchUpdate(insertDetailsql, assignDetailRows);
		}
		sjt.update("update dst_application set anum="+cids.length+" where aid="+aid+"");
		return result;
	}
	
	@Transactional(propagation = Propagation.REQUIRED)
	@Override
	public int appliClient1(String cid, String user_ids, int aid)
			throws Exception {
		int result=0;
		if(cid==null||"".equals(cid)){
			return result;
		}
		if(user_ids==null||"".equals(user_ids)){
			return result;
		}
		String[] cids = cid.split(",");
		AssignLogBean alBean = new AssignLogBean();
		alBean.setOperater(user_ids);
		alBean.setOperate_id(String.valueOf(aid));
		alBean.setOperate_time(DateTs.currDateTime());
		alBean.setOperate_type("1");
		alBean.setOperate_clientcount(String.valueOf(cids.length));
		int appId = dailysalesDaoImpl.saveLog(alBean);//申请日志
		alBean=new AssignLogBean();
		alBean.setOperate_time(DateTs.currDateTime());
		alBean.setOperate_type("2");
		alBean.setOperate_agentcount("1");
		alBean.setOperate_clientcount(String.valueOf(cids.length));
		alBean.setOperate_id(String.valueOf(aid));
		alBean.setOperater(user_ids);
		int logid = dailysalesDaoImpl.saveLog(alBean);//分配日志
		List<Object[]> list = new ArrayList<Object[]> ();
		List<Object[]> applyDetailRows = new ArrayList<Object[]> ();
		List<Object[]> assignDetailRows = new ArrayList<Object[]> ();
		String[] uids =user_ids.split(",");
		for(int i=0;i<cids.length&&i<uids.length;i++){
			String string = cids[i];
			String uid=uids[i];
			if(string.indexOf("d_")!=-1 ||string.trim().equals("")){
				continue;
			}
			Object[] values={aid,uid,uid,string};
			list.add(values);
			Object[] applyDetailRow={uid,appId,string};
			applyDetailRows.add(applyDetailRow);
			Object[] assignDetailRow={uid,logid,string};
			assignDetailRows.add(assignDetailRow);
		}
		if(list!=null&&list.size()>0)
		{
			String sql ="update cmt_client set isapp=?,contect_state=0,assingstate=1,assign_agent=?,assign_date=now(),appl_user_id=? where cid=?";
			sjt.batchUpdate(sql, list);
			String insLogDet = "insert into dst_salelog_details (dst_agentid,dst_logid,dst_clientid) values (?,?,?)";
			sjt.batchUpdate(insLogDet, applyDetailRows);
			String insertDetailsql = "insert into dst_salelog_details (dst_agentid,dst_logid,dst_clientid) values (?,?,?)";
			sjt.batchUpdate(insertDetailsql, assignDetailRows);
		}
		sjt.update("update dst_application set anum="+cids.length+" where aid="+aid+"");
		return result;
	}
	@Override
	public int getRowCount(){
		int rowcount = 0;//总的格子数
		// Finds each layout row's largest td_num, doubles it and takes the largest result; for
		// example rows whose maxima are 2 and 3 give 6.
		rowcount = sjt.queryForInt("select max(p.td_num) from (select max(td_num)*2 td_num from cmt_client_custom w group by tr_num ) p ");
		return rowcount;
	}
	@Override
	public StringBuffer getClientHTML(HttpServletRequest request,ClientBean clientBean, int rowCount, int type) {//弹屏表格html
		StringBuffer sBuffer = new StringBuffer("<table width=99% align=center border='0' cellpadding='0' cellspacing='1' class=''>");
		String title = "客户基本资料";
		String sqlWhere="";
		if(type==0||type==-1)
		{
			title = "客户基本资料";
		}
		
		sBuffer.append("<tr><td colspan='"+rowCount+"' class=tableTop-bg>" +
				"<p align='center'><span style='font-size: 9pt'>"+title+"</span></p></td></tr>");
		
		List<CmtClientCustomBean> cmtList =new ArrayList<CmtClientCustomBean>();
		
		// sqlWhere is empty, so every layout entry is rendered.
		cmtList =  sjt.query("select * from cmt_client_custom where 1=1 "+sqlWhere+" order by tr_num,td_num",ParameterizedBeanPropertyRowMapper.newInstance(CmtClientCustomBean.class));
		
		int j = cmtList.size();
		
		for (int i=0;i<j;i++) {
				
				CmtClientCustomBean cmtClientCustomBean = cmtList.get(i);
				// Ordering by tr_num keeps a row's cells together; from the second entry on, a new
				// tr_num (compared after trim) opens a <tr>, and the tag is closed when the next
				// entry changes tr_num or the list ends.
				if(i==0){
					sBuffer.append("<tr>");
					sBuffer.append(getTdHtml(cmtClientCustomBean, clientBean, type,0,request));
				}else{
					CmtClientCustomBean previousCmBean = cmtList.get(i-1);
					if(!previousCmBean.getTr_num().trim().equals(cmtClientCustomBean.getTr_num().trim())){
						sBuffer.append("<tr>");
						sBuffer.append(getTdHtml(cmtClientCustomBean, clientBean, type,0,request));
					}else{
						sBuffer.append(getTdHtml(cmtClientCustomBean, clientBean, type,0,request));
					}
					
					if(i==cmtList.size()-1){
						sBuffer.append("</tr>");
					}else{
						CmtClientCustomBean nextCmBean = cmtList.get(i+1);
						if(!nextCmBean.getTr_num().trim().equals(cmtClientCustomBean.getTr_num().trim())){
							sBuffer.append("</tr>");
						}
					}
				}
				
		}
				
		sBuffer.append("</table>");
		
		
		return sBuffer;
	}
	/**
	 * Wraps one layout entry in a cell whose colspan is td_total, defaulting to 1. Labels have
	 * spaces removed; two-character labels get two full-width spaces between the characters and
	 * three-character labels one space between each, so labels line up.
	 */
	public StringBuffer getTdHtml(CmtClientCustomBean cmtClientCustomBean,ClientBean clientBean,int type,int i,HttpServletRequest request){
		StringBuffer tdBuffer = new StringBuffer();
		if(cmtClientCustomBean!=null){
			String clospan = cmtClientCustomBean.getTd_total()==null?"1":cmtClientCustomBean.getTd_total();
			tdBuffer.append("<td style='background-color: white;color: #0080FF;' colspan='"+clospan+"' width=50%>");
			String nowName  = cmtClientCustomBean.getNow_cname()==null?"":cmtClientCustomBean.getNow_cname().replace(" ","");
			if(nowName!=null&&!"".equals(nowName)){
				if(nowName.length()==2){
					nowName = nowName.substring(0, 1) +"　　"+nowName.substring(1);
				}else if(nowName.length()==3){
					nowName = nowName.substring(0, 1) +" "+nowName.substring(1, 2)+" "+nowName.substring(2);
				}
			}
			tdBuffer.append(nowName +" ");
			
			tdBuffer.append(this.getFormHtml(cmtClientCustomBean, clientBean, type,request).toString());
			boolean isRemark = "cremark".equals(cmtClientCustomBean.getField_name());
			tdBuffer.append("</td>");
		}
		
		return tdBuffer;
	}
	/**
	 * Iterates ClientBean's declared fields, looks up the getter "get" plus the capitalised field
	 * name and renders only the field whose name equals the layout field name in lower case. Types
	 * -1 and -2 render editable controls; other types render read-only views. Every declared field
	 * needs a public getter, because getMethod runs before the name match and a missing one ends
	 * the loop with only what has been built so far.
	 */
	public StringBuffer getFormHtml(CmtClientCustomBean cmtClientCustomBean,ClientBean clientBean_old,int type,HttpServletRequest request){
		
		StringBuffer formBuffer = new StringBuffer();
		ClientBean clientBean;
		if(clientBean_old != null){
			clientBean = clientBean_old;
		}else{
			clientBean = new ClientBean();
		}
		// Session flags; "1" masks the name and the telephone in read-only views.
		String login_hide_cname=(String) request.getSession().getAttribute("login_hide_cname");
		String login_hide_tel=(String) request.getSession().getAttribute("login_hide_tel");
		Class<?> classType = clientBean.getClass();
			try {
				Field[] fields = classType.getDeclaredFields();
				Method metd = null;
				Object methodValue="";
				for (Field field : fields) {
					String fieldName = field.getName();
					if(fieldName==null||"".equals(fieldName)){
						continue;
					}
					if(cmtClientCustomBean.getField_name()==null||"".equals(cmtClientCustomBean.getField_name())){
						continue;
					}
					metd = classType.getMethod("get"+ClientDaoImpl.change(fieldName), null);
					if(!fieldName.equals(cmtClientCustomBean.getField_name().toLowerCase())){
						continue;
					}
					if(metd!=null){
						try {
							// A null getter result becomes an empty string, so later checks test
							// only for "".
							methodValue = metd.invoke(clientBean, null);
							methodValue = methodValue==null?"":methodValue;
						} catch (IllegalArgumentException e) {
							e.printStackTrace();
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (InvocationTargetException e) {
							e.printStackTrace();
						}
					}				
					String isReadonly="";
					String disabled = "";
					// In edit modes, is_readonly "1" adds the disabled attribute and must_select
					// "0" appends a red asterisk span whose id joins the field name and label with
					// "^^^".
					if(type==-1||type==-2){
						if(cmtClientCustomBean.getIs_readonly()!=null&&"1".equals(cmtClientCustomBean.getIs_readonly())){
							disabled="disabled=\"disabled\"";
						}
						if(cmtClientCustomBean.getMust_select()!=null&&"0".equals(cmtClientCustomBean.getMust_select())){
							isReadonly = "<span id='"+cmtClientCustomBean.getField_name().toLowerCase()+"^^^"+cmtClientCustomBean.getNow_cname()+"' ><font color=\"red\">&nbsp;*</font></span>";
						}
					}
					if("0".equals(cmtClientCustomBean.getShow_type())){
						// The cid field shows the placeholder label when the client has no id yet,
						// and its hidden input then carries an empty value.
						if("cid".equals(cmtClientCustomBean.getField_name().toLowerCase())){
							if(methodValue==null||"".equals(methodValue)){
								methodValue = "自动生成";
							}
							formBuffer.append("&nbsp;"+methodValue+"<font style='color: gray'></font><input type='hidden'   name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' "+disabled+"  id='"+cmtClientCustomBean.getField_name().toLowerCase()+"'   value='"+("自动生成".equals(methodValue)?"":methodValue)+"' >");
						}else{
							if(type==-1||type==-2){
								formBuffer.append("<input class='clientInput'   name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' "+disabled+" type='text' id='"+cmtClientCustomBean.getField_name().toLowerCase()+
										"'  maxlength='"+formMaxLength(cmtClientCustomBean.getTd_length())+"' value='"+htmlEsc(methodValue)+"' size='"+formMaxLength(cmtClientCustomBean.getTd_length())+"'>");
								if("website".equals(cmtClientCustomBean.getField_name().toLowerCase())){
									formBuffer.append("&nbsp;<img src=\""+request.getContextPath()+"/images/ico/68.png\" border=\"0\" style=\"cursor: pointer;width:20px;height:20px;\" title=\"定位\" onclick=\"addln()\"/>");
								}
							}else{
								// The masked name is hidecname followed by "**".
								if(login_hide_cname!=null&&"1".equals(login_hide_cname)&&"cname".equals(cmtClientCustomBean.getField_name().toLowerCase())){
									methodValue = clientBean.getHidecname()+"**";
									formBuffer.append("<input class='clientInput' readonly='readonly' name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' "+disabled+" type='text' id='"+cmtClientCustomBean.getField_name().toLowerCase()+
											"'  maxlength='"+formMaxLength(cmtClientCustomBean.getTd_length())+"' value='"+htmlEsc(methodValue)+"' size='"+formMaxLength(cmtClientCustomBean.getTd_length())+"'>");
								}else if(login_hide_tel!=null&&"1".equals(login_hide_tel)&&"telephone".equals(cmtClientCustomBean.getField_name().toLowerCase())){
									if(clientBean.getTelephone()!=null&&!"".equals(clientBean.getTelephone())){
										// An 11-character number starting with 1 keeps its first 3
										// and last 4 characters, "13812345678" becoming
										// "138****5678"; a 12-character one starting "01" keeps 4
										// and 4; anything longer than 6 keeps 6 then "*****";
										// shorter ones get "*****" appended. An empty number keeps
										// the getter value.
										if(clientBean.getTelephone().length()==11&&"1".equals(clientBean.getTelephone().substring(0, 1))){
											methodValue = clientBean.getTelephone().substring(0, 3)+"****"+clientBean.getTelephone().substring(7);
										}else if(clientBean.getTelephone().length()==12&&"01".equals(clientBean.getTelephone().substring(0, 2))){
											methodValue = clientBean.getTelephone().substring(0, 4)+"****"+clientBean.getTelephone().substring(8);
										}else if(clientBean.getTelephone().length()>6){
											methodValue = clientBean.getTelephone().substring(0, 6)+"*****";
										}else{
											methodValue = clientBean.getTelephone()+"*****";
										}
									}
									formBuffer.append("<input class='clientInput' readonly='readonly' name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' "+disabled+" type='text' id='"+cmtClientCustomBean.getField_name().toLowerCase()+
											"'  maxlength='"+formMaxLength(cmtClientCustomBean.getTd_length())+"' value='"+htmlEsc(methodValue)+"' size='"+formMaxLength(cmtClientCustomBean.getTd_length())+"'>");
									
								}else{
									// These two checks compare the layout field name as stored,
									// not lower-cased; the hidden mobile and email inputs carry
									// the unmasked values.
									if("telephone".equals(cmtClientCustomBean.getField_name())){
										formBuffer.append("<input type='hidden' name='mobile' id='mobile' value='"+htmlEsc(clientBean.getTelephone())+"'>&nbsp;");
									}else if("email".equals(cmtClientCustomBean.getField_name())){
										formBuffer.append("<input type='hidden' name='email' id='email' value='"+htmlEsc(clientBean.getEmail())+"'>&nbsp;");
									}
									formBuffer.append("<input class='clientInput' readonly='readonly' name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' "+disabled+" type='text' id='"+cmtClientCustomBean.getField_name().toLowerCase()+
											"'  maxlength='"+formMaxLength(cmtClientCustomBean.getTd_length())+"' value='"+htmlEsc(methodValue)+"' size='"+formMaxLength(cmtClientCustomBean.getTd_length())+"'>");
									// Icons whose onclick handlers call page script functions such
									// as toCallNum, sendMes, sendEmail and sendqq.
									if ("telephone".equals(cmtClientCustomBean.getField_name().toLowerCase())) {
										formBuffer.append("&nbsp;<img style=\"cursor:pointer;\" title=\"外呼...\" onClick=\"toCallNum('telephone');\" align=\"top\" src=\""+request.getContextPath()+"/images/ico/5.png\" height=\"15\" width=\"15\">");
										formBuffer.append("&nbsp;<img style=\"cursor:pointer;\" title=\"短信...\" onClick=\"sendMes();\" align=\"top\" src=\""+request.getContextPath()+"/images/ico/6.png\" >");
									}
									if ("phone".equals(cmtClientCustomBean.getField_name().toLowerCase())) {
										formBuffer.append("&nbsp;<img style=\"cursor:pointer;\" title=\"外呼...\" onClick=\"toCallNum('phone');\" align=\"top\" src=\""+request.getContextPath()+"/images/ico/5.png\" height=\"15\" width=\"15\">");
									}
									if ("homephone".equals(cmtClientCustomBean.getField_name().toLowerCase())) {
										formBuffer.append("&nbsp;<img style=\"cursor:pointer;\" title=\"外呼...\" onClick=\"toCallNum('homephone');\" align=\"top\" src=\""+request.getContextPath()+"/images/ico/5.png\" height=\"15\" width=\"15\">");
									}
									if("email".equals(cmtClientCustomBean.getField_name().toLowerCase())) {
										formBuffer.append("&nbsp;<img style=\"cursor:pointer;\" title=\"邮件...\" onClick=\"sendEmail();\" align=\"top\" src=\""+request.getContextPath()+"/images/ico/12.png\" >");
									}
									if("qq".equals(cmtClientCustomBean.getField_name().toLowerCase())) {
										formBuffer.append("&nbsp;<img style=\"cursor:pointer;\" title=\"QQ...\" onClick=\"sendqq();\" align=\"top\" src=\""+request.getContextPath()+"/images/ico/1.png\" >");
									}
									
									if ("theircompany".equals(cmtClientCustomBean.getField_name().toLowerCase())) {
										formBuffer.append("&nbsp;<img src=\""+request.getContextPath()+"/images/ico/44.png\" border=\"0\" style=\"cursor: pointer;\" onclick=\"queryCompany()\"/>");
									}
									
									if ("post".equals(cmtClientCustomBean.getField_name().toLowerCase())) {
										formBuffer.append("&nbsp;<img src=\""+request.getContextPath()+"/images/ico/44.png\" border=\"0\" style=\"cursor: pointer;\" onclick=\"website()\"/>");
									}
									if("website".equals(cmtClientCustomBean.getField_name().toLowerCase())){
										formBuffer.append("&nbsp;<img src=\""+request.getContextPath()+"/images/ico/68.png\" border=\"0\" style=\"cursor: pointer;width:20px;height:20px;\" title=\"定位\" onclick=\"getln('"+clientBean.getLongitude()+"','"+clientBean.getLatitude()+"')\"/>");
									}
								}
							}
						}
					}else if("1".equals(cmtClientCustomBean.getShow_type())){/*下拉框*/
						// Options come from udao.getTypeByECode as a TreeMap, so they are listed
						// in key order and the key matching the stored value is marked selected.
						if(type==-1||type==-2){
							formBuffer.append("<select name='"+cmtClientCustomBean.getField_name().toLowerCase()+"'  "+disabled+" id='"+cmtClientCustomBean.getField_name().toLowerCase()+"'>");
						}
						
						if(cmtClientCustomBean.getChoice_type()!=null&&!"".equals(cmtClientCustomBean.getChoice_type()))
						{
							TreeMap<String,String> treeMap = udao.getTypeByECode(cmtClientCustomBean.getChoice_type(), true);
							Iterator ite = treeMap.keySet().iterator();
							while(ite.hasNext()){
								String key = (String) ite.next();
								String sel = "";
								String value = "";
								if(methodValue!=null&&!"".equals(methodValue)&&key.equals(methodValue)){
									sel = "selected=\"selected\"";
									value = treeMap.get(key);
									// In read-only views the matching key's label is shown in a
									// text input; an empty stored value prints the none label once
									// and leaves the loop, and a value without a matching key
									// prints nothing.
									if(type==-1||type==-2){
									}else{
										formBuffer.append("<input class='clientInput' name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' "+disabled+" type='text' id='"+cmtClientCustomBean.getField_name().toLowerCase()+
												"'  maxlength='"+formMaxLength(cmtClientCustomBean.getTd_length())+"' value='"+value+"' size='"+formMaxLength(cmtClientCustomBean.getTd_length())+"'>");
									}
								}else{
									if(type==-1||type==-2){
										
									}else{
										if(methodValue==null||"".equals(methodValue)){
											formBuffer.append("无");
											break;
										}
									}
								}
								if(type==-1||type==-2){
									formBuffer.append("<option value='"+key+"' "+sel+">"+treeMap.get(key)+"</option>");
								}
							}
						}else{
						// Without a choice_type, edit modes show only the placeholder option.
						if(type==-1||type==-2){
								formBuffer.append("<option value=''>--请选择--</option>");
							}
						}
						if(type==-1||type==-2){
							formBuffer.append("</select>");
							
					}
					}else if("2".equals(cmtClientCustomBean.getShow_type())){/*编辑框*/
						// Show type 2 is an input that is editable in edit modes and read-only
						// otherwise.
						if(type==-1||type==-2){
							formBuffer.append("<input class='clientInput' name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' "+disabled+" type='text' id='"+cmtClientCustomBean.getField_name().toLowerCase()+
									"'  maxlength='"+formMaxLength(cmtClientCustomBean.getTd_length())+"' value='"+htmlEsc(methodValue)+"' size='"+formMaxLength(cmtClientCustomBean.getTd_length())+"'>");
						}else{
							
							formBuffer.append("<input class='clientInput' readonly='readonly' name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' "+disabled+" type='text' id='"+cmtClientCustomBean.getField_name().toLowerCase()+
									"'  maxlength='"+formMaxLength(cmtClientCustomBean.getTd_length())+"' value='"+htmlEsc(methodValue)+"' size='"+formMaxLength(cmtClientCustomBean.getTd_length())+"'>");
						}
						
					}else if("3".equals(cmtClientCustomBean.getShow_type())){/*时间输入框*/
						// Date fields stay read-only and are filled by WdatePicker in yyyy-MM-dd;
						// size is fixed at 12.
						formBuffer.append("<input class='clientInput' type='text' readonly='readonly'  "+disabled+" name='"+cmtClientCustomBean.getField_name().toLowerCase()+"' id='"+cmtClientCustomBean.getField_name().toLowerCase()+
								"' value='"+htmlEsc(methodValue)+"' size='12' maxlength='"+formMaxLength(cmtClientCustomBean.getTd_length())+"' onfocus=\"WdatePicker({dateFmt:'yyyy-MM-dd',isShowWeek:true})\"  />");
					}else if("4".equals(cmtClientCustomBean.getShow_type())){/*地址输入框*/
						// In edit modes the three address selects start empty and are driven by
						// page scripts; the view shows the bean's province, city and county names,
						// with nulls shown as empty.
						if(type==-1||type==-2){
							formBuffer.append("<select name='province' id='province' style='width: 80px' onchange='selProvince(this.value);'></select>&nbsp;");
							formBuffer.append("<select name='city' id='city' style='width: 80px' onchange='selCity(this.value);'></select>&nbsp;");
							formBuffer.append("<select name='county' id='county' style='width: 80px' onchange='selCounty(this.value);'></select>&nbsp;");
						}else{
							String pname = clientBean.getProvince_name()==null?"":clientBean.getProvince_name();
							String cname = clientBean.getCity_name()==null?"":clientBean.getCity_name();
							String ccname = clientBean.getCounty_name()==null?"":clientBean.getCounty_name();
							formBuffer.append("&nbsp;<font color='black'>"+pname+"&nbsp;"+cname+"&nbsp;"+ccname+"</font>");
						}
					}
					// The required-field marker follows whichever control was written.
					formBuffer.append(isReadonly);
				}
			return formBuffer;
			
			} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		}
		return formBuffer;
	}
	@Override
	public void getAddress(HttpServletRequest request) {
		List<CityCodeBean> provinceList = new ArrayList<CityCodeBean>();
		List<CityCodeBean> cityList = new ArrayList<CityCodeBean>();
		List<CityCodeBean> countyList = new ArrayList<CityCodeBean>();
		try {

			provinceList =  udao.getListBySql("select id,name,pid,isend,logistics from cmt_citycode where pid=0",CityCodeBean.class);
			cityList =  udao.getListBySql("select id,name,pid,isend,logistics from cmt_citycode where pid>0 and pid<=34",CityCodeBean.class);
			countyList =  udao.getListBySql("select id,name,pid,isend,logistics from cmt_citycode where isend = 1",CityCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("provinceList", provinceList);
		request.setAttribute("cityList", cityList);
		request.setAttribute("countyList", countyList);
		request.setAttribute("provinceCount", provinceList.size());
		request.setAttribute("cityCount", cityList.size());
		request.setAttribute("countyCount", countyList.size());
	}
	private static String sqlEsc(String s){
		// Doubles backslashes, then single quotes, for quoting into SQL; "O'Brien" becomes
		// "O''Brien" and "a\b" becomes "a\\b". A null argument throws, which is why callers check
		// for empty values first.
		return s.replace("\\","\\\\").replace("'","''");
	}
	private static String htmlEsc(Object o){
		// '&' is replaced first so the entities added afterwards are not escaped again; "a<b"
		// becomes "a&lt;b", and null becomes the text "null" through String.valueOf.
		return String.valueOf(o).replace("&","&amp;").replace("<","&lt;").replace(">","&gt;").replace("\"","&quot;").replace("'","&#39;");
	}
	public static String formMaxLength(String length){
	    // Null becomes the default "20"; an empty string is returned unchanged.
	    if(length==null){
	        length = "20";
        }
        return length; 
	    
	}
	/**
	 * Upper-cases the first character to build getter names, for example "cname" becomes "Cname"
	 * and so "getCname"; an empty string throws StringIndexOutOfBoundsException.
	 */
	public static String change(String src) { 
	    if (src != null) { 
	        StringBuffer sb = new StringBuffer(src); 
	        //其中的0表示，取第一个字符 
	        sb.setCharAt(0, Character.toUpperCase(sb.charAt(0))); 
	        return sb.toString(); 
	    } else { 
	        return null; 
	    } 
	}
}
