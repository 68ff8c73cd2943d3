/*
 * Contract for saving one contact-record value, implemented by ContactRecordDaoImpl.
 */
package com.tordazo.cdao.callout;

public interface IContactRecordDao 
{
	public int saveRecord(String calloutlogflag,String tclid,String keyname,String keyvalue,String cid,String userid);
}
