/*
 * Runs a four-step refund application, or a scholarship application when requestType is 3, as
 * pages of a ViewPager: basic info, report card, admission ticket and ID card. onCreate reads the
 * intent extras before building views, so requestType and update are already set when the title is
 * chosen and when loadRefundStatus prefills the pages of an existing application. Camera and
 * gallery results are routed by showPhoto to the fragment of the page showing at that moment.
 * uploadImagesAndSubmit checks the four pages in order, uploads the three images in parallel and
 * hands the resulting URLs to submitRefund, which posts a success event and finishes. All page
 * lookups go through the adapter's position-to-tag map, which instantiateItem fills.
 */
package com.zaltenex.newclass.studycenter.refund;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.refund.ReFundStatusBean;
import com.velrono.data.server.refund.RefundFillInfoBean;
import com.velrono.data.server.refund.RefundRestudySubmitRes;
import com.velrono.data.server.sc.reponse.ExamServiceUserRefundRes;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.FilterMenuOption;
import com.zaltenex.newclass.widget.RefundTagView;
import com.zaltenex.newclass.widget.photopicker.PhotoSelector;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.PermissionUtils.PermissionDelegate;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func3;
import rx.schedulers.Schedulers;

/**
 * 申请退费/奖学金流程
 * <p>
 * 四个步骤都是同一界面，只是不同的
 * Fragment，为了能够实现左右滑动和多页面数据保留功能。
 * ViewPager OffscreenPageLimit 设置为4 保持缓存状态。
 */
public class RefundRequestActivity extends AppBasePermissionActivity {
    private TitleBar titleBar;
    /**
     * One tag view per step; updateTabs marks the current step and every earlier one as checked
     * and the later ones as unchecked.
     */
    private RefundTagView basicInfoTagView, reportCardTagView, admissionCardTagView, identifyCardTagView;
    private ViewPager viewPager;
    /**
     * Serves as the anchor view for RefundPhotoSelector, and its Handler delays the camera launch
     * in takePhotoWithDelay.
     */
    private FilterView filterView;

    private RefundPagerAdapter pagerAdapter;
    /**
     * Created lazily by RefundPagerAdapter.getItem; the rest of the activity reaches pages through
     * pagerAdapter.getFragment, not through these fields.
     */
    private RefundFillInBasicInfoFragment basicInfoFragment;
    private RefundUploadReportCardFragment reportCardFragment;
    private RefundUploadAssistCardFragment assistCardFragment;
    private RefundIdentifyCardFragment identifyCardFragment;
    /**
     * Read from extra_update, and only true when the activity was started through startWithUpdate
     * with true; it makes onCreate call loadRefundStatus.
     */
    private boolean update;//true update false submit


    //提交信息
    private int goodsId;
    private long orderId;
    private int buyType;
    /**
     * Besides the toasts, title and cancel message, a value of 3 makes submitRefund send serviceId
     * and businessType 4 instead of null and 1.
     */
    private int requestType;//3 为奖学金申请，其余为退费申请
    /**
     * Cleared before each gallery pick and then replaced with the picker's result, so it holds at
     * most the single path allowed by setMaxCount(1).
     */
    private List<String> selectedImages = new ArrayList<>();
    /**
     * Created in initTagViews; it shows the camera/gallery choice and performs the image uploads
     * in uploadImagesAndSubmit.
     */
    private RefundPhotoSelector uploadHelper;

    /**
     * Set by uploadImagesAndSubmit from the basic-info page before any upload starts; submitRefund
     * reads its fields when the uploads finish.
     */
    private RefundFillInfoBean refundFillInfo;
    /**
     * readIntentExtras reads this with a default of 0, so it holds 0 rather than null when the
     * starter passed a null serviceId.
     */
    private Long serviceId;

