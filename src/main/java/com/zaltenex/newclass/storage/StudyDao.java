/*
 * Clears all study_records rows through TableDao's deleteAll.
 */
package com.zaltenex.newclass.storage;

public class StudyDao extends TableDao {

    @Override
    public void clear() {
        deleteAll("study_records");
    }
}
