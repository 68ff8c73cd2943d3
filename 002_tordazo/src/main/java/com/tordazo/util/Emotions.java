/*
 * Replaces each occurrence of every non-empty map key in the text with its value. Keys are applied
 * in map iteration order, and null text or a null map returns the text unchanged.
 */
package com.tordazo.util;

import java.util.Map;

/**
 * 表情：把文字中的表情名替换为其图片标签
 */
public class Emotions {
	public static String getEmotion(String text, Map<String, String> emMap) {
		if (text == null || emMap == null) {
			return text;
		}
		for (Map.Entry<String, String> e : emMap.entrySet()) {
			if (e.getKey() != null && !"".equals(e.getKey())) {
				text = text.replace(e.getKey(), e.getValue());
			}
		}
		return text;
	}
}
