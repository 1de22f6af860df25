/*
 * Empty shared base for discover screens, adding nothing to ModuleBasePermissionActivity.
 */
package com.zaltenex.newclass.discover;

import com.lorlanex.android.base.module.ModuleBasePermissionActivity;

public class DiscoverBaseActivity extends ModuleBasePermissionActivity {

}
