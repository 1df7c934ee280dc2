/*
 * Callback that receives an ObservableScrollView along with its new and previous x and y values.
 */
package com.jallazo.aijia_1.util;

/**
 * 滑动监听接口
 */
public interface ScrollViewListener {
    void onScrollChanged(ObservableScrollView scrollView,
                         int x, int y, int oldx, int oldy);
}
