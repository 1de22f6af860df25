/*
 * Fragment showing a two-page picker: page 0 is an emoji grid and page 1 a sticker grid, with
 * emoji and sticker tabs kept in step with the pager and a delete tab that posts DeleteClickEvent
 * on the default EventBus. The stickers are loaded while the view is built. The first layout uses
 * the global orientation. Later orientation pushes from the presenter reach setScreenOrientation,
 * which stores the orientation in the adapter and forces both pages to be rebuilt with
 * orientation-specific columns, padding and text size.
 */
package com.zaltenex.edu.module.textinput.expression.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zaltenex.edu.EduGlobals;
import com.zaltenex.edu.R;
import com.zaltenex.edu.component.input.expression.event.DeleteClickEvent;
import com.zaltenex.edu.component.input.expression.widget.GridItemDecoration;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiGridView;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiIcon;
import com.zaltenex.edu.module.textinput.expression.emoji.EmojiUtils;
import com.zaltenex.edu.module.textinput.expression.sticker.StickerGridView;
import com.zaltenex.edu.module.textinput.expression.sticker.StickerItem;
import com.zaltenex.edu.module.textinput.expression.sticker.StickerManager;
import com.lorlanex.android.platform.utils.DensityUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

import lib.android.core.app.AppHolder;
import lib.live.base.model.Orientation;
import de.greenrobot.event.EventBus;

/**
 * The screen orientation arrives only through setScreenOrientation. setPresenter makes the
 * presenter attach at once.
 */
public class ExpressionView extends Fragment implements ExpressionContract.ExpressionContractView {

    private ExpressionContract.ExpressionPresenter presenter;
    private ViewPager pager;
    private EmojiPagerAdapter pagerAdapter;
    /**
     * Filled in onCreateView. The pages read these lists when instantiateItem creates them, not
     * when the adapter is built.
     */
    private ArrayList<EmojiIcon> emojiList;
    private List<StickerItem> stickerList;
    private ImageView emojiTab;
    private ImageView stickerTab;
    private View deleteTab;
    private View tabContainer;
    public ExpressionView() {
        // Required empty public constructor
    }

    /**
     * Part of the view contract, not the Fragment lifecycle. It only detaches the presenter and
     * leaves the fragment's views in place.
     */
    @Override
    public void destroy() {
        if (null != presenter) {
            presenter.detachView();
        }
    }

    public static ExpressionView newInstance() {
        return new ExpressionView();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.lc_p_input_fragment_expression, container, false);
        // Stickers already held by StickerManager are reused. An empty list triggers a load
        // through the activity. If loading throws, the exception is only printed and stickerList
        // keeps its earlier value, which is null on a first creation.
        emojiList = EmojiUtils.getEmojiList();
        try {
            List<StickerItem> list = StickerManager.getInstance().getStickers();
            if (list.size() > 0) {
                stickerList = list;
            } else {
                stickerList = StickerManager.getInstance().loadStickers(getActivity());
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }
        pager = (ViewPager) view.findViewById(R.id.lc_p_input_view_pager);
        tabContainer = view.findViewById(R.id.lc_p_input_expression_tab);
        emojiTab = (ImageView) view.findViewById(R.id.lc_p_input_tab_emoji);
        stickerTab = (ImageView) view.findViewById(R.id.lc_p_input_tab_sticker);
        deleteTab = view.findViewById(R.id.lc_p_input_tab_delete);
        // The views must be looked up first, because setupPager and bindListeners use pager, the
        // tabs and tabContainer.
        setupPager();
        bindListeners();
        return view;
    }

    /**
     * May run before onCreateView when setPresenter is called early. The null checks in
     * updateAdapterOrientation and applyTabPadding make that call a no-op for views that don't
     * exist yet.
     */
    @Override
    public void setScreenOrientation(Orientation orientation) {
        updateAdapterOrientation(orientation);
        applyTabPadding(tabContainer, orientation == Orientation.Landscape);
    }

