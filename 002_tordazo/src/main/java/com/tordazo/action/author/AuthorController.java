/*
 * Serves the role-permission screens and several single-table settings pages. The permission
 * screens share state through the session. tree stores operation_id "5"; list and preview_list
 * read role_id and operation_id from the session and have authorDaoImpl build the permission table
 * as HTML. save deletes and re-inserts the role's pmt_role_author links for that operation, then
 * re-renders list. Each settings page pairs a loader, which puts the stored row in a request
 * attribute, with an updater that runs a parameterized update and sets "suc" to a success or
 * failure message from the affected-row count.
 */
package com.tordazo.action.author;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.author.AuthorBean;
import com.tordazo.bean.author.OperationBean;
import com.tordazo.bean.author.RoleAuthorBean;
import com.tordazo.bean.author.RoleBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.cdao.author.AuthorDao;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.stereotype.Service;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Service
@Controller
public class AuthorController {
	/**
	 * Prefix shared by every mapping and every returned view name in this controller.
	 */
	private final String baseurl = "/module/author/author/";
	@Autowired
	private SimpleJdbcTemplate sjt;
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private AuthorDao authorDaoImpl;

	/**
	 * Only preview_list uses this logger, and only at debug level.
	 */
	private final Log logger = LogFactory.getLog(getClass());

	@RequestMapping(baseurl + "index.ehtm")
	public String index(HttpServletRequest request) {

		return baseurl + "index";
	}

