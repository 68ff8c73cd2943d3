/*
 * Serves a Spring MVC page of client records that belong to an import task with level 1, have
 * isapp = 0 and whose assign_agent matches no pmt_user row. list pages through them,
 * radomAppliClient takes a capped batch and records an application for the current user, and
 * recover lists or deletes clients with assingstate 2 and agent 0. mainlist, list and
 * radomAppliClient share generatorSql, which appends optional filters to a fixed base query and
 * fills a named-parameter map. Every handler returns a view path under baseurl.
 */
package com.tordazo.action.client.maintain.importantmaintain;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.dailysales.ApplicationBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FormatUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Isolation;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * All handlers share one URL and are told apart by the value of the ehtm_page request parameter.
 */
@Controller
@RequestMapping("/ImportantMaintainController.ehtm")
public class ImportantMaintainController {
	/**
	 * url 路径
	 */
	private final String baseurl = "/module/client/maintain/importantmaintain/";

	/**
	 * Supplies the current user, inserts the application row, looks up type maps and fills paged
	 * results.
	 */
	@Autowired
	private IUtilsDao udao;

	@Autowired
	private IClientDao clientDaoImpl;

	/**
	 * Runs the SQL built here, with named parameters for the values that generatorSql binds.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * Opens the list view with zero rows and no query, so the first visit shows an empty grid.
	 */
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	@RequestMapping(params = "ehtm_page="+ baseurl + "mainlist")
	public String mainlist(@RequestParam("ehtm_page")String ehtm_page,@ModelAttribute("perform") PersonBean perform,HttpServletRequest request,ModelMap model){
	    String pageName = ehtm_page;
	    model.addAttribute("totalRows", 0);
	    return baseurl + "list";
	}
	
	
	@Transactional(propagation = Propagation.REQUIRED, readOnly = true)
	@RequestMapping(params = "ehtm_page="+ baseurl + "list")
	public String list(@RequestParam("ehtm_page") String ehtm_page,@ModelAttribute("perform") PersonBean perform,HttpServletRequest request,ModelMap model) {
		// Paging parameter names carry a prefix taken from ec_i, "ec" by default, so the page
		// number is read from ec_p and the page size from ec_rd.
		String _prifix = ObjectUtils.toString(request.getParameter("ec_i"), "ec");
		int _cPage = NumberUtils.stringToInt(request.getParameter(_prifix+"_crd"), 0);
		int _currentpage =  NumberUtils.stringToInt(request.getParameter(_prifix+"_p"),1);
		int _percounts =  NumberUtils.stringToInt(request.getParameter(_prifix+"_rd"),10);
		Map<String, Object> params = new HashMap<String, Object>();
		String _pricountsql = this.generatorcountSql();
		String countsql = this.generatorSql(_pricountsql,perform,request,params);
		// The count runs with the same filters as the data query, so totalRows describes the same
		// set of rows the page is cut from.
		int _totals = sjt.queryForInt(countsql,params);
		// Example: page 3, 10 per page, 25 rows gives start 20 and end 30, clamped to 25. Page 5
		// gives start 40 > 25, so start becomes max(0, 25 - 50) = 0 and an out-of-range page falls
		// back to the first rows.
		int _start = (_currentpage-1)*_percounts;
		int _end = _start + _percounts;
		if(_end>_totals){_end = _totals; }
		if(_start > _end){_start = Math.max(0, _end - _currentpage * _percounts);}
		String _prisql = this.generatorquerySql();
		String sql = this.generatorSql(_prisql,perform,request,params);
		// MySQL "limit offset,count": the row count is always _percounts, and _end only serves to
		// clamp the start.
		sql += " limit "+_start+","+_percounts;
		List<Map<String, Object>> _results = sjt.queryForList(sql,params);
		model.addAttribute("itemlist",_results);
		model.addAttribute("totalRows",_totals);
		return ehtm_page;
	}
	/*
	 * 随机申请客户
	 * */
	@Transactional(propagation = Propagation.REQUIRED, isolation = Isolation.SERIALIZABLE, timeout = 30)
	@RequestMapping(params = "ehtm_page=" + baseurl + "radomAppliClient")
	public synchronized String radomAppliClient(@RequestParam String ehtm_page,@ModelAttribute("perform") PersonBean perform,HttpServletRequest request,ModelMap model) {
		Map<String, Object> params = new HashMap<String, Object>();
		String _prisql = this.generatorquerySql();
	    String querysql = generatorSql(_prisql,perform,request,params);
	    //随机量
	    int _radomlimit = 10;
	    // Example: "50" is capped to 30 below, and a non-numeric "abc" leaves the default of 10.
	    String _radomlimits = StringUtils.trimToEmpty(ObjectUtils.toString(request.getParameter("radomlimits")));
	    if(!"".equals(_radomlimits) && NumberUtils.isNumber(_radomlimits)){
	    	_radomlimit = NumberUtils.stringToInt(_radomlimits, _radomlimit); 
	    }
	    if(_radomlimit > 30){_radomlimit = 30;}
	    // Rows come in the ordering set by generatorSql, so the batch is the first rows of that
	    // order, not a random sample.
	    querysql += " limit 0,"+_radomlimit;
	    List<Map<String, Object>> _results = sjt.queryForList(querysql,params);
	    model.addAttribute("itemlist",_results);
	    model.addAttribute("totalRows",_results.size());
	    //将客户的id用逗号拼接
	    StringBuffer rowidsbuffer = new StringBuffer();
	    // With no matching clients, the view is returned before any application row is written.
	    if(_results.size()>0){
	    	for(Map<String, Object> _result : _results){
	    		// Each id gets a leading comma, so for cids 7 and 9 the buffer holds ",7,9". The
	    		// substring(1) below turns this into "7,9". That call is safe only because the
	    		// empty case has already returned.
	    		rowidsbuffer.append(",").append(ObjectUtils.toString(_result.get("cid")));
	    	}
	    }else{
	    	return baseurl + "radomapprovelist";
	    }
	    UserBean userBean= udao.getUserInfo(request);
	    String rowid = rowidsbuffer.toString().substring(1);
	    ApplicationBean aBean = new ApplicationBean();
	    // Inserts a dst_application row of type "1" for the current user at the current time. The
	    // generated key read from column "aid" is then passed to appliClient along with the joined
	    // client ids.
	    try {
	    	aBean.setAid("");
	        aBean.setAtype("1");
	        aBean.setAgent_id(userBean.getUser_id());
	        aBean.setAtime(DateTs.currDateTime());
			int aid = udao.save("dst_application", aBean,"aid");
			clientDaoImpl.appliClient(rowid, userBean.getUser_id(), aid);
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrown as unchecked so the transaction rolls back instead of keeping a
			// half-written application.
			throw new RuntimeException(e);
		}
		return baseurl + "radomapprovelist";
	}
	/**
	 * The FROM and WHERE parts must stay identical to generatorquerySql, or the total will not
	 * match the listed rows. The text ends inside the WHERE clause, so appended conditions must
	 * start with " and".
	 */
	private String generatorcountSql(){
		 return "select  count(*)  from cmt_client c  left join cmt_imptask ci on c.cimptask = ci.tid left join pmt_user pu on pu.user_id = c.assign_agent, cmt_client_expend ce where c.cid=ce.cid and pu.user_name is null  and ci.tlevel = 1 and c.isapp = 0 ";
	}
	private String generatorquerySql(){
		 return "select  c.assign_agent,c.cid ,ce.cname,c.assingstate assingstate,contect_state,ctype,ce.csex sex,ce.telephone ,ce.cidcardno Identify_id,ce.impdate c_time,ce.impdate,ce.user_id,ce.in_time  from cmt_client c  left join cmt_imptask ci on c.cimptask = ci.tid left join pmt_user pu on pu.user_id = c.assign_agent, cmt_client_expend ce where c.cid=ce.cid and pu.user_name is null  and ci.tlevel = 1 and c.isapp = 0 ";
	}
	
