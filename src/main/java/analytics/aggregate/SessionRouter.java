/*
 * Routes cache calls by session id to a SessionEntry, which keeps one bucket per event id built by
 * that session's Updater. flush drains the chosen buckets into StatParams, stamps the session id
 * on each and reports them to the StatReporter, then lets the Expirer replace or remove each
 * bucket. close removes the session and emits all remaining buckets without consulting the
 * Expirer. Calls for a session that was never registered or is already closed return false or do
 * nothing.
 */
package analytics.aggregate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import stats.sdk.core.api.StatParams;
import stats.sdk.core.metrics.MetricCache;
import stats.sdk.core.metrics.StatReporter;
import stats.sdk.core.metrics.util.MapUtils;
import stats.sdk.core.store.StatStore;

public class SessionRouter implements MetricCache {
    private Map<String, SessionEntry> aggregators = new ConcurrentHashMap<>();
    private StatStore store;
    private StatReporter sink;

    public SessionRouter(StatStore store, StatReporter sink) {
        this.store = store;
        this.sink = sink;
    }

    @Override
    public boolean flushAll(String sid) {
        return flush(sid, (Set<String>) null);
    }

    @Override
    public boolean flush(String sid, String key) {
        SessionEntry sessionEntry = aggregators.get(sid);
        if (sessionEntry == null) {
            return false;
        }
        sessionEntry.flushKey(key);
        return true;
    }

    @Override
    public boolean flush(String sid, Set<String> excludes) {
        SessionEntry sessionEntry = aggregators.get(sid);
        if (sessionEntry == null) {
            return false;
        }
        // The handler set is copied under the entry's lock so flushKey, which removes entries, can
        // run per key without disturbing this iteration.
        List<Map.Entry<String, MetricCache.Bucket>> expects;
        synchronized (sessionEntry) {
            expects = new ArrayList<>(sessionEntry.handlers.entrySet());
        }
        for (Map.Entry<String, MetricCache.Bucket> entry : expects) {
            if (excludes != null && excludes.contains(entry.getKey())) {
                continue;
            }
            // Each flushKey takes the lock again, so updates can interleave between keys.
            sessionEntry.flushKey(entry.getKey());
        }
        return true;
    }

    @Override
    public void register(String sid, String name, MetricCache.Updater updater, MetricCache.Expirer expirer) {
        SessionEntry sessionEntry = new SessionEntry(sid, name, updater, expirer);
        // Replaces any earlier entry for the same session id, discarding its buckets without
        // emitting them.
        aggregators.put(sid, sessionEntry);
    }

    @Override
    public boolean update(String sid, String tid, Object value) {
        SessionEntry sessionEntry = aggregators.get(sid);
        if (sessionEntry != null) {
            return sessionEntry.update(tid, value);
        }
        return false;
    }

    @Override
    public void close(String sid) {
        SessionEntry sessionEntry = aggregators.remove(sid);
        if (sessionEntry == null) {
            return;
        }
        sessionEntry.flushAll();
    }

    private class SessionEntry {
        private final String sessionId;
        private final String eventName;
        private final MetricCache.Updater updater;
        private final MetricCache.Expirer expirer;
        /**
         * Event id to its bucket; guarded by this entry's lock.
         */
        private Map<String, MetricCache.Bucket> handlers = new HashMap<>();

        SessionEntry(String sessionId, String name, MetricCache.Updater updater, MetricCache.Expirer expirer) {
            this.sessionId = sessionId;
            this.eventName = name;
            this.updater = updater;
            this.expirer = expirer;
        }

        synchronized boolean update(String tid, Object value) {
            try {
                MetricCache.Bucket handler = handlers.get(tid);
                // The updater gets null for a new event id and returns the bucket to keep. If it
                // throws, the map stays unchanged and false is returned.
                MetricCache.Bucket updatedHandler = updater.update(handler, tid, value);
                handlers.put(tid, updatedHandler);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        private void emit(String tid, MetricCache.Bucket storeHandler) {
            // Passes the event name and the event id; AggregateStore uses them as the record's log
            // id and its "eventid" field.
            List<StatParams> outputs = storeHandler.drain(eventName, tid);
            if (outputs != null && !outputs.isEmpty()) {
                for (StatParams statParams : outputs) {
                    statParams.put("session", sessionId);
                    sink.report(statParams);
                }
            }
        }

        private synchronized void flushKey(String tid) {
            MetricCache.Bucket storeHandler = handlers.get(tid);
            if (storeHandler == null) {
                return;
            }
            emit(tid, storeHandler);
            // With no expirer the drained bucket stays in place and is reused.
            if (expirer != null) {
                MetricCache.Bucket next = expirer.expire(tid, storeHandler);
                if (next == null) {
                    // AggregateManager.expire always returns null, so its buckets are removed here
                    // and rebuilt on the next update.
                    handlers.remove(tid);
                } else {
                    handlers.put(tid, next);
                }
            }
        }

        public synchronized void flushAll() {
            if (MapUtils.isEmpty(handlers)) {
                return;
            }
            try {
                // Buckets are emitted but neither removed nor expired; close has already removed
                // the entry itself. An exception stops the emits still left.
                Set<Map.Entry<String, MetricCache.Bucket>> entrySet = handlers.entrySet();
                for (Map.Entry<String, MetricCache.Bucket> entry : entrySet) {
                    emit(entry.getKey(), entry.getValue());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
