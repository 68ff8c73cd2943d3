/*
 * Manages a two-level tree in pmt_operation: rows under parent "0" are labelled business entries,
 * and rows under any other parent are operations. The current parent is kept in the session
 * attribute "parent_id". list sets it from a numeric request parameter, and add, save, delete and
 * author read it back through getParent_id. Saving a new business entry also inserts a matching
 * node into pmt_author. Deleting a business entry removes its child operations, their role grants
 * and its tree node. save and delete end by calling list, so the response is the refreshed list.
 */
package com.tordazo.action.author;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.AuthorBean;
import com.tordazo.bean.author.OperationBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;

import java.util.List;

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

@Controller
public class OperationController {

	/**
	 * Prefix for every mapping and view name in this controller.
	 */
	private final String baseurl = "/module/author/operation/";
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private AuthorDao authordao;

	private final Log logger = LogFactory.getLog(getClass());

	@RequestMapping(value = baseurl + "index.ehtm")
	public String index(HttpServletRequest request) {
		return baseurl + "index";
	}

	@RequestMapping(value = baseurl + "tree.ehtm")
	public String tree(HttpServletRequest request) {
		try {
			StringBuilder requestMappingURL = new StringBuilder();
			// Only rows with sign 0 are loaded, and add sets that value for entries created under
			// parent "0".
			requestMappingURL.append("select * from pmt_operation where sign=0");
			List list = udao.getListBySql(requestMappingURL.toString(), OperationBean.class);
			request.setAttribute("opertion_list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "tree";
	}

	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		String parentId = request.getParameter("parent_id");
		// The session value is replaced only when a numeric parameter is sent. Otherwise the previous
		// parent stays in use.
		if (parentId != null && parentId.trim().matches("-?\\d+")) {
			// only numeric ids are kept, the value is later put into SQL
			request.getSession().setAttribute("parent_id", parentId.trim());
		}
		// 业务或操作
		String pid = getParent_id(request);
		// A missing parent_id counts as the operation
		// level.
		String str = "0".equals(pid) ? "业务" : "操作";
		// The level label is kept in the session instead of the request.
		request.getSession().setAttribute("operstr", str);
		try {
			PageBean page = new PageBean();
			// The page is bound to the request before the query fills it with rows whose p_id
			// equals the session parent.
			page.setRequest(request);
			StringBuilder requestMappingURL = new StringBuilder();
			requestMappingURL.append("SELECT * FROM pmt_operation where p_id=").append(getParent_id(request));
			udao.addListToPage(page, requestMappingURL.toString(), OperationBean.class, "id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "list";
	}

	@RequestMapping(value = baseurl + "add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {
		OperationBean cf = new OperationBean();
		String pid = getParent_id(request);
		// sign is "0" only under parent "0"; for example, parent "12" or a null parent gives "1".
		String sign = "0".equals(pid) ? "0" : "1";
		cf.setP_id(pid);
		cf.setSign(sign);
		model.addAttribute("dform", cf);
		return baseurl + "edit";
	}

	@RequestMapping(value = baseurl + "edit.ehtm")
	public String edit(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) {
		OperationBean cf = null;
		try {
			StringBuilder requestMappingURL = new StringBuilder();
			requestMappingURL.append("SELECT * FROM pmt_operation where id=").append(id);
			cf = (OperationBean) udao.getBeanBySql(requestMappingURL.toString(), OperationBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", cf);
		return baseurl + "edit";
	}

	@RequestMapping(value = baseurl + "save.ehtm")
	public String save(@ModelAttribute("dform") OperationBean dform, HttpServletRequest request) {
		// Captured before the save so the check below uses the id as submitted; an empty id marks
		// a new record.
		String formId = dform.getId();
		// The returned int becomes operation_id of the tree node inserted below.
		int id = udao.save("pmt_operation", dform, "id");
		// 业务，并且id为空值时保存全新的权限信息
		if ("0".equals(getParent_id(request)) && (formId.trim().equals(""))) {
			// The new node's id comes from the DAO's named counter for pmt_author. For example,
			// with parent "0" and a blank form id, the node gets node_id 1, parent_node_id 0 and
			// the saved operation id.
			int author_id = udao.getNextValueByName("pmt_author");
			sjt.update("INSERT INTO pmt_author (id,node_id,node_name,parent_node_id,operation_id) VALUES (?,?,?,?,?)",
					new Object[] { author_id, 1, dform.getName(), 0, id });
			request.setAttribute("sign", "0");
		}
		return list(request);
	}

	@RequestMapping(value = baseurl + "delete.ehtm")
	public String delete(@RequestParam("id") int id, HttpServletRequest request) {
		// 业务
		if ("0".equals(getParent_id(request))) {
			// Must run before the child rows are deleted, because the subquery finds the children
			// through their p_id in pmt_operation; otherwise their role grants would remain.
			sjt.update("delete FROM pmt_role_author where operation_id in (SELECT id FROM pmt_operation where p_id=?"
					+ " )", new Object[] { id });
			udao.delByID("pmt_operation", "p_id", id);

			// 删除树中与业务对应的节点
			udao.delByID("pmt_author", "operation_id", id);
			// 重新构造树
			request.setAttribute("sign", "0");
		} else {
			// An operation-level entry only has its own role grants removed.
			udao.delByID("pmt_role_author", "operation_id", id);
		}
		// The entry itself is removed last in both branches.
		udao.delByID("pmt_operation", "id", id);
		return list(request);
	}

	@RequestMapping(value = baseurl + "author.ehtm")
	public String author(HttpServletRequest request) {
		try {
			StringBuilder requestMappingURL = new StringBuilder();
			// Loads the tree nodes whose operation_id equals the session parent.
			requestMappingURL.append("select * from pmt_author where operation_id=").append(getParent_id(request));
			List list = udao.getListBySql(requestMappingURL.toString(), AuthorBean.class);
			request.setAttribute("author_tree", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "author";
	}

	/**
	 * Returns the session "parent_id", or null if list has not stored one in this session.
	 */
	public String getParent_id(HttpServletRequest request) {
		
		String userCode = (String)request.getSession().getAttribute("parent_id");
		
		return userCode;
	}

}
