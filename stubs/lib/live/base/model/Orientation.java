// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: the
// classroom screen's orientation; None until one is chosen.
package lib.live.base.model;

public enum Orientation {
    None, Portrait, Landscape
}
