package com.tordazo.action.zshare;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class ClientShareTest extends WebTestBase {

	@Before
	public void setUp() {
		cleanUp();
		jt.update("insert into pmt_user (user_id, user_name, pass_word, real_name, dept_id, user_type, status) values (990101, 't990a', '1', '甲', 1, '0', '0'), (990102, 't990b', '1', '乙', 1, '0', '0')");
		jt.update("insert into cmt_client (cid, assign_agent) values (990001, 1)");
		jt.update("insert into cmt_client_expend (cid, cname) values (990001, 'T990客户')");
	}

	@After
	public void cleanUp() {
		jt.update("delete from z_client_share where cid = 990001");
		jt.update("delete from z_re_calloutlog where reid in (select id from z_attach where cid = '990001')");
		jt.update("delete from z_attach where cid = '990001'");
		jt.update("delete from mit_task_calloutlogextend where cid = 990001");
		jt.update("delete from z_log where cid = '990001'");
		jt.update("delete from cmt_client_expend where cid = 990001");
		jt.update("delete from cmt_client where cid = 990001");
		jt.update("delete from pmt_user where user_id between 990000 and 994999");
	}

	@Test
	public void aClientSharedWithUsersReachesThemIsLoggedAndKeepsItsAttachments() throws Exception {
		MockHttpSession session = signIn();
		mvc.perform(at(get(CTX + "/module/zshare/index.ehtm")).param("cid", "990001").session(session));
		mvc.perform(at(post(CTX + "/module/zshare/doshare.ehtm")).param("strUserid", "990101,990102").session(session));
		mvc.perform(at(post(CTX + "/module/zshare/doshare.ehtm")).param("strUserid", "990101").session(session));
		assertEquals("990101", jt.queryForObject("select toid from z_client_share where cid = 990001", String.class));
		assertEquals(1, jt.queryForInt("select isshare from cmt_client where cid = 990001"));
		assertEquals("共享给[甲]。", jt.queryForObject("select content from z_log where cid = '990001' order by id desc limit 1", String.class));

		MockHttpSession agent = new MockHttpSession();
		mvc.perform(loginRequest("t990a", "1").session(agent));
		List<?> shared = (List<?>) mvc.perform(at(get(CTX + "/module/zshare/sharelist.ehtm")).session(agent)).andReturn().getRequest().getAttribute("lcb");
		assertEquals(1, shared.size());

		mvc.perform(at(fileUpload(CTX + "/module/zshare/doupload.ehtm").file(new MockMultipartFile("attach", "a.txt", "text/plain", "a".getBytes())))
				.param("cid", "990001").session(session));
		mvc.perform(at(fileUpload(CTX + "/module/zshare/doupload.ehtm").file(new MockMultipartFile("attach", "b.war", "application/octet-stream", "b".getBytes())))
				.param("cid", "990001").session(session));
		List<?> files = (List<?>) mvc.perform(at(get(CTX + "/module/zshare/attach.ehtm")).param("cid", "990001").session(session)).andReturn().getRequest()
				.getAttribute("lab");
		assertEquals(1, files.size());
		String aid = jt.queryForObject("select id from z_attach where cid = '990001'", String.class);
		assertEquals(1, jt.queryForInt("select count(1) from z_re_calloutlog where retype = 1 and reid = " + aid));
		mvc.perform(at(get(CTX + "/module/zshare/dodel.ehtm")).param("aid", aid).param("cid", "990001").session(session));
		assertEquals(0, jt.queryForInt("select count(1) from z_attach where cid = '990001'"));
	}
}
