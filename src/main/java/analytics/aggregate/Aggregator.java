/*
 * Merges one new number into a metric's stored AggregateValue and returns the value to keep.
 */
package analytics.aggregate;

public interface Aggregator {
    public AggregateValue combine(Number value, AggregateValue oldValue);
}
