/*
 * Forwards each service call to a stub obtained from a new KLTX_WebserviceLocator, creating that
 * stub again whenever it is missing. The endpoint is tracked in _endpoint and kept in step with
 * the stub's javax.xml.rpc.service.endpoint.address property. A given endpoint is pushed to the
 * stub; otherwise the stub's default address is read back.
 */
package com.tordazo.action.sms.client;

import java.rmi.RemoteException;

import javax.xml.rpc.ServiceException;
import javax.xml.rpc.Stub;

public class KLTX_WebserviceSoapProxy implements KLTX_WebserviceSoap {
	private String _endpoint = null;
	private KLTX_WebserviceSoap kLTX_WebserviceSoap = null;

	public KLTX_WebserviceSoapProxy() {
		_initKLTX_WebserviceSoapProxy();
	}

	public KLTX_WebserviceSoapProxy(String endpoint) {
		_endpoint = endpoint;
		_initKLTX_WebserviceSoapProxy();
	}

	/**
	 * A ServiceException during lookup is dropped, which leaves the stub null so the next call
	 * retries. If an endpoint is already set, it is applied to the new stub; otherwise the stub's
	 * address is copied into _endpoint.
	 */
	private void _initKLTX_WebserviceSoapProxy() {
		try {
			kLTX_WebserviceSoap = (new KLTX_WebserviceLocator())
					.getKLTX_WebserviceSoap();
			if (kLTX_WebserviceSoap != null) {
				if (_endpoint != null)
					((Stub) kLTX_WebserviceSoap)._setProperty(
							"javax.xml.rpc.service.endpoint.address", _endpoint);
				else
					_endpoint = (String) ((Stub) kLTX_WebserviceSoap)
							._getProperty("javax.xml.rpc.service.endpoint.address");
			}

		} catch (ServiceException serviceException) {
		}
	}

	public String getEndpoint() {
		return _endpoint;
	}

	/**
	 * If no stub exists yet, the value is still kept and is applied when the stub is next
	 * initialised, because _endpoint is then non-null.
	 */
	public void setEndpoint(String endpoint) {
		_endpoint = endpoint;
		if (kLTX_WebserviceSoap != null)
			((Stub) kLTX_WebserviceSoap)._setProperty(
					"javax.xml.rpc.service.endpoint.address", _endpoint);

	}

	public KLTX_WebserviceSoap getKLTX_WebserviceSoap() {
		if (kLTX_WebserviceSoap == null)
			_initKLTX_WebserviceSoapProxy();
		return kLTX_WebserviceSoap;
	}

	public String regineUser(String uc, String pwd, String agent_code,
			String co_name, String link_man, String mob)
			throws RemoteException {
		// Each operation reruns initialisation first when the stub is missing, then forwards its
		// arguments unchanged.
		if (kLTX_WebserviceSoap == null)
			_initKLTX_WebserviceSoapProxy();
		return kLTX_WebserviceSoap.regineUser(uc, pwd, agent_code, co_name,
				link_man, mob);
	}

	public GetUserInfoResponseGetUserInfoResult getUserInfo(String uc, String pwd)
			throws RemoteException {
		if (kLTX_WebserviceSoap == null)
			_initKLTX_WebserviceSoapProxy();
		return kLTX_WebserviceSoap.getUserInfo(uc, pwd);
	}

	public String editUserPwd(String uc, String pwd, String newpwd)
			throws RemoteException {
		if (kLTX_WebserviceSoap == null)
			_initKLTX_WebserviceSoapProxy();
		return kLTX_WebserviceSoap.editUserPwd(uc, pwd, newpwd);
	}

	public String sendSMS(String uc, String pwd, String callee, String cont,
			String msgid, String otime) throws RemoteException {
		if (kLTX_WebserviceSoap == null)
			_initKLTX_WebserviceSoapProxy();
		return kLTX_WebserviceSoap
				.sendSMS(uc, pwd, callee, cont, msgid, otime);
	}

	public String setCallBackAddr(String uc, String pwd, String url)
			throws RemoteException {
		if (kLTX_WebserviceSoap == null)
			_initKLTX_WebserviceSoapProxy();
		return kLTX_WebserviceSoap.setCallBackAddr(uc, pwd, url);
	}

}
