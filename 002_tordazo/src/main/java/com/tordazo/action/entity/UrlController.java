/*
 * Manages entries of tot_e_url that sit under a parent entry whose id is stored in the session as
 * "class_id". list stores the current parent, shows the parent row as "abc" and pages its
 * children. add and edit fill the "dform" bean. save and delete also keep an author record of type
 * "5" in step with the row. Both then call list directly with a "refresh" flag. save11 only logs
 * and redirects to an external site.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.entity.UrlBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class UrlController {
	private final String baseurl = "/module/entity/e_url/";
	private Class beanClass = UrlBean.class;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private AuthorDao authorDaoImp;
	
	@RequestMapping(baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		// Only a GET with an integer id, such as "12" or "-3", changes the current parent. The
		// POSTs from save and delete keep the stored class_id.
		if (request.getMethod().equals("GET") && request.getParameter("id") != null && request.getParameter("id").trim().matches("-?\\d+")) {			
			request.getSession().setAttribute("class_id", request.getParameter("id"));
		}
		try {
			// With no class_id in the session the query ends in "id=null" and fails. That failure
			// is caught and printed.
			request.setAttribute("abc", udao.getBeanBySql("select * from tot_e_url where id="+(String) request.getSession().getAttribute("class_id") ,UrlBean.class));
		} catch (Exception e1) {			
			e1.printStackTrace();
		}
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSql(request), beanClass, "(temp2+0)", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "list";
	}
	
	@RequestMapping(baseurl + "add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {
		UrlBean bean = new UrlBean();		
		// New entries start with temp2 "0", which is the first value in the list ordering.
		bean.setTemp2("0");	
		bean.setP_id((String)request.getSession().getAttribute("class_id"));
		model.addAttribute("dform", bean);
		return baseurl + "edit";
	}
	
	@RequestMapping(baseurl + "edit.ehtm")
	public String edit(@RequestParam("id") int id, ModelMap model) {
		try {
			model.addAttribute("dform", udao.getBeanBySql("select * from tot_e_url where id=" + id, beanClass));
		} catch (Exception e) {			
			e.printStackTrace();
		}
		return baseurl + "edit";
	}
	
	@RequestMapping(baseurl + "save.ehtm")
	public String save(@ModelAttribute("dform") UrlBean dform, HttpServletRequest request) {
		// The node id returned by save is used to look up the existing author row id. It then goes
		// to addAuthor with the parent, the name and temp2 as state.
		int node_id = udao.save("tot_e_url", dform);
		String stateString=dform.getTemp2();
		String idString=authorDaoImp.getPropertyValueByID("node_id", String.valueOf(node_id),"id");
		authorDaoImp.addAuthor(idString, String.valueOf(node_id), dform.getP_id(),dform.getName(), "5", stateString);
		request.setAttribute("refresh", "1");
		// list is called in place of a redirect so that the "refresh" attribute reaches the view.
		return list(request);
	}
	
	@RequestMapping(baseurl + "delete.ehtm")
	public String delete(HttpServletRequest request) {
		// The "did" parameter is bound as a query argument here.
		sjt.update("delete from tot_e_url where id=?", request.getParameter("did"));
		authorDaoImp.deleteAuthor(request.getParameter("did"), "5");
		request.setAttribute("refresh", "1");
		return list(request);
	}
	
	public String getSql(HttpServletRequest request) {					
		// Adding 0 makes text columns sort as numbers, so a px of "10" comes after "9".
		return "select * from tot_e_url where p_id=" + (String)request.getSession().getAttribute("class_id") + " order by (temp2+0),(px+0),id ";
	}
	
	@RequestMapping(baseurl + "save11.ehtm")
	public String save11(HttpServletRequest request) {
		// Only logs a marker and redirects the browser off-site. Nothing is saved.
		System.out.println("sssssss");
		return "redirect:http://www.baidu.com";
	}

}
