/*
 * Carries one flat record of 29 String fields, each reached only through its own getter and setter
 * with no conversion, validation or default, so every field reads null until set. Nothing in the
 * class links fields to one another: wtime and wtime1, cstate and wstate, or a question and the
 * ans field after it are all stored and returned independently. Accessor names follow the
 * JavaBeans get/set pattern, so anything that binds by property name depends on them exactly as
 * spelled.
 */
package com.tordazo.bean.telesales.whtask;

public class WhRecordBean {
		/**
		 * No constructor is declared, so the compiler-supplied no-argument constructor leaves all
		 * of these fields null and callers fill them one setter at a time.
		 */
		private String  pjss_projectid ;
		private String  project_name   ;
		private String  st_tid      ;
		private String  st_name      ;
		private String  pjp_corp_id      ;
		private String  dept_name      ;
		private String  userid      ;
		private String user_name      ;
		private String  clentid      ;
		private String   name      ;
		/**
		 * wtime and wtime1 are two separate values; the class never derives one from the other, so
		 * the caller must set both.
		 */
		private String   wtime    ;
		private String   wtime1    ;
		private String  wstate      ;
		private String cstate      ;
		private String  wpri      ;
		private String grade      ;
		private String  recordlog ;
		private String  pjss_speakskillid ;
		/**
		 * Six question fields interleave with five ans fields whose two-digit suffixes pair
		 * consecutive question numbers, for example ans12 sits between question1 and question2;
		 * question6 has no ans field after it.
		 */
		private String   question1 ;
		private String  ans12 ;
		private String  question2  ;
		private String  ans23;
		private String   question3	;
		private String  ans34	  ;
		private String    question4     ;
		private String ans45         ;
		private String     question5    ;
		private String    ans56		 ;
		private String    question6;
		/**
		 * Introspection lowercases the first letter after get, so this getter exposes the property
		 * pjss_projectid; renaming any accessor here changes the property name seen by code that
		 * binds by name.
		 */
		public String getPjss_projectid() {
			return pjss_projectid;
		}
		
		/**
		 * The wtime1 accessors sit between the pjss_projectid getter and setter; method order in
		 * the class has no effect on behavior.
		 */
		public String getWtime1() {
			return wtime1;
		}

		public void setWtime1(String wtime1) {
			this.wtime1 = wtime1;
		}

		public void setPjss_projectid(String pjss_projectid) {
			this.pjss_projectid = pjss_projectid;
		}
		public String getProject_name() {
			return project_name;
		}
		public void setProject_name(String project_name) {
			this.project_name = project_name;
		}
		public String getSt_tid() {
			return st_tid;
		}
		public void setSt_tid(String st_tid) {
			this.st_tid = st_tid;
		}
		public String getSt_name() {
			return st_name;
		}
		public void setSt_name(String st_name) {
			this.st_name = st_name;
		}
		public String getPjp_corp_id() {
			return pjp_corp_id;
		}
		public void setPjp_corp_id(String pjp_corp_id) {
			this.pjp_corp_id = pjp_corp_id;
		}
		public String getDept_name() {
			return dept_name;
		}
		public void setDept_name(String dept_name) {
			this.dept_name = dept_name;
		}
		public String getUserid() {
			return userid;
		}
		public void setUserid(String userid) {
			this.userid = userid;
		}
		public String getUser_name() {
			return user_name;
		}
		public void setUser_name(String user_name) {
			this.user_name = user_name;
		}
		public String getClentid() {
			return clentid;
		}
		public void setClentid(String clentid) {
			this.clentid = clentid;
		}
		public String getName() {
			return name;
		}
		public void setName(String name) {
			this.name = name;
		}
		
		public String getWtime() {
			return wtime;
		}
		public void setWtime(String wtime) {
			this.wtime = wtime;
		}
		public String getWstate() {
			return wstate;
		}
		public void setWstate(String wstate) {
			this.wstate = wstate;
		}
		public String getCstate() {
			return cstate;
		}
		public void setCstate(String cstate) {
			this.cstate = cstate;
		}
		public String getWpri() {
			return wpri;
		}
		public void setWpri(String wpri) {
			this.wpri = wpri;
		}
		public String getGrade() {
			return grade;
		}
		public void setGrade(String grade) {
			this.grade = grade;
		}
		public String getRecordlog() {
			return recordlog;
		}
		public void setRecordlog(String recordlog) {
			this.recordlog = recordlog;
		}
		public String getPjss_speakskillid() {
			return pjss_speakskillid;
		}
		public void setPjss_speakskillid(String pjss_speakskillid) {
			this.pjss_speakskillid = pjss_speakskillid;
		}
		public String getQuestion1() {
			return question1;
		}
		public void setQuestion1(String question1) {
			this.question1 = question1;
		}
		
		public String getQuestion2() {
			return question2;
		}
		public void setQuestion2(String question2) {
			this.question2 = question2;
		}
		public String getQuestion3() {
			return question3;
		}
		public void setQuestion3(String question3) {
			this.question3 = question3;
		}
		public String getQuestion4() {
			return question4;
		}
		public void setQuestion4(String question4) {
			this.question4 = question4;
		}
		public String getQuestion5() {
			return question5;
		}
		public void setQuestion5(String question5) {
			this.question5 = question5;
		}
		public String getQuestion6() {
			return question6;
		}
		public void setQuestion6(String question6) {
			this.question6 = question6;
		}
		
		/**
		 * The ans accessors follow all six question accessors rather than the field order; each
		 * one only returns or replaces its own field.
		 */
		public String getAns12() {
			return ans12;
		}
		public void setAns12(String ans12) {
			this.ans12 = ans12;
		}
		public String getAns23() {
			return ans23;
		}
		public void setAns23(String ans23) {
			this.ans23 = ans23;
		}
		public String getAns34() {
			return ans34;
		}
		public void setAns34(String ans34) {
			this.ans34 = ans34;
		}
		public String getAns45() {
			return ans45;
		}
		public void setAns45(String ans45) {
			this.ans45 = ans45;
		}
		public String getAns56() {
			return ans56;
		}
		public void setAns56(String ans56) {
			this.ans56 = ans56;
		}
		
}
