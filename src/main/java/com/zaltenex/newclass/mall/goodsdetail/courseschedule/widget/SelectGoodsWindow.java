/*
 * A full-screen popup that lists category items in a three-column grid and keeps one of them
 * selected by id. GoodsAdapter holds the selected id. updateGoods and selectItem set it from
 * outside and redraw without notifying anyone, while tapping an unselected cell sets it, reports
 * the item and its position to the SelectListener, and redraws. Tapping the close view dismisses
 * the popup and then calls onClose.
 */
package com.zaltenex.newclass.mall.goodsdetail.courseschedule.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.model.CategoryItem;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

public class SelectGoodsWindow<T extends CategoryItem> extends PopupWindow implements View.OnClickListener {
    private RecyclerView recyclerView;
    private View closeView;
    private Context context;
    /**
     * Created in initView during construction, so it is non-null once the window exists.
     */
    private SelectGoodsWindow<T>.GoodsAdapter adapter;
    /**
     * Optional; each callback checks it for null first.
     */
    private SelectListener listener;

    public interface SelectListener<T extends CategoryItem> {
        void onSelect(T item, int position);

        void onClose();
    }

    public SelectGoodsWindow(Context context) {
        this(context, null);
    }

    public SelectGoodsWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public void setListener(SelectListener listener) {
        this.listener = listener;
    }

    /**
     * oldSelectId is a position in items, not an id: updateGoods(list, 2) selects the id of
     * list.get(2). It must therefore lie between 0 and items.size() - 1, and items must not be
     * null.
     */
    public void updateGoods(List<T> items, int oldSelectId) {
        if (adapter != null) {
            adapter.setData(items);
            adapter.setSelectedId(items.get(oldSelectId).getId());
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Marks the item at this adapter position as selected without calling the listener, unlike a
     * tap.
     */
    public void selectItem(int position) {
        if (adapter != null) {
            adapter.setSelectedId(adapter.getItem(position).getId());
            adapter.notifyDataSetChanged();
        }
    }

    private void initView() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.goods_detail_select_goods_layout, null);
        recyclerView = rootView.findViewById(R.id.recycler_view);
        closeView = rootView.findViewById(R.id.close_view);
        // Three columns, matching the position % 3 tests in the decoration below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Every cell gets 15dp of top spacing, and the side offsets depend on the column.
                // Positions 0, 3, 6 form the left column and get 15dp on the left. Positions 2 and
                // 5 become 3 and 6 after the increment, so they form the right column and get 15dp
                // on the right. Positions 1 and 4 form the middle column and get 13dp on both
                // sides.
                int position = parent.getChildAdapterPosition(view);
                if (position % 3 == 0) {
                    outRect.set(DensityUtils.dip2px(context, 15.0F),DensityUtils.dip2px(context, 15.0F), 0, 0);
                } else if (++position % 3 == 0) {
                    outRect.set(0,DensityUtils.dip2px(context, 15.0F), DensityUtils.dip2px(context, 15.0F), 0);
                } else {
                    outRect.set(DensityUtils.dip2px(context, 13.0F), DensityUtils.dip2px(context, 15.0F), DensityUtils.dip2px(context, 13.0F), 0);
                }
            }
        });
        adapter = new GoodsAdapter(context);
        recyclerView.setAdapter(adapter);
        closeView.setOnClickListener(this);
        setContentView(rootView);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public void onClick(View view) {
        // Only the close view is given this listener.
        if (view.getId() == R.id.close_view) {
            dismiss();
            // The popup is dismissed first, so onClose runs with it already closed.
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    class GoodsAdapter extends AbstractBaseRecycleViewAdapter<T> {
        /**
         * Starts at 0, so until an id is set, an item whose id is 0 is drawn as selected.
         */
        private long selectedId;

        public void setSelectedId(long selectedId) {
            this.selectedId = selectedId;
        }

        public GoodsAdapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder baseViewHolder, final int i) {
            TagViewHolder viewHolder = (TagViewHolder) baseViewHolder;
            final T item = getItem(i);
            if (item.getId() == selectedId) {
                // Set on both the cell and its label, so state-based backgrounds and text colors
                // on either view follow the selection.
                viewHolder.itemView.setSelected(true);
                viewHolder.nameView.setSelected(true);
            } else {
                viewHolder.itemView.setSelected(false);
                viewHolder.nameView.setSelected(false);
            }
            viewHolder.nameView.setText(item.getName());
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the cell that is already selected does nothing: no callback and no
                    // redraw.
                    if (item.getId() == selectedId) {
                        return;
                    }
                    selectedId = item.getId();
                    if (listener != null) {
                        listener.onSelect(item, i);
                    }
                    // A full redraw clears the highlight on the previously selected cell.
                    notifyDataSetChanged();
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            // All cells share one layout; the view type argument is not used.
            return new TagViewHolder(inflateItem(viewGroup, R.layout.goods_detail_course_schedule_goods_tag));
        }

        private View inflateItem(ViewGroup parent, int layoutID) {
            return LayoutInflater.from(parent.getContext()).inflate(layoutID, parent, false);
        }

        class TagViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public TagViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_second_category_name_view);
            }
        }
    }
}
