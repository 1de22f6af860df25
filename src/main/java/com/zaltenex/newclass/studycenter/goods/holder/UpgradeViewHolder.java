/*
 * Draws an upgrade card: the base holder binds the standard card through the delegate, then this
 * class switches it to the upgrade price style and fills a struck-through original price and the
 * upgrade price. The bottom margin of the price area depends on whether the bean is the last in
 * its group. Clicks report MODE_COMPACT as their position, because the constructor sets the
 * inherited position field.
 */
package com.zaltenex.newclass.studycenter.goods.holder;

import android.content.Context;
import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.studycenter.goods.model.GoodsCardItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.studycenter.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UpgradeViewHolder extends GoodsCardViewHolder {

    /**
     * 原价
     */
    private TextView originalPriceView;
    /**
     * 升级价格
     */
    private TextView finalPriceView;

    /**
     * 原价&升级价格 文字容器
     */
    private View priceContainer;

    public UpgradeViewHolder(View itemView) {
        super(itemView);
        bindViews(itemView);
        // Sets the value that this holder's card clicks pass as position.
        position = MODE_COMPACT;
    }

    @Override
    public void bind(Context context, GoodsCardItem data, int position) {
        // The base bind runs first so the upgrade style and prices below override what it drew.
        super.bind(context, data, position);

        if (data != null && data.getData() != null) {
            if (cardDelegate != null) {
                GoodsGroupListBean groupListBean = data.getData();
                cardDelegate.showUpgradePriceStyle(groupListBean);
            }
        }

        if (data != null && data.getData() != null) {
            GoodsGroupListBean courseBean = data.getData();

            // The margin is only adjusted when the container's layout params carry margins;
            // otherwise it is left unchanged.
            ViewGroup.LayoutParams layoutParams = priceContainer.getLayoutParams();
            if (layoutParams != null && layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                // The last item in a group gets 0 bottom margin, every other item 10 dp converted
                // to pixels.
                if (courseBean.isTheLastInGroup()) {    //是当前分类下的最后一项
                    marginLayoutParams.bottomMargin = 0;
                } else {
                    marginLayoutParams.bottomMargin = DensityUtils.dpToPx(10);
                }
            }

            originalPriceView.setVisibility(View.VISIBLE);
            // 中划线
            originalPriceView.getPaint().setFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            originalPriceView.setText("原价¥" + MoneyUtil.format(courseBean.getOriginPrice()));

            // Example: if MoneyUtil.format gives "99.00", content is "¥99.00" and the loop finds
            // one match spanning characters 0 to 1.
            String content = "¥" + MoneyUtil.format(courseBean.getUpGradePrice());
            SpannableString ss = new SpannableString(content);
            //人民币符号字号缩小
            Pattern pattern = Pattern.compile("¥");
            Matcher matcher = pattern.matcher(content);
            while (matcher.find()) {
                // The true flag makes the size 12 dp, so the currency symbol is drawn smaller than
                // the digits; every match gets its own span.
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
                ss.setSpan(sizeSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            finalPriceView.setText(ss);
        }
    }

    /**
     * Looks up the three views once; the layout must contain these ids.
     */
    private void bindViews(View itemView) {
        originalPriceView = itemView.findViewById(R.id.tv_upgrade_orginal_price);
        finalPriceView = itemView.findViewById(R.id.tv_upgrade_final_price);
        priceContainer = itemView.findViewById(R.id.constraint_layout_upgrade);
    }
}
