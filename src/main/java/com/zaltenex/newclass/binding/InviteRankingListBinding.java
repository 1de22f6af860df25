/*
 * Binds the invite ranking list screen: a title bar, text labels for award, invite count and
 * ranking number, a circular avatar, two nested ConstraintLayouts, a RecyclerView and a loading
 * status view, all under a ConstraintLayout root. inflate loads the activity_invite_ranking_list
 * layout and hands it to bind. bind resolves sixteen children in a fixed order, throws on the
 * first miss, then passes them with the root to the private constructor, which only stores them. A
 * binding is therefore complete or never created.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.lorlanex.android.platform.widgets.TitleBar;

public final class InviteRankingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain View with no subclass type, so only View methods such as visibility and background
   * apply without a cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView headerLabelAward;

  @NonNull
  public final TextView headerLabelAwardRankingNo;

  @NonNull
  public final TextView headerLabelInviteCount;

  /**
   * A nested ConstraintLayout; findViewById searches the whole subtree, so the header labels
   * resolve whether or not they sit inside this panel.
   */
  @NonNull
  public final ConstraintLayout headerPanel;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView labelAward;

  @NonNull
  public final TextView labelInviteCount;

  @NonNull
  public final ConstraintLayout listHeader;

  @NonNull
  public final LoadingDataStatusView loadingStatusView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final View topBar;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvRankingNo;

  /**
   * Arguments are positional and several adjacent ones are all TextView, so reordering parameters
   * here or in the call in bind compiles yet silently wires labels to the wrong fields.
   */
  private InviteRankingListBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull TextView headerLabelAward, @NonNull TextView headerLabelAwardRankingNo,
      @NonNull TextView headerLabelInviteCount, @NonNull ConstraintLayout headerPanel,
      @NonNull CircleImageView ivAvatar, @NonNull TextView labelAward,
      @NonNull TextView labelInviteCount, @NonNull ConstraintLayout listHeader,
      @NonNull LoadingDataStatusView loadingStatusView, @NonNull RecyclerView recyclerView,
      @NonNull TitleBar titleBar, @NonNull View topBar, @NonNull TextView tvAward,
      @NonNull TextView tvInviteCount, @NonNull TextView tvRankingNo) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerLabelAward = headerLabelAward;
    this.headerLabelAwardRankingNo = headerLabelAwardRankingNo;
    this.headerLabelInviteCount = headerLabelInviteCount;
    this.headerPanel = headerPanel;
    this.ivAvatar = ivAvatar;
    this.labelAward = labelAward;
    this.labelInviteCount = labelInviteCount;
    this.listHeader = listHeader;
    this.loadingStatusView = loadingStatusView;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
    this.topBar = topBar;
    this.tvAward = tvAward;
    this.tvInviteCount = tvInviteCount;
    this.tvRankingNo = tvRankingNo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteRankingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InviteRankingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout name does not follow the class name, so edits to this screen's views belong in
    // activity_invite_ranking_list.
    View root = inflater.inflate(R.layout.activity_invite_ranking_list, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRankingListBinding bind(@NonNull View rootView) {
    int id;
    String missingId;
    // Sixteen checks run in field order and the first null breaks out with its name; a layout
    // lacking tv_award and tv_ranking_no reports only "tvAward".
    missingId: {
      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        missingId = "divider";
        break missingId;
      }

      id = R.id.header_label_award;
      TextView headerLabelAward = rootView.findViewById(id);
      if (headerLabelAward == null) {
        missingId = "headerLabelAward";
        break missingId;
      }

      id = R.id.header_label_award_ranking_no;
      TextView headerLabelAwardRankingNo = rootView.findViewById(id);
      if (headerLabelAwardRankingNo == null) {
        missingId = "headerLabelAwardRankingNo";
        break missingId;
      }

      id = R.id.header_label_invite_count;
      TextView headerLabelInviteCount = rootView.findViewById(id);
      if (headerLabelInviteCount == null) {
        missingId = "headerLabelInviteCount";
        break missingId;
      }

      id = R.id.header_panel;
      ConstraintLayout headerPanel = rootView.findViewById(id);
      if (headerPanel == null) {
        missingId = "headerPanel";
        break missingId;
      }

      // CircleImageView comes from the platform widgets package, so the layout element with this
      // ID must be that class for the assignment to succeed.
      id = R.id.iv_avatar;
      CircleImageView ivAvatar = rootView.findViewById(id);
      if (ivAvatar == null) {
        missingId = "ivAvatar";
        break missingId;
      }

      id = R.id.label_award;
      TextView labelAward = rootView.findViewById(id);
      if (labelAward == null) {
        missingId = "labelAward";
        break missingId;
      }

      id = R.id.label_invite_count;
      TextView labelInviteCount = rootView.findViewById(id);
      if (labelInviteCount == null) {
        missingId = "labelInviteCount";
        break missingId;
      }

      id = R.id.list_header;
      ConstraintLayout listHeader = rootView.findViewById(id);
      if (listHeader == null) {
        missingId = "listHeader";
        break missingId;
      }

      id = R.id.loading_status_view;
      LoadingDataStatusView loadingStatusView = rootView.findViewById(id);
      if (loadingStatusView == null) {
        missingId = "loadingStatusView";
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        missingId = "recyclerView";
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = rootView.findViewById(id);
      if (titleBar == null) {
        missingId = "titleBar";
        break missingId;
      }

      // Like divider, a plain View, so its XML element can be of any type.
      id = R.id.top_bar;
      View topBar = rootView.findViewById(id);
      if (topBar == null) {
        missingId = "topBar";
        break missingId;
      }

      id = R.id.tv_award;
      TextView tvAward = rootView.findViewById(id);
      if (tvAward == null) {
        missingId = "tvAward";
        break missingId;
      }

      id = R.id.tv_invite_count;
      TextView tvInviteCount = rootView.findViewById(id);
      if (tvInviteCount == null) {
        missingId = "tvInviteCount";
        break missingId;
      }

      id = R.id.tv_ranking_no;
      TextView tvRankingNo = rootView.findViewById(id);
      if (tvRankingNo == null) {
        missingId = "tvRankingNo";
        break missingId;
      }

      // Runs only after all sixteen lookups succeed; the root cast then throws ClassCastException
      // if the top element is not a ConstraintLayout.
      return new InviteRankingListBinding((ConstraintLayout) rootView, divider, headerLabelAward,
          headerLabelAwardRankingNo, headerLabelInviteCount, headerPanel, ivAvatar, labelAward,
          labelInviteCount, listHeader, loadingStatusView, recyclerView, titleBar, topBar, tvAward,
          tvInviteCount, tvRankingNo);
    }
    // Reached only through a break, so missingId is always set here; a missing recycler_view gives
    // "Missing required view with ID: recyclerView".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
