package com.tordazo.bean.financial;

/**
 * Description：联系人信息  <br>
 */
public class CoContactorBean {

	/**
	 * Every field is a plain String with no default, so each getter returns null until its setter
	 * runs. Setters store whatever they are given, null or empty included, without any check.
	 */
	private String cid;//联系人id
	private String theircompany;//所属公司
	private String telephone;//联系电话
	private String chomeaddress;//家庭地址
	/**
	 * cname is kept apart from cid, and nothing here ties a name to an id or keeps either one
	 * unique.
	 */
	private String cname;// 联系人名称
	private String unitsrole;// 角色
	
	/**
	 * @return theircompany
	 */
	public String getTheircompany() {
		return theircompany;
	}
	/**
	 * @param theircompany the theircompany to set
	 */
	public void setTheircompany(String theircompany) {
		this.theircompany = theircompany;
	}
	/**
	 * @return telephone
	 */
	public String getTelephone() {
		return telephone;
	}
	/**
	 * @param telephone the telephone to set
	 */
	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}
	/**
	 * @return chomeaddress
	 */
	public String getChomeaddress() {
		return chomeaddress;
	}
	/**
	 * @param chomeaddress the chomeaddress to set
	 */
	public void setChomeaddress(String chomeaddress) {
		this.chomeaddress = chomeaddress;
	}
	/**
	 * @return cname
	 */
	public String getCname() {
		return cname;
	}
	/**
	 * @param cname the cname to set
	 */
	public void setCname(String cname) {
		this.cname = cname;
	}
	/**
	 * @return unitsrole
	 */
	public String getUnitsrole() {
		return unitsrole;
	}
	/**
	 * @param unitsrole the unitsrole to set
	 */
	public void setUnitsrole(String unitsrole) {
		this.unitsrole = unitsrole;
	}
	/**
	 * @return cid
	 */
	public String getCid() {
		return cid;
	}
	/**
	 * @param cid the cid to set
	 */
	public void setCid(String cid) {
		this.cid = cid;
	}

}
