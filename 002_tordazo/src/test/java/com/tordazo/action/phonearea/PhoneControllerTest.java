/*
 * Checks the phone area pages. One test adds, updates, searches and removes phonearea rows for
 * numbers starting 19300 through the controller, clearing those rows itself before and after. The
 * other two tests build batch 930001 with two clients through batchOfTwo, run the phonearea1 batch
 * check and read back the area and type it wrote on each client. removeTheBatch deletes the batch
 * fixture after every test.
 */
package com.tordazo.action.phonearea;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.phonearea.PhoneAreaBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class PhoneControllerTest extends WebTestBase {

	@Test
	public void addUpdateSearchAndRemovePhoneAreas() throws Exception {
		MockHttpSession session = signIn();
		// Removes leftovers from an aborted run, so the search further down finds only this test's
		// rows.
		jt.update("delete from phonearea where num like '19300%'");
		// The save redirects to the list.
		mvc.perform(at(post(CTX + "/module/phonearea/save.ehtm")).session(session).param("num", "1930001").param("area", "测试甲").param("t", "移动"))
				.andExpect(redirectedUrl(CTX + "/module/phonearea/list.ehtm"));
		mvc.perform(at(post(CTX + "/module/phonearea/save.ehtm")).session(session).param("num", "1930002").param("area", "测试乙").param("t", "联通"));
		// The id generated on save is read back for the update, the search check and the removal.
		String id = jt.queryForObject("select id from phonearea where num = '1930001'", String.class);
		mvc.perform(at(post(CTX + "/module/phonearea/updatek.ehtm")).session(session).param("id", id).param("num", "1930001").param("area", "测试丙")
				.param("t", "移动")).andExpect(redirectedUrl(CTX + "/module/phonearea/list.ehtm"));
		// Searches by the prefix 19300 and the updated area; only the updated row may match, so
		// exactly one result with that id is expected.
		List<PhoneAreaBean> found = (List<PhoneAreaBean>) mvc.perform(at(get(CTX + "/module/phonearea/list.ehtm")).session(session)
				.param("num", "19300").param("area", "测试丙")).andReturn().getModelAndView().getModel().get("itemlist");
		assertEquals(1, found.size());
		assertEquals(id, found.get(0).getId());
		mvc.perform(at(get(CTX + "/module/phonearea/remove.ehtm")).session(session).param("id", id));
		assertEquals(0, jt.queryForInt("select count(1) from phonearea where num = '1930001'"));
		jt.update("delete from phonearea where num like '19300%'");
	}

	/** The batch check writes each client's area and type, found by the first seven digits of the phone. */
	@Test
	public void batchCheckFillsTheAreaOfTheBatchsClients() throws Exception {
		MockHttpSession session = signIn();
		// The first phone begins with 1930003, which matches the fixture row; the second begins
		// with 1990000, which has no phonearea row.
		batchOfTwo("19300031234", "19900001234");
		mvc.perform(at(get(CTX + "/module/phonearea/phonearea1.ehtm")).session(session).param("bid", "930001").param("type", "0"))
				.andExpect(redirectedUrl(CTX + "/module/phonearea/batchStatistics.ehtm"));
		// The first client gets the area and type of the matching phonearea row.
		assertEquals("测试丁", jt.queryForObject("select phonearea from cmt_client_expend where cid = 930001", String.class));
		assertEquals("电信", jt.queryForObject("select phonet from cmt_client_expend where cid = 930001", String.class));
		// The client whose number has no match keeps a null area.
		assertEquals(null, jt.queryForObject("select phonearea from cmt_client_expend where cid = 930002", String.class));
		// After the check the batch's pastatus is '0'.
		assertEquals("0", jt.queryForObject("select pastatus from cmt_batch where bid = 930001", String.class));
	}

	/** A short telephone in the batch is passed over; the clients after it still get their area. */
	@Test
	public void aShortTelephoneDoesNotStopTheBatchCheck() throws Exception {
		MockHttpSession session = signIn();
		// The first telephone has only three digits, fewer than the seven used for the lookup; the
		// second client must still receive its area.
		batchOfTwo("110", "19300031234");
		mvc.perform(at(get(CTX + "/module/phonearea/phonearea1.ehtm")).session(session).param("bid", "930001").param("type", "0"));
		assertEquals("测试丁", jt.queryForObject("select phonearea from cmt_client_expend where cid = 930002", String.class));
	}

	/** Batch 930001 with clients 930001 and 930002 of the given telephones; the numbers starting 1930003 are 测试丁, 电信. */
	private void batchOfTwo(String telephoneA, String telephoneB) {
		// Fixed id 930001, so removeTheBatch can delete the row by id.
		jt.update("insert into phonearea (id, num, area, t) values (930001, '1930003', '测试丁', '电信')");
		jt.update("insert into cmt_batch (bid, bname) values (930001, 'phone test')");
		// cimpbatch ties both clients to batch 930001.
		jt.update("insert into cmt_client (cid, cimpbatch) values (930001, '930001'), (930002, '930001')");
		// The two telephones are bound as parameters in the order given.
		jt.update("insert into cmt_client_expend (cid, cname, telephone) values (930001, 'A', ?), (930002, 'B', ?)", telephoneA, telephoneB);
	}

	@After
	public void removeTheBatch() {
		// Deletes the client extension before the client, and the clients before their batch.
		jt.update("delete from cmt_client_expend where cid in (930001, 930002)");
		jt.update("delete from cmt_client where cid in (930001, 930002)");
		jt.update("delete from cmt_batch where bid = 930001");
		jt.update("delete from phonearea where id = 930001");
	}
}
