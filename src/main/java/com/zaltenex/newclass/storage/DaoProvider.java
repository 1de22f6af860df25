/*
 * Process-wide holder that lazily creates one instance of each DAO, using its no-argument
 * constructor, on first request and returns that same instance on later calls. Callers share DAOs
 * through it; CourseDao, for example, reaches QaCategoryDao here to look up category names. The
 * getters are not synchronized.
 */
package com.zaltenex.newclass.storage;

public class DaoProvider {

    private QaCategoryDao qaCategoryDao;
    private CourseDao courseDao;
    private NoteDao noteDao;
    private StudyDao studyDao;
    private ExamRecordDao examRecordDao;
    private VideoRecordDao videoRecordDao;
    private VideoLogDao videoLogDao;

    /**
     * The instance is built when InstanceHolder is first loaded, which happens on the first call
     * here.
     */
    public static DaoProvider getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Each getter follows the same pattern: create on the first call, then return the cached
     * field.
     */
    public QaCategoryDao getQaCategoryDao() {
        if (qaCategoryDao == null) {
            qaCategoryDao = new QaCategoryDao();
        }
        return qaCategoryDao;
    }

    public CourseDao getCourseDao() {
        if (courseDao == null) {
            courseDao = new CourseDao();
        }
        return courseDao;
    }

    public NoteDao getNoteDao() {
        if (noteDao == null) {
            noteDao = new NoteDao();
        }
        return noteDao;
    }

    public ExamRecordDao getExamRecordDao() {
        if (examRecordDao == null) {
            examRecordDao = new ExamRecordDao();
        }
        return examRecordDao;
    }

    public VideoRecordDao getVideoRecordDao() {
        if (videoRecordDao == null) {
            videoRecordDao = new VideoRecordDao();
        }
        return videoRecordDao;
    }

    public VideoLogDao getVideoLogDao() {
        if (videoLogDao == null) {
            videoLogDao = new VideoLogDao();
        }
        return videoLogDao;
    }

    public StudyDao getStudyDao() {
        if (studyDao == null) {
            studyDao = new StudyDao();
        }
        return studyDao;
    }

    /**
     * JVM class initialization runs once, so the constructor runs a single time however many
     * threads call getInstance.
     */
    private static class InstanceHolder {
        private static DaoProvider instance = new DaoProvider();
    }
}
