/*
 * Offers camera, gallery and cancel choices in a bottom dialog and passes the choice to an
 * OnPhotoOptionListener. onCreate inflates the layout and wires each option. Camera and gallery
 * call the listener, if one is set, and then dismiss, while cancel only dismisses. The listener is
 * read at click time, so it can be set before or after show().
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lorlanex.android.platform.widget.R;

/**
 * 描述信息:         通用bottom dialog 选择框
 */
public class PhotoBottomListDialog extends BaseBottomDialog {

    public interface OnPhotoOptionListener {
        void onCameraClick();

        void onGalleryClick();

    }

    private TextView cameraView;
    private TextView galleryView;
    private TextView cancelView;
    private OnPhotoOptionListener optionListener;

    public PhotoBottomListDialog(@NonNull Context context) {
        super(context);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_photo_bottom_list_dialog);
        cameraView = findViewById(R.id.text_camera);
        cameraView.setOnClickListener(v -> {
            if (optionListener != null) {
                optionListener.onCameraClick();
            }
            dismiss();
        });
        galleryView = findViewById(R.id.text_from_gallery);
        galleryView.setOnClickListener(v -> {
            if (optionListener != null) {
                optionListener.onGalleryClick();
            }
            dismiss();
        });
        cancelView = findViewById(R.id.text_cancel);
        cancelView.setOnClickListener(v -> dismiss());
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the full window width
        // and is only as tall as its content.
        getWindow().setLayout(-1, -2);
    }


    public void setOptionListener(OnPhotoOptionListener optionListener) {
        this.optionListener = optionListener;
    }
}
