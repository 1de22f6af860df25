/*
 * Shows an order's price summary as label and amount rows, plus a freight row, an invoice state
 * line and four action buttons. Construction inflates the layout and hides every row. Callers then
 * call one setter per amount, and most setters reveal their row only for a positive amount. Each
 * amount goes through buildPriceSpan, which sets the "¥" part and the number in different text
 * sizes. setFreight also stores the freight pricing bean. A click on the freight label reads it to
 * fill a tips dialog. The buttons stay hidden here and are reached through the getters.
 */
package com.zaltenex.newclass.order.widget;

import android.content.Context;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velrono.data.server.entity.CartGroupInfo;
import com.zaltenex.newclass.order.R;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.CommonDialog;

public class OrderPriceInfoLayout extends FrameLayout {
    TextView originalPriceLabel;
    TextView originalPriceView;
    TextView discountLabel;
    TextView discountView;
    TextView discountCouponLabel;
    TextView couponView;
    TextView actualPayLabel;
    TextView actualPayView;
    TextView studyCardLabel;
    TextView studyCardView;
    TextView needPayLabel;
    TextView needPayView;
    Button studyButton;
    Button invoiceButton;
    Button cancelButton;
    Button payButton;
    TextView invoiceStateView;
    TextView freightLabelView;
    TextView freightPriceView;

    private CartGroupInfo.FreightInfoBean.FreightWeightPricingBean freightInfo;

    public OrderPriceInfoLayout(@NonNull Context context) {
        this(context, null);
    }

    public OrderPriceInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderPriceInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * This constructor needs API 21, because the four-argument FrameLayout constructor it calls
     * exists only from that level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public OrderPriceInfoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout's children directly to this FrameLayout,
        // which is why findViewById below finds them.
        inflater.inflate(R.layout.order_widget_order_price_info_layout, this);
        originalPriceLabel = (TextView) findViewById(R.id.label_original_price);
        originalPriceView = (TextView) findViewById(R.id.original_price);
        discountLabel = (TextView) findViewById(R.id.label_discount);
        discountView = (TextView) findViewById(R.id.discount);
        discountCouponLabel = (TextView) findViewById(R.id.label_discount_coupon);
        couponView = (TextView) findViewById(R.id.coupon);
        actualPayLabel = (TextView) findViewById(R.id.label_actual_pay);
        actualPayView = (TextView) findViewById(R.id.actual_pay);
        studyCardLabel = (TextView) findViewById(R.id.label_study_card);
        studyCardView = (TextView) findViewById(R.id.study_card);
        needPayLabel = (TextView) findViewById(R.id.label_need_pay);
        needPayView = (TextView) findViewById(R.id.need_pay);
        studyButton = (Button) findViewById(R.id.btn_study);
        invoiceButton = (Button) findViewById(R.id.btn_invoice);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        payButton = (Button) findViewById(R.id.btn_pay);
        invoiceStateView = (TextView) findViewById(R.id.tv_invoice_state);
        freightLabelView = findViewById(R.id.tv_freight_label);
        freightPriceView = findViewById(R.id.tv_freight_price);

        // 默认全部隐藏，根据数据来显示
        originalPriceLabel.setVisibility(GONE);
        originalPriceView.setVisibility(GONE);
        discountLabel.setVisibility(GONE);
        discountView.setVisibility(GONE);
        discountCouponLabel.setVisibility(GONE);
        couponView.setVisibility(GONE);
        actualPayLabel.setVisibility(GONE);
        actualPayView.setVisibility(GONE);
        studyCardLabel.setVisibility(GONE);
        studyCardView.setVisibility(GONE);
        needPayLabel.setVisibility(GONE);
        needPayView.setVisibility(GONE);
        studyButton.setVisibility(GONE);
        invoiceButton.setVisibility(GONE);
        cancelButton.setVisibility(GONE);
        payButton.setVisibility(GONE);
        invoiceStateView.setVisibility(GONE);
        freightLabelView.setVisibility(View.GONE);
        freightPriceView.setVisibility(View.GONE);

