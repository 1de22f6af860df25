/*
 * Gives typed, non-null references to the views of the article detail layout, so callers do not
 * repeat lookups. inflate turns the layout resource into a view tree and hands the top view to
 * bind. bind looks up each required child by resource ID in a fixed order and throws on the first
 * one it cannot find. Only when every lookup succeeds does bind call the private constructor,
 * which stores the top view as root and each child in a public final field. These references are
 * fixed at bind time and are not refreshed if the tree changes later.
 */
package com.lorlanex.android.discover.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.discover.widget.CustomCoordinatorLayout;
import com.zaltenex.newclass.discover.widget.ViewZoomPlayerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.widgets.CircleImageView;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ArticleDetailActivityBinding implements ViewBinding {
  /**
   * The top view of the inflated layout, returned by getRoot. It is a different field from the
   * public rootView, which is a child found by ID.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final CircleImageView authorImageTitle;

  @NonNull
  public final ConstraintLayout bottomBar;

  @NonNull
  public final ImageView bottomBarDivider;

  @NonNull
  public final ConstraintLayout bottomBarMenu;

  @NonNull
  public final LinearLayout bottomEditView;

  @NonNull
  public final ImageView btnScrollToComment;

  @NonNull
  public final ImageView btnScrollToContent;

  @NonNull
  public final ImageView buttonLike;

  @NonNull
  public final ImageView buttonShare;

  @NonNull
  public final EditText editComment;

  @NonNull
  public final ExtendedFloatingActionButton fab;

  @NonNull
  public final ImageView iconBack;

  @NonNull
  public final ImageView ivAddv;

  @NonNull
  public final ImageView ivOption;

  /**
   * Typed as CustomCoordinatorLayout, so the view at main_content must be that class, or the
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final CustomCoordinatorLayout mainContent;

  @NonNull
  public final ViewZoomPlayerLayout playerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * A child with ID root_view, not the binding root; getRoot returns the top view.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final LoadingDataStatusView statusView;

  @NonNull
  public final TextView textCommentCount;

  /**
   * Declared as a CheckBox, so it carries a checked state as well as its text.
   */
  @NonNull
  public final CheckBox textFollowTitle;

  @NonNull
  public final TextView textLikeCount;

  @NonNull
  public final TextView textSendComment;

  @NonNull
  public final TextView textShareCount;

  @NonNull
  public final TextView textTitleAuthorName;

  @NonNull
  public final TextView textToOpenEdit;

  /**
   * Typed only as View, so widget-specific methods need a cast before use.
   */
  @NonNull
  public final View titleBackground;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final ConstraintLayout viewToolTitle;

  /**
   * Private, so instances come only from bind after every view has been confirmed non-null. Many
   * parameters share a type, such as the eight ImageViews and six TextViews, so reordering the
   * arguments in bind would still compile but wire the wrong views.
   */
  private ArticleDetailActivityBinding(@NonNull RelativeLayout root,
      @NonNull AppBarLayout appbar, @NonNull CircleImageView authorImageTitle,
      @NonNull ConstraintLayout bottomBar, @NonNull ImageView bottomBarDivider,
      @NonNull ConstraintLayout bottomBarMenu, @NonNull LinearLayout bottomEditView,
      @NonNull ImageView btnScrollToComment, @NonNull ImageView btnScrollToContent,
      @NonNull ImageView buttonLike, @NonNull ImageView buttonShare, @NonNull EditText editComment,
      @NonNull ExtendedFloatingActionButton fab, @NonNull ImageView iconBack,
      @NonNull ImageView ivAddv, @NonNull ImageView ivOption,
      @NonNull CustomCoordinatorLayout mainContent, @NonNull ViewZoomPlayerLayout playerLayout,
      @NonNull RecyclerView recyclerView, @NonNull RelativeLayout rootView,
      @NonNull SmartRefreshLayout smartRefreshLayout, @NonNull LoadingDataStatusView statusView,
      @NonNull TextView textCommentCount, @NonNull CheckBox textFollowTitle,
      @NonNull TextView textLikeCount, @NonNull TextView textSendComment,
      @NonNull TextView textShareCount, @NonNull TextView textTitleAuthorName,
      @NonNull TextView textToOpenEdit, @NonNull View titleBackground,
      @NonNull RelativeLayout topLayout, @NonNull ConstraintLayout viewToolTitle) {
    this.root = root;
    this.appbar = appbar;
    this.authorImageTitle = authorImageTitle;
    this.bottomBar = bottomBar;
    this.bottomBarDivider = bottomBarDivider;
    this.bottomBarMenu = bottomBarMenu;
    this.bottomEditView = bottomEditView;
    this.btnScrollToComment = btnScrollToComment;
    this.btnScrollToContent = btnScrollToContent;
    this.buttonLike = buttonLike;
    this.buttonShare = buttonShare;
    this.editComment = editComment;
    this.fab = fab;
    this.iconBack = iconBack;
    this.ivAddv = ivAddv;
    this.ivOption = ivOption;
    this.mainContent = mainContent;
    this.playerLayout = playerLayout;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.statusView = statusView;
    this.textCommentCount = textCommentCount;
    this.textFollowTitle = textFollowTitle;
    this.textLikeCount = textLikeCount;
    this.textSendComment = textSendComment;
    this.textShareCount = textShareCount;
    this.textTitleAuthorName = textTitleAuthorName;
    this.textToOpenEdit = textToOpenEdit;
    this.titleBackground = titleBackground;
    this.topLayout = topLayout;
    this.viewToolTitle = viewToolTitle;
  }

  /**
   * Returns the top view passed to bind, which is the view to place on screen.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and nothing is
   * attached.
   */
  @NonNull
  public static ArticleDetailActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArticleDetailActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout's own top view
    // rather than the parent. When a parent is given, it still supplies layout params.
    View root = inflater.inflate(R.layout.discover_activity_article_detail, parent, false);
    // Attachment is done by hand after inflation. Passing attachToParent true with a null parent
    // makes parent.addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all the required IDs. findViewById also checks the
   * starting view itself, and when an ID repeats it returns the first match in the tree.
   */
  @NonNull
  public static ArticleDetailActivityBinding bind(@NonNull View view) {
    // Holds the field name reported in the exception; each check sets it just before throwing.
    String missingId;
    // The message uses the field name, not the resource name. For example, a missing
    // author_image_title is reported as authorImageTitle.
    AppBarLayout appbar = view.findViewById(R.id.appbar);
    if (appbar == null) {
      missingId = "appbar";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    CircleImageView authorImageTitle = view.findViewById(R.id.author_image_title);
    if (authorImageTitle == null) {
      missingId = "authorImageTitle";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ConstraintLayout bottomBar = view.findViewById(R.id.bottom_bar);
    if (bottomBar == null) {
      missingId = "bottomBar";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView bottomBarDivider = view.findViewById(R.id.bottom_bar_divider);
    if (bottomBarDivider == null) {
      missingId = "bottomBarDivider";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ConstraintLayout bottomBarMenu = view.findViewById(R.id.bottom_bar_menu);
    if (bottomBarMenu == null) {
      missingId = "bottomBarMenu";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LinearLayout bottomEditView = view.findViewById(R.id.bottom_edit_view);
    if (bottomEditView == null) {
      missingId = "bottomEditView";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnScrollToComment = view.findViewById(R.id.btn_scroll_to_comment);
    if (btnScrollToComment == null) {
      missingId = "btnScrollToComment";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView btnScrollToContent = view.findViewById(R.id.btn_scroll_to_content);
    if (btnScrollToContent == null) {
      missingId = "btnScrollToContent";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView buttonLike = view.findViewById(R.id.button_like);
    if (buttonLike == null) {
      missingId = "buttonLike";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView buttonShare = view.findViewById(R.id.button_share);
    if (buttonShare == null) {
      missingId = "buttonShare";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    EditText editComment = view.findViewById(R.id.edit_comment);
    if (editComment == null) {
      missingId = "editComment";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Lookups stop at the first failure. If the layout lacks fab, the eleven lookups above succeed
    // and this line throws "Missing required view with ID: fab", so iconBack and later views are
    // never looked up.
    ExtendedFloatingActionButton fab = view.findViewById(R.id.fab);
    if (fab == null) {
      missingId = "fab";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView iconBack = view.findViewById(R.id.icon_back);
    if (iconBack == null) {
      missingId = "iconBack";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView ivAddv = view.findViewById(R.id.iv_addv);
    if (ivAddv == null) {
      missingId = "ivAddv";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ImageView ivOption = view.findViewById(R.id.iv_option);
    if (ivOption == null) {
      missingId = "ivOption";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    CustomCoordinatorLayout mainContent = view.findViewById(R.id.main_content);
    if (mainContent == null) {
      missingId = "mainContent";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ViewZoomPlayerLayout playerLayout = view.findViewById(R.id.player_layout);
    if (playerLayout == null) {
      missingId = "playerLayout";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      missingId = "recyclerView";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // findViewById also matches the starting view, so this lookup would succeed even if root_view
    // were the ID of the view passed to bind.
    RelativeLayout rootView = view.findViewById(R.id.root_view);
    if (rootView == null) {
      missingId = "rootView";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    SmartRefreshLayout smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
    if (smartRefreshLayout == null) {
      missingId = "smartRefreshLayout";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    LoadingDataStatusView statusView = view.findViewById(R.id.status_view);
    if (statusView == null) {
      missingId = "statusView";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView textCommentCount = view.findViewById(R.id.text_comment_count);
    if (textCommentCount == null) {
      missingId = "textCommentCount";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    CheckBox textFollowTitle = view.findViewById(R.id.text_follow_title);
    if (textFollowTitle == null) {
      missingId = "textFollowTitle";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView textLikeCount = view.findViewById(R.id.text_like_count);
    if (textLikeCount == null) {
      missingId = "textLikeCount";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView textSendComment = view.findViewById(R.id.text_send_comment);
    if (textSendComment == null) {
      missingId = "textSendComment";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView textShareCount = view.findViewById(R.id.text_share_count);
    if (textShareCount == null) {
      missingId = "textShareCount";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView textTitleAuthorName = view.findViewById(R.id.text_title_author_name);
    if (textTitleAuthorName == null) {
      missingId = "textTitleAuthorName";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    TextView textToOpenEdit = view.findViewById(R.id.text_to_open_edit);
    if (textToOpenEdit == null) {
      missingId = "textToOpenEdit";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Only the base View type is required here, so any widget at title_background passes the
    // lookup.
    View titleBackground = view.findViewById(R.id.title_background);
    if (titleBackground == null) {
      missingId = "titleBackground";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    RelativeLayout topLayout = view.findViewById(R.id.top_layout);
    if (topLayout == null) {
      missingId = "topLayout";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    ConstraintLayout viewToolTitle = view.findViewById(R.id.view_tool_title);
    if (viewToolTitle == null) {
      missingId = "viewToolTitle";
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the passed view to be a RelativeLayout. Any other top view throws a
    // ClassCastException here, after all the ID checks have passed.
    return new ArticleDetailActivityBinding((RelativeLayout) view, appbar, authorImageTitle,
        bottomBar, bottomBarDivider, bottomBarMenu, bottomEditView, btnScrollToComment,
        btnScrollToContent, buttonLike, buttonShare, editComment, fab, iconBack, ivAddv, ivOption,
        mainContent, playerLayout, recyclerView, rootView, smartRefreshLayout, statusView,
        textCommentCount, textFollowTitle, textLikeCount, textSendComment, textShareCount,
        textTitleAuthorName, textToOpenEdit, titleBackground, topLayout, viewToolTitle);
  }
}
