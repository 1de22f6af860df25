/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, email, exam
 * intention, and several fields backed by option dictionaries such as education, graduation year,
 * industry and position. onCreate finds the rows, attaches a VerifyPresenter, and asks it for the
 * profile and the dictionaries. The presenter answers through the contract callbacks, which fill
 * userInfo and dicMap. A row click either opens a local dialog or picker, or starts another screen
 * whose result comes back through onActivityResult. Each picked value goes into its row and is
 * sent through updateUserInfo; on success it is copied into userInfo and the completion bar is
 * recounted.
 */
package com.zaltenex.newclass.og;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.bigkoo.pickerview.e.g;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.message.EventData;
import com.lorlanex.android.account.entity.UserInfoDicItemBean;
import com.lorlanex.android.account.entity.UserInfoDicListBean;
import com.lorlanex.android.account.entity.UserInfoResBean;
import com.lorlanex.android.account.entity.UserInfoUpdateType;
import com.lorlanex.android.account.session.UserSession;
import com.lorlanex.android.account.response.UserResponseRes;
import com.lorlanex.android.account.ui.changehead.ChooseUserHeaderActivity;
import com.lorlanex.android.account.ui.changenick.ChangeUserNickNameOrEmailActivity;
import com.lorlanex.android.account.ui.letter.ChooseOccupationActivity;
import com.lorlanex.android.account.ui.widget.SegmentItem;
import com.lorlanex.android.account.ui.widget.SimpleSegmentedBarView;
import com.lorlanex.android.account.ui.widget.UserInfoItemLayout;
import com.lorlanex.android.account.verify.UserInfoContract;
import com.lorlanex.android.account.verify.VerifyPresenter;
import com.lorlanex.android.platform.BaseActivity;
import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.PackageChecker;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonBottomListDialog;
import com.lorlanex.android.platform.widgets.picker.OptionPickerDialog;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.yy.android.educommon.log.Logger;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * Screen reached through the router path "/oguserInfo", with LoginInterceptor applied to that
 * route. It is both the click listener for every profile row and the view side of the presenter
 * contract, so network results arrive through the overridden callback methods further down.
 */
@RouterUri(path = {"/oguserInfo"}, interceptors = {LoginInterceptor.class})
public class OgUserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoContract.VideoDownloadContract {
    private SimpleSegmentedBarView segmentBar;
    private TextView tipsText;
    // The rows are looked up once in onCreate. Each row's right-hand text also serves as the
    // current value that the pickers use to choose a preselected entry.
    UserInfoItemLayout avatarLayout;
    UserInfoItemLayout nicknameLayout;
    UserInfoItemLayout sexLayout;
    UserInfoItemLayout birthdayLayout;
    UserInfoItemLayout emailLayout;
    UserInfoItemLayout examIntentionLayout;
    UserInfoItemLayout applyPlaceLayout;
    UserInfoItemLayout educationLayout;
    UserInfoItemLayout professionalLayout;
    UserInfoItemLayout graduationYearLayout;
    UserInfoItemLayout industryLayout;
    UserInfoItemLayout employmentYearLayout;
    UserInfoItemLayout positionLayout;
    Group examRelatedGroup;

    // Created in onCreate before any request is made, and detached in onDestroy.
    VerifyPresenter presenter; // 接口请求

    // Null until onGetUserInfoSuccess binds it. The update callbacks then change it in place, so
    // completion counts reflect local edits.
    private UserInfoResBean userInfo; // 用户信息返回体
    // Null until the first dictionary load succeeds. handleUpdateType and getDicItems check it
    // before any picker is shown.
    private UserInfoDicListBean.UserAgentDicMapBean dicMap; // 用户职业信息、教育背景信息、毕业时间、工作年份等
    // Set on every dictionary-backed click. If the dictionary is not loaded yet,
    // onGetUserAgentDicListSuccess can replay the same click.
    private UserInfoUpdateType pendingUpdateType; // 等待跟新用户信息的数据类型
    // True while the completion bar is visible, and later edits recount (and may show the reward
    // toast) only while it is set. It stays false outside the main app package, because
    // updateCompleteInfoTips returns early there.
    private boolean infoIncomplete;

