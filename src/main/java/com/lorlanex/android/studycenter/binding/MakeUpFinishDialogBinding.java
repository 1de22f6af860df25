/*
 * Binds a dialog layout with a ConstraintLayout root holding one background image and six text
 * views: top, start, center, end and tip messages plus a confirm label. inflate builds the view
 * tree, and bind locates each child once and hands all seven to the private constructor, so
 * callers work only with the returned fields. A missing child stops binding with a
 * NullPointerException naming it, before any instance is created.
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

public final class MakeUpFinishDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView makeUpFinishBgImage;

  @NonNull
  public final TextView centerMsgText;

  @NonNull
  public final TextView endMsgText;

  @NonNull
  public final TextView startMsgText;

  @NonNull
  public final TextView sureFinishText;

  @NonNull
  public final TextView tipMsgText;

  @NonNull
  public final TextView topMsgText;

  /**
   * Only bind calls this, and only after every argument has been checked against null.
   */
  private MakeUpFinishDialogBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView makeUpFinishBgImage, @NonNull TextView centerMsgText,
      @NonNull TextView endMsgText, @NonNull TextView startMsgText,
      @NonNull TextView sureFinishText, @NonNull TextView tipMsgText,
      @NonNull TextView topMsgText) {
    this.root = root;
    this.makeUpFinishBgImage = makeUpFinishBgImage;
    this.centerMsgText = centerMsgText;
    this.endMsgText = endMsgText;
    this.startMsgText = startMsgText;
    this.sureFinishText = sureFinishText;
    this.tipMsgText = tipMsgText;
    this.topMsgText = topMsgText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MakeUpFinishDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null; the inflater itself never attaches, and
   * the explicit addView does.
   */
  @NonNull
  public static MakeUpFinishDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cspro_layout_make_up_finish_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MakeUpFinishDialogBinding bind(@NonNull View rootView) {
    String missingId;
    // Lookups run in the listed order and stop at the first miss. If tv_end_msg is absent, the two
    // views found before it are discarded and the exception reports "tvEndMsg".
    missingId: {
      missingId = "ivMakeUpFinishBg";
      ImageView makeUpFinishBgImage = rootView.findViewById(R.id.iv_make_up_finish_bg);
      if (makeUpFinishBgImage == null) {
        break missingId;
      }

      missingId = "tvCenterMsg";
      TextView centerMsgText = rootView.findViewById(R.id.tv_center_msg);
      if (centerMsgText == null) {
        break missingId;
      }

      missingId = "tvEndMsg";
      TextView endMsgText = rootView.findViewById(R.id.tv_end_msg);
      if (endMsgText == null) {
        break missingId;
      }

      missingId = "tvStartMsg";
      TextView startMsgText = rootView.findViewById(R.id.tv_start_msg);
      if (startMsgText == null) {
        break missingId;
      }

      // This field and its label have different names, so when tracing an exception message,
      // search for the label "tvSureFinish" rather than the field sureFinishText.
      missingId = "tvSureFinish";
      TextView sureFinishText = rootView.findViewById(R.id.tv_sure_finish);
      if (sureFinishText == null) {
        break missingId;
      }

      missingId = "tvTipMsg";
      TextView tipMsgText = rootView.findViewById(R.id.tv_tip_msg);
      if (tipMsgText == null) {
        break missingId;
      }

      missingId = "tvTopMsg";
      TextView topMsgText = rootView.findViewById(R.id.tv_top_msg);
      if (topMsgText == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list; the six TextView arguments
      // share one type, so a swapped pair would still compile but would bind the wrong views.
      return new MakeUpFinishDialogBinding((ConstraintLayout) rootView, makeUpFinishBgImage,
          centerMsgText, endMsgText, startMsgText, sureFinishText, tipMsgText, topMsgText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
