/*
 * Shared JDBC service for the management system's handlers. It maps query rows onto beans and
 * pages a query into a PageBean and request attributes. It saves a bean into a table by matching
 * the bean's properties to the table's columns, and hands out keys from named sequences. It also
 * reads and refreshes the signed-in user, writes the system log, stores uploads and reports a few
 * database facts. Saving reads column and primary-key metadata through getColumns, which caches it
 * per table, and a new row's key comes from getNextValueByName, whose first value follows the
 * table's largest existing key.
 */
package com.tordazo.dao.impl;

import com.tordazo.bean.PageBean;
import com.tordazo.bean.author.UserBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.util.DateTs;
import com.tordazo.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;
import javax.sql.RowSet;
import javax.sql.rowset.CachedRowSet;
import javax.sql.rowset.RowSetProvider;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.BadSqlGrammarException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.ConnectionCallback;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.ResultSetExtractor;
import org.springframework.jdbc.core.RowCountCallbackHandler;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.multipart.MultipartFile;

/**
 * 管理系统通用数据操作：SQL 到 Bean、分页、按表保存、序列、登录人信息、上传。
 * 序列值存于 sys_sequence 表，一个名称一行。
 */
@Service
public class UtilsDaoImpl implements IUtilsDao {
	@Autowired
	private JdbcTemplate jt;

	/** 表名 -> (小写列名 -> 列名) */
	private final Map<String, Map<String, String>> columnCache = new HashMap<String, Map<String, String>>();

