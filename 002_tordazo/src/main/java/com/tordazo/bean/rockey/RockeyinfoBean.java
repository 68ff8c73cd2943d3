/*
 * Holds twenty text fields describing one record, each exposed through a matching getter and
 * setter that store and return the value unchanged. Counts, dates and the key are all Strings, so
 * any arithmetic, date ordering or range check has to happen in the code that reads them. Unset
 * fields stay null.
 */
package com.tordazo.bean.rockey;

/**
 * 加密狗续后
 *
 */
public class RockeyinfoBean {
	/*客户编号	客户名称	坐席数	排号机	呼决器	带监控坐席数	项目名称	授权有效日期	
	销售人员	服务人员	电话随工人员	安装时间	处理人员	处理时间
*/	private String id;
	private String clientid;
	private String clientname;
	/**
	 * If agentsum, backsum or monitorsum hold numbers, they are kept as text: compared as Strings,
	 * "10" sorts before "9", and Integer.parseInt throws NumberFormatException on null or
	 * non-digit text, so parse with a guard.
	 */
	private String agentsum;
	private String calltime;
	private String backsum;
	private String monitorsum;
	private String project;
	/**
	 * accreditdate and eaccreditdate are independent strings; nothing here relates one to the
	 * other or parses either, so text comparison orders them correctly only when both use the same
	 * fixed-width layout.
	 */
	private String accreditdate;
	private String eaccreditdate;
	private String hdsno;
	private String serverport;
	/**
	 * accreditkey is kept and returned as the same String reference, with no encoding or masking
	 * applied by this class.
	 */
	private String accreditkey;
	private String sellperson;
	private String presalesperson;
	private String actionperson;
	private String payrockeytime;
	private String dealperson;
	private String dealtime;
	/**
	 * No fixed set of allowed values is kept here; setStatus accepts any String, including null.
	 */
	private String status;
	
	
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getServerport() {
		return serverport;
	}
	public void setServerport(String serverport) {
		this.serverport = serverport;
	}
	public String getHdsno() {
		return hdsno;
	}
	public void setHdsno(String hdsno) {
		this.hdsno = hdsno;
	}
	public String getEaccreditdate() {
		return eaccreditdate;
	}
	public void setEaccreditdate(String eaccreditdate) {
		this.eaccreditdate = eaccreditdate;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getClientid() {
		return clientid;
	}
	public void setClientid(String clientid) {
		this.clientid = clientid;
	}
	public String getClientname() {
		return clientname;
	}
	public void setClientname(String clientname) {
		this.clientname = clientname;
	}
	public String getAgentsum() {
		return agentsum;
	}
	public void setAgentsum(String agentsum) {
		this.agentsum = agentsum;
	}
	public String getCalltime() {
		return calltime;
	}
	public void setCalltime(String calltime) {
		this.calltime = calltime;
	}
	public String getBacksum() {
		return backsum;
	}
	public void setBacksum(String backsum) {
		this.backsum = backsum;
	}
	public String getMonitorsum() {
		return monitorsum;
	}
	public void setMonitorsum(String monitorsum) {
		this.monitorsum = monitorsum;
	}
	public String getProject() {
		return project;
	}
	public void setProject(String project) {
		this.project = project;
	}
	public String getAccreditdate() {
		return accreditdate;
	}
	public void setAccreditdate(String accreditdate) {
		this.accreditdate = accreditdate;
	}
	public String getSellperson() {
		return sellperson;
	}
	public void setSellperson(String sellperson) {
		this.sellperson = sellperson;
	}
	public String getPresalesperson() {
		return presalesperson;
	}
	public void setPresalesperson(String presalesperson) {
		this.presalesperson = presalesperson;
	}
	public String getActionperson() {
		return actionperson;
	}
	public void setActionperson(String actionperson) {
		this.actionperson = actionperson;
	}
	public String getPayrockeytime() {
		return payrockeytime;
	}
	public void setPayrockeytime(String payrockeytime) {
		this.payrockeytime = payrockeytime;
	}
	public String getDealperson() {
		return dealperson;
	}
	public void setDealperson(String dealperson) {
		this.dealperson = dealperson;
	}
	public String getDealtime() {
		return dealtime;
	}
	public void setDealtime(String dealtime) {
		this.dealtime = dealtime;
	}
	public String getAccreditkey() {
		return accreditkey;
	}
	public void setAccreditkey(String accreditkey) {
		this.accreditkey = accreditkey;
	}
	
}
