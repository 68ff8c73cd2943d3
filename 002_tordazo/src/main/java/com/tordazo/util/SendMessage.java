/*
 * Loads SMS gateway settings once per instance, then sends one text through the gateway proxy,
 * adding the signature in 【】 when one is given.
 */
package com.tordazo.util;

import com.tordazo.action.sms.client.KLTX_WebserviceSoapProxy;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * 通过短信网关（config/smsconfig.properties 的 sms.kltx_*）发送一条短信，内容后附签名【partname】
 */
public class SendMessage {
	private Properties prop = new Properties();

	public SendMessage() {
		try {
			FileInputStream fis = new FileInputStream(FileUtil.getWEB_INFPath() + "classes/config/smsconfig.properties");
			try {
				prop.load(fis);
			} finally {
				fis.close();
			}
		} catch (IOException e) {
			// A missing or unreadable file is only printed; the properties stay empty and sendSMS
			// then passes null settings.
			e.printStackTrace();
		}
	}

	/**
	 * @param mobile 手机号，多个以逗号分隔
	 * @param content 内容
	 * @param partname 签名
	 * @return 网关的返回值（发出的条数，小于 1 为失败），出错时为 null
	 */
	public String sendSMS(String mobile, String content, String partname) {
		// Content hello with partname Shop is sent as hello【Shop】.
		String cont = partname == null || "".equals(partname) ? content : content + "【" + partname + "】";
		try {
			return new KLTX_WebserviceSoapProxy(prop.getProperty("sms.kltx_url")).sendSMS(prop.getProperty("sms.kltx_user"),
					prop.getProperty("sms.kltx_password"), mobile, cont, "", "");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
