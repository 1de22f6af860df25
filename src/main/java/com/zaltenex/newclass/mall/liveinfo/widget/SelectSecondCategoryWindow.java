/*
 * A full-screen popup that lists second-level categories in a three-column grid and reports taps
 * through WindowListener. The caller fills it with setCategories and marks the current choice with
 * setSelectedCategoryId. The inner adapter keeps the selected id and highlights the matching row
 * through its text view's selected state. Tapping a different row stores the new id and calls
 * onCategorySelected. The close view dismisses the popup and then calls onCloseClicked, while
 * dispatchDismiss only forwards onDismissed and leaves closing to the caller.
 */
package com.zaltenex.newclass.mall.liveinfo.widget;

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

import com.velrono.data.server.entity.SecondCategoryWindowBean;
import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.List;

/**
 * 选择二级科目弹窗
 */
public class SelectSecondCategoryWindow extends PopupWindow implements View.OnClickListener {

    private View closeView;
    private RecyclerView recyclerView;
    private CategoryAdapter adapter;
    /**
     * May stay null; every callback site checks it before calling.
     */
    private WindowListener listener;
    private Context context;

    public interface WindowListener {
        void onDismissed();
        void onCloseClicked();
        void onCategorySelected(int position, int categoryId);
    }

    public SelectSecondCategoryWindow(Context context) {
        this(context, null);
    }

    public SelectSecondCategoryWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.window_select_second_category, null);
        recyclerView = view.findViewById(R.id.select_second_category_recycler_view);
        closeView = view.findViewById(R.id.select_second_category_close_view);
        // Three spans per row; the offset rules below assume this column count, so changing it
        // means changing the modulo tests as well.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = parent.getChildAdapterPosition(view);

                // The column comes from the adapter position: pos % 3 == 0 is the left column
                // (15dp left), (pos + 1) % 3 == 0 is the right column (15dp right), and any other
                // cell is in the middle (13dp each side). Every cell gets 15dp on top. For pos 4,
                // 4 % 3 = 1 and 5 % 3 = 2, so it is a middle cell; for pos 5, 6 % 3 = 0, so it is
                // in the right column.
                if (pos % 3 == 0) {
                    outRect.set(DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), 0, 0);
                } else {
                    if ((pos + 1) % 3 == 0) {
                        outRect.set(0, DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 15), 0);
                    } else {
                        outRect.set(DensityUtils.dp2px(context, 13), DensityUtils.dp2px(context, 15), DensityUtils.dp2px(context, 13), 0);
                    }
                }

            }

        });
        adapter = new CategoryAdapter(context);
        recyclerView.setAdapter(adapter);
        closeView.setOnClickListener(this);
        setContentView(view);
        // A BitmapDrawable without a bitmap gives the popup a background drawable that draws
        // nothing.
        setBackgroundDrawable(new BitmapDrawable());
        // MATCH_PARENT in both directions makes the popup cover the whole window it is shown in.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setListener(WindowListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.select_second_category_close_view) {
            // The popup is dismissed before the listener runs, so the callback sees it already
            // closed.
            dismiss();
            if (listener != null) {
                listener.onCloseClicked();
            }
        }
    }

    /**
     * Replaces the whole list and redraws every row, which also applies any id stored earlier
     * through setSelectedCategoryId.
     */
    public void setCategories(List<SecondCategoryWindowBean> categories) {
        if (adapter != null) {
            adapter.setData(categories);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Only stores the id; rows are not redrawn until their next bind, such as the one that
     * setCategories triggers.
     */
    public void setSelectedCategoryId(int secondCategoryId) {
        if (adapter != null) {
            adapter.setSelectedCategoryId(secondCategoryId);
        }
    }

    /**
     * Calls onDismissed without closing the popup; the caller decides when to invoke it.
     */
    public void dispatchDismiss() {
        if (listener != null) {
            listener.onDismissed();
        }
    }

    class CategoryAdapter extends AbstractBaseRecycleViewAdapter<SecondCategoryWindowBean> {

        /**
         * Id of the highlighted row. It defaults to 0 until it is set.
         */
        private int selectedCategoryId;

        public CategoryAdapter(Context context) {
            super(context);
        }

        public void setSelectedCategoryId(int selectedCategoryId) {
            this.selectedCategoryId = selectedCategoryId;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            CategoryViewHolder viewHolder = (CategoryViewHolder) holder;
            SecondCategoryWindowBean item = getItem(position);

            // Both branches set the state explicitly, so a recycled holder never keeps the
            // highlight from the row it showed before.
            if (item.secondCategoryId == selectedCategoryId) {
                viewHolder.nameView.setSelected(true);
            } else {
                viewHolder.nameView.setSelected(false);
            }
            viewHolder.nameView.setText(item.secondCategoryName);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the current choice returns early, so listeners are never told twice
                    // about the same id.
                    if (item.secondCategoryId == selectedCategoryId) {
                        return;
                    }

                    // The new id is stored before the listener check, but rows are redrawn only
                    // when a listener is set. Without one, the stored id changes and the highlight
                    // waits for the next rebind.
                    selectedCategoryId = item.secondCategoryId;
                    if (listener != null) {
                        // position is the bind-time position captured by this click handler.
                        listener.onCategorySelected(position, item.secondCategoryId);
                        notifyDataSetChanged();
                    }
                }
            });
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new CategoryViewHolder(inflateItem(parent, R.layout.item_select_second_category_layout));
        }

        private View inflateItem(@NonNull ViewGroup parent, int itemResourceId) {
            return LayoutInflater.from(parent.getContext()).inflate(itemResourceId, parent, false);
        }


        class CategoryViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.item_second_category_name_view);
            }

        }

    }

}
