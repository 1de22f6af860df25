/*
 * Bottom sheet that lists SelectableItem names in a vertical RecyclerView with a cancel row,
 * reporting taps to an ItemClickListener. Settings are kept in fields and applied in onCreate,
 * which sets the layout, cancel text and background colour, adds a divider and creates ItemAdapter
 * over the stored list; setCancelBtnText and setContainerViewBgColor also update the view directly
 * once it exists. Builder collects values in DialogParams, and build() creates the dialog and
 * calls apply, which passes them through the dialog's setters. Because the list is read only in
 * onCreate, setData must come before the first show.
 */
package com.lorlanex.android.platform.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.widget.R;

import java.util.List;

public class CommonBottomListDialog<T extends SelectableItem> extends BaseBottomDialog {

    private RecyclerView recyclerView;
    private ItemAdapter adapter;

    private List<T> data;
    private ItemClickListener itemClickListener;
    private RecyclerView.ItemDecoration itemDecoration;

    private View container;
    /**
     * 0 means no colour was set, and onCreate then keeps the layout's background, so a fully
     * transparent colour cannot be chosen this way.
     */
    private int containerBgColor;

    private TextView cancelText;
    private String cancelBtnText;
    private TextView cancelButton;

    public CommonBottomListDialog(@NonNull Context context) {
        super(context);
    }

    private void setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        this.itemDecoration = itemDecoration;
    }

    public ItemAdapter getAdapter() {
        return adapter;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.platform_dialog_bottom_list);
        cancelText = findViewById(R.id.text_cancel);
        if (!TextUtils.isEmpty(cancelBtnText)) {
            cancelText.setText(cancelBtnText);
        }
        container = findViewById(R.id.container);
        if (containerBgColor !=0) {
            container.setBackgroundColor(containerBgColor);
        }
        recyclerView = findViewById(R.id.recycler_view);
        LinearLayoutManager mediaLayoutManager = new LinearLayoutManager(getContext());
        mediaLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mediaLayoutManager);
        // Without a custom decoration, a ColorDividerItemDecoration in divider_color_dbdbdb is
        // added.
        if (itemDecoration != null) {
            recyclerView.addItemDecoration(itemDecoration);
        } else {
            recyclerView.addItemDecoration(
                    new ColorDividerItemDecoration(getContext(), getContext().getResources().getColor(R.color.divider_color_dbdbdb), 1));
        }
        adapter = new ItemAdapter();
        // The adapter holds the same list reference; a null list shows no rows.
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
        // Same view id as cancelText, so both fields refer to one view.
        cancelButton = findViewById(R.id.text_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Called after setContentView so the sheet spans the full width and wraps its height.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
        // cancelText is null before onCreate; then only the field is kept and onCreate applies it.
        if (cancelText != null) {
            cancelText.setText(cancelBtnText);
        }
    }

    public void setContainerViewBgColor(int bgColor) {
        this.containerBgColor = bgColor;
        if (container != null) {
            container.setBackgroundColor(bgColor);
        }
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Raw adapter over the dialog's stored list; each row shows getName(), and a tap forwards the
     * item and its bound position to the dialog's itemClickListener.
     */
    public class ItemAdapter extends RecyclerView.Adapter {
        private List<T> items;

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.platform_dialog_item_bottom_list, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.nameText.setText(items.get(position).getName());
            itemViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after the dialog is shown still
                    // receives taps.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(items.get(position), position);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return items == null ? 0 : items.size();
        }

        /**
         * Stores the reference without notifying; onCreate calls it before the adapter is
         * attached.
         */
        public void setData(List<T> data) {
            this.items = data;
        }

        public List<T> getItems() {
            return items;
        }

        private class ItemViewHolder extends RecyclerView.ViewHolder {

            TextView nameText;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.text_item_name);
            }
        }
    }

    /**
     * Callback for row taps; the dialog keeps it raw, so the item arrives as whatever
     * SelectableItem subtype the list held.
     */
    public interface ItemClickListener<I extends SelectableItem> {
        void onItemClick(I item, int position);
    }

    /**
     * Collects settings into DialogParams; build creates the dialog from the stored context and
     * applies them in one step.
     */
    public static class Builder {
        private final CommonBottomListDialog.DialogParams params;

        public Builder(Context context) {
            params = new CommonBottomListDialog.DialogParams(context);
        }

        public Builder setTitle(CharSequence title) {
            params.title = title;
            return this;
        }

        /**
         * Takes a raw List, so the element type is not checked here; apply passes it on to
         * setData.
         */
        public Builder setItems(List items) {
            params.items = items;
            return this;
        }

        public Builder setItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
            params.itemDecoration = itemDecoration;
            return this;
        }

        public Builder setContainerBgColor(int bgColor) {
            params.containerBgColor = bgColor;
            return this;
        }

        public Builder setItemClickListener(ItemClickListener listener) {
            params.itemClickListener = listener;
            return this;
        }

        public CommonBottomListDialog build() {
            CommonBottomListDialog dialog = new CommonBottomListDialog(params.context);
            params.apply(dialog);
            return dialog;
        }
    }

    public static class DialogParams {
        public final Context context;
        public CharSequence title;
        public List<SelectableItem> items;
        public ItemClickListener itemClickListener;
        public RecyclerView.ItemDecoration itemDecoration;
        public int containerBgColor;

        public DialogParams(Context context) {
            this.context = context;
        }

        public void apply(CommonBottomListDialog dialog) {
            // A null or empty title or item list is skipped, leaving the dialog's defaults.
            if (!TextUtils.isEmpty(title)) {
                dialog.setTitle(title);
            }
            if (items !=null && items.size() > 0) {
                dialog.setData(items);
            }
            // Decoration, colour and listener are passed even when unset, so a null decoration
            // gives the default divider and a 0 colour keeps the layout background.
            dialog.setItemDecoration(itemDecoration);
            dialog.setContainerViewBgColor(containerBgColor);
            dialog.setItemClickListener(itemClickListener);
        }
    }
}
