/*
 * Checks the log archive that goes with a feedback message. LogZipTask, run as an RxJava 1
 * Observable and waited on, must write logs.zip into the log directory. The archive must hold the
 * logs dated one and two days back and the app database, and leave out an older log and a file
 * that is not a log. Both the expected names and the archive's entry names are sorted, so the
 * order of entries does not matter.
 */
package com.zaltenex.newclass.ui.feedback;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.yy.android.educommon.log.Logger;
import com.zaltenex.newclass.utils.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import rx.Observable;

/** Feedback: the log zip that goes with a message holds the last three days' logs and the databases. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPresenterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void zipsRecentLogsAndExistingDatabases() throws Exception {
        String logDir = StoragePaths.getLogDir(context);
        String yesterday = logName(-1);
        String twoDaysAgo = logName(-2);
        // Besides the two logs that belong in the archive, this creates a log dated three days
        // back and notes.txt, and both must stay out of it.
        for (String name : new String[] {yesterday, twoDaysAgo, logName(-3), "notes.txt"}) {
            new File(logDir, name).createNewFile();
        }
        File db = context.getDatabasePath("zaltenex.db");
        // The databases directory may not exist yet in a fresh test environment, so it is created
        // before the file.
        db.getParentFile().mkdirs();
        db.createNewFile();

        // toBlocking().single() waits for the task to emit its one value, the archive's path, and
        // fails if it emits none or more than one.
        String zipPath = Observable.create(new LogZipTask(context)).toBlocking().single();

        assertEquals(new File(logDir, "logs.zip").getPath(), zipPath);
        List<String> expected = new ArrayList<>();
        Collections.addAll(expected, yesterday, twoDaysAgo, "zaltenex.db");
        Collections.sort(expected);
        assertEquals(expected, entries(zipPath));
    }

    /**
     * Builds the name Logger gives the log file for the date that lies the given number of days
     * from now, so a negative value gives a past day.
     */
    private static String logName(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, days);
        return Logger.getDefaultLogFileName(calendar.getTime());
    }

    /**
     * Reads only the entry names; the entries' contents are not checked.
     */
    private static List<String> entries(String zipPath) throws Exception {
        List<String> names = new ArrayList<>();
        try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath))) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                names.add(entry.getName());
            }
        }
        Collections.sort(names);
        return names;
    }
}
