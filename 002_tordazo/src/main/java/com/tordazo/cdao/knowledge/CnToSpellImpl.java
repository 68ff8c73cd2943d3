/*
 * Maps Chinese text to lowercase toneless pinyin through pinyin4j, and converts a single char to
 * and from a signed integer code built from its GBK bytes. Every spelling path ends in spell,
 * which uses one format configured in the constructor and only read afterwards.
 */
package com.tordazo.cdao.knowledge;

import java.io.UnsupportedEncodingException;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import org.springframework.stereotype.Service;

/**
 * 汉字转拼音：汉字的 GBK 内码即其“ASCII 码”（双字节时为负数，单字节时即字符本身），
 * 读音取自 pinyin4j 的汉字读音表（多音字取第一个读音），全小写、不带声调。
 */
@Service
public class CnToSpellImpl implements CnToSpellDao {
	private static final String CHARSET = "GBK";

	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public CnToSpellImpl() {
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public String getCnAscii(char cn) {
		byte[] bytes;
		try {
			bytes = String.valueOf(cn).getBytes(CHARSET);
		} catch (UnsupportedEncodingException e) {
			return null;
		}
		if (bytes.length == 1) {
			return String.valueOf(bytes[0]);
		}
		if (bytes.length == 2) {
			// Masks each signed byte into 0..255, then subtracts 65536 so two-byte codes come out
			// negative: bytes 0xB0 0xA1 give 176*256+161-65536 = -20319.
			int hi = (256 + bytes[0]) % 256;
			int lo = (256 + bytes[1]) % 256;
			return String.valueOf(256 * hi + lo - 256 * 256);
		}
		return null;
	}

	public String getSpellByAscii(String ascii) {
		int code = Integer.parseInt(ascii);
		// Codes 0..160 are taken as the character itself, so "65" returns "A"; anything else gets
		// 65536 added back, so -20319 becomes 45217 and splits into bytes 176 and 161 before
		// decoding.
		if (code >= 0 && code <= 160) {
			return String.valueOf((char) code);
		}
		int gbk = code + 256 * 256;
		try {
			String cn = new String(new byte[] { (byte) (gbk >> 8), (byte) gbk }, CHARSET);
			return spell(cn.charAt(0));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public String getFullSpell(String cn) {
		if (cn == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : cn.toCharArray()) {
			String s = spell(c);
			sb.append(s == null ? String.valueOf(c) : s);
		}
		return sb.toString();
	}

	public String getFirstSpell(String cn) {
		if (cn == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : cn.toCharArray()) {
			String s = spell(c);
			// Takes the first letter of each reading, so the readings zhang and san give "zs";
			// chars with no reading are kept as they are.
			sb.append(s == null || s.length() == 0 ? c : s.charAt(0));
		}
		return sb.toString();
	}

	/** 一个汉字的拼音，不是汉字时为 null */
	private String spell(char c) {
		try {
			String[] all = PinyinHelper.toHanyuPinyinStringArray(c, format);
			// Null and empty results both map to null, which callers treat as "keep the original
			// char".
			return all == null || all.length == 0 ? null : all[0];
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			return null;
		}
	}
}
