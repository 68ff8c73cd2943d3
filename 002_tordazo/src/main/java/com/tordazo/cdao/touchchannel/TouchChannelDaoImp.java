/*
 * Writes contact records into per-channel queue tables through Spring's SimpleJdbcTemplate,
 * covering telephone, email, SMS, qq and CTI call records. Each method copies fields from a
 * TouchChannelBean, stamps the current time from DateTs.currDateTime(), runs one parameterized
 * INSERT and returns true only when exactly one row was affected. Telephone and CTI records both
 * land in tot_touchque_tel, but telephone rows start with manager_state "1" and CTI rows with "0".
 * The injected template is the only shared state, so the methods need no call order.
 */
package com.tordazo.cdao.touchchannel;

import com.tordazo.bean.touchchannel.TouchChannelBean;
import com.tordazo.util.DateTs;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.jdbc.core.simple.SimpleJdbcTemplate;
import org.springframework.stereotype.Service;

@Service
public class TouchChannelDaoImp implements TouchChannelDao{

	/**
	 * The only field; every insert goes through this template, and no per-call state is kept on
	 * the instance.
	 */
	@Autowired
	private SimpleJdbcTemplate sjt;
	/**
	 * Unlike the email, SMS and qq inserts, the channel class here comes from the bean rather than
	 * being fixed.
	 */
	@Override
	public boolean insert_TC_tel(TouchChannelBean touchChannelBean) {
		
		String channel_class = touchChannelBean.getChannel_class();
		String tel_ain = touchChannelBean.getTel_ain();
		String tel_dnis = touchChannelBean.getTel_dnis();
		String tel_recid = touchChannelBean.getTel_recid();
		// Rows written by the four channel inserts start in manager_state "1"; insert_cti_db
		// writes "0" instead.
		String manager_state = "1";
		String manager_word_id = touchChannelBean.getManager_word_id();
		String customer_id = touchChannelBean.getCustomer_id();
		String coming_starttime = touchChannelBean.getComing_starttime();
		String createuser = touchChannelBean.getCreateuser();
		
		// One timestamp fills both manager_time and creattime, so the two columns always hold the
		// same instant, and createuser doubles as manager_userid.
		String create_time = DateTs.currDateTime();
		
		// Arguments bind to the twelve placeholders by position, so their order must mirror the
		// column list; create_time appears both seventh (manager_time) and eleventh (creattime).
		int validateFlag = sjt.update("INSERT INTO tot_touchque_tel (channel_class,tel_ain,tel_dnis,tel_recid,manager_state,manager_word_id," +
				"manager_time,manager_userid,customer_id,coming_starttime,creattime,createuser) VALUES " +
				"(?,?,?,?,?,?,?,?,?,?,?,?)"
        , channel_class,tel_ain,tel_dnis,tel_recid,manager_state,manager_word_id,create_time,createuser,customer_id,coming_starttime,create_time,createuser);
		
		// update returns the affected row count, so any count other than 1 yields false; database
		// errors surface as exceptions from the template instead.
		if(validateFlag==1){
			return true;
		}else{
			return false;
		}
	}
	/*电子邮件入队*/
	@Override
	public boolean insert_TC_email(TouchChannelBean touchChannelBean) {
		// Email rows (an agent's outgoing mail) always use channel class 5, whatever the bean carries.
		String channel_class = "5";
		String mail_send_address = touchChannelBean.getMail_send_address();
		String mail_receive_address = touchChannelBean.getMail_receive_address();
		String mail_title = touchChannelBean.getMail_title();
		String content = touchChannelBean.getContent();
		String manager_state = "1";
		String manager_word_id = touchChannelBean.getManager_word_id();
		String manager_time = DateTs.currDateTime();
		String manager_userid = touchChannelBean.getCreateuser();
		String customer_id = touchChannelBean.getCustomer_id();
		// Aliasing manager_time keeps the handling and creation times identical.
		String create_time = manager_time;
		String createuser = touchChannelBean.getCreateuser();
		
		
		
		
		int validateFlag = sjt.update("INSERT INTO tot_touchque_email (channel_class,mail_send_address,mail_receive_address,mail_title," +
				"content,manager_state,manager_word_id,manager_time,manager_userid,customer_id,creattime,createuser) VALUES " +
				"(?,?,?,?,?,?,?,?,?,?,?,?)"
        , channel_class,mail_send_address,mail_receive_address,mail_title,content,manager_state
        ,manager_word_id,manager_time,manager_userid,customer_id,create_time,createuser);
		
		if(validateFlag==1){
			return true;
		}else{
			return false;
		}
		
	}
	/*移动短信入队*/
	@Override
	public boolean insert_TC_msg(TouchChannelBean touchChannelBean) {
		// SMS rows are fixed to channel class "6", whatever the bean carries.
		String channel_class = "6";
		String phonenum = touchChannelBean.getPhonenum();
		String content = touchChannelBean.getContent();
		String manager_state = "1";
		String manager_word_id = touchChannelBean.getManager_word_id();
		String manager_time = DateTs.currDateTime();
		String manager_userid = touchChannelBean.getCreateuser();
		String customer_id = touchChannelBean.getCustomer_id();
		String create_time = manager_time;
		String createuser = touchChannelBean.getCreateuser();

		
		int validateFlag = sjt.update("INSERT INTO tot_touchque_msg (channel_class,phonenum,content,manager_state,manager_word_id," +
				"manager_time,manager_userid,customer_id,creattime,createuser) VALUES " +
				"(?,?,?,?,?,?,?,?,?,?)"
        , channel_class,phonenum,content,manager_state,manager_word_id,manager_time,manager_userid,customer_id,create_time,createuser);
		
		if(validateFlag==1){
			return true;
		}else{
			return false;
		}
	}
	/*OICQ入队*/
	@Override
	public boolean insert_TC_QQ(TouchChannelBean touchChannelBean) {
		// qq rows are fixed to channel class "12".
		String channel_class = "12";
		String qq = touchChannelBean.getQq();
		String content = touchChannelBean.getContent();
		String manager_state = "1";
		String manager_word_id = touchChannelBean.getManager_word_id();
		String manager_time = DateTs.currDateTime();
		String manager_userid = touchChannelBean.getCreateuser();
		String customer_id = touchChannelBean.getCustomer_id();
		String create_time = manager_time;
		String createuser = touchChannelBean.getCreateuser();

		int validateFlag = sjt.update("INSERT INTO tot_touchque_qq (channel_class,qq,content,manager_state,manager_word_id," +
				"manager_time,manager_userid,customer_id,creattime,createuser) VALUES " +
				"(?,?,?,?,?,?,?,?,?,?)"
        , channel_class,qq,content,manager_state,manager_word_id,manager_time,manager_userid,customer_id,create_time,createuser);
		
		if(validateFlag==1){
			return true;
		}else{
			return false;
		}
	}
	@Override
	public boolean insert_cti_db(TouchChannelBean touchChannelBean) {
		
		String channel_class = touchChannelBean.getChannel_class();
		String callid = touchChannelBean.getCallid();
		
		// The bean's tel_ain is read as a plain phone number and then routed to a column by
		// channel class below.
		String phone =touchChannelBean.getTel_ain();
		
		
		String coming_starttime = touchChannelBean.getComing_starttime();
		String coming_endtime = touchChannelBean.getComing_endtime();
		String tel_timelen = touchChannelBean.getTel_timelen();
		String tel_recpath = touchChannelBean.getTel_recpath();
		
		String manager_state = "0";
		String creattime = DateTs.currDateTime();
		String manager_word_id = touchChannelBean.getManager_word_id();
		
		// The unused direction gets an empty string rather than null.
		String tel_ain ="";
		String tel_dnis = "";
		// Class "1" stores the number in tel_dnis and class "2" in tel_ain; any other value, null
		// included, leaves both empty. For example, class "2" with phone "800" gives tel_ain "800"
		// and tel_dnis "".
		if(channel_class!=null && "1".equals(channel_class)){
			tel_dnis = phone;
		}
		if(channel_class!=null && "2".equals(channel_class)){
			tel_ain = phone;
		}
		// Eleven columns are written; customer_id, createuser, manager_time and manager_userid are
		// left to the table's defaults.
		int validateFlag = sjt.update("INSERT INTO tot_touchque_tel (channel_class" +
				",callid" +
				",tel_ain" +
				",tel_dnis" +
				",coming_starttime" +
				",coming_endtime" +
				",tel_timelen" +
				",tel_recpath" +
				",manager_state" +
				
				
				",creattime" +
				
				
				",manager_word_id" 
				+") " +
				"VALUES " +
				"(?,?,?,?,?,?,?,?,?,?,?)"
        , channel_class
        ,callid
        ,tel_ain
        ,tel_dnis
        ,coming_starttime
        ,coming_endtime
        ,tel_timelen
        ,tel_recpath
        ,manager_state
        ,creattime
        ,manager_word_id
        );
	
				
		// Same rule as the other inserts: true only for exactly one inserted row.
		if(validateFlag==1){
				return true;
	}else{
			return false;
		}
	}

}
