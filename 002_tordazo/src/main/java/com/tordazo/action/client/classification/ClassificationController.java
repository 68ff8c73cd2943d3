/*
 * Spring MVC controller for client classification. It keeps a class tree in cmt_client_class,
 * where pid links a class to its parent, and moves clients in cmt_client into or out of a class by
 * writing their classid. It lists clients per class using filter SQL built by getSqlStr or
 * getSqlClass, and records an agent applying for a class, or a class being assigned to an agent,
 * through DailysalesDao logs. Handlers chain into each other: save and delete end in list, which
 * for flags other than "0"/"me" falls through to onclientlist, while app and assign end in
 * readlist, which otherwise falls through to info. The only shared state is the injected udao, sjt
 * and dailysalesDaoImpl, and every view path starts with baseurl.
 */
package com.tordazo.action.client.classification;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.classification.ClassificationBean;
import com.tordazo.bean.dailysales.AssignLogBean;
import com.tordazo.cdao.dailysales.DailysalesDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 用途:客户分类,对客户资料分类，添加，查询，树形展示，存放客户，
 * 		分配给座席等动作
 */
@Controller
public class ClassificationController {
	
	/**
	 * Row type for ParameterizedBeanPropertyRowMapper in the class queries; columns map to
	 * ClassificationBean properties by name, so SQL aliases such as num, name and client_id must
	 * match bean property names.
	 */
	private Class beanClass = ClassificationBean.class; // 要转化的BEAN对象
	/**
	 * Used both as the prefix of every request mapping and of every returned view name, so
	 * changing it moves URLs and templates together.
	 */
	private final String baseurl = "/module/client/classification/";//返回地址
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt ;
	@Autowired
	private DailysalesDao dailysalesDaoImpl;
		
