/*
 * Builds and runs the SQL behind sales-opportunity records, which are spread over four tables
 * keyed by the opportunity id: mit_sale_chance for the main row, mit_sale_chance_exp for details,
 * mit_sale_chance_stais for a stats row and mit_source_code for a source row. The list and detail
 * reads join all four, so a record only shows up when every part exists. Request-driven methods
 * read parameters plus the "userinfo" session bean, then place dropdown maps and echoed filter
 * values into request attributes for the view. Write methods create, edit, close, delete and
 * assign opportunities to users, and assigning can also create a client record. Methods that feed
 * a form call init first so that its code maps are available.
 */
package com.tordazo.cdao.telesales.saletask;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.callout.ConnStateBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.crawler.CrawlerLogBean;
import com.tordazo.bean.telesales.saletask.BusinessBean;
import com.tordazo.bean.telesales.saletask.SaleTaskContent;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 描述 ： 商机信息接口实现类
 */
@Service
public class BusinessDaoImpl implements IBusinessDao{

	//数据库操作类
	@Autowired
	private IUtilsDao udao;
	/**
	 * Spring template used for the bound-parameter queries and updates here; udao supplies
	 * single-value queries, code maps, the current user and paged lists.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;

	//权限设置类
	@Autowired
	private AuthorDao authordao;


	/**
	 * 全局初始化
	 * @param request
	 */
	public void init(HttpServletRequest request){

		//商机状态
		request.setAttribute("cstate", udao.getTypeByECode("1436", false));
		// Loads the same code category twice, with the boolean flag false and then true, under two
		// attribute names so the view can use either result.
		request.setAttribute("cstates", udao.getTypeByECode("1436", true));

		//沟通方式
		request.setAttribute("conmode", udao.getTypeByECode("1786", true));

		//来源方式
		request.setAttribute("soucecode", udao.getTypeByECode("1443", true));

	}

	//转义拼入sql字符串常量的参数值
	private static String escapeSql(String value){
		// Doubles backslashes before doubling single quotes, so O'B\ becomes O''B\\; a null input
		// returns null. Values passed through it are placed inside single-quoted literals in the
		// SQL text.
		return value==null?null:value.replace("\\", "\\\\").replace("'", "''");
	}




	//-------------------------------------------------商机动作列表----------------------------------------------//

