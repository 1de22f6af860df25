/*
 * Checks the PDF viewer's launch path and the page it remembers, under Robolectric. The open
 * helper builds a plain activity, calls PdfViewActivity.start on it and returns the intent that
 * start fired; each test builds the viewer from that intent. One test downloads a handout from the
 * backend into the app's files, resets its stored page to 0, moves to page 2, and checks that
 * PrefStore holds 2 after the viewer is destroyed. The other points the viewer at a path that does
 * not exist and expects an error toast.
 */
package com.zaltenex.newclass.ui.pdfview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorlanex.android.account.AccountTestSupport;
import com.velrono.data.standin.BackendStandIn;
import com.zaltenex.newclass.R;
import com.zaltenex.newclass.storage.PrefStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/** The PDF viewer opens a handout that the backend serves and keeps the page it was left on. */
@RunWith(RobolectricTestRunner.class)
public class PdfViewActivityTest {

    @BeforeClass
    public static void startBackend() throws IOException {
        AccountTestSupport.startBackend();
    }

    /**
     * The intent is captured from what start fires rather than built by hand, so the extras are
     * exactly what start puts in.
     */
    private static Intent open(String path, String name) {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PdfViewActivity.start(from, path, name, false);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void aDownloadedHandoutOpensAndItsPageIsKept() throws Exception {
        File pdf = new File(RuntimeEnvironment.getApplication().getFilesDir(), "handout.pdf");
        // The file is fetched over HTTP from the backend's base URL and written to disk because
        // the viewer is given a file path. REPLACE_EXISTING lets a rerun overwrite a leftover
        // copy.
        try (InputStream in = new URL(BackendStandIn.baseUrl() + "/files/materials/lesson-301-handout.pdf").openStream()) {
            Files.copy(in, pdf.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // The page is stored per handout name, so resetting it to 0 makes sure a later value of 2
        // can only come from this run.
        PrefStore.getInstance().setPdfNumber("Lesson 3 handout", 0);
        ActivityController<PdfViewActivity> controller = Robolectric.buildActivity(PdfViewActivity.class,
                open(pdf.getPath(), "Lesson 3 handout")).setup();
        PdfViewActivity page = controller.get();
        assertNotNull(AccountTestSupport.findByText(page.findViewById(R.id.title_bar), "Lesson 3 handout"));

        // onPageChanged(2, 3) reports page 2 of 3. The stored number is read only after pause,
        // stop and destroy have run.
        page.onPageChanged(2, 3);
        controller.pause().stop().destroy();

        assertEquals(2, PrefStore.getInstance().getPdfNumber("Lesson 3 handout"));
    }

    @Test
    public void aMissingFileIsReported() {
        Robolectric.buildActivity(PdfViewActivity.class, open("/no/such/file.pdf", "gone")).setup();

        // The expected toast says the PDF file does not exist and could not be read.
        assertEquals("pdf文件不存在，读取失败！", AccountTestSupport.toast());
    }
}
