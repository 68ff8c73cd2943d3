/*
 * Declares the client data-access contract: building person queries from a bean and request,
 * setting client levels, deleting and looking up clients, building trees and HTML, and handling
 * client applications. CleanClientDaoImpl gets an implementation through Spring autowiring and
 * calls only batchUpdateClientLevel.
 */
package com.tordazo.cdao.client;

import com.tordazo.bean.author.TreeBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.client.ClientTypeBean;
import com.tordazo.bean.client.PersonBean;

import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.springframework.ui.ModelMap;

/**
  * @Description: 客户dao接口
  */
public interface IClientDao {
	public String[] getPersonBaseQuerySql(PersonBean person,HttpServletRequest request,ClientTypeBean catype,ModelMap model);
	public void addClientLevel(String id,String custom_type);
	public void updateClientLevel(String unique_id,String custom_type);
	/**
	 * CleanClientDaoImpl passes the unique_id values it reads from cmt_p_cb_client for the chosen
	 * IDs, with custom_type "2".
	 */
	public void batchUpdateClientLevel(String[] u_id,String custom_type);
	public void delClientById(String staticClient,String id,int roleId) throws Exception;
	public List<PersonBean> getListByArr(String[] arr);
	public PersonBean getBeanByUniqueId(String id);
	public List<TreeBean> getXmlTree(HttpServletRequest request,String staticClient,String id,String allData) throws Exception;
	public void saveUserChance(String uid,String tableNum,String fieldNum,String str,String temp,String stFlag) throws Exception;
	public int appClient(String tableNum,String appNum) throws Exception;
	public int appliClient(String num,String appNum, int Per) throws Exception;
	public int appliClient1(String id,String num,int state) throws Exception;
	public int getRowCount();
	public StringBuffer getClientHTML(HttpServletRequest request,ClientBean cb,int retorder,int pnum);
	public void getAddress(HttpServletRequest request);
}
