/*
 * Exercises the order controllers over MockMvc with a licensed, signed-in session. It covers a
 * call-recording name, a new client's order and its lines, the client form that follows, listing,
 * detail, per-agent totals, state change, cancellation and deletion. It also covers a name
 * containing an apostrophe and the task-order save and audit path. Each test checks results
 * straight in the database through jt and deletes what it made in a finally block, keyed on the T-
 * name prefix or the saved bill number.
 */
package com.tordazo.action.service.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.CmtClientCustomBean;
import com.tordazo.bean.service.order.OrderTyBean;
import com.tordazo.util.DateTs;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class OrderControllerTest extends WebTestBase {
	private static final String O = CTX + "/module/service/order/";

	@Test
	public void orderForANewClientIsListedHandledCancelledAndDeletedAndTheClientOpensTheNextOrder() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		// Starts as "0" so the cleanup can run its djbh deletes even when the save fails before
		// the real number is read.
		String djbh = "0";
		try {
			// The name posted here is what the next saved order stores as its callid, asserted
			// below. The request itself forwards nowhere.
			assertNull(mvc.perform(at(get(O + "recordFile.ehtm")).session(s).param("FileName", "T-rec970")).andReturn().getResponse().getForwardedUrl());
			// Paired parameters give two order lines: line one is 2 at 50 for 100, line two is 1
			// at 10 for 10, totalling 110.
			mvc.perform(at(fileUpload(O + "saveTyOrder.ehtm").file(new MockMultipartFile("bfile", "", "text/plain", new byte[0]))).session(s)
					.param("cname", "T-孙七").param("mobile", "13900009999").param("pluClassCode", "P-1", "P-2").param("pluName", "A", "B")
					.param("hpnPrice", "50", "10").param("saleCount", "2", "1").param("rebates", "100", "100").param("totalPrice", "100", "10")
					.param("realacpttotal", "100", "10").param("totalmoney", "110").param("logistics", "110"));
			djbh = jt.queryForObject("select djbh from prt_order where cname = 'T-孙七'", String.class);
			// product_sum adds the sale counts of the lines: 2 + 1 = 3.
			assertEquals(3, jt.queryForInt("select product_sum from prt_order where djbh = " + djbh));
			assertEquals("T-rec970", jt.queryForObject("select callid from prt_order where djbh = " + djbh, String.class));
			assertEquals(2, jt.queryForInt("select count(1) from prt_order_info where djbh = " + djbh));
			// Posting the saved bill number again, with a .war part, still ends on the success
			// page.
			mvc.perform(at(fileUpload(O + "saveTyOrder.ehtm").file(new MockMultipartFile("bfile", "x.war", "application/octet-stream", new byte[] { 1 }))).session(s)
					.param("billNo", djbh).param("cname", "T-孙七")).andExpect(forwardedUrl("/module/service/order/success.jsp"));
			assertEquals("13900009999", jt.queryForObject("select telephone from cmt_client_expend where cname = 'T-孙七'", String.class));
			// With no telno, the form opens on the client just created in this session, its custom
			// fields filled from that client's record.
			MockHttpServletRequest form = mvc.perform(at(get(O + "addTyOrder.ehtm")).session(s)).andReturn().getRequest();
			assertEquals("T-孙七", ((ClientBean) form.getAttribute("cbean")).getCname());
			// The custom-field beans carry the client's values: ccb2 holds the mobile in be_cname,
			// and ccb6 names the qq field.
			assertEquals("13900009999", ((CmtClientCustomBean) form.getAttribute("ccb2")).getBe_cname());
			assertEquals("qq", ((CmtClientCustomBean) form.getAttribute("ccb6")).getField_name());

			List<OrderTyBean> listed = (List<OrderTyBean>) mvc.perform(at(get(O + "listTyOrder.ehtm")).session(s).param("custName", "T-孙七"))
					.andReturn().getRequest().getAttribute("itemlist");
			assertEquals(1, listed.size());
			OrderTyBean shown = (OrderTyBean) mvc.perform(at(get(O + "detailTyOrder.ehtm")).session(s).param("djbh", djbh)).andReturn()
					.getRequest().getAttribute("otbean");
			assertEquals("T-孙七", shown.getCname());

			List<OrderTyBean> byAgent = (List<OrderTyBean>) mvc.perform(at(get(O + "orderMoneryByAgent.ehtm")).session(s).param("create_user", "管理员"))
					.andReturn().getModelAndView().getModel().get("list");
			// The stored amount may come back with decimals. The pattern strips a trailing dot and
			// zeros, so "110.00" becomes "110".
			assertEquals("110", byAgent.get(0).getLogistics().replaceAll("\\.0+$", ""));

			mvc.perform(at(post(O + "updateOrderState.ehtm")).session(s).param("djbh", djbh).param("crm_deal_type", "03").param("remark", "已发"));
			// The remark is prefixed with the agent's name and the current time cut to its first
			// 16 characters, so the check matches only while the clock is still in the minute of
			// the update.
			assertEquals("管理员(" + DateTs.currDateTime().substring(0, 16) + ") :已发",
					jt.queryForObject("select remark from prt_order where djbh = " + djbh, String.class));
			mvc.perform(at(post(O + "cancelOrder.ehtm")).session(s).param("billNo", djbh).param("tagType", "3").param("cancel", "不要了"));
			// Cancelling sets crm_deal_type to "01", replacing the state the update just set.
			assertEquals("01", jt.queryForObject("select crm_deal_type from prt_order where djbh = " + djbh, String.class));

			mvc.perform(at(get(O + "deleteOrder.ehtm")).session(s).param("djbh", djbh));
			assertEquals(0, jt.queryForInt("select count(1) from prt_order_info where djbh = " + djbh));
		} finally {
			// Lines go before their orders. Every client table keyed through cmt_client_expend is
			// cleared before cmt_client_expend itself, because the subqueries need its rows to
			// find the cids.
			jt.update("delete from prt_order_info where djbh = " + djbh);
			jt.update("delete from prt_order where cname like 'T-%'");
			jt.update("delete from wst_work_order_report where wid = ?", djbh);
			jt.update("delete from mit_task_calloutlogextend where cid in (select cid from cmt_client_expend where cname like 'T-%')");
			jt.update("delete from seq_cmt_client where cid in (select cid from cmt_client_expend where cname like 'T-%')");
			jt.update("delete from cmt_client_fieldtemp where cid in (select cid from cmt_client_expend where cname like 'T-%')");
			jt.update("delete from cmt_client where cid in (select cid from cmt_client_expend where cname like 'T-%')");
			jt.update("delete from cmt_client_expend where cname like 'T-%'");
		}
	}

	/** A call from a number no client has opens an empty order form. */
	@Test
	public void orderFormForAnUnknownNumberOpensEmpty() throws Exception {
		grantLicence();
		// A number matching no client still forwards to the form, with an empty client bean whose
		// cid is null.
		MockHttpServletRequest form = mvc.perform(at(get(O + "addTyOrder.ehtm")).session(signIn()).param("telno", "13900009998"))
				.andExpect(forwardedUrl("/module/service/order/addTyOrder.jsp")).andReturn().getRequest();
		assertNull(((ClientBean) form.getAttribute("cbean")).getCid());
	}

	@Test
	public void aNameWithAnApostropheFindsItsOrder() throws Exception {
		grantLicence();
		try {
			// The doubled quote is the SQL escape for one apostrophe, so the stored name is
			// T-O'Neil.
			jt.update("insert into prt_order (djbh, cname, create_time) values (980003, 'T-O''Neil', now())");
			// The search term omits the T- prefix, so finding the row shows the name is matched in
			// part and the apostrophe reaches the query intact.
			List<OrderTyBean> listed = (List<OrderTyBean>) mvc.perform(at(get(O + "listTyOrder.ehtm")).session(signIn()).param("custName", "O'Neil"))
					.andReturn().getRequest().getAttribute("itemlist");
			assertEquals(1, listed.size());
		} finally {
			jt.update("delete from prt_order where djbh = 980003");
		}
	}

	@Test
	public void taskOrderKeepsOnlyLinesWithAnAmountAndTakesItsAuditState() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		try {
			// numtable says two line slots are posted. Slot 2 has a name but no amount fields.
			mvc.perform(at(post(O + "saveOrder.ehtm")).session(s).param("numtable", "2").param("custName", "T-冯三").param("crmDealType", "0")
					.param("pluName1", "A").param("saleCount1", "1").param("hpnPrice1", "100").param("totalPrice1", "100").param("realacpttotal1", "100")
					.param("pluName2", "B").param("moneySum", "100"));
			String billno = jt.queryForObject("select billno from tcesalehead where custname = 'T-冯三'", String.class);
			// Only the line with an amount is saved: one body row out of the two slots.
			assertEquals(1, jt.queryForInt("select count(1) from tcesalebody b, tcesalehead h where b.prino = h.prino and h.billno = ?", billno));
			// Approving the bill copies the audit state to the head's crmdealtype and records the
			// signed-in login as audit person.
			mvc.perform(at(post(O + "auditSave.ehtm")).session(s).param("order_id", billno).param("audit_state", "1").param("audit_content", "可以"));
			assertEquals("1", jt.queryForObject("select crmdealtype from tcesalehead where billno = ?", String.class, billno));
			assertEquals("admin", jt.queryForObject("select audit_person from orderaduit where order_id = ?", String.class, billno));
		} finally {
			// Audit rows and body rows are found through the heads, so the heads are deleted last.
			jt.update("delete from orderaduit where order_id in (select billno from tcesalehead where custname like 'T-%')");
			jt.update("delete from tcesalebody where prino in (select prino from tcesalehead where custname like 'T-%')");
			jt.update("delete from tcesalehead where custname like 'T-%'");
		}
	}
}
