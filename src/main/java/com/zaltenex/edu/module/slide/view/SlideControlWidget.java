/*
 * Wraps an ImageView as the expand/collapse button of the landscape chat panel. A click inverts
 * the button's selected state, which doubles as the expanded flag, reports it to the presenter and
 * redraws. The presenter in turn drives show, hide and updateState. Clicks have no effect until
 * setPresenter, which attaches this view at once.
 */
package com.zaltenex.edu.module.slide.view;

import android.view.View;
import android.widget.ImageView;

import com.zaltenex.edu.R;

public class SlideControlWidget implements SlideControlContract.SlideControlView {
    private static final String TAG = "LC:SlideControlView";
    private ImageView sideButton;
    private SlideControlContract.SlideControlPresenter presenter;

    private float sideWidth;
    /**
     * The side width is read once here and used by updateState to shift the button together with
     * the panel.
     */
    public SlideControlWidget(ImageView view) {
        // 侧边栏宽度
        sideWidth = view.getContext().getResources().getDimensionPixelSize(R.dimen.lc_landscape_side_width);
        // 展开/折叠图标
        sideButton = view;
        sideButton.setClickable(true);
        sideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (presenter != null) {
                    // Selected means expanded, so inverting it gives the requested state.
                    boolean isOpened = !sideButton.isSelected();
                    presenter.setSideOpened(isOpened);
                    updateState(isOpened);
                }
            }
        });
    }

    @Override
    public void destroy() {
        // Requires setPresenter to have been called, and makes the presenter drop its reference to
        // this widget.
        presenter.detachView();
    }

    @Override
    public void setPresenter(SlideControlContract.SlideControlPresenter iPresenter) {
        this.presenter = iPresenter;
        this.presenter.attachView(this);
    }

    @Override
    public void show() {
        if (sideButton != null) {
            sideButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        sideButton.setVisibility(View.GONE);
    }

    @Override
    public void updateState(boolean isExpand) {
        if (sideButton != null) {
            sideButton.setVisibility(View.VISIBLE);
            sideButton.setSelected(isExpand);
            if (isExpand) {
                // When expanded, the button moves left by exactly the panel width, e.g. a 240 px
                // panel gives translationX -240. When collapsed, it returns to 0.
                sideButton.setTranslationX(0.f - sideWidth);
            } else {
                sideButton.setTranslationX(0.f);
            }
        }
    }
}
