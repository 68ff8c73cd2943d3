/*
 * Serves the pages that manage rows of the cmt_target table: listing them by type, adding,
 * editing, deleting and setting their flag. Save and update first check the database's own
 * catalog, chosen by udao.getDBTYPE(), that the named table and its field and u_id columns exist,
 * and refuse a name already used in cmt_target. A failed check puts messages on the request or the
 * BindingResult and returns the add or edit view. After a successful write with primary_flag "1",
 * rows with the same tables value get '1' and the rest get '0'. Several handlers end by calling
 * list, which fills a PageBean through udao and returns the list view.
 */
package com.tordazo.action.client.customquery;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.customquery.QueryCustomBean;
import com.tordazo.bean.client.customquery.TargetBean;
import com.tordazo.dao.IUtilsDao;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.validation.BindingResult;
import org.springframework.validation.Errors;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class TargetController {

	/**
	 * Bean class that udao maps cmt_target rows into, for both list and edit.
	 */
	private Class c = TargetBean.class;
	/**
	 * Used as the prefix of every mapped URL and of every returned view name, so index.ehtm
	 * returns "/module/client/customquery/target/index".
	 */
	private final String baseurl = "/module/client/customquery/target/";
	@Autowired
	private IUtilsDao udao;
	private final Log logger = LogFactory.getLog(getClass());
	@Autowired
	private SimpleJdbcTemplate sjt;

	@RequestMapping(baseurl + "index.ehtm")
	public String index(HttpServletRequest request, ModelMap model) {
		model.addAttribute("", new TargetBean());
		return baseurl + "index";
	}

	@RequestMapping(baseurl + "left.ehtm")
	public String left(HttpServletRequest request) throws Exception {
		return baseurl + "left";
	}

	@RequestMapping(baseurl + "list.ehtm")
	public String list(@RequestParam("type") int type, HttpServletRequest request) {
		try {
			// The PageBean is given the request before udao fills it with the matching rows.
			PageBean page = new PageBean();
			page.setRequest(request);
			// type is an int bound from the request, so the quoted value is always a number;
			// type=2 gives "where type='2'".
			udao.addListToPage(page, "select * from cmt_target where type='" + type
					+ "'", c, "id", false);
			// Same typeid attribute that add.ehtm and a failed save set for their views.
			request.setAttribute("typeid", type);
		} catch (Exception e) {
			// Any failure is only printed; the list view is still returned.
			e.printStackTrace();
		}
		return baseurl + "list";
	}

	@RequestMapping(baseurl + "add.ehtm")
	public String addweb(@RequestParam("id") int id, HttpServletRequest request) throws Exception {
		// The id parameter here is stored as typeid for the add view.
		request.setAttribute("typeid", id);
		return baseurl + "add";
	}

	@RequestMapping(baseurl + "del.ehtm")
	public String del(@RequestParam("id") int id, HttpServletRequest request)
			throws Exception {
		udao.delByID("cmt_target", "id", id);
		// The list is reloaded with type 1, whatever type the deleted row had.
		return list(1, request);
	}

	@RequestMapping(baseurl + "targetState.ehtm")
	public String targetState(HttpServletRequest request) throws Exception {
		String id = request.getParameter("id"), flag = request.getParameter("flag");
		// id and flag are bound as the raw parameter strings; afterwards the list is reloaded with
		// type 1.
		sjt.update("update cmt_target set flag=? where id=?", flag, id);
		return list(1, request);
	}

	@RequestMapping(baseurl + "save.ehtm")
	public String save(@ModelAttribute("dform") TargetBean dform,
					   HttpServletRequest request, ModelMap model) {
		// v counts rows with the same name, v_t catalog matches for the table, v_f and v_u matches
		// for the field and u_id columns. All start at 0, so a check whose query never ran counts
		// as failed.
		int v = 0, v_t =0,v_f=0,v_u=0;
		boolean saved = false;

		try {
			v = sjt.queryForInt("select count(*) from cmt_target where name=?",
					request.getParameter("name"));
			// Oracle and the fallback branch use all_tables and user_tab_cols with upper-cased
			// names; MySQL uses information_schema inside udao.getDBName() with lower-cased names;
			// SQL Server looks in syscolumns under object_id of "dbo." plus the lower-cased table
			// name.
			if (udao.getDBTYPE().equalsIgnoreCase("ORACLE"))
			{
				v_t = sjt.queryForInt("select count(1) from all_tables where table_name=?",
						request.getParameter("tables_name").toUpperCase());
				v_f= sjt.queryForInt("select count(1) from user_tab_cols where table_name = ? and column_name = ?",
						request.getParameter("tables_name").toUpperCase(),
						dform.getField().toUpperCase());
				v_u= sjt.queryForInt("select count(1) from user_tab_cols where table_name = ? and column_name = ?",
						request.getParameter("tables_name").toUpperCase(),
						dform.getU_id().toUpperCase());
			}
			else if(udao.getDBTYPE().equalsIgnoreCase("MYSQL"))
			{
				v_t = sjt.queryForInt("select count(1) from information_schema.TABLES where TABLE_SCHEMA=? and TABLE_NAME=?",
						udao.getDBName(),
						request.getParameter("tables_name").toLowerCase());
				v_f= sjt.queryForInt("select count(1) from information_schema.COLUMNS where TABLE_SCHEMA=? and TABLE_NAME=? and COLUMN_NAME = ?",
						udao.getDBName(),
						request.getParameter("tables_name").toLowerCase(),
						dform.getField().toLowerCase());
				v_u= sjt.queryForInt("select count(1) from information_schema.COLUMNS where TABLE_SCHEMA=? and TABLE_NAME=? and COLUMN_NAME = ?",
						udao.getDBName(),
						request.getParameter("tables_name").toLowerCase(),
						dform.getU_id().toLowerCase());
			}
			else if(udao.getDBTYPE().equalsIgnoreCase("SQLSERVER"))
			{
				// This count is of the table's columns, so a three-column table gives v_t=3; any
				// non-zero value passes.
				v_t = sjt.queryForInt("select count(1) from syscolumns  where id=object_id(?)",
						"dbo." + request.getParameter("tables_name").toLowerCase());
				v_f= sjt.queryForInt("select count(1) from syscolumns  where name=? and id=object_id(?)",
						dform.getField(),
						"dbo." + request.getParameter("tables_name").toLowerCase());
				v_u= sjt.queryForInt("select count(1) from syscolumns  where name=? and id=object_id(?)",
						dform.getU_id(),
						"dbo." + request.getParameter("tables_name").toLowerCase());
			}else{
				v_t = sjt.queryForInt("select count(1) from all_tables where table_name=?",
						request.getParameter("tables_name").toUpperCase());
				v_f= sjt.queryForInt("select count(1) from user_tab_cols where table_name = ? and column_name = ?",
						request.getParameter("tables_name").toUpperCase(),
						dform.getField().toUpperCase());
				v_u= sjt.queryForInt("select count(1) from user_tab_cols where table_name = ? and column_name = ?",
						request.getParameter("tables_name").toUpperCase(),
						dform.getU_id().toUpperCase());
			}
			// All four checks must pass; v=0, v_t=1, v_f=1, v_u=0 leaves saved false and sets only
			// validation_u.
			if (v == 0 && v_t !=0 && v_f !=0 && v_u !=0) {
				// type, flag, primary_flag and tables come from the raw parameters, not from form
				// binding.
				dform.setType(request.getParameter("type"));
				dform.setFlag(request.getParameter("flag"));
				dform.setPrimary_flag(request.getParameter("primary_flag"));
				dform.setTables(request.getParameter("tables_name"));
				udao.save("cmt_target", dform, "id");
				// A missing primary_flag throws here after the row is already written; the catch
				// leaves saved false, so the add page is returned.
				if(request.getParameter("primary_flag").equals("1")){
					// Setting '1' for this table first and then '0' for every other table leaves
					// primary_flag '1' only on rows whose tables equals the submitted name.
					sjt.update("update cmt_target set primary_flag='1' where tables = ?", request.getParameter("tables_name"));
					sjt.update("update cmt_target set primary_flag='0' where tables <> ?", request.getParameter("tables_name"));
				}
				saved = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is shown only when the save above completed; otherwise the add page is shown.
		if (saved) {
			// parseInt is outside the try, so a non-numeric type propagates out of save.
			return list(Integer.parseInt(request.getParameter("type")), request);
		}  else {
			// Each failed check gets its own attribute, and the submitted values are echoed as v_*
			// so the add form can be refilled.
			if (v != 0)
				request.setAttribute("validation", "指标名称重复");
			if (v_t ==0)
				request.setAttribute("validation_t", "表或视图不存在");
			if (v_f ==0)
				request.setAttribute("validation_f", "字段不存在");
			if (v_u ==0)
				request.setAttribute("validation_u", "客户ID不存在");
			request.setAttribute("v_name", request.getParameter("name"));
			request.setAttribute("v_tables_name", request.getParameter("tables_name"));
			request.setAttribute("v_field", request.getParameter("field"));
			request.setAttribute("v_u_id", request.getParameter("u_id"));
			request.setAttribute("typeid", request.getParameter("type"));
			return baseurl + "add";
		}
	}

	@RequestMapping(baseurl + "edit.ehtm")
	public String edit(@RequestParam("id") int id, HttpServletRequest request,
					   ModelMap model) {
		try {
			// id is an int, so only a number is appended; if the lookup fails, the edit view is
			// returned without a dform.
			model.addAttribute("dform",
					udao.getBeanBySql("select * from cmt_target where id=" + id,
							c));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "edit";
	}

	@RequestMapping(baseurl + "update.ehtm")
	public String update(@ModelAttribute("dform") TargetBean dform,
						 BindingResult result, HttpServletRequest request, ModelMap model) {
		int v = 0, v_t =0,v_f=0,v_u=0,uv = 0;
		// Holds the view to return; the catch sets it to the edit view.
		String url = "";
		try {
			if (udao.getDBTYPE().equalsIgnoreCase("ORACLE"))
			{
				v_t = sjt.queryForInt("select count(1) from all_tables where table_name=?", dform.getTables().toUpperCase());
				v_f= sjt.queryForInt("select count(1) from user_tab_cols where table_name = ? and column_name = ?", dform.getTables().toUpperCase(), dform.getField().toUpperCase());
				v_u= sjt.queryForInt("select count(1) from user_tab_cols where table_name = ? and column_name = ?", dform.getTables().toUpperCase(), dform.getU_id().toUpperCase());

			}
			else if(udao.getDBTYPE().equalsIgnoreCase("MYSQL"))
			{
				v_t = sjt.queryForInt("select count(1) from information_schema.TABLES where TABLE_SCHEMA=? and TABLE_NAME=?",
						udao.getDBName(), dform.getTables().toLowerCase());
				v_f= sjt.queryForInt("select count(1) from information_schema.COLUMNS where TABLE_SCHEMA=? and TABLE_NAME=? and COLUMN_NAME = ?", udao.getDBName(), dform.getTables().toLowerCase(), dform.getField().toLowerCase());
				v_u= sjt.queryForInt("select count(1) from information_schema.COLUMNS where TABLE_SCHEMA=? and TABLE_NAME=? and COLUMN_NAME = ?", udao.getDBName(), dform.getTables().toLowerCase(), dform.getU_id().toLowerCase());
			}
			else if(udao.getDBTYPE().equalsIgnoreCase("SQLSERVER"))
			{
				// The table name comes from the tables_name parameter here, while the other
				// branches take it from dform.getTables().
				v_t = sjt.queryForInt("select count(1) from syscolumns  where id=object_id(?)",
						"dbo." + request.getParameter("tables_name").toLowerCase());
				v_f= sjt.queryForInt("select count(1) from syscolumns  where name=? and "+
						"id=object_id(?)", dform.getField(), "dbo." + request.getParameter("tables_name").toLowerCase());
				v_u= sjt.queryForInt("select count(1) from syscolumns  where name=? and "+
						"id=object_id(?)", dform.getU_id(), "dbo." + request.getParameter("tables_name").toLowerCase());

			}else{
				v_t = sjt.queryForInt("select count(1) from all_tables where table_name=?", dform.getTables().toUpperCase());
				v_f= sjt.queryForInt("select count(1) from user_tab_cols where table_name = ? and column_name = ?", dform.getTables().toUpperCase(), dform.getField().toUpperCase());
				v_u= sjt.queryForInt("select count(1) from user_tab_cols where table_name = ? and column_name = ?", dform.getTables().toUpperCase(), dform.getU_id().toUpperCase());
			}


			// v_name carries the name from before editing. When it is unchanged, the duplicate
			// query is skipped and v stays 0, so only the table and column checks can fail. A
			// missing v_name throws, and the catch returns edit.
			if (request.getParameter("v_name").equals(dform.getName())) {
				validate(v, v_t,v_f,v_u, result);
				if (result.hasErrors()) {
					url = baseurl + "edit";
				} else {
					dform.setFlag(request.getParameter("flag"));
					dform.setPrimary_flag(request.getParameter("primary_flag"));
					udao.save("cmt_target", dform, "id");
					if(request.getParameter("primary_flag").equals("1")){
						sjt.update("update cmt_target set primary_flag='1' where tables = ?", dform.getTables());
						sjt.update("update cmt_target set primary_flag='0' where tables <> ?", dform.getTables());
					}
					// Marks a completed write for the list view.
					request.setAttribute("refresh", "1");
					// A non-numeric type throws here and is caught below, so the edit page is shown.
					url = list(Integer.parseInt(dform.getType()), request);
				}
			} else {
				// The name changed, so any existing row with the new name makes v non-zero and
				// validate rejects it.
				v = sjt.queryForInt("select count(*) from cmt_target where name=?",
						dform.getName());
				validate(v, v_t, v_f,v_u, result);
				if (result.hasErrors()) {
					// 校验失败时重新加载原记录并返回编辑页
					model.addAttribute(
							"dform",
							udao.getBeanBySql(
									"select * from cmt_target where id="
											+ dform.getId(), c));
					url = baseurl + "edit";
				} else {
					if (v == 0) {
						if (uv == 0) {
							dform.setFlag(request.getParameter("flag"));
							dform.setPrimary_flag(request.getParameter("primary_flag"));
							udao.save("cmt_target", dform, "id");
							if(request.getParameter("primary_flag").equals("1")){
								sjt.update("update cmt_target set primary_flag='1' where tables = ?", dform.getTables());
								sjt.update("update cmt_target set primary_flag='0' where tables <> ?", dform.getTables());
							}
							request.setAttribute("refresh", "1");
							url = list(Integer.parseInt(dform.getType()), request);
						} else {
							request.setAttribute("refresh", "0");
							model.addAttribute(
									"dform",
									udao.getBeanBySql(
											"select * from cmt_target where id="
													+ dform.getId(), c));
							url = baseurl + "edit";
						}
					} else {
						url = baseurl + "edit";
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			url = baseurl + "edit";
		}
		return url;
	}

	/**
	 * Adds one field error to the given Errors for each failed check: name when v is non-zero, and
	 * tables, field or u_id when its count is zero. v=0, v_t=1, v_f=0, v_u=0 gives errors on field
	 * and u_id only.
	 */
	public void validate(int v, int v_t, int v_f,int v_u, Errors errors) {
		if (v != 0)
			errors.rejectValue("name", "required", "指标名称重复");
		if (v_t == 0)
			errors.rejectValue("tables", "required", "表或视图不存在");
		if (v_f ==0)
			errors.rejectValue("field", "required", "字段不存在");
		if (v_u ==0)
			errors.rejectValue("u_id", "required", "客户ID不存在");

	}

	//自定义条件图标查询
	@RequestMapping(baseurl + "queryCustom.ehtm")
	public String queryCustom(HttpServletRequest request) {
		try {
			PageBean page = new PageBean();
			page.setRequest(request);
			// Pages every cmt_querycustom row into QueryCustomBean objects, using the same
			// PageBean flow as list; failures are printed and the view is still returned.
			udao.addListToPage(page, "select * from cmt_querycustom ",
					QueryCustomBean.class, "id", false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return baseurl + "queryCustom";
	}

}
