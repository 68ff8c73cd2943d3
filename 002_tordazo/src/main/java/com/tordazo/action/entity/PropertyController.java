/*
 * Manages the property rows in tot_e_property for one class, chosen by a cid kept in the HTTP
 * session. The list handlers copy cid, pid and related parameters into the session. The add, edit,
 * save and list-query code then read cid back from there, so a list page must be visited first for
 * those handlers to work on the intended class. Add and edit prepare a PropertyBean and a sorted
 * map of free position codes for the form. Save and saverep refuse a name already used by any
 * class under the same parent class before storing through udao.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.entity.ClassBean;
import com.tordazo.bean.entity.PropertyBean;
import com.tordazo.bean.repository.RepBean;
import com.tordazo.cdao.entity.IEntityDao;
import com.tordazo.dao.IUtilsDao;

import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/*属性信息管理
 */
@Controller
public class PropertyController {

	/**
	 * View prefix that every handler returning a page name prepends to that name.
	 */
	private final String baseurl = "/module/entity/e_property/";
	@Autowired
	private IUtilsDao udao;
	/**
	 * Row type used to map tot_e_property query results into beans.
	 */
	private Class c = PropertyBean.class;
	@Autowired
	private IEntityDao entityDaoImpl;
	@Autowired
	private SimpleJdbcTemplate sjt;

