/*
 * Shows the gifts bundled with a goods item as rows, each with a type icon and a name.
 * onCreateViewHolder inflates the gift row. onBindViewHolder passes the item at that position,
 * with the row's own Context, to GiftInfoViewHolder.onBind, which picks the icon from the gift
 * type and sets the name text.
 */
package com.zaltenex.newclass.mall.goodsdetail.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.zaltenex.newclass.mall.R;
import com.lorlanex.android.platform.viewholder.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.AbstractBaseRecycleViewAdapter;

/**
 * 商品详情页 - 赠品适配器
 */
public class GoodsDetailDuplicateWindowGiftInfoAdapter extends AbstractBaseRecycleViewAdapter<GoodsGiftInfo> {
    public GoodsDetailDuplicateWindowGiftInfoAdapter(Context context) {
        super(context);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int postion) {
        GiftInfoViewHolder giftInfoViewHolder = (GiftInfoViewHolder) holder;
        // Passes the item view's context rather than the adapter's mContext; the cast holds
        // because onCreateViewHolder only returns GiftInfoViewHolder.
        giftInfoViewHolder.onBind(holder.itemView.getContext(), getItem(postion));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int postion) {
        // Inflated with a null parent, so the root's layout_ attributes from the XML are not
        // turned into layout params at this point.
        return new GiftInfoViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(
                R.layout.mall_goods_detail_duplicate_special_window_gift_info_item, null));
    }

    public class GiftInfoViewHolder extends BaseRecycleViewHolder<GoodsGiftInfo> {

        ImageView giftTypeIcon;
        TextView giftNameText;

        public GiftInfoViewHolder(View itemView) {
            super(itemView);
            giftTypeIcon = (ImageView) itemView.findViewById(R.id.gift_type);
            giftNameText = (TextView) itemView.findViewById(R.id.text_gift_name);
        }

        @Override
        public void onBind(Context context, GoodsGiftInfo giftInfo) {
            // Type 0 selects the course icon, 1 material and 2 book. Any other value matches no
            // case, so the ImageView keeps whatever image it already showed.
            switch (giftInfo.getGiftType()) {
                case 0:
                    giftTypeIcon.setImageResource(R.mipmap.mall_icon_goods_gift_type_course);
                    break;
                case 1:
                    giftTypeIcon.setImageResource(R.mipmap.mall_icon_goods_gift_type_material);
                    break;
                case 2:
                    giftTypeIcon.setImageResource(R.mipmap.mall_icon_goods_gift_type_book);
                    break;
            }
            giftNameText.setText(giftInfo.getName());
        }
    }

}
