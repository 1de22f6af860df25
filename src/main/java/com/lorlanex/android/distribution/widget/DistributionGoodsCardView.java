/*
 * A card view for one goods group that shows the group's name, a sell-point line and up to three
 * teachers. For DistributionGoodsGroupListBean it also shows the price, the struck-through
 * original price, the discount and the promote fee. bind and render both call bindData, which
 * stores the bean as a view tag; the two click handlers read that tag back. The detail view opens
 * the course detail page, and the poster button records a stat event and then opens the poster
 * dialog built from the bean.
 */
package com.lorlanex.android.distribution.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.lorlanex.android.distribution.binding.ViewDistributionGoodsCardBinding;
import com.lorlanex.android.distribution.data.bean.DistributionGoodsGroupListBean;
import com.lorlanex.android.distribution.data.bean.DistributionInvitePosterBean;
import com.lorlanex.android.distribution.DistributionNavigator;
import com.lorlanex.android.distribution.stat.DistributionStat;
import com.lorlanex.android.distribution.ui.activity.DistributionPosterDialogActivity;
import com.lorlanex.android.goodscardview.GoodsCardView2;
import com.lorlanex.android.goodscardview.R;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.List;

public class DistributionGoodsCardView extends FrameLayout implements GoodsCardView2 {

    private final ViewDistributionGoodsCardBinding binding;
    /**
     * Six dp converted to pixels once, when the view is built.
     */
    private final int cornerRadius;

    public DistributionGoodsCardView(@NonNull Context context) {
        this(context, null);
    }

    public DistributionGoodsCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DistributionGoodsCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        binding = ViewDistributionGoodsCardBinding.inflate(LayoutInflater.from(context), this, true);
        // Fake bold thickens the price glyphs through the paint without needing a bold typeface.
        binding.priceText.getPaint().setFakeBoldText(true);

        cornerRadius = DensityUtils.dp2px(getContext(), 6);

