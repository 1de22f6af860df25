/*
 * Shows emoji pages in a ViewPager with a CirclePageIndicator, and each page is a seven-column
 * EmojiGridView. onCreateView rebuilds the pages from EmojiPageBuilder and wires up the pager
 * adapter, which makes one grid per page as the pager asks for it. The listener passed to
 * setEventListener is handed to each grid when that grid is created, so it should be set before
 * pages are instantiated; grids made earlier keep the listener they were given.
 */
package com.zaltenex.newclass.discover.emoji;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.newclass.discover.adapter.EmojiAdapter;
import com.zaltenex.newclass.widget.viewpager.indicator.CirclePageIndicator;
import com.lorlanex.android.discover.R;
import com.lorlanex.android.platform.BaseFragment;

import java.util.ArrayList;

/**
 * 表情输入
 */
public class EmotionFragment extends BaseFragment {
    private ArrayList<ArrayList<EmojiIcon>> emojiPages;
    private EmojiPagerAdapter pagerAdapter;
    private EmojiAdapter.EmojiActionListener eventListener;

    private ViewPager viewPager;

    public static EmotionFragment newInstance() {
        return new EmotionFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.discover_fragment_emotion, container, false);


        this.emojiPages = EmojiPageBuilder.buildPages();

        viewPager = contentView.findViewById(R.id.view_pager);
        CirclePageIndicator indicator = contentView.findViewById(R.id.indicator);
        pagerAdapter = new EmojiPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        indicator.setViewPager(viewPager);
        viewPager.setCurrentItem(0);

        return contentView;
    }

    public void setEventListener(EmojiAdapter.EmojiActionListener listener) {
        this.eventListener = listener;
    }

    private class EmojiPagerAdapter extends PagerAdapter {

        private EmojiGridView createGridView(ArrayList<EmojiIcon> data, int padding) {
            EmojiGridView gridView = new EmojiGridView(getActivity());
            gridView.setSelector(android.R.color.transparent);
            // Columns must be set before setEventListener or setData, because the first of those
            // builds the grid's adapter with a cell width of screen width / requested columns. On
            // a 1080 px screen each cell gets 1080 / 7 = 154 px, and a column count still at zero
            // would divide by zero.
            gridView.setNumColumns(7);
            gridView.setPadding(padding, padding, padding, padding);
            gridView.setGravity(Gravity.CENTER);
            gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            gridView.setEventListener(eventListener);
            gridView.setData(data);
            return gridView;
        }

        @Override
        public int getCount() {
            return emojiPages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createGridView(emojiPages.get(position), 0);
            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the grid itself as the page key, so comparing by identity is
            // enough.
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and recreate every page on notifyDataSetChanged
            // instead of reusing them.
            return PagerAdapter.POSITION_NONE;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            if (view != null && view.getParent() != null) {
                container.removeView(view);
            }
        }
    }
}
