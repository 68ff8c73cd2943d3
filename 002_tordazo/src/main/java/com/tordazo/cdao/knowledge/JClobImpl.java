/*
 * Reads and writes one text column through JdbcTemplate; table, column and key-column names are
 * concatenated into the SQL, while the key value and the content are bound as parameters.
 */
package com.tordazo.cdao.knowledge;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

/**
 * 大文本字段的读写：表名、内容字段、条件字段由调用方给出，条件值与内容作为参数
 */
@Service
public class JClobImpl implements JClobDao {
	@Autowired
	private JdbcTemplate jt;

	public String read(String tableames, String contentFields, String objectFields, String commonditions) {
		List<String> list = jt.queryForList("select " + contentFields + " from " + tableames + " where " + objectFields + " = ?",
				String.class, commonditions);
		// Only the first matching row is used; no row or a null value yields "", never null.
		if (list.isEmpty() || list.get(0) == null) {
			return "";
		}
		return list.get(0);
	}

	public String read_old(String tableames, String contentFields, String objectFields, String commonditions) {
		return read(tableames, contentFields, objectFields, commonditions);
	}

	public void write(String tableames, String contentFields, String objectFields, String commonditions, String content) {
		// Updates every row whose key matches; zero matches is not an error.
		jt.update("update " + tableames + " set " + contentFields + " = ? where " + objectFields + " = ?", content, commonditions);
	}

	public void write_old(String tableames, String contentFields, String objectFields, String commonditions, String content) {
		write(tableames, contentFields, objectFields, commonditions, content);
	}

	public Map readClobMap(String sql, List args) {
		Object[] params = args == null ? new Object[0] : args.toArray();
		List<Map<String, Object>> rows = jt.queryForList(sql, params);
		Map<String, String> map = new HashMap<String, String>();
		if (!rows.isEmpty()) {
			// Copies only the first row; null values become "", and the HashMap makes key lookup
			// case-sensitive, so each column label must be used as the driver reports it.
			for (Map.Entry<String, Object> e : rows.get(0).entrySet()) {
				map.put(e.getKey(), e.getValue() == null ? "" : e.getValue().toString());
			}
		}
		return map;
	}
}
