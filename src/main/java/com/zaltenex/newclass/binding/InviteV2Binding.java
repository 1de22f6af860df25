/*
 * Binds the invite page layout activity_invite_v2, whose CoordinatorLayout root holds a title bar,
 * four pictures, a rewards text, a ranking container, three action texts, two tab layouts, a pager
 * and a loading status view. bind looks each one up by id in field order and stops at the first
 * that is missing, naming it in a NullPointerException. Only when all fourteen are found is the
 * root cast and the binding built. The fields are final public references, set once by the private
 * constructor.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.zaltenex.newclass.R;

/**
 * Instances come only from inflate or bind; nothing else can build one, since the constructor is
 * private.
 */
public final class InviteV2Binding implements ViewBinding {
    /**
     * Typed as CoordinatorLayout, so bind casts the root to that type after the lookups and fails
     * with ClassCastException if it is another type.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ImageView ivInviteTop;

    @NonNull
    public final ImageView ivHeadPic;

    @NonNull
    public final ImageView ivStepPic;

    @NonNull
    public final TextView tvRewards;

    @NonNull
    public final LinearLayout layoutRanking;

    @NonNull
    public final TextView btnPoster;

    @NonNull
    public final TextView btnFaceToFace;

    @NonNull
    public final TextView btnViewCoupon;

    /**
     * Found by tab_layout. The binding does not link it to viewPager or to floatTabLayout; that
     * wiring is left to the code that uses the binding.
     */
    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * A second material TabLayout, found by float_tab_layout and held apart from tabLayout.
     */
    @NonNull
    public final TabLayout floatTabLayout;

    @NonNull
    public final ImageView ivInviteBottom;

    @NonNull
    public final LoadingDataStatusView loadingStatusView;

    private InviteV2Binding(@NonNull CoordinatorLayout rootView, @NonNull TitleBar titleBar, @NonNull ImageView ivInviteTop, @NonNull ImageView ivHeadPic, @NonNull ImageView ivStepPic, @NonNull TextView tvRewards, @NonNull LinearLayout layoutRanking, @NonNull TextView btnPoster, @NonNull TextView btnFaceToFace, @NonNull TextView btnViewCoupon, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull TabLayout floatTabLayout, @NonNull ImageView ivInviteBottom, @NonNull LoadingDataStatusView loadingStatusView) {
        this.rootView = rootView;
        this.titleBar = titleBar;
        this.ivInviteTop = ivInviteTop;
        this.ivHeadPic = ivHeadPic;
        this.ivStepPic = ivStepPic;
        this.tvRewards = tvRewards;
        this.layoutRanking = layoutRanking;
        this.btnPoster = btnPoster;
        this.btnFaceToFace = btnFaceToFace;
        this.btnViewCoupon = btnViewCoupon;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.floatTabLayout = floatTabLayout;
        this.ivInviteBottom = ivInviteBottom;
        this.loadingStatusView = loadingStatusView;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteV2Binding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's XML layout params are dropped and the view comes back
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteV2Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is activity_invite_v2, whatever the class name suggests. Attach is false so
        // the returned view is the layout root that bind expects.
        View root = inflater.inflate(R.layout.activity_invite_v2, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteV2Binding bind(@NonNull View rootView) {
        // It is set only inside the branch that breaks, so every path that leaves the block early
        // has assigned it. Java's definite assignment rule needs that before the throw below can
        // read it.
        String missingId;
        // A break jumps straight to the throw after this block. The block ends with a return, so
        // finishing normally never reaches the throw.
        missingId: {
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                missingId = "titleBar";
                break missingId;
            }
            ImageView ivInviteTop = rootView.findViewById(R.id.iv_invite_top);
            if (ivInviteTop == null) {
                missingId = "ivInviteTop";
                break missingId;
            }
            ImageView ivHeadPic = rootView.findViewById(R.id.iv_head_pic);
            if (ivHeadPic == null) {
                missingId = "ivHeadPic";
                break missingId;
            }
            ImageView ivStepPic = rootView.findViewById(R.id.iv_step_pic);
            if (ivStepPic == null) {
                missingId = "ivStepPic";
                break missingId;
            }
            TextView tvRewards = rootView.findViewById(R.id.tv_rewards);
            if (tvRewards == null) {
                missingId = "tvRewards";
                break missingId;
            }
            LinearLayout layoutRanking = rootView.findViewById(R.id.layout_ranking);
            if (layoutRanking == null) {
                missingId = "layoutRanking";
                break missingId;
            }
            TextView btnPoster = rootView.findViewById(R.id.btn_poster);
            if (btnPoster == null) {
                missingId = "btnPoster";
                break missingId;
            }
            TextView btnFaceToFace = rootView.findViewById(R.id.btn_face_to_face);
            if (btnFaceToFace == null) {
                missingId = "btnFaceToFace";
                break missingId;
            }
            TextView btnViewCoupon = rootView.findViewById(R.id.btn_view_coupon);
            if (btnViewCoupon == null) {
                missingId = "btnViewCoupon";
                break missingId;
            }
            TabLayout tabLayout = rootView.findViewById(R.id.tab_layout);
            if (tabLayout == null) {
                missingId = "tabLayout";
                break missingId;
            }
            // Uses the id view_pager.
            ViewPager viewPager = rootView.findViewById(R.id.view_pager);
            if (viewPager == null) {
                missingId = "viewPager";
                break missingId;
            }
            TabLayout floatTabLayout = rootView.findViewById(R.id.float_tab_layout);
            if (floatTabLayout == null) {
                missingId = "floatTabLayout";
                break missingId;
            }
            ImageView ivInviteBottom = rootView.findViewById(R.id.iv_invite_bottom);
            if (ivInviteBottom == null) {
                missingId = "ivInviteBottom";
                break missingId;
            }
            LoadingDataStatusView loadingStatusView = rootView.findViewById(R.id.loading_status_view);
            if (loadingStatusView == null) {
                missingId = "loadingStatusView";
                break missingId;
            }
            // The root is cast only after all fourteen lookups succeed, so a missing child is
            // reported before a wrong root type. The argument order must match the constructor's
            // parameter order.
            return new InviteV2Binding((CoordinatorLayout) rootView, titleBar, ivInviteTop, ivHeadPic, ivStepPic, tvRewards, layoutRanking, btnPoster, btnFaceToFace, btnViewCoupon, tabLayout, viewPager, floatTabLayout, ivInviteBottom, loadingStatusView);
        }
        // Only the first missing view in check order is named, given by its field name rather than
        // its id. If iv_head_pic and tv_rewards are both absent, the message ends with ivHeadPic.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
