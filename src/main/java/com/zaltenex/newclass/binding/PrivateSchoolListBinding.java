/*
 * Binds the fragment_private_school_list layout, whose root must be a RelativeLayout, exposing a
 * ListView, two nested RelativeLayouts and two image-and-text pairs. The inflate overloads produce
 * the tree and route it through bind, which resolves all seven children by id in a fixed order and
 * throws naming the first one absent. bind can also wrap a tree inflated elsewhere. Callers work
 * with the views through the public fields and place the tree on screen through getRoot.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

public final class PrivateSchoolListBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivErrorPage;

    @NonNull
    public final ImageView ivErrorView;

    @NonNull
    public final ListView privateSchoolListView;

    @NonNull
    public final RelativeLayout rlErrorData;

    @NonNull
    public final RelativeLayout rlNoData;

    @NonNull
    public final TextView tvErrorPageDesc;

    @NonNull
    public final TextView tvErrorViewDesc;

    /**
     * Private, so instances exist only after bind has found every child.
     */
    private PrivateSchoolListBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivErrorPage,
            @NonNull ImageView ivErrorView,
            @NonNull ListView privateSchoolListView,
            @NonNull RelativeLayout rlErrorData,
            @NonNull RelativeLayout rlNoData,
            @NonNull TextView tvErrorPageDesc,
            @NonNull TextView tvErrorViewDesc) {
        this.rootView = rootView;
        this.ivErrorPage = ivErrorPage;
        this.ivErrorView = ivErrorView;
        this.privateSchoolListView = privateSchoolListView;
        this.rlErrorData = rlErrorData;
        this.rlNoData = rlNoData;
        this.tvErrorPageDesc = tvErrorPageDesc;
        this.tvErrorViewDesc = tvErrorViewDesc;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PrivateSchoolListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PrivateSchoolListBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent lends layout params without attaching; attaching happens below and requires a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_private_school_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PrivateSchoolListBinding bind(@NonNull View rootView) {
        String missingId;
        // The search covers rootView itself and its descendants. missingId carries the binding
        // field name rather than the resource id, so a missing R.id.rl_no_data is reported as
        // "rlNoData".
        missingId: {
            missingId = "ivErrorPage";
            ImageView ivErrorPage = rootView.findViewById(R.id.iv_error_page);
            if (ivErrorPage == null) {
                break missingId;
            }

            missingId = "ivErrorView";
            ImageView ivErrorView = rootView.findViewById(R.id.iv_error_view);
            if (ivErrorView == null) {
                break missingId;
            }

            missingId = "privateSchoolListView";
            // The declared type is enforced by findViewById's generic return, so a view with this
            // id that is not a ListView throws ClassCastException here instead of reaching the
            // null check.
            ListView privateSchoolListView = rootView.findViewById(R.id.private_school_list_view);
            if (privateSchoolListView == null) {
                break missingId;
            }

            missingId = "rlErrorData";
            RelativeLayout rlErrorData = rootView.findViewById(R.id.rl_error_data);
            if (rlErrorData == null) {
                break missingId;
            }

            missingId = "rlNoData";
            RelativeLayout rlNoData = rootView.findViewById(R.id.rl_no_data);
            if (rlNoData == null) {
                break missingId;
            }

            missingId = "tvErrorPageDesc";
            TextView tvErrorPageDesc = rootView.findViewById(R.id.tv_error_page_desc);
            if (tvErrorPageDesc == null) {
                break missingId;
            }

            missingId = "tvErrorViewDesc";
            TextView tvErrorViewDesc = rootView.findViewById(R.id.tv_error_view_desc);
            if (tvErrorViewDesc == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned views; the cast throws
            // ClassCastException if the root is not a RelativeLayout.
            return new PrivateSchoolListBinding((RelativeLayout) rootView, ivErrorPage, ivErrorView,
                    privateSchoolListView, rlErrorData, rlNoData, tvErrorPageDesc, tvErrorViewDesc);
        }
        // Any views found before the failure are discarded; the message ends with the field name
        // that was being looked up when the break happened.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
