/*
 * Exercises the colleague wall in the signed-in session. Posts go through the multipart
 * communSave, likes through addZan, comments through savePL and deletes through delColleague,
 * while communIndex and the JSON from getMoreList are read back. Each test opens communIndex
 * before anything else. Each test also removes every post titled with the 'cmtest' prefix in a
 * finally block, deleting dependent review rows before the posts their subqueries select on.
 */
package com.tordazo.action.communication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.communication.CommunBean;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class CommunicationControllerTest extends WebTestBase {

	/** Posts on the colleague wall, a picture refused for its type, a like counted once, a comment, a delete. */
	@Test
	public void postLikeCommentAndDelete() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(get(CTX + "/module/communication/communIndex.ehtm")).session(session));
		try {
			// An empty part with an empty file name stands for a post without a picture; both
			// titles are stored from it.
			MockMultipartFile none = new MockMultipartFile("imgfile", "", "application/octet-stream", new byte[0]);
			for (String title : new String[] { "cmtest 签单", "cmtest 周会" }) {
				mvc.perform(at(fileUpload(CTX + "/module/communication/communSave.ehtm").file(none)).session(session).param("coll_title", title));
			}
			// The .war part is refused, and the message arrives in the request attribute
			// fileFail1; the count of 2 shows the refused post was not stored.
			MockMultipartFile war = new MockMultipartFile("imgfile", "x.war", "application/octet-stream", new byte[] { 1 });
			Object fail = mvc.perform(at(fileUpload(CTX + "/module/communication/communSave.ehtm").file(war)).session(session)
					.param("coll_title", "cmtest war")).andReturn().getRequest().getAttribute("fileFail1");
			assertEquals("上传失败，文件格式不符合要求", fail);
			assertEquals(2, jt.queryForInt("select count(1) from pmt_colleague where coll_title like 'cmtest%'"));

			String id = jt.queryForObject("select id from pmt_colleague where coll_title = 'cmtest 签单'", String.class);
			mvc.perform(at(post(CTX + "/module/communication/addZan.ehtm")).session(session).param("rid", id));
			// A second like from the same session must not add a row: one review of type '0' is
			// expected.
			mvc.perform(at(post(CTX + "/module/communication/addZan.ehtm")).session(session).param("rid", id));
			assertEquals(1, jt.queryForInt("select count(1) from pmt_review where colleague_id = ? and review_type = '0'", id));
			mvc.perform(at(post(CTX + "/module/communication/savePL.ehtm")).session(session).param("rid", id).param("review_content", "恭喜"));
			// The wall comes back as the request attribute communlist, and the loop picks the
			// liked post out by id to check its first comment.
			List<CommunBean> wall = (List<CommunBean>) mvc.perform(at(get(CTX + "/module/communication/communIndex.ehtm")).session(session))
					.andReturn().getRequest().getAttribute("communlist");
			CommunBean post = null;
			for (CommunBean b : wall) {
				if (id.equals(b.getId())) {
					post = b;
				}
			}
			assertEquals("恭喜", post.getReviewlist().get(0).getReview_content());

			String other = jt.queryForObject("select id from pmt_colleague where coll_title = 'cmtest 周会'", String.class);
			// Deleting the session's own post leaves one 'cmtest' post.
			mvc.perform(at(post(CTX + "/module/communication/delColleague.ehtm")).session(session).param("rid", other));
			assertEquals(1, jt.queryForInt("select count(1) from pmt_colleague where coll_title like 'cmtest%'"));

			// a web link is kept whole
			mvc.perform(at(fileUpload(CTX + "/module/communication/communSave.ehtm").file(none)).session(session).param("coll_title", "cmtest 链接")
					.param("urlname", "localhost/index.html"));
			String link = jt.queryForObject("select ztname from pmt_colleague where coll_title = 'cmtest 链接'", String.class);
			// The stored value is passed as the assertion message so a failure shows what was
			// kept; the link text must close an anchor element.
			assertTrue(link, link.endsWith(">localhost/index.html</a>"));
		} finally {
			// Counts and reviews go before the posts because both subqueries read ids from
			// pmt_colleague.
			jt.update("delete from pmt_review_count where colleague_id in (select id from pmt_colleague where coll_title like 'cmtest%')");
			jt.update("delete from pmt_review where colleague_id in (select id from pmt_colleague where coll_title like 'cmtest%')");
			jt.update("delete from pmt_colleague where coll_title like 'cmtest%'");
		}
	}

	/** "More" goes on from where the last rows ended, and a delete leaves a colleague's post alone. */
	@Test
	public void morePagesOnAndADeleteLeavesAColleaguesPost() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(get(CTX + "/module/communication/communIndex.ehtm")).session(session));
		try {
			// Inserted straight into the table under user 900999, so this post belongs to someone
			// other than the signed-in user, and the delete request must leave it in place.
			jt.update("insert into pmt_colleague (user_id, coll_title, createtime) values ('900999', 'cmtest colleague', now())");
			String id = jt.queryForObject("select id from pmt_colleague where coll_title = 'cmtest colleague'", String.class);
			mvc.perform(at(post(CTX + "/module/communication/delColleague.ehtm")).session(session).param("rid", id));
			assertEquals(1, jt.queryForInt("select count(1) from pmt_colleague where coll_title = 'cmtest colleague'"));
			// Asked for more from 10, the JSON must report 15 as the point where the rows ended.
			String more = mvc.perform(at(get(CTX + "/module/communication/getMoreList.ehtm")).session(session).param("pagecount", "10"))
					.andReturn().getResponse().getContentAsString();
			assertTrue(more, more.contains("\"pagejson\":\"15\""));
		} finally {
			jt.update("delete from pmt_colleague where coll_title like 'cmtest%'");
		}
	}

	/** A title and a label are shown as the text they are; a shared customer keeps its icon. */
	@Test
	public void aTitleAndALabelAreShownAsText() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(get(CTX + "/module/communication/communIndex.ehtm")).session(session));
		// Icon markup that the label carries in front of a shared customer's name; it is expected
		// back unescaped.
		String icon = "<img src=" + CTX + "/images/ico/mo_kh.ico align=center border=0 height=50px width=50px style=\"display: inline\" />";
		try {
			// Two posts share the title "cmtest a<b": one label is the icon plus a name holding
			// '&', the other is plain text holding '<'.
			for (String label : new String[] { icon + "Tom & Jerry", "a<b" }) {
				mvc.perform(at(post(CTX + "/module/communication/communSave.ehtm")).session(session).param("coll_title", "cmtest a<b")
						.param("ztid", "1").param("zttype", "5").param("ztname", label));
			}
			// The first JSON element's flag holds rendered HTML; it must show the title as
			// "a&lt;b", the name as "Tom &amp; Jerry" after the raw icon, and the second label as
			// "a&lt;b".
			String more = new JSONArray(mvc.perform(at(get(CTX + "/module/communication/getMoreList.ehtm")).session(session)).andReturn()
					.getResponse().getContentAsString()).getJSONObject(0).getString("flag");
			assertTrue(more, more.contains("cmtest a&lt;b<") && more.contains(">" + icon + "Tom &amp; Jerry<") && more.contains(">a&lt;b<"));
		} finally {
			jt.update("delete from pmt_colleague where coll_title like 'cmtest%'");
		}
	}
}
