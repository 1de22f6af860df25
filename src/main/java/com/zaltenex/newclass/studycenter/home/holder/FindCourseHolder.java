/*
 * Row with a find-course button whose tap opens the exam channel for the first intended exam id
 * kept in PrefStore. The listener is attached once and uses no per-item data, so binding an
 * EmptyItem changes nothing.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.view.View;

import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.studycenter.home.errorholder.EmptyItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.studycenter.R;

/**
 * 找课 View holder
 */
public class FindCourseHolder extends BaseRecycleViewHolder<EmptyItem> {
    private View findCourseView;

    public FindCourseHolder(Context context, View rootView) {
        super(rootView);
        findCourseView = rootView.findViewById(R.id.home_course_find_course_view);
        // The exam id is read from PrefStore when the button is tapped, not when the holder is
        // built, so a later change to that preference is picked up.
        findCourseView.setOnClickListener(v -> {
            ServiceLocator.getAppService().openExamChannel(context, Integer.valueOf(PrefStore.getInstance().getFirstIntentExamId()), "学习中心", "去购课", null, false);
        });
    }

    @Override
    public void onBindViewHolder(Context context, EmptyItem emptyItem, int position) {

    }
}
