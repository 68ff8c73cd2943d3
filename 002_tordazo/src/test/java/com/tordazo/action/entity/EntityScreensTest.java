/*
 * Exercises the entity screens through MockMvc as a signed-in user: reminders, the telephone book,
 * class properties, select codes used by the article form, billing, labour pay, articles and
 * journals. Test rows are marked so they can be found again: titles and names start with T990, ids
 * fall in 990000–994999, and a few rows are tied to user 1 or role 10. setUp runs cleanUp before
 * signing in, so leftovers from an aborted run cannot change the counts. Each test seeds rows with
 * jt where needed, calls endpoints, and checks either request attributes, the model, or the
 * tables.
 */
package com.tordazo.action.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.entity.ClassBean;
import com.tordazo.bean.entity.LaborcBean;
import com.tordazo.bean.entity.PBillingBan;

import java.net.URLDecoder;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.web.servlet.MvcResult;

public class EntityScreensTest extends WebTestBase {
	/**
	 * Signed-in session made fresh in setUp and shared by every request of one test.
	 */
	private MockHttpSession session;

	@Before
	public void setUp() throws Exception {
		cleanUp();
		session = signIn();
	}

	@After
	public void cleanUp() {
		// Deletes every row the tests can leave, children before parents where tables refer to
		// each other: property values and properties before classes, journal links before
		// journals.
		jt.update("delete from tot_date_remind where title like 'T990%'");
		jt.update("delete from TOT_E_TELEBOOK where name like 'T990%'");
		jt.update("delete from tot_e_code where id between 990000 and 994999");
		jt.update("delete from tot_e_property where p_cid = '990001' or p_name = 'T990size'");
		jt.update("delete from tot_e_value where class_id = '27' and value1 like 'T990%'");
		jt.update("delete from tot_e_class where id between 990000 and 994999 or c_name like 'T990%'");
		// Billing and labour rows carry no T990 mark, so they are found by user 1 and role 10,
		// which the billing test uses.
		jt.update("delete from mit_telephone_billing where create_user = '1'");
		jt.update("delete from mit_laborc_rule where roleid = 10");
		jt.update("delete from mit_laborc_set where user_id = 1");
		jt.update("delete from c_journal_article where journalid in (select id from c_journal where period = 'T990')");
		jt.update("delete from c_journal where period = 'T990'");
		jt.update("delete from c_article where title like 'T990%'");
	}

