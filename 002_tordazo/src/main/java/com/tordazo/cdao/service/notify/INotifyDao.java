/*
 * Declares the notification store: fetching unread messages, inserting them, building the inbox or
 * outbox listing SQL, and marking messages read per user or per option.
 */
package com.tordazo.cdao.service.notify;

import com.tordazo.bean.author.UserBean;
import com.tordazo.bean.notify.NotifyBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

public interface INotifyDao {
	
	public List<NotifyBean> getNewMessages(String username);
	
	public boolean insertNewMessages(UserBean userBean,String type,String acceptUser,String optionId,String optiontype);
	
	/**
	 * Returns SQL text rather than results; type "0" selects the inbox.
	 */
	public String queryStr(HttpServletRequest request,String person,String type);
	
	public int updateMessageState(String id,String username);
	
	public int updateOptionMessage(String optionId,String optiontype);
	/**
	 * 查出当前登录用户尚未读过的消息
	 */
	public List getNewMessagesByEmpid(HttpServletRequest request,String empid);
	public int insert(NotifyBean notifyBean);
}
