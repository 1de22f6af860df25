/*
 * Lets a logged-in user subscribe to, or cancel, exam news for one second-level category, picking
 * an area from a spinner. onCreate reads the category id, wires the views and asks
 * ExamSubscribePresenter for the current subscription; the presenter answers through the
 * ExamSubscribeView callbacks, which switch between the subscribe form and the subscribed panel.
 * examId, subscribedId, selectedArea, categoryName and the area map are filled by those callbacks
 * and read later by the subscribe and cancel handlers.
 */
package com.zaltenex.newclass.studycenter.examservice;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.entity.ExamSubscriptionInfo;
import com.velrono.data.server.entity.SubscribeExamInfo;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.zaltenex.newclass.utils.AccountHelper;
import com.zaltenex.newclass.widget.spinner.MaterialSpinner;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.login.LoginInterceptor;
import com.lorlanex.android.studycenter.R;
import com.sankuai.waimai.router.annotation.RouterUri;
import com.sankuai.waimai.router.common.DefaultUriRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Reached through the router at "/subscription", with LoginInterceptor applied to the route.
 */
@RouterUri(path = "/subscription", interceptors = LoginInterceptor.class)
public class ExamInfoSubscriptionActivity extends AppBaseActivity implements ExamSubscribeContract.ExamSubscribeView {
    private MaterialSpinner areaSpinner;
    private View subscribedView;
    private View subscribeView;
    private TextView subscribeButton;
    private TextView examNameText;
    private TextView examInfoText;
    private TextView cancelButton;
    private LoadingDataStatusView loadingView;

    private ExamSubscribeContract presenter;

    private long categoryId;
    /**
     * Zero until onSubscriptionInfoLoaded sets it; the subscribe button does nothing while it is
     * 0.
     */
    private int examId;
    private String categoryName;
    private String selectedArea;
    /**
     * Set by onSubscribeInfoFound or onSubscribeSucceeded; a cancel is sent only when it is
     * non-zero.
     */
    private int subscribedId;
    /**
     * Area display name back to its id, the reverse of exam_k_area_map, because the spinner
     * reports only the selected name.
     */
    private HashMap<String, Integer> areaIdMap = new HashMap<String, Integer>();

    private void initParams() {
        // The key matches the extra put by start; without it the category id is 0.
        categoryId = getIntent().getLongExtra("second_categoryId", 0);
    }

