/*
 * Holds int codes that distinguish list item types: four comment variants numbered 100 to 103, and
 * a comment header code of 5.
 */
package com.jallazo.aijia_1.Socail.sociallist;

/**
 * item类型
 */
public class ItemType {

	/** 有图 */
	public static final int COMMENT_WITH_IMG = 100;
	/** 无图 */
	public static final int COMMENT_NONE_IMG = 101;
	public static final int COMMENT_WITH_TWOIMG = 102;
	public static final int COMMENT_WITH_ONEIMG = 103;

	/** 评论头 */
	public static final int COMMENT = 5;
}
