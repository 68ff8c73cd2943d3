/*
 * Contract for re-callout log rows: next-id lookup, insert, update and lookup by id.
 */
package com.tordazo.cdao.zshare;

import com.tordazo.bean.zshare.ReCalloutlogBean;

public interface IReCalloutlogDao {
	public int getNextId();
	public int insert(ReCalloutlogBean reCalloutlogBean);
	public int update(ReCalloutlogBean reCalloutlogBean);
	public ReCalloutlogBean getById(int id);
}
