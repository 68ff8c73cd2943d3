/*
 * Drives the quoting module's web endpoints through MockMvc against a real database and checks the
 * rows they leave behind. Each test signs in, seeds a client, products and market prices in the
 * 980000 to 984999 key range, and opens a quote, which is a z_shopping row with pay_state 0. It
 * then adds, changes, removes, submits or deletes that quote's product lines in z_shopping_more.
 * The quote id is read back from the table after the opening request, so the requests that follow
 * must carry the same session. cleanUp runs after every test and clears that key range, removing
 * child rows before the rows their subqueries select from.
 */
package com.tordazo.action.zshopping;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;

import com.tordazo.WebTestBase;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ZShoppingControlleTest extends WebTestBase {

	@After
	public void cleanUp() {
		// Runs first because its subquery needs the z_shopping rows that the next statement
		// deletes.
		jt.update("delete from z_shopping_more where sid in (select sid from z_shopping where cid = 980001)");
		jt.update("delete from z_shopping where cid = 980001");
		jt.update("delete from cmt_remark where cid = '980001'");
		jt.update("delete from z_log where cid = '980001'");
		jt.update("delete from cmt_client_expend where cid = 980001");
		jt.update("delete from pdt_price where pri_tid between 980000 and 984999");
		jt.update("delete from pdt_product where pro_tid between 980000 and 984999");
		// Also removes the agent account (user 980101) that anAgentCannotDeleteAnotherUsersQuote
		// creates.
		jt.update("delete from pmt_user where user_id between 980000 and 984999");
	}

	@Test
	public void quoteProductsChangeRemoveAndSubmit() throws Exception {
		jt.update("insert into cmt_client_expend (cid, cname) values (980001, '报价客户')");
		jt.update("insert into pdt_product (pro_tid, pro_name) values (980001, '产品A'), (980002, '产品B')");
		jt.update("insert into pdt_price (pri_tid, pri_productId, pri_market) values (980001, 980001, 100), (980002, 980002, 30)");
		MockHttpSession session = signIn();
		// Opening with clientid alone creates the client's open quote, which the next line expects
		// to be the only pay_state 0 row for client 980001.
		mvc.perform(at(get(CTX + "/module/zshopping/bj.ehtm")).session(session).param("clientid", "980001"));
		int sid = jt.queryForInt("select sid from z_shopping where cid = 980001 and pay_state = 0");
		// Product A is added twice and B once, so A's line should show count 2 and pro_sum 2 × 100
		// = 200 rather than appearing as two separate lines.
		for (String pro : new String[] { "980001", "980002", "980001" }) {
			mvc.perform(at(get(CTX + "/module/zshopping/bj.ehtm")).session(session).param("pro_tid", pro).param("isadd", "1"));
		}
		assertEquals(2, jt.queryForInt("select count from z_shopping_more where sid = ? and pro_tid = 980001", sid));
		assertEquals(200, jt.queryForInt("select pro_sum from z_shopping_more where sid = ? and pro_tid = 980001", sid));
		int mid = jt.queryForInt("select mid from z_shopping_more where sid = ? and pro_tid = 980002", sid);
		// Removes B's line by its mid, which leaves only A's line on the quote.
		mvc.perform(at(post(CTX + "/module/zshopping/doDelPro.ehtm")).session(session).param("sid", "" + sid).param("mid", "" + mid));
		assertEquals(1, jt.queryForInt("select count(1) from z_shopping_more where sid = ?", sid));

		// Submits with discount 90 and total 180, which is A's 200 at 90%. The remark text is
		// expected on the client row and as exactly one cmt_remark entry.
		mvc.perform(at(post(CTX + "/module/zshopping/doPay.ehtm")).session(session).param("sid", "" + sid).param("bj_zk", "90")
				.param("bj_zje", "180").param("bj_sj", "九折")).andExpect(content().string("[{\"flag\":true}]"));
		assertEquals("九折", jt.queryForObject("select beizhu from cmt_client_expend where cid = 980001", String.class));
		assertEquals(1, jt.queryForInt("select count(1) from cmt_remark where cid = '980001'"));
		mvc.perform(at(get(CTX + "/module/zshopping/checkbj.ehtm")).session(session).param("cid", "980001"))
				.andExpect(content().string("[{\"flag\":true}]"));

		// Deleting the quote must remove its z_shopping row entirely.
		mvc.perform(at(get(CTX + "/module/zshopping/deleteBj.ehtm")).session(session).param("sid", "" + sid));
		assertEquals(0, jt.queryForInt("select count(1) from z_shopping where cid = 980001"));
	}

	/**
	 * Seeds client 980001 with product A at 100, then opens the client's quote and adds one unit
	 * of A in a single request. Returns the sid of the open quote.
	 */
	private int quoteOfProductA(MockHttpSession session) throws Exception {
		jt.update("insert into cmt_client_expend (cid, cname) values (980001, '报价客户')");
		jt.update("insert into pdt_product (pro_tid, pro_name) values (980001, '产品A')");
		jt.update("insert into pdt_price (pri_tid, pri_productId, pri_market) values (980001, 980001, 100)");
		mvc.perform(at(get(CTX + "/module/zshopping/bj.ehtm")).session(session).param("clientid", "980001").param("pro_tid", "980001").param("isadd", "1"));
		return jt.queryForInt("select sid from z_shopping where cid = 980001 and pay_state = 0");
	}

	@Test
	public void addingAQuotedProductAgainOnTheWayToAnOrderCountsIt() throws Exception {
		MockHttpSession session = signIn();
		int sid = quoteOfProductA(session);
		// With todd set, adding A again should still raise the existing line to count 2 and
		// pro_sum 200 instead of adding a second line.
		mvc.perform(at(get(CTX + "/module/zshopping/bj.ehtm")).session(session).param("pro_tid", "980001").param("isadd", "1").param("todd", "1"));
		assertEquals(2, jt.queryForInt("select count from z_shopping_more where sid = ? and pro_tid = 980001", sid));
		assertEquals(200, jt.queryForInt("select pro_sum from z_shopping_more where sid = ? and pro_tid = 980001", sid));
	}

	@Test
	public void aLineWhosePriceHasCentsIsUpdated() throws Exception {
		MockHttpSession session = signIn();
		int sid = quoteOfProductA(session);
		// Three units at 19.90 give 59.70. The sum is read as a String, so the two decimal places
		// are checked and not only the numeric value.
		mvc.perform(at(post(CTX + "/module/zshopping/updatePro.ehtm")).session(session).param("sid", "" + sid).param("pro_tid", "980001")
				.param("procount", "3").param("pro_price", "19.90")).andExpect(content().string("[{\"flag\":true}]"));
		assertEquals("59.70", jt.queryForObject("select pro_sum from z_shopping_more where sid = ? and pro_tid = 980001", String.class, sid));
	}

	@Test
	public void anAgentCannotDeleteAnotherUsersQuote() throws Exception {
		// The quote belongs to the signed-in administrator. The agent account created below signs
		// in on its own session.
		int sid = quoteOfProductA(signIn());
		jt.update("insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, user_type, status) values (980101, 't980a', '1', '甲', 1, '0', '0')");
		MockHttpSession agent = new MockHttpSession();
		mvc.perform(loginRequest("t980a", "1").session(agent));
		// The agent's delete request must leave both the quote and its line in place.
		mvc.perform(at(get(CTX + "/module/zshopping/deleteBj.ehtm")).session(agent).param("sid", "" + sid));
		assertEquals(1, jt.queryForInt("select count(1) from z_shopping where sid = ?", sid));
		assertEquals(1, jt.queryForInt("select count(1) from z_shopping_more where sid = ?", sid));
	}
}
