/*
 * Binds an expiring-goods card with the goods name, an expiry message and a countdown number held
 * by the item, and wires the close and "view goods" listeners the item supplies. A partial bind
 * carrying the "time" payload rewrites only the countdown text, so a ticking countdown can refresh
 * it without rebinding the whole card.
 */
package com.zaltenex.newclass.studycenter.home.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.sc.entity.OutDayGoods;
import com.zaltenex.newclass.studycenter.home.errorholder.OutDayGoodsItem;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.studycenter.R;

import java.util.List;

public class OutDayGoodsViewHolder extends BaseRecycleViewHolder<OutDayGoodsItem> {

    private TextView lessonNameView;
    private TextView lookGoodsView;
    private TextView goodsNameView;
    private ImageView closeView;
    private TextView dismissTimeView;

    public OutDayGoodsViewHolder(View itemView) {
        super(itemView);

        closeView = itemView.findViewById(R.id.close_view);
        dismissTimeView = itemView.findViewById(R.id.dismiss_time_view);
        goodsNameView = itemView.findViewById(R.id.goods_name_view);
        lessonNameView = itemView.findViewById(R.id.lesson_name_view);
        lookGoodsView = itemView.findViewById(R.id.look_goods_view);
    }

    @Override
    public void bind(Context context, OutDayGoodsItem item, int position) {
        OutDayGoods outDayGoods = item.getGoods();
        // 关闭按钮监听
        closeView.setOnClickListener(item.getClickListener());
        closeView.setTag(item);
        // 商品名称
        goodsNameView.setText(outDayGoods.getGoodsName());
        // 过期提示
        long leftDay = (outDayGoods.getEndTime() - System.currentTimeMillis()) / (24 * 60 * 60 * 1000);
        if (leftDay < 0) {
            lessonNameView.setText("已经过期了");
        } else if (outDayGoods.getLastExpireDay() == 0) {
            lessonNameView.setText("今天即将过期");
        } else {
            lessonNameView.setText("还有" + outDayGoods.getLastExpireDay() + "天就要过期了");
        }
        // 课程详情监听
        lookGoodsView.setOnClickListener(item.getMoreListener());
        lookGoodsView.setTag(outDayGoods);

        // The counter is prefixed with "0", so a count of 5 shows as "05".
        dismissTimeView.setText("0" + item.getMaxCount());
    }

    @Override
    public void bind(Context context, OutDayGoodsItem item, List<Object> payloads, int position) {
        // Only the first payload is checked; any other payload leaves the card unchanged.
        if (payloads.get(0).equals("time")) {
            dismissTimeView.setText("0" + item.getMaxCount());
        }
    }
}
