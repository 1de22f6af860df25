/*
 * Gives typed access to the views of a LinearLayout-rooted layout holding reward totals, an input
 * field, a bank card row and rule texts. Inflation goes through inflate, which creates the tree
 * and passes the root to bind. bind calls the constructor, which fills every field or throws. No
 * state beyond these final view references is kept, so the binding can be read in any order once
 * built.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;

/**
 * Binding for distribution_commission.
 */
public final class DistributionCommissionBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvRewardMoneyTotal;

    /**
     * Typed as EditText despite its prefix, so the view with this id must be an EditText or a
     * subclass.
     */
    @NonNull
    public final EditText tvRewardMoney;

    @NonNull
    public final LinearLayout layoutBankCard;

    @NonNull
    public final TextView tvBankNumber;

    @NonNull
    public final TextView btnAuthentication;

    @NonNull
    public final TextView tvCommissionRule;

    @NonNull
    public final TextView tvWithdrawRule;

    /**
     * Every field is final and assigned here, so after a successful constructor none of them can
     * change or be null.
     */
    private DistributionCommissionBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        // Resolved in declaration order; the first absent id throws a NullPointerException naming
        // that field.
        tvRewardMoneyTotal = find(rootView, R.id.tv_reward_money_total, "tvRewardMoneyTotal");
        tvRewardMoney = find(rootView, R.id.tv_reward_money, "tvRewardMoney");
        layoutBankCard = find(rootView, R.id.layout_bank_card, "layoutBankCard");
        tvBankNumber = find(rootView, R.id.tv_bank_number, "tvBankNumber");
        btnAuthentication = find(rootView, R.id.btn_authentication, "btnAuthentication");
        tvCommissionRule = find(rootView, R.id.tv_commission_rule, "tvCommissionRule");
        tvWithdrawRule = find(rootView, R.id.tv_withdraw_rule, "tvWithdrawRule");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionCommissionBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's layout_width and layout_height from the layout are not
        // turned into LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributionCommissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that inflate returns the new root rather than parent.
        View root = inflater.inflate(R.layout.distribution_commission, parent, false);
        // Attachment is done by hand afterwards; a null parent here throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionCommissionBinding bind(@NonNull View rootView) {
        return new DistributionCommissionBinding(rootView);
    }

    /**
     * Returns the view unchecked as T; the cast to the field's class happens at the caller's
     * assignment.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
