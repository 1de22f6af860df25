/*
 * Binds InviteActivity's views for ButterKnife. The constructor looks each required view up by id
 * under the given root, stores it in a field of the target, and routes taps on the guide text and
 * the invite button to target.onViewClicked. unbind reverses this by nulling every injected field
 * and removing both click listeners, and it can succeed only once.
 */
package com.zaltenex.newclass.ui.invite;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;

public class InviteActivity_ViewBinding implements Unbinder {
    private InviteActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View inviteGuideView;
    private View inviteButtonView;

    @UiThread
    public InviteActivity_ViewBinding(InviteActivity target) {
        // With no root given, the activity's window decor view is searched, so the content view
        // must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteActivity_ViewBinding(final InviteActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // only names the field or method in that error.
        View view;
        target.mCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'mCoupon'", TextView.class);
        target.mInvitePoints = Utils.findRequiredViewAsType(source, R.id.tv_invite_points, "field 'mInvitePoints'", TextView.class);
        target.mInviteCoupon = Utils.findRequiredViewAsType(source, R.id.tv_invite_coupon, "field 'mInviteCoupon'", TextView.class);
        target.mMiniProgramTips = Utils.findRequiredViewAsType(source, R.id.tv_mini_program_tips, "field 'mMiniProgramTips'", TextView.class);
        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mAvatar'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'mName'", TextView.class);
        target.mMiniProgramCode = Utils.findRequiredViewAsType(source, R.id.iv_mini_program_code, "field 'mMiniProgramCode'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_invite_guide, "method 'onViewClicked'");
        inviteGuideView = view;
        // The debouncing listener drops a repeat tap that arrives before the previous one is
        // handled, and both views share one handler, which has to tell them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'onViewClicked'");
        inviteButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteActivity target = this.target;
        // A second call throws because target was already cleared, and clearing it first stops the
        // binder from being reused.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoupon = null;
        target.mInvitePoints = null;
        target.mInviteCoupon = null;
        target.mMiniProgramTips = null;
        target.mAvatar = null;
        target.mName = null;
        target.mMiniProgramCode = null;

        inviteGuideView.setOnClickListener(null);
        inviteGuideView = null;
        inviteButtonView.setOnClickListener(null);
        inviteButtonView = null;
    }
}
