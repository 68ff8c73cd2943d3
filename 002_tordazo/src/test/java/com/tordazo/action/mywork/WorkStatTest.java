/*
 * Checks the "my work" pages of an agent, a group and the whole site, using stat and project rows
 * that the tests insert themselves and an admin session from signIn(). A scope is chosen by
 * calling an index page first (agentIndex with agentid, groupIndex with groupid), and the stat
 * page that follows in the same session relies on it. The ids used lie in 950000–959999, and the
 * @After method deletes them from each touched table.
 */
package com.tordazo.action.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.mywork.CalloutMyWorkBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.WorkStatByDayBean;
import com.tordazo.bean.mywork.WorkingTaskStatBean;
import com.tordazo.bean.telesales.saletask.SaletaskBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class WorkStatTest extends WebTestBase {

	@After
	public void cleanUp() {
		for (String t : new String[] { "mwt_agentday_callworkstat", "mwt_agentday_salesworkstat", "mwt_groupday_callworkstat", "mwt_allday_callworkstat" }) {
			// Table names come from the fixed array above, so the concatenated SQL only ever
			// targets these four stat tables.
			jt.update("delete from " + t + " where rid between 950000 and 959999");
		}
		// Link and log rows are deleted first and the project rows last.
		jt.update("delete from pjt_project_client where pid = 950001");
		jt.update("delete from mit_task_calloutlogextend where tclid = 950001");
		jt.update("delete from mit_saletask_user where rwid = 950001");
		jt.update("delete from mit_sale_task where st_tid = 950001");
		jt.update("delete from pjt_project_assignstat where pid = 950001");
		jt.update("delete from pjt_projectextend where project_id = 950001");
		jt.update("delete from pjt_project where project_id = 950001");
		jt.update("delete from cmt_client_expend where cid = 950001");
	}

	/**
	 * Runs a GET in the given session and returns the model. getModelAndView() is null when a
	 * handler renders no view, so this helper suits only view pages.
	 */
	private Map<String, Object> model(MockHttpSession session, String path) throws Exception {
		return mvc.perform(at(get(CTX + path)).session(session)).andReturn().getModelAndView().getModel();
	}

	@Test
	public void todaysWorkOfAnAgentAGroupAndEveryone() throws Exception {
		MockHttpSession session = signIn();
		// Today's date is taken from the database clock in the yyyy-MM-dd form the rows store, so
		// it matches the server's notion of today.
		String today = jt.queryForObject("select date_format(now(), '%Y-%m-%d')", String.class);
		// Two rows are for today and one is for 2000-01-01. The agent page must sum only today's
		// rows, giving outnum 5 + 3 = 8 and innum 2 + 1 = 3, and ignore the 9s.
		jt.update("insert into mwt_agentday_callworkstat (rid, gid, aid, tdate, outnum, innum) values (950001, 950001, 950001, ?, 5, 2), (950002, 950001, 950001, ?, 3, 1), (950003, 950001, 950001, '2000-01-01', 9, 9)", today, today);
		jt.update("insert into mwt_agentday_salesworkstat (rid, gid, aid, tdate, calllognum, salemoney) values (950001, 950001, 950001, ?, 4, 120.5)", today);
		jt.update("insert into mwt_groupday_callworkstat (rid, gid, tdate, outnum) values (950001, 950001, ?, 11)", today);
		jt.update("insert into mwt_allday_callworkstat (rid, tdate, outnum) values (950001, ?, 21)", today);

		// Its result is discarded. The call only puts agent 950001 in effect for the next request
		// in this session.
		model(session, "/module/mywork/agent/agentIndex.ehtm?agentid=950001");
		Map<String, Object> agent = model(session, "/module/mywork/agent/agentWorkStat.ehtm?day=0");
		assertEquals("8", ((WorkStatByDayBean) agent.get("workStatBean")).getOutnum());
		assertEquals("3", ((WorkStatByDayBean) agent.get("workStatBean")).getInnum());
		// The stored 120.5 comes back formatted with two decimals.
		assertEquals("120.50", ((SalesDayWorkStatBean) agent.get("salesWorkBean")).getSalemoney());

		model(session, "/module/mywork/group/groupIndex.ehtm?groupid=950001");
		// The group page reports the group table's 11, not the agent sum of 8.
		assertEquals("11", ((WorkStatByDayBean) model(session, "/module/mywork/group/groupWorkStat.ehtm?day=0").get("workStatBean")).getOutnum());
		WorkStatByDayBean all = (WorkStatByDayBean) model(session, "/module/mywork/manage/manageWorkStat.ehtm?day=0").get("workStatBean");
		assertEquals("21", all.getOutnum());
		// day=0 selects today, which the returned tdate confirms.
		assertEquals(today, all.getTdate());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void todaysCallsTasksAndRunningProjectsOfAnAgent() throws Exception {
		MockHttpSession session = signIn();
		// The start and end dates put today between start_date and end_date. The extend row copies
		// these columns from the project.
		jt.update("insert into pjt_project (project_id, project_name, project_status, start_date, end_date) values (950001, 'E-test', '5', date_format(now() - interval 1 day, '%Y-%m-%d'), date_format(now() + interval 1 day, '%Y-%m-%d'))");
		jt.update("insert into pjt_projectextend (project_id, project_name, start_date, end_date) select project_id, project_name, start_date, end_date from pjt_project where project_id = 950001");
		jt.update("insert into pjt_project_assignstat (pid, noagedclienttotal) values (950001, 3)");
		jt.update("insert into mit_sale_task (st_tid, st_name, st_project, st_state, st_createdate) values (950001, 'E-test task', 950001, 6, now())");
		jt.update("insert into mit_saletask_user (rwid, userid) values (950001, 1)");
		jt.update("insert into cmt_client_expend (cid, cname) values (950001, 'E-test client')");
		// The call log ties task, agent 1, client and a call at now() together. Agent 1 is the
		// same user the saletask user row assigns.
		jt.update("insert into mit_task_calloutlogextend (tclid, tid, aid, cid, calltime, astate) values (950001, 950001, 1, 950001, now(), 2)");
		jt.update("insert into pjt_project_client (pid, tid, aid, cid, tclid, astate) values (950001, 950001, 1, 950001, 950001, '2')");

		String a = CTX + "/module/mywork/agent/";
		// All three lists are read from the request attribute itemlist with day=0, state=0 and
		// usertype=agent.
		List<CalloutMyWorkBean> calls = (List<CalloutMyWorkBean>) mvc.perform(at(get(a + "calloutNumList.ehtm")).session(session)
				.param("day", "0").param("state", "0").param("usertype", "agent")).andReturn().getRequest().getAttribute("itemlist");
		assertTrue(calls.stream().anyMatch(c -> "E-test client".equals(c.getCname()) && "E-test task".equals(c.getTname())));
		List<SaletaskBean> tasks = (List<SaletaskBean>) mvc.perform(at(get(a + "taskAssignList.ehtm")).session(session)
				.param("day", "0").param("state", "0").param("usertype", "agent")).andReturn().getRequest().getAttribute("itemlist");
		assertTrue(tasks.stream().anyMatch(t -> "950001".equals(t.getSt_tid())));
		List<ClientBean> clients = (List<ClientBean>) mvc.perform(at(get(a + "proClientList.ehtm")).session(session)
				.param("day", "0").param("state", "0").param("usertype", "agent")).andReturn().getRequest().getAttribute("itemlist");
		// The client must appear exactly once, reached through its pjt_project_client link.
		assertEquals(1, clients.stream().filter(c -> "950001".equals(c.getCid())).count());
		List<WorkingTaskStatBean> projects = (List<WorkingTaskStatBean>) model(session, "/module/mywork/agent/agentWorkingPro.ehtm").get("workingProList");
		assertTrue(projects.stream().anyMatch(p -> "E-test".equals(p.getProject_name())));
	}
}
