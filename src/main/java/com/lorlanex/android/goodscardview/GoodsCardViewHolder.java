/*
 * Fills the views of a goods course card from a GoodsGroupListBean. The card shows a title with
 * tags, up to three teachers, the lesson count with up to three selling points, up to two coupon
 * chips, the price, and the group or countdown label. create() looks up the child views once and
 * installs a click handler. That handler reads the bean stored as the item view's tag, keyed by
 * the view's own id, and render() is what stores it. render() ends with updatePrice, which calls
 * updateGroupLabel, the same method used by the countdown ticker and by the "time" partial update.
 */
package com.lorlanex.android.goodscardview;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.coupon.entity.CouponDetail;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.utils.MoneyUtil;
import com.lorlanex.android.platform.widgets.text.RoundTagSpan;

import java.util.List;

public class GoodsCardViewHolder implements GoodsCardView2 {

    private LinearLayout couponContainer;
    private TextView titleView;
    private LinearLayout teacherContainer;
    private TextView buyCountView;
    private TextView finalPriceView;
    private TextView originalPriceView;
    private TextView couponLabel;
    private TextView sellPointView;
    private View itemView;
    private View rootView;

    private Rect tempRect = new Rect();

    /**
     * couponLabel is null when the inflated layout has no view with the text_youhuiquan id, and
     * then the banner is skipped.
     */
    private void updateCouponLabel(GoodsGroupListBean bean) {
        if (couponLabel != null) {
            if (bean.isShowYouHuiQuanLabel()) {
                couponLabel.setVisibility(View.VISIBLE);
                couponLabel.setBackgroundResource(R.mipmap.gcv_bg_coupon);
                couponLabel.setText("还有"+ bean.getCouponCount() + "张优惠券可领取");
            } else {
                couponLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Free takes precedence over sold out, and sold out over a normal price. So a bean that is
     * both free and sold out shows 免费.
     */
    private void updatePrice(GoodsGroupListBean bean) {

        updateGroupLabel(bean);
        finalPriceView.setVisibility(View.VISIBLE);

        if (bean.isFree()) {
            finalPriceView.setText("免费");
            originalPriceView.setVisibility(View.GONE);
        } else if (bean.isSaledFinish()) {
            finalPriceView.setText("售罄");
            originalPriceView.setVisibility(View.GONE);
        } else {
            if (bean.isDiscountPrice()) {
                originalPriceView.setVisibility(View.VISIBLE);
                // ORs strike-through into the existing paint flags instead of replacing them.
                originalPriceView.getPaint().setFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                if (bean.isRangePrice()) {
                    originalPriceView.setText("¥" + MoneyUtil.formatMoney(bean.getMinPrice()) + "起");
                } else {
                    originalPriceView.setText("¥" + MoneyUtil.formatMoney(bean.getMinPrice()));
                }
            } else {
                originalPriceView.setVisibility(View.GONE);
            }

            // Builds the price as a 10 dip ¥, then the formatted minimum sale price at the view's
            // own size. Range prices get a 12 dip 起 suffix. Passing true to AbsoluteSizeSpan makes
            // the sizes density-independent.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("¥");
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(10, true), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(MoneyUtil.formatMoney(bean.getMinSalePrice()));
            if (bean.isRangePrice()) {
                spannableStringBuilder.append("起");
                // The span covers only the last character, which is the 起 just appended.
                spannableStringBuilder.setSpan(new AbsoluteSizeSpan(12, true), spannableStringBuilder.length() - 1, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            finalPriceView.setText(spannableStringBuilder);
        }
    }

    /**
     * Read at click time by the handler installed in create(), so a later setClickListener takes
     * effect.
     */
    private OnGoodsCardClickListener clickListener;

    public interface OnGoodsCardClickListener {
        void onGoodsCardViewClicked(View itemView, GoodsGroupListBean bean);
    }

    public void setClickListener(OnGoodsCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void updateGroupLabel(GoodsGroupListBean bean) {
        if (bean.isSaledFinish()) {
            buyCountView.setVisibility(View.GONE);
        } else {
            buyCountView.setBackground(null);
            buyCountView.setPadding(0, 0, 0, 0);
            buyCountView.setVisibility(View.VISIBLE);

            if (bean.isGroupBuyActivity()) {
                buyCountView.setText(GoodsCardTextHelper.buildTagText(itemView.getContext(), buyCountView, bean, "拼", "结束拼团"));
                buyCountView.setTextColor(0xFF9499A7);
            } else if (bean.isDiscountedLimit()) {
                buyCountView.setText(GoodsCardTextHelper.buildTagText(itemView.getContext(), buyCountView, bean, "秒", "恢复原价"));
                buyCountView.setTextColor(0xFF9499A7);
            } else {
                if (TextUtils.isEmpty(bean.getRemark())) {
                    buyCountView.setVisibility(View.GONE);
                } else {
                    buyCountView.setTextColor(0xFF9499A7);
                    buyCountView.setText(bean.getRemark());
                }
            }
        }
    }

    @Override
    public void showLoading(GoodsGroupListBean bean) {
        finalPriceView.setVisibility(View.INVISIBLE);
        originalPriceView.setVisibility(View.INVISIBLE);
        if (bean != null) {
            buyCountView.setVisibility(View.VISIBLE);
        } else {
            buyCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void render(GoodsGroupListBean bean) {
        // itemView must have a resource id, because setTag(int, Object) rejects keys that are not
        // application resource ids.
        itemView.setTag(itemView.getId(), bean);

        // Without a second category the title is just the name. Otherwise it is the category tag,
        // then an optional brand tag, then the name.
        if (TextUtils.isEmpty(bean.getSecondCategoryName())) {
            titleView.setText(bean.name);
        } else {
            Context context = itemView.getContext();
            Paint paint = titleView.getPaint();
            float textSize = paint.getTextSize();
            paint.setTextSize(textSize);

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();

            SpannableString spannableString = new SpannableString(bean.getSecondCategoryName());

            RoundTagSpan roundTagSpan = new RoundTagSpan(context, R.color.gcv_theme_category_text_color, bean.getSecondCategoryName(), DensityUtils.dpToPx(itemView.getContext(), 16f));
            roundTagSpan.setRadius(DensityUtils.dpToPx(itemView.getContext(), 2f));
            roundTagSpan.setRightMarginDpValue(4);

            spannableString.setSpan(roundTagSpan, 0, bean.getSecondCategoryName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.append(spannableString);

            // The brand tag appears only for yss beans with a non-empty brand name, and it has its
            // own start and end background colors.
            if (bean.isYss() && !TextUtils.isEmpty(bean.getSafeBrandName())) {
                String safeBrandName = bean.getSafeBrandName();

                SpannableString safe = new SpannableString(safeBrandName);
                RoundTagSpan safeRoundTagSpan = new RoundTagSpan(context, R.color.gcv_theme_category_text_color, safeBrandName, DensityUtils.dpToPx(itemView.getContext(), 16f));
                safeRoundTagSpan.setRadius(DensityUtils.dpToPx(itemView.getContext(), 2f));
                safeRoundTagSpan.setRightMarginDpValue(4);
                safeRoundTagSpan.setBgEndColor(0xFF5A82FF);
                safeRoundTagSpan.setBgStartColor(0xFF8CC3FF);

                safe.setSpan(safeRoundTagSpan, 0, safeBrandName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.append(safe);
            }

            spannableStringBuilder.append(bean.name);
            titleView.setText(spannableStringBuilder);
        }

        // Cleared first because each render rebuilds the list. At most the first three teachers
        // are added.
        teacherContainer.removeAllViews();
        if (bean.isTeachersNotEmpty()) {
            for (int i = 0; i < Math.min(bean.getTeachers().size(), 3); i++) {
                addTeacherView(teacherContainer, bean.getTeachers().get(i));
            }
        }

        // For example, 12 lessons with points A and B gives "共12次课  · A · B". There are two spaces
        // before the first dot, one trailing and one from the separator.
        StringBuilder builder = new StringBuilder("共" + bean.getLessonCount() + "次课 ");
        if (bean.isSellPointNotEmpty()) {
            for (int i = 0; i < Math.min(bean.getSellPoint().size(), 3); i++) {
                builder.append(" · ").append(bean.getSellPoint().get(i));
            }
        }

        sellPointView.setText(builder);

        couponContainer.removeAllViews();
        // The container is visible when there are coupons or iou activities. Chips are built only
        // from the first two coupons.
        if ((bean.getCouponList() != null && bean.getCouponList().size() > 0) || (bean.getIouActivity() != null && bean.getIouActivity().size() > 0)) {
            couponContainer.setVisibility(View.VISIBLE);
            if (bean.getCouponList() != null && bean.getCouponList().size() > 0) {
                for (int i = 0; i < Math.min(bean.getCouponList().size(), 2); i++) {
                    CouponDetail coupon = bean.getCouponList().get(i);
                    StringBuilder couponStr = new StringBuilder();
                    // Type 0 is a discount, so a value of 0.5 times 10, truncated, gives 5折. Other
                    // types read 满 condition 减 value, so a condition of 100 with a value of 20.0
                    // gives 满100减20.
                    if (coupon.getType() == 0) {
                        int discount = (int) (coupon.getValue() * 10.0F);
                        couponStr.append(discount).append("折");
                    } else {
                        couponStr.append("满").append(coupon.getConditionValue()).append("减").append((int) coupon.getValue());
                    }

                    addCouponView(couponContainer, couponStr.toString());
                }
            }
        } else {
            couponContainer.setVisibility(View.GONE);
        }

        updatePrice(bean);

        updateCouponLabel(bean);
    }

    @Override
    public void setItemBackground(@DrawableRes int resId) {
        this.rootView.setBackgroundResource(resId);
    }

    /**
     * Looks up every child view by id and makes the title and final price fake-bold. It then
     * installs one click listener on the card view.
     */
    public static GoodsCardViewHolder create(View holder, OnGoodsCardClickListener clickListener) {

        GoodsCardViewHolder viewHolder = new GoodsCardViewHolder();
        viewHolder.itemView = holder;
        viewHolder.couponContainer = holder.findViewById(R.id.coupon_iou_container);
        viewHolder.titleView = holder.findViewById(R.id.text_course_name);
        viewHolder.titleView.getPaint().setFakeBoldText(true);
        viewHolder.teacherContainer = holder.findViewById(R.id.content_teacher_image);
        viewHolder.buyCountView = holder.findViewById(R.id.text_buy_number);
        viewHolder.finalPriceView = holder.findViewById(R.id.text_price_final);
        viewHolder.finalPriceView.getPaint().setFakeBoldText(true);
        viewHolder.originalPriceView = holder.findViewById(R.id.text_price_original);
        viewHolder.couponLabel = holder.findViewById(R.id.text_youhuiquan);
        viewHolder.sellPointView = holder.findViewById(R.id.class_count_sell_point);
        viewHolder.rootView = holder.findViewById(R.id.root_view);

        viewHolder.clickListener = clickListener;
        // The tag is absent until render runs, so clicks before binding do nothing.
        holder.setOnClickListener(v -> {
            Object bean = v.getTag(v.getId());
            if (bean != null) {
                OnGoodsCardClickListener listener = viewHolder.clickListener;
                if (listener != null) {
                    listener.onGoodsCardViewClicked(v, (GoodsGroupListBean) bean);
                }
            }
        });
        return viewHolder;
    }

    @Override
    public void onPartialUpdate(GoodsGroupListBean bean, List<Object> payloads) {
        // Only the first payload is checked, and it is cast to String. payloads must not be empty,
        // and any value other than "time" leaves the card unchanged.
        if ("time".equals((String) payloads.get(0)) && bean != null) {
            updateGroupLabel(bean);
        }
    }

    @Override
    public void bind(GoodsGroupListBean bean) {
        // A null bean leaves the previous content and tag in place.
        if (bean == null) {
            return;
        }

        render(bean);

        itemView.setTag(itemView.getId(), bean);
    }

    private void addCouponView(LinearLayout container, String content) {
        // Inflated with a null parent, so the layout params set here decide the size: wrap content
        // with a 4 dp end margin converted by DensityUtils.dpToPxBySystem.
        TextView couponView = (TextView) LayoutInflater.from(container.getContext()).inflate(R.layout.gcv_text_coupon_iou, null);
        couponView.setText(content);
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.setMarginEnd(DensityUtils.dpToPxBySystem(4f));
        container.addView(couponView, marginLayoutParams);
    }

    private void addTeacherView(ViewGroup container, GoodsGroupListBean.TeachersBean bean) {
        View teacherView = LayoutInflater.from(container.getContext()).inflate(R.layout.gcv_layout_item_teacher, null);
        TextView teacherName = teacherView.findViewById(R.id.text_teacher_name);
        ImageView teacherImage = teacherView.findViewById(R.id.image_teacher);
        // Glide crops the teacher picture to a circle without animation, and shows the default
        // header image if the load fails.
        Glide.with(container.getContext()).load(bean.getPic()).apply(RequestOptions.circleCropTransform().dontAnimate().error(R.mipmap.gcv_icon_default_header)).into(teacherImage);
        teacherName.setText(bean.getName());
        container.addView(teacherView);
    }

    @Override
    public void hide() {
        finalPriceView.setVisibility(View.GONE);
        originalPriceView.setVisibility(View.GONE);
        buyCountView.setVisibility(View.GONE);
    }
}
