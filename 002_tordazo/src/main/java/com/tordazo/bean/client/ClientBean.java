/*
 * Mutable record that carries one client's data as a flat set of JavaBean properties. Each
 * property is backed by a private field, with a getter that returns the field and a setter that
 * overwrites it without checks. Nearly every property is a String, including dates, ages,
 * coordinates and identifiers, so parsing, formatting and comparison are left to callers. The two
 * exceptions are dist, a primitive double, and isshare, a boxed Integer. No accessor reads or
 * changes any field but its own, so related fields stay in step only if callers set each of them.
 */
package com.tordazo.bean.client;

public class ClientBean {
	/**
	 * JavaBeans introspection lowercases only the first letter of getUser_name and getReal_name,
	 * so these properties are named user_name and real_name and name-based binders must use the
	 * underscored form.
	 */
	private String user_name;
	private String real_name;
	/**
	 * calltime and the other date or time fields are plain Strings: no format is enforced, and an
	 * unset value is null rather than a default date. Sorting them as text only matches time order
	 * when every writer uses one fixed-width format; for example, "9:05" sorts after "10:00" as
	 * text.
	 */
	private String calltime;
	private String crecordlog;
	private String operate_time;
	private String operate_type;
	private String assign_agent;
	private String assign_date;
	private String beizhu;
	private String birthdate;
	private String birthplace;
	private String call_date;
	private String cbid;
	private String ceid;
	private String check_date;
	private String chomeaddress;
	/**
	 * The identifier fields cid, client_id, id, unique_id, member_id, user_id and type_id are
	 * stored separately and tied together nowhere in this class. Being Strings, they must be
	 * compared with equals, not ==.
	 */
	private String cid;
	private String cidcardno;
	/**
	 * city and city_name, like province and province_name or county and county_name, are
	 * independent fields. Setting city does not look up or clear city_name, so a caller that
	 * changes one must set the other itself or the two disagree.
	 */
	private String city;
	private String city_name;
	private String client_id;
	private String client_name;
	private String cname;
	private String contect_state;
	private String corpaddress;
	private String county_name;
	private String cremark;
	/**
	 * csex and sex are two separate fields with separate accessors; neither getter falls back to
	 * the other when its own field is null.
	 */
	private String csex;
	private String cstatename1;
	private String ctype;
	private String disease_time;
	/**
	 * dist is a primitive double, so a bean whose distance was never set reads 0.0,
	 * indistinguishable from a real zero. diststr is a separate String and is not derived from
	 * dist; after setDist(2.5), getDiststr() still returns null.
	 */
	private double dist;
	private String email;
	private String endtime;
	private String fax;
	/**
	 * hidecname and hidetel are stored apart from cname and telephone; nothing here computes one
	 * from the other, so each must be filled by the caller.
	 */
	private String hidecname;
	private String hidetel;
	private String highbp;
	private String homephone;
	private String id;
	private String in_time;
	/**
	 * isshare is a boxed Integer that starts as null. Unboxing it, as in int s =
	 * bean.getIsshare(), throws NullPointerException until setIsshare has been called with a
	 * non-null value.
	 */
	private Integer isshare;
	/**
	 * latitude and longitude are text; this class does no parsing, so a malformed value is stored
	 * and returned as is, and distance code has to parse them and handle null itself.
	 */
	private String latitude;
	private String longitude;
	private String lowbp;
	private String member_id;
	/**
	 * member_level, member_type and member_id are separate Strings; none is checked against the
	 * others.
	 */
	private String member_level;
	private String msn;
	private String nation;
	private String orderdate;
	/**
	 * phone, telephone, homephone and the later phonet and phonearea are unrelated fields; no
	 * accessor combines them or copies between them.
	 */
	private String phone;
	private String post;
	private String province;
	private String province_name;
	private String qq;
	private String readcount;
	private String reservedate;
	private String reservetime;
	private String retime;
	private String sex;
	private String state;
	private String stattime;
	private String telephone;
	/**
	 * temp01 to temp09 are distinct from temp1, temp2 and temp3. getTemp01 and getTemp1 read
	 * different fields, so a one-digit name and its zero-padded counterpart never refer to the
	 * same value.
	 */
	private String temp01;
	private String temp02;
	private String temp03;
	private String temp04;
	private String temp05;
	private String temp06;
	private String temp07;
	private String temp08;
	private String temp09;
	private String temp1;
	private String temp10;
	private String temp2;
	private String temp3;
	private String theircompany;
	private String type;
	private String type_id;
	private String unique_id;
	private String unitsrole;
	private String website;
	private String zip;
	/**
	 * age is a String, so an unset age is null and numeric comparisons need parsing first; as
	 * text, "9" compares greater than "10".
	 */
	private String age;
	private String assingstate;
	private String county;
	private String deputation;
	private String disease_years;
	private String diststr;
	private String fprsel;
	private String impdate;
	private String levels;
	private String user_id;
	private String waistline;
	private String member_type;
	/**
	 * balance is text rather than a numeric type, so any arithmetic needs a parse first, and this
	 * class keeps no rounding or scale.
	 */
	private String balance;
	private String content;
	private String name;

