package app.onekeylogin;

import android.content.Context;

/**
 * One login attempt against a carrier SDK: preLogin, then setCallback and setUiView, then
 * startLogin; stop closes the SDK's page.
 */
public abstract class OneKeyLoginController<R, UI> {

    public abstract void preLogin(Context context, String intentExamId);

    public abstract void startLogin(Context context);

    public abstract void stop();

    public abstract void setUiView(UI uiConfig);

    public abstract void setCallback(LoginResultCallback<R> callback);

    public abstract String getProviderName();
}
