/*
 * Shows a read-only page with the invoice details for one order. start writes the order id and an
 * already-invoiced flag as Intent extras, and readIntentExtras reads them back. initView picks the
 * status notice from that flag. requestReceiptDetail then fetches the detail from the server API
 * with the account token, and showReceiptDetail fills the edit fields and hides the rows used only
 * for unit receipts when the receipt is another type. The loading status view acts as the empty
 * view, the network-error view and the retry button.
 */
package com.zaltenex.newclass.order.receiptdetail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.IServerApi;
import com.velrono.data.server.entity.ReceiptDetailBean;
import com.velrono.data.server.response.ReceiptDetailBeanRes;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.lorlanex.android.platform.utils.LoadingDialogUtils;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.service.ServiceLocator;
import com.yy.android.educommon.log.Logger;

import java.text.SimpleDateFormat;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ReceiptDetailActivity extends OrderBaseActivity {
    private ScrollView scrollView;
    private View contentLayout;
    private TextView requestStatusView;
    private EditText emailEdit;
    private EditText titleTypeEdit;
    private EditText categoryTypeEdit;
    private View taxLayout;
    private EditText taxNumberEdit;

    private EditText moneyEdit;
    private EditText requestTimeEdit;

    private View unitAddressLayout;
    private View unitPhoneLayout;
    private EditText registerAddressEdit;
    private EditText registerNumberEdit;

    private View openBankLayout;
    private View bankNumberLayout;
    private EditText openBankEdit;
    private EditText bankNumberEdit;

    private LoadingDataStatusView loadingStatusView;

    /**
     * Defaults to 0 when the extra is missing, and that value is still sent to getReceiptDetail.
     */
    private long orderId;
    /**
     * Only chooses which notice text initView shows; it has no effect on which detail rows are
     * visible.
     */
    private boolean hasReceipt;

    /**
     * Formats createDate as a four-digit year, two-digit month and two-digit day joined by dots.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_receipt_detail);

        scrollView = findViewById(R.id.receipt_detail_scroll_view);
        contentLayout = findViewById(R.id.receipt_detail_content_layout);
        requestStatusView = findViewById(R.id.receipt_detail_request_status_view);
        emailEdit = findViewById(R.id.receipt_detail_email_edit_view);
        titleTypeEdit = findViewById(R.id.receipt_detail_title_type_edit_view);
        categoryTypeEdit = findViewById(R.id.receipt_detail_category_type_edit_view);
        taxLayout = findViewById(R.id.receipt_detail_tax_layout_view);
        taxNumberEdit = findViewById(R.id.receipt_detail_tax_number_edit_view);
        moneyEdit = findViewById(R.id.receipt_detail_money_edit_view);
        requestTimeEdit = findViewById(R.id.receipt_detail_request_time_edit_view);

        registerAddressEdit = findViewById(R.id.receipt_detail_register_address_edit_view);
        registerNumberEdit = findViewById(R.id.receipt_detail_register_number_edit_view);

        openBankEdit = findViewById(R.id.receipt_detail_open_bank_edit_view);
        bankNumberEdit = findViewById(R.id.receipt_detail_bank_number_edit_view);

        loadingStatusView = findViewById(R.id.receipt_detail_loading_status_view);

        unitAddressLayout = findViewById(R.id.receipt_detail_unit_address_layout);
        unitPhoneLayout = findViewById(R.id.receipt_detail_unit_phone_layout);
        openBankLayout = findViewById(R.id.receipt_detail_open_bank_layout);
        bankNumberLayout = findViewById(R.id.receipt_detail_bank_number_layout);

        // Must run before initView and requestReceiptDetail, because both read orderId or
        // hasReceipt; called later, the request would go out with order id 0 and the notice would
        // always be the verify one.
        readIntentExtras();
        initView();
        requestReceiptDetail();

        // The status view is only made visible on the empty or network-error paths, so tapping it
        // is the retry action for a failed or empty load.
        loadingStatusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestReceiptDetail();
            }
        });

        // The page is built from EditTexts, so the soft keyboard is kept hidden when the screen
        // opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    /**
     * The extra keys written here must match the ones read in readIntentExtras; isReceipt becomes
     * hasReceipt.
     */
    public static void start(Context context, long orderId, boolean isReceipt) {
        Intent i = new Intent(context, ReceiptDetailActivity.class);
        i.putExtra("extra_order_id", orderId);
        i.putExtra("extra_receipt_status", isReceipt);
        context.startActivity(i);
    }

    /**
     * A null bean shows the empty view and leaves the fields blank. A unit-type bean fills the
     * tax, address, phone and bank rows. Any other type hides those five rows; this method never
     * makes them visible again.
     */
    private void showReceiptDetail(ReceiptDetailBean detailBean) {
        if (detailBean != null) {
            emailEdit.setText(detailBean.customerEmail);
            titleTypeEdit.setText(detailBean.customerName);
            categoryTypeEdit.setText(detailBean.invoiceContent);
            // The amount is written with String.valueOf and no currency formatting, so a double
            // such as 100.0 appears as "100.0".
            moneyEdit.setText(String.valueOf(detailBean.invoiceMoney));
            requestTimeEdit.setText(dateFormat.format(detailBean.createDate));
            if (detailBean.isUnitType()) {
                taxNumberEdit.setText(detailBean.customerTax);
                registerAddressEdit.setText(detailBean.customerAddress);
                registerNumberEdit.setText(detailBean.customerTel);
                // customerBankNumber holds "<bank>-<account number>"
                if (!TextUtils.isEmpty(detailBean.customerBankNumber) &&
                        detailBean.customerBankNumber.contains("-")) {
                    // The value must split into exactly two parts. For example,
                    // "Bank-1234567890123456" gives the bank "Bank" and the number
                    // "1234567890123456". A value with two or more dashes gives three or more
                    // parts and leaves both bank fields empty.
                    String[] array = detailBean.customerBankNumber.split("-");
                    if (array.length == 2) {
                        openBankEdit.setText(array[0]);
                        String numberStr = array[1];
                        // mask the first 12 digits of the account number
                        if (!TextUtils.isEmpty(numberStr) && numberStr.length() > 12) {
                            // A 16-digit number such as "1234567890123456" becomes "**** **** ****
                            // 3456". A number of 12 characters or fewer is shown in full.
                            numberStr = "**** **** **** " + numberStr.substring(12);
                        }
                        bankNumberEdit.setText(numberStr);
                    }
                }
            } else {
                taxLayout.setVisibility(View.GONE);
                unitAddressLayout.setVisibility(View.GONE);
                unitPhoneLayout.setVisibility(View.GONE);
                openBankLayout.setVisibility(View.GONE);
                bankNumberLayout.setVisibility(View.GONE);
            }
        } else {
            loadingStatusView.showEmptyView("当前没有查询到相关发票");
            loadingStatusView.setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        if (hasReceipt) {
            requestStatusView.setText(getString(R.string.order_receipt_request_already_receipt_notice));
        } else {
            requestStatusView.setText(getString(R.string.order_receipt_request_verify_notice));
        }
    }

    private void requestReceiptDetail() {
        // On a good response the subscriber gets onNext and then onCompleted; a failure goes only
        // to onError.
        IServerApi api = DataApiFactory.getInstance().getServerApi();
        // The subscription goes into mCompositeSubscription. A retry adds a new request without cancelling
        // one that is still running.
        mCompositeSubscription.add(api.getReceiptDetail(orderId,
                ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        LoadingDialogUtils.showLoadingDialog(ReceiptDetailActivity.this);
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ReceiptDetailBeanRes>() {
                    @Override
                    public void onError(Throwable e) {
                        // Hides the dialog and shows the network-error view, which can be tapped
                        // to retry.
                        Logger.logException(this, e);
                        LoadingDialogUtils.hideLoadingDialog();
                        loadingStatusView.showNetErrorView();
                        loadingStatusView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onCompleted() {
                        // Runs after onNext for both successful and unsuccessful responses, so the
                        // scroll view becomes visible in both cases.
                        scrollView.setVisibility(View.VISIBLE);
                        LoadingDialogUtils.hideLoadingDialog();
                    }

                    @Override
                    public void onNext(ReceiptDetailBeanRes res) {
                        // On an unsuccessful response the server's status message is shown as a
                        // toast and the same empty view is shown as for a null bean.
                        if (res.isSuccessful()) {
                            loadingStatusView.setVisibility(View.GONE);
                            showReceiptDetail(res.data);
                        } else {
                            ToastUtil.showSimpleMessage(getApplicationContext(), res.mStatus.msg);
                            loadingStatusView.showEmptyView("当前没有查询到相关发票");
                            loadingStatusView.setVisibility(View.VISIBLE);
                        }
                    }
                }));
    }

    private void readIntentExtras() {
        // Missing extras give order id 0 and not yet invoiced.
        this.orderId = getIntent().getLongExtra("extra_order_id", 0);
        this.hasReceipt = getIntent().getBooleanExtra("extra_receipt_status", false);
    }
}
