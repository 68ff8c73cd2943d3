/*
 * Tests client import from CSV and TXT uploads, checking the returned model and the import tables.
 * importCsv posts a GBK-encoded CSV with a batch name and a falg value. With falg "0" the tests
 * expect the rows to wait in the temp tables until saveGl; with "1" they expect the clients in the
 * client tables at once. Every batch and task is named "imp test ...", so removeTestBatches can
 * find them by name after each test and delete everything keyed to their bid before the batch and
 * task rows themselves.
 */
package com.tordazo.action.client.imp;

import static org.hamcrest.CoreMatchers.containsString;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.header;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.imp.ImpBatchBean;
import com.tordazo.bean.client.clean.CleanBean;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.web.servlet.ModelAndView;

public class ImpControllerTest extends WebTestBase {
	/** a header, three good rows, a blank line and a row whose phone is longer than its column allows */
	private static final String CSV = "姓名,手机,性别,邮箱,单位\n导入甲,19311110001,男,a@example.com,甲公司\n导入乙,19311110002,女,b@example.com,乙公司\n\n"
			+ "导入丙,193111100031234567890123,男,c@example.com,丙公司\n导入丁,19311110004,男,d@example.com,丁公司\n";

	@After
	public void removeTestBatches() {
		// The bids are gathered first because the dependent rows are found by bid, and the
		// cmt_batch rows that hold those bids are deleted last.
		List<String> bids = jt.queryForList("select bid from cmt_batch where bname like 'imp test%'", String.class);
		for (String bid : bids) {
			for (String t : new String[] { "cmt_client_expend", "cmt_client_fieldtemp" }) {
				// Detail rows go before cmt_client and cmt_client_temp, since these subqueries
				// reach the detail rows' cids through those two tables' cimpbatch.
				jt.update("delete from " + t + " where cid in (select cid from cmt_client where cimpbatch = ?)", bid);
				jt.update("delete from " + t + " where cid in (select cid from cmt_client_temp where cimpbatch = ?)", bid);
			}
			jt.update("delete from cmt_client_expend_temp where cimpbatch = ?", bid);
			jt.update("delete from cmt_client_temp where cimpbatch = ?", bid);
			jt.update("delete from cmt_client where cimpbatch = ?", bid);
			jt.update("delete from cmt_imp_cid where cimpbatch = ?", bid);
			jt.update("delete from cmt_imp_temp where cimpbatch = ?", bid);
			jt.update("delete from cmt_imptask_stat where batchid = ?", bid);
			// Log rows are matched by the bid placed after a full-width colon and before "]" in
			// their content; bid 42, for example, matches "%：42]%".
			jt.update("delete from z_log where content like ?", "%：" + bid + "]%");
		}
		jt.update("delete from cmt_batch where bname like 'imp test%'");
		jt.update("delete from cmt_imptask where tname like 'imp test%'");
	}

	private ModelAndView importCsv(MockHttpSession session, String name, String falg, String text) throws Exception {
		// The file part must be named bfile. CSV text is sent as GBK bytes, while the TXT tests
		// send UTF-8.
		MockMultipartFile file = new MockMultipartFile("bfile", "clients.csv", "text/csv", text.getBytes("GBK"));
		// tid 0 means no task. startRowId 2 goes with a file whose first line is the header, while
		// the TXT tests, whose files have none, use 1.
		return mvc.perform(at(fileUpload(CTX + "/module/client/imp/executeBatchCSV.ehtm").file(file)).session(session).param("bname", name)
				.param("tid", "0").param("btype", "1").param("startRowId", "2").param("falg", falg)).andReturn().getModelAndView();
	}

	/** Filtered CSV import: bad and blank rows counted, rows kept aside, then imported; the same file again is all duplicates. */
	@Test
	public void csvImportFiltersDuplicatesThenImports() throws Exception {
		MockHttpSession session = signIn();
		ModelAndView mv = importCsv(session, "imp test A", "0", CSV);
		assertEquals("/module/client/imp/executeSuc", mv.getViewName());
		Map<String, Object> m = mv.getModel();
		String bid = String.valueOf(m.get("bid"));
		// Of the five lines after the header, one is blank and one has the over-long phone, which
		// leaves three good rows. Those three sit in cmt_client_expend_temp, and none are in
		// cmt_client yet.
		assertEquals(1, m.get("failureRowCount"));
		assertEquals(1, m.get("blanklineRowCount"));
		assertEquals(0, m.get("glcount"));
		assertEquals(3, jt.queryForInt("select count(1) from cmt_client_expend_temp where cimpbatch = ?", bid));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client where cimpbatch = ?", bid));

		// Saving the kept rows with failcount 0 is expected to put all three into cmt_client and
		// to record 3 as the batch's sucglsum.
		mvc.perform(at(get(CTX + "/module/client/imp/saveGl.ehtm")).session(session).param("bid", bid).param("failcount", "0"));
		assertEquals(3, jt.queryForInt("select count(1) from cmt_client where cimpbatch = ?", bid));
		assertEquals("导入乙", jt.queryForObject("select cname from cmt_client_expend where cimpbatch = ? and telephone = '19311110002'",
				String.class, bid));
		assertEquals(3, jt.queryForInt("select sucglsum from cmt_batch where bid = ?", bid));

		// Importing the same file again yields glcount 3 and succount 0, and the three rows are
		// listed in cmt_imp_cid under the new bid.
		m = importCsv(session, "imp test B", "0", CSV).getModel();
		assertEquals(3, m.get("glcount"));
		assertEquals(0, m.get("succount"));
		assertEquals(3, jt.queryForInt("select count(1) from cmt_imp_cid where cimpbatch = ?", String.valueOf(m.get("bid"))));
	}

