/*
 * Binds credit-mall course goods to rows that show a locally looked-up category name, a title, a
 * credit cost and a coloured exchange count. Each row's view button opens the goods detail. The
 * bound item is stored as the button's tag, so the single listener per holder opens the item the
 * row shows now.
 */
package com.zaltenex.newclass.integration.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.entity.Category;
import com.velrono.data.server.integration.entity.IntegrationGoods;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.integration.IntegrationGoodsDetailActivity;
import com.zaltenex.newclass.storage.DaoProvider;
import com.lorlanex.android.platform.stat.StatAgent2;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

public class IntegrationCourseListAdapter extends AbstractBaseRecycleViewAdapter<IntegrationGoods> {

    public IntegrationCourseListAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CourseViewHolder viewHolder = (CourseViewHolder) holder;
        // The item is used without a null check, so every bound position must have one.
        IntegrationGoods goods = getItem(position);

        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("可兑换次数（");
        // Only the exchange count is coloured; for example, exchangeCount 1 and limit 3 give
        // 可兑换次数（1 / 3)次 with the 1 coloured.
        int start = builder.length();
        builder.append(goods.exchangeCount + "");
        int end = builder.length();
        builder.append(" / " + goods.limit + ")次");
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#F6614C")),
                start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        viewHolder.introView.setText(builder);
        viewHolder.nameView.setText(goods.name);
        viewHolder.scoreView.setText(goods.credit + "");

        // The category name is looked up locally by secondCategory on every bind. If none is
        // found, the text is cleared.
        Category category = DaoProvider.getInstance().getQaCategoryDao().getCategoryById(goods.secondCategory);
        if (category != null) {
            viewHolder.categoryNameView.setText(category.name);
        } else {
            // Rows are recycled, so without this clear a row would keep the previous item's
            // category name.
            viewHolder.categoryNameView.setText("");
        }

        // Read back by the holder's click listener.
        viewHolder.seeView.setTag(goods);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CourseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.layout_item_integration_course_list, null));
    }

    private class CourseViewHolder extends RecyclerView.ViewHolder {
        TextView categoryNameView;
        TextView introView;
        TextView nameView;
        TextView scoreView;
        TextView seeView;

        public CourseViewHolder(@NonNull View itemView) {
            super(itemView);
            categoryNameView = itemView.findViewById(R.id.text_second_category_name);
            nameView = itemView.findViewById(R.id.text_name);
            introView = itemView.findViewById(R.id.text_intro);
            scoreView = itemView.findViewById(R.id.text_score);
            seeView = itemView.findViewById(R.id.text_see);
            seeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatAgent2.onEvent(mContext, "PointsMall_clickCourseCard");
                    IntegrationGoods item = (IntegrationGoods) v.getTag();
                    // Opens the detail by goods id, whatever the exchange count is.
                    IntegrationGoodsDetailActivity.launch(mContext, item.id);
                }
            });
        }
    }
}
