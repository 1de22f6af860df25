/*
 * Shows or hides a CommonDataStatusView for an exception row in the goods-detail list. The type
 * picks the empty or error defaults, and the model's own icon, tips and top margin replace them
 * when set. It runs from onBindViewHolder and mirrors DataExceptionAltHolder.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemDataExceptionModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.CommonDataStatusView;

public class DataExceptionHolder extends BaseRecycleViewHolder<ItemDataExceptionModel> {

    private CommonDataStatusView statusView;

    public DataExceptionHolder(View itemView) {
        super(itemView);
        statusView = (CommonDataStatusView) itemView.findViewById(R.id.data_status_layout);
    }

    @Override
    public void onBindViewHolder(Context context, ItemDataExceptionModel data, int position) {
        // 1: empty, 2: error, 3: hide the status view
        switch (data.type) {
            case 1:
            case 2:
                int iconRes = 0;
                String tips = null;
                switch (data.type) {
                    case 1:
                        iconRes = data.iconResourceId > 0 ? data.iconResourceId : ItemDataExceptionModel.DefaultItemExceptionResource.EMPTY.getResourceId();
                        tips = !TextUtils.isEmpty(data.tips) ? data.tips : ItemDataExceptionModel.DefaultItemExceptionResource.EMPTY.getTipsStr();
                        break;
                    case 2:
                        // A model icon is used only when its id is above 0, and model tips only
                        // when non-empty. For example, type 2 with iconResourceId 0 and no tips
                        // falls back to both ERROR defaults.
                        iconRes = data.iconResourceId > 0 ? data.iconResourceId : ItemDataExceptionModel.DefaultItemExceptionResource.ERROR.getResourceId();
                        tips = !TextUtils.isEmpty(data.tips) ? data.tips : ItemDataExceptionModel.DefaultItemExceptionResource.ERROR.getTipsStr();
                        break;
                    default:
                        break;
                }

                // A top margin of 0 or less is not applied, so a recycled view keeps the margin
                // from its last bind.
                if (data.marginTop > 0) {
                    statusView.setMarginTop(data.marginTop);
                }

                statusView.setStatusIcon(iconRes);
                statusView.setStatusTips(tips);
                statusView.show();
                break;
            case 3:
                statusView.hide();
                break;
            // Types other than 1, 2 and 3 leave the view exactly as the last bind left it.
            default:
                break;
        }
    }

}
