// Stand-in for the outside stats SDK's StatReporter: receives each report row.
package stats.sdk.core.metrics;

import stats.sdk.core.api.StatParams;

public interface StatReporter {
    void report(StatParams params);
}
