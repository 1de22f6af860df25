/*
 * Reusable empty-state block with an image, two text lines and an optional button. The constructor
 * reads enableButton and button_text from XML before init runs, so init can apply them to the
 * freshly inflated button. Later calls to enableButton and setEmptyButtonText update both the
 * stored field and the view. A button tap is forwarded to the EventListener together with the
 * tapped view.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.studycenter.R;

public class CSProHomeTaskEmptyView extends ConstraintLayout {
    ImageView mEmptyImage;
    TextView mPrimaryText;
    TextView mSecondText;
    TextView mButton;

    private EventListener mEventListener;
    private boolean enableButton = false;
    private String buttonText;

    public CSProHomeTaskEmptyView(Context context) {
        this(context, null);
    }

    public CSProHomeTaskEmptyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CSProHomeTaskEmptyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Iterating only the indexes present in the TypedArray means attributes absent from XML
        // keep the field defaults, a hidden button and no text. The array is recycled before init
        // because init needs only the copied values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CSProHomeTaskEmptyView, defStyleAttr, 0);
        int indexCount = typedArray.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int index = typedArray.getIndex(i);
            if (index == R.styleable.CSProHomeTaskEmptyView_enableButton) {
                enableButton = typedArray.getBoolean(index, false);
            } else if (index == R.styleable.CSProHomeTaskEmptyView_button_text) {
                buttonText = typedArray.getString(index);
            }
        }
        typedArray.recycle();

        init();
    }

    private void init() {
        // With attachToRoot true, inflate returns this view, so these params replace this view's
        // own params with match-parent width and wrap-content height, and the lookups below search
        // its subtree.
        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.cspro_home_empty_view, this, true);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);

        mEmptyImage = rootView.findViewById(R.id.empty_image);
        mPrimaryText = rootView.findViewById(R.id.text_tips_primary);
        mSecondText = rootView.findViewById(R.id.text_tips_second);
        mButton = rootView.findViewById(R.id.text_button);

        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mEventListener != null) {
                    mEventListener.onEmptyButtonClick(view);
                }
            }
        });

        // A null or empty buttonText leaves whatever text the layout gives the button.
        mButton.setVisibility(enableButton ? VISIBLE : GONE);
        if (!TextUtils.isEmpty(buttonText)) {
            mButton.setText(buttonText);
        }
    }

    /**
     * Stores the flag as well as applying it; the null check guards the button reference before
     * applying visibility.
     */
    public void enableButton(boolean enable) {
        this.enableButton = enable;
        if (mButton != null) {
            mButton.setVisibility(enable ? VISIBLE : GONE);
        }
    }

    /**
     * Unlike init, this applies null or empty text too, which clears the label.
     */
    public void setEmptyButtonText(String buttonText) {
        this.buttonText = buttonText;
        if (mButton != null) {
            mButton.setText(buttonText);
        }
    }

    public void setEmptyImage(@DrawableRes int resId) {
        mEmptyImage.setImageResource(resId);
    }

    public void setEventListener(EventListener eventListener) {
        mEventListener = eventListener;
    }

    public void setPrimaryText(String primaryText) {
        mPrimaryText.setText(primaryText);
    }

    public void setSecondText(String secondText) {
        mSecondText.setText(secondText);
    }

    public interface EventListener {
        void onEmptyButtonClick(View view);
    }
}