    // Request codes compared in onActivityResult; a result is handled only when resultCode is
    // RESULT_OK.
    public static final int REQUEST_NICKNAME = 1;
    public static final int REQUEST_AVATAR = 2;
    public static final int REQUEST_INDUSTRY = 3;
    public static final int REQUEST_PROFESSIONAL = 4;
    public static final int REQUEST_POSITION = 5;
    public static final int REQUEST_EMAIL = 6;
    // Rebuilt on every birthday click and read by the button listeners inside the picker's custom
    // layout.
    com.bigkoo.pickerview.view.b timePicker;
    // Built on first use by showGenderDialog and reused after that.
    CommonBottomListDialog genderDialog;

    // needUpdate passes through the presenter and comes back in the dictionary callbacks. It is
    // false for the silent prefetch in onCreate and true when a click is waiting for the data,
    // which must then be replayed or report its failure.
    private void requestDicList(boolean needUpdate) {
        // dictionary types to load
        int[] ids = new int[]{1, 2, 3, 4, 5, 6, 7, 8};
        if (presenter != null)
            presenter.getDicList(ids, needUpdate);
    }

    // Recounts the filled fields from userInfo and switches the progress bar and tips on or off.
    // While the count is below REQUIRED_COUNT, both are shown and the segments repainted. Once the
    // count reaches REQUIRED_COUNT, both are hidden and, if showToast is true, a reward toast
    // appears. bindUserInfo passes false, so the toast appears only after an edit completes the
    // profile, not on first load.
    private void updateCompleteInfoTips(boolean showToast) {
        // Outside the main app package nothing is shown and infoIncomplete keeps its value.
        if (!PackageChecker.isMainApp(getPackageName())) {
            return;
        }
        if (userInfo == null) {
            return;
        }
        int count = userInfo.getCompleteInfoCount();

        if (count < UserInfoResBean.REQUIRED_COUNT) {
            infoIncomplete = true;
            segmentBar.setVisibility(View.VISIBLE);
            tipsText.setVisibility(View.VISIBLE);
            updateProgressSegments(count);
        } else {
            infoIncomplete = false;
            segmentBar.setVisibility(View.GONE);
            tipsText.setVisibility(View.GONE);
            if (showToast) {
                ToastUtil.showSimpleMessage(this, "您已完善个人信息，可领取25积分");
            }
        }
    }

