package com.tordazo.cdao.product;

import com.tordazo.bean.product.ShoppingCartBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * 购物车操作类
 */
public interface ShoppingCartDao {

	/**
	 * 功能:添加购物车
	 *@param client_id	客户id
	 *@param pro_tid	产品id
	 * @return
	 */
	public boolean addShoppingCart(String client_id, String pro_tid,HttpServletRequest req)throws Exception;
	
	/**
	 * 功能:显示购物车产品列表
	 *@param pro_tid	产品id
	 *@param client_id	客户id
	 * @return
	 */
	public List<ShoppingCartBean> showShoppingCart(String pro_tid, String client_id,HttpServletRequest req)throws Exception;
	
	/**
	 * 功能:移出购物车产品
	 *@param client_id	客户id
	 *@param pro_tid	产品id
	 * @return
	 */
	public boolean removeProFromCart(String client_id, String pro_tid,HttpServletRequest req)throws Exception;
	/**
	 * 
	 * 功能:清空购物车
	 * 
	 *@param client_id
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public boolean clearShoppingCart(String client_id, HttpServletRequest request)throws Exception;
	

	/**
	 * 
	 * 功能:编辑购物车
	 * 
	 *@param client_id
	 *@param pro_id
	 *@param shoppingCount
	 * @return
	 */
	public boolean editShopping(String client_id,String pro_id,String shoppingCount,HttpServletRequest request)throws Exception;
	/**
	 * 
	 * 功能:订单成功之后改变购物车的状态
	 * 
	 *@param client_id
	 *@param request
	 * @return
	 * @throws Exception
	 */
	public boolean overShopping(String client_id,HttpServletRequest request)throws Exception;
	
	/**
	 * 查询购物车详细信息
	 * 
	 *@param pro_tid
	 *@param request
	 * @return
	 * @throws Exception
	 */

	public List<ShoppingCartBean> listlog(String pro_tid,HttpServletRequest request)throws Exception;
}
