/*
 * Contract for client share records: insert, update, delete, lookup by id, and a list filtered by
 * column values with optional ordering.
 */
package com.tordazo.cdao.zshare;

import com.tordazo.bean.zshare.ClientShareBean;

import java.util.List;
import java.util.Map;

public interface IClientShareDao {
	public int insert(ClientShareBean clientShareBean);
	public int update(ClientShareBean clientShareBean);
	public int delete(int id);
	public ClientShareBean getById(int id);
	public List<ClientShareBean> list(Map<String,String> param,String order);
}
