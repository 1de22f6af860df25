/*
 * Lists the widgets of one live card that LiveCardBinder fills. cardView and coverImageView must
 * be present, while any nullable view left null is skipped by the binder.
 */
package com.lorlanex.android.examchannel.live

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/**
 * 直播卡片视图引用，由 [LiveCardBinder] 统一绑定展示逻辑。
 */
interface LiveCardViews {
    val cardView: View
    val coverImageView: ImageView
    val titleView: TextView?
    val teacherView: TextView?
    val subscribeView: TextView?
    val statusView: TextView?
    val statusIcon: ImageView?
    val audienceView: TextView?
    val startTimeView: TextView?
}
