/*
 * Shows a dialog listing SelectableItem entries in a vertical RecyclerView, with an optional title
 * and message above the list. Data given to setData, as a list or an array, is stored and handed
 * to the inner adapter in onCreate; a non-empty list takes priority over the array. Each row shows
 * the item's name, bold if the item asks for it, and gets its styling from the overridable
 * handleTextColor hook. Tapping a row dismisses the dialog and then passes the item and its
 * position to the ItemClickListener. showAtBottom and showAtCenter set the window gravity.
 */
package com.lorlanex.android.platform.widgets;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorlanex.android.platform.model.SelectableItem;
import com.lorlanex.android.platform.widget.R;

import java.util.List;

/**
 * 文件名: CommonListDialog
 */
public class CommonListDialog<T extends SelectableItem> extends Dialog {
    protected T[] mDataArray;
    protected List<T> mDataList;
    protected CommonListDialog<T>.ItemAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected CharSequence mTitle;
    protected CharSequence mMessage;
    protected TextView dialog_title;
    protected TextView dialog_message;
    private ItemClickListener mOnItemClickListener;
    protected ViewGroup mRootView;

    protected int getLayoutResId() {
        return R.layout.platform_dialog_common_list;
    }

    protected int getItemLayout() {
        return R.layout.platform_layout_dialog_common_list_item;
    }

    public CommonListDialog(@NonNull Context context) {
        super(context, R.style.bottom_dialog);
    }

    /**
     * The title view is null-checked here, but handleMessage is not, so a subclass layout must
     * contain dialog_message.
     */
    protected void handleTitle() {
        if (dialog_title != null) {
            if (TextUtils.isEmpty(mTitle)) {
                dialog_title.setVisibility(View.GONE);
            } else {
                dialog_title.setText(mTitle);
            }
        }
    }

    protected void handleMessage() {
        if (TextUtils.isEmpty(mMessage)) {
            dialog_message.setVisibility(View.GONE);
        } else {
            dialog_message.setText(mMessage);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(getLayoutResId());

        mRootView = findViewById(R.id.root_view);
        mRecyclerView = findViewById(R.id.recycler_view);
        dialog_title = findViewById(R.id.dialog_title);
        dialog_message = findViewById(R.id.dialog_message);
        handleTitle();
        handleMessage();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new ItemAdapter(getContext());
        // Data is read only here; setData calls made after the dialog is created are stored but
        // never reach the adapter. With both sources null or empty, the list is empty.
        if (mDataList != null && mDataList.size() > 0) {
            mAdapter.setData(mDataList);
        } else if (mDataArray != null && mDataArray.length > 0) {
            mAdapter.setData(mDataArray);
        }
        mRecyclerView.setAdapter(mAdapter);
        // The window wraps its content in both directions; setWidth can change the root view's
        // width instead.
        Window window = getWindow();
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    public CommonListDialog<T> setData(T[] array) {
        mDataArray = array;
        return this;
    }

    public CommonListDialog<T> setDialogTitle(CharSequence title) {
        setTitle(title);
        return this;
    }

    /**
     * After creation this shows the message view even for empty text. Before creation the text is
     * only stored, and handleMessage hides it if it is empty.
     */
    public CommonListDialog<T> setMessage(CharSequence msg) {
        mMessage = msg;
        if (dialog_message != null) {
            dialog_message.setText(mMessage);
            dialog_message.setVisibility(View.VISIBLE);
        }
        return this;
    }

    public CommonListDialog setOnItemClickListener(ItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitle = title;
        if (dialog_title != null) {
            dialog_title.setText(mTitle);
            dialog_title.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No effect before onCreate, because mRootView is assigned there.
     */
    public void setWidth(int width) {
        if (mRootView != null) {
            mRootView.getLayoutParams().width = width;
        }
    }

    /**
     * Gravity is set before show here but after show in showAtCenter; in both cases setAttributes
     * applies it to the window.
     */
    public CommonListDialog<T> showAtBottom() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        show();
        return this;
    }

    public CommonListDialog<T> showAtCenter() {
        show();
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        return this;
    }

    /**
     * Called for every bind; subclasses can override it to style the row using the divider view
     * and the position. The default ignores both and delegates to the two-argument version.
     */
    protected void handleTextColor( TextView textView,  View lineView, SelectableItem item, int position) {
        handleTextColor(textView, item);
    };

    /**
     * Any exception, including one from a null item, is caught and printed, leaving the text
     * colour unchanged.
     */
    @Deprecated
    protected void handleTextColor( TextView textView, SelectableItem item) {
    try {
        if (textView != null && item.getButtonType() !=null) {
            textView.setTextColor(item.getButtonType().getColorResId());
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
    }

    public interface ItemClickListener<T extends SelectableItem> {
        void onItemClick(T dataItem, int position);
    }

    private class ItemAdapter extends AbstractBaseRecycleViewAdapter<T> {

        public ItemAdapter(Context context) {
            super(context);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(mContext).inflate(CommonListDialog.this.getItemLayout(), parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
            ItemViewHolder viewHolder = (ItemViewHolder) holder;
            viewHolder.nameView.setText(getItem(position).getName());
            // The position is stored as a tag so that the single click listener created in the
            // holder can find which item was tapped. It always reflects the holder's latest bind.
            viewHolder.itemView.setTag(R.id.text_item_name, position);
            TextPaint textPaint = viewHolder.nameView.getPaint();
            CommonListDialog.this.handleTextColor( viewHolder.nameView,  viewHolder.lineView, getItem(position), position);
            // The bold flag is written on every bind because recycled holders keep their paint
            // state from the previous item.
            textPaint.setFakeBoldText(false);
            textPaint.setFakeBoldText(getItem(position).isBoldText());
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;
            public View lineView;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                nameView = itemView.findViewById(R.id.text_item_name);
                lineView = itemView.findViewById(R.id.line_view);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismisses before notifying, then resolves the item from the adapter by
                        // the tagged position.
                        int position = (int) v.getTag(R.id.text_item_name);
                        dismiss();
                        if (CommonListDialog.this.mOnItemClickListener != null) {
                            CommonListDialog.this.mOnItemClickListener.onItemClick(getItem(position), position);
                        }
                    }
                });
            }
        }
    }

    public CommonListDialog<T> setData(List<T> list) {
        mDataList = list;
        return this;
    }
}
