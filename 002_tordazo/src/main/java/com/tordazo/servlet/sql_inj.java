package com.tordazo.servlet;

import java.util.regex.Pattern;

/**
 * 防 SQL 注入检查
 */
public class sql_inj {
	private static final Pattern INJECT = Pattern.compile(
			"'|;|--|/\\*|\\b(and|or|exec|execute|insert|select|delete|update|drop|truncate|union|declare)\\b",
			Pattern.CASE_INSENSITIVE);

	/**
	 * 含引号、分号、注释符或 SQL 关键字时返回 true；null 返回 false
	 */
	public static boolean sql_inj(String str) {
		return str != null && INJECT.matcher(str).find();
	}
}
