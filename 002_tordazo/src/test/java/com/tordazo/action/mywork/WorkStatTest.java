package com.tordazo.action.mywork;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.WebTestBase;
import com.tordazo.bean.mywork.SalesDayWorkStatBean;
import com.tordazo.bean.mywork.WorkStatByDayBean;

import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class WorkStatTest extends WebTestBase {

	@After
	public void cleanUp() {
		for (String t : new String[] { "mwt_agentday_callworkstat", "mwt_agentday_salesworkstat", "mwt_groupday_callworkstat", "mwt_allday_callworkstat" }) {
			jt.update("delete from " + t + " where rid between 950000 and 959999");
		}
	}

	private Map<String, Object> model(MockHttpSession session, String path) throws Exception {
		return mvc.perform(at(get(CTX + path)).session(session)).andReturn().getModelAndView().getModel();
	}

	@Test
	public void todaysWorkOfAnAgentAGroupAndEveryone() throws Exception {
		MockHttpSession session = signIn();
		String today = jt.queryForObject("select date_format(now(), '%Y-%m-%d')", String.class);
		jt.update("insert into mwt_agentday_callworkstat (rid, gid, aid, tdate, outnum, innum) values (950001, 950001, 950001, ?, 5, 2), (950002, 950001, 950001, ?, 3, 1), (950003, 950001, 950001, '2000-01-01', 9, 9)", today, today);
		jt.update("insert into mwt_agentday_salesworkstat (rid, gid, aid, tdate, calllognum, salemoney) values (950001, 950001, 950001, ?, 4, 120.5)", today);
		jt.update("insert into mwt_groupday_callworkstat (rid, gid, tdate, outnum) values (950001, 950001, ?, 11)", today);
		jt.update("insert into mwt_allday_callworkstat (rid, tdate, outnum) values (950001, ?, 21)", today);

		model(session, "/module/mywork/agent/agentIndex.ehtm?agentid=950001");
		Map<String, Object> agent = model(session, "/module/mywork/agent/agentWorkStat.ehtm?day=0");
		assertEquals("8", ((WorkStatByDayBean) agent.get("workStatBean")).getOutnum());
		assertEquals("3", ((WorkStatByDayBean) agent.get("workStatBean")).getInnum());
		assertEquals("120.50", ((SalesDayWorkStatBean) agent.get("salesWorkBean")).getSalemoney());

		model(session, "/module/mywork/group/groupIndex.ehtm?groupid=950001");
		assertEquals("11", ((WorkStatByDayBean) model(session, "/module/mywork/group/groupWorkStat.ehtm?day=0").get("workStatBean")).getOutnum());
		WorkStatByDayBean all = (WorkStatByDayBean) model(session, "/module/mywork/manage/manageWorkStat.ehtm?day=0").get("workStatBean");
		assertEquals("21", all.getOutnum());
		assertEquals(today, all.getTdate());
	}
}
