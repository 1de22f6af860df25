/*
 * Binds the header shown when there are no followed users: a select-all check box and three text
 * views under a ConstraintLayout root. inflate creates the header and passes it to bind. bind
 * resolves the four views in a fixed order and throws a NullPointerException naming the first one
 * absent, so a returned binding never holds a null field.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;

public final class NoFollowUserHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Exposed as a CheckBox, so the view with ID cbx_all_selected in this layout must be a
     * CheckBox or a subclass, or bind throws ClassCastException.
     */
    @NonNull
    public final CheckBox cbxAllSelected;

    @NonNull
    public final TextView tvMaybeInstestUser;

    @NonNull
    public final TextView tvNoFollowUser;

    @NonNull
    public final TextView tvNoFollowUserDesc;

    private NoFollowUserHeaderBinding(@NonNull ConstraintLayout rootView,
            @NonNull CheckBox cbxAllSelected, @NonNull TextView tvMaybeInstestUser,
            @NonNull TextView tvNoFollowUser, @NonNull TextView tvNoFollowUserDesc) {
        this.rootView = rootView;
        this.cbxAllSelected = cbxAllSelected;
        this.tvMaybeInstestUser = tvMaybeInstestUser;
        this.tvNoFollowUser = tvNoFollowUser;
        this.tvNoFollowUserDesc = tvNoFollowUserDesc;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NoFollowUserHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the caller decides where the header goes.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NoFollowUserHeaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here because attachToRoot is false; addView below
        // attaches only when asked, so bind always gets the header root itself.
        View root = inflater.inflate(R.layout.discover_item_no_follow_user_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NoFollowUserHeaderBinding bind(@NonNull View rootView) {
        // Each view's name is recorded before its lookup so a failed lookup can report it.
        String missingId;
        // Lookups go check box, then the three text views, and missingId is overwritten before
        // each one. If cbx_all_selected and tv_maybe_instest_user resolve but tv_no_follow_user is
        // absent, the message ends in tvNoFollowUser and the description view is not looked up.
        missingId: {
            missingId = "cbxAllSelected";
            CheckBox cbxAllSelected = rootView.findViewById(R.id.cbx_all_selected);
            if (cbxAllSelected == null) {
                break missingId;
            }

            missingId = "tvMaybeInstestUser";
            TextView tvMaybeInstestUser = rootView.findViewById(R.id.tv_maybe_instest_user);
            if (tvMaybeInstestUser == null) {
                break missingId;
            }

            missingId = "tvNoFollowUser";
            TextView tvNoFollowUser = rootView.findViewById(R.id.tv_no_follow_user);
            if (tvNoFollowUser == null) {
                break missingId;
            }

            missingId = "tvNoFollowUserDesc";
            TextView tvNoFollowUserDesc = rootView.findViewById(R.id.tv_no_follow_user_desc);
            if (tvNoFollowUserDesc == null) {
                break missingId;
            }

            // Reached only with all four views found; the cast requires a ConstraintLayout root.
            return new NoFollowUserHeaderBinding((ConstraintLayout) rootView, cbxAllSelected,
                    tvMaybeInstestUser, tvNoFollowUser, tvNoFollowUserDesc);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
