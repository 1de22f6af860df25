package com.lorlanex.android.ebook;

import com.lorlanex.android.base.module.ModuleBaseActivity;

/**
 * Base of the e-book module's pages: the module base activity (status view, loading, messages
 * handed to onHandleMessage), with its message handler under the e-book name.
 */
public abstract class EBookBaseActivity extends ModuleBaseActivity {

    public static class ActivityHandler extends ModuleBaseActivity.ActivityHandler {
        public ActivityHandler(EBookBaseActivity activity) {
            super(activity);
        }
    }
}
