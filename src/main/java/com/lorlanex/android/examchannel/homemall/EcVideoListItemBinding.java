/*
 * Binds a video list row: a cover image plus title, publisher and play-count texts under a linear
 * layout root. Both inflate overloads end in bind, which fetches each child in turn. It throws a
 * NullPointerException naming the field of the first one not found, so no binding is built with a
 * missing view.
 */
package com.lorlanex.android.examchannel.homemall;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.examchannel.R;

/**
 * Holds the views of layout ec_video_list_item.
 */
public final class EcVideoListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvVideoPlayCount;

  @NonNull
  public final TextView tvVideoTitle;

  private EcVideoListItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvPublisher, @NonNull TextView tvVideoPlayCount,
      @NonNull TextView tvVideoTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPublisher = tvPublisher;
    this.tvVideoPlayCount = tvVideoPlayCount;
    this.tvVideoTitle = tvVideoTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EcVideoListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes produce no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EcVideoListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false only gives the root layout params for it. Attaching to a null
    // parent would fail in addView.
    View root = inflater.inflate(R.layout.ec_video_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EcVideoListItemBinding bind(@NonNull View rootView) {
    // Set before each lookup. If tv_publisher is missing, the break leaves id as tvPublisher and
    // the message names that field.
    String id;
    missingId: {
      id = "ivCover";
      ImageView ivCover = (ImageView) rootView.findViewById(R.id.iv_cover);
      if (ivCover == null) {
        break missingId;
      }

      id = "tvPublisher";
      TextView tvPublisher = (TextView) rootView.findViewById(R.id.tv_publisher);
      if (tvPublisher == null) {
        break missingId;
      }

      id = "tvVideoPlayCount";
      TextView tvVideoPlayCount = (TextView) rootView.findViewById(R.id.tv_video_play_count);
      if (tvVideoPlayCount == null) {
        break missingId;
      }

      id = "tvVideoTitle";
      TextView tvVideoTitle = (TextView) rootView.findViewById(R.id.tv_video_title);
      if (tvVideoTitle == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout root view.
      return new EcVideoListItemBinding((LinearLayout) rootView, ivCover, tvPublisher,
          tvVideoPlayCount, tvVideoTitle);
    }
    // Only reached by a break, with id set to the missing field.
    throw new NullPointerException("Missing required view with ID: ".concat(id));
  }
}