	@RequestMapping(baseurl + "tree.ehtm")
	public String tree(@ModelAttribute("dform") AuthorBean dform,
			HttpServletRequest request) {
		try {
			List list = udao.getListBySql("SELECT * FROM pmt_role",
					RoleBean.class);
			List operationList = udao.getListBySql(
					"select * from pmt_operation where p_id=0",
					OperationBean.class);
			// tree always sets the session operation_id to "5", whatever the form holds; list and
			// save then read that value.
			String operation_id = "5";
			request.getSession().setAttribute("operation_id", operation_id);
			request.setAttribute("o_list", operationList);
			request.setAttribute("role_list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "tree";
	}

	/**
	 * 获取授权试下来的列表
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "list.ehtm")
	public String list(HttpServletRequest request) {
		try {
			// A role_id parameter replaces the one in the session; without it, the role remembered
			// from an earlier request is used, and that may be null.
			if (request.getParameter("role_id") != null)
				request.getSession().setAttribute("role_id",
						request.getParameter("role_id"));
			String role_id = (String) request.getSession().getAttribute(
					"role_id");
			String operation_id = (String) request.getSession().getAttribute(
					"operation_id");
			// Without an operation in the session, the page shows only a prompt. The tree is built
			// here with the reverse-control flag false, while preview_list passes the flag read
			// from pmt_operation.
			if (operation_id != null && !operation_id.trim().equals("")) {
				// 获取树形结构
				String str = authorDaoImpl.getTableByRoleIDAndOperationID(
						request, role_id, operation_id,
						request.getContextPath(), false);
				request.setAttribute("htmlstr", str);
				// Takes the pmt_author rows whose parent_node_id is 1135 and aliases node_name to
				// name so it maps onto OperationBean.
				String hzsQuery = "select id, node_id, node_name name, parent_node_id,"
						+ "operation_id, state from pmt_author t where parent_node_id = 1135";
				List depterList = udao.getListBySql(hzsQuery,
						OperationBean.class);
				request.setAttribute("depterList", depterList);
			} else
				request.setAttribute("htmlstr", "请选择业务类型");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "list";
	}

	@RequestMapping(baseurl + "save.ehtm")
	public String save(HttpServletRequest request) {
		String role_id = (String) request.getSession().getAttribute("role_id");
		String operation_type = (String) request.getSession().getAttribute(
				"operation_id");
		String[] authors = request.getParameterValues("authors");

		// The delete must run before the inserts so that unticked boxes drop out. When no authors
		// are submitted, the role ends with no links under child operations of that operation.
		sjt.update(
				"delete from pmt_role_author where role_id=? and operation_id in (select id from pmt_operation where p_id=? )",
				new Object[] { role_id, operation_type });// 将所有删除该业务类型下已有关联关系
		if (authors != null)
			for (int i = 0; i < authors.length; i++) {
				// 获取表：pmt_role_author 的主键
				int pra = udao.getNextValueByName("pmt_role_author");
				// Each submitted value is split on "_"; part 1 is the operation id, part 2 the
				// author id, and part 0 is ignored. For example "a_12_34" gives operation 12,
				// author 34. Each value needs at least three parts.
				String operation_id = authors[i].split("_")[1];
				String author_id = authors[i].split("_")[2];
				sjt.update(
						"INSERT INTO pmt_role_author (id,role_id,operation_id,author_id) VALUES (?,?,?,?)",
						new Object[] { pra, role_id, operation_id, author_id });
			}
		// list reads the same session values, so the page shows the links just saved.
		return list(request);
	}

	/**
	 * Reads the session attribute "parent_id"; this method has no request mapping.
	 */
	public String getParent_id(HttpServletRequest request) {
		return (String) request.getSession().getAttribute(
				"parent_id");
	}

	@RequestMapping(baseurl + "preview.ehtm")
	public String preview(@ModelAttribute("dform") AuthorBean dform,
			HttpServletRequest request) {
		try {
			List operationList = udao.getListBySql(
					"select * from pmt_operation where p_id=0",
					OperationBean.class);
			List<RoleBean> list = new ArrayList();
			// Roles are loaded only for a non-blank user_id; otherwise the list stays empty and
			// "roles" is not set.
			if (dform.getUser_id() != null
					&& !dform.getUser_id().trim().equals(""))
				list = sjt
						.query(
								"select r.* from pmt_role r,pmt_user_role ur where r.role_id=ur.role_id and ur.user_id=?",
								ParameterizedBeanPropertyRowMapper.newInstance(RoleBean.class),
								dform.getUser_id());
			// Joins the role ids and cuts the trailing comma: roles 2 and 5 give "2,5," and then
			// "2,5".
			if (list.size() > 0) {
				String roles = "";
				for (RoleBean roleBean : list) {
					roles += roleBean.getRole_id() + ",";
				}
				request.setAttribute("roles",
						roles.substring(0, roles.length() - 1));
			}

			String operation_id = dform.getOperation_id() != null ? dform
					.getOperation_id() : "";
			if (!operation_id.equals("")) {
				String str = "";
				// An isoc of "0" shows 正向控制; any other value shows 反向控制. If no row matches, the
				// outer catch swallows the exception and the rest of the attributes are not set.
				if ((sjt
						.queryForObject("select isoc from pmt_operation where id=?",
								String.class, operation_id)).equals("0"))
					str = "正向控制";
				else
					str = "反向控制";
				request.setAttribute("isoc", str);
			}
			// Stores the chosen operation, or "" when none was chosen, for preview_list to read.
			request.getSession().setAttribute("operation_id", operation_id);
			request.setAttribute("o_list", operationList);
			List ulist = udao.getListBySql(
					"select * from pmt_user order by user_name", UserBean.class);
			request.setAttribute("user_list", ulist);
			request.setAttribute("role_list", list);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "preview";
	}

	@RequestMapping(baseurl + "main.ehtm")
	public String main(HttpServletRequest request) {

		return baseurl + "main";
	}

	@RequestMapping(baseurl + "preview_list.ehtm")
	public String preview_list(HttpServletRequest request) {
		try {
			if (request.getParameter("role_id") != null)
				request.getSession().setAttribute("role_id",
						request.getParameter("role_id"));
			// Unlike list, the role is taken only from the parameter here, so a request without
			// role_id gets the prompt.
			String role_id = request.getParameter("role_id");
			String operation_id = (String) request.getSession().getAttribute(
					"operation_id");
			if (operation_id != null && !operation_id.trim().equals("")
					&& role_id != null && !role_id.trim().equals("")) {

				String isoc = sjt.queryForObject("select isoc from pmt_operation where id=?",
						String.class, operation_id);
				// isoc "1" becomes the reverse-control flag passed to the table builder.
				boolean is = isoc.equals("1");
				if (is)
					logger.debug("反向控制");
				else
					logger.debug("正常控制");
				String str = authorDaoImpl.getTableByRoleIDAndOperationID(
						request, role_id, operation_id,
						request.getContextPath(), is);
				request.setAttribute("htmlstr", str);
			} else
				request.setAttribute("htmlstr", "请选择业务类型");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "preview_list";
	}

	@RequestMapping(baseurl + "test.ehtm")
	public String test(@ModelAttribute("dform") RoleAuthorBean dform,
			HttpServletRequest request) {
		return baseurl + "test";
	}

	@RequestMapping(baseurl + "role_index.ehtm")
	public String role_index(HttpServletRequest request) {
		return baseurl + "role_index";
	}

	@RequestMapping(baseurl + "role_tree.ehtm")
	public String role_tree(HttpServletRequest request) {
		return baseurl + "role_tree";
	}

	/**
	 * 跳转到修改权限页面
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "role_edit.ehtm")
	public String role_edit(HttpServletRequest request) {
		String role_id = request.getParameter("role_id");
		// Reads the pmt_config settings whose ptype equals the role id; the first row is used, or
		// null when none match.
		List<UserCTIBean> ulist = sjt.query(
				"select nation,type from pmt_config where ptype=?",
				ParameterizedBeanPropertyRowMapper.newInstance(UserCTIBean.class),
				role_id);
		UserCTIBean ubean = ulist.isEmpty() ? null : ulist.get(0);
		request.setAttribute("ubean", ubean);
		request.setAttribute("role_id", role_id);
		return baseurl + "role_edit";
	}

	/**
	 * 修改权限
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "role_update.ehtm")
	public String role_update(HttpServletRequest request) {
		String role_id = request.getParameter("role_id");
		String nation = request.getParameter("nation");
		String type = request.getParameter("type");
		String queryStr = "update pmt_config set type=?,nation=? where ptype=?";
		// Updates every pmt_config row with that ptype. The same view is returned, but this
		// handler does not set "ubean".
		int i = sjt.update(queryStr, new Object[] { type, nation, role_id });
		if (i > 0)
			request.setAttribute("suc", "保存成功!");
		else
			request.setAttribute("suc", "保存失败!");
		return baseurl + "role_edit";
	}

	/**
	 * 坐席等级权限修改跳转
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "purview_edit.ehtm")
	public String purview_edit(HttpServletRequest request) {
		// Reads pmt_role_purview with no where clause and maps the result to one bean, treating
		// the table as a single settings row.
		UserCTIBean ubean = (UserCTIBean) udao
				.getBeanBySql((new StringBuilder())
						.append("select nation,type,")
						.append("callpub,callother").append(
								" from pmt_role_purview").toString(),
						UserCTIBean.class);
		request.setAttribute("ubean", ubean);
		return baseurl + "purview_edit";
	}

	/**
	 * 修改等级权限
	 * 
	 * @param dform
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "purview_update.ehtm")
	public String purview_update(@ModelAttribute("dform") UserCTIBean dform,
			HttpServletRequest request) {
		String nation = request.getParameter("nation");
		String type = request.getParameter("type");
		String callpub = request.getParameter("callpub");
		String callother = request.getParameter("callother");
		// No where clause, so every row of pmt_role_purview takes the submitted values; the page
		// then shows the bound form instead of reloading.
		String queryStr = "update pmt_role_purview set type=?,nation=?,callpub=?,callother=?";
		int i = sjt.update(queryStr, new Object[] { type, nation, callpub, callother });
		if (i > 0)
			request.setAttribute("suc", "保存成功!");
		else
			request.setAttribute("suc", "保存失败!");
		request.setAttribute("ubean", dform);
		return baseurl + "purview_edit";
	}

	/**
	 * 客户显示号设置首页
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "clientShowNumIndex.ehtm")
	public String clientshowIndex(HttpServletRequest request) {
		// Both values are read with separate queries against the same settings table.
		String clientnum = udao
				.queryFoString("select clientnum from pmt_role_purview");
		String mobilenum = udao
				.queryFoString("select mobilenum from pmt_role_purview");
		request.setAttribute("clientnum", clientnum);
		request.setAttribute("mobilenum", mobilenum);
		return baseurl + "clientShowNumIndex";
	}

	/**
	 * 客户显示号设置修改
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "clientShowNumUpdate.ehtm")
	public String clientShowNumUpdate(HttpServletRequest request) {
		String clientnum = request.getParameter("clientnum");
		String mobilenum = request.getParameter("mobilenum");
		String queryStr = "update pmt_role_purview set clientnum=?,mobilenum=?";
		// clientnum must be present, since trim() is called on it. The trimmed value is saved, but
		// the untrimmed one is shown back.
		int i = sjt.update(queryStr, new Object[] { clientnum.trim(), mobilenum });
		request.setAttribute("clientnum", clientnum);
		request.setAttribute("mobilenum", mobilenum);
		if (i > 0)
			request.setAttribute("suc", "保存成功!");
		else
			request.setAttribute("suc", "保存失败!");
		return baseurl + "clientShowNumIndex";
	}

	/**
	 * 客户显示设置跳转
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "client_show.ehtm")
	public String client_show(HttpServletRequest request) {
		UserCTIBean ubean = (UserCTIBean) udao.getBeanBySql(
				(new StringBuilder()).append("select nation,type").append(
						" from pmt_show_config ").toString(), UserCTIBean.class);
		request.setAttribute("ubean", ubean);
		return baseurl + "client_show";
	}

	/**
	 * 修改客户显示号设置
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "saveclient_show.ehtm")
	public String saveclient_show(HttpServletRequest request) {
		String nation = request.getParameter("nation");
		String type = request.getParameter("type");
		String queryStr = "update pmt_show_config set type=?,nation=?";
		int i = sjt.update(queryStr, new Object[] { type, nation });
		if (i > 0)
			request.setAttribute("suc", "保存成功!");
		else
			request.setAttribute("suc", "保存失败!");
		// After saving, the page reloads through client_show so it shows the values now stored.
		return client_show(request);
	}

	/**
	 * 坐席状态设置首页
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "clientstate.ehtm")
	public String clientstate(HttpServletRequest request) {
		try {
			List<SelectCodeBean> list = udao.getListBySql(
					"select * from pmt_clientstate", SelectCodeBean.class);
			request.setAttribute("statelist", list);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return baseurl + "clientstate";
	}

	/**
	 * 修改坐席状态，设置
	 * 
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "clientstateUpdate.ehtm")
	public String clientstateUpdate(HttpServletRequest request) {

		String clientstate1 = request.getParameter("clientstate1");
		String clientstate2 = request.getParameter("clientstate2");
		String clientstate3 = request.getParameter("clientstate3");
		String clientstate4 = request.getParameter("clientstate4");

		// Pairs each submitted name with a state value: clientstate1 through clientstate4 update
		// the rows whose value is 0 through 3.
		List list = new ArrayList();
		Object userIDobjArr[] = { clientstate1, 0 };
		Object userIDobjArr1[] = { clientstate2, 1 };
		Object userIDobjArr2[] = { clientstate3, 2 };
		Object userIDobjArr3[] = { clientstate4, 3 };
		list.add(userIDobjArr);
		list.add(userIDobjArr1);
		list.add(userIDobjArr2);
		list.add(userIDobjArr3);
		String queryStr = (new StringBuilder())
				.append("update pmt_clientstate set name=? where value=?")
				.toString();
		// batchUpdate returns one count per pair. Any non-zero count counts as success, e.g.
		// counts [1,0,0,0] give i = 1 and 保存成功.
		int count[] = sjt.batchUpdate(queryStr, list);
		int i = 0;
		for (int c : count)
			if (c != 0)
				i++;

		if (i > 0)
			request.setAttribute("suc", "保存成功!");
		else
			request.setAttribute("suc", "保存失败!");
		// Reloads the states so the page shows what is now stored.
		try {
			List<SelectCodeBean> stateList = udao.getListBySql(
					"select * from pmt_clientstate", SelectCodeBean.class);
			request.setAttribute("statelist", stateList);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "clientstate";
	}

}
