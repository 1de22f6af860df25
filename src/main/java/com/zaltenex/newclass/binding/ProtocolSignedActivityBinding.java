/*
 * Binds the protocol signing activity layout: a LinearLayout root holding a title bar, a tips
 * section, a labels row, six EditText input fields, a subject text view, three more text views and
 * a button. Both inflate methods build the tree from activity_protocol_signed and pass it to bind.
 * bind resolves all fourteen children in a fixed order and throws, naming the first absent one. A
 * returned binding therefore has every field set, and it stays tied to the same view tree because
 * each field is final.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class ProtocolSignedActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ConstraintLayout constraintLayoutTips;

    @NonNull
    public final EditText edittextAddress;

    @NonNull
    public final EditText edittextEmail;

    @NonNull
    public final EditText edittextIdentityNumber;

    @NonNull
    public final EditText edittextNetUsername;

    @NonNull
    public final EditText edittextPhoneNumber;

    /**
     * Typed as TextView, unlike the other edittext fields, which are EditText; only TextView
     * methods are available on it.
     */
    @NonNull
    public final TextView edittextSubject;

    @NonNull
    public final EditText edittextUsername;

    @NonNull
    public final LinearLayout llLabels;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tv1;

    @NonNull
    public final TextView tvTips1;

    @NonNull
    public final TextView tvTips2;

    /**
     * Its lookup casts to Button, so the view under unagreent_btn must be a Button or a subclass.
     */
    @NonNull
    public final Button unagreentBtn;

    /**
     * The parameter order must match bind's call exactly; many parameters share the type EditText
     * or TextView, so swapping two arguments would still compile but bind the wrong views.
     */
    private ProtocolSignedActivityBinding(@NonNull LinearLayout root,
            @NonNull ConstraintLayout constraintLayoutTips, @NonNull EditText edittextAddress,
            @NonNull EditText edittextEmail, @NonNull EditText edittextIdentityNumber,
            @NonNull EditText edittextNetUsername, @NonNull EditText edittextPhoneNumber,
            @NonNull TextView edittextSubject, @NonNull EditText edittextUsername,
            @NonNull LinearLayout llLabels, @NonNull TitleBar titleBar, @NonNull TextView tv1,
            @NonNull TextView tvTips1, @NonNull TextView tvTips2, @NonNull Button unagreentBtn) {
        this.root = root;
        this.constraintLayoutTips = constraintLayoutTips;
        this.edittextAddress = edittextAddress;
        this.edittextEmail = edittextEmail;
        this.edittextIdentityNumber = edittextIdentityNumber;
        this.edittextNetUsername = edittextNetUsername;
        this.edittextPhoneNumber = edittextPhoneNumber;
        this.edittextSubject = edittextSubject;
        this.edittextUsername = edittextUsername;
        this.llLabels = llLabels;
        this.titleBar = titleBar;
        this.tv1 = tv1;
        this.tvTips1 = tvTips1;
        this.tvTips2 = tvTips2;
        this.unagreentBtn = unagreentBtn;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProtocolSignedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, giving a detached root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProtocolSignedActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the parent's layout params on the root while leaving
        // attachment to the step below.
        View root = inflater.inflate(R.layout.activity_protocol_signed, parent, false);
        if (attachToParent) {
            // Taken only when attachToParent is true, so parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProtocolSignedActivityBinding bind(@NonNull View rootView) {
        // Each lookup records its view name so the first missing one can be reported.
        int id;
        String missingId;
        missingId: {
            // The fourteen lookups run from constraintLayoutTips through unagreentBtn; missingId
            // is reassigned before each one, so the thrown message names the lookup that failed.
            id = R.id.constraint_layout_tips;
            missingId = "constraintLayoutTips";
            ConstraintLayout constraintLayoutTips = rootView.findViewById(id);
            if (constraintLayoutTips == null) {
                break missingId;
            }

            id = R.id.edittext_address;
            missingId = "edittextAddress";
            EditText edittextAddress = rootView.findViewById(id);
            if (edittextAddress == null) {
                break missingId;
            }

            id = R.id.edittext_email;
            missingId = "edittextEmail";
            EditText edittextEmail = rootView.findViewById(id);
            if (edittextEmail == null) {
                break missingId;
            }

            id = R.id.edittext_identity_number;
            missingId = "edittextIdentityNumber";
            EditText edittextIdentityNumber = rootView.findViewById(id);
            if (edittextIdentityNumber == null) {
                break missingId;
            }

            id = R.id.edittext_net_username;
            missingId = "edittextNetUsername";
            EditText edittextNetUsername = rootView.findViewById(id);
            if (edittextNetUsername == null) {
                break missingId;
            }

            id = R.id.edittext_phone_number;
            missingId = "edittextPhoneNumber";
            EditText edittextPhoneNumber = rootView.findViewById(id);
            if (edittextPhoneNumber == null) {
                break missingId;
            }

            id = R.id.edittext_subject;
            missingId = "edittextSubject";
            // Looked up as TextView; an EditText under this id would also pass, since EditText
            // extends TextView.
            TextView edittextSubject = rootView.findViewById(id);
            if (edittextSubject == null) {
                break missingId;
            }

            id = R.id.edittext_username;
            missingId = "edittextUsername";
            EditText edittextUsername = rootView.findViewById(id);
            if (edittextUsername == null) {
                break missingId;
            }

            id = R.id.ll_labels;
            missingId = "llLabels";
            LinearLayout llLabels = rootView.findViewById(id);
            if (llLabels == null) {
                break missingId;
            }

            id = R.id.title_bar;
            missingId = "titleBar";
            // A view under title_bar that is not a TitleBar throws ClassCastException instead of
            // reaching the null check.
            TitleBar titleBar = rootView.findViewById(id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tv_1;
            missingId = "tv1";
            // tv_1 is found like any other text view; its field name tv1 is what an error would
            // report.
            TextView tv1 = rootView.findViewById(id);
            if (tv1 == null) {
                break missingId;
            }

            id = R.id.tv_tips1;
            missingId = "tvTips1";
            TextView tvTips1 = rootView.findViewById(id);
            if (tvTips1 == null) {
                break missingId;
            }

            id = R.id.tv_tips2;
            missingId = "tvTips2";
            TextView tvTips2 = rootView.findViewById(id);
            if (tvTips2 == null) {
                break missingId;
            }

            id = R.id.unagreent_btn;
            missingId = "unagreentBtn";
            Button unagreentBtn = rootView.findViewById(id);
            if (unagreentBtn == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; the root must be a LinearLayout or the
            // cast throws ClassCastException, and the arguments follow the constructor's order.
            return new ProtocolSignedActivityBinding((LinearLayout) rootView, constraintLayoutTips,
                    edittextAddress, edittextEmail, edittextIdentityNumber, edittextNetUsername,
                    edittextPhoneNumber, edittextSubject, edittextUsername, llLabels, titleBar, tv1,
                    tvTips1, tvTips2, unagreentBtn);
        }
        // If edittext_email is missing, constraintLayoutTips and edittextAddress are found,
        // missingId is then "edittextEmail", and the exception reads "Missing required view with
        // ID: edittextEmail"; later views such as tvTips1 are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