	/** A later filtered import does not make an earlier batch's duplicates count as new when that batch is saved. */
	@Test
	public void savingABatchAfterAnotherImportStillLeavesItsDuplicates() throws Exception {
		MockHttpSession session = signIn();
		// Batch A, imported directly, creates the clients. Filtered batch B then finds all three
		// of its rows already present. Batch C, a one-row filtered import, runs before B is saved,
		// and saving B with failcount 3 must still add no client details under B's bid.
		importCsv(session, "imp test A", "1", CSV);
		String bid = String.valueOf(importCsv(session, "imp test B", "0", CSV).getModel().get("bid"));
		importCsv(session, "imp test C", "0", "姓名,手机\n导入壬,19311110009\n");
		mvc.perform(at(get(CTX + "/module/client/imp/saveGl.ehtm")).session(session).param("bid", bid).param("failcount", "3"));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client_expend where cimpbatch = ?", bid));
	}

	/** A CSV batch is counted for cleaning: its import counts show in the statistics, a resumed step starts from the last step's count. */
	@Test
	public void aCsvBatchIsCountedForCleaning() throws Exception {
		MockHttpSession session = signIn();
		String bid = String.valueOf(importCsv(session, "imp test clean", "0", CSV).getModel().get("bid"));
		String clean = CTX + "/module/client/clean/";
		// The first cleaning step checks three rows by telephone, and the count of rows that
		// passed is carried into toThird with failNum 0.
		ModelAndView mv = mvc.perform(at(post(clean + "second.ehtm")).session(session).param("bid", bid).param("num", "3")
				.param("telephone", "1")).andReturn().getModelAndView();
		mvc.perform(at(post(clean + "toThird.ehtm")).session(session).param("succNum", String.valueOf(mv.getModel().get("succNum")))
				.param("failNum", "0").param("taskId_notNull", bid));
		// Resuming the step with state 2 must start from the last step's count, so num comes back
		// as "3".
		CleanBean resumed = (CleanBean) mvc.perform(at(post(clean + "toSecond.ehtm")).session(session).param("bid", bid).param("num", "3")
				.param("state", "2")).andReturn().getModelAndView().getModel().get("formBean");
		assertEquals("3", resumed.getNum());
		// The statistics page is expected to show three imported rows and three that passed the
		// not-null step.
		CleanBean counts = (CleanBean) mvc.perform(at(get(clean + "tongji.ehtm")).session(session).param("bid", bid)).andReturn()
				.getModelAndView().getModel().get("formBean");
		assertEquals("3", counts.getImpsucc());
		assertEquals("3", counts.getNotnullsuc());
	}

	/**
	 * TXT import into a task goes straight into the client tables, the client details included, also after a CSV import
	 * numbered clients past the client sequence.
	 */
	@Test
	public void txtImportIntoATask() throws Exception {
		MockHttpSession session = signIn();
		String before = String.valueOf(importCsv(session, "imp test before", "1", CSV).getModel().get("bid"));
		// This points the client sequence just behind the CSV batch's lowest cid; for example,
		// clients 1001 to 1003 give seq_value 1000, so the sequence alone would hand out numbers
		// already taken. If no sequence row exists, the update changes nothing and the row is
		// inserted instead.
		int behind = jt.queryForInt("select min(cid) - 1 from cmt_client where cimpbatch = ?", before);
		if (jt.update("update sys_sequence set seq_value = ? where seq_name = 'cmt_client'", behind) == 0) {
			jt.update("insert into sys_sequence (seq_name, seq_value) values ('cmt_client', ?)", behind);
		}
		// Creates the task, and its tid is read back by its unique test name.
		mvc.perform(at(post(CTX + "/module/client/imp/save.ehtm")).session(session).param("tname", "imp test task").param("exportNum", "5000"));
		String tid = jt.queryForObject("select tid from cmt_imptask where tname = 'imp test task'", String.class);
		// Three TXT rows: a plain one, one whose quoted name contains a comma, and one with an
		// over-long phone.
		String txt = "导入戊,19311110005,女,e@example.com,戊公司\n\"导入, 己\",19311110006,男,f@example.com,己公司\n导入庚,193111100071234567890123,男,g@example.com,庚公司\n";
		MockMultipartFile file = new MockMultipartFile("bfile", "clients.txt", "text/plain", txt.getBytes("UTF-8"));
		Map<String, Object> m = mvc.perform(at(fileUpload(CTX + "/module/client/imp/executeBatchTxt.ehtm").file(file)).session(session)
				.param("bname", "imp test T").param("tid", tid).param("btype", "2").param("startRowId", "1")).andReturn().getModelAndView().getModel();
		String bid = String.valueOf(m.get("bid"));
		// One row fails. The two good rows go straight into cmt_client with cstate 4, the quoted
		// name keeps its comma, and the task's batchtotal becomes 1.
		assertEquals(1, m.get("failureRowCount"));
		assertEquals(1, jt.queryForInt("select bfiletotal from cmt_batch where bid = ?", bid));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_client where cimpbatch = ? and cstate = '4'", bid));
		assertEquals("导入, 己", jt.queryForObject("select cname from cmt_client_expend where cimpbatch = ? and telephone = '19311110006'",
				String.class, bid));
		assertEquals(1, jt.queryForInt("select batchtotal from cmt_imptask where tid = ?", tid));

		// the CSV form opened from the task imports into it
		ImpBatchBean form = (ImpBatchBean) mvc.perform(at(get(CTX + "/module/client/imp/executeGotoCSV.ehtm")).session(session).param("id", tid))
				.andReturn().getModelAndView().getModel().get("formBean");
		assertEquals(tid, form.getTid());
	}

