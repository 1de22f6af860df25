/*
 * Lists the stage names of one course schedule. The schedule arrives as JSON text through
 * setScheduleInfo and is parsed with Gson when the view is created, then handed to showSchedule.
 * Subclasses may also call showSchedule with a schedule they load themselves, once the adapter
 * exists.
 */
package com.zaltenex.newclass.mall.goodsdetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.velrono.data.courseschedule.entity.CourseScheduleInfo;
import com.velrono.data.courseschedule.entity.StageDetailInfo;
import com.velrono.data.courseschedule.entity.StageGroupInfo;
import com.lorlanex.android.platform.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the all-schedules screen: the schedule that a goods schedule carries as JSON text,
 * shown as the list of its stages.
 */
public class ScheduleListFragment extends BaseFragment {
    /**
     * Shows up only if set before onCreateView; setting it later does not refresh the list. Null
     * or empty text leaves the list empty.
     */
    private String scheduleInfo;
    private ArrayAdapter<String> adapter;

    public void setScheduleInfo(String scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ListView listView = new ListView(inflater.getContext());
        adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        if (!TextUtils.isEmpty(scheduleInfo)) {
            showSchedule(new Gson().fromJson(scheduleInfo, CourseScheduleInfo.class));
        }
        return listView;
    }

    /** The stages of the schedule's stage groups in order, or its own stages when it has no groups. */
    protected void showSchedule(CourseScheduleInfo info) {
        // Relies on the adapter made in onCreateView, so it can be called only after the view
        // exists.
        adapter.clear();
        if (info == null) {
            return;
        }
        List<StageDetailInfo> stages = new ArrayList<>();
        // A null or empty group list falls back to the schedule's top-level stages, and when
        // groups are present those stages are ignored. For example, groups of 2 and 3 stages give
        // five rows in group order.
        if (info.getStageGroups() != null && info.getStageGroups().size() > 0) {
            for (StageGroupInfo group : info.getStageGroups()) {
                if (group.getStages() != null) {
                    stages.addAll(group.getStages());
                }
            }
        } else if (info.getStages() != null) {
            stages.addAll(info.getStages());
        }
        for (StageDetailInfo stage : stages) {
            adapter.add(stage.getName());
        }
    }
}
