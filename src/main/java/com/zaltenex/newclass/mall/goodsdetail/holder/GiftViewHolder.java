/*
 * Binds a gift row. It picks a type icon from the gift type code, shows the gift name, and either
 * hides the picture or loads it with Glide. The views are found once in the constructor and reused
 * on every bind.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velrono.data.server.goodsdetail.entity.GoodsGiftInfo;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsGiftInfoModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class GiftViewHolder extends BaseRecycleViewHolder<GoodsGiftInfoModel> {
    TextView giftNameView;

    ImageView giftPictureView;
    ImageView giftTypeView;
    public GiftViewHolder(View itemView) {
        super(itemView);
        giftTypeView = itemView.findViewById(R.id.gift_type);
        giftNameView = itemView.findViewById(R.id.text_gift_name);
        giftPictureView = itemView.findViewById(R.id.gift_picture);
    }

    @Override
    public void onBindViewHolder(Context context, GoodsGiftInfoModel data) {
        GoodsGiftInfo giftInfo = data.giftInfo;
        //0课程1物料2图书
        switch (giftInfo.getGiftType()){
            case 0:
                giftTypeView.setImageResource(R.mipmap.mall_icon_goods_gift_type_course);
                break;
            case 1:
                giftTypeView.setImageResource(R.mipmap.mall_icon_goods_gift_type_material);
                break;
            case 2:
                giftTypeView.setImageResource(R.mipmap.mall_icon_goods_gift_type_book);
                break;
        }
        giftNameView.setText(giftInfo.getName());
        // TextUtils.isEmpty treats null and empty URLs alike, so both hide the picture. Visibility
        // is set in both branches because a recycled holder may still carry the previous gift's
        // state.
        if (TextUtils.isEmpty(giftInfo.getShowPicUrl())){
            giftPictureView.setVisibility(View.GONE);
        }else {
            giftPictureView.setVisibility(View.VISIBLE);
            // The placeholder shows while the picture loads, and centerCrop fills the view while
            // keeping the image's aspect ratio.
            Glide.with(context)
                    .load(giftInfo.getShowPicUrl())
                    .apply(RequestOptions.placeholderOf(R.mipmap.mall_discover_article_default_img).centerCrop())
                    .into(giftPictureView);
        }
    }
}
