/*
 * Looks up call recording details for a session id from a web service and fills a CtiRecordBean.
 * It builds an XML request with the session id escaped, invokes doService through WebServiceUtil,
 * and copies the code, message and record fields from each response element. The bean comes back
 * empty when the id is blank, when no call can be built, or when any exception occurs.
 */
package com.tordazo.util;

import com.tordazo.bean.service.worksingle.CtiRecordBean;

import java.io.Serializable;
import java.util.List;

import org.apache.axis.client.Call;
import org.dom4j.Element;

public class GetRecordWebServiceUtil implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * 录音(地址)
	 * @param sessionId 会话编号
	 * @return 录音信息
	 */
	public static CtiRecordBean getRecordElement(String sessionId){
		CtiRecordBean ctiRecordBean = new CtiRecordBean();
		// A null or empty session id returns an empty bean without calling the service.
		if(sessionId==null||"".equals(sessionId)){
			return ctiRecordBean;
		}
		String entId = "0000000000";
		String recordType = "1";
		String endpoint=CtiUtil.getValue("cti.record_ws");
		String serviceType="doGetRecordMessage";
		String requestParam = "<request><entId>"+entId+"</entId><recordType>"+recordType+"</recordType><sessionId>"+escapeXml(sessionId)+"</sessionId></request>";
		String[] params = { "requestParam", "serviceType" };
		// If no Call can be created the request is skipped and the empty bean is returned.
		Call call = WebServiceUtil.getService(endpoint,"doService", params, "//request");
		if (call != null) {
			try {
				String[] temp = { requestParam,serviceType };
				Object object = call.invoke(temp);
				String xml = object == null ? "" : object.toString();
				List<Element> serviceList = WebServiceUtil.getElements(xml,"//response");
				for (Element element : serviceList) {
		            ctiRecordBean.setCode(element.elementText("code"));
		            ctiRecordBean.setMessage(element.elementText("message"));
					Element emElement = element.element("records");
					// A response without a records element makes emElement null; the exception is
					// caught and an empty bean is returned.
					List<Element> list = emElement.elements();
					// Each record overwrites url and time, so with several records the last one's
					// values remain.
					for(Element element2:list){
						ctiRecordBean.setUrl(element2.elementText("url"));
						ctiRecordBean.setTime(element2.elementText("time"));
					}
				}
			} catch (Exception e) {
	            e.printStackTrace();
	            ctiRecordBean = new CtiRecordBean();
			}
		}
		return ctiRecordBean;
	}

	//转义XML特殊字符
	private static String escapeXml(String value){
		// "&" is replaced first so the entities added for the other characters are not escaped
		// again.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}
}
