/*
 * Rebuilds its children from parsed HTML elements, in list order: one Glide-loaded ImageView per
 * img element and one 16sp TextView for each other element. Each image gets a BitmapWrapper that
 * goes into both the inherited images map and imageViews. After every layout pass, and before
 * every touch is dispatched, syncImages copies each view's position and current bitmap into its
 * wrapper, so readers of images see the pictures as they now stand.
 */
package com.zaltenex.newclass.cspro.widget.imagetext;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.utils.htmlparser.HtmlElement;
import com.bumptech.glide.Glide;
import com.zaltenex.newclass.message.EventData;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The image-and-text view of a question: shows each text element as text and each picture
 * element as an image, and keeps the id of the question it shows.
 */
public class ImageTextView extends CSProImageTextView {
    private long mQid;
    private List<HtmlElement> mElements;
    /**
     * Insertion-ordered wrapper-to-view pairs, cleared and refilled together with images on every
     * rebuild so both hold the same wrappers.
     */
    private final Map<BitmapWrapper, ImageView> imageViews = new LinkedHashMap<>();

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each picture's wrapper follows its image view: where it lies and the bitmap it shows now.
     */
    private void syncImages() {
        for (Map.Entry<BitmapWrapper, ImageView> entry : imageViews.entrySet()) {
            ImageView imageView = entry.getValue();
            BitmapWrapper wrapper = entry.getKey();
            wrapper.left = imageView.getLeft();
            wrapper.top = imageView.getTop();
            Drawable drawable = imageView.getDrawable();
            // Null when the view holds no BitmapDrawable, such as before any drawable is set on
            // it.
            wrapper.bitmap = drawable instanceof BitmapDrawable ? ((BitmapDrawable) drawable).getBitmap() : null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Child positions are only final after the parent has laid them out, so the wrappers are
        // refreshed here.
        syncImages();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Refreshed before handling, so anything the touch path reads from the wrappers matches
        // the views at this moment.
        syncImages();
        return super.dispatchTouchEvent(ev);
    }

    public void setQid(long qid) {
        mQid = qid;
    }

    @Override
    public void setModel(List<HtmlElement> model) {
        // An equal list keeps the current views, and a null model is ignored and leaves the old
        // content in place.
        if (model == null || model.equals(mElements)) {
            return;
        }
        mElements = model;
        removeAllViews();
        // Keys are the count of images added so far plus ":" plus src. For example, two images
        // with the same source get "0:a.png" and "1:a.png", so repeated pictures keep separate
        // wrappers.
        images = new LinkedHashMap<>();
        imageViews.clear();
        for (HtmlElement element : model) {
            if ("img".equals(element.getType())) {
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                addView(imageView);
                // The load is asynchronous, so the wrapper's bitmap stays null until a sync runs
                // after the image has been set.
                Glide.with(imageView).load(element.getSrc()).into(imageView);
                BitmapWrapper wrapper = new BitmapWrapper();
                wrapper.bitmapPath = element.getSrc();
                images.put(images.size() + ":" + element.getSrc(), wrapper);
                imageViews.put(wrapper, imageView);
            } else {
                TextView textView = new TextView(getContext());
                textView.setText(element.getContent());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                addView(textView);
            }
        }
    }

    /**
     * The view listens on the app's event bus from its creation; no event changes what it shows.
     */
    public void onEventMainThread(EventData event) {
    }
}
