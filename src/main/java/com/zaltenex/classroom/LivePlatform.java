/*
 * Mutable holder that getCurLivePlatform fills from native JSON; area stays 0 when the JSON has
 * none.
 */
package com.zaltenex.classroom;

public class LivePlatform {
  public static final String PLATFORM_YY = "yylive";
  public static final String PLATFORM_AGORA = "agoralive";
  public static final String PLATFORM_AESTRON = "aestronlive";

  public String platform;
  public String appId;
  public String doNotSupportNotice;
  public int area;
}
