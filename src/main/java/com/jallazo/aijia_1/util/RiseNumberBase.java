/*
 * Interface whose number and duration setters return a RiseNumberTextView for chaining, alongside
 * an end-callback setter and start.
 */
package com.jallazo.aijia_1.util;

public interface RiseNumberBase {
	
	RiseNumberTextView withNumber(float number);

	RiseNumberTextView withNumber(int number);

	RiseNumberTextView setDuration(long duration);

	void setOnEnd(RiseNumberTextView.EndListener callback);

	void start();
}
