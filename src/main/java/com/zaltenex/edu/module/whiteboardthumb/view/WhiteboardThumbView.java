package com.zaltenex.edu.module.whiteboardthumb.view;

import android.app.Fragment;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the landscape whiteboard thumbnail; it is bound to its presenter by setPresenter and let
 * go by destroy.
 */
public class WhiteboardThumbView extends Fragment implements DestroyableView {
    private WhiteboardThumbPresenter presenter;

    public void setPresenter(WhiteboardThumbPresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    /** Lets go of the thumbnail's board before the screen is torn down. */
    public void release() {
        destroy();
    }

    @Override
    public void destroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
