/*
 * Carries eleven string values for one record through plain accessors; setters store their
 * argument as is and getters return it.
 */
package com.tordazo.bean.dailysales;

public class RemarkBean {
	private String id;
	/**
	 * cid and cname are set independently, as are userid, username and real_name; nothing here
	 * keeps related fields consistent.
	 */
	private String cid;
	private String remark;
	/**
	 * createtime and yuyuetime are plain strings, so no date format or ordering between them is
	 * enforced.
	 */
	private String createtime;
	private String userid;
	private String username;
	private String toname;
	private String yuyuetime;
	/**
	 * imageurl is stored as given; no URL or path check happens here.
	 */
	private String imageurl;
	private String cname;
	private String real_name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getToname() {
		return toname;
	}

	public void setToname(String toname) {
		this.toname = toname;
	}

	public String getYuyuetime() {
		return yuyuetime;
	}

	public void setYuyuetime(String yuyuetime) {
		this.yuyuetime = yuyuetime;
	}

	public String getImageurl() {
		return imageurl;
	}

	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
}
