/*
 * Callbacks a GestureDetector fires for drag deltas, fling start and velocity, and scale factor
 * with focus point.
 */
package com.jallazo.aijia_1.util.pictureview.view.photoView.gestures;

public interface OnGestureListener {
	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
