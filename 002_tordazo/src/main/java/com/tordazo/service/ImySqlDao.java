/*
 * Declares a save returning an int and a paged list query over a PageBean.
 */
package com.tordazo.service;

import com.tordazo.bean.PageBean;

import java.util.List;

public interface ImySqlDao {
	public int save(String domin, Object o, String resultDataPath);
	public List addListToPage(PageBean page, String domin, String eql, Class cls,String filter, boolean isTotalCount) throws Exception;
}
