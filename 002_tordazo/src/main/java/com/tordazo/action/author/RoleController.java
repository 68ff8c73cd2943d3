/*
 * Handles role screens: a paged listing of pmt_role, an edit form seeded with the next role
 * identifier, saving a role with its user assignments, and deleting a role with its links. It also
 * builds an XML user tree for one role. Role-user links go through AuthorDao, while table rows,
 * including the role-permission links in pmt_role_author, go through IUtilsDao. save and delete
 * both end by calling list, so the response is the refreshed role list.
 */
package com.tordazo.action.author;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.RoleBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;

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
public class RoleController {

	private final String baseurl = "/module/author/role/";
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private AuthorDao authordao;

	private final Log logger = LogFactory.getLog(getClass());

	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		try {
			PageBean page = new PageBean();
			// Binding the request lets the page read its paging state before the query fills it.
			page.setRequest(request);

			udao.addListToPage(page, "SELECT * FROM pmt_role", RoleBean.class, "role_id", false);// 全部角色信息分页显示
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "list";
	}

	@RequestMapping(value = baseurl + "add.ehtm")
	public String add(HttpServletRequest request, ModelMap model) {
		RoleBean cf = new RoleBean();
		// 构造角色标识号
		RoleBean idBean = (RoleBean) udao.getBeanBySql("select max(t.role_identify) role_identify from pmt_role t",
				RoleBean.class);
		// The next identifier is max plus one. For example, a max of "7" gives "8". A non-null max must
		// parse as an int.
		String maxIdentify = idBean == null ? null : idBean.getRole_identify();
		// On an empty table the max is null, so the first identifier is "1".
		cf.setRole_identify(((maxIdentify == null ? 0 : Integer.parseInt(maxIdentify)) + 1) + "");
		model.addAttribute("dform", cf);
		return baseurl + "edit";
	}

	@RequestMapping(value = baseurl + "edit.ehtm")
	public String edit(@RequestParam("id") int id, HttpServletRequest request, ModelMap model) {
		RoleBean cf = null;
		try {
			StringBuilder requestMappingURL = new StringBuilder();
			requestMappingURL.append("SELECT * FROM pmt_role where role_id=").append(id);
			cf = (RoleBean) udao.getBeanBySql(requestMappingURL.toString(), RoleBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("dform", cf);
		return baseurl + "edit";
	}

	@RequestMapping(value = baseurl + "save.ehtm")
	public String save(@ModelAttribute("dform") RoleBean dform, HttpServletRequest request) {

		// The id returned by the save links the role to the submitted users.
		int role_id = udao.save("pmt_role", dform, "role_id");

		// 保存用户角色对应信息
		String users = request.getParameter("users");
		// The raw "users" parameter is passed on unchanged, and AuthorDao interprets its format.
		authordao.saveUserRole(role_id, users);

		return list(request);
	}

	@RequestMapping(value = baseurl + "delete.ehtm")
	public String delete(@RequestParam("id") int id, HttpServletRequest request) {
		// Removes user links first, then permission links, then the role row.
		authordao.delUserRoleByRoleId(String.valueOf(id));
		udao.delByID("pmt_role_author", "role_id", id);
		udao.delByID("pmt_role", "role_id", id);
		return list(request);
	}

	@RequestMapping(value = baseurl + "userxml.ehtm")
	public String userxml(HttpServletRequest request) {
		// A blank role_id becomes "0"; otherwise the trimmed value is used, so " 5 " gives "5".
		String role_id = request.getParameter("role_id").trim().equals("") ? "0" : request.getParameter("role_id")
				.trim();
		String xmlstr = authordao.getXmlTree(role_id);
		// The XML built by AuthorDao reaches the userxml view through this request attribute.
		request.setAttribute("xmlstr", xmlstr);
		return baseurl + "userxml";
	}

}