    /**
     * Because getItemPosition returns POSITION_NONE, notifyDataSetChanged makes the pager destroy
     * and re-instantiate both pages, so the grids are recreated with layouts for the new
     * orientation.
     */
    private void updateAdapterOrientation(Orientation orientation) {
        if (pagerAdapter == null) {
            return;
        }
        pagerAdapter.setOrientation(orientation);
        pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void setPresenter(ExpressionContract.ExpressionPresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    /**
     * Tab clicks and pager swipes both go through selectTab, so the selected state of the tabs
     * always matches the visible page.
     */
    private void bindListeners() {
        deleteTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeleteClickEvent event = new DeleteClickEvent();
                EventBus.getDefault().post(event);
            }
        });
        emojiTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(true);
            }
        });
        stickerTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(false);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only two pages exist, so any position other than 0 means the sticker page.
                if (position == 0) {
                    selectTab(true);
                } else {
                    selectTab(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Called from onPageSelected as well as from tab clicks. ViewPager fires onPageSelected only
     * when the item actually changes, so the nested call to setCurrentItem with the current page
     * does not recurse again.
     */
    private void selectTab(boolean isSelectEmojiTab) {
        if (isSelectEmojiTab) {
            // 选表情
            pager.setCurrentItem(0);
            emojiTab.setSelected(true);
            stickerTab.setSelected(false);
        } else {
            // 选贴纸
            pager.setCurrentItem(1);
            emojiTab.setSelected(false);
            stickerTab.setSelected(true);
        }
    }

    private void setupPager() {
        pagerAdapter = new EmojiPagerAdapter();
        // The presenter's orientation may not have arrived yet, so the first layout reads the
        // global value directly. A later setScreenOrientation overrides it.
        Orientation orientation = EduGlobals.getOrientation(AppHolder.get());
        updateAdapterOrientation(orientation);
        applyTabPadding(tabContainer, orientation == Orientation.Landscape);
        pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        // The orientation is set on the adapter before setAdapter, so the first pages are built
        // with the right layout.
        pager.setAdapter(pagerAdapter);
        pager.setCurrentItem(0);
        emojiTab.setSelected(true);
        stickerTab.setSelected(false);
    }

    /**
     * In landscape the tab row gets 53dp of horizontal inset on each side. In portrait any earlier
     * inset is cleared to zero.
     */
    private void applyTabPadding(View tabView, boolean landscape) {
        if (tabView == null) {
            return;
        }
        if (landscape) {
            tabView.setPadding(DensityUtils.dp2px(getActivity(), 53), 0, DensityUtils.dp2px(getActivity(), 53), 0);
        } else {
            tabView.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Builds a new grid view each time a page is instantiated. The orientation field decides the
     * layout and is read at creation time, so a change only takes effect after
     * notifyDataSetChanged.
     */
    private class EmojiPagerAdapter extends PagerAdapter {
        private Orientation orientation;
        /**
         * Replaced each time a grid is created, so it always holds the decoration of the page
         * built most recently.
         */
        private GridItemDecoration itemDecoration = new GridItemDecoration(DensityUtils.dp2px(getActivity(), 14));
        public EmojiPagerAdapter() {
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Returning POSITION_NONE for every page tells ViewPager that no existing page is current
         * after notifyDataSetChanged. This is what rebuilds the grids when the orientation
         * changes.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }

        /**
         * Removes the page only while it is still attached, so a view that has already left the
         * container is skipped.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            if (view != null && view.getParent() != null) {
                container.removeView(view);
            }
        }

        /**
         * Each page is added to the container and also returned as its key object, which
         * isViewFromObject matches by identity.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (position == 0){
                EmojiGridView gridView = createEmojiGrid(emojiList);
                container.addView(gridView);
                return gridView;
            } else {
                StickerGridView gridView = createStickerGrid((ArrayList<StickerItem>) stickerList);
                container.addView(gridView);
                return gridView;
            }

        }

        public Orientation getOrientation() {
            return orientation;
        }

        public void setOrientation(Orientation orientation) {
            this.orientation = orientation;
        }

        private EmojiGridView createEmojiGrid(ArrayList<EmojiIcon> data) {
            EmojiGridView view = new EmojiGridView(getActivity());
            // Landscape uses 15 columns, 61dp side padding and text size 22. Portrait, or a null
            // orientation, uses 8 columns, 9dp side padding and text size 25. Both branches use a
            // 14dp decoration.
            if (orientation == Orientation.Landscape) {
                view.setLayoutManager(new GridLayoutManager(getActivity(), 15));
                int verticalPadding = DensityUtils.dp2px(getActivity(), 61);
                view.setPadding(verticalPadding, 0, verticalPadding, 0);
                view.setTextSize(22);
                itemDecoration = new GridItemDecoration(DensityUtils.dp2px(getActivity(), 14), DensityUtils.dp2px(getActivity(), 14));
            } else {
                itemDecoration = new GridItemDecoration(DensityUtils.dp2px(getActivity(), 14), DensityUtils.dp2px(getActivity(), 14));
                view.setLayoutManager(new GridLayoutManager(getActivity(), 8));
                int horizonPadding = DensityUtils.dp2px(getActivity(), 9);
                view.setPadding(horizonPadding, 0, horizonPadding, 0);
                view.setTextSize(25);
            }
            // The decoration just assigned is removed before it is added, so it is attached to
            // this view only once.
            view.removeItemDecoration(itemDecoration);
            view.addItemDecoration(itemDecoration);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setData(data);
            return view;
        }

        private StickerGridView createStickerGrid(ArrayList<StickerItem> data) {
            StickerGridView view = new StickerGridView(getActivity());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Landscape uses 9 columns with 69dp side padding. Portrait, or a null orientation,
            // uses 5 columns with 10dp side padding, and its decoration's third argument is 0
            // instead of 15.
            if (orientation == Orientation.Landscape) {
                view.setLayoutManager(new GridLayoutManager(getActivity(), 9));
                int horizonPadding = DensityUtils.dp2px(getActivity(), 69);
                view.setPadding(horizonPadding, 0, horizonPadding, 0);
                itemDecoration = new GridItemDecoration(DensityUtils.dp2px(getActivity(), 18), DensityUtils.dp2px(getActivity(), 10), DensityUtils.dp2px(getActivity(), 15), DensityUtils.dp2px(getActivity(), 15));
            } else {
                view.setLayoutManager(new GridLayoutManager(getActivity(), 5));
                int horizonPadding = DensityUtils.dp2px(getActivity(), 10);
                view.setPadding(horizonPadding, 0, horizonPadding, 0);
                itemDecoration = new GridItemDecoration(DensityUtils.dp2px(getActivity(), 18), DensityUtils.dp2px(getActivity(), 10), DensityUtils.dp2px(getActivity(), 0), DensityUtils.dp2px(getActivity(), 15));
            }
            view.removeItemDecoration(itemDecoration);
            view.addItemDecoration(itemDecoration);
            view.setData(data);
            return view;
        }

    }
}
