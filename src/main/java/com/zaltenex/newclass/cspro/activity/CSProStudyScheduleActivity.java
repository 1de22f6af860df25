/*
 * Loads the study plan for one goods id through the presenter, shows one daily-length row per
 * category plus reminder settings, and lets the user change them only when the server allows it.
 * The flow is: onCreate reads the extras and calls loadSchedule, and showSchedule fills the views,
 * dailyStudySettings and noticeSetting. Confirming calls saveNoticeSetting, which uploads;
 * showUploadResult then calls saveSchedule, which enables the plan and opens a progress dialog.
 * showScheduleEnabled or showEnableError updates that dialog. The category rows and the day and
 * time dialogs write straight into the shared dailyStudySettings list and the noticeSetting
 * object, and the upload sends that state.
 */
package com.zaltenex.newclass.cspro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.cspro.entity.CSProStudyScheduleBean;
import com.velrono.data.server.cspro.entity.DailyStudySettingUploadBean;
import com.velrono.data.server.cspro.entity.NoticeSettingBean;
import com.velrono.data.server.cspro.response.CSProCategoryRes;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.cspro.entity.CSProCategoryViewBean;
import com.zaltenex.newclass.cspro.presenter.CSProAssistKitContract;
import com.zaltenex.newclass.cspro.presenter.DeprecatedStudySchedulePresenter;
import com.zaltenex.newclass.cspro.presenter.StudyScheduleContract;
import com.zaltenex.newclass.cspro.widget.CSProCourseScheduleDialog;
import com.zaltenex.newclass.cspro.widget.CSProDialog;
import com.zaltenex.newclass.cspro.widget.CSProSetDayDialog;
import com.zaltenex.newclass.cspro.widget.CSProSetTimeDialog;
import com.zaltenex.newclass.cspro.widget.CSProStudyScheduleCategoryView;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.service.MyIntentService;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.utils.DurationFormatter;
import com.zaltenex.newclass.utils.StudyReminderUtils;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.utils.ClickUtils;
import com.lorlanex.android.platform.utils.DateUtils2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.SwitchColorUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialogV1;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 学习规划页面（废弃）
 */
@Deprecated
public class CSProStudyScheduleActivity extends AppBaseActivity implements StudyScheduleContract.StudyScheduleView {
    /**
     * Its selected state is the flag for whether editing is allowed. onViewClicked checks
     * isSelected rather than isEnabled, so taps still arrive while the plan is locked and can show
     * the once-a-day toast.
     */
    private TextView sureTextView;
    private LinearLayout categoryContainer;
    private Switch alarmSwitch;
    private TextView frequencyTextView;
    private TextView timeTextView;
    private ScrollView scrollView;
    private TitleBar titleBar;
    private ConstraintLayout noticeContainer;
    private LoadingDataStatusView dataStatusView;
    private TextView tipsTextView;

    /**
     * Created lazily on the first tap and then reused, so each listener is attached only once.
     */
    private CSProSetDayDialog dayDialog;
    private CSProSetTimeDialog timeDialog;
    /**
     * One instance is shared by all category rows; it edits dailyStudySettings in place.
     */
    private CSProStudyScheduleCategoryView.OnCategoryStudyLengthSelectListener
            categoryLengthListener;
    private CSProCourseScheduleDialog scheduleDialog;

    // 提醒设置
    private NoticeSettingBean noticeSetting;
    // 科目展示内容
    private List<CSProCategoryRes.CSProCategory> categories;
    // 数据变量
    private int goodsId;
    private String goodsName;
    /**
     * Id returned by the upload. enableSchedule reads it, so retries from the progress dialog
     * reuse the same setting.
     */
    private long settingId;
    // 每日学习时长
    private List<DailyStudySettingUploadBean> dailyStudySettings;
    /**
     * Maps each shown category id to its server entry, or to null when the server sent none.
     * Entries are overwritten per category on each load.
     */
    private HashMap<Integer, DailyStudySettingUploadBean> studySettingMap = new HashMap<>();
    private boolean fromGuideWindow; //是否从引导弹窗跳转过来

