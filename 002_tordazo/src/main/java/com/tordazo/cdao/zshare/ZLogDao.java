/*
 * Contract for the operation log: insert, filtered list SQL and its execution, lookup by id,
 * client and user name lookups, and appointment-list SQL.
 */
package com.tordazo.cdao.zshare;

import com.tordazo.bean.zshare.ZLogBean;

import java.util.List;
import java.util.Map;

public interface ZLogDao {
	public int insert(ZLogBean logBean);
	public String listSql(Map<String, String> param,String order);
	public List<ZLogBean> list(Map<String, String> param,String order);
	public ZLogBean getById(int id);
	public String getCName(String cid);
	public String getUName(String userid);
	public String listyuyueSql(String usertype, String userid);
}
