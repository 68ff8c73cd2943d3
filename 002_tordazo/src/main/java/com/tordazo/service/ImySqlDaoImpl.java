/*
 * Spring service that passes saves to the injected IUtilsDao and builds pages with
 * UtilsDaoImpl.page over the injected JdbcTemplate.
 */
package com.tordazo.service;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.stereotype.Service;

import com.tordazo.bean.PageBean;
import com.tordazo.dao.IUtilsDao;
import com.tordazo.dao.impl.UtilsDaoImpl;

/**
 * MySQL 方式的保存与分页：domin 为表名（保存）或计数 SQL（分页）
 */
@Service
public class ImySqlDaoImpl implements ImySqlDao {
	@Autowired
	private JdbcTemplate jt;
	@Autowired
	private IUtilsDao udao;

	/** 按主键属性 resultDataPath 有值则修改，否则取序列新增；返回主键 */
	public int save(String domin, Object o, String resultDataPath) {
		return udao.save(domin, o, resultDataPath);
	}

	/** domin 为计数 SQL，eql 为查询 SQL，filter 为排序列 */
	public List addListToPage(PageBean page, String domin, String eql, Class cls, String filter, boolean isTotalCount) throws Exception {
		// Runs domin as a count query that must yield one integer, then hands that total, the
		// query SQL, result class and sort column to the pager.
		return UtilsDaoImpl.page(jt, page, jt.queryForInt(domin), eql, cls, filter);
	}
}
