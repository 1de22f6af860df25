/*
 * Shows two coupons taken from the shared ConfigManager coupon list in one row and ignores the
 * object passed to bind. With fewer than two coupons the row collapses to zero size. Otherwise it
 * shows the first two coupons in one of two modes, chosen by the list's hasMore flag. In hasMore
 * mode the button clears the shared list, and each card opens its coupon's detail by the id kept
 * in the card's tag. In the other mode the button and both cards open the new-gift page with a
 * channel id built from the list hint.
 */
package com.lorlanex.android.examchannel.viewholder;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.velrono.data.server.newgift.response.GiftCouponRes;
import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.examchannel.homemall.CouponBinding;
import com.lorlanex.android.examchannel.mall.ConfigManager;
import com.lorlanex.android.examchannel.mall.GiftCouponList;
import com.lorlanex.android.platform.widgets.BaseViewHolder2;
import com.lorlanex.android.service.RouterNavigator;
import com.lorlanex.android.service.ServiceLocator;

import org.jetbrains.annotations.NotNull;

public class CouponViewHolder extends BaseViewHolder2 {
    private final CouponBinding binding;
    /**
     * Set on each bind that shows content and read later by the click listeners, so they use the
     * hint from the latest bind.
     */
    private String channelId;

    public CouponViewHolder(@NonNull CouponBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    /**
     * Sets a zero size as well as GONE so the row leaves no gap in its list; showContent undoes
     * both.
     */
    protected void hideContent() {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = 0;
        params.width = 0;
        itemView.setVisibility(View.GONE);
        itemView.setLayoutParams(params);
    }

    protected void showContent() {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setVisibility(View.VISIBLE);
        itemView.setLayoutParams(params);
    }

    @Override
    public void bind(@NotNull Object object) {
        GiftCouponList listBean = ConfigManager.getInstance().getCouponList();
        // Both get(0) and get(1) are read below, so at least two coupons are required; a null list
        // or null coupons also hide the row.
        if (listBean == null || listBean.getCoupons() == null || listBean.getCoupons().size() < 2) {
            hideContent();
        } else {
            showContent();
            String hint = listBean.getHint();
            channelId = ServiceLocator.getAppService().appendChannel(hint, "app3");
            GiftCouponRes.DataBean couponLeft = listBean.getCoupons().get(0);
            GiftCouponRes.DataBean couponRight = listBean.getCoupons().get(1);
            if (listBean.isHasMore()) {
                // Clearing the text leaves only the close icon on the button.
                binding.receiveButton.setText(null);
                binding.receiveButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_mall_ic_close, 0);
                binding.receiveButton.setOnClickListener(v -> {
                    // The click only sets the shared coupon list to null; nothing here rebinds the
                    // row.
                    ConfigManager.getInstance().setCouponList(null);
                });
                binding.conditionGroup.setVisibility(View.GONE);
                binding.leftUseText.setText("去使用");
                binding.rightUseText.setText("去使用");

                binding.leftCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reads the coupon id that bind stores in the tag at the end; the tag must
                        // hold a Long, or this cast fails.
                        long id = (long) v.getTag();
                        RouterNavigator.openCouponDetail(itemView.getContext(), id);
                    }
                });
                binding.rightCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        long id = (long) v.getTag();
                        RouterNavigator.openCouponDetail(itemView.getContext(), id);
                    }
                });
            } else {
                binding.receiveButton.setText("免费领取");
                binding.receiveButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.home_mall_ic_more, 0);
                // Replaces the close listener left over from an earlier hasMore bind.
                binding.receiveButton.setOnClickListener(v -> {
                    RouterNavigator.openNewGift(itemView.getContext(), channelId);
                });

                // The condition texts show only in this mode; for example, a condition value of
                // 100 gives "满100" above "使用" on two lines.
                binding.conditionGroup.setVisibility(View.VISIBLE);
                binding.leftUseText.setText("满" + couponLeft.getConditionValue() + "\n使用");
                binding.rightUseText.setText("满" + couponRight.getConditionValue() + "\n使用");
                binding.leftCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterNavigator.openNewGift(itemView.getContext(), channelId);
                    }
                });
                binding.rightCard.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterNavigator.openNewGift(itemView.getContext(), channelId);
                    }
                });
            }

            // The value is cast to int before display; with a value of 50 the text is "¥50".
            int left = (int) couponLeft.getValue();
            String leftText = "¥" + left;
            SpannableString leftSpan = new SpannableString(leftText);
            // The span covers index 0 to 1, which is the ¥ sign only, and draws it at 10 dp
            // because the size is marked density-independent; the digits keep the view's own size.
            leftSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.leftValue.setText(leftSpan);

            int right = (int) couponRight.getValue();
            String rightText = "¥" + right;
            SpannableString rightSpan = new SpannableString(rightText);
            rightSpan.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.rightValue.setText(rightSpan);

            // Both tags are set in either mode, but only the hasMore card listeners read them.
            binding.leftCard.setTag(couponLeft.getCouponId());
            binding.rightCard.setTag(couponRight.getCouponId());
        }
    }

    @Override
    public void bind(@NonNull Object object, int page, int positionInSection, boolean first, boolean last) {
        super.bind(object, page, positionInSection, first, last);
    }
}
