package com.zaltenex.edu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.lorlanex.android.liveplatform.LiveEntrance;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live classroom: the app enters a class through LiveEntrance, the classroom screen builds the
 * class from the launcher it was started with, and leaving asks first and then closes.
 */
@RunWith(RobolectricTestRunner.class)
public class EduActivityTest {

    @Test
    public void liveEntranceOpensTheClassAndBackAsksBeforeLeaving() {
        Activity detail = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(LiveEntrance.enterChannel(detail, 11, 12, 13, "Live course", 14));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(EduActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<EduActivity> controller =
                Robolectric.buildActivity(EduActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        EduActivity classroom = controller.get();
        assertFalse(classroom.isFinishing());
        assertTrue(EduManager.INSTANCE.mInited);
        assertEquals(14, classroom.getRoomId());
        assertEquals(13, classroom.getLessonId2());
        assertNotNull(EduManager.INSTANCE.getLivePlugin());

        classroom.onBackPressed();
        Dialog quit = ShadowDialog.getLatestDialog();
        assertTrue(quit.isShowing());
        quit.findViewById(R.id.lc_dlg_positive).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        assertTrue(classroom.isFinishing());

        controller.destroy();
        assertFalse(EduManager.INSTANCE.mInited);
    }

    @Test
    public void withoutALauncherTheClassroomCloses() {
        EduActivity classroom = Robolectric.buildActivity(EduActivity.class).setup().get();
        assertTrue(classroom.isFinishing());
        assertNull(EduManager.INSTANCE.getComponent(com.zaltenex.edu.framework.component.ComponentType.Mic));
    }
}
