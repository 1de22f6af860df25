// Stand-in for the live class engine's session API (com.zaltenex.liveclass, a native engine that
// no registry serves): one courseware file the teacher offers for download.
package com.zaltenex.liveclass.model;

public class DownloadResourceBean {
    private String name;
    private String url;

    public DownloadResourceBean(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
