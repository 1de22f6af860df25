/*
 * Shows and hides a floating image button as the page scrolls inside a CoordinatorLayout.
 * layoutDependsOn, which must run before any scroll, claims the CustomScrollView sibling and
 * caches the top invite image, the my-invite section and a card margin from it. onNestedScroll
 * compares the scroll position with the bottom of that top image plus the margin. Scrolling down
 * past it loads the button image and reveals the child, scrolling back above it hides the child,
 * and each time the section's bottom margin changes to match.
 */
package com.zaltenex.newclass.ui.invite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.bumptech.glide.Glide;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.lorlanex.android.platform.utils.DensityUtils;

public class InviteButtonBehavior extends CoordinatorLayout.Behavior<ImageView> {

    /**
     * All four stay null until layoutDependsOn sees the scroll view, and onNestedScroll does
     * nothing before then.
     */
    private View inviteTopView;
    private View scrollView;
    private int cardMarginTop;
    private ViewGroup myInviteLayout;

    public InviteButtonBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull ImageView child, @NonNull View dependency) {
        if (dependency instanceof CustomScrollView) {
            inviteTopView = dependency.findViewById(R.id.iv_invite_top);
            myInviteLayout = dependency.findViewById(R.id.layout_my_invite);
            scrollView = dependency;
            cardMarginTop = child.getResources().getDimensionPixelOffset(R.dimen.invite_card_margin_top);
            return true;
        }
        return super.layoutDependsOn(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        if (inviteTopView != null && scrollView != null) {
            // Only consumed movement counts, so dyConsumed of 0 changes nothing. Example: a top
            // image bottom at 600px and a 40px margin give a threshold of 640, so a downward
            // scroll that leaves scrollY at 650 shows the button.
            if (dyConsumed > 0) {
                // The visibility checks make the margin change and image load happen once per
                // crossing rather than on every scroll event.
                if (child.getVisibility() != View.VISIBLE &&
                        scrollView.getScrollY() > inviteTopView.getBottom() + cardMarginTop) {
                    if (myInviteLayout != null) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) myInviteLayout.getLayoutParams();
                        // 110dp of bottom margin leaves room under the section while the button is
                        // shown; hiding restores 10dp.
                        params.bottomMargin = DensityUtils.dip2px(child.getContext(), 110f);
                        myInviteLayout.setLayoutParams(params);
                    }
                    Glide.with(child.getContext()).asDrawable().load(Integer.valueOf(R.drawable.invite_btn_bottom_bg)).into(child);
                    child.setVisibility(View.VISIBLE);
                }
            } else if (dyConsumed < 0) {
                if (child.getVisibility() == View.VISIBLE &&
                        scrollView.getScrollY() < inviteTopView.getBottom() + cardMarginTop) {
                    if (myInviteLayout != null) {
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) myInviteLayout.getLayoutParams();
                        params.bottomMargin = DensityUtils.dip2px(child.getContext(), 10f);
                        myInviteLayout.setLayoutParams(params);
                    }
                    child.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepting every nested scroll, on any axis and of any type, is what lets onNestedScroll
        // be called at all.
        return true;
    }

}
