/*
 * Serves the pages for assigning a responsible user ("deputation") to clients: a department and
 * user tree, a paged client list, a user picker tree, and an update action. The list views build
 * their SQL in getSqlStr from form fields and request parameters, and hand it to
 * udao.addListToPage for paging. editDeputation writes the cmt_client.deputation column through
 * sjt with bound parameters, then reuses tolist to render the result. View names and request
 * mappings share the baseurl prefix.
 */
package com.tordazo.action.client.deputation;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.deputation.DeputationBean;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 描述：客户负责人指派
 */
@Controller
public class DeputationController {
	/**
	 * Row type for the untyped department and user queries in left.
	 */
	private Class c= DeputationBean.class;
	/**
	 * Prefix for both request mappings and view names, so index.ehtm renders the view
	 * "/module/client/deputation/index".
	 */
	private final String baseurl = "/module/client/deputation/";
	@Autowired
	private IUtilsDao udao;
	
	private final Log logger = LogFactory.getLog(getClass());
	
	@Autowired
    private SimpleJdbcTemplate sjt;
	
	///接口代码开始
	/**
	 * 获取树形结构接口页面
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"index.ehtm")
	public String index(HttpServletRequest request,ModelMap model) { 
		return baseurl+"index";	
    }
	
	/**
	 * 获取左侧树结构 处部门 处 室  服 务室
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"left.ehtm")
	public String left(HttpServletRequest request,ModelMap model) { 
			try{
				// Only departments of levels 0 to 3 are loaded, and the user query below is
				// limited to those same departments, so every user row has a matching department
				// node.
				List<DeputationBean>listd=udao.getListBySql("select dept_id,dept_name,parent_id from pmt_dept where dept_level in (0,1,2,3)",c);
				List<DeputationBean>listu=udao.getListBySql("select user_id,user_name,real_name,dept_id from pmt_user where dept_id in(select dept_id from pmt_dept where dept_level in (0,1,2,3))",c);
				model.addAttribute("listd",listd);
				model.addAttribute("listu",listu);
			}catch(Exception e) {
				// On failure the attributes are simply absent and the tree view still renders.
				e.printStackTrace();
			}
	        return baseurl+"tree";	
    }
	
	/**
	 * 根据用户id 获取客户列表
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"tolist.ehtm")
	public String tolist(@RequestParam(value="user_id") String user_id,HttpServletRequest request,ModelMap model) { 
		ClientBean cbean=new ClientBean();
		// Records the selected user on the form bean. getSqlStr filters by owner only from the
		// employeeId request parameter, not from this field.
		cbean.setDeputation(user_id);
		PageBean page = new PageBean();
		page.setRequest(request);
		try{
			// flag true applies the include-list branch of getSqlStr, and "cid" is passed as the
			// key column for paging.
			udao.addListToPage(page, this.getSqlStr(request,cbean,model,true), ClientBean.class,"cid",true); 
		}catch(Exception e){
			e.printStackTrace();
		}
		model.addAttribute("formBean", cbean);
		request.setAttribute("sex", udao.getTypeByECode("2", true));	
	    return baseurl+"list";	
	}
	
	/**
	 * 按查询条件获取客户列表
	 * @param request
	 * @param cBean
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"list.ehtm")
	public String list(@ModelAttribute("formBean")ClientBean cBean,HttpServletRequest request,ModelMap model) { 
		PageBean page = new PageBean();
		page.setRequest(request);
		try{
			// flag false applies the exclude-list branch, so any client_id values remove clients
			// instead of selecting them.
			udao.addListToPage(page, this.getSqlStr(request,cBean,model,false), ClientBean.class,"cid",true); 
		}catch(Exception e){
			e.printStackTrace();
		}
		request.setAttribute("sex", udao.getTypeByECode("2", true));	
	    return baseurl+"list";	
	}
	
	/**
	 * 根据客户id 设置或取消负责人
	 * @param c_id
	 * @param nc_id
	 * @param u_id
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(baseurl+"editDeputation.ehtm")
	public String editDeputation(@RequestParam(value="c_id") String c_id,@RequestParam(value="nc_id") String nc_id,@RequestParam(value="u_id") String u_id,HttpServletRequest request,ModelMap model) { 
		// Both steps are independent. c_id clients are given u_id, and nc_id clients are cleared,
		// in that order.
		if(c_id.length()>0){
			List<String> cids = splitIds(c_id);
			if(!cids.isEmpty()){
				List<Object> args = new ArrayList<Object>();
				// u_id goes first because deputation=? comes before the IN placeholders. For c_id
				// "3, 5,,7", args are [u_id,3,5,7] against "?,?,?".
				args.add(u_id);
				args.addAll(cids);
				sjt.update("update cmt_client set deputation=? where cid in("+placeholders(cids.size())+")", args.toArray());
			}
		}
		if(nc_id.length()>0){
			try {
				List<String> ncids = splitIds(nc_id);
				if(!ncids.isEmpty()){
					// Here the IN placeholders come first and u_id is bound last, to match "and
					// deputation=?".
					List<Object> args = new ArrayList<Object>(ncids);
					args.add(u_id);
					// Only clients currently owned by u_id are selected, so clients held by
					// another user are left unchanged.
					List<ClientBean>list=sjt.query("select cid from cmt_client where cid in("+placeholders(ncids.size())+") and deputation=?", ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class), args.toArray());
					for(int i=0;i<list.size();i++){
						sjt.update("update cmt_client set deputation='' where cid=?", list.get(i).getCid());
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Re-renders the list for u_id through tolist, so the page shows the same view as a fresh
		// selection.
		return this.tolist(u_id, request, model);
	}
	
	/**
	 * Splits on commas, trims each part and drops blanks, so " 1,,2 " yields [1,2] and "" yields
	 * an empty list.
	 */
	private static List<String> splitIds(String ids) {
		List<String> list = new ArrayList<String>();
		for (String id : ids.split(",")) {
			String trimmed = id.trim();
			if (trimmed.length() > 0) {
				list.add(trimmed);
			}
		}
		return list;
	}
	
