/*
 * A named group of segments, each a URL with an index, offset and length. segments starts as an
 * empty list, not null, and nothing here keeps count equal to the list size.
 */
package com.zaltenex.newclass.download.bean;

import java.util.ArrayList;
import java.util.List;

public class DownloadGroup {

    public int count;
    public String name;

    public List<Segment> segments = new ArrayList<>(0);

    public static class Segment {
        public int index;

        public String url;

        public long offset;

        public long length;

        public Segment() {
        }

        public Segment(int index, String url, long offset, long length) {
            this.index = index;
            this.url = url;
            this.offset = offset;
            this.length = length;
        }
    }
}
