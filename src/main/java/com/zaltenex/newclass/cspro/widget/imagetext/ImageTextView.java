package com.zaltenex.newclass.cspro.widget.imagetext;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.utils.htmlparser.HtmlElement;
import com.bumptech.glide.Glide;
import com.zaltenex.newclass.message.EventData;

import java.util.List;

/**
 * The image-and-text view of a question: shows each text element as text and each picture
 * element as an image, and keeps the id of the question it shows.
 */
public class ImageTextView extends CSProImageTextView {
    private long mQid;
    private List<HtmlElement> mElements;

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setQid(long qid) {
        mQid = qid;
    }

    @Override
    public void setModel(List<HtmlElement> model) {
        if (model == null || model.equals(mElements)) {
            return;
        }
        mElements = model;
        removeAllViews();
        for (HtmlElement element : model) {
            if ("img".equals(element.getType())) {
                ImageView imageView = new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                addView(imageView);
                Glide.with(imageView).load(element.getSrc()).into(imageView);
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
