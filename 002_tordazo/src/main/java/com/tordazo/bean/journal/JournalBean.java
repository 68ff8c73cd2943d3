/*
 * Holds an id, readers, createdate, head and period as Strings. The fields are independent of one
 * another, and any that is never set stays null.
 */
package com.tordazo.bean.journal;

public class JournalBean {
	private String id;
	/**
	 * readers is a single String, so if it lists several readers, the caller decides how they are
	 * joined and split.
	 */
	private String readers;

	private String createdate;
	private String head;
	private String period;

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getReaders() {
		return readers;
	}

	public void setReaders(String readers) {
		this.readers = readers;
	}
}
