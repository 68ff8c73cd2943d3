/*
 * Spring MVC controller for a query builder. It stores a query definition in cmt_qb_list, one row
 * per condition in cmt_qb_list_p, and SQL text generated from those conditions in the qsql column.
 * save and edit take parallel comma-separated request parameters, insert one child row per
 * condition, collect the tables and id columns involved in hash sets, and assemble "select
 * primary.* from tables where (join terms) and (conditions)". Most actions end by calling list
 * with flag 1, so the page shows the list for the current type. The same class also manages the
 * tree of query types in cmt_qb_type, and it refuses deletes while other rows still reference the
 * target.
 */
package com.tordazo.action.client.customquery;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.client.customquery.QueryBuilderBean;
import com.tordazo.bean.client.customquery.TargetBean;
import com.tordazo.dao.IUtilsDao;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Controller;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;

@Controller
public class QueryBuilderController
{
	/**
	 * Bean class used as the row-mapping target for query rows, condition rows and tree nodes
	 * alike.
	 */
	private Class c = QueryBuilderBean.class;
	/**
	 * Prefix shared by every request mapping and every returned view name.
	 */
	private final String baseurl = "/module/client/customquery/queryBuilder/";

	@Autowired
	private IUtilsDao udao;

	private final Log logger = LogFactory.getLog(getClass());
	@Autowired
	private SimpleJdbcTemplate sjt;

	@RequestMapping(baseurl + "index.ehtm")
	public String index(HttpServletRequest request, ModelMap model)
	{
		model.addAttribute("", new QueryBuilderBean());

		return baseurl + "index";
	}

	@RequestMapping(baseurl + "add.ehtm")
	public String addweb(@RequestParam("id") int id, HttpServletRequest request)
	{
		// Only targets with flag '1' are offered to the add form; the type id is passed through so
		// the new query is filed under it.
		List<TargetBean> list = sjt.query("select * from cmt_target where flag='1'", ParameterizedBeanPropertyRowMapper
				.newInstance(TargetBean.class), new Object[]
		{});
		request.setAttribute("typeid", id);
		request.setAttribute("targetlist", list);

		return baseurl + "add";
	}

