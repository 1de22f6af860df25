/*
 * Inflates the portrait toolbar and wires its two buttons to EventBus posts. Each tap first posts
 * a ToolbarEvent. Back then posts an ExitClassEvent, and full screen posts a ShowControlEvent for
 * landscape. setPresenter must come before onCreateView, because attachView is called only there.
 */
package com.zaltenex.edu.module.toolbar.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.edu.components.viewstate.message.ShowControlEvent;
import com.zaltenex.edu.feature.classroom.message.ExitClassEvent;
import com.zaltenex.edu.module.toolbar.view.event.ToolbarEvent;

import de.greenrobot.event.EventBus;
import lib.live.base.model.Orientation;
import lib.live.base.mvp.contract.DestroyableView;

/**
 * View of the portrait toolbar over the video: back (asks before leaving, as the back key does),
 * the lesson's name and full screen. It is bound to its presenter by setPresenter, attached once
 * its views exist, and let go by destroy.
 */
public class ToolbarView extends Fragment implements DestroyableView {
    private ToolbarPresenter presenter;
    private TextView titleView;

    public void setPresenter(ToolbarPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_p_fragment_toolbar, container, false);
        titleView = root.findViewById(R.id.lc_p_toolbar_title);
        root.findViewById(R.id.lc_p_toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted before the exit request, so the toolbar-used event goes out whichever
                // button is tapped.
                EventBus.getDefault().post(new ToolbarEvent());
                EventBus.getDefault().post(new ExitClassEvent());
            }
        });
        root.findViewById(R.id.lc_p_toolbar_full_screen).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ToolbarEvent());
                // Asks for the landscape controls; this view only posts the request.
                EventBus.getDefault().post(new ShowControlEvent(Orientation.Landscape));
            }
        });
        // With no presenter set yet, the view is never attached and the title stays blank, because
        // setPresenter alone does not attach.
        if (presenter != null) {
            presenter.attachView(this);
        }
        return root;
    }

    public void setTitle(String title) {
        // Null until onCreateView has run, so a title set earlier is dropped instead of failing.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    public void destroy() {
        // Clearing the presenter makes a second destroy do nothing, and a later onCreateView then
        // does not attach again.
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
