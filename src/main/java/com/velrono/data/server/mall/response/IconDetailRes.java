package com.velrono.data.server.mall.response;

import com.lorlanex.android.platform.server.BaseRes;

/**
 * Declares no members, so it offers only what BaseRes provides, under its own type name.
 */
public class IconDetailRes extends BaseRes {
}
