/*
 * Tests how stat samples are aggregated per session. Every row the router reports lands in a list,
 * so the checks read what the manager emits on close, on its interval timers and on an explicit
 * flush. The checks cover one row per distinct tag set with SUM, MAX, AVERAGE and LAST values, the
 * number type each aggregator keeps, and interval flushing per session and per key.
 */
package analytics.aggregate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import stats.sdk.core.api.StatParams;

public class AggregateManagerTest {
    /**
     * A copy-on-write list, because rows can be added from a timer thread while the test thread
     * iterates them in fastSum and row.
     */
    private final List<StatParams> rows = new CopyOnWriteArrayList<>();
    /**
     * The router reports each row by adding it to rows.
     */
    private final SessionRouter router = new SessionRouter(null, rows::add);
    private final AggregateManager manager = new AggregateManager(router);

    @Test
    public void closingASessionReportsOneRowPerTagSetWithTheAggregates() {
        manager.register("s1", "lesson_play", 0, null);
        // The samples fall into two tag sets, page=home and page=list, so closing the session
        // yields two rows.
        manager.record("s1", "load", Aggregators.SUM, "cost", 120, tags("page", "home"), null);
        manager.record("s1", "load", Aggregators.SUM, "cost", 80, tags("page", "home"), null);
        manager.record("s1", "load", Aggregators.SUM, "cost", 50, tags("page", "list"), null);
        manager.record("s1", "load", Aggregators.MAX, "peak", 7, tags("page", "home"), null);
        // This sample's extra tag shows up in the home row as net=wifi, while its value 3 leaves
        // the max at 7.
        manager.record("s1", "load", Aggregators.MAX, "peak", 3, tags("page", "home"), tags("net", "wifi"));
        manager.record("s1", "load", Aggregators.AVERAGE, "fps", 20, tags("page", "home"), null);
        manager.record("s1", "load", Aggregators.AVERAGE, "fps", 40, tags("page", "home"), null);
        // The three fps samples average to (20 + 40 + 60) / 3 = 40.0, reported with a fraction.
        manager.record("s1", "load", Aggregators.AVERAGE, "fps", 60, tags("page", "home"), null);
        manager.record("s1", "load", Aggregators.LAST, "net_type", 4, tags("page", "home"), null);
        manager.record("s1", "load", Aggregators.LAST, "net_type", 1, tags("page", "home"), null);

        manager.close("s1");

        assertEquals(2, rows.size());
        StatParams home = row("page", "home");
        assertEquals("lesson_play", home.getAct());
        assertEquals("load", home.get("eventid"));
        assertEquals("s1", home.get("session"));
        assertEquals("wifi", home.get("net"));
        // The home cost sums 120 and 80 into 200, printed without a fraction because only integers
        // arrived.
        assertEquals("200", home.get("cost"));
        assertEquals("7", home.get("peak"));
        assertEquals("40.0", home.get("fps"));
        // a LAST metric reports the latest value in its row, beside the others
        assertEquals("1.0", home.get("net_type"));
        assertEquals("50", row("page", "list").get("cost"));
        // a closed session takes no more samples
        assertFalse(manager.record("s1", "load", Aggregators.SUM, "cost", 1, null, null));
    }

    @Test
    public void aggregatorsKeepIntegersLongUntilAFractionArrives() {
        // 5 + 7 stays a long, 12, while adding 8.5 switches the result to the double 13.5. MIN
        // stays a long; MAX turns double once 9.5 arrives and keeps it after 9. AVERAGE gives 10 /
        // 4 = 2.5.
        assertEquals(12L, fold(Aggregators.SUM, 5, 7));
        assertEquals(13.5, fold(Aggregators.SUM, 5, 8.5));
        assertEquals(2L, fold(Aggregators.MIN, 5, 2, 9));
        assertEquals(9.5, fold(Aggregators.MAX, 5, 9.5, 9));
        assertEquals(2.5, fold(Aggregators.AVERAGE, 1, 2, 3, 4));
    }

    @Test
    public void intervalTasksFlushSessionsAndKeysWithTheirOwnIntervalApart() throws InterruptedException {
        Map<String, Long> ownIntervals = new HashMap<>();
        ownIntervals.put("fast", 200L);
        // The fast key gets its own 200 ms interval, while the 60 s session interval is long
        // enough that slow is reported only by the explicit flush below.
        manager.register("s2", "live", 60_000L, ownIntervals);
        manager.record("s2", "fast", Aggregators.SUM, "n", 2, null, null);
        manager.record("s2", "fast", Aggregators.SUM, "n", 3, null, null);
        manager.record("s2", "slow", Aggregators.SUM, "n", 9, null, null);

        // a tick may fall between two samples, so the fast rows are added up rather than counted
        awaitFastSum(5);
        // each flush drops the bucket, so the next interval reports only new samples
        manager.record("s2", "fast", Aggregators.SUM, "n", 4, null, null);
        awaitFastSum(9);
        // The newest fast row carries only the 4 recorded after the previous flush.
        assertEquals("4", rows.get(rows.size() - 1).get("n"));

        // the session-wide flush leaves the key with its own interval out
        assertTrue(manager.flush("s2", Collections.singleton("fast")));
        assertEquals("slow", rows.get(rows.size() - 1).get("eventid"));
        manager.close("s2");
    }

    /** Waits, as long as the timer thread takes on a loaded machine, until the fast rows add up to the sum. */
    private void awaitFastSum(long sum) throws InterruptedException {
        // Polls every 10 ms for up to 120 s; if the deadline passes, the assertion below reports
        // the sum actually reached.
        long end = System.currentTimeMillis() + 120_000;
        while (fastSum() < sum && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }
        assertEquals(sum, fastSum());
    }

    private long fastSum() {
        long sum = 0;
        for (StatParams row : rows) {
            if ("fast".equals(row.get("eventid"))) {
                // Row values are strings, and a SUM of longs prints without a fraction, so
                // parseLong can read it.
                sum += Long.parseLong(row.get("n"));
            }
        }
        return sum;
    }

    private static Object fold(Aggregator aggregator, Number... values) {
        // Starts from a fresh store and feeds each value through combine, which returns the store
        // to use next. The Object result lets the assertions check whether lastNumber ended as a
        // Long or a Double.
        AggregateValue store = new AggregateValue();
        for (Number value : values) {
            store = aggregator.combine(value, store);
        }
        return store.lastNumber;
    }

    private StatParams row(String key, String value) {
        for (StatParams row : rows) {
            // Returns the first row whose tag matches; the error message lists all rows to show
            // what was reported instead.
            if (value.equals(row.get(key))) {
                return row;
            }
        }
        throw new AssertionError("no row with " + key + "=" + value + " in " + rows);
    }

    private static Map<String, String> tags(String key, String value) {
        Map<String, String> tags = new HashMap<>();
        tags.put(key, value);
        return tags;
    }
}
