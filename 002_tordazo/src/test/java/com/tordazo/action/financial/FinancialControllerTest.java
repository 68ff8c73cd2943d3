/*
 * Checks the receipt screens and how receipts keep running totals on the order or work order they
 * belong to. Receipts for an order (service_type 2) use the order's djbh DDT980001 as service_id
 * and move prt_order.factincome; billed ones also move financiaincome. Receipts for a work order
 * (service_type 3) use its id 980001 and move z_workorder.ssmonery. Each test seeds its client,
 * order or work order with jt, posts through MockMvc, and reads the totals back. cleanUp removes
 * receipts, logs, the order, the work order and the client after each test.
 */
package com.tordazo.action.financial;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.financial.ReceiptsBean;

import java.math.BigDecimal;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class FinancialControllerTest extends WebTestBase {

	@After
	public void cleanUp() {
		// Receipts are removed under both service-id forms, the djbh and the work-order id, then
		// the related log rows and the parent rows.
		jt.update("delete from tot_financial where service_id in ('DDT980001', '980001')");
		jt.update("delete from mit_task_calloutlogextend where calloutlogflag = '980001'");
		jt.update("delete from z_workorder where id = 980001");
		jt.update("delete from mit_task_calloutlogextend where calloutlogflag = 'DDT980001'");
		jt.update("delete from z_log where cid = '980001'");
		jt.update("delete from prt_order where id = 980001");
		jt.update("delete from cmt_client where cid = 980001");
	}

	/**
	 * Reads the order's running received total; the asserts track how each save or delete changes
	 * it.
	 */
	private int factincome() {
		return jt.queryForInt("select factincome from prt_order where id = 980001");
	}

	@Test
	public void receiptsForAnOrderAddUpdateListAndDelete() throws Exception {
		jt.update("insert into cmt_client (cid) values (980001)");
		jt.update("insert into prt_order (id, djbh, cid, cname, factincome) values (980001, 'DDT980001', 980001, '收款客户', 0)");
		MockHttpSession session = signIn();
		// The new-receipt form is prefilled from the order found by djbh, including the customer
		// name.
		ReceiptsBean prefilled = (ReceiptsBean) mvc.perform(at(get(CTX + "/module/financial/FinancialDocNew.ehtm")).session(session)
				.param("service_type", "2").param("service_id", "DDT980001")).andReturn().getModelAndView().getModel().get("formBean");
		assertEquals("收款客户", prefilled.getCustomer_name());
		for (String money : new String[] { "1000", "500" }) {
			mvc.perform(at(post(CTX + "/module/financial/FinancialDocSave.ehtm")).session(session).param("service_type", "2")
					.param("service_id", "DDT980001").param("customer_id", "980001").param("customer_name", "收款客户").param("money_num", money)
					.param("bemoney_num", "0").param("document_number", "T-" + money));
		}
		// The two receipts add up: 1000 + 500 = 1500.
		assertEquals(1500, factincome());
		String id = jt.queryForObject("select id from tot_financial where document_number = 'T-500'", String.class);
		// The update sends the new amount as money_num and the old one as bemoney_num. The total
		// moves by the difference: 1500 − 500 + 800 = 1800.
		mvc.perform(at(post(CTX + "/module/financial/FinancialDocSave.ehtm")).session(session).param("id", id).param("service_type", "2")
				.param("service_id", "DDT980001").param("customer_id", "980001").param("money_num", "800").param("bemoney_num", "500"));
		assertEquals(1800, factincome());

		List<ReceiptsBean> list = (List<ReceiptsBean>) mvc.perform(at(post(CTX + "/module/financial/FinancialDocList.ehtm")).session(session)
				.param("service_id", "DDT980001")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(2, list.size());
		// The creator is shown by display name, not by user id.
		assertEquals("管理员", list.get(0).getCreate_user());
		// The list also gives the sum of the order's receipts as a BigDecimal in "mnum": 1000 +
		// 800.
		assertEquals(new BigDecimal(1800), mvc.perform(at(post(CTX + "/module/financial/FinancialDocList.ehtm")).session(session).param("service_id", "DDT980001"))
				.andReturn().getRequest().getAttribute("mnum"));

		// Deleting sends the receipt's amount in money_num, and the total drops by it: 1800 − 800
		// = 1000. One receipt row is left.
		mvc.perform(at(get(CTX + "/module/financial/FinancialDocDelete.ehtm")).session(session).param("id", id).param("service_type", "2")
				.param("service_id", "DDT980001").param("money_num", "800"));
		assertEquals(1000, factincome());
		assertEquals(1, jt.queryForInt("select count(1) from tot_financial where service_id = 'DDT980001'"));
	}

	@Test
	public void aWorkOrderReceiptIsCountedAndTakenBackOnDelete() throws Exception {
		// a work order as the mobile form saves it: no amount received yet
		jt.update("insert into z_workorder (id, clientid) values (980001, '980001')");
		MockHttpSession session = signIn();
		// A receipt of 40 on the work order raises ssmonery to 40. Deleting it with the same
		// amount takes ssmonery back to 0.
		mvc.perform(at(post(CTX + "/module/financial/FinancialDocSave.ehtm")).session(session).param("service_type", "3").param("service_id", "980001")
				.param("customer_id", "980001").param("money_num", "40").param("bemoney_num", "0").param("document_number", "T-W"));
		assertEquals(40, jt.queryForInt("select ssmonery from z_workorder where id = 980001"));
		String id = jt.queryForObject("select id from tot_financial where document_number = 'T-W'", String.class);
		mvc.perform(at(get(CTX + "/module/financial/FinancialDocDelete.ehtm")).session(session).param("id", id).param("service_type", "3")
				.param("service_id", "980001").param("money_num", "40"));
		assertEquals(0, jt.queryForInt("select ssmonery from z_workorder where id = 980001"));
	}

	@Test
	public void billedReceiptsAddUpOnTheOrder() throws Exception {
		jt.update("insert into cmt_client (cid) values (980001)");
		jt.update("insert into prt_order (id, djbh, cid, cname, factincome) values (980001, 'DDT980001', 980001, '收款客户', 0)");
		MockHttpSession session = signIn();
		// Both receipts are marked as billed in bill_is, so financiaincome adds them up: 100 + 200
		// = 300.
		for (String money : new String[] { "100", "200" }) {
			mvc.perform(at(post(CTX + "/module/financial/FinancialDocSave.ehtm")).session(session).param("service_type", "2")
					.param("service_id", "DDT980001").param("customer_id", "980001").param("money_num", money).param("bemoney_num", "0")
					.param("bill_is", "已开").param("document_number", "T-" + money));
		}
		assertEquals(300, jt.queryForInt("select financiaincome from prt_order where id = 980001"));
	}
}