    //退款申请
    private void submitRefund(List<String> urls) {
        // A refund sends a null service id with businessType 1; a scholarship (requestType 3)
        // sends serviceId with businessType 4.
        Long submitServiceId = null;
        int businessType = 1;
        if (requestType == 3) {
            submitServiceId = serviceId;
            businessType = 4;
        }
        // The list comes from the zip in uploadImagesAndSubmit as [report, exam, idCard], so the
        // three URL arguments run in reverse: index 2 (ID card), then 1 (admission ticket), then 0
        // (report card).
        DataApiFactory.getInstance().getRefundApi().submitRefundApply(AccountHelper.getToken(), goodsId, orderId, buyType
                        , refundFillInfo.applyUserName
                        , refundFillInfo.phone
                        , refundFillInfo.bankAccount
                        , refundFillInfo.bankAccountUser
                        , refundFillInfo.bankName
                        , refundFillInfo.bankAreaProvince
                        , refundFillInfo.bankAreaCity
                        , refundFillInfo.refundRemark
                        , refundFillInfo.applyRefundMoney
                        , urls.get(2)
                        , urls.get(1)
                        , urls.get(0)
                        , businessType,submitServiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RefundRestudySubmitRes>() {
                    @Override
                    public void onCompleted() {
                        // The loading dialog was opened by the doOnSubscribe in
                        // uploadImagesAndSubmit; it is closed here or in onError, whichever ends
                        // the request.
                        LoadingDialogUtils.dismissLoading();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        LoadingDialogUtils.dismissLoading();
                        if (requestType == 3) {
                            ToastUtil.showSimpleMessage(getApplicationContext(), "奖学金提交失败");
                        } else {
                            ToastUtil.showSimpleMessage(getApplicationContext(), "退费申请提交失败");
                        }
                    }

                    @Override
                    public void onNext(RefundRestudySubmitRes restudySubmitRes) {
                        // A response without success only shows the failure toast; the activity
                        // stays open with the form intact, so the user can submit again.
                        if (restudySubmitRes.isSuccessful()) {
                            if (requestType == 3) {
                                ToastUtil.showSimpleMessage(getApplicationContext(), "奖学金提交成功");
                            } else {
                                ToastUtil.showSimpleMessage(getApplicationContext(), "退费申请提交成功");
                            }
                            // The event is posted before finish() so that listeners learn of the
                            // new application while this screen is still closing.
                            postRestudySuccessEvent();
                            //退款申请提交成功
                            finish();
                        } else {
                            if (requestType == 3) {
                                ToastUtil.showSimpleMessage(getApplicationContext(), "奖学金提交失败");
                            } else {
                                ToastUtil.showSimpleMessage(getApplicationContext(), "退费申请提交失败");
                            }
                        }
                    }
                });
    }

