package com.jallazo.aijia_1.util.imageselector;

import android.content.Context;
import android.widget.ImageView;

import java.io.Serializable;

/**
 * 图片加载器接口
 *
 */
public interface ImageLoader extends Serializable {

    /**
     * 显示图片
     * @param context
     * @param path 图片路径
     * @param imageView 需要加载图片的imageView
     */
    public void displayImage(Context context, String path, ImageView imageView);

}
