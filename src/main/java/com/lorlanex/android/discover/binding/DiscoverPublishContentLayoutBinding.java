/*
 * Binds an included publishing content layout whose root is a NestedScrollView. The layout holds a
 * dynamic edit text, a photo view, a scroll view and a text count label. The inflate overloads
 * build the tree and bind resolves four required children in order. Bind returns the holder or
 * throws, naming the first id it could not find.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.DynamicPhotoView;
import com.zaltenex.newclass.discover.widget.edittext.DynamicEditText;
import com.lorlanex.android.discover.R;

public final class DiscoverPublishContentLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final DynamicEditText dynamicEditText;

  @NonNull
  public final DynamicPhotoView dynamicPhotoView;

  /**
   * findViewById also checks the root itself. If the root carries scroll_view, this field and
   * getRoot() are the same object.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * Nothing here links this label to dynamicEditText; keeping the count current is left to the
   * caller.
   */
  @NonNull
  public final TextView tvTextCount;

  private DiscoverPublishContentLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull DynamicEditText dynamicEditText, @NonNull DynamicPhotoView dynamicPhotoView,
      @NonNull NestedScrollView scrollView, @NonNull TextView tvTextCount) {
    this.rootView = rootView;
    this.dynamicEditText = dynamicEditText;
    this.dynamicPhotoView = dynamicPhotoView;
    this.scrollView = scrollView;
    this.tvTextCount = tvTextCount;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverPublishContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverPublishContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource name ends in _include, while the class name does not, so searching for
    // one will not find the other.
    View root = inflater.inflate(R.layout.discover_publish_content_layout_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverPublishContentLayoutBinding bind(@NonNull View rootView) {
    String missingId;
    // A failed lookup breaks out of this block with missingId naming that lookup, and the throw
    // below reports it.
    missingId: {
      missingId = "dynamicEditText";
      DynamicEditText dynamicEditText = rootView.findViewById(R.id.dynamic_edit_text);
      if (dynamicEditText == null) {
        break missingId;
      }

      // The reported name comes from the id dynamic_picture_recycler_view, not the field name
      // dynamicPhotoView. Search for this name when tracing the error.
      missingId = "dynamicPictureRecyclerView";
      DynamicPhotoView dynamicPhotoView = rootView.findViewById(R.id.dynamic_picture_recycler_view);
      if (dynamicPhotoView == null) {
        break missingId;
      }

      missingId = "scrollView";
      NestedScrollView scrollView = rootView.findViewById(R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      missingId = "tvTextCount";
      TextView tvTextCount = rootView.findViewById(R.id.tv_text_count);
      if (tvTextCount == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView, or a ClassCastException is thrown.
      return new DiscoverPublishContentLayoutBinding((NestedScrollView) rootView, dynamicEditText,
          dynamicPhotoView, scrollView, tvTextCount);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
