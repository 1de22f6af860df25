package com.lorlanex.android.ebook.api.reponse.note;

import com.lorlanex.android.ebook.api.reponse.note.entity.EBookNote;
import com.lorlanex.android.platform.server.BaseRes;

import java.util.List;

/**
 * The notes of one book that changed on the server since the last pull, and the time to pull from
 * next.
 */
public class EBookNoteListRes extends BaseRes {

    public EBookNoteListInfo data;

    public static class EBookNoteListInfo {
        public List<EBookNote> notes;
        public Long lastPullTime;
    }
}
