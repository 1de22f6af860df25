/*
 * Shows a LiveAuditorItem's live lesson bean in a row: the theme, the teacher, the formatted start
 * time and a subscribe button whose text and enabled state follow the bean's subscription flag.
 * The item's click listener is read at bind time. It receives row taps as onItemClick and button
 * taps as onSubscribeClick.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.liveinfo.entity.GoodsLiveDetailBean;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveAuditorItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A live lesson row: theme, teacher, start time and the subscribe button. A tap on the row opens
 * the lesson; a tap on the button subscribes.
 */
public class LiveLessonViewHolder extends BaseRecycleViewHolder<LiveAuditorItem> {

    public interface OnItemClickListener {
        void onItemClick(GoodsLiveDetailBean item);

        void onSubscribeClick(GoodsLiveDetailBean item);
    }

    private final TextView themeView;
    private final TextView teacherView;
    private final TextView timeView;
    private final TextView subscribeView;

    public LiveLessonViewHolder(View itemView) {
        super(itemView);
        // The four views are looked up once here and reused on every bind as the holder is
        // recycled.
        themeView = itemView.findViewById(R.id.live_lesson_theme);
        teacherView = itemView.findViewById(R.id.live_lesson_teacher);
        timeView = itemView.findViewById(R.id.live_lesson_time);
        subscribeView = itemView.findViewById(R.id.live_lesson_subscribe);
    }

    @Override
    public void onBindViewHolder(Context context, LiveAuditorItem item, int position) {
        super.onBindViewHolder(context, item, position);
        final GoodsLiveDetailBean bean = item.getData();
        final OnItemClickListener listener = item.getClickListener();
        themeView.setText(bean.liveTheme);
        teacherView.setText(bean.teacherName);
        // startTime is read as epoch milliseconds and shown with an unpadded month and day and a
        // 24-hour time, for example 3月5日 09:30.
        timeView.setText(new SimpleDateFormat("M月d日 HH:mm", Locale.CHINA).format(new Date(bean.startTime)));
        subscribeView.setText(bean.isSubscribe() ? R.string.mall_live_lesson_subscribed : R.string.mall_live_lesson_subscribe);
        // Once the lesson is subscribed, the button is disabled, so it shows the subscribed text
        // and no longer delivers onSubscribeClick.
        subscribeView.setEnabled(!bean.isSubscribe());
        // Both click handlers are set again on each bind, so a recycled row answers for its
        // current bean. A null listener makes taps do nothing.
        itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(bean);
            }
        });
        subscribeView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSubscribeClick(bean);
            }
        });
    }
}
