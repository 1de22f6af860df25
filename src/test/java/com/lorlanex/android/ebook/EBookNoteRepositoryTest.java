package com.lorlanex.android.ebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lorlanex.android.ebook.api.reponse.note.entity.EBookNote;
import com.lorlanex.android.ebook.api.reponse.note.entity.HQMark;
import com.lorlanex.android.ebook.database.EBookDatabase;
import com.lorlanex.android.ebook.db.entity.DBEBookNote;
import com.lorlanex.android.ebook.note.EBookNoteRepository;
import com.lorlanex.android.ebook.note.EbookNoteManager;
import com.google.gson.JsonObject;
import com.velrono.data.standin.BackendStandIn;
import com.lorlanex.android.service.ebook.EbookExtra;
import com.zaltenex.newclass.studycenter.StudyCenterTestSupport;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** E-book notes kept in the local database until they are synced: marks, reading progress, sync flags. */
@RunWith(RobolectricTestRunner.class)
public class EBookNoteRepositoryTest {

    /**
     * Every note in these tests is saved against this book. Its first value, 11, is the value
     * markNoteSynced receives below.
     */
    private final EbookExtra book = new EbookExtra(11L, 22L, 8, "初级会计实务", 0);

    @BeforeClass
    public static void startBackend() throws Exception {
        StudyCenterTestSupport.startBackend();
    }

    @Before
    public void openDatabase() throws Exception {
        BackendStandIn.start();
        StudyCenterTestSupport.signIn();
        EBookDatabase.getInstance().init(RuntimeEnvironment.getApplication());
        // Emptying the table makes checks such as loadAll().size() count only this test's rows.
        EBookDatabase.getInstance().getNoteDao().deleteAll();
    }

    /**
     * Only the uuid, type, position and update time change between calls. In the tests below, type
     * 5 is read back as a mark and type 3 as a highlight, and type 4 goes to updateProgress.
     */
    private static HQMark mark(String uuid, int type, long position, long updateTime) {
        return new HQMark(uuid, "100001", type, position, 50, 10, 1, "第一章", 1, "第一节", "书签", 1000L, updateTime, 1, null);
    }

    @Test
    public void aSavedMarkIsReadBackAndWaitsForUpload() {
        EBookNoteRepository.INSTANCE.saveMark(book, 1, mark("m-1", 5, 100, 2000L));
        // saving the same mark again replaces it instead of adding a row
        EBookNoteRepository.INSTANCE.saveMark(book, 1, mark("m-1", 5, 120, 3000L));

        // The second save's position, 120, replaces the first save's 100.
        HQMark found = EBookNoteRepository.INSTANCE.findMarkByUuid("m-1");
        assertEquals(120L, found.getPositionOfBook());
        List<EBookNote> pending = EBookNoteRepository.INSTANCE.getUnsubmittedNotes(book);
        assertEquals(1, pending.size());
        assertEquals(EBookNote.NOTE_TYPE_MART, pending.get(0).getNoteType());
        DBEBookNote row = EBookDatabase.getInstance().getNoteDao().loadAll().get(0);
        // saveMark is given no user, yet the row carries user id 1001.
        assertEquals(1001L, row.getUserId());
        assertEquals(3000L, row.getUpdateTime());

        // A mark flagged as synced no longer counts as unsubmitted.
        EBookNoteRepository.INSTANCE.markNoteSynced(11L, "m-1");
        assertTrue(EBookNoteRepository.INSTANCE.getUnsubmittedNotes(book).isEmpty());
    }

    @Test
    public void progressIsOneRowPerBookAndAMarkWithoutUpdateTimeKeepsItsCreateTime() {
        EBookNoteRepository.INSTANCE.updateProgress(book, mark("p-1", 4, 300, 4000L));
        // A new uuid still updates the single progress row rather than adding one, so 500 replaces
        // 300.
        EBookNoteRepository.INSTANCE.updateProgress(book, mark("p-2", 4, 500, 5000L));
        assertEquals(1, EBookDatabase.getInstance().getNoteDao().loadAll().size());
        assertEquals(500L, EBookDatabase.getInstance().getNoteDao().loadAll().get(0).getPositionOfBook());

        // The update time is null here, so the saved row takes the create time, 1000.
        HQMark noUpdateTime = new HQMark("m-2", "100001", 3, 10, 50, 10, 1, "第一章", 1, "第一节", "高亮", 1000L, null, 1, null);
        DBEBookNote highlight = EBookNoteRepository.INSTANCE.saveMark(book, 1, noUpdateTime);
        assertEquals(1000L, highlight.getUpdateTime());
        assertEquals(EBookNote.NOTE_TYPE_HIGHLIGHT, highlight.getNoteType());
    }

    @Test
    public void deletingRemovesTheNoteAndAnUnknownUuidFindsNothing() {
        EBookNoteRepository.INSTANCE.saveMark(book, 1, mark("m-3", 1, 10, 2000L));
        EBookNoteRepository.INSTANCE.deleteNoteByUuid("m-3");
        // Looking up a deleted uuid returns null.
        assertNull(EBookNoteRepository.INSTANCE.findMarkByUuid("m-3"));
        assertTrue(EBookDatabase.getInstance().getNoteDao().loadAll().isEmpty());
    }

    @Test
    public void aNewMarkIsUploadedAndTheServersNotesArePulledIn() throws Exception {
        EbookNoteManager manager = EbookNoteManager.getInstance();
        manager.onEbookOpened(RuntimeEnvironment.getApplication(), book);
        manager.onNoteActionOperate(RuntimeEnvironment.getApplication(), 1, mark("m-4", 1, 40, 2000L));
        StudyCenterTestSupport.await(() -> BackendStandIn.rows("userNoteUploads").size() == 1
                && EBookNoteRepository.INSTANCE.getUnsubmittedNotes(book).isEmpty());
        JsonObject upload = BackendStandIn.rows("userNoteUploads").get(0).getAsJsonObject();
        assertTrue(upload.get("notes").getAsString().contains("m-4"));
        assertTrue(EBookNoteRepository.INSTANCE.getUnsubmittedNotes(book).isEmpty());

        // A one-slot array lets the callback lambda set a flag that the test can then poll.
        boolean[] synced = new boolean[1];
        manager.syncUserNotes(RuntimeEnvironment.getApplication(), () -> synced[0] = true);
        StudyCenterTestSupport.await(() -> synced[0]);
        // s-1 was never saved locally, so finding it shows the pull stored the server's note.
        HQMark pulled = EBookNoteRepository.INSTANCE.findMarkByUuid("s-1");
        assertEquals("第二章", pulled.getChapterTitle());
    }
}
