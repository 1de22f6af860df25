// Stand-in for the carrier one-key sign-in SDK's own authorisation page. The stand-in helper never
// has a carrier token, so this page is never opened; the app only checks whether a closed page was
// this one.
package com.mobile.auth.gatewayauth;

import android.app.Activity;

public class LoginAuthActivity extends Activity {
}
