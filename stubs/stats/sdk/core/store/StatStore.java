// Stand-in for the outside stats SDK's StatStore (the SDK's own storage; SessionRouter only keeps it).
package stats.sdk.core.store;

public interface StatStore {
}
