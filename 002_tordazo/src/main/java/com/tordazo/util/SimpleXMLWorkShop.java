/*
 * Parses an XML string into a JDOM Document with a default SAXBuilder; malformed input raises
 * JDOMException.
 */
package com.tordazo.util;

import java.io.IOException;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;

/**
 * XML 字符串与 JDOM 文档
 */
public class SimpleXMLWorkShop {

	/** 把 XML 字符串读成文档 */
	public static Document str2Doc(String xml) throws JDOMException, IOException {
		return new SAXBuilder().build(new StringReader(xml));
	}
}
