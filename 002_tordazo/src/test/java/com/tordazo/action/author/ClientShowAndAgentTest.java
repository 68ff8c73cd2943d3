/*
 * Integration tests driven by HTTP requests against the shared database. The first test saves
 * client display limits, show settings and client state names, then writes the captured values
 * back in finally. The second creates an agent and checks that phone and password changes need the
 * old value and that a phone change is logged. Test rows use user ids from 910000 and the t910
 * name prefix so cleanUp can remove them.
 */
package com.tordazo.action.author;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ClientShowAndAgentTest extends WebTestBase {

	/**
	 * Runs after every test, deleting phone-change log rows by t910 editors and the users in the
	 * 910000–919999 id range.
	 */
	@After
	public void cleanUp() {
		jt.update("delete from log_editphone where editperson like 't910%'");
		jt.update("delete from pmt_user where user_id between 910000 and 919999");
	}

	@Test
	public void clientFieldsAndStatesEachUserSeesAreSaved() throws Exception {
		// The current settings are read before any change so the finally block can restore them.
		Map<String, Object> purview = jt.queryForMap("select clientnum, mobilenum from pmt_role_purview");
		Map<String, Object> show = jt.queryForMap("select nation, type from pmt_show_config");
		// Names are captured in value order, so entry i is written back to value i on restore.
		List<String> states = jt.queryForList("select name from pmt_clientstate order by value", String.class);
		MockHttpSession session = signIn();
		try {
			// clientnum is sent with surrounding spaces, and the next assertion expects it stored
			// trimmed as 30.
			mvc.perform(at(post(CTX + "/module/author/author/clientShowNumUpdate.ehtm")).param("clientnum", " 30 ").param("mobilenum", "20").session(session));
			assertEquals("30", jt.queryForObject("select clientnum from pmt_role_purview", String.class));
			// The saved mobile limit is checked through the attribute the index page sets on the
			// request, not through the table.
			assertEquals("20", mvc.perform(at(get(CTX + "/module/author/author/clientShowNumIndex.ehtm")).session(session)).andReturn().getRequest()
					.getAttribute("mobilenum"));
			mvc.perform(at(post(CTX + "/module/author/author/saveclient_show.ehtm")).param("nation", "1").param("type", "0").session(session));
			assertEquals("1", jt.queryForObject("select nation from pmt_show_config", String.class));
			// clientstate1 to clientstate4 map to values 0 to 3: the second name is expected under
			// value 1 and the first under value 0.
			mvc.perform(at(post(CTX + "/module/author/author/clientstateUpdate.ehtm")).param("clientstate1", "新客户").param("clientstate2", "跟进中")
					.param("clientstate3", "成交").param("clientstate4", "无效").session(session));
			assertEquals("跟进中", jt.queryForObject("select name from pmt_clientstate where value = '1'", String.class));
			assertEquals("新客户", jt.queryForObject("select name from pmt_clientstate where value = '0'", String.class));
		} finally {
			// The restore runs even when an assertion fails, so later tests see the original
			// configuration.
			jt.update("update pmt_role_purview set clientnum = ?, mobilenum = ?", purview.get("clientnum"), purview.get("mobilenum"));
			jt.update("update pmt_show_config set nation = ?, type = ?", show.get("nation"), show.get("type"));
			for (int i = 0; i < states.size(); i++) {
				jt.update("update pmt_clientstate set name = ? where value = ?", states.get(i), String.valueOf(i));
			}
		}
	}

	@Test
	public void anAgentChangesPasswordAndPhoneOnlyWithTheOldOnesAndEachPhoneChangeIsLogged() throws Exception {
		// The agent starts with password old and phone number 8001.
		jt.update("insert into pmt_user (user_id, user_name, pass_word, dept_id, user_type, status, strwgpsnum) values (910201, 't910ag', 'old', 1, '0', '0', '8001')");
		// Sent from the signIn session rather than the agent's own login, this change is expected
		// to leave the number at 8001.
		mvc.perform(at(post(CTX + "/module/author/agent/savePhone.ehtm")).param("user_name", "t910ag").param("strWgpsNum", "8001")
				.param("strWgpsNum1", "8003").session(signIn()));
		assertEquals("8001", jt.queryForObject("select strwgpsnum from pmt_user where user_id = 910201", String.class));
		MockHttpSession session = new MockHttpSession();
		mvc.perform(loginRequest("t910ag", "old").session(session));
		// Giving 8009 as the current number fails with flag -1; giving 8001 then succeeds and sets
		// 8002.
		String wrong = mvc.perform(at(post(CTX + "/module/author/agent/savePhone.ehtm")).param("user_name", "t910ag").param("strWgpsNum", "8009")
				.param("strWgpsNum1", "8002").session(session)).andReturn().getResponse().getContentAsString();
		assertEquals("[{\"flag\":-1}]", wrong);
		mvc.perform(at(post(CTX + "/module/author/agent/savePhone.ehtm")).param("user_name", "t910ag").param("strWgpsNum", "8001").param("strWgpsNum1", "8002")
				.session(session));
		assertEquals("8002", jt.queryForObject("select strwgpsnum from pmt_user where user_id = 910201", String.class));
		// Only the successful change may appear in the log, so the rejected attempt must write no
		// entry.
		List<?> log = (List<?>) mvc.perform(at(post(CTX + "/module/author/agent/findLogPhone.ehtm")).param("editperson", "t910ag").session(session)).andReturn()
				.getModelAndView().getModel().get("clist");
		assertEquals(1, log.size());

		// A wrong current password gives flag -1; the right one gives flag 2 and stores the new
		// password exactly as sent.
		assertEquals("[{\"flag\":-1}]", mvc.perform(at(post(CTX + "/module/author/agent/saveAgent.ehtm")).param("user_name", "t910ag").param("pass_word", "bad")
				.param("pass1", "new").session(session)).andReturn().getResponse().getContentAsString());
		assertEquals("[{\"flag\":2}]", mvc.perform(at(post(CTX + "/module/author/agent/saveAgent.ehtm")).param("user_name", "t910ag").param("pass_word", "old")
				.param("pass1", "new").session(session)).andReturn().getResponse().getContentAsString());
		assertEquals("new", jt.queryForObject("select pass_word from pmt_user where user_id = 910201", String.class));
	}
}
