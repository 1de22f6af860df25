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
    // The column count last asked for; getNumColumns stays AUTO_FIT until the grid is laid out.
    // Set by GridView's constructor too, so it has no initializer that would overwrite that value.
    private int requestedColumns;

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
        // The adapter is made on first use (setData or setEventListener), once the host has set the
        // column count that sizes its cells.
    }

    private void ensureAdapter() {
        if (mAdapter == null) {
            int dynamicWidth = DensityUtils.getScreenWidth(getContext());
            int width = dynamicWidth / requestedColumns;
            mAdapter = new EmojiAdapter(getContext(), width);
            setAdapter(mAdapter);
        }
    }

    @Override
    public void setNumColumns(int numColumns) {
        super.setNumColumns(numColumns);
        requestedColumns = numColumns;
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
