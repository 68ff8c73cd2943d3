/*
 * Spring MVC handlers under /module/wjdc/question/ for listing, editing, saving and deleting
 * questionnaire questions and their groups. Each handler builds SQL, loads beans through udao,
 * puts them on the request or model (the form bean always as "dform"), and returns a JSP path
 * under baseurl. The selected group is kept in the session attribute "group_id": list and select
 * store it, and add and group_delete read it back through getGroup_id. Save and delete handlers
 * call the list handlers directly instead of redirecting, so the same request renders the
 * refreshed list.
 */
package com.tordazo.action.wjdc;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.wjdc.AnswerBean;
import com.tordazo.bean.wjdc.GroupBean;
import com.tordazo.bean.wjdc.QuestionBean;
import com.tordazo.cdao.wjdc.IWjdcDao;
import com.tordazo.dao.IUtilsDao;

import java.util.List;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class QuestionController {
	private Class c = SelectCodeBean.class;
	/**
	 * Prefix shared by every request mapping and every returned view name, so URLs and JSP paths
	 * stay in step.
	 */
	private final String baseurl = "/module/wjdc/question/";
	@Autowired
	private IUtilsDao udao;

	@Autowired
	private IWjdcDao wjdcDaoImpl;

	@SuppressWarnings("unused")
	private final Log logger = LogFactory.getLog(getClass());

	@RequestMapping(baseurl + "index.ehtm")
	public String index(HttpServletRequest request) {
		return baseurl + "index";
	}

	@RequestMapping(baseurl + "tree.ehtm")
	public String tree(HttpServletRequest request) {
		try {
			// Loads every group for the tree view; a query failure is only printed and the view
			// still renders, without "group_list".
			String sql = "select distinct * from qut_wj_question_group";
			List list = udao.getListBySql(sql, GroupBean.class);
			request.setAttribute("group_list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "tree";
	}

	@RequestMapping(baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// A group_id parameter replaces the session value, so later requests without the
			// parameter, including delete's call to list, keep showing the last chosen group.
			if (request.getParameter("group_id") != null)
				request.getSession().setAttribute("group_id", request.getParameter("group_id"));
			String group_id = (String) request.getSession().getAttribute("group_id");
			// group_id comes from the request; only a number may reach the SQL
			if (group_id != null && !group_id.matches("-?\\d+"))
				group_id = null;
			// A missing or rejected id gives "group_id=null", which matches no row in SQL, so the
			// page is empty instead of showing all questions.
			String sql = "SELECT * FROM qut_wj_question where group_id=" + group_id;
			// Pages through the result by question_id via the PageBean tied to this request; how
			// it is exposed to the view is left to udao.
			udao.addListToPage(page, sql, QuestionBean.class, "question_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "list";
	}

	@RequestMapping(baseurl + "select.ehtm")
	public String select(HttpServletRequest request) {
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// Same session-backed group selection as list, rendered with the select view.
			if (request.getParameter("group_id") != null)
				request.getSession().setAttribute("group_id", request.getParameter("group_id"));
			String group_id = (String) request.getSession().getAttribute("group_id");
			// group_id comes from the request; only a number may reach the SQL
			if (group_id != null && !group_id.matches("-?\\d+"))
				group_id = null;
			String sql = "SELECT * FROM qut_wj_question where group_id=" + group_id;
			udao.addListToPage(page, sql, QuestionBean.class, "question_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "select";
	}

	@RequestMapping(baseurl + "group_list.ehtm")
	public String group_list(HttpServletRequest request) {
		PageBean page = new PageBean();
		page.setRequest(request);
		try {

			String sql = "SELECT * FROM qut_wj_question_group";
			udao.addListToPage(page, sql, GroupBean.class, "group_id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "group_list";
	}

	@RequestMapping(baseurl + "group_add.ehtm")
	public String group_add(HttpServletRequest request, ModelMap model) {
		GroupBean cf = new GroupBean();
		model.addAttribute("dform", cf);
		return baseurl + "group_edit";
	}

	@RequestMapping(baseurl + "add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {
		setSelect(request);
		QuestionBean cf = new QuestionBean();
		// Pre-fills the new question with the current group (request parameter first, then
		// session) and the paper id that ShowPaperController.start stores in the session as
		// "sj_id".
		cf.setGroup_id(getGroup_id(request));
		cf.setSj_id(getSj_id(request));
		// New questions default to the single-choice type.
		cf.setQuestion_type("单选");
		model.addAttribute("dform", cf);
		return baseurl + "edit";
	}

	@RequestMapping(baseurl + "group_edit.ehtm")
	public String group_edit(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) {
		GroupBean cf = null;
		try {
			String sql = "SELECT * FROM qut_wj_question_group where group_id=" + id;
			cf = (GroupBean) udao.getBeanBySql(sql, GroupBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", cf);
		return baseurl + "group_edit";
	}

	@RequestMapping(baseurl + "edit.ehtm")
	public String edit(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) {
		setSelect(request);
		QuestionBean cf = null;
		try {
			// Answers are ordered by answer_sign so the form lists the options in their labelled
			// order.
			String sql = "select answer_id, answer_sign, answer_name, question_id from qut_wj_answer where question_id=" + id
					+ " order by answer_sign";
			List list = udao.getListBySql(sql, AnswerBean.class);
			request.setAttribute("answers", list);
			// group_id is read into sj_id and then copied back into group_id, so the edit form
			// gets the group in both fields.
			sql = "SELECT question_id, question_title, question_type, group_id as sj_id, remark FROM qut_wj_question where question_id=" + id;
			cf = (QuestionBean) udao.getBeanBySql(sql, QuestionBean.class);
			cf.setGroup_id(cf.getSj_id());
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", cf);
		return baseurl + "edit";
	}

	@RequestMapping(baseurl + "detail.ehtm")
	public String detail(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) {
		setSelect(request);
		QuestionBean cf = null;
		try {
			String sql = "select * from qut_wj_answer where question_id=" + id;
			List list = udao.getListBySql(sql, AnswerBean.class);
			request.setAttribute("answers", list);
			sql = "SELECT * FROM qut_wj_question where question_id=" + id;
			cf = (QuestionBean) udao.getBeanBySql(sql, QuestionBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", cf);
		return baseurl + "detail";
	}

	@RequestMapping(baseurl + "save.ehtm")
	public String save(@ModelAttribute("dform") QuestionBean dform, HttpServletRequest request) {
		// Inserts or updates the question row and returns its id; saveAnswer needs that id to
		// store the answer rows posted with the same request, so the order matters.
		int question_id = udao.save("qut_wj_question", dform, "question_id");
		wjdcDaoImpl.saveAnswer(request, question_id);
		request.setAttribute("result", "保存成功！");
		return baseurl + "result";
	}

	@RequestMapping(baseurl + "group_save.ehtm")
	public String group_save(@ModelAttribute("dform") GroupBean dform, HttpServletRequest request) {
		udao.save("qut_wj_question_group", dform, "group_id");
		// Sets sign to "0" before the group list is rendered by the call below.
		request.setAttribute("sign", "0");
		return group_list(request);
	}

	@RequestMapping(baseurl + "delete.ehtm")
	public String delete(@RequestParam("id") int id, HttpServletRequest request) {
		udao.delByID("qut_wj_question", "question_id", id);
		// Re-renders the list with the group held in the session.
		return list(request);
	}

	@RequestMapping(baseurl + "group_delete.ehtm")
	public String group_delete(HttpServletRequest request) {
		String group_id = getGroup_id(request);
		// If neither the parameter nor the session holds a group id, parseInt throws
		// NumberFormatException and nothing is deleted.
		udao.delByID("qut_wj_question_group", "group_id", Integer.parseInt(group_id));
		request.setAttribute("sign", "0");
		return group_list(request);
	}

	public String getGroup_id(HttpServletRequest request) {
		// The request parameter wins; the session value is the fallback.
		return request.getParameter("group_id") == null ? (String) request.getSession().getAttribute("group_id") : request.getParameter(
				"group_id");
	}

	public String getSj_id(HttpServletRequest request) {
		// Null until ShowPaperController.start has run in this session.
		return (String) request.getSession().getAttribute("sj_id");
	}

	public void setSelect(HttpServletRequest request) {
		// Loads the option codes under type "226" for the question forms as "optioncode"; used by
		// add, edit and detail.
		TreeMap<String, String> tree = udao.getTypeByECode("226", false);
		request.setAttribute("optioncode", tree);
	}
}