	/**
	 * 用途：跳转working页面
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"index.ehtm")
	public String index(HttpServletRequest request, ModelMap model){
		return baseurl+"index";		
	}
	
	/**
	 * 用途：跳转客户分类的列表界面
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"readindex.ehtm")
	public String classindex(HttpServletRequest request, ModelMap model){		
		// A missing or empty sign is passed to the view as "", so the view never receives null for
		// it.
		String sign = request
				.getParameter("sign");
		if (sign != null && !"".equals(sign)) {
			model.addAttribute("sign", sign);
		} else {
			model.addAttribute("sign", "");
		}
		return baseurl+"readindex";		
	}
	
	/**
	 * 用户： 鼠标选择客户分类，展示所属类别的类
	 */
	@RequestMapping(baseurl+"clientindex.ehtm")
	public String readindex(@RequestParam(value="id") String id,HttpServletRequest request, ModelMap model) {	
		try{
			PageBean page = new PageBean();
			page.setRequest(request);
			// The cid in(0) condition limits this first listing to a client whose cid is 0, so the
			// page starts without the ordinary search results.
			udao.addListToPage(page, "select c.cstate,c.ctempstate,c.cimptask,ce.* from cmt_client c,cmt_client_expend ce where c.cid = ce.cid and c.cid in(0)", ClientBean.class, "cid", true);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		ClientBean cBean = new ClientBean();
		// The formBean's client_id holds SQL text selecting the clients of class id, not a list of
		// ids.
		cBean.setClient_id("select cid from cmt_client where classid="+id);
		model.addAttribute("formBean", cBean);
		model.addAttribute("type_id", id);
		
			/**设置客户状态**/
		TreeMap<String, String> cstate1Map = new TreeMap<String, String>();	
		cstate1Map.put("0","未联系");
		cstate1Map.put("1","跟进中");
		cstate1Map.put("2","成功");
		cstate1Map.put("3","失败");
		model.addAttribute("cstate1Map", cstate1Map);
		return baseurl+"clientlist";
	}
	
	/**
	 * 用户： 鼠标选择客户分类，展示所属类别的类
	 */
	@RequestMapping(baseurl+"onclientindex.ehtm")
	public String onreadindex(@RequestParam(value="id") String id,HttpServletRequest request, ModelMap model) {	
		try{
			PageBean page = new PageBean();
			page.setRequest(request);
			
			// Same listing as readindex, but it also returns cimpbatch under the alias cbatch and
			// passes "c.cid" as the key column.
			udao.addListToPage(page, "select c.cstate,c.ctempstate,c.cimptask,c.cimpbatch cbatch,ce.* from cmt_client c,cmt_client_expend ce where c.cid = ce.cid and c.cid in(0)", ClientBean.class, "c.cid", true);
			
		}catch(Exception e){
			e.printStackTrace();
		}
		ClientBean cBean = new ClientBean();
		cBean.setClient_id("select cid from cmt_client where classid="+id);
		model.addAttribute("formBean", cBean);
		model.addAttribute("type_id", id);
		
			/**设置客户状态**/
		TreeMap<String, String> cstate1Map = new TreeMap<String, String>();	
		cstate1Map.put("0","未联系");
		cstate1Map.put("1","跟进中");
		cstate1Map.put("2","成功");
		cstate1Map.put("3","失败");
		model.addAttribute("cstate1Map", cstate1Map);
		
		return baseurl+"onclientlist";
	}
	
	/**
	 * 用户：显示所有的客户--左边添加
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"clientlist.ehtm")
	public String clientlist(@RequestParam(value="type_id") String type_id,HttpServletRequest request,@ModelAttribute("formBean") ClientBean cBean,ModelMap model) {		
		try{
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSqlStr(request, cBean,model,false), ClientBean.class, "cid", true);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		model.addAttribute("formBean", cBean);
		model.addAttribute("type_id", type_id);
		
		return baseurl+"clientlist";
	}
	
	/**
	 * 用户：显示所有的客户--右边添加
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"onclientlist.ehtm")
	public String onclientlist(@RequestParam(value="type_id") String type_id,HttpServletRequest request,@ModelAttribute("formBean") ClientBean cBean,ModelMap model) {		
		try{
			PageBean page = new PageBean();
			page.setRequest(request);
			// Loads the cids of the clients in class type_id, aliased to client_id so the mapper
			// fills ClassificationBean.client_id, and joins them through listByClientID; cids 5
			// and 9 become "5,9", exposed to the view as "clients".
			String clientString = listByClientID(sjt.query("select cid client_id from cmt_client where classid=?", ParameterizedBeanPropertyRowMapper.newInstance(beanClass), type_id));
			// getSqlClass reads the class from cBean.getType_id(), which data binding fills from
			// the type_id request parameter; list() sets it explicitly before calling this method
			// directly.
			udao.addListToPage(page, getSqlClass(request, cBean,model,true), ClientBean.class, "cid", true);
			model.addAttribute("clients", clientString);
		}catch(Exception e){
			e.printStackTrace();
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("type_id", type_id);
		
		// nametemp is echoed back unchanged so the view can keep it across requests.
		String nametemp=request.getParameter("nametemp");
		model.addAttribute("nametemp", nametemp);
		return baseurl+"onclientlist";
	}
	
	/**
	 * 用户： 从左边栏中选择了一个客户分类，然后添加其下的客户
	 */
	@RequestMapping(baseurl+"saveType.ehtm")
	public String saveType(@RequestParam(value="clientid") String clientid,@RequestParam(value="type_id") String type_id,@ModelAttribute("formBean") ClientBean cBean,HttpServletRequest request,ModelMap model) {	
		
		// clientid is a comma-separated list of cids; an empty string updates nothing.
		if(clientid.length()>0){
			// With a comma, each part gets its own update, so "3,7" runs two updates that set
			// classid to type_id; without a comma the whole string is treated as one cid.
			if(clientid.indexOf(",")>=0){
				String[] client_id = {};
				client_id = clientid.split(",");
				for(int i=0;i<client_id.length;i++){
					sjt.update("update cmt_client set classid=? where cid=?", type_id, client_id[i]);
				}
				
			}else{
				sjt.update("update cmt_client set classid=? where cid=?", type_id, clientid);
			}
		}
		// After the updates, the page is rebuilt through readindex for the target class.
		return readindex(type_id, request, model);
	}
	
	  @RequestMapping(baseurl+"onsaveType.ehtm")
	  public String onsaveType(@RequestParam(value="clientid") String clientid,@RequestParam(value="type_id") String type_id,@ModelAttribute("formBean") ClientBean cBean,HttpServletRequest request,ModelMap model) {	
		 
		 // Clearing classid to '' puts the client back among the unclassified ones, since
		 // getSqlStr and list treat a null or empty classid as unclassified.
		 sjt.update("update cmt_client set classid='' where cid=?", clientid);
		
		 return onreadindex(type_id, request, model);
	  }
	 
	
	/**
	 * 用户： 客户分类树木
	 */
	@RequestMapping(baseurl+"tree.ehtm")
	public String left(HttpServletRequest request) throws Exception {
		// The whole class table is sent flat; the tree structure exists only as the id/pid pairs
		// in the rows.
		List qb = sjt.query("select id,pid,name,client_id from cmt_client_class",ParameterizedBeanPropertyRowMapper.newInstance(beanClass));	
		request.setAttribute("tree",qb);
		return baseurl+"tree";
	}
	
	/**
	 * 用户： 客户分类树木
	 */
	@RequestMapping(baseurl+"readtree.ehtm")
	public String readleft(HttpServletRequest request) throws Exception {
		// Same flat class list as left(), plus the sign parameter passed through as "" when
		// missing.
		List qb = sjt.query("select id,pid,name,client_id from cmt_client_class",ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
		String sign = request
				.getParameter("sign");
		if (sign != null && !"".equals(sign)) {
			request.setAttribute("sign", sign);
		} else {
			request.setAttribute("sign", "");
		}
		request.setAttribute("tree",qb);
		return baseurl+"readtree";
	}
	
	/**
	 * 用户： 点击内部一级节点时跳转页面
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"edit.ehtm")
	public String edit(@RequestParam(value="id") String id,HttpServletRequest request, ModelMap model) {
		// A new bean whose pid is the clicked node's id, so saving the edit form creates a child
		// of that node.
		ClassificationBean qcBean = new ClassificationBean();
		qcBean.setPid(id);
		model.addAttribute("dform", qcBean);
		 
		request.setAttribute("nametemp",request.getParameter("nametemp"));
		return baseurl+"edit";
	}
	
	/**
	 * 用户： 点击内部一级节点时跳转页面
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl+"update.ehtm")
	public String update(@RequestParam(value="id") String id,HttpServletRequest request, ModelMap model) {
		
		// Loads the existing row and reuses the edit view, so the same form serves both create and
		// update.
		ClassificationBean qcBean = (ClassificationBean)udao.getBeanBySql("select * from cmt_client_class where id='"+sqlEsc(id)+"'", beanClass);
		model.addAttribute("dform", qcBean);
		 
		request.setAttribute("nametemp",request.getParameter("nametemp"));
		return baseurl+"edit";
	}
	
	/**
	 * 用户： 保存客户分类
	 * @param dform
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(baseurl+"save.ehtm")
	public String save(@ModelAttribute("dform") ClassificationBean dform,HttpServletRequest request, ModelMap model) throws Exception {

		// udao.save receives "id" as the key column; the parent's class list is then shown with
		// flag "0".
		udao.save("cmt_client_class", dform, "id");		
		request.setAttribute("nametemp",request.getParameter("nametemp"));
		return this.list(dform.getPid(), "0", request, model);
	}
	
	/**
	 * 用户： 客户分类的列表
	 * @param id
	 * @param flag
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(baseurl+"list.ehtm")
	public String list(@RequestParam(value="id") String id,@RequestParam(value="flag") String flag,HttpServletRequest request, ModelMap model) throws Exception {
		PageBean page = new PageBean();
		page.setRequest(request);
		// For each child class of id, the subqueries give the agent's user_name, num (clients in
		// the class), num1 (clients whose cstatename1 equals the fixed success label), num2
		// (orders of those clients) and num3 (their logistics total, 0 when there are no orders).
		String sql="select a.id, a.pid, a.name, a.other, a.client_id, (select user_name from pmt_user where user_id=a.agent_id) agent,a.agent_id, a.isapp, a.isassign,(select count(1) from cmt_client c where c.classid=a.id) num,(select count(1) from cmt_client c where c.classid=a.id and c.cstatename1='销售成功') num1,(select count(1) from prt_order p,cmt_client c where c.classid=a.id and p.cid=c.cid) num2,(select coalesce(sum(p.logistics),0) from prt_order p,cmt_client c where c.classid=a.id and p.cid=c.cid) num3 from cmt_client_class a where a.pid='" + sqlEsc(id) + "'";
		List<ClassificationBean> list=udao.addListToPage(page, sql, beanClass, "id", false);
		String nametemp=request.getParameter("nametemp");
		request.setAttribute("id", id);
		request.setAttribute("refresh", "1");
		request.setAttribute("flag", flag);
		request.setAttribute("nametemp",nametemp);
		// Flag "0" or "me" shows the class list plus a summary row for unclassified clients; any
		// other flag shows the client list of class id through onclientlist.
		if(flag.equals("0") || flag.equals("me")){
			ClassificationBean tempbean=new ClassificationBean();
			// The inner table b has one row per unclassified client, holding a 0/1 success mark,
			// its order count and its logistics sum; the outer query adds them up. With no
			// unclassified clients, num is 0 and the SQL SUM columns come back null.
			String sqltemp="select '未分类客户' name,count(1) num,sum(num1t) num1,sum(num2t) num2,sum(num3t) num3 from"+
					"(select (case when c.cstatename1='销售成功' then 1 else 0 end) num1t,(select count(1) from prt_order p where p.cid=c.cid) num2t,(select coalesce(sum(p.logistics),0) from prt_order p where p.cid=c.cid) num3t "+
					"from cmt_client_expend ce,cmt_client c where 1=1 and c.cid=ce.cid and (classid is null or classid = '')) b";
			tempbean= (ClassificationBean) udao.getBeanBySql(sqltemp, ClassificationBean.class);
			// The summary row is appended after the rows of the current page.
			list.add(tempbean);
			return baseurl+"list";
			
		}else{
			ClientBean cb = new ClientBean();
			cb.setType_id(id);
			return this.onclientlist(id, request, cb, model);
		}
	}
	/**
	 * 用户：当前座席申请该客户分类，记录日志后返回列表
	 * @param id
	 * @param flag
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(baseurl+"app.ehtm")
	public String app(@RequestParam(value="id") String id,@RequestParam(value="classid") String classid,@RequestParam(value="flag") String flag,@RequestParam(value="sign") String sign,HttpServletRequest request, ModelMap model) throws Exception {
		// The logged-in user becomes the class's agent_id, and isapp is set to '1'.
		String agent=udao.getUserInfo(request).getUser_id();
		sjt.update("update cmt_client_class set agent_id=?,isapp='1' where id=?", agent, id);	
		// The client count logged comes from the num request parameter as given; the agent count
		// is fixed at "1".
		String numerclient = request.getParameter("num");
		
		AssignLogBean assignLogBean=new AssignLogBean();
		assignLogBean.setOperate_clientcount(numerclient);
		assignLogBean.setOperate_agentcount("1");
		assignLogBean.setOperate_time(DateTs.currDateTime());
		assignLogBean.setOperate_type("111");
		assignLogBean.setOperate_id(id);
		assignLogBean.setOperater(agent);
		
		dailysalesDaoImpl.saveLog(assignLogBean);
		// Returns to the read-only list of the parent class classid.
		return this.readlist(classid, flag,sign, request, model);
	}
	
	/**
	 * 用户：座席分配给坐席
	 * @param id
	 * @param classid
	 * @param flag
	 * @param request
	 * @param model
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(baseurl+"assign.ehtm")
	public String assign(@RequestParam(value="id") String id,
			@RequestParam(value="classid") String classid,
			@RequestParam(value="flag") String flag,
			@RequestParam(value="sign") String sign,			
			HttpServletRequest request, ModelMap model) throws Exception {
		// The operator logged is the logged-in user, while the agent receiving the clients comes
		// from the agent request parameter.
		UserBean userBean = udao.getUserInfo(request);
		String userId = userBean.getUser_id();
		String agent_id = request.getParameter("agent");
		sjt.update("update cmt_client_class set isassign='1' where id=?", id);
		String numerclient = request.getParameter("num");		
		AssignLogBean assignLogBean=new AssignLogBean();
		assignLogBean.setOperate_clientcount(numerclient);
		assignLogBean.setOperate_agentcount("1");
		assignLogBean.setOperate_time(DateTs.currDateTime());
		assignLogBean.setOperate_type("222");
		assignLogBean.setOperate_id(id);
		assignLogBean.setOperater(userId);		
		// saveLog's returned id is written as assign_id on every client of the class, so the log
		// has to be saved before the client update.
		int logid = dailysalesDaoImpl.saveLog(assignLogBean);
		
		// The MySQL date_format pattern yields a two-digit year and dashes between the time parts.
		String sql = "update cmt_client set assign_agent = ?,assign_id=?"
                + ",assign_date=date_format(now(),'%y-%m-%d %H-%i-%S') "
                + " where classid=?";
		sjt.update(sql, agent_id, String.valueOf(logid), id);
		
		return this.readlist(classid, flag, sign, request, model);
	}
	
	/**
	 * 用户：查看客户分类的列表
	 * @param id
	 * @param flag
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(baseurl+"readlist.ehtm")
	public String readlist(@RequestParam(value="id") String id,@RequestParam(value="flag") String flag,@RequestParam(value="sign") String sign,HttpServletRequest request, ModelMap model) throws Exception {
		
		PageBean page = new PageBean();
		page.setRequest(request);
		model.addAttribute("formBean", new ClientBean());
		model.addAttribute("type_id", id);
		// Like the query in list() but with only the client count per class, plus batch_id.
		String sql="select a.id, a.pid, a.name, a.other, a.client_id, (select user_name from pmt_user where user_id=a.agent_id) agent,a.agent_id, a.isapp, a.isassign,(select count(1) from cmt_client b where b.classid=a.id) num,a.batch_id from cmt_client_class a where a.pid='" + sqlEsc(id) + "'";
		udao.addListToPage(page, sql, beanClass, "id", false);
		
		request.setAttribute("id", id);
		request.setAttribute("refresh", "1");
		// The view's flag is forced to "1", and the incoming flag is passed separately as
		// readflag.
		request.setAttribute("flag", "1");
		request.setAttribute("readflag", flag);
		request.setAttribute("sign", sign);
		if(flag.equals("0") || flag.equals("me")){
			/**图表需要的数据**/
			String num="";
			String name="";
			String color="";
			int count=0;
			// Counts clients per child class of id for the chart; child classes with no clients
			// produce no row, because the grouping runs over cmt_client.
			List<ClassificationBean> classCountList=sjt.query("select a.classid,count(a.cid) num,(select name from cmt_client_class where id=a.classid) name from (select cid,classid from cmt_client where classid in(select id from cmt_client_class where pid=?)) a group by a.classid",ParameterizedBeanPropertyRowMapper.newInstance(beanClass), id);
			for(Iterator it=classCountList.iterator();it.hasNext();){
			ClassificationBean queryCustomerBean=(ClassificationBean)it.next();
				// Builds parallel comma strings: two classes A and B with 4 and 9 clients give num
				// "4,9", name "A,B" and color "arrcolor[0]+','+arrcolor[1]+','+".
				num=num+queryCustomerBean.getNum()+",";
				name=name+queryCustomerBean.getName()+",";
				color=color+"arrcolor["+count+"]+','+";
				count++;
			}
		   if(num.length()>0){num=num.substring(0,num.length()-1);}
		   if(name.length()>0){name=name.substring(0,name.length()-1);}
		   // Cutting the last 5 characters removes the trailing +','+ so color ends as
		   // "arrcolor[0]+','+arrcolor[1]".
		   if(color.length()>0){color=color.substring(0,color.length()-5);}
		   model.addAttribute("count", count);	/**总数**/
		   // getNumByMax("4,9") gives "9", the largest count.
		   model.addAttribute("max", this.getNumByMax(num));	/**最大数**/
		   model.addAttribute("num", num);
		   model.addAttribute("name", name);
		   model.addAttribute("color", color);
			 
			return baseurl+"list";
			 
		 }else{
			
			 // Other flags show the clients of class id directly.
			 return this.info(id, request,model);
			 
		 }
	}
	
	
	

