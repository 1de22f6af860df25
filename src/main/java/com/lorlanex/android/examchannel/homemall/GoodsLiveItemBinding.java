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
 * Binds goods_live_item: one live lesson of the exam channel home's live row (cover with its tag,
 * live icon and audience count, title, start time or live status, subscribe button).
 */
public final class GoodsLiveItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ImageView tagImage;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView actionButton;

  private GoodsLiveItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView coverImage,
      @NonNull ImageView tagImage, @NonNull ImageView liveIcon, @NonNull TextView countText,
      @NonNull TextView titleText, @NonNull TextView statusText, @NonNull TextView actionButton) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.tagImage = tagImage;
    this.liveIcon = liveIcon;
    this.countText = countText;
    this.titleText = titleText;
    this.statusText = statusText;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GoodsLiveItemBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.goods_live_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GoodsLiveItemBinding bind(@NonNull View rootView) {
    return new GoodsLiveItemBinding((LinearLayout) rootView,
        (ImageView) rootView.findViewById(R.id.cover_image),
        (ImageView) rootView.findViewById(R.id.tag_image),
        (ImageView) rootView.findViewById(R.id.live_icon),
        (TextView) rootView.findViewById(R.id.count_text),
        (TextView) rootView.findViewById(R.id.title_text),
        (TextView) rootView.findViewById(R.id.status_text),
        (TextView) rootView.findViewById(R.id.action_button));
  }
}
