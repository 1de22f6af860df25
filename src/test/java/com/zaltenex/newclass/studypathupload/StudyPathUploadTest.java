/*
 * Follows one learning action from recording to upload. StudyPathUploader records the state using
 * the fixed values of Provider, and the resulting row is found in the local database by its
 * resource id. StudyPathUpLoadService is then handed that row's id and must post it to the
 * backend's studyActions rows. The order matters because the service reads the row by id, so it
 * can run only after the row is saved. The backend is started before the class and stopped after
 * it.
 */
package com.zaltenex.newclass.studypathupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.velrono.data.DataApiFactory;
import com.velrono.data.db.entity.DBUploadStudyPathLog;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.HqApp;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;

import rx.subscriptions.CompositeSubscription;

/** A player records a learning action; the upload service sends the stored row to the report host. */
@RunWith(RobolectricTestRunner.class)
public class StudyPathUploadTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        StudyCenterTestSupport.startBackend();
    }

    @AfterClass
    public static void stopBackend() {
        BackendStandIn.stop();
    }

    @Test
    public void recordedSpeedSwitchIsStoredThenReported() throws Exception {
        HqApp app = (HqApp) RuntimeEnvironment.getApplication();
        // initModulesOnStart is called directly so that the data layer used by the uploader and by
        // the lookup below is set up inside this test.
        app.initModulesOnStart();
        StudyPathUploader uploader = new StudyPathUploader(app, new Provider(), new CompositeSubscription());

        uploader.recordState(1, false);
        DBUploadStudyPathLog[] saved = new DBUploadStudyPathLog[1];
        // an earlier test in this run may have stored rows before this one
        StudyCenterTestSupport.await(() -> (saved[0] = savedFor(77L)) != null);
        assertNotNull(saved[0]);
        // Provider reports a play position of 65400 and the stored row holds 65, so the position
        // is saved as that value divided by 1000 with the remainder dropped.
        assertEquals(65, saved[0].getVideoPosition());
        assertEquals("1.5", saved[0].getNewSpeed());

        // The service is driven as a queued job would drive it: an intent carrying the upload
        // action and the saved row's id, passed straight to onHandleWork.
        Intent work = new Intent(StudyPathUpLoadService.ACTION_UPLOAD_STUDY_PATH_LOG)
                .putExtra(StudyPathUpLoadService.EXTRA_UPLOAD_KEY_ID, saved[0].getSafeId());
        StudyPathUpLoadService service = Robolectric.buildService(StudyPathUpLoadService.class).create().get();
        service.onHandleWork(work);
        // The send may finish after onHandleWork returns, so the test waits for the first
        // studyActions row before reading it.
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("studyActions").size() > 0);
        JsonObject sent = BackendStandIn.rows("studyActions").get(0).getAsJsonObject();
        assertEquals(77L, sent.get("resourceId").getAsLong());
        assertEquals("1.5", sent.get("newSpeed").getAsString());
    }

    /**
     * Tries local ids 1 to 100 in turn and returns the first row whose resource id matches, or
     * null when none of those ids holds one; rows stored under a higher id are never found.
     */
    private static DBUploadStudyPathLog savedFor(long resourceId) {
        for (long id = 1; id <= 100; id++) {
            DBUploadStudyPathLog log = DataApiFactory.getInstance().getLocalDbApi().getStudyPathLog(id);
            if (log != null && log.getResourceId() == resourceId) {
                return log;
            }
        }
        return null;
    }

    /**
     * Fixed parameters for one speed switch from 1.0 to 1.5 on resource 77. The resource id and
     * the new speed are the values the assertions follow from the stored row through to the
     * uploaded one.
     */
    private static class Provider implements StudyPathLogger.LogParamProvider {
        @Override public DBUploadStudyPathLog getStudyPathLog() { return null; }
        @Override public int getPlayPosition() { return 65400; }
        @Override public int getResourceType() { return 1; }
        @Override public int getWatchType() { return 0; }
        @Override public int getTeacherId() { return 3; }
        @Override public int getGoodsId() { return 12; }
        @Override public long getProductId() { return 34L; }
        @Override public long getResourceId() { return 77L; }
        @Override public String getActionType() { return "播放速度切换"; }
        @Override public String getOldSpeed() { return "1.0"; }
        @Override public String getNewSpeed() { return "1.5"; }
    }
}
