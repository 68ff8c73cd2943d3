/*
 * Holds the element children of a GetUserInfo result as an Axis MessageElement array. Both the
 * constructor and the setter store the given array reference as is, and the getter returns that
 * same reference.
 */
package com.tordazo.action.sms.client;

import org.apache.axis.message.MessageElement;

/**
 * getUserInfo 的结果：网关以任意 XML 元素给出帐户信息
 */
public class GetUserInfoResponseGetUserInfoResult implements java.io.Serializable {
	private static final long serialVersionUID = 1L;
	private MessageElement[] _any;

	public GetUserInfoResponseGetUserInfoResult() {
	}

	public GetUserInfoResponseGetUserInfoResult(MessageElement[] _any) {
		this._any = _any;
	}

	public MessageElement[] get_any() {
		return _any;
	}

	public void set_any(MessageElement[] _any) {
		this._any = _any;
	}
}
