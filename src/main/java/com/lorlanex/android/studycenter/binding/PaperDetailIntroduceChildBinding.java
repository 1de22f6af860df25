/*
 * Binds the cspro_item_paper_detail_introduce_child layout, a ConstraintLayout root with two
 * TextViews, into one object. inflate builds the view and passes it to bind. bind finds both
 * TextViews by ID, throws a NullPointerException naming the first one missing, and otherwise
 * builds the binding.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * 试卷详情页-介绍子条目
 */
public final class PaperDetailIntroduceChildBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final TextView tvMessage;

    @NonNull
    public final TextView tvIntroduceTitle;

    private PaperDetailIntroduceChildBinding(@NonNull ConstraintLayout root,
            @NonNull TextView tvMessage, @NonNull TextView tvIntroduceTitle) {
        this.root = root;
        this.tvMessage = tvMessage;
        this.tvIntroduceTitle = tvIntroduceTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static PaperDetailIntroduceChildBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PaperDetailIntroduceChildBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches. The addView below does it when asked, and parent must be
        // non-null in that case.
        View root = inflater.inflate(R.layout.cspro_item_paper_detail_introduce_child, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return PaperDetailIntroduceChildBinding.bind(root);
    }

    @NonNull
    public static PaperDetailIntroduceChildBinding bind(@NonNull View rootView) {
        // Each lookup records its view's name so that a missing view can be reported.
        String missingId;
        missingId: {
            // The reported names follow the layout IDs: a missing sc_tv_introduce_msg is reported
            // as "scTvIntroduceMsg", although it fills the field tvMessage.
            missingId = "scTvIntroduceMsg";
            TextView tvMessage = rootView.findViewById(R.id.sc_tv_introduce_msg);
            if (tvMessage == null) {
                break missingId;
            }

            missingId = "scTvIntroduceTitle";
            TextView tvIntroduceTitle = rootView.findViewById(R.id.sc_tv_introduce_title);
            if (tvIntroduceTitle == null) {
                break missingId;
            }

            // Throws ClassCastException if the bound root is not a ConstraintLayout.
            return new PaperDetailIntroduceChildBinding((ConstraintLayout) rootView, tvMessage, tvIntroduceTitle);
        }
        // Reached only through a break, so missingId names the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
