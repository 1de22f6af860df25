/*
 * Fills a goods card from a GoodsGroupListBean. create looks up every child view once. It also
 * installs a click handler that reads back the bean stored as a tag under the item view's own id.
 * onBindViewHolder(bean) fills the card through refreshClassItem and then stores that tag, so
 * clicks before the first bind do nothing. refreshClassItem sets the title, lesson count,
 * promotion, up to three teachers and sell points, and then the price, buy-number line and coupon
 * label. The payload overload only redraws the buy-number line on timer ticks, and the show…Style
 * methods hide parts of the card after a bind.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GoodsCardViewHolderDelegate {

    private TextView mPromotion;
    private TextView mPromotion2;
    private LinearLayout mSellPoint;
    private TextView textCourseName;
    private TextView classCount;
    private LinearLayout contentTeacherImage;
    private TextView textBuyNumber;
    private TextView textPriceFinal;
    private TextView textPriceOriginal;
    private TextView mTvYouhuiquan;
    private OnGoodsCardViewListener mGoodsCardViewListener;
    private View mRootView;
    private View itemView;
    private Rect mBounds = new Rect();

    public static GoodsCardViewHolderDelegate create(@NonNull View itemView,
                                                     OnGoodsCardViewListener listener) {
        GoodsCardViewHolderDelegate delegate = new GoodsCardViewHolderDelegate();
        delegate.itemView = itemView;
        delegate.mPromotion = itemView.findViewById(R.id.tv_promotion);
        delegate.mPromotion2 = itemView.findViewById(R.id.tv_promotion2);
        delegate.mSellPoint = itemView.findViewById(R.id.content_sell_point);
        delegate.textCourseName = itemView.findViewById(R.id.text_course_name);
        delegate.classCount = itemView.findViewById(R.id.class_count);
        delegate.contentTeacherImage = itemView.findViewById(R.id.content_teacher_image);
        delegate.textBuyNumber = itemView.findViewById(R.id.text_buy_number);
        delegate.textPriceFinal = itemView.findViewById(R.id.text_price_final);
        delegate.textPriceOriginal = itemView.findViewById(R.id.text_price_original);
        delegate.mTvYouhuiquan = itemView.findViewById(R.id.text_youhuiquan);
        delegate.mRootView = itemView.findViewById(R.id.root_view);
        delegate.mGoodsCardViewListener = listener;
        itemView.setOnClickListener(v->{
            // The tag is keyed by the view's own id and stays null until a bean has been bound.
            Object tag = v.getTag(v.getId());
            if (tag != null) {
                GoodsGroupListBean goodsGroupListBean = (GoodsGroupListBean) tag;
                // The listener is read at click time, so a later setGoodsCardViewListener call
                // takes effect without rebinding.
                if (delegate.mGoodsCardViewListener != null) {
                    delegate.mGoodsCardViewListener.onGoodsCardViewClicked(v, goodsGroupListBean);
                }
            }
        });
        return delegate;
    }


    public void onBindViewHolder(GoodsGroupListBean item, List<Object> payloads) {
        // Only the first payload is read; the list must be non-empty and hold a String there, or
        // this line throws. Only "time" causes a refresh.
        String action = (String) payloads.get(0);
        if ("time".equals(action) && item != null) {
            refreshBuyNumber(item);
        }
    }

    public void onBindViewHolder(GoodsGroupListBean groupListBean) {
        if (groupListBean == null) {
            return;
        }
        refreshClassItem(groupListBean);
        // The tag is stored after the views are filled, and it replaces the bean from the holder's
        // previous binding.
        itemView.setTag(itemView.getId(), groupListBean);
    }

    public void refreshBuyNumber(GoodsGroupListBean item) {
        String buyStr;
        // A sold-out item hides the whole line; the price area shows the sold-out state instead.
        if (item.isSaledFinish()) {
            textBuyNumber.setVisibility(View.GONE);
        } else {
            // Background and padding are cleared before the line is shown again.
            textBuyNumber.setBackground(null);
            textBuyNumber.setPadding(0, 0, 0, 0);
            textBuyNumber.setVisibility(View.VISIBLE);
            // Three cases: a limited-time discount shows a grey countdown; limit 0 shows the total
            // enrolled in grey; any other limit shows the seats left in red.
            if (item.isDiscountedLimit()) {
                String remainTime = getLessTime(item);
                textBuyNumber.setText(Html.fromHtml(remainTime));
                textBuyNumber.setTextColor(0xff9598a2);
            } else {
                if (item.limit == 0) {
                    textBuyNumber.setTextColor(0xff9598a2);
                    buyStr = item.getTotalBoughtCount() + "人已报名";
                } else {
                    textBuyNumber.setTextColor(0xffea525b);
                    buyStr = "仅剩" + item.getRemainingCount() + "个名额";
                }
                textBuyNumber.setText(buyStr);
            }
        }
    }


    /**
     * 限时折扣刷新剩余时间
     */
    private String getLessTime(GoodsGroupListBean item) {
        long nowTime = System.currentTimeMillis();
        // Whole seconds left, truncated by integer division. For example, 90061 s gives days 1,
        // hours 1, minutes 1, seconds 1, which shows as "剩 1 天 01:01:01 恢复原价". After the end time
        // every part is negative.
        long lastTime = ((item.getActivityEndTime() - nowTime) / 1000);
        int days = (int) (lastTime / 86400);
        int hours = (int) (lastTime % 86400 / 3600);
        int minuts = (int) (lastTime % 3600 / 60);
        int seconds = (int) (lastTime % 60);
        String str;
        // With less than a day left, the day part is left out and only HH:MM:SS is shown.
        if (days == 0) {
            str = "剩 <font color=\"#2a2c34\">" + unitFormat(hours) + ":" + unitFormat(minuts) + ":" + unitFormat(seconds) + "</font> 恢复原价";
        } else {
            str = "剩 <font color=\"#2a2c34\">" + days + "</font> 天 <font color=\"#2a2c34\">" + unitFormat(hours)
                    + ":" + unitFormat(minuts) + ":" + unitFormat(seconds) + "</font> 恢复原价";
        }
        return str;
    }

    private static String unitFormat(int i) {
        String retStr;
        // Only 0 to 9 get a leading zero: 7 becomes "07" and 12 stays "12"; negative values are
        // not padded.
        if (i >= 0 && i < 10) {
            retStr = "0" + i;
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    public void refreshClassItem(GoodsGroupListBean item) {
        // 标题左侧增加所属二级分类标签
        if (TextUtils.isEmpty(item.getSecondCategoryName())){
            textCourseName.setText(item.name);
        } else {
            // The category name is put in front of the item name, and its characters are then
            // covered by a RoundTagSpan drawn as a tag with a 7dp right margin.
            SpannableString textName = new SpannableString(item.getSecondCategoryName() + item.name);
            Paint textPaint = textCourseName.getPaint();
            float textSize = textPaint.getTextSize();
            Context context = itemView.getContext();
            textPaint.setTextSize(textSize);
            RoundTagSpan roundTagSpan = new RoundTagSpan(context, R.color
                    .home_tab_course_item_icon_bg, item.getSecondCategoryName(),
                    DensityUtils.dp2px(20.0F));
            roundTagSpan.setRightMarginDpValue(7);
            textName.setSpan(roundTagSpan, 0, item.getSecondCategoryName().length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            textCourseName.setText(textName);
        }
        // The trailing space is part of the lesson-count text.
        classCount.setText("共" + item.getLessonCount() + "次课 ");
        if (TextUtils.isEmpty(item.getPromotion())) {
            mPromotion.setVisibility(View.GONE);
            mPromotion2.setVisibility(View.GONE);
        } else {
            // mPromotion 只占位，文字由 mPromotion2 显示
            mPromotion.setVisibility(View.INVISIBLE);
            mPromotion2.setVisibility(View.VISIBLE);
            mPromotion.setText(item.getPromotion());
            mPromotion2.setText(item.getPromotion());
        }
        // Views added by the previous binding are removed first, because holders are recycled.
        contentTeacherImage.removeAllViews();
        if (item.isTeachersNotEmpty()) {
            // At most three teachers are shown, even when the bean has more.
            for (int i = 0; i < Math.min(item.getTeachers().size(), 3); i++) {
                addTeacherView(contentTeacherImage, item.getTeachers().get(i));
            }
        }
        // Cleared for the same recycling reason; the container is hidden when there are no sell
        // points.
        mSellPoint.removeAllViews();
        if (item.isSellPointNotEmpty()) {
            mSellPoint.setVisibility(View.VISIBLE);
            // At most three sell points are shown.
            for (int i = 0; i < Math.min(item.getSellPoint().size(), 3); i++) {
                addSellPointView(mSellPoint, item.getSellPoint().get(i));
            }

        } else {
            mSellPoint.setVisibility(View.GONE);
        }

        // refreshPrice also redraws the buy-number line through refreshBuyNumber.
        refreshPrice(item);
        refreshYouhuiquan(item);
    }

    private void addSellPointView(LinearLayout parent, String sellPointStr) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Inflating with a null parent drops the layout params of the XML root, so addView gives
        // the TextView default params.
        TextView textView = (TextView) layoutInflater.inflate(R.layout.mall_text_googs_sell_point, null);
        textView.setText(sellPointStr);
        parent.addView(textView);


    }

    private void refreshPrice(GoodsGroupListBean item) {
        refreshBuyNumber(item);
        textPriceFinal.setVisibility(View.VISIBLE);
        // Sold out: the final price shows "已售罄" in grey, and the original-price line shows either
        // a struck-through price or "免费".
        if (item.isSaledFinish()) {
            textPriceFinal.setText("已售罄");
            textPriceFinal.setTextColor(Color.parseColor("#BCBDC2"));
            textPriceOriginal.setVisibility(View.VISIBLE);
            // When both max values are non-zero, the struck-through price is shown; if either is
            // zero, "免费" is shown without a strike.
            if (item.getMaxSalePrice() != 0 && item.getMaxPrice() != 0) {
                textPriceOriginal.getPaint().setFlags(
                        textPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // If the sale prices equal the list prices at both ends, the list price is shown;
                // otherwise the sale price is shown. A range shows as its minimum plus "起", for
                // example "¥100起".
                if (item.getMaxSalePrice() == item
                        .getMaxPrice()
                        && item.getMinSalePrice() == item.getMinPrice()) {
                    if (item.getMaxPrice() == item.getMinPrice()) {
                        textPriceOriginal
                                .setText("¥" + MoneyUtil.formatMoney(item.getMaxPrice()));
                    } else {
                        String moneyStr =
                                "¥" + MoneyUtil.formatMoney(item.getMinPrice()) + "起";
                        textPriceOriginal.setText(moneyStr);
                    }
                } else if (item.getMaxSalePrice() == item
                        .getMinSalePrice()) {
                    textPriceOriginal.setText("¥" + MoneyUtil
                            .formatMoney(item.getMaxSalePrice()));
                } else {
                    textPriceOriginal.setText("¥" + MoneyUtil
                            .formatMoney(item.getMinSalePrice()) + "起");
                }
            } else {
                // The strike flag is removed because a recycled view may still carry it from an
                // earlier binding.
                textPriceOriginal.getPaint().setFlags(
                        textPriceOriginal.getPaintFlags() & ~Paint
                                .STRIKE_THRU_TEXT_FLAG);
                textPriceOriginal.setText("免费");
                textPriceOriginal.setTextColor(Color.parseColor("#BCBDC2"));
            }
        } else {
            String priceColor = "#171920";
            textPriceFinal.setTextColor(Color.parseColor(priceColor));
            // A free item shows "免费" in blue, hides the original price and resets its paint flags
            // to 0.
            if (item.isFree()) {
                textPriceFinal.setText("免费");
                textPriceFinal.setTextColor(textPriceFinal.getResources()
                        .getColor(R.color.primary_blue));
                textPriceOriginal.setVisibility(View.INVISIBLE);
                textPriceOriginal.getPaint().setFlags(0);
            } else {
                String priceFinal;
                // With no discount, the original price is hidden and un-struck. With a discount,
                // the list price is shown struck through and the final price turns #6C97ED.
                if (item.getMaxSalePrice() == item.getMaxPrice()
                        && item.getMinSalePrice() == item.getMinPrice()) {
                    textPriceOriginal.setVisibility(View.INVISIBLE);
                    textPriceOriginal.getPaint().setFlags(
                            textPriceOriginal.getPaintFlags() & ~Paint
                                    .STRIKE_THRU_TEXT_FLAG);
                } else {
                    String priceOriginal;
                    textPriceOriginal.setTextColor(Color.parseColor("#BCBDC2"));
                    textPriceOriginal.setVisibility(View.VISIBLE);
                    textPriceOriginal.getPaint().setFlags(
                            textPriceOriginal.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    if (item.getMaxPrice() == item.getMinPrice()) {
                        priceOriginal = "¥" + MoneyUtil.formatMoney(item.getMaxPrice());
                        textPriceOriginal.setText(priceOriginal);
                    } else {
                        priceOriginal = "¥" + MoneyUtil
                                .formatMoney(item.getMinPrice()) + "起";
                        textPriceOriginal.setText(priceOriginal);
                    }

                    priceColor = "#6C97ED";
                }
                // A single sale price is shown as is; a range shows its minimum followed by "起".
                if (item.getMaxSalePrice() == item.getMinSalePrice()) {
                    textPriceFinal.setTextColor(Color.parseColor(priceColor));
                    priceFinal = "¥" + MoneyUtil.formatMoney(item.getMaxSalePrice());
                } else {
                    textPriceFinal.setTextColor(Color.parseColor(priceColor));
                    priceFinal = "¥" + MoneyUtil.formatMoney(item.getMinSalePrice()) + "起";
                }

                SpannableString spannableStr = new SpannableString(priceFinal);

                // "¥" is shrunk to 11dp and "起" to 10dp, both in dip units, while the number keeps
                // the view's own text size; "¥99起" gets two spans.
                Pattern pattern = Pattern.compile("¥");
                Matcher matcher = pattern.matcher(priceFinal);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(11, true);
                    spannableStr.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }

                pattern = Pattern.compile("起");
                matcher = pattern.matcher(priceFinal);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(10, true);
                    spannableStr.setSpan(sizeSpan, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                textPriceFinal.setText(spannableStr);
            }
        }
    }

    private void refreshYouhuiquan(GoodsGroupListBean item) {
        // The coupon view is only updated when the layout provides text_youhuiquan.
        if (mTvYouhuiquan != null) {
            if (item.isShowYouHuiQuanLabel()) {
                mTvYouhuiquan.setVisibility(View.VISIBLE);
                mTvYouhuiquan.setBackgroundResource(R.drawable.mall_ic_item_course_youhuiquan_bg);
                mTvYouhuiquan.setText("还有" + item.getCouponCount() + "张优惠券可领取");
            } else {
                mTvYouhuiquan.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The teacher avatar is loaded circle-cropped with no animation, and the default header image
     * is shown if loading fails.
     */
    private void addTeacherView(ViewGroup parent, GoodsGroupListBean.TeachersBean teachersBean) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.mall_layout_item_teacher, null);
        TextView textTeacherName = view.findViewById(R.id.text_teacher_name);
        ImageView imageTeacher = view.findViewById(R.id.image_teacher);

        // Glide is tied to the parent's context, so the request follows that context's lifecycle.
        Glide.with(parent.getContext())
                .load(teachersBean.getPic())
                .apply(RequestOptions.circleCropTransform()
                        .dontAnimate()
                        .error(R.mipmap.mall_icon_default_header))
                .into(imageTeacher);
        textTeacherName.setText(teachersBean.getName());
        parent.addView(view);
    }

    /**
     * 只用不显示价格 用户购买报名次数
     */
    public void showServiceRecommendStyle() {
        // This must run after binding, because refreshPrice and refreshBuyNumber make these views
        // visible again.
        textPriceFinal.setVisibility(View.GONE);
        textPriceOriginal.setVisibility(View.GONE);
        textBuyNumber.setVisibility(View.GONE);
    }

    /**
     * 不显示价格和促销信息
     */
    public void showUpgradePriceStyle(GoodsGroupListBean groupListBean) {
        // INVISIBLE keeps the space these views take. The buy-number line stays visible only when
        // a bean is given.
        textPriceFinal.setVisibility(View.INVISIBLE);
        textPriceOriginal.setVisibility(View.INVISIBLE);
        mPromotion.setVisibility(View.INVISIBLE);
        mPromotion2.setVisibility(View.INVISIBLE);
        if (groupListBean != null){
            textBuyNumber.setVisibility(View.VISIBLE);
        }else {
            textBuyNumber.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Set item background
     * @param resid resource id for Drawable.
     */
    public void setItemBackground(@DrawableRes int resid) {
        mRootView.setBackgroundResource(resid);
    }

    public void setGoodsCardViewListener(OnGoodsCardViewListener listener){
        mGoodsCardViewListener = listener;
    }

    public interface OnGoodsCardViewListener{
        void onGoodsCardViewClicked(View view, GoodsGroupListBean item);
    }
}
