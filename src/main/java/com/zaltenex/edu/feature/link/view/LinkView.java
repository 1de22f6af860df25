package com.zaltenex.edu.feature.link.view;

import android.content.Context;
import lib.live.base.model.Orientation;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the links the teacher pushes; it is bound to its presenter by setPresenter and let go by
 * destroy.
 */
public class LinkView implements DestroyableView {
    private final Orientation orientation;
    private final Context context;
    private LinkPresenter presenter;

    public LinkView(Orientation orientation, Context context) {
        this.orientation = orientation;
        this.context = context;
    }

    public void setPresenter(LinkPresenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
