/*
 * Wraps one inflated screen layout and exposes each named child as a typed, final field, so
 * callers reach views without repeated lookups. Control starts in inflate, which builds the view
 * tree and hands its root to bind. bind calls the private constructor, which resolves every child
 * through find and stops at the first id the tree lacks. After construction the object holds no
 * other state, and no call order is required.
 */
package com.lorlanex.android.distribution.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;
import com.lorlanex.android.distribution.widget.DistributionInputView;

/**
 * Binding for distribution_act_real_verification.
 */
public final class DistributionActRealVerificationBinding implements ViewBinding {
    /**
     * Private and reachable only through getRoot; typed as LinearLayout because the constructor
     * casts the root to that class.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout layoutStatus;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final TextView tvStatus;

    @NonNull
    public final TextView tvReason;

    @NonNull
    public final TextView tvNextStep;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final View circle1;

    @NonNull
    public final View circle2;

    @NonNull
    public final View circle3;

    @NonNull
    public final TextView tvStep1;

    @NonNull
    public final TextView tvStep2;

    @NonNull
    public final LinearLayout layoutFirstPage;

    /**
     * Declared as DistributionInputView, so the view carrying this id must be of that class or the
     * constructor's assignment throws ClassCastException.
     */
    @NonNull
    public final DistributionInputView layoutName;

    @NonNull
    public final EditText etName;

    @NonNull
    public final DistributionInputView layoutCardId;

    @NonNull
    public final EditText etCardId;

    @NonNull
    public final DistributionInputView layoutBankCard;

    @NonNull
    public final EditText etBankCard;

    @NonNull
    public final DistributionInputView layoutPhone;

    @NonNull
    public final EditText etPhone;

    @NonNull
    public final DistributionInputView layoutAddress;

    @NonNull
    public final EditText etAddress;

    @NonNull
    public final LinearLayout layoutMale;

    @NonNull
    public final ImageView ivMaleBg;

    @NonNull
    public final LinearLayout layoutFemale;

    @NonNull
    public final ImageView ivFemaleBg;

    @NonNull
    public final LinearLayout layoutSecondPage;

    @NonNull
    public final ImageView ivCardFront;

    @NonNull
    public final ImageView ivCardBack;

    @NonNull
    public final TextView btnAuthentication;

    /**
     * Reached only through bind; each field is assigned once here, so any binding that is returned
     * has every field non-null.
     */
    private DistributionActRealVerificationBinding(@NonNull View rootView) {
        // Throws ClassCastException if the layout's root is not a LinearLayout, before any child
        // lookup runs.
        this.rootView = (LinearLayout) rootView;
        // Lookups run top to bottom. If tv_reason were absent, the NullPointerException would name
        // tvReason, and no field after it would be assigned.
        layoutStatus = find(rootView, R.id.layout_status, "layoutStatus");
        ivStatus = find(rootView, R.id.iv_status, "ivStatus");
        tvStatus = find(rootView, R.id.tv_status, "tvStatus");
        tvReason = find(rootView, R.id.tv_reason, "tvReason");
        tvNextStep = find(rootView, R.id.tv_next_step, "tvNextStep");
        scrollView = find(rootView, R.id.scroll_view, "scrollView");
        circle1 = find(rootView, R.id.circle1, "circle1");
        circle2 = find(rootView, R.id.circle2, "circle2");
        circle3 = find(rootView, R.id.circle3, "circle3");
        tvStep1 = find(rootView, R.id.tv_step1, "tvStep1");
        tvStep2 = find(rootView, R.id.tv_step2, "tvStep2");
        layoutFirstPage = find(rootView, R.id.layout_first_page, "layoutFirstPage");
        layoutName = find(rootView, R.id.layout_name, "layoutName");
        etName = find(rootView, R.id.et_name, "etName");
        layoutCardId = find(rootView, R.id.layout_card_id, "layoutCardId");
        etCardId = find(rootView, R.id.et_card_id, "etCardId");
        layoutBankCard = find(rootView, R.id.layout_bank_card, "layoutBankCard");
        etBankCard = find(rootView, R.id.et_bank_card, "etBankCard");
        layoutPhone = find(rootView, R.id.layout_phone, "layoutPhone");
        etPhone = find(rootView, R.id.et_phone, "etPhone");
        layoutAddress = find(rootView, R.id.layout_address, "layoutAddress");
        etAddress = find(rootView, R.id.et_address, "etAddress");
        layoutMale = find(rootView, R.id.layout_male, "layoutMale");
        ivMaleBg = find(rootView, R.id.iv_male_bg, "ivMaleBg");
        layoutFemale = find(rootView, R.id.layout_female, "layoutFemale");
        ivFemaleBg = find(rootView, R.id.iv_female_bg, "ivFemaleBg");
        layoutSecondPage = find(rootView, R.id.layout_second_page, "layoutSecondPage");
        ivCardFront = find(rootView, R.id.iv_card_front, "ivCardFront");
        ivCardBack = find(rootView, R.id.iv_card_back, "ivCardBack");
        btnAuthentication = find(rootView, R.id.btn_authentication, "btnAuthentication");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no LayoutParams from a container.
     */
    @NonNull
    public static DistributionActRealVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent supplies LayoutParams for the root; with attachToParent true, parent must
     * be non-null because addView is called on it.
     */
    @NonNull
    public static DistributionActRealVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, because LayoutInflater would then return
        // the parent rather than the inflated root, and bind needs the root.
        View root = inflater.inflate(R.layout.distribution_act_real_verification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionActRealVerificationBinding bind(@NonNull View rootView) {
        return new DistributionActRealVerificationBinding(rootView);
    }

    /**
     * T is inferred from the field being assigned, so a view of the wrong class fails with
     * ClassCastException at that assignment, not inside this method.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            // The message carries the field name rather than the numeric id, so the failing view
            // can be traced by name.
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
