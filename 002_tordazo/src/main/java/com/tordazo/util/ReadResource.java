package com.tordazo.util;

import com.tordazo.bean.imserver.ImServerBean;
import com.tordazo.bean.imserver.ImWebChatBean;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class ReadResource {
	
	private static ReadResource instance=null;
	
	public static synchronized ReadResource getInstance(){
		if(instance==null){
			instance=new ReadResource();
		}
		return instance;
	}
	
	public ImServerBean readResource(){
		String path=FileUtil.getWEB_INFPath()+"classes/config/im_server.properties";
		InputStream in=null;
		try {
			in=new BufferedInputStream(new FileInputStream(path));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Properties p=new Properties();
		try {
			if(in!=null){
				p.load(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		ImServerBean ib=new ImServerBean();
		ib.setDomain(p.getProperty("im.server.domain"));
		ib.setGroups(p.getProperty("im.groups"));
		ib.setIp(p.getProperty("im.server.id"));
		ib.setPort(p.getProperty("im.server.port"));
		ib.setSecret(p.getProperty("im.secret"));		
		return ib;
	}
	
public ImWebChatBean readwechatResource(){
		
		String path=FileUtil.getWEB_INFPath()+"classes/config/webchat_server.properties";
		InputStream in=null;
		try {
			in=new BufferedInputStream(new FileInputStream(path));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		Properties p=new Properties();
		try {
			if(in!=null){
				p.load(in);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if(in!=null){
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		ImWebChatBean ib=new ImWebChatBean();
		ib.setIp(p.getProperty("im.webchat.ip"));
		ib.setChatname(p.getProperty("im.webchat.chatname"));
		ib.setPort(p.getProperty("im.webchat.port"));
		ib.setProjectname(p.getProperty("im.webchat.projectname"));
		
		return ib;
	}
	
}
