/*
 * Declares a boolean insert for each contact channel (telephone, email, SMS, QQ) plus a CTI call
 * insert, each taking a TouchChannelBean.
 */
package com.tordazo.cdao.touchchannel;

import com.tordazo.bean.touchchannel.TouchChannelBean;

public interface TouchChannelDao {
	public boolean insert_TC_tel(TouchChannelBean touchChannelBean);
	/*电子邮件入队*/
	public boolean insert_TC_email(TouchChannelBean touchChannelBean);
	/*移动短信入队*/
	public boolean insert_TC_msg(TouchChannelBean touchChannelBean);
	/*OICQ入队*/
	public boolean insert_TC_QQ(TouchChannelBean touchChannelBean);
	public boolean insert_cti_db(TouchChannelBean touchChannelBean);
}
