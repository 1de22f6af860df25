/*
 * Checks which error text LoadingDataStatusView shows for a throwable. messageFor() builds a new
 * view for each call and returns the text of its error description. An ApiException with a code
 * shows that code in parentheses, while an ApiException without one and any other exception show
 * the same generic text. When there is no active network, the network text wins over all of these.
 */
package com.lorlanex.android.platform;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import com.lorlanex.android.platform.exception.ApiException;
import com.lorlanex.android.platform.widgets.LoadingDataStatusView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The error text the status view shows for each kind of failure. */
@RunWith(RobolectricTestRunner.class)
public class StatusViewErrorMessageTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private String messageFor(Throwable throwable) {
        LoadingDataStatusView view = new LoadingDataStatusView(context);
        view.showErrorViewByThrowable(throwable);
        return view.getTvErrorPageDesc().getText().toString();
    }

    @Test
    public void apiErrorShowsItsCodeAndOtherErrorsTheGenericText() {
        assertEquals("获取数据异常(500)，点击屏幕刷新", messageFor(new ApiException(500, "server")));
        assertEquals("获取数据异常，点击屏幕刷新", messageFor(new ApiException("no code")));
        assertEquals("获取数据异常，点击屏幕刷新", messageFor(new IllegalStateException()));
    }

    @Test
    public void offlineShowsTheNetworkTextWhateverTheError() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info the device counts as offline, so even an ApiException with
        // code 500 gets the network text.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("网络不给力，点击屏幕刷新", messageFor(new ApiException(500, "server")));
    }
}
