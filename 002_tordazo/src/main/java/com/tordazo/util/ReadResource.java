/*
 * Reads the IM server and web chat settings from properties files under WEB-INF/classes/config
 * into beans, through one lazily created shared instance. Each read method reopens its file
 * through load, so edits to the file show up on the next call. If a file cannot be read, load
 * returns empty properties and every bean field is left null.
 */
package com.tordazo.util;

import com.tordazo.bean.imserver.ImServerBean;
import com.tordazo.bean.imserver.ImWebChatBean;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadResource {
	
	private static ReadResource instance=null;
	
	/**
	 * Synchronized so that two threads making the first call at once still get one instance.
	 */
	public static synchronized ReadResource getInstance(){
		if(instance==null){
			instance=new ReadResource();
		}
		return instance;
	}
	
	public ImServerBean readResource(){
		Properties p=load("im_server.properties");
		ImServerBean ib=new ImServerBean();
		ib.setDomain(p.getProperty("im.server.domain"));
		ib.setGroups(p.getProperty("im.groups"));
		// The IP field is filled from the key im.server.id.
		ib.setIp(p.getProperty("im.server.id"));
		ib.setPort(p.getProperty("im.server.port"));
		ib.setSecret(p.getProperty("im.secret"));		
		return ib;
	}
	
public ImWebChatBean readwechatResource(){
		
		Properties p=load("webchat_server.properties");
		ImWebChatBean ib=new ImWebChatBean();
		ib.setIp(p.getProperty("im.webchat.ip"));
		ib.setChatname(p.getProperty("im.webchat.chatname"));
		ib.setPort(p.getProperty("im.webchat.port"));
		ib.setProjectname(p.getProperty("im.webchat.projectname"));
		
		return ib;
	}
	
	/** The settings of a file under WEB-INF/classes/config; none when it cannot be read. */
	private Properties load(String name){
		Properties p=new Properties();
		// Try-with-resources closes the stream even when reading fails.
		try (InputStream in=new BufferedInputStream(new FileInputStream(FileUtil.getWEB_INFPath()+"classes/config/"+name))) {
			p.load(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return p;
	}
}
