/*
 * Handles the requests under one base path for three areas: a per-user tree of saved folders with
 * client assignments (cmt_collect_tree, cmt_collect_client), per-agent settings kept in three
 * tables, and a paged operation log (dst_sale_log). The folder handlers and the settings save
 * handlers read the logged-in user from the session attribute "userinfo" or through the DAO. The
 * folder actions return JSON or re-render the tree. Each settings table has a load handler that
 * fills "formBean" and a save handler that deletes the agent's rows before inserting the submitted
 * bean. The log query is built as SQL text by getSql and paged through the DAO.
 */
package com.tordazo.action.dailysales;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.dailysales.AssignLogBean;
import com.tordazo.bean.dailysales.CollectBean;
import com.tordazo.bean.dailysales.SettingBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.ParameterizedSingleColumnRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class SetingController {

	/**
	 * Serves both as the prefix of every mapped URL and as the prefix of every view name returned,
	 * so changing it moves the URLs and the JSP folder together.
	 */
	private final String baseurl = "/module/dailysales/setting/";
	
	private Class settingClass = SettingBean.class;  
	
	/**
	 * Runs raw SQL lists, saves a bean into a named table with a key column, resolves the current
	 * user from the request and fills PageBean pages.
	 */
	@Autowired
    private IUtilsDao udao;
    
    /**
     * Runs the parameterised deletes, updates, counts and row-mapped queries.
     */
    @Autowired
    private SimpleJdbcTemplate sjt; 
    
    /**
     * Supplies the tree for tree.ehtm.
     */
    @Autowired
    private AuthorDao authorDaoImpl;
    
    /**常用搜索，整个结构树***/
    @RequestMapping(value = baseurl + "collectTree.ehtm")  
    public String collectTree(HttpServletRequest request,ModelMap model) {  
    	// Needs a "userinfo" session attribute; when it is absent, bean.getUser_id() below throws
    	// inside the try, so "list" is never set but the view still renders.
    	UserCTIBean bean=(UserCTIBean)request.getSession().getAttribute("userinfo");
    	String clientid = request.getParameter("clientid");
    	try {
    		// Loads every folder node of the current user in one flat list, and the view builds
    		// the hierarchy from it.
    		List<CollectBean> list = udao.getListBySql("select * from cmt_collect_tree where userid="+bean.getUser_id(),CollectBean.class);
    		request.setAttribute("list", list);

		} catch (Exception e) {
			e.printStackTrace();
		}
    	// clientid and tag are passed through so the page can return to the client it was opened
    	// for.
    	request.setAttribute("clientid", clientid);
    	request.setAttribute("tag", request.getParameter("tag"));
        return baseurl + "collectTree";  
    }
    
    /**添加、编辑常用搜索**/
    @RequestMapping(value = baseurl + "addCollect.ehtm")  
    public String addCollect(HttpServletRequest request,ModelMap model) {  
    	// Only prepares the form; nothing is written here, and saveCollect performs the insert or
    	// rename using the same treeid, lev and isedit values.
    	String treeid=request.getParameter("treeid");
    	String lev=request.getParameter("lev");
    	String clientid=request.getParameter("clientid");
    	request.setAttribute("clientid", clientid);
    	request.setAttribute("treeid", treeid);
    	request.setAttribute("lev", lev);
    	
    	String tag = request.getParameter("tag");
    	String rename = "";
    	// tag "1" gives the button the "close" label (关闭), and any other value, including absent,
    	// gives "return" (返回).
    	if(tag !=null && "1".equals(tag)){
    		rename = "关闭";
    	}else{
    		rename = "返回";
    	}
    	String editname = "";
    	String treename = request.getParameter("treename");
    	// A missing name becomes empty so the form field shows blank instead of "null".
    	if(treename ==null){
    		treename = "";
    	}
    	String isedit = request.getParameter("isedit");
    	// isedit "1" marks the form as edit (修改), otherwise add (新增); saveCollect checks the same
    	// flag to choose between update and insert.
    	if(isedit!=null && "1".equals(isedit)){
    		editname = "修改";
    	}else{
    		editname = "新增";
    	}
    	request.setAttribute("treename", treename);
    	request.setAttribute("rename", rename);
    	request.setAttribute("tag", tag);
    	request.setAttribute("isedit", isedit);
    	request.setAttribute("editname", editname);
    	
        return baseurl + "addCollect";  
    }
    
    /**删除常用搜索**/  
    @RequestMapping(value = baseurl + "delCollect.ehtm")  
    public void delCollect(HttpServletRequest request,HttpServletResponse response,ModelMap model) {  
    	String treeid=request.getParameter("treeid");
    	String clientid=request.getParameter("clientid");
    	UserCTIBean bean=(UserCTIBean)request.getSession().getAttribute("userinfo");
    	boolean flag=false;
    	int i=0;
    	// A non-empty clientid removes that client's assignment; otherwise the folder node treeid
    	// is removed. Both deletes are limited to the current user's rows.
    	if(clientid!=null&&!"".equals(clientid)){
    		i=sjt.update("delete from cmt_collect_client where clientid=? and userid=?", clientid, bean.getUser_id());
    	}else{
    		i=sjt.update("delete from cmt_collect_tree where id=? and userid=?", treeid, bean.getUser_id());
    	}
    	
    	// flag is true only when at least one row was deleted, so an id that matches nothing
    	// reports false.
    	if(i>0){
    		flag=true;
    	}
    	// The body is a one-element array such as [{"flag":true}], written without setting a
    	// content type here.
    	JSONArray jsonArray = new JSONArray();
    	JSONObject jsonObject = new JSONObject();
    	try {
    		PrintWriter out = response.getWriter(); 
    		jsonObject.put("flag", flag);
    		jsonArray.put(jsonObject);
    		out.print(jsonArray.toString());
    	} catch (IOException e) {
    		e.printStackTrace();
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    /**检验客户添加到搜索**/
    @RequestMapping(value = baseurl + "checkClientCollect.ehtm")  
    public void checkClientCollect(HttpServletRequest request,HttpServletResponse response,ModelMap model) {  
    	String clientid=request.getParameter("clientid");
    	boolean flag=false;
    	// Counts assignments of this client across all users, since there is no userid condition.
    	int i=sjt.queryForInt("select count(1) from cmt_collect_client where clientid=?", clientid);
    	if(i>0){
    		flag=true;
    	}
    	JSONArray jsonArray = new JSONArray();
    	JSONObject jsonObject = new JSONObject();
    	try {
    		PrintWriter out = response.getWriter(); 
    		jsonObject.put("flag", flag);
    		jsonArray.put(jsonObject);
    		out.print(jsonArray.toString());
    	} catch (IOException e) {
    		e.printStackTrace();
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    /**添加到常用搜索 **/ 
    @RequestMapping(value = baseurl + "saveClientCollect.ehtm")  
    public void saveClientCollect(HttpServletRequest request,HttpServletResponse response,ModelMap model) {  
    	String clientid=request.getParameter("clientid");
    	String treeid = request.getParameter("treeid");
    	UserCTIBean bean=(UserCTIBean)request.getSession().getAttribute("userinfo");
    	boolean flag=false;
    	int i=0;
    	// Update-or-insert keyed on clientid alone: an existing assignment is moved to treeid
    	// whoever owns it, and a new one records the current user's id and name.
    	int cout=sjt.queryForInt("select count(1) from cmt_collect_client where clientid=?", clientid);
    	if(cout>0){
    		 i=sjt.update("update cmt_collect_client set treeid=? where clientid=?", treeid, clientid);
    	}else{
    		 i=sjt.update("insert into cmt_collect_client(treeid,userid,username,clientid) values(?,?,?,?)",
    					treeid, bean.getUser_id(), bean.getUser_name(), clientid);
    	}
    	
    	// A zero row count, for example an update whose row vanished meanwhile, reports false.
    	if(i>0){
    		flag=true;
    	}
    	
    	JSONArray jsonArray = new JSONArray();
    	JSONObject jsonObject = new JSONObject();
    	try {
    		PrintWriter out = response.getWriter(); 
    		jsonObject.put("flag", flag);
    		jsonArray.put(jsonObject);
    		out.print(jsonArray.toString());
    	} catch (IOException e) {
    		e.printStackTrace();
    	} catch (JSONException e) {
    		e.printStackTrace();
    	}
    }
    
    /**保存常用搜索***/ 
    @RequestMapping(value = baseurl + "saveCollect.ehtm")  
    public String saveCollect(HttpServletRequest request,ModelMap model) {  
    	UserCTIBean bean=(UserCTIBean)request.getSession().getAttribute("userinfo");
    	String treeid = request.getParameter("treeid");
    	String name = request.getParameter("name");
    	String lev = request.getParameter("lev");
    	// Without treeid or lev nothing is written, but the tree is still re-rendered.
    	if(treeid!=null && lev!=null){
    		String isedit = request.getParameter("isedit");
    		if(isedit!=null && "1".equals(isedit)){
    			sjt.update("update cmt_collect_tree set name=? where id=? and userid=?", name, treeid, bean.getUser_id());
    		}else{
    			// New nodes are children of treeid one level deeper, e.g. parent lev "2" stores
    			// the child with lev "3"; a non-numeric lev throws NumberFormatException.
    			int nextlev=Integer.parseInt(lev)+1;
    			sjt.update("insert into cmt_collect_tree (userid,username,parentid,lev,name) values(?,?,?,?,?)",
        				bean.getUser_id(), bean.getUser_name(), treeid, String.valueOf(nextlev), name);
    		}
    	}
		
        // Reuses collectTree so the response is the refreshed tree, built with this request's
        // clientid and tag parameters.
        return this.collectTree(request, model);  
    }
    
    @RequestMapping(value = baseurl + "index.ehtm")  
    public String index(HttpServletRequest request,ModelMap model) {  
    	// A blank or missing agent_id falls back to the logged-in user, so the page edits one's
    	// own settings by default.
    	String agent = request.getParameter("agent_id");
    	if(agent==null || "".equals(agent)){
    		agent=udao.getUserInfo(request).getUser_id();
    	}
    	// The subquery adds the agent's real_name from pmt_user; findSetting returns the first
    	// matching row or null.
    	SettingBean sBean = findSetting("select a.*,(select real_name from pmt_user where user_id=agent_id) real_name from dst_clientset a where agent_id=?", agent);
    	if(sBean==null){
    		// With no stored row an empty bean is shown. agent_id is set in both cases so the form
    		// posts back whose row to replace.
    		sBean = new SettingBean();
    	}
    	sBean.setAgent_id(agent);
    	// "0" on load and "1" after a save let the view tell a fresh form from a saved one.
    	model.addAttribute("sign","0");
        model.addAttribute("formBean",sBean);
        return baseurl + "index";  
    }
    
    
    @RequestMapping(value = baseurl + "save.ehtm")  
    public String save(@ModelAttribute("formBean") SettingBean sBean,HttpServletRequest request,ModelMap model) {  
    	
    	// Deletes first so the save that follows does not add a second row for the same agent.
    	sjt.update("delete from dst_clientset where agent_id=?", sBean.getAgent_id());
    	
    	// set_time and user_id record when and by whom the settings were changed; user_id is the
    	// editor, agent_id the agent being configured.
    	sBean.setSet_time(DateTs.currDateTime());
    	sBean.setUser_id(udao.getUserInfo(request).getUser_id());
    	// Looks up real_name so the redisplayed form shows the name just as index does; an unknown
    	// agent gives null.
    	List<String> realNames = sjt.query("select real_name from pmt_user where user_id=?",
    			ParameterizedSingleColumnRowMapper.newInstance(String.class), sBean.getAgent_id());
    	sBean.setReal_name(realNames.isEmpty() ? null : realNames.get(0));
    	udao.save("dst_clientset", sBean, "sid");
    	
    	model.addAttribute("sign","1");
        model.addAttribute("formBean",sBean);
        return baseurl + "index";  
    }
    
    @RequestMapping(value = baseurl + "indexorder.ehtm")  
    public String indexorder(HttpServletRequest request,ModelMap model) {  
    	// Unlike index there is no fallback to the current user; a missing agent_id binds null,
    	// which matches no row under SQL comparison, so the default bean is used.
    	String agent = request.getParameter("agent_id");
    	SettingBean sBean = findSetting("select * from dst_clientorder where agent_id=?", agent);
    	if(sBean==null){
    		sBean = new SettingBean();
    		// A new order setting starts with ordercycle "1".
    		sBean.setOrdercycle("1");
    	}
    	sBean.setAgent_id(agent);
    	
    	model.addAttribute("sign","0");
        model.addAttribute("formBean",sBean);
        
        return baseurl + "indexorder";  
    }
    
    
    @RequestMapping(value = baseurl + "saveorder.ehtm")  
    public String saveorder(@ModelAttribute("formBean") SettingBean sBean,HttpServletRequest request,ModelMap model) {  
    	
    	// Same delete-then-save pattern as save, with key column "oid" and no real_name lookup.
    	sjt.update("delete from dst_clientorder where agent_id=?", sBean.getAgent_id());
    	
    	sBean.setSet_time(DateTs.currDateTime());
    	sBean.setUser_id(udao.getUserInfo(request).getUser_id());
    	udao.save("dst_clientorder", sBean, "oid");
    	
    	model.addAttribute("sign","1");
        model.addAttribute("formBean",sBean);
        
        return baseurl + "indexorder";  
    }
    
    @RequestMapping(value = baseurl + "indexremind.ehtm")  
    public String indexremind(HttpServletRequest request,ModelMap model) {  
    	String agent = request.getParameter("agent_id");
    	// Same load pattern as indexorder but with no default field values.
    	SettingBean sBean = findSetting("select * from dst_clientremind where agent_id=?", agent);
    	if(sBean==null){
    		sBean = new SettingBean();
    	}
    	sBean.setAgent_id(agent);
    	model.addAttribute("sign","0");
        model.addAttribute("formBean",sBean);
        return baseurl + "indexremind";  
    }
    
    @RequestMapping(value = baseurl + "saveremind.ehtm")  
    public String saveremind(@ModelAttribute("formBean") SettingBean sBean,HttpServletRequest request,ModelMap model) {  
    	
    	// Same delete-then-save pattern, key column "rid".
    	sjt.update("delete from dst_clientremind where agent_id=?", sBean.getAgent_id());
    	
    	sBean.setSet_time(DateTs.currDateTime());
    	sBean.setUser_id(udao.getUserInfo(request).getUser_id());
    	udao.save("dst_clientremind", sBean, "rid");
    	
    	model.addAttribute("sign","1");
        model.addAttribute("formBean",sBean);
        return baseurl + "indexremind";  
    }
    
    
    @RequestMapping(value = baseurl + "tree.ehtm")  
    public String tree(HttpServletRequest request,ModelMap model) { 
    	List<TreeBean> xmlTree = null;
    	List<SettingBean> clientset = null;
    	try {
    		// A failure is only printed, leaving "items" null for the view.
    		xmlTree = authorDaoImpl.getXmlTree(request, "", "11", ""); 
		} catch (Exception e) {
			e.printStackTrace();
		}
        request.setAttribute("items", xmlTree);
        return baseurl + "tree";  
    }
    
    /** 日志列表 **/
    @RequestMapping(value = baseurl + "loglist.ehtm")  
    public String loglist(HttpServletRequest request,ModelMap model) {  
    	// Opens the log page with operate_type taken from the type parameter, or "" when it is
    	// absent.
    	AssignLogBean aBean = new AssignLogBean();
		String type = request.getParameter("type");
		
        PageBean pageBean = new PageBean();
        pageBean.setRequest(request);
        if(type!=null && !"".equals(type)){
            aBean.setOperate_type(type);
        }else{
            aBean.setOperate_type("");
        }
        
        try {
            // Fills the page from a query restricted to log_id=0, sorted by log_id; exceptions are
            // only printed.
            udao.addListToPage(pageBean, "select * from dst_sale_log where log_id=0", AssignLogBean.class,"log_id", true);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
 		model.addAttribute("formBean",aBean);
        return baseurl + "loglist";  
    }
    
    @RequestMapping(value = baseurl + "queryloglist.ehtm")  
    public String queryloglist(@ModelAttribute("formBean") AssignLogBean albean,HttpServletRequest request,ModelMap model) {
		
		// A type request parameter takes precedence over the bound form field; when the parameter
		// is absent the form value is used.
		String type = request.getParameter("type")==null?albean.getOperate_type():request.getParameter("type");
		//查询类型
		if(type!=null && !"".equals(type)){
            albean.setOperate_type(type);
			// The first character of type, "1" to "5", picks the set of column header labels for
			// the view; any other type sets none.
			if(type.startsWith("1")){
				request.setAttribute("opeId", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02ba\ufffd");
				request.setAttribute("opeName", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeGroup", "\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeClientSum", "\ufffd\ufffd\ufffd\ufffd\u037b\ufffd\ufffd\ufffd");
				request.setAttribute("opeAgentSum", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03ef\ufffd\ufffd");
				request.setAttribute("opeType", "\ufffd\ufffd\ufffd\ubdfd\u02bd");
				request.setAttribute("opeTime", "\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd");
			}else if(type.startsWith("2")){
				request.setAttribute("opeId", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02ba\ufffd");
				request.setAttribute("opeName", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeGroup", "\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeClientSum", "\ufffd\ufffd\ufffd\ufffd\u037b\ufffd\ufffd\ufffd");
				request.setAttribute("opeAgentSum", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03ef\ufffd\ufffd");
				request.setAttribute("opeType", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeTime", "\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd");
			}else if(type.startsWith("3")){
				request.setAttribute("opeId", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02ba\ufffd");
				request.setAttribute("opeName", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeGroup", "\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeClientSum", "\ufffd\ufffd\ufffd\u057f\u037b\ufffd\ufffd\ufffd");
				request.setAttribute("opeAgentSum", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03ef\ufffd\ufffd");
				request.setAttribute("opeType", "\ufffd\ufffd\ufffd\u0577\ufffd\u02bd");
				request.setAttribute("opeTime", "\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd");
			}else if(type.startsWith("4")){
				request.setAttribute("opeId", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02ba\ufffd");
				request.setAttribute("opeName", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeGroup", "\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeClientSum", "\u05ea\ufffd\u01bf\u037b\ufffd\ufffd\ufffd");
				request.setAttribute("opeAgentSum", "\u05ea\ufffd\ufffd\ufffd\ufffd\u03ef\ufffd\ufffd");
				request.setAttribute("opeType", "\u05ea\ufffd\u01b7\ufffd\u02bd");
				request.setAttribute("opeTime", "\u05ea\ufffd\ufffd\u02b1\ufffd\ufffd");
			}else if(type.startsWith("5")){
				request.setAttribute("opeId", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u02ba\ufffd");
				request.setAttribute("opeName", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeGroup", "\ufffd\ufffd\ufffd\ufffd\ufffd");
				request.setAttribute("opeClientSum", "\ufffd\ufffd\ufffd\u04ff\u037b\ufffd\ufffd\ufffd");
				request.setAttribute("opeAgentSum", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03ef\ufffd\ufffd");
				request.setAttribute("opeType", "\ufffd\ufffd\ufffd\u04f7\ufffd\u02bd");
				request.setAttribute("opeTime", "\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd");
			}
          }
        
        
        PageBean pageBean = new PageBean();
        pageBean.setRequest(request);
         
        try {
        	// Without an isquery parameter no query runs: the view gets an empty list and 0 total
        	// rows, so first entry shows an empty grid.
        	if(request.getParameter("isquery")==null){
        		model.addAttribute("itemlist",new ArrayList());
                request.setAttribute("totalRows",0);
        	}else{
        		
        		// Pages the filtered log ordered by operate_time.
        		udao.addListToPage(pageBean, getSql(albean), AssignLogBean.class, "operate_time", true);
        	}
        	request.setAttribute("user_id",request.getParameter("user_id"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return baseurl+"loglist";
	}
    
    /**
     * Returns SQL over dst_sale_log rows with operate_type above 0, with the operator's
     * department, login name and real name filled by nested subqueries on pmt_user and pmt_dept.
     */
    public String getSql(AssignLogBean albean){
    	StringBuffer querysql = new StringBuffer("select log_id, operate_id,(select dept_name from pmt_dept where dept_id = (select dept_id from pmt_user where user_id = operater)) operaterDept, (select user_name from pmt_user where user_id=operater) operaterId,"
       		 +"(select real_name from pmt_user where user_id=operater) operater,operate_clientcount, operate_agentcount, operate_type, operate_remark, operate_time "
     		+"from dst_sale_log where operate_type>0 ");
    	
    	StringBuffer condtionBuffer = new StringBuffer();
    	
    	if(albean.getOperate_type()!=null && !"".equals(albean.getOperate_type())){
    		// Form type "1" maps to stored type 11, "2" to 2 or 22, and any other value is
    		// compared directly, e.g. "3" gives operate_type = '3'.
    		if("1".equals(albean.getOperate_type()))
    			condtionBuffer.append(" and operate_type = 11");
    		else if("2".equals(albean.getOperate_type()))
    			condtionBuffer.append(" and (operate_type = 2 or operate_type = 22)");
    		else
    			condtionBuffer.append(" and operate_type = '"+sqlLiteral(albean.getOperate_type())+"'");
    	}
    	// Date filters are padded to whole days: a start date D gives operate_time>='D 00:00:00'
    	// and an end date D gives operate_time<='D 23:59:59'.
    	if(albean.getStime()!=null && !"".equals(albean.getStime()))
    		condtionBuffer.append(" and operate_time>='"+sqlLiteral(albean.getStime())+" 00:00:00'");
    	if(albean.getEtime()!=null && !"".equals(albean.getEtime()))
    		condtionBuffer.append(" and operate_time<='"+sqlLiteral(albean.getEtime())+" 23:59:59'");
    	if(albean.getOperater()!=null && !"".equals(albean.getOperater()))
    		condtionBuffer.append(" and operater='"+sqlLiteral(albean.getOperater())+"'");
    	// without any filter the query returns nothing
    	if(condtionBuffer == null || condtionBuffer.length() == 0)
    		condtionBuffer.append(" and 1=2 ");
    		
    	
    	
    	// When no filter was set, the " and 1=2 " appended above makes the query return no rows.
    	querysql.append(condtionBuffer.toString());
    	System.out.println(querysql.toString());
    	return querysql.toString();
    }
    
    /**
     * Maps columns to SettingBean properties by name and keeps only the first row; returns null
     * when nothing matches.
     */
    private SettingBean findSetting(String sql, Object... args){
    	List<SettingBean> list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(SettingBean.class), args);
    	return list.isEmpty() ? null : list.get(0);
    }
    
    /**
     * Doubles backslashes and single quotes, e.g. a\b'c becomes a\\b''c. A null value throws, so
     * callers check for non-empty first.
     */
    private static String sqlLiteral(String value){
    	return value.replace("\\", "\\\\").replace("'", "''");
    }
    
    
}
