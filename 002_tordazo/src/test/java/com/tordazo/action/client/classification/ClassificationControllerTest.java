/*
 * Takes a client class through its whole life on the classification pages. Two root classes are
 * saved and one of them changed. Clients are put in and taken out, the class is applied for and
 * then assigned to an agent, and the other class is deleted. The @Before method signs in, clears
 * leftovers and seeds clients 920301 to 920303. Each check reads the result back from the tables
 * or from the request attributes the pages set.
 */
package com.tordazo.action.client.classification;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.classification.ClassificationBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

/** Client classes: types, clients put in and taken out, applying for and assigning a class. */
public class ClassificationControllerTest extends WebTestBase {
	private static final String BASE = CTX + "/module/client/classification/";
	private MockHttpSession session;

	@Before
	public void clients() throws Exception {
		grantLicence();
		session = signIn();
		cleanUp();
		for (int cid = 920301; cid <= 920303; cid++) {
			jt.update("insert into cmt_client (cid, assign_agent) values (?, 0)", cid);
			jt.update("insert into cmt_client_expend (ceid, cid, cname) values (?, ?, ?)", cid, cid, "T-Class " + cid);
		}
	}

	@After
	public void cleanUp() {
		// This delete must run before the class delete, because its subquery finds the log rows
		// through the ids of the T-Class classes.
		jt.update("delete from dst_sale_log where operate_type in ('111', '222') and operate_id in (select id from cmt_client_class where name like 'T-Class%')");
		jt.update("delete from cmt_client_class where name like 'T-Class%'");
		jt.update("delete from cmt_client where cid between 920300 and 920399");
		jt.update("delete from cmt_client_expend where cid between 920300 and 920399");
	}

	@Test
	public void classesTakeClientsAndAreAppliedForAndAssigned() throws Exception {
		mvc.perform(at(post(BASE + "save.ehtm")).session(session).param("pid", "0").param("name", "T-Class Big"));
		mvc.perform(at(post(BASE + "save.ehtm")).session(session).param("pid", "0").param("name", "T-Class Small"));
		String big = jt.queryForObject("select id from cmt_client_class where name = 'T-Class Big'", String.class);
		String small = jt.queryForObject("select id from cmt_client_class where name = 'T-Class Small'", String.class);
		// Saving with an id changes that class instead of adding one; the stored other field shows
		// the change took effect.
		mvc.perform(at(post(BASE + "save.ehtm")).session(session).param("id", small).param("pid", "0").param("name", "T-Class Small")
				.param("other", "under ten thousand"));
		assertEquals("under ten thousand", jt.queryForObject("select other from cmt_client_class where id = " + small, String.class));

		// Before any clients are put in, all three seeded clients are free for the big class.
		List<ClientBean> free = (List<ClientBean>) mvc.perform(at(post(BASE + "clientlist.ehtm")).session(session).param("type_id", big)
				.param("client_name", "T-Class")).andReturn().getRequest().getAttribute("itemlist");
		assertEquals(3, free.size());
		// clientid takes a comma-separated list. 920302 is then taken out again, which leaves only
		// 920301 in the class.
		mvc.perform(at(post(BASE + "saveType.ehtm")).session(session).param("type_id", big).param("clientid", "920301,920302"));
		mvc.perform(at(get(BASE + "onsaveType.ehtm")).session(session).param("type_id", big).param("clientid", "920302"));
		HttpServletRequest onlist = mvc.perform(at(post(BASE + "onclientlist.ehtm")).session(session).param("type_id", big))
				.andReturn().getRequest();
		List<ClientBean> in = (List<ClientBean>) onlist.getAttribute("itemlist");
		assertEquals(1, in.size());
		// The clients attribute carries the ids of the class members as text, here only 920301.
		assertEquals("920301", onlist.getAttribute("clients"));
		// A name with an apostrophe that matches no client gives an empty list instead of a failed
		// request.
		assertEquals(0, ((List<?>) mvc.perform(at(post(BASE + "clientlist.ehtm")).session(session).param("type_id", big).param("client_name", "O'Hara"))
				.andReturn().getRequest().getAttribute("itemlist")).size());
		assertEquals("920301", in.get(0).getCid());
		List<ClassificationBean> classes = (List<ClassificationBean>) mvc.perform(at(get(BASE + "list.ehtm")).session(session)
				.param("id", "0").param("flag", "0")).andReturn().getRequest().getAttribute("itemlist");
		// The num of the big class counts its clients: one, after 920302 was taken out.
		for (ClassificationBean c : classes) {
			if (big.equals(c.getId())) {
				assertEquals("1", c.getNum());
			}
		}

		// Applying for the class records agent 1 on it.
		mvc.perform(at(get(BASE + "app.ehtm")).session(session).param("id", big).param("classid", "0").param("flag", "0").param("sign", "")
				.param("num", "1"));
		assertEquals("1", jt.queryForObject("select agent_id from cmt_client_class where id = " + big, String.class));
		// Assigning gives agent 1 only the clients still in the class, so 920302, which was taken
		// out, keeps agent 0.
		mvc.perform(at(post(BASE + "assign.ehtm")).session(session).param("id", big).param("classid", "0").param("flag", "0").param("sign", "")
				.param("num", "1").param("agent", "1"));
		assertEquals(1, jt.queryForInt("select assign_agent from cmt_client where cid = 920301"));
		assertEquals(0, jt.queryForInt("select assign_agent from cmt_client where cid = 920302"));

		mvc.perform(at(get(BASE + "delete.ehtm")).session(session).param("id", small).param("pid", "0"));
		assertEquals(0, jt.queryForInt("select count(1) from cmt_client_class where id = " + small));
	}
}
