/*
 * Integration tests for department and user administration, run through HTTP requests on one
 * signed-in session. setUp clears earlier rows, inserts company 910001 with groups 910002 and
 * 910003, and signs in. cleanUp removes t910 users, their roles and client settings, the test
 * departments and the license rows. The three tests cover adding, editing, moving and deleting
 * users and groups; keeping stored images when no new file is uploaded; and batch creation with
 * the license limit. deleteDept and saveRole are sent without an id, so the list or editRole
 * request just before each one is what selects its target.
 */
package com.tordazo.action.author;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;

import com.tordazo.WebTestBase;
import com.tordazo.bean.author.UserCTIBean;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class DeptUserControllerTest extends WebTestBase {
	private MockHttpSession session;

	@Before
	public void setUp() throws Exception {
		// Clearing first removes rows left by a run that stopped before cleanUp, so the fixed ids
		// can be inserted again.
		cleanUp();
		jt.update("insert into pmt_dept (dept_id, dept_name, parent_id, dept_level, dept_identify, dept_type) values (910001, 'T公司', 1, '2', 'tc', '1')");
		// Both groups sit under the company at level 3, one below the company's level 2.
		jt.update("insert into pmt_dept (dept_id, dept_name, parent_id, dept_level, dept_type) values (910002, 'T一组', 910001, '3', '1'), (910003, 'T二组', 910001, '3', '1')");
		session = signIn();
	}

	@After
	public void cleanUp() {
		// Role and client-setting rows are deleted before the users, because their subqueries find
		// those users through pmt_user.
		jt.update("delete from pmt_user_role where user_id in (select user_id from pmt_user where user_name like 't910%')");
		jt.update("delete from dst_clientset where agent_id in (select user_id from pmt_user where user_name like 't910%')");
		jt.update("delete from pmt_user where user_name like 't910%'");
		// Matching parent_id as well also removes groups created under the company, whose ids fall
		// outside the range.
		jt.update("delete from pmt_dept where dept_id between 910000 and 919999 or parent_id between 910000 and 919999");
		jt.update("delete from user_license where id between 910000 and 919999");
	}

	private String userId(String name) {
		return jt.queryForObject("select user_id from pmt_user where user_name = ?", String.class, name);
	}

	/**
	 * Posts with the shared session, taking params as name/value pairs, and returns the trimmed
	 * body; an odd number of arguments fails on the missing value.
	 */
	private String say(String path, String... params) throws Exception {
		org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder b = at(post(CTX + path)).session(session);
		for (int i = 0; i < params.length; i += 2) {
			b.param(params[i], params[i + 1]);
		}
		return mvc.perform(b).andReturn().getResponse().getContentAsString().trim();
	}

	@Test
	public void departmentsAndUsersAreAddedChangedMovedAndDeleted() throws Exception {
		mvc.perform(at(get(CTX + "/module/author/deptuser/list.ehtm")).param("d_id", "910001").param("dept_lv", "2").session(session));
		say("/module/author/deptuser/saveDept.ehtm", "dept_name", "T三组", "dept_level", "3", "parent_id", "910001", "dept_type", "1", "dept_lv", "2");
		String group = jt.queryForObject("select dept_id from pmt_dept where dept_name = 'T三组'", String.class);
		assertEquals("910001", jt.queryForObject("select parent_id from pmt_dept where dept_id = " + group, String.class));

		mvc.perform(at(get(CTX + "/module/author/deptuser/list.ehtm")).param("d_id", "910002").param("dept_lv", "3").session(session));
		// Only t910a gets role 10 and a user number, so the later checks can tell the two users
		// apart.
		say("/module/author/deptuser/saveUser.ehtm", "user_name", "t910a", "pass_word", "1", "real_name", "甲", "dept_id", "910002", "user_type", "0",
				"roles", "10", "dept_lv", "3", "user_no", "T910A");
		say("/module/author/deptuser/saveUser.ehtm", "user_name", "t910b", "pass_word", "1", "real_name", "乙", "dept_id", "910002", "user_type", "0",
				"dept_lv", "3");
		// Called without d_id right after group 910002 was listed, the list must hold exactly the
		// two users added there.
		List<UserCTIBean> users = (List<UserCTIBean>) mvc.perform(at(get(CTX + "/module/author/deptuser/list.ehtm")).param("dept_lv", "3").session(session))
				.andReturn().getRequest().getAttribute("userList");
		assertEquals(2, users.size());
		String a = userId("t910a"), b = userId("t910b");
		assertEquals("T910A", jt.queryForObject("select user_no from pmt_user where user_id = " + a, String.class));
		assertEquals(1, jt.queryForInt("select count(1) from pmt_user_role where user_id = ? and role_id = 10", a));
		// With an empty user_id the taken name gives 0; with its owner's id it gives 1.
		assertEquals("0", say("/module/author/deptuser/checkUser.ehtm", "user_name", "t910a", "user_id", ""));
		assertEquals("1", say("/module/author/deptuser/checkUser.ehtm", "user_name", "t910a", "user_id", a));

		// Passing user_id makes saveUser update b, even though no password is sent.
		say("/module/author/deptuser/saveUser.ehtm", "user_id", b, "user_name", "t910b", "real_name", "乙二", "dept_id", "910002", "user_type", "0",
				"dept_lv", "3");
		assertEquals("乙二", jt.queryForObject("select real_name from pmt_user where user_id = " + b, String.class));
		// batchAdjustUser is expected to move b into targetGroup 910003.
		say("/module/author/deptuser/batchAdjustUser.ehtm", "userId", b, "targetGroup", "910003");
		assertEquals("910003", jt.queryForObject("select dept_id from pmt_user where user_id = " + b, String.class));

		// Deleting a user also removes its role rows.
		assertEquals("[{\"flag\":true}]", say("/module/author/deptuser/deleteUser.ehtm", "id", a));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_user_role where user_id = " + a));
		// This listing of the new group is what makes it the group deleteDept removes.
		mvc.perform(at(get(CTX + "/module/author/deptuser/list.ehtm")).param("d_id", group).param("dept_lv", "3").session(session));
		mvc.perform(at(get(CTX + "/module/author/deptuser/deleteDept.ehtm")).session(session));
		assertEquals(0, jt.queryForInt("select count(1) from pmt_dept where dept_id = " + group));
	}

	@Test
	public void storedImagesStayWhenTheUserAndSignatureFormsAreSavedWithoutNewFiles() throws Exception {
		// The user starts with four stored image names that the saves below must keep.
		jt.update("insert into pmt_user (user_id, user_name, pass_word, dept_id, user_type, status, imageurl, signature_image, signature_bgcolor, signature_mobile)"
				+ " values (910101, 't910s', 'pw', 910002, '0', '0', 'a.png', 's.png', 'b.png', 'm.png')");
		// A zero-byte imgfile part with an empty file name must leave imageurl unchanged.
		MockMultipartFile none = new MockMultipartFile("imgfile", "", "application/octet-stream", new byte[0]);
		mvc.perform(at(fileUpload(CTX + "/module/author/deptuser/saveUser.ehtm").file(none)).session(session).param("user_id", "910101")
				.param("user_name", "t910s").param("real_name", "丙").param("dept_id", "910002").param("user_type", "0").param("dept_lv", "3"));
		assertEquals("丙/a.png", jt.queryForObject("select concat(real_name, '/', imageurl) from pmt_user where user_id = 910101", String.class));
		// A .jsp upload must be refused as well, leaving imageurl at a.png.
		mvc.perform(at(fileUpload(CTX + "/module/author/deptuser/saveUser.ehtm").file(new MockMultipartFile("imgfile", "face.jsp", "text/plain", "x".getBytes())))
				.session(session).param("user_id", "910101").param("user_name", "t910s").param("real_name", "丙").param("dept_id", "910002").param("user_type", "0")
				.param("dept_lv", "3"));
		assertEquals("a.png", jt.queryForObject("select imageurl from pmt_user where user_id = 910101", String.class));

		// The signature form is saved from the user's own login, not from the setup session.
		MockHttpSession own = new MockHttpSession();
		mvc.perform(loginRequest("t910s", "pw").session(own));
		mvc.perform(at(fileUpload(CTX + "/module/author/deptuser/saveUserSignature.ehtm").file(none)
				.file(new MockMultipartFile("imgfile1", "", "application/octet-stream", new byte[0]))
				.file(new MockMultipartFile("imgfile2", "", "application/octet-stream", new byte[0]))).session(own).param("signature_username", "丙签")
				.param("signature_image", "s.png").param("signature_bgcolor", "b.png").param("signature_mobile", "m.png"));
		// concat_ws joins the four columns with slashes, so one comparison checks both the new
		// name and all three kept file names.
		assertEquals("丙签/s.png/b.png/m.png", jt.queryForObject(
				"select concat_ws('/', signature_username, signature_image, signature_bgcolor, signature_mobile) from pmt_user where user_id = 910101", String.class));
	}

	@Test
	public void batchCreatedUsersGetTheirRoleAndTheNewUserFormStaysBehindTheLicensedCount() throws Exception {
		// Two t910x users are created with role 10 in group 910002; cleanUp's t910% pattern covers
		// them.
		assertEquals("[{\"flag\":true}]", say("/module/author/deptuser/batchNewUser.ehtm", "batchNewUserTotal", "2", "batchNewUserName", "t910x",
				"batchNewPassword", "111111", "batchRole", "10", "batchDept", "910002", "strServer", ""));
		assertEquals(2, jt.queryForInt("select count(1) from pmt_user u, pmt_user_role r where u.user_id = r.user_id and r.role_id = 10 and u.user_name like 't910x%'"));

		// min picks one batch user, which already has role 10. After editRole selects it, saving
		// role 10 must leave a single role row, not a duplicate.
		String id = jt.queryForObject("select min(user_id) from pmt_user where user_name like 't910x%'", String.class);
		mvc.perform(at(get(CTX + "/module/author/deptuser/editRole.ehtm")).param("user_id", id).session(session));
		say("/module/author/deptuser/saveRole.ehtm", "roles", "10");
		assertEquals(1, jt.queryForInt("select count(1) from pmt_user_role where user_id = " + id));

		// The license value is set to the number of status-0 users, so the limit is reached
		// exactly.
		int active = jt.queryForInt("select count(1) from pmt_user where status = 0");
		jt.update("insert into user_license (id, value) values (910001, ?)", active);
		mvc.perform(at(get(CTX + "/module/author/deptuser/list.ehtm")).param("d_id", "910002").param("dept_lv", "3").session(session));
		// The add-user form is expected to expose that licensed count unchanged.
		Object licensed = mvc.perform(at(get(CTX + "/module/author/deptuser/addUser.ehtm")).session(session)).andReturn().getRequest().getAttribute("user_license");
		assertEquals(active, licensed);
		// selectStatus answers true at the limit and false once the license is one lower;
		// updateStatus to 1 still succeeds and lowers the status-0 count by one.
		assertEquals("[{\"flag\":true}]", say("/module/author/deptuser/selectStatus.ehtm", "id", id));
		jt.update("update user_license set value = ? where id = 910001", active - 1);
		assertEquals("[{\"flag\":false}]", say("/module/author/deptuser/selectStatus.ehtm", "id", id));
		assertEquals("[{\"flag\":true}]", say("/module/author/deptuser/updateStatus.ehtm", "id", id, "status", "1"));
		assertTrue(jt.queryForInt("select count(1) from pmt_user where status = 0") == active - 1);
	}
}
