/*
 * Binds a product item row layout, looking up its arrow, icon text, divider, name and progress
 * text along with an inner container and a bottom barrier. bind checks seven ids in a fixed order
 * and builds the instance only when all are present. Otherwise it throws a NullPointerException
 * carrying the camel-cased id of the first missing view. The inflate overloads only create the row
 * and optionally add it to a parent before delegating to bind.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;
import com.lorlanex.android.studycenter.R;

public final class StudyCenterNodeProductItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView iconArrow;

    /**
     * 图标
     */
    @NonNull
    public final CanvasClipTextView iconTv;

    /**
     * 分割线
     */
    @NonNull
    public final View lineView;

    /**
     * 商品名称
     */
    @NonNull
    public final MediumBoldTextView nameView;

    /**
     * 学习进度
     */
    @NonNull
    public final TextView progressView;

    /**
     * Found under the id root_view, which is separate from the rootView field. The field holds the
     * view passed to bind, while this holds whatever view carries that id. If the layout root
     * itself carries root_view, findViewById returns the root, and both fields then refer to the
     * same ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout contentView;

    /**
     * A ConstraintLayout Barrier is a helper that positions itself past the views it references
     * and draws nothing itself.
     */
    @NonNull
    public final Barrier barrierBottom;

    /**
     * Private so that instances come only from bind, after all seven lookups have succeeded.
     */
    private StudyCenterNodeProductItemBinding(@NonNull ConstraintLayout rootView,
                                              @NonNull ImageView iconArrow,
                                              @NonNull CanvasClipTextView iconTv,
                                              @NonNull View lineView,
                                              @NonNull MediumBoldTextView nameView,
                                              @NonNull TextView progressView,
                                              @NonNull ConstraintLayout contentView,
                                              @NonNull Barrier barrierBottom) {
        this.rootView = rootView;
        this.iconArrow = iconArrow;
        this.iconTv = iconTv;
        this.lineView = lineView;
        this.nameView = nameView;
        this.progressView = progressView;
        this.contentView = contentView;
        this.barrierBottom = barrierBottom;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static StudyCenterNodeProductItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StudyCenterNodeProductItemBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
        // The attach flag is false so that inflate returns the row root. Attaching, if requested,
        // is done explicitly below.
        View root = inflater.inflate(R.layout.study_center_node_product_item, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StudyCenterNodeProductItemBinding bind(@NonNull View rootView) {
        // Name of the required view currently being looked up, reported if it is missing
        String missingId;
        // Each step records its name before the lookup, so a break reports exactly the view that
        // was not found. Later views are not checked once one is missing.
        missingId:
        {
            missingId = "iconArrow";
            ImageView iconArrow = rootView.findViewById(R.id.icon_arrow);
            if (iconArrow == null) {
                break missingId;
            }

            missingId = "iconTv";
            CanvasClipTextView iconTv = rootView.findViewById(R.id.icon_tv);
            if (iconTv == null) {
                break missingId;
            }

            missingId = "lineView";
            View lineView = rootView.findViewById(R.id.line_view);
            if (lineView == null) {
                break missingId;
            }

            missingId = "nameView";
            MediumBoldTextView nameView = rootView.findViewById(R.id.name_view);
            if (nameView == null) {
                break missingId;
            }

            missingId = "progressView";
            TextView progressView = rootView.findViewById(R.id.progress_view);
            if (progressView == null) {
                break missingId;
            }

            // The reported name is rootView because that is the camel-cased form of the id
            // root_view, even though the value goes into contentView. A message naming rootView
            // therefore means this inner container was missing, not the layout root.
            missingId = "rootView";
            ConstraintLayout contentView = rootView.findViewById(R.id.root_view);
            if (contentView == null) {
                break missingId;
            }

            missingId = "scBarrierBottom";
            Barrier barrierBottom = rootView.findViewById(R.id.sc_barrier_bottom);
            if (barrierBottom == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a ConstraintLayout, otherwise a
            // ClassCastException is thrown here.
            return new StudyCenterNodeProductItemBinding((ConstraintLayout) rootView, iconArrow,
                    iconTv, lineView, nameView, progressView, contentView, barrierBottom);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
