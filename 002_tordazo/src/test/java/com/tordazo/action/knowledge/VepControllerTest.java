/*
 * Drives the knowledge module's web endpoints with a signed-in session and checks the results in
 * request attributes, in the model and by direct SQL. Each test builds its directory rows in
 * knt_repository with ids in the 980000–984999 range, adds records through the save form, examines
 * them and then searches or deletes. The addRecord, records and examine helpers all work on table
 * knt_zhinnan and, except for records, on directory 980002, so a test must create that directory
 * first. cleanUp runs after every test and removes all rows tied to that id range.
 */
package com.tordazo.action.knowledge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class VepControllerTest extends WebTestBase {

	@After
	public void cleanUp() {
		// The records are found through knt_vinrepoperate's recordid, so they must be deleted
		// before the link rows that point to them.
		jt.update("delete from knt_zhinnan where ID in (select recordid from knt_vinrepoperate where vfid between 980000 and 984999)");
		jt.update("delete from knt_vinrepoperate where vfid between 980000 and 984999");
		// The pid clause also catches a child that the save endpoint created under a test
		// directory, whose generated id may lie outside the range if a test stops before moving
		// it.
		jt.update("delete from knt_repository where id between 980000 and 984999 or pid between 980000 and 984999");
	}

	/**
	 * Posts the record form as a multipart request; rtable names the target table and pid puts the
	 * record under directory 980002. CONTENT is the title with a fixed prefix, which the details
	 * check later looks for.
	 */
	private void addRecord(MockHttpSession session, String name, String keywords) throws Exception {
		mvc.perform(at(fileUpload(CTX + "/module/knowledge/saveque.ehtm")).session(session).param("rtable", "knt_zhinnan").param("id", "15")
				.param("pid", "980002").param("prostr", "0").param("contenttag", "0").param("creattime", "2026-12-01 10:00:00")
				.param("downloads", "0").param("NAME", name).param("KEYWORDS", keywords).param("CONTENT", "答案" + name));
	}

	/** the records under a directory; with keywords, the search, which shows examined records only */
	private List<Map<String, Object>> records(MockHttpSession session, String node, String... keywords) throws Exception {
		// The varargs choose the mode: none gives a plain listing with quetype empty, one gives a
		// keyword search with quetype 1, and a second value is sent as is_py. For example
		// records(s, "980002", "pingmu", "1") sends quetype=1, keywords=pingmu, is_py=1. The cast
		// is unchecked, so a wrong attribute type would only surface where the list is used.
		return (List<Map<String, Object>>) mvc.perform(at(get(CTX + "/module/knowledge/listQue.ehtm")).session(session).param("id", node)
				.param("sign", "15").param("prostr", "1").param("quetype", keywords.length > 0 ? "1" : "")
				.param("keywords", keywords.length > 0 ? keywords[0] : "").param("is_py", keywords.length > 1 ? keywords[1] : ""))
				.andReturn().getRequest().getAttribute("itemlistbeans");
	}

	/**
	 * Sends the same directory, sort and table that the record was saved with, along with the
	 * record's knt_zhinnan ID.
	 */
	private void examine(MockHttpSession session, String id) throws Exception {
		mvc.perform(at(get(CTX + "/module/knowledge/examineque.ehtm")).session(session).param("id", id).param("pid", "980002").param("sortid", "15")
				.param("rtable", "knt_zhinnan"));
	}

	/**
	 * Follows a two-level directory tree through its whole life: records are added, searched,
	 * promoted and shown, and deletion is checked at both levels.
	 */
	@Test
	public void repositoriesRecordsSearchExamineAndDelete() throws Exception {
		MockHttpSession session = signIn();
		// The left tree for prostr 1 is expected to hold exactly two sorts, so extra sort rows in
		// the database change this count.
		List<?> sorts = (List<?>) mvc.perform(at(get(CTX + "/module/knowledge/left.ehtm")).session(session).param("prostr", "1")).andReturn()
				.getRequest().getAttribute("beans");
		assertEquals(2, sorts.size());
		// The parent gets a fixed id by direct insert; the child comes from the save endpoint, and
		// its generated id is then moved to 980002 so the helpers can use it.
		jt.update("insert into knt_repository (id, sort_id, name, sign, pid, contenttag, knt_grada) values (980001, 15, '产品T', '0', 0, '0', 0)");
		mvc.perform(at(post(CTX + "/module/knowledge/save.ehtm")).session(session).param("sort_id", "15").param("name", "手机T").param("depict", "")
				.param("sign", "0").param("pid", "980001").param("contenttag", "0"));
		// Exactly one child of 980001 must exist here, or this single-value query fails.
		int node = jt.queryForInt("select id from knt_repository where pid = 980001");
		jt.update("update knt_repository set id = 980002 where id = ?", node);
		// With an id present, the same save endpoint updates the row instead of adding one, and
		// the new name is read back below.
		mvc.perform(at(post(CTX + "/module/knowledge/save.ehtm")).session(session).param("id", "980002").param("pid", "980001")
				.param("fatherid", "980001").param("name", "手机维修T").param("knt_grada", "2"));
		assertEquals("手机维修T", jt.queryForObject("select name from knt_repository where id = 980002", String.class));

		addRecord(session, "屏幕更换", "屏幕,维修");
		addRecord(session, "电池保养", "电池");
		// The save stores the title's pinyin in name_py, lowercase and without separators, as this
		// expected value shows.
		assertEquals("pingmugenghuan", jt.queryForObject("select name_py from knt_zhinnan where NAME = '屏幕更换'", String.class));
		// Listing the parent counts the two records held by its child even though neither is
		// examined yet.
		assertEquals(2, records(session, "980001").size());
		String id = jt.queryForObject("select ID from knt_zhinnan where NAME = '屏幕更换'", String.class);
		examine(session, id);
		examine(session, jt.queryForObject("select ID from knt_zhinnan where NAME = '电池保养'", String.class));
		// Only the second record carries this keyword, so one match.
		assertEquals(1, records(session, "980002", "电池").size());
		// a pinyin search compares the spelling of the words with the records' spellings
		assertEquals(1, records(session, "980002", "pingmu", "1").size());
		// Chinese input with is_py set still finds exactly one of the two records.
		assertEquals(1, records(session, "980002", "屏幕", "1").size());

		// primeAdd with primeadd 0 leaves knt_prime at 1, read back below; examine_type is still 1
		// from the earlier examine.
		mvc.perform(at(get(CTX + "/module/knowledge/primeAdd.ehtm")).session(session).param("id", id).param("pid", "980002").param("sortid", "15")
				.param("rtable", "knt_zhinnan").param("primeadd", "0"));
		Map<String, Object> row = jt.queryForMap("select examine_type, knt_prime from knt_zhinnan where ID = " + id);
		assertEquals("1", String.valueOf(row.get("examine_type")));
		assertEquals("1", String.valueOf(row.get("knt_prime")));
		// With template 1 the details view puts the record's fields in the model as htmlFormMap,
		// and its text must include the saved content.
		Map<String, String> shown = (Map<String, String>) mvc.perform(at(get(CTX + "/module/knowledge/details.ehtm")).session(session)
				.param("sortid", "15").param("id", id).param("rtable", "knt_zhinnan").param("template", "1").param("pid", "980002"))
				.andReturn().getModelAndView().getModel().get("htmlFormMap");
		assertTrue(shown.toString().contains("答案屏幕更换"));

		// a directory that still holds records is kept
		String back = mvc.perform(at(get(CTX + "/module/knowledge/delete.ehtm")).session(session).param("id", "980002").param("sort_id", "15"))
				.andReturn().getResponse().getRedirectedUrl();
		// When the directory still holds a record, the delete redirects with delt=1, and the
		// records remain listable afterward.
		assertTrue(back.contains("delt=1"));
		// Deleting one record leaves the other, so the directory then lists one.
		mvc.perform(at(get(CTX + "/module/knowledge/delque.ehtm")).session(session).param("id", id).param("sortid", "15").param("pid", "980002")
				.param("rtable", "knt_zhinnan"));
		assertEquals(1, records(session, "980002").size());
		// batchDel on the parent also removes the record held under its child: the parent then
		// lists nothing and the row is gone from knt_zhinnan.
		mvc.perform(at(get(CTX + "/module/knowledge/batchDel.ehtm")).session(session).param("id", "980001").param("sort_id", "15"));
		assertEquals(0, records(session, "980001").size());
		assertEquals(0, jt.queryForInt("select count(1) from knt_zhinnan where NAME = '电池保养'"));
	}

	/**
	 * An edit through saveque is chosen by idname carrying the existing ID; afterward the new
	 * title's pinyin and a pinyin fragment of the new content each find the record.
	 */
	@Test
	public void anEditedRecordIsFoundByThePinyinOfItsNewTitleAndOfItsContent() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into knt_repository (id, sort_id, name, sign, pid, contenttag, knt_grada) values (980002, 15, '手机T', '0', 0, '0', 0)");
		addRecord(session, "屏幕更换", "屏幕");
		String id = jt.queryForObject("select ID from knt_zhinnan where NAME = '屏幕更换'", String.class);
		examine(session, id);
		// The same form as addRecord plus idname, with a new title, keywords and content for the
		// existing record.
		mvc.perform(at(fileUpload(CTX + "/module/knowledge/saveque.ehtm")).session(session).param("rtable", "knt_zhinnan").param("id", "15")
				.param("pid", "980002").param("idname", id).param("prostr", "0").param("contenttag", "0").param("creattime", "2026-12-01 10:00:00")
				.param("downloads", "0").param("NAME", "电池保养").param("KEYWORDS", "电池").param("CONTENT", "上门检测"));
		assertEquals(1, records(session, "980002", "dianchibaoyang", "1").size());
		// the full-text search on the content
		List<?> found = (List<?>) mvc.perform(at(get(CTX + "/module/knowledge/listQue.ehtm")).session(session).param("id", "980002")
				.param("sign", "15").param("prostr", "1").param("quetype", "1").param("thesearch", "1").param("searchTab", "3")
				.param("keywords", "shangmen").param("is_py", "1")).andReturn().getRequest().getAttribute("itemlistbeans");
		// thesearch=1 with searchTab=3 switches to the content search, and with is_py the pinyin
		// fragment of the new content finds the single record.
		assertEquals(1, found.size());
	}

	/**
	 * Keywords holding a plus sign or a single quote must each still match exactly one record.
	 */
	@Test
	public void keywordsWithAQuoteOrAPlusSignAreFound() throws Exception {
		MockHttpSession session = signIn();
		jt.update("insert into knt_repository (id, sort_id, name, sign, pid, contenttag, knt_grada) values (980002, 15, '手机T', '0', 0, '0', 0)");
		addRecord(session, "国际长途+86", "+86");
		addRecord(session, "Tom's phone", "Tom's");
		// All records linked to directory 980002 are examined before the keyword searches below.
		for (String id : jt.queryForList("select recordid from knt_vinrepoperate where vfid = 980002", String.class)) {
			examine(session, id);
		}
		assertEquals(1, records(session, "980002", "+86").size());
		assertEquals(1, records(session, "980002", "Tom's").size());
	}
}
