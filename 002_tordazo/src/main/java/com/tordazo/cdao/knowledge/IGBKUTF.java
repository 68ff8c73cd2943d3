package com.tordazo.cdao.knowledge;

public interface IGBKUTF {
	/**
	 * 方法说明:utf-8转码的方法
	 * 参数说明：
	 * 	需要转码的字符串
	 * 返回类型：unicode字节码组成的串
	 */
	
	public String unicodeToBinary(String strText) ;
	/**
	 * @param strUnicode unicode的字节码组成的串
	 * 方法说明:反unicode的方法
	 * 返回类型：转码得到的字符串
	 */
	public String unicode(String strUnicode);
}