    StudyScheduleContract.StudySchedulePresenter presenter;

    /**
     * 根据提醒开关显示或隐藏提醒内容及提示
     *
     * @param visible 是否是选中状态
     */
    private void setNoticeVisible(boolean visible) {
        // The tips text follows the notice block, so turning reminders off also hides the hint.
        if(visible) {
            this.noticeContainer.setVisibility(View.VISIBLE);
            tipsTextView.setVisibility(View.VISIBLE);
        } else {
            this.noticeContainer.setVisibility(View.GONE);
            tipsTextView.setVisibility(View.GONE);
        }
    }

    /**
     * 设置计划是否可编辑
     * @param enable 是否可编辑
     */
    private void setScheduleEnabled(boolean enable) {
        // Locks or unlocks every editable control at once. The confirm button only changes its
        // selected state and stays clickable, so onViewClicked can explain why saving is refused.
        if (enable) {
            //开启外面的选择控件
            this.sureTextView.setSelected(true);
            this.frequencyTextView.setEnabled(true);
            this.timeTextView.setEnabled(true);
            this.alarmSwitch.setEnabled(true);
            setCategoryViewsCheckable(true);
        } else {
            //禁用外面的选择控件
            this.sureTextView.setSelected(false);
            this.frequencyTextView.setEnabled(false);
            this.timeTextView.setEnabled(false);
            this.alarmSwitch.setEnabled(false);
            setCategoryViewsCheckable(false);
        }
    }

