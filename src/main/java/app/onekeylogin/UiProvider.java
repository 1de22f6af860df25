/*
 * Builds the login page's UI config from the two protocol URLs.
 */
package app.onekeylogin;

import android.content.Context;

public interface UiProvider<UI> {

    UI createView(Context context, String userProtocolUrl, String privateProtocolUrl);
}
