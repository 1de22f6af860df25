package com.lorlanex.android.account;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import com.lorlanex.android.account.session.UserSession;
import com.velrono.data.ApiConfig;
import com.zaltenex.newclass.HqApp;
import com.velrono.data.standin.BackendStandIn;

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Starts the backend stand-in and points the app at it; waits for answers that come back on the
 * main thread; reads the app's toasts.
 */
public final class AccountTestSupport {

    private AccountTestSupport() {
    }

    /** The app reads its API host from this setting when it starts (HqApp). */
    public static void startBackend() throws IOException {
        String url = BackendStandIn.start();
        System.setProperty(HqApp.API_BASE_URL_PROPERTY, url);
        ApiConfig.japiBaseUrl = url;
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, made from the first test's
     * folders; each test's app has its own cache folder, so the roots are read again.
     */
    public static void forgetFileProviderRoots() throws Exception {
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    public static void signedOut() {
        UserSession.getInstance().logout(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /**
     * Opens the login the way the app's pages do (RouterNavigator.startLogin of the person tab and
     * the other login entries); returns the phone login screen.
     */
    public static com.lorlanex.android.account.ui.activity.PhoneLoginActivity openLogin() {
        android.app.Activity page = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.lorlanex.android.service.RouterNavigator.startLogin(page);
        android.content.Intent intent = shadowOf(page).getNextStartedActivity();
        return org.robolectric.Robolectric.buildActivity(
                com.lorlanex.android.account.ui.activity.PhoneLoginActivity.class, intent).setup().get();
    }

    /** Runs the main looper until condition holds (or five seconds pass). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view under root that shows text, or null. */
    public static android.view.View findByText(android.view.View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                android.view.View found = findByText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the newest toast, or null. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        TextView text = toast.getView().findViewById(com.zaltenex.newclass.R.id.tv_toast_msg);
        return text.getText().toString();
    }

    /**
     * Taps the shown word as a finger does: a touch at the word's middle goes to whatever view
     * takes it there (the word itself, the row around it, or the image under it).
     */
    public static void tapWord(android.view.View root, String word) {
        android.view.View view = findByText(root, word);
        org.junit.Assert.assertNotNull(word, view);
        org.junit.Assert.assertTrue(word + " shown", view.isShown() && view.getHeight() > 0);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        root.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.getRootView().dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for a toast whose text is expected; returns the newest toast text. */
    public static String awaitToast(String expected) throws InterruptedException {
        await(() -> expected.equals(toast()));
        return toast();
    }
}
