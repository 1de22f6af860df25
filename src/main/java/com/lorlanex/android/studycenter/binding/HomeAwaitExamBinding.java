/*
 * Binds the cspro_home_await_exam layout, whose root is a CardView, to fields for its three
 * TextView children. An instance comes from inflate, which hands the inflated root to bind, or
 * from bind applied to an existing view. bind checks btnSetPlan, textView20 and textView21 in that
 * order and throws on the first one it does not find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * 学习计划首页即将考试
 */
public final class HomeAwaitExamBinding implements ViewBinding {
    /**
     * The root card. bind casts the given view to CardView, so a root of any other type throws
     * ClassCastException.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView btnSetPlan;

    @NonNull
    public final TextView textView20;

    @NonNull
    public final TextView textView21;

    private HomeAwaitExamBinding(@NonNull CardView rootView, @NonNull TextView btnSetPlan,
            @NonNull TextView textView20, @NonNull TextView textView21) {
        this.rootView = rootView;
        this.btnSetPlan = btnSetPlan;
        this.textView20 = textView20;
        this.textView21 = textView21;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeAwaitExamBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeAwaitExamBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent, when present, only supplies layout params here. The view is added to it below
        // only when attachToParent is true, and in that case parent must be non-null.
        View root = inflater.inflate(R.layout.cspro_home_await_exam, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeAwaitExamBinding bind(@NonNull View rootView) {
        String missingId;
        // The labeled block lets any failed lookup jump straight past the constructor call to the
        // throw, with missingId holding the name of the absent view.
        missingId: {
            missingId = "btnSetPlan";
            TextView btnSetPlan = rootView.findViewById(R.id.btn_set_plan);
            if (btnSetPlan == null) {
                break missingId;
            }

            missingId = "textView20";
            TextView textView20 = rootView.findViewById(R.id.textView20);
            if (textView20 == null) {
                break missingId;
            }

            missingId = "textView21";
            TextView textView21 = rootView.findViewById(R.id.textView21);
            if (textView21 == null) {
                break missingId;
            }

            return new HomeAwaitExamBinding((CardView) rootView, btnSetPlan,
                                            textView20, textView21);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
