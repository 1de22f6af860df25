// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: the
// classroom screen's lifecycle steps that its views are told about.
package lib.live.base.model;

public enum LifecycleState {
    RESUME, PAUSE, STOP, FINISH
}