        // freightInfo is read when the label is clicked, not when the listener is attached, so the
        // dialog uses the bean from the latest setFreight call. If it is null, the dialog opens
        // with the tips layout's own text.
        freightLabelView.setOnClickListener(v -> {
            View contentView = LayoutInflater.from(getContext()).inflate(R.layout.order_dialog_freight_tips, null);
            if (freightInfo != null) {
                TextView textView = contentView.findViewById(R.id.freight_detail_info);
                StringBuilder contentDesc = new StringBuilder();
                // Builds a line giving the base weight and its cost, then the extra weight step
                // and the surcharge per step, using the bean's four fields as they are.
                contentDesc.append("默认")
                        .append(freightInfo.weight)
                        .append("kg以内")
                        .append(freightInfo.cost)
                        .append("元，\n每增加")
                        .append(freightInfo.overWeight)
                        .append("kg，则加收")
                        .append(freightInfo.overCost)
                        .append("元");
                textView.setText(contentDesc.toString());
            }
            CommonDialog dialog = new CommonDialog.Builder(getContext())
                    .setContentView(contentView)
                    .setCancelable(true)
                    .show();
            dialog.setWindowPadding(0, 0);

            // The button dismisses the dialog that this click created. Each click inflates a fresh
            // content view and dialog.
            View button = contentView.findViewById(R.id.btn_know);
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        });
    }

    /**
     * Unlike the other amount setters, this one shows its row for any value, zero included.
     */
    public void setOriginalPrice(double price) {
        originalPriceView.setVisibility(VISIBLE);
        originalPriceLabel.setVisibility(VISIBLE);
        originalPriceView.setText(buildPriceSpan("¥" + MoneyUtil.formatPrice(price)));
    }

    public void setDiscount(double price) {
        // This setter also hides its row again when the amount is zero or less, so calling it
        // again can remove a discount shown before.
        if (price > 0) {
            discountView.setVisibility(VISIBLE);
            discountLabel.setVisibility(VISIBLE);
            discountView.setText(buildPriceSpan("-¥" + MoneyUtil.formatPrice(price)));
        } else {
            discountView.setVisibility(GONE);
            discountLabel.setVisibility(GONE);
        }
    }

    /**
     * A value of zero or less leaves the row as it was: hidden after construction, or still
     * showing an earlier amount. The same holds for setCoupon and setNeedPay.
     */
    public void setStudyCard(double price) {
        if (price > 0) {
            studyCardView.setVisibility(VISIBLE);
            studyCardLabel.setVisibility(VISIBLE);
            studyCardView.setText(buildPriceSpan("¥" + MoneyUtil.formatPrice(price)));
        }
    }

    public void setCoupon(double price) {
        if (price > 0) {
            couponView.setVisibility(VISIBLE);
            discountCouponLabel.setVisibility(VISIBLE);
            couponView.setText(buildPriceSpan("-¥" + MoneyUtil.formatPrice(price)));
        }
    }

    /**
     * The pricing bean is stored even when freight is zero, so a later label click still has it.
     */
    public void setFreight(double freightWeight, double freight, CartGroupInfo.FreightInfoBean.FreightWeightPricingBean freightInfo) {
        this.freightInfo = freightInfo;
        if (freight > 0) {
            freightLabelView.setVisibility(VISIBLE);
            freightPriceView.setVisibility(VISIBLE);
            StringBuilder sb = new StringBuilder();
            sb.append("运费（总重:")
                    .append(MoneyUtil.formatPrice(freightWeight / 1000))
                    .append("kg)");
            freightLabelView.setText(sb);
            freightPriceView.setText(buildPriceSpan("¥" + MoneyUtil.formatPrice(freight)));
        } else {
            hideFreight();
        }
    }

    public void setActualPay(double price, boolean forceShow) {
        // forceShow lets a zero amount appear. For example, setActualPay(0, true) shows the row
        // with a zero amount, while setActualPay(0, false) leaves it as it was.
        if (forceShow || price > 0) {
            actualPayView.setVisibility(VISIBLE);
            actualPayLabel.setVisibility(VISIBLE);
            actualPayView.setText(buildPriceSpan("¥" + MoneyUtil.formatPrice(price)));
        }
    }

    public void setNeedPay(double price) {
        if (price > 0) {
            needPayView.setVisibility(VISIBLE);
            needPayLabel.setVisibility(VISIBLE);
            needPayView.setText(buildPriceSpan("¥" + MoneyUtil.formatPrice(price)));
        }
    }

    /**
     * The label is replaced before setOriginalPrice makes the row visible.
     */
    public void setOriginalPriceWithLabel(String label, double price) {
        originalPriceLabel.setText(label);
        setOriginalPrice(price);
    }

    public void setInvoiceState(String invoiceStateDesc) {
        // The row is shown even for a null or empty description.
        invoiceStateView.setVisibility(VISIBLE);
        invoiceStateView.setText(invoiceStateDesc);
    }

    public void hideFreight() {
        freightLabelView.setVisibility(View.GONE);
        freightPriceView.setVisibility(View.GONE);
    }

    // "¥" 及其之前的部分用小字号，金额部分用大字号
    private CharSequence buildPriceSpan(String priceStr) {
        SpannableString spannableString = new SpannableString(priceStr);
        // Every caller passes a string containing "¥", so pos is at least 0. For "-¥12.5", pos is
        // 1: "-¥" (indexes 0 to 2) gets 12 dp text and "12.5" gets 15 dp text.
        int pos = priceStr.indexOf("¥");
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, pos + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(15, true), pos + 1, spannableString.length(),
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    public Button getCancelBtn() {
        return cancelButton;
    }

    public Button getInvoiceBtn() {
        return invoiceButton;
    }

    public Button getPayBtn() {
        return payButton;
    }

    public Button getStudyBtn() {
        return studyButton;
    }

    public void showNotSupportStudyCardTips() {
        // The tip view is looked up on each call, and nothing in this class hides it again.
        findViewById(R.id.tv_not_support_study_card_tips).setVisibility(VISIBLE);
    }
}
