/*
 * Describes a product for forms and display, extending ProductClassBean so one instance carries
 * product columns plus every inherited category and statistics field. Nearly all values are
 * strings defaulting to null; pro_shoppedCount is an int that starts at 0, and productImage and
 * filePath hold uploaded files as Spring MultipartFile objects. Fields ending in 1 (pri_market1,
 * pri_wholesale1, pro_putawaydate1, shl1, pro_quantity1) are separate properties with no link to
 * their unsuffixed partners. pro_name is declared again here and its accessors overridden, so on a
 * ProductBean the inherited pro_name field is never reached through getPro_name or setPro_name.
 */
package com.tordazo.bean.product;

import org.springframework.web.multipart.MultipartFile;

/**
 * Inheriting ProductClassBean's public accessors means getter- and setter-based copying or binding
 * covers both sets of fields; the parent's private fields are reachable only through those
 * inherited methods.
 */
public class ProductBean extends ProductClassBean{
	private String pro_tid;// 产品编号
	private String pro_no;// 产品型号
	/**
	 * This pro_name hides the parent field of the same name; the overriding accessors below read
	 * and write this copy, and nothing shown writes the parent's copy, so it stays null on a
	 * ProductBean.
	 */
	private String pro_name;// 产品名称
	private String pro_imageurl;// 产品图片路径
	private String pro_brandId;// 品牌编号
	private String pro_brandName;// 品牌名称
	private String pro_clsId;// 类别编号
	private String pro_clsName;// 类别名称
	private String pro_color;// 颜色
	private String pro_title;// 产品抬头
	/**
	 * The unit price is kept as text, so no rounding, scale or currency handling happens here;
	 * callers must parse it before any arithmetic.
	 */
	private String pro_unitprice;// 单价
	private String pro_summary;// 产品简介
	private String pro_details;// 产品详情
	private String pro_warranty;// 质保
	private String pro_present;// 赠品
	private String pro_standard;// 执行标准
	private String pro_weight;// 重点关注
	/**
	 * pro_bidbond, like the other money-like fields, is plain text with no numeric check.
	 */
	private String pro_bidbond;// 投标保证金
	private String pro_state;// 市场状态
	private String pro_supplier;// 供应商
	private String pro_makefirm;// 生产厂家
	private String pro_madeOrigin;// 产地
	private String pro_recommend;// 推荐理由
	private String pro_saleservice;// 售后服务
	private String pro_recommservice;// 服务合作商
	private String pro_putawaydate;// 上市日期
	private String pro_consulte;// 医学信息:
	/**
	 * productImage holds the uploaded file itself, while pro_imageurl is a separate string;
	 * nothing in this class fills one from the other.
	 */
	private MultipartFile productImage;// 产品图片
	private String pro_saleMode;//销售方式
	/**
	 * pro_quantity is a string, so a stock level such as "12" is stored as given and may be null
	 * or non-numeric; pro_quantity1 is a separate field.
	 */
	private String pro_quantity;//库存数量
	private String pro_filepath;//下载内容
	private String pro_recomm;//推荐产品
	/**
	 * Despite its name, filePath is a MultipartFile, while pro_filepath is the string field; the
	 * two are set independently.
	 */
	private MultipartFile filePath;//产品说明
	/**
	 * Being an int, this count reads 0 when never set and cannot be null, unlike the string
	 * fields; text input must be converted to an int before reaching the setter.
	 */
	private int pro_shoppedCount;//被购买次数
	private String pri_market;
	/**
	 * The 1-suffixed fields from here down are plain independent properties; nothing keeps them in
	 * step with pro_putawaydate, pri_market, pri_wholesale, shl or pro_quantity.
	 */
	private String pro_putawaydate1;
	private String pri_wholesale;
	private String pri_wholesale1;
	private String shl;
	private String pri_market1;
	/**
	 * getSearchQ and setSearchQ map to JavaBean property "searchQ", keeping the capital Q.
	 */
	private String searchQ;
	private String pro_agren;
	private String shl1;
	private String cid;//城市id
	private String createtime;
	private String createperson;
	private String atten_id;
	private String ccid;
	private String pro_quantity1;

	public String getPro_quantity1() {
		return pro_quantity1;
	}

