/*
 * Answer to getGameInfo, whose getData() returns the game with its type, audio and materials.
 */
package com.velrono.data.server.interactivelesson.response;

import com.lorlanex.android.platform.server.BaseRes;
import com.velrono.data.server.interactivelesson.entity.InteractiveGameInfo;

public class InteractiveGameInfoRes extends BaseRes {

    private InteractiveGameInfo data;

    public InteractiveGameInfo getData() {
        return data;
    }
}
