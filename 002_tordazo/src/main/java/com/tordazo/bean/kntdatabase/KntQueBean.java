package com.tordazo.bean.kntdatabase;

import org.springframework.web.multipart.MultipartFile;

/**
 * Holds one knowledge item with its text, its attachment, and the counters and pinyin forms kept
 * next to it. Every field starts null, and nothing in this class fills one field from another.
 */
public class KntQueBean {

	private String id;//主键
	private String name;//名称
	private String depict;//描述
	/**
	 * Creation and edit times are Strings, so any ordering or comparison depends on the format the
	 * caller writes.
	 */
	private String creattime;//创建时间
	private String creatperson;//创建人
	/**
	 * Download and read counts are Strings, not numbers. Code that adds to them must parse them
	 * first, and a null or non-numeric value makes that parse throw.
	 */
	private String downloads;//下载量
	private String keywords;//关键字
	private String editperson;//编辑人
	private String edittime;//编辑时间
	private String content;//正文内容.HTML标签
	private String adjunct;//附件路径
	/**
	 * sizelen and sizes both describe the attachment size. Setting one does not update the other,
	 * so the two can disagree.
	 */
	private String sizelen;//附件大小
	private String format;//附件文件格式
	/**
	 * url is stored as given, with no format check, and is independent of adjunct.
	 */
	private String url;//外链地址
	private String readcount;//阅读量
	private String examine_time;//浏览量
	private String sizes;//附件大小字符串
	private String textcontent;//文件内容
	/**
	 * The _py fields are stored beside their source text and are not derived from it here.
	 * Changing name, content or keywords leaves them stale until they are set again.
	 */
	private String content_py;//汉字转拼音
	private String pid;//项目编号
	/**
	 * availabletime is a plain String, and this class does no parsing or expiry check on it.
	 */
	private String availabletime;//有效期
	/**
	 * examine_type is free text. The listed choices are not enforced, so any string, or null, is
	 * accepted.
	 */
	private String examine_type;//默认：每月、每天、每周、每小时、手动/每年
	private String name_py;//汉字转拼音
	private String keywords_py;//关键字拼音
	/**
	 * namefile holds the Spring MultipartFile itself, not a path. adjunct, format and sizelen are
	 * separate fields and are not filled from it here.
	 */
	private MultipartFile namefile;//上传文件
	private String knt_prime;//重要度
	/**
	 * 知识树编号：
	 */
	private String treeid;
	/**
	 * 关系表编号：
	 */
	private String kntid;
	/**
	 * viname:虚拟名称；
	 */
	private String viname;
	/**
	 * changename:修改的名称
	 */
	private String changename;
	private String bename;
	/**
	 * real_name is kept apart from name, viname and changename, and none of the setters keeps
	 * these four in step.
	 */
	private String real_name;//文件真实名称
	
