/*
 * Mutable holder for an article's text properties, an uploaded file and two String arrays. Each
 * property has a getter that returns the stored value and a setter that overwrites it without
 * validation or conversion.
 */
package com.tordazo.bean.article;

import org.springframework.web.multipart.MultipartFile;

public class ArticleBean {
	/**
	 * id, createdate and releasedate are Strings, so no date format or numeric form is checked and
	 * an unset value reads as null.
	 */
	private String id;
	private String createdate;

	private String author;
	private String content;
	private String img;
	/**
	 * imgfile holds the upload object itself, while img is a separate String; setting imgfile does
	 * not fill img, so a caller that saves the upload must set img on its own.
	 */
	private MultipartFile imgfile;
	private String keywords;
	/**
	 * kind1 and kind2 keep the array reference passed in, and the getters return that same array,
	 * so element changes made by any holder show through the bean; null means no array was set.
	 */
	private String[] kind1;
	private String[] kind2;
	private String period;
	private String releasedate;
	private String summary;
	private String title;
	private String url;

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public MultipartFile getImgfile() {
		return imgfile;
	}

	public void setImgfile(MultipartFile imgfile) {
		this.imgfile = imgfile;
	}

	public String getKeywords() {
		return keywords;
	}

	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}

	public String[] getKind1() {
		return kind1;
	}

	public void setKind1(String[] kind1) {
		this.kind1 = kind1;
	}

	public String[] getKind2() {
		return kind2;
	}

	public void setKind2(String[] kind2) {
		this.kind2 = kind2;
	}

	public String getPeriod() {
		return period;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public String getReleasedate() {
		return releasedate;
	}

	public void setReleasedate(String releasedate) {
		this.releasedate = releasedate;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCreatedate() {
		return createdate;
	}

	public void setCreatedate(String createdate) {
		this.createdate = createdate;
	}
}
