/*
 * Binds a count TextView and a name TextView that are inflated directly into a caller-supplied
 * parent, which is kept as the root. inflate adds the layout's views to the parent and then binds
 * against the parent, so no separate root view is created.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class StudyReportItemBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView tvCount;

    @NonNull
    public final TextView tvName;

    private StudyReportItemBinding(@NonNull View rootView, @NonNull TextView tvCount,
            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.tvCount = tvCount;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyReportItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        // A null parent is rejected before inflation, since the parent is both the inflation
        // target and the returned root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent. Calling this twice on the same parent adds
        // both copies, and bind's findViewById returns whichever tv_count and tv_name it finds
        // first.
        inflater.inflate(R.layout.cspro_layout_study_report_item, parent);
        return bind(parent);
    }

    @NonNull
    public static StudyReportItemBinding bind(@NonNull View rootView) {
        // Looks up each required view in order; the first one missing is named in the exception.
        String missingId;
        missingId: {
            missingId = "tvCount";
            TextView tvCount = rootView.findViewById(R.id.tv_count);
            if (tvCount == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            return new StudyReportItemBinding(rootView, tvCount, tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
