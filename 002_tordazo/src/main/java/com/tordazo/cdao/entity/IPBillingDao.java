package com.tordazo.cdao.entity;

import com.tordazo.bean.entity.PBillingBan;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface IPBillingDao {
	
	/**
	 * 根据标识查询电话计费记录
	 * @param requst
	 * @return
	 * @throws Exception
	 */
	public List<PBillingBan> getPBilling(HttpServletRequest requst, String isFlag) throws Exception;
	

	/**
	 * 修改电话计费
	 * 
	 * @param requst
	 * @return
	 * @throws Exception
	 */
	public List<PBillingBan> saveBilling(HttpServletRequest requst) throws Exception;
	
	
}
