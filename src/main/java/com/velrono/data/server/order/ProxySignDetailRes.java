package com.velrono.data.server.order;

import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/** The proxy sign-up sheet of one order: each filled option of the sheet, with its progress. */
public class ProxySignDetailRes extends BaseRes {
    public List<SheetOption> data;

    public static class SheetOption {
        public String name;
        public String value;
    }
}
