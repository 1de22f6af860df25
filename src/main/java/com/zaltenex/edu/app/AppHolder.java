package com.zaltenex.edu.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * What an app window shows while its content is not there: an image telling the content type, a
 * progress bar with a loading message, or an error that can be tapped to retry.
 */
public class AppHolder extends LinearLayout {
    private final ImageView typeImage;
    private final ProgressBar progressBar;
    private final TextView msgText;
    private OnClickListener retryClick;

    public AppHolder(Context context) {
        this(context, null);
    }

    public AppHolder(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        typeImage = new ImageView(context);
        progressBar = new ProgressBar(context);
        msgText = new TextView(context);
        addView(typeImage);
        addView(progressBar);
        addView(msgText);
    }

    public void setTypeImage(int resId) {
        typeImage.setImageResource(resId);
    }

    public void setLoadingMsg(String msg) {
        progressBar.setVisibility(VISIBLE);
        msgText.setText(msg);
        msgText.setOnClickListener(null);
    }

    /**
     * The main slot shows the large progress bar, the side slots a small one.
     */
    public void setProgressBarSize(boolean main) {
        int size = (int) (getResources().getDisplayMetrics().density * (main ? 40 : 20));
        progressBar.setLayoutParams(new LayoutParams(size, size));
    }

    public void setRetryClick(OnClickListener listener) {
        retryClick = listener;
    }

    /**
     * Stops the progress and lets a tap on the message retry.
     */
    public void showError() {
        show();
        progressBar.setVisibility(GONE);
        msgText.setText("加载失败，点击重试");
        msgText.setOnClickListener(retryClick);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    public void release() {
        retryClick = null;
        msgText.setOnClickListener(null);
    }
}
