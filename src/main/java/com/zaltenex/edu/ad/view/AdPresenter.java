/*
 * Presenter that feeds ad data to an attached AdContract.View. On attach it pushes the first ad
 * from the component's list, and each AdUpdateEvent is forwarded only while a view is attached. It
 * also hands the token given at construction to the view for loading the ad page.
 */
package com.zaltenex.edu.ad.view;

import com.zaltenex.edu.ad.event.AdUpdateEvent;
import com.zaltenex.edu.components.ad.AdComponent;

import lib.live.base.mvp.contract.BasePresenter;

public class AdPresenter extends BasePresenter implements AdContract.Presenter {
    private AdComponent liveRoom;
    private AdContract.View view;
    private String eduToken;

    public AdPresenter(AdComponent liveRoom, String eduToken) {
        this.liveRoom = liveRoom;
        this.eduToken = eduToken;
    }

    @Override
    public void attachView(AdContract.View view) {
        this.view = view;

        // 绑定时若已有广告数据，立即显示第一条
        if (liveRoom.getAdList() != null && liveRoom.getAdList().size() > 0) {
            this.view.updateAd(liveRoom.getAdList().get(0));
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public String getEduToken() {
        return eduToken;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * Named for greenrobot EventBus main-thread delivery; the null check drops updates arriving
     * after detachView.
     */
    public void onEventMainThread(AdUpdateEvent event) {
        if (view != null) {
            view.updateAd(event.getLiveClass());
        }
    }
}
