package com.zaltenex.newclass.studycenter.mp3lession.service;

import static com.zaltenex.newclass.studycenter.StudyCenterTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBUploadVideoLog;
import com.velrono.data.server.entity.VideoDPLog;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An mp3 lesson's saved play log is sent to the server and then dropped from the device. */
@RunWith(RobolectricTestRunner.class)
public class MP3PlayLogUpLoadServiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void signIn() {
        ((HqApp) RuntimeEnvironment.getApplication()).initModulesOnStart();
        StudyCenterTestSupport.signIn();
    }

    @Test
    public void savedPlayLogIsUploadedAndRemoved() throws Exception {
        VideoDPLog videoLog = new VideoDPLog();
        videoLog.lessonId = 501;
        videoLog.length = 90;
        videoLog.position = 45000;
        DBUploadVideoLog row = new DBUploadVideoLog();
        // The same id 77 is given as both id and safe id, passed as the last start argument, and
        // used for every lookup below.
        row.setId(77L);
        row.setSafeId(77L);
        row.setUpLessonId(501);
        // The stored upload body is the log itself as JSON, with lesson 501, length 90 and
        // position 45000.
        row.setUpLoadJson(videoLog.writeJson());
        DataApiFactory.getInstance().getLocalDbApi().saveUploadVideoLog(row);

        Application app = RuntimeEnvironment.getApplication();
        // The lesson id 501 matches the row's lesson id. The 600 here, not the 90 stored in the
        // JSON, is what the backend later receives as "duration".
        MP3PlayLogUpLoadService.Companion.start(app, 501, 0L, 12, 3, 600L, 77L);
        // Under Robolectric, starting a service only records its intent, so the test takes that
        // intent and builds the service itself.
        Intent intent = shadowOf(app).getNextStartedService();
        // Flags 0 and start id 1 deliver the captured intent as the service's first command.
        Robolectric.buildService(MP3PlayLogUpLoadService.class, intent).create().startCommand(0, 1);

        // The upload finishes asynchronously, so the test polls until the local row has been
        // deleted.
        await(() -> DataApiFactory.getInstance().getLocalDbApi().getUploadVideoLogById(77L) == null);
        assertNull(DataApiFactory.getInstance().getLocalDbApi().getUploadVideoLogById(77L));
        // Index 0 is the first log the backend stored since it started for this class.
        JsonObject sent = BackendStandIn.rows("videoLogs").get(0).getAsJsonObject();
        assertEquals("501", sent.get("lid").getAsString());
        assertEquals("600", sent.get("duration").getAsString());
    }
}
