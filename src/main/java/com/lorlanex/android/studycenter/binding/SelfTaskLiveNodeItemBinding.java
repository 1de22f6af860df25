/*
 * Binds a live-session node row (cspro_item_self_task_live_node), exposing an inner
 * ConstraintLayout container and six TextViews for entering homework, entering the live session,
 * its name, tag, time and teacher. The inflate overloads build the row and hand its root to bind.
 * bind finds the seven children in order and constructs the binding, or throws with the first
 * absent ID. The binding sets no text or listeners itself, so whatever fills a row reads and
 * writes through these fields.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

public final class SelfTaskLiveNodeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * container is a child looked up by R.id.container and is separate from rootView, which getRoot
   * returns. Both are ConstraintLayouts, so take care not to confuse them.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView enterHomework;

  @NonNull
  public final TextView enterLive;

  @NonNull
  public final TextView liveName;

  @NonNull
  public final TextView liveTag;

  @NonNull
  public final TextView liveTime;

  @NonNull
  public final TextView teacherName;

  private SelfTaskLiveNodeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull TextView enterHomework,
      @NonNull TextView enterLive, @NonNull TextView liveName, @NonNull TextView liveTag,
      @NonNull TextView liveTime, @NonNull TextView teacherName) {
    this.rootView = rootView;
    this.container = container;
    this.enterHomework = enterHomework;
    this.enterLive = enterLive;
    this.liveName = liveName;
    this.liveTag = liveTag;
    this.liveTime = liveTime;
    this.teacherName = teacherName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelfTaskLiveNodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelfTaskLiveNodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params to the inflated root without attaching it. Pass a non-null
    // parent whenever attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.cspro_item_self_task_live_node, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelfTaskLiveNodeItemBinding bind(@NonNull View rootView) {
    // The first view not found leaves the block with its field name in missingId.
    String missingId;
    missingId: {
      // Because container is checked first, a layout lacking it reports "container" regardless of
      // which text views are also absent.
      missingId = "container";
      ConstraintLayout container = rootView.findViewById(R.id.container);
      if (container == null) {
        break missingId;
      }

      missingId = "tvEnterHomework";
      TextView enterHomework = rootView.findViewById(R.id.tv_enter_homework);
      if (enterHomework == null) {
        break missingId;
      }

      missingId = "tvEnterLive";
      TextView enterLive = rootView.findViewById(R.id.tv_enter_live);
      if (enterLive == null) {
        break missingId;
      }

      missingId = "tvLiveName";
      TextView liveName = rootView.findViewById(R.id.tv_live_name);
      if (liveName == null) {
        break missingId;
      }

      missingId = "tvLiveTag";
      TextView liveTag = rootView.findViewById(R.id.tv_live_tag);
      if (liveTag == null) {
        break missingId;
      }

      missingId = "tvLiveTime";
      TextView liveTime = rootView.findViewById(R.id.tv_live_time);
      if (liveTime == null) {
        break missingId;
      }

      missingId = "tvTeacherName";
      TextView teacherName = rootView.findViewById(R.id.tv_teacher_name);
      if (teacherName == null) {
        break missingId;
      }

      // The rootView cast requires the row's top element to be a ConstraintLayout.
      return new SelfTaskLiveNodeItemBinding((ConstraintLayout) rootView, container, enterHomework,
          enterLive, liveName, liveTag, liveTime, teacherName);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
