/*
 * Tests the mobile pages: sign-in under /mobile/login stores the user as m_userinfo in the
 * session, and the client pages under /mobile/client add, edit, star and annotate clients. Some
 * tests skip sign-in and put a UserCTIBean with user_type '0' straight into the session, and those
 * requests get the _pt views. Client rows are named with the prefix Mobile test. clean finds their
 * cid through cmt_client_expend and deletes the dependent rows first, with cmt_client_expend last,
 * because every earlier delete looks its cids up there.
 */
package com.tordazo.action.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.tordazo.WebTestBase;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.mobile.ClientStaticBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** The mobile sign-in, its home pages and the mobile client records. */
public class MobileClientTest extends WebTestBase {
	/**
	 * Path prefixes: L for the sign-in and home pages, M for the client pages.
	 */
	private static final String L = CTX + "/mobile/login/";
	private static final String M = CTX + "/mobile/client/";

	@After
	public void clean() {
		String mine = "select cid from cmt_client_expend where cname like 'Mobile test%'";
		// Each of these tables is cleared by cid; z_log is matched by client name instead.
		for (String t : new String[] { "cmt_remark", "cmt_client_fieldtemp", "z_yuyuelog", "cmt_client" }) {
			jt.update("delete from " + t + " where cid in (" + mine + ")");
		}
		jt.update("delete from z_log where cname like 'Mobile test%'");
		jt.update("delete from cmt_client_expend where cname like 'Mobile test%'");
	}

