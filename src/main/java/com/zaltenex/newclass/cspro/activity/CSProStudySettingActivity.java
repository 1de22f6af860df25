/*
 * Runs the study-plan settings screen: the user picks study days per week, daily study length and
 * when the plan takes effect, then submits the result and sees a success or failure page. The
 * launch extras decide the plan type, and the plan type decides which fields are shown and which
 * checks the complete button uses. Every change goes into the one shared uploadBean and then
 * through refreshCompleteButton, which asks the presenter for a weekly estimate once the form is
 * complete. On submit, the presenter calls back with the schedule result, a check that the setting
 * took effect, a cut-task message or an error. A schedule loading dialog turns these callbacks
 * into the result page.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProCutTaskMsg;
import com.velrono.data.server.cspro.entity.CSProTeacherPlanDetailBean;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3Bean;
import com.velrono.data.server.cspro.entity.DailyStudySettingV3UploadBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.model.CSProSelectionState;
import com.zaltenex.newclass.cspro.presenter.CSProStudySettingContract;
import com.zaltenex.newclass.cspro.presenter.CSProStudySettingPresenter;
import com.zaltenex.newclass.cspro.presenter.CSProTeacherPlanContract;
import com.zaltenex.newclass.cspro.presenter.CSProTeacherPlanPresenter;
import com.zaltenex.newclass.cspro.widget.CSProScheduleLoadingDialog;
import com.zaltenex.newclass.cspro.widget.SelectDaysDialog;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.storage.PrefStore;
import com.zaltenex.newclass.utils.AccountHelper;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.NetworkUtils;
import com.lorlanex.android.platform.utils.StatusBarHelper.StatusBarUtil;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.picker.SinglePickerDialog;
import com.lorlanex.android.studycenter.R;
import com.lorlanex.android.studycenter.binding.StudyPlanSettingBinding3;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 描述: 学习计划设置页面
 */

