/*
 * Tests the incoming-call pop-up and the call-in page against one fixture client with a fixed cid
 * and phone number. A pop-up by number puts that client into the session as formBean. Later
 * requests, such as the doctor-record query and the client page without an id, read it from there.
 * Saving the pop-up's form changes only the posted fields, and the remark goes to cmt_remark.
 * Starring writes a log row, and the call-in page counts the clients having the number.
 */
package com.tordazo.action.service.popupkiller;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.ClientBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.MvcResult;

/** The pop-up of an incoming call and the call-in page. */
public class PopupAndCallInTest extends WebTestBase {

	@Before
	public void rows() {
		// Clearing first removes rows left by a run that stopped before its @After, since the
		// inserts use fixed keys.
		clean();
		jt.update("insert into cmt_client (cid, ctype) values (940031, '1')");
		jt.update("insert into cmt_client_expend (cid, cname, csex, telephone, beizhu) values (940031, 'Caller test', '1', '13900940031', 'old')");
	}

	@After
	public void clean() {
		// Rows hanging off the client go before cmt_client_expend and cmt_client, which hold the
		// client itself.
		jt.update("delete from cmt_remark where cid = 940031");
		jt.update("delete from z_log where cid = '940031'");
		jt.update("delete from tpt_callnum where callernum = '13900940031'");
		jt.update("delete from cmt_client_expend where cid = 940031");
		jt.update("delete from cmt_client where cid = 940031");
	}

	/**
	 * After a pop-up by number the caller stays the session's client (the doctor records open on it); the form as a browser
	 * sends it, with no sex selected, leaves the sex as it was; the sex select offers the sexes.
	 */
	@Test
	public void popupKeepsTheCallerAndSavesOnlyThePostedFields() throws Exception {
		MockHttpSession s = signIn();
		String k = CTX + "/module/service/popupkiller/";
		MvcResult shown = mvc.perform(at(get(k + "index.ehtm")).session(s).param("callnum", "13900940031").param("callType", "0")).andReturn();
		// The option map for the sex select is keyed by the stored code, here "2".
		assertEquals("女", ((Map<?, ?>) shown.getRequest().getAttribute("ccbtreeMap3")).get("2"));
		// The doctor-record page takes its cid from the client the pop-up left in the session.
		mvc.perform(at(get(CTX + "/module/client/doctorrecord/infoQuery.ehtm")).session(s)).andExpect(model().attribute("cid", "940031"));

		// ccb5 is posted empty, as a browser sends an unselected sex, and the check below shows
		// the stored "1" stays.
		mvc.perform(at(post(k + "customer.ehtm")).session(s).param("cid", "940031").param("ccb1", "940031").param("ccb2", "Caller test")
				.param("ccb4", "13900940031").param("ccb5", "").param("ccb6", "ACME").param("beizhu", "old").param("highbp", "old"));
		assertEquals("1", jt.queryForObject("select csex from cmt_client_expend where cid = 940031", String.class));
		assertEquals("ACME", jt.queryForObject("select theircompany from cmt_client_expend where cid = 940031", String.class));
	}

	/** The client page opened with no id shows the session's client. */
	@Test
	public void clientPageWithoutIdShowsTheSessionClient() throws Exception {
		MockHttpSession s = signIn();
		String k = CTX + "/module/service/popupkiller/";
		mvc.perform(at(get(k + "index.ehtm")).session(s).param("callnum", "13900940031").param("callType", "0"));
		// An empty id with sign 1 falls back to the session's client.
		mvc.perform(at(get(k + "query.ehtm")).session(s).param("id", "").param("sign", "1"));
		assertEquals("Caller test", ((ClientBean) s.getAttribute("formBean")).getCname());
	}

	@Test
	public void callFindsTheClientWhoseRecordIsSavedAndStarred() throws Exception {
		MockHttpSession s = signIn();
		String k = CTX + "/module/service/popupkiller/";
		mvc.perform(at(get(k + "index.ehtm")).session(s).param("callnum", "13900940031").param("callType", "0"));
		ClientBean shown = (ClientBean) s.getAttribute("formBean");
		assertEquals("940031", shown.getCid());
		// The masked number keeps the first 3 and last 4 of its 11 digits and hides the middle
		// four: 13900940031 gives 139****0031.
		assertEquals("139****0031", shown.getHidetel());

		// the page sends the configured custom fields (cmt_client_custom, tpindex 1 to 6) as ccb1..ccb6 with their shown values
		MockHttpServletRequestBuilder save = at(post(k + "customer.ehtm")).session(s).param("cid", "940031").param("beizhu", "call back")
				.param("highbp", "old");
		Map<String, String> values = new HashMap<String, String>();
		values.put("cid", "940031");
		values.put("cname", "Caller test");
		values.put("telephone", "13900940031");
		values.put("theircompany", "ACME");
		// Each configured field's name picks its value from the map. A field with no entry is
		// posted as an empty string.
		for (Map<String, Object> f : jt.queryForList("select field_name, tpindex from cmt_client_custom where tpindex in (1,2,3,4,5,6)")) {
			String v = values.get(String.valueOf(f.get("field_name")));
			save.param("ccb" + f.get("tpindex"), v == null ? "" : v);
		}
		mvc.perform(save.param("theircompany", "ACME"));
		assertEquals("ACME", jt.queryForObject("select theircompany from cmt_client_expend where cid = 940031", String.class));
		// The posted beizhu is stored as a remark row, not only on the client.
		assertEquals("call back", jt.queryForObject("select remark from cmt_remark where cid = 940031", String.class));

		// With an empty callnum the client is chosen by clientid. starflag 1 sets the star and
		// writes exactly one z_log row.
		mvc.perform(at(get(k + "index.ehtm")).session(s).param("callnum", "").param("clientid", "940031").param("starflag", "1"));
		assertEquals("1", jt.queryForObject("select starflag from cmt_client_expend where cid = 940031", String.class));
		assertEquals(1, jt.queryForInt("select count(1) from z_log where cid = '940031'"));

		mvc.perform(at(get(k + "historyTel.ehtm")).session(s).param("callnum", "13900940031"));
		// Asking for the history of a number records that number once in tpt_callnum.
		assertEquals(1, jt.queryForInt("select count(1) from tpt_callnum where callernum = '13900940031'"));

		MvcResult in = mvc.perform(at(get(CTX + "/module/service/callin/callinIndex.ehtm")).session(s).param("telephone", "13900940031")).andReturn();
		// The attribute must be an Integer 1 to equal the boxed literal; a Long would not match.
		assertEquals(1, in.getRequest().getAttribute("clientcount"));
		assertEquals("Caller test", ((ClientBean) in.getRequest().getAttribute("cbean")).getCname());
	}
}
