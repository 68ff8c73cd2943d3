package com.tordazo.servlet;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.WebTestBase;

import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class SessionFilterTest extends WebTestBase {

	@Test
	public void signInAndPageVisitsAreLoggedWithTheCallersArea() throws Exception {
		// Removes any range left by an earlier run, so the lookup finds a single match.
		jt.update("delete from ip where country = 'TestLand'");
		jt.update("insert into ip (startipnum, endipnum, country, local) values (167772160, 184549375, 'TestLand', 'Ten')");
		// The sign-in must add exactly one visiturl row. Counting beforehand keeps rows from other
		// runs from mattering.
		int before = jt.queryForInt("select count(1) from visiturl");
		MockHttpSession session = new MockHttpSession();
		mvc.perform(loginRequest("admin", "admin").session(session).with(new RemoteAddr("10.1.2.3")));
		assertEquals(before + 1, jt.queryForInt("select count(1) from visiturl"));
		Map<String, Object> row = jt.queryForMap("select * from visiturl order by id desc limit 1");
		assertEquals("10.1.2.3", row.get("ip"));
		// urlid holds the name of the user who signed in.
		assertEquals("admin", row.get("urlid"));
		assertEquals("TestLandTen", row.get("ip_calc"));
		assertEquals("TestLandTen", session.getAttribute("paths"));

		mvc.perform(at(get(CTX + "/login/defaultIndex.ehtm")).session(session).with(new RemoteAddr("10.1.2.3")));
		Map<String, Object> visit = jt.queryForMap("select * from visitsource order by id desc limit 1");
		// The visited path is stored in the ipaddress column.
		assertEquals(CTX + "/login/defaultIndex.ehtm", visit.get("ipaddress"));
		assertEquals("TestLandTen", visit.get("ip_calc"));

		MockHttpSession other = new MockHttpSession();
		// A private address in another session, with no sign-in, is expected to get the fixed
		// label 局域网.
		mvc.perform(at(get(CTX + "/login/getUrl.ehtm")).session(other).with(new RemoteAddr("192.168.9.9")));
		assertEquals("局域网", other.getAttribute("paths"));
	}

	/** A sign-in through two proxies (X-Forwarded-For "client, proxy") is logged with the client's area. */
	@Test
	public void signInThroughTwoProxies() throws Exception {
		jt.update("delete from ip where country = 'TestLand'");
		jt.update("insert into ip (startipnum, endipnum, country, local) values (167772160, 184549375, 'TestLand', 'Ten')");
		MockHttpSession session = new MockHttpSession();
		// Only the first address in the header, the client's, should decide the area. The proxy
		// address after the comma must not.
		mvc.perform(loginRequest("admin", "admin").session(session).header("X-Forwarded-For", "10.1.2.3, 10.0.0.1"));
		assertEquals("TestLandTen", session.getAttribute("paths"));
	}

	/**
	 * Sets the mock request's remote address, which MockMvc otherwise leaves at its default, so
	 * the filter sees the address under test.
	 */
	static class RemoteAddr implements org.springframework.test.web.servlet.request.RequestPostProcessor {
		private final String addr;

		RemoteAddr(String addr) {
			this.addr = addr;
		}

		public org.springframework.mock.web.MockHttpServletRequest postProcessRequest(org.springframework.mock.web.MockHttpServletRequest request) {
			request.setRemoteAddr(addr);
			return request;
		}
	}
}
