/*
 * Gives typed access to the views of the activity_cspro_assist_kit layout: a LinearLayout root
 * holding a loading status view, a title bar, two images, a data container with a RecyclerView and
 * a tips text. The inflate overloads create that root, and bind resolves its seven required
 * children by id, in order, before the private constructor stores them. A binding only exists when
 * every child was found with the expected class, so its fields need no null checks.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;
import com.lorlanex.android.studycenter.R;

public final class CsProAssistKitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final ImageView robotImage;

  @NonNull
  public final ImageView triangleImage;

  @NonNull
  public final LinearLayout dataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tipsText;

  private CsProAssistKitBinding(@NonNull LinearLayout root,
      @NonNull LoadingDataStatusView statusView, @NonNull ImageView robotImage,
      @NonNull ImageView triangleImage, @NonNull LinearLayout dataLayout,
      @NonNull RecyclerView recyclerView, @NonNull TitleBar titleBar, @NonNull TextView tipsText) {
    this.root = root;
    this.statusView = statusView;
    this.robotImage = robotImage;
    this.triangleImage = triangleImage;
    this.dataLayout = dataLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CsProAssistKitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CsProAssistKitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets the parent supply layout params, and the explicit addView
    // below is the only attaching step.
    View root = inflater.inflate(R.layout.activity_cspro_assist_kit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CsProAssistKitBinding bind(@NonNull View rootView) {
    // The name of each view is noted before its lookup, so the first missing one is reported.
    String missingId;
    missingId: {
      // The reported name is the camel-case form of the id, so a missing
      // data_status_view_assist_kit appears as dataStatusViewAssistKit.
      missingId = "dataStatusViewAssistKit";
      LoadingDataStatusView statusView = rootView.findViewById(R.id.data_status_view_assist_kit);
      if (statusView == null) {
        break missingId;
      }

      missingId = "ivRobot";
      ImageView robotImage = rootView.findViewById(R.id.iv_robot);
      if (robotImage == null) {
        break missingId;
      }

      missingId = "ivTriangle";
      ImageView triangleImage = rootView.findViewById(R.id.iv_triangle);
      if (triangleImage == null) {
        break missingId;
      }

      missingId = "llData";
      LinearLayout dataLayout = rootView.findViewById(R.id.ll_data);
      if (dataLayout == null) {
        break missingId;
      }

      missingId = "recyclerViewAssistKit";
      RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_assist_kit);
      if (recyclerView == null) {
        break missingId;
      }

      missingId = "titleBar";
      TitleBar titleBar = rootView.findViewById(R.id.title_bar);
      if (titleBar == null) {
        break missingId;
      }

      missingId = "tvTips";
      TextView tipsText = rootView.findViewById(R.id.tv_tips);
      if (tipsText == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all children resolve, so a root of another
      // class throws ClassCastException instead of the missing-view error.
      return new CsProAssistKitBinding((LinearLayout) rootView, statusView, robotImage,
          triangleImage, dataLayout, recyclerView, titleBar, tipsText);
    }
    // Any of the seven null results ends here. For instance, a missing ll_data leaves
    // recycler_view_assist_kit, title_bar and tv_tips unchecked and names llData.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
