/*
 * Axis client service that creates KLTX_WebserviceSoapStub instances for its single port,
 * KLTX_WebserviceSoap. The endpoint address and the port's WSDD service name are mutable fields
 * read each time a stub is made, so changing them affects only stubs created afterwards. The
 * getPort variants and setEndpointAddress map port names or interfaces onto that one port and
 * reject others with ServiceException.
 */
package com.tordazo.action.sms.client;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.Remote;
import java.util.HashSet;
import java.util.Iterator;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.apache.axis.AxisFault;
import org.apache.axis.EngineConfiguration;
import org.apache.axis.client.Service;
import org.apache.axis.client.Stub;

public class KLTX_WebserviceLocator extends Service implements KLTX_Webservice {
	public KLTX_WebserviceLocator() {
	}


	public KLTX_WebserviceLocator(EngineConfiguration config) {
		super(config);
	}

	public KLTX_WebserviceLocator(String wsdlLoc, QName sName) throws ServiceException {
		super(wsdlLoc, sName);
	}

	/**
	 * Default endpoint, replaced by setKLTX_WebserviceSoapEndpointAddress and by
	 * setEndpointAddress.
	 */
	private String KLTX_WebserviceSoap_address = "http://webservice.kltx10000.com/service.asmx";

	public String getKLTX_WebserviceSoapAddress() {
		return KLTX_WebserviceSoap_address;
	}

	private String KLTX_WebserviceSoapWSDDServiceName = "KLTX_WebserviceSoap";

	public String getKLTX_WebserviceSoapWSDDServiceName() {
		return KLTX_WebserviceSoapWSDDServiceName;
	}

	public void setKLTX_WebserviceSoapWSDDServiceName(String name) {
		KLTX_WebserviceSoapWSDDServiceName = name;
	}

	/**
	 * The current address is parsed first, and a malformed value surfaces as a ServiceException
	 * wrapping the MalformedURLException.
	 */
	public KLTX_WebserviceSoap getKLTX_WebserviceSoap() throws ServiceException {
		URL endpoint;
		try {
			endpoint = new URL(KLTX_WebserviceSoap_address);
		} catch (MalformedURLException e) {
			throw new ServiceException(e);
		}
		return getKLTX_WebserviceSoap(endpoint);
	}

	/**
	 * An AxisFault while building the stub yields null rather than an exception, so callers have
	 * to check the result.
	 */
	public KLTX_WebserviceSoap getKLTX_WebserviceSoap(URL portAddress)
			throws ServiceException {
		try {
			KLTX_WebserviceSoapStub _stub = new KLTX_WebserviceSoapStub(
					portAddress, this);
			_stub.setPortName(getKLTX_WebserviceSoapWSDDServiceName());
			return _stub;
		} catch (AxisFault e) {
			return null;
		}
	}

	public void setKLTX_WebserviceSoapEndpointAddress(String address) {
		KLTX_WebserviceSoap_address = address;
	}

	/**
	 * Accepts KLTX_WebserviceSoap or a subtype; any other interface gets a ServiceException naming
	 * it. Any failure while building the stub, including a malformed address, is wrapped in
	 * ServiceException.
	 */
	public Remote getPort(Class serviceEndpointInterface) throws ServiceException {
		try {
			if (KLTX_WebserviceSoap.class
					.isAssignableFrom(serviceEndpointInterface)) {
				KLTX_WebserviceSoapStub _stub = new KLTX_WebserviceSoapStub(
						new URL(KLTX_WebserviceSoap_address), this);
				_stub.setPortName(getKLTX_WebserviceSoapWSDDServiceName());
				return _stub;
			}
		} catch (Throwable t) {
			throw new ServiceException(t);
		}
		throw new ServiceException(
				"There is no stub implementation for the interface:  "
						+ (serviceEndpointInterface == null ? "null"
								: serviceEndpointInterface.getName()));
	}

	/**
	 * A null port name falls back to lookup by interface. The known local name gives the default
	 * stub, and any other name builds a stub from the interface and renames its port to the given
	 * QName.
	 */
	public Remote getPort(QName portName, Class serviceEndpointInterface)
			throws ServiceException {
		if (portName == null) {
			return getPort(serviceEndpointInterface);
		}
		String inputPortName = portName.getLocalPart();
		if ("KLTX_WebserviceSoap".equals(inputPortName)) {
			return getKLTX_WebserviceSoap();
		} else {
			Remote _stub = getPort(serviceEndpointInterface);
			((Stub) _stub).setPortName(portName);
			return _stub;
		}
	}

	public QName getServiceName() {
		return new QName("http://tempuri.org/", "KLTX_Webservice");
	}

	/**
	 * Built lazily on the first getPorts call and holding the one port QName.
	 */
	private HashSet ports = null;

	public Iterator getPorts() {
		if (ports == null) {
			ports = new HashSet();
			ports.add(new QName("http://tempuri.org/", "KLTX_WebserviceSoap"));
		}
		return ports.iterator();
	}

	/**
	 * Only the single known port name is accepted; any other name throws instead of changing the
	 * address.
	 */
	public void setEndpointAddress(String portName, String address)
			throws ServiceException {

		if ("KLTX_WebserviceSoap".equals(portName)) {
			setKLTX_WebserviceSoapEndpointAddress(address);
		} else { // Unknown Port Name
			throw new ServiceException(
					" Cannot set Endpoint Address for Unknown Port" + portName);
		}
	}

	/**
	 * Only the local part of the QName is matched, and its namespace is ignored.
	 */
	public void setEndpointAddress(QName portName, String address)
			throws ServiceException {
		setEndpointAddress(portName.getLocalPart(), address);
	}
	
	
}
