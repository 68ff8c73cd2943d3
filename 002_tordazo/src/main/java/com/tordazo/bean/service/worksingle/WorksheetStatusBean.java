/*
 * Pairs a state id with its display name and a count, all as Strings, with direct getters and
 * setters and no defaults.
 */
package com.tordazo.bean.service.worksingle;

public class WorksheetStatusBean {
	private String wstate;    	//工单状态id
    /**
     * Stored as text, so callers must parse it before adding or comparing counts.
     */
    private String count;		//工单状态个数=count
    private String wstate_name;  //工单状态名称
    
	public String getWstate() {
		return wstate;
	}
	public void setWstate(String wstate) {
		this.wstate = wstate;
	}
	public String getCount() {
		return count;
	}
	public void setCount(String count) {
		this.count = count;
	}
	public String getWstate_name() {
		return wstate_name;
	}
	public void setWstate_name(String wstate_name) {
		this.wstate_name = wstate_name;
	}
    
}
