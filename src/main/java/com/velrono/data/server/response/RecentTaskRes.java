/*
 * Declares no members; only what BaseRes provides is available.
 */
package com.velrono.data.server.response;

import com.lorlanex.android.platform.server.BaseRes;

public class RecentTaskRes extends BaseRes {
}
