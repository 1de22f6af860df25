/*
 * Starts the app's modules, writes one line through LogHelper.info and polls the studyRecordLog
 * folder under the external files dir until the single file there holds that line. The polling
 * gives up after 50 tries, 100 ms apart, about five seconds in all.
 */
package com.zaltenex.newclass.studycenter.studylog;

import static org.junit.Assert.assertTrue;

import com.zaltenex.newclass.HqApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class StudyRecordLogTest {

    @Test
    public void studyLogLinesReachTheDaysLogFileOnceModulesStart() throws Exception {
        HqApp app = (HqApp) RuntimeEnvironment.getApplication();
        app.initModulesOnStart();

        // The tag and the message reach the file joined by a colon, as "lesson:played 12".
        LogHelper.info("lesson", "played 12");

        File folder = new File(app.getExternalFilesDir(null), "log/studyRecordLog");
        String text = "";
        for (int i = 0; i < 50 && !text.contains("lesson:played 12"); i++) {
            Thread.sleep(100);
            File[] files = folder.listFiles();
            // The file is read only when exactly one exists, so an empty folder, a missing one or
            // a folder with several files keeps polling.
            if (files != null && files.length == 1) {
                text = new String(Files.readAllBytes(files[0].toPath()), StandardCharsets.UTF_8);
            }
        }
        // The text read is the failure message, so a failure shows what was actually written.
        assertTrue(text, text.contains("lesson:played 12"));
    }
}
