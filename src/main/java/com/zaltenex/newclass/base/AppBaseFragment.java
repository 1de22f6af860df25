package com.zaltenex.newclass.base;

import com.lorlanex.android.base.module.ModuleBaseFragment;

/**
 * Base of the app's own fragments.
 */
public class AppBaseFragment extends ModuleBaseFragment {
}
