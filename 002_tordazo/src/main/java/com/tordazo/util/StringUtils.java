/*
 * Stateless static helpers for display and export: null-safe text, masking the middle of a number,
 * MD5 hex digests, and escaping a wall label.
 */
package com.tordazo.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.web.util.HtmlUtils;

/**
 * 导出与显示用的字符串处理
 */
public class StringUtils {
	/**
	 * Matches only a few fixed img tag layouts, with exact spacing and attribute order; any other
	 * leading markup gets escaped.
	 */
	private static final Pattern WALL_ICON = Pattern.compile("<img src=[^\\s\"'<>]+ align=(center border=0 (height=50px width=50px style=\"display: inline\"  ?/>"
			+ "| width=100 height=100 style=\"display: inline\"  />)|bottom border=0 (style=display: inline(;?/)?>| width=100 height=100 />))");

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
		// Masks four characters starting at (length-4)/2. For 11 characters the start is 3, so
		// abcdefghijk becomes abc****hijk; inputs shorter than 7 characters, or null, are returned
		// unchanged.
		int start = (tel.length() - 4) / 2;
		return tel.substring(0, start) + "****" + tel.substring(start + 4);
	}

	/** MD5 摘要，32 位小写十六进制 */
	public static String md5s(String text) {
		try {
			// null is digested as the empty string, and text is encoded as UTF-8 first.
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

	/** 同事圈主题：开头系统生成的图标原样保留，其余文字转义 */
	public static String wallLabel(String label) {
		if (label == null) {
			return null;
		}
		Matcher icon = WALL_ICON.matcher(label);
		// lookingAt only matches at the start; with no leading icon, end stays 0 and the whole
		// label is escaped.
		int end = icon.lookingAt() ? icon.end() : 0;
		return label.substring(0, end) + HtmlUtils.htmlEscape(label.substring(end));
	}
}
