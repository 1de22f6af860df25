/*
 * Checks EbookSDK with no native library available. init returns false, openBook answers
 * UnknownError with its message and no ebook, and both forms of signBook report 100001.
 */
package com.zaltenex.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The e-book SDK without its native library: it starts no context and refuses every book. */
@RunWith(RobolectricTestRunner.class)
public class EbookSdkTest {

    @Test
    public void withoutTheNativeLibraryBooksAreNeitherSignedNorOpened() {
        EbookSDK sdk = new EbookSDK();
        assertFalse(sdk.init(RuntimeEnvironment.getApplication()));

        OpenBookResp opened = sdk.openBook(7L, 42L, "/no/such/book.epub");
        assertEquals(OpenBookResp.UnknownError, opened.respCode);
        assertEquals("发生了未知错误(100)", opened.respMsg);
        assertNull(opened.ebook);

        // A one-element array lets the lambda record the code, since locals it captures must be
        // effectively final. The check right after the call expects the callback to have run
        // before signBook returns.
        int[] signed = new int[1];
        sdk.signBook(7L, 42L, "token", "app", "1.0", 1, (code, msg, bookId, url) -> signed[0] = code);
        assertEquals(100001, signed[0]);
        assertEquals(100001, sdk.signBook(7L, 42L, "token", "app", "1.0", 1).respCode);
    }
}
