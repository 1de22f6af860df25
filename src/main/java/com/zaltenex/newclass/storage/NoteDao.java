/*
 * Clears all notes rows through TableDao's deleteAll.
 */
package com.zaltenex.newclass.storage;

public class NoteDao extends TableDao {

    @Override
    public void clear() {
        deleteAll("notes");
    }
}
