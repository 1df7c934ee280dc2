package com.jallazo.aijia_1.util.pictureview.bean;

/**
 * One picture to show: its address (URL or local path) and the thumbnail size in pixels to
 * decode it at in grids; 0 leaves the size to the view.
 */
public class ImageInfo {

	private final String url;
	private final int width;
	private final int height;

	public ImageInfo(String url, int width, int height) {
		this.url = url;
		this.width = width;
		this.height = height;
	}

	public String getUrl() {
		return url;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}
}
