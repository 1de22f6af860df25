/*
 * Binds the mall_goods_detail_roll_item layout, a LinearLayout row that holds an avatar image and
 * a description text. Both inflate overloads end in bind. bind looks up the two views and throws a
 * NullPointerException naming the first one that is absent.
 */
package com.zaltenex.newclass.mall.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import com.zaltenex.newclass.mall.R;

public final class RollItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Refers to the same object as the root, because bind passes the root view for both fields.
     */
    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final TextView description;

    private RollItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull ImageView avatar, @NonNull TextView description) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.avatar = avatar;
        this.description = description;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RollItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RollItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, which is null when called from the one-argument overload, only shapes the
        // root's layout params here. The root is attached by addView only when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.mall_goods_detail_roll_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RollItemBinding bind(@NonNull View rootView) {
        String missingId;
        missingId: {
            ImageView avatar = rootView.findViewById(R.id.avatar);
            if (avatar == null) {
                missingId = "avatar";
                break missingId;
            }
            TextView description = rootView.findViewById(R.id.description);
            if (description == null) {
                missingId = "description";
                break missingId;
            }
            // The root is passed twice, once as the root and once as itemLayout, so it must be a
            // LinearLayout or the cast throws.
            return new RollItemBinding((LinearLayout) rootView, (LinearLayout) rootView, avatar, description);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
