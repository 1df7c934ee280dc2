/*
 * A single callback, fired when an image is touched.
 */
package com.jallazo.aijia_1.listener;

/**
 * @Description: 图片触摸事件的回调接口
 */

public interface OnImageTouchedListener {
	void onImageTouched();
}
