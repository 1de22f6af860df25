package com.zaltenex.newclass.pay.presenter;

import com.lorlanex.android.platform.mvp.BasePresenter;

/**
 * The goods page's pay presenter: attached to the page for its lifetime. The page asks it for
 * nothing yet, so it holds only the attach and detach of BasePresenter.
 */
public class PayPresenter extends BasePresenter<PayContract.HbfqView> {
}
