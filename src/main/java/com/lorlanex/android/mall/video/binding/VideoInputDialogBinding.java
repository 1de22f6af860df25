/*
 * Binds the text input and save control of a layout whose root is a CanvasClipConst. inflate
 * builds R.layout.mall_video_layout_input_dialog and passes the root to bind. bind finds the two
 * children by id and either returns an immutable binding or throws a NullPointerException naming
 * the missing one.
 */
package com.lorlanex.android.mall.video.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorlanex.android.mall.video.R;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipConst;
import com.lorlanex.android.platform.widgets.bgcanvas.CanvasClipTextView;

public final class VideoInputDialogBinding implements ViewBinding {
    @NonNull
    private final CanvasClipConst rootView;

    @NonNull
    public final EditText input;

    @NonNull
    public final CanvasClipTextView save;

    private VideoInputDialogBinding(@NonNull CanvasClipConst rootView, @NonNull EditText input,
            @NonNull CanvasClipTextView save) {
        this.rootView = rootView;
        this.input = input;
        this.save = save;
    }

    @Override
    @NonNull
    public CanvasClipConst getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there are no parent layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VideoInputDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached; only the addView below attaches, and it requires a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.mall_video_layout_input_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VideoInputDialogBinding bind(@NonNull View rootView) {
        // Breaks out with the name of the first missing view.
        int id;
        String missingId;
        // input is checked before save, so if both are missing the message names etInput only.
        missingId: {
            id = R.id.et_input;
            EditText input = rootView.findViewById(id);
            if (input == null) {
                missingId = "etInput";
                break missingId;
            }

            id = R.id.tv_save;
            CanvasClipTextView save = rootView.findViewById(id);
            if (save == null) {
                missingId = "tvSave";
                break missingId;
            }

            // rootView must be a CanvasClipConst, or this cast throws ClassCastException.
            return new VideoInputDialogBinding((CanvasClipConst) rootView, input, save);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