    private void initView() {
        areaSpinner = (MaterialSpinner) findViewById(R.id.spinner);
        areaSpinner.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener<String>() {
            @Override
            public void onItemSelected(MaterialSpinner view, int position, long id, String item) {
                // Only the name is kept; its id is looked up in areaIdMap on submit.
                selectedArea = item;
            }
        });
        subscribedView = findViewById(R.id.view_subscribed);
        subscribeView = findViewById(R.id.view_subscribe);
        loadingView = (LoadingDataStatusView) findViewById(R.id.loading_layout);
        loadingView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the loading or error view retries the initial lookup.
                showLoading();
                presenter.findSubscribeInfo(categoryId);
            }
        });
        subscribeButton = (TextView) findViewById(R.id.btn_subscription);
        subscribeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a phone number on the account, the user is offered the bind-phone page and
                // nothing is submitted.
                if (TextUtils.isEmpty(AccountHelper.getMobile())) {
                    new CommonDialog.Builder(ExamInfoSubscriptionActivity.this)
                            .setTitle(R.string.tips)
                            .setMessage(R.string.home_fragment_bind_phone_notice)
                            .setNegativeButton(R.string.cancel, null)
                            .setPositiveButton(R.string.ok, new CommonDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onClick(CommonDialog dialog, int whichButton) {
                                    RouterNavigator.openBindPhone(ExamInfoSubscriptionActivity.this);
                                }
                            })
                            .setCancelable(true)
                            .show();
                    return;
                }
                // examId stays 0 until the subscription options load, so an early tap is ignored;
                // the selected area name is turned back into its id here.
                if (examId != 0) {
                    StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_CourseService_TestInformation_clickSubscibe");
                    LoadingDialogUtils.showLoadingDialog(ExamInfoSubscriptionActivity.this);
                    presenter.submitSubscribe(examId, areaIdMap.get(selectedArea));
                }
            }
        });
        examInfoText = (TextView) findViewById(R.id.text_info_name);
        cancelButton = (TextView) findViewById(R.id.btn_cancel_subscription);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final CommonDialog dialog = new CommonDialog(ExamInfoSubscriptionActivity.this);
                dialog.setMessage("取消考试咨询服务会导致您无法正常接收考试咨询，您确认要取消订阅吗？");
                dialog.setPositiveButtonText("确定");
                dialog.setNegativeButtonText("取消");
                dialog.setPositiveButtonClickListener(new CommonDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog, int whichButton) {
                        // The confirm dialog always opens, but the request goes out only once a
                        // subscription id is known.
                        if (subscribedId != 0) {
                            StatAgent2.onEvent(getApplicationContext(), "MyLearning_CourseDetail_CourseService_TestInformation_clickUnsubscibe");
                            LoadingDialogUtils.showLoadingDialog(ExamInfoSubscriptionActivity.this);
                            presenter.cancelSubscribe(subscribedId);
                        }
                    }
                });
                dialog.show();
            }
        });
        examNameText = (TextView) findViewById(R.id.text_exam_name);
    }

    /**
     * Shows the subscribe form (subscribeView) and hides the subscribed panel; showSubscribeView
     * below does the opposite, so pick between them by effect.
     */
    private void showSubscribedView() {
        subscribedView.setVisibility(View.GONE);
        subscribeView.setVisibility(View.VISIBLE);
    }

    private void showSubscribeView() {
        subscribedView.setVisibility(View.VISIBLE);
        subscribeView.setVisibility(View.GONE);
    }

    public static void start(Context context, long categoryId) {
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this page; the category id
        // travels in the same extra initParams reads.
        new DefaultUriRequest(context, "/subscription")
                .putExtra("second_categoryId", categoryId)
                .setIntentFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_info_subscription);
        initParams();
        initView();
        // initView must run before this and before showLoading, since both the loading call and
        // the callbacks use the views it looks up; the presenter shares the activity's
        // CompositeSubscription.
        presenter = new ExamSubscribePresenter(this, this.mCompositeSubscription);
        showLoading();
        presenter.findSubscribeInfo(categoryId);
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showLoadingProgressBarView();
    }

    @Override
    public void onError() {
        // Hides the loading view, then shows it again in its network-error state, which can be
        // tapped to retry.
        onRequestError();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showNetErrorView();
    }

    @Override
    public void onRequestError() {
        // The load callbacks also call this to hide the loading view once data arrives.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void onSubmitFailed() {
        LoadingDialogUtils.hideLoadingDialog();
        ToastUtil.showSimpleMessage(this, "订阅失败，请重试");
    }

    @Override
    public void onCancelFailed() {
        LoadingDialogUtils.hideLoadingDialog();
        ToastUtil.showSimpleMessage(this, "取消订阅失败，请重试");
    }

    @Override
    public void onCancelSucceeded() {
        LoadingDialogUtils.hideLoadingDialog();
        showLoading();
        // After a cancel the screen returns to loading and requests the category's subscription
        // info again through loadSubscriptionInfo.
        presenter.loadSubscriptionInfo(categoryId);
    }

    @Override
    public void onSubscribeSucceeded(int id) {
        LoadingDialogUtils.hideLoadingDialog();
        // Stored so the cancel button can act on the new subscription without a reload.
        this.subscribedId = id;
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_layout_subscript_success, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(view);
        dialog.show();
        view.findViewById(R.id.btn_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Switches to the subscribed panel; its text is built locally, e.g. area "A" and category
        // "B" give "AB" followed by the suffix.
        showSubscribeView();
        examInfoText.setText(selectedArea + categoryName + "考试资讯");
    }

    @Override
    public void onSubscriptionInfoLoaded(ExamSubscriptionInfo info) {
        // Hides the loading view; examId and categoryName are kept for the submit and for the
        // success text.
        onRequestError();
        examId = info.id;
        categoryName = info.second_category_name;
        // With no areas, the spinner and visible panel stay as they were, selectedArea is left
        // unset and only the exam name is updated.
        if (info.exam_k_area_map != null && info.exam_k_area_map.size() > 0) {
            String[] areas = new String[info.exam_k_area_map.size()];
            // Cleared first so a reload does not keep areas from an earlier response; if two ids
            // share a name, the later one wins in the map while both names appear in the spinner.
            areaIdMap.clear();
            int i = 0;
            for (Map.Entry<Integer, String> entry : info.exam_k_area_map.entrySet()) {
                int areaId = entry.getKey();
                String areaName = entry.getValue();
                areaIdMap.put(areaName, areaId);
                areas[i] = areaName;
                i++;
            }
            showSubscribedView();
            // Preselects the first area so a submit without touching the spinner still has a name
            // to look up.
            selectedArea = areas[0];
            areaSpinner.setItems(areas);
        }
        examNameText.setText(info.second_category_name);
    }

    @Override
    public void onSubscribeInfoFound(SubscribeExamInfo info) {
        // An existing subscription: its id enables cancel, and the subscribed panel shows the area
        // and category sent by the server.
        this.subscribedId = info.id;
        onRequestError();
        showSubscribeView();
        categoryName = info.second_category_name;
        examInfoText.setText(info.area_name + info.second_category_name + "考试资讯");
    }
}
