/*
 * Answer with nothing beyond the shared BaseRes fields.
 */
package com.velrono.data.server.invite.reponse;

import com.lorlanex.android.platform.server.BaseRes;

public class UserIntroduceRes extends BaseRes {
}
