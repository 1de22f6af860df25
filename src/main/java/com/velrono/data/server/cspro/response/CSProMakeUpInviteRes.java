/*
 * Has no members of its own; only what BaseRes declares is available.
 */
package com.velrono.data.server.cspro.response;

import com.lorlanex.android.platform.server.BaseRes;

public class CSProMakeUpInviteRes extends BaseRes {
}
