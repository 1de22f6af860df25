/*
 * Binds the cspro_item_chapter_detail_tree_basic_and_combination layout. inflate builds the view
 * tree, and bind finds its four child views by id and wraps them, together with the
 * ConstraintLayout root, in one immutable object. A missing child stops bind with a
 * NullPointerException that names the first absent view, so callers never get a binding with null
 * fields.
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
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class ChapterDetailTreeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView arrowIcon;

    @NonNull
    public final ImageView bgCircleIcon;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView nameText;

    /**
     * Parameter order matches bind's lookup order. The three ImageViews share a type, so swapping
     * them would still compile.
     */
    private ChapterDetailTreeBinding(final ConstraintLayout rootView,
                                     final ImageView arrowIcon,
                                     final ImageView bgCircleIcon, final ImageView icon,
                                     final TextView nameText) {
        this.rootView = rootView;
        this.arrowIcon = arrowIcon;
        this.bgCircleIcon = bgCircleIcon;
        this.icon = icon;
        this.nameText = nameText;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChapterDetailTreeBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChapterDetailTreeBinding inflate(@NonNull final LayoutInflater inflater,
                                                   @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout root itself, which bind
        // needs. parent still supplies the layout params.
        View root = inflater.inflate(R.layout.cspro_item_chapter_detail_tree_basic_and_combination,
                parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChapterDetailTreeBinding bind(
            @NonNull
            View rootView) {

    // @formatter:off
    // Each lookup records the name reported if that view is missing.
    String missingId;
    missingId: {
      missingId = "ivArrow";
      ImageView arrowIcon = rootView.findViewById(R.id.iv_arrow);
      if (arrowIcon == null) {
        break missingId;
      }

      missingId = "ivBgCircle";
      ImageView bgCircleIcon = rootView.findViewById(R.id.iv_bg_circle);
      if (bgCircleIcon == null) {
        break missingId;
      }

      missingId = "ivIcon";
      ImageView icon = rootView.findViewById(R.id.iv_icon);
      if (icon == null) {
        break missingId;
      }

      missingId = "tvName";
      TextView nameText = rootView.findViewById(R.id.tv_name);
      if (nameText == null) {
        break missingId;
      }

      // The cast assumes a ConstraintLayout root. By this point the ivArrow, ivBgCircle, ivIcon
      // and tvName lookups have all succeeded.
      return new ChapterDetailTreeBinding((ConstraintLayout) rootView, arrowIcon, bgCircleIcon,
          icon, nameText);
    }
    // Example: with ivArrow and ivBgCircle present but iv_icon absent, the message ends in ivIcon
    // and tvName is never looked up.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // @formatter:on
}
