/*
 * A Builder-made bottom dialog: a centered title bar above a RecyclerView that draws the given
 * ListItems through a GoodsDetailAdapter. The Builder only collects values, and create hands them
 * to the private constructor. The constructor makes the adapter and loads the items at once, while
 * the views are built later in onCreate. getAdapter returns that same adapter, so callers can
 * change the list after creation.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zaltenex.newclass.mall.goodsdetail.adapter.GoodsDetailAdapter;
import com.lorlanex.android.platform.model.ListItem;
import com.lorlanex.android.platform.widgets.BaseBottomDialog;

import java.util.List;

/**
 * Bottom sheet with a title over a list of goods-detail rows (coupons, gifts or services), drawn by
 * the goods detail adapter.
 */
public class GoodsRelatedBottomListDialog extends BaseBottomDialog {
    private final String title;
    private final int containerBgColor;
    private final RecyclerView.ItemDecoration itemDecoration;
    private final GoodsDetailAdapter adapter;

    private GoodsRelatedBottomListDialog(Builder builder) {
        super(builder.context);
        title = builder.title;
        containerBgColor = builder.containerBgColor;
        itemDecoration = builder.itemDecoration;
        adapter = new GoodsDetailAdapter(builder.context);
        // The items reach the adapter before any view exists. onCreate only attaches this adapter,
        // so data set here or later through getAdapter is what the list shows.
        adapter.setData(builder.items);
    }

    public GoodsDetailAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 14 dp converted to pixels for the screen density; for example, 42 px at density 3.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                getContext().getResources().getDisplayMetrics());
        LinearLayout content = new LinearLayout(getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(containerBgColor);
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(0xFF333333);
        titleView.setPadding(padding, padding, padding, padding);
        titleView.setBackgroundColor(0xFFFFFFFF);
        content.addView(titleView);
        RecyclerView recyclerView = new RecyclerView(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The decoration is optional; when none is given, none is added.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        }
        recyclerView.setAdapter(adapter);
        content.addView(recyclerView);
        // Content and window are both set to full width and wrapped height. The window call is
        // needed because a dialog window otherwise keeps its own default size.
        setContentView(content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private List<ListItem> items;
        /**
         * Defaults to opaque white, the same color as the title bar.
         */
        private int containerBgColor = 0xFFFFFFFF;
        private RecyclerView.ItemDecoration itemDecoration;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The list is stored as given and handed to the adapter unchanged, null included.
         */
        public Builder setVisitableList(List<ListItem> items) {
            this.items = items;
            return this;
        }

        public Builder setContainerViewBgColor(int color) {
            this.containerBgColor = color;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            this.itemDecoration = itemDecoration;
            return this;
        }

        public GoodsRelatedBottomListDialog create() {
            return new GoodsRelatedBottomListDialog(this);
        }
    }
}
