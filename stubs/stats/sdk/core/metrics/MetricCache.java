// Stand-in for the outside stats SDK's MetricCache: per-session buckets of metrics, drained into report rows.
package stats.sdk.core.metrics;

import java.util.List;
import java.util.Set;

import stats.sdk.core.api.StatParams;

public interface MetricCache {
    boolean flushAll(String sid);

    boolean flush(String sid, String key);

    boolean flush(String sid, Set<String> excludes);

    void register(String sid, String name, Updater updater, Expirer expirer);

    boolean update(String sid, String tid, Object value);

    void close(String sid);

    interface Bucket {
        List<StatParams> drain(String logid, String eventId);
    }

    interface Updater {
        Bucket update(Bucket storage, String tid, Object value);
    }

    interface Expirer {
        Bucket expire(String tid, Bucket store);
    }
}
