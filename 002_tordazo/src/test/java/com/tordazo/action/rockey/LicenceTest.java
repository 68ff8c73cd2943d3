/*
 * Checks the licence gate on the login and accredit pages without a session. With no keytype '1'
 * row in pjt_logo, the login index forwards to the welcome page. Uploads that are not valid keys
 * leave that table empty. Once grantLicence() has run, the index forwards to the login page
 * instead.
 */
package com.tordazo.action.rockey;

import static org.junit.Assert.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.fileUpload;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.forwardedUrl;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.request;

import com.tordazo.WebTestBase;

import org.junit.Test;
import org.springframework.mock.web.MockMultipartFile;

public class LicenceTest extends WebTestBase {

	@Test
	public void withoutKeyTheWelcomePageAsksForOneAndAFileThatIsNoKeyIsRefused() throws Exception {
		// Removes any stored key, so the test starts unlicensed whatever earlier tests granted.
		jt.update("delete from pjt_logo where keytype = '1'");
		mvc.perform(at(get(CTX + "/login/index.ehtm"))).andExpect(forwardedUrl("/module/login/wel.jsp"));
		// A text file named .key is taken as an upload but refused, and the request stays on the
		// welcome page with the general fileFail message.
		MockMultipartFile notAKey = new MockMultipartFile("bfile", "licence.key", "text/plain", "just some text\r\n".getBytes("UTF-8"));
		mvc.perform(at(fileUpload(CTX + "/login/updateKey.ehtm").file(notAKey))).andExpect(forwardedUrl("/module/login/wel.jsp"))
				.andExpect(request().attribute("fileFail", "上传失败"));
		// A .war file gets a different, format-specific fileFail message.
		MockMultipartFile war = new MockMultipartFile("bfile", "app.war", "application/octet-stream", new byte[] { 1 });
		mvc.perform(at(fileUpload(CTX + "/login/updateKey.ehtm").file(war))).andExpect(request().attribute("fileFail", "上传失败，文件格式不符合要求"));
		assertEquals(0, jt.queryForInt("select count(1) from pjt_logo where keytype = '1'"));

		grantLicence();
		mvc.perform(at(get(CTX + "/login/index.ehtm"))).andExpect(forwardedUrl("/module/login/loginSM.jsp"));
	}

	@Test
	public void accreditPagesRefuseWithoutDongle() throws Exception {
		mvc.perform(at(get(CTX + "/module/accredit/accredit.ehtm"))).andExpect(forwardedUrl("/module/author/deptuser/no.jsp"));
		// Both accredit forms refuse a made-up key and forward back to the key entry page with an
		// err message.
		mvc.perform(at(post(CTX + "/module/accredit/accreditindex.ehtm")).param("accreditkey", "AAAAAAAAAAA="))
				.andExpect(forwardedUrl("/module/accredit/index.jsp")).andExpect(request().attribute("err", "密钥不正确，请重新输入！"));
		mvc.perform(at(post(CTX + "/module/accredit/license.ehtm")).param("accreditkey", "AAAAAAAAAAA="))
				.andExpect(forwardedUrl("/module/accredit/index.jsp")).andExpect(request().attribute("err", "密钥不正确，请重新输入！"));
	}
}
