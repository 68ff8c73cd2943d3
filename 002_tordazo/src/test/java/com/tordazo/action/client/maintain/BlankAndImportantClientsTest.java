/*
 * Tests black and red list entries, important clients and the recycle bin through their
 * controllers. Before each test, cleanUp clears earlier leftovers, then the setup adds import
 * tasks 920201 (tlevel 1) and 920202 (tlevel 0) and clients 920201 to 920205, each with a detail
 * row named "T-Blank <cid>". cleanUp runs again after each test and removes list entries named
 * T-Blank and everything in the 920200 to 920299 range. The important-client features all go
 * through one URL, and the ehtm_page parameter picks which of them runs.
 */
package com.tordazo.action.client.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.BlankClientBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Black and red lists, important clients and the recycle bin. */
public class BlankAndImportantClientsTest extends WebTestBase {
	/**
	 * All important-client and recycle-bin requests go to this URL, and ehtm_page picks the page.
	 */
	private static final String IMPORTANT = "/ImportantMaintainController.ehtm";
	private MockHttpSession session;

	@Before
	public void clients() throws Exception {
		grantLicence();
		session = signIn();
		cleanUp();
		jt.update("insert into cmt_imptask (tid, tname, tlevel) values (920201, 'T-Blank task', '1'), (920202, 'T-Blank plain', '0')");
		// Each row holds cid, cimptask, assign_agent and assingstate. Only 920203 has an agent,
		// and only 920205 has assingstate "2".
		Object[][] rows = { { 920201, 920201, 0, "1" }, { 920202, 920201, 0, "1" }, { 920203, 920201, 1, "1" }, { 920204, 920202, 0, "1" },
				{ 920205, 920202, 0, "2" } };
		for (Object[] r : rows) {
			// The same array fills the placeholders, so its four values bind in order; every
			// client gets contect_state '2' and isapp 0.
			jt.update("insert into cmt_client (cid, cimptask, assign_agent, assingstate, contect_state, isapp) values (?, ?, ?, ?, '2', 0)", r);
			jt.update("insert into cmt_client_expend (ceid, cid, cname, telephone) values (?, ?, ?, '1390092')", r[0], r[0], "T-Blank " + r[0]);
		}
	}

	@After
	public void cleanUp() {
		jt.update("delete from cmt_client_blank where cname like 'T-Blank%'");
		// Applications are reached through sale logs, and sale logs through their details, so they
		// are deleted in that order; deleting the details first would leave the other two
		// unreachable.
		jt.update("delete from dst_application where aid in (select operate_id from dst_sale_log where log_id in "
				+ "(select dst_logid from dst_salelog_details where dst_clientid between 920200 and 920299))");
		jt.update("delete from dst_sale_log where log_id in (select dst_logid from dst_salelog_details where dst_clientid between 920200 and 920299)");
		jt.update("delete from dst_salelog_details where dst_clientid between 920200 and 920299");
		jt.update("delete from cmt_client where cid between 920200 and 920299");
		jt.update("delete from cmt_client_expend where cid between 920200 and 920299");
		jt.update("delete from cmt_imptask where tid between 920200 and 920299");
	}

