/*
 * Serves the add, edit, save and delete pages for rows of tot_e_class. Both add and edit put a
 * ClassBean under the model name "dform" and render the same edit view, which posts that form back
 * to save. Save and delete both end on the success view. Rows are read and saved through IUtilsDao
 * and deleted directly with SimpleJdbcTemplate.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.entity.ClassBean;
import com.tordazo.dao.IUtilsDao;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * 班级
 */
@Controller
public class ClassController {

	private final String baseurl = "/module/entity/e_class/";
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**
	 * Row type passed to getBeanBySql, so the selected row comes back mapped onto a ClassBean.
	 */
	private Class c = ClassBean.class;
	
	@RequestMapping(value = baseurl +"add.ehtm")
	public String add(@RequestParam("sign") String sign,HttpServletRequest request,
			ModelMap model){
		
		ClassBean bean = new ClassBean();
		// pid is read from the raw request rather than as a required @RequestParam, so a request
		// without it still opens the form and leaves c_pid null.
		bean.setC_pid(request.getParameter("pid"));
		bean.setC_sign(sign);
		model.addAttribute("dform", bean);
		return baseurl+"edit";
	}
	
	@RequestMapping(value = baseurl +"edit.ehtm")
	public String edit(@RequestParam("id") int id,@RequestParam("sign") String sign,
			ModelMap model){
		
		try{
			ClassBean bean = (ClassBean) udao.getBeanBySql("select * from tot_e_class where id="+id, c);
			// sign always comes from the current request and replaces whatever the loaded row
			// held.
			bean.setC_sign(sign);
			model.addAttribute("dform", bean);
		}catch(Exception e){
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	
		return baseurl+"edit";
	}
	
	@RequestMapping(value = baseurl +"save.ehtm")
	public String save(@ModelAttribute("dform") ClassBean dform,HttpServletRequest request){
		// The third argument names id as the key column given to IUtilsDao.save.
		udao.save("tot_e_class", dform, "id");
		return baseurl+"success";
	}
	
	@RequestMapping(value = baseurl +"delete.ehtm")
	public String delete(@RequestParam("id") int id){
		sjt.update("delete from tot_e_class where id="+id);
		return baseurl+"success";
	}
	
}
