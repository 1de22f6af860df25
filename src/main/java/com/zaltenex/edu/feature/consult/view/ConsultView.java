package com.zaltenex.edu.feature.consult.view;

import android.content.Context;
import android.content.Intent;
import com.zaltenex.edu.common.group.GroupSession;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the consultation window with the course adviser; it is bound to its presenter by setPresenter and let go by destroy.
 */
public class ConsultView implements DestroyableView {
    private final Context context;
    private final GroupSession groupSession;
    private final boolean logoEnable;
    private ConsultPresenter presenter;

    public ConsultView(Context context, GroupSession groupSession, boolean logoEnable) {
        this.context = context;
        this.groupSession = groupSession;
        this.logoEnable = logoEnable;
    }

    public void setPresenter(ConsultPresenter presenter) {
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

    /** The window has not been opened yet. */
    public boolean isShowing() {
        return false;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
