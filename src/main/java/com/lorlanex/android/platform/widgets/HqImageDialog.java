/*
 * Shows a single picture in a dialog with a clear window, built only through the Builder because
 * the constructor is private. create() wraps the drawable in an ImageView sized by the Builder's
 * width and height; a tap calls the listener first and then dismisses the dialog.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

/**
 * A dialog that shows one picture at a given size; tapping the picture reports it and closes the dialog.
 */
public class HqImageDialog extends Dialog {

    public interface OnImageClickListener {
        void onImageClicked(HqImageDialog dialog);
    }

    private HqImageDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context context;
        /**
         * Both sizes default to WRAP_CONTENT, so the picture keeps its own size; pixel values or
         * MATCH_PARENT work too, as layout params.
         */
        private int imageWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int imageHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        private Drawable image;
        private OnImageClickListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setImageWidth(int width) {
            imageWidth = width;
            return this;
        }

        public Builder setImageHeight(int height) {
            imageHeight = height;
            return this;
        }

        public Builder setImage(Drawable image, OnImageClickListener listener) {
            this.image = image;
            this.listener = listener;
            return this;
        }

        public HqImageDialog create() {
            HqImageDialog dialog = new HqImageDialog(context);
            ImageView imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setImageDrawable(image);
            // The listener runs before dismiss, so it still sees the dialog showing; with no
            // listener a tap only closes the dialog.
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onImageClicked(dialog);
                }
                dialog.dismiss();
            });
            dialog.setContentView(imageView, new ViewGroup.LayoutParams(imageWidth, imageHeight));
            // A clear window background leaves only the picture visible.
            if (dialog.getWindow() != null) {
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return dialog;
        }
    }
}
