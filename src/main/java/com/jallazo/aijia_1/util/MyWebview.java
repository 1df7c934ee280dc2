package com.jallazo.aijia_1.util;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The system WebView as the article screens inflate it; callers set its settings and clients.
 */
public class MyWebview extends WebView {

    public MyWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
