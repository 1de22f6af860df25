/*
 * Shows a bitmap in a zoomable PhotoView laid over a dark, see-through backdrop, using the lazy
 * content slot of FloatingView. setBitmap calls setContent to build the PhotoView on first use,
 * then fills it, and returns this so appear can follow in a chain. A tap on the image calls
 * dismiss, which hides the overlay and tells the listener.
 */
package com.zaltenex.newclass.cspro.widget.floating;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class FloatingImageView extends FloatingView<PhotoView> {
    public FloatingImageView(Context context) {
        super(context);
    }

    public FloatingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public FloatingImageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected PhotoView buildView() {
        PhotoView photoView = new PhotoView(getContext());
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        // The image fills the parent and is centred, so CENTER_INSIDE scales it down to fit the
        // backdrop without cropping.
        final LayoutParams mImageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        photoView.setLayoutParams(mImageParams);
        // ARGB colour: black at alpha 0xb0 of 0xff, so what lies beneath stays faintly visible.
        photoView.setBackgroundColor(0xb0000000);
        photoView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                Log.d("onViewTap ", "" + x + "," + y);
                dismiss();
            }
        });
        return photoView;
    }

    public FloatingImageView setBitmap(Bitmap bitmap) {
        // getUniView returns null until setContent has built the PhotoView, so this call must come
        // first. Later calls reuse the same view.
        setContent();
        getUniView().setImageBitmap(bitmap);
        return this;
    }
}
