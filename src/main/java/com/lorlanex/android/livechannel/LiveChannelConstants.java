/*
 * Holds one constant, DEFAULT_LIVE_FLAG, with the value 1.
 */
package com.lorlanex.android.livechannel;

public class LiveChannelConstants {

    public static final int DEFAULT_LIVE_FLAG = 1;

}
