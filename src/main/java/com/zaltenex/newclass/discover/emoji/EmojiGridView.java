package com.zaltenex.newclass.discover.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.zaltenex.newclass.discover.adapter.EmojiAdapter;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.util.ArrayList;

/**
 * 表情GridView
 */
public class EmojiGridView extends GridView {

    private EmojiAdapter mAdapter;

    public EmojiGridView(Context context) {
        this(context, null);
    }

    public EmojiGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        ensureAdapter();
    }

    private void ensureAdapter() {
        if (mAdapter == null) {
            int dynamicWidth = DensityUtils.getScreenWidth(getContext());
            int width = dynamicWidth / getNumColumns();
            mAdapter = new EmojiAdapter(getContext(), width);
            setAdapter(mAdapter);
        }
    }

    public void setData(ArrayList<EmojiIcon> data) {
        ensureAdapter();
        mAdapter.setData(data);
        mAdapter.notifyDataSetChanged();
    }

    public void setEventListener(EmojiAdapter.EmojiActionListener eventListener) {
        ensureAdapter();
        mAdapter.setListener(eventListener);
    }
}
