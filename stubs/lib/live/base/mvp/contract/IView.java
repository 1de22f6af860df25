// Stand-in for the live class SDK's base library (lib.live.base), which no registry serves: a view
// that is handed its presenter.
package lib.live.base.mvp.contract;

public interface IView<P> extends DestroyableView {
    void setPresenter(P presenter);
}