        binding.detailView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is read under the same key bindData stores it with (the view's own id).
                // Before the first bind the tag is null and the click does nothing.
                GoodsGroupListBean bean = (GoodsGroupListBean) DistributionGoodsCardView.this.getTag(getId());

                if (bean == null) {
                    return;
                }

                DistributionNavigator.openGoodsCourseDetail(v.getContext(), bean.id, "", "");
            }
        });

        binding.posterButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only a DistributionGoodsGroupListBean opens a poster; a plain GoodsGroupListBean
                // tag leaves the button inert.
                if (v.getTag() instanceof DistributionGoodsGroupListBean) {
                    DistributionGoodsGroupListBean bean = (DistributionGoodsGroupListBean) v.getTag();
                    DistributionStat.trackCoursePromoteClick(v.getContext(),
                            "",
                            bean.id,
                            bean.name,
                            bean.getSecondCategory(),
                            bean.getSecondCategoryName());
                    DistributionInvitePosterBean posterBean = new DistributionInvitePosterBean("",
                            bean.id,
                            bean.name,
                            bean.getSecondCategory(),
                            bean.getSecondCategoryName(),
                            bean.getSharePromoteFeeString(),
                            bean.getSalesPhrase());

                    // The lesson count is not part of the constructor, so it is copied separately.
                    posterBean.setLessonCount(bean.getLessonCount());

                    // The custom cover is used only when its URL is non-empty; otherwise
                    // posterBean keeps its own cover value.
                    if (bean.getCustomPic() != null && !TextUtils.isEmpty(bean.getCustomPic().getUrl())) {
                        posterBean.setCourseCover(bean.getCustomPic().getUrl());
                    }

                    DistributionPosterDialogActivity.start(v.getContext(), posterBean);
                }
            }
        });
    }

    @Override
    public void bind(GoodsGroupListBean goodsGroup) {
        bindData(goodsGroup);
    }

    private void bindData(@NonNull GoodsGroupListBean goodsGroup) {
        // The bean is kept in two places: on this view for the detail click and on the poster
        // button for the poster click.
        setTag(getId(), goodsGroup);
        binding.posterButton.setTag(goodsGroup);

        binding.nameText.setText(goodsGroup.name);
        setSellPoints(goodsGroup);

        // Card views are reused for different beans, so old teacher rows must be cleared or they
        // would pile up on each bind.
        binding.teacherContainer.removeAllViews();
        if (goodsGroup.isTeachersNotEmpty()) {
            // At most MAX_SHOW_TEACHERS rows are added, e.g. five teachers show only the first
            // three.
            for (int i = 0; i < Math.min(goodsGroup.getTeachers().size(), MAX_SHOW_TEACHERS); i++) {
                addTeacherView(binding.teacherContainer, goodsGroup.getTeachers().get(i));
            }
        }


        if (goodsGroup instanceof DistributionGoodsGroupListBean) {
            // Sold-out is checked before free, so a sold-out free group follows the first branch.
            // Both branches hide the original price and clear the price text.
            if (goodsGroup.isSaledFinish()) {
                binding.originalPriceText.setVisibility(View.GONE);
                binding.priceText.setText("");
            } else if (goodsGroup.isFree()) {
                binding.originalPriceText.setVisibility(View.GONE);
                binding.priceText.setText("");
            } else {
                binding.originalPriceText.setVisibility(View.VISIBLE);
                binding.priceText.setText(((DistributionGoodsGroupListBean) goodsGroup).getPriceString());
            }
            // OR-ing the strike-through flag with the existing paint flags keeps flags set
            // elsewhere on the paint, and repeating this on each bind is harmless.
            binding.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | binding.originalPriceText.getPaintFlags());
            binding.originalPriceText.setText(((DistributionGoodsGroupListBean) goodsGroup).getOriginalPriceString());
            // The discount view stays visible even when its text ends up empty.
            binding.discountText.setVisibility(View.VISIBLE);
            CharSequence discountString = ((DistributionGoodsGroupListBean) goodsGroup).getDiscountString();
            if (!TextUtils.isEmpty(discountString)) {
                binding.discountText.setText(discountString);
            } else {
                binding.discountText.setText("");
            }
            binding.promoteFeeText.setText(((DistributionGoodsGroupListBean) goodsGroup).getPromoteFeeString());
        } else {
            // For a plain GoodsGroupListBean only the discount is hidden. The price, original
            // price and fee texts keep whatever an earlier bind put there.
            binding.discountText.setVisibility(View.GONE);
        }


    }

    private void setSellPoints(GoodsGroupListBean goodsGroup) {
        // The line is shown when there are sell points or the lesson count is positive. It always
        // starts with the lesson count, even a count of 0 when only sell points exist, followed by
        // at most the first three sell points in order.
        if (goodsGroup.isSellPointNotEmpty() || goodsGroup.getLessonCount() > 0) {

            StringBuilder sb = new StringBuilder("" + goodsGroup.getLessonCount() + "");
            if (goodsGroup.isSellPointNotEmpty()) {
                for (int i = 0, len = Math.min(goodsGroup.getSellPoint().size(), 3); i < len; i++) {
                    sb.append("");
                    sb.append(goodsGroup.getSellPoint().get(i));
                }
            }
            binding.sellPointsText.setText(sb);
            binding.sellPointsText.setVisibility(View.VISIBLE);
        } else {
            binding.sellPointsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateGroupLabel(GoodsGroupListBean goodsGroup) {
    }

    @Override
    public void render(GoodsGroupListBean goodsGroup) {
        bindData(goodsGroup);
    }

    @Override
    public void setItemBackground(int resId) {
        setBackgroundResource(resId);
    }

    @Override
    public void hide() {

    }

    @Override
    public void showLoading(GoodsGroupListBean data) {

    }

    @Override
    public void onPartialUpdate(GoodsGroupListBean data, List<Object> list) {

    }

    /**
     * Caps the number of teacher rows added by bindData.
     */
    private static final int MAX_SHOW_TEACHERS = 3;


    private void addTeacherView(ViewGroup viewGroup, GoodsGroupListBean.TeachersBean teacherBean) {
        // Inflating with a null root ignores the layout parameters on the item's root, so addView
        // gives the row the container's default parameters.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.gcv_layout_item_teacher, null);

        TextView nameText = (TextView) v.findViewById(R.id.text_teacher_name);
        ImageView avatarView = (ImageView) v.findViewById(R.id.image_teacher);
        // The avatar is cropped to a circle, loads without a fade, and shows the default header
        // image until loading finishes.
        Glide.with(viewGroup.getContext()).load(teacherBean.getPic()).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.mipmap.gcv_icon_default_header))
                .into(avatarView);

        nameText.setText(teacherBean.getName());

        viewGroup.addView(v);
    }
}
