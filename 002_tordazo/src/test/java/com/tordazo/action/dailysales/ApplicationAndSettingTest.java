/*
 * Drives the dailysales application and setting screens through MockMvc on a signed-in session and
 * checks the results straight in the database with jt. The first test files two client
 * applications for agent 1 and approves them, so that public-pool clients are handed to that
 * agent. The second saves agent settings and an order cycle, and reads both back through the
 * screens. It then creates, renames and deletes a collection tree node. Rows are keyed to agent 1,
 * client ids 950000–959999 and names starting "E-test", so cleanUp can remove exactly what the
 * tests made.
 */
package com.tordazo.action.dailysales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.dailysales.SettingBean;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class ApplicationAndSettingTest extends WebTestBase {

	/**
	 * Base paths of the two controllers under test, prefixed with the context path CTX inherited
	 * from WebTestBase.
	 */
	private static final String APP = CTX + "/module/dailysales/application/";
	private static final String SET = CTX + "/module/dailysales/setting/";

	/**
	 * Runs after each test, whether it passed or failed, so the next test starts without leftover
	 * rows.
	 */
	@After
	public void cleanUp() {
		jt.update("delete from dst_salelog_details where dst_clientid between 950000 and 959999");
		// Must run before the dst_application delete below, because its subquery finds the logs
		// through the applications of agent 1; reversing the order would leave these log rows
		// behind.
		jt.update("delete from dst_sale_log where operate_type = '11' and operate_id in (select aid from dst_application where agent_id = 1)");
		jt.update("delete from dst_application where agent_id = 1");
		jt.update("delete from cmt_client_expend where cid between 950000 and 959999");
		jt.update("delete from cmt_client where cid between 950000 and 959999");
		jt.update("delete from dst_clientset where agent_id = 1");
		jt.update("delete from dst_clientorder where agent_id = 1");
		jt.update("delete from cmt_collect_tree where name like 'E-test%'");
	}

	@Test
	public void applyForClientsAndApproveWithinThePublicPool() throws Exception {
		// signIn comes from WebTestBase; the expectations below treat the signed-in agent as
		// agent_id 1.
		MockHttpSession session = signIn();
		// Three unassigned, unshared public clients (assign_agent 0, assingstate '0'), each with
		// its cmt_client_expend companion row.
		for (int cid = 950001; cid <= 950003; cid++) {
			jt.update("insert into cmt_client (cid, assign_agent, assingstate, isshare) values (?, 0, '0', 0)", cid);
			jt.update("insert into cmt_client_expend (cid) values (?)", cid);
		}
		// One application for 2 clients and one for 100; both are expected to stay pending (astate
		// 0), each with one sale log of operate_type '11' whose operate_id is the application id.
		mvc.perform(at(post(APP + "save.ehtm")).session(session).param("anum", "2"));
		mvc.perform(at(post(APP + "save.ehtm")).session(session).param("anum", "100"));
		assertEquals(2, jt.queryForInt("select count(1) from dst_application where agent_id = 1 and astate = 0"));
		assertEquals(2, jt.queryForInt("select count(1) from dst_sale_log where operate_type = '11' and operate_id in (select aid from dst_application where agent_id = 1)"));

		String tooMany = jt.queryForObject("select aid from dst_application where agent_id = 1 and anum = '100'", String.class);
		// Approving the 100-client application is expected to set an "errors" request attribute
		// and hand out none of the test clients.
		Object errors = mvc.perform(at(get(APP + "appPass.ehtm")).session(session).param("id", tooMany).param("agent_id", "1").param("num", "100"))
				.andReturn().getRequest().getAttribute("errors");
		assertNotNull(errors);
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client where cid between 950000 and 959999 and assign_agent = 1"));

		String two = jt.queryForObject("select aid from dst_application where agent_id = 1 and anum = '2'", String.class);
		// Approving the 2-client application should mark it astate 1 and give clients 950001 and
		// 950002 to agent 1 with isapp set to the application id. It should also write two detail
		// rows whose dst_logid equals that application id.
		mvc.perform(at(get(APP + "appPass.ehtm")).session(session).param("id", two).param("agent_id", "1").param("num", "2"));
		assertEquals(1, jt.queryForInt("select astate from dst_application where aid = " + two));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_client where cid in (950001, 950002) and assign_agent = 1 and isapp = " + two));
		assertEquals(2, jt.queryForInt("select count(1) from dst_salelog_details where dst_logid = " + two + " and dst_agentid = 1"));
		// The agent's client list then reports totalRows 2, matching the two approved clients.
		assertEquals(Integer.valueOf(2), mvc.perform(at(get(APP + "clientlist.ehtm")).session(session)).andReturn().getRequest().getAttribute("totalRows"));
	}

	@Test
	public void settingsReplaceTheAgentsRowAndCollectionsRenameWhenEdited() throws Exception {
		MockHttpSession session = signIn();
		// Saving settings twice for the same agent must replace its dst_clientset row rather than
		// add one, so the count below is 1 and the later values are 40/5.
		mvc.perform(at(post(SET + "save.ehtm")).session(session).param("agent_id", "1").param("agent_cmaxnum", "30").param("agent_cnum", "5"));
		mvc.perform(at(post(SET + "save.ehtm")).session(session).param("agent_id", "1").param("agent_cmaxnum", "40").param("agent_cnum", "5"));
		assertEquals(1, jt.queryForInt("select count(1) from dst_clientset where agent_id = 1"));
		// With no order row saved for agent 1 (cleanUp clears dst_clientorder), the form bean is
		// expected to show cycle "1"; after saveorder it shows "7".
		assertEquals("1", ((SettingBean) mvc.perform(at(get(SET + "indexorder.ehtm")).session(session).param("agent_id", "1")).andReturn()
				.getModelAndView().getModel().get("formBean")).getOrdercycle());
		mvc.perform(at(post(SET + "saveorder.ehtm")).session(session).param("agent_id", "1").param("ordercycle", "7"));
		assertEquals("7", ((SettingBean) mvc.perform(at(get(SET + "indexorder.ehtm")).session(session).param("agent_id", "1")).andReturn()
				.getModelAndView().getModel().get("formBean")).getOrdercycle());
		// The application index exposes acmnum taken from the latest agent_cmaxnum, so 40, not the
		// first save's 30.
		assertEquals("40", mvc.perform(at(get(APP + "index.ehtm")).session(session).param("sign", "0")).andReturn().getModelAndView().getModel()
				.get("acmnum"));

		// treeid 0 with lev 0 creates a new node; the id is read back by its name.
		mvc.perform(at(post(SET + "saveCollect.ehtm")).session(session).param("treeid", "0").param("lev", "0").param("name", "E-test A"));
		String id = jt.queryForObject("select id from cmt_collect_tree where name = 'E-test A'", String.class);
		// Opening the form with isedit 1 is expected to set editname to the edit label "修改".
		assertEquals("修改", mvc.perform(at(get(SET + "addCollect.ehtm")).session(session).param("treeid", id).param("lev", "1").param("isedit", "1"))
				.andReturn().getRequest().getAttribute("editname"));
		// The same isedit flag on save renames the node in place, so the same id now holds "E-test
		// B".
		mvc.perform(at(post(SET + "saveCollect.ehtm")).session(session).param("treeid", id).param("lev", "1").param("isedit", "1").param("name", "E-test B"));
		assertEquals("E-test B", jt.queryForObject("select name from cmt_collect_tree where id = " + id, String.class));
		mvc.perform(at(get(SET + "delCollect.ehtm")).session(session).param("treeid", id));
		// max over no rows yields null, so a null here shows no "E-test" node is left after
		// delCollect.
		assertNull(jt.queryForObject("select max(id) from cmt_collect_tree where name like 'E-test%'", String.class));
	}
}
