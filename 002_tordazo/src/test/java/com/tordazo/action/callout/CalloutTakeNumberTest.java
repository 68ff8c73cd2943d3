/*
 * Drives the take-number call flow end to end against the database. The @Before method seeds one
 * task, 950001, that is open now, has take-number mode on and counts two uncontacted clients. It
 * also seeds two clients, 950031 and 950032, bound to agent 1. Each test signs in, takes a number,
 * saves a call result and checks the rows and counters the save changed. saveResult names no
 * client, and the assertions show that each save lands on the number last taken in the same
 * session. The @After method removes every seeded row, deleting the extension rows before the
 * task-client rows their subquery reads.
 */
package com.tordazo.action.callout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.callout.CalloutRecordBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class CalloutTakeNumberTest extends WebTestBase {

	@Before
	public void taskWithTwoClients() {
		jt.update("insert into pjt_project (project_id, project_name, project_status) values (950001, 'E-test', '3')");
		// The task window runs from a day before now to a day after, so it is open whenever the
		// test runs.
		jt.update("insert into mit_sale_task (st_tid, st_name, st_project, st_type, st_marketing, st_state, st_sdatetime, st_edatetime) "
				+ "values (950001, 'E-test task', 950001, 0, 0, 6, now() - interval 1 day, now() + interval 1 day)");
		jt.update("insert into mit_task_callmode (st_tid, st_takenumber, st_secrecy) values (950001, '1', '0')");
		// tasksum and notcontactsum start at 2, one for each seeded client; the first test watches
		// notcontactsum fall from 2 to 1 to 0 as each result is saved.
		jt.update("insert into mit_task_statenumstat (tid, aid, tasksum, notcontactsum) values (950001, 1, 2, 2)");
		for (int cid = 950031; cid <= 950032; cid++) {
			jt.update("insert into cmt_client (cid, assign_agent, contect_state) values (?, 1, '0')", cid);
			jt.update("insert into cmt_client_expend (cid, cname, telephone) values (?, ?, ?)", cid, "E-test " + cid, "139" + cid);
			jt.update("insert into pjt_project_client (tid, aid, cid) values (950001, 1, ?)", cid);
		}
		// Adds one extension row for each task client, found through the pcid the inserts above
		// produced; the callcount assertion reads this row.
		jt.update("insert into pjt_project_clientextend (pcid) select pcid from pjt_project_client where tid = 950001");
	}

	@After
	public void cleanUp() {
		// This delete runs before the pjt_project_client delete because its subquery finds the
		// pcids through those rows; in the other order the extension rows would stay behind.
		jt.update("delete from pjt_project_clientextend where pcid in (select pcid from pjt_project_client where tid = 950001)");
		jt.update("delete from pjt_project_client where tid = 950001");
		jt.update("delete from mit_task_calloutlogextend where cid between 950000 and 959999");
		jt.update("delete from mit_task_statenumstat where tid = 950001");
		jt.update("delete from mit_task_callmode where st_tid = 950001");
		jt.update("delete from mit_sale_task where st_tid = 950001");
		jt.update("delete from pjt_project where project_id = 950001");
		jt.update("delete from cmt_client_expend where cid between 950000 and 959999");
		jt.update("delete from cmt_client where cid between 950000 and 959999");
	}

	/**
	 * Asks for the next number of task 950001 and returns the response body. A body holding a
	 * client's "unique_id" means that client was handed out; a body with no unique_id means none
	 * is left. The state value has a comma before the task id.
	 */
	private String take(MockHttpSession session) throws Exception {
		return mvc.perform(at(get(CTX + "/module/callout/takeNumber.ehtm")).session(session).param("type", "1").param("quType", "1")
				.param("state", ",950001").param("iframeId", "1")).andReturn().getResponse().getContentAsString();
	}

	/**
	 * Posts a call result with a fixed answer state, contact state and log text. The more
	 * arguments are name/value pairs added in order, so their count must be even, or more[i + 1]
	 * runs past the end of the array.
	 */
	private void saveResult(MockHttpSession session, String... more) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder b = at(post(CTX + "/module/callout/saveRecord.ehtm"))
				.session(session).param("iframeId", "1").param("astate", "1").param("cstate1", "1").param("crecordlog", "E-test call");
		for (int i = 0; i < more.length; i += 2) {
			b.param(more[i], more[i + 1]);
		}
		mvc.perform(b);
	}

	@Test
	public void takeEachClientOfATaskOnceAndCountTheCalls() throws Exception {
		MockHttpSession session = signIn();
		// Exactly one task is listed for the signed-in agent: the one seeded above.
		List<?> tasks = (List<?>) mvc.perform(at(get(CTX + "/module/callout/takeNumberList.ehtm")).session(session)).andReturn().getRequest()
				.getAttribute("listTask");
		assertEquals(1, tasks.size());

		// 950031 comes out first. After its result is saved it has wstate 8 and a log id in tclid,
		// its call count is 1, and the uncontacted count falls from 2 to 1.
		assertTrue(take(session).contains("\"unique_id\":\"950031\""));
		saveResult(session);
		assertEquals(1, jt.queryForInt("select count(1) from pjt_project_client where cid = 950031 and wstate = '8' and tclid is not null"));
		assertEquals(1, jt.queryForInt("select callcount from pjt_project_clientextend where pcid = (select pcid from pjt_project_client where cid = 950031)"));
		assertEquals(1, jt.queryForInt("select notcontactsum from mit_task_statenumstat where tid = 950001 and aid = 1"));

		assertTrue(take(session).contains("\"unique_id\":\"950032\""));
		// The posted wstate 9 is stored in place of the 8 that the first save, which posted no
		// wstate, left behind.
		saveResult(session, "wstate", "9");
		assertEquals("9", jt.queryForObject("select wstate from pjt_project_client where cid = 950032", String.class));
		assertEquals(0, jt.queryForInt("select notcontactsum from mit_task_statenumstat where tid = 950001 and aid = 1"));
		// Two saved results give two log rows for the task and agent, and a connected sum of "2"
		// on the statistics page.
		assertEquals(2, jt.queryForInt("select count(1) from mit_task_calloutlogextend where tid = 950001 and aid = 1"));
		CalloutRecordBean stat = (CalloutRecordBean) mvc.perform(at(get(CTX + "/module/callout/calloutStatisticsList.ehtm")).session(session))
				.andReturn().getRequest().getAttribute("logBean");
		assertEquals("2", stat.getConnSum());

		// every client of the task has been called: no number is left to take
		assertFalse(take(session).contains("unique_id"));
	}

	@Test
	public void aCallResultIsNumberedAfterTheContactRecords() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(post(CTX + "/index/callout/callDaily/saveTypeRecord.ehtm")).session(session).param("unique_id", "950032").param("astate", "1")
				.param("crecordlog", "E-test contact"));
		// Reads the tclid of the contact record saved through the daily call page. 950031 is still
		// handed out next, and its call result is expected to get contact + 1.
		int contact = jt.queryForInt("select tclid from mit_task_calloutlogextend where cid = 950032");
		assertTrue(take(session).contains("\"unique_id\":\"950031\""));
		saveResult(session);
		assertEquals(contact + 1, jt.queryForInt("select tclid from mit_task_calloutlogextend where cid = 950031"));
	}
}
