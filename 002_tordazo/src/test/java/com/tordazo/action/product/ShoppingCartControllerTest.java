/*
 * Tests the shopping cart pages for client 980001, with two seeded products priced 100 and 30.
 * Each item in the cart is its own shoppingcart row, so a product's quantity is the number of its
 * rows, which inCart counts. Every add also writes a shoppingcart_log row. @After deletes cart,
 * log, price and product rows.
 */
package com.tordazo.action.product;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.product.ShoppingCartBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ShoppingCartControllerTest extends WebTestBase {

	@Before
	public void products() {
		jt.update("insert into pdt_product (pro_tid, pro_name) values (980001, '产品A'), (980002, '产品B')");
		jt.update("insert into pdt_price (pri_tid, pri_productId, pri_market) values (980001, 980001, 100), (980002, 980002, 30)");
	}

	@After
	public void cleanUp() {
		jt.update("delete from shoppingcart where client_id = 980001");
		jt.update("delete from shoppingcart_log where client_id = 980001");
		jt.update("delete from pdt_price where pri_tid between 980000 and 984999");
		jt.update("delete from pdt_product where pro_tid between 980000 and 984999");
	}

	private int inCart(String pro) {
		return jt.queryForInt("select count(1) from shoppingcart where client_id = 980001 and pro_tid = " + pro);
	}

	@Test
	public void addListEditRemoveAndClear() throws Exception {
		MockHttpSession session = signIn();
		// Three adds of 980001 and one of 980002 give two distinct products in the cart list and
		// four log rows.
		for (String pro : new String[] { "980001", "980001", "980001", "980002" }) {
			mvc.perform(at(post(CTX + "/module/product/shopping.ehtm")).session(session).param("clientid", "980001").param("pro_tid", pro)
					.param("isadd", "1"));
		}
		List<ShoppingCartBean> cart = (List<ShoppingCartBean>) mvc.perform(at(get(CTX + "/module/product/showShoppingCart.ehtm")).session(session))
				.andReturn().getRequest().getAttribute("shopedProdList");
		assertEquals(2, cart.size());
		assertEquals(4, jt.queryForInt("select count(1) from shoppingcart_log where client_id = 980001"));

		// lowering the quantity from 3 to 2 takes one item out, not the product
		mvc.perform(at(post(CTX + "/module/product/editShopping.ehtm")).session(session).param("proid", "980001").param("shCount", "2"));
		assertEquals(2, inCart("980001"));
		// Raising 980002 from 1 to 3 adds two rows.
		mvc.perform(at(post(CTX + "/module/product/editShopping.ehtm")).session(session).param("proid", "980002").param("shCount", "3"));
		assertEquals(3, inCart("980002"));

		mvc.perform(at(get(CTX + "/module/product/removeProFromCart.ehtm")).session(session).param("pro_tid", "980002"));
		assertEquals(0, inCart("980002"));
		// Clearing the cart removes the remaining two 980001 rows.
		mvc.perform(at(get(CTX + "/module/product/clearShoppingCart.ehtm")).session(session));
		assertEquals(0, inCart("980001"));
	}
}
