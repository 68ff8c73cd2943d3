/*
 * Runs UtilsDaoImpl against the database, covering paging by a bind column in both directions,
 * inserting through the table's sequence and updating by key, and sequence seeding and code lists.
 * Each test first deletes rows left by an earlier run, picked out by its own prefix, name or code.
 */
package com.tordazo.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.tordazo.WebTestBase;
import com.tordazo.bean.PageBean;
import com.tordazo.bean.helpdoc.HelpDocBean;
import com.tordazo.bean.logo.LogoBean;

import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.mock.web.MockHttpServletRequest;

public class UtilsDaoImplTest extends WebTestBase {
	@Autowired
	private IUtilsDao udao;

	@Test
	public void pagesFollowTheTableParametersAndOrderByTheBindColumn() throws Exception {
		jt.update("delete from tot_help where app_id like 'P-%'");
		for (int i = 1; i <= 7; i++) {
			jt.update("insert into tot_help (app_id, listorder, help_title) values (?, ?, ?)", "P-" + i, i, "page " + i);
		}
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.setParameter("ec_i", "ec");
		// Three rows per page, asking for page 3: seven rows give offset (3-1)*3 = 6, so only P-7
		// remains and the page count is 3.
		request.setParameter("ec_crd", "3");
		request.setParameter("ec_p", "3");
		PageBean page = new PageBean();
		page.setRequest(request);
		List<HelpDocBean> last = udao.addListToPage(page, "select * from tot_help where app_id like 'P-%'", HelpDocBean.class, "listorder", false);
		assertEquals(1, last.size());
		assertEquals("P-7", last.get(0).getApp_id());
		assertEquals(3, page.getPageCount());
		assertEquals(7, request.getAttribute("totalRows"));

		request.setParameter("ec_p", "1");
		// With isMaxPage the order becomes listorder desc, so page 1 starts at the highest
		// listorder, P-7, and holds a full three rows.
		List<HelpDocBean> newest = udao.addListToPage(page, "select * from tot_help where app_id like 'P-%'", HelpDocBean.class, "listorder", true);
		assertEquals("P-7", newest.get(0).getApp_id());
		assertEquals(3, newest.size());
	}

	@Test
	public void saveInsertsWithTheNextKeyAndUpdatesWhenTheKeyIsSet() {
		jt.update("delete from pjt_logo where name like 'Save test%'");
		LogoBean bean = new LogoBean();
		bean.setName("Save test");
		bean.setType("2");
		int id = udao.save("pjt_logo", bean, "id");
		// With no id the key comes from getNextValueByName, so the pjt_logo sequence row holds the
		// same value, and save writes it back into the bean as a string.
		assertEquals(id, jt.queryForInt("select seq_value from sys_sequence where seq_name = 'pjt_logo'"));
		assertEquals(String.valueOf(id), bean.getId());

		LogoBean change = new LogoBean();
		change.setId(String.valueOf(id));
		change.setName("Save test 2");
		assertEquals(id, udao.save("pjt_logo", change, "id"));
		LogoBean saved = (LogoBean) udao.getBeanInfoByID(LogoBean.class, "pjt_logo", "id", id);
		assertEquals("Save test 2", saved.getName());
		// Type stays 2 because the update bean leaves it null, and null properties are left out of
		// the update.
		assertEquals("2", saved.getType());
		assertEquals(1, udao.delByID("pjt_logo", "id", id));
		assertNull(udao.getBeanBySql("select * from pjt_logo where id = " + id, LogoBean.class));
	}

	@Test
	public void sequencesStartAfterTheTablesLargestKeyAndCodesListTheirChildren() {
		// Removing the sequence row makes the next call seed it from the table as max(dept_id) +
		// 1, and the following call adds one. The name is lowercased, so both spellings share the
		// row; an empty table gives 0 here and a seed of 1.
		jt.update("delete from sys_sequence where seq_name = 'pmt_dept'");
		int max = jt.queryForInt("select max(dept_id) from pmt_dept");
		assertEquals(max + 1, udao.getNextValueByName("PMT_DEPT"));
		assertEquals(max + 2, udao.getNextValueByName("pmt_dept"));

		jt.update("delete from tot_e_code where p_id = 900301");
		jt.update("insert into tot_e_code (p_id, name, value) values (900301, '男', '1'), (900301, '女', '2')");
		TreeMap<String, String> plain = udao.getTypeByECode("900301", true);
		assertEquals(2, plain.size());
		assertEquals("女", plain.get("2"));
		TreeMap<String, String> withChoice = udao.getTypeByECode("900301", false);
		// Without noChooseOne the map also holds the empty key, which a TreeMap sorts before 1 and
		// 2.
		assertEquals(3, withChoice.size());
		assertEquals("", withChoice.firstKey());
		assertEquals("MYSQL", udao.getDBTYPE());
	}
}
