package com.zaltenex.newclass.cspro.fragment;

import com.zaltenex.newclass.storage.PrefStore;
import com.yy.android.educommon.widget.CompletionCallback;

import java.util.Date;

/**
 * Steps run in order: the callback, clearing guideShowing, the guide check and closing the dialog.
 * Then the finish time is stored.
 */
class CSProHomeRefreshTask implements Runnable {
    final CSProHomeFragment homeFragment;
    final CompletionCallback callback;

    /**
     * @param homeFragment owner
     */
    CSProHomeRefreshTask(CSProHomeFragment homeFragment, CompletionCallback callback) {
        this.homeFragment = homeFragment;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onComplete();
        homeFragment.guideShowing = false;
        homeFragment.checkNewVersionGuide();
        //关闭当前弹窗
        homeFragment.dismissCurrentDialog();
        //记录当前时间
        Date nowDate = new Date();
        // Stored as epoch milliseconds.
        PrefStore.getInstance().setCsproAdmissionAssessment(nowDate.getTime());
    }
}
