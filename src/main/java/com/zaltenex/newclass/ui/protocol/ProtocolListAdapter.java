/*
 * Lists agreements in a RecyclerView, one row per agreement with its title, goods name, category
 * name, an action label and the time left. onBindViewHolder fills each row from the adapter's
 * data, looking up the second category through the QA category DAO and setting a click handler
 * that reports the row's agreement to the listener. The remaining time is either an expired label
 * or a day count whose number is coloured by showRemainingDays.
 */
package com.zaltenex.newclass.ui.protocol;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.Agreement;
import com.velrono.data.server.entity.Category;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.DaoProvider;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/**
 * 协议列表
 */
public class ProtocolListAdapter extends AbstractBaseRecycleViewAdapter<Agreement> {

    /**
     * May be null; rows are still clickable, but clicks are then ignored.
     */
    private OnItemClickListener itemClickListener;

    public ProtocolListAdapter(Context ctx) {
        super(ctx);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rows from any other holder type are left unchanged.
        if (holder instanceof ItemViewHolder) {
            ItemViewHolder itemHolder = (ItemViewHolder) holder;
            Agreement item = mDatas.get(position);
            itemHolder.signNameView.setText(item.title);
            itemHolder.goodsNameView.setText(item.goodsName);
            // Status 1 shows the view label; any other status, including unset, shows the sign
            // label.
            if (item.status == 1) { //1表示已签署
                itemHolder.implView.setText("查看");
            } else {
                itemHolder.implView.setText("签署");
            }
            // Looked up on the binding thread; when no category is found, the text view is cleared.
            Category qaCategory = DaoProvider.getInstance().getQaCategoryDao().getCategoryById(item.second_category);
            if (qaCategory != null) {
                itemHolder.secondCategoryView.setText(qaCategory.name);
            } else {
                itemHolder.secondCategoryView.setText("");
            }
            // The lambda captures this row's agreement but reads the listener only at click time,
            // so a listener set later still receives the click.
            itemHolder.itemView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });

            // Expiry compares endTime with the current time in milliseconds, so endTime must be in
            // epoch milliseconds.
            long curTime = System.currentTimeMillis();
            if (item.endTime < curTime) {
                itemHolder.distanceExamDateView.setText("已过期");
                // The early return skips the day count, so an expired row shows only the expired
                // label.
                return;
            } else {
                // Integer division rounds down: 36 hours left is 129,600,000 / 86,400,000 = 1 day,
                // and under 24 hours left shows 0 days.
                long endTime = (item.endTime - curTime) / (24 * 60 * 60 * 1000);
                showRemainingDays(itemHolder.distanceExamDateView, endTime);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(createItemView(parent, R.layout.item_agreement_list_layout));
    }

    private View createItemView(ViewGroup parent, int layoutID) {
        return LayoutInflater.from(parent.getContext())
                .inflate(layoutID, parent, false);
    }

    public interface OnItemClickListener {
        void onItemClick(Agreement agreement);
    }

    private void showRemainingDays(TextView textView, long days) {
        // The day count is inserted as a format argument into the string resource.
        String viewText = mContext.getResources().getString(R.string.user_goods_detail_distance_end_days, days);

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(viewText);
        // Colours from index 8 up to but not including the last character, so the formatted text
        // must be at least 9 characters long; for a 12-character text, indexes 8 to 10 are
        // coloured.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.primary_blue)), 8, viewText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableStringBuilder);
    }

    private int countDigits(long num) {
        int count = 1;
        while ((num = num / 10) > 0) {
            count++;
        }
        return count;
    }

    /**
     * Caches the row's text views once so binding does not look them up again.
     */
    private static class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView signNameView;
        private TextView implView;
        private TextView secondCategoryView;
        private TextView distanceExamDateView;
        private TextView goodsNameView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            signNameView = itemView.findViewById(R.id.item_agreement_sign_name_view);
            implView = itemView.findViewById(R.id.item_agreement_sign_impl_view);
            secondCategoryView = itemView.findViewById(R.id.item_agreement_second_category_view);
            distanceExamDateView = itemView.findViewById(R.id.item_agreement_distance_exam_date_view);
            goodsNameView = itemView.findViewById(R.id.item_agreement_goods_name_view);
        }
    }
}