	/**
	 * 描述  ： 获取数据库语句
	 * 参数   ： 1、request对象
	 * 返回值 ： 查询数据库的sql语句
	 */
	@Override
	public String getBussinessSql(HttpServletRequest request) {
		StringBuffer querySql = new StringBuffer();
		// Loads the dropdown maps here so a page that asks only for the SQL still gets its select
		// lists.
		init(request);
		// seParsms is a comma list whose first item overrides isBusFlag and whose second overrides
		// bus_cstate; for example "2,1" gives isBusFlag 2 and state 1. An empty value leaves
		// params null and the plain parameters in force.
		String seParsms=request.getParameter("seParsms");
		String[] params =null;
		if(seParsms!=null&&!"".equals(seParsms)){
			params=seParsms.split(",");
		}
		String isBusFlag=request.getParameter("isBusFlag");
		if(params!=null){
			isBusFlag=params[0];
		}
		String recent=request.getParameter("recent");//最近动作
		String busUserSql = "";
		String busUserWhere = "";
		// The mit_business_user join is added only for "my opportunities" (isBusFlag 2) or
		// recent=1, because only those branches later filter on mbu.userid. Without the join that
		// alias would be unknown.
		if((isBusFlag!=null&&"2".equals(isBusFlag))||"1".equals(recent)){
			busUserSql = ",mit_business_user mbu ";
			busUserWhere = " and mbu.rwid = mexp.hid ";
		}
		// Correlated subqueries turn codes and user ids into display names. The WHERE starts with
		// mcode.typeid = msc.id, so every later fragment can begin with " and".
		querySql.append("select msc.id,msc.buname,msc.clientname,msc.clientid,(select name from tot_e_code e where e.p_id=1443 and value = mcode.sourceidtype) sourceTypeName,(select name from tot_e_code e where e.p_id=1436 and msc.cstate = e.value) cstatename "
				+ ",msc.cstate,mcode.sourceidtype,(select pro_name from pdt_product where pro_tid = productid ) productname,productid,mexp.conperson,(select user_name from " +
						"pmt_user p where p.user_id = mexp.conperson ) conpersonname,mexp.creattim,mexp.keyword, mexp.telphone,mexp.thealltime,(select p.user_name from pmt_user p ,mit_business_user mb " +
								"where mb.userid = p.user_id and mb.rwid = msc.id) username,mexp.initialtime,mexp.lasttime,mss.contactnumber,mss.orders from mit_sale_chance msc,mit_source_code mcode,mit_sale_chance_exp mexp,mit_sale_chance_stais mss "+busUserSql+" where mcode.typeid = msc.id " );
		querySql.append(busUserWhere);
		// Restricts the join to the calltype 0 stats row, which saveBusiness creates for every new
		// opportunity, so each opportunity yields a single row.
		querySql.append(" and mexp.hid = msc.id and mss.bid = msc.id and mss.calltype=0 and 1=1");

		String busFlag=request.getParameter("busFlag");//页面标识
		String soucreFlag=request.getParameter("soucreFlag");//来源标识
		String isFlagId=request.getParameter("isFlagId");
		String clientId=request.getParameter("clientId");//客户ID
		String clientName=request.getParameter("clientName");//客户名称
		String iframeId=request.getParameter("iframeId");
		String sessionClientId=null;
		String sessionTaskId=null;
		// In source mode 9, the client and task ids come from the session under keys suffixed with
		// iframeId, so each iframe keeps its own pair.
		if(soucreFlag!=null&&"9".equals(soucreFlag)){
			//任务拿号
			sessionClientId=(String) request.getSession().getAttribute("SessionUnique_id"+iframeId);
			sessionTaskId=(String) request.getSession().getAttribute("SessionTask_id"+iframeId);
			if(sessionClientId!=null&&!"".equals(sessionClientId)&&sessionTaskId!=null&&!"".equals(sessionTaskId)){
				// When both session ids are present, the client name comes from the task/client
				// link, and the session client id replaces the request's clientId.
				String sql="select cname from pjt_project_client p ,cmt_client_expend_temp c where c.cid = p.cid and  rownum=1 and p.tid = "+sessionTaskId+" and p.cid="+sessionClientId;
				clientName=udao.queryFoString(sql);
				clientId=sessionClientId;
			}else{
				// Otherwise the name is looked up from clientId, but only when the request did not
				// already supply a name.
				if(clientName==null||"".equals(clientName)){
					if(clientId!=null&&!"".equals(clientId)){
						String sql="select cname from  cmt_client_expend c where c.cid ='"+escapeSql(clientId)+"'";
						clientName=udao.queryFoString(sql);
					}
				}
			}
		}
		String bus_name=request.getParameter("bus_name");//商机名称
		if(bus_name!=null&& !"".equals(bus_name)){
			// Wrapping the value in % on both sides turns this into a substring match on the
			// opportunity name.
			querySql.append(" and msc.buname like '%"+escapeSql(bus_name)+"%'");
		}
		//时间查询
		String creattime1=request.getParameter("creattime1");
		if(creattime1!=null&&!"".equals(creattime1)){
			// Both sides are formatted to year-month-day, so creattime1 and creattime2 form an
			// inclusive day range that ignores time of day.
			querySql.append(" and date_format(mexp.creattim,'%Y-%m-%d')>=date_format('"+escapeSql(creattime1)+"','%Y-%m-%d')");
		}
		String creattime2=request.getParameter("creattime2");
		if(creattime2!=null&&!"".equals(creattime2)){
			querySql.append(" and date_format(mexp.creattim,'%Y-%m-%d')<=date_format('"+escapeSql(creattime2)+"','%Y-%m-%d')");
		}
		//创建人
		String user_id=request.getParameter("user_id");//创建人
		if(user_id!=null&& !"".equals(user_id)){
			querySql.append(" and mexp.conperson='"+escapeSql(user_id)+"'");
		}
		//来源方式
		String souce_code=request.getParameter("souce_code");//来源方式
		if(souce_code!=null&& !"".equals(souce_code)){
			querySql.append(" and mcode.sourceidtype='"+escapeSql(souce_code)+"'");
		}
		//客户
		String isClientId=request.getParameter("isClientId");
		// isClientId takes precedence, and client_id is applied only when isClientId is absent, so
		// at most one clientid condition is added.
		if(isClientId!=null&& !"".equals(isClientId)){
			querySql.append(" and msc.clientid = '"+escapeSql(isClientId)+"'");
		}
		String client_id=request.getParameter("client_id");
		if(isClientId==null||"".equals(isClientId)){
			if(client_id!=null&& !"".equals(client_id)){
				querySql.append(" and msc.clientid = '"+escapeSql(client_id)+"'");
			}
		}
		String bus_telphone=request.getParameter("bus_telphone");
		if(bus_telphone!=null&&!"".equals(bus_telphone)){
			querySql.append(" and mexp.telphone ='"+escapeSql(bus_telphone)+"'");
		}

		//商机关键字
		String bus_keyword=request.getParameter("bus_keyword");
		if(bus_keyword!=null&& !"".equals(bus_keyword)){
			querySql.append(" and mexp.keyword like '%"+escapeSql(bus_keyword)+"%'");
		}
		//商机状态
		String bus_cstate=request.getParameter("bus_cstate");
		// The second seParsms item replaces the request value, so the echoed bus_cstate is the one
		// actually used in the filter.
		if(params!=null&&params.length>1){
			bus_cstate=params[1];
		}
		if(bus_cstate!=null&&!"".equals(bus_cstate)){
			querySql.append(" and msc.cstate = '"+escapeSql(bus_cstate)+"'");
		}

		//跟踪时间
		String creattime3=request.getParameter("creattime3");
		// Inclusive day range on the follow-up time (visittime), built the same way as the
		// creation-date range.
		if(creattime3!=null&&!"".equals(creattime3)){
			querySql.append(" and date_format(mexp.visittime,'%Y-%m-%d')>=date_format('"+escapeSql(creattime3)+"','%Y-%m-%d')");
		}
		String creattime4=request.getParameter("creattime4");
		if(creattime4!=null&&!"".equals(creattime4)){
			querySql.append(" and date_format(mexp.visittime,'%Y-%m-%d')<=date_format('"+escapeSql(creattime4)+"','%Y-%m-%d')");
		}
		//最近动作
		if(recent!=null&&"1".equals(recent)){
			// Recent mode keeps opportunities assigned to the current user, in states 1 to 5,
			// whose lasttime falls within the last 30 days.
			querySql.append(" and mbu.userid = "+udao.getUserInfo(request).getUser_id());
			querySql.append(" and msc.cstate in (1,2,3,4,5) ");
			// The cutoff is computed by the database clock, 30 days before today.
			String initTime=udao.queryFoString("select date_format(now(),'%Y-%m-%d') - interval 30 day");
			querySql.append(" and date_format(mexp.lasttime,'%Y-%m-%d')>= date_format('"+initTime+"','%Y-%m-%d')");
			// ORDER BY is added here only when isBusFlag is null or 2. For any other value the
			// all-opportunities branch adds it, so only one ORDER BY is ever produced; for
			// example, null with recent=1 orders here and skips the later branch.
			if(isBusFlag==null||"2".equals(isBusFlag)){
				querySql.append(" order by mexp.lasttime desc");
			}
		}
		//我的商机
		if(isBusFlag!=null&&"2".equals(isBusFlag)){
			// Runs only when recent is absent, because recent mode has already added the user
			// filter and the ordering. This branch keeps states 1 and 2, sorted by thealltime.
			if(recent==null||"".equals(recent)){
				querySql.append(" and mbu.userid = "+udao.getUserInfo(request).getUser_id());
				querySql.append(" and msc.cstate in (1,2) order by mexp.thealltime desc");
			}
		}
		UserCTIBean userCTIBean=new UserCTIBean();
		// The new bean is replaced at once by the session value. The session must hold "userinfo"
		// whenever isBusFlag is set to something other than 2, because the next branch reads it.
		userCTIBean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		//全部商机
		if(isBusFlag!=null&&!"2".equals(isBusFlag)){
			String userType=userCTIBean.getUser_type();
			String userId=userCTIBean.getUser_id();
			// A user of type "0" viewing mode 4 sees only the records they created, and userType
			// is exposed so the view can react to it.
			if(userType.equals("0")){
				if("4".equals(isBusFlag)){
					querySql.append(" and mexp.conperson='"+userId+"'");
					request.setAttribute("userType", userType);
				}
			}
			// Recent mode sorts by last activity and every other mode by creation time. When
			// isBusFlag is null and recent is not 1, no ORDER BY is added.
			querySql.append("1".equals(recent)?" order by mexp.lasttime desc":" order by mexp.creattim desc");
		}
		// Echoes the resolved values, not just the raw parameters, so the page keeps the
		// session-derived client and the overridden filters.
		request.setAttribute("busFlag", busFlag);
		request.setAttribute("soucreFlag", soucreFlag);
		request.setAttribute("isFlagId", isFlagId);
		request.setAttribute("clientId", clientId);
		request.setAttribute("clientName", clientName);
		request.setAttribute("sessionTaskId", sessionTaskId);
		//查询条件回显
		request.setAttribute("bus_name", bus_name);
		request.setAttribute("creattime1", creattime1);
		request.setAttribute("creattime2", creattime2);
		request.setAttribute("user_id", user_id);
		// create_person and client_name are echoed straight from the request for redisplay and
		// take no part in the filter.
		request.setAttribute("create_person", request.getParameter("create_person"));
		request.setAttribute("souce_code", souce_code);
		request.setAttribute("client_id", client_id);
		request.setAttribute("client_name", request.getParameter("client_name"));
		request.setAttribute("bus_telphone", bus_telphone);
		request.setAttribute("bus_keyword", bus_keyword);
		request.setAttribute("bus_cstate", bus_cstate);
		request.setAttribute("creattime3", creattime3);
		request.setAttribute("creattime4", creattime4);
		request.setAttribute("recent", recent);
		return querySql.toString();
	}


