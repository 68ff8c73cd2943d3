/*
 * Small string helpers: null-to-empty display, masking of the middle four characters, and MD5 hex
 * digests.
 */
package com.tordazo.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 导出与显示用的字符串处理
 */
public class StringUtils {

	/** 空值显示为空串 */
	public static String formatIsNotNull(Object o) {
		return o == null ? "" : o.toString();
	}

	/** 空值显示为空串 */
	public static String objectIsNotNull(Object o) {
		return formatIsNotNull(o);
	}

	/** 号码中间四位以 * 遮住 */
	public static String replacePassword(String tel) {
		if (tel == null || tel.length() < 7) {
			return tel;
		}
		// For 11 characters start is 3, so 12345678901 becomes 123****8901; for 7 characters start
		// is 1.
		int start = (tel.length() - 4) / 2;
		return tel.substring(0, start) + "****" + tel.substring(start + 4);
	}

	/** MD5 摘要，32 位小写十六进制 */
	public static String md5s(String text) {
		try {
			// null is hashed as the empty string; b & 0xff gives 0–255, so each byte prints as two
			// hex digits and the result has 32 characters.
			byte[] d = MessageDigest.getInstance("MD5").digest((text == null ? "" : text).getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
