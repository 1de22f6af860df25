/*
 * Running state of one metric: lastNumber is the current aggregate, value is a slot the DELTA
 * aggregators use for the previous reading, and updateCount counts recordNumber calls.
 */
package analytics.aggregate;

import java.util.concurrent.atomic.AtomicInteger;

public class AggregateValue {
    volatile Object value;// custom value
    volatile Number lastNumber;
    AtomicInteger updateCount = new AtomicInteger(0);//自增1

    public AggregateValue recordNumber(Number value) {
        lastNumber = value;
        updateCount.incrementAndGet();
        return this;
    }

    public AggregateValue setValue(Object v) {
        value = v;
        return this;
    }
}
