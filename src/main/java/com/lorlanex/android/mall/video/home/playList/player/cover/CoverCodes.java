/*
 * Public int constants whose names only repeat their values: 15, 8, 7 and 6.
 */
package com.lorlanex.android.mall.video.home.playList.player.cover;

public class CoverCodes {

    public static final int CODE_15 = 15;

    public static final int CODE_8 = 8;

    public static final int CODE_7 = 7;

    public static final int CODE_6 = 6;

}