    // Stores the type first. If dicMap is still null, the dictionary request made here with
    // needUpdate true later calls back into this method with the same type once the data arrives.
    // Education, place and the two year types open a local option picker preselected from the
    // row's text. Industry, professional and position open ChooseOccupationActivity with the
    // matching dictionary list.
    private void handleUpdateType(UserInfoUpdateType type) {
        pendingUpdateType = type;
        if (dicMap == null) {
            requestDicList(true);
            return;
        }
        if (type == UserInfoUpdateType.ON_UPDATE_APPLYPLACE) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_APPLYPLACE, applyPlaceLayout.getRightText());
        } else if (type == UserInfoUpdateType.ON_UPDATE_EDUCATION) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_EDUCATION, educationLayout.getRightText());
        } else if (type == UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR, graduationYearLayout.getRightText());
        } else if (type == UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR) {
            showSelectDialog(UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR, employmentYearLayout.getRightText());
        } else if (type == UserInfoUpdateType.ON_UPDATE_INDUSTRY) {
            ChooseOccupationActivity.start(this, "5", dicMap != null ? dicMap.getInDustryList() : null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_PROFESSIONAL) {
            ChooseOccupationActivity.start(this, "4", dicMap != null ? dicMap.getProfessionalList() : null);
        } else if (type == UserInfoUpdateType.ON_UPDATE_POSITION) {
            ChooseOccupationActivity.start(this, "6", dicMap != null ? dicMap.getPositionList() : null);
        }
    }

    // Builds one segment per required field, REQUIRED_COUNT in total, and marks the first
    // completeCount of them through the third constructor argument. For example, with
    // completeCount 3, segments 0 to 2 get false and every later segment gets true.
    private void updateProgressSegments(int completeCount) {
        int selectedColor = Color.parseColor("#F96F6F");
        int unselectedColor = Color.parseColor("#E5E5E5");

        ArrayList<SegmentItem> segments = new ArrayList<>();
        for (int i = 0; i < UserInfoResBean.REQUIRED_COUNT; i++) {
            if (i < completeCount) {
                segments.add(new SegmentItem(selectedColor, unselectedColor, false));
            } else {
                segments.add(new SegmentItem(selectedColor, unselectedColor, true));
            }
        }

        segmentBar.setSegments(segments);
    }

    // Turns the stored second category id into its display name. Any failure, including a null or
    // non-numeric id that makes parseInt throw, is printed and returns null. Callers pass that
    // null straight to the exam intention row and to userInfo.examIntentionString.
    private String getSecondCategoryName() {
        try {
            String id = ServiceLocator.getAppService().getSecondCategoryId(this);
            return ServiceLocator.getAppService().getCategoryName(Integer.parseInt(id));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    // Only ever hides the group, and only for packages that PackageChecker.isOneGlobalPackage
    // accepts. For any other package, the layout's own visibility stays as it is.
    private void updateExamRelatedVisibility() {
        if (PackageChecker.isOneGlobalPackage(getPackageName())) {
            examRelatedGroup.setVisibility(View.GONE);
        }
    }

    // Opens a date picker set to the birthday shown in the row, or to today when the row is empty
    // or not in year-month-day form. Any exception while parsing or building the picker is logged,
    // and the picker is then not shown.
    private void showBirthdayPicker() {
        try {
            Calendar selectedDate = Calendar.getInstance();
            if (!TextUtils.isEmpty(birthdayLayout.getRightText())) {
                // For example, "1990-05-07" splits into "1990", "05" and "07". The leading zeros
                // are stripped to give "5" and "7", and the month is stored as 4 because Calendar
                // months count from 0.
                String[] yearMonth = birthdayLayout.getRightText().split("-");
                // Fewer than three parts, such as "1990-05", skip this step and keep today's date.
                if (yearMonth != null && yearMonth.length >= 3) {
                    String year = yearMonth[0];
                    String month = yearMonth[1];
                    String day = yearMonth[2];
                    if (month.startsWith("0") && month.length() > 1) {
                        month = month.substring(1);
                    }
                    if (day.startsWith("0") && day.length() > 1) {
                        day = day.substring(1);
                    }
                    selectedDate.set(Calendar.YEAR, Integer.parseInt(year));
                    selectedDate.set(Calendar.MONTH, Integer.parseInt(month) - 1);
                    selectedDate.set(Calendar.DATE, Integer.parseInt(day));
                    Log.e("TAG", "UserInfoActivity showCustomTimePicker:" + year + " month=" + month + " day=" + day);
                }
            }

            // endDate is moved to 1 January of the year 100 years back, and both calendars are
            // passed to the picker builder below.
            Calendar startDate = Calendar.getInstance();
            Calendar endDate = Calendar.getInstance();
            endDate.set(endDate.get(Calendar.YEAR) - 100, 0, 1);

            // The selection callback formats the chosen date as yyyy-MM-dd, shows it in the row at
            // once, and sends it as a birthday update.
            timePicker = new com.bigkoo.pickerview.c.b(this, new g() {
                @Override
                public void a(Date date, View v) {//选中事件回调
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                    String birthday = sdf.format(date);
                    birthdayLayout.setRightText(birthday);
                    updateUserInfo(birthday, UserInfoUpdateType.ON_UPDATE_BIRTHDAY);
                    Log.e("TAG", "UserInfoActivity onTimeSelect:" + birthday);
                }
            }).a(selectedDate)
                    .a(endDate, startDate)
                    .e(Color.parseColor("#24A0FF"))
                    .a(R.layout.pickerview_custom_time, new com.bigkoo.pickerview.e.a_2() {
                        @Override
                        public void a(View v) {
                            final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_sure);
                            TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
                            tvSubmit.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timePicker.n();
                                    timePicker.b();
                                }
                            });
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    timePicker.b();
                                }
                            });
                        }
                    })
                    .a(new boolean[]{true, true, true, false, false, false})
                    .a("年", "月", "日", "时", "分", "秒")
                    .a(0, 0, 0, 40, 0, -40)
                    .a(false)
                    .a();
            timePicker.l();

        } catch (Exception e) {
            Logger.e("this", "showCustomTimePicker exception", e);
        }
    }

    // Restores the gender row from the cached userInfo, because the gender dialog writes the new
    // choice into the row before the request is sent. The server message is shown when the failure
    // is an ApiException; otherwise a generic failure toast is shown.
    @Override
    public void onUpdateFailed(Throwable throwable) {
        if (userInfo != null) {
            sexLayout.setRightText(userInfo.getSexName());
        }
        if (throwable instanceof ApiException) {
            ToastUtil.showSimpleMessage(OgUserInfoActivity.this, ((ApiException) throwable).getMessage());
        } else {
            ToastUtil.showError(OgUserInfoActivity.this, "修改失败");
        }
    }

    // Builds the two-item dialog once and reuses it. Picking the value already shown only closes
    // the dialog. Otherwise the row changes at once and the server receives "1" for the first item
    // or "2" for the second, which onUpdateSuccess later parses back into userInfo.sex.
    protected void showGenderDialog() {
        if (genderDialog == null) {
            ArrayList<SelectableItem<String>> genders = new ArrayList<>();
            genders.add(new SelectableItem("男"));
            genders.add(new SelectableItem("女"));
            genderDialog = new CommonBottomListDialog(this);
            genderDialog.setData(genders);
            genderDialog.setItemClickListener(new CommonBottomListDialog.ItemClickListener<SelectableItem<String>>() {
                @Override
                public void onItemClick(SelectableItem<String> item, int position) {
                    if (!item.getName().equals(sexLayout.getRightText())) {
                        sexLayout.setRightText(item.getName());
                        if (item.getName().equals("男")) {
                            updateUserInfo(String.valueOf(1), UserInfoUpdateType.ON_UPDATE_SEX);
                        } else {
                            updateUserInfo(String.valueOf(2), UserInfoUpdateType.ON_UPDATE_SEX);
                        }
                    }
                    genderDialog.dismiss();
                }
            });
        }
        genderDialog.showAtBottom();
    }

    // Nickname, avatar and email are read back from UserSession rather than from the Intent, so
    // those edit screens must have stored the new value there. Industry, professional and position
    // take the extra_select_name string and send it as an update. That string is empty when no
    // Intent came back.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String selectval = "";
            if (data != null) {
                selectval = data.getStringExtra("extra_select_name");
            }
            switch (requestCode) {
                case REQUEST_NICKNAME:
                    if (nicknameLayout != null) {
                        nicknameLayout.setRightText(UserSession.getInstance().getUser().getNickName());
                    }
                    if (userInfo != null) {
                        userInfo.nickName = UserSession.getInstance().getUser().getNickName();
                    }
                    // Nickname, avatar and email changes do not go through updateUserInfo, so the
                    // completion recount is triggered here instead of in onUpdateSuccess.
                    if (infoIncomplete) {
                        updateCompleteInfoTips(true);
                    }
                    break;

                case REQUEST_AVATAR:
                    if (avatarLayout != null) {
                        avatarLayout.loadAvatar();
                    }
                    if (userInfo != null) {
                        userInfo.faceUrl = UserSession.getInstance().getUser().getFace();
                    }
                    if (infoIncomplete) {
                        updateCompleteInfoTips(true);
                    }
                    break;

                case REQUEST_INDUSTRY:
                    if (industryLayout != null) {
                        industryLayout.setRightText(selectval);
                    }
                    updateUserInfo(selectval, UserInfoUpdateType.ON_UPDATE_INDUSTRY);
                    break;

                case REQUEST_PROFESSIONAL:
                    if (professionalLayout != null) {
                        professionalLayout.setRightText(selectval);
                    }
                    updateUserInfo(selectval, UserInfoUpdateType.ON_UPDATE_PROFESSIONAL);
                    break;

                case REQUEST_POSITION:
                    if (positionLayout != null) {
                        positionLayout.setRightText(selectval);
                    }
                    updateUserInfo(selectval, UserInfoUpdateType.ON_UPDATE_POSITION);
                    break;

                case REQUEST_EMAIL:
                    if (emailLayout != null) {
                        emailLayout.setRightText(UserSession.getInstance().getUser().getEmail());
                    }
                    if (userInfo != null) {
                        userInfo.email = UserSession.getInstance().getUser().getEmail();
                    }
                    if (infoIncomplete) {
                        updateCompleteInfoTips(true);
                    }

                    break;
            }
        }
    }

    // Dispatches by row id. Avatar, nickname and email open separate edit screens, gender and
    // birthday open local pickers, and exam intention opens the exam selection route. The
    // remaining rows all go through handleUpdateType.
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.layout_avatar) {
            StatAgent2.onEvent(getApplicationContext(), "My_UserInfo_clickPersonalPhoto");
            ChooseUserHeaderActivity.start(OgUserInfoActivity.this);
        } else if (id == R.id.layout_nickname) {
            StatAgent2.onEvent(getApplicationContext(), "My_UserInfo_clickNickname");
            ChangeUserNickNameOrEmailActivity.start(OgUserInfoActivity.this, true);
        } else if (id == R.id.layout_sex) {
            showGenderDialog();
        } else if (id == R.id.layout_birthday) { // 生日
            showBirthdayPicker();
        } else if (id == R.id.layout_email) { // 邮箱
            ChangeUserNickNameOrEmailActivity.start(OgUserInfoActivity.this, false);
        } else if (id == R.id.layout_exam_intention) {
            RouterNavigator.openSelectIntentExam(this);
        } else if (id == R.id.layout_applyplace) {
            handleUpdateType(UserInfoUpdateType.ON_UPDATE_APPLYPLACE);
        } else if (id == R.id.layout_education) { // 学历
            handleUpdateType(UserInfoUpdateType.ON_UPDATE_EDUCATION);
        } else if (id == R.id.layout_graduation_year) { // 毕业时间
            handleUpdateType(UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR);
        } else if (id == R.id.layout_industry) {
            handleUpdateType(UserInfoUpdateType.ON_UPDATE_INDUSTRY);
        } else if (id == R.id.layout_prefessional) {
            handleUpdateType(UserInfoUpdateType.ON_UPDATE_PROFESSIONAL);
        } else if (id == R.id.layout_employment_year) {
            handleUpdateType(UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR);
        } else if (id == R.id.layout_position) {
            handleUpdateType(UserInfoUpdateType.ON_UPDATE_POSITION);
        }
    }

    // The presenter is attached before requestDicList and loadUserInfo, since both requests report
    // back through this activity's contract methods. Avatar and nickname are filled from the
    // session right away, so those two rows show values before the profile loads, or even if it
    // fails.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.og_account_activity_user_info);
        segmentBar = (SimpleSegmentedBarView) findViewById(R.id.simple_bar_view);
        tipsText = (TextView) findViewById(R.id.tv_tips);
        avatarLayout = (UserInfoItemLayout) findViewById(R.id.layout_avatar);
        nicknameLayout = (UserInfoItemLayout) findViewById(R.id.layout_nickname);
        sexLayout = (UserInfoItemLayout) findViewById(R.id.layout_sex);
        birthdayLayout = (UserInfoItemLayout) findViewById(R.id.layout_birthday);
        emailLayout = (UserInfoItemLayout) findViewById(R.id.layout_email);
        examIntentionLayout = (UserInfoItemLayout) findViewById(R.id.layout_exam_intention);
        applyPlaceLayout = (UserInfoItemLayout) findViewById(R.id.layout_applyplace);
        educationLayout = (UserInfoItemLayout) findViewById(R.id.layout_education);
        professionalLayout = (UserInfoItemLayout) findViewById(R.id.layout_prefessional);
        graduationYearLayout = (UserInfoItemLayout) findViewById(R.id.layout_graduation_year);
        industryLayout = (UserInfoItemLayout) findViewById(R.id.layout_industry);
        employmentYearLayout = (UserInfoItemLayout) findViewById(R.id.layout_employment_year);
        positionLayout = (UserInfoItemLayout) findViewById(R.id.layout_position);
        examRelatedGroup = (Group) findViewById(R.id.layout_exam_related_layout);
        avatarLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthdayLayout.setOnClickListener(this);
        emailLayout.setOnClickListener(this);
        examIntentionLayout.setOnClickListener(this);
        applyPlaceLayout.setOnClickListener(this);
        educationLayout.setOnClickListener(this);
        professionalLayout.setOnClickListener(this);
        graduationYearLayout.setOnClickListener(this);
        industryLayout.setOnClickListener(this);
        employmentYearLayout.setOnClickListener(this);
        positionLayout.setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_tips)).setText(Html.fromHtml(getString(R.string.user_info_tips, "+25积分")));

        // Registered here and unregistered in onDestroy, so onEvent receives category changes only
        // while the screen exists.
        EventBus.getDefault().register(this);
        presenter = new VerifyPresenter();
        presenter.onAttach(this);

        // false marks this as the background prefetch, so a failure here shows no toast.
        requestDicList(false);
        presenter.loadUserInfo(UserSession.getInstance().getUser().getPassport(),
                UserSession.getInstance().getUser().getId(), 0);

        avatarLayout.loadAvatar();
        nicknameLayout.setRightText(UserSession.getInstance().getUser().getNickName());
        updateExamRelatedVisibility();
    }

    @Override
    protected void onDestroy() {
        // Releases both links made in onCreate: the presenter attachment and the EventBus
        // registration.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDetach();
        }
        EventBus.getDefault().unregister(this);
    }

    // EventBus delivers posted EventData to this method by its onEvent name. Only the second
    // category change is handled: the exam intention row and userInfo take the new category name,
    // and the completion bar is recounted if it is showing.
    public void onEvent(EventData data) {
        switch (data.key) {
            case ON_CHANGE_SECOND_CATEGORY_ID:
                examIntentionLayout.setRightText(getSecondCategoryName());
                if (userInfo != null) {
                    userInfo.examIntentionString = getSecondCategoryName();
                    if (infoIncomplete) {
                        updateCompleteInfoTips(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    // Only reports the error. The rows keep what onCreate set, and userInfo stays null, so later
    // update callbacks skip their userInfo writes and recounts.
    @Override
    public void onGetUserInfoFailed(Throwable throwable) {
        if (throwable instanceof ApiException) {
            ToastUtil.showSimpleMessage(this, ((ApiException) throwable).getMessage());
        } else {
            ToastUtil.showSimpleMessage(this, "获取用户信息失败，请重试");
        }
        Logger.e(this, "onGetUserInfoFailed", throwable);
    }

    // Routes by path rather than by class, so the @RouterUri mapping and its LoginInterceptor
    // apply.
    public static void start(Context context) {
        com.sankuai.waimai.router.Router.startUri(context, "/oguserInfo");
    }

    // Shows a non-cyclic option picker over the dictionary list for one of the four picker types,
    // and returns silently when getDicItems gives null or an empty list. The preselected index
    // comes from items.indexOf on a probe bean that carries only a name, so a match depends on
    // UserInfoDicItemBean.equals. When nothing matches, no index is set.
    private void showSelectDialog(final UserInfoUpdateType type, final String currentVaule) {
        final ArrayList<UserInfoDicItemBean> items = getDicItems(type);
        if (items == null) {
            return;
        }
        if (items.size() == 0) {
            return;
        }
        OptionPickerDialog pickerView = new OptionPickerDialog(this, items);
        pickerView.setCyclic(false);
        if (!TextUtils.isEmpty(currentVaule)) {
            UserInfoDicItemBean userInfoDicItemBean = new UserInfoDicItemBean();
            userInfoDicItemBean.setDicName(currentVaule);
            int indexOf = items.indexOf(userInfoDicItemBean);
            Log.e("TAG", "UserInfoActivity showSelectDialog:" + indexOf + " currentVaule=" + currentVaule);
            if (indexOf != -1) {
                pickerView.setSelectedIndex(indexOf);
            }
        } else {
            // With no current value, a default is preselected: a fixed education level, a fixed
            // place, or, for the two year types, the current calendar year followed by 年. Other
            // types leave the probe without a name.
            UserInfoDicItemBean userInfoDicItemBean = new UserInfoDicItemBean();
            if (UserInfoUpdateType.ON_UPDATE_EDUCATION == type) {
                userInfoDicItemBean.setDicName("本科");
            } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == type) {
                userInfoDicItemBean.setDicName("北京市");
            } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == type || UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == type) {
                Calendar calendar = Calendar.getInstance();
                userInfoDicItemBean.setDicName(calendar.get(Calendar.YEAR) + "年");
            }
            int indexOf = items.indexOf(userInfoDicItemBean);
            if (indexOf != -1) {
                pickerView.setSelectedIndex(indexOf);
            }
        }
        // The chosen index maps back into the same items list, and the row is updated before the
        // request is sent.
        pickerView.setOnSelectListener(new OptionPickerDialog.OnSelectListener() {
            @Override
            public void onSelectDataIndex(int index) {
                String selectname = items.get(index).getDicName();
                if (UserInfoUpdateType.ON_UPDATE_EDUCATION == type) {
                    educationLayout.setRightText(selectname);
                    updateUserInfo(selectname, UserInfoUpdateType.ON_UPDATE_EDUCATION);
                } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == type) {
                    applyPlaceLayout.setRightText(selectname);
                    updateUserInfo(selectname, UserInfoUpdateType.ON_UPDATE_APPLYPLACE);
                } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == type) {
                    graduationYearLayout.setRightText(selectname);
                    updateUserInfo(selectname, UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR);
                } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == type) {
                    employmentYearLayout.setRightText(selectname);
                    updateUserInfo(selectname, UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR);
                }
            }
        });
        pickerView.show();
    }

    // Only the four picker types map to a list. Any other type, or a missing dicMap, returns null.
    private ArrayList<UserInfoDicItemBean> getDicItems(UserInfoUpdateType type) {
        if (dicMap == null) {
            return null;
        }
        if (UserInfoUpdateType.ON_UPDATE_EDUCATION == type) {
            return dicMap.getEduList();
        } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == type) {
            return dicMap.getApplayPlaceList();
        } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == type) {
            return dicMap.getGraduateYearList();
        } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == type) {
            return dicMap.getEmploymentYearList();
        }
        return null;
    }

    // Caches the bean, sets examIntentionString from the local category rather than from the
    // server reply, recounts completion without the toast, and fills every row. It also writes the
    // email into the session user, which onActivityResult later reads for the email row.
    private void bindUserInfo(UserInfoResBean bean) {
        if (bean == null) {
            return;
        }
        userInfo = bean;
        userInfo.examIntentionString = getSecondCategoryName();

        // update complete info tips
        updateCompleteInfoTips(false);

        nicknameLayout.setRightText(bean.nickName);
        sexLayout.setRightText(bean.getSexName());
        nicknameLayout.setRightText(bean.nickName);
        birthdayLayout.setRightText(bean.getBirthday());
        UserSession.getInstance().getUser().setEmail(bean.email);
        emailLayout.setRightText(bean.email);
        applyPlaceLayout.setRightText(bean.applyPlace);
        educationLayout.setRightText(bean.education);
        professionalLayout.setRightText(bean.professional);
        graduationYearLayout.setRightText(bean.graduationTime);
        industryLayout.setRightText(bean.industry);
        positionLayout.setRightText(bean.position);
        examIntentionLayout.setRightText(bean.examIntentionString);
        employmentYearLayout.setRightText(bean.yearOfEmployment);
    }

    // Sends one field change with the session user's id and passport. onUpdateSuccess receives a
    // value and a type and uses the type to decide which userInfo field to write.
    private void updateUserInfo(String value, UserInfoUpdateType type) {
        if (presenter != null) {
            presenter.updateUserInfo(UserSession.getInstance().getUser().getId(),
                    UserSession.getInstance().getUser().getPassport(), value, type);
        }
    }

    @Override
    public void onGetUserInfoSuccess(UserInfoResBean userInfo) {
        bindUserInfo(userInfo);
    }

    // Stores the dictionary map. When needUpdate is true, the click saved in pendingUpdateType is
    // replayed, and handleUpdateType now finds dicMap set. A null response is ignored, so a
    // waiting click gets no answer.
    @Override
    public void onGetUserAgentDicListSuccess(UserInfoDicListBean in, boolean needUpdate) {
        if (in == null) {
            return;
        }
        dicMap = in.getUserAgentDicMap();
        if (needUpdate) {
            if (pendingUpdateType != null && dicMap != null) {
                handleUpdateType(pendingUpdateType);
            }
        }
    }

    // Toasts only for a load started by a click; the silent prefetch from onCreate only logs.
    @Override
    public void onGetUserAgentDicListFailed(Throwable e, boolean needUpdate) {
        if (needUpdate) {
            if (e instanceof ApiException) {
                ToastUtil.showSimpleMessage(OgUserInfoActivity.this, ((ApiException) e).getMessage());
            } else {
                ToastUtil.showSimpleMessage(OgUserInfoActivity.this, "获取数据失败，请重试");
            }
        }
        Logger.e(this, "onGetUserAgentDicListFailed", e);
    }

    // Writes the accepted value into the matching userInfo field before the recount below, which
    // reads from userInfo. That order lets the reward toast fire on the very edit that completes
    // the profile. Gender values "1" or "2" are parsed back to an int.
    @Override
    public void onUpdateSuccess(UserResponseRes.UserResponseData result, String value, UserInfoUpdateType type) {
        ToastUtil.showSuccess(this, "修改成功");
        if (userInfo != null) {
            if (UserInfoUpdateType.ON_UPDATE_SEX == type) {
                userInfo.sex = Integer.parseInt(value);
            } else if (UserInfoUpdateType.ON_UPDATE_BIRTHDAY == type) {
                userInfo.setBirthday(value);
            } else if (UserInfoUpdateType.ON_UPDATE_APPLYPLACE == type) {
                userInfo.applyPlace = value;
            } else if (UserInfoUpdateType.ON_UPDATE_EDUCATION == type) {
                userInfo.education = value;
            } else if (UserInfoUpdateType.ON_UPDATE_INDUSTRY == type) {
                userInfo.industry = value;
            } else if (UserInfoUpdateType.ON_UPDATE_PROFESSIONAL == type) {
                userInfo.professional = value;
            } else if (UserInfoUpdateType.ON_UPDATE_POSITION == type) {
                userInfo.position = value;
            } else if (UserInfoUpdateType.ON_UPDATE_GRADUATION_YEAR == type) {
                userInfo.graduationTime = value;
            } else if (UserInfoUpdateType.ON_UPDATE_EMPLOYMENT_YEAR == type) {
                userInfo.yearOfEmployment = value;
            }
        }

        if (infoIncomplete) {
            updateCompleteInfoTips(true);
        }
    }
}
