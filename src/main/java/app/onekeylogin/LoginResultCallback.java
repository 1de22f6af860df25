package app.onekeylogin;

/**
 * What a login controller reports back: the server's answer to the carrier token, or why there is
 * none.
 */
public interface LoginResultCallback<R> {

    void onResult(R res);

    void onLoading();

    void onComplete();

    void onError(Throwable throwable);

    void onFailure(String msg);

    void onStart();

    void onCancel();

    void onDismiss();
}
