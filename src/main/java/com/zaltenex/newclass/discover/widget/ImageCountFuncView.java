/*
 * A compound view that inflates an icon-plus-count layout into itself. Its setters change the icon
 * resource, the count text, and whether that text is shown.
 */
package com.zaltenex.newclass.discover.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.discover.common.R;

public class ImageCountFuncView extends ConstraintLayout {
    private Context context;
    private ImageView imageView;
    private TextView textView;

    public ImageCountFuncView(Context context) {
        this(context, null);
    }

    public ImageCountFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // The layout is inflated in the constructor, so the setters can be called as soon as the
        // view exists.
        initView();
    }

    private void initView() {
        // Inflating with this as the root attaches the layout's contents directly, and the call
        // returns this view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.discover_image_count_func_layout, this);
        imageView = view.findViewById(R.id.imgcnt_func_img_view);
        textView = view.findViewById(R.id.imgcnt_cnt_view);
    }

    public void setImageSource(int drawable) {
        imageView.setImageResource(drawable);
    }

    public void setTextViewText(String text) {
        textView.setText(text);
    }

    public void setTextViewVisible(boolean v) {
        // Uses GONE rather than INVISIBLE, so a hidden count takes no space in the layout.
        textView.setVisibility(v ? VISIBLE : GONE);
    }
}
