package com.zaltenex.edu.module.textinput.expression.view;

import lib.android.core.mvp.base.BasePresenter;
import lib.android.core.mvp.base.BaseView;
import lib.live.base.model.Orientation;

/**
 * Pairs the expression view with its presenter; the view only reacts to orientation changes.
 */
public class ExpressionContract {
    public interface ExpressionContractView extends BaseView<ExpressionPresenter> {
        void setScreenOrientation(Orientation orientation);
    }
    public interface ExpressionPresenter extends BasePresenter<ExpressionContractView>{}
}
