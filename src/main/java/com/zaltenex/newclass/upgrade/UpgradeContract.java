package com.zaltenex.newclass.upgrade;

import com.velrono.data.server.upgrade.entity.UpgradeRes;

/**
 * The upgrade check's view: it shows the check running, its failure and the version found.
 */
public interface UpgradeContract {

    interface Presenter {
    }

    interface UpgradeView {
        void showError(Throwable e);

        boolean isActive();

        void setPresenter(Presenter presenter);

        void showUpgradeLoading();

        void hideUpgradeLoading();

        void showUpgradeInfo(UpgradeRes upgrade);
    }
}
