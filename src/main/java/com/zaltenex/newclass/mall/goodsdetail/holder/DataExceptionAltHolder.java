/*
 * Binds an exception row in the goods-detail list to a CommonDataStatusView. It shows an empty or
 * error state, with an icon and tips taken from the model or from defaults, or it hides the view.
 * The logic matches DataExceptionHolder, but it runs from bindData instead of onBindViewHolder.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemDataExceptionModel;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.CommonDataStatusView;

public class DataExceptionAltHolder extends BaseRecycleViewHolder<ItemDataExceptionModel> {

    private CommonDataStatusView statusView;

    public DataExceptionAltHolder(View itemView) {
        super(itemView);
        statusView = (CommonDataStatusView) itemView.findViewById(R.id.data_status_layout);
    }

    @Override
    public void bindData(Context context, ItemDataExceptionModel data) {
        // 1: empty, 2: error, 3: hide the status view
        switch (data.type) {
            case 1:
            case 2:
                int iconRes = 0;
                String tips = null;
                switch (data.type) {
                    case 1:
                        // A positive iconResourceId and non-empty tips override the defaults of
                        // the matching enum entry. For example, type 1 with iconResourceId 0 and
                        // tips "x" shows the EMPTY icon with "x".
                        iconRes = data.iconResourceId > 0 ? data.iconResourceId : ItemDataExceptionModel.DefaultItemExceptionResource.EMPTY.getResourceId();
                        tips = !TextUtils.isEmpty(data.tips) ? data.tips : ItemDataExceptionModel.DefaultItemExceptionResource.EMPTY.getTipsStr();
                        break;
                    case 2:
                        iconRes = data.iconResourceId > 0 ? data.iconResourceId : ItemDataExceptionModel.DefaultItemExceptionResource.ERROR.getResourceId();
                        tips = !TextUtils.isEmpty(data.tips) ? data.tips : ItemDataExceptionModel.DefaultItemExceptionResource.ERROR.getTipsStr();
                        break;
                    default:
                        break;
                }

                // A marginTop of 0 or less keeps the margin set by an earlier bind or by the
                // layout.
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
            // Any type other than 1, 2 or 3 changes nothing, so the status view keeps its previous
            // state.
            default:
                break;
        }
    }

}
