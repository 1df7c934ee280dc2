/*
 * Process-wide mutable save path held in one static field, "/temp" until setSavePath replaces it.
 */
package com.jallazo.aijia_1.util.pictureview.view.photoView.tools;

public class Config {
	static String savePathString = "/temp";

	public static void setSavePath(String savePathString) {
		Config.savePathString = savePathString;
	}

	public static String getSavePath() {
		return savePathString;
	}

}
