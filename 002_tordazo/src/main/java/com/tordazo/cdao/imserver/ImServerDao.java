/*
 * Contract for instant-messaging user records: one call syncs a user with a remote IM server and
 * the database, while the others read, toggle or remove rows.
 */
package com.tordazo.cdao.imserver;

import com.tordazo.bean.imserver.ImServerBean;
import com.tordazo.bean.imserver.ImUserBean;

import java.util.List;

public interface ImServerDao {
	public String handlerImUser(ImUserBean imUserBean,String type,ImServerBean is);

	public List<ImUserBean> selImUser();
	public int delImUser(String id);
	public ImUserBean selImUserById(String id);
	public int updateState(String id,String type);
	public ImUserBean selImUserByUsername(String userName);
}
