/*
 * Supplies the built-in Aggregator strategies that AggregateManager.update applies to each sample.
 * Every strategy writes through recordNumber, so it mutates and returns the stored value and bumps
 * its update count. A null number counts as integral and as zero. SUM, MAX and MIN therefore keep
 * long arithmetic while both inputs are Long, Integer or null, and switch to double otherwise.
 */
package analytics.aggregate;

public final class Aggregators {
    public static final Aggregator SUM = new Aggregator() {
        private boolean isIntegral(Number n) {
            return n == null || n instanceof Long || n instanceof Integer;
        }

        @Override
        public AggregateValue combine(Number value, AggregateValue store) {
            // Example: Integer 3 into an empty value gives 3L; a later 1.5 gives 4.5 as a double.
            if (isIntegral(value) && isIntegral(store.lastNumber)) {
                return store.recordNumber(Aggregators.toLong(value) + Aggregators.toLong(store.lastNumber));
            }
            return store.recordNumber(Aggregators.toDouble(value) + Aggregators.toDouble(store.lastNumber));

        }
    };
    public static final Aggregator AVERAGE = new Aggregator() {
        @Override
        public AggregateValue combine(Number value, AggregateValue store) {
            // lastNumber holds the mean of the updateCount earlier values, so their sum is mean * count.
            double sum = Aggregators.toDouble(value) + Aggregators.toDouble(store.lastNumber) * store.updateCount.get();
            // Example: after 2 updates with mean 4.0, adding 7 gives (7 + 8) / 3 = 5.0. The first
            // value gives (v + 0) / 1 = v.
            double avg = sum / (store.updateCount.get() + 1);
            return store.recordNumber(avg);
        }
    };

    public static final Aggregator MAX = new Aggregator() {
        private boolean isIntegral(Number n) {
            return n == null || n instanceof Long || n instanceof Integer;
        }

        @Override
        public AggregateValue combine(Number value, AggregateValue store) {
            // The first value is kept as given, so an Integer stays an Integer, and drains as a
            // double, until a later comparison boxes a long.
            if (store.lastNumber == null) {
                return store.recordNumber(value);
            }
            if (isIntegral(value) && isIntegral(store.lastNumber)) {
                return store.recordNumber(Math.max(Aggregators.toLong(value), Aggregators.toLong(store.lastNumber)));
            }
            return store.recordNumber(Math.max(Aggregators.toDouble(value), Aggregators.toDouble(store.lastNumber)));
        }
    };
    public static final Aggregator MIN = new Aggregator() {
        private boolean isIntegral(Number n) {
            return n == null || n instanceof Long || n instanceof Integer;
        }

        @Override
        public AggregateValue combine(Number value, AggregateValue store) {
            // As in MAX, the first value is stored unchanged.
            if (store.lastNumber == null) {
                return store.recordNumber(value);
            }
            if (isIntegral(value) && isIntegral(store.lastNumber)) {
                return store.recordNumber(Math.min(Aggregators.toLong(value), Aggregators.toLong(store.lastNumber)));
            }
            return store.recordNumber(Math.min(Aggregators.toDouble(value), Aggregators.toDouble(store.lastNumber)));
        }
    };
    public static final Aggregator LAST= new Aggregator() {

        @Override
        public AggregateValue combine(Number value, AggregateValue store) {
            // Stores the number as given, null included.
            return store.recordNumber(value);
        }
    };
    public static final Aggregator DELTA= new Aggregator() {
        private boolean isIntegral(Number n) {
            return n == null || n instanceof Long || n instanceof Integer;
        }
        @Override
        public AggregateValue combine(Number value, AggregateValue store) {
            // Adds the new number minus the previous reading in value to the running total. DELTA
            // never updates value itself, so a null value counts as 0. Only value and the new
            // number choose integral or double arithmetic.
            if (isIntegral(value) && isIntegral((Number) store.value)) {
                return store.recordNumber(Aggregators.toLong(store.lastNumber) + Aggregators.toLong(value) - Aggregators.toLong((Number) store.value));
            }
            return store.recordNumber(Aggregators.toDouble(store.lastNumber) + Aggregators.toDouble(value) - Aggregators.toDouble((Number) store.value));
        }
    };
    public static final Aggregator DELTA_LAST= new Aggregator() {
        private boolean isIntegral(Number n) {
            return n == null || n instanceof Long || n instanceof Integer;
        }
        @Override
        public AggregateValue combine(Number value, AggregateValue store) {
            // Adds the change since the previous reading, then keeps the new reading in value.
            // Readings 10, 15, 12 give totals 0 + 10 - 0 = 10, 10 + 15 - 10 = 15 and 15 + 12 - 15
            // = 12.
            if (isIntegral(value) && isIntegral((Number) store.value)) {
                return store.recordNumber(Aggregators.toLong(store.lastNumber) + Aggregators.toLong(value) - Aggregators.toLong((Number) store.value)).setValue(value);
            }
            return store.recordNumber(Aggregators.toDouble(store.lastNumber) + Aggregators.toDouble(value) - Aggregators.toDouble((Number) store.value)).setValue(value);
        }
    };
    /**
     * Null counts as zero in every strategy's arithmetic.
     */
    private static long toLong(Number n) {
        return n == null ? 0L : n.longValue();
    }

    private static double toDouble(Number n) {
        return n == null ? 0d : n.doubleValue();
    }
}
