/*
 * Adds nothing of its own to the module permission activity it extends.
 */
package com.zaltenex.newclass.base;

import com.lorlanex.android.base.module.ModuleBasePermissionActivity;

public class AppBasePermissionActivity extends ModuleBasePermissionActivity {

}
