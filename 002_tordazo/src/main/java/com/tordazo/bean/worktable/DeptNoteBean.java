/*
 * Holds one department notice as plain String fields, each with a getter and setter, so values
 * pass through unchanged and no field is checked or derived from another. Besides the notice text
 * and its attachment, it carries the receiving departments as two delimited lists. It also has a
 * publish-date pair that can hold a from-to range.
 */
package com.tordazo.bean.worktable;

/**部门公告
 * @ClassName: DeptNoteBean 
 */
public class DeptNoteBean {
		/**
		 * Every ID, date and time here is a String, so the formats in these comments are never
		 * parsed or enforced by this class; whatever text a caller sets is exactly what the getter
		 * returns.
		 */
		private String dp_id;//			** 公告ID（YYYYMMDD－HH24MMSS－NNNNNNNN）（日期-时间-流水号）
		private String note_title;//		**公告标题
		/**
		 * The start and end of validity are independent strings; nothing here checks that the
		 * start comes before the end, or that either one is set.
		 */
		private String indate_start;//	**生效日期起
		private String indate_end;//	**生效日期止
		private String note_content;//	**公告内容
		private String note_remark;//	**备注
		private String attach_file_name;//		**附件文件名
		private String attach_file_path;//		**附件路径
		private String publisher;//			**发布者（从用户表里读取用户的REAL_NAME）
		private String publish_datetime;//		**发布日期
		/**
		 * Mirrors nt_datetime_e in NoteBookBean, whose own comment marks it as a query-only end
		 * date, so together with publish_datetime it can carry a from-to range.
		 */
		private String publish_datetime_e;//		**发布日期结束
		/**
		 * For a notice sent to three departments, this holds three IDs joined by ";" and
		 * receive_dept_name holds their names the same way. No code here splits the lists or
		 * checks that both have the same number of entries, so any pairing by position is left to
		 * callers.
		 */
		private String receive_dept_id;//		**接受部门ID （部门表的ID按“;”号分隔）
		private String receive_dept_name;//		**接受部门NAME（部门表的NAME按“;”号分隔）
		/**
		 * note_type and note_type_name are set separately, and changing one does not update the
		 * other. This differs from ZLogBean, whose typename getter derives its label from the
		 * numeric code on every call.
		 */
		private String note_type;//			**公告类型：0是一般、1是紧急
		private String note_type_name;//		**公告类型：一般或紧急
		private String keyboard;
		
		public String getDp_id() {
			return dp_id;
		}
		public void setDp_id(String dp_id) {
			this.dp_id = dp_id;
		}
		public String getNote_title() {
			return note_title;
		}
		public void setNote_title(String note_title) {
			this.note_title = note_title;
		}
		public String getIndate_start() {
			return indate_start;
		}
		public void setIndate_start(String indate_start) {
			this.indate_start = indate_start;
		}
		public String getIndate_end() {
			return indate_end;
		}
		public void setIndate_end(String indate_end) {
			this.indate_end = indate_end;
		}
		public String getNote_content() {
			return note_content;
		}
		public void setNote_content(String note_content) {
			this.note_content = note_content;
		}
		public String getNote_remark() {
			return note_remark;
		}
		public void setNote_remark(String note_remark) {
			this.note_remark = note_remark;
		}
		public String getAttach_file_name() {
			return attach_file_name;
		}
		public void setAttach_file_name(String attach_file_name) {
			this.attach_file_name = attach_file_name;
		}
		public String getAttach_file_path() {
			return attach_file_path;
		}
		public void setAttach_file_path(String attach_file_path) {
			this.attach_file_path = attach_file_path;
		}
		public String getPublisher() {
			return publisher;
		}
		public void setPublisher(String publisher) {
			this.publisher = publisher;
		}
		public String getPublish_datetime() {
			return publish_datetime;
		}
		public void setPublish_datetime(String publish_datetime) {
			this.publish_datetime = publish_datetime;
		}
		public String getPublish_datetime_e() {
			return publish_datetime_e;
		}
		public void setPublish_datetime_e(String publish_datetime_e) {
			this.publish_datetime_e = publish_datetime_e;
		}
		public String getReceive_dept_id() {
			return receive_dept_id;
		}
		public void setReceive_dept_id(String receive_dept_id) {
			this.receive_dept_id = receive_dept_id;
		}
		public String getReceive_dept_name() {
			return receive_dept_name;
		}
		public void setReceive_dept_name(String receive_dept_name) {
			this.receive_dept_name = receive_dept_name;
		}
		public String getNote_type() {
			return note_type;
		}
		public void setNote_type(String note_type) {
			this.note_type = note_type;
		}
		public String getKeyboard() {
			return keyboard;
		}
		public void setKeyboard(String keyboard) {
			this.keyboard = keyboard;
		}
		public String getNote_type_name() {
			return note_type_name;
		}
		public void setNote_type_name(String note_type_name) {
			this.note_type_name = note_type_name;
		}


}
