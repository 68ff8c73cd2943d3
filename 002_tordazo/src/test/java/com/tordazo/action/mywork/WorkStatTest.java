/*
 * Checks the "my work" statistics pages of the agent, group and manager views against their own
 * detail lists, for the signed-in admin, who is user 1. Tests insert tasks, task users, clients,
 * call logs, project clients, projects and sale chances with ids from 950001 upward, and cleanUp
 * deletes exactly those ids after every test. model returns the model of a page. listed calls an
 * agent detail list for day 0 and returns its totalRows attribute as a string, so each summary
 * figure can be compared with the row count of the list it stands for. Index pages are requested
 * in the same session before the stat pages that follow them.
 */
package com.tordazo.action.mywork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.mywork.CalloutMyWorkBean;
import com.tordazo.bean.mywork.ClientDayWorkStatBean;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.TaskDayWorkStatBean;
import com.tordazo.bean.mywork.WorkStatByDayBean;
import com.tordazo.bean.mywork.WorkingTaskStatBean;
import com.tordazo.bean.telesales.saletask.SaletaskBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class WorkStatTest extends WebTestBase {

	@After
	public void cleanUp() {
		// Deletes the child rows of each group before their parents, for every id that any test
		// inserts.
		jt.update("delete from pjt_project_client where pid = 950001 or tid = 950011");
		jt.update("delete from mit_task_calloutlogextend where tclid in (950001, 950011, 950012, 950021)");
		jt.update("delete from mit_saletask_user where rwid in (950001, 950011)");
		jt.update("delete from mit_sale_task where st_tid in (950001, 950011, 950021)");
		jt.update("delete from pjt_project_assignstat where pid = 950001");
		jt.update("delete from pjt_projectextend where project_id = 950001");
		jt.update("delete from pjt_project where project_id = 950001");
		jt.update("delete from mit_sale_chance_exp where hid = 950011");
		jt.update("delete from mit_sale_chance where id = 950011");
		jt.update("delete from cmt_client_expend where cid in (950001, 950011, 950021)");
	}

	/**
	 * Returns the model of a GET on CTX + path; the path may carry its own query string, as the
	 * stat pages do.
	 */
	private Map<String, Object> model(MockHttpSession session, String path) throws Exception {
		return mvc.perform(at(get(CTX + path)).session(session)).andReturn().getModelAndView().getModel();
	}

	/**
	 * The state parameter is added only when it is non-null. String.valueOf turns a missing
	 * totalRows into "null", which matches no count.
	 */
	private String listed(MockHttpSession session, String list, String usertype, String state) throws Exception {
		MockHttpServletRequestBuilder b = at(get(CTX + "/module/mywork/agent/" + list)).session(session).param("day", "0").param("usertype", usertype);
		return String.valueOf(mvc.perform(state == null ? b : b.param("state", state)).andReturn().getRequest().getAttribute("totalRows"));
	}

	@Test
	public void todaysTotalsAreTheCountsOfTheirDetailLists() throws Exception {
		MockHttpSession session = signIn();
		// The task is in state 6, the state the running-task figure is compared against below.
		jt.update("insert into mit_sale_task (st_tid, st_name, st_state, st_createdate) values (950011, 'E-test task', 6, now())");
		jt.update("insert into mit_saletask_user (rwid, userid) values (950011, 1)");
		jt.update("insert into cmt_client_expend (cid, cname, user_id, impdate) values (950011, 'E-test client', 'admin', now())");
		// Inserts two calls today by agent '1' to client 950011: one in task 950011 with astate
		// '2', and one with no task and astate '1'.
		jt.update("insert into mit_task_calloutlogextend (tclid, tid, aid, cid, calltime, astate) values (950011, 950011, '1', 950011, now(), '2'), "
				+ "(950012, null, '1', 950011, now(), '1')");
		jt.update("insert into pjt_project_client (tid, aid, cid, tclid, astate, wstate) values (950011, 1, 950011, 950011, '2', '8')");
		jt.update("insert into mit_sale_chance (id, buname) values (950011, 'E-test')");
		// creattim is stored as today's date in yyyy-MM-dd form.
		jt.update("insert into mit_sale_chance_exp (hid, conperson, creattim) values (950011, '1', date_format(now(), '%Y-%m-%d'))");

		// Opens the agent index for agent 1 in this session before the agent stat pages are read.
		model(session, "/module/mywork/agent/agentIndex.ehtm?agentid=1");
		Map<String, Object> agent = model(session, "/module/mywork/agent/agentWorkStat.ehtm?day=0");
		WorkStatByDayBean calls = (WorkStatByDayBean) agent.get("workStatBean");
		// Must be above zero, so the comparison that follows is not two empty counts.
		assertTrue(Integer.parseInt(calls.getOutnum()) > 0);
		assertEquals(listed(session, "calloutNumList.ehtm", "agent", "0"), calls.getOutnum());
		SalesDayWorkStatBean sales = (SalesDayWorkStatBean) agent.get("salesWorkBean");
		assertEquals(listed(session, "calloutNumList.ehtm", "agent", null), sales.getCalllognum());
		assertEquals(listed(session, "workNewClientList.ehtm", "agent", null), sales.getNewclientnum());
		assertEquals(listed(session, "workNewBusinessList.ehtm", "agent", null), sales.getNewbusnum());
		TaskDayWorkStatBean tasks = (TaskDayWorkStatBean) agent.get("taskWorkBean");
		assertEquals(listed(session, "taskAssignList.ehtm", "agent", "0"), tasks.getTasknum());
		assertEquals(listed(session, "taskAssignList.ehtm", "agent", "6"), tasks.getRunnum());
		// The client figures come from agentTaskWorkStat rather than agentWorkStat.
		ClientDayWorkStatBean clients = (ClientDayWorkStatBean) model(session, "/module/mywork/agent/agentTaskWorkStat.ehtm?day=0").get("clentWorkBean");
		assertEquals(listed(session, "taskClientList.ehtm", "agent", "0"), clients.getCnum());
		assertEquals(listed(session, "taskClientList.ehtm", "agent", "3"), clients.getFllownum());

		// Opens the group index before the group stat page is compared with the group list.
		model(session, "/module/mywork/group/groupIndex.ehtm");
		assertEquals(listed(session, "calloutNumList.ehtm", "group", "0"),
				((WorkStatByDayBean) model(session, "/module/mywork/group/groupWorkStat.ehtm?day=0").get("workStatBean")).getOutnum());
		WorkStatByDayBean all = (WorkStatByDayBean) model(session, "/module/mywork/manage/manageWorkStat.ehtm?day=0").get("workStatBean");
		// The manager view covers all users, so its call count cannot be below the agent's.
		assertTrue(Integer.parseInt(all.getOutnum()) >= Integer.parseInt(calls.getOutnum()));
		// tdate must be the database's current date formatted as yyyy-MM-dd.
		assertEquals(jt.queryForObject("select date_format(now(), '%Y-%m-%d')", String.class), all.getTdate());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void todaysCallsTasksAndRunningProjectsOfAnAgent() throws Exception {
		MockHttpSession session = signIn();
		// The project runs from yesterday to tomorrow with status '5', so today falls within it;
		// the extension row below copies its name and dates.
		jt.update("insert into pjt_project (project_id, project_name, project_status, start_date, end_date) values (950001, 'E-test', '5', date_format(now() - interval 1 day, '%Y-%m-%d'), date_format(now() + interval 1 day, '%Y-%m-%d'))");
		jt.update("insert into pjt_projectextend (project_id, project_name, start_date, end_date) select project_id, project_name, start_date, end_date from pjt_project where project_id = 950001");
		// noagedclienttotal 3 is the project's figure of clients not yet called.
		jt.update("insert into pjt_project_assignstat (pid, noagedclienttotal) values (950001, 3)");
		jt.update("insert into mit_sale_task (st_tid, st_name, st_project, st_state, st_createdate) values (950001, 'E-test task', 950001, 6, now())");
		jt.update("insert into mit_saletask_user (rwid, userid) values (950001, 1)");
		jt.update("insert into cmt_client_expend (cid, cname) values (950001, 'E-test client')");
		jt.update("insert into mit_task_calloutlogextend (tclid, tid, aid, cid, calltime, astate) values (950001, 950001, 1, 950001, now(), 2)");
		jt.update("insert into pjt_project_client (pid, tid, aid, cid, tclid, astate) values (950001, 950001, 1, 950001, 950001, '2')");

		String a = CTX + "/module/mywork/agent/";
		List<CalloutMyWorkBean> calls = (List<CalloutMyWorkBean>) mvc.perform(at(get(a + "calloutNumList.ehtm")).session(session)
				.param("day", "0").param("state", "0").param("usertype", "agent")).andReturn().getRequest().getAttribute("itemlist");
		// The call list must hold a row naming both the test client and the test task.
		assertTrue(calls.stream().anyMatch(c -> "E-test client".equals(c.getCname()) && "E-test task".equals(c.getTname())));
		List<SaletaskBean> tasks = (List<SaletaskBean>) mvc.perform(at(get(a + "taskAssignList.ehtm")).session(session)
				.param("day", "0").param("state", "0").param("usertype", "agent")).andReturn().getRequest().getAttribute("itemlist");
		assertTrue(tasks.stream().anyMatch(t -> "950001".equals(t.getSt_tid())));
		List<ClientBean> clients = (List<ClientBean>) mvc.perform(at(get(a + "proClientList.ehtm")).session(session)
				.param("day", "0").param("state", "0").param("usertype", "agent")).andReturn().getRequest().getAttribute("itemlist");
		// Exactly one row for client 950001, so the project-client join does not repeat the
		// client.
		assertEquals(1, clients.stream().filter(c -> "950001".equals(c.getCid())).count());
		List<WorkingTaskStatBean> projects = (List<WorkingTaskStatBean>) model(session, "/module/mywork/agent/agentWorkingPro.ehtm").get("workingProList");
		assertTrue(projects.stream().anyMatch(p -> "E-test".equals(p.getProject_name())));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void thisMonthsCallsLeaveOutTheSameMonthOfLastYear() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into cmt_client_expend (cid, cname) values (950021, 'E-test last year')");
		// A call made exactly one year ago falls in the same calendar month. With day=3 the
		// month's list must leave it out.
		jt.update("insert into mit_task_calloutlogextend (tclid, tid, aid, cid, calltime, astate) values (950021, 950021, 1, 950021, now() - interval 1 year, 2)");
		List<CalloutMyWorkBean> calls = (List<CalloutMyWorkBean>) mvc.perform(at(get(CTX + "/module/mywork/agent/calloutNumList.ehtm")).session(session)
				.param("day", "3").param("state", "0").param("usertype", "agent")).andReturn().getRequest().getAttribute("itemlist");
		assertFalse(calls.stream().anyMatch(c -> "E-test last year".equals(c.getCname())));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aGroupLeaderSeesTheTasksHeIsPrincipalOf() throws Exception {
		MockHttpSession session = signIn();
		// Admin is the principal of the task but has no mit_saletask_user row; the group list must
		// still show the task.
		jt.update("insert into mit_sale_task (st_tid, st_name, st_principal, st_state, st_createdate) values (950021, 'E-test led', 'admin', 6, now())");
		List<SaletaskBean> tasks = (List<SaletaskBean>) mvc.perform(at(get(CTX + "/module/mywork/agent/taskAssignList.ehtm")).session(session)
				.param("day", "0").param("state", "0").param("usertype", "group")).andReturn().getRequest().getAttribute("itemlist");
		assertTrue(tasks.stream().anyMatch(t -> "950021".equals(t.getSt_tid())));
	}
}
