/*
 * Holds the suite service, launcher, context and group session that the teaching assistant's
 * presenter is built with. The shown code only stores them, so no call order is needed beyond
 * construction.
 */
package com.zaltenex.edu.module.assist.ui;

import android.content.Context;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.common.group.GroupSession;
import com.zaltenex.liveclass.SuiteService;

import lib.live.base.mvp.contract.BasePresenter;

/**
 * Presenter of the teaching assistant's mini program, which the classroom opens through the app's
 * plugin.
 */
public class AssistPresenter extends BasePresenter {
    private final SuiteService suiteService;
    private final EduLauncher launcher;
    private final Context context;
    private final GroupSession groupSession;

    /**
     * Each argument goes into a final field as given, with no null check, so the presenter keeps
     * the same collaborators for its whole life.
     */
    public AssistPresenter(SuiteService suiteService, EduLauncher launcher, Context context,
                           GroupSession groupSession) {
        this.suiteService = suiteService;
        this.launcher = launcher;
        this.context = context;
        this.groupSession = groupSession;
    }
}
