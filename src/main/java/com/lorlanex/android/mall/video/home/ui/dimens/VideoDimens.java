/*
 * A constant key; interface fields are implicitly public static final.
 */
package com.lorlanex.android.mall.video.home.ui.dimens;

public interface VideoDimens {

    /**
     * 视频原始高度
     */
    String HEIGHT_ORIGINAL = "mall_video_height_original";
}
