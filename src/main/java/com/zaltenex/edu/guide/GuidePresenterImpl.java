/*
 * Stores whether the new-feature guide has been shown as a boolean in the app's default shared
 * preferences, under a key that ends with the launcher's app uid, so each uid has its own flag.
 * markGuideShown writes true, and hasShownGuide reads the flag, returning false when the key is
 * absent. The view is kept from attachView until detachView clears it.
 */
package com.zaltenex.edu.guide;

import lib.live.base.mvp.contract.BasePresenter;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.zaltenex.edu.EduLauncher;

public class GuidePresenterImpl extends lib.live.base.mvp.contract.BasePresenter implements GuideContract.GuidePresenter {

    private GuideContract.GuideView2 view;
    private EduLauncher launcher;
    public GuidePresenterImpl(EduLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public boolean hasShownGuide() {
       return  PreferenceManager
                .getDefaultSharedPreferences(lib.android.core.app.AppHolder.get())
                .getBoolean("is_show_new_funcition_guide_" + launcher.getAppUid(), false);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    @Override
    public void markGuideShown() {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(lib.android.core.app.AppHolder.get()).edit();
        editor.putBoolean("is_show_new_funcition_guide_" + launcher.getAppUid(), true);
        editor.commit();
    }

    @Override
    public void attachView(GuideContract.GuideView2 view) {
        this.view = view;
    }
}
