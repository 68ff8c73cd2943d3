/*
 * Serves the help-document pages. Each handler reads request parameters, runs SQL against the
 * tot_help table through SimpleJdbcTemplate or IUtilsDao, puts the results on the request as
 * attributes and returns a view path under /module/helpdoc/. Readers go through helpdocindex,
 * helptitle (with an optional title filter) and helpcontent. Maintainers go through helpList,
 * helpInsert and helpSave/helpDelete, and the last two redirect back to helpList. A non-empty id
 * parameter decides update versus insert in helpSave and edit versus blank form in helpInsert.
 */
package com.tordazo.action.helpdoc;

import com.tordazo.bean.helpdoc.HelpDocBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class HelpDocController {

	/**
	 * Serves both as the request-mapping prefix and as the view-path prefix, since every view is
	 * returned as baseurl plus a name.
	 */
	private final String baseurl = "/module/helpdoc/";
	
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private SimpleJdbcTemplate sjt;

	/**
	 * 取查询结果的第一条，无结果时返回null
	 * */
	private static HelpDocBean firstOrNull(List<HelpDocBean> list) {
		// Queries using limit 1 go through here, so a missing row gives null instead of an
		// IndexOutOfBoundsException, and the view receives null as helpdocbean.
		return (list == null || list.isEmpty()) ? null : list.get(0);
	}

	/**
	 * 帮助文档主页面
	 * */
	@RequestMapping(baseurl + "helpdocindex.ehtm")
	public String helpIndex(HttpServletRequest request) {
		String appid = request.getParameter("app_id");
		// Passes app_id on unchanged for the index view; note that helpContent reads the parameter
		// as "appid", without the underscore.
		request.setAttribute("app_id", appid);
		return baseurl + "HelpDocIndex";
	}

	/**
	 * 帮助文档标题列表
	 * */
	@RequestMapping(baseurl + "helptitle.ehtm")
	public String helpTitle(HttpServletRequest request) {
		List<HelpDocBean> list = new ArrayList<HelpDocBean>();
		String queryparam = request.getParameter("queryparam");
		String sql = "select * from tot_help ";
		List<Object> args = new ArrayList<Object>();
		// The filter is added only for a non-empty queryparam, e.g. "login" binds "%login%" to
		// help_title like ?. Otherwise args stays empty and toArray binds nothing.
		if(null!=queryparam&&!"".equals(queryparam)){
			sql += " where help_title like ?";
			args.add("%"+queryparam+"%");
		}
		sql += " order by listorder";
		try {
			list = sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(HelpDocBean.class), args.toArray());
		} catch (Exception e) {
			e.printStackTrace();
			// Rethrows so a failed query surfaces as an error, instead of rendering an empty list
			// as helplist does.
			throw new RuntimeException(e);
		}
		request.setAttribute("list", list);

		return baseurl + "HelpTitle";
	}

	/**
	 * 帮助文档内容
	 * */
	@RequestMapping(baseurl + "helpcontent.ehtm")
	public String helpContent(HttpServletRequest request) {
		HelpDocBean helpdocbean = new HelpDocBean();
		String appid = request.getParameter("appid");
		String sql="";
		try {
			// With appid, the first row for that app is shown; without it, the row with the
			// highest app_id. On failure the exception is only printed and the view gets the empty
			// bean created above.
			if(null!=appid&&!"".equals(appid)){
				sql = "select * from tot_help where app_id=?  limit 1";
				helpdocbean = firstOrNull(sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(HelpDocBean.class), appid));
			}else{
				sql = "select * from tot_help order by app_id desc  limit 1";
				helpdocbean = (HelpDocBean) udao.getBeanBySql(sql, HelpDocBean.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("helpdocbean", helpdocbean);
		return baseurl + "HelpContent";
	}

	/**
	 * 查询全部帮助文档
	 */
	@RequestMapping(baseurl + "helpList.ehtm")
	public String helplist(HttpServletRequest request) {
		List<HelpDocBean> list = new ArrayList<HelpDocBean>();
		String sql = "select * from tot_help order by listorder";
		try {
			// Errors are swallowed, so the view then gets the empty list.
			list = udao.getListBySql(sql, HelpDocBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("list", list);

		return baseurl + "HelpList";
	}

	/**
	 * 添加帮助文档主页面
	 */
	@RequestMapping(baseurl + "helpInsert.ehtm")
	public String helpinsert(HttpServletRequest request) {
		String id = request.getParameter("id");
		request.setAttribute("id", id);
		HelpDocBean helpdocbean = new HelpDocBean();
		String sql = "";
		// Without id the form gets an empty bean for adding; with id it gets the stored row, or
		// null if none matches.
		if(null!=id&&!"".equals(id)){
			sql = "select * from tot_help where id=?  limit 1";			
			try {
				helpdocbean = firstOrNull(sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(HelpDocBean.class), id));
			} catch (Exception e) {
				e.printStackTrace();
			}
			
		}
		request.setAttribute("helpdocbean", helpdocbean);
		return baseurl + "HelpInsert";
	}

	/**
	 * 保存数据
	 */
	@RequestMapping(baseurl + "helpSave.ehtm")
	public String helpsave(@ModelAttribute("formBean") HelpDocBean helpdocbean,HttpServletRequest request) {
		// All fields come from raw parameters except help_content, which comes from the bound
		// formBean; create_time is reset to now on every save, updates included.
		String id = request.getParameter("id");
		String appid = request.getParameter("appid");
		String listorder = request.getParameter("listorder");
		String helptitle = request.getParameter("helptitle");
		String helpcontent = helpdocbean.getHelp_content();
		String createtime = DateTs.currDateTime();
		String createuser = "";
		if(null!=id&&!"".equals(id)){
			String inssql = "update tot_help set app_id = ? ,listorder=?,help_title=?,help_content=?,create_time=?,create_user=? where id = ? ";
			sjt.update(inssql, appid,listorder,helptitle,helpcontent,createtime,createuser,id);
		}else{
			sjt.update(
					"INSERT INTO tot_help (app_id,listorder,help_title,help_content,create_time,create_user) VALUES (?,?,?,?,?,?)",
					appid,listorder,helptitle,helpcontent,createtime,createuser);
		}
		// Redirecting after the write keeps a browser refresh from resubmitting the save.
		return "redirect:" + baseurl + "helpList.ehtm";
	}

	/**
	 * 删除帮助文档
	 */
	@RequestMapping(baseurl + "helpDelete.ehtm")
	public String helpdelete(HttpServletRequest request) {
		String id = request.getParameter("id");
		// A missing or empty id deletes nothing but still redirects to the list.
		if(null!=id&&!"".equals(id)){
			String inssql = "delete from  tot_help  where id = ? ";
			sjt.update(inssql, id);
		}
		return "redirect:" + baseurl + "helpList.ehtm";
	}

}
