/*
 * Exercises client assignment in the dailysales module through MockMvc and checks cmt_client,
 * dst_sale_log, dst_salelog_details, dst_sale_assign and cmt_share directly. The @Before method
 * records the highest log id and sets up two agents with settings and three public clients.
 * Assignment is a chain of requests on one session: assignQueryList picks clients, getAgentList
 * picks agents, and autoAssign works out a split into the session attribute assignResultList.
 * saveAssignResult then writes that split, so these calls must run in this order. Other tests
 * cover sharing, batch lookups, searching unassigned clients and the agent tree.
 */
package com.tordazo.action.dailysales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.dailysales.DailysalesStatBean;

import java.io.StringReader;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.xml.sax.InputSource;

public class DailysalesAssignTest extends WebTestBase {

	private static final String DS = CTX + "/module/dailysales/";
	/**
	 * Highest dst_sale_log id before the test; cleanUp deletes only logs above it, and assertions
	 * count only the new logs.
	 */
	private int lastLog;

	@Before
	public void agentsAndPublicClients() {
		// coalesce turns an empty log table's null max into 0.
		lastLog = jt.queryForInt("select coalesce(max(log_id), 0) from dst_sale_log");
		// Second agent, user 950001, alongside the signed-in agent 1.
		jt.update("insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, user_type, status, type) values (950001, 'e-agent', 'x', 'E坐席', 1, '0', '0', '0')");
		// Setting-row ids start at 950100 and grow by one per agent, giving 950100 for agent 1 and
		// 950101 for 950001.
		int sid = 950100;
		for (int agent : new int[] { 1, 950001 }) {
			// Each agent's existing setting row is deleted first, so the agent has exactly one row
			// with a capacity of 10.
			jt.update("delete from dst_clientset where agent_id = ?", agent);
			jt.update("insert into dst_clientset (sid, agent_id, agent_cmaxnum, agent_cnum, cmin, cmax, ctime) values (?, ?, 10, 10, 0, 10, 30)", sid++, agent);
		}
		// Three public clients 950011–950013 with expend rows named "E-test", which the name
		// searches below match.
		for (int cid = 950011; cid <= 950013; cid++) {
			jt.update("insert into cmt_client (cid, assign_agent, assingstate, state, contect_state) values (?, 0, '0', '0', '0')", cid);
			jt.update("insert into cmt_client_expend (cid, cname, telephone) values (?, 'E-test', '1390000')", cid);
		}
	}

	/**
	 * Deletes everything the tests create, including the R&D department from the tree test and the
	 * shares and clients in the 950000–959999 range.
	 */
	@After
	public void cleanUp() {
		jt.update("delete from dst_sale_log where log_id > ?", lastLog);
		jt.update("delete from dst_sale_assign where assign_name like 'E-test%'");
		jt.update("delete from dst_salelog_details where dst_clientid between 950000 and 959999");
		jt.update("delete from cmt_share where cid between 950000 and 959999");
		jt.update("delete from cmt_client_expend where cid between 950000 and 959999");
		jt.update("delete from cmt_client where cid between 950000 and 959999");
		jt.update("delete from dst_clientset where agent_id in (1, 950001)");
		jt.update("delete from pmt_user where user_id = 950001");
		jt.update("delete from pmt_dept where dept_id = 950901");
	}

