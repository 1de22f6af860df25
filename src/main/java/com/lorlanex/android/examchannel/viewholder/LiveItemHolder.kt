/*
 * Binds one live course bean onto a card whose views a subclass supplies. bind works out once
 * whether the course is inside its live window and hands that flag to the cover, subscribe, time
 * and teacher steps, each of which a subclass may override. The subscribe button's click listener
 * is attached during construction and reads the bean back from the button's tag, which
 * bindSubscribeButton refreshes on every bind. Counts of 10000 or more are shown in 万 units, and
 * start times as today, tomorrow or month and day.
 */
package com.lorlanex.android.examchannel.viewholder

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean
import com.lorlanex.android.examchannel.R
import com.lorlanex.android.examchannel.live.LiveCardListener
import com.lorlanex.android.livechannel.player.VideoViewHolder
import com.lorlanex.android.liveplatform.LiveTimeUtils
import com.lorlanex.android.platform.utils.DateUtils2
import com.lorlanex.android.platform.utils.DensityUtils
import com.lorlanex.android.platform.widgets.RoundedCornerTransform
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

abstract class LiveItemHolder(view: View, listener: LiveCardListener?) : VideoViewHolder(view) {
    /**
     * coverView is the only view that cannot be null; every other view is optional, and each bind
     * step skips the ones a subclass leaves null.
     */
    abstract val coverView: ImageView

    abstract val countView: TextView?

    open val badgeView: TextView?
        get() = null

    abstract val subscribeButton: TextView?

    abstract val teacherView: TextView?

    abstract val timeView: TextView?

    abstract val titleView: TextView?

    abstract val liveIcon: ImageView?

    init {
        val subscribeView = subscribeButton
        if (subscribeView != null) {
            // One listener per holder, attached at construction; it does nothing when no
            // LiveCardListener was given and otherwise passes on the clicked view and its bean.
            subscribeView.setOnClickListener(LiveItemClickListener(listener))
        }
    }

    open fun bind(entity: GoodsLiveDetailBean) {
        // Computed once so that the cover, subscribe button, time and teacher steps all agree on
        // the same state within a single bind.
        val isLive = LiveTimeUtils.isWithinLiveWindow(entity.startTime, entity.endTime)
        // Stored under R.id.tag_live on the root view, apart from the plain tag that
        // bindSubscribeButton puts on the button.
        itemView.setTag(R.id.tag_live, entity)
        bindBadge(entity)
        bindCover(entity, isLive)
        // This draws into coverView. With an empty picture URL the cover is reset to the
        // placeholder.
        loadTeacherPic(entity)
        bindSubscribeButton(entity, isLive)
        bindTime(entity, isLive)
        bindTeacher(entity, isLive)
        bindTitle(entity)
    }

    open fun bindTitle(entity: GoodsLiveDetailBean) {
        val titleView = this.titleView
        if (titleView != null) {
            titleView.text = "[" + entity.categoryAliasName + "]" + entity.title
        }
    }

    open fun bindBadge(entity: GoodsLiveDetailBean) {
        val badgeView = this.badgeView
        // Summit is checked before price, so a paid summit course shows the summit icon; only a
        // free non-summit course hides the badge.
        if (badgeView != null) {
            badgeView.visibility = View.VISIBLE
            if (entity.isSummit) {
                applySummitBackground(badgeView)
            } else if (!entity.isFree()) {
                applyExcellentBackground(badgeView)
            } else {
                badgeView.visibility = View.GONE
            }
        }
    }

    /**
     * Subclasses can change just the icon through getExcellentIcon or the whole step here;
     * applySummitBackground and getSummitIcon split the same way.
     */
    open fun applyExcellentBackground(badgeView: TextView) {
        badgeView.setBackgroundResource(getExcellentIcon())
    }

    open fun getExcellentIcon(): Int {
        return R.mipmap.home_mall_ic_live_excellent
    }

    open fun applySummitBackground(badgeView: TextView) {
        badgeView.setBackgroundResource(getSummitIcon())
    }

    open fun getSummitIcon(): Int {
        return R.mipmap.home_mall_ic_live_summit
    }

    open fun bindCover(entity: GoodsLiveDetailBean, isLive: Boolean) {
        // Three states: live shows the living icon and online count, subscribed shows the
        // subscribe icon and total reservations, and any other course hides the icon and shows the
        // total centered.
        if (isLive) {
            val liveIcon = this.liveIcon
            if (liveIcon != null) {
                liveIcon.visibility = View.VISIBLE
                liveIcon.setBackgroundResource(R.drawable.home_mall_shape_bg_living)
                Glide.with(itemView.context)
                    .load(R.mipmap.home_mall_ic_living)
                    .into(liveIcon)
            }

            val countView = this.countView
            if (countView != null) {
                // Live and subscribed use an 18dp start padding with the icon visible; the third
                // state hides the icon and uses 5dp on both sides.
                countView.gravity = Gravity.START or Gravity.CENTER_VERTICAL // 设置左对齐布局
                countView.setPadding(
                    DensityUtils.dp2px(
                        itemView.context,
                        18f
                    ), 0, DensityUtils.dp2px(itemView.context, 5f), 0
                )
                // Example: 25300 online gives 2.53万观看; the other two states format entity.total
                // the same way.
                countView.text = formatCount(entity.liveOnlineNum) + "观看"
            }
        } else if (entity.isSubscribe()) {
            val liveIcon = this.liveIcon
            if (liveIcon != null) {
                liveIcon.visibility = View.VISIBLE
                liveIcon.setBackgroundResource(R.mipmap.home_mall_ic_live_subscribe)
                // Clears any image a live bind loaded into this recycled icon, leaving only the
                // subscribe background.
                liveIcon.setImageDrawable(null)
            }

            val countView = this.countView
            if (countView != null) {
                countView.gravity = Gravity.START or Gravity.CENTER_VERTICAL // 设置左对齐布局
                countView.setPadding(
                    DensityUtils.dp2px(
                        itemView.context,
                        18f
                    ), 0, DensityUtils.dp2px(itemView.context, 5f), 0
                )
                countView.text = formatCount(entity.total) + "预约"
            }
        } else {
            val countView = this.countView
            if (countView != null) {
                countView.gravity = Gravity.CENTER // 设置居中布局
                countView.setPadding(
                    DensityUtils.dp2px(
                        itemView.context,
                        5f
                    ), 0, DensityUtils.dp2px(itemView.context, 5f), 0
                )
                countView.text = formatCount(entity.total) + "人"
            }
            val liveIcon = this.liveIcon
            if (liveIcon != null) {
                liveIcon.visibility = View.GONE
            }
        }
    }

