/*
 * A vertical LinearLayout holding a ViewPager of GridViews above a line page indicator. It splits
 * a data list into at most two pages: the first firstPageSize items, then the rest. setDatas and
 * setDatasInMode fill pages and pageHeights from a row-height dimension, and the page transformer
 * sizes the pager and this view between the two page heights while paging. A GridAdapterFactory
 * must be set before the pager builds pages, because each page's adapter comes from it. Calling
 * refresh() after setting data rebuilds every page and returns to page 0.
 */
package com.lorlanex.android.examchannel.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorlanex.android.examchannel.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseAdapter;
import com.lorlanex.android.platform.widgets.viewpager.indicator.EffectLinePageIndicator;
import com.yy.android.educommon.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class MultiScreenGridView extends LinearLayout {
    public final static int MODE_SINGLE_ROW = 1; // 一行显示模式
    public final static int MODE_PAGED = 2; // 分页显示模式
    private static final String TAG = "MultiScreenGridView";
    /**
     * Defaults to 10, but the firstPageSize XML attribute can override it. It is also the split
     * point between page one and page two.
     */
    public int firstPageSize = 10; // 第一页显示多少个数据
    /**
     * This is also the column count of every page's GridView.
     */
    public int rowSize = 5; // 每行显示多少个
    /**
     * Index 0 holds the first page's height and index 1 the second page's. Both stay 0 until data
     * is set.
     */
    private final int[] pageHeights = {0, 0}; // 第一页和第二页的高度，高度来自每行和行数
    /**
     * Pages are subList views of the caller's list, so changing that list's size afterwards
     * invalidates them.
     */
    private final List<List<?>> pages = new ArrayList<>();
    private int indicatorHeight;
    private ViewPager viewPager;
    private EffectLinePageIndicator pageIndicator;
    private GridPagerAdapter pagerAdapter;
    private int displayMode = MODE_PAGED;
    private AdapterView.OnItemClickListener onItemClickListener;
    private GridAdapterFactory gridAdapterFactory;
    private int gridViewHeight;


    public MultiScreenGridView(@NonNull Context context) {
        this(context, null);
    }

    public MultiScreenGridView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MultiScreenGridView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiScreenGridView);
        firstPageSize = typedArray.getInt(R.styleable.MultiScreenGridView_firstPageSize, 10);
        rowSize = typedArray.getInt(R.styleable.MultiScreenGridView_rowSize, 5);

        typedArray.recycle();
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.home_mall_multi_screen_grid_view, this, true);
        setOrientation(VERTICAL);
        indicatorHeight = getResources().getDimensionPixelOffset(R.dimen.home_mall_indicator_height);
        viewPager = findViewById(R.id.vp);
        pageIndicator = findViewById(R.id.v_page_indicator);

        pagerAdapter = new GridPagerAdapter();
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        if (gridViewHeight != 0) {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = gridViewHeight;
            viewPager.setLayoutParams(layoutParams);
        }
        viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                try {
                    float width = page.getWidth();
                    float height = page.getHeight();
                    // Pages more than one width away to the left or right are made fully
                    // transparent.
                    if (position < -1) {
                        page.setAlpha(0);
                    } else if (position <= 1) {
                        // This returns early only when both heights are still 0, which is the
                        // state before any data is set.
                        if (pageHeights[1] == 0 && pageHeights[0] == pageHeights[1]) {
                            return; // 高度相同时无需计算，不需要改动
                        }
                        float alphaFactor = position;
                        // Pages moving out to the left leave the height alone. Only positions from
                        // 0 to 1 interpolate.
                        if (position < 0) {
                            return;
                        } else {
                            alphaFactor = Math.max(0, 1 - Math.abs(position)); // 范围[0~1]
                        }

                        {
                            // 按滑动比例在两页高度之间插值
                            int gap = pageHeights[1] - pageHeights[0];
                            // Worked example: with heights 200px and 300px, a page at position
                            // 0.25 gives a factor of 0.75, so the height is 200 + 100 × 0.75 =
                            // 275px.
                            float realHeight = pageHeights[0] + gap * alphaFactor;
                            setupHeight((int) realHeight);
                        }

                    } else {
                        page.setAlpha(0);
                    }
                } catch (Exception e) {
                    // Errors are logged here instead of escaping from the pager's scroll handling.
                    Logger.error(this, " MultiScreenGridView transformPage ", e);
                }

            }
        });
    }

    private int getPageCount() {
        return pages.size();
    }


    /**
     * datas must not be null. Call refresh() afterwards so that the pager rebuilds its pages.
     */
    public void setDatas(List<?> datas) {
        pages.clear();
        Resources resources = getContext().getResources();
        int rowHeight = resources.getDimensionPixelSize(R.dimen.home_mall_grid_row_height);
        if (datas.size() <= firstPageSize) { // 只有一页数据
            pages.add(datas);
            // Up to rowSize items gives one row, and otherwise two rows. This branch sets only the
            // pager's height, not the height of this view.
            if (datas.size() <= rowSize) {
                // 一行显示
                setGridViewHeight(rowHeight);
                pageHeights[0] = rowHeight;
                pageHeights[1] = rowHeight;

            } else if (datas.size() <= firstPageSize) {
                int gridHeight = rowHeight * 2;
                int firstPageHeight = gridHeight;
                int secondPageHeight = gridHeight;

                pageHeights[0] = firstPageHeight;
                pageHeights[1] = secondPageHeight;
                setGridViewHeight(gridHeight);
            }
            pageIndicator.setVisibility(View.GONE);

        } else {
            pageIndicator.setVisibility(View.VISIBLE);
            // The indicator is shown only when there is a second page.
            pages.add(datas.subList(0, firstPageSize));
            pages.add(datas.subList(firstPageSize, datas.size()));

            int firstPageHeight = rowHeight * 2;
            int secondPageHeight = firstPageHeight; // 最少两行
            // 有第二页数据
            int rowCountSecondPage = (datas.size() - firstPageSize) / rowSize; // 第二页的行数，剩余数据没占满一行算一行
            if ((datas.size() - firstPageSize) % rowSize > 0) { // 除不尽的算作一行
                rowCountSecondPage += 1;
            }
            // The second page is never shorter than two rows, so 18 items (8 left over, needing 2
            // rows) and 14 items (4 left over, needing 1 row) both give 2 × rowHeight.
            rowCountSecondPage = Math.max(2, rowCountSecondPage);
            secondPageHeight = rowCountSecondPage * rowHeight;

            pageHeights[0] = firstPageHeight;
            pageHeights[1] = secondPageHeight;

            // Starts at the first page's height. After that, the transformer changes it while
            // paging.
            setupHeight(pageHeights[0]);
        }
    }

    /**
     * This view's layout params must already exist, which is the case once it has been added to a
     * parent.
     */
    private void setupHeight(int newHeight) {

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        layoutParams.height = newHeight;
        viewPager.setLayoutParams(layoutParams);

        layoutParams = this.getLayoutParams();
        // The outer height also includes an 8dp gap and the indicator. For example, at density 3,
        // a 200px pager gives 200 + 24 + indicatorHeight.
        layoutParams.height = newHeight + DensityUtils.dp2px(getContext(), 8) + indicatorHeight;
        setLayoutParams(layoutParams);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setOnGridItemClickListener(AdapterView.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setGridAdapterFactory(GridAdapterFactory gridAdapterFactory) {
        this.gridAdapterFactory = gridAdapterFactory;
    }

    public void setGridViewHeight(int height) {
        gridViewHeight = height;
        // A height of 0 is stored but leaves the pager's current height unchanged.
        if (height != 0 && viewPager != null) {
            ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
            layoutParams.height = gridViewHeight;
            viewPager.setLayoutParams(layoutParams);
        }
    }

    /**
     * 刷新指示器
     */
    public void invalidateIndicator() {
        pageIndicator.invalidate();
    }

    /**
     * 按显示模式设置数据
     *
     * @param datas       数据
     * @param displayMode 显示模式
     */
    public void setDatasInMode(List<?> datas, int displayMode) {
        this.displayMode = displayMode;
        if (displayMode == MODE_PAGED) {
            setDatas(datas);
        } else {
            // This branch is MODE_SINGLE_ROW, where the first page is always one row tall.
            pages.clear();
            Resources resources = getContext().getResources();
            int rowHeight = resources.getDimensionPixelSize(R.dimen.home_mall_grid_row_height);
            if (datas.size() <= rowSize) {
                // 一行显示
                pages.add(datas);
                setGridViewHeight(rowHeight);
                pageHeights[0] = rowHeight;
                pageHeights[1] = rowHeight;
                pageIndicator.setVisibility(View.GONE);

            } else {
                pageIndicator.setVisibility(View.VISIBLE);
                // Math.min keeps the sublist in range when the item count falls between rowSize
                // and firstPageSize. A second page exists only beyond firstPageSize.
                pages.add(datas.subList(0, Math.min(firstPageSize, datas.size())));
                if (datas.size() > firstPageSize) {
                    pages.add(datas.subList(firstPageSize, datas.size()));
                }

                int firstPageHeight = rowHeight;
                // 有第二页数据
                int rowCountSecondPage = (datas.size() - firstPageSize) / rowSize; // 第二页的行数，剩余数据没占满一行算一行

                // When there is no second page the difference is negative, so this branch applies.
                // For example, 7 items with sizes 10 and 5 give −3, so the height is one row.
                if (datas.size() - firstPageSize <= rowSize) {
                    pageHeights[1] = rowHeight;
                } else {
                    // This applies the same ceiling as setDatas, but with no two-row minimum. For
                    // example, 23 items need 3 rows.
                    if ((datas.size() - firstPageSize) % rowSize > 0) { // 除不尽的算作一行
                        rowCountSecondPage += 1;
                    }
                    int secondPageHeight = rowCountSecondPage * rowHeight;
                    pageHeights[1] = secondPageHeight;
                }

                pageHeights[0] = firstPageHeight;

                setupHeight(pageHeights[0]);
            }
        }
    }

    public void refresh() {
        pagerAdapter.notifyDataSetChanged();
        // notifyDataSetChanged together with POSITION_NONE discards the old pages, and the pager
        // then goes back to the first one.
        viewPager.setCurrentItem(0);
        invalidateIndicator();
    }

    private class GridPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The grid is inflated without a parent and then added to the container below.
            GridView gridView = (GridView) LayoutInflater.from(getContext()).inflate(R.layout.home_mall_layout_grid_view, null);
            gridView.setNumColumns(rowSize);
            AbstractBaseAdapter adapter;
            if (gridAdapterFactory != null) {
                adapter = gridAdapterFactory.createAdapter(container.getContext());
            } else {
                // A page cannot be built without the factory, so this fails loudly instead of
                // showing an empty grid.
                throw new RuntimeException("mGridAdapterFactory is null!");
            }
            adapter.setData((List) pages.get(position));
            gridView.setAdapter(adapter);
            gridView.setOnItemClickListener(onItemClickListener);
            // The tag records which page this grid belongs to.
            gridView.setTag(position);
            container.addView(gridView);
            return gridView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            // Only removes the view while it is still attached, so a page that was already
            // detached is skipped.
            if (view != null && view.getParent() != null) {
                container.removeView(view);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE; // 调用notifyDataSetChanged时重新创建页面
        }
    }

    /**
     * Called once per instantiated page, so every grid gets its own adapter.
     */
    public interface GridAdapterFactory {
        AbstractBaseAdapter createAdapter(Context context);
    }
}
