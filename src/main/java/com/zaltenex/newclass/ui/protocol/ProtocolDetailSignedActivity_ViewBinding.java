/*
 * Binds the views of ProtocolDetailSignedActivity from a view hierarchy in the ButterKnife style
 * and undoes that binding. The constructor looks up every required view, stores it in the
 * activity's fields, and sets debouncing click listeners on the three clickable views, all
 * forwarding to onViewClicked. It keeps its own references to those three views so unbind can
 * remove their listeners after clearing the activity's fields. unbind may be called once; a second
 * call throws.
 */
package com.zaltenex.newclass.ui.protocol;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zaltenex.newclass.R;
import com.zaltenex.newclass.studycenter.homework.widget.CustomScrollView;
import com.zaltenex.newclass.ui.home.person.HQConstraintLayout;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

/**
 * Holds the activity until unbind, which sets it to null and marks the binding as cleared.
 */
public class ProtocolDetailSignedActivity_ViewBinding implements Unbinder {
  private ProtocolDetailSignedActivity target;

  /**
   * The clickable views are kept here as well as in the activity so their listeners can still be
   * removed after the activity's fields are nulled.
   */
  private View viewIvBack;

  private View viewIvBackTop;

  private View viewGotoStudy;

  @UiThread
  public ProtocolDetailSignedActivity_ViewBinding(ProtocolDetailSignedActivity target) {
    // With no source given, the activity's window decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProtocolDetailSignedActivity_ViewBinding(final ProtocolDetailSignedActivity target,
      View source) {
    this.target = target;

    View view;
    // Utils.findRequiredViewAsType fails with the quoted field description when the id is absent
    // or the view has another type, so every id bound here must exist in the layout.
    target.mContraintDataView = Utils.findRequiredViewAsType(source, R.id.contraint_data_view, "field 'mContraintDataView'", ConstraintLayout.class);
    // The back button, the top back button and the study button are looked up as plain views first
    // so a click listener can be attached before the typed cast is stored.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has been
    // dispatched, then passes the view to onViewClicked, which tells the buttons apart by the
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProtocolDetailLable = Utils.findRequiredViewAsType(source, R.id.tv_protocol_detail_lable, "field 'mTvProtocolDetailLable'", TextView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'mTopBar'", HQConstraintLayout.class);
    target.mLoadingStatusView = Utils.findRequiredViewAsType(source, R.id.loading_status_view, "field 'mLoadingStatusView'", LoadingDataStatusView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlRoot = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back_top, "field 'mIvBackTop' and method 'onViewClicked'");
    target.mIvBackTop = Utils.castView(view, R.id.iv_back_top, "field 'mIvBackTop'", ImageView.class);
    viewIvBackTop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvProtocolDetailLableTop = Utils.findRequiredViewAsType(source, R.id.tv_protocol_detail_lable_top, "field 'mTvProtocolDetailLableTop'", TextView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'mNestedScrollView'", CustomScrollView.class);
    // The button bar is stored as a plain View with no cast, so any view type in the layout is
    // accepted.
    target.mButtonBar = Utils.findRequiredView(source, R.id.button_bar, "field 'mButtonBar'");
    target.mAgreeBtn = Utils.findRequiredViewAsType(source, R.id.agree_btn, "field 'mAgreeBtn'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_goto_study, "field 'mGotoStudyBtn' and method 'onViewClicked'");
    target.mGotoStudyBtn = Utils.castView(view, R.id.tv_goto_study, "field 'mGotoStudyBtn'", TextView.class);
    viewGotoStudy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProtocolDetailSignedActivity target = this.target;
    // The null target is how a repeated unbind is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field teardown, so a call made during teardown already
    // fails the check above.
    this.target = null;

    target.mContraintDataView = null;
    target.mIvBack = null;
    target.mTvProtocolDetailLable = null;
    target.mTopBar = null;
    target.mLoadingStatusView = null;
    target.mRecyclerView = null;
    target.mRlRoot = null;
    target.mIvBackTop = null;
    target.mTvProtocolDetailLableTop = null;
    target.mNestedScrollView = null;
    target.mButtonBar = null;
    target.mAgreeBtn = null;
    target.mGotoStudyBtn = null;

    // Listeners are removed so the views no longer hold the callbacks that reference the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvBackTop.setOnClickListener(null);
    viewIvBackTop = null;
    viewGotoStudy.setOnClickListener(null);
    viewGotoStudy = null;
  }
}
