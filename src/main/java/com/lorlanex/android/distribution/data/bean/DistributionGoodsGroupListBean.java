/*
 * Extends a server goods-group entity with promotion ranges and turns each min/max pair into
 * display text. When a pair is equal it shows a single price, and when the pair differs it shows a
 * range or a "from" price. Some results carry AbsoluteSizeSpan styling, so callers should treat
 * them as CharSequence rather than String. Discount and fee text are empty when their maximum is
 * not positive.
 */
package com.lorlanex.android.distribution.data.bean;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.utils.MoneyUtil;

public class DistributionGoodsGroupListBean extends GoodsGroupListBean implements ListItem {

    /** The mall list shows goods groups as view type 1000. */
    @Override
    public int type() {
        return 1000;
    }


    /**
     * Only read and written through the accessors; no other member uses it.
     */
    private String salesPhrase;
    private float maxPromoteFee;//该组商品分享赚最高佣金
    private float minPromoteFee;//该组商品分享赚最低佣金
    private float minPromotePrice;//商品组中 商品最小推广售价
    private float maxPromotePrice;//商品组中 商品最大推广售价
    private float minPromoteDiscount;//商品组中 商品最小立减金额
    private float maxPromoteDiscount;//商品组中 商品最大立减金额

    public CharSequence getDiscountString() {
        // A maximum of 0 or below hides the discount entirely, whatever the minimum is.
        if(maxPromoteDiscount > 0){
            // Exact float comparison. For example, min 2 and max 5 give "省¥" + formatMoney(2) +
            // "-" + formatMoney(5), while min 5 and max 5 give a single amount.
            if(minPromoteDiscount == maxPromoteDiscount){
                return "省¥"+MoneyUtil.formatMoney(minPromoteDiscount);
            }else{
                return "省¥"+MoneyUtil.formatMoney(minPromoteDiscount) + "-" + MoneyUtil.formatMoney(maxPromoteDiscount);
            }
        }else{
            return "";
        }
    }

    public float getMaxPromoteFee() {
        return maxPromoteFee;
    }

    public float getMinPromoteFee() {
        return minPromoteFee;
    }

    public CharSequence getOriginalPriceString() {
        // minPrice and maxPrice come from the superclass. Equal values give a plain "¥" price;
        // unequal values give the minimum followed by "起".
        if(minPrice == maxPrice){
            return "¥" + MoneyUtil.formatMoney(minPrice);
        }else{
            // The span covers only the final "起" character and sets it to 10dp. The promoted price
            // below uses 8dp for the same suffix.
            String priceText = "¥" + MoneyUtil.formatMoney(minPrice)+"起";
            SpannableString s = new SpannableString(priceText);
            //设置文字的大小
            s.setSpan(new AbsoluteSizeSpan(10, true), s.length()-1, s.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return s;
        }
    }

    public CharSequence getPriceString() {
        if(minPromotePrice == maxPromotePrice){
            return "¥" + MoneyUtil.formatMoney(minPromotePrice);
        }else{
            String priceText = "¥" + MoneyUtil.formatMoney(minPromotePrice)+"起";
            SpannableString s = new SpannableString(priceText);
            //设置文字的大小
            s.setSpan(new AbsoluteSizeSpan(8, true), s.length()-1, s.length(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            return s;
        }
    }

    public CharSequence getPromoteFeeString() {
        // A non-positive maximum fee returns "" with no span.
        if(maxPromoteFee > 0){
            String priceText;
            if(minPromoteFee == maxPromoteFee){
                priceText = "赚¥" + MoneyUtil.formatMoney(minPromoteFee);
            }else{
                // Fee ranges join with "~", whereas discount ranges join with "-".
                priceText = "赚¥" + MoneyUtil.formatMoney(minPromoteFee) + "~" + MoneyUtil.formatMoney(maxPromoteFee);
            }
            // Indices 0 to 2 cover exactly the "赚¥" prefix, which is shrunk to 10dp.
            SpannableString s = new SpannableString(priceText);
            //设置文字的大小
            s.setSpan(new AbsoluteSizeSpan(10, true), 0, 2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            return s;
        }else{
            return "";
        }
    }

    public String getSalesPhrase() {
        return salesPhrase;
    }

    public String getSharePromoteFeeString() {
        // Share text uses only the maximum fee. For example, fees 1 to 3 show formatMoney(3).
        return MoneyUtil.formatMoney(maxPromoteFee);
    }

    public void setMaxPromoteFee(float maxPromoteFee) {
        this.maxPromoteFee = maxPromoteFee;
    }

    public void setMinPromoteFee(float minPromoteFee) {
        this.minPromoteFee = minPromoteFee;
    }

    public void setSalesPhrase(String salesPhrase) {
        this.salesPhrase = salesPhrase;
    }

    /** The poster picture the promoter chose for this group, if any. */
    private CustomPic customPic;

    /**
     * May be null, since the field has no setter or default value in this class.
     */
    public CustomPic getCustomPic() {
        return customPic;
    }

    public static class CustomPic {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
