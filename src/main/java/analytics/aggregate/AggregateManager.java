/*
 * Feeds metric samples into a MetricCache and schedules periodic flushes of them. register hands
 * the session to the cache with this object as both Updater and Expirer. It then groups sessions
 * and event ids into one FlushTask per interval, all run by a single lazily created TaskTimer.
 * record stamps tags onto samples and passes them to the cache, whose update callback merges each
 * sample into an AggregateStore keyed by tag key and metric name. expire returns null, so each
 * flushed bucket is dropped and the next sample starts a fresh store, while close takes the
 * session out of pendingKeys so every FlushTask drops it on its next run.
 */
package analytics.aggregate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stats.sdk.core.common.timer.ScheduledTask;
import stats.sdk.core.common.timer.TaskTimer;
import stats.sdk.core.metrics.MetricCache;
import stats.sdk.core.metrics.MetricRecorder;

public class AggregateManager implements MetricRecorder, MetricCache.Expirer, MetricCache.Updater {
    private TaskTimer scheduler;
    /**
     * Per session, the event ids that have their own interval; the session-wide flush in
     * FlushTask.run skips them. Filled only when register gets a positive session interval.
     */
    private Map<String, Set<String>> groupKeys = new ConcurrentHashMap<>();
    /**
     * One FlushTask per period, shared by every session and event id with that period; guarded by
     * the synchronized register.
     */
    private Map<Long, FlushTask> tasksByInterval = new HashMap<>();
    private MetricCache delegate;
    /**
     * Sessions registered and not yet closed; FlushTask.run flushes only these and drops the rest.
     */
    private Set<String> pendingKeys = ConcurrentHashMap.newKeySet();

    public AggregateManager(MetricCache cache) {
        this.delegate = cache;
    }

    private synchronized void removePending(String sessionId) {
        pendingKeys.remove(sessionId);
    }

    /**
     * True once close has removed the session from pendingKeys; FlushTask.run then drops the
     * session instead of flushing it.
     */
    private boolean isActive(String sessionId) {
        return !pendingKeys.contains(sessionId);
    }

    /**
     * A null exclude set makes the cache flush every event id of the session.
     */
    public boolean flushAll(String sid) {
        return flush(sid, (Set<String>) null);
    }

    @Override
    public boolean flush(String sid, String eventId) {
        return delegate.flush(sid, eventId);
    }

    @Override
    public boolean flush(String sid, Set<String> excludes) {
        return delegate.flush(sid, excludes);
    }

    @Override
    public synchronized void register(String sid, String eventId, long interval, Map<String, Long> intervals) {
        // Passing this object as updater and expirer makes the cache call back into update and
        // expire for this session's buckets.
        delegate.register(sid, eventId, this, this);
        pendingKeys.add(sid);
        // A positive interval schedules a session-wide flush; zero or a negative value leaves the
        // session to per-event intervals or manual flushes.
        if (interval > 0) {
            FlushTask task = tasksByInterval.get(interval);
            if (task == null) {
                task = new FlushTask();
                task.addKey(sid);
                tasksByInterval.put(interval, task);
                if (scheduler == null) {
                    scheduler = new TaskTimer();
                }
                // A new task is scheduled once, with the interval as both scheduling arguments; a
                // later session with the same interval just joins the running task.
                scheduler.schedule(task, interval, interval);
            } else {
                task.addKey(sid);
            }
        }
        // Each entry maps an event id to its own interval, and ids sharing an interval share one
        // task: {"a": 500, "b": 500} adds both ids to the 500 task.
        if (intervals != null) {
            Map<Long, FlushTask> missingTask = new HashMap<Long, FlushTask>();
            Set<String> keySet = new HashSet<>();
            for (Map.Entry<String, Long> entry : intervals.entrySet()) {
                FlushTask task = tasksByInterval.get(entry.getValue());
                if (null == task) {
                    task = new FlushTask();
                    tasksByInterval.put(entry.getValue(), task);
                    missingTask.put(entry.getValue(), task);
                }
                task.addValue(sid, entry.getKey());
                keySet.add(entry.getKey());
            }
            if (interval > 0) {
                groupKeys.put(sid, keySet);
            }
            if (scheduler == null) {
                scheduler = new TaskTimer();
            }
            // Only tasks created in this call are scheduled; existing ones are already running and
            // have just gained the new ids.
            for (Map.Entry<Long, FlushTask> entry : missingTask.entrySet()) {
                scheduler.schedule(entry.getValue(), entry.getKey(), entry.getKey());
            }
        }
    }

