/*
 * Provides typed references to the five required views of the dialog_service_course_recommend
 * layout, among them a RecyclerView and a CircleImageView, plus the ConstraintLayout root. inflate
 * builds the tree and hands it to bind, which can also be used alone on an existing view. bind
 * resolves the views in a fixed order and either returns a complete holder or throws.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.studycenter.R;

/**
 * ViewBinding实现类
 */
public final class ServiceCourseRecommendBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bg;

    /**
     * Found under R.id.ic_avatar. It must be a CircleImageView or a subclass, because the lookup
     * result is assigned to that type.
     */
    @NonNull
    public final CircleImageView icAvatar;

    @NonNull
    public final ImageView iconClose;

    /**
     * Only the widget is bound here; this class sets no adapter or layout manager on it.
     */
    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextView tvTips;

    private ServiceCourseRecommendBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bg,
            @NonNull CircleImageView icAvatar, @NonNull ImageView iconClose,
            @NonNull RecyclerView recyclerView, @NonNull TextView tvTips) {
        this.rootView = rootView;
        this.bg = bg;
        this.icAvatar = icAvatar;
        this.iconClose = iconClose;
        this.recyclerView = recyclerView;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ServiceCourseRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServiceCourseRecommendBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the inflater can resolve the root's layout attributes against it. The
        // attach step is left to the addView call.
        View root = inflater.inflate(R.layout.dialog_service_course_recommend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ServiceCourseRecommendBinding bind(@NonNull View rootView) {
        String missingId;
        // The five lookups run in sequence, and the first one that returns null breaks out with
        // missingId already naming it. For example, the error names icAvatar when ic_avatar is
        // absent, even if later views are missing too.
        missingId: {
            missingId = "bg";
            ImageView bg = rootView.findViewById(R.id.bg);
            if (bg == null) {
                break missingId;
            }
            missingId = "icAvatar";
            CircleImageView icAvatar = rootView.findViewById(R.id.ic_avatar);
            if (icAvatar == null) {
                break missingId;
            }
            missingId = "iconClose";
            ImageView iconClose = rootView.findViewById(R.id.icon_close);
            if (iconClose == null) {
                break missingId;
            }
            missingId = "recyclerView";
            RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
            if (recyclerView == null) {
                break missingId;
            }
            missingId = "tvTips";
            TextView tvTips = rootView.findViewById(R.id.tv_tips);
            if (tvTips == null) {
                break missingId;
            }
            // The root is cast rather than looked up, so bind needs the top view of this layout, a
            // ConstraintLayout, as its argument. Any other type throws ClassCastException.
            return new ServiceCourseRecommendBinding((ConstraintLayout) rootView, bg, icAvatar, iconClose, recyclerView, tvTips);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