	@Test
	public void blackListEntriesAreAddedChangedApprovedAndDeleted() throws Exception {
		// This entry names client 920201, and the test expects that client's cimptask to become
		// -1.
		mvc.perform(at(post(CTX + "/module/client/maintain/saveBlankList.ehtm")).session(session).param("clevel", "0")
				.param("client_id", "920201").param("client_name", "T-Blank 920201").param("createtime", "2026-01-02"));
		// A clevel 0 entry with no client but a phone, then a clevel 1 entry that has only a name.
		mvc.perform(at(post(CTX + "/module/client/maintain/saveBlankList.ehtm")).session(session).param("clevel", "0").param("client_id", "")
				.param("cname", "T-Blank caller").param("telephone", "13999999999").param("createtime", "2026-01-03"));
		mvc.perform(at(post(CTX + "/module/client/maintain/saveBlankList.ehtm")).session(session).param("clevel", "1").param("client_id", "")
				.param("cname", "T-Blank friend").param("createtime", "2026-01-04"));
		assertEquals(-1, jt.queryForInt("select cimptask from cmt_client where cid = 920201"));

		List<BlankClientBean> black = (List<BlankClientBean>) mvc.perform(at(get(CTX + "/module/client/maintain/blankList.ehtm"))
				.session(session).param("clevel", "0").param("cname", "T-Blank")).andReturn().getRequest().getAttribute("itemlist");
		// The clevel 0 list filtered by name shows the two clevel 0 entries and not the clevel 1
		// one.
		assertEquals(2, black.size());
		String bid = jt.queryForObject("select bid from cmt_client_blank where cname = 'T-Blank caller'", String.class);
		// the caller's own number may be a client's number: editing the entry leaves that client alone
		jt.update("update cmt_client_blank set cbid = '920202' where bid = " + bid);
		BlankClientBean shown = (BlankClientBean) mvc.perform(at(get(CTX + "/module/client/maintain/editBlankList.ehtm")).session(session)
				.param("bid", bid).param("clevel", "0")).andReturn().getModelAndView().getModel().get("bbean");
		// Although the entry now carries cbid 920202, the edit form shows no client_id.
		assertNull(shown.getClient_id());
		// Posting the shown values back with a new phone must change only the phone. cbid stays
		// 920202, client 920202 keeps cimptask 920201, and the total stays 3, so nothing new is
		// inserted.
		mvc.perform(at(post(CTX + "/module/client/maintain/saveBlankList.ehtm")).session(session).param("bid", bid).param("clevel", "0")
				.param("cbid", shown.getCbid()).param("client_id", "").param("cname", shown.getCname()).param("telephone", "13999999998")
				.param("createtime", shown.getCreatetime()));
		assertEquals("13999999998", jt.queryForObject("select telephone from cmt_client_blank where bid = " + bid, String.class));
		assertEquals("920202", jt.queryForObject("select cbid from cmt_client_blank where bid = " + bid, String.class));
		assertEquals(920201, jt.queryForInt("select cimptask from cmt_client where cid = 920202"));
		assertEquals(3, jt.queryForInt("select count(1) from cmt_client_blank where cname like 'T-Blank%'"));

		// Approval sets examinetype to "1", and the delete then leaves one clevel 0 entry, the one
		// for 920201.
		mvc.perform(at(get(CTX + "/module/client/maintain/examinetypeBlank.ehtm")).session(session).param("bid", bid).param("clevel", "0"));
		assertEquals("1", jt.queryForObject("select examinetype from cmt_client_blank where bid = " + bid, String.class));
		mvc.perform(at(get(CTX + "/module/client/maintain/deleteBlankList.ehtm")).session(session).param("bid", bid).param("clevel", "0"));
		assertEquals(1, jt.queryForInt("select count(1) from cmt_client_blank where cname like 'T-Blank%' and clevel = '0'"));
	}

	@Test
	public void importantClientsAreTheFreeOnesOfImportantTasksAndCanBeTakenAtRandom() throws Exception {
		// Only task 920201 has tlevel 1. Of its clients, 920201 and 920202 have no agent and
		// 920203 has one, so the list holds 2.
		List<Map<String, Object>> list = (List<Map<String, Object>>) mvc.perform(at(post(CTX + IMPORTANT)).session(session)
				.param("ehtm_page", "/module/client/maintain/importantmaintain/list").param("name", "T-Blank")).andReturn().getRequest()
				.getAttribute("itemlist");
		assertEquals(2, list.size());
		// With radomlimits 1, exactly one of the two free clients must go to agent 1 with isapp
		// above 0.
		mvc.perform(at(post(CTX + IMPORTANT)).session(session).param("ehtm_page", "/module/client/maintain/importantmaintain/radomAppliClient")
				.param("name", "T-Blank").param("radomlimits", "1"));
		assertEquals(1, jt.queryForInt("select count(1) from cmt_client where cid between 920201 and 920202 and assign_agent = 1 and isapp > 0"));
	}

	@Test
	public void theRecycleBinListsAndClearsOnlyFreeRecycledClients() throws Exception {
		// The bin is expected to list only 920205, the one free client with assingstate "2".
		List<?> bin = (List<?>) mvc.perform(at(post(CTX + IMPORTANT)).session(session)
				.param("ehtm_page", "/module/client/maintain/importantmaintain/recover").param("cstate1", "1").param("cstate2", ""))
				.andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, bin.size());
		// Emptying the bin with deltype 1 deletes 920205 and leaves the other four clients.
		mvc.perform(at(post(CTX + IMPORTANT)).session(session).param("ehtm_page", "/module/client/maintain/importantmaintain/recover")
				.param("cstate1", "1").param("cstate2", "").param("deltype", "1"));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client where cid = 920205"));
		assertEquals(4, jt.queryForInt("select count(1) from cmt_client where cid between 920200 and 920299"));
	}

	/** The total counts the clients the list shows, and a page past the last one still opens. */
	@Test
	public void theImportantListCountsWhatItListsAlsoPastItsLastPage() throws Exception {
		// Page 3 of a two-row list must still open and report totalRows 2.
		Object total = mvc.perform(at(post(CTX + IMPORTANT)).session(session).param("ehtm_page", "/module/client/maintain/importantmaintain/list")
				.param("name", "T-Blank").param("ec_p", "3")).andReturn().getRequest().getAttribute("totalRows");
		assertEquals(2, total);
	}
}
