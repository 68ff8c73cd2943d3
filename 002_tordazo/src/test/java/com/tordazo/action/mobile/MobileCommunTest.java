/*
 * Drives the mobile colleague wall end to end through MockMvc against the shared database. Each
 * test logs in as admin on the mobile login page with its own MockHttpSession, posts to
 * communSave, then reads list_friend or getMoreList and checks request attributes, JSON or the
 * rows left behind. Every post uses a title beginning "Wall test", so clean, which runs after each
 * test, can remove them all by pattern; it also resets the admin signature columns that the
 * signature test changes. A .war upload is expected to be refused through the fileFail1 attribute,
 * and markup in titles and labels is expected back escaped.
 */
package com.tordazo.action.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;

import com.tordazo.WebTestBase;
import com.tordazo.bean.communication.CommunBean;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.springframework.beans.BeanWrapperImpl;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;

/** The mobile colleague wall. */
public class MobileCommunTest extends WebTestBase {
	/**
	 * C is the prefix of every wall URL; CTX comes from WebTestBase and is the application's
	 * context path.
	 */
	private static final String C = CTX + "/mobile/commun/";

	/**
	 * Runs after every test, even a failed one, so a later test never sees wall posts or signature
	 * values from an earlier one.
	 */
	@After
	public void clean() {
		jt.update("delete from pmt_colleague where coll_title like 'Wall test%'");
		// The signature test overwrites both columns for admin, so they are set back to null here.
		jt.update("update pmt_user set signature_image = null, signature_slogan = null where user_name = 'admin'");
	}

	@Test
	public void postsAreListedNewestFirstAndAWarFileIsRefused() throws Exception {
		// The session carries the login from the first request to the ones after it; a request on
		// a fresh session runs without the admin login.
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		// A one-byte part named imgfile with a .war name must come back with the fileFail1 request
		// attribute, and the row count checked after the third post shows that nothing was stored.
		mvc.perform(at(fileUpload(C + "communSave.ehtm").file(new MockMultipartFile("imgfile", "app.war", "application/octet-stream", new byte[] { 1 })))
				.session(s).param("coll_title", "Wall test refused")).andExpect(request().attribute("fileFail1", "上传失败，文件格式不符合要求"));
		// A successful save redirects to the wall list.
		mvc.perform(at(post(C + "communSave.ehtm")).session(s).param("coll_title", "Wall test one")).andExpect(redirectedUrl(C + "list_friend.ehtm"));
		// posts are stamped to the second: make the first one visibly older
		jt.update("update pmt_colleague set createtime = createtime - interval 1 minute where coll_title = 'Wall test one'");
		mvc.perform(at(post(C + "communSave.ehtm")).session(s).param("coll_title", "Wall test two"));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_colleague where coll_title = 'Wall test refused'"));

		// list_friend leaves the posts in the communlist request attribute; the cast is unchecked.
		List<CommunBean> wall = (List<CommunBean>) mvc.perform(at(get(C + "list_friend.ehtm")).session(s)).andReturn().getRequest()
				.getAttribute("communlist");
		// After the one-minute shift "two" has the later createtime, so newest first puts it at
		// index 0 and "one" at index 1.
		assertEquals("Wall test two", wall.get(0).getColl_title());
		assertEquals("Wall test one", wall.get(1).getColl_title());
	}