	public void setPro_quantity1(String pro_quantity1) {
		this.pro_quantity1 = pro_quantity1;
	}

	public String getCreateperson() {
		return createperson;
	}

	public void setCreateperson(String createperson) {
		this.createperson = createperson;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getAtten_id() {
		return atten_id;
	}

	public void setAtten_id(String atten_id) {
		this.atten_id = atten_id;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getShl1() {
		return shl1;
	}

	public void setShl1(String shl1) {
		this.shl1 = shl1;
	}

	public String getShl() {
		return shl;
	}

	public void setShl(String shl) {
		this.shl = shl;
	}

	public String getSearchQ() {
		return searchQ;
	}

	public void setSearchQ(String searchQ) {
		this.searchQ = searchQ;
	}

	public String getPro_tid() {
		return pro_tid;
	}

	public void setPro_tid(String pro_tid) {
		this.pro_tid = pro_tid;
	}

	/**
	 * Because this overrides the parent getter, a call through a ProductClassBean reference to a
	 * ProductBean still runs this body and returns the subclass field.
	 */
	@Override
	public String getPro_name() {
		return pro_name;
	}

	/**
	 * Likewise, setting pro_name through a ProductClassBean reference on a ProductBean writes this
	 * class's field, not the parent's.
	 */
	@Override
	public void setPro_name(String pro_name) {
		this.pro_name = pro_name;
	}

	/**
	 * getPro_brandId maps to property "pro_brandId", so binders must use that exact mixed case.
	 */
	public String getPro_brandId() {
		return pro_brandId;
	}

	public void setPro_brandId(String pro_brandId) {
		this.pro_brandId = pro_brandId;
	}

	public String getPro_clsId() {
		return pro_clsId;
	}

	public void setPro_clsId(String pro_clsId) {
		this.pro_clsId = pro_clsId;
	}

	public String getPro_color() {
		return pro_color;
	}

	public void setPro_color(String pro_color) {
		this.pro_color = pro_color;
	}

	public String getPro_title() {
		return pro_title;
	}

	public void setPro_title(String pro_title) {
		this.pro_title = pro_title;
	}

	public String getPro_unitprice() {
		return pro_unitprice;
	}

	public void setPro_unitprice(String pro_unitprice) {
		this.pro_unitprice = pro_unitprice;
	}

	public String getPro_summary() {
		return pro_summary;
	}

	public void setPro_summary(String pro_summary) {
		this.pro_summary = pro_summary;
	}

	public String getPro_details() {
		return pro_details;
	}

	public void setPro_details(String pro_details) {
		this.pro_details = pro_details;
	}

	public String getPro_warranty() {
		return pro_warranty;
	}

	public void setPro_warranty(String pro_warranty) {
		this.pro_warranty = pro_warranty;
	}

	public String getPro_present() {
		return pro_present;
	}

	public void setPro_present(String pro_present) {
		this.pro_present = pro_present;
	}

	public String getPro_standard() {
		return pro_standard;
	}

	public void setPro_standard(String pro_standard) {
		this.pro_standard = pro_standard;
	}

	public String getPro_weight() {
		return pro_weight;
	}

	public void setPro_weight(String pro_weight) {
		this.pro_weight = pro_weight;
	}

	public String getPro_bidbond() {
		return pro_bidbond;
	}

	public void setPro_bidbond(String pro_bidbond) {
		this.pro_bidbond = pro_bidbond;
	}

	public String getPro_state() {
		return pro_state;
	}

	public void setPro_state(String pro_state) {
		this.pro_state = pro_state;
	}

	public String getPro_supplier() {
		return pro_supplier;
	}

	public void setPro_supplier(String pro_supplier) {
		this.pro_supplier = pro_supplier;
	}

	public String getPro_makefirm() {
		return pro_makefirm;
	}

	public void setPro_makefirm(String pro_makefirm) {
		this.pro_makefirm = pro_makefirm;
	}

	public String getPro_madeOrigin() {
		return pro_madeOrigin;
	}

	public void setPro_madeOrigin(String pro_madeOrigin) {
		this.pro_madeOrigin = pro_madeOrigin;
	}

	public String getPro_no() {
		return pro_no;
	}

	public void setPro_no(String pro_no) {
		this.pro_no = pro_no;
	}

	public String getPro_imageurl() {
		return pro_imageurl;
	}

	public void setPro_imageurl(String pro_imageurl) {
		this.pro_imageurl = pro_imageurl;
	}

	public String getPro_recommend() {
		return pro_recommend;
	}

	public void setPro_recommend(String pro_recommend) {
		this.pro_recommend = pro_recommend;
	}

	public String getPro_saleservice() {
		return pro_saleservice;
	}

	public void setPro_saleservice(String pro_saleservice) {
		this.pro_saleservice = pro_saleservice;
	}

	public String getPro_recommservice() {
		return pro_recommservice;
	}

	public void setPro_recommservice(String pro_recommservice) {
		this.pro_recommservice = pro_recommservice;
	}

	public String getPro_putawaydate() {
		return pro_putawaydate;
	}

	public void setPro_putawaydate(String pro_putawaydate) {
		this.pro_putawaydate = pro_putawaydate;
	}

	public String getPro_consulte() {
		return pro_consulte;
	}

	public void setPro_consulte(String pro_consulte) {
		this.pro_consulte = pro_consulte;
	}

	public String getPro_brandName() {
		return pro_brandName;
	}

	public void setPro_brandName(String pro_brandName) {
		this.pro_brandName = pro_brandName;
	}

	public String getPro_clsName() {
		return pro_clsName;
	}

	public void setPro_clsName(String pro_clsName) {
		this.pro_clsName = pro_clsName;
	}

	/**
	 * Returns a primitive, so a value of 0 cannot tell "never set" apart from "set to 0".
	 */
	public int getPro_shoppedCount() {
		return pro_shoppedCount;
	}

	public void setPro_shoppedCount(int pro_shoppedCount) {
		this.pro_shoppedCount = pro_shoppedCount;
	}

	/**
	 * Returns the same MultipartFile reference that setProductImage stored; the bean keeps no copy
	 * of the file's content.
	 */
	public MultipartFile getProductImage() {
		return productImage;
	}

	public void setProductImage(MultipartFile productImage) {
		this.productImage = productImage;
	}

	public String getPro_saleMode() {
		return pro_saleMode;
	}

	public void setPro_saleMode(String pro_saleMode) {
		this.pro_saleMode = pro_saleMode;
	}

	public String getPro_quantity() {
		return pro_quantity;
	}

	public void setPro_quantity(String pro_quantity) {
		this.pro_quantity = pro_quantity;
	}

	public String getPro_filepath() {
		return pro_filepath;
	}

	public void setPro_filepath(String pro_filepath) {
		this.pro_filepath = pro_filepath;
	}

	/**
	 * The getter name gives property "filePath", which differs only in case from "pro_filepath"'s
	 * accessors and is a distinct property.
	 */
	public MultipartFile getFilePath() {
		return filePath;
	}

	public void setFilePath(MultipartFile filePath) {
		this.filePath = filePath;
	}

	public String getPro_recomm() {
		return pro_recomm;
	}

	public void setPro_recomm(String pro_recomm) {
		this.pro_recomm = pro_recomm;
	}

	public String getPri_market() {
		return pri_market;
	}

	public void setPri_market(String pri_market) {
		this.pri_market = pri_market;
	}

	public String getPri_wholesale() {
		return pri_wholesale;
	}

	public void setPri_wholesale(String pri_wholesale) {
		this.pri_wholesale = pri_wholesale;
	}

	public String getPri_wholesale1() {
		return pri_wholesale1;
	}

	public void setPri_wholesale1(String pri_wholesale1) {
		this.pri_wholesale1 = pri_wholesale1;
	}

	public String getPri_market1() {
		return pri_market1;
	}

	public void setPri_market1(String pri_market1) {
		this.pri_market1 = pri_market1;
	}

	public String getPro_agren() {
		return pro_agren;
	}

	public void setPro_agren(String pro_agren) {
		this.pro_agren = pro_agren;
	}

	public String getPro_putawaydate1() {
		return pro_putawaydate1;
	}

	public void setPro_putawaydate1(String pro_putawaydate1) {
		this.pro_putawaydate1 = pro_putawaydate1;
	}

	public String getCcid() {
		return ccid;
	}

	public void setCcid(String ccid) {
		this.ccid = ccid;
	}
}
