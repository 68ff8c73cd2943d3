/*
 * Runs caller-built SQL on a passed JdbcTemplate: it maps rows to beans by property name, counts
 * and pages through UtilsDaoImpl.page, and saves via IUtilsDao, with optional raw-expression
 * column updates afterwards.
 */
package com.tordazo.cdao.methods;

import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.tordazo.bean.PageBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.dao.impl.UtilsDaoImpl;

/**
 * 以给定 JdbcTemplate 执行的 SQL 到 Bean、分页、序列与保存
 */
@Service
public class MethodsImpl implements Methods {
	@Autowired
	private IUtilsDao udao;

	public Object getBeanBySql(JdbcTemplate jdbcTemplate, String sql, Class c) {
		List list = jdbcTemplate.query(sql, new BeanPropertyRowMapper(c));
		// Returns the first mapped row, or null when the query returns nothing.
		return list.isEmpty() ? null : list.get(0);
	}

	public List getListBySql(JdbcTemplate jdbcTemplate, String sql, Class c) throws Exception {
		return jdbcTemplate.query(sql, new BeanPropertyRowMapper(c));
	}

	public int queryFoInt(JdbcTemplate jdbcTemplate, String sql) {
		List<Integer> list = jdbcTemplate.queryForList(sql, Integer.class);
		// No row or a null value gives 0.
		return list.isEmpty() || list.get(0) == null ? 0 : list.get(0).intValue();
	}

	public String queryFoString(JdbcTemplate jdbcTemplate, String sql) {
		List<String> list = jdbcTemplate.queryForList(sql, String.class);
		return list.isEmpty() ? null : list.get(0);
	}

	/** countField 为排序列；addHref 时按其倒序 */
	public List addListToPage(HttpServletRequest request, String sql, Class bean, String countField, boolean addHref, JdbcTemplate jdbcTemplate) throws Exception {
		PageBean page = new PageBean();
		page.setRequest(request);
		// The total counts the rows of the query wrapped as the derived table page_t, so sql must
		// be valid as a subquery.
		int total = queryFoInt(jdbcTemplate, "select count(1) from (" + sql + ") page_t");
		// Order argument: a blank or null countField gives null; "ctime" becomes "ctime desc" with
		// addHref and otherwise stays "ctime".
		return UtilsDaoImpl.page(jdbcTemplate, page, total, sql, bean, countField == null || "".equals(countField.trim()) ? null : countField + (addHref ? " desc" : ""));
	}

	public String getNextValueByName(JdbcTemplate jdbcTemplate, String beanname) {
		return String.valueOf(udao.getNextValueByName(beanname));
	}

	/** exeColumns：列名到直接写入的 SQL 表达式，其余列按 Bean 属性保存 */
	public int save(String tableName, Object b, String keyname, JdbcTemplate jdbcTemplate, Map<String, String> exeColumns) {
		int key = udao.save(tableName, b, keyname);
		if (exeColumns != null) {
			for (Map.Entry<String, String> e : exeColumns.entrySet()) {
				// Each entry is a separate update after the save, with its value spliced in
				// unbound: {ctime=sysdate} runs "update T set ctime = sysdate where K = ?" with
				// the returned key.
				jdbcTemplate.update("update " + tableName + " set " + e.getKey() + " = " + e.getValue() + " where " + keyname + " = ?", key);
			}
		}
		return key;
	}
}
