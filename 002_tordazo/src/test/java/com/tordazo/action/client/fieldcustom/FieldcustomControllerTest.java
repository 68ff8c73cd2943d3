/*
 * Tests the field customisation controller against the database, never through its replies alone.
 * Before each test the three settings tables are read whole into kept, and after it they are
 * emptied and refilled from that copy, so a test may rewrite the form layout freely. The main test
 * depends on its steps running in order: it saves three form fields, moves one, picks pop-up and
 * order-window slots, marks export fields, and then reads the export page's list back. Every step
 * is checked by querying the tables through jt.
 */
package com.tordazo.action.client.fieldcustom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.CmtClientCustomBean;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** The client form's fields, the pop-up and order fields and the export fields. */
public class FieldcustomControllerTest extends WebTestBase {
	/**
	 * Tables that are copied before and restored after each test; position i here matches position
	 * i in kept.
	 */
	private static final String[] TABLES = { "cmt_client_custom", "prt_order_custom", "cmt_custom_exp" };
	private MockHttpSession session;
	/**
	 * One list of rows per table, filled in keepTheSettings. It is a raw array because Java cannot
	 * create an array of a parameterised type.
	 */
	private List<Map<String, Object>>[] kept = new List[TABLES.length];

	@Before
	public void keepTheSettings() throws Exception {
		grantLicence();
		session = signIn();
		for (int i = 0; i < TABLES.length; i++) {
			// The whole table is read after signing in, and these rows are what putTheSettingsBack
			// writes back, whatever the test changed.
			kept[i] = jt.queryForList("select * from " + TABLES[i]);
		}
	}

	@After
	public void putTheSettingsBack() {
		for (int i = 0; i < TABLES.length; i++) {
			// Emptying the table before reinserting drops rows the test added and brings back rows
			// it changed or deleted.
			jt.update("delete from " + TABLES[i]);
			for (Map<String, Object> row : kept[i]) {
				// The column list and one "?" per column come from the row's keys, and the values
				// come from the same map, so both follow its iteration order; for example, a row
				// {id=5, field_name=cid} becomes "insert into t (id,field_name) values (?,?)" with
				// 5 and cid.
				StringBuilder names = new StringBuilder(), marks = new StringBuilder();
				for (String name : row.keySet()) {
					names.append(names.length() > 0 ? "," : "").append(name);
					marks.append(marks.length() > 0 ? ",?" : "?");
				}
				jt.update("insert into " + TABLES[i] + " (" + names + ") values (" + marks + ")", row.values().toArray());
			}
		}
	}

	/**
	 * Appends one field's parameters to a save request. Calling it again on the same builder
	 * repeats every parameter name, so the controller gets parallel values, one per field.
	 * be_cname and now_cname both carry name, and every other value is the same fixed value for
	 * each field.
	 */
	private MockHttpServletRequestBuilder field(MockHttpServletRequestBuilder b, String table, String field, String name) {
		return b.param("id", "").param("table_name", table).param("field_name", field).param("be_cname", name).param("now_cname", name)
				.param("td_length", "20").param("show_type", "0").param("choice_type", "").param("tr_num", "").param("td_num", "")
				.param("td_total", "1").param("must_select", "1").param("is_readonly", "0").param("dbtype", "varchar").param("choice_name", "")
				.param("db_length", "50").param("tpindex", "0");
	}

