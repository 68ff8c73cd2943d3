/*
 * Checks that the main methods of four utility classes print what their configuration holds, by
 * capturing standard output.
 */
package com.tordazo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tordazo.util.CtiUtil;
import com.tordazo.util.FileUtil;
import com.tordazo.util.InfoXML;
import com.tordazo.util.PropertiesUtil;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SmallMainsTest {

	private static String run(Runnable main) {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// System.out is swapped for a buffer and restored in finally, so a failing main does not
		// leave output redirected. The captured text is trimmed before comparison.
		System.setOut(new PrintStream(buf));
		try {
			main.run();
		} finally {
			System.setOut(out);
		}
		return buf.toString().trim();
	}

	@Test
	public void mainsPrintWhatTheShippedSettingsHold() {
		assertEquals(CtiUtil.getCTIConfig().getProperty("cti.ocx_url"), run(new Runnable() {
			public void run() {
				CtiUtil.main(null);
			}
		}));
		assertEquals(PropertiesUtil.getProperties().getProperty("db.name"), run(new Runnable() {
			public void run() {
				PropertiesUtil.main(null);
			}
		}));
		assertTrue(run(new Runnable() {
			public void run() {
				FileUtil.main(null);
			}
		}).endsWith("WEB-INF/"));
		// Checks only that the fixed marker appears somewhere in the output.
		assertTrue(run(new Runnable() {
			public void run() {
				InfoXML.main(null);
			}
		}).contains("rrrrrrrrrrrrrrrr"));
	}
}
