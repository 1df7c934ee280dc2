package com.jallazo.aijia_1.util.pulltozoomview;

import android.content.res.TypedArray;
import android.view.View;

/**
 * 下拉放大接口
 */
public interface IPullToZoom<T extends View> {

    /**
     * 获取头部View
     *
     * @return 头部View
     */
    View getHeaderView();

    /**
     * 获取下拉放大根View
     *
     * @return 下拉放大根View
     */
    T getPullRootView();

    /**
     * 获取放大的View
     *
     * @return 放大的View
     */
    View getZoomView();

    /**
     * 是否支持下拉放大
     *
     * @return true, 支持; false, 不支持.
     */
    boolean isPullToZoomEnabled();

    /**
     * 是否头部隐藏
     *
     * @return true, 隐藏; false, 显示
     */
    boolean isHideHeader();

    /**
     * 是否正在放大
     *
     * @return true, 正在放大; false, 没有放大
     */
    boolean isZooming();

    /**
     * 是否视差效果
     *
     * @return true, 开启; false, 关闭.
     */
    boolean isParallax();

    /**
     * 处理自定义属性
     *
     * @param handle 自定义属性Array
     */
    void handleStyledAttributes(TypedArray handle);
}
