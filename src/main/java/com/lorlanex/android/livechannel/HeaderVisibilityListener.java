/*
 * Callback a parent implements so a scrolling child list can show or hide the parent's header.
 */
package com.lorlanex.android.livechannel;

/**
 * 父页面的回调监听，用于控制头部的显示和隐藏
 */
public interface HeaderVisibilityListener {

  void setHeaderVisible(boolean needShow);
}
