package app.onekeylogin.sdk.core.api;

import app.onekeylogin.OneKeyLoginListener;

/**
 * A listener that ignores every event; callers override the ones they handle.
 */
public class OneKeyLoginAdapter implements OneKeyLoginListener {

    @Override
    public void onStart() {
    }

    @Override
    public void onLoginSuccess() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailure(String msg) {
    }

    @Override
    public void onError(String msg) {
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onDismiss() {
    }
}