	@Test
	public void assignEvenlyThenRecallAndTransfer() throws Exception {
		MockHttpSession session = signIn();
		// Picks the three clients. Agents are then chosen on the same session, which autoAssign
		// and saveAssignResult read later.
		mvc.perform(at(get(DS + "assignQueryList.ehtm")).session(session).param("assignType", "1").param("cid", "950011-,950012-,950013-"));
		mvc.perform(at(post(DS + "getAgentList.ehtm")).session(session).param("agents", "1,950001"));
		// more clients than are waiting: nothing is worked out
		mvc.perform(at(post(DS + "autoAssign.ehtm")).session(session).param("avgAssign", "clientAvg").param("sjnum", "9"));
		assertNull(session.getAttribute("assignResultList"));

		// An even split of 3 clients over 2 agents gives 2 to agent 1 and 1 to 950001, as the
		// counts below check.
		mvc.perform(at(post(DS + "autoAssign.ehtm")).session(session).param("avgAssign", "clientAvg").param("sjnum", "3"));
		// assignments numbered apart from the logs (a log may carry the number of an assignment)
		jt.update("insert into dst_sale_assign (assign_id, assign_name) values (950900, 'E-test earlier')");
		// Saving writes a dst_sale_assign row with assign_clientsum 3 and stamps each client with
		// its agent and that assign_id.
		mvc.perform(at(post(DS + "saveAssignResult.ehtm")).session(session).param("avgAssign", "clientAvg").param("assign_name", "E-test 1"));
		String assignId = jt.queryForObject("select assign_id from dst_sale_assign where assign_name = 'E-test 1'", String.class);
		assertEquals("3", jt.queryForObject("select assign_clientsum from dst_sale_assign where assign_id = " + assignId, String.class));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_client where cid between 950011 and 950013 and assign_agent = 1 and assign_id = " + assignId));
		assertEquals(1, jt.queryForInt("select count(1) from cmt_client where cid between 950011 and 950013 and assign_agent = 950001"));
		// the clients are recorded under the assignment's log, and its detail lists them alone
		String logId = jt.queryForObject("select log_id from dst_sale_log where operate_type = '22' and operate_id = '" + assignId + "'", String.class);
		assertEquals(3, jt.queryForInt("select count(1) from dst_salelog_details where dst_logid = " + logId));
		assertEquals(Integer.valueOf(3), mvc.perform(at(get(DS + "detailAutoAssign.ehtm")).session(session).param("assign_id", assignId)).andReturn()
				.getRequest().getAttribute("totalRows"));

		// recall the second agent's new clients, then hand the first agent's clients to the second
		mvc.perform(at(post(DS + "callback.ehtm")).session(session).param("agent_id", "950001").param("clientState", "0"));
		// Recalling with clientState 0 returns all of 950001's new clients, here one.
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client where cid between 950011 and 950013 and assign_agent = 950001"));
		// Transferring moves both of agent 1's clients to 950001. Together with the recall it adds
		// two logs of types '3' and '5'.
		mvc.perform(at(post(DS + "connectClient.ehtm")).session(session).param("source_agent", "1").param("target_agent", "950001"));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_client where cid between 950011 and 950013 and assign_agent = 950001"));
		assertEquals(2, jt.queryForInt("select count(1) from dst_sale_log where log_id > " + lastLog + " and operate_type in ('3', '5')"));
	}

	@Test
	public void shareAClientWithTheAgentsChosenThenStop() throws Exception {
		MockHttpSession session = signIn();
		// a department node among the chosen agents is skipped
		assertNotNull(mvc.perform(at(post(DS + "agent/saveShare.ehtm")).session(session).param("cid", "950011").param("agents", "d_1,950001,1"))
				.andReturn().getRequest().getAttribute("itemlist"));
		// Only the two user ids produce share rows; d_1 adds none.
		assertEquals(2, jt.queryForInt("select count(1) from cmt_share where cid = 950011"));
		// Deleting by client removes every share of 950011.
		mvc.perform(at(get(DS + "agent/delShare.ehtm")).session(session).param("shCid", "950011"));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_share where cid = 950011"));
	}

	@Test
	public void queryTheClientsOfABatch() throws Exception {
		MockHttpSession session = signIn();
		// Puts one test client in import batch 950201; the query stores its result list in the
		// session, not the request.
		jt.update("update cmt_client set cimpbatch = 950201 where cid = 950012");
		mvc.perform(at(get(DS + "batchQuery.ehtm")).session(session).param("bid", "950201"));
		assertEquals(1, ((List<?>) session.getAttribute("clientList")).size());
	}