	/**
	 * Lists every client of class id joined with its cmt_client_expend row, with no extra filters.
	 */
	@RequestMapping(baseurl+"info.ehtm")
	public String info(@RequestParam(value="id") String id,HttpServletRequest request,ModelMap model) throws Exception {
		model.addAttribute("formBean", new ClientBean());
		model.addAttribute("type_id", id);
		PageBean page = new PageBean();
		page.setRequest(request);
		
		udao.addListToPage(page, "select c.cstate,c.ctempstate,c.cimptask,c.cimpbatch,ce.* from cmt_client c,cmt_client_expend ce where c.cid = ce.cid and c.classid='"+sqlEsc(id)+"' ", ClientBean.class, "cid", true);
	    
		return baseurl+"infolist";
	}
	
	
	/**
	 * 用途：查询左边客户分类中的客户 客户列表
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"infolist.ehtm")
	public String infolist(@RequestParam(value="type_id") String type_id,HttpServletRequest request,@ModelAttribute("formBean") ClientBean cBean,ModelMap model) {		
		try{
			PageBean page = new PageBean();
			page.setRequest(request);
			cBean.setType_id(type_id);
			// The type_id is copied into the bean because getSqlClass takes the class from cBean,
			// not from the parameter.
			udao.addListToPage(page, getSqlClass(request, cBean,model,true), ClientBean.class, "cid", true);
		}catch(Exception e){
			e.printStackTrace();
		}
		model.addAttribute("formBean", cBean);
		model.addAttribute("type_id", type_id);
		
		return baseurl+"infolist";
	}
	   
	/**
	 * 用户：根据座席客户id删除坐席客户分类
	 * @param id
	 * @param pid
	 * @param request
	 * @return
	 * @throws Exception
	 */
	@RequestMapping(baseurl+"delete.ehtm")
	public String delete(@RequestParam(value="id") int id,@RequestParam(value="pid") String pid,HttpServletRequest request, ModelMap model)
			throws Exception {
		// Removes the class row by id and then shows the parent's class list with flag "0".
		udao.delByID("cmt_client_class", "id", id);
		return this.list(pid, "0", request, model);
	}
	
