/*
 * Checks that HDUtil returns the first disk's serial from the disk library, trimmed, or empty when
 * it is null, and that neither dongle lookup finds a device.
 */
package com.tordazo.rockey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.jalvotia.util.io.JDiskSerial;

import org.junit.Test;

public class RockeyToolsTest {

	@Test
	public void diskSerialComesThroughTheDiskLibraryAndNoDongleIsFound() {
		String serial = JDiskSerial.get().disk(0).getSerialNumber();
		assertEquals(serial == null ? "" : serial.trim(), HDUtil.getHDSerialNo());
		assertEquals(0, new Ry3JHandler().find("F71DE1EA"));
		assertFalse(new EnDecryptionUtils().find());
	}
}
