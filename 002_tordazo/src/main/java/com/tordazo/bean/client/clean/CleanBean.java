/*
 * Holds the string values for one data-cleaning record. These cover batch and task identifiers,
 * per-stage import and filter counts, task assignment and call totals, and a contact's cleaned and
 * original personal details. Every field is a String that starts as null and is only read or
 * replaced through its own getter and setter, with no parsing, trimming or validation. Counts
 * therefore keep exactly the text the caller stored. The class has only the implicit no-argument
 * constructor and does not override equals or hashCode, so two instances with the same bid are
 * still distinct objects.
 */
package com.tordazo.bean.client.clean;

/**
 * 数据清洗 Bean
 * 
 */
public class CleanBean {
	
	private String bid; // 唯一标识
	private String bname; 	// 批次名称
	private String tid;	// 任务id
	private String tname;	// 任务名称
	/**
	 * ctime and imptime are plain strings rather than dates, so any ordering or time arithmetic on
	 * them needs parsing by the caller, in whatever format the caller stored.
	 */
	private String ctime;	// 创建时间
	private String origin;	// 信息来源
	private String btype;	// 批次类型
	private String impempid;	// 导入员工编号
	private String impfail; // 导入失败号码
	private String filterstate; //过滤状态
	private String imptime;	// 导入时间
	/**
	 * The counts from sumnum through impsucc are stored as text. A caller that compares or adds
	 * them must parse them first, and an unset count reads back as null rather than zero.
	 */
	private String sumnum; // 导入号码汇总
	/**
	 * sucnum and impsucc carry the same label but are separate fields. Setting one leaves the
	 * other untouched, so code that fills one and reads the other gets null.
	 */
	private String sucnum; // 导入成功号码量
	private String num; // 号码总数
	private String exportNum; // 导出号码总数
	private String impsucc; // 导入成功号码量
	/**
	 * The success and failure pairs from here to impfinfail are independent fields. Nothing here
	 * checks that a pair adds up to sumnum or num. For example, notnullsuc "90" and notnullfal "5"
	 * are kept as given even when sumnum is "100".
	 */
	private String notnullsuc;//无空过滤成功数
	private String 	notnullfal	;//无空过滤失败数	
	private String 	datafmsucc	;//数据格式化成功数	
	private String 	datafmfail	;//数据格式化失败数	
	private String 	repeatchksucc	;//重复验证成功数	
	private String 	repeatchkfail	;//重复验证失败数	
	private String 	filtersucc	;//过滤成功数
	private String impfinsucc; // 导入完成成功号码量
	private String impfinfail; // 导入完成失败号码量
	
	/**
	 * Assignment modes and call totals are stored verbatim. Any string is accepted for assignpro
	 * and assigntask, and finishedtotal is not compared against callouttotal.
	 */
	private String assignpro;	// 任务分配方式
	private String assigntask;	// 任务分类分配方式
	private String callouttotal;// 外呼量
	private String finishedtotal;// 完成量
	private String telephone;	// 电话
	private String cname;	// 姓名
	private String cidcardno;	// 证件号码

	
	private String brand; // 品牌
	private String zone; // 区号
	private String tsum; // 总数字
	private String employeeId; // 员工编号
	/**
	 * tel_num and tel_length keep their underscores in the accessor names, so JavaBeans
	 * introspection reports properties named tel_num and tel_length, which match the fields.
	 */
	private String tel_num;		//手机
	private String tel_length;	//电话
	private String businesshall;	//营业厅
	private String stype;	//推荐
	private String csex; //性别
	private String homephone; //固话
	private String fax; //传真
	private String email; //邮箱
	private String chomeaddress; //家庭地址
	
	
	/**
	 * The fields marked original sit beside the cleaned fields above, for example cnameo next to
	 * cname. Nothing copies a value from one to the other, so a caller that needs both must set
	 * both.
	 */
	private String cnameo;	// 姓名 原始
	private String cidcardnoo;	// 证件号码 原始
	private String csexo; //性别  原始
	private String homephoneo; //固话  原始
	/**
	 * homephonet and faxt share the original label with homephoneo and faxo but are separate
	 * storage. Each is read and written only through its own accessors.
	 */
	private String homephonet; //固话  原始
	private String faxo; //传真  原始
	private String faxt; //传真  原始
	private String chomeaddresso; //家庭地址  原始
	
	/**
	 * cid is a separate field from cidcardno, tel_num and telephone. No accessor here copies or
	 * derives one from another.
	 */
	private String cid;//手机号
	
	
	/**
	 * than_cid and than_flag are set independently. The class never checks that a flag accompanies
	 * a mapping value, or the reverse.
	 */
	private String than_cid;//映射关系
	
	private String than_flag;//映射类型

	/**
	 * notapp, notcontect, succcontect and failcontect carry no label. Like the rest, each is a
	 * plain string with a getter and setter pair.
	 */
	private String notapp;
	
	private String notcontect;

	private String succcontect;

	private String failcontect;
	