	/**
	 * Builds count comma-separated "?" marks, e.g. 3 gives "?,?,?". A count of 0 gives "", which
	 * is why callers check for an empty list first.
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}
	
	/**
	 * Backslashes are doubled first, then each single quote is doubled, and the result is wrapped
	 * in quotes, so O'Neil becomes 'O''Neil'.
	 */
	private static String sqlLiteral(String value) {
		return "'" + value.replace("\\", "\\\\").replace("'", "''") + "'";
	}
	
	private static String sqlLiteralList(String values) {
		StringBuilder sb = new StringBuilder();
		for (String id : splitIds(values)) {
			if (sb.length() > 0) {
				sb.append(",");
			}
			sb.append(sqlLiteral(id));
		}
		// Falls back to '' so an empty id list still yields the valid clause "in('')". Input "a,
		// b" yields "'a','b'".
		return sb.length() > 0 ? sb.toString() : "''";
	}
	
    //组合查询条件
    private String getSqlStr(HttpServletRequest request,ClientBean cBean,ModelMap model,boolean flag){
    	// The trailing "1=1" lets every optional filter below be appended with a leading "and".
    	String sql="select c.cstate,c.ctempstate,c.cimptask,c.cimpbatch,c.deputation,ce.* from cmt_client c,cmt_client_expend ce where c.cid = ce.cid and 1=1 ";	
    	String user_id = request.getParameter("employeeId");
    	if(flag){
    		if(cBean.getClient_id()!=null && !"".equals(cBean.getClient_id())){
    			sql+=" and ce.cid in("+sqlLiteralList(cBean.getClient_id())+")";
    		}else{
    			// With flag set and no client ids given, the list is restricted to cid 0 instead
    			// of being left unfiltered.
    			sql+=" and ce.cid in(0)";
    		}
    	}else{
    		if(cBean.getClient_id()!=null && !"".equals(cBean.getClient_id())){
    			sql+=" and ce.cid not in("+sqlLiteralList(cBean.getClient_id())+")";
    		}
    	}
    	if(cBean.getStattime()!=null && !"".equals(cBean.getStattime())){
    		// Day values are widened to whole-day bounds: a start d becomes 'd 00:00:00' and an
    		// end d becomes 'd 23:59:59'.
    		sql+=" and ce.impdate>="+sqlLiteral(cBean.getStattime()+" 00:00:00");
    	}
    	if(cBean.getEndtime()!=null && !"".equals(cBean.getEndtime())){
    		sql+=" and ce.impdate<="+sqlLiteral(cBean.getEndtime()+" 23:59:59");
    	}
    	if(cBean.getUnique_id()!=null && !"".equals(cBean.getUnique_id())){
    		sql+=" and ce.cid like "+sqlLiteral("%"+cBean.getUnique_id()+"%");
    	}
    	if(cBean.getSex()!=null && !"".equals(cBean.getSex())){
    		sql+=" and ce.csex = "+sqlLiteral(cBean.getSex());
    	}
    	if(cBean.getClient_name()!=null && !"".equals(cBean.getClient_name())){
    		sql+=" and ce.cname like "+sqlLiteral("%"+cBean.getClient_name()+"%");
    	}
    	if(cBean.getType()!=null && !"".equals(cBean.getType())){
    		// The type field is matched as a substring of the telephone column.
    		sql+=" and (ce.telephone like "+sqlLiteral("%"+cBean.getType()+"%")+")";
    	}
    	// The owner filter comes from the employeeId request parameter, not from the bean.
    	if(user_id!=null && !"".equals(user_id)){
    		sql+=" and c.deputation="+sqlLiteral(user_id);
    	}
    	return sql;
    }
    
