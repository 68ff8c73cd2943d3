/*
 * Stores a shopping cart in the shoppingcart table with one row per unit of a product, so the
 * quantity of a product is the number of its rows for a client. Adding writes a row to both
 * shoppingcart and shoppingcart_log, while removing, clearing and checking out touch only
 * shoppingcart, so listlog keeps the history of every addition. editShopping brings a product's
 * quantity to a target by deleting rows one at a time or by calling addShoppingCart repeatedly.
 * Checkout marks open rows (cart_state 0) as finished (1), and the cart listing shows only open
 * rows.
 */
package com.tordazo.cdao.product;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.product.ShoppingCartBean;
import com.tordazo.dao.IUtilsDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.ParameterizedBeanPropertyRowMapper;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class ShoppingCartDaoImpl implements ShoppingCartDao {
	/**
	 * Gives the user of the current request, whose user_id is written as create_user on each added
	 * row.
	 */
	@Autowired
	private IUtilsDao udao;
	
	@Autowired
	private SimpleJdbcTemplate sjt;
	
	/**功能:添加购物车
	 *@param client_id
	 *@param pro_tid
	 */
	@Override
	public boolean addShoppingCart(String client_id, String pro_tid,
			HttpServletRequest req) throws Exception {
		boolean bflag = false;
		// A null or empty client or product id returns false without touching the database.
		if(client_id!=null&&!"".equals(client_id)&&pro_tid!=null&&!"".equals(pro_tid)){
			
			UserBean user = udao.getUserInfo(req);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			// Each call adds exactly one unit, stamped with the current time in yyyy-MM-dd
			// HH:mm:ss form.
			String sql = "insert into shoppingcart (pro_tid,client_id,sh_time,create_user) values (?,?,'"+sdf.format(new Date())+"','"+user.getUser_id()+"')";
			int result = sjt.update(sql, pro_tid, client_id);
			
			//插入日志表
			String sqllog = "insert into shoppingcart_log (pro_tid,client_id,sh_time,create_user) values (?,?,'"+sdf.format(new Date())+"','"+user.getUser_id()+"')";
			// The log insert's count is ignored, so the result reflects only the cart insert.
			sjt.update(sqllog, pro_tid, client_id);
			if(result>0){
				bflag = true;
			}
		}
		return bflag;
	}
	/**功能:显示购物车产品列表
	 *@param pro_tid
	 *@param client_id
	 */
	@Override
	public List<ShoppingCartBean> showShoppingCart(String pro_tid,
			String client_id, HttpServletRequest req) throws Exception {
		List<ShoppingCartBean> shoppings = new ArrayList<ShoppingCartBean>();
		if(client_id!=null&&!"".equals(client_id)){
			// Groups open rows per product: three rows of a product priced 20 give
			// pro_shoppedCount 3 and pro_unitprice 60, since the sum runs over rows; a null or
			// negative market price counts as 0.
			StringBuffer querySql = new StringBuffer("select count(-1)  pro_shoppedCount,sum(case when price.pri_market is null or price.pri_market <0 then 0 else price.pri_market  end ) pro_unitprice, pro_name,pp.pro_tid,case when price.pri_market is null or price.pri_market <0 then 0 else price.pri_market  end  pri_market");
			querySql.append(" from shoppingcart sc,pdt_product pp,pdt_price price where sc.pro_tid = pp.pro_tid and pp.PRO_TID = price.pri_productId and sc.client_id=? and sc.cart_state=0 group by pro_name,pp.pro_tid ");
			
			System.out.println(querySql.toString());
			shoppings = sjt.query(querySql.toString(), ParameterizedBeanPropertyRowMapper.newInstance(ShoppingCartBean.class), client_id);
		}
		return shoppings;
	}
	/**功能:移出购物车产品
	 *@param client_id
	 *@param pro_tid
	 */
	@Override
	public boolean removeProFromCart(String client_id, String pro_tid,
			HttpServletRequest req) throws Exception {
		boolean bflag = false;
		if(client_id!=null&&!"".equals(client_id)&&pro_tid!=null&&!"".equals(pro_tid)){
			// Deletes every row of the product for this client, whatever its quantity or
			// cart_state.
			String sql = "delete from shoppingcart where pro_tid=? and client_id=?";
			int result = sjt.update(sql, pro_tid, client_id);
			if(result>0){
				bflag = true;
			}
		}
		return bflag;
	}
	@Override
	public boolean clearShoppingCart(String client_id, HttpServletRequest req)
			throws Exception {
		boolean bflag = false;
		req.getParameter("pro_tid");
		if(client_id!=null&&!"".equals(client_id)){
			// Deletes all the client's rows, including ones already marked finished by
			// overShopping.
			String sql = "delete from shoppingcart where client_id=?";
			int result = sjt.update(sql, client_id);
			if(result>0){
				bflag = true;
			}
		}
		return bflag;
	}
	@Override
	public boolean editShopping(String client_id, String pro_id,String shoppingCount, HttpServletRequest request)
			throws Exception {
		boolean bflag = false;
		/**
		 *1.修改数据和数据库数据不等:相等不作处理 ——>count(-1) where pro_id=pro_id and client_id=client_id and <>shoppingCount
		 *2.修改的数量大于数据库的数量:增加到对应的数量 -->数量
		 *3.修改的数量小于数据库的数量:减少到对应的数量 -->数量
		 */
		if(client_id!=null&&!"".equals(client_id)&&pro_id!=null&&!"".equals(pro_id)&&shoppingCount!=null&&!"".equals(shoppingCount)){
			// Example: 5 rows and shoppingCount "3" deletes 2 rows; 2 rows and "4" calls
			// addShoppingCart twice, which also writes 2 log rows. A non-numeric count throws
			// NumberFormatException.
			int count = sjt.queryForInt("select count(-1) from shoppingcart where pro_tid=? and client_id=?", pro_id, client_id);
			if(count>Integer.parseInt(shoppingCount)){
				for(int i=0;i<(count-Integer.parseInt(shoppingCount));i++){
					// one item at a time: removeProFromCart takes the product out of the cart altogether
					sjt.update("delete from shoppingcart where pro_tid=? and client_id=? limit 1", pro_id, client_id);
				}
			}else if(count<Integer.parseInt(shoppingCount)){
				if(Integer.parseInt(shoppingCount)>0){
					for(int i=0;i<(Integer.parseInt(shoppingCount)-count);i++){
						addShoppingCart(client_id,pro_id,request);
					}
				}else{
					//如果输入的数据小于等于0。数据不做任何处理
				}
			}
			// Returns true whenever all three inputs are non-blank, including when the quantity is
			// unchanged.
			bflag = true;
		}
		return bflag;
	}
	@Override
	public boolean overShopping(String client_id, HttpServletRequest request)
			throws Exception {
		boolean bflag = false;
		if(client_id!=null&&!"".equals(client_id)){
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			int result = sjt.update("update shoppingcart set cart_state=1,over_time='"+sdf.format(new Date())+"' where client_id=? and cart_state=0", client_id);
			// Succeeds even when no open rows were updated, since the check accepts 0.
			if(result>=0){
				bflag = true;
			}
		}
		return bflag;
	}
	/**查询购物车详细信息

	 *@param req
	 */

	@Override
	public List<ShoppingCartBean> listlog(String pro_tid,HttpServletRequest req)
			throws Exception {
		
			//查询购物车日志表
			String sql = "select sh_time,(select user_name from pmt_user where user_id=create_user) create_user from shoppingcart_log where pro_tid=?";
			// create_user comes back as the user's name from pmt_user, or null if no user matches.
			List<ShoppingCartBean> list=sjt.query(sql, ParameterizedBeanPropertyRowMapper.newInstance(ShoppingCartBean.class), pro_tid);		
		
			return list;
	}

}
