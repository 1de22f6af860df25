/*
 * Holds the aggregates of one event id for one session, grouped by tag key and then by metric
 * name, and turns them into StatParams records on drain. AggregateManager.update fills it through
 * lookup and put, and SessionRouter calls drain during a flush. drain emits one record per tag key
 * with the event id, the decoded tag pairs, the latest field tags and each metric's lastNumber.
 */
package analytics.aggregate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stats.sdk.core.api.StatParams;
import stats.sdk.core.metrics.MetricCache;

class AggregateStore implements MetricCache.Bucket {
    /**
     * Tag key to metric name to aggregate; volatile so the map swap in drain is seen by the next
     * reader.
     */
    private volatile Map<String, Map<String, AggregateValue>> buckets = new HashMap<>();
    /**
     * Tag key to the field tags of the latest put that carried any.
     */
    private volatile Map<String, Map<String, String>> tags = new HashMap<>();

    public AggregateStore() {
    }

    @Override
    public List<StatParams> drain(String logid, String eventId) {
        // swap in fresh maps; the old ones are turned into stat params below
        Map<String, Map<String, AggregateValue>> snapshot = buckets;
        Map<String, Map<String, String>> tagsSnapshot = tags;
        buckets = new HashMap<>();
        tags = new HashMap<>();
        List<StatParams> outputs = new ArrayList<>();
        for (Map.Entry<String, Map<String, AggregateValue>> e : snapshot.entrySet()) {
            try {
                StatParams statParams = new StatParams(logid);
                statParams.put("eventid", eventId);
                // The empty tag key, used for samples without tags, adds no tag pairs.
                if (!e.getKey().isEmpty()) {
                    // bucket key has the form "k1=v1,k2=v2"
                    String bucketKey = e.getKey();
                    String[] parts = bucketKey.split(",");
                    for (int i = 0; i < parts.length; i++) {
                        String[] kv = parts[i].split("=");
                        try {
                            // A part without "=" throws on kv[1]; the catch prints it and skips
                            // only that pair.
                            statParams.put(kv[0], kv[1]);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                Map<String, String> t2 = tagsSnapshot.get(e.getKey());
                if (t2 != null && !t2.isEmpty()) {
                    for (Map.Entry<String, String> stringStringEntry : t2.entrySet()) {
                        statParams.put(stringStringEntry.getKey(), stringStringEntry.getValue());
                    }
                }

                // Each metric becomes one field named after it. The integral branches in
                // Aggregators box a long, so whole-number SUM, MAX and MIN results go out as long.
                for (Map.Entry<String, AggregateValue> entry : e.getValue().entrySet()) {
                    // Only a Long is sent as a long, and an Integer goes out as a double.
                    if (entry.getValue().lastNumber instanceof Long) {
                        statParams.put(entry.getKey(), entry.getValue().lastNumber.longValue());
                    } else {
                        statParams.put(entry.getKey(), entry.getValue().lastNumber.doubleValue());
                    }
                }
                outputs.add(statParams);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return outputs;
    }

    public void put(String tagKey, String metricName, AggregateValue value, Map<String, String> tags) {
        Map<String, AggregateValue> bucket = buckets.get(tagKey);
        if (bucket == null) {
            bucket = new HashMap<>();
            buckets.put(tagKey, bucket);
        }
        bucket.put(metricName, value);
        // Null or empty field tags keep the earlier ones for this tag key instead of erasing them.
        if (tags != null && !tags.isEmpty()) {
            this.tags.put(tagKey, tags);
        }
    }

    /**
     * Empties both maps in place, where drain swaps in new ones.
     */
    public void clear() {
        buckets.clear();
        tags.clear();
    }

    public AggregateValue lookup(String tagKey, String metricName) {
        Map<String, AggregateValue> bucket = buckets.get(tagKey);
        if (bucket != null) {
            return bucket.get(metricName);
        }
        return null;
    }
}