	@Test
	public void handingClientsToAgentsCountsOnlyWhatTheyCanTake() throws Exception {
		MockHttpSession session = signIn();
		// Three clients already assigned (assingstate '1'): 950021 to agent 1, the other two to
		// 950001.
		for (int cid = 950021; cid <= 950023; cid++) {
			jt.update("insert into cmt_client (cid, assign_agent, assingstate, state, contect_state) values (?, ?, '1', '0', '0')", cid, cid == 950021 ? 1 : 950001);
		}
		mvc.perform(at(get(DS + "assignQueryList.ehtm")).session(session).param("assignType", "1").param("cid", "950011-"));
		mvc.perform(at(post(DS + "getAgentList.ehtm")).session(session).param("agents", "1,950001"));
		// An agentAvg split of the single picked client with sjnum 1 is expected to hand out one
		// client in total.
		mvc.perform(at(post(DS + "autoAssign.ehtm")).session(session).param("avgAssign", "agentAvg").param("sjnum", "1"));
		// Sums assignFactCount over every result row, since which agent gets the client is not
		// fixed here.
		int handedOut = 0;
		for (Object row : (List<?>) session.getAttribute("assignResultList")) {
			handedOut += Integer.parseInt(((DailysalesStatBean) row).getAssignFactCount());
		}
		assertEquals(1, handedOut);

		// an agent without room: the batch hand-out is not reported as done
		jt.update("update dst_clientset set agent_cnum = 0 where agent_id = 950001");
		// agent_cnum 0 leaves 950001 no room. The agent list is picked again after this change,
		// and the batch save must then answer a JSON flag of false.
		mvc.perform(at(post(DS + "getAgentList.ehtm")).session(session).param("agents", "1,950001"));
		assertEquals("[{\"flag\":false}]", mvc.perform(at(post(DS + "agent/saveBathcClient.ehtm")).session(session).param("cid", "950012-,950013-"))
				.andReturn().getResponse().getContentAsString());
	}

	@Test
	public void shareTwoClientsWithTwoAgents() throws Exception {
		mvc.perform(at(post(DS + "agent/saveShare.ehtm")).session(signIn()).param("cid", "950011,950012").param("agents", "950001,1"));
		// Two clients times two agents gives 4 rows. The distinct count equals the plain count, so
		// no pair was stored twice.
		assertEquals(4, jt.queryForInt("select count(distinct cid, agentid) from cmt_share where cid in (950011, 950012) and agentid in (950001, 1)"));
		assertEquals(4, jt.queryForInt("select count(1) from cmt_share where cid in (950011, 950012)"));
	}

	/**
	 * Searches unassigned clients (flag 4, 50 rows per page) with a new session per call. Extra
	 * params come as name, value pairs, so an odd count throws ArrayIndexOutOfBoundsException.
	 */
	private List<?> unassigned(String... params) throws Exception {
		MockHttpServletRequestBuilder req = at(get(DS + "agent/assignAgentList.ehtm")).session(signIn()).param("flag", "4").param("ec_crd", "50");
		for (int i = 0; i < params.length; i += 2) {
			req.param(params[i], params[i + 1]);
		}
		return (List<?>) mvc.perform(req).andReturn().getRequest().getAttribute("itemlist");
	}

	@Test
	public void unassignedClientsSearchedByANameWithAnApostrophe() throws Exception {
		// Doubled quote in SQL stores the literal O'Neil; the search with a raw apostrophe must
		// still find exactly this client.
		jt.update("update cmt_client_expend set cname = 'E-test O''Neil' where cid = 950013");
		assertEquals(1, unassigned("client_name", "O'Neil").size());
	}

	@Test
	public void unassignedClientsImportedThisWeek() throws Exception {
		// One client imported now and one 30 days ago; sign 2 is expected to keep only the recent
		// import of the "E-test" name matches.
		jt.update("update cmt_client_expend set impdate = now() where cid = 950011");
		jt.update("update cmt_client_expend set impdate = now() - interval 30 day where cid = 950012");
		assertEquals(1, unassigned("client_name", "E-test", "sign", "2").size());
	}

	@Test
	public void theAgentTreeIsWellFormedForADepartmentNamedWithAnAmpersand() throws Exception {
		// Department under dept 1 whose name contains a bare ampersand.
		jt.update("insert into pmt_dept (dept_id, dept_name, parent_id, dept_level, dept_type) values (950901, 'R&D', 1, '2', '1')");
		String tree = (String) mvc.perform(at(get(CTX + "/module/dailysales/agentChoice.ehtm")).session(signIn()).param("st_tdid", "1")).andReturn().getRequest()
				.getAttribute("xmltree");
		// The tree attribute is a fragment, so it is wrapped in one root before parsing. The
		// parser throws on malformed XML, which fails the test without an assert.
		DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new InputSource(new StringReader("<tree id=\"0\">" + tree + "</tree>")));
	}
}
