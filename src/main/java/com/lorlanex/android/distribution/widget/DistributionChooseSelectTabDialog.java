/*
 * A bottom sheet dialog that shows category tabs in a three-column grid and reports the position
 * of the chosen tab. The constructor only stores the tab list and listener. onCreate inflates the
 * layout, fills the window, wires the adapter and the close button, and sets the sheet's peek
 * height. Tapping a tab dismisses the dialog first and then calls the listener with that tab's
 * adapter position. The nested adapter binds each DistributionTabModel's name and selected flag to
 * a tab view.
 */
package com.lorlanex.android.distribution.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lorlanex.android.distribution.binding.DialogDistributionChooseSelectTabBinding;
import com.lorlanex.android.distribution.binding.ItemDistributionTabBinding;
import com.lorlanex.android.distribution.data.bean.DistributionTabModel;
import com.lorlanex.android.platform.R;
import com.lorlanex.android.platform.utils.DensityUtils;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

import java.util.ArrayList;

public class DistributionChooseSelectTabDialog extends BottomSheetDialog {

    private DialogDistributionChooseSelectTabBinding binding;
    /**
     * Passed to the adapter as-is in onCreate; the order of this list sets the positions reported
     * to the listener.
     */
    private ArrayList<DistributionTabModel> tabs;
    /**
     * May be null; the item click checks for null before calling it.
     */
    OnTabSelectedListener listener;

    public DistributionChooseSelectTabDialog(@NonNull Context context, ArrayList<DistributionTabModel> tabs, OnTabSelectedListener listener) {
        super(context, R.style.bottom_dialog);

        this.tabs = tabs;
        this.listener = listener;
    }

    /**
     * Peeks at three quarters of the screen height using integer division, e.g. a 2400px screen
     * gives 2400 - 600 = 1800px.
     */
    protected int getPeekHeight() {
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        return screenHeight - (screenHeight/4);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogDistributionChooseSelectTabBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        // Setting the window to MATCH_PARENT in both directions lets the sheet span the full width
        // instead of the dialog's default size.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(layoutParams);

        DensityUtils.dp2px(20);

        binding.recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));

        AbstractBaseRecycleViewAdapter<DistributionTabModel> adapter = new Adapter(getContext(), tabs);
        binding.recyclerView.setAdapter(adapter);
        // Each grid cell gets 12dp below it and no side offsets, so rows are 12dp apart.
        binding.recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dp2px(parent.getContext(), 12);
            }
        });
        binding.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        adapter.setBaseOnItemClickListener(new AbstractBaseRecycleViewAdapter.OnItemClickListener<DistributionTabModel>() {
            @Override
            public void onItemClick(DistributionTabModel data, int pos) {
                // The dialog is dismissed before the listener runs, so the listener sees it
                // already closing.
                dismiss();
                if (listener != null) {
                    listener.onSelected(pos);
                }
            }
        });

        // The parent of the content view is the sheet container that setContentView placed it in.
        // BottomSheetBehavior.from needs that parent to carry a bottom sheet behavior, so this has
        // to come after setContentView.
        BottomSheetBehavior.from((View) view.getParent()).setPeekHeight(getPeekHeight());

    }

    static class Adapter extends AbstractBaseRecycleViewAdapter<DistributionTabModel> {

        public Adapter(Context context) {
            super(context);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Only TabViewHolder is bound, and onCreateViewHolder creates only that type.
            if (holder instanceof TabViewHolder) {
                ((TabViewHolder)holder).bind(getItem(position), position);
            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new TabViewHolder(ItemDistributionTabBinding.inflate(LayoutInflater.from(mContext), parent, false));
        }

        public Adapter(Context context, ArrayList<DistributionTabModel> data) {
            super(context, data);
        }

        /**
         * This is an inner class so its click handler can reach the adapter's
         * mOnItemClickListener.
         */
        class TabViewHolder extends RecyclerView.ViewHolder {
            private ItemDistributionTabBinding binding;

            private DistributionTabModel tab;
            private int position;

            public TabViewHolder(ItemDistributionTabBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
                // The listener is attached once per holder and reads tab and position when the
                // click happens. A recycled holder therefore reports whatever bind stored last.
                this.binding.tabView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(tab, position);
                    }
                });
            }

            /**
             * The model's selected flag drives the tab view's selected state, so the highlight
             * follows the data rather than the last tap.
             */
            public void bind(DistributionTabModel tab, int position) {
                this.tab = tab;
                this.position = position;
                this.binding.tabView.setText(tab.getSecondCategoryName());
                this.binding.tabView.setSelected(tab.isSelected());
            }
        }
    }

    /**
     * The listener receives the adapter position, which is the index into the list passed to the
     * dialog.
     */
    public interface OnTabSelectedListener {
        void onSelected(int position);
    }

}
