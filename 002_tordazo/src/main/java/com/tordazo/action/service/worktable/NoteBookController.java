/*
 * Handles create, edit, view, delete and listing of notebook entries through INoteBookDao, keyed
 * by ntp_id. New and edit share the newNoteBook form. Save and remove redirect to listNoteBook, so
 * a refresh does not repeat the write. The list handler passes both the request and the bound
 * search bean to the DAO and returns the bean to the model so the form keeps its values.
 */
package com.tordazo.action.service.worktable;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.worktable.NoteBookBean;
import com.tordazo.cdao.worktable.INoteBookDao;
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
public class NoteBookController {
	
	private final String baseurl = "/module/service/worktable/";
	
	@Autowired
	private INoteBookDao noteBookDaoImpl;
	@Autowired
	private IUtilsDao udao;

	
	@RequestMapping(baseurl + "newNoteBook.ehtm")
	public String newNoteBook(@ModelAttribute("noteBookBean")NoteBookBean noteBookBean, 
			HttpServletRequest request, ModelMap modelMap) {
		
		UserBean userBean = udao.getUserInfo(request);
		// Any owner or time bound from request parameters is overwritten here with the logged-in
		// user's name and the current time.
		noteBookBean.setNt_ower(userBean.getUser_name());
		
		noteBookBean.setNt_datetime(DateTs.currDateTime());
		modelMap.addAttribute("noteBookBean", noteBookBean);
		return baseurl + "newNoteBook";
	}
	
	@RequestMapping(baseurl + "editNoteBook.ehtm")
	public String editNoteBook(HttpServletRequest request, ModelMap modelMap) {
		NoteBookBean noteBookBean = new NoteBookBean();
		String ntp_idString = request.getParameter("ntp_id");
		// Lookup by example: a bean with only ntp_id set is handed to the DAO.
		noteBookBean.setNtp_id(ntp_idString);
		
		NoteBookBean queriedNoteBookBean = noteBookDaoImpl.getNoteBookByProperty(noteBookBean);
		// The bean returned by the DAO goes into the model, not the probe built above, so the form
		// shows the stored values.
		modelMap.addAttribute("noteBookBean", queriedNoteBookBean);
		return baseurl + "newNoteBook";
	}
	
	@RequestMapping(baseurl + "viewNoteBook.ehtm")
	public String viewNoteBook(HttpServletRequest request, ModelMap modelMap) {
		NoteBookBean noteBookBean = new NoteBookBean();
		String ntp_idString = request.getParameter("ntp_id");
		noteBookBean.setNtp_id(ntp_idString);
		
		// Same lookup as edit; only the rendered view differs.
		NoteBookBean queriedNoteBookBean = noteBookDaoImpl.getNoteBookByProperty(noteBookBean);
		modelMap.addAttribute("noteBookBean", queriedNoteBookBean);
		return baseurl + "viewNoteBook";
	}
	
	@RequestMapping(baseurl + "saveNoteBook.ehtm")
	public String saveNoteBook(@ModelAttribute("noteBookBean")NoteBookBean noteBookBean, 
			HttpServletRequest request, ModelMap modelMap) {
		// The bean comes from the shared new/edit form; whether it inserts or updates is left to
		// saveNoteBook.
		noteBookDaoImpl.saveNoteBook(noteBookBean);
		return "redirect:" + baseurl + "listNoteBook.ehtm";
	}
	
	@RequestMapping(baseurl + "removeNoteBook.ehtm")
	public String removeNoteBook(HttpServletRequest request) {
		String ntp_idString = request.getParameter("ntp_id");
		NoteBookBean noteBookBean = new NoteBookBean();
		// Removal receives a bean carrying only ntp_id, mirroring the lookups above.
		noteBookBean.setNtp_id(ntp_idString);
		noteBookDaoImpl.removeNoteBook(noteBookBean);
		return "redirect:" + baseurl + "listNoteBook.ehtm";
	}
	
	@RequestMapping(baseurl + "listNoteBook.ehtm")
	public String getNoteBookList(@ModelAttribute("noteBookBean")NoteBookBean noteBookBean, 
			HttpServletRequest request, ModelMap modelMap) {
		
		// The request is passed along with the bound bean, so the DAO can read further parameters
		// besides the filter fields.
		List ntList = noteBookDaoImpl.getNoteBookList(request, noteBookBean);
		request.setAttribute("noteBookList", ntList);
		modelMap.addAttribute("noteBookBean", noteBookBean);
		return baseurl + "noteBookList";
	}
	
}
