/*
 * Checks the web sign-in and the pages behind it. A good login stores a UserCTIBean under userinfo
 * in the session and forwards to the work home. A refused login forwards back to the login page
 * with a message and leaves userinfo unset. Each test reuses one MockHttpSession, so its later
 * steps depend on the sign-in before them, and users 900101 and 900102 are deleted before
 * insertion so a rerun starts from the same row.
 */
package com.tordazo.action.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.tordazo.WebTestBase;
import com.tordazo.bean.author.UserCTIBean;
import com.tordazo.bean.entity.UrlBean;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class LoginControllerTest extends WebTestBase {

	/**
	 * The admin account is expected to be user 1 in the department named 总部, with at least five
	 * menu entries under sign 1001.
	 */
	@Test
	public void signInShowsHomeWithMenusAndSignOutEndsIt() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mvc.perform(loginRequest("admin", "admin").session(session)).andExpect(forwardedUrl("/module/index/index_work_new.jsp"));
		UserCTIBean user = (UserCTIBean) session.getAttribute("userinfo");
		assertEquals("1", user.getUser_id());
		assertEquals("总部", user.getDept_name());
		List<UrlBean> top = (List<UrlBean>) mvc.perform(get(CTX + "/login/tree.ehtm").contextPath(CTX).session(session).param("sign", "1001"))
				.andExpect(forwardedUrl("/module/index/tree.jsp")).andReturn().getRequest().getAttribute("uList");
		assertTrue(top.size() >= 5);
		// deptcount must equal the number of users in department 1, counted here from the same
		// table.
		mvc.perform(at(get(CTX + "/login/home_left.ehtm")).session(session).param("userid", "1"))
				.andExpect(request().attribute("deptcount", jt.queryForInt("select count(1) from pmt_user where dept_id = 1")));
		// staticId 3 with charttype 1 is expected to label the period 本月.
		mvc.perform(at(get(CTX + "/login/home_chart.ehtm")).session(session).param("charttype", "1").param("staticId", "3"))
				.andExpect(request().attribute("staticName", "本月"));
		mvc.perform(at(get(CTX + "/login/defaultIndex.ehtm")).session(session)).andExpect(forwardedUrl("/module/default/guanli.jsp"));
		// logout forwards to the login page and removes userinfo from the session.
		mvc.perform(at(get(CTX + "/login/logout.ehtm")).session(session)).andExpect(forwardedUrl("/module/login/loginSM.jsp"));
		assertNull(session.getAttribute("userinfo"));
	}

	/**
	 * The syslog page writes a tot_syslog row whose modetype is the flag parameter, holding the
	 * signed-in account and the requested path; rows with that flag are removed before and after.
	 */
	@Test
	public void systemLogPageWritesTheLogRow() throws Exception {
		jt.update("delete from tot_syslog where modetype = 'syslogtest'");
		mvc.perform(at(get(CTX + "/login/syslog.ehtm")).session(signIn()).param("flag", "syslogtest")).andExpect(forwardedUrl("/module/login/images.jsp"));
		assertEquals("admin " + CTX + "/login/syslog.ehtm",
				jt.queryForObject("select concat(operateid, ' ', logurl) from tot_syslog where modetype = 'syslogtest'", String.class));
		jt.update("delete from tot_syslog where modetype = 'syslogtest'");
	}

	@Test
	public void wrongPasswordStoppedAccountAndInjectionAreRefused() throws Exception {
		MockHttpSession session = new MockHttpSession();
		mvc.perform(loginRequest("admin", "wrong").session(session)).andExpect(forwardedUrl("/module/login/loginSM.jsp"))
				.andExpect(request().attribute("errors", "登录用户名或密码错误！"));
		assertNull(session.getAttribute("userinfo"));

		jt.update("delete from pmt_user where user_id = 900101");
		// status '1' marks a stopped account, which gets its own message even with the right
		// password, and no session user.
		jt.update("insert into pmt_user (user_id, user_name, pass_word, dept_id, user_type, status) values (900101, 'stopped', 'pw', 1, '0', '1')");
		mvc.perform(loginRequest("stopped", "pw").session(session)).andExpect(request().attribute("errors", "登录错误，账号已停用！"));
		assertNull(session.getAttribute("userinfo"));

		// A name carrying a quote and an always-true condition gets the same refusal as a wrong
		// password.
		mvc.perform(loginRequest("admin' or '1'='1", "x").session(session)).andExpect(forwardedUrl("/module/login/loginSM.jsp"))
				.andExpect(request().attribute("errors", "登录用户名或密码错误！"));
		assertNull(session.getAttribute("userinfo"));
	}

	/**
	 * A user of type '0' with no roles signs in, gets an empty or absent menu list, and is sent to
	 * yuangong.jsp rather than guanli.jsp.
	 */
	@Test
	public void employeeWithoutRolesSeesNoMenuNodes() throws Exception {
		jt.update("delete from pmt_user where user_id = 900102");
		jt.update("insert into pmt_user (user_id, user_name, pass_word, dept_id, user_type, status) values (900102, 'agent1', 'pw', 1, '0', '0')");
		MockHttpSession session = new MockHttpSession();
		mvc.perform(loginRequest("agent1", "pw").session(session)).andExpect(forwardedUrl("/module/index/index_work_new.jsp"));
		assertNotNull(session.getAttribute("userinfo"));
		List<UrlBean> nodes = (List<UrlBean>) mvc.perform(at(get(CTX + "/login/tree.ehtm")).session(session).param("sign", "1001")).andReturn()
				.getRequest().getAttribute("uList");
		assertTrue(nodes == null || nodes.isEmpty());
		mvc.perform(at(post(CTX + "/login/defaultIndex.ehtm")).session(session)).andExpect(forwardedUrl("/module/default/yuangong.jsp"));
	}
}
