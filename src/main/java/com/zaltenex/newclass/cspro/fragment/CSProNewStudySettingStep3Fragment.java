/*
 * Lets the user choose a daily study length on a ruler counted in half hours, plus an optional
 * calendar reminder time, and writes each choice into the upload bean held by the host activity.
 * setCommonData stores the remaining weekly length. setPlanDetail turns that length and the number
 * of chosen days into a recommended ruler value, so setCommonData has to come first for a
 * recommendation to appear. Ruler changes update the hours label, the weekly total and the bean.
 * showErrorMessage and showCutTaskMsg replace the input with a failure panel and hide the
 * activity's controls, and the reset button brings the input back.
 */
package com.zaltenex.newclass.cspro.fragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.HapticFeedbackConstants;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.bigkoo.pickerview.listener.OnTimeSelectChangeListener;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.velrono.data.server.liveinfo.entity.LiveSubscriceCalendarInfo;
import com.velrono.data.server.response.CommonRes;
import com.zaltenex.newclass.cspro.activity.CSProNewStudySettingActivity;
import com.zaltenex.newclass.cspro.widget.kt.CutTipSetKt;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.account.R;
import com.lorlanex.android.livesubscribe.LiveSubscribeHelper;
import com.lorlanex.android.platform.utils.CalendarPermissionUtil;
import com.lorlanex.android.studycenter.binding.FragmentCsproNewStudySettingStep3Binding;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 学习计划定制---选择学习时长
 */
public class CSProNewStudySettingStep3Fragment extends CSProNewStudySettingBaseFragment {

    /**
     * Ruler units are half hours, so 6 means 3 hours. After setPlanDetail this is also the
     * recommended value flagged by ivTj.
     */
    private int selectedCount = 6;
    /**
     * The ruler range of 2 to 16 spans 1 to 8 hours, and the recommendation is clamped into it.
     */
    private int minCount = 2;
    private int maxCount = 16;
    /**
     * Seeded from the reminder time text and handed to the picker as its starting time. Picked
     * times do not update it.
     */
    private Calendar calendar;

    FragmentCsproNewStudySettingStep3Binding binding;

    private CommonRes.CommonDataBean commonData;
    private LiveSubscribeHelper liveSubscribeHelper;

    /**
     * Set by showCutTaskMsg and cleared by showErrorMessage. openCutTask does nothing while it is
     * null.
     */
    private CSProCutTaskMsg cutTaskMsg;

    public static CSProNewStudySettingStep3Fragment newInstance() {
        return new CSProNewStudySettingStep3Fragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCsproNewStudySettingStep3Binding.inflate(inflater, container, false);
        initViews();
        return binding.getRoot();
    }

