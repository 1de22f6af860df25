/*
 * A custom constraint layout that inflates its poster child views once, at construction, and fills
 * them from a poster entity when showPoster is called. The binding made in the constructor is the
 * state that showPoster writes into, so construction must finish first. The two images load
 * through Glide with the view's context, while the two text fields are set straight away.
 */
package com.zaltenex.newclass.ui.invite.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.invite.entity.PosterBean;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.binding.PosterLayoutBinding;
import com.zaltenex.newclass.utils.SessionHelper;
import com.lorlanex.android.platform.widgets.RoundedCornerTransform;

public class PosterLayout extends ConstraintLayout {

    /**
     * Assigned only in the three-argument constructor, which both shorter constructors reach by
     * delegation.
     */
    private PosterLayoutBinding binding;

    public PosterLayout(@NonNull Context context) {
        this(context, null);
    }

    public PosterLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PosterLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With this view as parent and attach set to true, the inflated views are added directly
        // under this layout.
        binding = PosterLayoutBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void showPoster(PosterBean posterBean) {
        // Read as whole pixels and used as the rounded-corner radius of the code image.
        final int radius = getResources().getDimensionPixelSize(R.dimen.invite_minipro_code_size);
        Glide.with(getContext()).load(posterBean.getMiniProgramCodeUrl()).apply(RequestOptions.bitmapTransform(new RoundedCornerTransform(getContext(), radius, 0))).into(binding.ivMiniProgramCode);
        Glide.with(getContext()).load(posterBean.getUrl()).into(binding.ivTopBg);
        binding.tvUserName.setText("用户" + SessionHelper.getUserName());
        binding.tvCopyWriting.setText(posterBean.getTitle());
    }

}
