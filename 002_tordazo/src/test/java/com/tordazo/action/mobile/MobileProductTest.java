/*
 * Checks the mobile offer pages, where products are added to a client's draft offer. Before each
 * test, rows() inserts client 985011 and two products whose market prices are 300 and 80. After
 * each test, clean deletes those rows together with everything the controllers created for that
 * client. Tests log in as admin, call detail_bj with pro_tid and cid to add products to the draft,
 * which is kept in z_shopping with its lines in z_shopping_more. They then check the draft totals,
 * the query pages, a mobile order built from the draft and the receipts booked against an order.
 */
package com.tordazo.action.mobile;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** The mobile offer: products added to a client's draft offer. */
public class MobileProductTest extends WebTestBase {

	@Before
	public void rows() {
		// Calls clean first so that rows left by an aborted run do not collide with the inserts
		// below.
		clean();
		jt.update("insert into cmt_client (cid) values (985011)");
		jt.update("insert into cmt_client_expend (cid, cname) values (985011, 'Offer test')");
		jt.update("insert into pdt_product (pro_tid, pro_name) values (985501, 'Meter'), (985502, 'Strips')");
		jt.update("insert into pdt_price (pri_tid, pri_productId, pri_market) values (985511, 985501, 300), (985512, 985502, 80)");
	}

	@After
	public void clean() {
		// Deletes children before parents: order lines before orders, draft lines before drafts,
		// prices before products, and the client extension before the client.
		jt.update("delete from pdt_client_atten where cid = 985011");
		jt.update("delete from prt_order_info where djbh in (select djbh from prt_order where cid = 985011)");
		jt.update("delete from prt_order where cid = 985011");
		jt.update("delete from cmt_client_fieldtemp where cid = 985011");
		jt.update("delete from z_shopping_more where sid in (select sid from z_shopping where cid = 985011)");
		jt.update("delete from z_shopping where cid = 985011");
		jt.update("delete from pdt_price where pri_tid in (985511, 985512)");
		jt.update("delete from pdt_product where pro_tid in (985501, 985502)");
		jt.update("delete from cmt_client_expend where cid = 985011");
		jt.update("delete from cmt_client where cid = 985011");
	}

	@Test
	public void productsAddedToTheDraftOfferAndShownWithoutAdding() throws Exception {
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		String bj = CTX + "/mobile/product/detail_bj.ehtm";
		// Product 985501 is added twice. The test expects one open draft (pay_state 0), a total of
		// 300 + 80 + 300 = 680, and a single line for 985501 with count 2 rather than a second
		// line.
		for (String p : new String[] { "985501", "985502", "985501" }) {
			mvc.perform(at(get(bj)).session(s).param("pro_tid", p).param("cid", "985011"));
		}
		assertEquals(1, jt.queryForInt("select count(1) from z_shopping where cid = 985011 and pay_state = 0"));
		assertEquals(680, jt.queryForInt("select bj_zje from z_shopping where cid = 985011"));
		assertEquals(2, jt.queryForInt("select count from z_shopping_more where pro_tid = '985501'"));

		// tag=1 only shows the offer
		mvc.perform(at(get(bj)).session(s).param("cid", "985011").param("tag", "1").param("isorder", "1"));
		// bj_count is still the 3 items added above, so the tag=1 call added nothing.
		assertEquals(3, jt.queryForInt("select bj_count from z_shopping where cid = 985011"));
	}

	@Test
	public void queryPagesListTheClientsInterestsOffersAndOrders() throws Exception {
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		// Sets up one offer line, one interest row and one order for the client, so each query
		// page must list exactly one row.
		mvc.perform(at(get(CTX + "/mobile/product/detail_bj.ehtm")).session(s).param("pro_tid", "985501").param("cid", "985011"));
		jt.update("insert into pdt_client_atten (cid, pro_tid, createtime, createperson) values (985011, 985502, now(), 1)");
		jt.update("insert into prt_order (djbh, cid, cname, rq, create_time) values (985601, 985011, 'Offer test', now(), now())");
		// Each pair names a query page and the request attribute that holds its list.
		String[][] pages = { { "attenQuery", "attenlist" }, { "bjQuery", "probjlist" }, { "orderQuery", "orderlist" } };
		for (String[] p : pages) {
			List<?> rows = (List<?>) mvc.perform(at(get(CTX + "/mobile/product/" + p[0] + ".ehtm")).session(s).param("cid", "985011")).andReturn()
					.getRequest().getAttribute(p[1]);
			// The page name is the failure message, so a failure shows which page was wrong.
			assertEquals(p[0], 1, rows.size());
		}
	}

	@Test
	public void anOrderFromAnOfferOfTwoProductsTakesTheOffersAmount() throws Exception {
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		for (String p : new String[] { "985501", "985502" }) {
			mvc.perform(at(get(CTX + "/mobile/product/detail_bj.ehtm")).session(s).param("pro_tid", p).param("cid", "985011"));
		}
		// A cmt_client_fieldtemp row for the client is inserted before the save with istemp=1;
		// clean removes it.
		jt.update("insert into cmt_client_fieldtemp (cid) values (985011)");
		// With an empty pro_tid the order is built from the draft offer, so the order total and
		// the sum of its lines must both be 300 + 80 = 380.
		mvc.perform(at(post(CTX + "/module/service/order/saveMoOrder.ehtm")).session(s).param("cid", "985011").param("istemp", "1").param("pro_tid", ""));
		assertEquals(380, jt.queryForInt("select moneysum from prt_order where cid = 985011"));
		assertEquals(380, jt.queryForInt("select sum(je) from prt_order_info where djbh in (select djbh from prt_order where cid = 985011)"));
	}

	@Test
	public void anOfferOpenedWithoutAProductMakesNoDraftAndReceiptsAddUpTheInvoicedIncome() throws Exception {
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		// Opening the offer page without pro_tid must not create a draft.
		mvc.perform(at(get(CTX + "/mobile/product/detail_bj.ehtm")).session(s).param("cid", "985011"));
		assertEquals(0, jt.queryForInt("select count(1) from z_shopping where cid = 985011"));

		jt.update("insert into prt_order (djbh, cid, cname, rq, create_time) values (985601, 985011, 'Offer test', now(), now())");
		// Books two receipts, 30 and 50, against order 985601 (service_type 2 with service_id as
		// the order number), both marked as invoiced. The order's factincome and financiaincome
		// are each expected to reach 30 + 50 = 80.
		for (String money : new String[] { "30", "50" }) {
			mvc.perform(at(post(CTX + "/mobile/product/saveFinancial.ehtm")).session(s).param("service_type", "2").param("service_id", "985601")
					.param("customer_id", "985011").param("money_num", money).param("bill_is", "已开"));
		}
		assertEquals(80, jt.queryForInt("select factincome from prt_order where djbh = 985601"));
		assertEquals(80, jt.queryForInt("select financiaincome from prt_order where djbh = 985601"));
		// clean does not touch tot_financial, so the receipts are removed here.
		jt.update("delete from tot_financial where service_id = '985601'");
	}
}
