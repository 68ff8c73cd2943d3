/*
 * Holds one record of ten String fields, each with a plain getter and setter that store and return
 * the value unchanged. Every field starts null, and nothing checks the content of a field or any
 * relation between fields.
 */
package com.tordazo.bean.telesales.whtask;

public class WhTaskBean {
		
		private String  wh_id ;		
		private String  whname ;
		private String  whprincipal ; 
		private String  whaccepter  ;
		private String  whstate      ;
		/**
		 * whbegintime and whendtime are kept as Strings, so no parsing happens here and nothing
		 * checks that one precedes the other.
		 */
		private String  whbegintime  ;  
		private String  whendtime    ;
		/**
		 * whType and whTypeId are set independently; changing one does not update the other, so
		 * callers must keep them consistent.
		 */
		private String  whType;
		private String  whTypeId;
		private String objectId;
		
		public String getWhTypeId() {
			return whTypeId;
		}

		public void setWhTypeId(String whTypeId) {
			this.whTypeId = whTypeId;
		}

		public String getObjectId() {
			return objectId;
		}

		public void setObjectId(String objectId) {
			this.objectId = objectId;
		}

		public String getWh_id() {
			return wh_id;
		}
		public void setWh_id(String wh_id) {
			this.wh_id = wh_id;
		}
		public String getWhaccepter() {
			return whaccepter;
		}
		public void setWhaccepter(String whaccepter) {
			this.whaccepter = whaccepter;
		}
		public String getWhbegintime() {
			return whbegintime;
		}
		public void setWhbegintime(String whbegintime) {
			this.whbegintime = whbegintime;
		}
		public String getWhendtime() {
			return whendtime;
		}
		public void setWhendtime(String whendtime) {
			this.whendtime = whendtime;
		}
		public String getWhname() {
			return whname;
		}
		public void setWhname(String whname) {
			this.whname = whname;
		}
		public String getWhprincipal() {
			return whprincipal;
		}
		public void setWhprincipal(String whprincipal) {
			this.whprincipal = whprincipal;
		}
		public String getWhstate() {
			return whstate;
		}
		public void setWhstate(String whstate) {
			this.whstate = whstate;
		}
		public String getWhType() {
			return whType;
		}
		public void setWhType(String whType) {
			this.whType = whType;
		}
		 	         
		
}
