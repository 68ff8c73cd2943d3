/*
 * Drives the member screens through MockMvc against a live database and checks the outcome by
 * reading the tables directly. Before each test the fixture client 940001 gets an extended row and
 * one unclaimed card 940101 (member_id T-M1, price 100, state 0), and after each test those rows
 * are removed along with every row they led to. Two tests import cards from an in-memory Excel
 * sheet. One test takes a card, prices it, makes the client a member, then renews, refunds and
 * calls editGs, in the order the card states demand. The last test saves level points.
 */
package com.tordazo.action.client.member;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.MemberBean;

import java.io.ByteArrayOutputStream;
import java.util.List;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class MemberControllerTest extends WebTestBase {
	/**
	 * URL prefix of the member module under the context path; every request in this class is built
	 * from it.
	 */
	private static final String B = CTX + "/module/client/member/";

	@Before
	public void rows() {
		// Clearing first removes rows an earlier aborted run may have left under the same fixed
		// ids, so the inserts below start from a known state.
		clean();
		jt.update("insert into cmt_client (cid, ctype) values (940001, '1')");
		jt.update("insert into cmt_client_expend (cid, cname, csex, telephone) values (940001, 'Member test', '1', '13800000001')");
		// State '0' marks the card as free to take; the full-flow test expects it to move to '2'
		// once priced and '3' once bound to a member.
		jt.update("insert into cmt_member_card (id, member_id, price, state) values (940101, 'T-M1', '100', '0')");
	}

	@After
	public void clean() {
		// Every table keyed by cid 940001 is emptied before the client rows, which go last.
		for (String t : new String[] { "cmt_member_operation", "cmt_member", "cmt_renewals" }) {
			jt.update("delete from " + t + " where cid = 940001");
		}
		// Imported cards have no fixed id, so they are found by the 'T-X' prefix that every import
		// test gives its card numbers.
		jt.update("delete from cmt_member_card where id = 940101 or member_id like 'T-X%'");
		jt.update("delete from cmt_client_expend where cid = 940001");
		jt.update("delete from cmt_client where cid = 940001");
	}

	/** Cards read from an uploaded Excel sheet are stored unclaimed, and can then be taken. */
	@Test
	public void cardsImportedFromExcel() throws Exception {
		// Builds a real .xls file in memory with jxl: row 0 is the header naming the columns, and
		// rows 1 and 2 hold the two cards.
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		WritableWorkbook book = Workbook.createWorkbook(xls);
		WritableSheet sheet = book.createSheet("cards", 0);
		String[][] cells = { { "MEMBER_ID", "MEMBER_PWD" }, { "T-X1", "p1" }, { "T-X2", "p2" } };
		for (int r = 0; r < cells.length; r++) {
			sheet.addCell(new Label(0, r, cells[r][0]));
			sheet.addCell(new Label(1, r, cells[r][1]));
		}
		// The bytes are read only after write and close, so the upload carries a complete
		// workbook.
		book.write();
		book.close();
		MockHttpSession s = signIn();
		// The multipart part must be named excelFile, which is the name the import reads the file
		// from.
		mvc.perform(at(fileUpload(B + "execute.ehtm").file(new MockMultipartFile("excelFile", "cards.xls", "application/vnd.ms-excel",
				xls.toByteArray()))).session(s));
		// One concatenated value checks three columns at once: "0" + "p2" + "admin" means the card
		// is unclaimed, keeps its password, and records the signed-in user.
		assertEquals("0p2admin", jt.queryForObject("select concat(state, member_pwd, user_id) from cmt_member_card where member_id = 'T-X2'",
				String.class));
		// Two rows, not three: the header row is not stored as a card.
		assertEquals(2, jt.queryForInt("select count(1) from cmt_member_card where member_id like 'T-X%'"));
		// A card that arrived by import can be taken like any seeded one.
		mvc.perform(at(post(B + "savecode.ehtm")).session(s).param("member_id", "T-X1").param("people", "A"))
				.andExpect(model().attribute("description", "领卡成功!"));
	}

	/** A column the import does not know, between the card number and the password, is left out. */
	@Test
	public void anUnknownColumnBetweenTheKnownOnesIsLeftOut() throws Exception {
		ByteArrayOutputStream xls = new ByteArrayOutputStream();
		WritableWorkbook book = Workbook.createWorkbook(xls);
		WritableSheet sheet = book.createSheet("cards", 0);
		// The unknown header sits in column 1 and MEMBER_PWD in column 2, so "p3" can only come
		// back if the password is read under its header rather than by position.
		String[][] cells = { { "MEMBER_ID", "备注", "MEMBER_PWD" }, { "T-X3", "note", "p3" } };
		for (int r = 0; r < cells.length; r++) {
			for (int c = 0; c < 3; c++) {
				sheet.addCell(new Label(c, r, cells[r][c]));
			}
		}
		book.write();
		book.close();
		mvc.perform(at(fileUpload(B + "execute.ehtm").file(new MockMultipartFile("excelFile", "cards.xls", "application/vnd.ms-excel",
				xls.toByteArray()))).session(signIn()));
		assertEquals("p3", jt.queryForObject("select member_pwd from cmt_member_card where member_id = 'T-X3'", String.class));
	}

	@Test
	public void cardTakenPaidAndMadeAMemberThenRenewedAndRefunded() throws Exception {
		MockHttpSession s = signIn();
		// An unknown card number gets the failure description; the real card T-M1 then succeeds in
		// the same session.
		mvc.perform(at(post(B + "savecode.ehtm")).session(s).param("member_id", "NO-SUCH").param("people", "A"))
				.andExpect(model().attribute("description", "领卡失败,卡号不存在或已被使用!"));
		mvc.perform(at(post(B + "savecode.ehtm")).session(s).param("member_id", "T-M1").param("people", "A"))
				.andExpect(model().attribute("description", "领卡成功!"));
		// Pricing at 150 redirects to the price list with sign=1 and moves the card from state 0
		// to 2.
		mvc.perform(at(post(B + "saveprice.ehtm")).session(s).param("id", "940101").param("price", "150"))
				.andExpect(redirectedUrl(B + "listprice.ehtm?sign=1"));
		assertEquals("2", jt.queryForObject("select state from cmt_member_card where id = 940101", String.class));

		// a client without a member row still opens in the member form
		MemberBean shown = (MemberBean) mvc.perform(at(get(B + "infoEdit.ehtm")).session(s).param("cid", "940001")).andReturn()
				.getModelAndView().getModel().get("formBean");
		assertEquals("Member test", shown.getCname());

		// Binding card T-M1 opens the balance at the paid 150, not the card's listed 100, moves
		// the card to state 3 and changes the client type from '1' to '2'.
		mvc.perform(at(post(B + "save.ehtm")).session(s).param("cid", "940001").param("cname", "Member test").param("member_id", "T-M1")
				.param("member_level", "1").param("state", "0")).andExpect(model().attribute("sign", "1"));
		assertEquals("150", jt.queryForObject("select balance from cmt_member where cid = 940001", String.class));
		assertEquals("3", jt.queryForObject("select state from cmt_member_card where id = 940101", String.class));
		assertEquals("2", jt.queryForObject("select ctype from cmt_client where cid = 940001", String.class));

		// The list page exposes its rows as the request attribute itemlist rather than through the
		// model.
		List<MemberBean> listed = (List<MemberBean>) mvc.perform(at(get(B + "list.ehtm")).session(s).param("cid", "940001")).andReturn()
				.getRequest().getAttribute("itemlist");
		assertEquals("T-M1", listed.get(0).getMember_id());

		// A renewal of 50 and a refund of 20 give 150 + 50 - 20 = 180, and each one writes its own
		// cmt_renewals row, hence the count of 2.
		mvc.perform(at(post(B + "renewalsEdit.ehtm")).session(s).param("cid", "940001").param("result", "50"));
		mvc.perform(at(post(B + "refundEdit.ehtm")).session(s).param("cid", "940001").param("result", "20"));
		assertEquals(180, jt.queryForInt("select balance from cmt_member where cid = 940001"));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_renewals where cid = 940001"));

		// editGs takes the client id as unique_id; afterwards the member state is '1' and the
		// client has two operation rows in all.
		mvc.perform(at(get(B + "editGs.ehtm")).session(s).param("unique_id", "940001"));
		assertEquals("1", jt.queryForObject("select state from cmt_member where cid = 940001", String.class));
		assertEquals(2, jt.queryForInt("select count(1) from cmt_member_operation where cid = 940001"));
	}

	/** The level points save when the last level's note is left empty. */
	@Test
	public void levelPointsSaveWithTheLastNoteEmpty() throws Exception {
		// cmt_member_points is emptied whole in the finally block, because the rows carry no
		// fixture id and clean does not touch that table.
		try {
			// The four parameters are parallel comma lists, one item per level; "first," leaves
			// the second level's note empty, and two rows are still expected.
			mvc.perform(at(post(B + "savePoints.ehtm")).session(signIn()).param("valh", "1,2").param("linear_rangeh", "0,100")
					.param("linear_onlineh", "99,199").param("notesh", "first,"));
			assertEquals(2, jt.queryForInt("select count(1) from cmt_member_points"));
		} finally {
			jt.update("delete from cmt_member_points");
		}
	}
}
