package com.zaltenex.newclass.constant;

/**
 * The study center's fixed ids that its H5 pages take in their query: the organisation and the
 * app id, the same values the protocol pages send.
 */
public class StudyCenterConst {
    public static final long ORG_ID = 1300;
    public static final String B_APP_ID = "YOUR_APP_ID";
}
