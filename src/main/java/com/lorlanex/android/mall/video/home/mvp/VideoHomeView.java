/*
 * Marker view type for the video home presenter; it adds nothing to BaseView.
 */
package com.lorlanex.android.mall.video.home.mvp;

import com.lorlanex.android.platform.mvp.BaseView;

public interface VideoHomeView extends BaseView {

}
