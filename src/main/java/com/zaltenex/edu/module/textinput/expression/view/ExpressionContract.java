/*
 * Pairs the expression panel's view and presenter interfaces: the view accepts screen orientation
 * pushes, and the presenter adds nothing beyond the base presenter contract.
 */
package com.zaltenex.edu.module.textinput.expression.view;

import lib.live.base.mvp.contract.IPresenter;
import lib.live.base.mvp.contract.IView;
import lib.live.base.model.Orientation;

public class ExpressionContract {
    public interface ExpressionContractView extends IView<ExpressionPresenter> {
        void setScreenOrientation(Orientation orientation);
    }
    public interface ExpressionPresenter extends IPresenter<ExpressionContractView>{}
}