    ///设置负责人开始
    /**
     * 设置负责人页面接口
     * @param request
     * @return
     */
    @RequestMapping(baseurl+"selectUser.ehtm")
    public  String selectUser(HttpServletRequest request){
    	List<TreeBean> treeUsers = null;
        // Without userinfo in the session, or if the query fails, items is set to null.
        if (request.getSession().getAttribute("userinfo") != null) {
        	UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
            String corp_id = userCTIBean.getCorp_id();
            String user_type = userCTIBean.getUser_type();
            String selCorpid = request.getParameter("selCorpid");
            String type = request.getParameter("type");
            String st_principal = request.getParameter("id");
            try {
            	treeUsers = getUserTree(request,corp_id, user_type, selCorpid, type,st_principal);
            } catch (Exception e) {
            	logger.debug("获取用户列表失败："+getClass().getName());
            	e.printStackTrace();
            }
        }
        request.setAttribute("items", treeUsers);
        return baseurl+"selectUser";
    }
    
    public List<TreeBean> getUserTree(HttpServletRequest request,String copr_id,String roleFlag,String selCorpid,String type,String st_principal) throws Exception {
        UserCTIBean userCTIBean = (UserCTIBean) request.getSession().getAttribute("userinfo");
        String user_type = userCTIBean.getUser_type();
        String corp_id = userCTIBean.getCorp_id();
        String queryDeptString = "";
        // User type "1" sees every department with dept_type 1 except level 4. Other types see
        // their own department, its children, its parent and department 1.
        if(user_type.equals("1")){
        	queryDeptString = "select dept_id id, dept_name name, parent_id pid, dept_level dept_level,0 type from pmt_dept where dept_type = 1 and dept_level != 4 ";
        }else if(user_type.equals("5")){
        	String parent_id = getPropertyByID(corp_id, "parent_id");
        	queryDeptString = " select dept_id id, dept_name name, parent_id pid,  dept_level dept_level,0 type from pmt_dept where dept_type = 1  and dept_level != 4 and (dept_id = "+corp_id+" or parent_id = "+corp_id+" or dept_id = "+parent_id+" or dept_id = 1)  ";
        }else{
			String parent_id = getPropertyByID(corp_id, "parent_id");
			queryDeptString = " select dept_id id, dept_name name, parent_id pid,  dept_level dept_level,0 type from pmt_dept where dept_type = 1  and dept_level != 4 and (dept_id = "+corp_id+" or parent_id = "+corp_id+" or dept_id = "+parent_id+" or dept_id = 1)  ";
		}
        // The UNION adds users as nodes of type 1, with their department as pid, next to the
        // department nodes of type 0, so one result set carries the whole tree.
        queryDeptString += " union select u.user_id id, u.real_name name, p.dept_id  pid, dept_level dept_level, 1 type from pmt_user u,pmt_dept p where u.dept_id = p.dept_id  and p.dept_type =1 and dept_level != 4";
        Object[] args = new Object[0];
        if(selCorpid!=null && !"".equals(selCorpid))
        {
        	// Appended after the UNION, this filter narrows only the user half. The department
        	// rows are unchanged.
        	queryDeptString += " and p.dept_id=?";
        	args = new Object[]{selCorpid};
        }
         System.out.println("sql:"+queryDeptString);
        List<TreeBean> users = null;
        if (!"".equals(queryDeptString)) {
            users = sjt.query(queryDeptString, ParameterizedBeanPropertyRowMapper.newInstance(TreeBean.class), args);
        }
        return users;
    }
    
    
    /**
     * Selects the named column of pmt_dept for one department id and returns it as a string
     * through udao.queryFoString.
     */
    public String getPropertyByID(String deptid, String property) {
    	String querysqlString = "select " + property
		+ " from pmt_dept where dept_id = "+deptid;
		return udao.queryFoString(querysqlString);
    }
	///接口代码结束
}