	/** 属性信息浏览界面
	 *@param request
	 *@return
	 */
	@RequestMapping(value = "/module/entity/e_property/index.ehtm")
	public String index(HttpServletRequest request) {

		// Each parameter is stored only when present, so a later request without it keeps the
		// earlier selection; cid is the value getQueryString and the add, edit and save handlers
		// read back.
		if (request.getParameter("cid") != null) {
			request.getSession().setAttribute("cid",
					request.getParameter("cid"));
		}

		if (request.getParameter("wcid") != null) {
			request.getSession().setAttribute("wcid",
					request.getParameter("wcid"));
		}

		if (request.getParameter("pid") != null) {
			request.getSession().setAttribute("pid", request.getParameter("pid"));
		}

		try {

			// The page is bound to the request before udao fills it from getQueryString; this
			// method keeps no other reference to it.
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getQueryString(request), c, "p_pc", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = baseurl + "index";

		return url;
	}

	@RequestMapping(value = "/module/entity/e_property/indexrep.ehtm")
	public String indexrep(HttpServletRequest request) {

		if (request.getParameter("cid") != null) {
			request.getSession().setAttribute("cid",
					request.getParameter("cid"));
		}

		if (request.getParameter("id") != null) {
			request.getSession().setAttribute("id", request.getParameter("id"));
		}

		if (request.getParameter("pid") != null) {
			request.getSession().setAttribute("pid", request.getParameter("pid"));
		}
		String tabname = request.getParameter("tabname");
		try {

			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getQueryString(request), c, "p_pc", false);
			
			// This block runs only when cid arrives as a parameter, though the value it uses is
			// the one just copied into the session.
			if(request.getParameter("cid") != null){
				String cidString = sqlId((String)request.getSession().getAttribute("cid"));
				String sql = "select * from tot_e_class where id="+cidString;
				// An optional tabname also requires the class to have that c_name; single quotes
				// are doubled before the value goes into the SQL literal.
				if(tabname != null && !"".equals(tabname)){
					sql+= " and c_name='"+tabname.replace("'", "''")+"'";
				}
				ClassBean classBean = (ClassBean)udao.getBeanBySql(sql,ClassBean.class);
				// For a class whose c_pid is "40" and with no explicit pid, the session pid
				// becomes "40" and id becomes the knt_repsort row for this class, or null; the
				// count runs first so getBeanBySql is only called when such a row exists.
				if("40".equals(classBean.getC_pid())&&request.getParameter("pid") == null){
					request.getSession().setAttribute("pid", "40");
					int i = udao.queryFoInt("select count(*) from knt_repsort where classid="+cidString);
					if(i>0){
						RepBean repbean = (RepBean)udao.getBeanBySql("select * from knt_repsort where classid="+cidString,RepBean.class);
						request.getSession().setAttribute("id", repbean.getId());
					}else{
						request.getSession().setAttribute("id", null);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		String url = baseurl + "indexrep";

		return url;
	}

	/**
	 * 添加界面
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/module/entity/e_property/add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {
		// sqlId parses the session cid as a long, so a non-numeric value throws
		// NumberFormatException before any SQL runs; a missing cid becomes null and is
		// concatenated as the text null.
		String cid = sqlId((String) request.getSession().getAttribute("cid"));
  	  	PropertyBean bean = new PropertyBean();
  	  	bean.setP_cid(cid);
  	  	// Next sequence number for the class: with existing p_pc values 0, 1 and 4, max+1 gives 5;
  	  	// with no rows max is null, so ifnull yields 0.
  	  	int rs = udao.queryFoInt("select ifnull(max(p_pc)+1,0) a from tot_e_property where p_cid="+
  	  			cid);
  	  	bean.setP_pc(String.valueOf(rs));
		// New properties start with the name prefix pro_ and are marked non-key (p_iskey "0").
		bean.setP_name("pro_");
		bean.setP_iskey("0");
		
		// The TreeMap keeps the position choices ordered by their value strings, so "10" sorts
		// before "2".
		TreeMap <String,String> v = new TreeMap<String,String>();
   	  	// Offers only group-213 code entries whose value is not already used as p_position by a
   	  	// property of this class; the is-not-null filter matters because NOT IN against a list
   	  	// containing NULL matches nothing.
   	  	String sql = "select c.value,c.name from tot_e_code c where c.p_id=213 and " +
   	  			"c.value  not in (select p_position from tot_e_property where p_cid="+cid+" and p_position is not null)";
  		List result = null;
   	  	try {
			result = udao.getListBySql(sql, SelectCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    for(Iterator it=result.iterator();it.hasNext();){
	    	SelectCodeBean sb=(SelectCodeBean)it.next();		    			    	
	    	v.put(sb.getValue(),sb.getName()); 
	    }
	    request.setAttribute("position", v);
		model.addAttribute("dform", bean);
		return baseurl + "edit";
	}
	
	/**
	 * 库参考属性添加
	 * 
	 * @param request
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "/module/entity/e_property/addrep.ehtm")
	public String addrep(HttpServletRequest request, ModelMap model) {
		// Same preparation as add; only the view differs, which here is editrep.
		String cid = sqlId((String) request.getSession().getAttribute("cid"));
  	  	PropertyBean bean = new PropertyBean();
  	  	bean.setP_cid(cid);
  	  	int rs = udao.queryFoInt("select ifnull(max(p_pc)+1,0) a from tot_e_property where p_cid="+
  	  			cid);
  	  	bean.setP_pc(String.valueOf(rs));
		bean.setP_name("pro_");
		bean.setP_iskey("0");
		
		TreeMap <String,String> v = new TreeMap<String,String>();
   	  	String sql = "select c.value,c.name from tot_e_code c where c.p_id=213 and " +
   	  			"c.value  not in (select p_position from tot_e_property where p_cid="+cid+" and p_position is not null)";
  		List result = null;
   	  	try {
			result = udao.getListBySql(sql, SelectCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    for(Iterator it=result.iterator();it.hasNext();){
	    	SelectCodeBean sb=(SelectCodeBean)it.next();		    			    	
	    	v.put(sb.getValue(),sb.getName()); 
	    }
	    request.setAttribute("position", v);
		model.addAttribute("dform", bean);
		return baseurl + "editrep";
	}

	@RequestMapping(value = "/module/entity/e_property/edit.ehtm")
	public String edit(HttpServletRequest request, ModelMap model) {
		String cid = sqlId((String) request.getSession().getAttribute("cid"));
		 PropertyBean bean = null; 
		try {
			// Loads the property by the id parameter; p_iskey is reset to "0" each time the form
			// loads, whatever value is stored.
			bean = (PropertyBean) udao.getBeanBySql(
					"select * from tot_e_property where id="
							+ sqlId(request.getParameter("id")), c);
			bean.setP_iskey("0");
			model.addAttribute("dform", bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		TreeMap <String,String> v = new TreeMap<String,String>();
   	  	// Besides the unused positions, the property's own current position is included so it
   	  	// stays selectable; that value is passed through sqlText so its single quotes are doubled.
   	  	String sql = "select c.value,c.name from tot_e_code c where c.p_id=213 and (" +
   	  			"c.value  not in (select p_position from tot_e_property where p_cid="+cid+" and p_position is not null) or " +
   	  			"c.value='"+sqlText(bean == null ? null : bean.getP_position())+"')";
  		List result = null;
   	  	try {
			result = udao.getListBySql(sql, SelectCodeBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	    for(Iterator it=result.iterator();it.hasNext();){
	    	SelectCodeBean sb=(SelectCodeBean)it.next();		    			    	
	    	v.put(sb.getValue(),sb.getName()); 
	    }
	    request.setAttribute("position", v);

		return baseurl + "edit";
	}

	@RequestMapping(value = "/module/entity/e_property/saverep.ehtm")
	public String saverep(@ModelAttribute("dform")
	PropertyBean dform, HttpServletRequest request, ModelMap model) {
		String message = "";
		String cid = sqlId((String) request.getSession().getAttribute("cid"));
		// sqlc selects every class that shares the current class's c_pid, including the current
		// class, so a property name must be unique across all those sibling classes.
		String sqlc = "(select id from tot_e_class where c_pid=(select c_pid from tot_e_class where id="+cid+"))";
		// 新增
		if (dform.getId() == null || dform.getId().equals("")) {
			// A blank or missing id means a new property, and any existing row with this name in
			// the sibling classes blocks it.
			int crs = sjt.queryForInt("select count(*) a from tot_e_property where p_name=? "
					+ " and p_cid in "+sqlc, dform.getP_name());
			if(crs == 0){
				udao.save("tot_e_property", dform);
				message = "新增成功!";
			}else{
				message = "属性名重复,编辑失败!";
			}
			
		}// 编辑
		else {
			// For an edit the row's own id is excluded, so keeping the same name passes; renaming
			// to a name a sibling class already uses gives a count of 1 and the save is refused.
			int crs = sjt.queryForInt("select count(*) a from tot_e_property where p_name=? "
					+ " and p_cid in "+sqlc+" and id<>"+sqlId(dform.getId()), dform.getP_name());
			if(crs == 0){
				udao.save("tot_e_property", dform);
				message = "修改成功!";
			}else{
				message = "属性名重复,编辑失败!";
			}
		}

		// The message goes into the model, and the handler then redirects to indexrep, which
		// reloads the list using the session cid.
		model.addAttribute("message", message);

		String url = "redirect:/module/entity/e_property/indexrep.ehtm";

		return url;
	}

	@RequestMapping(value = "/module/entity/e_property/save.ehtm")
	public String save(@ModelAttribute("dform")
	PropertyBean dform, HttpServletRequest request, ModelMap model) {
		String message = "";
		// Applies the same duplicate-name rule as saverep; only the redirect target, index,
		// differs.
		String cid = sqlId((String) request.getSession().getAttribute("cid"));
		String sqlc = "(select id from tot_e_class where c_pid=(select c_pid from tot_e_class where id="+cid+"))";
		// 新增
		if (dform.getId() == null || dform.getId().equals("")) {
			int crs = sjt.queryForInt("select count(*) a from tot_e_property where p_name=? "
					+ " and p_cid in "+sqlc, dform.getP_name());
			if(crs == 0){
				udao.save("tot_e_property", dform);
				message = "新增成功!";
			}else{
				message = "属性名重复,编辑失败!";
			}
			
		}// 编辑
		else {
			int crs = sjt.queryForInt("select count(*) a from tot_e_property where p_name=? "
					+ " and p_cid in "+sqlc+" and id<>"+sqlId(dform.getId()), dform.getP_name());
			if(crs == 0){
				udao.save("tot_e_property", dform);
				message = "修改成功!";
			}else{
				message = "属性名重复,编辑失败!";
			}
		}

		model.addAttribute("message", message);

		String url = "redirect:/module/entity/e_property/index.ehtm";

		return url;
	}

	@RequestMapping(value = "/module/entity/e_property/delete.ehtm")
	public String delete(@RequestParam("id")
	int id, HttpServletRequest request) {
		// Spring binds id as an int, so a non-numeric id fails before udao.delByID is reached.
		udao.delByID("tot_e_property", "id", id);
		String message = "删除成功!";
		request.setAttribute("message", message);

		String url = "redirect:/module/entity/e_property/index.ehtm";

		return url;
	}

	@RequestMapping(value = "/module/entity/e_property/detail.ehtm")
	public String detail(HttpServletRequest request) {
		try {
			// detail and basedetail run the same lookup and differ only in the view they render;
			// if the lookup fails, dform is left unset.
			String sql = "select * from tot_e_property where id="
					+ sqlId(request.getParameter("id"));
			PropertyBean rs = (PropertyBean) udao.getBeanBySql(sql,
					PropertyBean.class);
			request.setAttribute("dform", rs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "detail";
	}
	
	@RequestMapping(value = "/module/entity/e_property/basedetail.ehtm")
	public String basedetail(HttpServletRequest request) {
		try {
			String sql = "select * from tot_e_property where id="+ sqlId(request.getParameter("id"));
			PropertyBean rs = (PropertyBean) udao.getBeanBySql(sql,PropertyBean.class);
			request.setAttribute("dform", rs);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "basedetail";
	}

	/**
	 * Lists the class's properties with the type name from tot_e_p_type in place of the type id;
	 * with no cid in the session the condition reads p_cid=null, which matches no rows.
	 */
	public String getQueryString(HttpServletRequest request) {
		return "SELECT p.id,p.p_iskey,p.p_position,p.p_name,t.name p_type,p.p_pc,"
				+ "p.p_label FROM tot_e_property p,tot_e_p_type t where p.p_type=t.id and p.p_cid="
				+ sqlId(( String) request.getSession().getAttribute("cid"));
	}

	/**
	 * Normalises an id before concatenation: "  12 " becomes "12", null stays null, and any text
	 * that is not a whole number throws NumberFormatException.
	 */
	private static String sqlId(Object value) {
		return value == null ? null : String.valueOf(Long.parseLong(value.toString().trim()));
	}

	/**
	 * Doubles single quotes so the value fits inside a quoted SQL literal: O'Neil becomes O''Neil;
	 * null is returned as null.
	 */
	private static String sqlText(Object value) {
		return value == null ? null : value.toString().replace("'", "''");
	}
	@RequestMapping(value = "/module/entity/e_property/testPropetry.ehtm")
	public String testPropetry(HttpServletRequest request){
		// Puts HTML built by entityDaoImpl.getHtmlByClassID, called with fixed arguments, into
		// formHtmlStr for the test view.
		request.setAttribute("formHtmlStr",entityDaoImpl.getHtmlByClassID("27","1"));
		return baseurl+"test";
		}


}
