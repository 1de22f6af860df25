package com.zaltenex.edu.module.whiteboardcontrol.view;

import android.content.Context;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the whiteboard's drawing controls; it is bound to its presenter by setPresenter and let
 * go by destroy.
 */
public class WhiteboardControlView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private WhiteboardControlPresenter presenter;

    public WhiteboardControlView(Context context, GroupSession groupSession) {
        this.context = context;
        this.groupSession = groupSession;
    }

    public void setPresenter(WhiteboardControlPresenter presenter) {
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