	public String getAssign_agent() {
		return assign_agent;
	}

	public void setAssign_agent(String assign_agent) {
		this.assign_agent = assign_agent;
	}

	public String getAssign_date() {
		return assign_date;
	}

	public void setAssign_date(String assign_date) {
		this.assign_date = assign_date;
	}

	public String getBeizhu() {
		return beizhu;
	}

	public void setBeizhu(String beizhu) {
		this.beizhu = beizhu;
	}

	public String getBirthdate() {
		return birthdate;
	}

	public void setBirthdate(String birthdate) {
		this.birthdate = birthdate;
	}

	public String getBirthplace() {
		return birthplace;
	}

	public void setBirthplace(String birthplace) {
		this.birthplace = birthplace;
	}

	public String getCall_date() {
		return call_date;
	}

	public void setCall_date(String call_date) {
		this.call_date = call_date;
	}

	public String getCbid() {
		return cbid;
	}

	public void setCbid(String cbid) {
		this.cbid = cbid;
	}

	public String getCeid() {
		return ceid;
	}

	public void setCeid(String ceid) {
		this.ceid = ceid;
	}

	public String getCheck_date() {
		return check_date;
	}

	public void setCheck_date(String check_date) {
		this.check_date = check_date;
	}

	public String getChomeaddress() {
		return chomeaddress;
	}

