/*
 * Shows one live lesson as a list row. bind fills the badge, title, live or booking state, viewer
 * or booking count, start time and cover from a GoodsLiveDetailBean, then stores that bean as the
 * tag of the row and of its action button. The two click listeners set up in the constructor read
 * the bean back from those tags, so bind must run before a click can be handled. Tapping the row
 * enters the live room, asks for one-key login, or opens the lesson detail page, depending on the
 * current time, the price and the booking. Tapping the action button is handed to the
 * LiveCardListener.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.velrono.data.server.mall.bean.StrategyBean;
import com.lorlanex.android.account.auth.CallAuthStore;
import com.lorlanex.android.account.ui.activity.OneKeyLoginActivity;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.homemall.GoodsLiveItemBinding;
import com.lorlanex.android.examchannel.live.LiveCardListener;
import com.lorlanex.android.examchannel.mall.StrategyManager;
import com.lorlanex.android.liveplatform.LiveActivityProxy;
import com.lorlanex.android.liveplatform.LiveParams;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class LiveCourseViewHolder extends RecyclerView.ViewHolder {
    private final GoodsLiveItemBinding binding;
    private final SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd HH:mm", Locale.getDefault());
    /**
     * Fixed at construction and passed with slot 2 to StrategyManager on every row click; it is
     * not the adapter position that bind receives.
     */
    private final int position;
    /**
     * Cover size requested from Glide: 102 by 109 dp, converted once through DensityUtils.dip2px
     * so that bind does not recompute it.
     */
    private final int coverWidth;
    private final int coverHeight;

    public LiveCourseViewHolder(@NonNull GoodsLiveItemBinding binding, LiveCardListener listener, int position) {
        super(binding.getRoot());
        this.binding = binding;
        this.position = position;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs on every row tap, before and regardless of which page the tap then opens.
                StrategyManager.getInstance().jumpToStrategy(itemView.getContext(), position, 2);
                Context context = view.getContext();
                // This is the bean stored by bind, so the row must be bound before it can be
                // clicked.
                GoodsLiveDetailBean bean = (GoodsLiveDetailBean) view.getTag();
                long nowTime = System.currentTimeMillis();
                // The live window is open when the adjusted start time is at or before now and now
                // is at or before the adjusted end time. Outside it, the tap falls through to the
                // detail page.
                if (LiveTimeUtils.getLiveStartTime(bean.startTime) <= nowTime &&
                        nowTime <= LiveTimeUtils.getLiveEndTime(bean.endTime)) {
                    // Only free or already-booked lessons go on toward the room; a paid, unbooked
                    // lesson opens the detail page instead.
                    if (bean.isFree() || bean.isSubscribe()) {
                        //跳转到直播间
                        if (!ServiceLocator.getAccountService().isLogin() && !CallAuthStore.isOneKeyLoginDisabled(view.getContext())
                                && context instanceof OneKeyLoginActivity) {
                            ((OneKeyLoginActivity) context).startOneKeyLogin();
                        } else {
                            // Reached when the user is logged in, when one-key login is disabled,
                            // or when the host is not a OneKeyLoginActivity. A logged-out user in
                            // another activity therefore still enters the room.
                            StrategyBean strategyBean = StrategyManager.getInstance().getStrategyBean(position, 2);
                            // With a strategy for this position, the click is recorded with the
                            // strategy's id, name, exam and sort number. Otherwise the plain
                            // live-click event is sent with the same lesson fields.
                            if (strategyBean != null) {
                                //统计
                                StatAgent2.onLiveClickWithStrategy(view.getContext(), "考试频道页",
                                        bean.getBelongSeatNum(), bean.liveLessonId, bean.liveLessonName,
                                        bean.secondCategoryId, bean.secondCategoryName, bean.categoryId, bean.categoryName,
                                        bean.teacherId, bean.teacherName, bean.isSubscribe(), null,
                                        bean.isSummit(), bean.isFree(), String.valueOf(bean.classId), bean.cname,
                                        strategyBean.getId(), strategyBean.getName(), strategyBean.getStrategyBelongExam(), strategyBean.getStrategySortNum());
                            } else {
                                StatAgent2.onLiveClick(view.getContext(), "考试频道页",
                                        bean.getBelongSeatNum(), bean.liveLessonId, bean.liveLessonName,
                                        bean.secondCategoryId, bean.secondCategoryName, bean.categoryId, bean.categoryName,
                                        bean.teacherId, bean.teacherName, bean.isSubscribe(), null,
                                        bean.isSummit(), bean.isFree(), String.valueOf(bean.classId), bean.cname);
                            }
                            //进入课堂
                            final LiveParams params = new LiveParams(bean.topId, parseSid(bean.sid), bean.lessonId,
                                    bean.cname, bean.classId,
                                    bean.liveLessonId, bean.liveProductId, bean.goodsId);
                            // The room opens with the lesson, class and goods ids from the bean; a
                            // missing or non-numeric sid reaches LiveParams as 0.
                            LiveActivityProxy.startFromParams(view.getContext(), params);
                        }
                    } else {
                        RouterNavigator.openGoodsLiveDetail(view.getContext(), bean.id);
                    }
                } else {
                    RouterNavigator.openGoodsLiveDetail(view.getContext(), bean.id);
                }
            }
        });
        // Only this button is forwarded to the listener, along with the bean that bind put in its
        // tag. When no listener was given, tapping the button does nothing.
        binding.actionButton.setOnClickListener(view -> {
            if (listener != null) {
                GoodsLiveDetailBean bean = (GoodsLiveDetailBean) view.getTag();
                listener.onLiveItemClick(view, bean);
            }
        });

        coverWidth = DensityUtils.dip2px(itemView.getContext(), 102);
        coverHeight = DensityUtils.dip2px(itemView.getContext(), 109);
    }

    /** The live's sub-channel id, sent as text; 0 when it is missing or not a number. */
    private static long parseSid(String sid) {
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42.
            return sid == null ? 0 : Long.parseLong(sid.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Counts below 10000 are shown as they are. Larger ones are divided by 10000, shown with two
     * decimals and the 万 suffix: 15000 becomes "1.50万" and 123456 becomes "12.35万".
     */
    private String formatViewCount(int count) {
        if (count < 10000) {
            return String.valueOf(count);
        }
        DecimalFormat format = new DecimalFormat("##.00");
        return format.format(count/10000.0) + "万";
    }

    /**
     * The position here is the adapter's and is recorded on the bean; it may differ from the one
     * given to the constructor.
     */
    public void bind(GoodsLiveDetailBean bean, int position) {
        bean.positionOfAdapter = position;
        // Made visible first because a free lesson bound earlier to this recycled row may have
        // left the badge gone.
        binding.tagImage.setVisibility(View.VISIBLE);
        // A summit lesson gets its badge even when it is free, a free non-summit lesson shows
        // none, and every other lesson gets the excellent badge.
        if (bean.isSummit()) {
            binding.tagImage.setImageResource(R.mipmap.home_mall_ic_live_summit);
        } else if (bean.isFree()) {
            binding.tagImage.setVisibility(View.GONE);
        } else {
            binding.tagImage.setImageResource(R.mipmap.home_mall_ic_live_excellent);
        }

        binding.titleText.setText("[" + bean.getCategoryAliasName() + "]" + bean.getTitle());

        // During the live window the button is hidden and the count shows online viewers.
        // Otherwise the count shows bookings and the status line shows the start time.
        if(LiveTimeUtils.isWithinLiveWindow(bean.startTime, bean.endTime)) {
            binding.actionButton.setVisibility(View.GONE);
            binding.statusText.setText("直播中...");
            binding.liveIcon.setVisibility(View.VISIBLE);
            binding.liveIcon.setBackgroundResource(R.drawable.home_mall_shape_bg_living);
            Glide.with(itemView.getContext())
                    .load(R.mipmap.home_mall_ic_living)
                    .into(binding.liveIcon);
            // While the icon is shown, the count is start-aligned with 18 dp of start padding.
            // With the icon gone it is centred with 5 dp on each side.
            binding.countText.setGravity(Gravity.START | Gravity.CENTER);
            binding.countText.setPadding(DensityUtils.dip2px(itemView.getContext(), 18), 0, DensityUtils.dip2px(itemView.getContext(), 5), 0);
            binding.countText.setText(formatViewCount(bean.liveOnlineNum) + "观看");
        } else {
            if (bean.isSubscribe()) {
                binding.liveIcon.setVisibility(View.VISIBLE);
                binding.liveIcon.setBackgroundResource(R.mipmap.home_mall_ic_live_subscribe);
                // The image is cleared so that a living icon set for an earlier live row does not
                // stay over the booked background.
                binding.liveIcon.setImageDrawable(null);
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.actionButton.setEnabled(false);
                binding.actionButton.setText("已预约");
                binding.countText.setGravity(Gravity.START | Gravity.CENTER);
                binding.countText.setPadding(DensityUtils.dip2px(itemView.getContext(), 18), 0, DensityUtils.dip2px(itemView.getContext(), 5), 0);
                binding.countText.setText(formatViewCount(bean.total) + "预约");
            } else {
                // Re-enabled here because the booked branch disables the button and the holder is
                // recycled.
                binding.actionButton.setEnabled(true);
                binding.actionButton.setText("预约");
                binding.actionButton.setVisibility(View.VISIBLE);
                binding.countText.setGravity(Gravity.CENTER);
                binding.countText.setPadding(DensityUtils.dip2px(itemView.getContext(), 5), 0, DensityUtils.dip2px(itemView.getContext(), 5), 0);
                binding.countText.setText(formatViewCount(bean.total) + "人");
                binding.liveIcon.setVisibility(View.GONE);
            }

            binding.statusText.setVisibility(View.VISIBLE);
            binding.statusText.setText(formatTime(bean.startTime));
        }

        // With a null or empty picture URL the default cover is shown instead.
        if (!TextUtils.isEmpty(bean.getTeacherLivePic())) {
            // The loaded cover and its default-cover thumbnail both get center-crop and 4 dp
            // rounded corners, so the thumbnail matches the final picture's shape.
            int radius = DensityUtils.dip2px(itemView.getContext(), 4);
            RequestOptions options = new RequestOptions()
                    .transform(new CenterCrop(), new RoundedCorners(radius));
            Glide.with(itemView.getContext())
                    .load(bean.getTeacherLivePic())
                    .override(coverWidth, coverHeight)
                    .apply(options)
                    .thumbnail(Glide.with(itemView.getContext())
                            .load(R.mipmap.home_mall_default_cover)
                    .apply(options))
                    .into(binding.coverImage);
        } else {
            // Any pending cover request for an earlier bean is cancelled before the default is
            // set, so that request cannot overwrite this row later.
            Glide.with(itemView.getContext()).clear(binding.coverImage);
            binding.coverImage.setImageResource(R.mipmap.home_mall_default_cover);
        }

        // Both click listeners read the bean back from these tags.
        binding.actionButton.setTag(bean);
        itemView.setTag(bean);
    }

    /**
     * Today's start times read "今天 HH:mm", tomorrow's read "明天 HH:mm", and all others read "MM.dd
     * HH:mm". For example, a start tomorrow at 09:05 gives "明天 09:05". A new formatter is built on
     * each call.
     */
    private String formatTime(long startKTime) {
        // The Calendar is needed only for the tomorrow check, which takes a Calendar rather than
        // the raw millis.
        Calendar calendar = Calendar.getInstance();
        Date date = new Date(startKTime);
        calendar.setTime(date);
        SimpleDateFormat dateFormat;
        if (DateUtils2.isToday(startKTime)) {
            dateFormat = new SimpleDateFormat("今天 HH:mm", Locale.getDefault());
        } else if (DateUtils2.isTomorrow(calendar)) {
            dateFormat = new SimpleDateFormat("明天 HH:mm", Locale.getDefault());
        } else {
            dateFormat = new SimpleDateFormat("MM.dd HH:mm", Locale.getDefault());
        }
        return dateFormat.format(date);
    }

}