	/**
	 * Returns the first mapped row or null. Any failure is printed and also returns null, so
	 * callers cannot tell an empty result from an error.
	 */
	public Object getBeanBySql(String sql, Class type) {
		try {
			List list = getListBySql(sql, type);
			return list.isEmpty() ? null : list.get(0);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	public List getListBySql(String sql, Class type) throws Exception {
		return jt.query(sql, new BeanPropertyRowMapper(type));
	}

	/**
	 * Counts all rows first, then fetches the page. The order is bindWidth with " desc" added when
	 * isMaxPage is true, so id and true give "id desc". A null or blank bindWidth adds no order.
	 */
	public List addListToPage(PageBean pb, String sql, Class pack, String bindWidth, boolean isMaxPage) throws Exception {
		int total;
		try {
			total = jt.queryForInt("select count(1) from (" + sql + ") page_t");
		} catch (BadSqlGrammarException e) {
			// a select list that names a column twice (c.x, ce.*) cannot stand as a derived table: count its rows
			RowCountCallbackHandler rows = new RowCountCallbackHandler();
			// This fallback fetches every row just to count them.
			jt.query(sql, rows);
			total = rows.getRowCount();
		}
		return page(jt, pb, total, sql, pack, bindWidth == null || "".equals(bindWidth.trim()) ? null : bindWidth + (isMaxPage ? " desc" : ""));
	}

	/** 分页共用：total 行中按 order（SQL 无 order by 时）取 pb 的当前页，写入 pb 与请求属性 totalRows、itemlist */
	public static List page(JdbcTemplate t, PageBean pb, int total, String sql, Class type, String order) {
		pb.setPageLimit(total);
		String pageSql = sql;
		if (order != null && !"".equals(order.trim()) && !sql.toLowerCase().contains("order by")) {
			pageSql = pageSql + " order by " + order;
		}
		String limit = " limit " + Math.max(0, (pb.getPage() - 1) * pb.getPageSize()) + "," + pb.getPageSize();
		List list;
		try {
			list = t.query(pageSql + limit, new BeanPropertyRowMapper(type));
		} catch (BadSqlGrammarException e) {
			// the order column is not among a UNION's selected columns: the rows keep the statement's own order
			list = t.query(sql + limit, new BeanPropertyRowMapper(type));
		}
		pb.setPageList(list);
		pb.getRequest().setAttribute("totalRows", Integer.valueOf(total));
		// the page's rows, for the list views (ec:table items="itemlist") of the handlers that keep no reference to them
		pb.getRequest().setAttribute("itemlist", list);
		return list;
	}

	@Transactional
	public void transactionHandle(String[] sql) throws DataAccessException {
		if (sql != null && sql.length > 0) {
			jt.batchUpdate(sql);
		}
	}

	public void test() throws DataAccessException {
		jt.execute("select 1 from dual");
	}

	@Transactional
	public int getNextValueByName(String sequencesName) {
		String name = sequencesName.toLowerCase();
		// rows other paths gave their own keys (the CSV import numbers clients itself) are passed over
		int least = firstValue(name);
		while (true) {
			List<Integer> cur = jt.queryForList("select seq_value from sys_sequence where seq_name = ? for update", Integer.class, name);
			if (cur.isEmpty()) {
				jt.update("insert into sys_sequence (seq_name, seq_value) values (?, ?)", name, least);
				return least;
			}
			int value = Math.max(cur.get(0).intValue() + 1, least);
			// the value is taken only if no other call moved the sequence since it was read
			if (jt.update("update sys_sequence set seq_value = ? where seq_name = ? and seq_value = ?", value, name, cur.get(0)) > 0) {
				return value;
			}
		}
	}

	/** 序列首值：与序列同名的表已有的最大主键加一，否则为 1 */
	private int firstValue(String name) {
		Map<String, String> cols = getColumns(name);
		String key = primaryKey(cols);
		if (key == null) {
			return 1;
		}
		Integer max = jt.queryForObject("select max(" + key + ") from " + tableOf(name, cols), Integer.class);
		return max == null ? 1 : max.intValue() + 1;
	}

	/** 表的主键列名，没有表或主键时为 null */
	private String primaryKey(final Map<String, String> cols) {
		if (cols.isEmpty()) {
			return null;
		}
		return jt.execute(new ConnectionCallback<String>() {
			public String doInConnection(Connection con) throws SQLException {
				ResultSet rs = con.getMetaData().getPrimaryKeys(con.getCatalog(), null, cols.get(""));
				String k = rs.next() ? rs.getString("COLUMN_NAME") : null;
				rs.close();
				return k;
			}
		});
	}

	/**
	 * The TreeMap re-sorts entries by value as strings, so the "" prompt entry comes first and
	 * "10" sorts before "2". A repeated value keeps the last name read.
	 */
	public TreeMap<String, String> getTypeByECode(String eCode, boolean noChooseOne) {
		final TreeMap<String, String> map = new TreeMap<String, String>();
		if (!noChooseOne) {
			map.put("", "--请选择--");
		}
		jt.query("select value, name from tot_e_code where p_id = ? order by value", new Object[] { eCode }, new ResultSetExtractor<Object>() {
			public Object extractData(ResultSet rs) throws SQLException {
				while (rs.next()) {
					map.put(rs.getString(1), rs.getString(2));
				}
				return null;
			}
		});
		return map;
	}

	/**
	 * An id counts as present unless it is null, blank or "0". With an id, only the non-null
	 * simple properties are updated, and the id is returned without checking that a row matched;
	 * the id must parse as an int. Without one, a key from the sequence named after the table is
	 * inserted together with the other columns and written back to the bean as a String.
	 */
	public int save(String tableName, Object dataBean, String idName) {
		Map<String, String> cols = getColumns(tableName);
		tableName = tableOf(tableName, cols);
		BeanWrapper bw = PropertyAccessorFactory.forBeanPropertyAccess(dataBean);
		Object id = bw.isReadableProperty(idName) ? bw.getPropertyValue(idName) : null;
		boolean hasId = id != null && !"".equals(id.toString().trim()) && !"0".equals(id.toString().trim());
		List<String> names = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		collect(cols, bw, idName, names, values);
		if (hasId) {
			int key = Integer.parseInt(id.toString().trim());
			// A bean with no column values leaves the row untouched but still returns the id.
			if (!names.isEmpty()) {
				StringBuilder sql = new StringBuilder("update ").append(tableName).append(" set ");
				for (int i = 0; i < names.size(); i++) {
					sql.append(i > 0 ? ", " : "").append(names.get(i)).append(" = ?");
				}
				sql.append(" where ").append(idName).append(" = ?");
				values.add(Integer.valueOf(key));
				jt.update(sql.toString(), values.toArray());
			}
			return key;
		}
		int key = getNextValueByName(tableName);
		names.add(0, idName);
		values.add(0, Integer.valueOf(key));
		insert(tableName, names, values);
		if (bw.isWritableProperty(idName)) {
			bw.setPropertyValue(idName, String.valueOf(key));
		}
		return key;
	}

	/** 主键有值且该行已在表中时修改该行，主键无值时以表的序列取新主键新增；返回主键 */
	public int save(String tableName, Object dataBean) {
		Map<String, String> cols = getColumns(tableName);
		tableName = tableOf(tableName, cols);
		List<String> names = new ArrayList<String>();
		List<Object> values = new ArrayList<Object>();
		collect(cols, PropertyAccessorFactory.forBeanPropertyAccess(dataBean), null, names, values);
		String key = primaryKey(cols);
		int k = key == null ? -1 : names.indexOf(key);
		boolean none = k < 0 || values.get(k) == null || "0".equals(values.get(k).toString().trim());
		// An id whose row does not exist falls through to the final insert, which keeps that id.
		if (!none && jt.queryForInt("select count(1) from " + tableName + " where " + key + " = ?", values.get(k)) > 0) {
			Object id = values.remove(k);
			names.remove(k);
			StringBuilder sql = new StringBuilder("update ").append(tableName).append(" set ");
			for (int i = 0; i < names.size(); i++) {
				sql.append(i > 0 ? ", " : "").append(names.get(i)).append(" = ?");
			}
			values.add(id);
			int updated = names.isEmpty() ? 0 : jt.update(sql.append(" where ").append(key).append(" = ?").toString(), values.toArray());
			// Returns the id when it is all digits, otherwise the count of updated rows.
			return id.toString().trim().matches("\\d+") ? Integer.parseInt(id.toString().trim()) : updated;
		}
		if (key != null && none) {
			if (k >= 0) {
				names.remove(k);
				values.remove(k);
			}
			int next = getNextValueByName(tableName);
			names.add(0, key);
			values.add(0, Integer.valueOf(next));
			insert(tableName, names, values);
			return next;
		}
		// Reached for a table without a primary key, or for a given id not yet in the table. With
		// no key, none is true, so the short-circuit keeps values.get(-1) from running and the
		// insert count is returned.
		int inserted = insert(tableName, names, values);
		return !none && values.get(k).toString().trim().matches("\\d+") ? Integer.parseInt(values.get(k).toString().trim()) : inserted;
	}

	/** 取 Bean 中与表列同名且非空的属性（文件等非简单类型除外） */
	private void collect(Map<String, String> cols, BeanWrapper bw, String idName, List<String> names, List<Object> values) {
		for (java.beans.PropertyDescriptor pd : bw.getPropertyDescriptors()) {
			String col = cols.get(pd.getName().toLowerCase());
			if (col == null || col.equalsIgnoreCase(idName) || !bw.isReadableProperty(pd.getName())) {
				continue;
			}
			Class<?> t = pd.getPropertyType();
			if (!(t == String.class || Number.class.isAssignableFrom(t) || t.isPrimitive() || java.util.Date.class.isAssignableFrom(t))) {
				continue;
			}
			Object v = bw.getPropertyValue(pd.getName());
			if (v != null) {
				names.add(col);
				values.add("".equals(v) ? null : v);
			}
		}
	}

	/**
	 * Returns the update count, which is 1 for one inserted row.
	 */
	private int insert(String tableName, List<String> names, List<Object> values) {
		StringBuilder sql = new StringBuilder("insert into ").append(tableName).append(" (");
		StringBuilder marks = new StringBuilder();
		for (int i = 0; i < names.size(); i++) {
			sql.append(i > 0 ? ", " : "").append(names.get(i));
			marks.append(i > 0 ? ", ?" : "?");
		}
		sql.append(") values (").append(marks).append(")");
		return jt.update(sql.toString(), values.toArray());
	}

	/** 表在库中的名称（库中表名区分大小写） */
	private static String tableOf(String tableName, Map<String, String> cols) {
		return cols.containsKey("") ? cols.get("") : tableName;
	}

	/** 表的列，键为小写列名；键 "" 存放数据库中的表名。表不存在时为空 */
	private Map<String, String> getColumns(final String tableName) {
		synchronized (columnCache) {
			Map<String, String> cols = columnCache.get(tableName.toLowerCase());
			if (cols == null) {
				cols = jt.execute(new ConnectionCallback<Map<String, String>>() {
					public Map<String, String> doInConnection(Connection con) throws SQLException {
						Map<String, String> m = new HashMap<String, String>();
						DatabaseMetaData md = con.getMetaData();
						for (String t : new String[] { tableName, tableName.toLowerCase(), tableName.toUpperCase() }) {
							ResultSet rs = md.getColumns(con.getCatalog(), null, t, null);
							while (rs.next()) {
								m.put(rs.getString("COLUMN_NAME").toLowerCase(), rs.getString("COLUMN_NAME"));
								m.put("", rs.getString("TABLE_NAME"));
							}
							rs.close();
							if (!m.isEmpty()) {
								break;
							}
						}
						return m;
					}
				});
				columnCache.put(tableName.toLowerCase(), cols);
			}
			return cols;
		}
	}

	/**
	 * Returns the first value of the first row, or null when there are no rows. The query must
	 * select a single column.
	 */
	public String queryFoString(String sql) {
		List<String> list = jt.queryForList(sql, String.class);
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * No rows and a NULL first value both give 0, as with select max(x) over an empty table.
	 */
	public int queryFoInt(String sql) {
		List<Integer> list = jt.queryForList(sql, Integer.class);
		return list.isEmpty() || list.get(0) == null ? 0 : list.get(0).intValue();
	}

	public int delByID(String tableName, String idCol, int delID) {
		return jt.update("delete from " + tableName + " where " + idCol + " = ?", delID);
	}

	public Object getBeanInfoByID(Class beanPack, String tableName, String idName, int idKey) {
		List list = jt.query("select * from " + tableName + " where " + idName + " = ?", new Object[] { idKey }, new BeanPropertyRowMapper(beanPack));
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * getSession() creates a session when none exists. The result is null when the session holds
	 * no userinfo.
	 */
	public UserBean getUserInfo(HttpServletRequest request) {
		return (UserBean) request.getSession().getAttribute("userinfo");
	}

	public Integer[] queryForIntArray(String sql) {
		return jt.queryForList(sql, Integer.class).toArray(new Integer[0]);
	}

	public String[] queryForStringArray(String sql) {
		return jt.queryForList(sql, String.class).toArray(new String[0]);
	}

	/** 按会话中登录人的编号重新读取其信息 */
	public void initUserBean(HttpServletRequest request) {
		UserBean user = getUserInfo(request);
		if (user != null) {
			List list = jt.query("select u.*, d.dept_name from pmt_user u left join pmt_dept d on u.dept_id = d.dept_id where u.user_id = ?",
					new Object[] { user.getUser_id() }, new BeanPropertyRowMapper(user.getClass()));
			if (!list.isEmpty()) {
				UserBean fresh = (UserBean) list.get(0);
				org.springframework.beans.BeanUtils.copyProperties(fresh, user, new String[] { "user_role", "corp_id" });
			}
		}
	}

	public void destroyUserInfo(HttpServletRequest request) {
		request.getSession().removeAttribute("userinfo");
	}

	/**
	 * Without a user, operateid is logged as NULL. ctime comes from the application's clock, not
	 * the database's.
	 */
	public int addSysLog(UserBean userinfo, String opttype, String operate_type) {
		return jt.update("insert into tot_syslog (operateid, ctime, modetype, logurl) values (?, ?, ?, ?)",
				userinfo == null ? null : userinfo.getUser_name(), DateTs.currDateTime(), opttype, operate_type);
	}

	/** 保存到 upload/[filetype/]keyid.扩展名（已有同名文件时为 keyid_序号.扩展名；服务器会执行的 jsp、jspx、jspf 不留扩展名），返回带上下文路径的地址 */
	public String upLoadFile(MultipartFile uploadfiles, String filetype, HttpServletRequest request, String keyid) {
		String name = uploadfiles.getOriginalFilename();
		String ext = name != null && name.lastIndexOf('.') != -1 ? name.substring(name.lastIndexOf('.')) : "";
		if (ext.toLowerCase().matches("\\.(jsp|jspx|jspf)")) {
			ext = "";
		}
		String dir = "upload/" + (filetype == null || "".equals(filetype) ? "" : filetype + "/");
		File folder = new File(FileUtil.getMainPath() + dir);
		folder.mkdirs();
		File dest = new File(folder, keyid + ext);
		for (int n = 1; dest.exists(); n++) {
			dest = new File(folder, keyid + "_" + n + ext);
		}
		try {
			uploadfiles.transferTo(dest);
		} catch (IOException e) {
			e.printStackTrace();
			return "";
		}
		return request.getContextPath() + "/" + dir + dest.getName();
	}

	public RowSet getRowSetBySql(final String sql) {
		// A CachedRowSet holds the rows in memory, so it stays readable after the template
		// releases the connection.
		return jt.execute(new ConnectionCallback<RowSet>() {
			public RowSet doInConnection(Connection con) throws SQLException {
				CachedRowSet crs = RowSetProvider.newFactory().createCachedRowSet();
				Statement st = con.createStatement();
				try {
					ResultSet rs = st.executeQuery(sql);
					crs.populate(rs);
					rs.close();
				} finally {
					st.close();
				}
				return crs;
			}
		});
	}

	public String getDBTYPE() {
		return FileUtil.getDBTypeStr().toUpperCase();
	}

	/** style 为 Java 日期样式，如 yyyy-MM-dd HH:mm:ss */
	public String getDBDate(String style) {
		java.sql.Timestamp now = jt.queryForObject("select now() from dual", java.sql.Timestamp.class);
		return DateTs.dateToString(now, style);
	}

	public String getDBName() {
		// database() returns the schema that the connection is currently using.
		return jt.queryForObject("select database() from dual", String.class);
	}
}
