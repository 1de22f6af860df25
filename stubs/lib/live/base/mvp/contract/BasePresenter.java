// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: the
// presenters' common base; subclasses release their own state in destroy.
package lib.live.base.mvp.contract;

public abstract class BasePresenter implements Destroyable {
    @Override
    public void destroy() {
    }
}
