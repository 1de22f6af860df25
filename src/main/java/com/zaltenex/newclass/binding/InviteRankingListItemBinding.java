/*
 * Inflates a ranking list row and binds its avatar, award, invite count, name and rank number
 * views. All five are looked up before a single combined null check, so the binding is built only
 * when every view exists.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;
import com.lorlanex.android.platform.widgets.CircleImageView;

/**
 * Row binding for invite_ranking_list_item: one inviter of the ranking list.
 */
public final class InviteRankingListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final TextView tvAward;

  @NonNull
  public final TextView tvInviteCount;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvRankingNo;

  private InviteRankingListItemBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivAvatar, @NonNull TextView tvAward,
      @NonNull TextView tvInviteCount, @NonNull TextView tvName, @NonNull TextView tvRankingNo) {
    this.rootView = rootView;
    this.ivAvatar = ivAvatar;
    this.tvAward = tvAward;
    this.tvInviteCount = tvInviteCount;
    this.tvName = tvName;
    this.tvRankingNo = tvRankingNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InviteRankingListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the row's own root is what bind receives. parent only lends layout
    // params.
    View root = inflater.inflate(R.layout.invite_ranking_list_item, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InviteRankingListItemBinding bind(@NonNull View rootView) {
    // Every lookup runs even when an earlier one has already come back null, because the check
    // comes only after all five.
    CircleImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
    TextView tvAward = rootView.findViewById(R.id.tv_award);
    TextView tvInviteCount = rootView.findViewById(R.id.tv_invite_count);
    TextView tvName = rootView.findViewById(R.id.tv_name);
    TextView tvRankingNo = rootView.findViewById(R.id.tv_ranking_no);
    if (ivAvatar == null || tvAward == null || tvInviteCount == null || tvName == null
        || tvRankingNo == null) {
      // The message names the layout but not which of the five views was null.
      throw new NullPointerException("Missing required view in invite_ranking_list_item");
    }
    // Arguments follow the constructor's order: avatar, award, invite count, name, rank number.
    // Swapping two TextViews would compile but bind the wrong views. The cast fails with
    // ClassCastException for a non-LinearLayout root.
    return new InviteRankingListItemBinding((LinearLayout) rootView, ivAvatar, tvAward,
        tvInviteCount, tvName, tvRankingNo);
  }
}
