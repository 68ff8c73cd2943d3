/*
 * Checks that playRecord resolves a recording id to a URL through the recording web service, and
 * that WorkSingleOperateController.downLoadWav copies the file into a local folder. The test
 * writes a small file under /srv/ftp and starts RecordWebService with port 0 over that root. It
 * then reads the real port with getPort and points the cti.record_ws setting at it. The finally
 * block restores the setting, stops the service and deletes both folders.
 */
package com.tordazo.action.service.worksingle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;

import com.tordazo.WebTestBase;
import com.tordazo.util.CtiUtil;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;
import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

import recordws.RecordWebService;

/** Recordings: played through the recording web service, fetched from the FTP server (scripts/ftp.sh). */
public class RecordingTest extends WebTestBase {
	/**
	 * The folder's path below /srv/ftp, cin/voxdst/ccrecord/100998/970001, is the path the
	 * expected URL carries after /records.
	 */
	private static final File DIR = new File("/srv/ftp/cin/voxdst/ccrecord/100998/970001");

	@Test
	public void recordingIsFoundThroughTheWebServiceAndFetchedOverFtp() throws Exception {
		grantLicence();
		MockHttpSession session = signIn();
		DIR.mkdirs();
		File wav = new File(DIR, "970001.wav");
		FileUtils.writeStringToFile(wav, "RIFF recording 970001", "UTF-8");
		RecordWebService ws = new RecordWebService(0, new File("/srv/ftp"));
		ws.start();
		// The previous value is kept so the finally block can put it back.
		String setting = CtiUtil.getValue("cti.record_ws");
		CtiUtil.getCTIConfig().setProperty("cti.record_ws", "http://localhost:" + ws.getPort() + "/dcmsWebservice/webservice/UnificationServer");
		File local = Files.createTempDirectory("rec").toFile();
		try {
			String path = (String) mvc.perform(at(get(CTX + "/module/service/worksingle/playRecord.ehtm")).param("recid", "970001").session(session))
					.andReturn().getModelAndView().getModel().get("recPath");
			assertEquals("http://localhost:" + ws.getPort() + "/records/cin/voxdst/ccrecord/100998/970001/970001.wav", path);
			InputStream in = new URL(path).openStream();
			assertEquals("RIFF recording 970001", IOUtils.toString(in, "UTF-8"));
			in.close();
			// An unknown id, 970002, leaves recPath out of the model, so get returns null.
			Object none = mvc.perform(at(get(CTX + "/module/service/worksingle/playRecord.ehtm")).param("recid", "970002").session(session))
					.andReturn().getModelAndView().getModel().get("recPath");
			assertEquals(null, none);

			WorkSingleOperateController c = wac.getBean(WorkSingleOperateController.class);
			// The directory is passed with a trailing slash, followed by the file name. The
			// missing.wav call below shows false is returned when the named file is absent.
			assertTrue(c.downLoadWav("970001", local.getPath() + "/", "970001.wav"));
			assertEquals("RIFF recording 970001", FileUtils.readFileToString(new File(local, "970001.wav"), "UTF-8"));
			assertFalse(c.downLoadWav("970001", local.getPath() + "/", "missing.wav"));
		} finally {
			CtiUtil.getCTIConfig().setProperty("cti.record_ws", setting);
			ws.stop();
			FileUtils.deleteDirectory(DIR);
			FileUtils.deleteDirectory(local);
		}
	}
}
