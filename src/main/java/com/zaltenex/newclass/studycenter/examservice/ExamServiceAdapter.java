/*
 * Feeds ListItem entries into a RecyclerView and picks each row's holder from the item's own type,
 * leaving empty-list and no-more rows to the base adapter. View types are layout resource ids, so
 * onCreateViewHolder inflates the view type directly and then chooses one of three holders, each
 * given the listener. Binding passes the context, the item and its position to that holder.
 * Holders created before setListener runs keep whatever listener value the field held at that
 * moment.
 */
package com.zaltenex.newclass.studycenter.examservice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.sc.entity.ExamServiceBean;
import com.zaltenex.newclass.studycenter.examservice.factory.ExamServiceLayouts;
import com.zaltenex.newclass.studycenter.examservice.viewholder.ExamServiceViewHolder;
import com.zaltenex.newclass.studycenter.examservice.viewholder.GoodsNameViewHolder;
import com.zaltenex.newclass.studycenter.examservice.viewholder.KefuViewHolder;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractEmptyViewholderWrapBaseRecycleViewAdapter;

public class ExamServiceAdapter extends AbstractEmptyViewholderWrapBaseRecycleViewAdapter<ListItem> {

    /**
     * Handed to every holder as it is built; stays null until setListener is called.
     */
    ItemActionListener listener;

    /**
     * Row events, each carrying the clicked bean and its adapter position; onEmptyAction is the
     * only callback that carries no item.
     */
    public interface ItemActionListener {
        void onBuyClick(ExamServiceBean item, int position);

        void onSubscribeClick(ExamServiceBean item, int position);
        void onUnsubscribeClick(ExamServiceBean item, int position);

        void onEnterClick(ExamServiceBean item, int position);
        void onDetailClick(ExamServiceBean item, int position);

        void onCourseClick(ExamServiceBean item, int position);

        void onEmptyAction();
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public ExamServiceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position) {
        // With no data the base class supplies the type, so getItem is never reached on an empty
        // list and the base can show its empty-state row.
        if (mDatas == null || mDatas.isEmpty()) {
            return super.getItemViewType(position);
        }

        ListItem item = getItem(position);
        return item.type();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The base class binds empty and no-more rows; only when neither matches is the holder
        // cast, so every other view type must yield a BaseRecycleViewHolder.
        if (bindEmptyViewHolder(holder)) {
            return;
        }

        if (handleNoMoreViewHolder(holder)) {
            return;
        }

        ((BaseRecycleViewHolder)holder).bind(mContext, getItem(position), position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Each special holder is tried in turn, and a non-null result returns at once, before
        // anything is inflated.
        if ((holder = createEmptyViewHolder(parent, viewType)) != null) {
            return holder;
        }

        if ((holder = getNoMoreViewHolderByType(parent, viewType)) != null) {
            return holder;
        }

        // view types are layout resource ids
        View itemView = LayoutInflater.from(mContext).inflate(viewType, parent, false);
        // A view type matching none of the three layouts leaves holder null.
        if (viewType == ExamServiceLayouts.LAYOUT_EXAM_SERVICE) {
            holder = new ExamServiceViewHolder(itemView, listener);
        } else if(viewType == ExamServiceLayouts.LAYOUT_GOODS_NAME) {
            holder = new GoodsNameViewHolder(itemView, listener);
        } else if(viewType == ExamServiceLayouts.LAYOUT_KEFU) {
            holder = new KefuViewHolder(itemView, listener);
        }

        return holder;
    }

}
