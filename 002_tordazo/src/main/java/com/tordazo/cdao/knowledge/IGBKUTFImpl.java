/*
 * Escapes each char of a string as a backslash-u sequence with four hex digits, and parses such
 * escapes back into chars.
 */
package com.tordazo.cdao.knowledge;

import org.springframework.stereotype.Service;

/**
 * 字符串与其 unicode 字节码串（每个字符写作 \\uXXXX）之间的转换
 */
@Service
public class IGBKUTFImpl implements IGBKUTF {

	public String unicodeToBinary(String strText) {
		if (strText == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		for (char c : strText.toCharArray()) {
			String hex = Integer.toHexString(c);
			sb.append("\\u");
			for (int i = hex.length(); i < 4; i++) {
				sb.append('0');
			}
			sb.append(hex);
		}
		return sb.toString();
	}

	public String unicode(String strUnicode) {
		if (strUnicode == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int i = 0;
		while (i < strUnicode.length()) {
			if (strUnicode.startsWith("\\u", i) && i + 6 <= strUnicode.length()) {
				sb.append((char) Integer.parseInt(strUnicode.substring(i + 2, i + 6), 16));
				i += 6;
			} else {
				sb.append(strUnicode.charAt(i));
				i++;
			}
		}
		return sb.toString();
	}
}
