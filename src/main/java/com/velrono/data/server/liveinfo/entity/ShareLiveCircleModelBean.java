/*
 * Bundles a mini program code bitmap, the user's avatar bitmap and the user's name.
 */
package com.velrono.data.server.liveinfo.entity;

import android.graphics.Bitmap;
import java.io.Serializable;

public class ShareLiveCircleModelBean implements Serializable {
    public Bitmap mWeChatMiniProBitmap;
    public Bitmap mUserWeChatHeaderBitmap;
    public String mUserName;
}
