package com.lorlanex.android.oneglobal.wxapi;

import com.zaltenex.newclass.wxapi.BaseWXEntryActivity;

/**
 * one-global wx api
 */
public class WXEntryActivity extends BaseWXEntryActivity {

}
