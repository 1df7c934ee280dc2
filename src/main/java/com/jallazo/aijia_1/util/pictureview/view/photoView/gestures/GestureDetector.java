/*
 * Touch detector contract: takes MotionEvents, reports gestures to one set listener, and exposes
 * scaling state.
 */
package com.jallazo.aijia_1.util.pictureview.view.photoView.gestures;

import android.view.MotionEvent;

public interface GestureDetector {
	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);

	boolean onTouchEvent(MotionEvent ev);
}
