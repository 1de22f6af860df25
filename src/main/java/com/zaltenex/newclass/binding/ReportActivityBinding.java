/*
 * Gives typed access to the views of the activity_report layout: an EditText, six RadioButtons,
 * two RadioGroups, a Button, a TextView and a TitleBar. inflate creates the tree with attachToRoot
 * false and passes the root to bind. bind resolves the twelve views in a fixed order and returns a
 * fully populated instance, or fails before any instance exists. Fields are final and never
 * reassigned, so a binding stays tied to the tree it was built from.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class ReportActivityBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final RadioButton rbAd;

    @NonNull
    public final RadioButton rbAttack;

    @NonNull
    public final RadioButton rbCrime;

    @NonNull
    public final RadioButton rbFake;

    @NonNull
    public final RadioButton rbLow;

    @NonNull
    public final RadioButton rbTort;

    @NonNull
    public final RadioGroup reportRg1;

    @NonNull
    public final RadioGroup reportRg2;

    @NonNull
    public final Button submit;

    @NonNull
    public final TextView textCount;

    @NonNull
    public final TitleBar titleBar;

    /**
     * The six RadioButton parameters sit next to each other, as do the two RadioGroup parameters,
     * so a reordering in bind's call compiles yet binds the wrong view to a field.
     */
    private ReportActivityBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
            @NonNull RadioButton rbAd, @NonNull RadioButton rbAttack, @NonNull RadioButton rbCrime,
            @NonNull RadioButton rbFake, @NonNull RadioButton rbLow, @NonNull RadioButton rbTort,
            @NonNull RadioGroup reportRg1, @NonNull RadioGroup reportRg2, @NonNull Button submit,
            @NonNull TextView textCount, @NonNull TitleBar titleBar) {
        this.rootView = rootView;
        this.editText = editText;
        this.rbAd = rbAd;
        this.rbAttack = rbAttack;
        this.rbCrime = rbCrime;
        this.rbFake = rbFake;
        this.rbLow = rbLow;
        this.rbTort = rbTort;
        this.reportRg1 = reportRg1;
        this.reportRg2 = reportRg2;
        this.submit = submit;
        this.textCount = textCount;
        this.titleBar = titleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ReportActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that bind gets the layout root rather than the parent; the
        // parent only shapes the root's layout params.
        View root = inflater.inflate(R.layout.activity_report, parent, false);
        // Attaching requires a non-null parent, since addView is called on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are limited to rootView's subtree, so binding the same tree twice yields two
     * bindings that refer to the same view objects.
     */
    @NonNull
    public static ReportActivityBinding bind(@NonNull View rootView) {
        // Looks up each required view in turn; the first missing one is named in the exception.
        String missingId;
        missingId: {
            missingId = "editText";
            // The resource ID editText is camelCase and matches its reported name. The rb_ and
            // report_rg IDs below are snake_case and are reported in field form, such as rbAd for
            // rb_ad.
            EditText editText = rootView.findViewById(R.id.editText);
            if (editText == null) {
                break missingId;
            }

            missingId = "rbAd";
            RadioButton rbAd = rootView.findViewById(R.id.rb_ad);
            if (rbAd == null) {
                break missingId;
            }

            missingId = "rbAttack";
            RadioButton rbAttack = rootView.findViewById(R.id.rb_attack);
            if (rbAttack == null) {
                break missingId;
            }

            missingId = "rbCrime";
            RadioButton rbCrime = rootView.findViewById(R.id.rb_crime);
            if (rbCrime == null) {
                break missingId;
            }

            missingId = "rbFake";
            RadioButton rbFake = rootView.findViewById(R.id.rb_fake);
            if (rbFake == null) {
                break missingId;
            }

            missingId = "rbLow";
            RadioButton rbLow = rootView.findViewById(R.id.rb_low);
            if (rbLow == null) {
                break missingId;
            }

            missingId = "rbTort";
            RadioButton rbTort = rootView.findViewById(R.id.rb_tort);
            if (rbTort == null) {
                break missingId;
            }

            missingId = "reportRg1";
            RadioGroup reportRg1 = rootView.findViewById(R.id.report_rg1);
            if (reportRg1 == null) {
                break missingId;
            }

            missingId = "reportRg2";
            RadioGroup reportRg2 = rootView.findViewById(R.id.report_rg2);
            if (reportRg2 == null) {
                break missingId;
            }

            missingId = "submit";
            Button submit = rootView.findViewById(R.id.submit);
            if (submit == null) {
                break missingId;
            }

            missingId = "textCount";
            TextView textCount = rootView.findViewById(R.id.text_count);
            if (textCount == null) {
                break missingId;
            }

            missingId = "titleBar";
            // The help layout's binding also uses title_bar, but each lookup searches only the
            // given root, so only this layout's TitleBar is found.
            TitleBar titleBar = rootView.findViewById(R.id.title_bar);
            if (titleBar == null) {
                break missingId;
            }

            // Reached only when all twelve lookups succeed; the ConstraintLayout cast on the root
            // is the final precondition.
            return new ReportActivityBinding((ConstraintLayout) rootView, editText, rbAd, rbAttack,
                    rbCrime, rbFake, rbLow, rbTort, reportRg1, reportRg2, submit, textCount,
                    titleBar);
        }
        // Example: if rb_low is missing, the message ends in rbLow, and rbTort through titleBar
        // are never checked.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
