/*
 * Builds Apache Axis dynamic calls and parses XML replies with dom4j. getService returns a Call
 * whose parameters are all string inputs named by params, with a string return type. The caller
 * then invokes it with values in that same order. getElements parses a reply string and selects
 * nodes by an XPath expression. Failures print a stack trace and return null, so callers must
 * check for null.
 */
package com.tordazo.util;

import java.io.Serializable;
import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;
import javax.xml.rpc.ParameterMode;
import javax.xml.rpc.ServiceException;

import org.apache.axis.client.Call;
import org.apache.axis.client.Service;
import org.apache.axis.encoding.XMLType;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class WebServiceUtil implements Serializable{

	private static final long serialVersionUID = 1L;
	
	/**
	 * 服务调用
	 * @param endpoint 调用地址
	 * @param method 调用方法
	 * @param params 参数
	 * @return
	 */
	public static Call getService(String endpoint,String method,String[] params,String nodes){
		Service service = new Service();
		Call call = null;
		try {
			call = (Call) service.createCall();
			try {
				call.setTargetEndpointAddress(new URL(endpoint));
			} catch (MalformedURLException e) {
				e.printStackTrace();
				return null;
			}
			// The endpoint URL also serves as the operation's namespace.
			call.setOperationName(new QName(endpoint, method));
			// params must not be null; each entry becomes an IN parameter name.
			for(String string : params){
				System.out.println("参数是："+string);
				call.addParameter(string, XMLType.XSD_STRING,
						ParameterMode.IN); 
			}
			call.setReturnType(XMLType.XSD_STRING);
			return call;
		} catch (ServiceException e) {
			e.printStackTrace();
			System.err.println("构建webservice服务失败！！");
			return null;
		}
	}
	
	/**
	 * xml解析
	 * @param params
	 * @param nodes
	 * @return
	 */
	public static List<Element> getElements(String params,String nodes){
		List<Element> serviceList = new ArrayList<Element>();
		// Null or empty input gives an empty list, while a parse failure gives null.
		if(params!=null && !"".equals(params)){
			try {
				SAXReader reader = new SAXReader();
				// These three features stop the reader from loading external entities or an
				// external DTD while parsing.
				reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
				reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
				reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
				Document document = reader.read(new InputSource(new StringReader(params)));
				serviceList = document.selectNodes(nodes);
			} catch (DocumentException e) {
				e.printStackTrace();
				return null;
			} catch (SAXException e) {
				e.printStackTrace();
				return null;
			}
		}
		return serviceList;
	}
	
	
}
