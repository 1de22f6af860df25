package app.onekeylogin;

/**
 * Events of one one-key login attempt, as the login page and the server exchange report them.
 */
public interface OneKeyLoginListener {

    void onStart();

    void onLoginSuccess();

    void onCancel();

    void onFailure(String msg);

    void onError(String msg);

    void onComplete();

    void onDismiss();
}
