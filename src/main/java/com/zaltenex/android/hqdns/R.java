package com.zaltenex.android.hqdns;

public final class R {
  private R() {}

  public static final class string {
    public static final int app_name = 0x7f110052;

    private string() {}
  }
}
