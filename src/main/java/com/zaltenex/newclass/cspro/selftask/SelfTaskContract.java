/*
 * Defines the view and presenter roles for loading one self-task type's list. The view receives
 * either the data or the error, each tagged with the task type it belongs to.
 */
package com.zaltenex.newclass.cspro.selftask;

import android.content.Context;

import com.velrono.data.server.cspro.entity.CSProSelfTskBean;
import com.lorlanex.android.platform.mvp.BaseView;

import java.util.List;

public interface SelfTaskContract {

    interface SelfTaskView extends BaseView {
        void showSelfTasks(List<CSProSelfTskBean> dataList, int selfTaskType);
        void showLoadError(Throwable e, int selfTaskType);
    }

    interface SelfTaskPresenter {
        void loadSelfTasks(Context context, String token, long categoryId, long productId, int selfTaskType, boolean isLoadMore);
    }
}