    /**
     * When dismiss is true the source menu is dismissed first; the camera then opens 300 ms later
     * on filterView's handler, and the isFinishing check skips the launch if the activity is
     * closing by then.
     */
    private void takePhotoWithDelay(boolean dismiss) {
        if (dismiss) {
            dismissUploadHelper();
        }
        filterView.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;
                jumToSystemCamera();
            }
        }, 300);
    }

    private void initListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Runs for swipes and for setCurrentPage alike, so the step tags follow whichever
                // page is shown.
                updateTabs(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View view, TitleBar titleBar) {
                // The title bar's back button asks for the same confirmation as the system back
                // key in onBackPressed.
                showCancelDialog();
            }
        });
    }

    /**
     * Step index i checks tags 0 through i and unchecks the rest; for example index 2 checks basic
     * info, report card and admission ticket and leaves the ID card unchecked. Indexes outside
     * 0..3 change nothing.
     */
    private void updateTabs(int index) {
        switch (index) {
            case 0:
                basicInfoTagView.setImageSource(R.mipmap.refund_basic_info_checked);
                basicInfoTagView.setTagTextColor(R.color.common_tab_layout_selected_color);

                reportCardTagView.setImageSource(R.mipmap.refund_report_card_unchecked);
                reportCardTagView.setTagTextColor(R.color.refund_tag_text_unchecked_color);

                admissionCardTagView.setImageSource(R.mipmap.refund_admission_ticket_unchecked);
                admissionCardTagView.setTagTextColor(R.color.refund_tag_text_unchecked_color);

                identifyCardTagView.setImageSource(R.mipmap.refund_identify_card_unchecked);
                identifyCardTagView.setTagTextColor(R.color.refund_tag_text_unchecked_color);
                break;
            case 1:
                basicInfoTagView.setImageSource(R.mipmap.refund_basic_info_checked);
                basicInfoTagView.setTagTextColor(R.color.common_tab_layout_selected_color);
                reportCardTagView.setImageSource(R.mipmap.refund_report_card_checked);
                reportCardTagView.setTagTextColor(R.color.common_tab_layout_selected_color);

                admissionCardTagView.setImageSource(R.mipmap.refund_admission_ticket_unchecked);
                admissionCardTagView.setTagTextColor(R.color.refund_tag_text_unchecked_color);
                identifyCardTagView.setImageSource(R.mipmap.refund_identify_card_unchecked);
                identifyCardTagView.setTagTextColor(R.color.refund_tag_text_unchecked_color);
                break;
            case 2:
                basicInfoTagView.setImageSource(R.mipmap.refund_basic_info_checked);
                basicInfoTagView.setTagTextColor(R.color.common_tab_layout_selected_color);
                reportCardTagView.setImageSource(R.mipmap.refund_report_card_checked);
                reportCardTagView.setTagTextColor(R.color.common_tab_layout_selected_color);
                admissionCardTagView.setImageSource(R.mipmap.refund_admission_ticket_checked);
                admissionCardTagView.setTagTextColor(R.color.common_tab_layout_selected_color);
                identifyCardTagView.setImageSource(R.mipmap.refund_identify_card_unchecked);
                identifyCardTagView.setTagTextColor(R.color.refund_tag_text_unchecked_color);
                break;
            case 3:
                basicInfoTagView.setImageSource(R.mipmap.refund_basic_info_checked);
                basicInfoTagView.setTagTextColor(R.color.common_tab_layout_selected_color);
                reportCardTagView.setImageSource(R.mipmap.refund_report_card_checked);
                reportCardTagView.setTagTextColor(R.color.common_tab_layout_selected_color);
                admissionCardTagView.setImageSource(R.mipmap.refund_admission_ticket_checked);
                admissionCardTagView.setTagTextColor(R.color.common_tab_layout_selected_color);
                identifyCardTagView.setImageSource(R.mipmap.refund_identify_card_checked);
                identifyCardTagView.setTagTextColor(R.color.common_tab_layout_selected_color);
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the user's existing application for goodsId and orderId and passes its detail to
     * fillForm; the subscription is added to the composite subscription, not kept on its own.
     */
    private void loadRefundStatus() {
        // The loading indicator is shown on subscribe and hidden in onNext or onError. A response
        // that is not successful leaves the form as it was.
        getCompositeSubscription().add(DataApiFactory.getInstance().getServiceApi().getUserRefund(AccountHelper.getToken(), goodsId, orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe runs on the scheduler of the subscribeOn that follows it,
                        // here the main thread, so showLoading touches the UI there; the isActive
                        // check skips it once the activity is no longer active.
                        if (isActive()) {
                            showLoading();
                        }
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ExamServiceUserRefundRes>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isActive()) {
                            Logger.logError(this,e);
                            ToastUtil.showSimpleMessage(getApplicationContext(), "加载申请信息失败");
                        }
                        // hideLoading runs even when the activity is no longer active, unlike the
                        // toast above.
                        hideLoading();
                    }

                    @Override
                    public void onNext(ExamServiceUserRefundRes refundRes) {
                        if (isActive()) {
                            if (refundRes.isSuccessful()) {
                                ReFundStatusBean.ReFundApplyBean detail = refundRes.getData();
                                // fillForm finds the pages through the adapter's tag map, which
                                // holds all four positions because the offscreen limit keeps every
                                // page instantiated.
                                fillForm(detail);
                            }
                        }
                        hideLoading();
                    }
                }));
    }

    /**
     * Missing extras fall back to 0, 0L or false; a requestType of 0 is treated as a refund.
     */
    private void readIntentExtras() {
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        orderId = getIntent().getLongExtra("extra_order_id", 0l);
        buyType = getIntent().getIntExtra("extra_buy_type", 0);
        requestType = getIntent().getIntExtra("extra_request_type", 0);
        serviceId = getIntent().getLongExtra("extra_service_id", 0l);
        update = getIntent().getBooleanExtra("extra_update", false);
    }

    /**
     * The initial tag state is the same as updateTabs(0): only the basic-info step is checked.
     */
    private void initTagViews() {
        basicInfoTagView.setTagState(false, true);
        reportCardTagView.setTagState(true, true);
        admissionCardTagView.setTagState(true, true);
        identifyCardTagView.setTagState(true, false);

        basicInfoTagView.setTagText("填写基本信息");
        basicInfoTagView.setTagTextColor(R.color.common_tab_layout_selected_color);

        reportCardTagView.setTagText("上传成绩单");
        admissionCardTagView.setTagText("上传准考证");
        identifyCardTagView.setTagText("上传身份证");

        basicInfoTagView.setImageSource(R.mipmap.refund_basic_info_checked);
        reportCardTagView.setImageSource(R.mipmap.refund_report_card_unchecked);
        admissionCardTagView.setImageSource(R.mipmap.refund_admission_ticket_unchecked);
        identifyCardTagView.setImageSource(R.mipmap.refund_identify_card_unchecked);

        uploadHelper = new RefundPhotoSelector(this, filterView);
        uploadHelper.setListener(new RefundPhotoSelector.PhotoSelectListener() {
            @Override
            public void onTakeCamera() {
                // takePhotoByCheckPermission comes from the permission base class; on grant the
                // source menu is dismissed and the camera opens after the delay, and a denial
                // returns false and does nothing more.
                takePhotoByCheckPermission(new PermissionDelegate.PermissionCallback() {
                    @Override
                    public void onGrant() {
                        takePhotoWithDelay(true);
                    }

                    @Override
                    public boolean onDenied(Boolean neverAskAgain) {
                        return false;
                    }
                });
            }

            @Override
            public void onPickFromGallery() {
                openPhotoPicker();
            }

            @Override
            public void onCancel() {
            }
        });
    }

    private void showCancelDialog() {
        // The confirmation text depends on requestType; only the right button finishes the
        // activity, and setCancelable(false) means the dialog cannot be dismissed without choosing
        // a button.
        int contentId = R.string.refund_request_cancel_notice;
        if (requestType == 3) {
            contentId = R.string.scholarship_request_cancel_notice;
        }
        new CommonDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(getString(contentId))
                .setLeftButton(R.string.cancel, null)
                .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        finish();
                    }
                })
                .setCancelable(false).create().show();
    }

    private void openPhotoPicker() {
        // Clearing first means the picker opens with no preselected photo; it allows one image and
        // no camera tile, since the camera has its own menu entry.
        if (selectedImages != null) {
            selectedImages.clear();
        }

        PhotoSelector.getInstance()
                .setMaxCount(1)
                .setShowCamera(false)
                .setPhotoPaths(selectedImages)
                .setCallback(new PhotoSelector.PhotoResultCallback() {
                    @Override
                    public void onResult(boolean cancel, List<String> data) {
                        // A cancelled pick leaves selectedImages empty from the clear above;
                        // otherwise the first path is shown on the page that is current when the
                        // result arrives.
                        if (!cancel) {
                            selectedImages.clear();
                            selectedImages.addAll(data);
                            if (data.size() > 0) {
                                int index = viewPager.getCurrentItem();
                                showPhoto(index, data.get(0));
                            }
                        }

                    }

                    @Override
                    public void onSingleResult(String path) {

                    }
                })
                .start(this);
    }

    /**
     * The null check lets callers invoke this before onCreate has created the pager; changing the
     * page also updates the tags through the page listener.
     */
    public void setCurrentPage(int index) {
        if (viewPager != null) {
            viewPager.setCurrentItem(index);
        }
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * getImageCaptureManager comes from the base class; onPhotoCaptured is called before the path
     * is read, and an empty path or a cancelled capture leaves every page unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1 为系统相机拍照的请求码
        if (requestCode == 1){
            if (resultCode == Activity.RESULT_OK) {
                if (getImageCaptureManager() != null) {
                    getImageCaptureManager().onPhotoCaptured();
                    String photoPath = getImageCaptureManager().getCurrentPhotoPath();
                    if (!TextUtils.isEmpty(photoPath)) {
                        int index = viewPager.getCurrentItem();
                        showPhoto(index,photoPath);
                    }
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behaviour is replaced, so leaving the screen needs the confirm button
        // of the dialog.
        showCancelDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_request);
        readIntentExtras();
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        basicInfoTagView = (RefundTagView) findViewById(R.id.refund_basic_info_tag_view);
        reportCardTagView = (RefundTagView) findViewById(R.id.refund_upload_report_card_tag_view);
        admissionCardTagView = (RefundTagView) findViewById(R.id.refund_upload_admission_card_tag_view);
        identifyCardTagView = (RefundTagView) findViewById(R.id.refund_upload_identify_card_tag_view);
        filterView = (FilterView) findViewById(R.id.refund_report_upload_pic);
        viewPager = (ViewPager) findViewById(R.id.refund_step_view_pager);
        pagerAdapter = new RefundPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With four pages a limit of 4 keeps every page attached, which uploadImagesAndSubmit and
        // fillForm depend on when they cast the result of getFragment for all positions.
        viewPager.setOffscreenPageLimit(4);

        initTagViews();
        initListener();
        if (requestType == 3) {
            titleBar.setTitle("奖学金申请");
        }
        if (update) {
            loadRefundStatus();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The capture manager's state is restored before super so that a photo path saved before
        // recreation is back in place for onActivityResult.
        if (getImageCaptureManager() != null) {
            getImageCaptureManager().onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saving the capture manager's state keeps the pending camera photo path across process
        // death while the camera app is in front.
        if (getImageCaptureManager() != null) {
            getImageCaptureManager().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * 通知申请提交成功
     */
    public void postRestudySuccessEvent() {
        // The event carries the goods and order ids of this application and is posted on the
        // default greenrobot EventBus.
        EventData eventData = EventData.create(EventType.ON_REQUEST_REFUND_RESTUDY_SUCCESS);
        eventData.put("isLogin", true);
        eventData.put("intent_goods_id", goodsId);
        eventData.put("intent_buy_order_id", orderId);
        de.greenrobot.event.EventBus.getDefault().post(eventData);
    }

    public void dismissUploadHelper(){
        if (uploadHelper != null) {
            // Hands the menu state to the selector's toggleFilter; takePhotoWithDelay calls this
            // after the camera choice, before opening the camera.
            uploadHelper.toggleFilter();
        }
    }

    /**
     * FragmentPagerAdapter can reattach a fragment that FragmentManager restored instead of
     * calling getItem, so the activity's fragment fields may not be the live pages; recording each
     * page's tag in instantiateItem lets getFragment find the live instance.
     */
    public class RefundPagerAdapter extends FragmentPagerAdapter {
        private SparseArray<String> fragmentTags = new SparseArray<>(4);

        public RefundPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public Fragment getFragment(int position) {
            // A position that has not been instantiated yet has no tag, so the method returns
            // null.
            String tag = fragmentTags.get(position);
            if (TextUtils.isEmpty(tag)) {
                return null;
            }

            return getSupportFragmentManager().findFragmentByTag(tag);
        }

        @Override
        public Fragment getItem(int i) {
            switch (i) {
                case 0:
                    if (basicInfoFragment == null) {
                        basicInfoFragment = new RefundFillInBasicInfoFragment();
                    }
                    return basicInfoFragment;
                case 1:
                    if (reportCardFragment == null) {
                        reportCardFragment = new RefundUploadReportCardFragment();
                    }
                    return reportCardFragment;
                case 2:
                    if (assistCardFragment == null) {
                        assistCardFragment = new RefundUploadAssistCardFragment();
                    }
                    return assistCardFragment;
                case 3:
                    if (identifyCardFragment == null) {
                        identifyCardFragment = new RefundIdentifyCardFragment();
                    }
                    return identifyCardFragment;
                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Fixed at four, matching the cases 0..3 in getItem and the four step tags.
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns either the fragment already held by FragmentManager or a new one from
            // getItem; both carry the tag that is recorded.
            Object ret = super.instantiateItem(container, position);
            if (ret instanceof Fragment) {
                fragmentTags.put(position, ((Fragment) ret).getTag());
            }

            return ret;
        }
    }

    /**
     * Checks run in page order and the first empty value shows its toast and returns before any
     * upload; index is pre-incremented, so the casts read positions 0, 1, 2 and 3.
     */
    public void uploadImagesAndSubmit() {
        int index = 0;
        refundFillInfo = ((RefundFillInBasicInfoFragment)pagerAdapter.getFragment(index)).getRefundInfo();
        if (refundFillInfo == null) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "填写基本信息异常！");
            return;
        }
        String reportUrl = ((RefundUploadReportCardFragment)pagerAdapter.getFragment(++index)).getReportCardUrl();
        if (TextUtils.isEmpty(reportUrl)) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "成绩单图片路径异常！");
            return;
        }
        String examUrl = ((RefundUploadAssistCardFragment)pagerAdapter.getFragment(++index)).getExamCardUrl();
        if (TextUtils.isEmpty(examUrl)) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "准考证图片路径异常！");
            return;
        }
        String idUrl = ((RefundIdentifyCardFragment)pagerAdapter.getFragment(++index)).getIdCardUrl();
        if (TextUtils.isEmpty(idUrl)) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "身份证图片路径异常！");
            return;
        }
        //上传各种类型图片
        Observable.zip(uploadHelper.uploadImage(reportUrl, getApplicationContext())
                , uploadHelper.uploadImage(examUrl, getApplicationContext())
                , uploadHelper.uploadImage(idUrl, getApplicationContext())
                , new Func3<String, String, String, List<String>>() {
                    // zip waits for one value from each of the three uploads and combines them
                    // into a list in report, exam, ID card order; if any upload fails the error
                    // reaches onError and nothing is submitted.
                    @Override
                    public List<String> call(String report, String exam, String idCard) {
                        List<String> urls = new ArrayList<>();
                        urls.add(report);
                        urls.add(exam);
                        urls.add(idCard);
                        return urls;
                    }
                })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the main thread because of the subscribeOn(mainThread) placed
                        // after it, so the loading dialog is shown before the uploads start on the
                        // io scheduler.
                        LoadingDialogUtils.showLoading(RefundRequestActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<String>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Upload failures close the loading dialog here, since submitRefund is
                        // never reached on this path.
                        LoadingDialogUtils.dismissLoading();
                        ToastUtil.showSimpleMessage(getApplicationContext(), "图片上传失败");
                    }

                    @Override
                    public void onNext(List<String> list) {
                        // Only a complete set of three URLs goes on to submission; the loading
                        // dialog stays open until the callbacks of submitRefund close it.
                        if (list != null && list.size() == 3) {
                            //图片上传成功，提交退费申请
                            submitRefund(list);
                        }
                    }
                });
    }

    /**
     * Pages 1 to 3 each receive the photo through their own method; page 0, the basic-info form,
     * and any other index ignore it.
     */
    private void showPhoto(int index,String photoPath){
        switch (index){
            case 1:
                RefundUploadReportCardFragment fragment_1 = (RefundUploadReportCardFragment) pagerAdapter.getFragment(index);
                fragment_1.showReportCard(photoPath);
                break;
            case 2:
                RefundUploadAssistCardFragment fragment_2 = (RefundUploadAssistCardFragment) pagerAdapter.getFragment(index);
                fragment_2.showExamCard(photoPath);
                break;
            case 3:
                RefundIdentifyCardFragment fragment_3 = (RefundIdentifyCardFragment) pagerAdapter.getFragment(index);
                fragment_3.loadIdCardImage(photoPath);
                break;
            default:
                break;
        }
    }

    /**
     * The service id extra is added only when it is non-null, and no update extra is set, so
     * readIntentExtras leaves update false.
     */
    public static void start(Activity activity, int goodsId, long orderId, int buyType, int requestType,Long serviceId) {
        Intent intent = new Intent(activity, RefundRequestActivity.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_buy_type", buyType);
        intent.putExtra("extra_request_type", requestType);
        if (serviceId != null){
            intent.putExtra("extra_service_id",serviceId);
        }
        activity.startActivity(intent);
    }

    /**
     * Same extras as start, plus extra_update; passing true makes onCreate load and prefill the
     * existing application.
     */
    public static void startWithUpdate(Activity activity, int goodsId, long orderId, int buyType,int requestType, Long serviceId,boolean update) {
        Intent intent = new Intent(activity, RefundRequestActivity.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_buy_type", buyType);
        intent.putExtra("extra_request_type", requestType);
        if (serviceId != null){
            intent.putExtra("extra_service_id",serviceId);
        }
        intent.putExtra("extra_update",update);
        activity.startActivity(intent);
    }

    /**
     * 填充已经申请信息
     * @param detailBean
     */
    private void fillForm(ReFundStatusBean.ReFundApplyBean detailBean){
        // A missing detail leaves all four pages as they were; otherwise each page fills itself
        // from the same bean.
        if (detailBean == null){
            return;
        }
        ((RefundFillInBasicInfoFragment)pagerAdapter.getFragment(0)).fillFromApply(detailBean);
        ((RefundUploadReportCardFragment)pagerAdapter.getFragment(1)).initFromApplyBean(detailBean);
        ((RefundUploadAssistCardFragment)pagerAdapter.getFragment(2)).bindApply(detailBean);
        ((RefundIdentifyCardFragment)pagerAdapter.getFragment(3)).restoreIdCard(detailBean);
    }

    /**
     * Returns null for null or empty input, otherwise one FilterMenuItem per string in the given
     * order with only its name set; for example ("A", "B") gives two items named A and B.
     */
    private List<FilterMenuOption.FilterMenuItem> toOptionItems(String... items){
        if (null == items || items.length == 0){
            return null;
        }
        List<FilterMenuOption.FilterMenuItem> list = new ArrayList<>();
        for (String item:items){
            FilterMenuOption.FilterMenuItem filterMenuItem = new FilterMenuOption.FilterMenuItem();
            filterMenuItem.name = item;
            list.add(filterMenuItem);
        }
        return list;
    }
}
