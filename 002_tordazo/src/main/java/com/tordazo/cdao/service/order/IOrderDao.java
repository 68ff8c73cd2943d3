/*
 * Declares the order operations: saving orders, cancellations and audit results from request
 * parameters, building SQL text for order lookups, and filling a new order's contact data from a
 * call source.
 */
package com.tordazo.cdao.service.order;

import com.tordazo.bean.service.order.OrderBean;

import javax.servlet.http.HttpServletRequest;

public interface IOrderDao {

	//新增订单接口
	public void saveorder(HttpServletRequest request);
	
	public void saveTyorder(HttpServletRequest request);
	
	public String getOrder(String billNo);
	
	public String getOrderPrice(String billNo);
	
	//获取取消原因
	public String getOrderCancel(String billNo);
	
	
	//获取审核结果
	public String getOrderAduit(String billNo);
	
	
	//保存取消结果
	public void saveCancel(HttpServletRequest request);
	
	//保存审核结果
	public void saveAduit(HttpServletRequest request);
	public OrderBean initOrder(String typeId,String type,HttpServletRequest request) throws Exception;
}