    open fun bindTeacher(entity: GoodsLiveDetailBean, isLive: Boolean) {
        if (isLive) {
            // 直播中老师信息不显示
            val teacherView = this.teacherView
            if (teacherView != null) {
                teacherView.visibility = View.GONE
            }
        } else {
            val teacherView = this.teacherView
            if (teacherView != null) {
                teacherView.visibility = View.VISIBLE
            }

            if (teacherView != null) {
                teacherView.text = entity.teacherName
            }
        }
    }

    open fun bindTime(entity: GoodsLiveDetailBean, isLive: Boolean) {
        // The live branch sets only the text, so the view keeps whatever visibility it had before;
        // only the other branch forces it visible.
        if (isLive) {
            val timeView = this.timeView
            if (timeView != null) {
                timeView.text = "直播中..."
            }
        } else {
            val timeView = this.timeView
            if (timeView != null) {
                timeView.visibility = View.VISIBLE
            }

            if (timeView != null) {
                timeView.text = formatTime(entity.startTime)
            }
        }
    }

    open fun bindSubscribeButton(entity: GoodsLiveDetailBean, isLive: Boolean) {
        if (isLive) {
            subscribeButton?.visibility = View.GONE
        } else {
            val subscribeButton = this.subscribeButton
            if (subscribeButton != null) {
                subscribeButton.visibility = View.VISIBLE
                // A subscribed course disables the button, so it no longer delivers taps to the
                // click listener.
                if (entity.isSubscribe()) {
                    subscribeButton.isEnabled = false
                    subscribeButton.text = "已预约"
                } else {
                    subscribeButton.isEnabled = true
                    subscribeButton.text = "点击预约"
                }
            }
        }
        // Set after both branches, including while the button is hidden, so the click listener
        // reads the bean of the latest bind.
        subscribeButton?.tag = entity
    }

    open fun loadTeacherPic(entity: GoodsLiveDetailBean) {
        if (!TextUtils.isEmpty(entity.teacherLivePic)) {
            // The 4dp radius is applied to the top corners only.
            val roundPx = DensityUtils.dp2px(itemView.context, 4f)
            Glide.with(itemView.context)
                .load(entity.teacherLivePic)
                .transform(
                    RoundedCornerTransform(
                        itemView.context,
                        roundPx,
                        0,
                        RoundedCornerTransform.CornerType.TOP
                    )
                )
                .dontAnimate()
                .placeholder(R.drawable.ec_default_hqwx)
                .into(coverView)
        } else {
            // Clearing first cancels a load still pending from an earlier bind of this recycled
            // view, so that load cannot replace the placeholder later.
            Glide.with(itemView.context).clear(coverView)
            coverView.setImageResource(R.drawable.ec_default_hqwx)
        }
    }

    private class LiveItemClickListener(private val listener: LiveCardListener?) :
        View.OnClickListener {
        override fun onClick(v: View) {
            if (listener != null) {
                // The subscribe button carries its bean as its plain tag
                val entity = v.tag as GoodsLiveDetailBean
                listener.onLiveItemClick(v, entity)
            }
        }
    }

    private fun formatTime(time: Long): String {
        val dataCalendar = Calendar.getInstance()
        val date = Date(time)
        dataCalendar.setTime(date)

        val dataFormat: SimpleDateFormat

        // Checked in the order today, tomorrow, anything else, so a start at 19:30 today gives 今天
        // 19:30; the third pattern has no year, so a start in another year shows only month and
        // day.
        if (DateUtils2.isToday(time)) {
            dataFormat = SimpleDateFormat("今天 HH:mm", Locale.getDefault())
        } else if (DateUtils2.isTomorrow(dataCalendar)) {
            dataFormat = SimpleDateFormat("明天 HH:mm", Locale.getDefault())
        } else {
            dataFormat = SimpleDateFormat("MM/dd HH:mm", Locale.getDefault())
        }

        return dataFormat.format(date)
    }

    private fun formatCount(onlineNum: Int): String {
        val num: String
        // Below 10000 the raw number is shown; otherwise it is divided by 10000 and printed with
        // two decimals, so 10000 gives 1.00万 and 123456 gives 12.35万.
        if (onlineNum < 10000) {
            num = onlineNum.toString()
        } else {
            val df = DecimalFormat("##.00")
            num = df.format(onlineNum / 10000.0) + "万"
        }
        return num
    }
}
