/*
 * Base for web tests that drive the real controllers through MockMvc with the webapp's Spring
 * context and database. Each test gets a fresh MockMvc fronted by SessionFilter. Subclasses log in
 * with signIn, pass the returned session on every request so the login carries over, and use jt to
 * seed and check rows.
 */
package com.tordazo;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.servlet.SessionFilter;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

/**
 * Runs requests through the application's own Spring configuration, filters and MariaDB
 * (the assembled webapp under target/InfoCRM-SM).
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration("target/InfoCRM-SM")
@ContextConfiguration("file:target/InfoCRM-SM/WEB-INF/crm-servlet.xml")
public abstract class WebTestBase {
	protected static final String CTX = "/InfoCRM-SM";

	@Autowired
	protected WebApplicationContext wac;
	@Autowired
	protected JdbcTemplate jt;
	protected MockMvc mvc;

	@Before
	public void setUpMvc() throws Exception {
		SessionFilter filter = new SessionFilter();
		MockFilterConfig config = new MockFilterConfig();
		// The filter is initialized with includeStrings .ehtm before it is added, so each .ehtm
		// request passes through it.
		config.addInitParameter("includeStrings", ".ehtm");
		filter.init(config);
		mvc = MockMvcBuilders.webAppContextSetup(wac).addFilters(filter).build();
	}

	/** The state a valid licence key leaves behind (test code only: no key is shipped). */
	protected void grantLicence() {
		// Inserts only when no keytype 1 row exists, so repeated calls leave one row; id 900001
		// lies outside the 910000-919999 range the tests delete.
		if (jt.queryForInt("select count(1) from pjt_logo where keytype = '1'") == 0) {
			jt.update("insert into pjt_logo (id, name, keytype, type) values (900001, 'Test Licensee', '1', '2')");
		}
	}

	protected static MockHttpServletRequestBuilder at(MockHttpServletRequestBuilder b) {
		// MockMvc needs the request URI to start with the context path, which is why each path is
		// built as CTX plus the servlet path.
		return b.contextPath(CTX);
	}

	protected MockHttpServletRequestBuilder loginRequest(String user, String password) {
		return at(post(CTX + "/login/login.ehtm")).param("username", user).param("password", password).param("loginType", "2")
				.param("leftHeight", "600").param("boardHeight", "600").param("listHeight", "300").param("treeHeight", "500")
				.param("clientWidth", "1600");
	}

	/** Signs the seeded administrator in and returns the session. */
	protected MockHttpSession signIn() throws Exception {
		MockHttpSession session = new MockHttpSession();
		// The response is not checked; a failed login shows only in later requests made with this
		// session.
		mvc.perform(loginRequest("admin", "admin").session(session));
		return session;
	}
}
