package com.zaltenex.newclass.studycenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.lorlanex.android.account.entity.User;
import com.lorlanex.android.account.session.UserSession;
import com.velrono.data.ApiConfig;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Backend stand-in, a signed-in student, and the texts a page shows. A test class that extends it
 * runs against the stand-in, each test with the student signed in and the app's modules started.
 */
public class StudyCenterTestSupport {

    protected StudyCenterTestSupport() {
    }

    @BeforeClass
    public static void startBackendForTheClass() throws IOException {
        startBackend();
    }

    @Before
    public void signInAndStartTheApp() {
        signIn();
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
    }

    private static final List<ActivityController<FragmentActivity>> HOSTS = new ArrayList<>();

    /** A host for the study tab; one left open keeps its study tab on the app's event bus, where later tests' events reach it. */
    public static FragmentActivity studyTabHost() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        HOSTS.add(controller);
        return controller.get();
    }

    /** Closes the study tab hosts of the test; a class that doesn't extend this calls it from its own @After. */
    public static void closeHosts() {
        for (ActivityController<FragmentActivity> controller : HOSTS) {
            controller.pause().stop().destroy();
        }
        HOSTS.clear();
    }

    @After
    public void closeStudyTabHosts() {
        closeHosts();
    }

    /** The app reads its API host from this setting when it starts (HqApp). */
    public static void startBackend() throws IOException {
        String url = BackendStandIn.start();
        System.setProperty(HqApp.API_BASE_URL_PROPERTY, url);
        ApiConfig.japiBaseUrl = url;
    }

    public static void signIn() {
        User user = new User();
        user.setId(1001);
        user.setPassport("demo-token-1001");
        user.setName("student1001");
        // the seed's user 1001 has a phone, which a sign-in stores as bound
        user.setMob("13800000000");
        user.setMobileVerified(true);
        UserSession.getInstance().saveUser(RuntimeEnvironment.getApplication(), user);
        // as home does on a sign-in: the course schedule API's token is a static of the JVM, which an earlier test's sign-out cleared
        com.velrono.data.api.ApiClient.setToken(com.zaltenex.newclass.utils.SessionHelper.getToken());
    }

    /** Runs the main looper, frames included, until condition holds (or about five seconds pass). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // one more frame, so views that changed are laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Every non-empty text shown under root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
