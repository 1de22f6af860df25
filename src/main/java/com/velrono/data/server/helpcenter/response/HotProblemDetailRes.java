/*
 * An answer carrying one hot problem's id, title and content in data.
 */
package com.velrono.data.server.helpcenter.response;

import com.lorlanex.android.platform.server.BaseRes;

public class HotProblemDetailRes extends BaseRes {

    public Data data;

    public static class Data {
        public int id;
        public String title;
        public String content;
    }
}
