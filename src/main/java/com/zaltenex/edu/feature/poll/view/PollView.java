package com.zaltenex.edu.feature.poll.view;

import android.content.Context;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the teacher's polls; it is bound to its presenter by setPresenter and let go by destroy.
 */
public class PollView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private PollPresenter presenter;

    public PollView(Context context, GroupSession groupSession) {
        this.context = context;
        this.groupSession = groupSession;
    }

    public void setPresenter(PollPresenter presenter) {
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
