/*
 * Exposes the living room include layout, a CardView root holding a LinearLayout container and a
 * title TextView, through typed fields. inflate creates the layout and delegates to bind. bind
 * looks up both children in order and either builds the instance or throws a NullPointerException
 * naming the first view it could not find.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class HomeLivingRoomBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final LinearLayout livingRoomContainer;

  @NonNull
  public final TextView tvTitleLivingRoom;

  private HomeLivingRoomBinding(@NonNull CardView rootView,
      @NonNull LinearLayout livingRoomContainer, @NonNull TextView tvTitleLivingRoom) {
    this.rootView = rootView;
    this.livingRoomContainer = livingRoomContainer;
    this.tvTitleLivingRoom = tvTitleLivingRoom;
  }

  /**
   * Returns the root as CardView, narrowing the View type that the ViewBinding interface declares.
   */
  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeLivingRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeLivingRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the returned view is the CardView root that bind casts.
    // Attaching is done separately, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.cspro_include_home_living_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeLivingRoomBinding bind(@NonNull View rootView) {
    // Name of the view currently looked up, reported if that view is missing.
    String missingId;
    // Each null lookup jumps out of this labeled block to the throw, so neither field can be null
    // in a returned binding.
    missingId: {
      missingId = "livingRoomContainer";
      LinearLayout livingRoomContainer = rootView.findViewById(R.id.living_room_container);
      if (livingRoomContainer == null) {
        break missingId;
      }

      missingId = "tvTitleLivingRoom";
      TextView tvTitleLivingRoom = rootView.findViewById(R.id.tv_title_living_room);
      if (tvTitleLivingRoom == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a CardView; otherwise ClassCastException is
      // thrown.
      return new HomeLivingRoomBinding((CardView) rootView, livingRoomContainer,
          tvTitleLivingRoom);
    }
    // Example: if only tv_title_living_room is absent, the message ends with "tvTitleLivingRoom".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
