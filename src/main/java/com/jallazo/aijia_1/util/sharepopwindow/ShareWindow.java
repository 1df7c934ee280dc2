package com.jallazo.aijia_1.util.sharepopwindow;

import android.widget.PopupWindow;

/**
 * Popup window for the share panel. Its callers only hold one and dismiss it, so it adds nothing
 * to PopupWindow.
 */
public class ShareWindow extends PopupWindow {
}
