/*
 * Maintains the entries of one code group in tot_e_code, with the group chosen by a class_id that
 * the list handlers copy from the id parameter into the session. add reads class_id back to set
 * p_id and the next pc. getSql lists the group's entries with sign=1, ordered by pc, and save and
 * delete reload that list after writing. Inserts, updates, deletes and count checks go through
 * SimpleJdbcTemplate, while list and single-row loads go through udao. Names must be unique within
 * a group, ignoring surrounding spaces; save reports a clash by showing the add or edit form again
 * with a reg1 message.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.dao.IUtilsDao;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

/**
 * @title  系统代码信息
 */

@Controller
public class SelectCodeController {

    /**
     * Row type udao uses to map tot_e_code results.
     */
    private Class c = SelectCodeBean.class;

    private final String baseurl = "/module/entity/selectcode/";

	@Autowired
	private IUtilsDao udao;

	private final Log logger = LogFactory.getLog(getClass());

	@Autowired
	private SimpleJdbcTemplate sjt;

	@RequestMapping(value = "/module/entity/selectcode/list.ehtm")
	public String list(HttpServletRequest request) throws Exception {

		String updatetype = request.getParameter("updatetype");
		request.setAttribute("updatetype", updatetype);
		String fc = request.getParameter("fc");
		// class_id is replaced only when id is given, so paging or returning without id keeps the
		// current group.
		if (request.getParameter("id") != null) {
			request.getSession().setAttribute("class_id", request.getParameter("id"));
		}

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSql(request), c, "pc", false);
		} catch (Exception e) {
			// Errors are rethrown here, whereas list_wttype only prints them.
			throw e;
		}
		// isFlag=sms selects the smsList view and returns before fc is set.
		String isFlag = request.getParameter("isFlag");
		if(isFlag != null && "sms".equals(isFlag)){
			return "/module/entity/selectcode/smsList";
		}
		request.setAttribute("fc", fc);
		return "/module/entity/selectcode/list";
	}
	@RequestMapping(value = "/module/entity/selectcode/list_xszt.ehtm")
	public String list_xszt(HttpServletRequest request) throws Exception {

		String updatetype = request.getParameter("updatetype");
		request.setAttribute("updatetype", updatetype);	
		if (request.getParameter("id") != null) {
			request.getSession().setAttribute("class_id", request.getParameter("id"));
		}

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSql(request), c, "pc", false);
		} catch (Exception e) {
			throw e;
		}
		return  "/module/entity/selectcode/list_xszt";
	}

	@RequestMapping(value = "/module/entity/selectcode/add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {
		SelectCodeBean cf=new SelectCodeBean();
		int rs=0;
		// The next pc uses each database's own null handling: with pc values 1 and 3, max+1 gives
		// 4, and an empty group gives 0; for any other database type rs stays 0.
		if("ORACLE".equalsIgnoreCase(udao.getDBTYPE())){
			rs = sjt.queryForInt("select nvl(max(pc)+1,0) a from tot_e_code where p_id=?",
					(( String) request.getSession().getAttribute("class_id")));
		}else if("MYSQL".equalsIgnoreCase(udao.getDBTYPE())){
			rs = sjt.queryForInt("select ifnull(max(pc)+1,0) a from tot_e_code where p_id=?",
					(( String) request.getSession().getAttribute("class_id")));
			
		}
  	  	cf.setPc(rs);
  	  	// class_id must be in the session and numeric here, or Integer.parseInt throws.
  	  	cf.setP_id(Integer.parseInt(( String) request.getSession().getAttribute("class_id")));
  	  	cf.setSign(request.getParameter("sign"));
		//系统代码编辑界面是否显示上移、下移按钮
		model.addAttribute("dform",cf);
		String edit=request.getParameter("edit");
		request.setAttribute("edit", edit);
		String fc = request.getParameter("fc");
		request.setAttribute("fc", fc);
		return baseurl + "edit";
	}

	@RequestMapping(value = "/module/entity/selectcode/edit.ehtm")
	public String edit(@RequestParam("id")
			int  id, ModelMap model,HttpServletRequest request) {
		try {
			// id is bound as an int, so the concatenated SQL holds only a plain number; if loading
			// fails, dform is simply absent.
			model.addAttribute("dform", udao.getBeanBySql(
					"select * from tot_e_code where id="+id, c));
		} catch (Exception e) {
			e.printStackTrace();
		}
		String edit=request.getParameter("edit");
		request.setAttribute("edit", edit);
		request.setAttribute("idreg",Integer.toString(id));
		String fc = request.getParameter("fc");
		request.setAttribute("fc", fc);
		return baseurl + "edit";
	}
	
	
    @RequestMapping(value = "/module/entity/selectcode/save.ehtm")
    public String save(@ModelAttribute("dform") SelectCodeBean dform,
            HttpServletRequest request, ModelMap model) {
		// p_id is kept for the redirect after saving; an id of 0 marks a new entry.
		int p_id = dform.getP_id();
		int id = dform.getId();
		dform.getValue();
		String namestr = dform.getName();
    	String nameCountSql="select count(*) from tot_e_code "+ 
		" where p_id=? and trim(name)=trim(?)";
		String editCountSql = nameCountSql+" and id<>?";
    	// Both counts run before branching. namesum, over the whole group, applies to inserts;
    	// editsum, which excludes the record's own id, applies to updates. Both the stored and the
    	// submitted name are trimmed for the comparison.
    	int namesum = sjt.queryForInt(nameCountSql, p_id, namestr);
        int editsum = sjt.queryForInt(editCountSql, p_id, namestr, id);

		// sign is passed back to whichever view is rendered.
		request.setAttribute("sign",request.getParameter("sign"));
    	if (dform.getId() == 0) {
			if(namesum>0 ){
				request.setAttribute("reg1", "名称不能重复，添加失败！");
				// On a clash the form is rebuilt through add, which creates a fresh bean with pc
				// and p_id from the session instead of keeping the submitted values.
				return add(request, model);
			}
			// The new id is obtained from udao.getNextValueByName and written explicitly in the
			// insert.
			int seqid = udao.getNextValueByName("tot_e_code");
			System.out.println("seqid:"+seqid);
			sjt
					.update(
							"INSERT INTO tot_e_code (id,name,description,sign,p_id,pc,value) VALUES (?,?,?,?,?,?,?)",
							seqid, 
							dform.getName(), 
							dform.getDescription(),
							dform.getSign(),
							dform.getP_id(),
							dform.getPc(),
 							dform.getValue()
							);

		} else {
			// idreg is set before the check, so the edit view shown on a clash still has the
			// record id.
			request.setAttribute("idreg",Integer.toString(id));
			if(editsum>0 ){
				request.setAttribute("reg1", "名称不能重复，添加失败！");
				return edit(id, model, request);
			}
	   		// An update changes only name, description, pc and value; sign and p_id keep their
	   		// stored values.
	   		sjt.update("update tot_e_code set "
	   				+"name=?,"//1
					+"description=?,"//2
					+"pc=?,"//3
					+"value=? where id=?",//4
					dform.getName(),
					dform.getDescription(),
					dform.getPc(),
 					dform.getValue(),
					dform.getId()
					);		
		}	
		// The list is reloaded after the write so the list view reflects the change.
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSql(request), c, "pc",false);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
		String edit=request.getParameter("edit");
		String fc = request.getParameter("fc");
		request.setAttribute("fc", fc);
		// edit=1 redirects to list_xszt with this entry's p_id, which also resets class_id in the
		// session; otherwise the list view is rendered directly with the reloaded page.
		if(edit!=null && "1".equals(edit)){
			return "redirect:/module/entity/selectcode/list_xszt.ehtm?id="+p_id+"&sign=0&updatetype=0";
		}else{
			return "/module/entity/selectcode/list";
		}
    }

	@RequestMapping(value = "/module/entity/selectcode/delete.ehtm")
	public String delete(HttpServletRequest request) {
		// The id parameter is bound as a string; the group used for the redirect comes from the
		// separate p_id parameter, not from the deleted row.
		sjt
				.update("delete from tot_e_code where id=?",
						request.getParameter("id"));
		request.setAttribute("sign",request.getParameter("sign"));
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSql(request), c, "pc", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		String edit=request.getParameter("edit");
		request.setAttribute("edit", edit);
		String fc = request.getParameter("fc");
		request.setAttribute("fc", fc);
		
		if(edit!=null && "1".equals(edit)){
			return "redirect:/module/entity/selectcode/list_xszt.ehtm?id="+request.getParameter("p_id")+"&sign=0&updatetype=0";
		}else{
			return "/module/entity/selectcode/list";
		}
	}
	
	@RequestMapping(value = "/module/entity/selectcode/list_ywtype.ehtm")
	public String list_ywtype(HttpServletRequest request) throws Exception {

		String updatetype = request.getParameter("updatetype");
		request.setAttribute("updatetype", updatetype);
		if (request.getParameter("id") != null) {
			request.getSession().setAttribute("class_id", request.getParameter("id"));
		}

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSql(request), c, "pc", false);
		} catch (Exception e) {
			throw e;
		}
		return "/module/entity/selectcode/list_ywtype";
	}
	
	@RequestMapping(value = "/module/entity/selectcode/list_wttype.ehtm")
	public String list_wttype(HttpServletRequest request) throws Exception {

		String updatetype = request.getParameter("updatetype");
		request.setAttribute("updatetype", updatetype);
		if (request.getParameter("id") != null) {
			request.getSession().setAttribute("class_id", request.getParameter("id"));
		}

		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			udao.addListToPage(page, getSql(request), c, "pc", false);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return "/module/entity/selectcode/list_wttype";
	}
	

	/**
	 * Only entries with sign=1 are listed; a missing class_id gives p_id=null, which matches no
	 * rows, and a non-numeric one makes sqlId throw.
	 */
	public String getSql(HttpServletRequest request) {
		return "select * from tot_e_code where p_id="
				+ sqlId(( String) request.getSession().getAttribute("class_id"))+" and sign=1 order by pc";
	}

	/**
	 * Trims the text, parses it as a long and returns its digits; null stays null and non-numeric
	 * text throws NumberFormatException.
	 */
	private static String sqlId(String value) {
		return value == null ? null : String.valueOf(Long.parseLong(value.trim()));
	}
	
	
	
	/**
	 * @param sjt the sjt to set
	 */
	public void setSjt(SimpleJdbcTemplate sjt) {
		this.sjt = sjt;
	}

	/**
	 * @return the sjt
	 */
	public SimpleJdbcTemplate getSjt() {
		return sjt;
	}

	/**
	 * @return the udao
	 */
	public IUtilsDao getUdao() {
		return udao;
	}
	

}
