/*
 * Spring MVC controller for the TOT_E_TELEBOOK phone book: it lists, creates, edits, saves,
 * deletes and shows entries, and builds the left-hand group menu. Each handler reads the group id
 * from the session, and isPublic decides access by checking whether that group is a tot_e_code row
 * under p_id 1048. Entries in a public group are visible to all users. Entries in any other group
 * are limited to their creator. Edit, save, delete and detail first load the stored row by id and
 * redirect to the index when isOthersPrivate matches it.
 */
package com.tordazo.action.entity;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.entity.TeleBean;
import com.tordazo.bean.entity.UrlBean;
import com.tordazo.cdao.entity.IEntityDao;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.RequestUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class TeleController {
	/**
	 * Every request mapping and view name is built from this prefix; for example, index returns
	 * the view "/module/entity/e_tele/index".
	 */
	private final String baseurl = "/module/entity/e_tele/";
	@Autowired
	private IUtilsDao udao;		
	@Autowired
	private IEntityDao endao;
	private Class beanClass = TeleBean.class;
	
	@RequestMapping(baseurl + "index.ehtm")
	public String index(HttpServletRequest request) {
		String returl = baseurl + "index";
		String group_id = RequestUtil.getSessionString(request, "group_id");
		String sql = "";
		String tag = request.getParameter("tag");
		request.setAttribute("tag", tag);
		// The session's group decides which list filter applies below.
		boolean isPub = isPublic(group_id);
		try {
			if(isPub){
				sql = "select * from TOT_E_TELEBOOK where group_id=" + group_id;	
			}else{
				// For a non-public group, only the rows whose create_person equals the current
				// user's name are listed.
				sql = "select * from TOT_E_TELEBOOK where group_id=" + group_id + " and create_person='" + udao.getUserInfo(request).getUser_name() + "'";
			}									
			PageBean page = new PageBean();
			// The PageBean is given the request first, then addListToPage fills it with the rows
			// of sql mapped to TeleBean.
			page.setRequest(request);
			udao.addListToPage(page, sql, beanClass, "id", false);				
		} catch (Exception e) {
			e.printStackTrace();
		}		
		return returl;
	}
	@RequestMapping(baseurl + "add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {	
		String group_id = RequestUtil.getSessionString(request, "group_id");
		boolean isPub = isPublic(group_id);		
		// The edit view receives whether the session group is public.
		request.setAttribute("ispub", isPub);
		TeleBean teleBean = new TeleBean();		
		teleBean.setGroup_id(group_id);
		// A new entry is prefilled with the session group and the current user, so later
		// isOthersPrivate checks compare against this creator.
		teleBean.setCreate_person(udao.getUserInfo(request).getUser_name());	
		model.addAttribute("dform", teleBean);
		return baseurl + "edit";
	}	
	@RequestMapping(baseurl + "edit.ehtm")
	public String edit(HttpServletRequest request, ModelMap model) {
		String group_id = RequestUtil.getSessionString(request, "group_id");
		boolean isPub = isPublic(group_id);
		request.setAttribute("ispub", isPub);
		TeleBean bean = null;
		try {
			// Long.parseLong throws on a missing or non-numeric id; the exception is caught and
			// the edit view is returned without a dform attribute.
			bean = (TeleBean) udao.getBeanBySql("select * from TOT_E_TELEBOOK where id=" + Long.parseLong(request.getParameter("id").trim()), beanClass);												
			if (isOthersPrivate(bean, request)) {
				return "redirect:" + baseurl + "index.ehtm";
			}
			model.addAttribute("dform", bean);			
		} catch (Exception e) {	
			e.printStackTrace();
		}				
		return baseurl + "edit";
	}
	@RequestMapping(baseurl + "save.ehtm")
	public String save(@ModelAttribute("dform") TeleBean dform, BindingResult result, HttpServletRequest request) {				
		// On binding errors the user is sent back to the form instead of saving.
		if (result.hasErrors()) {
			return baseurl + "edit";
		}
		String id = request.getParameter("id");
		// Only updates carry an id, so only they are checked, and the check uses the stored row's
		// group and creator rather than the submitted form's.
		if (id != null && id.trim().length() > 0) {
			TeleBean old = null;
			try {
				// If this lookup throws, old stays null, isOthersPrivate returns false and the
				// save still runs.
				old = (TeleBean) udao.getBeanBySql("select * from TOT_E_TELEBOOK where id=" + Long.parseLong(id.trim()), beanClass);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (isOthersPrivate(old, request)) {
				return "redirect:" + baseurl + "index.ehtm";
			}
		}
		udao.save("TOT_E_TELEBOOK", dform);				
		return "redirect:" + baseurl + "index.ehtm";
	}
	@RequestMapping(baseurl + "delete.ehtm")
	public String delete(@RequestParam("id") int id, HttpServletRequest request) {
		TeleBean old = null;
		try {
			old = (TeleBean) udao.getBeanBySql("select * from TOT_E_TELEBOOK where id=" + id, beanClass);
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike save, a failed lookup here ends the request without deleting anything.
			return "redirect:" + baseurl + "index.ehtm";
		}
		if (isOthersPrivate(old, request)) {
			return "redirect:" + baseurl + "index.ehtm";
		}
		udao.delByID("TOT_E_TELEBOOK", "id", id);
		// Besides the phone book row, a related entity record keyed by the same id is deleted,
		// with "3" passed as the first argument.
		endao.deleteEntity("3",String.valueOf(id));
		request.setAttribute("message", "删除成功!");
		return "redirect:" + baseurl + "index.ehtm";
	}
	@RequestMapping(baseurl + "detail.ehtm")
	public String detail(HttpServletRequest request){
		try {
			String sql = "select * from TOT_E_TELEBOOK where id=" + Long.parseLong(request.getParameter("id").trim());
			TeleBean bean = (TeleBean)udao.getBeanBySql(sql, TeleBean.class);
			if (isOthersPrivate(bean, request)) {
				return "redirect:" + baseurl + "index.ehtm";
			}
			request.setAttribute("dform", bean);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "detail";
	}
	
	// an entry of a private group belongs only to its creator
	private boolean isOthersPrivate(TeleBean bean, HttpServletRequest request) {
		// A null bean yields false, so a missing row is not treated as another user's private
		// entry.
		return bean != null && !isPublic(bean.getGroup_id())
				&& !udao.getUserInfo(request).getUser_name().equals(bean.getCreate_person());
	}
	
	// a group is public when it is listed under code 1048
	public boolean isPublic(String group_id){
		// Any nonzero count makes the group public; for example, a count of 1 returns true and a
		// count of 0 returns false.
		int count = udao.queryFoInt("select count(*) from tot_e_code t where p_id=1048 and id='" + group_id + "'");
		if(count != 0){ 
			return true; 
		} else { 
			return false; 
		}
	}
	@RequestMapping(baseurl + "left.ehtm")
	public String left(HttpServletRequest request){
		try {  
			// The menu gets two lists: pubList holds the codes under p_id 1048 and priList the
			// codes under p_id 1049.
			List<UrlBean> pubList = udao.getListBySql("select * from tot_e_code t where p_id=1048", UrlBean.class);
			List<UrlBean> priList = udao.getListBySql("select * from tot_e_code t where p_id=1049", UrlBean.class);
			request.setAttribute("pubList", pubList);
			request.setAttribute("priList", priList);
			String tag = request.getParameter("tag");
			request.setAttribute("tag", tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "left";
	}
}
