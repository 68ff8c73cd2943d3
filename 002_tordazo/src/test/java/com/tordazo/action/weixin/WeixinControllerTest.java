/*
 * Binds a WeChat follower to a client found by name, reads the binding back and then releases it,
 * calling the JSON endpoints through the answer helper. Follower rows sit behind a second
 * JdbcTemplate bean, jtwx, while client rows use jt. The finally block removes the rows in both
 * places whatever the outcome.
 */
package com.tordazo.action.weixin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.ClientBean;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpSession;

public class WeixinControllerTest extends WebTestBase {

	/**
	 * Sends a GET to the weixin path with params read as name, value pairs, so "cid","995101"
	 * becomes cid=995101, and parses the response body as a JSON array. An odd number of params
	 * throws when it reaches the missing value.
	 */
	private JSONArray answer(MockHttpSession session, String url, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder b = at(get(CTX + "/weixin/" + url)).session(session);
		for (int i = 0; i < params.length; i += 2) {
			b.param(params[i], params[i + 1]);
		}
		return new JSONArray(mvc.perform(b).andReturn().getResponse().getContentAsString());
	}

	/** A WeChat follower is bound to a client found by name, the binding is read back with the follower, then released. */
	@Test
	public void bindCheckAndReleaseAFollower() throws Exception {
		MockHttpSession session = signIn();
		JdbcTemplate jtwx = (JdbcTemplate) wac.getBean("jtwx");
		jt.update("insert into cmt_client (cid) values (995101)");
		jt.update("insert into cmt_client_expend (cid, cname, telephone) values (995101, '微信测试', '19366660001')");
		jtwx.update("insert into wp_follow (id, openid) values (995101, 'wxtest-openid')");
		try {
			List<ClientBean> found = (List<ClientBean>) mvc.perform(at(get(CTX + "/weixin/selectClient.ehtm")).session(session)
					.param("cname", "微信测试").param("openid", "wxtest-openid")).andReturn().getRequest().getAttribute("clientlist");
			assertEquals(1, found.size());
			assertTrue(answer(session, "editWx.ehtm", "cid", "995101", "wxid", "wxtest-openid").getJSONObject(0).getBoolean("flag"));
			// The first object of the answer carries the client's cid and the second carries the
			// follower's id.
			JSONArray bound = answer(session, "checkClientId.ehtm", "wxid", "wxtest-openid");
			assertEquals("995101", bound.getJSONObject(0).getString("cid"));
			assertEquals("995101", bound.getJSONObject(1).getString("id"));
			assertTrue(answer(session, "lostWx.ehtm", "cid", "995101").getJSONObject(0).getBoolean("flag"));
			// Once released, the same follower no longer counts as bound; releasing a cid that has
			// no binding also reports false.
			assertEquals(false, answer(session, "checkClientId.ehtm", "wxid", "wxtest-openid").getJSONObject(0).getBoolean("flag"));
			assertEquals(false, answer(session, "lostWx.ehtm", "cid", "939999").getJSONObject(0).getBoolean("flag"));
		} finally {
			jtwx.update("delete from wp_follow where id = 995101");
			jt.update("delete from cmt_client_expend where cid = 995101");
			jt.update("delete from cmt_client where cid = 995101");
		}
	}
}
