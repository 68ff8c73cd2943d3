/*
 * Parses an XML string of info entries and prints each entry's title, index code and content, then
 * the file name and content of each attachment, to standard output. Every child of the root is
 * read as an info element that has an adjuncts child, whose own children are the attachments. main
 * runs it on a sample of three entries with zero, one and two attachments.
 */
package com.tordazo.util;

import java.io.StringReader;
import java.util.Iterator;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class InfoXML {
	@SuppressWarnings("unchecked")
	public void doInfoXML(String infoXML){
		// The raw input is printed before parsing.
		System.out.println(infoXML);
		SAXReader reader = new SAXReader();
		try {
			//禁止DOCTYPE声明，防止外部实体
			reader.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			//读取字符串
			Document document= reader.read(new StringReader(infoXML));
			//获得根元素root
			Element root=document.getRootElement();
			//获得子元素的个数
			int elementSize = root.elements().size();
			//遍历元素的所有子元素
			for (Iterator it = root.elements().iterator();it.hasNext();) {
				Element info = (Element) it.next();
				// elementText returns null for a missing child, so absent fields print as "null".
				System.out.println(info.elementText("info_title"));
				System.out.println(info.elementText("index_code"));
				System.out.println(info.elementText("content"));
				System.out.println("附件开始");
				//获得附件根元素
				Element adjuncts = info.element("adjuncts");
				for (Iterator it1 = adjuncts.elements().iterator();it1.hasNext();) {
					Element adj = (Element) it1.next();
					System.out.println(adj.elementText("file_name"));
					System.out.println(adj.elementText("adjunct_content"));
				}
				System.out.println("==============================");
			}
		} catch (DocumentException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		}
	}
	/**
	 * @param args
	 */
	public static void main(String[] args) {
		InfoXML xml = new InfoXML();
		// The first sample entry has an empty adjuncts element, so nothing is printed between
		// "附件开始" and the separator line for it.
		String infoXML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
				"<infos>" +
					"<info>" +
						"<info_title><![CDATA[aaaaaaaaaa]]></info_title>" +
						"<index_code><![CDATA[bbbbbbbbbb]]></index_code>" +
						"<content><![CDATA[cccccccccc]]></content>" +
						"<adjuncts></adjuncts>" +
					"</info>" +
					"<info>" +
						"<info_title><![CDATA[11111111111111]]></info_title>" +
						"<index_code><![CDATA[2222222222222]]></index_code>" +
						"<content><![CDATA[33333333333333]]></content>" +
						"<adjuncts>" +
							"<adjunct>" +
								"<file_name><![CDATA[44444444444]]></file_name>" +
								"<adjunct_content><![CDATA[5555555555555]]></adjunct_content>" +
							"</adjunct>" +
						"</adjuncts>" +
					"</info>" +
					"<info>" +
						"<info_title><![CDATA[xxxxxxxxxxxxxxxxx]]></info_title>" +
						"<index_code><![CDATA[yyyyyyyyyyyyyyyy]]></index_code>" +
						"<content><![CDATA[zzzzzzzzzzzzzzzzzz]]></content>" +
						"<adjuncts>" +
							"<adjunct>" +
								"<file_name><![CDATA[vvvvvvvvvvvvv]]></file_name>" +
								"<adjunct_content><![CDATA[rrrrrrrrrrrrrrrr]]></adjunct_content>" +
							"</adjunct>" +
							"<adjunct>" +
								"<file_name><![CDATA[ggggggggggggggggggggggg]]></file_name>" +
								"<adjunct_content><![CDATA[llllllllllllllllll]]></adjunct_content>" +
							"</adjunct>" +
						"</adjuncts>" +
					"</info>" +
				"</infos>";
		xml.doInfoXML(infoXML);
		
		
	}

}
