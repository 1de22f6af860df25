/*
 * Shows the control's expand and collapse toggle: two child views from lc_app_control take turns
 * being visible. Each click flips the expanded flag and reports it to the presenter, which tells
 * the host whether apps are hidden. The view starts hidden, and showing it again first collapses
 * it if it was left expanded.
 */
package com.zaltenex.edu.app.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.AppView;

public class AppControlView extends AppView implements ControlContract.ControlViewApi,
        View.OnClickListener {

    private View showView;
    private View hideView;

    private boolean expanded = false;

    private ControlContract.ControlPresenterApi presenter;

    public AppControlView(Context context) {
        super(context);
        setAppType(AppType.Control);
        setupView();
        // Hidden from construction, so it appears only when show() is called, for example by the
        // presenter in portrait.
        hide();
    }

    @Override
    public void onCreateView(Context context) {
        View layout = LayoutInflater.from(context)
                .inflate(R.layout.lc_app_control, this, true);

        showView = layout.findViewById(R.id.lc_app_show_view);
        hideView = layout.findViewById(R.id.lc_app_hide_view);

        showView.setOnClickListener(this);
        hideView.setOnClickListener(this);
    }

    @Override
    public void destroy() {
        hide();
    }

    @Override
    public void onClick(View v) {
        if (presenter != null) {
            // XOR with true flips the flag. Clicks are ignored until a presenter is set, so the
            // flag never changes without being reported.
            expanded = expanded ^ true;
            if (expanded) {
                showView.setVisibility(View.VISIBLE);
                hideView.setVisibility(View.GONE);
            } else {
                hideView.setVisibility(View.VISIBLE);
                showView.setVisibility(View.GONE);
            }
            presenter.setControlExpanded(expanded);
        }
    }

    @Override
    public void hide() {
        super.hide();
        displayed = false;
    }

    @Override
    public void show() {
        super.show();
        displayed = true;
        // onClick(null) reuses the toggle path, because onClick never reads its argument. It swaps
        // the child views and reports expanded as false. Without a presenter nothing changes and
        // expanded stays true.
        if (expanded) {
            // 恢复为收起状态
            onClick(null);
        }
    }

    @Override
    public void setPresenter(ControlContract.ControlPresenterApi presenter) {
        // attachView gives the presenter this view to show and hide. The presenter passed in must
        // be non-null.
        this.presenter = presenter;
        this.presenter.attachView(this);
    }
}
