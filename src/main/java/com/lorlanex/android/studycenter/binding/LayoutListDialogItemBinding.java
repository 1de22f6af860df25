/*
 * Binds the list-dialog item layout, whose LinearLayout root holds one required text view for the
 * item name. inflate loads the layout and calls bind, which returns a binding only if that text
 * view is found and throws NullPointerException otherwise.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

@SuppressWarnings("all")
public final class LayoutListDialogItemBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView itemNameText;

    private LayoutListDialogItemBinding(@NonNull LinearLayout rootView,
            @NonNull TextView itemNameText) {
        this.rootView = rootView;
        this.itemNameText = itemNameText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListDialogItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached; when attachToParent is true the root is added to parent below, so
        // parent must then be non-null.
        View root = inflater.inflate(R.layout.cspro_layout_list_dialog_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListDialogItemBinding bind(@NonNull View rootView) {
        // Leaves the block at the first required view that is missing.
        String missingId;
        missingId: {
            // With a single lookup, any failure throws "Missing required view with ID:
            // textItemName"; the string is not the field name.
            missingId = "textItemName";
            TextView itemNameText = rootView.findViewById(R.id.text_item_name);
            if (itemNameText == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, matching the return type of getRoot; a root of a
            // different type throws ClassCastException here.
            return new LayoutListDialogItemBinding((LinearLayout) rootView, itemNameText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
