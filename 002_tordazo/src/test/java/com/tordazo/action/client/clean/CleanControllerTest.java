/*
 * Runs an imported batch through the cleaning steps in order and checks how many rows each step
 * passes or fails. The @Before method seeds batch 920401 with five temporary rows: one with an
 * empty name, a pair with the same name and phone, row 920405, whose phone matches client 920409
 * already on file, and 920402. Row 920401 gets a good fax and e-mail; row 920402 gets bad ones.
 * The step helper posts one action with the shared session and returns its model, so succNum and
 * failNum can be read after each step.
 */
package com.tordazo.action.client.clean;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.web.servlet.ModelAndView;

/** Cleaning an imported batch in its seven steps. */
public class CleanControllerTest extends WebTestBase {
	private static final String BASE = CTX + "/module/client/clean/";
	private MockHttpSession session;

	@Before
	public void anImportedBatch() throws Exception {
		grantLicence();
		session = signIn();
		cleanUp();
		// sumnum and sucnum of 5 match the five temporary rows inserted below.
		jt.update("insert into cmt_batch (bid, bname, tid, imptime, filterstate, than_flag, sumnum, sucnum) values (920401, 'T-Clean batch', '920401', now(), '1', '0', 5, 5)");
		jt.update("insert into cmt_imptask_stat (taskid, batchid, impsucc, impfail) values ('920401', '920401', '5', '0')");
		Object[][] rows = { { 920401, "T-Clean One", "1390094001" }, { 920402, "T-Clean Two", "1390094002" }, { 920403, "", "1390094003" },
				{ 920404, "T-Clean One", "1390094001" }, { 920405, "T-Clean Known", "1390094009" } };
		for (Object[] r : rows) {
			jt.update("insert into cmt_client_temp (cid, cstate, ctempstate, cimptask, cimpbatch) values (?, '1', '1', '920401', '920401')", r[0]);
			// The whole row array fills the three placeholders in order: cid, name and telephone.
			jt.update("insert into cmt_client_expend_temp (cid, cname, telephone, cimpbatch) values (?, ?, ?, '920401')", r);
		}
		jt.update("update cmt_client_expend_temp set fax = '12345678', email = 'one@example.com' where cid = 920401");
		jt.update("update cmt_client_expend_temp set fax = 'none', email = 'two at example' where cid = 920402");
		// Seeds a client already on file whose phone equals that of temporary row 920405.
		jt.update("insert into cmt_client (cid, assign_agent) values (920409, 0)");
		jt.update("insert into cmt_client_expend (ceid, cid, cname, telephone) values (920409, 920409, 'T-Clean on file', '1390094009')");
	}

	@After
	public void cleanUp() {
		// Deletes the class members and classes first; the seventh step writes them for the stored
		// clients.
		jt.update("delete from cmt_client_class_list where client_id between 920400 and 920499");
		jt.update("delete from cmt_client_class where name like 'T-Clean%'");
		jt.update("delete from cmt_imp_repeatcid where cid between 920400 and 920499");
		jt.update("delete from cmt_imp_repeat where telephone like '139009400%'");
		jt.update("delete from cmt_client where cid between 920400 and 920499");
		jt.update("delete from cmt_client_expend where cid between 920400 and 920499");
		jt.update("delete from cmt_client_temp where cid between 920400 and 920499");
		jt.update("delete from cmt_client_expend_temp where cid between 920400 and 920499");
		jt.update("delete from cmt_imptask_stat where batchid = '920401'");
		jt.update("delete from cmt_batch where bid = 920401");
	}

	/**
	 * The params are name/value pairs in order, so their count must be even. The model is read
	 * from the returned ModelAndView, so each action used here must return one.
	 */
	private Map<String, Object> step(String action, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder b = at(post(BASE + action)).session(session);
		for (int i = 0; i < params.length; i += 2) {
			b = b.param(params[i], params[i + 1]);
		}
		ModelAndView mav = mvc.perform(b).andReturn().getModelAndView();
		return mav.getModel();
	}

	@Test
	public void aBatchIsFilteredComparedStoredAndClassed() throws Exception {
		step("toSecond.ehtm", "bid", "920401", "num", "5", "state", "1");
		// The name check drops the row with the empty name: 5 go in and 4 pass.
		assertEquals(4, step("second.ehtm", "bid", "920401", "num", "5", "cname", "1").get("succNum"));
		step("toThird.ehtm", "succNum", "4", "failNum", "1", "taskId_notNull", "920401");
		// Only 920401 has a valid fax and only 920401 a valid e-mail, so each of these checks
		// passes 1 of 4. Without a check flag, all 4 pass.
		assertEquals(1, step("third.ehtm", "bid", "920401", "num", "4", "fax", "1").get("succNum"));
		assertEquals(1, step("third.ehtm", "bid", "920401", "num", "4", "email", "1").get("succNum"));
		assertEquals(4, step("third.ehtm", "bid", "920401", "num", "4").get("succNum"));
		step("toFourth.ehtm", "succNum", "4", "failNum", "0", "taskId_notNull", "920401");
		assertEquals(4, step("fourth.ehtm", "bid", "920401", "num", "4").get("succNum"));
		// Without a flag all 4 pass; checking phones within the batch passes 2 of them.
		assertEquals(2, step("fourth.ehtm", "bid", "920401", "num", "4", "telephone", "1").get("succNum"));
		step("toFifth.ehtm", "succNum", "2", "failNum", "2", "taskId_notNull", "920401");
		// Comparing the remaining 2 with stored clients fails 1.
		assertEquals(1, step("fifth.ehtm", "bid", "920401", "num", "2", "telephone", "1").get("failNum"));
		// Storing leaves exactly one of the five temporary ids in cmt_client, 920402, and copies
		// its name to cmt_client_expend.
		step("sixth.ehtm", "taskId_notNull", "920401", "type", "1", "falg", "1");
		assertEquals(1, jt.queryForInt("select count(1) from cmt_client where cid between 920401 and 920405"));
		assertEquals("T-Clean Two", jt.queryForObject("select cname from cmt_client_expend where cid = 920402", String.class));

		// The seventh step sets the batch's than_flag to 2. It files client 920402 under a new
		// class named by tname, placed under a new top class named by cname whose pid is 'me'.
		step("seventh.ehtm", "bid", "920401", "type", "0", "falg", "1", "cname", "T-Clean Cleaned", "tname", "T-Clean Batch clients");
		assertEquals("2", jt.queryForObject("select than_flag from cmt_batch where bid = 920401", String.class));
		String top = jt.queryForObject("select id from cmt_client_class where name = 'T-Clean Cleaned' and pid = 'me'", String.class);
		String cls = jt.queryForObject("select id from cmt_client_class where name = 'T-Clean Batch clients'", String.class);
		assertEquals(top, jt.queryForObject("select pid from cmt_client_class where id = " + cls, String.class));
		assertEquals(920402, jt.queryForInt("select client_id from cmt_client_class_list where type_id = " + cls));
	}
}
