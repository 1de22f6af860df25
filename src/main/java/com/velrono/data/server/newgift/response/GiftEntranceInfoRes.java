package com.velrono.data.server.newgift.response;

import com.lorlanex.android.platform.server.BaseRes;

/**
 * Declares no members, so it offers only what BaseRes provides, under its own type name.
 */
public class GiftEntranceInfoRes extends BaseRes {
}
