/*
 * Binds the shared dialog layout: a ConstraintLayout root holding title, message and sub-message
 * text, a scroll view, two frame layouts, left, middle and right buttons, a bottom panel and
 * several other views. inflate creates the layout, with or without attaching it to a parent, and
 * hands the result to bind. bind resolves all fifteen child views by resource ID before building
 * the holder. If any one is missing, no binding is made, and the NullPointerException names the
 * first absent view in lookup order.
 */
package com.lorlanex.android.studycenter.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.studycenter.R;

/**
 * 通用弹框
 */
public final class LayoutDialogBinding implements ViewBinding {

    /**
     * Typed as ConstraintLayout through the cast in bind, so the layout's root element must be
     * that class or a subclass.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final View anchorView;

    /**
     * The three buttons are separate fields, and bind requires every one of them to exist in the
     * layout even when a caller shows fewer.
     */
    @NonNull
    public final Button leftButton;

    @NonNull
    public final Button rightButton;

    @NonNull
    public final ConstraintLayout bottomPanel;

    @NonNull
    public final LinearLayout contentPanel;

    /**
     * customFrame and customPanel are distinct FrameLayouts found under different IDs, so when
     * editing bind, keep each paired with its own ID.
     */
    @NonNull
    public final FrameLayout customFrame;

    @NonNull
    public final FrameLayout customPanel;

    @NonNull
    public final View dividerView;

    @NonNull
    public final Button middleButton;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView robotIcon;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final TextView subMessageText;

    private LayoutDialogBinding(@NonNull ConstraintLayout root,
                                @NonNull View anchorView,
                                @NonNull Button leftButton,
                                @NonNull Button rightButton,
                                @NonNull ConstraintLayout bottomPanel,
                                @NonNull LinearLayout contentPanel,
                                @NonNull FrameLayout customFrame,
                                @NonNull FrameLayout customPanel,
                                @NonNull View dividerView,
                                @NonNull Button middleButton,
                                @NonNull ScrollView scrollView,
                                @NonNull TextView messageText,
                                @NonNull TextView titleText,
                                @NonNull ImageView robotIcon,
                                @NonNull LinearLayout linearLayout,
                                @NonNull TextView subMessageText) {
        this.root = root;
        this.anchorView = anchorView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.bottomPanel = bottomPanel;
        this.contentPanel = contentPanel;
        this.customFrame = customFrame;
        this.customPanel = customPanel;
        this.dividerView = dividerView;
        this.middleButton = middleButton;
        this.scrollView = scrollView;
        this.messageText = messageText;
        this.titleText = titleText;
        this.robotIcon = robotIcon;
        this.linearLayout = linearLayout;
        this.subMessageText = subMessageText;
    }

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience overload with no parent and no attaching, so the root's XML layout params
        // are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // When given, parent only supplies layout params here. The manual addView below keeps
        // attaching separate from inflation and needs a non-null parent whenever attachToParent is
        // true.
        View root = inflater.inflate(R.layout.cspro_layout_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LayoutDialogBinding bind(@NonNull View rootView) {
        // Name of the view being looked up, reported if it is missing
        String missingId;
        // Fifteen lookups run in field order. Each sets missingId first and breaks out of this
        // labeled block on a null result, so the constructor call is reached only when all fifteen
        // succeed. With common_dialog_divider absent, the first seven lookups pass, missingId
        // becomes commonDialogDivider, the remaining seven are skipped, and the throw below
        // reports that name.
        missingId:
        {
            missingId = "anchorView";
            View anchorView = rootView.findViewById(R.id.anchor_view);
            if (anchorView == null) {
                break missingId;
            }

            missingId = "commentDialogLeftButton";
            Button leftButton = rootView.findViewById(R.id.comment_dialog_left_button);
            if (leftButton == null) {
                break missingId;
            }

            missingId = "commentDialogRightButton";
            Button rightButton = rootView.findViewById(R.id.comment_dialog_right_button);
            if (rightButton == null) {
                break missingId;
            }

            missingId = "commonDialogBottomPanel";
            ConstraintLayout bottomPanel = rootView.findViewById(R.id.common_dialog_bottom_panel);
            if (bottomPanel == null) {
                break missingId;
            }

            missingId = "commonDialogContentPanel";
            LinearLayout contentPanel = rootView.findViewById(R.id.common_dialog_content_panel);
            if (contentPanel == null) {
                break missingId;
            }

            missingId = "commonDialogCustom";
            FrameLayout customFrame = rootView.findViewById(R.id.common_dialog_custom);
            if (customFrame == null) {
                break missingId;
            }

            missingId = "commonDialogCustomPanel";
            FrameLayout customPanel = rootView.findViewById(R.id.common_dialog_custom_panel);
            if (customPanel == null) {
                break missingId;
            }

            missingId = "commonDialogDivider";
            View dividerView = rootView.findViewById(R.id.common_dialog_divider);
            if (dividerView == null) {
                break missingId;
            }

            missingId = "commonDialogMiddleButton";
            Button middleButton = rootView.findViewById(R.id.common_dialog_middle_button);
            if (middleButton == null) {
                break missingId;
            }

            // Typed as android.widget.ScrollView, so the element under this ID must be that class
            // or a subclass, or the assignment from findViewById throws ClassCastException.
            missingId = "commonDialogScrollview";
            ScrollView scrollView = rootView.findViewById(R.id.common_dialog_scrollview);
            if (scrollView == null) {
                break missingId;
            }

            missingId = "commonDialogTvMessage";
            TextView messageText = rootView.findViewById(R.id.common_dialog_tv_message);
            if (messageText == null) {
                break missingId;
            }

            missingId = "commonDialogTvTitle";
            TextView titleText = rootView.findViewById(R.id.common_dialog_tv_title);
            if (titleText == null) {
                break missingId;
            }

            missingId = "ivRobot";
            ImageView robotIcon = rootView.findViewById(R.id.iv_robot);
            if (robotIcon == null) {
                break missingId;
            }

            missingId = "llLayout";
            LinearLayout linearLayout = rootView.findViewById(R.id.ll_layout);
            if (linearLayout == null) {
                break missingId;
            }

            missingId = "tvSubMessage";
            TextView subMessageText = rootView.findViewById(R.id.tv_sub_message);
            if (subMessageText == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order. Several parameters
            // share a type (three Buttons, two FrameLayouts, three TextViews), so a swap would
            // still compile but bind the wrong views.
            return new LayoutDialogBinding((ConstraintLayout) rootView, anchorView, leftButton,
                    rightButton, bottomPanel, contentPanel, customFrame, customPanel, dividerView,
                    middleButton, scrollView, messageText, titleText, robotIcon, linearLayout,
                    subMessageText);
        }
        // Reached only by a break, so missingId holds the name of the first view not found.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
