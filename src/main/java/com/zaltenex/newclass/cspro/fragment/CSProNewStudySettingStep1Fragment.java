/*
 * Shows the user's subjects as selectable tags in a flow layout and reports each selection change
 * to the host activity. setPlanList builds the tags from the plan list and disables completed and
 * non-modifiable subjects. isSelectionValid passes once any tag is selected. Both read the view
 * binding, so they need onCreateView to have run first.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.zaltenex.newclass.cspro.activity.CSProNewStudySettingActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.flowlayout.TagAdapter;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.StudySettingStep1Binding;

import java.util.List;

/**
 * 学习计划定制---选择科目列表
 */
public class CSProNewStudySettingStep1Fragment extends CSProNewStudySettingBaseFragment {

    /**
     * Created in onCreateView and null before that, so calls into this fragment that touch the
     * layout must wait for the view.
     */
    StudySettingStep1Binding binding;

    public static CSProNewStudySettingStep1Fragment newInstance() {
        return new CSProNewStudySettingStep1Fragment();
    }

    @Override
    public boolean isSelectionValid() {
        return binding.flowLayout.getSelectedList().size() > 0;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = StudySettingStep1Binding.inflate(inflater, container, false);
        setupListeners();
        return binding.getRoot();
    }

    private void setupListeners() {
        // Each change passes the whole set of selected positions to the host with false, whereas
        // the day step passes true. The cast means the host must be CSProNewStudySettingActivity.
        binding.flowLayout.setOnSelectListener((view, selectPosSet) -> {
            ((CSProNewStudySettingActivity) getActivity()).onSelectionChanged(selectPosSet, false);
        });
    }

    /**
     * Builds the subject tags, then preselects the first entry that can be modified and whose plan
     * is not completed. If there is no such entry, nothing is preselected.
     */
    @Override
    public void setPlanList(List<CSProTeacherPlanDetailBean> planList) {
        TagAdapter<CSProTeacherPlanDetailBean> strAdatper = new TagAdapter<CSProTeacherPlanDetailBean>(planList) {
            @Override
            public View getView(com.lorlanex.android.platform.widgets.flowlayout.FlowLayout parent, int position, CSProTeacherPlanDetailBean s) {
                FrameLayout tv = (FrameLayout) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cspro_tag_study_setting, null);
                TextView name = tv.findViewById(R.id.tv_name);
                ImageView icon = tv.findViewById(R.id.iv_icon);
                name.setText(s.getCategoryAlias());
                // A completed plan gets a disabled tag and name and a visible icon.
                if (s.isPlanCompleted()) {
                    tv.setEnabled(false);
                    name.setEnabled(false);
                    icon.setVisibility(View.VISIBLE);
                }else {
                    icon.setVisibility(View.GONE);
                }
                // A subject that cannot be modified gets the selected look and grey text, and
                // tapping its name shows a toast. isEnable below still keeps it out of the real
                // selection.
                if (!s.isCanModify()){
                    tv.setSelected(true);
                    name.setTextColor(0xff9598a2);
                    name.setOnClickListener(v -> ToastUtil.showSimpleMessage(v.getContext(), "该科目规划路径暂未启，\n暂不支持制定哦～"));
                }
                return tv;
            }

            @Override
            public boolean isEnable(int position) {
                // Uses the same test as the preselection scan, so the preselected tag is always
                // one the user could select.
                CSProTeacherPlanDetailBean bean = planList.get(position);
                return bean.isCanModify() && !bean.isPlanCompleted();
            }

            @Override
            public void onSelected(int position, View view) {
                // Mirrors the flow layout's selection onto the tag's first child so its
                // selected-state styling follows; unSelected undoes it.
                super.onSelected(position, view);
                ((FrameLayout) view).getChildAt(0).setSelected(true);
            }

            @Override
            public void unSelected(int position, View view) {
                super.unSelected(position, view);
                ((FrameLayout) view).getChildAt(0).setSelected(false);
            }
        };
        binding.flowLayout.setAdapter(strAdatper);

        if (planList != null){
            int position = -1;
            // Example: for entries [completed, cannot modify, open, open] the scan stops at index
            // 2.
            for (int i = 0, length = planList.size(); i < length; i++){
                if (planList.get(i).isCanModify() && !planList.get(i).isPlanCompleted()){
                    position = i;
                    break;
                }
            }
            if (position != -1){
                binding.flowLayout.setItemSelected(position, true);
            }
        }
    }
}
