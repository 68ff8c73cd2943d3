/*
 * Tests the dailysales query controller against fixture data that AreaFTestBase provides, such as
 * client 960101, agent id 960011 named f_agent1 and group 960001. Requests go through run, which
 * posts to the query path on the inherited session and returns the request so attributes can be
 * read. One test follows a call's quality check through a complaint and a second check, reading
 * qualitytype after each step. Others cover counts on the work page, assignment log details,
 * per-agent run conditions, the hourly monitor and filters with an apostrophe.
 */
package com.tordazo.action.dailysales;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.bean.callout.CalledClientBean;
import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.dailysales.DailysalesStatBean;
import com.tordazo.bean.dailysales.QualityInfo;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

public class DailysalesQueryControllerTest extends AreaFTestBase {
	private static final String Q = CTX + "/module/dailysales/query/";

	/**
	 * Removes sale chances in the 960000–969999 range, which
	 * myWorkCountsTheChancesWaitingToBeAssigned inserts.
	 */
	@After
	public void deleteChances() {
		jt.update("delete from mit_sale_chance_exp where hid between 960000 and 969999");
		jt.update("delete from mit_sale_chance where id between 960000 and 969999");
	}

	/**
	 * Posts to a query action with params given as name, value pairs; an odd count throws
	 * ArrayIndexOutOfBoundsException.
	 */
	private MockHttpServletRequest run(String path, String... params) throws Exception {
		MockHttpServletRequestBuilder b = at(post(Q + path)).session(session);
		for (int i = 0; i < params.length; i += 2) {
			b.param(params[i], params[i + 1]);
		}
		return mvc.perform(b).andReturn().getRequest();
	}

	/**
	 * Current quality state of one call log row, read directly from the table.
	 */
	private String quality(String tclid) {
		return jt.queryForObject("select qualitytype from mit_task_calloutlogextend where tclid = " + tclid, String.class);
	}

	@Test
	public void checkACallComplainAndCheckItAgain() throws Exception {
		// No filter gives an empty list, while the fixture client name gives 4 calls and client
		// 960101 alone gives 2.
		assertEquals(0, ((List) run("qualityContactRecordQuery.ehtm").getAttribute("itemlist")).size());
		assertEquals(4, ((List) run("qualityContactRecordQuery.ehtm", "cname", "F客户").getAttribute("itemlist")).size());
		assertEquals(2, ((List) run("qualityContactRecordQuery.ehtm", "cid", "960101").getAttribute("itemlist")).size());

		// A check with qualitytype 2 is stored on the call. A complaint then moves it to 4 and
		// opens a complaint row with iscomplainsuccess 0.
		run("saveQualityInfo.ehtm", "tclid", "960301", "cid", "960101", "byqualityer", "f_agent1", "qualitytype", "2", "qualitylog", "开场白不规范");
		assertEquals("2", quality("960301"));
		run("saveQualityComplain.ehtm", "tclid", "960301", "complainbeizhu", "不同意");
		assertEquals("4", quality("960301"));
		// indexQuality exposes the open complaint's id, which the second check needs.
		String compid = String.valueOf(run("indexQuality.ehtm", "clientid", "960101", "tclid", "960301").getAttribute("compid"));
		assertEquals("0", jt.queryForObject("select iscomplainsuccess from mit_quality_complain where id = " + compid, String.class));

		// typeFlag 4 with compid marks this as the re-check of that complaint, which should settle
		// it (iscomplainsuccess 2) and set the call to 3.
		run("saveQualityInfo.ehtm", "tclid", "960301", "cid", "960101", "byqualityer", "f_agent1", "qualitytype", "3", "qualitylog", "复核无误",
				"typeFlag", "4", "compid", compid);
		assertEquals("2", jt.queryForObject("select iscomplainsuccess from mit_quality_complain where id = " + compid, String.class));
		assertEquals("3", quality("960301"));
		QualityInfo latest = (QualityInfo) run("viewQuality.ehtm", "clientid", "960101", "tclid", "960301").getAttribute("qualityInfoBean");
		assertEquals("复核无误", latest.getQualitylog());
		// Both checks are kept in the history, and only the first one's log text starts with the
		// searched phrase.
		assertEquals(2, ((List) run("qualityOld.ehtm", "tclid", "960301").getAttribute("qualityInfoList")).size());
		assertEquals(1, ((List) run("qualityList.ehtm", "qualitylog", "开场白").getAttribute("qualityList")).size());
	}

