/*
 * Backs the admin pages for a hierarchical area code table (cmt_citycode), where each row points
 * to its parent through pid and isend flags a leaf. The tree view loads every row, and the list
 * view shows the children of one node through the paging DAO. The edit, update, save and delete
 * actions each feed back into those views. The save and delete actions finish by calling the list
 * handler directly, so the new list of children is shown without a redirect. The isend value
 * carried through these forms decides whether the list page offers a node as a leaf.
 */
package com.tordazo.action.client.area;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.AreaBean;
import com.tordazo.dao.IUtilsDao;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class AreaController
{
	/**
	 * Row type used by every query here, so column names must match AreaBean properties.
	 */
	private Class beanClass = AreaBean.class;
	private final String baseurl = "/module/client/area/";
	@Autowired
	private IUtilsDao udao;
	private final Log logger = LogFactory.getLog(getClass());

	@Autowired
	private SimpleJdbcTemplate sjt;

	@RequestMapping(value = baseurl + "index.ehtm")
	public String list(
			HttpServletRequest request,
			ModelMap model)
	{
		return baseurl + "index";
	}

	@SuppressWarnings({ "unchecked", "deprecation" })
	@RequestMapping(value = baseurl + "tree.ehtm")
	public String tree(HttpServletRequest request) throws Exception
	{
		// Loads the whole table in one query and leaves building the tree to the view; rows come
		// back in logistics order.
		String sql = "select id,pid,name,isend from cmt_citycode order by logistics";
		List qb = sjt.query(
				sql,
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass));
		request.setAttribute("tree", qb);
		return baseurl + "tree";
	}

	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(
			@RequestParam("id") String id,
			@RequestParam("pid") String pid,
			@RequestParam("isend") String isend,
			HttpServletRequest request)
	{
		// Selects the children of the clicked node: rows whose pid equals its id. For example, id
		// "12" lists every row with pid '12'.
		String sql = "select * from cmt_citycode where pid='" + escapeSql(id) + "'";
		request.setAttribute("id", id);
		request.setAttribute("pid", pid);
		// Every branch sets refresh to "1"; only isend differs. It becomes "1" when isend is not
		// "0", or when id is "0" while pid is not.
		if (id.equals("0") && pid.equals("0") && isend.equals("0"))
		{
			request.setAttribute("refresh", "1");
			request.setAttribute("isend", "0");
		}
		else if (!id.equals("0") && pid.equals("0") && isend.equals("0"))
		{
			request.setAttribute("refresh", "1");
			request.setAttribute("isend", "0");
		}
		else if (!id.equals("0") && !pid.equals("0") && isend.equals("0"))
		{
			request.setAttribute("refresh", "1");
			request.setAttribute("isend", "0");
		}
		else
		{
			request.setAttribute("refresh", "1");
			request.setAttribute("isend", "1");
		}
		try
		{
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			// The paging DAO runs the query with the page settings read from the request and sorts
			// by logistics.
			udao.addListToPage(
					pageBean,
					sql,
					beanClass,
					"logistics",
					false);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return baseurl + "list";
	}

	@RequestMapping(value = baseurl + "edit.ehtm")
	public String edit(
			@RequestParam("id") String id,
			@RequestParam("pid") String pid,
			@RequestParam("isend") String isend,
			HttpServletRequest request,
			ModelMap model)
	{
		// Prepares a blank child of the clicked node: its pid is the clicked id, and fpid holds
		// the clicked node's own parent.
		AreaBean qcBean = new AreaBean();
		qcBean.setPid(id);
		qcBean.setIsend(isend);
		qcBean.setFpid(pid);
		model.addAttribute("dform", qcBean);
		return baseurl + "edit";
	}

	@RequestMapping(value = baseurl + "update.ehtm")
	public String update(
			@RequestParam("id") String id,
			HttpServletRequest request,
			ModelMap model)
	{
		List rows = sjt.query(
				"select * from cmt_citycode where id=?",
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass),
				id);
		// An unknown id sends the user back to the index page rather than an empty form.
		AreaBean qcBean = rows.isEmpty() ? null : (AreaBean) rows.get(0);
		if (qcBean == null)
		{
			return baseurl + "index";
		}
		// fpid is the grandparent: the pid of this row's parent. ifnull gives 0 when the parent
		// row is missing.
		qcBean.setFpid(String.valueOf(sjt.queryForInt("select ifnull(max(pid),0) from cmt_citycode where id=?", qcBean.getPid())));
		model.addAttribute("dform", qcBean);
		return baseurl + "edit";
	}

	@RequestMapping(value = baseurl + "delete.ehtm")
	public String delete(
			@RequestParam("id") int id,
			@RequestParam("pid") String pid,
			@RequestParam("isend") String isend,
			HttpServletRequest request,
			ModelMap model) throws Exception
	{
		udao.delByID("cmt_citycode", "id", id);
		// Re-renders the parent's child list: pid goes in as the id argument and the deleted id
		// goes in as pid.
		return list(
				pid,
				String.valueOf(id),
				"0",
				request);
	}

	@RequestMapping(value = baseurl + "save.ehtm")
	public String save(
			@ModelAttribute("dform") AreaBean dform,
			HttpServletRequest request,
			ModelMap model) throws Exception
	{
		// Recomputes the leaf flag from depth. With a non-zero parent and grandparent, isend
		// becomes "1" (pid 5, fpid 2, isend "0" gives "1"). A root or first-level node gets "0",
		// as does any other combination.
		if (dform.getPid().equals("0") && dform.getFpid().equals("0")
				&& dform.getIsend().equals("0"))
		{
			dform.setIsend("0");
		}
		else if (!dform.getPid().equals("0") && dform.getFpid().equals("0")
				&& dform.getIsend().equals("0"))
		{
			dform.setIsend("0");
		}
		else if (!dform.getPid().equals("0") && !dform.getFpid().equals("0")
				&& dform.getIsend().equals("0"))
		{
			dform.setIsend("1");
		}
		else if (!dform.getPid().equals("0") && !dform.getFpid().equals("0")
				&& dform.getIsend().equals("1"))
		{
			dform.setIsend("1");
		}
		else
		{
			dform.setIsend("0");
		}
		int id = udao.save("cmt_citycode",
				dform,
				"id");
		// Shows the children of the saved row's parent, with the recomputed isend.
		return list(
				dform.getPid(),
				dform.getFpid(),
				dform.getIsend(),
				request);
	}

	/**
	 * Doubles backslashes and single quotes so the value stays inside a quoted SQL literal, e.g.
	 * O'Neil becomes O''Neil. A null value throws NullPointerException.
	 */
	private static String escapeSql(String value)
	{
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
