/*
 * Binds one recent-live row from a RecentLiveItem: a title with an optional category label, a
 * source line, and a left side that switches between a live state and a date-and-time state.
 * Clicks are forwarded to the item's live-status listener, with the RecentLive read back from the
 * row's tag. Selection changes only the content's bottom margin.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.bumptech.glide.Glide;
import com.velrono.data.server.entity.RecentLive;
import com.zaltenex.newclass.studycenter.home.errorholder.RecentLiveItem;
import com.lorlanex.android.liveplatform.LiveTimeUtils;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.StatusBarUtils;
import com.lorlanex.android.platform.widgets.text.LabelSpan;
import com.lorlanex.android.studycenter.R;

import java.text.SimpleDateFormat;

/**
 * 最近直播项 item
 */
public class RecentLiveHolder extends BaseRecycleViewHolder<RecentLiveItem> {

    View content;
    TextView courseNameView, timeView, sourceView, dayView;
    ImageView liveStatusIcon;
    Group livingLeftGroup, normalLeftGroup;

    ImageView roundPointView;

    /**
     * Scratch rectangle reused by every label measurement in bindTitle.
     */
    private Rect rect = new Rect();

    /**
     * Both formats use the default time zone and locale; dateFormat prints the month and day, and
     * timeFormat prints hours and minutes.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日");
    private SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");

    public RecentLiveHolder(View itemView) {
        super(itemView);
        content = itemView.findViewById(R.id.content);
        courseNameView = itemView.findViewById(R.id.course_name);
        timeView = itemView.findViewById(R.id.tv_time);
        sourceView = itemView.findViewById(R.id.text_source);
        dayView = itemView.findViewById(R.id.tv_day);
        liveStatusIcon = itemView.findViewById(R.id.iv_live_status);
        livingLeftGroup = itemView.findViewById(R.id.living_left_view);
        normalLeftGroup = itemView.findViewById(R.id.normal_left_view);
        roundPointView = itemView.findViewById(R.id.image_round_point);
    }

    @Override
    public void bind(Context context, final RecentLiveItem item, int position) {
        final RecentLive recentLive = item.getRecentLive();
        // The stored position is the adapter position minus one; for example, adapter position 1
        // records 0.
        recentLive.positionOfAdapter = position - 1;
        bindLive(context, recentLive, item);
    }

    public void bindLive(Context context, final RecentLive recentLive, final RecentLiveItem item) {
        bindTitle(context, recentLive);
        // The handler reads the RecentLive from the view's tag at click time, and every bind
        // replaces that tag, so a recycled row reports its current live. Nothing happens when the
        // item has no live-status listener.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.getLiveStatus() != null) {
                    item.getLiveStatus().onLiveSelected((RecentLive) v.getTag());
                }
            }
        });
        itemView.setTag(recentLive);
        // The margin is changed on the existing params object: selected rows get 0 and other rows
        // get 10dp.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) content.getLayoutParams();
        if (item.isSelected()) {
            layoutParams.bottomMargin = 0;
        } else {
            layoutParams.bottomMargin = DensityUtils.dp2px(10f);
        }
        // During the live window, the live group and a Glide-loaded status image are shown.
        // Otherwise the normal group shows the time range, such as 09:00-10:30, and the start date
        // in the month-day pattern.
        if (LiveTimeUtils.isWithinLiveWindow(recentLive.start_time,recentLive.end_time)) {
            livingLeftGroup.setVisibility(View.VISIBLE);
            normalLeftGroup.setVisibility(View.GONE);
            Glide.with(itemView.getContext()).load(R.mipmap.ic_home_living).into(liveStatusIcon);
            roundPointView.setImageResource(R.drawable.exam_channel_indicator_circle_bg);
        } else {
            livingLeftGroup.setVisibility(View.GONE);
            normalLeftGroup.setVisibility(View.VISIBLE);
            timeView.setText(timeFormat.format(recentLive.start_time) + "-" + timeFormat.format(recentLive.end_time));

            dayView.setText(dateFormat.format(recentLive.start_time));
            roundPointView.setImageResource(R.drawable.exam_channel_indicator_circle_bg1);
        }
        sourceView.setText("来自：" + recentLive.goodsName);
    }

    /**
     * Without a category alias, the plain lesson name is shown. With one, the alias is put before
     * the name and covered by a LabelSpan over its first tag.length() characters; for example, a
     * 2-character alias spans 0 to 2.
     */
    protected void bindTitle(Context context, RecentLive recentLive) {
        String tag = recentLive.getCategoryAliasName(4);
        if (TextUtils.isEmpty(tag)) {
            courseNameView.setText(recentLive.getLiveLessonName());
        } else {
            String liveLessonName = tag + recentLive.getLiveLessonName();
            SpannableString spannableString = new SpannableString(liveLessonName);
            // The label is measured at 10sp by changing the view's own paint for a moment. The old
            // size is restored right after, so the visible text size stays unchanged.
            Paint paint = courseNameView.getPaint();
            float old = paint.getTextSize();
            int textSize = DensityUtils.sp2px(context, 10f);
            paint.setTextSize(textSize);
            int tagWidth = StatusBarUtils.getTextWidth(tag, paint, rect);
            paint.setTextSize(old);

            // The width passed is the measured tag width plus two times 4dp.
            LabelSpan labelSpan = new LabelSpan(0.0f, DensityUtils.dp2px(context, 7f),
                    tagWidth + DensityUtils.dp2px(context, 4f) * 2, DensityUtils.dp2px(context, 15f),
                    DensityUtils.dp2px(context, 1f), 0, Color.parseColor("#FF5E6374"), textSize,
                    Paint.Style.STROKE, DensityUtils.dp2px(context, 0.5f), -5855055);
            spannableString.setSpan(labelSpan, 0, tag.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            courseNameView.setText(spannableString);
        }
    }

    /**
     * bindLive's click handler calls onLiveSelected on the item's getLiveStatus() object, passing
     * the RecentLive from the clicked view's tag.
     */
    public interface LiveSelectListener {

        void onLiveSelected(final RecentLive recentLive);
    }
}
