/*
 * Manages the contacts of a single client, stored in cmt_contact and keyed by the client id in
 * cid. The index action stores that client id in the session under "clientid". The query, list,
 * edit and save actions read it back from there, so index has to run first for each client.
 * Searches build their SQL by appending escaped filter values to a base query, and the paging DAO
 * then runs it. Most pages also receive the professional type map looked up by code "1255".
 */
package com.tordazo.action.client.contact;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ContactBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.List;
import java.util.TreeMap;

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

/**
 * 客户联系人控制器
 */
@SuppressWarnings("unchecked")
@Controller
public class ContactController
{
	private Class beanClass = ContactBean.class;
	private final String baseurl = "/module/client/contact/";
	private final String tbaseurl = "/module/client/tanping/";
	@Autowired
	private IUtilsDao udao;
	private final Log logger = LogFactory.getLog(getClass());

	@Autowired
	private SimpleJdbcTemplate sjt;

	// 客户资料维护和查询
	@RequestMapping(value = baseurl + "infoQuery.ehtm")
	public String infoQuery(
			HttpServletRequest request,
			ModelMap model)
	{
		TreeMap professional = udao.getTypeByECode("1255", true);
		ContactBean cBean = new ContactBean();
		// Reads the client id stored by index.ehtm; it is null if that page was never opened in
		// this session.
		String clientid = (String) request.getSession().getAttribute("clientid");
		PageBean pageBean = new PageBean();
		pageBean.setRequest(request);
		try
		{
			if(!"".equals(clientid)&&clientid!=null)
			{
				udao.addListToPage(
					pageBean,
					"select * from cmt_contact where 1=1 and cid='"+escapeSql(clientid)+"'",
					beanClass,
					"id",
					true);
			}
			else
			{
				// With no client selected, the page is filled only with rows whose id is 0.
				// clientid is then set to "" so the view never gets null.
				udao.addListToPage(
					pageBean,
					"select * from cmt_contact where id in(0)",
					beanClass,
					"id",
					true);
				clientid = "";
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		model.addAttribute("cid", clientid);
		model.addAttribute("formBean", cBean);
		model.addAttribute("professional", professional);
		return baseurl + "query";
	}

	// 查询按钮
	@RequestMapping(value = baseurl + "query.ehtm")
	public String query(
			@ModelAttribute("formBean") ContactBean cBean,
			HttpServletRequest request,
			ModelMap model)
	{
		TreeMap professional = udao.getTypeByECode("1255", true);
		try
		{
			PageBean pageBean = new PageBean();
			pageBean.setRequest(request);
			udao.addListToPage(
				pageBean,
				getSqlStr(
					request,
					cBean,
					model),
				beanClass,
				"id",
				true);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// The client filter comes from the request parameter here, not from the session, matching
		// the cid condition in getSqlStr.
		String clientid = request.getParameter("cid");
		if("".equals(clientid)||clientid==null)
		{
			clientid = "";
		}
		model.addAttribute("cid", clientid);
		model.addAttribute("formBean", cBean);
		model.addAttribute("professional", professional);
		return baseurl + "query";
	}

	/*
	 * 主界面
	 */
	@RequestMapping(value = baseurl + "index.ehtm")
	public String index(
			@RequestParam("cid") String cid,
			HttpServletRequest request,
			ModelMap model)
	{
		// This removes only a request attribute. The session value is overwritten just below
		// either way.
		request.removeAttribute("clientid");
		if(cid != null && !"".equals(cid))
		{
			// Every later contact action for this client reads this session value.
			request.getSession().setAttribute("clientid",cid);
		}
		else
		{
			request.getSession().setAttribute("clientid","");
		}
		return baseurl + "contact";
	}

	/*
	 * 显示模块
	 */
	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(
			HttpServletRequest request,
			ModelMap model)
	{
		TreeMap professional = udao.getTypeByECode("1255", true);
		model.addAttribute("professional", professional);
		String clientid = (String) request.getSession().getAttribute("clientid");
		// An empty or missing client falls back to cid "0".
		if("".equals(clientid)||clientid==null)
			clientid = "0";
		// Shows the four most recent contacts, ordered by in_time descending.
		List list = sjt.query("select * from cmt_contact where cid=? order by in_time desc limit 0,4",
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass),
				clientid);
		model.addAttribute("list", list);
		return baseurl + "list";
	}

	// 客户资料维护
	@RequestMapping(value = baseurl + "infoEdit.ehtm")
	public String infoEdit(
			HttpServletRequest request,
			ModelMap model)
	{
		ContactBean cBean = new ContactBean();
		// Loads the client header shown above the contact form, using the session client id.
		ClientBean bean = findClient(request);
		TreeMap professional = udao.getTypeByECode("1255", true);
		model.addAttribute("professional", professional);
		model.addAttribute("formBean", cBean);
		model.addAttribute("clientBean", bean);		
		return baseurl + "edit";
	}
	@RequestMapping(value = baseurl + "edit.ehtm")
	public String edit(
			@RequestParam("id") String id,
			HttpServletRequest request,
			ModelMap model) {
		ContactBean cBean = new ContactBean();
		List rows = sjt.query("select * from cmt_contact where id=?",
				ParameterizedBeanPropertyRowMapper.newInstance(beanClass),
				id);
		// An unknown id gives a blank form instead of null, so the view can bind to it.
		cBean = rows.isEmpty() ? null : (ContactBean)rows.get(0);
		if(cBean == null)
			cBean = new ContactBean();
		ClientBean bean = findClient(request);
		TreeMap professional = udao.getTypeByECode("1255", true);
		model.addAttribute("professional", professional);
		model.addAttribute("formBean", cBean);
		model.addAttribute("clientBean", bean);		
		return baseurl + "edit";
	}
	@RequestMapping(value = baseurl + "delete.ehtm")
	public String delete(
			@RequestParam("id") int id,
			HttpServletRequest request,
			ModelMap model) {
		udao.delByID("cmt_contact", "id", id);
		// Re-renders the search page for the session client after the delete.
		return infoQuery(request, model);
	}
	@RequestMapping(value = baseurl + "save.ehtm")
	public String save(
			@ModelAttribute("formBean") ContactBean formBean,
			HttpServletRequest request,
			ModelMap model) {
		try
		{
			// The timestamp, the current user name and the session client id are set on the
			// server, overriding any such values bound from the form.
			formBean.setIn_time(DateTs.currDateTime());
			formBean.setUser_id(udao.getUserInfo(request).getUser_name());
			formBean.setCid((String) request.getSession().getAttribute("clientid"));
			udao.save("cmt_contact",
					   formBean,
					   "id");
		}catch (Exception e)
		{
			e.printStackTrace();
			// Failures are rethrown as RuntimeException, so the success view is returned only
			// after udao.save completes.
			throw new RuntimeException(e);
		}
		return baseurl + "success";
	}
	/*
	 * 拼sql字符串
	 */
	private String getSqlStr(HttpServletRequest request,
							 ContactBean cBean,
							 ModelMap model)
	{
		// "where 1=1" lets each filter below be appended as " and ...". For example, sex "M" and
		// contact "abc" give "... where 1=1 and sex = 'M' and contact like '%abc%'". cid and sex
		// match exactly; contact, tel and professional match substrings. Null or empty fields add
		// no condition. A % or _ in the input keeps its LIKE meaning, since escapeSql changes only
		// backslashes and quotes.
		String sql = "select * from cmt_contact where 1=1";
		if(request.getParameter("cid")!=null && !"".equals(request.getParameter("cid")))//客户查询
		{
			sql+= " and cid = '"+escapeSql(request.getParameter("cid"))+"'";
		}
		if(cBean.getSex()!=null && !"".equals(cBean.getSex()))//性别查询
		{
			sql+= " and sex = '" + escapeSql(cBean.getSex()) + "'";
		}
		if(cBean.getContact()!=null && !"".equals(cBean.getContact()))//联系人查询
		{
			sql+= " and contact like '%" + escapeSql(cBean.getContact()) + "%'";
		}
		if(cBean.getTel()!=null && !"".equals(cBean.getTel()))//联系电话查询
		{
			sql+= " and tel like '%" + escapeSql(cBean.getTel()) + "%'";
		}
		if(cBean.getProfessional()!=null && !"".equals(cBean.getProfessional()))//个人职业查询
		{
			sql+= " and professional like '%" + escapeSql(cBean.getProfessional()) + "%'";
		}
		return sql;
	}

	/**
	 * Looks up the client for the session id; returns null when no cmt_client_expend row matches.
	 */
	private ClientBean findClient(HttpServletRequest request)
	{
		List rows = sjt.query("select cid,cname,csex from cmt_client_expend where cid=?",
				ParameterizedBeanPropertyRowMapper.newInstance(ClientBean.class),
				request.getSession().getAttribute("clientid"));
		return rows.isEmpty() ? null : (ClientBean)rows.get(0);
	}

	/**
	 * Doubles backslashes and single quotes so the value stays inside a quoted SQL literal. A null
	 * value throws NullPointerException.
	 */
	private static String escapeSql(String value)
	{
		return value.replace("\\", "\\\\").replace("'", "''");
	}
}
