/*
 * Static string helpers for decoding, re-encoding, quoting, HTML escaping, splitting and taking
 * substrings. Positions in mid are 1-based, and both addQuotes and replaceHTMLTag walk their input
 * one character at a time through mid. FileUtil uses replace to turn %20 into spaces, and idByAge
 * reads the current year through DateTs.getCurrYear.
 */
package com.tordazo.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 字符串相关工具方法
 */
public class StringUtil {
	
    public static String utf8ToStr(String s){
    	// Starts as the four-letter text "null", which is returned only if the decoder reports the
    	// charset unsupported.
    	String ret="null";
		try {
			ret = URLDecoder.decode(s, "utf-8");
		} catch (UnsupportedEncodingException e) {
		}
    	return ret;
    }

	/**
	 * 解决乱码问题。字符串编码转换为中文
	 * 
	 * @param strvalue
	 *            参数值
	 */
	public static String toChinese(String strvalue) {
		try {
			if (strvalue == null)
				return null; // 如果要取得的参数值取出来为null返回
				// ISO8859-1
			strvalue = new String(strvalue.getBytes("ISO8859_1"), "GBK");
			return strvalue;
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * 判断一个字串是不是为空或0长度
	 * 
	 * @param str
	 *            要判断的字串
	 * @return 如果为空则返回true，否则返回false
	 */
	public static boolean isEmptyOrNull(String str) {
		if (str == null) {
			return true;
		}
		if (str.length() == 0) {
			return true;
		}
		return false;
	}

	/**
	 * 将字符串中的空值转化为空字符串
	 * 
	 * @param src
	 *            字符串
	 * @return 字符串
	 */
	public static String emptyToNull(String src) {
		// Maps null to an empty string and returns every other value unchanged.
		return (src == null ? "" : src);
	}

	/**
	 * 替换
	 * @param strSource 源字串
	 * @param strFrom 要替换的字串
	 * @param strTo 替换为的字
	 */
	public static String replace(String strSource, String strFrom, String strTo) {
		String strDest = "";
		int intFromLen = strFrom.length();
		int intPos;
		// Each search starts after the previous match, so replaced text is never searched again:
		// replace("a%20b", "%20", " ") gives "a b".
		while ((intPos = strSource.indexOf(strFrom)) != -1) {
			strDest = strDest + strSource.substring(0, intPos);
			strDest = strDest + strTo;
			strSource = strSource.substring(intPos + intFromLen);
		}
		strDest = strDest + strSource;
		return strDest;
	}

	/**
	 * 分割字符串
	 * @param s 拟分割的字符串
	 * @param splitChar 字符串按此分割
	 * @return String[] 返回数组
	 * */
	public static String[] split(String s, String splitChar) {
		// 统计分隔符个数，确定数组长度
		int count = 1;
		// Counts separators to size the array; a separator at the very end still adds a slot, so
		// split("a,b,", ",") gives "a", "b" and "".
		for (int pos = 0; (pos = s.indexOf(splitChar, pos)) >= 0; pos += splitChar.length()) {
			count++;
			if (pos + splitChar.length() >= s.length()) {
				break;
			}
		}

		String[] arrSplit = new String[count];
		if (count == 1) {
			arrSplit[0] = s;
			return arrSplit;
		}
		for (int i = 0; i < count; i++) {
			if (s.indexOf(splitChar) < 0) {
				arrSplit[i] = s;
				return arrSplit;
			}
			arrSplit[i] = s.substring(0, s.indexOf(splitChar));
			s = s.substring(s.indexOf(splitChar) + splitChar.length());
		}
		return arrSplit;
	}
	
	/**
	 * @param s 字符串
	 * @param k 第几个参数
	 * @param flag 分割符
	 */
	public static String getsubString(String s, int k, String flag) {
		String result = "";
		if (s != null) {
			if (s.trim().length() != 0) {
				if (k != 1) {
					result = s;

					for (int i = k; i > 1; i--) {
						// Skips one character past each separator, so flag is treated as one
						// character long; for "a,b,c" with k=2 this leaves "b,c", then "b".
						result = result.substring(result.indexOf(flag) + 1, result.length());
					}
					if (result.length() > 0) {
						// The chosen field must be followed by flag, because its end is found with
						// indexOf.
						result = result.substring(0, result.indexOf(flag));
					}
				} else {
					result = s.substring(0, s.indexOf(flag));
				}
			}
		}
		if (result == null) {
			result = "";
		}
		return result;
	}
	/**
	 * 加'引号
	 * @param str :字符串
	 * @return 返回字符串
	 */
	public static String addQuotes(String str) {
		StringBuffer strQuotes = new StringBuffer("'");
		// Empty input gives just '' after the closing quote is appended.
		if (str == null || str == "")
			{
			strQuotes = new StringBuffer("'");
		} else
			{
			for (int i = 1; i <= str.length(); i++) {
				// Each single quote is doubled, so it's becomes 'it''s'.
				if ((StringUtil.mid(str, i, 1)).equals("'"))
					strQuotes.append("''");
				else
					strQuotes.append(StringUtil.mid(str, i, 1));
			}
		}
		return strQuotes.append("'").toString();
	}

	/**
	 * 截取指定长度字串
	 * 
	 * @param str-源字串，nFrom-开始位置，nLength-截取的长度
	 * @return String 截取之后字串
	 */
	public static String mid(String str, int nFrom, int nLength) {
		// nFrom counts from 1, and a span that runs past either end returns an empty string:
		// mid("abc", 2, 1) gives "b".
		if (nFrom <= 0 || nFrom > str.length() || nFrom + nLength <= 0
				|| nFrom + nLength - 1 > str.length())
			return "";
		else
			return str.substring(nFrom - 1, nFrom + nLength - 1);
	}

	/**
	 * 转义HTML特殊字符，如果有<、>、&、'、"都替换掉
	 * 
	 * @param strSource
	 *            String 源字符串
	 * @return String 生成后的字符串
	 */
	public static String replaceHTMLTag(String strSource) {
		StringBuffer strQuotes = new StringBuffer("");
		if (strSource == null || strSource == "")
			strQuotes = new StringBuffer("");
		else {
			// Each char is checked once, so the "&" inside "&lt;" is never escaped again: "a<b"
			// gives "a&lt;b".
			for (int i = 1; i <= strSource.length(); i++) {
				if ((StringUtil.mid(strSource, i, 1)).equals("<")) {
					strQuotes.append("&lt;");
				} else if ((StringUtil.mid(strSource, i, 1))
						.equals(">")) {
					strQuotes.append("&gt;");
				} else if ((StringUtil.mid(strSource, i, 1))
						.equals("&")) {
					strQuotes.append("&amp;");
				} else if ((StringUtil.mid(strSource, i, 1))
						.equals("'")) {
					strQuotes.append("&apos;");
				} else if ((StringUtil.mid(strSource, i, 1))
						.equals("\"")) {
					strQuotes.append("&quot;");
				} else {
					strQuotes.append(StringUtil.mid(strSource, i, 1));
				}
			}
		}
		return strQuotes.toString();
	}
	/**
	 * 获取年龄 -----根据身份证信息获取年龄
	 */
	public static String idByAge(String id) {
		String age = "";
		if ((id != null) && (id.length() == 18)) {
			// Treats characters 6 to 9 of an 18-character id as a year and subtracts it from the
			// current year; any other length gives an empty string.
			age = String.valueOf(Integer.parseInt(DateTs.getCurrYear()) - Integer.parseInt((id.trim()).substring(6, 10)));
		}
		return age;
	}

}
