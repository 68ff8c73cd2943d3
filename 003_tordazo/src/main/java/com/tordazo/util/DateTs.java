/*
 * Converts between date strings, java.util.Date and java.sql.Timestamp with SimpleDateFormat, and
 * formats the current time in several fixed patterns. Each method builds its own formatter, so
 * calls share no formatter state. The instance parseDate normalizes its input to the dotted
 * dateFormat pattern before parsing, and parseTimestamp builds on it. The dateToString overloads
 * format dates back out, and getORACLEdatestring embeds the default format in an Oracle to_date
 * expression.
 */
package com.tordazo.util;

import java.sql.Timestamp;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期以及日期类型转换方法
 */
public class DateTs {
	/**
	 * In milliseconds: HOUR is 3,600,000 and DAY is 86,400,000.
	 */
	public final static long HOUR = 60 * 60 * 1000;
	public final static long DAY = 24 * HOUR;

	public final static String dateFormat = "yyyy.MM.dd HH:mm:ss";

	/**
	 * 
	 * @param yyyymmddhhmmss 日期字符串
	 * @param format 自定义日期格式字符串
	 */
	public static Date parseDate(String yyyymmddhhmmss, String format) {
		if (format == null) {
			throw new IllegalArgumentException("错误的日期格式");
		}
		// 将字符串转换成日期
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		try {
			ParsePosition pos = new ParsePosition(0);
			// With a ParsePosition, parse returns null instead of throwing when the text does not
			// match, so bad input yields null here.
			return formatter.parse(yyyymmddhhmmss, pos);
		} catch (Exception e) {
			throw new IllegalArgumentException("错误的日期:"+yyyymmddhhmmss+" "+e);
		}
	}
	public Timestamp parseTimestamp(String yyyymmddhhmmss) {
		try {
			// parseDate returns null for null or empty input, so getTime throws
			// NullPointerException, which is rethrown as IllegalArgumentException.
			return new Timestamp(parseDate(yyyymmddhhmmss).getTime());
		} catch (NullPointerException e) {
			throw new IllegalArgumentException("日期为空或格式不正确");
		}
	}
	public Date parseDate(String yyyymmddhhmmss) {
		if (yyyymmddhhmmss == null || yyyymmddhhmmss.length() == 0){
			return null;
		}
		if ((yyyymmddhhmmss.indexOf("-") < 0)
				&& (yyyymmddhhmmss.indexOf(".") < 0)) {
			throw new IllegalArgumentException("错误的日期格式，应该有\"-\"或\".\"作为分隔符");
		}
		// 将字符串转换成日期
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		try {
			// Dashes become dots so yyyy-MM-dd text fits dateFormat, and a bare date gets "
			// 00:00:00" appended, giving yyyy.MM.dd 00:00:00.
			yyyymmddhhmmss = yyyymmddhhmmss.replace('-', '.');
			if (yyyymmddhhmmss.indexOf(":") < 0) {
				yyyymmddhhmmss += (" 00:00:00");
			}
			ParsePosition pos = new ParsePosition(0);
			Date tempDat = formatter.parse(yyyymmddhhmmss, pos);
			// This exception is caught below and rethrown with the input text added.
			if(tempDat==null){
				throw new IllegalArgumentException("错误的日期");
			}
			return tempDat;
		} catch (Exception e) {
			throw new IllegalArgumentException("错误的日期:"+yyyymmddhhmmss+" "+e);
		}
	}

	public static String dateToString(Date date) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
		try {
			return formatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("日期转换成字符串失败:"+e);
		}
	}
	public static String dateToString(Timestamp date, String format) {
		// The cast selects the Date overload; without it this call would resolve to itself.
		return dateToString((Date) date, format);
	}

	public static String dateToString(Date date, String format) {
		if (date == null) {
			return null;
		}
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		try {
			return formatter.format(date);
		} catch (Exception e) {
			e.printStackTrace();
			throw new IllegalArgumentException("日期转换成字符串失败:"+e);
		}
	}

	public static String currDate() {
		return dateToString(new Date(), "yyyy-MM-dd");
	}

	public static String currTime() {
		return dateToString(new Date(), "HH:mm:ss");
	}

	public static String currDateTime() {
		return dateToString(new Date(), "yyyy-MM-dd HH:mm:ss");
	}

	public static String getFormatDate(String date) {
		return dateToString(new Date(date), "yyyyMMdd");
	}

	public static String getFormatCurrDate() {
		return dateToString(new Date(), "yyyyMMddHHmmss");
	}

	public static String currTimeHM() {
		// Keeps only the first five characters, HH:mm.
		return dateToString(new Date(), "HH:mm:ss").substring(0, 5);
	}

	public static String getCurrYear() {
		return dateToString(new Date(), "yyyy");
	}
	
	/**
	 * 获得数据库统一格式的日期
	 * 字符串 (oracle)
	 */
	public static String getORACLEdatestring(java.util.Date d){
		// The Oracle mask yyyy.mm.dd hh24:mi:ss matches dateFormat, so Oracle parses the embedded
		// string back to the same instant.
		return "to_date('"+DateTs.dateToString(d)+"','yyyy.mm.dd hh24:mi:ss')";
	}
	
	public static Timestamp nowTime(){
		return new Timestamp(System.currentTimeMillis());
	}
}
