package com.tordazo.cdao.knowledge;

/*
 * 汉字字码转换为拼音的方法。
 * 原理：
 * 由于汉字在内码中的编码是固定的。可以通过内码表读取出他的ASCII。
 * 通过其ASCII码而获取同音字母 就可以达到将汉字转换为拼音的目的.
 */
public interface CnToSpellDao {
	/**
	 * 方法说明:根据单个字符取得其ASCII码的值。
	 * 参数说明：
	 * 	最小字元，由于只是获取汉字的ASCII码值，所以只需要char型即可。	
	 */	
	
	public String getCnAscii(char cn) ;
	/**
	 * 方法说明:根据字符串中各个汉字的ACSII（拼音）码返回单个字母
	 * 参数说明：
	 * 	ASCII码类型的String	
	 * 返回类型：拼音字母
	 */
	public String getSpellByAscii(String ascii);
	/**
	 * 方法说明:将汉字转化为全拼
	 * 参数说明：
	 * 	需要转换为拼音的字符串
	 * 返回类型：全小写的拼音
	 */
	public String getFullSpell(String cn);
	/**
	 * @param cn	需要转换为拼音的字符串
	 * 方法说明:提取每个汉字的首字母
	 */
	public String getFirstSpell(String cn);
}
