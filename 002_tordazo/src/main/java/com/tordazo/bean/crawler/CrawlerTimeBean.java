/*
 * Carries four string values, ctime, maxtime, flag and runtime, with plain accessors that neither
 * parse nor compare them.
 */
package com.tordazo.bean.crawler;

public class CrawlerTimeBean {
	private String ctime;
	private String maxtime;
	/**
	 * flag is a String, not a boolean, so callers decide which texts count.
	 */
	private String flag;
	private String runtime;

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getMaxtime() {
		return maxtime;
	}

	public void setMaxtime(String maxtime) {
		this.maxtime = maxtime;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getRuntime() {
		return runtime;
	}

	public void setRuntime(String runtime) {
		this.runtime = runtime;
	}
}
