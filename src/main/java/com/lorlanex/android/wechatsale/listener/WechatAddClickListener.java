/*
 * Callback for a tap on add, given the tapped view and its sale entry.
 */
package com.lorlanex.android.wechatsale.listener;

import android.view.View;

import com.velrono.data.server.wechatsale.entity.ISaleBean;

public interface WechatAddClickListener {

    void onAddClick(View view, ISaleBean bean);
}
