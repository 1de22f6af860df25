/*
 * Pairs the app list screen with its presenter: the presenter loads the list and reports back
 * through showAppList or showError.
 */
package com.zaltenex.newclass.ui.tiku;

import com.velrono.data.server.response.AppListRes;
import com.lorlanex.android.platform.PresenterView;
import com.lorlanex.android.platform.Startable;

import java.util.List;

public interface TikuAppListContract {

    interface AppListView extends PresenterView<AppListPresenter> {
        void showError(Throwable throwable);
        void showAppList(List<AppListRes.AppInfo> list);
    }

    interface AppListPresenter extends Startable {
        void loadApps();
    }

}
