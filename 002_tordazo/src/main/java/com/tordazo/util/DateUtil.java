/*
 * Date arithmetic on yyyy-MM-dd strings. Each public method parses with toCalendar, changes one
 * Calendar field and formats the result back in the same pattern.
 */
package com.tordazo.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期推算：日期字符串为 yyyy-MM-dd
 */
public class DateUtil {
	private static final String FORMAT = "yyyy-MM-dd";

	private static Calendar toCalendar(String date) {
		Calendar c = Calendar.getInstance();
		try {
			// A new formatter per call keeps SimpleDateFormat unshared; parse reads only a leading
			// date, so trailing text such as a time is ignored.
			c.setTime(new SimpleDateFormat(FORMAT).parse(date));
		} catch (ParseException e) {
			throw new IllegalArgumentException("日期格式应为 " + FORMAT + ": " + date);
		}
		return c;
	}

	private static String format(Calendar c) {
		return new SimpleDateFormat(FORMAT).format(c.getTime());
	}

	/** 所在月的第一天 */
	public static String getFirstDay(String date) {
		Calendar c = toCalendar(date);
		c.set(Calendar.DAY_OF_MONTH, 1);
		return format(c);
	}

	/** 所在月的最后一天 */
	public static String getLastDay(String date) {
		Calendar c = toCalendar(date);
		// getActualMaximum follows the month's real length, giving 29 for February in a leap year.
		c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
		return format(c);
	}

	/** 前后移动若干月 */
	public static String moveMonth(String date, int months) {
		Calendar c = toCalendar(date);
		// Calendar.add clamps the day: day 31 moved one month into a 30-day month becomes day 30.
		c.add(Calendar.MONTH, months);
		return format(c);
	}

	/** 前后移动若干年 */
	public static String moveYear(String date, int years) {
		Calendar c = toCalendar(date);
		c.add(Calendar.YEAR, years);
		return format(c);
	}

	/** 前后移动若干天 */
	public static String moveDay(String date, int days) {
		Calendar c = toCalendar(date);
		c.add(Calendar.DAY_OF_MONTH, days);
		return format(c);
	}
}
