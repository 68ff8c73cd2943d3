/*
 * Drives the crawler module: it manages crawl addresses and keywords, runs the crawler through
 * /set/runset.ehtm against a local web server, assigns a find to an agent, and checks the by-date
 * and tree views. The timed-run settings live in row 1 of cmt_crawlerset, which the run and
 * settings tests read and change. Finds are cmt_crawlerlog rows keyed by linkid, with expend, user
 * and sale-chance rows hanging off them. The run tests stop every other address and keyword so
 * that only the local site and the test keyword take part, and cleanUp removes everything tied to
 * the test keyword or to addresses titled with the 'T-Crawl' prefix.
 */
package com.tordazo.action.crawler;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.crawler.CrawlerLogBean;
import com.tordazo.bean.telesales.whtask.TreeBean;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import org.junit.After;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class CrawlerTest extends WebTestBase {

	@After
	public void cleanUp() {
		// Rows hanging off a find are deleted first, because their subqueries look up linkid in
		// cmt_crawlerlog.
		jt.update("delete from mit_crawlerlog_user where rwid in (select linkid from cmt_crawlerlog where keyword like '%呼叫中心%')");
		jt.update("delete from mit_sale_chance_stais where bid in (select linkid from cmt_crawlerlog where keyword like '%呼叫中心%')");
		jt.update("delete from cmt_crawlerlog_expend where linkid in (select linkid from cmt_crawlerlog where keyword like '%呼叫中心%')");
		jt.update("delete from cmt_crawlerlog where keyword like '%呼叫中心%'");
		jt.update("delete from cmt_crawleraddr where addrtitle like 'T-Crawl%'");
		jt.update("delete from cmt_crawlerkeyword where keyword like '%呼叫中心%'");
	}

	@Test
	public void addressesAreAddedChangedStoppedAndDeleted() throws Exception {
		MockHttpSession session = signIn();
		// A save without an id inserts a new address and redirects back to the address list.
		mvc.perform(at(post(CTX + "/module/crawler/crawlerAddrSave.ehtm")).session(session).param("addrtitle", "T-Crawl 一").param("addrurl", "http://localhost/a.html"))
				.andExpect(redirectedUrl(CTX + "/module/crawler/crawlerAddrList.ehtm"));
		String id = jt.queryForObject("select id from cmt_crawleraddr where addrtitle = 'T-Crawl 一'", String.class);
		// The same save with the id updates that row in place; the single-value query that follows
		// would fail if a second row had been inserted.
		mvc.perform(at(post(CTX + "/module/crawler/crawlerAddrSave.ehtm")).session(session).param("id", id).param("addrtitle", "T-Crawl 二")
				.param("addrurl", "http://localhost/b.html"));
		assertEquals("http://localhost/b.html", jt.queryForObject("select addrurl from cmt_crawleraddr where addrtitle like 'T-Crawl%'", String.class));
		// type=stop sets state '1' while keeping the row; type=del removes it.
		mvc.perform(at(get(CTX + "/module/crawler/crawlerAddrDelStop.ehtm")).session(session).param("type", "stop").param("id", id));
		assertEquals("1", jt.queryForObject("select state from cmt_crawleraddr where id = " + id, String.class));
		mvc.perform(at(get(CTX + "/module/crawler/crawlerAddrDelStop.ehtm")).session(session).param("type", "del").param("id", id));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_crawleraddr where addrtitle like 'T-Crawl%'"));
	}

	@Test
	public void aFindIsDeletedFromTheResultMaintenance() throws Exception {
		// linkid is not supplied, so the database assigns it and the test reads it back.
		jt.update("insert into cmt_crawlerlog (linkurl, title, keyword) values ('http://localhost/x.html', 'x', '呼叫中心')");
		String linkid = jt.queryForObject("select linkid from cmt_crawlerlog where keyword = '呼叫中心'", String.class);
		mvc.perform(at(get(CTX + "/module/crawler/crawlerDel.ehtm")).session(signIn()).param("id", linkid));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_crawlerlog where linkid = " + linkid));
	}

	@Test
	public void aTimedRunCanBeSetAgainAfterItWasStopped() throws Exception {
		// Row 1 is copied before the test so that the finally block can restore its columns
		// exactly.
		Map<String, Object> set = jt.queryForMap("select * from cmt_crawlerset where id = 1");
		MockHttpSession session = signIn();
		try {
			// Set, stop, set again: after the third request the flag must be '1' again.
			for (String type : new String[] { "1", "3", "1" }) {
				mvc.perform(at(post(CTX + "/set/runset.ehtm")).session(session).param("type", type).param("runtime", "2099-01-01 00:00").param("maxtime", "10"));
			}
			assertEquals("1", jt.queryForObject("select flag from cmt_crawlerset where id = 1", String.class));
		} finally {
			// The run is stopped before the saved values are written back.
			mvc.perform(at(post(CTX + "/set/runset.ehtm")).session(session).param("type", "3"));
			jt.update("update cmt_crawlerset set runtime = ?, ctime = ?, maxtime = ?, flag = ? where id = 1", set.get("runtime"), set.get("ctime"), set.get("maxtime"),
					set.get("flag"));
		}
	}

	/** A web server on this machine answering each path with the page given for it, in GB2312. */
	private static HttpServer site(final Function<String, String> page) throws IOException {
		// Port 0 lets the system pick a free port; callers read it back through
		// getAddress().getPort().
		HttpServer web = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		web.createContext("/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				// Content-Length must be the byte count: a Chinese character takes two bytes in
				// GB2312, so the string length would be too short.
				byte[] bytes = page.apply(ex.getRequestURI().getPath()).getBytes("GB2312");
				ex.getResponseHeaders().set("Content-Type", "text/html; charset=gb2312");
				ex.sendResponseHeaders(200, bytes.length);
				OutputStream out = ex.getResponseBody();
				out.write(bytes);
				out.close();
			}
		});
		web.start();
		return web;
	}

	@Test
	public void aRunFindsTheKeywordOnLinkedPagesAndTheFindIsAssignedToAnAgent() throws Exception {
		// The index page has no keyword and only links to /shop.html; every other path serves the
		// company page. A find can therefore only come from following the link.
		HttpServer web = site(path -> path.equals("/index.html")
				? "<html><head><title>首页</title></head><body><p>欢迎</p><a href=\"/shop.html\">公司</a></body></html>"
				: "<html><head><title>测试公司</title></head><body><p>我们销售呼叫中心软件</p><p>电话：010-12345678。</p><p>手机：13912345678</p></body></html>");
		try {
			MockHttpSession session = signIn();
			String site = "http://localhost:" + web.getAddress().getPort();
			mvc.perform(at(post(CTX + "/module/crawler/crawlerAddrSave.ehtm")).session(session).param("addrtitle", "T-Crawl 站点").param("addrurl", site + "/index.html"));
			mvc.perform(at(post(CTX + "/module/crawler/crawlerKeywordSave.ehtm")).session(session).param("keyword", "呼叫中心"));
			// Every address and keyword outside the test is stopped (state '1'), so the run
			// touches only the local site and the test keyword.
			jt.update("update cmt_crawleraddr set state = '1' where addrtitle not like 'T-Crawl%'");
			jt.update("update cmt_crawlerkeyword set state = '1' where keyword <> '呼叫中心'");

			// type=2 starts a run; the results are read straight after the request returns, and
			// afterwards the flag is back at '0'.
			mvc.perform(at(post(CTX + "/set/runset.ehtm")).session(session).param("type", "2"));
			Map<String, Object> found = jt.queryForMap("select * from cmt_crawlerlog where keyword like '%呼叫中心%'");
			// The relative href "/shop.html" is stored resolved against the site address.
			assertEquals(site + "/shop.html", found.get("linkurl"));
			assertEquals("测试公司", found.get("title"));
			// The page writes the number followed by a full stop, and the stored value must stop
			// before it.
			assertEquals("010-12345678", found.get("telephone"));
			assertEquals("13912345678", found.get("mobile"));
			assertEquals("0", jt.queryForObject("select flag from cmt_crawlerset where id = 1", String.class));

			String linkid = found.get("linkid").toString();
			// Assigning the find to user 1 marks it in wstaet and adds a user link row.
			mvc.perform(at(post(CTX + "/module/crawler/saveUserCrawler.ehtm")).session(session).param("checkLinkid", linkid).param("user_id", "1"));
			assertEquals("1", jt.queryForObject("select wstaet from cmt_crawlerlog where linkid = " + linkid, String.class));
			assertEquals(1, jt.queryForInt("select count(1) from mit_crawlerlog_user where rwid = " + linkid + " and userid = '1'"));
			// The detail page takes the find's linkid as isFlagId.
			CrawlerLogBean assigned = (CrawlerLogBean) mvc.perform(at(get(CTX + "/module/crawler/detailedCrawler.ehtm")).session(session).param("isFlagId", linkid))
					.andReturn().getRequest().getAttribute("crawlerLog");
			assertEquals("未联系", assigned.getWsname());
			Object undistributed = mvc.perform(at(get(CTX + "/module/crawler/getCrawlerStateSum.ehtm")).session(session)).andReturn().getRequest()
					.getAttribute("undistributed");
			// The unassigned count is compared with the whole table, not just the test rows.
			assertEquals(jt.queryForInt("select count(1) from cmt_crawlerlog where wstaet = '0'"), undistributed);
		} finally {
			web.stop(0);
		}
	}

	/** A page holding the keyword twice is stored once, with a number that ends the page and an address followed by Chinese text. */
	@Test
	public void aPageIsStoredOnceWithItsWholeNumberAndAddress() throws Exception {
		// The keyword appears twice on one page, the mail address runs straight into Chinese text,
		// and the phone number ends the page.
		HttpServer web = site(path -> "<html><head><title>测试公司</title></head><body><p>我们销售呼叫中心软件<br>也做呼叫中心外包</p>"
				+ "<p>Email：ab@cd.cn地址：北京</p><p>电话：010-12345678</p></body></html>");
		try {
			MockHttpSession session = signIn();
			mvc.perform(at(post(CTX + "/module/crawler/crawlerAddrSave.ehtm")).session(session).param("addrtitle", "T-Crawl 站点")
					.param("addrurl", "http://localhost:" + web.getAddress().getPort() + "/index.html"));
			mvc.perform(at(post(CTX + "/module/crawler/crawlerKeywordSave.ehtm")).session(session).param("keyword", "呼叫中心"));
			jt.update("update cmt_crawleraddr set state = '1' where addrtitle not like 'T-Crawl%'");
			jt.update("update cmt_crawlerkeyword set state = '1' where keyword <> '呼叫中心'");

			mvc.perform(at(post(CTX + "/set/runset.ehtm")).session(session).param("type", "2"));
			// One row despite two matches: a page is stored once.
			assertEquals(1, jt.queryForInt("select count(1) from cmt_crawlerlog where keyword like '%呼叫中心%'"));
			Map<String, Object> found = jt.queryForMap("select * from cmt_crawlerlog where keyword like '%呼叫中心%'");
			assertEquals("010-12345678", found.get("telephone"));
			// The address must stop where the Chinese text begins.
			assertEquals("ab@cd.cn", found.get("mail"));
		} finally {
			web.stop(0);
		}
	}

	/** A day picked in the by-date view lists the finds from that day on, none of the month before. */
	@Test
	public void aDayListsNoFindsOfTheDaysBefore() throws Exception {
		// One find falls the day before the picked date and one the day after it; both get expend
		// rows so both can reach the view.
		jt.update("insert into cmt_crawlerlog (linkurl, title, keyword, linktime) values ('http://localhost/n.html', 'n', '呼叫中心', '2026-11-30 10:00:00')");
		jt.update("insert into cmt_crawlerlog (linkurl, title, keyword, linktime) values ('http://localhost/d.html', 'd', '呼叫中心', '2026-12-02 10:00:00')");
		jt.update("insert into cmt_crawlerlog_expend (linkid) select linkid from cmt_crawlerlog where keyword = '呼叫中心'");
		// Picking 2026-12-01 must list only "d", from 2026-12-02, and none from 2026-11-30.
		List<CrawlerLogBean> found = (List<CrawlerLogBean>) mvc.perform(at(get(CTX + "/module/crawler/initCrawlerAssignUser.ehtm")).session(signIn())
				.param("queryTime", "2026-12-01").param("keyword", "呼叫中心")).andReturn().getRequest().getAttribute("crawlerlog");
		assertEquals(1, found.size());
		assertEquals("d", found.get(0).getTitle());
	}

	/** Deleting a find goes back to the view it was deleted from. */
	@Test
	public void aDeleteGoesBackToItsView() throws Exception {
		jt.update("insert into cmt_crawlerlog (linkurl, title, keyword) values ('http://localhost/y.html', 'y', '呼叫中心')");
		String linkid = jt.queryForObject("select linkid from cmt_crawlerlog where keyword = '呼叫中心'", String.class);
		// The type and date the delete was called with come back in the redirect, with type 4
		// becoming flag=4.
		mvc.perform(at(get(CTX + "/module/crawler/delete.ehtm")).session(signIn()).param("linkid", linkid).param("type", "4")
				.param("queryTime", "2026-12-01")).andExpect(redirectedUrl(CTX + "/module/crawler/initCrawlerAssignUser.ehtm?flag=4&queryTime=2026-12-01"));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_crawlerlog where linkid = " + linkid));
	}

	/** The find tree lists each day of January under this year's January. */
	@Test
	public void theTreeListsTheDaysOfAMonth() throws Exception {
		List<TreeBean> items = (List<TreeBean>) mvc.perform(at(get(CTX + "/module/crawler/tree.ehtm")).session(signIn())).andReturn().getRequest()
				.getAttribute("items");
		// Day items point through pid at their month, written as year-01; January has 31 days.
		String january = Calendar.getInstance().get(Calendar.YEAR) + "-01";
		assertEquals(31, items.stream().filter(t -> january.equals(t.getPid())).count());
	}
}
