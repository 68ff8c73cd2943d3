/*
 * Drives the programme, doctor record and disease history screens for the single client 940011,
 * which is inserted before each test and deleted after it. Several requests carry no cid, yet
 * their rows land on 940011. The tests therefore call view.ehtm, main.ehtm or diseasehistroy.ehtm
 * with the cid first, and make the later save, infoEdit, detaillist and query calls in the same
 * session. The first test walks each screen through saving and searching. The second seeds five
 * dated rows of each kind and checks that the newest ones are shown.
 */
package com.tordazo.action.client.program;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.DiseaseHistroyBean;
import com.tordazo.bean.client.DoctorrecordBean;
import com.tordazo.bean.client.program.ProgramBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Health programmes, doctor records and disease history of one client. */
public class HealthRecordsTest extends WebTestBase {

	@Before
	public void rows() {
		// Clearing first removes rows an aborted earlier run may have left under this client id.
		clean();
		jt.update("insert into cmt_client (cid, ctype) values (940011, '1')");
		jt.update("insert into cmt_client_expend (cid, cname, csex) values (940011, 'Health test', '2')");
	}

	@After
	public void clean() {
		// Inspections carry no cid, only the doctor record's id, so they are deleted through a
		// subquery while the records still exist.
		jt.update("delete from cmt_inspection where d_id in (select id from cmt_doctorrecord where cid = 940011)");
		// The client rows come last, after everything else keyed by cid 940011.
		for (String t : new String[] { "cmt_program", "cmt_doctorrecord", "cmt_disease_history", "cmt_client_expend", "cmt_client" }) {
			jt.update("delete from " + t + " where cid = 940011");
		}
	}

	@Test
	public void programmeRecordAndHistoryOfAClient() throws Exception {
		MockHttpSession s = signIn();
		String p = CTX + "/module/client/program/";
		// the expert the schema seeds (no screen enters experts)
		mvc.perform(at(get(p + "view.ehtm")).session(s).param("cid", "940011").param("exp_id", "1").param("border_id", "940021"));
		// This save sends only type and content, yet the assertion below finds cid 940011, exp_id
		// 1 and bor_id 940021, taken from the view call just before it.
		mvc.perform(at(post(p + "save.ehtm")).session(s).param("type", "1").param("content", "first"));
		// the same appointment already has its programme
		mvc.perform(at(get(p + "infoEdit.ehtm")).session(s).param("type", "1")).andExpect(model().attribute("sign", "1"));
		// Exactly one row shows that the repeated programme request did not create a second
		// programme.
		assertEquals(1, jt.queryForInt("select count(1) from cmt_program where cid = 940011 and exp_id = '1' and bor_id = '940021'"));
		// an expert the link names that the expert table lacks: the programme lists all the same
		mvc.perform(at(get(p + "view.ehtm")).session(s).param("cid", "940011").param("exp_id", "940031").param("border_id", "940022"));
		// A second expert and appointment give a second programme row for the same client.
		mvc.perform(at(post(p + "save.ehtm")).session(s).param("type", "1").param("content", "second"));
		List<ProgramBean> history = (List<ProgramBean>) mvc.perform(at(get(p + "program.ehtm")).session(s).param("cid", "940011")).andReturn()
				.getModelAndView().getModel().get("list");
		assertEquals(2, history.size());
		// The two names are concatenated because the list order is not fixed: the check passes as
		// long as either programme shows the seeded expert's name.
		assertTrue((history.get(0).getExp_name() + history.get(1).getExp_name()).contains("健康专家"));
		// The query page reports through the request attribute itemlist and finds the same two
		// programmes.
		List<?> queried = (List<?>) mvc.perform(at(get(p + "query.ehtm")).session(s).param("cid", "940011")).andReturn().getRequest()
				.getAttribute("itemlist");
		assertEquals(2, queried.size());

		String d = CTX + "/module/client/doctorrecord/";
		mvc.perform(at(get(d + "main.ehtm")).session(s).param("cid", "940011"));
		// item, value and type are parallel lists, so 101/clear/tab1 and 401/high/tab4 become the
		// two inspection rows tied to the new record's id.
		mvc.perform(at(post(d + "save.ehtm")).session(s).param("hospital_doctor", "H1").param("physician_time", "2026-12-01")
				.param("item", "101,401").param("value", "clear,high").param("type", "tab1,tab4"));
		String id = jt.queryForObject("select id from cmt_doctorrecord where cid = 940011", String.class);
		assertEquals(2, jt.queryForInt("select count(1) from cmt_inspection where d_id = ?", id));
		// With a start date of 2026-11-30 the one saved record is found.
		List<?> found = (List<?>) mvc.perform(at(get(d + "query.ehtm")).session(s).param("cid", "940011").param("starttime", "2026-11-30"))
				.andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, found.size());

