/*
 * Binds the invite dialog layout's root and five child views to typed fields. Inflate builds the
 * tree from the layout resource, attaches it to a parent only when asked, and hands the root to
 * bind. Bind finds each child by ID in a fixed order and builds the binding only when all are
 * present. Otherwise it throws NullPointerException naming the first missing field.
 */
package com.zaltenex.newclass.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.zaltenex.newclass.R;

/**
 * View binding for the dialog_invite_face_to_face layout.
 */
public final class InviteFaceToFaceDialogBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivLine;

    @NonNull
    public final ImageView ivMiniProgramCode;

    @NonNull
    public final TextView tvName;

    /**
     * Private, so instances come only from bind, which has already rejected null lookups; four
     * adjacent parameters are ImageView, so a swapped argument order would compile but wire the
     * wrong view.
     */
    private InviteFaceToFaceDialogBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAvatar, @NonNull ImageView ivClose, @NonNull ImageView ivLine, @NonNull ImageView ivMiniProgramCode, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.ivClose = ivClose;
        this.ivLine = ivLine;
        this.ivMiniProgramCode = ivMiniProgramCode;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InviteFaceToFaceDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InviteFaceToFaceDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false lets the root pick up LayoutParams
        // from that parent while inflate still returns the layout root that bind needs.
        View root = inflater.inflate(R.layout.dialog_invite_face_to_face, parent, false);
        if (attachToParent) {
            // The parent must be non-null whenever attachToParent is true; the one-argument
            // inflate passes false, so it never reaches this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InviteFaceToFaceDialogBinding bind(@NonNull View rootView) {
        // Each lookup records the view's name first, so a missing view can be reported by name.
        String missingId;
        missingId:
        {
            // Lookups run in field order and the first null ends the block. If both iv_close and
            // tv_name are absent, missingId still reads ivClose and tv_name is never searched.
            missingId = "ivAvatar";
            ImageView ivAvatar = rootView.findViewById(R.id.iv_avatar);
            if (ivAvatar == null) {
                break missingId;
            }

            missingId = "ivClose";
            ImageView ivClose = rootView.findViewById(R.id.iv_close);
            if (ivClose == null) {
                break missingId;
            }

            missingId = "ivLine";
            ImageView ivLine = rootView.findViewById(R.id.iv_line);
            if (ivLine == null) {
                break missingId;
            }

            missingId = "ivMiniProgramCode";
            ImageView ivMiniProgramCode = rootView.findViewById(R.id.iv_mini_program_code);
            if (ivMiniProgramCode == null) {
                break missingId;
            }

            missingId = "tvName";
            TextView tvName = rootView.findViewById(R.id.tv_name);
            if (tvName == null) {
                break missingId;
            }

            // The root cast fails with ClassCastException if the layout's top element is not a
            // FrameLayout, and that happens only after all five lookups succeeded.
            return new InviteFaceToFaceDialogBinding((FrameLayout) rootView, ivAvatar, ivClose, ivLine,
                    ivMiniProgramCode, tvName);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
