/*
 * Binds the cspro_include_home_pass_rate layout, a CardView root holding a DonutProgress and four
 * TextViews, into one object. Both inflate overloads inflate without attaching, add the view to
 * the parent when asked, and pass it to bind. bind finds the five children by ID in order. It
 * throws a NullPointerException naming the first one missing, and otherwise builds the binding.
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

import com.lorlanex.android.platform.widgets.DonutProgress;
import com.lorlanex.android.studycenter.R;

/**
 * 首页之-成绩预估Binding
 */
public final class PassRateIncludeBinding implements ViewBinding {
    @NonNull
    private final CardView root;

    /**
     * The assignment in bind casts to DonutProgress, so a view of another class under
     * pass_rate_progress makes bind throw ClassCastException.
     */
    @NonNull
    public final DonutProgress passRateProgress;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TextView tvPassRate;

    @NonNull
    public final TextView tvTitleStudyLog;

    private PassRateIncludeBinding(@NonNull CardView root,
            @NonNull DonutProgress passRateProgress, @NonNull TextView textView10,
            @NonNull TextView textView9, @NonNull TextView tvPassRate,
            @NonNull TextView tvTitleStudyLog) {
        this.root = root;
        this.passRateProgress = passRateProgress;
        this.textView10 = textView10;
        this.textView9 = textView9;
        this.tvPassRate = tvPassRate;
        this.tvTitleStudyLog = tvTitleStudyLog;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return root;
    }

    /**
     * With no parent, the root's layout params are not built, and the caller must attach the
     * returned CardView itself.
     */
    @NonNull
    public static PassRateIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PassRateIncludeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. When attachToParent is true, the addView below does it, and
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.cspro_include_home_pass_rate, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PassRateIncludeBinding.bind(root);
    }

    @NonNull
    public static PassRateIncludeBinding bind(@NonNull View rootView) {
        // Each lookup records its view's name so that a missing view can be reported.
        String missingId;
        // textView10 is looked up before textView9. So if textView10 is found but textView9 is
        // not, missingId is "textView9" and neither tv_pass_rate nor tv_title_study_log is looked
        // up.
        missingId: {
            missingId = "passRateProgress";
            DonutProgress passRateProgress = rootView.findViewById(R.id.pass_rate_progress);
            if (passRateProgress == null) {
                break missingId;
            }

            missingId = "textView10";
            TextView textView10 = rootView.findViewById(R.id.textView10);
            if (textView10 == null) {
                break missingId;
            }

            missingId = "textView9";
            TextView textView9 = rootView.findViewById(R.id.textView9);
            if (textView9 == null) {
                break missingId;
            }

            missingId = "tvPassRate";
            TextView tvPassRate = rootView.findViewById(R.id.tv_pass_rate);
            if (tvPassRate == null) {
                break missingId;
            }

            missingId = "tvTitleStudyLog";
            TextView tvTitleStudyLog = rootView.findViewById(R.id.tv_title_study_log);
            if (tvTitleStudyLog == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a CardView.
            return new PassRateIncludeBinding((CardView) rootView, passRateProgress, textView10,
                    textView9, tvPassRate, tvTitleStudyLog);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
