/*
 * Shows the progress of one refund, restudy or scholarship application, using a status snapshot
 * passed in the intent, and offers a bottom button whose meaning depends on that status.
 * launchWithBean packs the ids, the request type and the snapshot into extras. onCreate finds the
 * views, then initArgs reads those extras back and sets the title. onCreate then hands the
 * matching half of the snapshot to RefundRestudyStatusAdapter and decides whether the button is
 * shown, disabled or retitled. onClick re-checks the same fields to either open a new request
 * screen (and finish this one), open the home course tab, or explain with a toast or dialog why no
 * new request is possible.
 */
package com.zaltenex.newclass.studycenter.refund;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.refund.RefundRestudyStatusBean;
import com.zaltenex.newclass.base.AppBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.studycenter.R;

/**
 * @Description: 退费、重学与奖学金申请的状态页面
 */
public class RefundRequestReStudyStatusActivity extends AppBaseActivity implements View.OnClickListener {

    /**
     * 退款
     */
    public final static int TYPE_REFUND = 1;
    /**
     * 重学
     */
    public final static int TYPE_RESTUDY = 2;
    /**
     * 奖学金
     */
    public final static int TYPE_SCHOLARSHIP = 3;
    private TitleBar titleBar;
    private RecyclerView recyclerView;
    private RefundRestudyStatusAdapter adapter;

    /**
     * Holds both the restudy and the refund records; each request type reads its own half, and the
     * click checks also read the other half to detect a competing application.
     */
    private RefundRestudyStatusBean refundRestudyStatus;
    /**
     * onCreate only ever shows, disables or retitles this button, so any state it lacks keeps what
     * the layout declares.
     */
    private TextView statusButton;
    private int goodsId;
    private long orderId;
    private int buyType;
    private int secondCategoryId;
    /**
     * Made visible together with a disabled button, in the states where a new application is
     * blocked.
     */
    private Group notApplyGroup;
    /**
     * One of the TYPE_ constants, or 0 when the extra is absent; it selects the title, the adapter
     * rows and the click handling.
     */
    private int requestType;

