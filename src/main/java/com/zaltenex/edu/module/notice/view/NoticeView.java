package com.zaltenex.edu.module.notice.view;

import android.app.Fragment;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the portrait notice list; it is bound to its presenter by setPresenter and let go by
 * destroy.
 */
public class NoticeView extends Fragment implements DestroyableView {
    private NoticePresenter presenter;

    public void setPresenter(NoticePresenter presenter) {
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
