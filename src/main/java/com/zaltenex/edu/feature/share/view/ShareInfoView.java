package com.zaltenex.edu.feature.share.view;

import android.content.Context;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the share card of the class; it is bound to its presenter by setPresenter and let go by
 * destroy.
 */
public class ShareInfoView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private ShareInfoPresenter presenter;

    public ShareInfoView(Context context, GroupSession groupSession) {
        this.context = context;
        this.groupSession = groupSession;
    }

    public void setPresenter(ShareInfoPresenter presenter) {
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
