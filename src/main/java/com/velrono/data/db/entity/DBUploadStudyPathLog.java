package com.velrono.data.db.entity;

/**
 * Table DBUPLOAD_STUDY_PATH_LOG; DAO: DBUploadStudyPathLogDao.
 */
public class DBUploadStudyPathLog implements java.io.Serializable {
    private Long id;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
