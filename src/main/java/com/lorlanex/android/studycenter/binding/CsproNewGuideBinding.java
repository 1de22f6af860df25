/*
 * Gives typed access to the views of the cspro_layout_new_guide_1 layout. Callers either create
 * the layout with one of the two inflate methods or pass an existing view to bind, and both paths
 * end in bind. bind looks up four child views by ID and builds a holder whose fields are final.
 * The root must be a ConstraintLayout and every listed child must exist, or bind throws before any
 * holder is created.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;
import com.yy.android.educommon.widget.GuideLayout;

/**
 * ViewBinding实现类
 */
public final class CsproNewGuideBinding implements ViewBinding {
    /**
     * Kept private so callers reach the root only through getRoot, which returns it with its
     * ConstraintLayout type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final GuideLayout guideLayout;

    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final ImageView ivGuide1;

    @NonNull
    public final TextView tvGuide1Next;

    /**
     * Private, so instances come only from bind, which has already checked that none of the child
     * views is null.
     */
    private CsproNewGuideBinding(@NonNull ConstraintLayout rootView, @NonNull GuideLayout guideLayout,
            @NonNull Guideline guideLine, @NonNull ImageView ivGuide1,
            @NonNull TextView tvGuide1Next) {
        this.rootView = rootView;
        this.guideLayout = guideLayout;
        this.guideLine = guideLine;
        this.ivGuide1 = ivGuide1;
        this.tvGuide1Next = tvGuide1Next;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CsproNewGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CsproNewGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build layout params that suit it, while false leaves
        // attaching for later. If attachToParent is true and parent is null, the addView call
        // below throws NullPointerException.
        View root = inflater.inflate(R.layout.cspro_layout_new_guide_1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CsproNewGuideBinding bind(@NonNull View rootView) {
        String missingId;
        // Each lookup first stores the view's name in missingId, so a break reports the first
        // absent view. For example, if guide_line is missing, the message ends with guideLine and
        // the last two lookups never run.
        missingId: {
            missingId = "guideLayout";
            GuideLayout guideLayout = rootView.findViewById(R.id.guide_layout);
            if (guideLayout == null) {
                break missingId;
            }
            missingId = "guideLine";
            Guideline guideLine = rootView.findViewById(R.id.guide_line);
            if (guideLine == null) {
                break missingId;
            }
            missingId = "ivGuide1";
            ImageView ivGuide1 = rootView.findViewById(R.id.iv_guide1);
            if (ivGuide1 == null) {
                break missingId;
            }
            missingId = "tvGuide1Next";
            TextView tvGuide1Next = rootView.findViewById(R.id.tv_guide_1_next);
            if (tvGuide1Next == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new CsproNewGuideBinding((ConstraintLayout) rootView, guideLayout, guideLine, ivGuide1, tvGuide1Next);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
