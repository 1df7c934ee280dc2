/*
 * Application subclass whose onCreate only runs the platform default.
 */
package com.jallazo.aijia_1.util.pictureview.view;

import android.app.Application;

public class MyApp extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
	}
}
