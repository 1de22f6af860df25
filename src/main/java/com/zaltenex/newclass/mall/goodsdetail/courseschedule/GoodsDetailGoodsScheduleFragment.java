/*
 * Fills the inherited stage list from a schedule loaded by goods id instead of from JSON text.
 * newInstance stores the id in the arguments. onCreateView builds the empty list through the
 * parent, attaches a new presenter and asks it to load. The view callbacks then show the first
 * schedule received or log the error, and the presenter is detached in onDestroyView.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.zaltenex.newclass.mall.goodsdetail.ScheduleListFragment;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter.ScheduleListContract;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.presenter.ScheduleListPresenter;
import com.yy.android.educommon.log.Logger;

import java.util.List;

/**
 * One page of the all-schedules screen for a goods item whose schedule is loaded by its id: the
 * goods' first schedule, shown as the list of its stages.
 */
public class GoodsDetailGoodsScheduleFragment extends ScheduleListFragment implements ScheduleListContract.View {
    private ScheduleListPresenter presenter;

    public static GoodsDetailGoodsScheduleFragment newInstance(long goodsId) {
        GoodsDetailGoodsScheduleFragment fragment = new GoodsDetailGoodsScheduleFragment();
        Bundle args = new Bundle();
        args.putLong("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent's view must exist first, since showSchedule writes to the adapter it creates.
        // With no JSON set, the list starts empty.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        presenter = new ScheduleListPresenter();
        presenter.onAttach(this);
        // The id is stored as a long but passed to the presenter as an int.
        presenter.loadSchedule((int) getArguments().getLong("goodsId"));
        return view;
    }

    @Override
    public void onDestroyView() {
        presenter.onDetach();
        super.onDestroyView();
    }

    @Override
    public void showSchedules(List<CourseScheduleInfo> scheduleInfoList) {
        // Only the first schedule is shown; a null or empty list keeps whatever is already
        // displayed.
        if (scheduleInfoList != null && scheduleInfoList.size() > 0) {
            showSchedule(scheduleInfoList.get(0));
        }
    }

    @Override
    public void showError(Throwable throwable) {
        Logger.error(this, "load goods schedule", throwable);
    }
}
