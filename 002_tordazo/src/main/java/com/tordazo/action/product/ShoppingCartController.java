/*
 * Serves the shopping-cart pages: adding a product to a client's cart, showing it, removing one
 * product, clearing it, changing a quantity and searching the cart change log. The current client
 * id is kept in the session attribute "clientid". addShoppingCart stores it there when it arrives
 * as a parameter, and the other cart handlers read it back. Each page handler puts the cart rows
 * ("shopedProdList") and log rows ("listlog") from ShoppingCartDao into request attributes and
 * returns the shoppingCart view. Remove and clear finish by calling showShoppingCart, so the page
 * shows the cart after the change.
 */
package com.tordazo.action.product;

import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.client.PersonBean;
import com.tordazo.bean.product.ShoppingCartBean;
import com.tordazo.cdao.client.IClientDao;
import com.tordazo.cdao.product.ProductDao;
import com.tordazo.cdao.product.ShoppingCartDao;
import com.tordazo.dao.IUtilsDao;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.ui.ModelMap;
import org.springframework.web.bind.annotation.RequestMapping;

@Controller
public class ShoppingCartController {

	/**
	 * Used both as the request-mapping prefix and as the view-name prefix, so "shopping" maps to
	 * /module/product/shopping.ehtm and renders /module/product/shoppingCart.
	 */
	private static final String baseurl = "/module/product/";

	@Autowired
	private ShoppingCartDao shoppingCartDaoImpl;

	@Autowired
	private ProductDao productDaoImpl;
	
	/**
	 * Runs a raw SQL string and maps each row into the given bean class; used for the client
	 * lookup and the log search.
	 */
	@Autowired
	private IUtilsDao udao;
	@Autowired
	private IClientDao clientDaoImpl;