    /**
     * 设置子view的点击响应
     * @param checkable boolean
     */
    private void setCategoryViewsCheckable(boolean checkable) {
        // 先控制父控件，再控制子view
        this.categoryContainer.setEnabled(checkable);

        int count = this.categoryContainer.getChildCount();
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                View child = this.categoryContainer.getChildAt(i);
                if (child != null) {
                    if (child instanceof CSProStudyScheduleCategoryView) {
                        ((CSProStudyScheduleCategoryView) child).setCheckAble(checkable);
                    }
                }
            }
        }
    }

    /**
     * The page starts locked; showSchedule later unlocks it from the response's canModify flag.
     */
    private void initView() {
        // 开关样式定制
        SwitchColorUtils.setSwitchColor(this, alarmSwitch, "#DEDEDE", "#24a0ff");
        setScheduleEnabled(false);
    }

    private void findViews() {
        this.sureTextView = findViewById(R.id.tv_sure);
        this.categoryContainer = findViewById(R.id.ll_category_container);
        this.alarmSwitch = findViewById(R.id.switch_alarm);
        this.frequencyTextView = findViewById(R.id.tv_frequency);
        this.timeTextView = findViewById(R.id.tv_time);
        this.scrollView = findViewById(R.id.scroll_view);
        this.titleBar = findViewById(R.id.title_bar);
        this.noticeContainer = findViewById(R.id.notice_container);
        this.dataStatusView = findViewById(R.id.data_status_view);
        this.tipsTextView = findViewById(R.id.tv_tips);

        // All three clicks go through onViewClicked so they share the same click throttle.
        sureTextView.setOnClickListener(view -> onViewClicked(view));
        frequencyTextView.setOnClickListener(view -> onViewClicked(view));
        timeTextView.setOnClickListener(view -> onViewClicked(view));
    }

    private void onViewClicked(View view) {
        // Taps that ClickUtils rejects within a 500 ms window are ignored.
        if(!ClickUtils.isClickAllowed(500)){
            return;
        }
        int id = view.getId();
        // The confirm tap has three outcomes. If the plan is locked it shows the once-a-day toast.
        // If it is editable but every length is zero it asks for at least one category. Otherwise
        // a confirmation dialog opens, and its right button starts saveNoticeSetting.
        if (id == R.id.tv_sure) {
            if(sureTextView.isSelected()) {
                if(!isStudyLengthEmpty()) {
                    new CSProDialog.Builder(this)
                            .setTitle("小过老师提醒")
                            .setMessage("是否确认要修改学习规划吗？")
                            .setLeftButton("取消", new CommonDialogV1.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialogV1 dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setRightButton("确定", new CommonDialogV1.ButtonClickListener() {
                                @Override
                                public void onClick(CommonDialogV1 dialog, int which) {
                                    saveNoticeSetting();
                                }
                            }).show();
                } else {
                    ToastUtil.showSimpleMessage(this, "至少选择一个备考科目");
                }
            } else {
                ToastUtil.showSimpleMessage(this, "每日最多更新一次");
            }
        } else if (id == R.id.tv_frequency) {
            if(dayDialog == null) {
                dayDialog = new CSProSetDayDialog(this);
                // The chosen days replace the frequency list's contents (clear, then addAll), and
                // the returned label is shown as the frequency text.
                dayDialog.setOnDaySelectedListener(new CSProSetDayDialog.OnDaySelectedListener() {
                    @Override
                    public void onDaySelected(String text, List<String> days) {
                        frequencyTextView.setText(text);
                        if(noticeSetting != null) {
                            noticeSetting.clearFreqencyList();
                            noticeSetting.getFrequency().addAll(days);
                        }
                    }
                });
            }
            if(noticeSetting != null) {
                List<String> frequency = noticeSetting.getFrequency();
                // The cast needs getFrequency to return an ArrayList; the dialog opens with the
                // stored days preselected.
                dayDialog.setCurrentSelectedDay((ArrayList<String>) frequency);
            }
            dayDialog.show();
        } else if (id == R.id.tv_time) {
            if(timeDialog == null) {
                timeDialog = new CSProSetTimeDialog(CSProStudyScheduleActivity.this);
                // The chosen time is written to the label and to noticeSetting; it is uploaded
                // only on confirm.
                timeDialog.setOnSelectTimeListener(new CSProSetTimeDialog.OnSelectTimeListener() {
                    @Override
                    public void onSelecTime(String time) {
                        timeTextView.setText(time);
                        if(noticeSetting != null) {
                            noticeSetting.setTime(time);
                        }
                    }
                });
            }
            if(noticeSetting != null) {
                String time = noticeSetting.getTime();
                timeDialog.setCurrentSelectedTime(time);
            }
            timeDialog.show();
        }
    }

    private void setListeners() {
        // 设置每日学习时长选择回调
        this.categoryLengthListener = new CSProStudyScheduleCategoryView.OnCategoryStudyLengthSelectListener() {
            @Override
            public void onCategoryStudyLengthSelect(Integer id, float hours) {
                if(dailyStudySettings != null && dailyStudySettings.size() > 0) {
                    for(DailyStudySettingUploadBean bean : dailyStudySettings) {
                        if(bean != null) {
                            if(bean.getCategoryId() == id) {
                                bean.setDailyStudyLength(hours);
                            }
                        }
                    }
                }
            }
        };

        // 设置提醒开关回调
        this.alarmSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton view, boolean on) {
                setNoticeVisible(on);
            }
        });

        // Tapping the error view hides it and repeats the same load as onCreate.
        this.dataStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showContent();
                presenter.loadSchedule(goodsId, AccountHelper.getToken());
            }
        });
    }

    /**
     * 每日学习时长是否为空
     * @return boolean
     */
    private boolean isStudyLengthEmpty(){
        if(dailyStudySettings != null && dailyStudySettings.size() > 0){
            for(DailyStudySettingUploadBean bean : dailyStudySettings){
                if(bean != null){
                    if(bean.getDailyStudyLength() != 0.0f){
                        return false;
                    }
                }
            }
            return true;
        }
        return true;
    }

    /**
     * Called after a successful upload and again from the dialog's retry. The timestamp and the
     * settingId from the last upload go to the presenter, and the dialog then waits for
     * showScheduleEnabled or showEnableError.
     */
    private void saveSchedule() {
        // 保存规划
        this.presenter.enableSchedule(System.currentTimeMillis(), AccountHelper.getToken(), settingId, goodsId, noticeSetting);
        showScheduleDialog();
    }

    /**
     * One dialog instance is kept. Retry re-runs saveSchedule. Failure and success clear the base
     * class's subscriptions. A second failure shows a toast and closes the page. Going to study
     * starts the schedule service for goodsId and closes the page.
     */
    private void showScheduleDialog() {
        if(this.scheduleDialog == null) {
            this.scheduleDialog = new CSProCourseScheduleDialog(CSProStudyScheduleActivity.this);

            this.scheduleDialog.setOnTryAgainClickListener(new CSProCourseScheduleDialog.onTryAgainClickListener() {
                @Override
                public void onClickTryAgain() {
                    saveSchedule();
                }

                @Override
                public void onCourseScheduleFailed() {
                    if (mCompositeSubscription != null) {
                        mCompositeSubscription.clear();
                    }
                }

                @Override
                public void onCourseScheduleSuccess() {
                    if (mCompositeSubscription != null) {
                        mCompositeSubscription.clear();
                    }
                }

                @Override
                public void onFailedAgain() {
                    ToastUtil.showSimpleMessage(CSProStudyScheduleActivity.this, "规划失败");
                    finish();
                }

                @Override
                public void onGotoStudy() {
                    MyIntentService.startCsproSchedule(CSProStudyScheduleActivity.this, goodsId);
                    finish();
                }
            });
        }

        this.scheduleDialog.show();
    }

    /**
     * 显示错误页面
     */
    private void showLoadError() {
        // This is the reverse of showContent: it hides the plan and the confirm button and shows
        // the error view, which acts as the retry button.
        tipsTextView.setVisibility(View.GONE);
        sureTextView.setVisibility(View.GONE);
        scrollView.setVisibility(View.GONE);
        dataStatusView.setVisibility(View.VISIBLE);
        dataStatusView.showErrorView();
    }

    /**
     * 保存提醒设置
     */
    private void saveNoticeSetting(){
        // The reminder flag is taken from the switch only at save time, and the start date is
        // reset to today on each save. The result comes back in showUploadResult or
        // showUploadError.
        if (alarmSwitch.isChecked()) {
            noticeSetting.setNeedNotice(true);
        } else {
            noticeSetting.setNeedNotice(false);
        }
        noticeSetting.setStartDate(DateUtils2.getCurrentDate());
        presenter.uploadSchedule(dailyStudySettings, goodsId, noticeSetting, AccountHelper.getToken());
    }

    /**
     * 显示内容
     */
    private void showContent() {
        tipsTextView.setVisibility(View.VISIBLE);
        sureTextView.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.VISIBLE);
        dataStatusView.setVisibility(View.GONE);
    }

    @Override
    public boolean isActive() {
        // Lets the presenter check whether the page is still usable; it returns false once
        // finishing has begun.
        return !isFinishing();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cspro_study_schedule);

        // Views must be found before the presenter is created, because its callbacks write to
        // them.
        findViews();

        Intent intent = getIntent();
        if (intent != null) {
            // goodsId falls back to 0 when the extra is missing.
            goodsId = intent.getIntExtra("intent_goods_id", 0);
            goodsName = intent.getStringExtra("intent_goods_name");
            fromGuideWindow = intent.getBooleanExtra("intent_from_guide_window", false);
        }

        // The presenter is created and assigned here directly, which is why setPresenter below
        // does nothing.
        presenter = new DeprecatedStudySchedulePresenter(this, DataApiFactory.getInstance().getProductApi(), getApplicationContext());
        presenter.loadSchedule(goodsId, AccountHelper.getToken());

        initView();

        setListeners();
    }

    @Override
    protected void onDestroy() {
        // Posted on every destroy, whether or not the plan was saved.
        EventBus.getDefault().post(new EventData(EventType.ON_SHOW_CHANGE_STUDY_SCHEDULE_TIPS));
        super.onDestroy();
    }

    @Override
    public void setPresenter(CSProAssistKitContract.CSProAssistKitActions presenter) {

    }

    @Override
    public void showLoadError(Throwable e) {
        // Shows the error view, then logs the cause.
        showLoadError();
        Logger.error(this, "onGetStudyScheduleFailure", e);
    }

    @Override
    public void showUploadError(Throwable e) {
        // ApiException messages are shown as they are; any other error gets a generic retry
        // message.
        if (e instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, e.getMessage());
        } else {
            ToastUtil.showSimpleMessage(this, "规划失败，请重试");
        }
        Logger.error(this, "onSaveStudyScheduleFailure", e);
    }

    @Override
    public void showEnableError(Throwable e) {
        // Failure reaches the user only when the progress dialog is open; otherwise it is only
        // logged.
        if(this.scheduleDialog != null && this.scheduleDialog.isShowing()) {
            this.scheduleDialog.setProgressBarScheduleFailed();
        }
        Logger.error(this, "onIsEffectiveFailure", e);
    }

    /**
     * Adds a local reminder when reminders are on, and removes the one for this goods id when they
     * are off.
     */
    private void handleNoticeSetting(NoticeSettingBean noticeSetting) {
        if (noticeSetting == null) {
            return;
        }
        if (!noticeSetting.isNeedNotice()) {
            openGoodsPage(noticeSetting);
        } else {
            StudyReminderUtils.addReminder(this, noticeSetting);
        }
    }

    @Override
    public void showScheduleEnabled(long id) {
        if(this.scheduleDialog != null && this.scheduleDialog.isShowing()) {
            this.scheduleDialog.setScheduleSuccess();
        }
    }

    /**
     * The order matters. settingId must be stored before saveSchedule, because enableSchedule
     * reads it. The notice gets its settingId, a goods id when it had 0, and the goods name before
     * the reminder update. Editing is then locked.
     */
    @Override
    public void showUploadResult(long settingId) {
        this.settingId = settingId;
        this.noticeSetting.setSettingId(settingId);
        if(noticeSetting.getGoodsId() == 0) {
            noticeSetting.setGoodsId(this.goodsId);
        }
        noticeSetting.setGoodsName(this.goodsName);
        saveSchedule();
        handleNoticeSetting(noticeSetting);
        setScheduleEnabled(false);
    }

    /**
     * Extra keys match the ones onCreate reads.
     */
    public static void start(Context context, int goodsId, String goodsName, boolean fromGuideWindow) {
        Intent starter = new Intent(context, CSProStudyScheduleActivity.class);
        starter.putExtra("intent_goods_id", goodsId);
        starter.putExtra("intent_goods_name", goodsName);
        starter.putExtra("intent_from_guide_window", fromGuideWindow);
        context.startActivity(starter);
    }

    @Override
    public void hideLoading() {
        LoadingDialogUtils.dismissLoading();
    }

    /**
     * Builds the page from the response. A null response leaves the page as it is.
     */
    @Override
    public void showSchedule(CSProStudyScheduleBean resData) {
        if (resData == null) {
            return;
        }

        //学习规划信息
        showContent();

        //可选科目内容
        categories = resData.getAllCategoryIds();

        // 每日学习时长
        dailyStudySettings = resData.getDailyStudySettingBeanList();
        if(dailyStudySettings == null) {
            dailyStudySettings = new ArrayList<>();
        }
        // For example, categories 3 and 5 with a server list of [{5, 2.0}] map to {3: null, 5:
        // that entry}. Entry {3, 1.0} is then appended, and the rows show 3 at 1 h and 5 at 2 h.
        if (categories != null && categories.size() > 0) {
            // 完善默认数据结构
            for (CSProCategoryRes.CSProCategory category : categories) {
                if (category != null) {
                    DailyStudySettingUploadBean selectedSetting = null;
                    for(DailyStudySettingUploadBean setting : dailyStudySettings) {
                        if(setting != null) {
                            if(setting.getCategoryId() == category.getCategoryId()) {
                                selectedSetting = setting;
                                break;
                            }
                        }
                    }
                    studySettingMap.put(category.getCategoryId(), selectedSetting);
                }
            }

            // Clears old rows so that a reload after an error does not duplicate them.
            categoryContainer.removeAllViews();
            for (int i = 0; i < categories.size(); i++) {
                CSProCategoryRes.CSProCategory category = categories.get(i);
                if (category != null) {
                    int categoryId = category.getCategoryId();
                    // A divider is drawn under every row except the last; a single category gets
                    // none.
                    boolean showLine = categories.size() > 1 && i < categories.size() - 1;
                    DailyStudySettingUploadBean selectedSetting = studySettingMap.get(categoryId);
                    // Categories the server did not set default to 1 hour, and that default is
                    // also added to the upload list.
                    float lengthHours = 1;
                    if(selectedSetting == null) {
                        dailyStudySettings.add(new DailyStudySettingUploadBean(categoryId,lengthHours));
                    } else {
                        lengthHours = selectedSetting.getDailyStudyLength();
                    }

                    CSProCategoryViewBean categoryViewBean = new CSProCategoryViewBean(
                            categoryId,
                            category.getCategoryName(),
                            lengthHours,
                            showLine
                    );
                    CSProStudyScheduleCategoryView itemView = new CSProStudyScheduleCategoryView(this, categoryViewBean);
                    itemView.setOnCategorySelectListener(this.categoryLengthListener);
                    categoryContainer.addView(itemView);
                }
            }
        }

        //通知设置项
        noticeSetting = resData.getNoticeSettingBean();
        boolean needNotice = true; // 默认开
        //默认值处理
        if (noticeSetting == null) {
            noticeSetting = new NoticeSettingBean();
            noticeSetting.setTime("08:00"); // 默认时间
            List<String> frequency = new ArrayList<String>(); //默认日期
            frequency.add("周一");
            frequency.add("周二");
            frequency.add("周三");
            frequency.add("周四");
            frequency.add("周五");
            frequency.add("周六");
            frequency.add("周日");
            noticeSetting.setFrequency(frequency);
            noticeSetting.setNeedNotice(needNotice); // 是否提醒
            resData.setNoticeSettingBean(noticeSetting);
        }

        // The goods id always comes from the response and replaces any value on the notice.
        noticeSetting.setGoodsId(resData.getGoodsId());
        String time = noticeSetting.getTime();
        List<String> frequency = noticeSetting.getFrequency();

        timeTextView.setText(time);
        String week = DurationFormatter.format(frequency);
        frequencyTextView.setText(week);
        needNotice = noticeSetting.isNeedNotice();
        // Visibility is set directly as well, because setChecked fires the listener only when the
        // state actually changes.
        setNoticeVisible(needNotice);
        alarmSwitch.setChecked(needNotice);


        // 是否可修改
        boolean canModify = resData.isCanModify();
        setScheduleEnabled(canModify);
    }

    /**
     * Only removes the stored reminder for the bean's goods id; no page is opened.
     */
    private void openGoodsPage(NoticeSettingBean bean) {
        if (bean == null) {
            return;
        }
        StudyReminderUtils.removeReminder(this, bean.getGoodsId());
    }

    @Override
    public void showLoading() {
        LoadingDialogUtils.showLoading(this);
    }
}
