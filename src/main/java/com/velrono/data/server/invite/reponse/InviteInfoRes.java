/*
 * Answer whose getData() returns the invite page's InviteInfo, or null when absent.
 */
package com.velrono.data.server.invite.reponse;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.invite.entity.InviteInfo;

public class InviteInfoRes extends BaseRes {
    private InviteInfo data;

    public InviteInfo getData() {
        return data;
    }
}
