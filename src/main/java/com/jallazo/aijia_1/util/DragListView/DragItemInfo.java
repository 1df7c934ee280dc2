/*
 * Plain holder pairing an arbitrary object with an ImageView through two public fields.
 */
package com.jallazo.aijia_1.util.DragListView;

import android.widget.ImageView;

public class DragItemInfo {

	public Object obj;
	public ImageView dragImgView;

}
