/*
 * Tests the logo pages: an image upload creates a pjt_logo row and stores the file under the
 * upload folder. The row is then listed, renamed, enabled, shown, disabled and removed. Rows are
 * named with the prefix Logo test, so the first test can clear leftovers by that prefix before it
 * starts. Uploads whose file name ends in .war or has no extension are sent back to the form they
 * came from with the fileFail message, and no row is saved.
 */
package com.tordazo.action.logo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.redirectedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.tordazo.WebTestBase;
import com.tordazo.bean.logo.LogoBean;
import com.tordazo.util.FileUtil;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;
import org.springframework.mock.web.MockMultipartFile;

public class LogoControllerTest extends WebTestBase {

	@Test
	public void addListUpdateEnableDisableRemove() throws Exception {
		MockHttpSession session = signIn();
		jt.update("delete from pjt_logo where name like 'Logo test%'");
		// The part name bfile is the form's file field, and three bytes are enough to produce a
		// stored file.
		MockMultipartFile image = new MockMultipartFile("bfile", "logo.png", "image/png", new byte[] { 1, 2, 3 });
		mvc.perform(at(fileUpload(CTX + "/module/logo/save.ehtm").file(image)).session(session).param("name", "Logo test A"))
				.andExpect(redirectedUrl(CTX + "/module/logo/list.ehtm"));
		Map<String, Object> row = jt.queryForMap("select * from pjt_logo where name = 'Logo test A'");
		// account is the signed-in user's name, and address is the stored file's path relative to
		// the upload folder.
		assertEquals("admin", row.get("account"));
		assertTrue(new File(FileUtil.getMainPath() + "upload/" + row.get("address")).isFile());
		String id = String.valueOf(row.get("id"));

		// The name filter finds Logo test A from the shorter text, and leftovers were cleared
		// first, so exactly one row.
		List<LogoBean> list = (List<LogoBean>) mvc.perform(at(get(CTX + "/module/logo/list.ehtm")).session(session).param("name", "Logo test"))
				.andReturn().getModelAndView().getModel().get("itemlist");
		assertEquals(1, list.size());

		// An empty file part on update keeps the stored address, which is compared with the first
		// upload's address below.
		MockMultipartFile none = new MockMultipartFile("bfile", "", "application/octet-stream", new byte[0]);
		mvc.perform(at(fileUpload(CTX + "/module/logo/updatek.ehtm").file(none)).session(session).param("id", id).param("name", "Logo test B"))
				.andExpect(redirectedUrl(CTX + "/module/logo/list.ehtm"));
		assertEquals("Logo test B", jt.queryForObject("select name from pjt_logo where id = " + id, String.class));
		assertEquals(row.get("address"), jt.queryForObject("select address from pjt_logo where id = " + id, String.class));

		// Enabling sets type '1' on this row and leaves no other row with type '1'.
		mvc.perform(at(get(CTX + "/module/logo/enable.ehtm")).session(session).param("id", id));
		assertEquals("1", jt.queryForObject("select type from pjt_logo where id = " + id, String.class));
		assertEquals(0, jt.queryForInt("select count(1) from pjt_logo where type = '1' and id <> " + id));
		LogoBean detail = (LogoBean) mvc.perform(at(get(CTX + "/module/logo/detail.ehtm")).session(session).param("id", id)).andReturn()
				.getModelAndView().getModel().get("dform");
		assertEquals("Logo test B", detail.getName());
		mvc.perform(at(get(CTX + "/module/logo/disable.ehtm")).session(session).param("id", id));
		// disable sets type '2'.
		assertEquals("2", jt.queryForObject("select type from pjt_logo where id = " + id, String.class));
		mvc.perform(at(get(CTX + "/module/logo/remove.ehtm")).session(session).param("id", id));
		assertEquals(0, jt.queryForInt("select count(1) from pjt_logo where id = " + id));
	}

	/**
	 * The update with a .war name is refused whatever the id, forwarding to update.jsp with the
	 * same message as the add form.
	 */
	@Test
	public void aWarFileIsRefusedOnTheAddAndUpdateForms() throws Exception {
		MockHttpSession session = signIn();
		MockMultipartFile war = new MockMultipartFile("bfile", "x.war", "application/octet-stream", new byte[] { 1 });
		mvc.perform(at(fileUpload(CTX + "/module/logo/save.ehtm").file(war)).session(session).param("name", "Logo test war"))
				.andExpect(forwardedUrl("/module/logo/add.jsp")).andExpect(request().attribute("fileFail", "上传失败，文件格式不符合要求"));
		assertEquals(0, jt.queryForInt("select count(1) from pjt_logo where name = 'Logo test war'"));
		mvc.perform(at(fileUpload(CTX + "/module/logo/updatek.ehtm").file(war)).session(session).param("id", "919999").param("name", "Logo test war"))
				.andExpect(forwardedUrl("/module/logo/update.jsp")).andExpect(request().attribute("fileFail", "上传失败，文件格式不符合要求"));
		assertEquals(0, jt.queryForInt("select count(1) from pjt_logo where name = 'Logo test war'"));
	}

	/**
	 * A name with no dot at all is refused like a wrong extension, and nothing is saved under its
	 * name.
	 */
	@Test
	public void aFileWithoutExtensionIsRefusedWithAMessage() throws Exception {
		MockHttpSession session = signIn();
		MockMultipartFile bare = new MockMultipartFile("bfile", "logo", "application/octet-stream", new byte[] { 1 });
		mvc.perform(at(fileUpload(CTX + "/module/logo/save.ehtm").file(bare)).session(session).param("name", "Logo test bare"))
				.andExpect(forwardedUrl("/module/logo/add.jsp")).andExpect(request().attribute("fileFail", "上传失败，文件格式不符合要求"));
		assertEquals(0, jt.queryForInt("select count(1) from pjt_logo where name = 'Logo test bare'"));
	}
}
