/*
 * Integration tests for call logging. Each test starts with clients 950021 and 950022, assigned to
 * agent 1 with contect_state 0, and cleanUp deletes every row in the 950000–959999 range plus the
 * E-test recording. The first test saves contact records with and without a reservation and fills
 * a record whose id came from saveTclid. It then reads the records back through the history,
 * detail, search and state pages and records a call end. The second test compares the left panel's
 * count of clients still to call with the same count made in SQL.
 */
package com.tordazo.action.callout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.callout.CalloutRecordBean;
import com.tordazo.bean.callout.HistoryCallRecordBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class CalloutContactRecordTest extends WebTestBase {

	@Before
	public void clients() {
		// Each client gets a base row and an expend row, named E-test plus the id, with 139 plus
		// the id as its telephone.
		for (int cid = 950021; cid <= 950022; cid++) {
			jt.update("insert into cmt_client (cid, assign_agent, contect_state) values (?, 1, '0')", cid);
			jt.update("insert into cmt_client_expend (cid, cname, telephone) values (?, ?, ?)", cid, "E-test " + cid, "139" + cid);
		}
	}

	@After
	public void cleanUp() {
		jt.update("delete from z_log where cid between '950000' and '959999'");
		jt.update("delete from z_yuyuelog where cid between '950000' and '959999'");
		jt.update("delete from mit_task_calloutlogextend where cid between 950000 and 959999");
		jt.update("delete from cti_record where sessionid = 'E-test'");
		jt.update("delete from cmt_client_expend where cid between 950000 and 959999");
		jt.update("delete from cmt_client where cid between 950000 and 959999");
	}

	@Test
	public void contactRecordsAreSavedListedAndUpdatedByTheirId() throws Exception {
		MockHttpSession session = signIn();
		String save = CTX + "/index/callout/callDaily/saveTypeRecord.ehtm";
		// The reservation save must redirect to connState with issave=1 and ifyuyue=1; flag and
		// yyTag, which are not sent, appear as null.
		mvc.perform(at(post(save)).session(session).param("unique_id", "950021").param("astate", "1").param("crecordlog", "E first call")
				.param("reservedate", "2026-12-24").param("reservetime", "10:00").param("cname", "E-test 950021"))
				.andExpect(redirectedUrl(CTX + "/module/callout/connState.ehtm?unique_id=950021&issave=1&flag=null&yyTag=null&astate=1&ifyuyue=1"));
		// The second client is saved without a reservation.
		mvc.perform(at(post(save)).session(session).param("unique_id", "950022").param("astate", "1").param("crecordlog", "E no answer"));
		// The reservation is checked in three places: the log row for aid 1, the client's retime,
		// and a z_yuyuelog row joining date and time with a space.
		assertEquals(1, jt.queryForInt("select count(1) from mit_task_calloutlogextend where cid = 950021 and aid = 1 and reservedate = '2026-12-24'"));
		assertEquals("2026-12-24", jt.queryForObject("select retime from cmt_client where cid = 950021", String.class));
		assertEquals(1, jt.queryForInt("select count(1) from z_yuyuelog where cid = '950021' and yuyuetime = '2026-12-24 10:00'"));

		// the id saveTclid hands out is the record a later save with that id fills in
		String tclid = mvc.perform(at(get(CTX + "/index/callout/callDaily/saveTclid.ehtm")).session(session).param("unique_id", "950022"))
				.andReturn().getResponse().getContentAsString();
		mvc.perform(at(post(save)).session(session).param("unique_id", "950022").param("tclid", tclid).param("astate", "1").param("crecordlog", "E second call"));
		// Two rows means the save with tclid added only the record for that id, on top of the
		// first save.
		assertEquals(2, jt.queryForInt("select count(1) from mit_task_calloutlogextend where cid = 950022"));
		assertEquals("E second call", jt.queryForObject("select crecordlog from mit_task_calloutlogextend where tclid = " + tclid, String.class));

		List<HistoryCallRecordBean> history = (List<HistoryCallRecordBean>) mvc.perform(at(get(CTX + "/module/callout/historyCallRecords.ehtm"))
				.session(session).param("clientId", "950022")).andReturn().getRequest().getAttribute("historyCallRecords");
		assertEquals(2, history.size());
		HistoryCallRecordBean detail = (HistoryCallRecordBean) mvc.perform(at(get(CTX + "/module/callout/lianxijiludetail.ehtm")).session(session)
				.param("tclid", tclid)).andReturn().getModelAndView().getModel().get("cbean");
		assertEquals("E-test 950022", detail.getCname());
		// Only the date part of calltime is checked, since the time depends on when the test runs.
		assertTrue(detail.getCalltime().matches("\\d{4}-\\d{2}-\\d{2} .*"));
		List<HistoryCallRecordBean> found = (List<HistoryCallRecordBean>) mvc.perform(at(get(CTX + "/index/callout/tocallouthistoryrecord.ehtm"))
				.session(session).param("clientnm", "E-test 950021")).andReturn().getRequest().getAttribute("chcblist1");
		assertEquals(1, found.size());
		// callcount must equal the two contact records saved for 950022.
		assertEquals("2", mvc.perform(at(get(CTX + "/module/callout/connState.ehtm")).session(session).param("unique_id", "950022")).andReturn()
				.getRequest().getAttribute("callcount"));

		// A call end with SerialID E-test must store one recording row with calleeid 1,
		// time-stamped within two minutes of now.
		mvc.perform(at(get(CTX + "/index/callout/saveOnCallEnd.ehtm")).session(session).param("SerialID", "E-test").param("UserNo", "8001")
				.param("FileName", "a.wav"));
		assertEquals(1, jt.queryForInt("select count(1) from cti_record where sessionid = 'E-test' and calleeid = '1'"
				+ " and abs(timestampdiff(second, recorddatetime, now())) < 120"));
	}

	@Test
	public void theLeftPanelCountsTheClientsLeftToCall() throws Exception {
		MockHttpSession session = signIn();
		CalloutRecordBean counts = (CalloutRecordBean) mvc.perform(at(get(CTX + "/index/callout/leftIndex.ehtm")).session(session)
				.param("staticId", "6")).andReturn().getRequest().getAttribute("logBean");
		// all the agent's clients but those followed up (1) or successful (2): the two new ones among them
		int left = jt.queryForInt("select count(1) from cmt_client c, cmt_client_expend ce where c.cid = ce.cid and c.assign_agent = 1"
				+ " and coalesce(c.contect_state, '0') not in ('1', '2')");
		assertTrue(left >= 2);
		// The panel's notOnSum must equal the SQL count, which includes at least the two clients
		// added by the test.
		assertEquals(String.valueOf(left), counts.getNotOnSum());
	}
}
