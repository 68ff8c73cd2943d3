/*
 * Holds one history record for a client as Strings: the record and client keys, when and where a
 * visit happened and with whom, a long run of abbreviation-named entries, free text for other
 * conditions, the creator and creation time, and mid, csex, cname, Starttime and endtime. Every
 * field has a plain getter and setter that store and return the value unchanged, so null or
 * malformed text is never rejected here. Zfg and Starttime begin with a capital letter while their
 * accessors do not, which matters to any code that reads fields by name.
 */
package com.tordazo.bean.client;

public class DiseaseHistroyBean {
	/**
	 * id and cid are kept as text and are not checked for presence, so a record can be built with
	 * neither key set.
	 */
	private String id;
	private String cid;
	/**
	 * These times are Strings, so their format is whatever the caller supplies, and any ordering
	 * or range check needs parsing first.
	 */
	private String history_time;//既往史_记录时间
	private String hospital_doctors;//既往史_就诊医院
	private String physicians;//既往史_就诊医生
	private String physician_times;//既往史_就诊时间
	/**
	 * From dy through tfl the fields carry only short names; each is stored exactly as set and
	 * none is checked against any allowed set of values.
	 */
	private String dy;
	private String ds;
	private String dn;
	private String xs;
	private String yk;
	private String fz;
	private String xbqp;
	private String szmm;
	private String bm;
	private String fx;
	private String yw;
	private String pfct;
	private String dh;
	private String yj;
	private String fwb;
	private String tfz;
	private String slxj;
	private String swmh;
	private String cy;
	private String msfl;
	private String jt;
	private String gjcdhgm;
	private String pl;
	private String wysy;
	private String pfsy;
	private String fl;
	private String smi;
	private String gxy;
	private String gxz;
	private String gxb;
	/**
	 * Capitalized unlike its neighbours. The accessors getZfg and setZfg give the bean property
	 * name zfg, so introspection sees zfg, while code reading fields directly must use Zfg.
	 */
	private String Zfg;
	private String nxs;
	private String tnbl;
	private String gxyl;
	private String zfl;
	private String gxbl;
	private String tfl;
	private String other;//既往史_其他疾病或手术
	/**
	 * The creator and creation time are plain settable values, and nothing here fills them in
	 * automatically.
	 */
	private String user_id;//既往史_创建用户
	private String in_time;//既往史_创建时间
	private String mid;
	private String csex;
	private String cname;
	/**
	 * The capitalized Starttime pairs with the lowercase endtime, and nothing checks that the
	 * start comes before the end.
	 */
	private String Starttime;
	private String endtime;
	/**
	 * All accessors follow one pattern: getters return the field as stored, and setters overwrite
	 * it with no copy or validation.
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
	public String getHistory_time() {
		return history_time;
	}
	public void setHistory_time(String history_time) {
		this.history_time = history_time;
	}
	public String getHospital_doctors() {
		return hospital_doctors;
	}
	public void setHospital_doctors(String hospital_doctors) {
		this.hospital_doctors = hospital_doctors;
	}
	public String getPhysicians() {
		return physicians;
	}
	public void setPhysicians(String physicians) {
		this.physicians = physicians;
	}
	public String getPhysician_times() {
		return physician_times;
	}
	public void setPhysician_times(String physician_times) {
		this.physician_times = physician_times;
	}
	public String getDy() {
		return dy;
	}
	public void setDy(String dy) {
		this.dy = dy;
	}
	public String getDs() {
		return ds;
	}
	public void setDs(String ds) {
		this.ds = ds;
	}
	public String getDn() {
		return dn;
	}
	public void setDn(String dn) {
		this.dn = dn;
	}
	public String getXs() {
		return xs;
	}
	public void setXs(String xs) {
		this.xs = xs;
	}
	public String getYk() {
		return yk;
	}
	public void setYk(String yk) {
		this.yk = yk;
	}
	public String getFz() {
		return fz;
	}
	public void setFz(String fz) {
		this.fz = fz;
	}
	public String getXbqp() {
		return xbqp;
	}
	public void setXbqp(String xbqp) {
		this.xbqp = xbqp;
	}
	public String getSzmm() {
		return szmm;
	}
	public void setSzmm(String szmm) {
		this.szmm = szmm;
	}
	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}
	public String getFx() {
		return fx;
	}
	public void setFx(String fx) {
		this.fx = fx;
	}
	public String getYw() {
		return yw;
	}
	public void setYw(String yw) {
		this.yw = yw;
	}
	public String getPfct() {
		return pfct;
	}
	public void setPfct(String pfct) {
		this.pfct = pfct;
	}
	public String getDh() {
		return dh;
	}
	public void setDh(String dh) {
		this.dh = dh;
	}
	public String getYj() {
		return yj;
	}
	public void setYj(String yj) {
		this.yj = yj;
	}
	public String getFwb() {
		return fwb;
	}
	public void setFwb(String fwb) {
		this.fwb = fwb;
	}
	public String getTfz() {
		return tfz;
	}
	public void setTfz(String tfz) {
		this.tfz = tfz;
	}
	public String getSlxj() {
		return slxj;
	}
	public void setSlxj(String slxj) {
		this.slxj = slxj;
	}
	public String getSwmh() {
		return swmh;
	}
	public void setSwmh(String swmh) {
		this.swmh = swmh;
	}
	public String getCy() {
		return cy;
	}
	public void setCy(String cy) {
		this.cy = cy;
	}
	public String getMsfl() {
		return msfl;
	}
	public void setMsfl(String msfl) {
		this.msfl = msfl;
	}
	public String getJt() {
		return jt;
	}
	public void setJt(String jt) {
		this.jt = jt;
	}
	public String getGjcdhgm() {
		return gjcdhgm;
	}
	public void setGjcdhgm(String gjcdhgm) {
		this.gjcdhgm = gjcdhgm;
	}
	public String getPl() {
		return pl;
	}
	public void setPl(String pl) {
		this.pl = pl;
	}
	public String getWysy() {
		return wysy;
	}
	public void setWysy(String wysy) {
		this.wysy = wysy;
	}
	public String getPfsy() {
		return pfsy;
	}
	public void setPfsy(String pfsy) {
		this.pfsy = pfsy;
	}
	public String getFl() {
		return fl;
	}
	public void setFl(String fl) {
		this.fl = fl;
	}
	public String getSmi() {
		return smi;
	}
	public void setSmi(String smi) {
		this.smi = smi;
	}
	public String getGxy() {
		return gxy;
	}
	public void setGxy(String gxy) {
		this.gxy = gxy;
	}
	public String getGxz() {
		return gxz;
	}
	public void setGxz(String gxz) {
		this.gxz = gxz;
	}
	public String getGxb() {
		return gxb;
	}
	public void setGxb(String gxb) {
		this.gxb = gxb;
	}
	public String getZfg() {
		return Zfg;
	}
	/**
	 * The parameter zfg differs from the field Zfg only in case, which is why the assignment needs
	 * no this. Renaming the parameter to Zfg would make it assign to itself and leave the field
	 * unchanged.
	 */
	public void setZfg(String zfg) {
		Zfg = zfg;
	}
	public String getNxs() {
		return nxs;
	}
	public void setNxs(String nxs) {
		this.nxs = nxs;
	}
	public String getTnbl() {
		return tnbl;
	}
	public void setTnbl(String tnbl) {
		this.tnbl = tnbl;
	}
	public String getGxyl() {
		return gxyl;
	}
	public void setGxyl(String gxyl) {
		this.gxyl = gxyl;
	}
	public String getZfl() {
		return zfl;
	}
	public void setZfl(String zfl) {
		this.zfl = zfl;
	}
	public String getGxbl() {
		return gxbl;
	}
	public void setGxbl(String gxbl) {
		this.gxbl = gxbl;
	}
	public String getTfl() {
		return tfl;
	}
	public void setTfl(String tfl) {
		this.tfl = tfl;
	}
	public String getOther() {
		return other;
	}
	public void setOther(String other) {
		this.other = other;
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
	public String getMid() {
		return mid;
	}
	public void setMid(String mid) {
		this.mid = mid;
	}
	public String getCsex() {
		return csex;
	}
	public void setCsex(String csex) {
		this.csex = csex;
	}
	public String getCname() {
		return cname;
	}
	public void setCname(String cname) {
		this.cname = cname;
	}
	public String getStarttime() {
		return Starttime;
	}
	/**
	 * Same case-only distinction as setZfg: starttime is the parameter and Starttime the field, so
	 * the assignment reaches the field without this.
	 */
	public void setStarttime(String starttime) {
		Starttime = starttime;
	}
	public String getEndtime() {
		return endtime;
	}
	/**
	 * endtime is set independently of Starttime, so a pair can be left half filled.
	 */
	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}	

}
