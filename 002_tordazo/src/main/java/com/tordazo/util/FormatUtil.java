package com.tordazo.util;

import java.math.BigDecimal;
import java.nio.charset.Charset;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternCompiler;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

/**
 * @Description: 格式验证
 */
public class FormatUtil {	
	/**
	 * @Description: 是否是汉字
	 * 
	 * 编码范围 
	 * 
	 *            GB2312编码之外编码  GB2312编码  ASCⅡ字符(除控制字符) 
	 * 第一个字节      0x81-0xFE        0xB0-0xF7       0x20-0x7E 
	 * 第二个字节      0xA0-0xFE        0xA0-0xFE       无 
	 * 判断方法          b1<0||b1>0x80    b1>0x00||b2>0x00  字节 <128
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isChineseStr(String str) {
		// Characters are encoded as GBK, so the two-byte test does not depend on the platform
		// charset. An empty string returns true.
		char[] chars = str.toCharArray();
		boolean isGB2312 = true;
		int i = 0;
		for (; i < chars.length; i++) {
			byte[] bytes = ("" + chars[i]).getBytes(Charset.forName("GBK"));
			if (bytes.length == 2) {
				int[] ints = new int[2];
				// 取字节的无符号值
				ints[0] = bytes[0] & 0xFF;
				ints[1] = bytes[1] & 0xFF;
				// 判断是否为汉字，汉字返回true，否则返回false
				if (ints[0] >= 0x81 && ints[0] <= 0xFE && ints[1] >= 0x40
						&& ints[1] <= 0xFE) {
					isGB2312 = true;
				}else {
					isGB2312 = false;
					break;
				}				
			}else {
				isGB2312 = false;
				break;
			}
		}		
		return isGB2312;
	}   
	
	public static  boolean matches(String str,String reg) throws MalformedPatternException {
		PatternCompiler compiler = new Perl5Compiler();
		// Because matching ignores case, [a-z] patterns also accept uppercase letters.
		Pattern pattern = compiler.compile(reg,Perl5Compiler.CASE_INSENSITIVE_MASK);//不区分大小写  
		PatternMatcher match = new Perl5Matcher();
		// matches() requires the whole string to match the pattern.
		return match.matches(str,pattern);       
	}
	
	/**
	 * @Description:CRM本地化工具 --建立用户 英文用户信息规则认证
	 * @param str
	 * @return
	 */
	public static boolean isEngUser(String str){
		boolean b=false;
		try {
			// Requires at least two characters, and the first must be a letter.
			b=matches(str,"[a-z]{1}([a-z]|[0-9]|[_])+");
		} catch (MalformedPatternException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * @Description: 判断用户 性别
	 * @param str
	 * @return
	 */
	public static boolean isMale(String str){   
		
		// Returns true for either 女 or 男, and false for anything else.
		if(str.equals("女"))   
			return true;   
		else if(str.equals("男"))   
			return true;   
		else  
			return false;     
	}  
	
	/**
	 * @Description:判断用户 电话号码
	 * @param str
	 * @return
	 */
	public static boolean isPhone(String str){
		boolean b=false;
		try {
			b=matches(str,"([0-9]|[-]){7,20}");
		} catch (MalformedPatternException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * @Description:判断用户 只能为数字
	 * @param str
	 * @return
	 */
	public static boolean isDight(String str){
		boolean b=false;
		try {
			b=matches(str,"[0-9]+");
		} catch (MalformedPatternException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * @Description:判断 Email
	 * @param str
	 * @return
	 */
	public static boolean isEmail(String str){
		boolean b=false;
		try {
			// Each domain label (letters, digits, _ or -) must be followed by a literal dot.
			b=matches(str,"\\w+@([\\w-]+\\.)+[a-z]{2,}");
		} catch (MalformedPatternException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	/**
	 * @Description:判断 日期格式
	 * @param str
	 * @return
	 */
	
	public static boolean isDate(String str){
		// Parsing is strict, so out-of-range parts and trailing text after the date are rejected.
		return isDate(str,"-");
	}	
	//分割符
	public static boolean isDate(String str,String separator){
		SimpleDateFormat df=new SimpleDateFormat("yyyy"+separator+"MM"+separator+"dd");
		df.setLenient(false);
		ParsePosition pos=new ParsePosition(0);
		return df.parse(str,pos)!=null && pos.getIndex()==str.length();
	}	
	/**
	 * @Description:判断  身份证号
	 * @param str
	 * @return
	 */
	public static boolean isIdentify(String str){
		boolean b=false;
		try {
			// Accepts 15 digits, or 17 digits followed by a digit or X.
			if(matches(str,"[0-9]{15}")){
				b=true;	
			}
			if(matches(str,"[0-9]{17}[0-9x]")){
				b=true;	
			}			
		} catch (MalformedPatternException e) {
			e.printStackTrace();
		}
		return b;
	}
	
	public static boolean isUserName(String str){
		if(isChineseStr(str)){
			return true;
		}else if(isEngUser(str)){
			return true;
		}
		return false;	
	}
	
	/**
	 * Filter text that a list page sends to be put into its SQL: only terms of the form
	 * "[and] column op value" (op one of = <> != < > <= >= like, not like; value a quoted text
	 * without backslashes or a number) pass, so the text can narrow the list and nothing more.
	 */
	public static boolean isPlainFilter(String str){
		String term = "\\s*(and\\s+)?[a-z_][a-z0-9_.]*\\s*(<>|!=|<=|>=|=|<|>|(not\\s+)?like)\\s*('([^'\\\\]|'')*'|-?[0-9]+(\\.[0-9]+)?)";
		return str.matches("(?i)(" + term + ")*\\s*");
	}

	/** Sort text for the same SQL: "[order by] column [asc|desc], ..." only. */
	public static boolean isPlainOrder(String str){
		String item = "[a-z_][a-z0-9_.]*(\\s+(asc|desc))?\\s*";
		return str.matches("(?i)\\s*(order\\s+by\\s+)?(" + item + "(,\\s*" + item + ")*)?");
	}

	//如果为空，返回一个规定的值
	public static String isNullString(String str,String reval){
		if(str==null||"".equals(str.trim())){
			return reval;
		}else{
			return str;
		}
	}
	
	@SuppressWarnings("deprecation")
	public static BigDecimal setDoubleToDecimal(double data,int decimal){
		// new BigDecimal(double) keeps the exact binary value. For example, 2.675 is 2.67499...,
		// so with decimal=2 it rounds to 2.67.
		BigDecimal bgigDecimal = new BigDecimal(data);
		return bgigDecimal.setScale(decimal, BigDecimal.ROUND_HALF_UP);
	}
}