	/**
	 * @return the bename
	 */
	public String getBename() {
		return bename;
	}
	/**
	 * @param bename the bename to set
	 */
	public void setBename(String bename) {
		this.bename = bename;
	}
	/**
	 * @return the changename
	 */
	public String getChangename() {
		return changename;
	}
	/**
	 * @param changename the changename to set
	 */
	public void setChangename(String changename) {
		this.changename = changename;
	}
	/**
	 * @return the viname
	 */
	public String getViname() {
		return viname;
	}
	/**
	 * @param viname the viname to set
	 */
	public void setViname(String viname) {
		this.viname = viname;
	}
	/**
	 * @return the kntid
	 */
	public String getKntid() {
		return kntid;
	}
	/**
	 * @param kntid the kntid to set
	 */
	public void setKntid(String kntid) {
		this.kntid = kntid;
	}
	/**
	 * @return the treeid
	 */
	public String getTreeid() {
		return treeid;
	}
	/**
	 * @param treeid the treeid to set
	 */
	public void setTreeid(String treeid) {
		this.treeid = treeid;
	}
	/**
	 * @return the knt_prime
	 */
	public String getKnt_prime() {
		return knt_prime;
	}
	/**
	 * @param knt_prime the knt_prime to set
	 */
	public void setKnt_prime(String knt_prime) {
		this.knt_prime = knt_prime;
	}
	/**
	 * @return the namefile
	 */
	public MultipartFile getNamefile() {
		return namefile;
	}
	/**
	 * @param namefile the namefile to set
	 */
	public void setNamefile(MultipartFile namefile) {
		this.namefile = namefile;
	}
	/**
	 * @return the examine_type
	 */
	public String getExamine_type() {
		return examine_type;
	}
	/**
	 * @param examine_type the examine_type to set
	 */
	public void setExamine_type(String examine_type) {
		this.examine_type = examine_type;
	}
	/**
	 * @return the availabletime
	 */
	public String getAvailabletime() {
		return availabletime;
	}
	/**
	 * @param availabletime the availabletime to set
	 */
	public void setAvailabletime(String availabletime) {
		this.availabletime = availabletime;
	}
	/**
	 * @return the pid
	 */
	public String getPid() {
		return pid;
	}
	/**
	 * @param pid the pid to set
	 */
	public void setPid(String pid) {
		this.pid = pid;
	}
	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name the name to set
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return the depict
	 */
	public String getDepict() {
		return depict;
	}
	/**
	 * @param depict the depict to set
	 */
	public void setDepict(String depict) {
		this.depict = depict;
	}
	/**
	 * @return the creattime
	 */
	public String getCreattime() {
		return creattime;
	}
	/**
	 * @param creattime the creattime to set
	 */
	public void setCreattime(String creattime) {
		this.creattime = creattime;
	}
	/**
	 * @return the creatperson
	 */
	public String getCreatperson() {
		return creatperson;
	}
	/**
	 * @param creatperson the creatperson to set
	 */
	public void setCreatperson(String creatperson) {
		this.creatperson = creatperson;
	}
	/**
	 * @return the downloads
	 */
	public String getDownloads() {
		return downloads;
	}
	/**
	 * @param downloads the downloads to set
	 */
	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}
	/**
	 * @return the keywords
	 */
	public String getKeywords() {
		return keywords;
	}
	/**
	 * @param keywords the keywords to set
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	/**
	 * @return the editperson
	 */
	public String getEditperson() {
		return editperson;
	}
	/**
	 * @param editperson the editperson to set
	 */
	public void setEditperson(String editperson) {
		this.editperson = editperson;
	}
	/**
	 * @return the edittime
	 */
	public String getEdittime() {
		return edittime;
	}
	/**
	 * @param edittime the edittime to set
	 */
	public void setEdittime(String edittime) {
		this.edittime = edittime;
	}
	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}
	/**
	 * @param content the content to set
	 */
	public void setContent(String content) {
		this.content = content;
	}
	/**
	 * @return the adjunct
	 */
	public String getAdjunct() {
		return adjunct;
	}
	/**
	 * @param adjunct the adjunct to set
	 */
	public void setAdjunct(String adjunct) {
		this.adjunct = adjunct;
	}
	/**
	 * @return the sizelen
	 */
	public String getSizelen() {
		return sizelen;
	}
	/**
	 * @param sizelen the sizelen to set
	 */
	public void setSizelen(String sizelen) {
		this.sizelen = sizelen;
	}
	/**
	 * @return the format
	 */
	public String getFormat() {
		return format;
	}
	/**
	 * @param format the format to set
	 */
	public void setFormat(String format) {
		this.format = format;
	}
	/**
	 * @return the url
	 */
	public String getUrl() {
		return url;
	}
	/**
	 * @param url the url to set
	 */
	public void setUrl(String url) {
		this.url = url;
	}
	/**
	 * @return the readcount
	 */
	public String getReadcount() {
		return readcount;
	}
	/**
	 * @param readcount the readcount to set
	 */
	public void setReadcount(String readcount) {
		this.readcount = readcount;
	}
	/**
	 * @return the examine_time
	 */
	public String getExamine_time() {
		return examine_time;
	}
	/**
	 * @param examine_time the examine_time to set
	 */
	public void setExamine_time(String examine_time) {
		this.examine_time = examine_time;
	}
	/**
	 * @return the sizes
	 */
	public String getSizes() {
		return sizes;
	}
	/**
	 * @param sizes the sizes to set
	 */
	public void setSizes(String sizes) {
		this.sizes = sizes;
	}
	/**
	 * @return the textcontent
	 */
	public String getTextcontent() {
		return textcontent;
	}
	/**
	 * @param textcontent the textcontent to set
	 */
	public void setTextcontent(String textcontent) {
		this.textcontent = textcontent;
	}
	/**
	 * @return the content_py
	 */
	public String getContent_py() {
		return content_py;
	}
	/**
	 * @param content_py the content_py to set
	 */
	public void setContent_py(String content_py) {
		this.content_py = content_py;
	}
	/**
	 * @return the name_py
	 */
	public String getName_py() {
		return name_py;
	}
	/**
	 * @param name_py the name_py to set
	 */
	public void setName_py(String name_py) {
		this.name_py = name_py;
	}
	/**
	 * @return the keywords_py
	 */
	public String getKeywords_py() {
		return keywords_py;
	}
	/**
	 * @param keywords_py the keywords_py to set
	 */
	public void setKeywords_py(String keywords_py) {
		this.keywords_py = keywords_py;
	}
	/**
	 * @return the real_name
	 */
	public String getReal_name() {
		return real_name;
	}
	/**
	 * @param real_name the real_name to set
	 */
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	
}
