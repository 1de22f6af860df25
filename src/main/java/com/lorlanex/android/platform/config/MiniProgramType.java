package com.lorlanex.android.platform.config;

/**
 * Which WeChat mini-program build to open: 0 release, 1 test, 2 preview.
 */
public final class MiniProgramType {

    public static final int RELEASE = 0;
    public static final int TEST = 1;
    public static final int PREVIEW = 2;

    public static int type = RELEASE;

    private MiniProgramType() {}
}
