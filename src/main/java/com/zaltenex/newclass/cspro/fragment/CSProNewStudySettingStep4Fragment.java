/*
 * Shows the study-setting step that says the chosen target cannot be finished in the time range,
 * with a button back to the course home and, only on a first setting, a reset button and hint
 * text. newInstance stores the first-setting flag in the arguments and onCreate reads it back.
 * onCreateView inflates the binding and only then calls initListeners, which needs both the flag
 * and the binding. The flag must therefore be read before the view is built.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zaltenex.newclass.cspro.activity.CSProNewHomeActivity;
import com.zaltenex.newclass.cspro.activity.CSProNewStudySettingActivity;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.CsproStudySettingStep4Binding;

/**
 * 设置学习目标页面 学习目标在时间区间内无法完成 提示提升目标
 */
public class CSProNewStudySettingStep4Fragment extends CSProNewStudySettingBaseFragment {

    // view binding
    CsproStudySettingStep4Binding binding;

    // 是否是第一次设置目标
    private boolean isFirstSetting = false;

    /**
     * The flag is stored under "isFirstSetting", the same key onCreate reads, and it travels in
     * the arguments so it is still there when the system recreates the fragment.
     */
    public static CSProNewStudySettingStep4Fragment newInstance(boolean isFirstSettingTarget) {
        CSProNewStudySettingStep4Fragment fragment = new CSProNewStudySettingStep4Fragment();
        Bundle args = new Bundle();
        args.putBoolean("isFirstSetting", isFirstSettingTarget);
        fragment.setArguments(args);
        return fragment;
    }

    private void initListeners() {
        // The cast requires the host to be CSProNewStudySettingActivity, since both categoryId and
        // resetToBaseStep are taken from it; any other host throws ClassCastException here.
        CSProNewStudySettingActivity settingActivity = (CSProNewStudySettingActivity)getActivity();
        binding.adjustButton.setOnClickListener(v -> CSProNewHomeActivity.Companion.start(settingActivity, settingActivity.categoryId));
        // When this is not a first setting, the reset button and hint are hidden, and the reset
        // click listener is attached only in the visible branch.
        if (!isFirstSetting) {
            binding.resetButton.setVisibility(View.GONE);
            binding.hintText.setVisibility(View.GONE);
        } else {
            binding.resetButton.setVisibility(View.VISIBLE);
            binding.hintText.setVisibility(View.VISIBLE);
            binding.resetButton.setOnClickListener(v -> {
                settingActivity.resetToBaseStep();
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment has to be created through
        // newInstance.
        isFirstSetting = getArguments().getBoolean("isFirstSetting");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself; binding is assigned before initListeners reads it.
        binding = CsproStudySettingStep4Binding.inflate(inflater, container, false);
        initListeners();
        return binding.getRoot();
    }

    /**
     * Switches the page to the failure state: both secondary views become visible and the tip,
     * hint, icon and button texts are replaced.
     */
    private void showSettingFailed() {
        binding.resetButton.setVisibility(View.VISIBLE);
        binding.hintText.setVisibility(View.VISIBLE);
        binding.tipText.setText("小刘同学：这样完成不了学习哦\n请重新设置～");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("提示：每周至少学习");
        spannableStringBuilder.append("5 小时").append("才能完成学习任务");
        // The prefix "提示：每周至少学习" is 9 characters and "5 小时" is 4, so the range 9 to 13 colours
        // exactly "5 小时"; changing either string means recomputing both indices.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#5A82FF")),
                9, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        binding.hintText.setText(spannableStringBuilder);
        binding.hintText.setBackgroundColor(Color.TRANSPARENT);
        binding.iconImage.setImageResource(R.mipmap.cspro_study_setting_fail_icon);
        binding.resetButton.setText("重新调整");
        binding.adjustButton.setText("调整学习内容");
    }
}
