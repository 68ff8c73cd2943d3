/*
 * Records one state entry of a work order as plain Strings: hand-off and follow-up fields, the
 * acting employee and role, and two time values. Each setter stores its argument unchanged and
 * each getter returns what was stored, so fields never set read as null.
 */
package com.tordazo.bean.service.worksingle;

public class WorkStateBean {
	private String statid;    	//工单状态id
	private String zbstat;		    //转办标识
    private String hfstat;		    //回访标识
    private String wjid;		    //工单id
    private String wcid;			//工单类别id
    private String zbdeptid;        //转办部门id
    /**
     * Unlike the same-named setter in WorkSingleOperateBean, setZblimtime here keeps the full
     * value with no 19-character cut. A long value copied between the two beans can therefore end
     * up with different lengths.
     */
    private String zblimtime;		//转办结束时间
    
    private String zbcontext;		//转办意见
    private String hfdeptid;        //回访部门id
    private String hflimtime;		//回访结束时间
    private String empid;			//员工ID
    private String ctime;			//状态时间
    /**
     * Separate from statid; no method keeps the two in step.
     */
    private String wcstate;			//状态id
    /**
     * Also stored untruncated, whereas WorkSingleOperateBean.setWdate trims values past 19
     * characters.
     */
    private String wdate;			//工单到达时间
    private String role;			//员工角色
    

	public String getEmpid() {
		return empid;
	}

	public void setEmpid(String empid) {
		this.empid = empid;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getZbstat() {
		return zbstat;
	}

	public void setZbstat(String zbstat) {
		this.zbstat = zbstat;
	}

	public String getHfstat() {
		return hfstat;
	}

	public void setHfstat(String hfstat) {
		this.hfstat = hfstat;
	}

	public String getWjid() {
		return wjid;
	}

	public void setWjid(String wjid) {
		this.wjid = wjid;
	}

	public String getWcid() {
		return wcid;
	}

	public void setWcid(String wcid) {
		this.wcid = wcid;
	}

	public String getZblimtime() {
		return zblimtime;
	}

	public void setZblimtime(String zblimtime) {
		this.zblimtime = zblimtime;
	}

	public String getStatid() {
		return statid;
	}

	public void setStatid(String statid) {
		this.statid = statid;
	}

	public String getZbdeptid() {
		return zbdeptid;
	}

	public void setZbdeptid(String zbdeptid) {
		this.zbdeptid = zbdeptid;
	}

	public String getHfdeptid() {
		return hfdeptid;
	}

	public void setHfdeptid(String hfdeptid) {
		this.hfdeptid = hfdeptid;
	}

	public String getHflimtime() {
		return hflimtime;
	}

	public void setHflimtime(String hflimtime) {
		this.hflimtime = hflimtime;
	}

	public String getZbcontext() {
		return zbcontext;
	}

	public void setZbcontext(String zbcontext) {
		this.zbcontext = zbcontext;
	}

	public String getWcstate() {
		return wcstate;
	}

	public void setWcstate(String wcstate) {
		this.wcstate = wcstate;
	}

	public String getWdate() {
		return wdate;
	}

	public void setWdate(String wdate) {
		this.wdate = wdate;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}
    
}
