/*
 * Handles create, edit, view, delete and listing of department notes through IDeptNote. New and
 * edit share the newDeptNote form, and view uses viewDeptNote. Save and remove redirect to the
 * list, so a browser refresh reloads the list rather than repeating the post. Notes are fetched by
 * dp_id, and the DAO receives the request to load attachments before a form or view renders.
 */
package com.tordazo.action.service.worktable;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.worktable.DeptNoteBean;
import com.tordazo.cdao.worktable.IDeptNote;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class DeptNoteController {

	private final String baseurl = "/module/service/worktable/";
	
	@Autowired
	private IDeptNote deptNoteImpl;
	
	@Autowired
	private IUtilsDao udao;
	
	
	@RequestMapping(baseurl + "newDeptNote.ehtm")
	public String newDeptNote(HttpServletRequest request, ModelMap modelMap) {
		
		DeptNoteBean deptNoteBean = new DeptNoteBean();
		// A new note is prefilled with the current time and the fixed publisher text "admin", not
		// the logged-in user.
		deptNoteBean.setPublish_datetime(DateTs.currDateTime());
		deptNoteBean.setPublisher("admin");
		modelMap.addAttribute("deptNote", deptNoteBean);
		deptNoteImpl.getAttachment(request);

		return baseurl + "newDeptNote";
	}
	
	@RequestMapping(baseurl + "editDeptNote.ehtm")
	public String editDeptNote(HttpServletRequest request, ModelMap modelMap) {
		String dp_idString = request.getParameter("dp_id");
		
		DeptNoteBean deptNoteBean = new DeptNoteBean();
		// Lookup by example: only dp_id is set, and the bean the DAO returns replaces this one in
		// the model. Edit differs from new only in that fields are filled from the stored note.
		deptNoteBean.setDp_id(dp_idString);
		deptNoteBean = deptNoteImpl.getDeptNoteBeanByProperty(deptNoteBean);
		deptNoteImpl.getAttachment(request);
		modelMap.addAttribute("deptNote", deptNoteBean);
		
		return baseurl + "newDeptNote";
	}
	
	@RequestMapping(baseurl + "viewDeptNote.ehtm")
	public String viewDeptNote(HttpServletRequest request, ModelMap modelMap) {
		String dp_idString = request.getParameter("dp_id");
		
		DeptNoteBean deptNoteBean = new DeptNoteBean();
		deptNoteBean.setDp_id(dp_idString);
		deptNoteBean = deptNoteImpl.getDeptNoteBeanByProperty(deptNoteBean);
		deptNoteImpl.getAttachment(request);
		modelMap.addAttribute("deptNote", deptNoteBean);
		
		return baseurl + "viewDeptNote";
	}
	
	@RequestMapping(baseurl + "removeDeptNote.ehtm")
	public String removeDeptNote(@ModelAttribute("deptNote")DeptNoteBean deptNoteBean, 
			HttpServletRequest request, ModelMap modelMap) {
		
		String dp_idString = request.getParameter("dp_id");
		// dp_id comes from the raw parameter, not from the bound deptNote bean.
		deptNoteImpl.removeDeptNote(dp_idString);
		
		return "redirect:" + baseurl + "listDeptNotes.ehtm";
	}
	
	@RequestMapping(baseurl + "listDeptNotes.ehtm")
	public String getDeptNoteList(@ModelAttribute("deptNote") DeptNoteBean deptNoteBean, 
			HttpServletRequest request, ModelMap modelMap) {
		String type = request.getParameter("type");
		UserBean userBean = udao.getUserInfo(request);
		userBean.getDept_id();
		
		// The bound bean carries the filter fields into the DAO and goes back into the model so
		// the search form keeps its values. type is only echoed to the view.
		List deptNoteList = deptNoteImpl.getDeptNoteList(deptNoteBean, request);
		request.setAttribute("deptNoteList", deptNoteList);
		modelMap.addAttribute("deptNote", deptNoteBean);
		request.setAttribute("type", type);
		
		return baseurl+"deptnoteslist";
	}
	
	
	@RequestMapping(baseurl+"saveDeptNote.ehtm")
	public String saveDeptNote(@ModelAttribute("deptNote")DeptNoteBean deptNoteBean, 
			HttpServletRequest request, ModelMap modelMap)  {
		// The bean is bound from the shared new/edit form; whether it inserts or updates is left
		// to saveDeptNote.
		deptNoteImpl.saveDeptNote(deptNoteBean);
		return "redirect:" + baseurl + "listDeptNotes.ehtm";
	}
	
}