	//非绑定字段
	private String website;//网址
	private String msn;//MSN/微信 
	private String phone;//联系人电话
	private String birthdate;//出生日期
	private String post;//用户职务
	private String unitsrole;//用户所属单位职能
	private String qq;//QQ
	private String birthplace;//出生地点
	private String nation;//民族
	private String corpaddress;//单位地址 
	private String theircompany;//所属公司
	private String cremark;//备注 
	/**
	 * phone_type keeps its underscore, so its accessors form a JavaBeans property named
	 * phone_type.
	 */
	private String phone_type;//号码类型
	
	
	public String getNotapp() {
		return notapp;
	}

	public void setNotapp(String notapp) {
		this.notapp = notapp;
	}

	public String getNotcontect() {
		return notcontect;
	}

	public void setNotcontect(String notcontect) {
		this.notcontect = notcontect;
	}

	public String getSucccontect() {
		return succcontect;
	}

	public void setSucccontect(String succcontect) {
		this.succcontect = succcontect;
	}

	public String getFailcontect() {
		return failcontect;
	}

	public void setFailcontect(String failcontect) {
		this.failcontect = failcontect;
	}

	/**
	 * The underscore in the accessor name yields the JavaBeans property than_flag, which matches
	 * the field, so name-based mapping lines up with it.
	 */
	public String getThan_flag() {
		return than_flag;
	}

	public void setThan_flag(String than_flag) {
		this.than_flag = than_flag;
	}

	public String getCsex() {
		return csex;
	}

	public void setCsex(String csex) {
		this.csex = csex;
	}

	public String getHomephone() {
		return homephone;
	}

