/*
 * Holds one detail row as four string properties linking a log id to a client id and an agent id,
 * with no logic beyond getters and setters.
 */
package com.tordazo.bean.workflow;

public class SalelogdetailsBean {
	private String id;
	private String dst_logid;
	private String dst_clientid;
	private String dst_agentid;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getDst_logid() {
		return dst_logid;
	}
	public void setDst_logid(String dst_logid) {
		this.dst_logid = dst_logid;
	}
	public String getDst_clientid() {
		return dst_clientid;
	}
	public void setDst_clientid(String dst_clientid) {
		this.dst_clientid = dst_clientid;
	}
	public String getDst_agentid() {
		return dst_agentid;
	}
	public void setDst_agentid(String dst_agentid) {
		this.dst_agentid = dst_agentid;
	}
	
}