	@Test
	public void myWorkCountsTheChancesWaitingToBeAssigned() throws Exception {
		int before = (Integer) mvc.perform(at(get(Q + "myWorkInfo.ehtm")).session(session).param("day", "0")).andReturn().getRequest()
				.getAttribute("undistributed");
		// Two chances dated now, one with cstate 0 and one with cstate 1; only the cstate 0 one
		// should raise the undistributed count.
		jt.update("insert into mit_sale_chance (id, cstate) values (960601, 0), (960602, 1)");
		jt.update("insert into mit_sale_chance_exp (hid, thealltime) values (960601, now()), (960602, now())");
		MockHttpServletRequest r = mvc.perform(at(get(Q + "myWorkInfo.ehtm")).session(session).param("day", "0")).andReturn().getRequest();
		assertEquals(before + 1, r.getAttribute("undistributed"));
	}

	@Test
	public void detailOfAnAssignmentListsTheClientsItsLogNames() throws Exception {
		jt.update("insert into dst_salelog_details (dst_logid, dst_clientid, dst_agentid) values (960701, 960101, 960011), (960701, 960102, 960011)");
		// The finally removes the two detail rows even when an assertion fails.
		try {
			List<DailysalesAssignBean> rows = (List<DailysalesAssignBean>) run("detailLog.ehtm", "logId", "960701").getAttribute("itemlist");
			assertEquals(2, rows.size());
			// Rows show the agent's name in place of id 960011, and the client's name in place of
			// its id.
			assertEquals("f_agent1", rows.get(0).getDst_agentid());
			assertEquals("F客户", rows.get(0).getCname().substring(0, 3));
		} finally {
			jt.update("delete from dst_salelog_details where dst_logid = 960701");
		}
	}

	@Test
	public void runConditionsCountEachAgentsClientsAndCalls() throws Exception {
		// Run conditions of group 960001 list its two agents; their order is not fixed, so
		// f_agent1's row is picked by name.
		MockHttpServletRequest r = run("runConditionView.ehtm", "groupId", "960001");
		List<DailysalesStatBean> agents = (List<DailysalesStatBean>) r.getAttribute("itemlist");
		assertEquals(2, agents.size());
		DailysalesStatBean first = agents.get(0).getAgent_name().equals("f_agent1") ? agents.get(0) : agents.get(1);
		// Six counts in this order: all clients, new clients, clients contacted, contacts,
		// successes and failures.
		assertEquals("2 0 2 3 1 0", first.getAllnum() + " " + first.getNewnum() + " " + first.getContact_client_num() + " " + first.getContactCount()
				+ " " + first.getSucc_num() + " " + first.getFail_num());
		DailysalesStatBean total = (DailysalesStatBean) r.getAttribute("dailysalesStatBean");
		// Totals are checked only as lower bounds.
		assertTrue(Integer.parseInt(total.getAssign_num()) >= 3 && Integer.parseInt(total.getContact_client_num()) >= 3);
	}

	@Test
	public void theDailyMonitorCountsCallsByTheHourOfTheDay() throws Exception {
		// Two calls by agent 960011 today, at 09:10 and 21:10.
		jt.update("insert into mit_task_calloutlogextend (tclid, cid, aid, calltime, astate, calltype) values "
				+ "(960311, 960101, '960011', concat(curdate(), ' 09:10:00'), '1', '2'), (960312, 960101, '960011', concat(curdate(), ' 21:10:00'), '1', '2')");
		List<CalledClientBean> hours = (List<CalledClientBean>) run("dailyMonitor.ehtm").getAttribute("calloutList");
		// The monitor labels each hour as month-day and hour, so the evening call falls under
		// today's "MM-dd 21" entry.
		String evening = jt.queryForObject("select date_format(now(), '%m-%d 21')", String.class);
		assertTrue(hours.stream().anyMatch(h -> evening.equals(h.getCalldate())));
	}

	@Test
	public void searchesKeepEveryFilterAndTakeANameWithAnApostrophe() throws Exception {
		// the call history of one client, out-going states only: the client filter stays
		assertEquals(1, ((List) run("callOutHistory.ehtm", "cid", "960103", "types", "1").getAttribute("callOutHistoryList")).size());
		// A name with an apostrophe must give an empty list rather than an error.
		assertEquals(0, ((List) run("qualityContactRecordQuery.ehtm", "cname", "F客户'甲").getAttribute("itemlist")).size());
	}
}