	public void setHomephone(String homephone) {
		this.homephone = homephone;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getChomeaddress() {
		return chomeaddress;
	}

	public void setChomeaddress(String chomeaddress) {
		this.chomeaddress = chomeaddress;
	}

	public String getStype() {
		return stype;
	}

	public void setStype(String stype) {
		this.stype = stype;
	}

	public String getBusinesshall() {
		return businesshall;
	}

	public void setBusinesshall(String businesshall) {
		this.businesshall = businesshall;
	}

	public String getTel_num() {
		return tel_num;
	}

	public void setTel_num(String tel_num) {
		this.tel_num = tel_num;
	}

	public String getTel_length() {
		return tel_length;
	}

	public void setTel_length(String tel_length) {
		this.tel_length = tel_length;
	}

	public String getTsum() {
		return tsum;
	}

	public void setTsum(String tsum) {
		this.tsum = tsum;
	}

	public String getZone() {
		return zone;
	}

	public void setZone(String zone) {
		this.zone = zone;
	}

	/**
	 * Returns the stored text as is. num is not recalculated from sumnum or the success and
	 * failure counts.
	 */
	public String getNum() {
		return num;
	}

	public void setNum(String num) {
		this.num = num;
	}

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}
	public String getOrigin() {
		return origin;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public String getBtype() {
		return btype;
	}

	public void setBtype(String btype) {
		this.btype = btype;
	}
	
	public String getImpempid() {
		return impempid;
	}

	public void setImpempid(String impempid) {
		this.impempid = impempid;
	}

	public String getImpfail() {
		return impfail;
	}

	public void setImpfail(String impfail) {
		this.impfail = impfail;
	}

	public String getFilterstate() {
		return filterstate;
	}

	public void setFilterstate(String filterstate) {
		this.filterstate = filterstate;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public String getBid() {
		return bid;
	}

	/**
	 * Overwrites the identifier without any check, and a null argument is stored as null.
	 */
	public void setBid(String bid) {
		this.bid = bid;
	}
	
	public String getImptime() {
		return imptime;
	}

	public void setImptime(String imptime) {
		this.imptime = imptime;
	}
	
	public String getSumnum() {
		return sumnum;
	}

	public void setSumnum(String sumnum) {
		this.sumnum = sumnum;
	}

	public String getSucnum() {
		return sucnum;
	}

	public void setSucnum(String sucnum) {
		this.sucnum = sucnum;
	}

	/**
	 * Two setters write this field: setExportnum and setExportNum. Under JavaBeans naming, only
	 * setExportNum pairs with this getter to form the exportNum property. setExportnum forms a
	 * separate write-only property named exportnum.
	 */
	public String getExportNum() {
		return exportNum;
	}

	/**
	 * Performs the same assignment as setExportNum. A tool that looks up setters by property name
	 * finds this one only under exportnum.
	 */
	public void setExportnum(String exportNum) {
		this.exportNum = exportNum;
	}

	

	public String getImpsucc() {
		return impsucc;
	}

	public void setImpsucc(String impsucc) {
		this.impsucc = impsucc;
	}

	public String getNotnullsuc() {
		return notnullsuc;
	}

	public void setNotnullsuc(String notnullsuc) {
		this.notnullsuc = notnullsuc;
	}

	public String getNotnullfal() {
		return notnullfal;
	}

	public void setNotnullfal(String notnullfal) {
		this.notnullfal = notnullfal;
	}

	public String getDatafmsucc() {
		return datafmsucc;
	}

	public void setDatafmsucc(String datafmsucc) {
		this.datafmsucc = datafmsucc;
	}

	public String getDatafmfail() {
		return datafmfail;
	}

	public void setDatafmfail(String datafmfail) {
		this.datafmfail = datafmfail;
	}

	public String getRepeatchksucc() {
		return repeatchksucc;
	}

	public void setRepeatchksucc(String repeatchksucc) {
		this.repeatchksucc = repeatchksucc;
	}

	public String getRepeatchkfail() {
		return repeatchkfail;
	}

	public void setRepeatchkfail(String repeatchkfail) {
		this.repeatchkfail = repeatchkfail;
	}

	public String getFiltersucc() {
		return filtersucc;
	}

	public void setFiltersucc(String filtersucc) {
		this.filtersucc = filtersucc;
	}

	public String getAssignpro() {
		return assignpro;
	}

	public void setAssignpro(String assignpro) {
		this.assignpro = assignpro;
	}

	public String getAssigntask() {
		return assigntask;
	}

	public void setAssigntask(String assigntask) {
		this.assigntask = assigntask;
	}

	public String getCallouttotal() {
		return callouttotal;
	}

	public void setCallouttotal(String callouttotal) {
		this.callouttotal = callouttotal;
	}

	public String getFinishedtotal() {
		return finishedtotal;
	}

	public void setFinishedtotal(String finishedtotal) {
		this.finishedtotal = finishedtotal;
	}

	public String getTname() {
		return tname;
	}

	public void setTname(String tname) {
		this.tname = tname;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getCidcardno() {
		return cidcardno;
	}

	public void setCidcardno(String cidcardno) {
		this.cidcardno = cidcardno;
	}

	public String getBrand() {
		return brand;
	}

	public void setBrand(String brand) {
		this.brand = brand;
	}

	/**
	 * This is the setter that matches getExportNum. Calling it or setExportnum leaves the field in
	 * the same state, because whichever runs last wins.
	 */
	public void setExportNum(String exportNum) {
		this.exportNum = exportNum;
	}

	public String getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getCnameo() {
		return cnameo;
	}

	public void setCnameo(String cnameo) {
		this.cnameo = cnameo;
	}

	public String getCidcardnoo() {
		return cidcardnoo;
	}

	public void setCidcardnoo(String cidcardnoo) {
		this.cidcardnoo = cidcardnoo;
	}

	public String getCsexo() {
		return csexo;
	}

	public void setCsexo(String csexo) {
		this.csexo = csexo;
	}

	public String getHomephoneo() {
		return homephoneo;
	}

	public void setHomephoneo(String homephoneo) {
		this.homephoneo = homephoneo;
	}

	public String getHomephonet() {
		return homephonet;
	}

	public void setHomephonet(String homephonet) {
		this.homephonet = homephonet;
	}

	public String getFaxo() {
		return faxo;
	}

	public void setFaxo(String faxo) {
		this.faxo = faxo;
	}

	public String getFaxt() {
		return faxt;
	}

	public void setFaxt(String faxt) {
		this.faxt = faxt;
	}

	public String getChomeaddresso() {
		return chomeaddresso;
	}

	public void setChomeaddresso(String chomeaddresso) {
		this.chomeaddresso = chomeaddresso;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getThan_cid() {
		return than_cid;
	}

	public void setThan_cid(String than_cid) {
		this.than_cid = than_cid;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getUnitsrole() {
		return unitsrole;
	}

	public void setUnitsrole(String unitsrole) {
		this.unitsrole = unitsrole;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getCorpaddress() {
		return corpaddress;
	}

	public void setCorpaddress(String corpaddress) {
		this.corpaddress = corpaddress;
	}

	public String getTheircompany() {
		return theircompany;
	}

	public void setTheircompany(String theircompany) {
		this.theircompany = theircompany;
	}

	public String getCremark() {
		return cremark;
	}

	public void setCremark(String cremark) {
		this.cremark = cremark;
	}

	/**
	 * Returns whatever string was last set, or null if setPhone_type has never run.
	 */
	public String getPhone_type() {
		return phone_type;
	}

	public void setPhone_type(String phone_type) {
		this.phone_type = phone_type;
	}

	/**
	 * Read back exactly as set. It is null until setImpfinsucc runs, so code that computes a
	 * success rate from it and impfinfail must handle null and non-numeric text.
	 */
	public String getImpfinsucc() {
		return impfinsucc;
	}

	public void setImpfinsucc(String impfinsucc) {
		this.impfinsucc = impfinsucc;
	}

	public String getImpfinfail() {
		return impfinfail;
	}

	/**
	 * Replaces the stored failure count outright rather than adding to it. Callers that combine
	 * counts across runs must sum them before calling.
	 */
	public void setImpfinfail(String impfinfail) {
		this.impfinfail = impfinfail;
	}
}
