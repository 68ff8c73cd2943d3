/*
 * Tests the dailysales statistics controller against fixture data from AreaFTestBase, such as
 * department 960001, agent 960011 with login f_agent1 and name F张三, and client 960101. Each test
 * requests one statistics page, usually with type and id or userid and a state, and reads counts
 * or chart values from the request attributes. Tests that need extra rows insert ids in the 960000
 * range and delete them in a finally block. This keeps the fixture counts the other tests expect.
 */
package com.tordazo.action.dailysales;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.statistics.StatisticsBean;
import com.tordazo.bean.zshare.ChartParamBean;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class StatisticsControllerTest extends AreaFTestBase {
	private static final String S = CTX + "/module/dailysales/statistics/";
	@Test
	public void callsOfADepartmentCountedPerAgent() throws Exception {
		// Type 0 with a dept_id lists that department's agents, here two. The order is not fixed,
		// so F张三's row is picked by name.
		MockHttpServletRequest r = mvc.perform(at(get(S + "statistics.ehtm")).session(session).param("type", "0").param("dept_id", "960001"))
				.andReturn().getRequest();
		List<DailysalesAssignBean> rows = (List<DailysalesAssignBean>) r.getAttribute("itemlist");
		assertEquals(2, rows.size());
		DailysalesAssignBean first = "F张三".equals(rows.get(0).getUser_name()) ? rows.get(0) : rows.get(1);
		assertEquals("3", first.getContact_client_num());
		assertEquals("3", first.getContact_num());
		assertEquals("1", first.getSucc_num());
	}

	@Test
	public void askOrderFunnelAndClientPeriodChartOfOneAgent() throws Exception {
		// Type 1 with id selects a single agent for the funnel.
		MockHttpServletRequest r = mvc.perform(at(get(S + "cAskorderList.ehtm")).session(session).param("type", "1").param("id", "960011"))
				.andReturn().getRequest();
		// clients, offers + orders, orders, orders dealt
		assertEquals("2,1,1,1", r.getAttribute("numList"));

		r = mvc.perform(at(get(S + "cPeriodList.ehtm")).session(session).param("type", "1").param("id", "960011")).andReturn().getRequest();
		// cpb3 is the clients-being-contacted slice of the period chart.
		ChartParamBean contacting = (ChartParamBean) r.getAttribute("cpb3");
		assertEquals("F张三", contacting.getName());
		assertEquals("1", contacting.getNum());
	}

	@Test
	public void calloutChartOfOneAgentThisMonth() throws Exception {
		// State 3 limits the chart to this month, which the calloutChartOfOneAgentThisMonth test
		// name states.
		MockHttpServletRequest r = mvc.perform(at(get(S + "calloutList.ehtm")).session(session).param("type", "1").param("id", "960011")
				.param("state", "3")).andReturn().getRequest();
		// assigned, contacted, successful clients
		assertEquals("2,2,1", r.getAttribute("numList"));
	}

	@Test
	public void salesIncomeOfOneAgent() throws Exception {
		MockHttpServletRequest r = mvc.perform(at(get(S + "salesIncomeList.ehtm")).session(session).param("type", "1").param("id", "960011"))
				.andReturn().getRequest();
		// ordersum is an Integer, while moneysum and factsum come back as formatted strings;
		// moneysum has a thousands separator, as in "1,000.0".
		assertEquals(1, r.getAttribute("ordersum"));
		assertEquals("1,000.0", r.getAttribute("moneysum"));
		assertEquals("400.0", r.getAttribute("factsum"));
	}

	@Test
	public void serviceIncomeOfOneAgentThisMonth() throws Exception {
		// Two service orders for the same client with amounts 300 and 500 and factincome 100 and
		// 0. Each has a work-single row and a state row dated now, all for agent 960011.
		jt.update("insert into wst_askorder (id, clientid, ffmonery, ffstat, factincome) values (960501, '960101', '300', '1', 100), "
				+ "(960502, '960101', '500', '1', 0)");
		jt.update("insert into wst_worksingleoperate (wcid, wjid, empid, wstate) values (2, 960501, 960011, '1'), (2, 960502, 960011, '1')");
		jt.update("insert into wst_stateoperate (statid, wcid, wjid, empid, ctime, wcstate) values (960501, '2', '960501', '960011', now(), '1'), "
				+ "(960502, '2', '960502', '960011', now(), '1')");
		try {
			MockHttpServletRequest r = mvc.perform(at(get(S + "serviceIncomeList.ehtm")).session(session).param("type", "1").param("id", "960011")
					.param("state", "3")).andReturn().getRequest();
			// Totals traced from the inserted rows: 2 orders, 1 distinct client, 300+500 = 800.0
			// amount and 100+0 = 100.0 income. These come back as numbers, not strings.
			assertEquals(2, r.getAttribute("ordersum"));
			assertEquals(1, r.getAttribute("clientsum"));
			assertEquals(800.0, r.getAttribute("moneysum"));
			assertEquals(100.0, r.getAttribute("factsum"));
		} finally {
			// Deletes the state rows, then the work-single rows, then the orders, even when an
			// assertion fails.
			jt.update("delete from wst_stateoperate where statid between 960000 and 969999");
			jt.update("delete from wst_worksingleoperate where wjid between 960000 and 969999");
			jt.update("delete from wst_askorder where id between 960000 and 969999");
		}
	}

	@Test
	public void callAndShareListsBehindTheCountsTakeThisMonth() throws Exception {
		// A share from 960011 to 960012 dated today, so it falls in this month's state 3 range.
		jt.update("insert into z_client_share (id, cid, fromid, toid, sharetime) values (960801, 960101, 960011, 960012, date_format(now(), '%Y-%m-%d'))");
		try {
			// The call list is keyed by login (f_agent1), while the share list below is keyed by
			// numeric id (960011).
			assertEquals(3, ((List) mvc.perform(at(get(S + "recordClientList.ehtm")).session(session).param("userid", "f_agent1").param("state", "3"))
					.andReturn().getRequest().getAttribute("itemlist")).size());
			// a period without its dates finds nothing
			assertEquals(0, ((List) mvc.perform(at(get(S + "recordClientList.ehtm")).session(session).param("userid", "f_agent1").param("state", "5"))
					.andReturn().getRequest().getAttribute("itemlist")).size());
			assertEquals(1, ((List) mvc.perform(at(get(S + "shareClientList.ehtm")).session(session).param("userid", "960011").param("state", "3"))
					.andReturn().getRequest().getAttribute("itemlist")).size());
		} finally {
			jt.update("delete from z_client_share where id = 960801");
		}
	}

	@Test
	public void dayStatisticsOfADepartmentAndOrdersCountedPerDay() throws Exception {
		// Daily statistics return rows per department, and the F销售部 row is found by name.
		List<DailysalesAssignBean> days = (List<DailysalesAssignBean>) mvc.perform(at(get(S + "statisticsday.ehtm")).session(session).param("type", "1")
				.param("dept_id", "960001")).andReturn().getRequest().getAttribute("itemlist");
		DailysalesAssignBean dept = days.stream().filter(d -> "F销售部".equals(d.getDept_name())).findFirst().get();
		assertEquals("4", dept.getContact_client_num());
		assertEquals("1", dept.getSucc_num());

		// Adds an order for f_agent1 dated one year back, then queries with today's date as
		// stattime and expects one row whose c3 is "1".
		jt.update("insert into prt_order (id, creatperson, djbh, rq, ddzt) values (960402, 'f_agent1', '960402', now() - interval 1 year, '12')");
		String today = jt.queryForObject("select date_format(now(), '%Y-%m-%d')", String.class);
		List<StatisticsBean> orders = (List<StatisticsBean>) mvc.perform(at(get(S + "orderStatistice.ehtm")).session(session).param("userid", "960011")
				.param("stattime", today)).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, orders.size());
		assertEquals("1", orders.get(0).getC3());
	}

	@Test
	public void workOrdersOfAnAgentThisMonth() throws Exception {
		// A work order created now by f_agent1, which state 3 is expected to count as this
		// month's.
		jt.update("insert into z_workorder (id, create_use, create_time, ffstat) values (960901, 'f_agent1', now(), '0')");
		try {
			assertEquals(1, ((List) mvc.perform(at(get(S + "zworkClientList.ehtm")).session(session).param("userid", "f_agent1").param("state", "3"))
					.andReturn().getRequest().getAttribute("itemlist")).size());
		} finally {
			jt.update("delete from z_workorder where id = 960901");
		}
	}
}
