/*
 * Remote interface of the SOAP port. Each of its five operations takes uc and pwd first, all but
 * getUserInfo return a plain string, and transport errors surface as RemoteException.
 */
package com.tordazo.action.sms.client;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface KLTX_WebserviceSoap extends Remote {
    public String regineUser(String uc, String pwd,
			String agent_code, String co_name,
			String link_man, String mob) throws RemoteException;
    public GetUserInfoResponseGetUserInfoResult getUserInfo(String uc,
			String pwd) throws RemoteException;
	
	public String editUserPwd(String uc,
			String pwd, String newpwd) throws RemoteException;
	/**
	 * callee, cont, msgid and otime are sent as given, with no checking on this side.
	 */
	public String sendSMS(String uc, String pwd,
			String callee, String cont, String msgid, String otime) throws RemoteException;
	
	public String setCallBackAddr(String uc,
			String pwd, String url) throws RemoteException;
}
