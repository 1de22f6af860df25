/*
 * Exercises CheckAnswerPermissionObserver by attaching it to a bare AppCompatActivity's lifecycle
 * and driving that activity through setup, which fires the lifecycle events the observer reacts
 * to. The Answer callback records either a boolean result or an error, and the helper waits until
 * one of them is set. After signing in, the test checks three cases: a category goods 301 has, a
 * category it lacks, and category 120 under goods 302. Refusals come back as errors, with the
 * result left unset.
 */
package com.zaltenex.newclass.studycenter.observer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;
import com.zaltenex.newclass.studycenter.faq.FaqContract;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * A course page may offer "ask a teacher" only when the lesson's FAQ category is one of those
 * its goods has: the check runs as the page is created and answers through the callback.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckAnswerPermissionObserverTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    /**
     * The boxed Boolean stays null until onPermissionResult runs, so "no answer yet" can be told
     * apart from false.
     */
    private static final class Answer implements FaqContract.PermissionCallback {
        Boolean result;
        Throwable error;

        @Override
        public void onPermissionResult(boolean result) {
            this.result = result;
        }

        @Override
        public void onPermissionError(Throwable throwable) {
            this.error = throwable;
        }
    }

    private static Answer check(long goodsId, int categoryId) throws InterruptedException {
        Answer answer = new Answer();
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class);
        // The observer is added before setup so it is already attached when the create event
        // fires.
        page.get().getLifecycle().addObserver(new CheckAnswerPermissionObserver(goodsId, categoryId, answer));
        page.setup();
        // Either callback ends the wait, because a refusal arrives only as an error.
        StudyCenterTestSupport.await(() -> answer.result != null || answer.error != null);
        return answer;
    }

    @Test
    public void grantsOnlyACategoryOfTheGoods() throws Exception {
        StudyCenterTestSupport.signIn();

        Answer granted = check(301, 121);
        assertEquals(Boolean.TRUE, granted.result);

        Answer refused = check(301, 999);
        // The refusal never calls onPermissionResult, so the result stays null rather than false.
        assertNull(refused.result);
        assertTrue(refused.error != null);

        Answer otherGoods = check(302, 120);
        assertNull(otherGoods.result);
        assertTrue(otherGoods.error != null);
    }
}
