/*
 * Holds one record of 41 String fields plus a fixed serialVersionUID, each field with a plain
 * getter and setter that store and return the value unchanged. The class implements Serializable
 * and every instance field is a String, so a whole instance goes through default Java
 * serialization without extra handling. Fields sharing a prefix such as tel_, mail_, manager_ or
 * coming_ are not tied together by any logic. Setters accept null or any text, and nothing parses
 * the fields whose names mention time. Two fields, cid and telephone, are declared after the
 * accessors rather than in the top block.
 */
package com.tordazo.bean.touchchannel;

import java.io.Serializable;

public class TouchChannelBean implements Serializable{
	
		
		/**
		 * Pinned to 1L so the class keeps the same stream identity when fields are added or
		 * removed; on deserialization, fields missing from an older stream are left null and extra
		 * stream fields are ignored.
		 */
		private static final long serialVersionUID = 1L;
		/**
		 * All instance fields are Strings and none is transient, so default serialization writes
		 * every one of them.
		 */
		private String  id          ;
		private String  channel_type;
		private String  channel_class;
		private String  channel_class_name;
		/**
		 * creattime and createuser are separate from manager_time and manager_userid; no method
		 * copies one pair into the other.
		 */
		private String  creattime   ;
		private String  createuser  ;
		private String  tel_ain     ;
		private String  tel_dnis    ;
		private String  tel_timelen ;
		private String  tel_recid   ;
		/**
		 * The tel_ fields are independent Strings; tel_timelen in particular is text, so any
		 * arithmetic on it needs parsing by the caller, which must also handle null.
		 */
		private String  tel_recpath ;       
		/**
		 * coming_starttime and coming_endtime are separate from stime and etime below; nothing
		 * here keeps either pair ordered or in step.
		 */
		private String  coming_starttime ;  
		private String  coming_endtime   ;  
		/**
		 * The mail address fields hold whatever text is set, with no splitting or format check, so
		 * several addresses are one String as far as this class is concerned.
		 */
		private String  mail_send_address ; 
		private String  mail_receive_address;
		private String  mail_cc_address    ;
		private String  mail_title         ;
		private String  content            ;
		private String  phonenum           ;
		private String  imid               ;
		private String  im_path            ;
		private String  wechat             ;
		private String  qq                 ;
		private String  stime              ;
		private String  etime              ;
		private String  manager_state      ;
		private String  manager_time       ;
		private String  manager_userid     ;
		private String  manager_word_id    ;
		/**
		 * customer_num, callid and customer_id are three independent values; setting one never
		 * fills the others.
		 */
		private String  customer_num       ;
		private String  callid            ;
		private String  customer_id       ;
		private String  cname;
		private String  user_id;
		private String  user_name;
		private String  webie;
		private String  ipaddress;
		private String  drea;
		private String  sex;

		public String getCname() {
			return cname;
		}

		public void setCname(String cname) {
			this.cname = cname;
		}

		public String getUser_id() {
			return user_id;
		}

		public void setUser_id(String user_id) {
			this.user_id = user_id;
		}

