/*
 * Serves the department-and-user administration pages: it renders the department tree, the
 * per-department listing, add/edit forms for departments and users, and AJAX endpoints that answer
 * with plain codes or a one-element JSON array. Most pages rely on a "dept_id" session attribute,
 * which list stores from a numeric d_id parameter and getDept_id reads back, so list normally runs
 * before the add, edit and delete actions. User and department saves write through the author DAO
 * or the generic utility DAO and then re-render list or editUser in the same request rather than
 * redirecting. Signature images and user photos are uploaded through the utility DAO under names
 * built from the current timestamp.
 */
package com.tordazo.action.author;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.AuthorBean;
import com.tordazo.bean.author.DeptBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.dailysales.SettingBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.cdao.rockey.RockeyDaoImpl;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.multipart.MultipartFile;

@Controller
public class DeptUserController {
	
	@SuppressWarnings("unchecked")
	private Class c = SelectCodeBean.class;
	@SuppressWarnings("unused")
	private final String baseurl = "/module/author/deptuser/";

	/**
	 * Used directly for the parameterized single-statement queries and updates; the other lookups
	 * go through udao and authorDaoImpl.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	
	@Autowired
    private IUtilsDao udao;

	
	
	@Autowired
	private AuthorDao authorDaoImpl;
	
	@Autowired
	private RockeyDaoImpl rockeydao;
	
	private final Log logger = LogFactory.getLog(getClass());
	
	@RequestMapping("/module/author/deptuser/index.ehtm")
	public String index(HttpServletRequest request) {
		return "/module/author/deptuser/index";
	}
	
	/**
	 * Builds the department tree from the logged-in user's session "userinfo"; a missing session
	 * user or any query failure is caught and only printed, and the tree view is still returned.
	 */
	@RequestMapping("/module/author/deptuser/tree.ehtm")
	public String tree(HttpServletRequest request) {
		try {
			UserCTIBean userCTIBean=(UserCTIBean)request.getSession().getAttribute("userinfo");
			String user_type=userCTIBean.getUser_type();
			String corp_id=userCTIBean.getDept_id();
			String queryDeptTreeString="";
			// Type "1" sees every department of dept_type 1 except level 4; type "5" sees only its
			// own department, that department's children, its parent and department 1. Any other
			// type builds no query.
			if(user_type.equals("1")){
				queryDeptTreeString = "select dept_id, dept_name, remark, parent_id, dept_level,dept_type,dept_partner from " +
				"pmt_dept where dept_type = 1 and dept_level != 4 order by dept_id";
			}else if(user_type.equals("5")){
				String parent_id=authorDaoImpl.getPropertyByID(corp_id, "parent_id");
				queryDeptTreeString=" select dept_id, dept_name, remark, parent_id, " +
						" dept_level,dept_type,dept_partner from " +
				"pmt_dept where dept_type = 1  and dept_level != 4 and (dept_id = " +
				corp_id + " or parent_id = "+corp_id+" or dept_id = " +
				parent_id+
				" or dept_id = 1) order by dept_id";
			}
			@SuppressWarnings("unchecked")
			List<DeptBean> list = udao.getListBySql(queryDeptTreeString, DeptBean.class);
			request.setAttribute("dept_list",list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "/module/author/deptuser/tree";
	}
	
	/**
	 * Fills the listing page for the session department: sub-departments, the department's users,
	 * the department itself and the author nodes granted to the user's roles, all sharing one
	 * PageBean.
	 */
	@RequestMapping("/module/author/deptuser/list.ehtm")
	public String list(HttpServletRequest request) {
		try {
			PageBean page=new PageBean();
			page.setRequest(request);
			String deptlevelString = request.getParameter("dept_lv");
			request.setAttribute("dept_lv", deptlevelString);
			
			TreeMap<String, String> deptLevelMap =new TreeMap<String, String>();
			deptLevelMap=authorDaoImpl.getDeptLevel();
			request.setAttribute("deptLevelMap", deptLevelMap);
			
			// Only an all-digit d_id replaces the session department, so a missing or non-numeric
			// value keeps whatever department was selected before.
			if(request.getParameter("d_id")!=null && request.getParameter("d_id").matches("\\d+")){
				request.getSession().setAttribute("dept_id", request.getParameter("d_id"));
			}
			String dept_id=getDept_id(request);

			@SuppressWarnings("unchecked")
			List chdDeptList = new ArrayList();
			// At level 3 the list shows the department's siblings (rows sharing its parent); at
			// any other level it shows its direct children.
			if(deptlevelString.equals("3")){
				chdDeptList = udao.addListToPage(page,"select dept_id,dept_name from pmt_dept where parent_id = (" +
						"select parent_id from pmt_dept where dept_id = '"+dept_id+"')",DeptBean.class," ",false);
			}else{
				chdDeptList = udao.addListToPage(page,"select dept_id,dept_name from pmt_dept where parent_id = '"+dept_id+"'",DeptBean.class," ",false);
			}
			
			request.setAttribute("chdDeptList",chdDeptList);

			
			// Users are ordered by status, and user_id is passed to addListToPage as its key
			// column, unlike the department queries which pass a blank.
			List<?> userList=udao.addListToPage(page, "SELECT user_id, user_name, pass_word, real_name, pu.dept_id,sex,pd.dept_name,user_no,pu.status  " +
					"FROM pmt_user pu,pmt_dept pd where pu.dept_id=pd.dept_id and  pu.dept_id='"+dept_id+"' order by pu.status",UserCTIBean.class,"user_id", false);

			
			request.setAttribute("userList", userList);
			
			request.setAttribute("bean", udao.getBeanBySql("SELECT dept_id, dept_name, remark, parent_id, dept_level FROM pmt_dept where dept_id='"+dept_id+"'",DeptBean.class));
			
			
			String typeString = request.getParameter("type");
			request.setAttribute("type", typeString);
			String dept_type=request.getParameter("dept_type");
			request.setAttribute("dept_type", dept_type);
			
			UserCTIBean userCTIBean = (UserCTIBean)request.getSession().getAttribute("userinfo");
			String[] userRole = userCTIBean.getUser_role();
			String userRoleString = "";
			// Joins the role ids with commas and no trailing comma, so {"2","5"} becomes "2,5" for
			// the IN clause below.
			for(int i=0;i<userRole.length;i++){
				if(i==userRole.length-1){					
					userRoleString += userRole[i];
				}else{
					userRoleString += userRole[i]+",";					
				}
			}
			String querySqlString="select au.role_id, t.node_id, t.node_name, t.parent_node_id, u.url_1 from " +
				"pmt_role_author au, pmt_author t, tot_e_url u where au.author_id = t.id " +
				"and t.node_id = u.id and t.parent_node_id = 1135 and au.role_id in ("+
				userRoleString +")";
			List corp_role = udao.addListToPage(page,querySqlString,
					AuthorBean.class," ",false);
			request.setAttribute("corp_role", corp_role);

		} catch (Exception e) {
			e.printStackTrace();
		}
		
		
		return "/module/author/deptuser/list";
	}
	
	
	/**
	 * Prepares an empty department form whose parent is the session department and whose level
	 * comes from the dept_lv parameter; editDept renders the same view.
	 */
	@RequestMapping("/module/author/deptuser/addDept.ehtm")
	public String addDept(HttpServletRequest request, ModelMap model) {

		String dept_lv = request.getParameter("dept_lv");
		
		DeptBean cf = new DeptBean();
		cf.setParent_id(getDept_id(request));
		cf.setDept_level(dept_lv);
		// Level 4 departments are left without a dept_type; every other level defaults to type
		// "1".
		if(!"4".equals(dept_lv))
			cf.setDept_type("1");
		cf.setDept_extlen("4");
		cf.setDept_area("100000000");
		model.addAttribute("dform", cf);
		
		TreeMap<String, String> deptLevelMap =new TreeMap<String, String>();
		deptLevelMap=authorDaoImpl.getDeptLevel();
		request.setAttribute("deptLevelMap", deptLevelMap);
		
		TreeMap<String, String> deptStateMap =new TreeMap<String, String>();
		deptStateMap = udao.getTypeByECode("1105", true);
		request.setAttribute("deptStateMap", deptStateMap);
		
		return "/module/author/deptuser/editDept";
	}
	
	
	/**
	 * Prepares an empty user form for the session department, including the identifier prefix,
	 * option maps and license figures that the edit page shows.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping("/module/author/deptuser/addUser.ehtm")
	public String addUser(HttpServletRequest request, ModelMap model) {
		String dept_id=getDept_id(request);
		String dept_lvString=authorDaoImpl.getPropertyByID(dept_id,"dept_level");
		request.setAttribute("dept_lv", dept_lvString);
		String dept_identify="";
		// A level 2 department supplies its own dept_identify; a level 3 department takes its
		// parent's; any other level leaves it empty.
		if(dept_lvString.equals("2")){
			dept_identify=authorDaoImpl.getPropertyByID(dept_id, "dept_identify");
		}else if(dept_lvString.equals("3")){
			String parentId=authorDaoImpl.getPropertyByID(dept_id, "parent_id");
			dept_identify=authorDaoImpl.getPropertyByID(parentId, "dept_identify");
		}
		request.setAttribute("dept_identify", dept_identify);
		UserCTIBean cf = new UserCTIBean();
		cf.setDept_id(dept_id);
		// New users start with extension password "1234" unless the form changes it.
		cf.setStrExtPswd("1234");
		model.addAttribute("dform", cf);
		
		TreeMap<String, String> sexMap =new TreeMap<String, String>();
		sexMap = udao.getTypeByECode("2", true);
		request.setAttribute("sexMap", sexMap);
		
		Map<String,String> userTypeMap = new TreeMap<String,String>();
		PageBean pageBean =new PageBean();
        pageBean.setRequest(request);
        // User type "0" is labelled as an ordinary employee and "1" as management staff.
        userTypeMap.put("0", "普通员工");
        userTypeMap.put("1", "管理人员");
		request.setAttribute("userTypeMap", userTypeMap);
		
		TreeMap<String, String> strServerMap =new TreeMap<String, String>();
		strServerMap = udao.getTypeByECode("1171", false);
		request.setAttribute("strServerMap", strServerMap);
		
		// The license limit is the value on the user_license row with the highest id, compared
		// with the number of users whose status is 0.
		int user_license=udao.queryFoInt("select value from user_license where id = (select max(id) from user_license)");
		int user_count=udao.queryFoInt("select count(-1) from pmt_user where status=0 ");
		request.setAttribute("user_license", user_license);
		request.setAttribute("user_count", user_count);
		
		return "/module/author/deptuser/editUser";
	}
	
	
	/**
	 * Loads the session department for editing; a non-numeric session id or failed query is caught
	 * and printed, so the form is rendered with a null "dform".
	 */
	@RequestMapping("/module/author/deptuser/editDept.ehtm")
	public String editDept(HttpServletRequest request, ModelMap model) {
		DeptBean cf = null;
		try {
			cf = (DeptBean) udao.getBeanBySql("SELECT dept_id, dept_name, remark, parent_id, dept_level, dept_identify, " +
					"dept_no, dept_phone, dept_state, dept_areacode, dept_area, dept_extlen, cti_server, sip_server,dept_type," +
					"maxExtCount FROM pmt_dept where dept_id="+Integer.parseInt(getDept_id(request)),DeptBean.class);
			TreeMap<String, String> deptLevelMap =new TreeMap<String, String>();
			deptLevelMap=authorDaoImpl.getDeptLevel();
			request.setAttribute("deptLevelMap", deptLevelMap);
			
			TreeMap<String, String> deptStateMap =new TreeMap<String, String>();
			deptStateMap = udao.getTypeByECode("1105", true);
			request.setAttribute("deptStateMap", deptStateMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", cf);
		
		return "/module/author/deptuser/editDept";
	}
	
	/**
	 * Loads one pmt_user row by id and the same option maps and license figures as addUser, then
	 * picks the view from tzflag and editflag.
	 */
	@RequestMapping("/module/author/deptuser/editUser.ehtm")
	@SuppressWarnings("unchecked")
	public String editUser(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) {
		try {
			
			UserCTIBean cf= (UserCTIBean) udao.getBeanBySql("SELECT * FROM pmt_user where user_id="+id, UserCTIBean.class);
			model.addAttribute("dform", cf);
			
			TreeMap<String, String> sexMap =new TreeMap<String, String>();
			sexMap = udao.getTypeByECode("2", true);
			request.setAttribute("sexMap", sexMap);
			
			Map<String,String> userTypeMap = new TreeMap<String,String>();
			PageBean pageBean =new PageBean();
	        pageBean.setRequest(request);
                userTypeMap.put("0", "普通员工");
                userTypeMap.put("1", "管理人员");
			request.setAttribute("userTypeMap", userTypeMap);
			
			TreeMap<String, String> strServerMap =new TreeMap<String, String>();
			strServerMap = udao.getTypeByECode("1171", false);
			request.setAttribute("strServerMap", strServerMap);
			
			int user_license=udao.queryFoInt("select value from user_license where id = (select max(id) from user_license)");
			// Counts every row of pmt_user, with no status condition.
			int user_count=udao.queryFoInt("select count(-1) from pmt_user");
			request.setAttribute("user_license", user_license);
			request.setAttribute("user_count", user_count);
			
			
			request.setAttribute("editflag",request.getParameter("editflag"));
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// tzflag "1" wins and shows the read-only detail page; otherwise editflag "2" shows the
		// image-editing page with the tags parameter, and anything else shows the normal edit
		// form.
		String tzflag = request.getParameter("tzflag");
		if(tzflag!=null && "1".equals(tzflag)){
			return "/module/author/deptuser/userdetail";
		}else if(request.getParameter("editflag")!=null && "2".equals(request.getParameter("editflag"))){
			String tags=request.getParameter("tags");
			request.setAttribute("tags", tags);
			return "/module/author/deptuser/editImgUser";
		}
			return "/module/author/deptuser/editUser";
	}
		
	
	/**
	 * Saves a user from the bound form: first the optional photo upload, then an update of an
	 * existing user or an insert of a new one with its client settings row, then the roles, and
	 * finally a re-render of the edit form or the list.
	 */
	@RequestMapping("/module/author/deptuser/saveUser.ehtm")
	public String saveUser(@ModelAttribute("dform") UserCTIBean dform, HttpServletRequest request, ModelMap model) {
		String editflag=request.getParameter("editflag");
		String user_id =dform.getUser_id();
		MultipartFile namefile=dform.getImgfile();
		if(namefile!=null&&!"".equals(namefile)){
			String repname=namefile.getOriginalFilename();
			String fileurl="";
			String format="";
			if(repname!=null&&!"".equals(repname)){
			 String imgsize=namefile.getSize()/1024+"";
			 // The limit is 30720 bytes (30 KB); a rejected file sends the user back to the edit
			 // form when the form has a user_id, otherwise to the add form, and nothing is saved.
			 if(namefile.getSize()>30720){
				request.setAttribute("fileFail", "上传失败，图片大小超过30KB!");
				if(user_id!=null && !"".equals(user_id)){
					return editUser(Integer.parseInt(dform.getUser_id()),request, model);
				}else{
					return 	addUser(request,model);
				}
			 }
			  // Takes everything after the first dot, so "photo.big.png" yields "big.png"; a name
			  // with no dot gives indexOf -1 and the whole name is used.
			  format=repname.substring(repname.indexOf(".")+1);
			  
			  if(!FileUtils.isImage(format)){
				 request.setAttribute("fileFail", "上传失败，文件格式不符合要求");
				 if(user_id!=null&&!"".equals(user_id)){
					return editUser(Integer.parseInt(dform.getUser_id()),request, model);
				 }else{
					return addUser(request,model);
				 }
			  }
			  
			  // Removes dots, colons and spaces from the timestamp string so it can be used in the
			  // stored file name.
			  String path=DateTs.currDateTime().toString().trim().replace(".", "").replace(":","").replace(" ","");
			  fileurl=udao.upLoadFile(namefile,"",request,path);
			  dform.setImageurl(fileurl);
			}
		}  
		
		String dept_id = dform.getDept_id();
		String dept_lv=authorDaoImpl.getPropertyByID(dept_id, "dept_level");
		String dept_identify="";
		String user_type=dform.getUser_type();
		String user_name=dform.getUser_name();
		
		String is_not = request.getParameter("is_not");
		// A missing or empty is_not parameter defaults to "1" before it is copied onto the form.
		if(is_not==null||"".equals(is_not)){
			is_not="1";
		}
		
		dform.setIs_not(is_not);
			
		String sql="select  count(*) from pmt_user   where user_type=?";
	  	int  countusertype=sjt.queryForInt(sql, user_type);
		if(dept_lv.equals("2")){
			dept_identify=authorDaoImpl.getPropertyByID(dept_id, "dept_identify");
		}else if(dept_lv.equals("3")){
			String parentId=authorDaoImpl.getPropertyByID(dept_id, "parent_id");
			dept_identify=authorDaoImpl.getPropertyByID(parentId, "dept_identify");
			dept_id=parentId;
		}
		
		boolean flagboolean=true;	
		
		// A non-empty user_id means the user already exists, and pmt_user is updated keyed on
		// user_id; an empty signature display name falls back to the real name first.
		if(user_id != null && !"".equals(user_id)){
                flagboolean = true;
				if(flagboolean){
					if(dform.getSignature_username()==null || "".equals(dform.getSignature_username())){
						dform.setSignature_username(dform.getReal_name());
					}
					udao.save("pmt_user", dform,"user_id");
				}
		}else{
				// A new user takes the next pmt_user id, and a dst_clientset row with fixed
				// defaults is created for that id, with the current logged-in user as its owner,
				// before the user row is written.
				user_id = String.valueOf(udao.getNextValueByName("pmt_user"));
				
				SettingBean sBean=new SettingBean();
				sBean.setSet_time(DateTs.currDateTime());
				sBean.setUser_id(udao.getUserInfo(request).getUser_id());
				sBean.setAgent_cnum("10000");
				sBean.setAgent_cmaxnum("10000");
				sBean.setCtime("100");
				sBean.setCmin("0");
				sBean.setCmax("0");
				sBean.setAgent_id(user_id);
				udao.save("dst_clientset", sBean, "sid");
				
				// The generated id has to be set on the form before saveUser, which receives only
				// the form.
				dform.setUser_id(user_id);
				
				if(!user_type.equals("0")){
					flagboolean = true;
				}
				if(flagboolean){
					authorDaoImpl.saveUser(dform);
				}
				
		}
		
		
		
		String roles = request.getParameter("roles");
		// Roles are replaced only when the roles parameter is non-empty, so an edit that sends no
		// roles keeps the existing ones.
		if(roles != null && !"".equals(roles)){
			authorDaoImpl.saveUserRoleByUser_id(Integer.valueOf(user_id),roles);
		}
		// editflag "1" or "2" returns to the edit page for the saved id; otherwise the department
		// list is rebuilt in the same request.
		if(editflag!=null&&("1".equals(editflag)||"2".equals(editflag))){
			return editUser(Integer.valueOf(user_id), request, model);
		}else{
			return list(request);
		}
		
	}
	
	/**
	 * Clears the stored photo URL for the user and redirects back to the edit page with the same
	 * id and editflag.
	 */
	@RequestMapping("/module/author/deptuser/delImg.ehtm")
	public String delImg(HttpServletRequest request, ModelMap model) {
		String id= request.getParameter("id");
		String editflag= request.getParameter("editflag");
		
		sjt.update("update pmt_user set imageurl='' where user_id=?", id);
		
		return "redirect:/module/author/deptuser/editUser.ehtm?editflag="+editflag+"&id="+id;
	}
	
	/**
	 * Saves a department: an existing id is updated through udao, while a new department gets the
	 * next pmt_dept id and derived partner or number fields before authorDaoImpl inserts it; the
	 * list is then re-rendered with sign "0".
	 */
	@RequestMapping("/module/author/deptuser/saveDept.ehtm")
	public String saveDept(@ModelAttribute("dform") DeptBean dform, HttpServletRequest request) {
		String dept_idparam = dform.getDept_id();
		String dept_phone=dform.getDept_phone();
		String corpName = dform.getDept_name();
		String dept_areacode=dform.getDept_areacode();
		String dept_area=dform.getDept_area();
		String dept_extlen = dform.getDept_extlen();
		String sip_server = dform.getSip_server();
		String cti_server = dform.getCti_server();
			
        String maxExtCount = dform.getMaxExtCount();
		
		String dept_id = "";
		String dept_level=dform.getDept_level();
		boolean flagSaveDept=false;
		if(dept_idparam != null && !"".equals(dept_idparam)){
			dept_id = dform.getDept_id();
			if(dept_level.equals("2")){
					flagSaveDept=true;
			}else{
					flagSaveDept=true;
			}
				if(flagSaveDept){
					udao.save("pmt_dept", dform, "dept_id");
				}
		} else {
			dept_id = String.valueOf(udao.getNextValueByName("pmt_dept"));
			dform.setDept_id(dept_id);
			if(dept_level.equals("1")){
				// A level 1 department's partner name is its name minus the last two characters
				// plus a call-centre suffix, so "Acme01" becomes "Acme" plus that suffix; a name
				// shorter than two characters makes substring throw.
				dform.setDept_partner(corpName.substring(0,corpName.length()-2)+"呼叫中心");
				flagSaveDept=true;
			}else if(dept_level.equals("2")){
				String dept_identify=request.getParameter("dept_identify");
				if(dept_identify!=null&&!"".equals(dept_identify)){
					// Level 2 department numbers are the upper-cased identifier followed by the
					// new id, so "ab" with id 17 gives "AB17"; without an identifier dept_no is
					// left as submitted.
					String dept_no=dept_identify.toUpperCase()+dept_id;
					dform.setDept_no(dept_no);
				}
				flagSaveDept=true;
			}else{
				flagSaveDept=true;
			}
			
			if(flagSaveDept){
				authorDaoImpl.saveDept(dform);
			}
		}
		request.setAttribute("sign", "0");
		return list(request);
	}
	
	/**
	 * Deletes a user's role links before the user row and writes [{"flag":true}] only when the
	 * user row was deleted; otherwise the response body stays empty.
	 */
	@RequestMapping("/module/author/deptuser/deleteUser.ehtm")
	public void deleteUser(@RequestParam("id") int id, HttpServletRequest request, HttpServletResponse response) {
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			
			udao.delByID("pmt_user_role", "user_id", id);
			int flag=0;
			
			flag =  udao.delByID("pmt_user", "user_id", id);
			
			if(flag>0){
				jsonObject.put("flag", true);
				jsonArray.put(jsonObject);
				out.print(jsonArray.toString());
			}
			
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Deletes the department held in the session and renders the success page with sign "0".
	 */
	@RequestMapping("/module/author/deptuser/deleteDept.ehtm")
	public String deleteDept(HttpServletRequest request) {
		String dept_id = getDept_id(request);
		DeptBean cf = null;
		try {
			cf = (DeptBean) udao.getBeanBySql("SELECT * FROM pmt_dept where dept_id='"+dept_id+"'",DeptBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String parentId=cf.getParent_id();
		
		udao.delByID("pmt_dept", "dept_id", Integer.parseInt(dept_id));
				
		request.setAttribute("sign", "0");
		return "/module/author/deptuser/success";
	}
	
	/**
	 * Returns the department id stored in the session by list, or null if none has been stored
	 * yet.
	 */
	public String getDept_id(HttpServletRequest request){
		return (String)request.getSession().getAttribute("dept_id");
	}
	
	@RequestMapping("/module/author/deptuser/userxml.ehtm")
	public String userxml(HttpServletRequest request,  HttpServletResponse response){
		// A blank user_id is replaced by "0" before the author XML tree is built.
		String user_id = request.getParameter("user_id").trim().equals("")?"0":request.getParameter("user_id").trim();
		String xmlstr = authorDaoImpl.getXmlTreeByUserId(user_id);
		request.setAttribute("xmlstr", xmlstr);
		
		return "/module/author/deptuser/userxml";
	}
	
	/**
	 * Answers a user-name availability check with a single code line: "0" if the name is taken,
	 * "1" if it is free, "2" if the name is blank.
	 */
	@RequestMapping("/module/author/deptuser/checkUser.ehtm")
	public String checkUser(HttpServletRequest request, HttpServletResponse response) throws IOException {
		// The encoding has to be set before getWriter, or the writer would not use GBK.
		response.setCharacterEncoding("GBK");
		PrintWriter out = response.getWriter();
		String user_name = request.getParameter("user_name");
		String result = "";
		
		if(user_name != null && !"".equals(user_name.trim())){
			String user_id = request.getParameter("user_id");
			// With no user_id the check covers every user; with one, that user is excluded so an
			// edit can keep its own name.
			if(request.getParameter("user_id").trim().equals("")){
				int count = sjt.queryForInt("select count(*) from pmt_user where user_name=?", user_name);
				if(count != 0){
					result = "0";
				} else {
					result = "1";
				}
			} else {
				int count = sjt.queryForInt("select count(*) from pmt_user where user_name=? and user_id!=?", user_name, user_id);
				if(count != 0){
					result = "0";
				} else {
					result = "1";
				}
			}
		}else{
			result = "2";
		}
		out.println(result);
		return null;
	}
	/**
	 * Same check as checkUser for the wxid column, except that an empty wxid answers "1" (free)
	 * instead of "2".
	 */
	@RequestMapping("/module/author/deptuser/checkWxUser.ehtm")
	public void checkWxUser(HttpServletRequest request, HttpServletResponse response) throws IOException {
		response.setCharacterEncoding("GBK");
		PrintWriter out = response.getWriter();
		String wxid = request.getParameter("wxid");
		String user_id = request.getParameter("user_id");
		String result = "";
		
		if(wxid != null && !"".equals(wxid)){
			
			if(request.getParameter("user_id").trim().equals("")){
				int count = sjt.queryForInt("select count(*) from pmt_user where wxid=?",wxid);
				if(count != 0){
					result = "0";
				} else {
					result = "1";
				}
			} else {
				int count = sjt.queryForInt("select count(*) from pmt_user where wxid=? and user_id!=?",wxid,user_id);
				if(count != 0){
					result = "0";
				} else {
					result = "1";
				}
			}
		}else{
			result = "1";
		}
		System.out.println("a:"+result);
		out.println(result);
	}
	
	@RequestMapping("/module/author/deptuser/detailUser.ehtm")
	public String detailUser(@RequestParam("user_name") String user_name, HttpServletRequest request) {
		// The department name is aliased as dept_id, so the bean's dept_id field carries the name;
		// only the first matching row is used, or null when none match.
		List<UserBean> uBeans = sjt.query("select a.user_id,a.real_name,a.user_name,a.sex,b.dept_name dept_id from pmt_user a,pmt_dept b where a.user_name=? and a.dept_id=b.dept_id",
				ParameterizedBeanPropertyRowMapper.newInstance(UserBean.class), user_name);
		UserBean uBean = uBeans.isEmpty() ? null : uBeans.get(0);
		request.setAttribute("dform", uBean);
		
		return "/module/author/deptuser/detailUser";
	}
	/**
	 * Stores the chosen user_id in the session for saveRole, which reads it from there instead of
	 * from the request.
	 */
	@RequestMapping("/module/author/deptuser/editRole.ehtm")
	public String editRole(HttpServletRequest request, ModelMap model) {
		
		String rString=request.getParameter("user_id");
        if(rString!=null){
        	request.getSession().setAttribute("user_id", rString);
        }
		
		
		return "/module/author/deptuser/editRole";
	}
	/**
	 * Must follow editRole in the same session; it replaces that user's roles with the roles
	 * parameter and shows a saved message.
	 */
	@RequestMapping("/module/author/deptuser/saveRole.ehtm")
	public String saveRole(HttpServletRequest request, ModelMap model){
		String user_id =(String)request.getSession().getAttribute("user_id");
		String roles = request.getParameter("roles");
		authorDaoImpl.saveUserRoleByUser_id(Integer.parseInt(user_id), roles);
		request.setAttribute("message", "保存成功");
		return "/module/author/deptuser/editRole";
	}
	
	/**
	 * Moves the selected users into the target group through the author DAO and writes its boolean
	 * result as [{"flag":...}].
	 */
	@RequestMapping("/module/author/deptuser/batchAdjustUser.ehtm")
	public void batchAdjustUser(HttpServletRequest request, HttpServletResponse response){
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			
			String[] userIdArray = request.getParameterValues("userId");
			String targetGroupID = request.getParameter("targetGroup");
			boolean flag = authorDaoImpl.batchAdjustUser(userIdArray, targetGroupID);
			jsonObject.put("flag", flag);
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Prepares the batch-creation form for the given department with default password "111111" and
	 * the department as corp_id.
	 */
	@RequestMapping("/module/author/deptuser/gotoBatchNewUser.ehtm")
	public String gotoBatchNewUser(HttpServletRequest request, HttpServletResponse response, ModelMap modelMap){
		TreeMap<String, String> strServerMap =new TreeMap<String, String>();
		strServerMap = udao.getTypeByECode("1171", false);
		request.setAttribute("strServerMap", strServerMap);
		
		String deptid=request.getParameter("dept_id");
		String dept_identify=authorDaoImpl.getPropertyByID(deptid,"dept_identify");
		request.setAttribute("dept_identify", dept_identify);
		
		UserCTIBean userCTIBean = new UserCTIBean();
		userCTIBean.setPass_word("111111");
		userCTIBean.setCorp_id(deptid);
		modelMap.addAttribute("batchNewUserForm", userCTIBean);
		
		return "/module/author/deptuser/batchNewUser";
	}
	/**
	 * Creates batchNewUserTotal users in one call to the author DAO, passing the department's
	 * parent id with the other parameters, and writes [{"flag":...}].
	 */
	@RequestMapping("/module/author/deptuser/batchNewUser.ehtm")
	public void batchNewUser(@ModelAttribute("batchNewUserForm") UserCTIBean userCTIBean, HttpServletRequest request, HttpServletResponse response, ModelMap modelMap){
		try {
			JSONArray jsonArray = new JSONArray();
			JSONObject jsonObject = new JSONObject();
			PrintWriter out = response.getWriter();
			boolean flag=false;
			
			String batchNewUserTotal = request.getParameter("batchNewUserTotal");
			String batchNewUserName = request.getParameter("batchNewUserName");
			String batchNewPassword = request.getParameter("batchNewPassword");
			String batchRole = request.getParameter("batchRole");
			String deptid=request.getParameter("batchDept");
			String strServer = request.getParameter("strServer");
			
			Boolean ret = true;
			String sql="select  count(*) from pmt_user   where user_type=?";
			int  countusertype=sjt.queryForInt(sql, batchRole);
			
			// The total must parse as an integer; NumberFormatException is not among the caught
			// exceptions, so a bad value propagates out of the handler.
			int total=Integer.parseInt(batchNewUserTotal);
			String parentId=authorDaoImpl.getPropertyByID(deptid, "parent_id");
			if(ret){
				flag = authorDaoImpl.batchNewUser(batchNewUserTotal, batchNewUserName, batchNewPassword, batchRole,deptid,strServer,parentId);
				jsonObject.put("flag", flag);
			}
			
			jsonArray.put(jsonObject);
			out.print(jsonArray.toString());
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Lists departments of levels 0, 1 and 4 for the tree view, paged through a fresh PageBean.
	 */
	@SuppressWarnings("unchecked")
	@RequestMapping("/module/author/deptuser/getIXCsTree.ehtm")
	public String getIXCsTree(HttpServletRequest request, HttpServletResponse response) {
		try {
			
			String querySql="select dept_id, dept_name, remark, parent_id, dept_level," +
					"dept_type from pmt_dept where 1=1 and dept_level in (0,1,4) order by dept_id";
			
			List deptIXCsList = new ArrayList();
			PageBean pageBean=new PageBean();
			pageBean.setRequest(request);
			
			deptIXCsList = udao.addListToPage(pageBean,querySql,DeptBean.class," ",false);
			
			request.setAttribute("deptIXCsList", deptIXCsList);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "/module/author/deptuser/IXCsTree";
	}
	
	@RequestMapping("/module/author/deptuser/showIXCsList.ehtm")
	public String showIXCsList(HttpServletRequest request, HttpServletResponse response) {
		
		
		
		return "/module/author/deptuser/";
	}
	
	/**
	 * resource "1" goes straight to the mobile signature page without loading anything; otherwise
	 * the current user's row is loaded into the form.
	 */
	@RequestMapping("/module/author/deptuser/updateUserSignature.ehtm")
	public String updateUserSignature(HttpServletRequest request, ModelMap model) {
		if ("1".equals(request.getParameter("resource"))) {
			return "/mobile/commun/updateUserSignature";
		}
		UserCTIBean cf = (UserCTIBean) udao.getBeanBySql("SELECT * FROM pmt_user where user_id="+udao.getUserInfo(request).getUser_id(), UserCTIBean.class);
		model.addAttribute("dform", cf);
		return "/module/author/deptuser/updateUserSignature";
	}
	
	/**
	 * Saves the current user's signature fields, each of three optional images being checked and
	 * uploaded before a single update writes all five columns.
	 */
	@RequestMapping("/module/author/deptuser/saveUserSignature.ehtm")
	public String saveUserSignature(@ModelAttribute("dform") UserCTIBean dform, HttpServletRequest request, ModelMap model) {
		
		
		MultipartFile namefile=dform.getImgfile();
		// The mobile session user is preferred; when it or its id is missing, the desktop
		// "userinfo" user is used.
		UserBean bean = (UserBean)request.getSession().getAttribute("m_userinfo");
		if(bean == null || bean.getUser_id() == null || "".equals(bean.getUser_id())){
			bean  = (UserCTIBean)request.getSession().getAttribute("userinfo");
		}
		if(namefile!=null&&!"".equals(namefile)){
			String repname=namefile.getOriginalFilename();
			String fileurl="";
			String format="";
			if(repname!=null&&!"".equals(repname)){
			// The main signature image is limited to 300 KB and the other two images to 1 MB; any
			// rejection returns to the form before the update, so none of the fields are saved.
			if(namefile.getSize()>300*1024){
				request.setAttribute("fileFail1", "上传失败，图片大小超过300KB!");
				return updateUserSignature(request,model);
			}
			  
			  format=repname.substring(repname.indexOf(".")+1);
			
			  if(FileUtils.runsOnServer(format)){
				 request.setAttribute("fileFail1", "上传失败，文件格式不符合要求");
				 return updateUserSignature(request,model);
			  }
			  
			  // The "01", "02" and "03" suffixes keep the three uploads from sharing a file name
			  // when they come from the same request.
			  String path=DateTs.currDateTime().toString().trim().replace(".", "").replace(":","").replace(" ","")+"01";
			  fileurl=udao.upLoadFile(namefile,"",request,path);
			  dform.setSignature_image(fileurl);
			}
		}  
		MultipartFile namefile1=dform.getImgfile1();
		if(namefile1!=null&&!"".equals(namefile1)){
			String repname=namefile1.getOriginalFilename();
			String fileurl="";
			String format="";
			if(repname!=null&&!"".equals(repname)){
			if(namefile1.getSize()>1000*1024){
				request.setAttribute("fileFail2", "上传失败，图片大小超过1MB!");
				return updateUserSignature(request,model);
			}
			  
			  format=repname.substring(repname.indexOf(".")+1);
			
			  if(FileUtils.runsOnServer(format)){
				 request.setAttribute("fileFail2", "上传失败，文件格式不符合要求");
				 return updateUserSignature(request,model);
			  }
			  
			  String path=DateTs.currDateTime().toString().trim().replace(".", "").replace(":","").replace(" ","")+"02";
			  fileurl=udao.upLoadFile(namefile1,"",request,path);
			  dform.setSignature_bgcolor(fileurl);
			}
		}
		MultipartFile namefile2 = dform.getImgfile2();
		if(namefile2!=null&&!"".equals(namefile2)){
			String repname=namefile2.getOriginalFilename();
			String fileurl="";
			String format="";
			if(repname!=null&&!"".equals(repname)){
			if(namefile2.getSize()>1000*1024){
				request.setAttribute("fileFail3", "上传失败，图片大小超过1MB!");
				return updateUserSignature(request,model);
			}
			  
			  format=repname.substring(repname.indexOf(".")+1);
			
			  if(FileUtils.runsOnServer(format)){
				 request.setAttribute("fileFail3", "上传失败，文件格式不符合要求");
				 return updateUserSignature(request,model);
			  }
			  
			  String path=DateTs.currDateTime().toString().trim().replace(".", "").replace(":","").replace(" ","")+"03";
			  fileurl=udao.upLoadFile(namefile2,"",request,path);
			  dform.setSignature_mobile(fileurl);
			}
		}
		
		
		// Images that were not uploaded are written with whatever values the bound form carries
		// for those columns.
		sjt.update("update pmt_user set signature_image=?,signature_bgcolor=?,signature_username=?,"+
				"signature_slogan=?,signature_mobile=? where user_id=?",
				dform.getSignature_image(), dform.getSignature_bgcolor(), dform.getSignature_username(),
				dform.getSignature_slogan(), dform.getSignature_mobile(), bean.getUser_id());
		
		// resource "1" returns to the mobile friend list, and anything else to the communication
		// index, both for the same user id.
		if( dform.getResource() != null && "1".equals(dform.getResource())){
			return "redirect:/mobile/commun/list_friend.ehtm?user_id="+bean.getUser_id();
		}else{
			return "redirect:/module/communication/communIndex.ehtm?user_id="+bean.getUser_id();	
		}
		
		
	}
	
	
		/**
		 * Reports whether the license allows the current number of active users: flag is true when
		 * the largest user_license value is at least the count of status 0 users, so 50 against 50
		 * gives true and 50 against 51 gives false.
		 */
		@RequestMapping("/module/author/deptuser/selectStatus.ehtm")
		public void selectStatus(@RequestParam("id") int id, HttpServletRequest request, HttpServletResponse response) {
			try {
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				PrintWriter out = response.getWriter();
				int count=udao.queryFoInt("select count(1) from pmt_user where status=0");
				boolean flag=false;
				int maxcount=udao.queryFoInt("select max(value) from user_license ");
				if(maxcount>=count){
					flag=true;
				}
				jsonObject.put("flag", flag);
				jsonArray.put(jsonObject);
				out.print(jsonArray.toString());
				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Sets the given status on one user and answers flag true only when a row was updated.
		 */
		@RequestMapping("/module/author/deptuser/updateStatus.ehtm")
		public void updateStatus(@RequestParam("id") int id, HttpServletRequest request, HttpServletResponse response) {
			try {
				JSONArray jsonArray = new JSONArray();
				JSONObject jsonObject = new JSONObject();
				PrintWriter out = response.getWriter();
				String status = request.getParameter("status");
				int updated = sjt.update("update pmt_user set status=? where user_id=?", status, id);
	
					boolean flag=false;
				
					if(updated>0){
						flag=true;
					}
					jsonObject.put("flag", flag);
					jsonArray.put(jsonObject);
					out.print(jsonArray.toString());
				
				
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
		/**
		 * Clears one signature image column chosen by imgtype ("0" main image, "1" background, "2"
		 * mobile) and writes the number of rows updated.
		 */
		@RequestMapping("/module/author/deptuser/delImgsignature.ehtm")
		public String delImgsignature(HttpServletRequest request,HttpServletResponse response) throws IOException{
			response.setCharacterEncoding("GBK");
			PrintWriter out = response.getWriter();
			String user_id = request.getParameter("user_id");
			String imgtype=request.getParameter("imgtype");
			String clause="";
			if("0".equals(imgtype)){
				clause="signature_image=''";
			}else if("1".equals(imgtype)){
				clause="signature_bgcolor=''";
			}else if("2".equals(imgtype)){
				clause="signature_mobile=''";
			}
			int updated=sjt.update("update pmt_user set "+clause+" where user_id=?", user_id);
			out.println(updated);
			
				return null;
			
		}

		
		
	
}
