/*
 * Fragment of the portrait tab bar. A tap on either tab posts a ChatModeEvent and does not change
 * the view itself; the mark comes back through TabBarPresenter, which gets the event and calls
 * setSelected. setPresenter and onCreateView may run in either order, because each calls
 * attachView only once the other has happened.
 */
package com.zaltenex.edu.module.tabbar.view;

import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.service.chat.model.ChatMode;
import com.zaltenex.edu.service.message.event.ChatModeEvent;

import de.greenrobot.event.EventBus;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the portrait tab bar over the discussion and the notice: a tap shows that panel. It is
 * bound to its presenter by setPresenter, attached once its views exist, and let go by destroy.
 */
public class TabBarView extends Fragment implements DestroyableView {
    private TabBarPresenter presenter;
    private TextView discussTab;
    private TextView noticeTab;

    public void setPresenter(TabBarPresenter presenter) {
        this.presenter = presenter;
        // discussTab is set only in onCreateView, so it serves as the sign that the views exist;
        // without this check attachView would reach setSelected before there are any tabs.
        if (discussTab != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_p_fragment_tab_bar, container, false);
        discussTab = root.findViewById(R.id.lc_p_tab_discuss);
        noticeTab = root.findViewById(R.id.lc_p_tab_notice);
        discussTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted on the default bus, so every subscriber to ChatModeEvent sees the same
                // switch.
                EventBus.getDefault().post(new ChatModeEvent(ChatMode.Discuss));
            }
        });
        noticeTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChatModeEvent(ChatMode.Notice));
            }
        });
        if (presenter != null) {
            presenter.attachView(this);
        }
        return root;
    }

    /** Marks the tab of the panel showing. */
    public void setSelected(ChatMode mode) {
        // Before onCreateView both tabs are null; checking one is enough because both are set
        // together.
        if (discussTab != null) {
            mark(discussTab, mode == ChatMode.Discuss);
            mark(noticeTab, mode == ChatMode.Notice);
        }
    }

    private void mark(TextView tab, boolean selected) {
        tab.setSelected(selected);
        // The first color marks the selected tab and the second the other one, both fully opaque;
        // bold text also marks the selection.
        tab.setTextColor(selected ? 0xFF1E6FE6 : 0xFF666666);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void destroy() {
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
