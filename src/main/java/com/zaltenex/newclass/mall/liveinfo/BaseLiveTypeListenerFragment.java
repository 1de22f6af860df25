/*
 * Abstract base for course-center live list fragments built on MallPageDataFragment. It supplies a
 * LiveAuditorAdapter, a fixed empty icon and empty message, and a loading view that is suppressed
 * once the list has rows. After the view exists, it creates a LiveLessonActionHelper bound to the
 * recycler view, and the helper shares the fragment's subscriptions. It also adds
 * LiveAuditorItemDecoration to the recycler view.
 */
package com.zaltenex.newclass.mall.liveinfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.base.MallPageDataFragment;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveAuditorAdapter;
import com.zaltenex.newclass.mall.liveinfo.liveauditor.LiveAuditorItemDecoration;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;

/**
 * 课程中心-直播listen基础类
 *
 */
public abstract class BaseLiveTypeListenerFragment<M> extends MallPageDataFragment<M> {

    protected LiveLessonActionHelper auditorHelper;
    /**
     * Defaults to 0. Because an int is passed by value, a subclass must assign its own type before
     * onViewCreated runs for the helper to use it.
     */
    protected int liveType = 0;

    @Override
    protected int getEmptyIcon() {
        return R.mipmap.ic_empty_content;
    }

    @Override
    protected String getEmptyMessage() {
        return "暂时没有直播安排";
    }

    @Override
    public void showLoadingView() {
        // If adapter is null or has no items, the full loading view shows; otherwise a reload
        // keeps the existing rows visible.
        if (adapter == null || adapter.getItemCount() <= 0) {
            super.showLoadingView();
        }
    }

    @Override
    protected AbstractMultiRecycleViewAdapter<? super ListItem> getListAdapter() {
        // Each call returns a new LiveAuditorAdapter bound to the current activity.
        return new LiveAuditorAdapter(getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the recycler view from onCreateView is in place. The
        // helper shares mCompositeSubscription and gets liveType's value at this moment.
        auditorHelper = new LiveLessonActionHelper(getActivity(),
                mCompositeSubscription, recyclerView, liveType);
        recyclerView.addItemDecoration(new LiveAuditorItemDecoration(getActivity()));
    }
}