	/**
	 * Signs in as admin after one failed try on the same session: the wrong password redirects
	 * with error=1, and the right one redirects to myclientIndex.
	 */
	private MockHttpSession mobileSignIn() throws Exception {
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(L + "index.ehtm")).session(s).param("username", "admin").param("password", "wrong"))
				.andExpect(redirectedUrl(L + "login.ehtm?error=1"));
		mvc.perform(at(post(L + "index.ehtm")).session(s).param("username", "admin").param("password", "admin"))
				.andExpect(redirectedUrl(L + "myclientIndex.ehtm"));
		return s;
	}

	@Test
	public void signInShowsTheHomePagesOfAManager() throws Exception {
		MockHttpSession s = mobileSignIn();
		assertNotNull(s.getAttribute("m_userinfo"));
		mvc.perform(at(get(L + "myclientIndex.ehtm")).session(s)).andExpect(view().name("/mobile/login/index"));
		mvc.perform(at(get(L + "salesIndex.ehtm")).session(s)).andExpect(view().name("/mobile/login/salesIndex"));
		// A fresh session with no m_userinfo is sent back to login with error=1.
		mvc.perform(at(get(L + "achieveIndex.ehtm")).session(new MockHttpSession())).andExpect(redirectedUrl(L + "login.ehtm?error=1"));
	}

	@Test
	public void clientsAddedEditedStarredAndNoted() throws Exception {
		MockHttpSession s = mobileSignIn();
		// Without cid the save adds a client, and it is assigned to the signed-in user's id, 1.
		mvc.perform(at(post(M + "myClientSave.ehtm")).session(s).param("cname", "Mobile test A").param("telephone", "13900985001"));
		mvc.perform(at(post(M + "myClientSave.ehtm")).session(s).param("cname", "Mobile test B").param("telephone", "13900985002"));
		String cid = jt.queryForObject("select cid from cmt_client_expend where cname = 'Mobile test A'", String.class);
		assertEquals("1", jt.queryForObject("select assign_agent from cmt_client where cid = " + cid, String.class));

		// With cid the save edits the same client; after sending sflag 0, starflag reads 1 below.
		mvc.perform(at(post(M + "myClientSave.ehtm")).session(s).param("cid", cid).param("cname", "Mobile test A").param("theircompany", "ACME"));
		mvc.perform(at(get(M + "updateStarflag.ehtm")).session(s).param("cid", cid).param("sflag", "0"));
		mvc.perform(at(post(M + "addbeizhu.ehtm")).session(s).param("id", cid).param("beizhu", "call next week"));
		// detailClient puts a ClientBean under cbean that holds the edit, the star and the note
		// added by addbeizhu.
		ClientBean shown = (ClientBean) mvc.perform(at(get(M + "detailClient.ehtm")).session(s).param("cid", cid)).andReturn().getRequest()
				.getAttribute("cbean");
		assertEquals("ACME", shown.getTheircompany());
		assertEquals("1", shown.getStarflag());
		assertEquals("call next week", shown.getBeizhu());

		// contect_state 0 with the name filter lists both clients added in this test.
		List<ClientBean> mine = (List<ClientBean>) mvc.perform(at(get(M + "myClientList.ehtm")).session(s).param("contect_state", "0")
				.param("cname", "Mobile test")).andReturn().getRequest().getAttribute("clientlist");
		assertEquals(2, mine.size());
	}

	@Test
	public void appointmentSetByTheMobileUser() throws Exception {
		MockHttpSession s = mobileSignIn();
		mvc.perform(at(post(M + "myClientSave.ehtm")).session(s).param("cname", "Mobile test C").param("telephone", "13900985003"));
		String cid = jt.queryForObject("select cid from cmt_client_expend where cname = 'Mobile test C'", String.class);
		// The reserve date and time are joined with a space into retime, and z_yuyuelog records
		// the signed-in user's id.
		mvc.perform(at(post(M + "updateyysj.ehtm")).session(s).param("cid", cid).param("cname", "Mobile test C").param("reservedate", "2030-01-02")
				.param("reservetime", "09:30"));
		assertEquals("1", jt.queryForObject("select uid from z_yuyuelog where cid = " + cid, String.class));
		assertEquals("2030-01-02 09:30", jt.queryForObject("select retime from cmt_client where cid = " + cid, String.class));
	}

	@Test
	public void anAgentWhoseNameHasAnApostropheSeesTheHomeCounts() throws Exception {
		// Built by hand so both names carry an apostrophe; n4 must equal the order count for that
		// real name, with the quote doubled in SQL.
		UserCTIBean agent = new UserCTIBean();
		agent.setUser_id("1");
		agent.setUser_type("0");
		agent.setUser_name("o'brien");
		agent.setReal_name("O'Brien");
		MockHttpSession s = new MockHttpSession();
		s.setAttribute("m_userinfo", agent);
		mvc.perform(at(get(L + "salesIndex.ehtm")).session(s)).andExpect(view().name("/mobile/login/salesIndex_pt"))
				.andExpect(request().attribute("n4", jt.queryForInt("select count(1) from prt_order where create_user = 'O''Brien'")));
		mvc.perform(at(get(L + "workIndex.ehtm")).session(s)).andExpect(view().name("/mobile/login/workIndex_pt"));
		mvc.perform(at(get(L + "serviceIndex.ehtm")).session(s)).andExpect(view().name("/mobile/login/serviceIndex_pt"));
	}

	/**
	 * Returns a session for a plain agent with user id 1 and the given real name, without going
	 * through sign-in.
	 */
	private MockHttpSession agentSession(String realName) {
		UserCTIBean agent = new UserCTIBean();
		agent.setUser_id("1");
		agent.setUser_type("0");
		agent.setUser_name("agent");
		agent.setReal_name(realName);
		MockHttpSession s = new MockHttpSession();
		s.setAttribute("m_userinfo", agent);
		return s;
	}

	@Test
	public void anAgentsTodayCountHoldsTheirOwnClients() throws Exception {
		// One client is assigned to agent 1 and one to another agent, both with a reservation
		// today at ten, so only the first belongs in the count.
		for (int cid : new int[] { 985011, 985012 }) {
			jt.update("insert into cmt_client (cid, assign_agent, retime) values (?, ?, date_format(now(), '%Y-%m-%d 10:00'))", cid, cid == 985011 ? 1 : 985099);
			jt.update("insert into cmt_client_expend (cid, cname) values (?, 'Mobile test today')", cid);
		}
		// Today's reservations of agent 1 joined to their expend rows, so any existing rows for
		// that agent count too.
		int mine = jt.queryForInt("select count(1) from cmt_client a, cmt_client_expend b where a.cid = b.cid and substr(retime, 1, 10) = curdate() and assign_agent = 1");
		ClientStaticBean counts = (ClientStaticBean) mvc.perform(at(get(L + "myclientIndex.ehtm")).session(agentSession("Agent"))).andReturn().getRequest()
				.getAttribute("cbean");
		// n8 is held as a string, so the count is compared in that form.
		assertEquals(String.valueOf(mine), counts.getN8());
	}

	@Test
	public void anAgentWhoseNameHasAnApostropheSeesTheAchievements() throws Exception {
		mvc.perform(at(get(L + "achieveIndex.ehtm")).session(agentSession("O'Brien"))).andExpect(view().name("/mobile/login/achieveIndex_pt"));
	}

	@Test
	public void aClientListWithoutAMobileSignInShowsNothingInsteadOfFailing() throws Exception {
		// With no mobile user in the session, the service list still renders its view.
		mvc.perform(at(get(M + "serviceList.ehtm")).session(new MockHttpSession())).andExpect(view().name("/mobile/client/serviceList"));
	}
}