	@Test
	public void theFormFieldsAreReplacedLaidOutAndPicked() throws Exception {
		// The three field calls build a single request that carries three values for each
		// parameter.
		MockHttpServletRequestBuilder save = at(post(CTX + "/module/client/fieldcustom/saveCustom.ehtm")).session(session);
		save = field(save, "cmt_client_expend", "cid", "T-Field number");
		save = field(save, "cmt_client_expend", "cname", "T-Field name");
		save = field(save, "cmt_client_fieldtemp", "temp", "T-Field hobby");
		mvc.perform(save);
		// Because of the ordering, index 1 is the second cell of the first row and index 2 is the
		// first cell of the second row. The test expects cname at row 1, cell 2, and the posted
		// field "temp" stored as temp01 on row 2.
		List<Map<String, Object>> rows = jt.queryForList("select field_name, tr_num, td_num from cmt_client_custom order by tr_num, td_num");
		assertEquals(3, rows.size());
		assertEquals("cname", rows.get(1).get("field_name"));
		assertEquals("1", rows.get(1).get("tr_num"));
		assertEquals("2", rows.get(1).get("td_num"));
		assertEquals("temp01", rows.get(2).get("field_name"));
		assertEquals("2", rows.get(2).get("tr_num"));

		// This save posts isshow=1 and a single field with id 0. It is expected to move temp01 to
		// cell 3 while the row count stays 3, so it updates that field in place instead of
		// replacing the form.
		mvc.perform(at(post(CTX + "/module/client/fieldcustom/saveCustom.ehtm")).session(session).param("isshow", "1")
				.param("id", "0").param("field_name", "temp01").param("tr_num", "1").param("td_num", "3").param("td_total", "2"));
		assertEquals("3", jt.queryForObject("select td_num from cmt_client_custom where field_name = 'temp01'", String.class));
		assertEquals(3, jt.queryForInt("select count(1) from cmt_client_custom"));

		// Each tpindexN names the field for slot N. temp01 gets 1, and cname, which is not posted,
		// keeps 0.
		mvc.perform(at(post(CTX + "/module/client/fieldcustom/saveTpIndex.ehtm")).session(session).param("tpindex1", "temp01")
				.param("tpindex2", "cid"));
		assertEquals("1", jt.queryForObject("select tpindex from cmt_client_custom where field_name = 'temp01'", String.class));
		assertEquals("0", jt.queryForObject("select tpindex from cmt_client_custom where field_name = 'cname'", String.class));

		// Order-window choices go to prt_order_custom, keyed by their slot number, here 4.
		mvc.perform(at(post(CTX + "/module/client/fieldcustom/saveOrderCustom.ehtm")).session(session).param("tpindex4", "temp01")
				.param("tpname4", "T-Field hobby"));
		assertEquals("temp01", jt.queryForObject("select field_name from prt_order_custom where tpindex = '4'", String.class));

		// Export fields are posted as one comma list. The JSON reply must carry flag true, and
		// exactly two rows must be marked if_exp 1.
		String reply = mvc.perform(at(post(CTX + "/module/client/fieldcustom/savecustomExp.ehtm")).session(session)
				.param("fieldArray", "cname,temp01")).andReturn().getResponse().getContentAsString();
		assertTrue(reply, reply.contains("\"flag\":true"));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_custom_exp where if_exp = '1'"));
		List<CmtClientCustomBean> shown = (List<CmtClientCustomBean>) mvc.perform(at(get(CTX + "/module/client/fieldcustom/customExp.ehtm"))
				.session(session)).andReturn().getRequest().getAttribute("itemlist");
		// Names of ticked fields are joined, each followed by a space, so the assertion also
		// checks the list's order: "cname temp01 ".
		StringBuilder ticked = new StringBuilder();
		for (CmtClientCustomBean f : shown) {
			ticked.append("1".equals(f.getIf_exp()) ? f.getField_name() + " " : "");
		}
		assertEquals("cname temp01 ", ticked.toString());
	}

	/** A save that posts no field rows keeps the form as it was. */
	@Test
	public void aSaveWithNoFieldsKeepsTheForm() throws Exception {
		// A post with no parameters at all must leave the row count unchanged.
		int before = jt.queryForInt("select count(1) from cmt_client_custom");
		mvc.perform(at(post(CTX + "/module/client/fieldcustom/saveCustom.ehtm")).session(session));
		assertEquals(before, jt.queryForInt("select count(1) from cmt_client_custom"));
	}
}
