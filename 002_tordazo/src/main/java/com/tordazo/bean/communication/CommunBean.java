/*
 * Carries one post with its text, up to four image values, author display data, signature-card
 * fields, topic, and comment and like flags. It also carries the upload files for new images. The
 * review fields and reviewlist let the same type stand for a comment or like, with nested
 * CommunBean objects in the list. Every field is a String except four MultipartFile uploads and
 * the list, and none has a default, so getters return null until set. The image paths (coll_img1
 * to coll_img4) and the uploads (imgfile to imgfile3) are separate fields. Nothing in this class
 * ties a given upload to a given path.
 */
package com.tordazo.bean.communication;

import java.util.List;

import org.springframework.web.multipart.MultipartFile;

public class CommunBean { 
	private String id; //自增
	private String user_id; //ce_login user_id 用户ID
	private String coll_title; //信息
	private String coll_forward; //转发内容
	private String createtime; //发布时间
	private String coll_img1; //图
	/**
	 * Images occupy fixed slots coll_img1 to coll_img4 rather than a list, so a fifth image would
	 * need a new field with its own getter and setter.
	 */
	private String coll_img2;
	private String coll_img3;
	private String coll_img4;
	private String coll_help;
	private String facial_name;
	private String facial_img;
	private String signature_image; //签名正面图片
	/**
	 * Held as one string; this class neither parses nor checks its format.
	 */
	private String signature_bgcolor; //签名背面背景ARGB(0 100 13 10)
	private String signature_username; //签名正面姓名
	private String signature_slogan; //签名正面口号
	/**
	 * Both flags are kept as text, and this class defines no allowed values for them.
	 */
	private String ispl; //是否评论
	private String isdz; //是否点赞
	private String ztid; //主题id
	private String zttype; //主题类型
	private String ztname; //主题名称
	private String urlname; //头像路径
	
	/**
	 * The fields from here to review_dz belong to a single comment or like rather than to the
	 * post, so one bean can be filled either way.
	 */
	private String colleague_id; //信息评论点赞id
	private String review_content;
    private String review_type;
    private String review_dz;
    /**
     * The four uploads are imgfile, then imgfile1 to imgfile3. The first has no number, so the
     * count is four, not three. Spring can bind each one by its property name.
     */
    private MultipartFile imgfile;
    private MultipartFile imgfile1;
    private MultipartFile imgfile2;
    private MultipartFile imgfile3;
    // 评论集合返回json相关
    private List<CommunBean> reviewlist;
	/**
	 * Returns the stored list itself, or null if it was never set; callers looping over it must
	 * expect null, not an empty list.
	 */
	public List<CommunBean> getReviewlist() {
		return reviewlist;
	}
	public void setReviewlist(List<CommunBean> reviewlist) {
		this.reviewlist = reviewlist;
	}
	public String getColl_img1() {
		return coll_img1;
	}
	public void setColl_img1(String coll_img1) {
		this.coll_img1 = coll_img1;
	}
	public String getColl_img2() {
		return coll_img2;
	}
	public void setColl_img2(String coll_img2) {
		this.coll_img2 = coll_img2;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}
	public String getColl_title() {
		return coll_title;
	}
	public void setColl_title(String coll_title) {
		this.coll_title = coll_title;
	}
	public String getColl_forward() {
		return coll_forward;
	}
	public void setColl_forward(String coll_forward) {
		this.coll_forward = coll_forward;
	}
	public String getCreatetime() {
		return createtime;
	}
	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}
	public String getFacial_name() {
		return facial_name;
	}
	public void setFacial_name(String facial_name) {
		this.facial_name = facial_name;
	}
	public String getFacial_img() {
		return facial_img;
	}
	public void setFacial_img(String facial_img) {
		this.facial_img = facial_img;
	}
	public MultipartFile getImgfile() {
		return imgfile;
	}
	/**
	 * Replaces only the reference; nothing is read from the upload here.
	 */
	public void setImgfile(MultipartFile imgfile) {
		this.imgfile = imgfile;
	}
	public MultipartFile getImgfile1() {
		return imgfile1;
	}
	public void setImgfile1(MultipartFile imgfile1) {
		this.imgfile1 = imgfile1;
	}
	public String getColl_help() {
		return coll_help;
	}
	public void setColl_help(String coll_help) {
		this.coll_help = coll_help;
	}
	public String getSignature_image() {
		return signature_image;
	}
	public void setSignature_image(String signature_image) {
		this.signature_image = signature_image;
	}
	public String getSignature_bgcolor() {
		return signature_bgcolor;
	}
	public void setSignature_bgcolor(String signature_bgcolor) {
		this.signature_bgcolor = signature_bgcolor;
	}
	public String getSignature_username() {
		return signature_username;
	}
	public void setSignature_username(String signature_username) {
		this.signature_username = signature_username;
	}
	public String getSignature_slogan() {
		return signature_slogan;
	}
	public void setSignature_slogan(String signature_slogan) {
		this.signature_slogan = signature_slogan;
	}
	public String getColleague_id() {
		return colleague_id;
	}
	public void setColleague_id(String colleague_id) {
		this.colleague_id = colleague_id;
	}
	public String getReview_content() {
		return review_content;
	}
	public void setReview_content(String review_content) {
		this.review_content = review_content;
	}
	public String getReview_type() {
		return review_type;
	}
	public void setReview_type(String review_type) {
		this.review_type = review_type;
	}
	public String getIspl() {
		return ispl;
	}
	public void setIspl(String ispl) {
		this.ispl = ispl;
	}
	public String getIsdz() {
		return isdz;
	}
	public void setIsdz(String isdz) {
		this.isdz = isdz;
	}
	public String getReview_dz() {
		return review_dz;
	}
	public void setReview_dz(String review_dz) {
		this.review_dz = review_dz;
	}
	public String getColl_img3() {
		return coll_img3;
	}
	public void setColl_img3(String coll_img3) {
		this.coll_img3 = coll_img3;
	}
	public String getColl_img4() {
		return coll_img4;
	}
	public void setColl_img4(String coll_img4) {
		this.coll_img4 = coll_img4;
	}
	public MultipartFile getImgfile2() {
		return imgfile2;
	}
	public void setImgfile2(MultipartFile imgfile2) {
		this.imgfile2 = imgfile2;
	}
	public MultipartFile getImgfile3() {
		return imgfile3;
	}
	public void setImgfile3(MultipartFile imgfile3) {
		this.imgfile3 = imgfile3;
	}
	public String getZtid() {
		return ztid;
	}
	public void setZtid(String ztid) {
		this.ztid = ztid;
	}
	public String getZttype() {
		return zttype;
	}
	public void setZttype(String zttype) {
		this.zttype = zttype;
	}
	public String getZtname() {
		return ztname;
	}
	public void setZtname(String ztname) {
		this.ztname = ztname;
	}
	/**
	 * Returns the stored path text unchanged, or null if it was never set.
	 */
	public String getUrlname() {
		return urlname;
	}
	public void setUrlname(String urlname) {
		this.urlname = urlname;
	}
	
	
}
