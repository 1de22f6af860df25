/*
 * Drives a LoadingDataStatusView that shows empty, error or loading states for a list item, and
 * turns taps on it into retry calls. The bound model is kept as the status view's tag. The tap
 * handler reads it to decide whether to show a spinner or hide the view before calling the retry
 * listener set through setRetryListener.
 */
package com.zaltenex.newclass.mall.goodsdetail.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.zaltenex.newclass.mall.R;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemDataExceptionModel;
import com.zaltenex.newclass.mall.goodsdetail.entity.viewmodel.ItemNoDataModelDefault;
import com.lorlanex.android.platform.adapter.BaseRecycleViewHolder;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

@Deprecated
public class LoadingItemHolder extends BaseRecycleViewHolder<ItemNoDataModelDefault> {

    private LoadingDataStatusView statusView;
    private View.OnClickListener retryListener = null;

    public LoadingItemHolder(View itemView) {
        super(itemView);
        statusView = (LoadingDataStatusView) itemView.findViewById(R.id.data_status_layout);
        // Taps do nothing until a retry listener has been set.
        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (retryListener != null) {
                    // Reads the model stored by onBindViewHolder. When that model asks for loading
                    // on click the spinner shows, otherwise the status view hides, and in both
                    // cases the retry listener runs afterwards.
                    if (statusView.getTag() != null && statusView.getTag() instanceof ItemNoDataModelDefault && ((ItemNoDataModelDefault) statusView.getTag()).isClickShowLoading()) {
                        statusView.showLoadingProgressBarView();
                    } else {
                        statusView.hide();
                    }
                    retryListener.onClick(view);
                }
            }
        });
    }

    public void setRetryListener(View.OnClickListener retryListener) {
        this.retryListener = retryListener;
    }

    @Override
    public void onBindViewHolder(Context context, ItemNoDataModelDefault data, int position) {
        // Set before the switch so that a tap always sees the model of the latest bind.
        statusView.setTag(data);

        // 1: empty, 2: error, 3: loading
        switch (data.type) {
            case 1:
                int iconResource = data.iconResourceId > 0 ? data.iconResourceId : ItemDataExceptionModel.DefaultItemExceptionResource.EMPTY.getResourceId();
                String tipsStr = !TextUtils.isEmpty(data.tips) ? data.tips : ItemDataExceptionModel.DefaultItemExceptionResource.EMPTY.getTipsStr();
                statusView.showEmptyView(iconResource, tipsStr);
                break;
            case 2:
                // Model icon and tips win when the icon id is positive and the tips are non-empty.
                // For example, type 2 with icon id 0 and no tips shows both ERROR defaults.
                iconResource = data.iconResourceId > 0 ? data.iconResourceId : ItemDataExceptionModel.DefaultItemExceptionResource.ERROR.getResourceId();
                tipsStr = !TextUtils.isEmpty(data.tips) ? data.tips : ItemDataExceptionModel.DefaultItemExceptionResource.ERROR.getTipsStr();
                statusView.showErrorView(iconResource, tipsStr);
                break;
            case 3:
                statusView.showLoadingProgressBarView();
                break;
            // Unknown types leave the view as the last bind left it, although the tag already
            // holds the new model.
            default:
                break;
        }
    }
}
