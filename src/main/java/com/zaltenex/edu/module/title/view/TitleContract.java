/*
 * Declares the interfaces the title bar's presenter and view use to talk: the view pulls course
 * name, start time, start state and online count, and the presenter pushes network quality, button
 * and red-dot visibility, the class list and timing state.
 */
package com.zaltenex.edu.module.title.view;

import com.zaltenex.edu.feature.signal.model.NetworkQuality;
import com.zaltenex.liveclass.ClassItem;

import java.util.List;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;

public class TitleContract {
    public interface Presenter extends IPresenter<View> {
        long getStartTime();
        String getCourseName();
        boolean isStarted();
        void refresh();
        int getOnlineCount();
    }

    interface View extends IView<Presenter> {
        void setNetworkQuality(NetworkQuality quality);

        void show();

        void hide();

        void setClassList(List<ClassItem> classList);

        void setNoticeRedDotVisible(boolean visible);

        void setConsultationVisible(boolean visible, boolean inClass);

        void setConsultationRedDotVisible(boolean visible);

        void setShareVisible(boolean visible);

        void setCoursewareVisible(boolean visible);

        void showCourseName();

        void startTiming();

        void hideLiveTiming();

        void showLiveTiming();
    }
}
