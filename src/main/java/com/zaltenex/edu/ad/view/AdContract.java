/*
 * MVP contract pairing an ad presenter, which supplies an edu token, with a view that receives ad
 * updates, null meaning hide.
 */
package com.zaltenex.edu.ad.view;

import com.zaltenex.liveclass.AdInfo;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

public class AdContract {
    public interface Presenter extends IPresenter<View> {
        public String getEduToken();
    }
    interface View extends IView<Presenter> {
        void updateAd(AdInfo liveClass);
    }
}
