/*
 * Shows a horizontal row of star icons, one ImageView per star. setStarsCount uses the default
 * star image and passes it to setStarsCountWithDrawable, which takes any drawable and rebuilds the
 * whole row on each call.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.utils.DensityUtils;

/**
 * 评价页面自定义顺序容器view，生成不同数目的星星ImageView
 */

public class EvaluateStarsCountView extends LinearLayout {
    // 上下文
    private Context mContext;

    public EvaluateStarsCountView(Context context) {
        this(context, null);
    }

    public EvaluateStarsCountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        mContext = context;
    }

    /**
     * 用默认的星星图标
     * @param count 星星数目
     */
    public void setStarsCount(int count) {
        setStarsCountWithDrawable(R.mipmap.mall_my_evaluate_star_icon, count);
    }

    public void setStarsCountWithDrawable(int drawableId, int count) {
        // Old stars are removed first, so each call replaces the row instead of adding to it; a
        // count of zero or less leaves the row empty.
        removeAllViews();

        for (int index = 0; index < count; index++) {
            ImageView starsIcon = new ImageView(mContext);
            starsIcon.setImageResource(drawableId);

            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // Every star gets a 5dp right margin, the last one too, so the row is 5dp wider than
            // the icons plus the gaps between them.
            params.setMargins(0, 0, DensityUtils.dp2px(mContext, 5.0F), 0);
            starsIcon.setLayoutParams(params);
            addView(starsIcon);
        }
    }
}