	/** The import template is written beside the webapp folder and downloaded from there. */
	@Test
	public void templateWrittenBesideTheWebapp() throws Exception {
		MockHttpSession session = signIn();
		// The template is expected in the parent folder of the servlet context's real path.
		// Deleting it first means exists() can only pass if this request wrote it.
		File template = new File(new File(wac.getServletContext().getRealPath("")).getParentFile(), "导入模板.csv");
		template.delete();
		mvc.perform(at(get(CTX + "/module/client/imp/showStencil.ehtm")).session(session).param("type", "1"));
		assertTrue(template.exists());
		// The download is expected to be sent as an attachment.
		mvc.perform(at(get(CTX + "/module/client/imp/downFiles.ehtm")).session(session))
				.andExpect(header().string("Content-Disposition", containsString("attachment")));
	}

	/** A refused over-sized file must not make the next import fail too; a .war upload is refused. */
	@Test
	public void refusalsDoNotCarryOver() throws Exception {
		MockHttpSession session = signIn();
		// Builds 5001 data rows, each with a distinct phone made of 1932 and the zero-padded
		// index; row 7, for example, gets 19320000007. The import must be refused with muchSum
		// echoing 5001.
		StringBuilder big = new StringBuilder("姓名,手机\n");
		for (int i = 0; i < 5001; i++) {
			big.append("大批").append(i).append(",1932").append(String.format("%07d", i)).append('\n');
		}
		ModelAndView mv = importCsv(session, "imp test big", "1", big.toString());
		assertEquals("/module/client/imp/executeFail", mv.getViewName());
		assertEquals("5001", mv.getModel().get("muchSum"));

		// The next normal import in the same session must succeed and store its three good rows.
		mv = importCsv(session, "imp test C", "1", CSV);
		assertEquals("/module/client/imp/executeSuc", mv.getViewName());
		assertEquals(3, jt.queryForInt("select count(1) from cmt_client_expend where cimpbatch = ?", String.valueOf(mv.getModel().get("bid"))));

		// A one-byte file named .war, posted without btype, must also lead to the fail view.
		MockMultipartFile war = new MockMultipartFile("bfile", "app.war", "application/octet-stream", new byte[] { 1 });
		mv = mvc.perform(at(fileUpload(CTX + "/module/client/imp/executeBatchCSV.ehtm").file(war)).session(session).param("bname", "imp test W")
				.param("tid", "0").param("startRowId", "2").param("falg", "1")).andReturn().getModelAndView();
		assertEquals("/module/client/imp/executeFail", mv.getViewName());
	}

	/** A TXT file whose name has no extension imports all the same; one named as a server page is refused. */
	@Test
	public void txtImportOfAFileNamedWithoutExtension() throws Exception {
		MockHttpSession session = signIn();
		// One TXT row is posted first under a name with no extension, which must import one
		// client, and then under a .jsp name, which must be refused.
		byte[] txt = "导入辛,19311110008,女,h@example.com,辛公司\n".getBytes("UTF-8");
		ModelAndView mv = mvc.perform(at(fileUpload(CTX + "/module/client/imp/executeBatchTxt.ehtm").file(new MockMultipartFile("bfile", "clients",
				"text/plain", txt))).session(session).param("bname", "imp test N").param("tid", "0").param("startRowId", "1")).andReturn().getModelAndView();
		assertEquals(1, jt.queryForInt("select count(1) from cmt_client where cimpbatch = ?", String.valueOf(mv.getModel().get("bid"))));
		mv = mvc.perform(at(fileUpload(CTX + "/module/client/imp/executeBatchTxt.ehtm").file(new MockMultipartFile("bfile", "clients.jsp",
				"text/plain", txt))).session(session).param("bname", "imp test J").param("tid", "0").param("startRowId", "1")).andReturn().getModelAndView();
		assertEquals("/module/client/imp/executeFail", mv.getViewName());
	}
}
