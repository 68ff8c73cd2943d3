/*
 * Drives the work-table controllers through MockMvc and checks what they store or expose, reading
 * the database through jt. Each test signs in with a licence granted, creates rows either by
 * posting to a controller or by inserting them directly, then reads the result back from a request
 * attribute, the model, or a count query. Test rows carry a "T-" title prefix or ids in the
 * 970000s, and every test deletes them in a finally block, so a failed assertion still leaves the
 * tables as it found them.
 */
package com.tordazo.action.service.worktable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.worktable.DeptNoteBean;
import com.tordazo.bean.worktable.NoteBookBean;
import com.tordazo.util.DateTs;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class WorkTableTest extends WebTestBase {
	/**
	 * Common prefix of every work-table endpoint, built on the CTX context path from WebTestBase.
	 */
	private static final String W = CTX + "/module/service/worktable/";

	@Test
	public void departmentNoteInForceShowsInTheBacklogAndNotebookKeepsTheUsersNotes() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		// Today's date serves as both the start and the end of the in-force note's validity
		// window.
		String today = DateTs.currDate();
		try {
			// This note's window lies entirely in 2000, so it is out of force and must stay out of
			// the backlog even though it was saved.
			mvc.perform(at(post(W + "saveDeptNote.ehtm")).session(s).param("note_title", "T-old")
					.param("note_type", "0").param("receive_dept_id", "1").param("indate_start", "2000-01-01").param("indate_end", "2000-12-31"));
			// Inserted directly with a fixed dp_id so that viewDeptNote can fetch it by id;
			// note_type is '1', and its one-day window covers today.
			jt.update("insert into tot_deptnote (dp_id, note_title, note_type, receive_dept_id, indate_start, indate_end) values (970002, 'T-now', '1', '1', ?, ?)",
					today, today);
			DeptNoteBean shown = (DeptNoteBean) mvc.perform(at(get(W + "viewDeptNote.ehtm")).session(s).param("dp_id", "970002")).andReturn()
					.getModelAndView().getModel().get("deptNote");
			// The display name is compared with the literal mapped from note_type '1'.
			assertEquals("紧急", shown.getNote_type_name());
			List<DeptNoteBean> notes = (List<DeptNoteBean>) mvc.perform(at(get(W + "listBacklog.ehtm")).session(s)).andReturn().getRequest()
					.getAttribute("noteList");
			// Every title is followed by ';', so a check for "T-now;" matches only that exact
			// title and not a longer title that starts the same way.
			String titles = "";
			for (DeptNoteBean n : notes) {
				titles += n.getNote_title() + ";";
			}
			assertTrue(titles.contains("T-now;"));
			assertFalse(titles.contains("T-old;"));

			mvc.perform(at(post(W + "saveNoteBook.ehtm")).session(s).param("nt_title", "T-note").param("nt_ower", "admin").param("nt_content", "x"));
			// Filtering by title should leave only the note just saved, which makes index 0 below
			// that note.
			List<NoteBookBean> mine = (List<NoteBookBean>) mvc.perform(at(get(W + "listNoteBook.ehtm")).session(s).param("nt_title", "T-note"))
					.andReturn().getRequest().getAttribute("noteBookList");
			assertEquals(1, mine.size());
			// Removal uses the ntp_id read back from the list, and the count afterwards confirms
			// the row is gone from the table.
			mvc.perform(at(get(W + "removeNoteBook.ehtm")).session(s).param("ntp_id", mine.get(0).getNtp_id()));
			assertEquals(0, jt.queryForInt("select count(1) from tot_notebook where nt_title = 'T-note'"));
		} finally {
			jt.update("delete from tot_deptnote where note_title like 'T-%'");
			jt.update("delete from tot_notebook where nt_title like 'T-%'");
		}
	}

	/**
	 * Calls listBacklog and reads the named request attribute; an absent attribute counts as 0,
	 * otherwise its string form is parsed as an int.
	 */
	private int backlogCount(MockHttpSession s, String name) throws Exception {
		Object n = mvc.perform(at(get(W + "listBacklog.ehtm")).session(s)).andReturn().getRequest().getAttribute(name);
		return n == null ? 0 : Integer.parseInt(n.toString());
	}

	@Test
	public void theBacklogCountsTheWorksheetsAlreadyTalkedBack() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		// The count is taken before the insert, so the assertion checks only the increase and
		// ignores rows already present.
		int before = backlogCount(s, "doTalkBack");
		try {
			// A worksheet with wstate '3' and a state row with hfstat '2' share wcid and wjid;
			// together they are expected to add exactly one to doTalkBack.
			jt.update("insert into wst_worksingleoperate (id, wcid, wjid, wstate) values (970003, '3', '970003', '3')");
			jt.update("insert into wst_stateoperate (statid, wcid, wjid, hfstat) values (970003, '3', '970003', '2')");
			assertEquals(before + 1, backlogCount(s, "doTalkBack"));
		} finally {
			jt.update("delete from wst_stateoperate where statid = 970003");
			jt.update("delete from wst_worksingleoperate where id = 970003");
		}
	}

	@Test
	public void theBacklogCountsTheUnreadNoticesOfEveryType() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		int before = backlogCount(s, "noreadcount");
		try {
			// Two unread notices of different types, both addressed to admin; for example, a count
			// of 5 before should read 7 after.
			jt.update("insert into tot_notifylog (notifyid, notifytype, notifytitle, towho) values (970003, '1', 'T-a', 'admin'), (970004, '2', 'T-b', 'admin')");
			assertEquals(before + 2, backlogCount(s, "noreadcount"));
		} finally {
			jt.update("delete from tot_notifylog where notifyid in (970003, 970004)");
		}
	}

	@Test
	public void aNoteIsFoundByATitleWithAnApostrophe() throws Exception {
		grantLicence();
		MockHttpSession s = signIn();
		try {
			// The stored title contains an apostrophe, and the search below uses only part of it,
			// so the lookup must match a substring and keep the quote intact.
			mvc.perform(at(post(W + "saveNoteBook.ehtm")).session(s).param("nt_title", "T-O'Neil").param("nt_ower", "admin").param("nt_content", "x"));
			List<NoteBookBean> mine = (List<NoteBookBean>) mvc.perform(at(get(W + "listNoteBook.ehtm")).session(s).param("nt_title", "O'Neil"))
					.andReturn().getRequest().getAttribute("noteBookList");
			assertEquals(1, mine.size());
		} finally {
			jt.update("delete from tot_notebook where nt_title like 'T-%'");
		}
	}
}