	/**
	 * 用途：按条件查询未分类的客户
	 * @param request
	 * @param cBean
	 * @param model
	 * @param flag
	 * @return
	 */
	private String getSqlStr(HttpServletRequest request,ClientBean cBean,ModelMap model,boolean flag){
			
		// Base query: clients whose classid is null or empty, joined with their expend rows.
		String sql = "select ce.* from cmt_client_expend ce,cmt_client c where 1=1 and c.cid=ce.cid ";
		sql += " and (classid is null or classid = '')";
		String task_id = request.getParameter("task_id");//此参数 接收从导入管理那边过来的 参数
		String bid = request.getParameter("bid");//此参数 接收从导入管理那边过来的 参数
		// flag true keeps only the ids in client_id, or falls back to cid in(0) when none are
		// given; flag false excludes those ids instead. For example, a client_id of "3, 8" with
		// flag false adds "not in('3','8')".
		if(flag){
			if(cBean.getClient_id()!=null&&!"".equals(cBean.getClient_id())){
				sql += " and ce.cid in(" + sqlList(cBean.getClient_id()) + ")";
			}else{
				sql += " and ce.cid in(0)";
			}
		}else{
			if(cBean.getClient_id()!=null&&!"".equals(cBean.getClient_id())){
				sql += " and ce.cid not in(" + sqlList(cBean.getClient_id()) + ")";
			}
		}
		// task_id and bid come from the raw request rather than the bean.
		if(task_id!=null&&!"".equals(task_id)){
			sql += " and c.cimptask = '"+sqlEsc(task_id)+"'";
		}
		if(bid!=null&&!"".equals(bid)){
			sql += " and c.cimpbatch = '"+sqlEsc(bid)+"'";
		}
		if(cBean.getState() != null && !"".equals(cBean.getState())){
			sql += " and c.state='" + sqlEsc(cBean.getState()) + "'";
		}
		// Value "0" keeps rows whose Assign_agent is '0', "1" keeps rows where it is not '0', and
		// any other value adds no condition.
		if(cBean.getAssign_agent()!=null&& !"".equals(cBean.getAssign_agent())){
			if(cBean.getAssign_agent().equals("0")){
				sql += " and c.Assign_agent='" + cBean.getAssign_agent() + "'";
			}
			if(cBean.getAssign_agent().equals("1")){
				sql += " and c.Assign_agent<>'0'";
			}
		}
		
		// Start and end dates are widened to whole days: start at 00:00:00, end at 23:59:59.
		if(cBean.getStattime()!=null && !"".equals(cBean.getStattime())){
			sql += " and ce.impdate>='" + sqlEsc(cBean.getStattime()) + " 00:00:00'";
		}
		if(cBean.getEndtime()!=null && !"".equals(cBean.getEndtime())){
			sql += " and ce.impdate<='" + sqlEsc(cBean.getEndtime()) + " 23:59:59'";
		}
		if (cBean.getUnique_id() != null && !"".equals(cBean.getUnique_id())) {
			sql += " and ce.cid like '%" + sqlEsc(cBean.getUnique_id()) + "%'";
		}
		if (cBean.getSex() != null && !"".equals(cBean.getSex())) {
			sql += " and ce.csex = '" + sqlEsc(cBean.getSex()) + "'";
		}
		if (cBean.getClient_name() != null && !"".equals(cBean.getClient_name())) {
			sql += " and ce.cname like '%" + sqlEsc(cBean.getClient_name()) + "%'";
		}
		// The type field is used as a phone fragment, matched against telephone, homephone, phone
		// and fax.
		if(cBean.getType()!=null&& !"".equals(cBean.getType())){
			String tp = sqlEsc(cBean.getType());
			sql += " and (ce.telephone like '%"+tp+"%' or ce.homephone like '%"+tp+"%' or ce.phone like '%"+tp+"%' or ce.fax like '%"+tp+"%')";		
		}
		// Prints each built query to standard output.
		System.out.println("sql:"+sql);
		return sql;
	}
	
