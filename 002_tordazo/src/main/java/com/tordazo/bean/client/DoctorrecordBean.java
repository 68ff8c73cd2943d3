/*
 * Holds one test record for a client as Strings. It covers visit details; the timed ogtt, insulin,
 * c_peptid and dinner_glucose series; single values such as fasting_glucose, bmi, highbp, lowbp
 * and the lipid figures; free text for other tests; the creator and creation time; and csex, cname
 * and a starttime/endtime pair. Each field has a plain getter and setter that store the value as
 * given. Nothing converts units, parses numbers or relates one value to another, so all of that
 * falls to callers.
 */
package com.tordazo.bean.client;

public class DoctorrecordBean {
	private String id;
	/**
	 * cid links the record to a client only by value, and nothing here checks that it is set.
	 */
	private String cid;//个人关键字
	private String hospital_doctor;//既往疾病史_就诊医院
	private String physician;//既往疾病史_就诊医生
	private String physician_time;//既往疾病史_就诊时间
	/**
	 * The five ogtt fields map suffixes a to e onto the 0, 0.5, 1, 2 and 3 hour points in
	 * alphabetical order.
	 */
	private String ogtta;//葡萄糖糖耐量试验(OGTT)0H
	private String ogttb;//葡萄糖糖耐量试验(OGTT)0.5H
	private String ogttc;//葡萄糖糖耐量试验(OGTT)1H
	private String ogttd;//葡萄糖糖耐量试验(OGTT)2H
	private String ogtte;//葡萄糖糖耐量试验(OGTT)3H
	/**
	 * The 0 hour insulin field has no suffix while the later ones run b to e. Code that builds
	 * accessor names from a suffix must treat getInsulin and setInsulin as the first point.
	 */
	private String insulin;//胰岛素0H
	private String insulinb;//胰岛素0.5H
	private String insulinc;//胰岛素1H
	private String insulind;//胰岛素2H
	private String insuline;//胰岛素3H
	/**
	 * The c_peptid series uses a to e for the same five points as ogtt.
	 */
	private String c_peptida;//C肽0H
	private String c_peptidb;//C肽0.5H
	private String c_peptidc;//C肽1H
	private String c_peptidd;//C肽2H
	private String c_peptide;//C肽3H
	private String fasting_glucose;//空腹血糖
	/**
	 * The after-meal glucose suffixes run m, a, n, e for 0, 0.5, 1 and 2 hours, so their letter
	 * order does not match time order; map them one by one rather than sorting by suffix. With
	 * four points there is no 3 hour value to pair with ogtte.
	 */
	private String dinner_glucosem;//餐后2H血糖0h
	private String dinner_glucosea;//餐后2H血糖0.5h
	private String dinner_glucosen;//餐后2H血糖1h
	private String dinner_glucosee;//餐后2H血糖2h
	/**
	 * These readings are text, so they compare as text unless parsed: "9" sorts after "23.4"
	 * because '9' is greater than '2'.
	 */
	private String bmi;
	private String highbp;
	private String lowbp;
	private String glycohemoglobin;//糖化血红蛋白
	private String uromicroprotein;//尿微量蛋白
	private String lipid_tc;//血脂tc
	private String lipid_hdl_c;//血脂hdl-c
	private String lipid_tg;//血脂tg
	private String lipid_ldl_c;//血脂ldl-c
	private String other_test;//其他检测
	/**
	 * Creator and creation time are plain settable fields, and nothing sets them automatically.
	 */
	private String user_id;//创建用户
	private String in_time;//创建时间
	private String csex;//性别
	/**
	 * starttime and endtime are separate values, and nothing checks that starttime comes before
	 * endtime.
	 */
	private String starttime;//	    查询起始时间
	private String endtime;//	    查询结束时间
	/**
	 * Every accessor follows the same pattern: the getter returns the stored reference and the
	 * setter replaces it, with no null check.
	 */
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCid() {
		return cid;
	}
	public void setCid(String cid) {
		this.cid = cid;
	}
	public String getHospital_doctor() {
		return hospital_doctor;
	}
	public void setHospital_doctor(String hospital_doctor) {
		this.hospital_doctor = hospital_doctor;
	}
	public String getPhysician() {
		return physician;
	}
	public void setPhysician(String physician) {
		this.physician = physician;
	}
	public String getPhysician_time() {
		return physician_time;
	}
	public void setPhysician_time(String physician_time) {
		this.physician_time = physician_time;
	}
	public String getOgtta() {
		return ogtta;
	}
	public void setOgtta(String ogtta) {
		this.ogtta = ogtta;
	}
	public String getOgttb() {
		return ogttb;
	}
	public void setOgttb(String ogttb) {
		this.ogttb = ogttb;
	}
	public String getOgttc() {
		return ogttc;
	}
	public void setOgttc(String ogttc) {
		this.ogttc = ogttc;
	}
	public String getOgttd() {
		return ogttd;
	}
	public void setOgttd(String ogttd) {
		this.ogttd = ogttd;
	}
	public String getOgtte() {
		return ogtte;
	}
	public void setOgtte(String ogtte) {
		this.ogtte = ogtte;
	}
	public String getInsulin() {
		return insulin;
	}
	public void setInsulin(String insulin) {
		this.insulin = insulin;
	}
	public String getInsulinb() {
		return insulinb;
	}
	public void setInsulinb(String insulinb) {
		this.insulinb = insulinb;
	}
	public String getInsulinc() {
		return insulinc;
	}
	public void setInsulinc(String insulinc) {
		this.insulinc = insulinc;
	}
	public String getInsulind() {
		return insulind;
	}
	public void setInsulind(String insulind) {
		this.insulind = insulind;
	}
	public String getInsuline() {
		return insuline;
	}
	public void setInsuline(String insuline) {
		this.insuline = insuline;
	}
	public String getC_peptida() {
		return c_peptida;
	}
	public void setC_peptida(String c_peptida) {
		this.c_peptida = c_peptida;
	}
	public String getC_peptidb() {
		return c_peptidb;
	}
	public void setC_peptidb(String c_peptidb) {
		this.c_peptidb = c_peptidb;
	}
	public String getC_peptidc() {
		return c_peptidc;
	}
	public void setC_peptidc(String c_peptidc) {
		this.c_peptidc = c_peptidc;
	}
	public String getC_peptidd() {
		return c_peptidd;
	}
	public void setC_peptidd(String c_peptidd) {
		this.c_peptidd = c_peptidd;
	}
	public String getC_peptide() {
		return c_peptide;
	}
	public void setC_peptide(String c_peptide) {
		this.c_peptide = c_peptide;
	}
	public String getFasting_glucose() {
		return fasting_glucose;
	}
	public void setFasting_glucose(String fasting_glucose) {
		this.fasting_glucose = fasting_glucose;
	}
	public String getDinner_glucosem() {
		return dinner_glucosem;
	}
	public void setDinner_glucosem(String dinner_glucosem) {
		this.dinner_glucosem = dinner_glucosem;
	}
	public String getDinner_glucosea() {
		return dinner_glucosea;
	}
	public void setDinner_glucosea(String dinner_glucosea) {
		this.dinner_glucosea = dinner_glucosea;
	}
	public String getDinner_glucosen() {
		return dinner_glucosen;
	}
	public void setDinner_glucosen(String dinner_glucosen) {
		this.dinner_glucosen = dinner_glucosen;
	}
	public String getDinner_glucosee() {
		return dinner_glucosee;
	}
	public void setDinner_glucosee(String dinner_glucosee) {
		this.dinner_glucosee = dinner_glucosee;
	}
	public String getBmi() {
		return bmi;
	}
	public void setBmi(String bmi) {
		this.bmi = bmi;
	}
	public String getHighbp() {
		return highbp;
	}
	public void setHighbp(String highbp) {
		this.highbp = highbp;
	}
	public String getLowbp() {
		return lowbp;
	}
	public void setLowbp(String lowbp) {
		this.lowbp = lowbp;
	}
	public String getGlycohemoglobin() {
		return glycohemoglobin;
	}
	public void setGlycohemoglobin(String glycohemoglobin) {
		this.glycohemoglobin = glycohemoglobin;
	}
	public String getUromicroprotein() {
		return uromicroprotein;
	}
	public void setUromicroprotein(String uromicroprotein) {
		this.uromicroprotein = uromicroprotein;
	}
	public String getLipid_tc() {
		return lipid_tc;
	}
	public void setLipid_tc(String lipid_tc) {
		this.lipid_tc = lipid_tc;
	}
	public String getLipid_hdl_c() {
		return lipid_hdl_c;
	}
	public void setLipid_hdl_c(String lipid_hdl_c) {
		this.lipid_hdl_c = lipid_hdl_c;
	}
	public String getLipid_tg() {
		return lipid_tg;
	}
	public void setLipid_tg(String lipid_tg) {
		this.lipid_tg = lipid_tg;
	}
	public String getLipid_ldl_c() {
		return lipid_ldl_c;
	}
	public void setLipid_ldl_c(String lipid_ldl_c) {
		this.lipid_ldl_c = lipid_ldl_c;
	}
	public String getOther_test() {
		return other_test;
	}
	public void setOther_test(String other_test) {
		this.other_test = other_test;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getIn_time() {
		return in_time;
	}
	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}
	public String getCsex() {
		return csex;
	}
	public void setCsex(String csex) {
		this.csex = csex;
	}
	public String getStarttime() {
		return starttime;
	}
	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}
	/**
	 * Declared after the accessors rather than with the other fields. As an instance field without
	 * an initializer, its position changes nothing at run time, and it starts null like the rest.
	 */
	private String cname;
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
}
