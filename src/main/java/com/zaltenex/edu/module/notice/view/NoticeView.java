package com.zaltenex.edu.module.notice.view;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the portrait notice panel, shown by the tab bar's 公告; it is bound to its presenter by
 * setPresenter, attached once its views exist, and let go by destroy.
 */
public class NoticeView extends Fragment implements DestroyableView {
    private NoticePresenter presenter;
    private TextView contentView;

    public void setPresenter(NoticePresenter presenter) {
        this.presenter = presenter;
        if (contentView != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_p_fragment_notice, container, false);
        contentView = root.findViewById(R.id.lc_p_notice_content);
        if (presenter != null) {
            presenter.attachView(this);
        }
        return root;
    }

    /** Shows the room's notice, or says there is none. */
    public void setNotice(String notice) {
        contentView.setText(TextUtils.isEmpty(notice) ? "暂无公告" : notice);
    }

    public void show() {
        if (isHidden()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.show(this);
            ft.commitAllowingStateLoss();
        }
    }

    public void hide() {
        if (!isHidden()) {
            FragmentTransaction ft = getFragmentManager().beginTransaction();
            ft.hide(this);
            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public void destroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
