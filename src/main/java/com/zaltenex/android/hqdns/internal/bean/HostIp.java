package com.zaltenex.android.hqdns.internal.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The resolver server's answer: per asked host, its IP list.
 */
public class HostIp {
    @SerializedName("hosts")
    public List<Host> mHosts;

    public static class Host {
        public String host;
        public List<String> iplist;
    }
}
