/*
 * JAX-RPC service interface that exposes the SOAP port's endpoint address and builds that port
 * either at the default address or at a given URL.
 */
package com.tordazo.action.sms.client;

import java.net.URL;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface KLTX_Webservice extends Service {
    public String getKLTX_WebserviceSoapAddress();

    public KLTX_WebserviceSoap getKLTX_WebserviceSoap() throws ServiceException;

    public KLTX_WebserviceSoap getKLTX_WebserviceSoap(URL portAddress) throws ServiceException;
}
