package com.lorlanex.android.oneglobal.wxapi;

import com.zaltenex.newclass.wxapi.BaseWXPayEntryActivity;

/**
 * one-global wx pay api
 */
public class WXPayEntryActivity extends BaseWXPayEntryActivity {

}
