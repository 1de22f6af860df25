/*
 * Binds the school reminder time dialog's layout: a header, cancel and confirm buttons, a custom
 * time picker and a title under a RelativeLayout root. Callers get a binding through inflate,
 * which always routes through bind, or by calling bind on a tree inflated elsewhere; either way
 * every public field is resolved and non-null before the constructor runs. No method changes a
 * binding afterwards, so a dialog can keep one instance for its whole life.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.widget.MyTimePicker;

public final class DialogSetSchoolRemindTimeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout commonDialogHeader;

  @NonNull
  public final Button remindCancelTimeBtn;

  @NonNull
  public final Button remindSureTimeBtn;

  /**
   * Typed as the app's own MyTimePicker, so the layout element with this ID must be that class or
   * a subclass for the assignment from findViewById to succeed.
   */
  @NonNull
  public final MyTimePicker schoolRemindTimePicker;

  @NonNull
  public final TextView schoolRemindTitle;

  private DialogSetSchoolRemindTimeBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout commonDialogHeader, @NonNull Button remindCancelTimeBtn,
      @NonNull Button remindSureTimeBtn, @NonNull MyTimePicker schoolRemindTimePicker,
      @NonNull TextView schoolRemindTitle) {
    this.rootView = rootView;
    this.commonDialogHeader = commonDialogHeader;
    this.remindCancelTimeBtn = remindCancelTimeBtn;
    this.remindSureTimeBtn = remindSureTimeBtn;
    this.schoolRemindTimePicker = schoolRemindTimePicker;
    this.schoolRemindTitle = schoolRemindTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSetSchoolRemindTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetSchoolRemindTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's RelativeLayout, not
    // the parent, whatever the flag says.
    View root = inflater.inflate(R.layout.dialog_set_school_remind_time, parent, false);
    // A true flag needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSetSchoolRemindTimeBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Five lookups in declaration order; the first null ends the block with that view's name, so a
    // missing picker gives "Missing required view with ID: schoolRemindTimePicker" even if the
    // title is absent too.
    missingId: {
      id = R.id.common_dialog_header;
      LinearLayout commonDialogHeader = rootView.findViewById(id);
      if (commonDialogHeader == null) {
        missingId = "commonDialogHeader";
        break missingId;
      }

      id = R.id.remind_cancle_time_btn;
      Button remindCancelTimeBtn = rootView.findViewById(id);
      if (remindCancelTimeBtn == null) {
        // The reported name follows the resource ID's spelling remind_cancle_time_btn, not the
        // field name remindCancelTimeBtn, so search the layout by that spelling when tracing this
        // error.
        missingId = "remindCancleTimeBtn";
        break missingId;
      }

      id = R.id.remind_sure_time_btn;
      Button remindSureTimeBtn = rootView.findViewById(id);
      if (remindSureTimeBtn == null) {
        missingId = "remindSureTimeBtn";
        break missingId;
      }

      id = R.id.school_remind_timePicker;
      MyTimePicker schoolRemindTimePicker = rootView.findViewById(id);
      if (schoolRemindTimePicker == null) {
        missingId = "schoolRemindTimePicker";
        break missingId;
      }

      id = R.id.school_remind_title;
      TextView schoolRemindTitle = rootView.findViewById(id);
      if (schoolRemindTitle == null) {
        missingId = "schoolRemindTitle";
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five children are found, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view message.
      return new DialogSetSchoolRemindTimeBinding((RelativeLayout) rootView, commonDialogHeader,
          remindCancelTimeBtn, remindSureTimeBtn, schoolRemindTimePicker, schoolRemindTitle);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
