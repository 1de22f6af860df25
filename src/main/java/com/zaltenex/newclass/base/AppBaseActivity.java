package com.zaltenex.newclass.base;

import com.lorlanex.android.base.module.ModuleBaseActivity;

/**
 * Base of the app's own pages.
 */
public class AppBaseActivity extends ModuleBaseActivity {
}
