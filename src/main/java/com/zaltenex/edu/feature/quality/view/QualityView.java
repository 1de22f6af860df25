package com.zaltenex.edu.feature.quality.view;

import android.content.Context;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the video quality choice; it is bound to its presenter by setPresenter and let go by
 * destroy.
 */
public class QualityView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private QualityPresenter presenter;

    public QualityView(Context context, GroupSession groupSession) {
        this.context = context;
        this.groupSession = groupSession;
    }

    public void setPresenter(QualityPresenter presenter) {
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
