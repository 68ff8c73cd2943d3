/*
 * Contract for the attachment store: next-id lookup, insert, update and lookup by id.
 */
package com.tordazo.cdao.zshare;

import com.tordazo.bean.zshare.AttachBean;

public interface IAttachDao {
	public int getNextId();
	public int insert(AttachBean attachBean);
	public int update(AttachBean attachBean);
	public AttachBean getById(int id);
}