	/**
	 * Every condition is added only when its value is non-null and non-empty. User values go into
	 * params by name and are not pasted into the SQL. The same params map can be reused across
	 * calls, because repeated keys get the same values.
	 */
	private String generatorSql(String sql,PersonBean perform,HttpServletRequest request,Map<String, Object> params){
		String is_recover= request.getParameter("is_recover");
		String zx_huishou= request.getParameter("zx_huishou");//自动回收
		String condtions ="";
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
		// The free-form where fragment is appended as is when FormatUtil.isPlainFilter accepts it.
		// It is then cleared on perform, so only the first call with a given perform includes it.
		if(perform.getWhere()!=null && FormatUtil.isPlainFilter(perform.getWhere()) ) 
		{
			condtions += perform.getWhere();
			perform.setWhere("");
		}
		if(ctype!=null && !"".equals(ctype)  )
		{
			condtions += " and ctype = :ctype";
			params.put("ctype", ctype);
		}
		if(id!=null && !"".equals(id)  )
		{
			condtions += " and c.cid like concat('%',:id,'%')";
			params.put("id", id);
		}
		// "y" keeps recycled clients (assingstate 2, agent 0), and zx_huishou further limits them
		// to those assigned before midnight today. "n" excludes state 2, and any other value adds
		// no state filter. The same flag picks the ordering at the end.
		if("y".equals(is_recover)){
			condtions += " and c.assingstate = 2 and assign_agent=0 ";
			if(zx_huishou!=null){
				condtions += " and c.assign_date< date_format('"+DateTs.currDate()+" 00:00:00','%Y-%m-%d %H:%i:%S')";
			}
		}else if("n".equals(is_recover)){
			condtions += " and c.assingstate != 2 ";
		}
		
		// "0" keeps unassigned clients and "1" keeps assigned ones. Any other value adds nothing.
		if(perform.getAssign_agent()!=null && !"".equals(perform.getAssign_agent())  )
		{
			if(perform.getAssign_agent().equals("0"))
			{
				condtions += " and c.Assign_agent='"+perform.getAssign_agent()+"'";
			}
			if(perform.getAssign_agent().equals("1"))
			{
				condtions += " and c.Assign_agent!='0'";
			}
		}
		if(perform.getState()!=null && !"".equals(perform.getState())  )
		{
			condtions += " and c.state=:state";
			params.put("state", perform.getState());
		}
		// The task, batch, assignment-state and applicant filters are also copied into request
		// attributes, with their display names where present, so the view can show the active
		// filter.
		if(task_id!=null && !"".equals(task_id)  )
		{
			condtions += " and c.cimptask = :task_id";
			params.put("task_id", task_id);
			request.setAttribute("task_id",task_id);
			request.setAttribute("task_name",request.getParameter("task_name"));
		}	
		if(bid!=null && !"".equals(bid)  )
		{
			condtions += " and c.cimpbatch = :bid";
			params.put("bid", bid);
			request.setAttribute("bid",bid);
			request.setAttribute("bname",request.getParameter("bname"));
		}	
		String client_assign_state = request.getParameter("client_assign_state");
		if(client_assign_state!=null && !"".equals(client_assign_state)  )
		{
			condtions += " and c.assingstate=:client_assign_state";
			params.put("client_assign_state", client_assign_state);
			request.setAttribute("client_assign_state",client_assign_state);
		}
		String isapp_id = request.getParameter("isapp_id");
		if(isapp_id!=null && !"".equals(isapp_id)  )
		{
			condtions += " and c.appl_user_id=:isapp_id";
			params.put("isapp_id", isapp_id);
			request.setAttribute("isapp_name",request.getParameter("isapp_name"));
			request.setAttribute("isapp_id",isapp_id);
		}
		if(name!=null && !"".equals(name)  )
		{
			condtions += " and ce.cname like concat('%',:name,'%')";
			params.put("name", name);
		}
		if(sex!=null && !"".equals(sex)  )
		{
			condtions += " and ce.csex = :sex";
			params.put("sex", sex);
		}
		// c_time and c_time1 bound the import date inclusively, from 00:00:00 of the first day to
		// 23:59:59 of the last.
		if(c_time!=null && !"".equals(c_time)  )
		{
			condtions += " and ce.impdate >= date_format(concat(:c_time,' 00:00:00'),'%Y-%m-%d %H:%i:%S')";
			params.put("c_time", c_time);
		}
		if(c_time1!=null && !"".equals(c_time1)  )
		{
			condtions += " and  ce.impdate <= date_format(concat(:c_time1,' 23:59:59'),'%Y-%m-%d %H:%i:%S')";
			params.put("c_time1", c_time1);
		}
		if(birthdate!=null && !"".equals(birthdate)  )
		{
			condtions += " and ce.birthdate >= date_format(:birthdate,'%Y-%m-%d')";
			params.put("birthdate", birthdate);
		}
		if(birthdate1!=null && !"".equals(birthdate1)  )
		{
			condtions += " and ce.birthdate <= date_format(:birthdate1,'%Y-%m-%d')";
			params.put("birthdate1", birthdate1);
		}
		// One named parameter is matched as a substring against all three phone columns.
		if(contact!=null && !"".equals(contact)  )
		{
			condtions += " and (ce.telephone like concat('%',:contact,'%') or " +
						"ce.homephone like concat('%',:contact,'%') or " +
						"ce.phone like concat('%',:contact,'%'))";
			params.put("contact", contact);
		}
		// Recycled lists go oldest assignment first. Others are grouped by agent with the newest
		// imports first.
		if("y".equals(is_recover)){
			sql += condtions+" order by c.assign_date asc ";
		}else{
			sql += condtions+" order by c.assign_agent,ce.impdate desc ";
		}
	    return sql;	
	}
    /**
     * Lists or deletes clients with agent 0 and assingstate 2. The two type maps are published for
     * the view's filter dropdowns.
     */
    @Transactional(propagation = Propagation.REQUIRED, readOnly = true)
    @RequestMapping(params = "ehtm_page="+ baseurl + "recover")
    public String recover(HttpServletRequest request, ModelMap model){
    	TreeMap<String,String> treeMap = udao.getTypeByECode("1110", true);	
		request.setAttribute("opTypeMap", treeMap);     	
    	TreeMap<String,String> cstateoneMap = udao.getTypeByECode("1109", true);	
    	model.addAttribute("cstateoneMap", cstateoneMap);     	
    	String deltype = request.getParameter("deltype");
		     	try
		     	{
			       	PageBean page  = new PageBean();
			     	page.setRequest(request);
			    	String cstate1 = request.getParameter("cstate1");
			    	String cstate2 = request.getParameter("cstate2");
			     	request.setAttribute("cstate1", cstate1);
			     	request.setAttribute("cstate2", cstate2);
			     	String sql = "select c.assign_agent,c.cid ,ce.cname,c.assingstate,c.contect_state,ce.telephone from cmt_client c, cmt_client_expend ce where c.cid=ce.cid and c.assign_agent=0 and c.assingstate = 2 ";
			    	// The form's contact-state code is remapped before use: "1" becomes "2", "2"
			    	// becomes "1", "3" stays "3", and anything else becomes "1".
			    	if( cstate1!=null && !"".equals(cstate1) )
			    	{
			    		String bcstate="1";
			    		if(cstate1.equals("1"))
			    		{
			    			bcstate="2";
			    		}
			    		else if(cstate1.equals("2"))
			    		{
			    			bcstate="1";
			    		}
			    		else if(cstate1.equals("3"))
			    		{
			    			bcstate="3";
			    		}
			    		else
			    		{
			    			bcstate="1";
			    		}
			    		sql+=" and c.contect_state = '"+bcstate+"'";
			    	}
					if( cstate2!=null && !"".equals(cstate2) )
					{
						// cstate2 is embedded between quotes, so it is escaped by sqlLiteral
						// first.
						sql+=" and c.cstate2type = '"+sqlLiteral(cstate2)+"'";
					}
					// With deltype "1", every matching client is deleted from both tables in two
					// batches keyed by cid. The first batch keeps the assingstate 2 guard. If
					// nothing matches, the page is returned with no data loaded.
					if("1".equals(deltype))
					{
						List<ClientBean> list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class));
						List<Object[]> dList= new ArrayList<Object[]>();
						if(list!=null&&list.size()>0)
						{
							for (ClientBean clientBean : list) 
							{
								Object[] dValues={clientBean.getCid()};
								dList.add(dValues);
							}
							sjt.batchUpdate("delete from  cmt_client where  assingstate =2 and cid=?",  dList);
							sjt.batchUpdate("delete from  cmt_client_expend where  cid=?",  dList);
				    		return baseurl+"recoverlist";
						}
						
					}
					else if(cstate2!=null)
					{
						udao.addListToPage(page, sql, ClientBean.class, "cid", false);
					}

		     	
		     	}catch(Exception e){model.addAttribute("totalRows", 0); throw new RuntimeException(e);}
		    return baseurl+"recoverlist";
    }

    /**
     * Doubles backslashes, then single quotes, so O'B\ becomes O''B\\ and cannot close the
     * surrounding quotes.
     */
    private String sqlLiteral(String value){
    	return StringUtils.replace(StringUtils.replace(value, "\\", "\\\\"), "'", "''");
    }
}
