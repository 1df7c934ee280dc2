/*
 * Carries one article's listing data as plain fields with getters and setters: identity and type,
 * two cover values, title, counters, links, paging and two flags. Every counter and the creation
 * time are Strings, so callers must parse them before doing arithmetic or sorting. Nothing is
 * validated, and each field keeps its default (null, false or 0) until its setter runs.
 */
package com.jallazo.aijia_1.bean;

public class ArticleInfo {
	private String id;// 文章id
	private String typeId;// 文章类型ID
	private String typeName;// 文章类型名字
	private String cover;// 封面
	/**
	 * A second cover value kept apart from cover; the two are independent, and either may be null
	 * while the other is set.
	 */
	private String cover_home;// 封面
	private String title;// 标题
	private String numRead;// 阅读数
	private String numShare;// 分享数
	private String numStore;// 收藏数
	private String numComment;// 评价数
	private String numSupport;// 支持数
	private String numUnSupport;// 回避数
	private String createTime;// 创建时间
	private String url;// 文章已关联的链接地址
	private String urlShare;// 文章分享地址
	/**
	 * Unlike the counters this is an int, so it reads 0 when never set, which looks the same as a
	 * real zero.
	 */
	private int totalPage;// 总页数
	/**
	 * Primitive boolean, so an unset value reads as false; its accessors are isStore() and
	 * setStore, not getIsStore.
	 */
	private boolean isStore;// 是否收藏
	/**
	 * Kept as a String while isStore is a boolean, so it must be compared as text, not tested as
	 * true or false.
	 */
	private String isTop;// 是否置顶

	/**
	 * Fields print in a different order from their declaration: isStore and isTop come after
	 * urlShare, and totalPage comes last.
	 */
	@Override
	public String toString() {
		return "ArticleInfo [id=" + id + ", typeId=" + typeId + ", typeName="
				+ typeName + ", cover=" + cover + ", cover_home=" + cover_home
				+ ", title=" + title + ", numRead=" + numRead + ", numShare="
				+ numShare + ", numStore=" + numStore + ", numComment="
				+ numComment + ", numSupport=" + numSupport + ", numUnSupport="
				+ numUnSupport + ", createTime=" + createTime + ", url=" + url
				+ ", urlShare=" + urlShare + ", isStore=" + isStore
				+ ", isTop=" + isTop + ", totalPage=" + totalPage + "]";
	}

	public String getIsTop() {
		return isTop;
	}

	public void setIsTop(String isTop) {
		this.isTop = isTop;
	}

	public boolean isStore() {
		return isStore;
	}

	public void setStore(boolean isStore) {
		this.isStore = isStore;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTypeName() {
		return typeName;
	}

	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getCover_home() {
		return cover_home;
	}

	public void setCover_home(String cover_home) {
		this.cover_home = cover_home;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getNumRead() {
		return numRead;
	}

	public void setNumRead(String numRead) {
		this.numRead = numRead;
	}

	public String getNumShare() {
		return numShare;
	}

	public void setNumShare(String numShare) {
		this.numShare = numShare;
	}

	public String getNumStore() {
		return numStore;
	}

	public void setNumStore(String numStore) {
		this.numStore = numStore;
	}

	public String getNumComment() {
		return numComment;
	}

	public void setNumComment(String numComment) {
		this.numComment = numComment;
	}

	public String getNumSupport() {
		return numSupport;
	}

	public void setNumSupport(String numSupport) {
		this.numSupport = numSupport;
	}

	public String getNumUnSupport() {
		return numUnSupport;
	}

	public void setNumUnSupport(String numUnSupport) {
		this.numUnSupport = numUnSupport;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrlShare() {
		return urlShare;
	}

	public void setUrlShare(String urlShare) {
		this.urlShare = urlShare;
	}

	public int getTotalPage() {
		return totalPage;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

}