		public String getUser_name() {
			return user_name;
		}

		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}

		public String getCallid() {
			return callid;
		}

		public void setCallid(String callid) {
			this.callid = callid;
		}

		public String getCustomer_num() {
			return customer_num;
		}

		public void setCustomer_num(String customer_num) {
			this.customer_num = customer_num;
		}

		public String getCustomer_id() {
			return customer_id;
		}

		public void setCustomer_id(String customer_id) {
			this.customer_id = customer_id;
		}

		public String getStime() {
			return stime;
		}

		public void setStime(String stime) {
			this.stime = stime;
		}

		public String getEtime() {
			return etime;
		}

		public void setEtime(String etime) {
			this.etime = etime;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getChannel_type() {
			return channel_type;
		}

		public void setChannel_type(String channel_type) {
			this.channel_type = channel_type;
		}

		public String getChannel_class() {
			return channel_class;
		}

		public void setChannel_class(String channel_class) {
			this.channel_class = channel_class;
		}

		public String getCreattime() {
			return creattime;
		}

		public void setCreattime(String creattime) {
			this.creattime = creattime;
		}

		public String getTel_ain() {
			return tel_ain;
		}

		public void setTel_ain(String tel_ain) {
			this.tel_ain = tel_ain;
		}

		public String getTel_dnis() {
			return tel_dnis;
		}

		public void setTel_dnis(String tel_dnis) {
			this.tel_dnis = tel_dnis;
		}

		public String getTel_timelen() {
			return tel_timelen;
		}

		public void setTel_timelen(String tel_timelen) {
			this.tel_timelen = tel_timelen;
		}

		public String getTel_recid() {
			return tel_recid;
		}

		public void setTel_recid(String tel_recid) {
			this.tel_recid = tel_recid;
		}

		public String getTel_recpath() {
			return tel_recpath;
		}

		public void setTel_recpath(String tel_recpath) {
			this.tel_recpath = tel_recpath;
		}

		public String getMail_send_address() {
			return mail_send_address;
		}

		public void setMail_send_address(String mail_send_address) {
			this.mail_send_address = mail_send_address;
		}

		public String getMail_receive_address() {
			return mail_receive_address;
		}

		public void setMail_receive_address(String mail_receive_address) {
			this.mail_receive_address = mail_receive_address;
		}

		public String getMail_cc_address() {
			return mail_cc_address;
		}

		public void setMail_cc_address(String mail_cc_address) {
			this.mail_cc_address = mail_cc_address;
		}

		public String getMail_title() {
			return mail_title;
		}

		public void setMail_title(String mail_title) {
			this.mail_title = mail_title;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getPhonenum() {
			return phonenum;
		}

		public void setPhonenum(String phonenum) {
			this.phonenum = phonenum;
		}

		public String getImid() {
			return imid;
		}

		public void setImid(String imid) {
			this.imid = imid;
		}

		public String getIm_path() {
			return im_path;
		}

		public void setIm_path(String im_path) {
			this.im_path = im_path;
		}

		public String getWechat() {
			return wechat;
		}

		public void setWechat(String wechat) {
			this.wechat = wechat;
		}

		public String getQq() {
			return qq;
		}

		public void setQq(String qq) {
			this.qq = qq;
		}

		/**
		 * Static, so JavaBeans introspection does not report it as a property and binding tools
		 * see only the per-instance accessors; it returns the fixed constant.
		 */
		public static long getSerialVersionUID() {
			return serialVersionUID;
		}
		
		public String getManager_state() {
			return manager_state;
		}

		public void setManager_state(String manager_state) {
			this.manager_state = manager_state;
		}

		public String getManager_time() {
			return manager_time;
		}

		public void setManager_time(String manager_time) {
			this.manager_time = manager_time;
		}

		public String getManager_userid() {
			return manager_userid;
		}

		public void setManager_userid(String manager_userid) {
			this.manager_userid = manager_userid;
		}

		public String getManager_word_id() {
			return manager_word_id;
		}

		public void setManager_word_id(String manager_word_id) {
			this.manager_word_id = manager_word_id;
		}

		public String getComing_starttime() {
			return coming_starttime;
		}

		public void setComing_starttime(String coming_starttime) {
			this.coming_starttime = coming_starttime;
		}

		public String getComing_endtime() {
			return coming_endtime;
		}

		public void setComing_endtime(String coming_endtime) {
			this.coming_endtime = coming_endtime;
		}

		public String getCreateuser() {
			return createuser;
		}

		public void setCreateuser(String createuser) {
			this.createuser = createuser;
		}

		public String getChannel_class_name() {
			return channel_class_name;
		}

		public void setChannel_class_name(String channel_class_name) {
			this.channel_class_name = channel_class_name;
		}
		
		public String getWebie() {
			return webie;
		}

		public void setWebie(String webie) {
			this.webie = webie;
		}

		public String getIpaddress() {
			return ipaddress;
		}

		public void setIpaddress(String ipaddress) {
			this.ipaddress = ipaddress;
		}

		public String getDrea() {
			return drea;
		}

		public void setDrea(String drea) {
			this.drea = drea;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		/**
		 * cid is declared after the accessors, unlike the other fields; where a field is declared
		 * does not affect serialization, and objects serialized before it existed read back with
		 * cid null because the serialVersionUID did not change.
		 */
		private String cid;

		public String getCid() {
			return cid;
		}

		public void setCid(String cid) {
			this.cid = cid;
		}

		/**
		 * telephone is separate from phonenum; both are plain Strings and neither setter updates
		 * the other.
		 */
		private String telephone;

		public String getTelephone() {
			return telephone;
		}

		public void setTelephone(String telephone) {
			this.telephone = telephone;
		}
}
