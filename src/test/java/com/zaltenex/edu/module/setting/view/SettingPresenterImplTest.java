/*
 * Builds a SettingPresenterImpl over real camera, mic, media config and suite service objects
 * inside a bare activity and attaches it to a SettingView. It then sends a room state event and
 * checks that no popup window has been shown.
 */
package com.zaltenex.edu.module.setting.view;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import com.zaltenex.edu.R;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.components.quality.MediaConfig;
import com.zaltenex.edu.feature.room.event.RoomStateEvent;
import com.zaltenex.liveclass.SuiteService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The classroom's settings: a change of the room's state refreshes the device states without
 * opening the settings popup.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingPresenterImplTest {

    @Test
    public void aRoomStateChangeLeavesTheSettingsClosed() {
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(room);
        // The root takes the classroom root's id, so a lookup by that id finds a view in this
        // plain activity.
        root.setId(R.id.lc_liveclass_root);
        room.setContentView(root);
        SettingPresenterImpl presenter = new SettingPresenterImpl(room, new CameraComponent(room),
                new MicComponent(room), new MediaConfig(), new SuiteService());
        new SettingView(room).setPresenter(presenter);

        presenter.onEventMainThread(new RoomStateEvent());
        // Robolectric records the popup windows shown in the application, so null means the event
        // showed none.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