public class CSProStudySettingActivity extends AppBaseActivity implements
        CSProStudySettingContract.CSProStudySettingView ,
        CSProTeacherPlanContract.View2 {

    // 最少可选的学习天数
    private int minSelectDays = -1;

    /**
     * Created lazily by initDaysDialog and reused, so the days chosen earlier stay selected when
     * the dialog opens again.
     */
    SelectDaysDialog daysDialog;
    /**
     * Created lazily by initLengthPicker; its fixed item list runs in half-hour steps from 1 to 8
     * hours.
     */
    SinglePickerDialog<String> lengthPicker;
    StudyPlanSettingBinding3 binding;
    /**
     * 是否是从老师计划详情进入的
     */
    private boolean isFromTeacherDetail;
    // 每周选择的学习天数
    private String selectedDays;

    private int categoryId;
    private String categoryName;
    private int secondCategoryId;
    private String secondCategoryName;
    private int goodsId;
    private long productId;
    private String goodsName;
    private TextView daysText;
    private TextView lengthText;
    /**
     * Request bean that collects the user's choices: type, category, days, daily length and effect
     * type. submitStudySetting sends it as is, while saveStudySetting copies its fields into a new
     * bean.
     */
    DailyStudySettingV3UploadBean uploadBean = new DailyStudySettingV3UploadBean();
    /**
     * Created on the first showLoading call made while the form is complete, then reused; its
     * completion and failure listeners open the result page.
     */
    CSProScheduleLoadingDialog loadingDialog;
    private int planType;
    private String planName;
    // 是否首次设置（首次设置时立即生效）
    private boolean isFirstSetting;
    private CSProTeacherPlanPresenter studyPlanPresenter;
    /**
     * Saved setting passed in by the launcher, used to prefill days, length and effect type; it
     * stays null when launch was given none.
     */
    DailyStudySettingV3Bean studySetting;
    CSProStudySettingPresenter presenter;
    /**
     * The two listeners are created once, together with loadingDialog, and are set on it again
     * before each show.
     */
    private CSProScheduleLoadingDialog.OnLoadFailedListener failedListener;
    private CSProScheduleLoadingDialog.OnLoadCompletionListener completionListener;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is inflated before anything else because every later step, including the
        // prefill helpers, reads or writes its views.
        binding = StudyPlanSettingBinding3.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        Intent intent = getIntent();
        if (intent != null) {
            categoryId = intent.getIntExtra("intent_category_id", 0);
            categoryName = intent.getStringExtra("intent_category_name");

            secondCategoryId = intent.getIntExtra("intent_second_category_id", 0);
            secondCategoryName = intent.getStringExtra("intent_second_category_name");

            goodsId = intent.getIntExtra("intent_goods_id", 0);
            goodsName = intent.getStringExtra("intent_goods_name");

            productId = intent.getLongExtra("intent_product_id", 0L);
            // With no plan type in the extras, the screen falls back to the custom (peer-suggest)
            // plan.
            planType = intent.getIntExtra("extra_study_plan_type", CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST);

            planName = intent.getStringExtra("extra_plan_name");

            studySetting = (DailyStudySettingV3Bean) intent.getSerializableExtra("extra_plan_daliy_setting");
            isFirstSetting = intent.getBooleanExtra("isFirstSetting", false);
            // Defaults to true when the extra is missing; launch always writes it, so the default
            // applies only to intents built elsewhere.
            isFromTeacherDetail = intent.getBooleanExtra("extra_is_from_teacher_detail", true);

            // -1 means no minimum has been set; it is passed to the days dialog only for custom
            // plans.
            minSelectDays = intent.getIntExtra("minSelectDays", -1);
        }

        daysText = binding.perweekStudyDaysText;
        lengthText = binding.studyLengthText;

        Group topLabelGroup = binding.topLabelGroup;
        if (isFromTeacherDetail) {
            topLabelGroup.setVisibility(View.VISIBLE);
        } else {
            topLabelGroup.setVisibility(View.GONE);
        }

        binding.iconBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The plan type fixes the request type. Teacher day plans hide both the days and length
        // rows, teacher week plans hide only the length row, and custom plans show both.
        if (planType == CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST) {
            binding.modeNameText.setText("自定义学习计划");
            uploadBean.setType(DailyStudySettingV3UploadBean.TYPE_CUSTOM);
        } else {
            binding.modeNameText.setText("按老师计划设定");
            if (planType == CSProTeacherPlanDetailBean.TYPE_PEER_DAY) {
                binding.daysChoosedLayout.setVisibility(View.GONE);
                binding.studyLengthLayout.setVisibility(View.GONE);
                uploadBean.setType(DailyStudySettingV3UploadBean.TYPE_TEACHER_DAY);
            } else if (planType == CSProTeacherPlanDetailBean.TYPE_PEER_WEEK) {
                binding.studyLengthLayout.setVisibility(View.GONE);
                uploadBean.setType(DailyStudySettingV3UploadBean.TYPE_TEACHER_WEEK);
            }
        }

        uploadBean.setCategoryId(categoryId);
        // Prefill from the saved setting. A non-empty day string builds the days dialog with that
        // selection, and a positive length builds the picker and writes the length text.
        if (studySetting != null) {
            uploadBean.setEffectType(studySetting.getEffectType());
            if (!TextUtils.isEmpty(studySetting.getDay())) {
                uploadBean.setDay(studySetting.getDay());
                initDaysDialog();
            }
            if (studySetting.getDailyStudyLength() > 0) {
                uploadBean.setDailyStudyLength(studySetting.getDailyStudyLength());
                initLengthPicker();
            }

            // An effect type of 0 or less means no choice was saved, so neither effect option is
            // selected and the complete button stays disabled until the user taps one.
            if (studySetting.getEffectType() > 0) {
                setEffectChoice(studySetting.getEffectType() == 1);
            }

            // The presenter is still null here, so this call only updates the enabled state; no
            // estimate request is sent yet.
            refreshCompleteButton();
        }

        // A first setting always takes effect immediately; setEffectChoice also overrides any
        // later tap on the next-week option.
        if (isFirstSetting) {
            setEffectChoice(true);
        }

        if (!TextUtils.isEmpty(planName)) {
            binding.studyPlanNameText.setText(planName);
        }
        bindListeners();
        presenter = new CSProStudySettingPresenter(DataApiFactory.getInstance().getProductApi());
        presenter.onAttach(this);

        // The first refresh after the presenter is attached; if the prefilled form is already
        // complete, this sends the weekly estimate request.
        refreshCompleteButton();

        showSettingForm();

        // Attached so that showTeacherPlan and showTeacherPlanError can be delivered to this
        // activity.
        studyPlanPresenter = new CSProTeacherPlanPresenter();
        studyPlanPresenter.onAttach(this);
    }

    @Override
    protected void onDestroy() {
        // Both presenters are detached before super.onDestroy so that late callbacks do not reach
        // a destroyed view.
        if (presenter != null) {
            presenter.onDetach();
        }
        if (studyPlanPresenter != null) {
            studyPlanPresenter.onDetach();
        }
        super.onDestroy();
    }

    /**
     * Wires the form controls and the three result-page actions. The result-page buttons only
     * become visible after showPlanResult has run.
     */
    private void bindListeners() {
        binding.effectiveImmediatelyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEffectChoice(true);
            }
        });

        binding.effectiveNextweekText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setEffectChoice(false);
            }
        });

        binding.studyLengthText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLengthPicker();
            }
        });

        binding.perweekStudyDaysText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDaysDialog();
            }
        });

        binding.completeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitStudySetting();
            }
        });

        // 回到首页
        binding.toHomePanelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the home screen for the same category and closes this screen, so going
                // back does not return to the result page.
                CSProNewHomeActivity.Companion.start(view.getContext(), categoryId);
                finish();
            }
        });

        // 返回继续调整计划
        binding.resetText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // 查看学习计划
        binding.toStudyPlanText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the study plan for the same category, goods and product, passing 0L and
                // null for the last two arguments, then closes this screen.
                CSProStudyPlanActivity.start(CSProStudySettingActivity.this,
                        categoryId, categoryName,
                        secondCategoryId, secondCategoryName,
                        goodsId, goodsName,
                        productId,
                        0L,
                        null);
                finish();
            }
        });
    }

    /**
     * Submits the current form. Without a network it only shows a toast; otherwise the presenter
     * schedules the plan with a recompute flag of 0. Its callbacks then go to showScheduleSuccess,
     * showCutTaskMessage or showScheduleError.
     */
    private void submitStudySetting() {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前网络不可用");
            return;
        }
        presenter.scheduleStudySetting(uploadBean,
                goodsId, categoryId,
                productId,
                AccountHelper.getToken(), 0);
    }

    /**
     * Used by showLoading to tell the submission wait apart from an ordinary wait; it is true
     * whenever the form is complete.
     */
    protected boolean isSubmittable() {
        return isCompleteEnabled();
    }

    /**
     * Selects one of the two mutually exclusive effect options and writes effect type 1
     * (immediate) or 2 (next week) into uploadBean. When isFirstSetting is set, the immediate
     * option is always chosen, whatever the argument says.
     */
    private void setEffectChoice(boolean isImmediate) {
        if (isFirstSetting) {
            isImmediate = true;
        }

        if (isImmediate) {
            binding.effectiveImmediatelyText.setSelected(true);
            binding.effectiveNextweekText.setSelected(false);
            uploadBean.setEffectType(1);
        } else {
            binding.effectiveImmediatelyText.setSelected(false);
            binding.effectiveNextweekText.setSelected(true);
            uploadBean.setEffectType(2);
        }

        refreshCompleteButton();
    }

    /**
     * Decides whether all three parts of the form are filled: days, length and effect time.
     * Teacher day plans need only the effect choice. Teacher week plans need a day string of at
     * least three characters. Custom plans need non-empty days and length texts. For teacher week
     * plans it also shows or hides the too-few-days hint, so each call can change the UI.
     */
    public boolean isCompleteEnabled() {
        boolean completePeerWeek = false;
        boolean completeStudyLength = false;
        if (planType == CSProTeacherPlanDetailBean.TYPE_PEER_DAY) {
            completePeerWeek = true;
            completeStudyLength = true;
        } else if (planType == CSProTeacherPlanDetailBean.TYPE_PEER_WEEK) {
            // selectedDays is set only by the days dialog callback, so until the user picks days
            // in the dialog this stays false and the hint keeps its current visibility.
            if (selectedDays != null) {
                if (selectedDays.length() >= 3) {
                    binding.tooFewDaysText.setVisibility(View.GONE);
                    completePeerWeek = true;
                } else {
                    binding.tooFewDaysText.setVisibility(View.VISIBLE);
                }
            }
            completeStudyLength = true;
        } else if (planType == CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST) {
            completePeerWeek = !TextUtils.isEmpty(binding.perweekStudyDaysText.getText());
            completeStudyLength = !TextUtils.isEmpty(binding.studyLengthText.getText());
        }

        // The effect choice is read from the views' selected state, which setEffectChoice keeps in
        // step with uploadBean's effect type.
        boolean isEffectChoosed = binding.effectiveImmediatelyText.isSelected()
                || binding.effectiveNextweekText.isSelected();
        Log.d("TAG", "CSProStudySettingActivity isEnableCompleteButton 每周学习日期" +
                "completePeerWeek:" + completePeerWeek + "  每天计划学习时长" +
                "completeStudyLength=" + completeStudyLength + "  " +
                "生效时间" +
                "isEffectChoosed=" + isEffectChoosed);
        // The non-short-circuit & changes nothing here, because all three flags are computed
        // before this line.
        return completePeerWeek & completeStudyLength & isEffectChoosed;
    }

    /**
     * Enables or disables the complete button. When the form is complete and the presenter exists,
     * it asks for a new weekly estimate for the current uploadBean, which arrives in
     * showWeekEstimateLength. Every form change ends here.
     */
    private void refreshCompleteButton() {
        boolean isEnable = isCompleteEnabled();
        binding.completeText.setEnabled(isEnable);

        if (isEnable) {
            if (presenter != null) {
                presenter.fetchWeekEstimateLength(uploadBean,
                        goodsId, categoryId,
                        productId,
                        AccountHelper.getToken());
            }
        }
    }

    /**
     * Shows the input form and hides the result layout, with the theme-blue status bar;
     * showPlanResult does the opposite switch.
     */
    private void showSettingForm() {
        binding.dataLayout.setVisibility(View.VISIBLE);
        binding.resultLayout.setVisibility(View.GONE);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.cspro_theme_primary_blue_color));
        StatusBarUtil.setStatusBarLightMode(this, false);
    }

    /**
     * Builds the dialog on first use, then shows it with the selection kept from earlier.
     */
    private void showDaysDialog() {
        initDaysDialog();
        daysDialog.show();
    }

    /**
     * Builds the days dialog once. Its callback stores the raw day string both in selectedDays and
     * in uploadBean, and shows the readable names in the days field. The initial selection comes
     * from uploadBean's day string, which may have been prefilled from the saved setting.
     */
    private void initDaysDialog() {
        if (daysDialog == null) {
            daysDialog = new SelectDaysDialog(this);
            daysDialog.setOnSelectDaysListener(new SelectDaysDialog.OnSelecteDaysListener() {

                @Override
                public void onSelectDaysString(String daysString, List<CSProSelectionState> selectedDays) {
                    CSProStudySettingActivity.this.selectedDays = daysString;
                    uploadBean.setDay(daysString);
                    binding.perweekStudyDaysText.setText(joinSelectedNames(selectedDays));
                    refreshCompleteButton();
                }
            });

            // The minimum number of days applies only to custom plans; teacher week plans use the
            // three-character check in isCompleteEnabled.
            if (planType == CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST) {
                daysDialog.setMinSelectDays(minSelectDays);
            }


            daysDialog.setSelectedString(uploadBean.getDay());
        }
    }

    /**
     * Joins the texts of the selected entries with "、" and drops the trailing separator. For
     * entries A (selected), B (not selected) and C (selected), this builds "A、C、" and returns
     * "A、C". With no selected entry it returns "".
     */
    private String joinSelectedNames(List<CSProSelectionState> allDays) {
        StringBuffer sb = new StringBuffer();
        for (CSProSelectionState dayEntity : allDays) {
            if (dayEntity.isSelected()) {
                sb.append(dayEntity.getText() + "、");
            }
        }
        String result = sb.toString();
        // result comes from toString and is never null; the length check alone covers an empty
        // selection.
        if (result != null && result.length() > 0) {
            return result.substring(0, result.length() - 1);
        } else {
            return "";
        }
    }

    private void showLengthPicker() {
        initLengthPicker();
        lengthPicker.show();
    }

    /**
     * Builds the picker once with 15 items: index 0 is "1小时", index 1 is "1.5小时", index 2 is
     * "2小时", and so on up to index 14, "8小时". The items list is captured by the listener, so
     * picker indexes map straight back to these strings.
     */
    private void initLengthPicker() {
        if (lengthPicker == null) {
            List<String> items = new ArrayList<>();
            for (int i = 1; i < 9; i++) {
                items.add(i + "小时");
                if (i < 8) {
                    items.add((i + 0.5) + "小时");
                }
            }
            lengthPicker = new SinglePickerDialog<>(this, items);
            lengthPicker.setCyclic(false);
            // Parses the hours from the chosen item, for example "2.5小时" becomes 2.5f. It shows
            // the item with "/天" appended, stores the hours in uploadBean and refreshes the
            // button. Any parse or index error is caught and only printed.
            lengthPicker.setOnSelectDataIndexListener(new SinglePickerDialog.OnSelectDataIndexListener() {
                @Override
                public void onSelectDataIndex(int index) {
                    try {
                        String data = items.get(index);
                        if (null == data) {
                            return;
                        }
                        String lengthStr = data.substring(0, data.indexOf("小时"));
                        float studyLength = Float.parseFloat(lengthStr);
                        binding.studyLengthText.setTextColor(Color.parseColor("#2A2C34"));
                        lengthText.setText(data + "/天");
                        uploadBean.setDailyStudyLength(studyLength);
                        refreshCompleteButton();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            });

            // Preselects the saved length. A value of 2.0 becomes "2", which matches "2小时" at
            // index 2; a value of 2.5 matches "2.5小时" at index 3.
            if (studySetting != null && studySetting.getDailyStudyLength() > 0) {
                String data = studySetting.getDailyStudyLength() + "";
                if (data.endsWith(".0")) {// 以整数形式展示
                    int dotIndex = data.indexOf(".");
                    data = data.substring(0, dotIndex);
                }
                int index = items.indexOf(data + "小时");
                // A saved length that is not in the list, such as 9, puts the picker on index 0
                // ("1小时"). The field still shows "9小时/天", and uploadBean keeps 9.
                if(index == -1){
                    index = 0;
                }
                lengthPicker.setSelectedIndex(index);
                // The saved length is shown as the picker's choice would show it.
                binding.studyLengthText.setTextColor(Color.parseColor("#2A2C34"));
                lengthText.setText(data + "小时/天");
            }
        }
    }

    @Override
    public void showLoading() {
        // Any loading request made while the form is complete opens the schedule dialog, not the
        // base class spinner.
        if (isSubmittable()) {// 提交的等待页面，不是求数据用的等待对话框
            if (loadingDialog == null) {
                loadingDialog = new CSProScheduleLoadingDialog(this);
                completionListener = new CSProScheduleLoadingDialog.OnLoadCompletionListener() {
                    @Override
                    public void onComplete() {
                        showPlanResult(true, null);
                    }

                    @Override
                    public void onTriggerDeleteTask(CSProCutTaskMsg msg) {

                    }
                };
                failedListener = new CSProScheduleLoadingDialog.OnLoadFailedListener() {

                    @Override
                    public void onFailed(String msg) {
                        showPlanResult(false, msg);
                    }

                };
            }
            // Both listeners are set again before every show, so the same dialog instance can
            // serve repeated submissions.
            loadingDialog.setOnLoadCompletionListener(completionListener);
            loadingDialog.setOnLoadFailedListener(failedListener);
            loadingDialog.show();
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void showWeekEstimateLength(double totalEstimateLength) {
        if (binding != null && binding.totalStudyLengthText != null) {
            binding.totalStudyLengthText.setText(totalEstimateLength + "");
        }
    }

    /**
     * After a successful schedule, an immediate plan is first checked by the presenter, and the
     * flow continues in showSettingEffective or showEffectError. A next-week plan is treated as
     * saved at once. If neither option is selected, nothing happens.
     */
    @Override
    public void showScheduleSuccess(long scheduleResult) {
        if (binding.effectiveImmediatelyText.isSelected()) {
            presenter.checkSettingEffective(AccountHelper.getToken(), scheduleResult);
        } else if (binding.effectiveNextweekText.isSelected()) {
            handleSaveSuccess();
        }
    }

    @Override
    public void showEstimateError(Throwable e) {
        Logger.error(this, " CSProStudySettingActivity onGetWeekEstimateLengthFailure ", e);
    }

    @Override
    public void showSettingEffective(long effectiveStudyTotalLength) {
        handleSaveSuccess();
    }

    /**
     * An ApiException shows its message and passes it to the loading dialog's failure state; any
     * other error marks the dialog failed without a message. Either way, the change events are
     * still posted.
     */
    @Override
    public void showEffectError(Throwable e) {
        Logger.error(this, " CSProStudySettingActivity onIsEffectiveFailure ", e);
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(CSProStudySettingActivity.this, e.getMessage());
            if (loadingDialog != null) {
                loadingDialog.setLoadFailed(e.getMessage());
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.setLoadFailed();
            }
        }

        postStudyStatusChanged();
    }

    /**
     * Marks the loading dialog complete, posts the plan-change events and adds this goods id as a
     * string to the stored ignore set. A missing set is replaced by a new one before the id is
     * added, and the set is then saved back.
     */
    private void handleSaveSuccess() {
        if (loadingDialog != null) {
            loadingDialog.setLoadComplete();
        }

        postStudyStatusChanged();

        Set<String> ignoreGoods = PrefStore.getInstance().getIgnoreGoodsIds();
        if (ignoreGoods == null) {
            ignoreGoods = new HashSet<>();
        }
        ignoreGoods.add(goodsId + "");
        PrefStore.getInstance().setIgnoreGoodsIds(ignoreGoods);
    }

    /**
     * 发送计划变更和学习状态更新事件
     */
    public void postStudyStatusChanged() {
        // Two events go out: a plain plan-change event, and a study-status update that carries
        // this screen's categoryId.
        de.greenrobot.event.EventBus.getDefault().post(EventData.create(EventType.ON_CHANGE_CSPRO_PLAN));
        EventData event = new EventData(EventType.CSPRO_UPDATE_STUDY_STATUS);
        event.put("categoryId", categoryId);
        de.greenrobot.event.EventBus.getDefault().post(event);
    }

    /**
     * Unlike showEffectError, an ApiException here closes the loading dialog after the toast
     * instead of putting it in the failed state. Other errors mark it failed, and the events are
     * posted in both cases.
     */
    @Override
    public void showScheduleError(Throwable e) {
        Logger.error(this, " CSProStudySettingActivity onSaveStudySettingFailure ", e);
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(CSProStudySettingActivity.this, e.getMessage());
            if (loadingDialog != null) {
                loadingDialog.handleDismissDialog();
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.setLoadFailed();
            }
        }
        postStudyStatusChanged();
    }

    /**
     * A cut-task message closes the loading dialog and opens a dialog chosen by its type: 1 offers
     * a retry, 2 offers adjustment, 3 offers confirmation plus a teacher-plan option, and 4 offers
     * confirmation only. Other types only close the loading dialog. A null message counts as a
     * completed load.
     */
    @Override
    public void showCutTaskMessage(CSProCutTaskMsg msg) {
        if (msg != null) {
            if (loadingDialog != null) {
                loadingDialog.handleDismissDialog();
            }
            if (msg.getType() == 1) {
                showRetryDialog(msg);
            } else if (msg.getType() == 2) {
                showAdjustDialog(msg);
            } else if (msg.getType() == 3) {
                showConfirmDialog(true, msg);
            } else if (msg.getType() == 4) {
                showConfirmDialog(false, msg);
            }
        } else {
            if (loadingDialog != null) {
                loadingDialog.setLoadComplete();
            }
        }
    }

    /**
     * 展示计划生成结果页
     */
    public void showPlanResult(boolean isSuccess, String failedMessage) {
        binding.dataLayout.setVisibility(View.GONE);
        binding.resultLayout.setVisibility(View.VISIBLE);
        StatusBarUtil.setStatusBarColor(this, getResources().getColor(R.color.white));
        StatusBarUtil.setStatusBarLightMode(this, false);
        // The success layout offers home and study-plan actions. The failure layout offers only
        // the reset action, and shows failedMessage, or a default hint when it is empty.
        if (isSuccess) {
            binding.resetText.setVisibility(View.GONE);
            binding.toHomePanelText.setVisibility(View.VISIBLE);
            binding.toStudyPlanText.setVisibility(View.VISIBLE);
            binding.resultStatusIcon.setImageResource(R.mipmap.cspro_study_plan_setting_success_ic);
            binding.resultStatusText.setText("学习计划生成成功");
            binding.resultTipsText.setText("已经为您生成学习计划，赶紧开始学习吧～");
        } else {
            binding.resetText.setVisibility(View.VISIBLE);
            binding.toHomePanelText.setVisibility(View.GONE);
            binding.toStudyPlanText.setVisibility(View.GONE);
            binding.resultStatusIcon.setImageResource(R.mipmap.cspro_study_plan_setting_failed_ic);
            binding.resultStatusText.setText("学习计划生成失败");
            if (TextUtils.isEmpty(failedMessage)) {
                binding.resultTipsText.setText("剩余备考时间不足，需要增加每周学习天数或每天的学习时长");
            } else {
                binding.resultTipsText.setText(failedMessage);
            }
        }
    }

    @Override
    public void showTeacherPlan(CSProTeacherPlanDetailBean teacherPlanBean) {
        // A plan flagged to skip reopens this screen as a custom plan prefilled from the bean. Any
        // other result, including null, opens the teacher detail page.
        if (teacherPlanBean != null && teacherPlanBean.isShouldSkip()) {
            openPlanSetting(teacherPlanBean);
        } else {
            openTeacherDetail(teacherPlanBean);
        }
    }

    @Override
    public void showTeacherPlanError(Throwable e) {
        // On error the teacher detail page opens without a plan bean.
        openTeacherDetail(null);
    }

    private void showRetryDialog(CSProCutTaskMsg msg) {
        CommonDialogV1 dialog = new CommonDialogV1.Builder(this)
                .setTitle("温馨提示")
                .setMessage(msg.getMessage())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setRightButton("确认", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        // Retries the schedule with the current request type and recompute flag 2,
                        // always as an immediate plan.
                        saveStudySetting(uploadBean.getType(), 2);
                    }
                })
                .create();

        if (!TextUtils.isEmpty(msg.getTips())) {
            dialog.setTipsText(msg.getTips());
        }
        dialog.show();
    }

    private void showAdjustDialog(CSProCutTaskMsg msg) {
        CommonDialogV1 dialog = new CommonDialogV1.Builder(this)
                .setTitle("温馨提示")
                .setMessage(msg.getMessage())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setRightButton("重新调整", new CommonDialogV1.ButtonClickListener() {
                    // The button's listener does nothing beyond whatever the dialog itself does on
                    // a click.
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                    }
                })
                .create();

        if (!TextUtils.isEmpty(msg.getTips())) {
            dialog.setTipsText(msg.getTips());
        }
        dialog.show();
    }

    private void showConfirmDialog(boolean isShowLeftButton, CSProCutTaskMsg msg) {
        CommonDialogV1 dialog = new CommonDialogV1.Builder(this)
                .setTitle("温馨提示")
                .setMessage(msg.getMessage())
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setRightButton("确认", new CommonDialogV1.ButtonClickListener() {
                    @Override
                    public void onClick(CommonDialogV1 dialog, int which) {
                        // Confirming always resubmits as a custom plan with recompute flag 2,
                        // whatever type the form had.
                        saveStudySetting(DailyStudySettingV3UploadBean.TYPE_CUSTOM, 2);
                    }
                })
                .create();

        if (!TextUtils.isEmpty(msg.getTips())) {
            dialog.setTipsText(msg.getTips());
        }
        // Only type 3 messages get the left button, which opens the teacher detail page without a
        // plan bean.
        if (isShowLeftButton) {
            dialog.setLeftBtnText("选择老师计划");
            dialog.setLeftButtonClickListener(new CommonDialogV1.ButtonClickListener() {
                @Override
                public void onClick(CommonDialogV1 dialog, int which) {
                    openTeacherDetail(null);
                }
            });
        }
        dialog.show();
    }

    /**
     * Resubmits a copy of the current days, length and category with the given type and recompute
     * flag. The effect type is forced to 1 (immediate), so showScheduleSuccess takes the immediate
     * branch only if that option is still selected in the form.
     */
    private void saveStudySetting(int type, int isReCompute) {
        DailyStudySettingV3UploadBean uploadBean = new DailyStudySettingV3UploadBean();
        uploadBean.setCategoryId(this.uploadBean.getCategoryId());
        uploadBean.setDailyStudyLength(this.uploadBean.getDailyStudyLength());
        uploadBean.setDay(this.uploadBean.getDay());
        uploadBean.setDailyStudyLength(this.uploadBean.getDailyStudyLength());
        uploadBean.setType(type);
        uploadBean.setEffectType(1);
        presenter.scheduleStudySetting(uploadBean,
                goodsId, categoryId,
                productId,
                AccountHelper.getToken(), isReCompute);
    }

    /**
     * Opens the teacher detail page for the same category, goods and product, passing false and
     * the given bean, which may be null.
     */
    private void openTeacherDetail(CSProTeacherPlanDetailBean detailBean) {
        CSProTeacherDetailActivity.start(this,
                categoryId, categoryName,
                secondCategoryId, secondCategoryName,
                goodsId, goodsName,
                productId,
                false,
                detailBean);
    }

    /**
     * Relaunches this activity as a custom plan with the teacher plan's name and saved setting.
     * Both flags are false, so the top label is hidden and the effect choice is not forced; the
     * current minSelectDays is carried over.
     */
    private void openPlanSetting(CSProTeacherPlanDetailBean detailBean) {
        launch(this, categoryId, categoryName,
                secondCategoryId, secondCategoryName,
                goodsId, goodsName, productId,
                CSProTeacherPlanDetailBean.TYPE_PEER_SUGGEST,
                detailBean.getName(),
                detailBean.getDailyStudySettingV3Bean(),
                false,
                false, minSelectDays);
    }

    /**
     * @param planType      计划类型-老师设计、自定义设计
     * @param planName      计划名称
     * @param isTeacherTask 是否是从老师计划详情进入的
     */
    public static void launch(Context context,
                              int categoryId, String categoryName,
                              int secondCategoryId, String secondCategoryName,
                              int goodsId, String goodsName,
                              long productId, int planType,
                              String planName,
                              DailyStudySettingV3Bean dailyStudySettingV3Bean,
                              boolean isFirstSetting,
                              boolean isTeacherTask,
                              int minSelectDays) {
        // The extra keys written here must match the ones onCreate reads; a renamed key silently
        // falls back to that read's default value.
        Intent intent = new Intent(context, CSProStudySettingActivity.class);

        intent.putExtra("intent_category_id", categoryId);
        intent.putExtra("intent_category_name", categoryName);

        intent.putExtra("intent_second_category_id", secondCategoryId);
        intent.putExtra("intent_second_category_name", secondCategoryName);

        intent.putExtra("intent_goods_id", goodsId);
        intent.putExtra("intent_goods_name", goodsName);

        intent.putExtra("intent_product_id", productId);
        intent.putExtra("extra_study_plan_type", planType);
        intent.putExtra("extra_plan_name", planName);

        // The setting extra is written only when present, so onCreate then reads null and skips
        // all prefilling.
        if (dailyStudySettingV3Bean != null) {
            intent.putExtra("extra_plan_daliy_setting", dailyStudySettingV3Bean);
        }
        intent.putExtra("isFirstSetting", isFirstSetting);
        intent.putExtra("extra_is_from_teacher_detail", isTeacherTask);

        intent.putExtra("minSelectDays", minSelectDays);


        context.startActivity(intent);
    }
}
