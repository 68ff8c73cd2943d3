/*
 * Each public method names its parameters and hands them to invoke. Invoke builds a fresh Call and
 * a document-style envelope per request, sends it to the stub's endpoint and returns the
 * operation's Result element. Four of the five operations return that element's text, while
 * getUserInfo collects its child elements into a GetUserInfoResponseGetUserInfoResult. The
 * Service, endpoint and timeout, held in fields inherited from the Axis Stub, are the only state
 * the calls share.
 */
package com.tordazo.action.sms.client;

import java.net.URL;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;
import org.apache.axis.message.MessageElement;
import org.apache.axis.message.SOAPBodyElement;
import org.apache.axis.message.SOAPEnvelope;

/**
 * 短信网关 SOAP 服务（document/literal，命名空间 http://tempuri.org/）的客户端：
 * 每个操作以同名元素包着各参数元素发出，结果取自应答中的 操作名Result 元素
 */
public class KLTX_WebserviceSoapStub extends org.apache.axis.client.Stub implements KLTX_WebserviceSoap {
	/**
	 * NS serves both as the namespace of every element and as the prefix of the SOAPAction.
	 */
	private static final String NS = "http://tempuri.org/";

	/**
	 * A null service is replaced by a new Axis Service, so invoke can always call createCall; the
	 * endpoint URL is kept as given and only used once a call is made.
	 */
	public KLTX_WebserviceSoapStub(URL endpointURL, javax.xml.rpc.Service service) throws AxisFault {
		this.service = service == null ? new org.apache.axis.client.Service() : service;
		this.cachedEndpoint = endpointURL;
	}

	/** 调用操作，返回应答中的结果元素 */
	private MessageElement invoke(String operation, String[] names, String[] values) throws RemoteException {
		Call call;
		try {
			// Each invocation builds its own Call, so one operation's endpoint, timeout or
			// SOAPAction settings never carry into the next.
			call = (Call) service.createCall();
		} catch (ServiceException e) {
			throw new AxisFault("Failure trying to get the Call object", e);
		}
		call.setTargetEndpointAddress(cachedEndpoint);
		// When cachedTimeout is null the Call keeps its own default timeout.
		if (cachedTimeout != null) {
			call.setTimeout(cachedTimeout);
		}
		call.setUseSOAPAction(true);
		// The action is the namespace followed by the operation name, as in NS + "SendSMS".
		call.setSOAPActionURI(NS + operation);
		try {
			SOAPEnvelope request = new SOAPEnvelope();
			SOAPBodyElement body = new SOAPBodyElement(NS, operation);
			// names and values are paired by index; a values array shorter than names throws
			// ArrayIndexOutOfBoundsException, which the general catch below turns into an
			// AxisFault.
			for (int i = 0; i < names.length; i++) {
				MessageElement param = new MessageElement(NS, names[i]);
				// A null argument becomes an empty element rather than being left out, so the
				// gateway always receives every parameter.
				param.addTextNode(values[i] == null ? "" : values[i]);
				body.addChild(param);
			}
			request.addBodyElement(body);
			SOAPEnvelope response = call.invoke(request);
			MessageElement answer = (MessageElement) response.getFirstBody();
			// The result is looked up by the qualified name operation + "Result" in the same
			// namespace, e.g. GetUserInfoResult for GetUserInfo; a missing body yields null here
			// instead of a NullPointerException.
			MessageElement result = answer == null ? null : answer.getChildElement(new javax.xml.namespace.QName(NS, operation + "Result"));
			// A missing result element is reported as an AxisFault, so invoke never returns null.
			if (result == null) {
				throw new AxisFault("No " + operation + "Result in the answer");
			}
			return result;
		} catch (RemoteException e) {
			// AxisFault is a RemoteException, so faults from call.invoke or from the check above
			// pass through unchanged instead of being wrapped a second time.
			throw e;
		} catch (Exception e) {
			// Any other failure, such as an envelope building error or a runtime exception, is
			// converted to an AxisFault, so the method only ever throws RemoteException.
			throw AxisFault.makeFault(e);
		}
	}

	private String invokeString(String operation, String[] names, String[] values) throws RemoteException {
		// getValue gives the text content of the result element, which is what the
		// string-returning operations hand back.
		return invoke(operation, names, values).getValue();
	}

	/**
	 * The order of names in the first array must match the order of values in the second, since
	 * invoke pairs them by position.
	 */
	public String regineUser(String uc, String pwd, String agent_code, String co_name, String link_man, String mob) throws RemoteException {
		return invokeString("RegineUser", new String[] { "uc", "pwd", "agent_code", "co_name", "link_man", "mob" },
				new String[] { uc, pwd, agent_code, co_name, link_man, mob });
	}

	/**
	 * Unlike the other operations, this result is returned as its element children rather than as
	 * text.
	 */
	public GetUserInfoResponseGetUserInfoResult getUserInfo(String uc, String pwd) throws RemoteException {
		MessageElement result = invoke("GetUserInfo", new String[] { "uc", "pwd" }, new String[] { uc, pwd });
		List<MessageElement> any = new ArrayList<MessageElement>();
		for (Iterator<?> it = result.getChildElements(); it.hasNext();) {
			Object child = it.next();
			// Only named MessageElement children are kept, so text nodes such as whitespace
			// between elements are dropped; a result with no child elements gives an empty array,
			// never null.
			if (child instanceof MessageElement && ((MessageElement) child).getName() != null) {
				any.add((MessageElement) child);
			}
		}
		return new GetUserInfoResponseGetUserInfoResult(any.toArray(new MessageElement[any.size()]));
	}

	public String editUserPwd(String uc, String pwd, String newpwd) throws RemoteException {
		return invokeString("EditUserPwd", new String[] { "uc", "pwd", "newpwd" }, new String[] { uc, pwd, newpwd });
	}

	public String sendSMS(String uc, String pwd, String callee, String cont, String msgid, String otime) throws RemoteException {
		return invokeString("SendSMS", new String[] { "uc", "pwd", "callee", "cont", "msgid", "otime" },
				new String[] { uc, pwd, callee, cont, msgid, otime });
	}

	public String setCallBackAddr(String uc, String pwd, String url) throws RemoteException {
		return invokeString("SetCallBackAddr", new String[] { "uc", "pwd", "url" }, new String[] { uc, pwd, url });
	}
}