	/**
	 * 用途：按条件查询某一分类下的客户
	 * @param request
	 * @param cBean
	 * @param model
	 * @param flag
	 * @return
	 */
	private String getSqlClass(HttpServletRequest request,ClientBean cBean,ModelMap model,boolean flag){
			
		// Same filters as getSqlStr, but the base is the clients whose classid equals cBean's
		// type_id; flag and client_id play no part here.
		String sql = "select ce.* from cmt_client_expend ce,cmt_client c where 1=1 and c.cid=ce.cid  and c.classid='"+sqlEsc(cBean.getType_id())+"' ";
		String task_id = request.getParameter("task_id");//此参数 接收从导入管理那边过来的 参数
		String bid = request.getParameter("bid");//此参数 接收从导入管理那边过来的 参数
		if(task_id!=null&&!"".equals(task_id)){
			sql += " and c.cimptask = '"+sqlEsc(task_id)+"'";
		}
		if(bid!=null&&!"".equals(bid)){
			sql += " and c.cimpbatch = '"+sqlEsc(bid)+"'";
		}
		if(cBean.getState() != null && !"".equals(cBean.getState())){
			sql += " and c.state='" + sqlEsc(cBean.getState()) + "'";
		}
		if(cBean.getAssign_agent()!=null&& !"".equals(cBean.getAssign_agent())){
			if(cBean.getAssign_agent().equals("0")){
				sql += " and c.Assign_agent='" + cBean.getAssign_agent() + "'";
			}
			if(cBean.getAssign_agent().equals("1")){
				sql += " and c.Assign_agent<>'0'";
			}
		}
		
		if(cBean.getStattime()!=null && !"".equals(cBean.getStattime())){
			sql += " and ce.impdate>='" + sqlEsc(cBean.getStattime()) + " 00:00:00'";
		}
		if(cBean.getEndtime()!=null && !"".equals(cBean.getEndtime())){
			sql += " and ce.impdate<='" + sqlEsc(cBean.getEndtime()) + " 23:59:59'";
		}
		if (cBean.getUnique_id() != null && !"".equals(cBean.getUnique_id())) {
			sql += " and ce.cid like '%" + sqlEsc(cBean.getUnique_id()) + "%'";
		}
		if (cBean.getSex() != null && !"".equals(cBean.getSex())) {
			sql += " and ce.csex = '" + sqlEsc(cBean.getSex()) + "'";
		}
		if (cBean.getClient_name() != null && !"".equals(cBean.getClient_name())) {
			sql += " and ce.cname like '%" + sqlEsc(cBean.getClient_name()) + "%'";
		}
		if(cBean.getType()!=null&& !"".equals(cBean.getType())){
			String tp = sqlEsc(cBean.getType());
			sql += " and (ce.telephone like '%"+tp+"%' or ce.homephone like '%"+tp+"%' or ce.phone like '%"+tp+"%' or ce.fax like '%"+tp+"%')";		
		}
		System.out.println("sql:"+sql);
		return sql;
	}
	
