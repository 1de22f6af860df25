/*
 * Four callbacks for home events: a more click, a visibility change, a retry and a dismiss.
 */
package com.zaltenex.newclass.studycenter.home;

public interface HomeListener {
    void onClickMore();

    void onVisibilityChanged(boolean visible);

    void onRetry();

    void onDismiss();
}
