/*
 * Screen for submitting a restudy request with a report-card image. onCreate binds the views, then
 * initData reads the goods, order, buy-type and category ids from the intent and fetches the
 * user's last restudy record. initListener then wires a RefundPhotoSelector whose camera and
 * gallery callbacks check permissions before capturing or picking. A previous record's image URL
 * goes into scoreImagePath, and a newly captured or picked file goes into imagePath. On
 * confirmation the former is submitted directly; otherwise the file is uploaded first and the
 * returned URL submitted. A successful submit posts an EventBus event and finishes; back and the
 * title bar's left button ask before leaving.
 */
package com.zaltenex.newclass.studycenter.refund;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velrono.data.DataApiFactory;
import com.velrono.data.server.refund.RefundRestudySubmitRes;
import com.velrono.data.server.refund.UserLastRestudyBean;
import com.velrono.data.server.sc.reponse.ExamServiceUserLastRestudyRes;
import com.zaltenex.newclass.base.AppBasePermissionActivity;
import com.zaltenex.newclass.message.EventData;
import com.zaltenex.newclass.message.EventType;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.photopicker.PhotoSelector;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.utils.PermissionDelegate;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.platform.widgets.dropdownmenu.FilterView;
import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * 提交重学申请Activity
 */
public class RestudyRequestActivity extends AppBasePermissionActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private TextView submitImageView;
    private TextView noticeView;
    private View submitView;
    private ImageView resultImageView;
    private ImageView closeImageView;
    private FilterView filterView;
    private RefundPhotoSelector photoSelector;
    /**
     * Gallery paths chosen earlier, handed back to the picker on each open and replaced by every
     * non-cancelled pick.
     */
    private List<String> selectedPaths = new ArrayList<>();
    private int goodsId;
    private long orderId;
    private int buyType;
    private int secondCategoryId;
    /**
     * Local path of the photo to upload, set by camera or gallery results and cleared whenever the
     * preview is reset.
     */
    private String imagePath;
    private String scoreImagePath; // 默认展示上次提交的成绩单
    /**
     * Runs the request on the io scheduler and handles the result on the main thread. reportCard
     * is either a freshly uploaded URL or the previous record's URL. The loading dialog opened by
     * uploadScorePhoto is hidden here, in onCompleted or onError, not by the upload subscriber.
     */
    private void submitRestudyRequest(String reportCard) {
        DataApiFactory.getInstance().getRefundApi()
                .submitRestudy(goodsId, orderId, buyType, secondCategoryId, reportCard, AccountHelper.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RefundRestudySubmitRes>() {
                    @Override
                    public void onNext(RefundRestudySubmitRes res) {
                        if (res.isSuccessful()) {
                            ToastUtil.showSimpleMessage(getApplicationContext(), "申请提交成功，请耐心等待！");
                            onSubmitSuccess();
                        } else {
                            ToastUtil.showSimpleMessage(getApplicationContext(), "重学申请提交失败！");
                            // A rejected request resets the preview, which also clears imagePath
                            // and scoreImagePath, so the user must choose an image again before
                            // resubmitting.
                            updateUploadState(false);
                        }
                    }

                    @Override
                    public void onCompleted() {
                        LoadingDialogUtils.hideLoadingDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadingDialogUtils.hideLoadingDialog();
                        ToastUtil.showSimpleMessage(getApplicationContext(), "重学申请提交申请失败，请重试！");
                        updateUploadState(false);
                    }
                });
    }

    private void initListener() {
        // Needs filterView from onCreate, because the selector adds its menu to it immediately.
        photoSelector = new RefundPhotoSelector(this, filterView);
        photoSelector.setListener(new RefundPhotoSelector.PhotoSelectListener() {
            @Override
            public void onTakeCamera() {
                takePhotoByCheckPermission(new PermissionDelegate.PermissionCallback() {
                    @Override
                    public void onGrant() {
                        takePhoto(true);
                    }

                    @Override
                    public boolean onDenied(Boolean checked) {
                        return false;
                    }
                });
            }

            @Override
            public void onPickFromGallery() {
                rwStorageByCheckPermission(new PermissionDelegate.PermissionCallback() {
                    @Override
                    public void onGrant() {
                        pickPhotoFromAlbum();
                    }

                    @Override
                    public boolean onDenied(Boolean checked) {
                        return false;
                    }
                });
            }

            @Override
            public void onCancel() {
            }
        });
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onLeftClick(View v, TitleBar titleBar) {
                showCancelDialog();
            }
        });

    }

    /**
     * Because doOnSubscribe sits between subscribeOn(io) and subscribeOn(mainThread), showLoading
     * runs on the main thread while the request itself runs on io. The subscription is added to
     * the composite subscription so it can be released with the others.
     */
    private void loadLastRestudyInfo() {
        //查询上次是否有申请重学记录
        final Subscription loadLastRestudyInfoSub = DataApiFactory.getInstance().getServiceApi()
            .getUserLastRestudy(AccountHelper.getToken(), goodsId, orderId)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe(new Action0() {
                @Override
                public void call() {
                    if (isActive()) {
                        showLoading();
                    }
                }
            })
            .subscribeOn(AndroidSchedulers.mainThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<ExamServiceUserLastRestudyRes>() {
                @Override
                public void onNext(ExamServiceUserLastRestudyRes examServiceUserLastRestudyRes) {
                    // isActive keeps a late response from touching the views of a closing
                    // activity; hideLoading still runs in every case.
                    if (isActive() && examServiceUserLastRestudyRes.isSuccessful()) {
                        fillLastRestudy(examServiceUserLastRestudyRes.getData());
                    }
                    hideLoading();
                }

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    if (isActive()) {
                        Logger.error(this, e);
                    }
                    hideLoading();
                }
            });
        getCompositeSubscription().add(loadLastRestudyInfoSub);
    }


    private void initData() {
        // Missing extras default to 0, which is what happens when the activity is opened through
        // the no-argument start(Context).
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        buyType = getIntent().getIntExtra("extra_buy_type", 0);
        secondCategoryId = getIntent().getIntExtra("extra_secondcategory_id", 0);
        // Starts the async lookup. onCreate has already bound the views, so fillLastRestudy can
        // update them whenever the result arrives.
        loadLastRestudyInfo();
    }

    private void showCancelDialog() {
        new CommonDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage(getString(R.string.restudy_request_cancel_notice))
                .setLeftButton(R.string.cancel, null)
                .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int which) {
                        // Leaving discards the selected image without submitting anything.
                        finish();
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void onSubmitSuccess() {
        notifyRestudySuccess();
        finish();
    }

    private void toggleImagePicker() {
        if (photoSelector != null) {
            photoSelector.toggleFilter();
        }
    }

    /**
     * 上传成绩单照片
     */
    private void uploadScorePhoto() {
        // imagePath is empty if no photo was taken or picked, or after the preview was reset.
        if (TextUtils.isEmpty(imagePath)) {
            ToastUtil.showSimpleMessage(getApplicationContext(), "当前所选照片路径异常！");
            return;
        }

        if (photoSelector == null) {
            return;
        }

        // The upload runs on io while the loading dialog is shown on the main thread, using the
        // same doOnSubscribe placement as loadLastRestudyInfo. A successful upload chains straight
        // into submitRestudyRequest, which closes the dialog.
        photoSelector.uploadImage(imagePath, getApplicationContext())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(RestudyRequestActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String s) {
                        if (!TextUtils.isEmpty(s)) { // 上传成功
                            submitRestudyRequest(s);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is hidden here because submitRestudyRequest never started.
                        // The preview and imagePath are kept, so confirming again retries the
                        // upload.
                        ToastUtil.showSimpleMessage(getApplicationContext(), "照片上传失败！");
                        Logger.error(this, e);
                        LoadingDialogUtils.hideLoadingDialog();
                    }
                });
    }

    private void takePhoto(final boolean takeCamera) {
        if (takeCamera) {
            toggleImagePicker();
        }
        // The camera launch is posted 300 ms later on the FilterView's handler; the isFinishing
        // check drops it if the activity is closing in the meantime.
        filterView.getHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isFinishing()) return;

                jumToSystemCamera();
            }
        }, 300);
    }

    /**
     * 从相册选择照片
     */
    private void pickPhotoFromAlbum() {
        // Single-selection gallery picker without a camera entry; the result arrives through
        // onResult.
        PhotoSelector.getInstance()
                .setMaxCount(1)
                .setShowCamera(false)
                .setPhotoPaths(selectedPaths)
                .setCallback(new PhotoSelector.PhotoResultCallback() {
                    @Override
                    public void onResult(boolean cancel, List<String> paths) {
                        if (!cancel) {
                            selectedPaths.clear();
                            selectedPaths.addAll(paths);
                            //选取成绩单图片
                            imagePath = paths.get(0);
                            showPhoto(imagePath);
                        }
                    }

                    @Override
                    public void onSingleResult(String path) {

                    }
                })
                .start(this);
    }

    /**
     * 通知重学申请成功
     */
    public void notifyRestudySuccess() {
        // Subscribers can identify the finished request by the goods and order ids put below;
        // isLogin is always true here.
        EventData eventData = EventData.create(EventType.ON_REQUEST_REFUND_RESTUDY_SUCCESS);
        eventData.put("isLogin", true);
        eventData.put("intent_goods_id", goodsId);
        eventData.put("intent_buy_order_id", orderId);
        de.greenrobot.event.EventBus.getDefault().post(eventData);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 照相事件响应
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK
                && getImageCaptureManager() != null) {
            getImageCaptureManager().addPhotoToGallery();
            String fileName = getImageCaptureManager().getCurrentPhotoPath();
            if (TextUtils.isEmpty(fileName)) return;

            imagePath = fileName;
            showPhoto(fileName);
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes directly; only the dialog's confirm button does.
        showCancelDialog();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.restudy_upload_report_card_submit_img_view) {
            StatAgent2.onEvent(getApplicationContext(), "CourseService_Relearn_clickReport");
            toggleImagePicker(); //选取图片
        } else if (id == R.id.restudy_upload_report_card_close_view) {
            updateUploadState(false);
        } else if (id == R.id.restudy_upload_report_card_submit_view) {
            StatAgent2.onEvent(getApplicationContext(), "CourseService_Relearn_clickSubmit");
            new CommonDialog.Builder(this)
                    .setTitle(R.string.tips)
                    .setMessage(getString(R.string.restudy_request_sure_notice))
                    .setLeftButton(R.string.cancel, null)
                    .setRightButton("确定", new CommonDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(CommonDialog dialog, int which) {
                            // scoreImagePath is only filled from the previous record, so that URL
                            // is resubmitted without a new upload; when it is empty, the local
                            // imagePath is uploaded first.
                            if (!TextUtils.isEmpty(scoreImagePath)) {
                                submitRestudyRequest(scoreImagePath);
                            } else {
                                uploadScorePhoto();
                            }
                        }
                    })
                    .setCancelable(false)
                    .create()
                    .show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_restudy_request);
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        submitImageView = (TextView) findViewById(R.id.restudy_upload_report_card_submit_img_view);
        noticeView = (TextView) findViewById(R.id.restudy_upload_report_notice_view);
        submitView = findViewById(R.id.restudy_upload_report_card_submit_view);
        resultImageView = (ImageView) findViewById(R.id.restudy_upload_report_card_result_img_view);
        closeImageView = (ImageView) findViewById(R.id.restudy_upload_report_card_close_view);
        filterView = (FilterView) findViewById(R.id.restudy_report_upload_pic);
        submitImageView.setOnClickListener(this);
        submitView.setOnClickListener(this);
        closeImageView.setOnClickListener(this);
        initData();
        // initData runs before initListener, so the last-record request is already in flight when
        // the photo selector is built.
        initListener();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (getImageCaptureManager() != null) {
            getImageCaptureManager().onRestoreInstanceState(savedInstanceState);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (getImageCaptureManager() != null) {
            getImageCaptureManager().onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * The empty state clears both imagePath and scoreImagePath, and the submit button stays
     * disabled until a new photo is shown.
     */
    private void updateUploadState(boolean success) {
        if (success) {
            resultImageView.setVisibility(View.VISIBLE);
            closeImageView.setVisibility(View.VISIBLE);
            noticeView.setVisibility(View.INVISIBLE);
            submitImageView.setVisibility(View.INVISIBLE);
            submitView.setEnabled(true);
        } else {
            resultImageView.setVisibility(View.INVISIBLE);
            closeImageView.setVisibility(View.INVISIBLE);
            noticeView.setVisibility(View.VISIBLE);
            submitImageView.setVisibility(View.VISIBLE);
            submitView.setEnabled(false);
            imagePath = null;
            scoreImagePath = null;
        }
    }

    /**
     * Accepts either a local file path or a remote URL, both loaded by Glide. An empty value
     * switches to the empty state, which clears the stored paths.
     */
    public void showPhoto(String reportCardUrl) {
        if (!TextUtils.isEmpty(reportCardUrl)) {
            updateUploadState(true);
            Glide.with(getApplicationContext()).load(reportCardUrl).into(resultImageView);
        } else {
            updateUploadState(false);
        }
    }

    /**
     * Opens without extras, so every id that initData reads is 0.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, RestudyRequestActivity.class);
        context.startActivity(intent);
    }

    /**
     * 提交重学入口
     */
    public static void start(Activity context, int goodsId, long orderId, int buyType, int secondCategoryId) {
        Intent intent = new Intent(context, RestudyRequestActivity.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_buy_type", buyType);
        intent.putExtra("extra_secondcategory_id", secondCategoryId);
        context.startActivity(intent);
    }

    /**
     * 自动填充上次申请重学信息
     */
    private void fillLastRestudy(UserLastRestudyBean lastRestudyBean) {
        // A null record changes nothing. A record with an empty image URL resets the preview
        // through showPhoto and clears any chosen photo.
        if (lastRestudyBean != null) {
            //成绩单照片路径
            scoreImagePath = lastRestudyBean.scoreImageUrl;
            //展示上次提交的成绩单
            showPhoto(scoreImagePath);
        }
    }
}