	@RequestMapping(baseurl + "save.ehtm")
	@Transactional
	public String save(@ModelAttribute("dform") QueryBuilderBean dform, HttpServletRequest request, ModelMap model)
	{
		try
		{
			// The master row is saved first because its returned id (pid) links each condition row
			// and the final qsql update.
			int pid = udao.save("cmt_qb_list", dform, "id");// 保存主列信息
			// Condition ids arrive with an "_ID" suffix; it is stripped from the whole string
			// before splitting.
			String lid = request.getParameter("lid").replaceAll("_ID", "");// 获取ID
			String tname = request.getParameter("tname");// 获取名字
			String twork = request.getParameter("twork");// 获取运算符
			String tvalue = request.getParameter("tvalue");// 获取值
			String trelation = request.getParameter("trelation");// 获取字段关系
			String tradio = request.getParameter("tradio");// 获取单选或双选
			String tnames = request.getParameter("tnames");// 获取第二个字段
			String tfieldtable = request.getParameter("tfieldtable");// 获取字段所在表
			String tfieldname = request.getParameter("tfieldname");// 获取字段名称
			String tuid = request.getParameter("tuid");// 获取字段所在表ID
			String tprimary = request.getParameter("tprimary");// 获取是否为主表
			String tfield = request.getParameter("tfield");
			// Two groups of parallel arrays follow: per-condition arrays (id, relation, radio,
			// name, work, value, names) indexed by i, and field-catalog arrays (fieldtable,
			// fieldname, uid, primary, field) indexed by j. Each group must have equal lengths.
			// String.split drops trailing empty entries, so an empty last value shortens its array
			// and can break the indexing.
			String[] id = lid.split(",");
			String[] relation = trelation.split(",");
			String[] radio = tradio.split(",");
			String[] name = tname.split(",");
			String[] work = twork.split(",");
			String[] value = tvalue.split(",");
			String[] names = tnames.split(",");
			String[] fieldtable = tfieldtable.split(",");
			String[] fieldname = tfieldname.split(",");
			String[] uid = tuid.split(",");
			String[] primary = tprimary.split(",");
			String[] field = tfield.split(",");
			// These hold the most recent catalog match and are not reset for each condition, so a
			// condition whose name matches no field keeps the previous condition's table and
			// column.
			String fieldString = "";
			String fieldStringtwo = "";
			String tableString = "";
			String tableStringtwo = "";
			String uidString = "";
			String uidStringtwo = "";
			String primaryString = "";
			// set collects distinct table names for the FROM list; setid collects distinct
			// "table.idcolumn" strings for the join terms.
			Set<String> set = new HashSet<String>();
			Set<String> setid = new HashSet<String>();
			String whereString = "";
			// For each condition the whole catalog is scanned: name resolves the first operand and
			// names the second. Any matched field flagged primary "1" sets primaryString, and the
			// last such match wins.
			for (int i = 0; i < name.length; i++)
			{
				for (int j = 0; j < fieldtable.length; j++)
				{
					if (name[i].equals(field[j]))
					{
						fieldString = fieldname[j];
						tableString = fieldtable[j];
						uidString = uid[j];
						if (primary[j].equals("1"))
						{
							primaryString = fieldtable[j];
						}
					}
					if (names[i].equals(field[j]))
					{
						fieldStringtwo = fieldname[j];
						tableStringtwo = fieldtable[j];
						uidStringtwo = uid[j];
						if (primary[j].equals("1"))
						{
							primaryString = fieldtable[j];
						}
					}
				}
				// 保存从表信息
				sjt.update("insert into cmt_qb_list_p(id,pid,lid,tname,tfield,twork,tvalue,tradio,trelation,tnames,tfields,tablename,tablenametwo)" + " values(seq_cmt_qb.nextval,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(pid), id[i], fieldString, name[i], work[i], value[i], radio[i], relation[i], fieldStringtwo, names[i], tableString, tableStringtwo });
				// The first operand's table always joins the query; the second one joins only in
				// column-to-column mode (radio "0").
				set.add(tableString);
				setid.add(tableString + "." + uidString);
				if (radio[i].equals("0"))
				{
					set.add(tableStringtwo);
					setid.add(tableStringtwo + "." + uidStringtwo);
				}
				String where = "";

				// Radio "0" compares two columns; otherwise the column is compared with a literal
				// wrapped in | markers, or |^ ^| for like and not like. Example: table t, field f,
				// work "=", value 5, relation "and" gives " t.f = |5| and".
				if (radio[i].equals("0"))
				{
					where = where + " " + tableString + "." + fieldString + " " + work[i] + " " + tableStringtwo + "." + fieldStringtwo + " " + relation[i];
				}
				else
				{
					if (work[i].equals("like") || work[i].equals("not like"))
					{
						where = where + " " + tableString + "." + fieldString + " " + work[i] + " |^" + value[i] + "^| " + relation[i];
					}
					else
					{
						where = where + " " + tableString + "." + fieldString + " " + work[i] + " |" + value[i] + "| " + relation[i];
					}
				}

				// Every term ends with its relation word; the last one is cut off later by
				// dropping the final three characters, which removes "and" (leaving a space) or "
				// or".
				whereString += where;
			}

			// table表名
			int k = set.size();
			int id_k = setid.size();
			int s = 0;
			int h = 0;
			String[] single_table = new String[k];
			String[] single_id = new String[id_k];
			for (Iterator iterator = set.iterator(); iterator.hasNext();)
			{
				single_table[s] = iterator.next().toString();
				s++;
			}
			for (Iterator iterator_id = setid.iterator(); iterator_id.hasNext();)
			{
				single_id[h] = iterator_id.next().toString();
				h++;
			}

			String tableName = "";
			String user_id = "";
			String primary_id = "";

			for (int d = 0; d < single_table.length; d++)
			{
				tableName += single_table[d] + ",";
			}

			// primary_id becomes the "table.idcolumn" entry whose table part equals primaryString;
			// it stays empty if no entry matches.
			for (int t = 0; t < single_id.length; t++)
			{
				if (single_id[t].substring(0, single_id[t].lastIndexOf(".")).equals(primaryString))
				{
					primary_id = single_id[t];
				}
			}

			// Each non-primary id column adds "primary_id=other and"; the primary table's own
			// entry adds "1=1 and". Example: entries a.uid (primary) and b.bid give " 1=1 and
			// a.uid=b.bid and" in some order.
			for (int t = 0; t < single_id.length; t++)
			{
				if (!single_id[t].substring(0, single_id[t].lastIndexOf(".")).equals(primaryString))
				{
					user_id += " " + primary_id + "=" + single_id[t] + " and";
				}
				else
				{
					user_id += " 1=1 and";
				}

			}

			// 拼接sql语句
			String sqlString = "select " + primaryString + ".* from ";

			// The trailing comma and the trailing "and" are trimmed here. Example result: "select
			// a.* from a,b where ( 1=1 and a.uid=b.bid ) and ( a.f = |5| )". With no conditions,
			// whereString is empty and substring throws.
			sqlString += tableName.substring(0, tableName.length() - 1) + " where " + "(" + user_id.substring(0, user_id.length() - 3) + ") and (" + whereString.substring(0, whereString.length() - 3) + ")";

			sjt.update("update cmt_qb_list set qsql=? where id=?", new Object[] { sqlString, pid });

		}
		catch (Exception e)
		{
			// Rethrowing as a RuntimeException lets @Transactional roll back the master row and
			// the condition rows together.
			e.printStackTrace();
			throw new RuntimeException(e);
		}

		// list is reused with flag 1 so the response shows the queries of the submitted type_id.
		return list(request.getParameter("type_id"), 1, request);
	}

	@RequestMapping(baseurl + "editQB.ehtm")
	@Transactional
	public String edit(@ModelAttribute("dform") QueryBuilderBean dform, HttpServletRequest request, ModelMap model)
	{
		try
		{
			// pid is the id returned by the save; it is used for the new condition rows and for
			// both SQL updates below.
			int pid = udao.save("cmt_qb_list", dform, "id");// 主表保存信息
			String lid = request.getParameter("lid").replaceAll("_ID", "");
			String tname = request.getParameter("tname");
			String twork = request.getParameter("twork");
			String tvalue = request.getParameter("tvalue");
			String trelation = request.getParameter("trelation");
			String tradio = request.getParameter("tradio");
			String tnames = request.getParameter("tnames");
			String tfieldtable = request.getParameter("tfieldtable");
			String tfieldname = request.getParameter("tfieldname");
			String tprimary = request.getParameter("tprimary");
			String tuid = request.getParameter("tuid");
			String tfield = request.getParameter("tfield");
			String[] id = lid.split(",");
			String[] name = tname.split(",");
			String[] work = twork.split(",");
			String[] value = tvalue.split(",");
			String[] names = tnames.split(",");
			String[] fieldtable = tfieldtable.split(",");
			String[] fieldname = tfieldname.split(",");
			String[] relation = trelation.split(",");
			String[] radio = tradio.split(",");
			String[] primary = tprimary.split(",");
			String[] field = tfield.split(",");
			// eid carries the ids of the existing condition rows. All of them are deleted before
			// the current conditions are reinserted, so an edit replaces the condition set rather
			// than merging it. Without eid values, building the placeholder list fails.
			String[] aid = request.getParameterValues("eid");// 获取从表id
			String[] uid = tuid.split(",");

			String fieldString = "";
			String fieldStringtwo = "";
			String tableString = "";
			String tableStringtwo = "";
			String uidString = "";
			String uidStringtwo = "";
			Set<String> set = new HashSet<String>();
			Set<String> setid = new HashSet<String>();
			String whereString = "";
			String detele = "";
			String primaryString = "";

			// One "?" is built per id so the placeholder count matches the bound array.
			for (int j = 0; j < aid.length; j++)
			{
				detele += "?,";
			}

			String idPlaceholders = detele.substring(0, detele.length() - 1);
			String deleteSql = "delete from cmt_qb_list_p where id in(" + idPlaceholders + ")";
			sjt.update(deleteSql, (Object[]) aid);

			// Condition handling here is the same as in save: match fields, insert the child row,
			// collect tables, append the where term.
			for (int i = 0; i < name.length; i++)
			{
				for (int j = 0; j < fieldtable.length; j++)
				{
					if (name[i].equals(field[j]))
					{
						fieldString = fieldname[j];
						tableString = fieldtable[j];
						uidString = uid[j];
						if (primary[j].equals("1"))
						{
							primaryString = fieldtable[j];
						}
					}
					if (names[i].equals(field[j]))
					{
						fieldStringtwo = fieldname[j];
						tableStringtwo = fieldtable[j];
						uidStringtwo = uid[j];
						if (primary[j].equals("1"))
						{
							primaryString = fieldtable[j];
						}
					}
				}
				// 保存从表信息
				sjt.update("insert into cmt_qb_list_p(id,pid,lid,tname,tfield,twork,tvalue,tradio,trelation,tnames,tfields,tablename,tablenametwo)"
						+ " values(seq_cmt_qb.nextval,?,?,?,?,?,?,?,?,?,?,?,?)", new Object[] {
						String.valueOf(pid), id[i], fieldString, name[i], work[i], value[i], radio[i], relation[i], fieldStringtwo, names[i], tableString, tableStringtwo });

				set.add(tableString);
				setid.add(tableString + "." + uidString);
				if (radio[i].equals("0"))
				{
					set.add(tableStringtwo);
					setid.add(tableStringtwo + "." + uidStringtwo);
				}

				String where = "";

				if (radio[i].equals("0"))
				{
					where = where + " " + tableString + "." + fieldString + " " + work[i] + " " + tableStringtwo + "." + fieldStringtwo + " " + relation[i];
				}
				else
				{
					if (work[i].equals("like") || work[i].equals("not like"))
					{
						where = where + " " + tableString + "." + fieldString + " " + work[i] + " |^" + value[i] + "^| " + relation[i];
					}
					else
					{
						where = where + " " + tableString + "." + fieldString + " " + work[i] + " |" + value[i] + "| " + relation[i];
					}
				}

				whereString += where;
			}

			// table表名

			int k = set.size();
			int id_k = setid.size();
			int s = 0;
			int h = 0;
			String[] single_table = new String[k];
			String[] single_id = new String[id_k];

			for (Iterator iterator = set.iterator(); iterator.hasNext();)
			{
				single_table[s] = iterator.next().toString();
				s++;
			}
			for (Iterator iterator_id = setid.iterator(); iterator_id.hasNext();)
			{
				single_id[h] = iterator_id.next().toString();
				h++;
			}

			String tableName = "";
			String user_id = "";
			String primary_id = "";

			for (int d = 0; d < single_table.length; d++)
			{
				tableName += single_table[d] + ",";
			}

			for (int t = 0; t < single_id.length; t++)
			{
				if (single_id[t].substring(0, single_id[t].lastIndexOf(".")).equals(primaryString))
				{
					primary_id = single_id[t];
				}
			}

			for (int t = 0; t < single_id.length; t++)
			{
				if (!single_id[t].substring(0, single_id[t].lastIndexOf(".")).equals(primaryString))
				{
					user_id += " " + primary_id + "=" + single_id[t] + " and";
				}
				else
				{
					user_id += " 1=1 and";
				}

			}

			// 拼接sql语句
			String sqlString = "select " + primaryString + ".* from ";

			sqlString += tableName.substring(0, tableName.length() - 1) + " where " + "(" + user_id.substring(0, user_id.length() - 3) + ") and (" + whereString.substring(0, whereString.length() - 3) + ")";

			sjt.update("update cmt_qb_list set qsql=? where id=?", new Object[] { sqlString, pid });
			// The regenerated SQL is also copied into every cmt_cust_list row whose qb_id refers
			// to this query, which keeps those rows in step with the new conditions.
			sjt.update("update cmt_cust_list set qb_sql=? where qb_id=?", new Object[] { sqlString, String.valueOf(pid) });
		}
		catch (Exception e)
		{
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return list(request.getParameter("type_id"), 1, request);
	}

	/**
	 * 列表
	 * 
	 * @param id
	 * @param flag
	 * @param request
	 * @return
	 */
	@RequestMapping(baseurl + "list.ehtm")
	public String list(@RequestParam("id") String id, @RequestParam("flag") int flag, HttpServletRequest request)
	{
		try
		{
			// Only flag 1 loads a page of rows; other values just set the rs and flag markers for
			// the view. quote doubles apostrophes so id and permissions stay inside their string
			// literals.
			if (flag == 1)
			{
				PageBean page = new PageBean();
				page.setRequest(request);
				udao.addListToPage(page, "select * from cmt_qb_list where type_id='" + quote(id) + "' and permissions = '" + quote(request.getParameter("permissions")) + "'", c, "qdate", false);
				request.setAttribute("typeid", id);
				request.setAttribute("rs", "1");
				request.setAttribute("flag", "1");
			}
			else
			{
				request.setAttribute("rs", "0");
				request.setAttribute("flag", "0");
			}
		}
		catch (Exception e)
		{
			// Errors are only printed; the list view is still returned.
			e.printStackTrace();
		}

		return baseurl + "list";
	}

	/**
	 * 修改
	 * 
	 * @return
	 */
	@RequestMapping(baseurl + "edit.ehtm")
	public String edit(@RequestParam("id") int id, HttpServletRequest request, ModelMap model)
	{
		try
		{
			List<TargetBean> list = sjt.query("select * from cmt_target where flag='1'", ParameterizedBeanPropertyRowMapper
					.newInstance(TargetBean.class), new Object[]
			{});
			// The master row and its condition rows are both mapped onto the query bean class;
			// ordering by id shows the conditions in insertion order.
			model.addAttribute("dform", udao.getBeanBySql("select * from cmt_qb_list where id=" + id, c));
			List list_p = sjt.query("select * from cmt_qb_list_p where pid='" + id + "' order by id asc", ParameterizedBeanPropertyRowMapper.newInstance(c), new Object[]
			{});
			request.setAttribute("list_p", list_p);
			request.setAttribute("targetlist", list);

		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return baseurl + "edit";
	}

	@RequestMapping(baseurl + "preview.ehtm")
	public String preview(@RequestParam("id") int id, HttpServletRequest request, ModelMap model)
	{
		try
		{
			List<TargetBean> list = sjt.query("select * from cmt_target where flag='1'", ParameterizedBeanPropertyRowMapper
					.newInstance(TargetBean.class), new Object[]
			{});
			model.addAttribute("dform", udao.getBeanBySql("select * from cmt_qb_list where id=" + id, c));
			// Same loading as the edit form, but the condition rows are read without an explicit
			// order.
			List list_pr = sjt.query("select * from cmt_qb_list_p where pid='" + id + "'", ParameterizedBeanPropertyRowMapper.newInstance(c), new Object[]
			{});
			request.setAttribute("list_p", list_pr);
			request.setAttribute("targetlist", list);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return baseurl + "preview";
	}

	@RequestMapping(baseurl + "delete.ehtm")
	public String delete(HttpServletRequest request) throws Exception
	{
		String id = request.getParameter("id");
		// The query is deleted only when no cmt_cust_list row references it; refresh "1" tells the
		// view the delete happened, "0" that it was refused.
		int custListCount = udao.queryFoInt("select count(*) from cmt_cust_list where qb_id = '" + quote(id) + "'");
		if (custListCount == 0)
		{
			// The master row is removed first, then its condition rows by pid.
			sjt.update("delete from cmt_qb_list where id=?", new Object[] { id });
			sjt.update("delete from cmt_qb_list_p where pid=?", new Object[] { id });
		}
		if (custListCount == 0)
		{
			request.setAttribute("refresh", "1");
		}
		else
		{
			request.setAttribute("refresh", "0");
		}
		return list(request.getParameter("type_id"), 1, request);
	}

	// 以下为树操作

	// 保存树
	@RequestMapping(baseurl + "saveTree.ehtm")
	public String saveTree(@ModelAttribute("dform") QueryBuilderBean dform, HttpServletRequest request, ModelMap model)
	{
		int id = 0;
		try
		{
			// If the save throws, id stays 0 and the list is rendered for type 0.
			id = udao.save("cmt_qb_type", dform, "id");
			request.setAttribute("refresh", "1");
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return list(String.valueOf(id), 1, request);
	}

	// 修改树
	@RequestMapping(baseurl + "editTree.ehtm")
	public String editTree(@RequestParam("id") int id, ModelMap model)
	{
		try
		{
			// Only id, name and other are loaded into the form for editing a type node.
			model.addAttribute("dform", udao.getBeanBySql("select id,name,other from cmt_qb_type where id=" + id, c));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return baseurl + "editTree";
	}

	/**
	 * 修改树后更新树
	 * 
	 * @return
	 */
	@RequestMapping(baseurl + "updateTree.ehtm")
	public String updateTree(@ModelAttribute("dform") QueryBuilderBean dform, HttpServletRequest request, ModelMap model) throws Exception
	{
		// Only name and other are changed; the node's pid is left as it is.
		sjt.update("update cmt_qb_type set name=?,other=? where id=?", new Object[]
		{ dform.getName(), dform.getOther(), dform.getId() });
		request.setAttribute("refresh", "1");
		return list(dform.getId(), 1, request);
	}

	/**
	 * 删除树
	 * 
	 * @return
	 */
	@RequestMapping(baseurl + "deleteTree.ehtm")
	public String deleteTree(HttpServletRequest request) throws Exception
	{
		String id = request.getParameter("id");
		// A type is deleted only when no query is filed under it; refresh carries the outcome to
		// the view.
		int queryListCount = udao.queryFoInt("select count(*) from cmt_qb_list where type_id = '" + quote(id) + "'");
		if (queryListCount == 0)
		{
			sjt.update("delete from cmt_qb_type where id=?", new Object[] { id });
			sjt.update("delete from cmt_qb_list_p where id=(select id from cmt_qb_list_p where pid=(select id from cmt_qb_list where type_id=?))", new Object[] { id });
			sjt.update("delete from cmt_qb_list where id=(select id from cmt_qb_list where type_id=?)", new Object[] { id });
		}
		if (queryListCount == 0)
		{
			request.setAttribute("refresh", "1");
		}
		else
		{
			request.setAttribute("refresh", "0");
		}
		// The list view is returned directly, without calling list, so no page of rows is loaded.
		return baseurl + "list";
	}

	@RequestMapping(baseurl + "left.ehtm")
	public String left(HttpServletRequest request) throws Exception
	{
		// Every type node is loaded as a flat list of id, pid and name; the view builds the tree
		// from the pid links.
		List qb = sjt.query("select id,pid,name from cmt_qb_type", ParameterizedBeanPropertyRowMapper.newInstance(c), new Object[]
		{});
		request.setAttribute("tree", qb);
		return baseurl + "left";
	}

	private String quote(String value)
	{
		// Doubling single quotes keeps a value inside a '...' SQL literal; null is returned
		// unchanged and, when concatenated, becomes the text "null".
		return value == null ? null : value.replace("'", "''");
	}

}
