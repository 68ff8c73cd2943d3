/*
 * Tests the quality report pages and the import-batch monitoring page on data from AreaFTestBase,
 * whose session and base rows are used as they stand. This class adds two quality checks on
 * 2001-02-03, made by f_checker on f_agent1, and one successful complaint. Each report is
 * requested for that single day.
 */
package com.tordazo.action.quality;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.action.dailysales.AreaFTestBase;
import com.tordazo.bean.operations.ImportMonitoringBean;
import com.tordazo.bean.quality.QualityReportBean;

import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class QualityAndOperationsStatisticsTest extends AreaFTestBase {
	@Before
	public void qualityRows() {
		// One check each of types '2' and '3' on two calls. The reports count 2 checks, split 1
		// ordered and 1 not ordered.
		jt.update("insert into mit_quality_info (qualityer, qualitytype, byqualityer, qualitytime, cid, qualitylog, tclid) values "
				+ "('f_checker', '2', 'f_agent1', '2001-02-03 10:00:00', 960101, 'a', 960301), "
				+ "('f_checker', '3', 'f_agent1', '2001-02-03 11:00:00', 960102, 'b', 960302)");
		jt.update("insert into mit_quality_complain (tclid, complainname, complaintime, complainbeizhu, iscomplainsuccess) values "
				+ "(960301, 'f_agent1', '2001-02-03 12:00:00', 'c', '1')");
		// Sets the same quality type '2' on the call log row of call 960301, which also carries
		// the complaint.
		jt.update("update mit_task_calloutlogextend set qualitytype = '2' where tclid = 960301");
	}

	/**
	 * emp_id names the checker for the day report and the checked agent for the account report.
	 */
	private List<QualityReportBean> report(String path, String empId) throws Exception {
		return (List<QualityReportBean>) mvc.perform(at(get(CTX + "/module/quality/" + path)).session(session).param("stattime", "2001-02-03")
				.param("endtime", "2001-02-03").param("emp_id", empId)).andReturn().getModelAndView().getModel().get("itemlist");
	}

	@Test
	public void qualityCountedByDayAndByAgent() throws Exception {
		QualityReportBean day = report("qualitybyday.ehtm", "f_checker").get(0);
		assertEquals("2001-02-03", day.getQualitytime());
		assertEquals("2", day.getQualitynum());
		assertEquals("1", day.getOrdernum());
		assertEquals("1", day.getAppealnum());
		assertEquals("1", day.getAppealordernum());

		QualityReportBean agent = report("qualityaccount.ehtm", "f_agent1").get(0);
		assertEquals("f_agent1", agent.getAid());
		assertEquals("2", agent.getQualitynum());
		assertEquals("1", agent.getUnordernum());
		assertEquals("1", agent.getAppealnum());
	}

	@Test
	public void importBatchMonitoring() throws Exception {
		ImportMonitoringBean batch = (ImportMonitoringBean) mvc.perform(at(get(CTX + "/module/operations/statistics/importmonitoring.ehtm"))
				.session(session).param("ipbatch", "960201")).andReturn().getRequest().getAttribute("formBean");
		assertEquals("4", batch.getClienttotal());
		assertEquals("2", batch.getAnswer_sum());
		assertEquals("1", batch.getQualityordersum());
		// 25.00 is one quality order out of four clients, 1 / 4 shown as a percentage with two
		// decimals.
		assertEquals("25.00", batch.getOrdersumrate());
		assertEquals("0", batch.getNousesum());
	}
}
