/*
 * Returns the trimmed serial number of disk index 0 from JDiskSerial, or an empty string when that
 * disk is unavailable or reports none.
 */
package com.tordazo.rockey;

import cn.jalvotia.util.io.Disk;
import cn.jalvotia.util.io.JDiskSerial;

/**
 * 硬盘序列号
 */
public class HDUtil {

	/**
	 * 第一块可用硬盘的序列号，没有可用硬盘时为空串
	 */
	public static String getHDSerialNo() {
		Disk disk = JDiskSerial.get().disk(0);
		return disk.available() && disk.getSerialNumber() != null ? disk.getSerialNumber().trim() : "";
	}
}
