/*
 * Carries one metric reading with its aggregator and tags, and derives the tag key that decides
 * which samples AggregateStore merges.
 */
package analytics.aggregate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MetricSample {
    /**
     * Set by AggregateManager.record; tags form the tag key, while fieldTags are only attached to
     * the output record.
     */
    Map<String, String> tags;
    Map<String, String> fieldTags;
    Aggregator aggregator;
    String metricName;
    Number value;


    public MetricSample(Aggregator aggregator, String metricName, Number value) {
        this.aggregator = aggregator;
        this.metricName = metricName;
        this.value = value;
    }

    // builds "k1=v1,k2=v2" from the tags, keys sorted
    String buildTagKey() {
        // Sorting makes the key independent of map order: {b=2, a=1} becomes "a=1,b=2". No tags
        // give the empty key.
        if (tags != null && !tags.isEmpty()) {
            StringBuilder builder = new StringBuilder();
            List<String> keys = new ArrayList<>(tags.keySet());
            Collections.sort(keys);
            for (String k : keys) {
                builder.append(k);
                builder.append("=");
                builder.append(tags.get(k));
                builder.append(",");
            }
            // Drops the trailing comma.
            builder.setLength(builder.length() - 1);
            return builder.toString();
        }
        return "";
    }
}
