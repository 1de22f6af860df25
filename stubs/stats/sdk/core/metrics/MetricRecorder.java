// Stand-in for the outside stats SDK's MetricRecorder: the recording side that the SDK calls.
package stats.sdk.core.metrics;

import java.util.List;
import java.util.Map;
import java.util.Set;

import analytics.aggregate.Aggregator;
import analytics.aggregate.MetricSample;

public interface MetricRecorder {
    boolean flush(String sid, String eventId);

    boolean flush(String sid, Set<String> excludes);

    void register(String sid, String eventId, long interval, Map<String, Long> intervals);

    boolean record(String sid, String eventId, List<MetricSample> metricSamples, Map<String, String> tags, Map<String, String> fieldTags);

    boolean record(String sid, String eventId, Aggregator aggregator, String metricName, Number value, Map<String, String> tags, Map<String, String> fieldTags);

    void close(String sid);
}
