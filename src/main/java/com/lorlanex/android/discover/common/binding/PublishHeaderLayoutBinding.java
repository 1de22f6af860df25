/*
 * Gives typed access to the header bar of the publish screen: a close button, an inner header
 * container, a bold title and a publish text. The inflate methods build the layout and pass the
 * root to bind. Bind finds the four views by id and returns the binding, or throws naming the
 * first id it cannot find.
 */
package com.lorlanex.android.discover.common.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.discover.common.R;
import com.lorlanex.android.platform.widgets.text.MediumBoldTextView;

public final class PublishHeaderLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  /**
   * Found inside the root by its own id, so it is a separate view from the ConstraintLayout
   * returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout publishHeaderLayout;

  @NonNull
  public final MediumBoldTextView titleView;

  @NonNull
  public final TextView publishView;

  private PublishHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout publishHeaderLayout,
      @NonNull MediumBoldTextView titleView, @NonNull TextView publishView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.publishHeaderLayout = publishHeaderLayout;
    this.titleView = titleView;
    this.publishView = publishView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the header root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the header root is what gets returned. It joins the parent afterwards
    // only when attachToParent is true.
    View root = inflater.inflate(R.layout.discover_publish_header_layout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishHeaderLayoutBinding bind(@NonNull View rootView) {
    // The name of each view is recorded before its lookup so that a missing one can be reported.
    String missingId;
    // Any failed lookup breaks to the throw below. All four must be found before the binding is
    // built.
    missingId: {
      missingId = "ivClose";
      ImageView closeButton = rootView.findViewById(R.id.iv_close);
      if (closeButton == null) {
        break missingId;
      }

      missingId = "layoutPublishHeader";
      ConstraintLayout publishHeaderLayout = rootView.findViewById(R.id.layout_publish_header);
      if (publishHeaderLayout == null) {
        break missingId;
      }

      missingId = "tvHeaderTitle";
      // The title must be a MediumBoldTextView; a plain TextView under this id fails with a
      // ClassCastException on assignment.
      MediumBoldTextView titleView = rootView.findViewById(R.id.tv_header_title);
      if (titleView == null) {
        break missingId;
      }

      missingId = "tvPublish";
      TextView publishView = rootView.findViewById(R.id.tv_publish);
      if (publishView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new PublishHeaderLayoutBinding((ConstraintLayout) rootView, closeButton,
          publishHeaderLayout, titleView, publishView);
    }
    // If the publish text is the only view missing, the message ends with "tvPublish" after the
    // other three lookups have succeeded.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