    /**
     * No extras are put here, so requestType reads as 0: onCreate takes its default branch and the
     * adapter reports 0 items, giving an empty list.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, RefundRequestReStudyStatusActivity.class);
        context.startActivity(intent);
    }

    /**
     * Must run after titleBar is found, because it sets the title; missing extras default to 0 and
     * the bean to null, and an unknown requestType leaves the title unchanged.
     */
    private void initArgs() {
        goodsId = getIntent().getIntExtra("extra_goods_id", 0);
        orderId = getIntent().getLongExtra("extra_order_id", 0);
        buyType = getIntent().getIntExtra("extra_buy_type", 0);
        secondCategoryId = getIntent().getIntExtra("extra_secondcategory_id", 0);
        requestType=getIntent().getIntExtra("extra_request_type",0);
        refundRestudyStatus = (RefundRestudyStatusBean) getIntent().getSerializableExtra("extra_refund_restudy_bean");
        switch (requestType){
            case TYPE_REFUND:
                titleBar.setTitle("退费申请");
                break;
            case TYPE_RESTUDY:
                titleBar.setTitle("重学申请");
                break;
            case TYPE_SCHOLARSHIP:
                titleBar.setTitle("奖学金申请");
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refund_restudy_request_status);
        titleBar = findViewById(R.id.title_bar);
        recyclerView = findViewById(R.id.refund_status_recycler_view);
        statusButton = findViewById(R.id.refund_status_btn_view);
        notApplyGroup = findViewById(R.id.group_not_apply);


        statusButton.setOnClickListener(this);

        // Called only after all views are bound, since initArgs writes to titleBar.
        initArgs();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setAutoMeasureEnabled(true);

        recyclerView.setLayoutManager(layoutManager);
        adapter = new RefundRestudyStatusAdapter(this);
        // Set before the adapter is attached so that its first getItemCount already returns 3 or 4
        // rows.
        adapter.setRequestType(requestType);

        switch (requestType){
            case TYPE_RESTUDY:
                adapter.setRestudyStatus(refundRestudyStatus.reStudy);
                // Status 2 with applyFlag shows the button with its layout text; onClick then runs
                // the resubmit checks for that status.
                if (refundRestudyStatus.reStudy.restudyApply.status == 2&&refundRestudyStatus.reStudy.applyFlag) {
                    statusButton.setVisibility(View.VISIBLE);
                }
                // Status 3 with applyFlag shows the button disabled plus notApplyGroup; onClick
                // has no branch for this status.
                if (refundRestudyStatus.reStudy.restudyApply.status == 3&&refundRestudyStatus.reStudy.applyFlag) {
                    statusButton.setVisibility(View.VISIBLE);
                    statusButton.setEnabled(false);
                    notApplyGroup.setVisibility(View.VISIBLE);
                }
                // Status 1 shows the button whatever applyFlag is, with text meaning "study a new
                // course"; onClick then opens the home course tab.
                if (refundRestudyStatus.reStudy.restudyApply.status == 1) {
                    statusButton.setText("学习新课程");
                    statusButton.setVisibility(View.VISIBLE);
                }
                recyclerView.setAdapter(adapter);
                break;
            case TYPE_REFUND:
            case TYPE_SCHOLARSHIP:
                adapter.setRefundStatus(refundRestudyStatus.reFund);
                // Refund and scholarship show the button only for status -1 with applyFlag set; a
                // dataCheckStatus of 3 turns that into a disabled button plus notApplyGroup.
                if (refundRestudyStatus.reFund.reFundApply.status == -1 && refundRestudyStatus.reFund.applyFlag) {
                    statusButton.setVisibility(View.VISIBLE);
                    if(refundRestudyStatus.reFund.reFundApply.dataCheckStatus==3){
                        statusButton.setEnabled(false);
                        notApplyGroup.setVisibility(View.VISIBLE);
                    }
                }
                recyclerView.setAdapter(adapter);
                break;
            default:
                recyclerView.setAdapter(adapter);
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refund_status_btn_view) {
            switch (requestType){
                case TYPE_RESTUDY:
                    // Checks run in order: no applyFlag gives the waiting dialog, limitedFlag
                    // gives a limit toast, then any refund record whose status is not -1 blocks
                    // the restudy; only if all pass does the restudy form open.
                    if (refundRestudyStatus.reStudy.restudyApply.status == 2){
                        com.lorlanex.android.platform.stat.StatAgent2.onEvent(getApplicationContext(), "CourseService_RelearnFlow_clickResubmit");
                        if (refundRestudyStatus.reStudy.applyFlag) {

                            if(refundRestudyStatus.reStudy.limitedFlag){
                                ToastUtil.showSimpleMessage(getApplicationContext(),"已达到重学次数限制，不可申请重学！");
                                return;
                            }
                            if(refundRestudyStatus.reFund.reFundApply!=null&&refundRestudyStatus.reFund.reFundApply.status != -1){
                                // serviceType 5 selects the scholarship wording of the toast;
                                // every other value uses the refund wording.
                                if(refundRestudyStatus.serviceType== 5){
                                    ToastUtil.showSimpleMessage(getApplicationContext(),"已申请奖学金，无法申请重学哦！");
                                }else {
                                    ToastUtil.showSimpleMessage(getApplicationContext(),"已申请退费，无法再重新申请重学");
                                }
                                return;
                            }
                            RestudyRequestActivity.start(this, goodsId, orderId, buyType, secondCategoryId);
                            // Closes this status page so that going back from the form does not
                            // land on it.
                            finish();
                        } else {
                            showCannotApplyDialog("重学");
                        }
                    }else if (refundRestudyStatus.reStudy.restudyApply.status == 1){
                        com.lorlanex.android.platform.stat.StatAgent2.onEvent(getApplicationContext(), "CourseService_RelearnFlow_clickGotoMyLearning");
                        RouterNavigator.openHomeCourseTab(v.getContext(),true);
                        finish();
                    }
                    break;
                // This case has no body and falls through, so refund and scholarship share one
                // click path, telling them apart only in messages.
                case TYPE_REFUND:

                case TYPE_SCHOLARSHIP:
                    com.lorlanex.android.platform.stat.StatAgent2.onEvent(getApplicationContext(), "CourseService_RefundFlow_clickResubmit");
                    if (refundRestudyStatus.reFund.applyFlag) {
                        // Only when serviceType is 3 is the restudy record checked; a restudy
                        // whose status is anything but 2 blocks the new request.
                        if(refundRestudyStatus.serviceType== 3){
                            if(refundRestudyStatus.reStudy.restudyApply!=null&&refundRestudyStatus.reStudy.restudyApply.status != 2){
                                if(requestType==TYPE_REFUND){
                                    ToastUtil.showSimpleMessage(getApplicationContext(),"已申请重学，无法再重新申请退费");
                                }else {
                                    ToastUtil.showSimpleMessage(getApplicationContext(),"已申请重学，无法再重新申请奖学金");
                                }
                                return;
                            }
                        }
                        // Passes the current requestType on, so the form opens as a refund or
                        // scholarship request just like this page.
                        RefundRequestActivity.startWithUpdate(RefundRequestReStudyStatusActivity.this, goodsId, orderId, buyType,requestType,null, true);
                        finish();
                    } else {
                        // Without applyFlag the dialog names the service that is being waited for;
                        // the switch covers both types that reach here.
                        switch (requestType){
                            case TYPE_REFUND:
                                showCannotApplyDialog("退费");
                                break;
                            case TYPE_SCHOLARSHIP:
                                showCannotApplyDialog("奖学金");
                                break;
                        }
                    }
                    break;
            }

        }
    }


    /**
     * Builds a non-cancelable dialog saying the given service cannot be applied for until exam
     * results are published, with a single confirm button that has no listener.
     */
    private void showCannotApplyDialog(String dialogType) {
        new CommonDialog.Builder(this)
                .setTitle(R.string.tips)
                .setMessage("暂无法申请" + dialogType + "服务\n请等待考试成绩公布")
                .setPositiveButton("确定", null)
                .setCancelable(false)
                .build()
                .show();
    }

    /**
     * The extra keys must match those read in initArgs, and the bean travels as a Serializable
     * extra because initArgs reads it with getSerializableExtra.
     */
    public static void launchWithBean(Context context, int goodsId, long orderId, int buyType, int secondCategoryId, RefundRestudyStatusBean refundStatus, int requestType) {
        Intent intent = new Intent(context, RefundRequestReStudyStatusActivity.class);
        intent.putExtra("extra_goods_id", goodsId);
        intent.putExtra("extra_order_id", orderId);
        intent.putExtra("extra_buy_type", buyType);
        intent.putExtra("extra_secondcategory_id", secondCategoryId);
        intent.putExtra("extra_refund_restudy_bean", refundStatus);
        intent.putExtra("extra_request_type",requestType);
        context.startActivity(intent);
    }


}
