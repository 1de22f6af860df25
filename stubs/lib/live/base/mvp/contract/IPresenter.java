// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: a
// presenter that a view attaches itself to and detaches from.
package lib.live.base.mvp.contract;

public interface IPresenter<V> extends Destroyable {
    void attachView(V view);

    void detachView();
}
