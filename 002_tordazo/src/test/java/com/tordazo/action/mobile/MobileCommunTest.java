/*
 * Tests the mobile colleague wall: it posts through communSave and reads the wall back from
 * list_friend in newest-first order. An upload named with a .war extension is refused, and no row
 * is written for it. Posts are found by titles that start with Wall test, which clean removes
 * after the test.
 */
package com.tordazo.action.mobile;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.communication.CommunBean;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

/** The mobile colleague wall. */
public class MobileCommunTest extends WebTestBase {
	private static final String C = CTX + "/mobile/commun/";

	@After
	public void clean() {
		jt.update("delete from pmt_colleague where coll_title like 'Wall test%'");
	}

	@Test
	public void postsAreListedNewestFirstAndAWarFileIsRefused() throws Exception {
		MockHttpSession s = new MockHttpSession();
		// Signs in through the mobile sign-in page; the wall pages use the session it fills.
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		// A .war attachment is refused with the fileFail1 message, and the count check below shows
		// that no post was saved for it.
		mvc.perform(at(fileUpload(C + "communSave.ehtm").file(new MockMultipartFile("imgfile", "app.war", "application/octet-stream", new byte[] { 1 })))
				.session(s).param("coll_title", "Wall test refused")).andExpect(request().attribute("fileFail1", "上传失败，文件格式不符合要求"));
		// A post without a file is saved and redirects to the wall.
		mvc.perform(at(post(C + "communSave.ehtm")).session(s).param("coll_title", "Wall test one")).andExpect(redirectedUrl(C + "list_friend.ehtm"));
		// posts are stamped to the second: make the first one visibly older
		jt.update("update pmt_colleague set createtime = createtime - interval 1 minute where coll_title = 'Wall test one'");
		mvc.perform(at(post(C + "communSave.ehtm")).session(s).param("coll_title", "Wall test two"));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_colleague where coll_title = 'Wall test refused'"));

		List<CommunBean> wall = (List<CommunBean>) mvc.perform(at(get(C + "list_friend.ehtm")).session(s)).andReturn().getRequest()
				.getAttribute("communlist");
		// The wall lists the later post first.
		assertEquals("Wall test two", wall.get(0).getColl_title());
		assertEquals("Wall test one", wall.get(1).getColl_title());
	}
}