    @Override
    public boolean record(String sid, String eventId, List<MetricSample> metricSamples, Map<String, String> tags, Map<String, String> fieldTags) {
        // The same tags and fieldTags are set on every sample in the list, overwriting any it
        // carried; the cache's return value is ignored and true is always returned.
        for (MetricSample metricSample : metricSamples) {
            metricSample.tags = tags;
            metricSample.fieldTags = fieldTags;
            delegate.update(sid, eventId, metricSample);
        }
        return true;
    }

    @Override
    public boolean record(String sid, String eventId, Aggregator aggregator, String metricName, Number value, Map<String, String> tags, Map<String, String> fieldTags) {
        MetricSample sample = new MetricSample(aggregator, metricName, value);
        sample.tags = tags;
        sample.fieldTags = fieldTags;
        return delegate.update(sid, eventId, sample);
    }


    @Override
    public void close(String sid) {
        delegate.close(sid);
        groupKeys.remove(sid);
        removePending(sid);
    }

    @Override
    public MetricCache.Bucket update(MetricCache.Bucket storage, String tid, Object value) {
        // The casts expect the MetricSample from record and a bucket this method created. Other
        // types throw ClassCastException, which SessionRouter's update catches and reports as
        // false.
        MetricSample sample = (MetricSample) value;
        AggregateStore store = (AggregateStore) storage;
        if (null == store) {
            store = new AggregateStore();
        }
        // Samples with equal tag sets share a tag key and therefore one AggregateValue per metric
        // name.
        String tagKey = sample.buildTagKey();
        AggregateValue storeValue = store.lookup(tagKey, sample.metricName);
        if (storeValue == null) {
            storeValue = new AggregateValue();
        }
        // The aggregator may mutate and return the same AggregateValue; put stores whatever it
        // returns.
        storeValue = sample.aggregator.combine(sample.value, storeValue);
        store.put(tagKey, sample.metricName, storeValue, sample.fieldTags);
        return store;
    }

    @Override
    public MetricCache.Bucket expire(String tid, MetricCache.Bucket store) {
        // Returning null makes SessionRouter drop the bucket after each flush, so aggregates
        // restart from empty every period.
        return null;
    }

    /**
     * On each timer run, flushes whole sessions listed in keys and single event ids per session
     * listed in values.
     */
    public class FlushTask extends ScheduledTask {
        Map<String, List<String>> values = new HashMap<>();
        Set<String> keys = new HashSet<>();

        public synchronized void addValue(String sid, String tid) {
            List<String> tids = values.get(sid);
            if (tids == null) {
                tids = new ArrayList<>();
                values.put(sid, tids);
            }
            tids.add(tid);
        }

        @Override
        public synchronized void run() {
            List<String> retry = new ArrayList<>();
            for (String sid : keys) {
                if (isActive(sid)) {
                    retry.add(sid);
                    continue;
                }
                // With no groupKeys entry the exclude set is null and every event id of the
                // session is flushed.
                Set<String> excluded = groupKeys.get(sid);
                delegate.flush(sid, excluded);
            }
            for (Map.Entry<String, List<String>> e : values.entrySet()) {
                if (isActive(e.getKey())) {
                    retry.add(e.getKey());
                    continue;
                }
                // Each element here is an event id of the session e.getKey().
                for (String sid : e.getValue()) {
                    delegate.flush(e.getKey(), sid);
                }
            }
            // Closed sessions are removed from both collections so the task stops visiting them;
            // the task itself stays scheduled.
            for (String sid : retry) {
                keys.remove(sid);
                values.remove(sid);
            }
        }

        public synchronized void addKey(String sessionId) {
            keys.add(sessionId);
        }
    }
}
