/*
 * Wraps an inflated activity_demo view tree and exposes ten of its child views as typed final
 * fields, so callers do not repeat lookups. Instances come only from inflate, which builds the
 * tree from the layout resource and then calls bind, or from bind directly on an existing tree.
 * bind looks up every child by resource id in a fixed order and either returns a binding whose
 * fields are all non-null or throws. The root must be a ConstraintLayout, because bind casts it to
 * one after the lookups.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.text.EllipsizedMultilineTextView;

public final class ActivityDemoBinding implements ViewBinding {
  /**
   * Root of the whole tree, exposed only through getRoot so callers receive it typed as
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText addressEdit;

  @NonNull
  public final Button btnMsgDetail;

  @NonNull
  public final Button btnOpenBrowse;

  @NonNull
  public final Button btnOpenGoodsDetail;

  @NonNull
  public final EllipsizedMultilineTextView ellipsizedTextView1;

  @NonNull
  public final EllipsizedMultilineTextView ellipsizedTextView2;

  @NonNull
  public final EditText goodsIdEdit;

  @NonNull
  public final TextView testText;

  @NonNull
  public final TextView tvEllipsize;

  @NonNull
  public final EditText msgIdEdit;

  /**
   * Private so that the only way in is bind, which calls it after every lookup returned a view; it
   * just stores the references it is given.
   */
  private ActivityDemoBinding(@NonNull ConstraintLayout rootView, @NonNull EditText addressEdit,
      @NonNull Button btnMsgDetail, @NonNull Button btnOpenBrowse, @NonNull Button btnOpenGoodsDetail,
      @NonNull EllipsizedMultilineTextView ellipsizedTextView1,
      @NonNull EllipsizedMultilineTextView ellipsizedTextView2, @NonNull EditText goodsIdEdit,
      @NonNull TextView testText, @NonNull TextView tvEllipsize, @NonNull EditText msgIdEdit) {
    this.rootView = rootView;
    this.addressEdit = addressEdit;
    this.btnMsgDetail = btnMsgDetail;
    this.btnOpenBrowse = btnOpenBrowse;
    this.btnOpenGoodsDetail = btnOpenGoodsDetail;
    this.ellipsizedTextView1 = ellipsizedTextView1;
    this.ellipsizedTextView2 = ellipsizedTextView2;
    this.goodsIdEdit = goodsIdEdit;
    this.testText = testText;
    this.tvEllipsize = tvEllipsize;
    this.msgIdEdit = msgIdEdit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to derive layout params from and the root is left
    // unattached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater so the root gets layout params suited to it, while
    // attachToRoot stays false so the returned view is the layout's own root and not the parent.
    // Attaching is then done separately below.
    View root = inflater.inflate(R.layout.activity_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind still runs after an attach, so a layout lacking any required id throws after the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityDemoBinding bind(@NonNull View rootView) {
    // Records each view's name before looking it up, so the first missing one can be reported.
    int id;
    String missingName;
    // Labeled block: a failed lookup breaks straight to the throw after the block, so the lookups
    // after it never run and only the first missing view is reported.
    missingId: {
      id = R.id.address;
      missingName = "address";
      // findViewById checks rootView itself and then its descendants. The assignment casts the
      // result to the declared type, so a view with this id but another type fails with
      // ClassCastException instead of returning null.
      EditText addressEdit = rootView.findViewById(id);
      if (addressEdit == null) {
        break missingId;
      }

      id = R.id.btn_msg_detail;
      missingName = "btnMsgDetail";
      Button btnMsgDetail = rootView.findViewById(id);
      if (btnMsgDetail == null) {
        break missingId;
      }

      id = R.id.btn_open_browse;
      missingName = "btnOpenBrowse";
      Button btnOpenBrowse = rootView.findViewById(id);
      if (btnOpenBrowse == null) {
        break missingId;
      }

      id = R.id.btn_open_goods_detail;
      missingName = "btnOpenGoodsDetail";
      Button btnOpenGoodsDetail = rootView.findViewById(id);
      if (btnOpenGoodsDetail == null) {
        break missingId;
      }

      id = R.id.ellipsizedMultilineTextView1;
      missingName = "ellipsizedMultilineTextView1";
      EllipsizedMultilineTextView ellipsizedTextView1 = rootView.findViewById(id);
      if (ellipsizedTextView1 == null) {
        break missingId;
      }

      id = R.id.ellipsizedMultilineTextView2;
      missingName = "ellipsizedMultilineTextView2";
      EllipsizedMultilineTextView ellipsizedTextView2 = rootView.findViewById(id);
      if (ellipsizedTextView2 == null) {
        break missingId;
      }

      id = R.id.et_goods_id;
      // The reported name follows the layout id, not the field: a missing et_goods_id reports
      // etGoodsId, and a missing tv_msg_id reports tvMsgId for the msgIdEdit field.
      missingName = "etGoodsId";
      EditText goodsIdEdit = rootView.findViewById(id);
      if (goodsIdEdit == null) {
        break missingId;
      }

      id = R.id.test;
      missingName = "test";
      TextView testText = rootView.findViewById(id);
      if (testText == null) {
        break missingId;
      }

      id = R.id.tv_ellipsize;
      missingName = "tvEllipsize";
      TextView tvEllipsize = rootView.findViewById(id);
      if (tvEllipsize == null) {
        break missingId;
      }

      id = R.id.tv_msg_id;
      missingName = "tvMsgId";
      EditText msgIdEdit = rootView.findViewById(id);
      if (msgIdEdit == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast happens here, after them, so a
      // root that is not a ConstraintLayout fails at this point and not before.
      return new ActivityDemoBinding((ConstraintLayout) rootView, addressEdit, btnMsgDetail,
          btnOpenBrowse, btnOpenGoodsDetail, ellipsizedTextView1, ellipsizedTextView2, goodsIdEdit,
          testText, tvEllipsize, msgIdEdit);
    }
    // Example: if btn_open_browse is absent, address and btn_msg_detail are found, the third
    // lookup breaks out, and the message ends with btnOpenBrowse.
    throw new NullPointerException("Missing required view with ID: ".concat(missingName));
  }
}
