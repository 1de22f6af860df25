package com.lorlanex.android.examchannel.base;

import com.lorlanex.android.base.module.ModuleBaseFragment;

/**
 * Base of the exam channel's tab fragments (the course tab and the live channel tab): a module
 * fragment with its request subscriptions, loading status view and page-view title, which each tab
 * names through title().
 */
public abstract class EcBaseFragment extends ModuleBaseFragment {

    @Override
    protected abstract String title();
}