	/**
	 * 描述 ： 商机跟踪信息列表查询结果
	 * 参数 ：1、request对象
	 */
	@Override
	public void getBusStateSum(HttpServletRequest request) throws Exception {
		// Builds per-user counts for each opportunity state, limited to a period chosen by
		// queryTime.
		String queryTime=request.getParameter("queryTime");
    	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
    	String startTime="";
    	String endTime="";
    	String whereSql="";
    	// A missing or empty queryTime means today; a value that is not a number makes parseInt
    	// throw NumberFormatException.
    	if(queryTime==null||"".equals(queryTime)){
    		queryTime="0";
    	}
    	if(queryTime!=null&&!"".equals(queryTime)){
			int time=Integer.parseInt(queryTime);
			switch (time) {
			case 0://默认当天
				startTime=sdf.format(new Date());
				//当天
				whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') = date_format('"+startTime+"', '%Y-%m-%d')";
				break;
			case 1://昨天
				// Midnight today minus one second falls on the previous day, and formatting that
				// instant gives yesterday's date.
				startTime=udao.queryFoString("select date_format(date_format(now() ,'%Y-%m-%d') - interval 1 second,'%Y-%m-%d')");
				whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') = date_format('"+startTime+"', '%Y-%m-%d')";
				break;
			case 2://本周
				// %w counts from 0 for Sunday. On a Wednesday (w=3) the start is three days back
				// and the end is today plus 7-3, four days ahead; both dates come from the
				// database.
				startTime=udao.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-0) ");
				endTime=udao.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-7)");
				whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') >= date_format('"+startTime+"', '%Y-%m-%d') and "
				+ " date_format(mexp.thealltime, '%Y-%m-%d') <= date_format('"+endTime+"', '%Y-%m-%d') ";
				break;
			case 3://本月
				// Subtracting (day-of-month - 1) days gives the first of the month; on the 15th,
				// for example, 14 days are taken off. The end is last_day.
				startTime=udao.queryFoString("select date_format(now(),'%Y-%m-%d') - interval date_format(now(),'%d') -1 day");
				endTime=udao.queryFoString("select date_format(last_day(now()),'%Y-%m-%d')");
				whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') >= date_format('"+startTime+"', '%Y-%m-%d') and "
						+ " date_format(mexp.thealltime, '%Y-%m-%d') <= date_format('"+endTime+"', '%Y-%m-%d') ";
				break;
			// Any other number leaves whereSql empty, so the counts cover all dates.
			default:
				break;
			}
		}
    	// The first part groups assigned opportunities by user. The union adds a "合计" total row
    	// over all opportunities without the user join, so unassigned ones are included there.
    	// Each count(case...) counts the rows in one state, because the subquery always returns a
    	// non-null number.
    	String querySql="select (select user_name from pmt_user where user_id = u.userid) username,"
    			+ " count(case when m.cstate = 0 then (select count(-1) from mit_sale_chance c where c.cstate = 0) end) undistributed," //未分配
    			+ " count(case when m.cstate = 1 then (select count(-1) from mit_sale_chance c where c.cstate = 1) end) nocontact,"
    			+ " count(case when m.cstate = 2 then (select count(-1) from mit_sale_chance c where c.cstate = 2) end) followupof,"
    			+ " count(case when m.cstate = 3 then (select count(-1) from mit_sale_chance c where c.cstate = 3) end) transaction,"
    			+ " count(case when m.cstate = 4 then (select count(-1) from mit_sale_chance c where c.cstate = 4) end) refusal,"
    			+ " count(case when m.cstate = 5 then (select count(-1) from mit_sale_chance c where c.cstate = 5) end) endSum"
    			+ " from mit_sale_chance_exp mexp, mit_sale_chance m, mit_business_user u"
    			+ " where u.rwid = m.id and mexp.hid = m.id "
    			+ whereSql+
    			" group by u.userid" //且是已经分配了的客户
    			+ " union select '合计' username,"
    			+ "count(case when m.cstate = 0 then (select count(-1) from mit_sale_chance c where c.cstate = 0) end) undistributed," //未分配
    			+ " count(case  when m.cstate = 1 then (select count(-1) from mit_sale_chance c where c.cstate = 1) end) nocontact,"
    			+ " count(case when m.cstate = 2 then (select count(-1) from mit_sale_chance c where c.cstate = 2) end) followupof,"
    			+ " count(case when m.cstate = 3 then(select count(-1) from mit_sale_chance c where c.cstate = 3) end) transaction,"
    			+ " count(case when m.cstate = 4 then (select count(-1) from mit_sale_chance c where c.cstate = 4) end) refusal,"
    			+ " count(case  when m.cstate = 5 then  (select count(-1) from mit_sale_chance c where c.cstate = 5)  end) endSum"
    			+ " from mit_sale_chance m, mit_sale_chance_exp mexp"
    			+ " where mexp.hid = m.id  "
    			+ whereSql+" "
    			;
    	System.out.println(querySql);
		// The column aliases map by name onto BusinessBean properties, so renaming an alias breaks
		// the binding.
		List<BusinessBean> busStatistics = sjt.query(querySql, ParameterizedBeanPropertyRowMapper.newInstance(BusinessBean.class));
		request.setAttribute("busStatistics", busStatistics);
		// This count ignores the chosen period and counts every opportunity currently in state 0.
		int undistributed=udao.queryFoInt("select count(-1) from mit_sale_chance m where m.cstate = 0 ");
		request.setAttribute("undistributed", undistributed);//未分配
		request.setAttribute("queryTime", queryTime);
	}




	//-------------------------------------------------商机信息表单初始化-------------------------------------------//

	/**
	 * 描述  ： 商机新加信息初始化
	 * 参数   ： 1、BusinessForm对象 2、request对象
	 * 返回值 ： BusinessForm对象
	 */
	@Override
	public BusinessBean initEditBussines(BusinessBean bussinessForm,HttpServletRequest request) throws Exception {
		// Prepares the add/edit form: either loads an existing opportunity or fills defaults for a
		// new one.
		init(request);
		String busFlag=request.getParameter("busFlag");//页面标识
		String soucreFlag=request.getParameter("soucreFlag");//来源标识
		String isFlagId=request.getParameter("isFlagId");
		String clientId=request.getParameter("clientId");//客户ID
		String clientName=request.getParameter("clientName");//客户名称
		String iframeId=request.getParameter("iframeId");
		String sessionClientId=null;
		String isBusFlag=request.getParameter("isBusFlag");//页面标识
		String sessionTaskId=null;
		// Same session-based client lookup as in getBussinessSql, but it reads cmt_client_expend
		// instead of the _temp table.
		if(soucreFlag!=null&&"9".equals(soucreFlag)){
			//任务拿号
			sessionClientId=(String) request.getSession().getAttribute("SessionUnique_id"+iframeId);
			sessionTaskId=(String) request.getSession().getAttribute("SessionTask_id"+iframeId);
			if(sessionClientId!=null&&!"".equals(sessionClientId)&&sessionTaskId!=null&&!"".equals(sessionTaskId)){
				String querySql="select cname from pjt_project_client p ,cmt_client_expend c where c.cid = p.cid  and  rownum=1  and p.tid = "+sessionTaskId+" and p.cid="+sessionClientId;
				clientName=udao.queryFoString(querySql);
				clientId=sessionClientId;
			}else{
				if(clientName==null||"".equals(clientName)){
					if(clientId!=null&&!"".equals(clientId)){
						String sql="select cname from  cmt_client_expend c where c.cid ='"+escapeSql(clientId)+"'";
						clientName=udao.queryFoString(sql);
					}
				}
			}
		}
		// Source mode 11 takes the task id from the request instead of the session.
		if(soucreFlag!=null&&"11".equals(soucreFlag)){
			sessionTaskId=request.getParameter("sessionTaskId");
		}
		//编辑商机信息
		if(isFlagId!=null&&!"".equals(isFlagId)){
			// Edit mode loads the opportunity by id through a bound parameter and replaces the
			// passed-in form object.
			String querySql=" select mcode.sourceidtype, m.id, m.buname,m.cstate,(select name from tot_e_code where p_id= 1436 " +
					"and value=m.cstate) cstatename, " +
					"m.clientname, m.clientid,me.id expid,remark,telphone, creattim,email,keyword,content,(select user_name from " +
					"pmt_user where user_id = me.conperson) conpersonname, " +
					"(select p.user_name from pmt_user p ,mit_business_user mb where mb.userid = p.user_id and mb.rwid = m.id) username, " +
					"abtime,conbusiness,visittime, thealltime,(select pro_name from pdt_product where " +
					"pro_tid = productid ) productname,productid,possbusiness,initialtime,lasttime,ms.id sid, contactnumber,orders from mit_sale_chance  m," +
					"mit_sale_chance_exp me,mit_source_code mcode, mit_sale_chance_stais  ms  where me.hid = m.id  " +
					"and ms.bid = m.id and ms.calltype=0 and mcode.typeid = m.id and m.id=? order by m.id desc ";
			// queryForObject throws if the joins yield no row or more than one, so an id that
			// lacks its detail, stats or source row fails here.
			bussinessForm = sjt.queryForObject(querySql, ParameterizedBeanPropertyRowMapper.newInstance(BusinessBean.class), isFlagId);
		}else{
			// New mode: the client, page type, source and task ids come from the request or
			// session, and the creator is the logged-in user.
			bussinessForm.setClientid(clientId);
			bussinessForm.setClientname(clientName);
			bussinessForm.setType(busFlag);
			bussinessForm.setSourceidtype(soucreFlag);
			SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
			bussinessForm.setCreattim(sdf.format(new Date()));
			bussinessForm.setSourceid(sessionTaskId);
			UserBean userBean=udao.getUserInfo(request);
			bussinessForm.setConperson(userBean.getUser_id());
			bussinessForm.setConpersonname(userBean.getUser_name());
			// New opportunities start in state 0, which the statistics count as undistributed
			// until saveUserChance sets them to 1.
			bussinessForm.setCstate("0");
		}
		request.setAttribute("busFlag", busFlag);
		request.setAttribute("soucreFlag", soucreFlag);
		request.setAttribute("isFlagId", isFlagId);
		request.setAttribute("clientId", clientId);
		request.setAttribute("clientName", clientName);
		request.setAttribute("sessionTaskId", sessionTaskId);
		// Only this method echoes isBusFlag, so the form can return to the list it came from.
		request.setAttribute("isBusFlag", isBusFlag);
		return bussinessForm;
	}

	/**
	 * 描述 ： 商机信息保存
	 * 参数 ：1、bussinessForm对象 2、request对象
	 */
	@Override
	@Transactional
	public boolean saveBusiness(BusinessBean bussinessForm,
			HttpServletRequest request) throws Exception {
		// Runs in one transaction, so the four inserts of a new opportunity are committed or
		// rolled back together on runtime exceptions.
		boolean bflag=false;
		String busFlag=request.getParameter("busFlag");//页面标识
		String soucreFlag=request.getParameter("soucreFlag");//来源标识
		String isFlagId=request.getParameter("isFlagId");
		String clientId=request.getParameter("clientId");//客户ID
		String clientName=request.getParameter("clientName");//客户名称
		String sessionTaskId=request.getParameter("sessionTaskId");//任务ID
		String editSql="";
		int result = 0;
		SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
		// The update path needs both a form id and isFlagId; if either is missing, a new
		// opportunity is inserted instead.
		if(bussinessForm.getId()!=null&&isFlagId!=null&&!"".equals(isFlagId)){
			// Editing changes only the name and the detail fields; state, client and source rows
			// keep their values.
			result+=sjt.update("update mit_sale_chance set  buname = ? where id =?", bussinessForm.getBuname(), bussinessForm.getId());
			result+=sjt.update(" update mit_sale_chance_exp set  telphone = ?, email = ?,keyword = ?," +
					"content = ?,abtime = ?, conbusiness = ?,visittime = ?,productid =  ?, " +
					"possbusiness = ?, remark = ? where hid =?",
					bussinessForm.getTelphone(), bussinessForm.getEmail(), bussinessForm.getKeyword(),
					bussinessForm.getContent(), bussinessForm.getAbtime(), bussinessForm.getConbusiness(), bussinessForm.getVisittime(), bussinessForm.getProductid(),
					bussinessForm.getPossbusiness(), bussinessForm.getRemark(), bussinessForm.getId());

		}else{
			// The main row takes buname, cstate, clientname and clientid from the form; the other
			// three rows are written only when this insert affects at least one row.
			editSql="insert into mit_sale_chance (buname, cstate, clientname, clientid) values (?, ?, ?, ?)";
			result =sjt.update(editSql, bussinessForm.getBuname(), bussinessForm.getCstate(), bussinessForm.getClientname(), bussinessForm.getClientid());
			// last_insert_id is scoped to the connection; inside the transaction the template
			// reuses one connection, so this returns the id just generated.
			String chanceId=sjt.queryForObject("select last_insert_id()", String.class);//GET ID
			if(result>0){
				bussinessForm.setInitialtime(sdf.format(new Date()));
				bussinessForm.setLasttime(sdf.format(new Date()));
				// thealltime is stored as an empty string literal; saveUserChance later sets it to
				// the assignment date.
				editSql="insert into mit_sale_chance_exp (hid, telphone, creattim, email, keyword, content, conperson, " +
						"abtime, conbusiness, visittime, thealltime, productid, possbusiness, initialtime, lasttime, remark" +
						")values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, '', ?, ?, ?, ?, ?)";
				result+=sjt.update(editSql, chanceId, bussinessForm.getTelphone(),
						bussinessForm.getCreattim(), bussinessForm.getEmail(), bussinessForm.getKeyword(), bussinessForm.getContent(),
						bussinessForm.getConperson(), bussinessForm.getAbtime(),
						bussinessForm.getConbusiness(), bussinessForm.getVisittime(),
						bussinessForm.getProductid(),
						bussinessForm.getPossbusiness(),
						bussinessForm.getInitialtime(), bussinessForm.getLasttime(),
						bussinessForm.getRemark());
				// Creates the calltype 0 stats row with zero counters. The list and detail queries
				// join on it, so without it the new opportunity would not appear.
				result+=sjt.update("insert into mit_sale_chance_stais (bid, contactnumber, orders, calltype)" +
						"values (?, 0, 0,0)", chanceId);
				// Creates the source row that the list queries join through mcode.typeid; it
				// records the page type, task id and source flag.
				result+=sjt.update("insert into mit_source_code (type, typeid, sourceid, sourceidtype)" +
						"values (?,?, ?, ?)",
						bussinessForm.getType(), chanceId, bussinessForm.getSourceid(), bussinessForm.getSourceidtype());
				//拿号写入商机表
				request.getSession().setAttribute("businessChanceId", chanceId);

			}
		}

		request.setAttribute("busFlag", busFlag);
		request.setAttribute("soucreFlag", soucreFlag);
		request.setAttribute("isFlagId", isFlagId);
		request.setAttribute("clientId", clientId);
		request.setAttribute("clientName", clientName);
		request.setAttribute("sessionTaskId", sessionTaskId);
		return bflag;
	}
	@Override
	public boolean updateBusiness(BusinessBean bussinessForm,
			HttpServletRequest request) throws Exception {
		boolean bflag=false;
		String isFlagId=request.getParameter("isFlagId");
		// Moves the opportunity to state 5, the state counted in the endSum statistics column.
		if(isFlagId!=null&&!"".equals(isFlagId)){
			sjt.update("update mit_sale_chance set cstate = 5 where id=?", isFlagId);
		}
		return bflag;
	}

	/**
	 * 描述 ： 查看商机信息
	 * 参数 ：1、BusinessForm对象 2、request对象 3、id
	 */
	@Override
	public BusinessBean deleteBusiness(BusinessBean bussinessForm,
			HttpServletRequest request, String bid) throws Exception {
		// Only reads: loads one opportunity with the same column set as edit mode, and calls init
		// so the detail view gets its code maps.
		init(request);
		// An empty or null bid returns the passed form unchanged.
		if(bid!=null&&!"".equals(bid)){
			String querySql=" select mcode.sourceidtype, m.id, m.buname,m.cstate,(select name from tot_e_code where p_id= 1436 " +
					"and value=m.cstate) cstatename, " +
					"m.clientname, m.clientid,me.id expid,remark,telphone, creattim,email,keyword,content,(select user_name from " +
					"pmt_user where user_id = me.conperson) conpersonname, " +
					"(select p.user_name from pmt_user p ,mit_business_user mb where mb.userid = p.user_id and mb.rwid = m.id) username, " +
					"abtime,conbusiness,visittime, thealltime,(select pro_name from pdt_product where " +
					"pro_tid = productid ) productname,productid,possbusiness,initialtime,lasttime,ms.id sid, contactnumber,orders from mit_sale_chance  m," +
					"mit_sale_chance_exp me,mit_source_code mcode, mit_sale_chance_stais  ms  where me.hid = m.id and ms.bid = m.id and ms.calltype=0 " +
					"and mcode.typeid = m.id and m.id=?";
			bussinessForm = sjt.queryForObject(querySql, ParameterizedBeanPropertyRowMapper.newInstance(BusinessBean.class), bid);

		}
		return bussinessForm;
	}

	/**
	 * 描述 ： 删除商机
	 * 参数 ：1、bussinessForm对象 2、request对象
	 */
	@Override
	public boolean delBussines(BusinessBean bussinessForm,
			HttpServletRequest request) throws Exception {
		boolean bflag=false;
		String isFlagId=request.getParameter("isFlagId");
		// Removes the main row and its detail, stats and source rows, all by the same id.
		if(isFlagId!=null&&!"".equals(isFlagId)){
			int result=sjt.update("delete from mit_sale_chance where id = ?", isFlagId);
			result+=sjt.update("delete  from mit_sale_chance_exp where hid =?", isFlagId);
			// Only the calltype 0 stats row is removed, matching the one that saveBusiness
			// creates.
			result+=sjt.update(" delete  from mit_sale_chance_stais where bid=? and calltype=0", isFlagId);
			result+=sjt.update("delete  from mit_source_code where typeid=?", isFlagId);
		}
		return bflag;
	}

	//========================================================合同内容===================================================//
	/**
	 * 描述 ： 商机业务
	 * 参数 ：1、request对象 2、st_tid 3、mid
	 */
	@Override
	@Transactional
	public void saTaskContent(HttpServletRequest request,String st_tid,int mid) throws Exception {
		// checkValue is a comma list of ids, and each id is saved as one mit_taskoperation row
		// linking task st_tid, mid and that id.
		String checkValues=request.getParameter("checkValue");
		if(checkValues!=null&&!"".equals(checkValues)){
			String[] checkValue=checkValues.split(",");
			if(checkValue!=null){
				for (int i = 0,j=checkValue.length; i < j; i++) {
					SaleTaskContent saleTaskContent=new SaleTaskContent();
					saleTaskContent.setMid(mid);
					// A non-numeric or empty item (as in "3,,4") makes parseInt throw, and the
					// transaction then rolls back the rows saved before it.
					saleTaskContent.setOpid(Integer.parseInt(checkValue[i]));
					saleTaskContent.setTid(Integer.parseInt(st_tid));
					udao.save("mit_taskoperation",saleTaskContent);
				}
			}
		}
	}

	/**
	 * 描述 ： 合同信息删除
	 * 参数 ：1、request 2、st_tid 3、id 4、mid
	 */
	@Override
	public boolean deleteTaskProduct(HttpServletRequest request,String st_tid,String id,String mid) throws Exception {
		boolean bflag=false;
		if(st_tid!=null&&!"".equals(st_tid)&&id!=null&&!"".equals(id)){
			// Deletes one task link selected by task, mid and opid; only st_tid and id are checked
			// for emptiness.
			String delSql="delete from mit_taskoperation where tid=? and mid=? and opid= ?";
			sjt.update(delSql, st_tid, mid, id);
		}
		return bflag;
	}
	@Override
	public void bsTaskContent(HttpServletRequest request, String st_tid) throws Exception {
		// Lists the opportunities linked to a task, paged, and calls init for the list's
		// dropdowns.
		init(request);
		// Joins links whose opid matches c.cid, with mid fixed at 249; distinct removes duplicates
		// when several links match the same row.
		String querySql="select distinct c.* from mit_sale_chance c inner join mit_taskoperation m on m.opid = c.cid where m.mid=249 and m.tid="+st_tid;
		PageBean page = new PageBean();
		page.setRequest(request);
		// The whole statement is lower-cased before paging, and the result is stored under
		// "bsTaskContent".
		request.setAttribute("bsTaskContent", udao.addListToPage(page, querySql.toLowerCase(), BusinessBean.class, "pc", false));
	}


	//-------------------------------------------------树结构-----------------------------------------//

	/**
	 * 获取部门信息及员工信息
	 * @param request
	 * @param cid
	 * @param type
	 * @param stdid
	 * @throws Exception
	 */
	@Override
	public List<TreeBean> getXmlTree(HttpServletRequest request,String cid,String type,String stdid) throws Exception {
		// Returns department rows (type 0) and user rows (type 1) in one UNION; pid ties users and
		// sub-departments to their parent so the caller can build a tree.
		UserCTIBean userCTIBean=(UserCTIBean) request.getSession().getAttribute("userinfo");
		String user_type=userCTIBean.getUser_type();
		String corp_id=userCTIBean.getDept_id();
		String share=request.getParameter("share");
		String queryDeptString="";
		// A null type falls back to "1", which takes the default user query below.
		if(type==null){
			type="1";
		}
		// User type 1 sees every department. Type 5 sees its own department, that department's
		// children and parent, and department 1. Other types see everything, or only their own
		// department when share=1.
		if(user_type.equals("1")){
			queryDeptString="select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
		}else if(user_type.equals("5")){
			// The parent id comes from AuthorDao and is added to the department filter.
			String parent_id =authordao.getPropertyByID(corp_id, "parent_id");
			queryDeptString=" select dept_id id, dept_name name, parent_id pid,  dept_level dept_level,0 type from pmt_dept where dept_type = 1 " +
					" and dept_level != 4 and (dept_id = "+corp_id+" or parent_id = "+corp_id+" or dept_id = "+parent_id+" or dept_id = 1)  " ;
		}else{
			queryDeptString="select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
			if(share!=null&&"1".equals(share)){
				queryDeptString+=" and dept_id ="+userCTIBean.getDept_id();
			}
		}
		if(type.equals("11")){
			// Type 11 replaces the department query chosen above and drops its user-type limits.
			// It adds three blank agent columns so both sides of the union have eight columns.
			queryDeptString="select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type,'' agent,'' agent1,'' agent2 from pmt_dept where dept_type = 1 and dept_level != 4 ";
		}
		// The type 11 user rows left-join three agent tables; the agent columns are filled only
		// where the user appears in them.
		if(type.equals("11")){
			//沟通次数
			queryDeptString +=" union select u.user_id id, u.user_name name, p.dept_id  pid, dept_level dept_level, 1 type,cs.agent_id agent,co.agent_id agent1,cr.agent_id agent2 from pmt_user u inner join pmt_dept p on u.dept_id = p.dept_id left join dst_clientset cs on u.user_id=cs.agent_id left join dst_clientorder co on u.user_id=co.agent_id left join dst_clientremind cr on u.user_id=cr.agent_id where p.dept_type =1 and dept_level != 4";
		}else if(type.equals("12")){
			//沟通情况
			queryDeptString +=" union select u.user_id id, u.user_name name, p.dept_id  pid, dept_level dept_level, 1 type from pmt_user u,pmt_dept p where u.dept_id = p.dept_id  and p.dept_type =1 and dept_level != 4";

		}else{
			// The default branch labels users with real_name, while type 12 uses user_name. With
			// share=1 the list is limited to the user's department and leaves out the user
			// themself.
			queryDeptString +=" union select u.user_id id, u.real_name name, p.dept_id  pid, dept_level dept_level, 1 type from pmt_user u,pmt_dept p where u.dept_id = p.dept_id  and p.dept_type =1 and dept_level != 4";
			if(share!=null&&"1".equals(share)){
				queryDeptString+=" and p.dept_id="+userCTIBean.getDept_id()+" and u.user_id !="+userCTIBean.getUser_id();
			}
		}
		System.out.println("sql:"+queryDeptString);
		// UNION removes duplicate rows, and each row maps onto TreeBean by column alias.
		return sjt.query(queryDeptString, ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class));
	}

	//商机分配
	@Override
	@Transactional
	public boolean saveUserChance(String cid, String user_id,String oper_user_id)throws Exception {
		// Assigns each listed opportunity to a user; client creation, state changes and assignment
		// rows share one transaction. An empty cid returns true without doing anything.
		if(cid!=null&&!"".equals(cid)){
			// Items come from tree node ids. Items with "d_" are department nodes and are skipped;
			// others take the form chanceId-userId.
			String[] params=cid.split(",");
			List<Object[]>batch=new ArrayList<Object[]>();
			List<Object[]>states=new ArrayList<Object[]>();
			SimpleDateFormat ssdf=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String oper_time=ssdf.format(new Date());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String updateSql="update mit_sale_chance set cstate = 1 where id=?";
			for (String string : params) {
				//分配业务员意向沟通状态
				String userid=user_id;
				if(string.indexOf("d_")!=-1||string.trim().equals("")){//部门
					continue;
				}
				String[] pcid=string.split("-");
				// A non-empty user_id overrides the id in each item. For "12-7,d_3,15-9" with no
				// user_id, 12 goes to user 7 and 15 to user 9; with user_id 5 both go to 5. With
				// no user_id, every item needs a "-".
				if(userid==null||"".equals(userid)){
					userid=pcid[1];
				}

				// Reads the contact fields needed if a client must be created; exactly one detail
				// row must exist.
				BusinessBean businessBean=sjt.queryForObject("select (select user_name from pmt_user p where p.user_id = mit_sale_chance_exp.conperson) conpersonname,m.clientname,m.clientid,mit_sale_chance_exp.telphone, mit_sale_chance_exp.email from mit_sale_chance m,mit_sale_chance_exp where hid =m.id and m.id=?", ParameterizedBeanPropertyRowMapper.newInstance(BusinessBean.class), pcid[0]);
				// Only an empty-string clientid triggers client creation: a cmt_client row, then a
				// cmt_client_expend row carrying the new cid, then the opportunity is pointed at
				// that client.
				if("".equals(businessBean.getClientid())){//客户为空将创建人作为新分配的客户。

					String date=DateTs.currDateTime();
					ClientBean cbean=new ClientBean();//创建项目客户的附表，基础数据
					cbean.setTelephone(businessBean.getTelphone());
					cbean.setCname(businessBean.getClientname());
					cbean.setEmail(businessBean.getEmail());
					cbean.setCtype("1");//创建人状态默认为1--潜在客户
					// save returns the generated cid, which links the expend row and the
					// opportunity to the new client.
					int client_id=udao.save("cmt_client", cbean,"cid");
					if("".equals(cbean.getCeid())){
						cbean.setImpdate(date);
					}
					cbean.setCid(String.valueOf(client_id));
					cbean.setUser_id(businessBean.getConpersonname());//成单员
					cbean.setIn_time(date);
					udao.save("cmt_client_expend", cbean, "ceid");
					//改商机表中的客户Id字段
					sjt.update("update mit_sale_chance set clientid=? where id=?", String.valueOf(client_id), pcid[0]);
				}
				Object[]values={pcid[0]};
				batch.add(values);

				// The assignment row stores wstate 1, clienttotal 1, the operator and the
				// assignment time.
				Object[]stateObejct={pcid[0],userid,1,1,oper_user_id,oper_time};
				states.add(stateObejct);
				//最新系统时间[约定时间]
				sjt.update(" update mit_sale_chance_exp set thealltime =? where hid = ?", sdf.format(new Date()), pcid[0]);
			}
			// Sets every processed opportunity to state 1 in one batch, then inserts all
			// assignment rows in a second batch.
			sjt.batchUpdate(updateSql, batch);
			sjt.batchUpdate("insert into mit_business_user(rwid,userid,wstate,clienttotal,oper_user_id,oper_time) values(?,?,?,?,?,?)", states);
			return true;
		}else{

			return true;
		}
	}

	@Override
	public int getBusinessMatter(HttpServletRequest request,String user_id) throws Exception  {
		// Returns 0 and sets no attribute when user_id is empty.
		int countBusMatter=0;
		if(user_id!=null&&!"".equals(user_id)){
			String sql = "";
			String isFlag=request.getParameter("isFlag");
			// isFlag 0 counts the user's assigned opportunities in states 1 and 2. Any other value
			// counts every state-0 opportunity and does not use user_id.
			if(isFlag!=null&&"0".equals(isFlag)){//活跃商机
				sql = "select count(-1) from mit_sale_chance m ,mit_business_user u where u.userid =? and m.id = u.rwid and m.cstate in(1,2)";
				countBusMatter = sjt.queryForInt(sql, user_id);
			}else{
				sql = "select count(-1) from mit_sale_chance m where m.cstate in(0)";
				countBusMatter = sjt.queryForInt(sql);
			}
			request.setAttribute("isFlag", isFlag);
		}
		return countBusMatter;
	}
	@Override
	public void getTakeNumerContact(ConnStateBean connRecordBean, HttpServletRequest request) throws Exception {
		// Prepares the contact-record form. callType 0 loads an opportunity, 1 loads a crawler-log
		// record by linkid, and 2 treats id itself as the client id.
		String id=request.getParameter("id");
		String callType=request.getParameter("callType");
		if(id!=null&&!"".equals(id)){
			String querySql="";
			BusinessBean bussiness =null;//商机
			CrawlerLogBean crawlerLogbean=null;//公海
			String clientId="";
			//明细
			if (callType!=null&&"0".equals(callType)) {//商机
				// Same column set as the edit query but without productname; queryForObject throws
				// unless exactly one row joins.
				querySql=" select mcode.sourceidtype, m.id, m.buname,m.cstate,(select name from tot_e_code where p_id= 1436 " +
						"and value=m.cstate) cstatename, " +
						"m.clientname, m.clientid,me.id expid,remark,telphone, creattim,email,keyword,content,(select user_name from " +
						"pmt_user where user_id = me.conperson) conpersonname, " +
						"(select p.user_name from pmt_user p ,mit_business_user mb where mb.userid = p.user_id and mb.rwid = m.id) username, " +
						"abtime,conbusiness,visittime, thealltime,productid,possbusiness,initialtime,lasttime,ms.id sid, contactnumber,orders from mit_sale_chance  m," +
						"mit_sale_chance_exp me,mit_source_code mcode, mit_sale_chance_stais  ms  where me.hid = m.id and ms.bid = m.id and ms.calltype=0 " +
						"and mcode.typeid = m.id and m.id=?";
				bussiness = sjt.queryForObject(querySql, ParameterizedBeanPropertyRowMapper.newInstance(BusinessBean.class), id);
				clientId=bussiness.getClientid();
			}else if(callType!=null&&"1".equals(callType)){//公海
				// Joins the log, its expend row and its assigned user on linkid. wsname is
				// selected twice with the same value.
				querySql="select c.*, " +
						"(select name from tot_e_code where p_id = 1468 and value = c.wstaet) wsname, " +
						"exp.initialtime,exp.lasttime,exp.clientid, exp.clientname,u.oper_time," +
						"(select user_name from pmt_user p where p.user_id= u.userid) user_name," +
						"(select name from tot_e_code where p_id = 1468 and c.wstaet = value) wsname " +
						"from cmt_crawlerlog c, cmt_crawlerlog_expend exp, mit_crawlerlog_user u where 1 = 1 and exp.linkid = c.linkid and u.rwid = c.linkid and c.linkid=?";
				crawlerLogbean = sjt.queryForObject(querySql, ParameterizedBeanPropertyRowMapper.newInstance(CrawlerLogBean.class), id);
				clientId=crawlerLogbean.getClientid();
			}else if(callType!=null&&"2".equals(callType)){
				// In mode 2 no record is loaded, so only the person lookup below runs.
				clientId=id;
			}
			//客户信息
			String sql="select id,unique_id,name,case when sex =1 then '男' " +
					" when sex=2 then '女' else '男' end sex,home_tel,com_tel,mobile,email,com_fax, identify_id,home_address,remark,com_name,com_role,birthday," +
					"post,age,c_time,position,typesign,case when ctype=1 then '潜在客户' when ctype=2 then '成交客户' when ctype=3 then '流失客户' else '' end ctype,assign_id  " +
					"from cmv_p_query where typesign=0 and unique_id='"+escapeSql(clientId)+"'";
			// Reads the person whose unique_id matches the resolved client id. sex 1 maps to 男, 2
			// to 女 and anything else to 男, and ctype 1 to 3 map to labels.
			PersonBean person = (PersonBean)udao.getBeanBySql(sql, PersonBean.class);
			request.setAttribute("bussiness", bussiness);//商机
			request.setAttribute("crawlerLogbean", crawlerLogbean);//公海
			request.setAttribute("person", person);//客户信息
		}

		// The three code maps are loaded whether or not id is present.
		TreeMap<String, String> astateMap=udao.getTypeByECode("1108", true);//意向状态
		TreeMap<String, String> cstateoneMap=udao.getTypeByECode("1109", true);//联系结果一级


		TreeMap<String, String> cstatetwoMap=udao.getTypeByECode("1110", true);

		String callid=request.getParameter("callid");
		connRecordBean.setCallid(callid==null?"":callid);

		System.out.println(connRecordBean.getCstate1());
		//设置默认值
		connRecordBean.setAstate("1");
		connRecordBean.setCstate1("1");
		connRecordBean.setCstate2("11");

		// The form bean is exposed under "dfrom".
		request.setAttribute("dfrom", connRecordBean);

		request.setAttribute("astateMap", astateMap);
		request.setAttribute("cstateoneMap", cstateoneMap);
		request.setAttribute("cstatetwoMap", cstatetwoMap);

		request.setAttribute("callType", callType);
	}
	@Override
	public List<BusinessBean> showBusiness(HttpServletRequest request)throws Exception {
		// Returns the opportunity list for a period, limited to the user's own assignments for
		// user type 0.
		List<BusinessBean> business=null;
		UserCTIBean userBean=(UserCTIBean) request.getSession().getAttribute("userinfo");
    	String queryTime=request.getParameter("queryTime");//日期
    	SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");//日期格式
    	String startTime="";
    	String endTime="";
    	String whereSql="";
    	// Same period handling as getBusStateSum, with case 4 added for the current year. There is
    	// no default branch, so values above 4 apply no date filter.
    	if(queryTime==null||"".equals(queryTime)){
    		queryTime="0";
    	}
    	if(queryTime!=null&&!"".equals(queryTime)){
			int time=Integer.parseInt(queryTime);
			switch (time) {
			case 0://默认当天
				startTime=sdf.format(new Date());
				//当天
				whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') = date_format('"+startTime+"', '%Y-%m-%d')";
				break;
			case 1://昨天
				startTime=udao.queryFoString("select date_format(date_format(now() ,'%Y-%m-%d') - interval 1 second,'%Y-%m-%d')");
				whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') = date_format('"+startTime+"', '%Y-%m-%d')";
				break;
			case 2://本周
				startTime=udao.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-0) ");
				endTime=udao.queryFoString("select subdate(curdate(),date_format(curdate(),'%w')-7)");
				whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') >= date_format('"+startTime+"', '%Y-%m-%d') and "
						+ "date_format(mexp.thealltime, '%Y-%m-%d') <= date_format('"+endTime+"', '%Y-%m-%d') ";
				break;
			case 3://本月
				startTime=udao.queryFoString("select date_format(now(),'%Y-%m-%d') - interval date_format(now(),'%d') -1 day");
				endTime=udao.queryFoString("select date_format(last_day(now()),'%Y-%m-%d')");
				whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') >= date_format('"+startTime+"', '%Y-%m-%d') and "
						+ " date_format(mexp.thealltime, '%Y-%m-%d') <= date_format('"+endTime+"', '%Y-%m-%d') ";
				break;
			case 4://本年
				SimpleDateFormat sdf1=new SimpleDateFormat("yyyy");
				try {
					// The year runs from January 1 to the date DateUtil.getLastDay returns for
					// December 1. If that call throws, whereSql stays empty and no date filter
					// applies.
					startTime=sdf1.format(new Date())+"-01-01";
					endTime=DateUtil.getLastDay(sdf1.format(new Date())+"-12-01");
					whereSql="and  date_format(mexp.thealltime, '%Y-%m-%d') >= date_format('"+startTime+"', '%Y-%m-%d') and "
							+ " date_format(mexp.thealltime, '%Y-%m-%d') <= date_format('"+endTime+"', '%Y-%m-%d') ";
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}

		}
    	//普通销售人员
    	String fromSql="";
    	// Sales users of type 0 see only opportunities assigned to them, through the
    	// mit_business_user join and their user id.
    	if(userBean!=null&&userBean.getUser_type()!=null&&"0".equals(userBean.getUser_type())){
    		fromSql=", mit_business_user u ";
    		whereSql+=" and u.rwid = msc.id and u.userid="+userBean.getUser_id();
    	}
    	StringBuffer querySql=new StringBuffer();
    	// whereSql is inserted straight after the first join condition, which works because each
    	// of its fragments starts with "and".
    	querySql.append("select msc.id,msc.buname,msc.clientname,msc.clientid,(select name from tot_e_code e where e.p_id=1443 and value = mcode.sourceidtype) sourceTypeName" +
    			",(select name from tot_e_code e where e.p_id=1436 and msc.cstate = e.value) cstatename ,msc.cstate,mcode.sourceidtype," +
    			"(select pro_name from pdt_product where pro_tid = productid ) productname,productid,mexp.conperson," +
    			"(select user_name from pmt_user p where p.user_id = mexp.conperson ) conpersonname,mexp.creattim,mexp.keyword, mexp.telphone," +
    			"mexp.thealltime,(select p.user_name from pmt_user p ,mit_business_user mb " +
    			"where mb.userid = p.user_id and mb.rwid = msc.id) username,mexp.initialtime,mexp.lasttime,mss.contactnumber,mss.orders from " +
    			"mit_sale_chance msc,mit_source_code mcode,mit_sale_chance_exp mexp,mit_sale_chance_stais mss "+fromSql+" where mcode.typeid = msc.id "+whereSql+
    			" and mexp.hid = msc.id and mss.bid = msc.id and mss.calltype=0 and 1=1");
		List<Object> args=new ArrayList<Object>();
		String bus_cstate=request.getParameter("bus_cstate");//商机状态
		if(bus_cstate!=null&&!"".equals(bus_cstate)){
			// The state filter is bound as a parameter rather than concatenated into the text.
			querySql.append(" and msc.cstate = ?");
			args.add(bus_cstate);
		}
    	// With no state filter the argument array is empty and the query runs without bound
    	// values.
    	business = sjt.query(querySql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(BusinessBean.class), args.toArray());
		return business;
	}
}
