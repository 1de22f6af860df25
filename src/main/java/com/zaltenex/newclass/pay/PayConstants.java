/*
 * Process-wide payment constants and switches. hbFqEnabled and sdkChannel are mutable, and
 * PayConfig's Builder overwrites hbFqEnabled whenever installment is set.
 */
package com.zaltenex.newclass.pay;

public class PayConstants {
    public static final String appId = "YOUR_APP_ID";
    public static String sdkChannel;

    public static boolean hbFqEnabled = true;

    public static final boolean zfbEnabled = true;
    public static final boolean weixinEnabled = true;
    public static final boolean unionPayEnabled = true;
    public static final boolean jdPayEnabled = true;

}
