package com.zaltenex.ghost.widget.base;

import android.app.Activity;

/**
 * The live classroom's screens: plain framework activities, whose panels are framework fragments.
 */
public class BaseActivity extends Activity {
}
