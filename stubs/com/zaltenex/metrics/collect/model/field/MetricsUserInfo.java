// Stand-in for the metrics SDK's field names (an analytics SDK that no registry serves): the key
// of the user-info field.
package com.zaltenex.metrics.collect.model.field;

public final class MetricsUserInfo {
    private MetricsUserInfo() {
    }

    public static String getKey() {
        return "userInfo";
    }
}