	@Test
	public void remindersAndTelephoneBookEntriesAreAddedChangedAndDeleted() throws Exception {
		// Two reminders are saved: one due in the past, one due in the future.
		mvc.perform(at(post(CTX + "/module/entity/remind/save.ehtm")).param("title", "T990回访").param("receive_time", "2000-01-01 09:00").param("status", "0")
				.session(session));
		mvc.perform(at(post(CTX + "/module/entity/remind/save.ehtm")).param("title", "T990周报").param("receive_time", "2999-01-01 09:00").param("status", "0")
				.session(session));
		String id = jt.queryForObject("select id from tot_date_remind where title = 'T990回访'", String.class);
		// getInfo puts a string in the "str" attribute starting with "info@", the reminder id, "@"
		// and its title. Only that prefix is compared, so any text after it is ignored; the
		// past-due reminder is expected to be the one reported.
		assertEquals("info@" + id + "@T990回访", ((String) mvc.perform(at(get(CTX + "/module/entity/remind/getInfo.ehtm")).session(session)).andReturn()
				.getRequest().getAttribute("str")).substring(0, ("info@" + id + "@T990回访").length()));
		mvc.perform(at(get(CTX + "/module/entity/remind/delete.ehtm")).param("id", id).session(session));
		// After one of the two reminders is deleted, exactly one T990 reminder is left.
		assertEquals(1, jt.queryForInt("select count(1) from tot_date_remind where title like 'T990%'"));

		// A code under parent 1048 serves as the telephone-book group; the index call with
		// group_id is made before saving into it.
		jt.update("insert into tot_e_code (id, p_id, name, value, sign) values (990001, 1048, 'T990公共', '1', '1')");
		mvc.perform(at(get(CTX + "/module/entity/e_tele/index.ehtm")).param("group_id", "990001").session(session));
		mvc.perform(at(post(CTX + "/module/entity/e_tele/save.ehtm")).param("group_id", "990001").param("name", "T990王五").param("telephone", "1")
				.param("create_person", "admin").session(session));
		String tele = jt.queryForObject("select id from TOT_E_TELEBOOK where name = 'T990王五'", String.class);
		// Saving with an id and only a mobile number updates that one field of the existing entry.
		mvc.perform(at(post(CTX + "/module/entity/e_tele/save.ehtm")).param("id", tele).param("mobile", "139").session(session));
		assertEquals("139", jt.queryForObject("select mobile from TOT_E_TELEBOOK where id = " + tele, String.class));
		// The listing passes no group_id yet must hold exactly the one entry, so the list is
		// expected to keep to the group opened earlier in this session.
		List<?> listed = (List<?>) mvc.perform(at(get(CTX + "/module/entity/e_tele/index.ehtm")).session(session)).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, listed.size());
		mvc.perform(at(get(CTX + "/module/entity/e_tele/delete.ehtm")).param("id", tele).session(session));
		assertEquals(0, jt.queryForInt("select count(1) from TOT_E_TELEBOOK where name like 'T990%'"));
	}

	@Test
	public void propertiesAreUniqueAmongSiblingClassesAndTakeFreePositions() throws Exception {
		// The class's parent 990000 is in the test id range too, so cleanUp's range delete covers
		// both.
		jt.update("insert into tot_e_class (id, c_name, c_pid, c_sign) values (990001, 'T990类', '990000', '1')");
		mvc.perform(at(get(CTX + "/module/entity/e_property/index.ehtm")).param("cid", "990001").session(session));
		mvc.perform(at(post(CTX + "/module/entity/e_property/save.ehtm")).param("p_cid", "990001").param("p_name", "pro_a").param("p_type", "1")
				.param("p_position", "value1").param("p_pc", "0").session(session));
		// After pro_a takes value1, the add form offers 9 free positions in the "position" map.
		Map<String, String> free = (Map<String, String>) mvc.perform(at(get(CTX + "/module/entity/e_property/add.ehtm")).session(session)).andReturn()
				.getRequest().getAttribute("position");
		assertEquals(9, free.size());
		// A second property with the same name, even at another position, is refused: the count
		// for the class stays 1.
		mvc.perform(at(post(CTX + "/module/entity/e_property/save.ehtm")).param("p_cid", "990001").param("p_name", "pro_a").param("p_type", "1")
				.param("p_position", "value2").param("p_pc", "1").session(session));
		assertEquals(1, jt.queryForInt("select count(1) from tot_e_property where p_cid = '990001'"));
	}

	@Test
	public void theListShowsWhyAPropertyWasNotSaved() throws Exception {
		jt.update("insert into tot_e_class (id, c_name, c_pid, c_sign) values (990001, 'T990类', '990000', '1')");
		mvc.perform(at(get(CTX + "/module/entity/e_property/indexrep.ehtm")).param("cid", "990001").session(session));
		String url = null;
		// The second save repeats the name pro_a and is refused; url keeps only that last
		// redirect.
		for (String position : new String[] { "value1", "value2" }) {
			url = mvc.perform(at(post(CTX + "/module/entity/e_property/saverep.ehtm")).param("p_cid", "990001").param("p_name", "pro_a").param("p_type", "1")
					.param("p_position", position).param("p_pc", "0").characterEncoding("UTF-8").session(session)).andReturn().getResponse().getRedirectedUrl();
		}
		// The redirect goes back to indexrep with the refusal in a URL-encoded message parameter,
		// so it is decoded before comparing.
		assertEquals(CTX + "/module/entity/e_property/indexrep.ehtm?message=属性名重复,编辑失败!", URLDecoder.decode(url, "UTF-8"));
	}

	@Test
	public void billingKeepsTheValueOfTheChosenTypeAndLabourPayFollowsTheRoleRule() throws Exception {
		// Row 0 is of type 1 and is sent three bill_value1 values and one bill_value2. The
		// returned bean keeps "0.2" for value1 and an empty value2, so only the chosen type's
		// value survives.
		List<PBillingBan> billings = (List<PBillingBan>) mvc.perform(at(post(CTX + "/module/entity/billing/saveBilling.ehtm")).param("flag_0", "0")
				.param("type_0", "1").param("bill_value1", "0.1", "0.2", "").param("bill_value2", "9").session(session)).andReturn().getRequest()
				.getAttribute("pBillings");
		assertEquals(1, billings.size());
		assertEquals("0.2", billings.get(0).getBill_value1());
		assertEquals("", billings.get(0).getBill_value2());

		// An empty id makes a new rule for role 10: 20 working days and a multiple of 1.5.
		mvc.perform(at(post(CTX + "/module/entity/laborc/ruleIndex.ehtm")).param("id", "").param("roleid", "10").param("working_day", "20")
				.param("mnultiple", "1.5").session(session));
		// Sets a monthly amount of 4000 for user 1.
		mvc.perform(at(post(CTX + "/module/entity/laborc/laborIndex.ehtm")).param("user_id", "1").param("suerid", "").param("month_moery", "4000")
				.session(session));
		Map<String, List<LaborcBean>> byDept = (Map<String, List<LaborcBean>>) mvc.perform(at(get(CTX + "/module/entity/laborc/laborIndex.ehtm")).session(session))
				.andReturn().getRequest().getAttribute("hashMap");
		LaborcBean admin = null;
		// The map groups beans by department; the loop scans all groups for user 1. If none is
		// found, admin stays null and the asserts throw.
		for (List<LaborcBean> l : byDept.values()) {
			for (LaborcBean b : l) {
				if ("1".equals(b.getUser_id())) {
					admin = b;
				}
			}
		}
		// The expected 6000 matches 4000 times the 1.5 multiple. The daily figure is a formatted
		// string with thousands grouping and two decimals.
		assertEquals("6000", admin.getLaborc_month());
		assertEquals("30,000.00", admin.getLoborc_day());
	}

	@Test
	public void theArticleFormOffersTheTopicsAndColumnsUnderTheirNames() throws Exception {
		// A column code under parent 1879 with pc 1; it must be the first entry of kind2 on the
		// article form.
		jt.update("insert into tot_e_code (id, p_id, name, value, pc) values (990002, 1879, 'T990栏目', '1', 1)");
		MvcResult form = mvc.perform(at(get(CTX + "/module/entity/article/addArticle.ehtm")).session(session)).andReturn();
		assertEquals("专题", form.getRequest().getAttribute("kindname1"));
		assertEquals("栏目", form.getRequest().getAttribute("kindname2"));
		assertEquals("T990栏目", ((List<SelectCodeBean>) form.getRequest().getAttribute("kind2")).get(0).getName());
	}

	@Test
	public void aNewClassIsShownWithItsId() throws Exception {
		// An empty id makes a new class. The "dform" bean returned in the model must already carry
		// the id the database gave it.
		ClassBean saved = (ClassBean) mvc.perform(at(post(CTX + "/module/entity/e_class/save.ehtm")).param("id", "").param("c_name", "T990班")
				.param("c_pid", "0").param("c_sign", "1").session(session)).andReturn().getModelAndView().getModel().get("dform");
		assertEquals(jt.queryForObject("select id from tot_e_class where c_name = 'T990班'", String.class), saved.getId());
	}

	@Test
	public void articlesGoIntoJournalsWithTheirPeriod() throws Exception {
		// Both articles start with an empty period, so the count below shows that saving the
		// journal set the period on the head and on the content article.
		jt.update("insert into c_article (title, author, releasedate, createdate, period) values ('T990头条', 'x', '2026-01-01 00:00:00', '2026-01-01 00:00:00', ''),"
				+ " ('T990正文', 'x', '2026-01-02 00:00:00', '2026-01-02 00:00:00', '')");
		String head = jt.queryForObject("select id from c_article where title = 'T990头条'", String.class);
		String other = jt.queryForObject("select id from c_article where title = 'T990正文'", String.class);
		mvc.perform(at(post(CTX + "/module/entity/journal/saveJournal.ehtm")).param("period", "T990").param("head", head).param("createdate", "2026-01-03")
				.param("contentids", other).session(session));
		assertEquals(2, jt.queryForInt("select count(1) from c_article where period = 'T990'"));
		String journal = jt.queryForObject("select id from c_journal where period = 'T990'", String.class);
		// The detail lists one article for the journal: the content article saved through
		// contentids.
		List<?> inside = (List<?>) mvc.perform(at(get(CTX + "/module/entity/journal/journalDetail.ehtm")).param("journalid", journal).session(session))
				.andReturn().getRequest().getAttribute("listarticle");
		assertEquals(1, inside.size());
		mvc.perform(at(get(CTX + "/module/entity/journal/deleteJournal.ehtm")).param("id", journal).session(session));
		// Deleting the journal must also remove its link rows in c_journal_article.
		assertEquals(0, jt.queryForInt("select count(1) from c_journal_article where journalid = " + journal));
	}

	@Test
	public void articlesAreFoundByATitleWithAnApostrophe() throws Exception {
		// The doubled quote in the SQL literal stores the title T990O'Neil; the search then passes
		// the raw apostrophe.
		jt.update("insert into c_article (title, author, releasedate, createdate, period) values ('T990O''Neil', 'x', '2026-01-01 00:00:00', '2026-01-01 00:00:00', '')");
		List<?> found = (List<?>) mvc.perform(at(get(CTX + "/module/entity/article/listArticleByKind.ehtm")).param("title", "O'Neil").param("art_tag", "1")
				.session(session)).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(1, found.size());
	}

	@Test
	public void anotherUsersReminderIsNeitherDeletedNorChanged() throws Exception {
		// The reminder belongs to another creator, T990user, not the signed-in user.
		jt.update("insert into tot_date_remind (id, title, status, create_user) values (990001, 'T990别人的', '0', 'T990user')");
		mvc.perform(at(get(CTX + "/module/entity/remind/delete.ehtm")).param("id", "990001").session(session));
		mvc.perform(at(post(CTX + "/module/entity/remind/save.ehtm")).param("id", "990001").param("title", "T990改").session(session));
		// Neither the delete nor the save may touch it: the original title is still there.
		assertEquals("T990别人的", jt.queryForObject("select title from tot_date_remind where id = 990001", String.class));
	}

	@Test
	public void aJournalIsSavedWithNoArticlesBesideItsHead() throws Exception {
		jt.update("insert into c_article (title, author, releasedate, createdate, period) values ('T990头条', 'x', '2026-01-01 00:00:00', '2026-01-01 00:00:00', '')");
		String head = jt.queryForObject("select id from c_article where title = 'T990头条'", String.class);
		// No contentids parameter is sent, so only the head goes with the journal and no link rows
		// may be made.
		mvc.perform(at(post(CTX + "/module/entity/journal/saveJournal.ehtm")).param("period", "T990").param("head", head).param("createdate", "2026-01-03")
				.session(session));
		String journal = jt.queryForObject("select id from c_journal where period = 'T990'", String.class);
		assertEquals(0, jt.queryForInt("select count(1) from c_journal_article where journalid = " + journal));
	}

	@Test
	public void anotherUsersPrivateTelephoneEntryIsNotDeleted() throws Exception {
		// A group under parent 1049 holds an entry created by T990user; deleting it as the
		// signed-in user must leave it in place.
		jt.update("insert into tot_e_code (id, p_id, name, value, sign) values (990003, 1049, 'T990个人', '1', '1')");
		jt.update("insert into TOT_E_TELEBOOK (id, group_id, name, create_person) values (990001, '990003', 'T990赵六', 'T990user')");
		mvc.perform(at(get(CTX + "/module/entity/e_tele/delete.ehtm")).param("id", "990001").session(session));
		assertEquals(1, jt.queryForInt("select count(1) from TOT_E_TELEBOOK where id = 990001"));
	}

	@Test
	public void aStoredValueWithAQuoteStaysWholeInTheForm() throws Exception {
		// A property of class 27 at position value1, and a stored value holding a double quote.
		jt.update("insert into tot_e_property (p_cid, p_name, p_position, p_type, p_pc, p_label, p_length) values ('27', 'T990size', 'value1', '1', 0, 'size', '20')");
		jt.update("insert into tot_e_value (record_id, class_id, value1) values ('1', '27', 'T990 15\" screen')");
		String form = (String) mvc.perform(at(get(CTX + "/module/entity/e_property/testPropetry.ehtm")).session(session)).andReturn().getRequest()
				.getAttribute("formHtmlStr");
		// The value must be HTML-escaped inside the attribute, so the quote does not end the value
		// early.
		assertTrue(form, form.contains("name=\"T990size\" value=\"T990 15&quot; screen\""));
	}
}
