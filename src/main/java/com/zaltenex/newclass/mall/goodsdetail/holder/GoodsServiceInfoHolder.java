/*
 * Binds a service row with its name, its introduction, and an arrow shown only when the service
 * has an agreement. The bound GoodsServiceInfo is stored as the row's tag. The click listener set
 * in the constructor reads that tag back to open the protocol detail screen.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrono.data.server.goodsdetail.entity.GoodsServiceInfo;
import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.GoodsProtocolDetailActivity;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.GoodsServiceInfoModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;

public class GoodsServiceInfoHolder extends BaseRecycleViewHolder<GoodsServiceInfoModel> {

    View rootView;
    TextView serviceNameView;
    TextView serviceIntroduceView;
    ImageView arrowView;

    public GoodsServiceInfoHolder(View itemView, final Context context) {
        super(itemView);
        this.rootView = itemView;
        serviceNameView = (TextView) itemView.findViewById(R.id.text_service_name);
        serviceIntroduceView = (TextView) itemView.findViewById(R.id.text_service_introduce);
        arrowView = (ImageView) itemView.findViewById(R.id.icon_arrow);
        itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tag holds whatever bindData stored last, so a click acts on the currently
                // bound service.
                GoodsServiceInfo info = (GoodsServiceInfo) v.getTag();
                // Rows with an agreement id of 0 or less do nothing when clicked, which matches
                // their hidden arrow.
                if (info.getAgreementId() > 0) {
                    GoodsProtocolDetailActivity.start(context, info.getAid());
                }
            }
        });
    }

    @Override
    public void bindData(Context context, GoodsServiceInfoModel data) {
        serviceNameView.setText(data.serviceInfo.getName());
        serviceIntroduceView.setText(data.serviceInfo.getContent());

        if (data.serviceInfo.getAgreementId() > 0) {
            arrowView.setVisibility(View.VISIBLE);
        } else {
            arrowView.setVisibility(View.GONE);
        }
        // rootView is itemView, the same view whose tag the click listener reads.
        rootView.setTag(data.serviceInfo);
    }

}