		String h = CTX + "/module/client/diseasehistroy/";
		mvc.perform(at(get(h + "diseasehistroy.ehtm")).session(s).param("cid", "940011"));
		// Each save adds its own history row: the first sets gxy together with htnbl, the second
		// only zfg. Detaillist still reports both flags as '1', and the wide date range finds two
		// rows.
		mvc.perform(at(post(h + "save.ehtm")).session(s).param("gxy", "1").param("htnbl", "father"));
		mvc.perform(at(post(h + "save.ehtm")).session(s).param("zfg", "1"));
		mvc.perform(at(get(h + "detaillist.ehtm")).session(s)).andExpect(model().attribute("gxy", "1")).andExpect(model().attribute("zfg", "1"));
		List<DiseaseHistroyBean> listed = (List<DiseaseHistroyBean>) mvc.perform(at(get(h + "query.ehtm")).session(s).param("cid", "940011")
				.param("starttime", "2000-01-01").param("endtime", "2999-12-31")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(2, listed.size());
	}

	/** The history pages and edit forms take a client's newest records, not the first ones entered. */
	@Test
	public void theNewestRecordsOfAClientAreShown() throws Exception {
		// Months 01 to 05 with ids 940101 to 940105, so 940105 at 2026-05-01 10:00:00 is the
		// newest; the "2026-0" prefix only yields valid months because i stays below 10.
		for (int i = 1; i <= 5; i++) {
			String t = "2026-0" + i + "-01 10:00:00";
			jt.update("insert into cmt_doctorrecord (id, cid, hospital_doctor, in_time) values (?, 940011, ?, ?)", 940100 + i, "H" + i, t);
			jt.update("insert into cmt_disease_history (id, cid, history_time) values (?, 940011, ?)", 940100 + i, t);
			jt.update("insert into cmt_program (id, cid, in_time) values (?, 940011, ?)", 940100 + i, t);
		}
		MockHttpSession s = signIn();
		List<DoctorrecordBean> visits = (List<DoctorrecordBean>) mvc.perform(at(get(CTX + "/module/client/doctorrecord/main.ehtm")).session(s)
				.param("cid", "940011")).andReturn().getModelAndView().getModel().get("list");
		// Four of the five visits are listed, newest first, so the page keeps the latest four
		// rather than the first four entered.
		assertEquals(4, visits.size());
		assertEquals("H5", visits.get(0).getHospital_doctor());
		// The history page is opened in the session first because infoEdit takes no cid.
		mvc.perform(at(get(CTX + "/module/client/diseasehistroy/diseasehistroy.ehtm")).session(s).param("cid", "940011"));
		DiseaseHistroyBean history = (DiseaseHistroyBean) mvc.perform(at(get(CTX + "/module/client/diseasehistroy/infoEdit.ehtm")).session(s))
				.andReturn().getModelAndView().getModel().get("formBean");
		assertEquals("940105", history.getId());
		// The programme view sets up the session for infoEdit, whose bean is exposed as hBean
		// rather than formBean.
		mvc.perform(at(get(CTX + "/module/client/program/view.ehtm")).session(s).param("cid", "940011").param("exp_id", "1").param("border_id", "940021"));
		ProgramBean last = (ProgramBean) mvc.perform(at(get(CTX + "/module/client/program/infoEdit.ehtm")).session(s).param("type", "1"))
				.andReturn().getModelAndView().getModel().get("hBean");
		assertEquals("940105", last.getId());
	}
}