	@Test
	public void theMobileSignatureFormChangesTheSloganAloneAndStaysMobile() throws Exception {
		// A known picture and slogan let the test show that the form changes the slogan and leaves
		// the picture as it is.
		jt.update("update pmt_user set signature_image = '/InfoCRM-SM/upload/avatar.png', signature_slogan = 'old' where user_name = 'admin'");
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		// The dform model object that the mobile page renders, wrapped so that the hidden fields
		// below can read its properties by name.
		BeanWrapperImpl shown = new BeanWrapperImpl(mvc.perform(at(get(C + "updateUserSignature.ehtm")).session(s)).andReturn().getModelAndView().getModel().get("dform"));
		// The mobile signature form posts to the deptuser controller; the redirect expected
		// further down shows that it returns to the mobile wall.
		String save = CTX + "/module/author/deptuser/saveUserSignature.ehtm";
		// a .war picture is refused on the mobile page and changes nothing
		mvc.perform(at(fileUpload(save).file(new MockMultipartFile("imgfile", "app.war", "application/octet-stream", new byte[] { 1 }))).session(s)
				.param("resource", "1").param("signature_slogan", "refused")).andExpect(request().attribute("fileFail1", "上传失败，文件格式不符合要求"));
		// The refused upload leaves the slogan at "old".
		assertEquals("old", jt.queryForObject("select signature_slogan from pmt_user where user_name = 'admin'", String.class));

		// post the hidden fields of the mobile form as the page fills them, and a new slogan
		MockHttpServletRequestBuilder form = at(post(save)).session(s).param("signature_slogan", "new");
		// Reads the JSP from the built webapp under target, so the webapp must have been built
		// before this test runs.
		String jsp = new String(Files.readAllBytes(Paths.get("target/InfoCRM-SM/mobile/commun/updateUserSignature.jsp")), "UTF-8");
		// Captures the name and value of each hidden input written with exactly this attribute
		// order and double quoting; hidden inputs written any other way are not matched and not
		// posted.
		Matcher hidden = Pattern.compile("type=\"hidden\" name=\"(\\w+)\" value=\"([^\"]*)\"").matcher(jsp);
		while (hidden.find()) {
			// A value starting with ${ is an expression the page fills from dform, so for name="x"
			// the test posts dform's property x. Any other value is posted as the literal text.
			Object value = hidden.group(2).startsWith("${") ? shown.getPropertyValue(hidden.group(1)) : hidden.group(2);
			// A null property is sent as an empty string, because the builder takes string
			// parameters.
			form.param(hidden.group(1), value == null ? "" : value.toString());
		}
		// The redirect carries user_id=1, the admin's id, back to the mobile wall rather than a
		// desktop page.
		mvc.perform(form).andExpect(redirectedUrl(C + "list_friend.ehtm?user_id=1"));
		assertEquals("new", jt.queryForObject("select signature_slogan from pmt_user where user_name = 'admin'", String.class));
		// The picture path is unchanged, so saving the slogan alone does not clear the image.
		assertEquals("/InfoCRM-SM/upload/avatar.png", jt.queryForObject("select signature_image from pmt_user where user_name = 'admin'", String.class));
	}

	@Test
	public void aTitleWithMarkupIsShownAsTextAndAnUnknownUserGetsAnEmptyWall() throws Exception {
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		// The title mixes a real tag with a bare less-than sign.
		mvc.perform(at(post(C + "communSave.ehtm")).session(s).param("coll_title", "Wall test <b>1 < 2</b>"));
		String feed = mvc.perform(at(get(C + "getMoreList.ehtm")).session(s)).andReturn().getResponse().getContentAsString();
		// Every < and > is expected to be escaped in the feed, including the bare one in "1 < 2".
		assertTrue(feed.contains("Wall test &lt;b&gt;1 &lt; 2&lt;/b&gt;"));
		List<CommunBean> wall = (List<CommunBean>) mvc.perform(at(get(C + "list_friend.ehtm")).session(s)).andReturn().getRequest()
				.getAttribute("communlist");
		// The bean in the list already holds the escaped title, so escaping happens before the
		// page renders it.
		assertEquals("Wall test &lt;b&gt;1 &lt; 2&lt;/b&gt;", wall.get(0).getColl_title());
		// A fresh session with no login and a user id that has no posts must give recount 0
		// instead of failing.
		mvc.perform(at(get(C + "list_friend.ehtm")).session(new MockHttpSession()).param("user_id", "985999"))
				.andExpect(request().attribute("recount", 0));
	}

	@Test
	public void aLabelIsShownAsTextInTheFeed() throws Exception {
		MockHttpSession s = new MockHttpSession();
		mvc.perform(at(post(CTX + "/mobile/login/index.ehtm")).session(s).param("username", "admin").param("password", "admin"));
		// The icon markup, with unquoted attributes, is expected to pass through as markup while
		// the text after it is escaped.
		String icon = "<img src=" + CTX + "/images/ico/8.png align=bottom border=0 style=display: inline>";
		// Two labels are tested: the icon followed by text containing &, and plain text containing
		// <.
		for (String label : new String[] { icon + "Tom & Jerry", "a<b" }) {
			// ztid, zttype and ztname attach the label to the post.
			mvc.perform(at(post(C + "communSave.ehtm")).session(s).param("coll_title", "Wall test label").param("ztid", "1").param("zttype", "5").param("ztname", label));
		}
		// Parses the feed as a JSON array and takes the flag string of its first object, which
		// carries the rendered label markup.
		String feed = new JSONArray(mvc.perform(at(get(C + "getMoreList.ehtm")).session(s)).andReturn().getResponse().getContentAsString()).getJSONObject(0).getString("flag");
		// Both labels must appear right after quoteword">: the icon kept as markup with & turned
		// into &amp;, and a<b turned into a&lt;b. The feed is passed as the failure message.
		assertTrue(feed, feed.contains("quoteword\">" + icon + "Tom &amp; Jerry<") && feed.contains("quoteword\">a&lt;b<"));
	}
}