	/*
	 * 用途：返回根据第二个数组数据删除第一个数组中与第二个数组相同的数据后剩余的数据
	 * */
	public String arrayByClientId(String arr1,String arr2){
		String reString = "";
		String[] allIds = {};
		String[] excludedIds = {};
		
		Set<String>  set=  new HashSet<String>(); 
		
		if(arr1.length()>0 && arr2.length()>0){
			// When neither string has a comma, each is treated as a single id; otherwise both are
			// split.
			if(arr1.indexOf(",")<0 && arr2.indexOf(",")<0){
				allIds = new String[1];
				allIds[0] = arr1;
				excludedIds = new String[1];
				excludedIds[0] = arr2;
			}
			else{
				allIds = arr1.split(",");
				excludedIds = arr2.split(",");
			}
			
			for(int i=0;i<allIds.length;i++){
				boolean flag = false;
				for(int j=0;j<excludedIds.length;j++){
					// There is no early exit: once any match is found, flag stays true and the id
					// is excluded.
					if(allIds[i].equals(excludedIds[j])){
						flag = true;								
					}
				}
				if(!flag){
					set.add(allIds[i]);
				}
			}
			
			for(Iterator itr = set.iterator(); itr.hasNext();){
				reString += (itr.next().toString() + ",");
			}
		}	
		if(reString.length()>0){
			return reString.substring(0, reString.length()-1);
		}
		return reString;
	}
	/**
	 * Joins the client_id of each ClassificationBean in list with commas; an empty list gives "".
	 */
	public String listByClientID(List list){
		StringBuffer reString = new StringBuffer();
		
		for(Iterator it=list.iterator();it.hasNext();){
			ClassificationBean  queryCustomerBean=(ClassificationBean)it.next();
			reString.append(queryCustomerBean.getClient_id()+",");
		}
		if(reString.length()>0){
			return reString.substring(0, reString.length()-1); 
		}
		return reString.toString();
	}
	
