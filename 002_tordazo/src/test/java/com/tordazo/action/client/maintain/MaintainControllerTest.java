/*
 * Tests client maintenance: adding, listing, editing, viewing, deleting, assigning, call lists,
 * saved custom queries and callers taken from the web form. Setup clears earlier leftovers and
 * inserts placeholder client 920000, so new clients are numbered above it. add posts the add form
 * as the page does and finds the new cid by its unique name. cleanUp, which runs before and after
 * each test, removes every client whose detail name starts with T-Maint and the placeholder.
 */
package com.tordazo.action.client.maintain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.ClientBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class MaintainControllerTest extends WebTestBase {
	private MockHttpSession session;

	@Before
	public void signInWithClient() throws Exception {
		grantLicence();
		session = signIn();
		cleanUp();
		// new clients are numbered after the highest client number
		jt.update("insert into cmt_client (cid, assign_agent) values (920000, 0)");
	}

	@After
	public void cleanUp() {
		// The clients to remove are those named T-Maint, plus 920000, which has no detail row
		// unless a test gives it one.
		String mine = "(select cid from cmt_client_expend where cname like 'T-Maint%' union select 920000)";
		// Sale logs are found through their details, so the logs must be deleted before the
		// details.
		jt.update("delete from dst_sale_log where log_id in (select dst_logid from dst_salelog_details where dst_clientid in " + mine + ")");
		jt.update("delete from dst_salelog_details where dst_clientid in " + mine);
		jt.update("delete from z_log where cid in " + mine + " or cname like 'T-Maint%'");
		// The range also catches field rows whose client no longer has a T-Maint detail row.
		jt.update("delete from cmt_client_fieldtemp where cid in " + mine + " or cid between 920000 and 929999");
		jt.update("delete from cmt_client where cid in " + mine);
		// Detail rows go last because the mine subquery reads them; deleting them earlier would
		// leave the other rows of those clients behind.
		jt.update("delete from cmt_client_expend where cname like 'T-Maint%'");
	}

	/** Saves the add form as the generated form posts it (an empty client number) and returns the new client number. */
	private int add(String name, String phone) throws Exception {
		// Empty cid, ceid and id mark a new client. temp01 carries a custom field's value, and the
		// reply must redirect to the success page with the cid.
		String to = mvc.perform(at(post(CTX + "/module/client/maintain/saveClient.ehtm")).session(session).param("cid", "")
				.param("ceid", "").param("id", "").param("temp1", "edit").param("temp2", "11").param("ctype", "1").param("cname", name)
				.param("telephone", phone).param("temp01", "first")).andReturn().getResponse().getRedirectedUrl();
		assertTrue(to, to.startsWith(CTX + "/module/client/maintain/success.jsp?cid="));
		// The cid is found by name, so each name must be unique while the test runs.
		return jt.queryForInt("select cid from cmt_client_expend where cname = ?", name);
	}

	@Test
	public void addListEditViewAndDeleteClients() throws Exception {
		int a = add("T-Maint Zhang", "13900000001");
		int b = add("T-Maint Li", "13900000002");
		// New clients are numbered above the placeholder and one after another, so b is a + 1.
		assertTrue(a > 920000);
		assertEquals(a + 1, b);

		List<ClientBean> found = (List<ClientBean>) mvc.perform(at(get(CTX + "/module/client/maintain/list.ehtm")).session(session)
				.param("type", "query").param("name", "T-Maint")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(2, found.size());

		// The edit form must load the custom field's value, "first", into the bean.
		ClientBean shown = (ClientBean) mvc.perform(at(get(CTX + "/module/client/maintain/edit.ehtm")).session(session).param("id", "" + a)
				.param("temp2", "11").param("ctype", "edit")).andReturn().getModelAndView().getModel().get("perform");
		assertEquals("first", shown.getTemp01());
		// Posting ceid and id from the loaded bean makes the save update the existing rows. There
		// must still be one detail row, with temp01 changed to "second" and contect_state set to
		// 1.
		mvc.perform(at(post(CTX + "/module/client/maintain/saveClient.ehtm")).session(session).param("cid", "" + a)
				.param("ceid", shown.getCeid()).param("id", shown.getId()).param("temp1", "edit").param("temp2", "11").param("ctype", "1")
				.param("cname", "T-Maint Zhang Sanfeng").param("telephone", "13900000001").param("temp01", "second").param("contect_state", "1"));
		assertEquals("T-Maint Zhang Sanfeng", jt.queryForObject("select cname from cmt_client_expend where cid = " + a, String.class));
		assertEquals(1, jt.queryForInt("select count(1) from cmt_client_expend where cid = " + a));
		assertEquals("second", jt.queryForObject("select temp01 from cmt_client_fieldtemp where cid = " + a, String.class));
		assertEquals("1", jt.queryForObject("select contect_state from cmt_client where cid = " + a, String.class));

		// The detail view shows the new name and passes starflag through.
		ClientBean detail = (ClientBean) mvc.perform(at(get(CTX + "/module/client/maintain/detailView.ehtm")).session(session)
				.param("id", "" + a).param("starflag", "1")).andReturn().getModelAndView().getModel().get("perform");
		assertEquals("T-Maint Zhang Sanfeng", detail.getCname());
		assertEquals("1", detail.getStarflag());

		// Deleting a client must remove both its client row and its detail row.
		mvc.perform(at(get(CTX + "/module/client/maintain/deleteClient.ehtm")).session(session).param("id", "" + b));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client where cid = " + b));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client_expend where cid = " + b));
	}

	@Test
	public void aNewClientLeftUnassignedKeepsTheStatePickedInTheForm() throws Exception {
		MvcResult form = mvc.perform(at(get(CTX + "/module/client/maintain/add.ehtm")).session(session).param("ctype", "1")
				.param("temp1", "edit").param("temp2", "11")).andReturn();
		// The sex key and the state note are taken from the form's own choices, so the test posts
		// values the form offers.
		String sex = ((Map<String, String>) form.getRequest().getAttribute("sex")).keySet().iterator().next();
		String note = ((Map<String, String>) form.getModelAndView().getModel().get("cstate2Map")).values().iterator().next();
		// With fprsel empty the client stays unassigned (agent 0) and must keep contect_state 2,
		// the note and the sex.
		mvc.perform(at(post(CTX + "/module/client/maintain/saveClient.ehtm")).session(session).param("cid", "").param("ceid", "")
				.param("id", "").param("temp1", "edit").param("temp2", "11").param("ctype", "1").param("cname", "T-Maint Sun")
				.param("csex", sex).param("contect_state", "2").param("cstatename1", note).param("fprsel", ""));
		Map<String, Object> row = jt.queryForMap("select contect_state, cstatename1, assign_agent, csex from cmt_client join cmt_client_expend "
				+ "using (cid) where cname = 'T-Maint Sun'");
		assertEquals("2", row.get("contect_state"));
		assertEquals(note, row.get("cstatename1"));
		assertEquals(0, ((Number) row.get("assign_agent")).intValue());
		assertEquals(sex, row.get("csex"));
	}

	@Test
	public void theCallListAndTheCustomQueryOfClientsAnswer() throws Exception {
		int a = add("T-Maint Qian", "13900000006");
		// A call-log row dated now for the new client. cleanUp does not touch this table, so the
		// finally block removes the row even if the check fails.
		jt.update("insert into mit_task_calloutlogextend (cid, aid, calltime, cstate1) values (?, '1', now(), '1')", a);
		try {
			// c_time is today in yyyy-MM-dd, matching the call row's date.
			List<ClientBean> called = (List<ClientBean>) mvc.perform(at(post(CTX + "/module/client/maintain/listTableAll.ehtm")).session(session)
					.param("c_time", new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date()))).andReturn().getRequest()
					.getAttribute("itemlist");
			boolean found = false;
			for (ClientBean c : called) {
				found |= ("" + a).equals(c.getCid());
			}
			assertTrue(found);
		} finally {
			jt.update("delete from mit_task_calloutlogextend where cid = ?", a);
		}

		// Two conditions are posted as parallel comma lists of title, work, content and relation.
		mvc.perform(at(post(CTX + "/module/client/maintain/customsave.ehtm")).session(session).param("title", "姓名,手机")
				.param("work", "like,=").param("content", "T-Maint,13900000006").param("relation", "and,or"));
		List<ClientBean> saved = (List<ClientBean>) mvc.perform(at(get(CTX + "/module/client/maintain/custom.ehtm")).session(session)
				.param("flag", "query")).andReturn().getRequest().getAttribute("customlist");
		// The saved query is deleted before the assertions, so a failed check does not leave it
		// behind.
		jt.update("delete from cmt_customize where user_id = 1");
		assertEquals(2, saved.size());
		// The saved conditions must come back in posted order: T-Maint, then 13900000006.
		assertEquals("T-Maint 13900000006", saved.get(0).getContent() + " " + saved.get(1).getContent());
	}

	@Test
	public void fullSaveUpdatesTheClientsOwnFieldRow() throws Exception {
		int a = add("T-Maint Wang", "13900000003");
		ClientBean shown = (ClientBean) mvc.perform(at(get(CTX + "/module/client/maintain/client_edit.ehtm")).session(session)
				.param("id", "" + a).param("temp2", "0")).andReturn().getModelAndView().getModel().get("perform");
		// Saving the full form twice must update the client's one field row instead of adding a
		// second.
		for (String value : new String[] { "one", "two" }) {
			mvc.perform(at(post(CTX + "/module/client/maintain/save.ehtm")).session(session).param("cid", "" + a)
					.param("ceid", shown.getCeid()).param("id", shown.getId()).param("temp2", "0").param("cname", "T-Maint Wang")
					.param("temp01", value));
		}
		assertEquals(1, jt.queryForInt("select count(1) from cmt_client_fieldtemp where cid = " + a));
		assertEquals("two", jt.queryForObject("select temp01 from cmt_client_fieldtemp where cid = " + a, String.class));
	}

	@Test
	public void assigningAClientIsLoggedAndCounted() throws Exception {
		int a = add("T-Maint Zhao", "13900000004");
		// Assigning to user 1 must set assign_agent 1 and assingstate "1", write one log entry,
		// and report count3 as 3.
		mvc.perform(at(post(CTX + "/module/client/maintain/saveUserChance.ehtm")).session(session).param("rowid", "" + a)
				.param("user_id", "1").param("assignAgentList", "0"));
		Map<String, Object> row = jt.queryForMap("select assign_agent, assingstate from cmt_client where cid = " + a);
		assertEquals(1, ((Number) row.get("assign_agent")).intValue());
		assertEquals("1", row.get("assingstate"));
		List<ClientBean> log = (List<ClientBean>) mvc.perform(at(get(CTX + "/module/client/maintain/logList.ehtm")).session(session)
				.param("cid", "" + a)).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, log.size());
		assertEquals("分配", log.get(0).getOperate_type());
		String counts = mvc.perform(at(get(CTX + "/module/client/maintain/clientStaticNum.ehtm")).session(session).param("cid", "" + a)
				.param("type", "1")).andReturn().getResponse().getContentAsString();
		assertTrue(counts, counts.contains("\"count3\":3"));
	}

	/** Several clients assigned with no agent chosen each go to their own owner. */
	@Test
	public void clientsAssignedWithNoAgentGoToTheirOwnOwners() throws Exception {
		int a = add("T-Maint Feng", "13900000008");
		int b = add("T-Maint Chen", "13900000009");
		// Each rowid item is cid-owner, for example "1001-1,1002-2". With user_id empty, each
		// client must go to the owner after its dash.
		mvc.perform(at(post(CTX + "/module/client/maintain/saveUserChance.ehtm")).session(session).param("rowid", a + "-1," + b + "-2")
				.param("user_id", ""));
		assertEquals(1, jt.queryForInt("select assign_agent from cmt_client where cid = " + a));
		assertEquals(2, jt.queryForInt("select assign_agent from cmt_client where cid = " + b));
	}

	@Test
	public void theQuickSearchFindsANameWithAnApostrophe() throws Exception {
		// The name contains an apostrophe, and both the queryparam search and the name search must
		// find exactly that client.
		add("T-Maint O'Brien", "13900000007");
		List<ClientBean> found = (List<ClientBean>) mvc.perform(at(get(CTX + "/module/client/maintain/list.ehtm")).session(session)
				.param("type", "query").param("queryparam", "Maint O'Brien")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, found.size());
		found = (List<ClientBean>) mvc.perform(at(get(CTX + "/module/client/maintain/list.ehtm")).session(session)
				.param("type", "query").param("name", "Maint O'Brien")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, found.size());
	}

	@Test
	public void theEditFormShowsANameWithAnApostropheWhole() throws Exception {
		int a = add("T-Maint O'Neil", "13900000007");
		Object html = mvc.perform(at(get(CTX + "/module/client/maintain/edit.ehtm")).session(session).param("id", "" + a).param("temp2", "11")
				.param("ctype", "edit")).andReturn().getRequest().getAttribute("htmlCode");
		// The apostrophe must be written as &#39; so the single-quoted value attribute keeps the
		// whole name.
		assertTrue("" + html, html.toString().contains("value='T-Maint O&#39;Neil'"));
	}

	@Test
	public void aCallerIsTakenFromTheWebFormOnlyOnce() throws Exception {
		// 920000 now has detail phone 13900000005, so a web caller with that number must not
		// create a second detail row.
		jt.update("insert into cmt_client_expend (ceid, cid, cname, telephone) values (920000, 920000, 'T-Maint On file', '13900000005')");
		mvc.perform(at(get(CTX + "/module/client/impclient/impWebClient.ehtm")).session(session).param("phone", "13900000005")
				.param("keyValue", "1"));
		assertEquals(1, jt.queryForInt("select count(1) from cmt_client_expend where telephone = '13900000005'"));
		// A new number in this form is expected to be stored as homephone and to create a client
		// with contect_state "0".
		mvc.perform(at(get(CTX + "/module/client/impclient/impWebClient.ehtm")).session(session).param("phone", "010-920006")
				.param("keyValue", "1"));
		int cid = jt.queryForInt("select cid from cmt_client_expend where homephone = '010-920006'");
		// Renaming the new client to T-Maint lets cleanUp remove it, and doing so before the check
		// keeps that true if the check fails.
		jt.update("update cmt_client_expend set cname = 'T-Maint Web' where cid = " + cid);
		assertEquals("0", jt.queryForObject("select contect_state from cmt_client where cid = " + cid, String.class));
	}

	/** The edit forms opened without a page type keep no page type and open as the plain edit form. */
	@Test
	public void editFormsOpenedWithoutAPageType() throws Exception {
		int a = add("T-Maint Zhou", "13900000004");
		// client_edit without temp1 must leave temp1 null, and edit without ctype must open the
		// edit_test view.
		ClientBean full = (ClientBean) mvc.perform(at(get(CTX + "/module/client/maintain/client_edit.ehtm")).session(session)
				.param("id", "" + a).param("temp2", "0")).andReturn().getModelAndView().getModel().get("perform");
		assertNull(full.getTemp1());
		String view = mvc.perform(at(get(CTX + "/module/client/maintain/edit.ehtm")).session(session).param("id", "" + a).param("temp2", "11"))
				.andReturn().getModelAndView().getViewName();
		assertEquals("/module/client/maintain/edit_test", view);
	}
}
