/*
 * Implements every HomeListener callback as an empty body, so a subclass can override only the
 * callbacks it needs.
 */
package com.zaltenex.newclass.studycenter.home;

public class NoOpHomeListener implements HomeListener {
    @Override
    public void onClickMore() {

    }

    @Override
    public void onVisibilityChanged(boolean visible) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onDismiss() {

    }
}