	/**
	 * Doubles every backslash and every single quote, so O'Ne\ll becomes O''Ne\\ll; null stays
	 * null.
	 */
	private static String sqlEsc(String s){
		return s == null ? null : s.replace("\\", "\\\\").replace("'", "''");
	}
	
	/**
	 * Turns "3, 8" into "'3','8'": each part is trimmed, escaped and quoted. Callers pass only
	 * non-empty strings.
	 */
	private static String sqlList(String s){
		StringBuffer sb = new StringBuffer();
		String[] parts = s.split(",");
		for(int i=0;i<parts.length;i++){
			if(i>0){sb.append(",");}
			sb.append("'").append(sqlEsc(parts[i].trim())).append("'");
		}
		return sb.toString();
	}
	
	/**
	 * Returns the largest entry of a comma list as the original string, so "4,9,2" gives "9". An
	 * empty string, or a list of all negative numbers, gives "0"; any entry that is not an integer
	 * makes Integer.parseInt throw NumberFormatException.
	 */
	public String getNumByMax(String max){
		String[] arr = {};
		String big = "0";
		if(max.length()>0){
			if(max.indexOf(",")<0){
				arr = new String[1];
				arr[0] = max;
			}
			else{
				arr = max.split(",");
			}
			for(int i=0;i<arr.length;i++){
				if(Integer.parseInt(big) < Integer.parseInt(arr[i])){
					big = arr[i];
				}
			}
			return big;
		}
		return big;
	}
}