	/**
	 * 添加商品到购物车并显示购物车
	 * @param request
	 * @return
	 */
	@RequestMapping(value = baseurl + "shopping" + ".ehtm")
	public String addShoppingCart(HttpServletRequest request, ModelMap model) {
		String pro_tid = request.getParameter("pro_tid");
		String client_id = request.getParameter("clientid");
		// A non-empty clientid parameter wins and is remembered in the session; otherwise the
		// session value is reused. Example: a request with clientid=15 saves "15", and a later
		// request without it still gets "15".
		if (client_id != null && !(""+client_id).equals("")) {
			request.getSession().setAttribute("clientid", client_id);
		} else {
			client_id = (String) request.getSession().getAttribute("clientid");

		}
		// "0" marks "no client"; with it the page still renders, but nothing is added to the cart
		// below.
		if (client_id == null || (""+client_id).equals("")) {
			client_id = "0";
		}
		request.setAttribute("clientid", client_id);
		List<ClientBean> lcb = new ArrayList<ClientBean>();
		try {
			PersonBean personBean = new PersonBean();
			personBean.setCid(client_id);
			// The DAO returns an array of SQL strings and only the first is run. Any failure is
			// printed and swallowed, leaving lcb as an empty list.
			lcb = udao.getListBySql(clientDaoImpl.getPersonBaseQuerySql(personBean, request,
					new ClientTypeBean("个人综合客户维护", "cmv_p_query"), model)[0], ClientBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		request.setAttribute("lcb", lcb);
		System.out.println("ooo:" + client_id);
		try {
			// A product is added only when isadd is exactly "1"; any other value just displays the
			// cart.
			if ("1".equals(request.getParameter("isadd"))) {
				/**
				 * 往购物车添加商品
				 */
				if (!"0".equals(client_id)) {
					shoppingCartDaoImpl.addShoppingCart(client_id, pro_tid, request);
				}
			}
			// Read after the add so the list already contains the product just added.
			List<ShoppingCartBean> shoppingCartList = shoppingCartDaoImpl.showShoppingCart(pro_tid, client_id, request);
			request.setAttribute("shopedProdList", shoppingCartList);
			List<ShoppingCartBean> listlog = shoppingCartDaoImpl.listlog(pro_tid, request);
			request.setAttribute("listlog", listlog);

		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the client lookup, cart failures are rethrown so the request fails instead of
			// rendering a partial page.
			throw new RuntimeException(e);
		}
		String isFlag = request.getParameter("isFlag");
		request.setAttribute("isFlag", isFlag);
		request.setAttribute("pro_tid", pro_tid);
		String is_flag = request.getParameter("is_flag");
		request.setAttribute("is_flag", is_flag);
		return baseurl + "shoppingCart";
	}

	/**
	 * 显示购物车
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "showShoppingCart" + ".ehtm")
	public String showShoppingCart(HttpServletRequest request, HttpServletResponse response) {
		// Only the session is consulted here, not a clientid parameter, so the client must have
		// been set earlier by addShoppingCart.
		String client_id = null;
		if (request.getSession().getAttribute("clientid") != null) {
			client_id = (String) request.getSession().getAttribute("clientid");
		}
		if (client_id == null || ("" + client_id).equals("")) {
			client_id = "0";
		}
		String pro_tid = request.getParameter("pro_tid");
		try {
			/**
			 * 获取此客户的所有商品
			 */
			List<ShoppingCartBean> shoppingCartList = shoppingCartDaoImpl.showShoppingCart(pro_tid, client_id, request);
			request.setAttribute("shopedProdList", shoppingCartList);
			List<ShoppingCartBean> listlog = shoppingCartDaoImpl.listlog(pro_tid, request);
			request.setAttribute("listlog", listlog);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		String isFlag = request.getParameter("isFlag");
		request.setAttribute("isFlag", isFlag);
		String is_flag = request.getParameter("is_flag");
		request.setAttribute("is_flag", is_flag);
		return baseurl + "shoppingCart";
	}

	/**
	 * 删除购物车中的商品记录
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "removeProFromCart" + ".ehtm")
	public String removeProFromCart(HttpServletRequest request, HttpServletResponse response) {
		String client_id = null;
		if (request.getSession().getAttribute("clientid") != null) {
			client_id = (String) request.getSession().getAttribute("clientid");
		}
		if (client_id == null || ("" + client_id).equals("")) {
			client_id = "0";
		}
		String pro_tid = request.getParameter("pro_tid");
		try {
			// A failed removal is printed and ignored; the cart page is still shown.
			shoppingCartDaoImpl.removeProFromCart(client_id, pro_tid, request);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// Set here because showShoppingCart does not put pro_tid into the request.
		request.setAttribute("pro_tid", pro_tid);
		String is_flag = request.getParameter("is_flag");
		request.setAttribute("is_flag", is_flag);
		return showShoppingCart(request, response);
	}

	/**
	 * 清空购物车
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "clearShoppingCart" + ".ehtm")
	public String clearShoppingCart(HttpServletRequest request, HttpServletResponse response) {

		// Unlike the other handlers there is no "0" fallback, so the DAO may receive a null client
		// id.
		String client_id = null;
		if (request.getSession().getAttribute("clientid") != null) {
			client_id = (String) request.getSession().getAttribute("clientid");
		}
		try {
			shoppingCartDaoImpl.clearShoppingCart(client_id, request);

		} catch (Exception e) {
			e.printStackTrace();
		}
		String pro_tid = request.getParameter("pro_tid");
		request.setAttribute("pro_tid", pro_tid);
		String is_flag = request.getParameter("is_flag");
		request.setAttribute("is_flag", is_flag);
		return showShoppingCart(request, response);
	}

	/**
	 * 保存修改购物车的商品数量
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "editShopping" + ".ehtm")
	public String editShopping(HttpServletRequest request, HttpServletResponse response) {

		String client_id = null;
		if (request.getSession().getAttribute("clientid") != null) {
			client_id = (String) request.getSession().getAttribute("clientid");
		}
		// Both values are passed on as raw strings; the DAO is responsible for parsing the
		// quantity.
		String pro_id = request.getParameter("proid");
		String shoppingCount = request.getParameter("shCount");
		try {
			shoppingCartDaoImpl.editShopping(client_id, pro_id, shoppingCount, request);

		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return null;
	}
	/**
	 * 显示购物车增加修改的日志
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = baseurl + "bjdcx"+".ehtm")
	public String bjdcx(HttpServletRequest request, HttpServletResponse response) {
		String pro_tid = request.getParameter("pro_tid");
		String sh_time1 = request.getParameter("sh_time1");
		String sh_time2 = request.getParameter("sh_time2");
		String create_user = request.getParameter("create_user");
		// These filters also come back to the page as attributes, so the search form keeps what
		// was entered.
		String client_id = request.getParameter("client_id");
		
		request.setAttribute("pro_tid", pro_tid);
		request.setAttribute("sh_time1", sh_time1);
		request.setAttribute("sh_time2", sh_time2);
		request.setAttribute("create_user", create_user);
		request.setAttribute("client_id", client_id);
		// The inner select swaps ids for display names, so the filters match product name, user
		// name and client name rather than ids. "where 1=1" lets every filter be appended with "
		// and ...".
		String sql="select * from (select (select pro_name from pdt_product where pro_tid=l.pro_tid) pro_tid,sh_time,"
				+ "(select user_name from pmt_user where user_id=l.create_user) create_user,(select cname from cmt_client_expend where cid=client_id) client_id from shoppingcart_log l) a where 1=1";
		if(pro_tid!=null&&!"".equals(pro_tid)){
			sql +=" and pro_tid like '%"+escapeSql(pro_tid)+"%'";
		}
		if(sh_time1!=null&&!"".equals(sh_time1)){
			// left(sh_time,10) keeps only the first ten characters of the stored time, which are
			// compared as strings against the bound. Both bounds are inclusive.
			sql +=" and left(sh_time,10)>='"+escapeSql(sh_time1)+"'";
		}
		if(sh_time2!=null&&!"".equals(sh_time2)){
			sql +=" and left(sh_time,10)<='"+escapeSql(sh_time2)+"'";
		}
		if(create_user!=null&&!"".equals(create_user)){
			// The create_user and client_id filters are partial matches, so "an" would find any
			// user or client name containing "an".
			sql +=" and create_user like '%"+escapeSql(create_user)+"%'";
		}
		if(client_id!=null&&!"".equals(client_id)){
			sql +=" and client_id like '%"+escapeSql(client_id)+"%'";
		}
		System.out.println(sql);
		List<ShoppingCartBean> itemlist= new ArrayList<ShoppingCartBean>();
		try {
			itemlist = udao.getListBySql(sql,ShoppingCartBean.class);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		request.setAttribute("itemlist", itemlist);
		return baseurl+"bjdcx";
	}

	/**
	 * 转义SQL字符串常量中的反斜杠和单引号
	 */
	private static String escapeSql(String value) {
		// Backslashes are doubled and single quotes are doubled, so O'Brien becomes O''Brien and
		// a\b becomes a\\b. The characters % and _ pass through unchanged, so inside LIKE they
		// still act as wildcards.
		return value.replace("\\", "\\\\").replace("'", "''");
	}

}