	public void setChomeaddress(String chomeaddress) {
		this.chomeaddress = chomeaddress;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getCidcardno() {
		return cidcardno;
	}

	public void setCidcardno(String cidcardno) {
		this.cidcardno = cidcardno;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public String getClient_id() {
		return client_id;
	}

	public void setClient_id(String client_id) {
		this.client_id = client_id;
	}

	public String getClient_name() {
		return client_name;
	}

	public void setClient_name(String client_name) {
		this.client_name = client_name;
	}

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getContect_state() {
		return contect_state;
	}

	public void setContect_state(String contect_state) {
		this.contect_state = contect_state;
	}

	public String getCorpaddress() {
		return corpaddress;
	}

	public void setCorpaddress(String corpaddress) {
		this.corpaddress = corpaddress;
	}

	public String getCounty_name() {
		return county_name;
	}

	public void setCounty_name(String county_name) {
		this.county_name = county_name;
	}

	public String getCremark() {
		return cremark;
	}

	public void setCremark(String cremark) {
		this.cremark = cremark;
	}

	public String getCsex() {
		return csex;
	}

	public void setCsex(String csex) {
		this.csex = csex;
	}

	public String getCstatename1() {
		return cstatename1;
	}

	public void setCstatename1(String cstatename1) {
		this.cstatename1 = cstatename1;
	}

	public String getCtype() {
		return ctype;
	}

	public void setCtype(String ctype) {
		this.ctype = ctype;
	}

	public String getDisease_time() {
		return disease_time;
	}

	public void setDisease_time(String disease_time) {
		this.disease_time = disease_time;
	}

	public double getDist() {
		return dist;
	}

	public void setDist(double dist) {
		this.dist = dist;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public String getFax() {
		return fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getHidecname() {
		return hidecname;
	}

	public void setHidecname(String hidecname) {
		this.hidecname = hidecname;
	}

	public String getHidetel() {
		return hidetel;
	}

	public void setHidetel(String hidetel) {
		this.hidetel = hidetel;
	}

	public String getHighbp() {
		return highbp;
	}

	public void setHighbp(String highbp) {
		this.highbp = highbp;
	}

	public String getHomephone() {
		return homephone;
	}

	public void setHomephone(String homephone) {
		this.homephone = homephone;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIn_time() {
		return in_time;
	}

	public void setIn_time(String in_time) {
		this.in_time = in_time;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getLowbp() {
		return lowbp;
	}

	public void setLowbp(String lowbp) {
		this.lowbp = lowbp;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getMember_level() {
		return member_level;
	}

	public void setMember_level(String member_level) {
		this.member_level = member_level;
	}

	public String getMsn() {
		return msn;
	}

	public void setMsn(String msn) {
		this.msn = msn;
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getOrderdate() {
		return orderdate;
	}

	public void setOrderdate(String orderdate) {
		this.orderdate = orderdate;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getPost() {
		return post;
	}

	public void setPost(String post) {
		this.post = post;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getProvince_name() {
		return province_name;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public String getQq() {
		return qq;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public String getReadcount() {
		return readcount;
	}

	public void setReadcount(String readcount) {
		this.readcount = readcount;
	}

	public String getReservedate() {
		return reservedate;
	}

	public void setReservedate(String reservedate) {
		this.reservedate = reservedate;
	}

	public String getReservetime() {
		return reservetime;
	}

	public void setReservetime(String reservetime) {
		this.reservetime = reservetime;
	}

	public String getRetime() {
		return retime;
	}

	public void setRetime(String retime) {
		this.retime = retime;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getStattime() {
		return stattime;
	}

	public void setStattime(String stattime) {
		this.stattime = stattime;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public String getTemp01() {
		return temp01;
	}

	public void setTemp01(String temp01) {
		this.temp01 = temp01;
	}

	public String getTemp02() {
		return temp02;
	}

	public void setTemp02(String temp02) {
		this.temp02 = temp02;
	}

	public String getTemp03() {
		return temp03;
	}

	public void setTemp03(String temp03) {
		this.temp03 = temp03;
	}

	public String getTemp04() {
		return temp04;
	}

	public void setTemp04(String temp04) {
		this.temp04 = temp04;
	}

	public String getTemp05() {
		return temp05;
	}

	public void setTemp05(String temp05) {
		this.temp05 = temp05;
	}

	public String getTemp06() {
		return temp06;
	}

	public void setTemp06(String temp06) {
		this.temp06 = temp06;
	}

	public String getTemp07() {
		return temp07;
	}

	public void setTemp07(String temp07) {
		this.temp07 = temp07;
	}

	public String getTemp08() {
		return temp08;
	}

	public void setTemp08(String temp08) {
		this.temp08 = temp08;
	}

	public String getTemp09() {
		return temp09;
	}

	public void setTemp09(String temp09) {
		this.temp09 = temp09;
	}

	public String getTemp1() {
		return temp1;
	}

	public void setTemp1(String temp1) {
		this.temp1 = temp1;
	}

	public String getTemp10() {
		return temp10;
	}

	public void setTemp10(String temp10) {
		this.temp10 = temp10;
	}

	public String getTemp2() {
		return temp2;
	}

	public void setTemp2(String temp2) {
		this.temp2 = temp2;
	}

	public String getTemp3() {
		return temp3;
	}

	public void setTemp3(String temp3) {
		this.temp3 = temp3;
	}

	public String getTheircompany() {
		return theircompany;
	}

	public void setTheircompany(String theircompany) {
		this.theircompany = theircompany;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType_id() {
		return type_id;
	}

	public void setType_id(String type_id) {
		this.type_id = type_id;
	}

	public String getUnique_id() {
		return unique_id;
	}

	public void setUnique_id(String unique_id) {
		this.unique_id = unique_id;
	}

	public String getUnitsrole() {
		return unitsrole;
	}

	public void setUnitsrole(String unitsrole) {
		this.unitsrole = unitsrole;
	}

	public String getWebsite() {
		return website;
	}

	public void setWebsite(String website) {
		this.website = website;
	}

	public String getZip() {
		return zip;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAssingstate() {
		return assingstate;
	}

	public void setAssingstate(String assingstate) {
		this.assingstate = assingstate;
	}

	public String getCounty() {
		return county;
	}

	public void setCounty(String county) {
		this.county = county;
	}

	public String getDeputation() {
		return deputation;
	}

	public void setDeputation(String deputation) {
		this.deputation = deputation;
	}

	public String getDisease_years() {
		return disease_years;
	}

	public void setDisease_years(String disease_years) {
		this.disease_years = disease_years;
	}

	public String getDiststr() {
		return diststr;
	}

	public void setDiststr(String diststr) {
		this.diststr = diststr;
	}

	public String getFprsel() {
		return fprsel;
	}

	public void setFprsel(String fprsel) {
		this.fprsel = fprsel;
	}

	public String getImpdate() {
		return impdate;
	}

	public void setImpdate(String impdate) {
		this.impdate = impdate;
	}

	public String getLevels() {
		return levels;
	}

	public void setLevels(String levels) {
		this.levels = levels;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getWaistline() {
		return waistline;
	}

	public void setWaistline(String waistline) {
		this.waistline = waistline;
	}

	public String getMember_type() {
		return member_type;
	}

	public void setMember_type(String member_type) {
		this.member_type = member_type;
	}

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the Integer as stored, so callers must allow for null before unboxing.
	 */
	public Integer getIsshare() {
		return isshare;
	}

	public void setIsshare(Integer isshare) {
		this.isshare = isshare;
	}

    /**
     * starflag, assign_agent_name, phonearea and phonet are declared among the methods rather than
     * with the other fields. Java initializes them in the same way, to null on construction, so
     * their position has no effect.
     */
    private String starflag;

    public String getStarflag() {
        return starflag;
    }

    public void setStarflag(String starflag) {
        this.starflag = starflag;
    }

    /**
     * assign_agent_name is independent of assign_agent: setAssign_agent does not fill or clear it,
     * so the two can disagree if only one is updated.
     */
    private String assign_agent_name;

    public String getAssign_agent_name() {
        return assign_agent_name;
    }

    public void setAssign_agent_name(String assign_agent_name) {
        this.assign_agent_name = assign_agent_name;
    }

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public String getCalltime() {
		return calltime;
	}

	public void setCalltime(String calltime) {
		this.calltime = calltime;
	}

	public String getCrecordlog() {
		return crecordlog;
	}

	public void setCrecordlog(String crecordlog) {
		this.crecordlog = crecordlog;
	}

	public String getOperate_time() {
		return operate_time;
	}

	public void setOperate_time(String operate_time) {
		this.operate_time = operate_time;
	}

	public String getOperate_type() {
		return operate_type;
	}

	public void setOperate_type(String operate_type) {
		this.operate_type = operate_type;
	}



	private String phonearea;

	public String getPhonearea() {
		return phonearea;
	}

	public void setPhonearea(String phonearea) {
		this.phonearea = phonearea;
	}

	private String phonet;

	public String getPhonet() {
		return phonet;
	}

	public void setPhonet(String phonet) {
		this.phonet = phonet;
	}
}
