/*
 * Clears all exam_records rows through TableDao's deleteAll.
 */
package com.zaltenex.newclass.storage;

public class ExamRecordDao extends TableDao {

    @Override
    public void clear() {
        deleteAll("exam_records");
    }
}
