/*
 * Checks JDiskSerial against Linux sysfs. Drive index 0 is expected to be the alphabetically first
 * /sys/block entry that has a device entry; it must report available and, when the kernel exposes
 * a serial file, return that file's text. An index equal to the number of /sys/block entries must
 * be unavailable and print a fixed message.
 */
package cn.jalvotia.util.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class JDiskSerialTest {

	@Test
	public void presentDriveIsAvailableWithWhatLinuxReportsAndAnAbsentOneIsNot() throws Exception {
		String[] blocks = new File("/sys/block").list();
		// Sorting makes index 0 line up with the alphabetically first name, which is the drive the
		// assertions below compare against.
		Arrays.sort(blocks);
		String first = null;
		for (String b : blocks) {
			if (first == null && new File("/sys/block/" + b + "/device").exists()) {
				first = b;
			}
		}
		Disk disk = JDiskSerial.get().disk(0);
		assertTrue(disk.toString(), disk.available());
		File serial = new File("/sys/block/" + first + "/serial");
		if (serial.exists()) {
			// trim drops the newline that sysfs appends to the serial text.
			assertEquals(new String(Files.readAllBytes(serial.toPath())).trim(), disk.getSerialNumber());
		}
		Disk absent = JDiskSerial.get().disk(blocks.length);
		assertFalse(absent.available());
		// The expected text includes the trailing newline.
		assertEquals("Drive " + blocks.length + " is current not available.\n", absent.toString());
	}
}
