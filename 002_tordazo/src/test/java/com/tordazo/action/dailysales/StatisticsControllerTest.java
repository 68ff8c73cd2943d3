package com.tordazo.action.dailysales;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.bean.dailysales.DailysalesAssignBean;
import com.tordazo.bean.zshare.ChartParamBean;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

public class StatisticsControllerTest extends AreaFTestBase {
	private static final String S = CTX + "/module/dailysales/statistics/";
	@Test
	public void callsOfADepartmentCountedPerAgent() throws Exception {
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
		MockHttpServletRequest r = mvc.perform(at(get(S + "cAskorderList.ehtm")).session(session).param("type", "1").param("id", "960011"))
				.andReturn().getRequest();
		// clients, offers + orders, orders, orders dealt
		assertEquals("2,1,1,1", r.getAttribute("numList"));

		r = mvc.perform(at(get(S + "cPeriodList.ehtm")).session(session).param("type", "1").param("id", "960011")).andReturn().getRequest();
		ChartParamBean contacting = (ChartParamBean) r.getAttribute("cpb3");
		assertEquals("F张三", contacting.getName());
		assertEquals("1", contacting.getNum());
	}

	@Test
	public void salesIncomeOfOneAgent() throws Exception {
		MockHttpServletRequest r = mvc.perform(at(get(S + "salesIncomeList.ehtm")).session(session).param("type", "1").param("id", "960011"))
				.andReturn().getRequest();
		assertEquals(1, r.getAttribute("ordersum"));
		assertEquals("1,000.0", r.getAttribute("moneysum"));
		assertEquals("400.0", r.getAttribute("factsum"));
	}
}
