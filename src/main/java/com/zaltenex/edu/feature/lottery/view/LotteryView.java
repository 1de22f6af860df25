package com.zaltenex.edu.feature.lottery.view;

import android.content.Context;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the room's lottery; it is bound to its presenter by setPresenter and let go by destroy.
 */
public class LotteryView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private LotteryPresenter presenter;

    public LotteryView(Context context, GroupSession groupSession) {
        this.context = context;
        this.groupSession = groupSession;
    }

    public void setPresenter(LotteryPresenter presenter) {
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
