/*
 * Exercises the knowledge-base module: sorts in knt_quetree, items in knt_zhinnan tied to a sort
 * by treeid, and the insert and update logs that reference those items. Each test creates its
 * sorts with ids in 980000–984999 and posts items through the multipart saveQue form. It then
 * lists, searches, examines, shows and deletes them through the endpoints, and checks rows by SQL.
 * cleanUp runs after each test and deletes children before parents: the two logs, then the items,
 * then the sorts.
 */
package com.tordazo.action.kntdatabase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.kntdatabase.KntQueBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class KntDatabaseControllerTest extends WebTestBase {

	@After
	public void cleanUp() {
		// The logs find their items through treeid, so they are deleted while those items still
		// exist.
		jt.update("delete from knt_insertlog where kntid in (select id from knt_zhinnan where treeid between 980000 and 984999)");
		jt.update("delete from knt_updatelog where kntid in (select id from knt_zhinnan where treeid between 980000 and 984999)");
		jt.update("delete from knt_zhinnan where treeid between 980000 and 984999");
		jt.update("delete from knt_quetree where id between 980000 and 984999 or pid between 980000 and 984999");
	}

	/**
	 * No keywords gives a plain listing, one keyword sets quetype=1, and a second value goes to
	 * is_py; knt_tag=1 is sent on every call, and the list is read from the itemlist request
	 * attribute.
	 */
	private List<KntQueBean> list(MockHttpSession session, String id, String... keywords) throws Exception {
		return (List<KntQueBean>) mvc.perform(at(get(CTX + "/module/kntdatabase/listQue.ehtm")).session(session).param("id", id)
				.param("knt_tag", "1").param("quetype", keywords.length > 0 ? "1" : "").param("keywords", keywords.length > 0 ? keywords[0] : "").param("is_py", keywords.length > 1 ? keywords[1] : ""))
				.andReturn().getRequest().getAttribute("itemlist");
	}

	/**
	 * Follows a sort and its items from creation to deletion, including the rule that a sort with
	 * items beneath it is kept.
	 */
	@Test
	public void sortsKnowledgeSearchExamineAndDelete() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into knt_quetree (id, pid, name, knt_grada) values (980001, 0, '售后T', 0)");
		mvc.perform(at(post(CTX + "/module/kntdatabase/saveSort.ehtm")).session(session).param("pid", "980001").param("name", "退换货T")
				.param("knt_grada", "1"));
		// The save endpoint chooses the new id, so the test reads it back and moves it to 980002;
		// exactly one child of 980001 must exist for this query.
		int sort = jt.queryForInt("select id from knt_quetree where pid = 980001");
		jt.update("update knt_quetree set id = 980002 where id = ?", sort);
		mvc.perform(at(post(CTX + "/module/kntdatabase/saveSort.ehtm")).session(session).param("id", "980002").param("pid", "980001")
				.param("fatherid", "980001").param("name", "退货T").param("knt_grada", "1"));
		assertEquals("退货T", jt.queryForObject("select name from knt_quetree where id = 980002", String.class));

		// the form always sends its (here empty) attachment field
		MockMultipartFile noFile = new MockMultipartFile("namefile", "", "application/octet-stream", new byte[0]);
		// Two items go under sort 980002, and each sends the same prefixed text as content and as
		// textcontent.
		for (String[] k : new String[][] { { "如何退货", "退货,快递" }, { "发票补开", "发票" } }) {
			mvc.perform(at(fileUpload(CTX + "/module/kntdatabase/saveQue.ehtm").file(noFile)).session(session).param("toPid", "980002").param("treeid", "980002")
					.param("name", k[0]).param("keywords", k[1]).param("content", "内容" + k[0]).param("textcontent", "内容" + k[0])
					.param("knt_tag", "1"));
		}
		// name_py holds the toneless pinyin of the title, with no separators.
		assertEquals("ruhetuihuo", jt.queryForObject("select name_py from knt_zhinnan where name = '如何退货'", String.class));
		// Listing parent 980001 includes the items of its child, two in all.
		assertEquals(2, list(session, "980001").size());
		assertEquals(1, list(session, "980002", "退货").size());
		// a pinyin search compares the spelling of the words with the records' spellings
		assertEquals(1, list(session, "980002", "fapiao", "1").size());
		assertEquals(1, list(session, "980002", "发票", "1").size());
		// Saving writes one knt_insertlog row for the item, found here by its name.
		assertEquals(1, jt.queryForInt("select count(1) from knt_insertlog where kntname = '如何退货'"));

		String id = jt.queryForObject("select id from knt_zhinnan where name = '如何退货'", String.class);
		// examine sets examine_type to 1, read back as a string.
		mvc.perform(at(get(CTX + "/module/kntdatabase/examineque.ehtm")).session(session).param("id", id).param("treeid", "980002"));
		assertEquals("1", jt.queryForObject("select examine_type from knt_zhinnan where id = " + id, String.class));
		// After primeAdd with primeadd 0, rightQue lists this item first in itemlistbeans.
		mvc.perform(at(get(CTX + "/module/kntdatabase/primeAdd.ehtm")).session(session).param("id", id).param("treeid", "980002").param("primeadd", "0"));
		List<KntQueBean> newest = (List<KntQueBean>) mvc.perform(at(get(CTX + "/module/kntdatabase/rightQue.ehtm")).session(session))
				.andReturn().getRequest().getAttribute("itemlistbeans");
		assertEquals("如何退货", newest.get(0).getName());
		// details puts the item in the model as a KntQueBean under datasForm, carrying its stored
		// content.
		KntQueBean shown = (KntQueBean) mvc.perform(at(get(CTX + "/module/kntdatabase/details.ehtm")).session(session).param("id", id)
				.param("treeid", "980002")).andReturn().getModelAndView().getModel().get("datasForm");
		assertEquals("内容如何退货", shown.getContent());

		// a sort that still holds knowledge is not deleted
		String view = mvc.perform(at(get(CTX + "/module/kntdatabase/deleteSort.ehtm")).session(session).param("id", "980001")).andReturn()
				.getResponse().getRedirectedUrl();
		// The redirect URL carries delt=1 because sort 980001 still has items under its child.
		assertTrue(view.contains("delt=1"));
		// One item is deleted on its own, then batchDel by pid clears the rest under 980001. Sort
		// 980002 is then empty, and deleteSort removes it.
		mvc.perform(at(get(CTX + "/module/kntdatabase/delque.ehtm")).session(session).param("id", id).param("treeid", "980002"));
		mvc.perform(at(get(CTX + "/module/kntdatabase/batchDel.ehtm")).session(session).param("pid", "980001"));
		assertEquals(0, jt.queryForInt("select count(1) from knt_zhinnan where treeid = 980002"));
		mvc.perform(at(get(CTX + "/module/kntdatabase/deleteSort.ehtm")).session(session).param("id", "980002"));
		assertEquals(0, jt.queryForInt("select count(1) from knt_quetree where id = 980002"));
	}

	/**
	 * With thesearch 1, searchTab 3 and is_py 1, a pinyin fragment is matched against the text of
	 * the items, and only the first item's text holds it.
	 */
	@Test
	public void aQuestionIsFoundByThePinyinOfItsText() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into knt_quetree (id, pid, name, knt_grada) values (980003, 0, '保修T', 0)");
		// No keywords are sent; only content and textcontent carry text.
		for (String[] q : new String[][] { { "保修", "整机保修一年" }, { "换货", "七天无理由换货" } }) {
			mvc.perform(at(fileUpload(CTX + "/module/kntdatabase/saveQue.ehtm").file(new MockMultipartFile("namefile", "", "application/octet-stream", new byte[0])))
					.session(session).param("toPid", "980003").param("treeid", "980003").param("name", q[0]).param("content", q[1])
					.param("textcontent", q[1]).param("knt_tag", "1"));
		}
		List<KntQueBean> found = (List<KntQueBean>) mvc.perform(at(get(CTX + "/module/kntdatabase/listQue.ehtm")).session(session).param("id", "980003")
				.param("knt_tag", "1").param("quetype", "1").param("thesearch", "1").param("searchTab", "3").param("is_py", "1").param("keywords", "yinian"))
				.andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, found.size());
		assertEquals("保修", found.get(0).getName());
	}

	/**
	 * An item saved with neither keywords nor textcontent still opens in details, and after one
	 * opening its readcount reads 1.
	 */
	@Test
	public void anItemWithNoKeywordsAndNoPlainTextIsShownAndCounted() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into knt_quetree (id, pid, name, knt_grada) values (980004, 0, '保修T', 0)");
		mvc.perform(at(fileUpload(CTX + "/module/kntdatabase/saveQue.ehtm").file(new MockMultipartFile("namefile", "", "application/octet-stream", new byte[0])))
				.session(session).param("toPid", "980004").param("treeid", "980004").param("name", "保修").param("content", "整机保修一年").param("knt_tag", "1"));
		String id = jt.queryForObject("select id from knt_zhinnan where treeid = 980004", String.class);
		// nochange_key is sent here in place of treeid.
		KntQueBean shown = (KntQueBean) mvc.perform(at(get(CTX + "/module/kntdatabase/details.ehtm")).session(session).param("id", id)
				.param("nochange_key", "保修")).andReturn().getModelAndView().getModel().get("datasForm");
		assertEquals("整机保修一年", shown.getContent());
		assertEquals(1, jt.queryForInt("select readcount from knt_zhinnan where id = " + id));
	}
}
