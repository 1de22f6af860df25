// Stand-in for the outside stats SDK's MapUtils.
package stats.sdk.core.metrics.util;

import java.util.Map;

public final class MapUtils {
    private MapUtils() {
    }

    public static boolean isEmpty(Map<?, ?> map) {
        return map == null || map.isEmpty();
    }
}
