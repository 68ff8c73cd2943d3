package com.tordazo.cdao.sms;

import com.tordazo.bean.SelectCodeBean;
import com.tordazo.bean.client.ClientBean;
import com.tordazo.bean.sms.SMSBean;

import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;

import javax.servlet.http.HttpServletRequest;

public interface ISMSDao {

	/**
	 * 获取短信模板信息
	 * @param typeId
	 * @return
	 */
	public TreeMap getSmTypeMap(String typeId);
	
	public TreeMap getSmType(String typeId);
	
	/**
	 * 根据CID查询号码
	 * @param cid
	 * @return
	 */
	public List<ClientBean> getClientByCid(String cid);
	
	/**
	 * 根据父码模糊查询字典表
	 * @param pid 父码
	 * @param sign true:模糊查询，false:精确查询
	 * @return
	 */
	public List<SelectCodeBean> selectCodeList(String pid,boolean sign);
	
	/**
	 * 保存短信息
	 * @param smsBean 消息发送内容
	 * @param smsuserList 发送用户列表
	 * @return
	 */
	public boolean saveSMS(SMSBean smsBean,List<Object[]> smsuserList);
	
	/**
	 * 获取配置信息
	 * @return
	 */
	public Properties getSMSConfig();
	
	/**
	 * 查询本单位客户信息
	 * @param request
	 * @return
	 */
	public String[] smsSearch(HttpServletRequest request);
	
	/**
	 * 获取收信箱
	 * @param start
	 * @param limit
	 * @return
	 */
	public List<Map<String,Object>> reciveSMSList(int start,int limit,String title,String isRead);
	
	/**
	 * 获取收信箱数量
	 * @return
	 */
	public long reciveSMSCount(String cid);
	
	/**
	 * 内部发送
	 * @param smsBean
	 * @param smusList
	 * @return
	 */
	public boolean saveSMSes(SMSBean smsBean,List<Object[]> smusList);
}
