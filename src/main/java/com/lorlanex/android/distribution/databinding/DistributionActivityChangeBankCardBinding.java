/*
 * Binds the change-bank-card screen. The inflate overloads inflate
 * distribution_activity_change_bank_card and pass its root to bind. The private constructor casts
 * that root to LinearLayout and looks up each field by id. The first missing id throws a
 * NullPointerException naming the field.
 */
package com.lorlanex.android.distribution.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.lorlanex.android.distribution.R;
import com.lorlanex.android.distribution.widget.DistributionInputView;

/**
 * Binding for distribution_activity_change_bank_card.
 */
public final class DistributionActivityChangeBankCardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final TextView tvErrorBankcardNumberLabel;

    @NonNull
    public final TextView tvBankCardNumber;

    /**
     * Typed as DistributionInputView, so the view with this id must be that class or a subclass
     * for the assignment to succeed.
     */
    @NonNull
    public final DistributionInputView bankCardInputView;

    @NonNull
    public final EditText etBankCardNumber;

    @NonNull
    public final TextView tvSubmit;

    private DistributionActivityChangeBankCardBinding(@NonNull View rootView) {
        this.rootView = (LinearLayout) rootView;
        ivClose = find(rootView, R.id.iv_close, "ivClose");
        tvErrorBankcardNumberLabel = find(rootView, R.id.tv_error_bankcard_number_label, "tvErrorBankcardNumberLabel");
        tvBankCardNumber = find(rootView, R.id.tv_bank_card_number, "tvBankCardNumber");
        bankCardInputView = find(rootView, R.id.bank_card_input_view, "bankCardInputView");
        // Looked up from the root like every other field, not from inside bankCardInputView, so
        // the id only has to appear somewhere under the root.
        etBankCardNumber = find(rootView, R.id.et_bank_card_number, "etBankCardNumber");
        tvSubmit = find(rootView, R.id.tv_submit, "tvSubmit");
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DistributionActivityChangeBankCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DistributionActivityChangeBankCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is passed as false so the layout's root, not the parent, comes back for bind.
        // When attachToParent is true, the root is added afterwards, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.distribution_activity_change_bank_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DistributionActivityChangeBankCardBinding bind(@NonNull View rootView) {
        return new DistributionActivityChangeBankCardBinding(rootView);
    }

    /**
     * A null result stops construction at this field and names it; a view of the wrong type fails
     * instead at the assignment in the constructor.
     */
    private static <T extends View> T find(View rootView, int id, String name) {
        T view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        return view;
    }
}
