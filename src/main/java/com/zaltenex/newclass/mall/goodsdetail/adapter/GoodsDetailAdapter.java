/*
 * Builds the goods detail page as one list of mixed row types, where each ListItem's type() is
 * also the id of the layout that row is inflated from. getItemViewType returns that value, and
 * onCreateViewHolder maps it to a holder class that inflates the same id. The introduce section
 * uses one holder, created on first request and kept for the adapter's lifetime. onDestroy calls
 * destroyWebView on that holder after the base cleanup. The course click callback reaches
 * schedule-course holders only when they are constructed.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.util.Pair;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.goodsdetail.GoodsDetailActivity;
import com.zaltenex.newclass.mall.goodsdetail.courseschedule.item.CourseScheduleViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.layout.GoodsDetailItemBase;
import com.zaltenex.newclass.mall.goodsdetail.typefactory.GoodsDetailTypeRegistry;
import com.zaltenex.newclass.mall.goodsdetail.holder.AllInfoHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.CacheGoodsIntroduceHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.DataExceptionHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.GoodsCommentViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.GoodsIntroduceHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.GoodsRecommendHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.GoodsTeacherHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.GrayDividerHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.ScheduleCategoryViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.ScheduleCourseViewHolder;
import com.zaltenex.newclass.mall.goodsdetail.holder.TitleItemHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.AbstractMultiRecycleViewAdapter;
import com.yy.android.educommon.log.Logger;

/**
 * 商品详情页适配器
 */

public class GoodsDetailAdapter extends AbstractMultiRecycleViewAdapter<ListItem> {

    private final static int VIEW_TYPE_1 = 1;
    private final static int VIEW_TYPE_2 = 2;
    private final static int VIEW_TYPE_3 = 3;

    private SparseArray<Pair<Integer, Integer>> sizeCache;

    /**
     * One instance serves every INTRODUCE request. It stays null until the first such view is
     * asked for, so onDestroy must check for null in case the page never showed one.
     */
    private GoodsIntroduceHolder introduceHolder;
    /**
     * Read only when a SCHEDULE_COURSE holder is constructed. It must therefore be set through
     * setCallback before those rows are first created, and holders made earlier keep the value
     * they got.
     */
    private ScheduleCourseViewHolder.OnCourseClickListener callback;

    public GoodsDetailAdapter(Context context) {
        super(context);
        sizeCache = new SparseArray<>(4);
    }


    /**
     * useNewPresenter picks the cached variant. Both variants inflate the same layout against the
     * list, so the XML root's layout params are kept.
     */
    private GoodsIntroduceHolder createGoodsIntroduceHolder(ViewGroup parent) {
        // Wall-clock start for the debug log below, which reports in milliseconds how long
        // inflating and constructing the chosen holder took.
        long start = System.currentTimeMillis();
        GoodsIntroduceHolder goodsIntroduceHolder = GoodsDetailActivity.useNewPresenter ? new CacheGoodsIntroduceHolder(LayoutInflater.from(mContext).inflate(GoodsDetailTypeRegistry.INTRODUCE, parent, false), mContext)
                : new GoodsIntroduceHolder(LayoutInflater.from(mContext).inflate(GoodsDetailTypeRegistry.INTRODUCE, parent, false), mContext);
        Logger.d(this, "GoodsDetailAdapter createGoodsIntroduceHolder time=" + (System.currentTimeMillis() - start));
        return goodsIntroduceHolder;
    }

    private GoodsIntroduceHolder getGoodsIntroduceHolder(ViewGroup parent) {
        // The first call inflates with the given parent. Later calls return that same object and
        // ignore the parent they pass.
        if (null == introduceHolder) {
            introduceHolder = createGoodsIntroduceHolder(parent);
        }

        return introduceHolder;
    }

    public void setCallback(ScheduleCourseViewHolder.OnCourseClickListener callback) {
        this.callback = callback;
    }

    @Override
    public int getItemViewType(int position) {
        // The returned type doubles as a layout id, so a type with no branch in onCreateViewHolder
        // falls through to the final null return.
        return getItem(position).type();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // The branches compare against the constants in turn, and each one inflates the layout
        // whose id equals viewType.
        if (viewType == GoodsDetailTypeRegistry.INTRODUCE) {
            // Returns the cached holder rather than a new one, so RecyclerView receives the same
            // instance every time it asks for this type.
            return getGoodsIntroduceHolder(viewGroup);
        } else if (viewType == GoodsDetailTypeRegistry.TITLE) {
            return new TitleItemHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false));
        } else if (viewType == GoodsDetailTypeRegistry.SCHEDULE_CATEGORY) {
            return new ScheduleCategoryViewHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false));
        } else if (viewType == GoodsDetailTypeRegistry.SCHEDULE_COURSE) {
            // callback is captured here, at creation time; changing it later does not reach this
            // holder.
            return new ScheduleCourseViewHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false), callback);
        } else if (viewType == GoodsDetailTypeRegistry.ALL_INFO) {
            return new AllInfoHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false));
        } else if (viewType == GoodsDetailTypeRegistry.COMMENT) {
            return new GoodsCommentViewHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false));
        } else if (viewType == GoodsDetailTypeRegistry.TEACHER) {
            return new GoodsTeacherHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false));
        } else if (viewType == GoodsDetailItemBase.DIVIDER) {
            return new GrayDividerHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false));
        } else if (viewType == GoodsDetailTypeRegistry.RECOMMEND) {
            return new GoodsRecommendHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false), mContext);
        } else if (viewType == GoodsDetailTypeRegistry.DATA_EXCEPTION) {
            return new DataExceptionHolder(LayoutInflater.from(mContext).inflate(viewType, viewGroup, false));
        } else if (viewType == GoodsDetailTypeRegistry.COURSE_SCHEDULE) {
            return new CourseScheduleViewHolder(mContext, LayoutInflater.from(mContext).inflate(viewType, viewGroup, false));
        }

        return null;
    }

    @Override
    public void onDestroy() {
        // The base class cleanup runs first; then the WebView of the cached introduce holder, if
        // one was made, is destroyed.
        super.onDestroy();

        if (introduceHolder != null) {
            introduceHolder.destroyWebView();
        }
    }

}