    private void initViews() {
        binding.calendarSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            onCalendarToggled();
        });
        binding.tvCalendarTime.setOnClickListener((view) -> {
            showTimePicker();
        });
        binding.tvFailReset.setOnClickListener(v -> showDurationInput());
        binding.tvChangeStudyContent.setOnClickListener((view) -> {
            openCutTask();
        });

        binding.rulerView.setMin(minCount);
        binding.rulerView.setMax(maxCount);
        binding.rulerView.setNumber(selectedCount);
        binding.rulerView.setInterval(2);
        binding.rulerView.setTextOffset(30);
        // onRulerChanged uses only num, the ruler number.
        binding.rulerView.setRuleListener((value, num) -> onRulerChanged(value, num));

        calendar = Calendar.getInstance();
        // The layout's initial text must read as hours and minutes split by a colon, or parseInt
        // throws.
        String[] time = binding.tvCalendarTime.getText().toString().split(":");
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(time[0]));
        calendar.set(Calendar.MINUTE, Integer.parseInt(time[1]));
        calendar.set(Calendar.SECOND, 0);

        boolean hasCalendarPermission = CalendarPermissionUtil.hasPermission(getActivity());
        // The switch starts on only when calendar permission is already held.
        binding.calendarSwitch.setChecked(hasCalendarPermission);
        // Created after the switch is set. The toggle handler only uses it when permission is
        // missing.
        liveSubscribeHelper = new LiveSubscribeHelper(getActivity(), getActivity().getApplicationContext(), null, mCompositeSubscription);
    }

    private void openCutTask() {
        if (cutTaskMsg != null) {
            FragmentActivity activity = getActivity();
            // The cut task is handed over only when the host is the study setting activity.
            if (activity instanceof CSProNewStudySettingActivity) {
                ((CSProNewStudySettingActivity) activity)
                        .handleCutTask(cutTaskMsg);
            }
        }
    }

    /**
     * Undoes showErrorMessage and showCutTaskMsg: the input returns and the activity's controls
     * are shown again.
     */
    private void showDurationInput() {
        binding.contentLayout.setVisibility(View.VISIBLE);
        binding.failLayout.setVisibility(View.GONE);
        ((CSProNewStudySettingActivity) getActivity()).setControlsVisibility(View.VISIBLE);
    }

    /**
     * count is the hour text from onRulerChanged, such as 3 or 3.5. The number part is drawn at
     * 36dp bold ahead of the unit, and the parsed value drives the weekly total and the bean's
     * daily length.
     */
    private void onDurationChanged(String count) {
        String content = count + "小时";
        SpannableString sp = new SpannableString(content);
        sp.setSpan(new AbsoluteSizeSpan(36, true), 0, count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(new StyleSpan(Typeface.BOLD), 0, count.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        binding.tvTimeRuler.setText(sp);

        float hourCount = Float.parseFloat(count);
        updateWeeklyHours(hourCount);
        getUploadBean().setDailyStudyLength(hourCount);
    }

    /**
     * All choices are written into this bean owned by the host activity, and the chosen day string
     * is read back from it too.
     */
    private DailyStudySettingV3UploadBean getUploadBean() {
        return ((CSProNewStudySettingActivity) getActivity()).getUploadBean();
    }

    /**
     * Kept in a field so the confirm and cancel listeners set up inside the picker's custom layout
     * can reach the picker built in showTimePicker.
     */
    com.bigkoo.pickerview.view.b pickerView;

    private void showTimePicker() {
        try {
            pickerView = new com.bigkoo.pickerview.c.b(getActivity(),
                    new com.bigkoo.pickerview.e.g() {
                        @Override
                        public void a(Date date, View v) {
                            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
                            String time = sdf.format(date);
                            binding.tvCalendarTime.setText(time);
                            getUploadBean().calendarTime = time;
                        }
                    })
                    .setTimeSelectChangeListener(new OnTimeSelectChangeListener() {
                        @Override
                        public void onTimeSelectChanged(Date date) {
                            // Gives a tick while the wheels move.
                            binding.tvCalendarTime.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
                        }
                    })
                    .a(calendar)
                    .e(Color.parseColor("#24A0FF"))
                    .a(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.e.a_2() {

                        @Override
                        public void a(View v) {
                            final TextView tvSubmit = v.findViewById(R.id.tv_sure);
                            final TextView tvCancel = v.findViewById(R.id.tv_cancel);

                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerView.n();
                                    pickerView.b();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    pickerView.b();
                                }
                            });
                        }
                    })
                    .a(new boolean[]{false, false, false, true, true, false}) // 分别对应年月日时分秒
                    .a("年", "月", "日", "时", "分", "秒")
                    .a(0, 0, 0, 40, 0, -40)
                    .a(false)
                    .a();
            pickerView.l();
        } catch (Exception e) {
            Logger.error("this", "showCustomTimePicker exception", e);
        }
    }

    private void onCalendarToggled() {
        // The permission dialog is shown when the switch turns on without permission. The bean
        // flag is then copied from the switch state either way.
        if (binding.calendarSwitch.isChecked()) {//开关打开
            binding.calendarLayout.setVisibility(View.VISIBLE);

            if (!CalendarPermissionUtil.hasPermission(getActivity())) {
                liveSubscribeHelper.showCalendarPermissionDialog(new LiveSubscriceCalendarInfo(), false);
            }

        } else {
            binding.calendarLayout.setVisibility(View.GONE);
        }
        getUploadBean().isCalendar = binding.calendarSwitch.isChecked();
    }

    @Override
    public void setPlanDetail(CSProTeacherPlanDetailBean cspro) {
        // The number of chosen days, one character per day in the bean's day string.
        int daySize = getUploadBean().getDay().length();
        // With no days chosen or no common data yet, the previous selectedCount stays as the
        // recommendation.
        if (daySize > 0 && commonData != null) {
            // The remaining weekly length per chosen day is doubled into half-hour ruler units,
            // rounded up when fractional, then clamped to 2..16. For example, 9 over 3 days gives
            // 6, which is 3 hours, and 30 over 1 day is cut to 16.
            float sizeF = (commonData.remainWeekLength / daySize) * 2.0f;
            if (sizeF % 1 == 0) {
                selectedCount = (int) sizeF;
            } else {
                selectedCount = (int) sizeF + 1;
            }
            if (selectedCount < minCount) {
                selectedCount = minCount;
            }
            if (selectedCount > maxCount) {
                selectedCount = maxCount;
            }
        }

        if (binding.rulerView.selectValue != selectedCount) {
            binding.rulerView.updateNumber(selectedCount);
        } else {
            // The ruler already shows this value (it never told it), yet its hours and the weekly
            // total are still shown, because the chosen days may have changed.
            onRulerChanged(binding.rulerView.selectValue - minCount, binding.rulerView.selectValue);
        }
    }

    @Override
    public void showErrorMessage(String message) {
        // Clearing the cut task stops openCutTask from acting on a message from an earlier
        // failure.
        cutTaskMsg = null;
        binding.contentLayout.setVisibility(View.GONE);
        binding.failLayout.setVisibility(View.VISIBLE);
        // The title addresses the user by the account's mobile number from AccountHelper.
        String str = AccountHelper.getMobile() + "同学：";
        binding.tvFailTitle.setText(str + "这样完成不了学习哦，请重新设置～");
        binding.tvFailDesc.setText(message);

        ((CSProNewStudySettingActivity) getActivity()).setControlsVisibility(View.GONE);
    }

    @Override
    public void setCommonData(CommonRes.CommonDataBean commonDataBean) {
        // A null argument keeps the previously stored data.
        if (commonDataBean != null) {
            this.commonData = commonDataBean;
        }
    }

    private void updateWeeklyHours(float hourCount) {
        String daysStr = getUploadBean().getDay();
        if (!TextUtils.isEmpty(daysStr)) {
            // For example, 3 days at 2.5 hours give 7.5. A whole total such as 6.0 is shown as 6.
            float totalCount = daysStr.length() * hourCount;
            String totalString;
            if (totalCount % 1 == 0) {//整数
                totalString = ((int) totalCount) + "";
            } else {
                totalString = totalCount + "";
            }
            String totalHours = "预计每周学习总时长" + totalString + "小时";
            SpannableString sp = new SpannableString(totalHours);
            // The fixed prefix is nine characters long, so the number starts at index 9. The blue
            // span runs from there through the unit, the larger bold style covers only the number,
            // and the unit gets 12dp.
            int end = 9 + totalString.length();
            sp.setSpan(new ForegroundColorSpan(getResources().getColor(com.lorlanex.android.studycenter.R.color.
                            cspro_theme_primary_blue_color)), 9,
                    totalHours.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(30, true), 9,
                    end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(new StyleSpan(Typeface.BOLD), 9,
                    end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            sp.setSpan(new AbsoluteSizeSpan(12, true), end,
                    totalHours.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            binding.tvTimeLength.setText(sp);
        }
    }

    private void onRulerChanged(int value, int num) {
        // The recommendation badge shows only while the ruler sits on selectedCount.
        if (num == selectedCount) {
            binding.ivTj.setVisibility(View.VISIBLE);
        } else {
            binding.ivTj.setVisibility(View.GONE);
        }

        // Converts half-hour units to hour text: 6 gives 3 and 7 gives 3.5.
        if (num % 2 == 0) {
            onDurationChanged((num / 2) + "");
        } else {
            onDurationChanged((num / 2f) + "");
        }
        binding.rulerView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK,
                HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING);
    }

    @Override
    public void showCutTaskMsg(CSProCutTaskMsg cutTaskMsg) {
        // Kept for openCutTask, which the change-content button triggers.
        this.cutTaskMsg = cutTaskMsg;
        binding.contentLayout.setVisibility(View.GONE);
        binding.failLayout.setVisibility(View.VISIBLE);
        // Title and description are cleared first, so empty message fields leave nothing from an
        // earlier failure on screen.
        binding.tvFailTitle.setText("");
        if (!TextUtils.isEmpty(cutTaskMsg.getMessage())) {
            SpannableStringBuilder titleBuilder = new SpannableStringBuilder(cutTaskMsg.getMessage());
            // When the message has segments matching the <br>...</br> pattern, the title is
            // rebuilt from replaceBr's text with those segments highlighted; otherwise the message
            // is shown as it is. The tips below are handled the same way.
            List<String> highlight = CutTipSetKt.getHighlightText(cutTaskMsg.getMessage(), "<br>.*?</br>");
            if (highlight.size() > 0) {
                String replace = CutTipSetKt.replaceBr(cutTaskMsg.getMessage());
                titleBuilder = CutTipSetKt.addHighlightText(replace, highlight);
            }
            binding.tvFailTitle.setText(titleBuilder);
        }

        binding.tvFailDesc.setText("");
        if (!TextUtils.isEmpty(cutTaskMsg.getTips())) {
            SpannableStringBuilder descBuilder = new SpannableStringBuilder(cutTaskMsg.getTips());
            List<String> highlight = CutTipSetKt.getHighlightText(cutTaskMsg.getTips(), "<br>.*?</br>");
            if (highlight.size() > 0) {
                String replace = CutTipSetKt.replaceBr(cutTaskMsg.getTips());
                descBuilder = CutTipSetKt.addHighlightText(replace, highlight);
            }
            binding.tvFailDesc.setText(descBuilder);
        }


        ((CSProNewStudySettingActivity) getActivity()).setControlsVisibility(View.GONE);

        // By default the change-content button is hidden and reset has the filled look with white
        // text. Type 2 shows the change button and gives reset a blue outline and blue text.
        binding.tvChangeStudyContent.setVisibility(View.GONE);
        binding.tvFailReset.setBackgroundResource(com.lorlanex.android.studycenter.R.drawable.cspro_homework_card_btn_color);
        binding.tvFailReset.setTextColor(getResources().getColor(com.lorlanex.android.studycenter.R.color.white));
        if (cutTaskMsg.getType() == 2) {
            binding.tvChangeStudyContent.setVisibility(View.VISIBLE);
            binding.tvFailReset.setBackgroundResource(com.lorlanex.android.studycenter.R.drawable.cspro_primary_blue_round_20dp_stroke);
            binding.tvFailReset.setTextColor(getResources().getColor(com.lorlanex.android.studycenter.R.color.cspro_theme_primary_blue_color));
        }
    }
}
