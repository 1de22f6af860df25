/*
 * A compound tab view that inflates its own layout with a text label and a badge dot, and exposes
 * the label text and the badge visibility. The nested Builder creates one from a context and
 * applies a preset text and badge state.
 */
package com.zaltenex.newclass.cspro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.lorlanex.android.studycenter.R;

public class RedPointTabView extends ConstraintLayout {

    private TextView mTextView;
    private View mBadger;

    public RedPointTabView(Context context) {
        this(context, null);
    }

    public RedPointTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    private void initView(Context context){
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout and
        // the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.red_point_tab_view, this,true);
        mTextView = findViewById(R.id.text1);
        mBadger = findViewById(R.id.tab_badger);
    }

    public String getText() {
        return mTextView.getText().toString();
    }

    public void setText(String text){
        mTextView.setText(text);
    }

    /**
     * Hiding uses INVISIBLE, not GONE, so the dot keeps its space and the label does not shift.
     */
    public void showBadgerVisible(boolean visible){
        if (visible) {
            mBadger.setVisibility(VISIBLE);
        }else{
            mBadger.setVisibility(INVISIBLE);
        }
    }

    public static class Builder{
        private final Context mContext;
        private String mText;
        private boolean mIsShowBadger;
        public Builder(Context context){
            mContext = context;
        }

        /**
         * Builds through the one-argument constructor, so no XML attributes apply; the badge stays
         * hidden unless setBadgerVisible(true) was called.
         */
        public RedPointTabView create(){
            RedPointTabView redPointTabView = new RedPointTabView(mContext);
            redPointTabView.setText(mText);
            redPointTabView.showBadgerVisible(mIsShowBadger);
            return redPointTabView;
        }

        public Builder setBadgerVisible(boolean visible){
            mIsShowBadger = visible;
            return this;
        }

        public Builder setText(String text){
            mText = text;
            return this;
        }
    }
}
