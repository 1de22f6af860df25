/*
 * Shows the invoice amount passed in by start and collects the invoice title, tax number and
 * email. On submit it checks the title and email, fills a ReceiptSubmitBean and sends it with the
 * account token on an io thread. The result comes back on the main thread: success shows a
 * message, sets RESULT_OK and finishes, while failure shows the server's message or the error's.
 * The request's subscription is added to mCompositeSubscription from OrderBaseActivity.
 */
package com.zaltenex.newclass.order.makereceipt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velrono.data.DataApiFactory;
import com.velrono.data.server.entity.ReceiptSubmitBean;
import com.zaltenex.newclass.order.R;
import com.zaltenex.newclass.order.base.OrderBaseActivity;
import com.lorlanex.android.platform.utils.ToastUtil;
import com.lorlanex.android.service.ServiceLocator;

import java.text.DecimalFormat;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Asks for an invoice of a paid order: the amount is what was paid other than by study card; the
 * user gives the invoice title, the tax number when it is made out to a company, and the email it
 * is sent to.
 */
public class MakeReceiptActivity extends OrderBaseActivity {
    /**
     * Intent extra keys shared by start, which writes them, and by onCreate and submit, which read
     * them back.
     */
    private static final String EXTRA_ORDER_ID = "extra_order_id";
    private static final String EXTRA_MONEY = "extra_money";
    private static final String EXTRA_MAX_VALUE = "extra_max_value";
    private static final String EXTRA_STUDY_CARD_PAYED = "extra_study_card_payed";
    private static final String EXTRA_INVOICE_MONEY = "extra_invoice_money";
    private static final String EXTRA_TYPE = "extra_type";

    private EditText titleEdit;
    private EditText taxNumberEdit;
    private EditText emailEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_activity_make_receipt);
        // A missing extra gives 0. DecimalFormat "##0.00" always prints two decimals and at least
        // one integer digit, so 12.5 shows as ¥12.50 and 0 as ¥0.00.
        double invoiceMoney = getIntent().getDoubleExtra(EXTRA_INVOICE_MONEY, 0);
        ((TextView) findViewById(R.id.make_receipt_money_view)).setText("¥" + new DecimalFormat("##0.00").format(invoiceMoney));
        titleEdit = findViewById(R.id.make_receipt_title_edit_view);
        taxNumberEdit = findViewById(R.id.make_receipt_tax_number_edit_view);
        emailEdit = findViewById(R.id.make_receipt_email_edit_view);
        // The lambda captures the amount read here, so submit sends exactly the value shown rather
        // than rereading the intent.
        findViewById(R.id.make_receipt_submit_view).setOnClickListener(v -> submit(invoiceMoney));
    }

    private void submit(double invoiceMoney) {
        // The title is trimmed first, so a title of only spaces is rejected like an empty one.
        if (TextUtils.isEmpty(titleEdit.getText().toString().trim())) {
            ToastUtil.showMessage(this, getString(R.string.order_make_receipt_title_empty));
            return;
        }
        String email = emailEdit.getText().toString().trim();
        // The email is checked against the platform's EMAIL_ADDRESS pattern; an empty or malformed
        // entry stops here with a message.
        if (!android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            ToastUtil.showMessage(this, getString(R.string.order_make_receipt_email_wrong));
            return;
        }
        ReceiptSubmitBean receipt = new ReceiptSubmitBean();
        // A missing order id extra becomes 0.
        receipt.orderId = getIntent().getLongExtra(EXTRA_ORDER_ID, 0);
        receipt.invoiceMoney = invoiceMoney;
        receipt.invoiceContent = getString(R.string.order_make_receipt_content);
        receipt.customerName = titleEdit.getText().toString().trim();
        receipt.customerTax = taxNumberEdit.getText().toString().trim();
        receipt.customerEmail = email;
        // Defaults to 1, the electronic invoice kind, matching the shorter start overload.
        receipt.invoiceType = getIntent().getIntExtra(EXTRA_TYPE, 1);
        // The request runs on the io scheduler and its result is delivered on the main thread, so
        // the toasts, setResult and finish below all run on the UI thread.
        mCompositeSubscription.add(DataApiFactory.getInstance().getServerApi()
                .submitReceipt(receipt, ServiceLocator.getAccountService().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    if (res.isSuccessful()) {
                        ToastUtil.showMessage(this, getString(R.string.order_make_receipt_submitted));
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showMessage(this, res.getMessage());
                    }
                }, e -> ToastUtil.showMessage(this, e.getMessage())));
    }

    public static void start(Context context, long orderId, double money, double maxValue,
                             double studyCardPayed, double invoiceMoney) {
        // Delegates with type 1, the electronic invoice.
        start(context, orderId, money, maxValue, studyCardPayed, invoiceMoney, 1);
    }

    /** type: the invoice kind, 1 an electronic invoice. */
    public static void start(Context context, long orderId, double money, double maxValue,
                             double studyCardPayed, double invoiceMoney, int type) {
        Intent intent = new Intent(context, MakeReceiptActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_MONEY, money);
        intent.putExtra(EXTRA_MAX_VALUE, maxValue);
        intent.putExtra(EXTRA_STUDY_CARD_PAYED, studyCardPayed);
        intent.putExtra(EXTRA_INVOICE_MONEY, invoiceMoney);
        intent.putExtra(EXTRA_TYPE, type);
        context.startActivity(intent);
    }
}
