package com.lorlanex.android.service.api;

import android.content.Context;
import android.widget.ImageView;

/**
 * 图片加载接口
 *
 */
public interface ImageLoader {

    /**
     * 加载图片到指定的 ImageView
     *
     * @param context 上下文
     * @param url 图片 URL
     * @param imageView 目标 ImageView
     */
    void loadImage(Context context, String url, ImageView imageView);

}
