/*
 * Spring MVC controller that shows a tree of client levels, pages through clients by level, and
 * moves clients into or out of a level. left loads the root level and its children for the tree.
 * tolist and list both page through clients using getSqlStr, whose flag chooses between clients
 * already at a level and clients not among the submitted ids. editLevel rewrites cmt_client.levels
 * and then renders the list again through tolist. ids checks id lists and esc escapes text before
 * either is joined into SQL.
 */
package com.tordazo.action.client.level;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.level.LevelBean;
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
public class LevelController {
	/**
	 * Row type used by the tree queries in left.
	 */
	private Class c = LevelBean.class;
	private final String baseurl = "/module/client/level/";
	@Autowired
	private IUtilsDao udao;
	private final Log logger = LogFactory.getLog(this.getClass());
	@Autowired
	private SimpleJdbcTemplate sjt;
	@RequestMapping(value = baseurl + "index.ehtm")
	public String index(HttpServletRequest request, ModelMap model) {
		return baseurl+"index";
	}
	@RequestMapping(value = baseurl + "left.ehtm")
	public String left(HttpServletRequest request, ModelMap model) {
		try{
			// The root id is fixed in code, and the root row's p_id is forced to '0' so the tree
			// treats it as top level.
			String id = "1319";
			//根级别的id,获取该级别及其下级级别集合
			List<LevelBean> listd = udao.getListBySql("select id,name,'0' p_id from tot_e_code where id="+id, c);
			List<LevelBean> listu = udao.getListBySql("select id,name,p_id from tot_e_code where p_id="+id, c);
			model.addAttribute("listd",listd);
			model.addAttribute("listu",listu);
		}catch (Exception e) {
			// On failure the tree view is still returned, with whatever attributes were set before
			// the error.
			e.printStackTrace();
		}
		return baseurl+"tree";
	}
	/**
	 * 根据树的id字段显示相应的list界面
	 * @param id
	 * @param request
	 * @param model
	 * @return
	 * **/
	@RequestMapping(value = baseurl + "tolist.ehtm")
	public String tolist(@RequestParam("id")String id,HttpServletRequest request,ModelMap model) {
		ClientBean cbean = new ClientBean();
		// Setting levels means getSqlStr, with flag true, filters on c.levels = id when no
		// client_id is given; a non-numeric id throws inside the try and leaves the page empty.
		cbean.setLevels(id);
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			udao.addListToPage(page, getSqlStr(request,cbean,model,true), ClientBean.class, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		model.addAttribute("formBean",cbean);
		// Supplies the sex options the list view needs; list sets the same attribute.
		request.setAttribute("sex", udao.getTypeByECode("2", true));
		return baseurl + "list";
	}
	/**
	 * 展示级别下的客户,并且新加入的记录不在此列
	 * @param cBean
	 * @param request
	 * @param model
	 * @return
	 * **/
	@RequestMapping(value = baseurl + "list.ehtm")
	public String list(@ModelAttribute("formBean")ClientBean cBean,HttpServletRequest request,ModelMap model) {
		PageBean page = new PageBean();
		page.setRequest(request);
		try {
			// With flag false there is no level filter; only the ids in client_id are excluded.
			udao.addListToPage(page, getSqlStr(request,cBean,model,false), ClientBean.class, "cid", true);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("sex", udao.getTypeByECode("2", true));
		return baseurl + "list";
	}
	/**
	 * 级别变更
	 * @param c_id 需要新加入的客户
	 * @param nc_id 需要在本级别中剔除的客户id
	 * @param id 级别的id
	 * @param request
	 * @param model
	 * @return
	 * **/
	@RequestMapping(value = baseurl + "editLevel.ehtm")
	public String editLevel(@RequestParam("c_id")String c_id,@RequestParam("nc_id")String nc_id,@RequestParam("id")String id,HttpServletRequest request,ModelMap model) {
		if(c_id.length() > 0) {//新增
			// Long.parseLong rejects a non-numeric id before any SQL is built.
			sjt.update("update cmt_client set levels="+Long.parseLong(id)+" where cid in("+ids(c_id)+")");
		}
		if(nc_id.length() > 0) {//剔除
			try {
				// Only clients still at this level are cleared, so an id now at another level is
				// left unchanged; each matching row is then set to an empty level by its own
				// update.
				List<ClientBean> list = udao.getListBySql("select cid from cmt_client where cid in("+ids(nc_id)+") and levels="+Long.parseLong(id), ClientBean.class);
				for(int i = 0;i < list.size();i++) {
					sjt.update("update cmt_client set levels='' where cid in("+list.get(i).getCid()+")");
				}
			}catch (Exception e) {
				e.printStackTrace();
				// The error is rethrown so the request fails instead of rendering a list that
				// looks unchanged.
				throw new RuntimeException(e);
			}
		}
		// Reuses tolist to show the level's updated members.
		return tolist(id,request,model);
	}
	private String getSqlStr(HttpServletRequest request,ClientBean cBean,ModelMap model,boolean flag) {
		// The always-true 1=1 lets every optional filter start with " and ".
		String sql = "select c.cstate,c.ctempstate,c.cimptask,c.cimpbatch,c.deputation,c.levels,ce.* from cmt_client c,cmt_client_expend ce where c.cid = ce.cid and 1=1 ";
		if(flag) {//显示已有的记录
			if(cBean.getClient_id() != null && !"".equals(cBean.getClient_id())) {
				sql += " and ce.cid in("+ids(cBean.getClient_id())+")";
			}else {
				sql += " and c.levels=" + Integer.parseInt(cBean.getLevels());
			}
		}else {//显示新记录
			if(cBean.getClient_id() != null && !"".equals(cBean.getClient_id())) {
				sql += " and ce.cid not in("+ids(cBean.getClient_id())+")";
			}
		}
		if(cBean.getStattime() != null && !"".equals(cBean.getStattime())) {
			// The start day is widened to 00:00:00 and the end day to 23:59:59, so both end days
			// count in full.
			sql += " and ce.impdate>='"+esc(cBean.getStattime())+" 00:00:00'";
		}
		if(cBean.getEndtime() != null && !"".equals(cBean.getEndtime())) {
			sql += " and ce.impdate<='"+esc(cBean.getEndtime())+" 23:59:59'";
		}
		if(cBean.getUnique_id() != null && !"".equals(cBean.getUnique_id())) {
			sql += " and ce.cid like '%"+esc(cBean.getUnique_id())+"%'";
		}
		if(cBean.getSex() != null && !"".equals(cBean.getSex())) {
			sql += " and ce.csex = '"+esc(cBean.getSex())+"'";
		}
		if(cBean.getClient_name() != null && !"".equals(cBean.getClient_name())) {
			sql += " and ce.cname like '%"+esc(cBean.getClient_name())+"%'";
		}
		if(cBean.getType() != null && !"".equals(cBean.getType())) {
			// The type field is matched as a substring of the telephone number.
			sql += " and (ce.telephone like '%"+esc(cBean.getType())+"%')";
		}
		
		return sql;
	}
	private static String ids(String s) {
		// Only digits, whitespace, commas and quotes pass: "12, 15" passes, while "12;x" throws
		// IllegalArgumentException.
		if(!s.matches("[\\d\\s,']+")) {
			throw new IllegalArgumentException("invalid id list");
		}
		return s;
	}
	private static String esc(String s) {
		// Doubles backslashes and single quotes for use inside a quoted literal, e.g. a'b\c
		// becomes a''b\\c.
		return s.replace("\\", "\\\\").replace("'", "''");
	}
}
