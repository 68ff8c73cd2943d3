/*
 * Holds four Strings, url, code, message and time, as one result. code is text, so a caller
 * checking it compares strings rather than numbers, and "0" differs from "00".
 */
package com.tordazo.bean.service.worksingle;

public class CtiRecordBean {
	private String url;
	private String code;
	private String message;
	private String time;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
