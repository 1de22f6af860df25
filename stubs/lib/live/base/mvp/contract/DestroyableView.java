// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: a view
// (or fragment) that is torn down once its screen goes.
package lib.live.base.mvp.contract;

public interface DestroyableView {
    void destroy();
}
